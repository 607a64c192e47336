/*
 * Binds the candidate answers of one multiple-choice question to a list, one row for each word in
 * the question's getListOther(). Each row shows the word or its short meaning, depending on the
 * question type. A tap shakes the row, compares its position with getRightIndex(), tints the row's
 * image and text green or red, and reports the result to the TestAndPracticalInteractive callback.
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

public class AnswerAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<WordModel> listAnswer;
    BitmapCache cache;

    MutilChoiseQuestionModel question;
    TestAndPracticalInteractive rootFragment;
    Context mContext;

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips findViewById.
     */
    class Holder {
        ImageView imgAvarta;
        TextView tvAnsertext;
    }

    public AnswerAdapter(Context context, MutilChoiseQuestionModel question,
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
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder stored as its tag; otherwise the earlier holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_practice_answer, parent,
                    false);

            holder.imgAvarta = (ImageView) convertView
                    .findViewById(R.id.imgAvarta);
            holder.tvAnsertext = (TextView) convertView
                    .findViewById(R.id.tvAnsertext);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // question type 1 shows the word, otherwise the short meaning
        if (question.getQuestionType() == 1) {
            holder.tvAnsertext.setVisibility(View.VISIBLE);
            holder.tvAnsertext.setText(word.getWord());
        } else {
            holder.tvAnsertext.setVisibility(View.VISIBLE);
            holder.tvAnsertext.setText(word.getShortMean());
        }

        // The listener is replaced on each bind, so the position and holder it captures match the
        // data the recycled row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(mContext,
                        R.anim.shaking_anim));
                // A row is right only when its index equals the question's right index; with right
                // index 2, tapping the third row calls onRightAnser and any other row calls
                // onWrongAnswer.
                if (question.getRightIndex() == position) {
                    holder.imgAvarta
                            .setImageResource(R.drawable.bg_right_answer);
                    holder.tvAnsertext.setTextColor(mContext.getResources().getColor(R.color.green));
                    rootFragment.onRightAnser();
                } else {
                    holder.imgAvarta
                            .setImageResource(R.drawable.bg_wrong_answer);
                    holder.tvAnsertext.setTextColor(mContext.getResources().getColor(R.color.strokeRed));
                    rootFragment.onWrongAnswer();
                }
            }
        });

        return convertView;
    }
}
