/*
 * Binds the candidate meanings of one multiple-choice question to a list, one row for each word in
 * getListOther(), always showing the word's short meaning. A tap shakes the row, compares its
 * position with getRightIndex(), gives the text a green or red background and color, and reports
 * the result to the TestAndPracticalInteractive callback.
 */
package com.tortator.learnword.allielts.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.util.BitmapCache;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class PracticeWordMeanAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<WordModel> listAnswer;
    BitmapCache cache;

    MutilChoiseQuestionModel question;
    TestAndPracticalInteractive rootFragment;
    Context mContext;

    /**
     * Holds the row's text view in the row's tag for reuse; only tvAnsertext is looked up in this
     * layout.
     */
    class Holder {
        ImageView imgAvarta;
        TextView tvAnsertext;
    }

    public PracticeWordMeanAdapter(Context context, MutilChoiseQuestionModel question,
                                   TestAndPracticalInteractive rootFragment) {


        cache = new BitmapCache(context);
        this.question = question;
        listAnswer = question.getListOther();
        mContext = context;
        this.rootFragment = rootFragment;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listAnswer.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row position itself, not the WordModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WordModel word = listAnswer.get(position);
        final Holder holder;
        // With nothing to recycle, a row is inflated and its holder tagged; otherwise the tagged
        // holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_practice_word_mean, parent,
                    false);

            holder.tvAnsertext = (TextView) convertView
                    .findViewById(R.id.tvAnsertext);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvAnsertext.setText(word.getShortMean());

        // The listener is replaced on each bind, so the captured position and holder match the
        // data the recycled row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.shaking_anim));
                // For example, with right index 0 only the first row counts as right; every other
                // row calls onWrongAnswer.
                if (question.getRightIndex() == position) {
                    holder.tvAnsertext.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_right_answer));
                    holder.tvAnsertext.setTextColor(mContext.getResources().getColor(R.color.green));
                    rootFragment.onRightAnser();
                } else {
                    holder.tvAnsertext.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_wrong_answer));
                    holder.tvAnsertext.setTextColor(mContext.getResources().getColor(R.color.strokeRed));
                    rootFragment.onWrongAnswer();
                }
            }
        });

        return convertView;
    }
}
