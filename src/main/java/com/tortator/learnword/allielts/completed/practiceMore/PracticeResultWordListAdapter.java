/*
 * Binds a list of WordModel entries to rows that show the word, its phonetic and a meaning, each
 * with a sound icon and a remember icon. The sound icon speaks the word. The remember icon removes
 * the word from the backing list, refreshes the rows and, when a callback was supplied, reports
 * the removed word and its position. The adapter works on the caller's list object itself, so
 * removals are visible to whoever owns that list.
 */
package com.tortator.learnword.allielts.completed.practiceMore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractiveUnKnowWordListAdapter;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.List;

public class PracticeResultWordListAdapter extends BaseAdapter{
    List<WordModel> listData;
    Context mContext;

    /**
     * Null when the two-argument constructor is used, so it is checked before each call.
     */
    InteractiveUnKnowWordListAdapter mInterface;

    Boolean isShowMean = false;
    public PracticeResultWordListAdapter(Context mContext, List<WordModel> listData) {
        this.listData = listData;
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInterface = null;
    }

    public PracticeResultWordListAdapter(Context mContext, List<WordModel> listData, InteractiveUnKnowWordListAdapter mInterface) {
        this.listData = listData;
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInterface = mInterface;
    }
    public void setIsShowMean(Boolean isShowMean) {
        this.isShowMean = isShowMean;
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they shift when a word is removed.
        return i;
    }
    LayoutInflater inflater;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder hodingView;
        WordModel mWord = listData.get(position);
        // A new row is inflated only when no recycled view is passed in. Its child views are
        // cached in a Holder stored as the tag, so later binds skip findViewById.
        if (view == null) {
            hodingView = new Holder();
            view = inflater.inflate(
                    (R.layout.item_list_practice_wrongword), viewGroup, false);

            hodingView.tvWord = (TextView) view.findViewById(R.id.tvWord);
            hodingView.tvPhonetic = (TextView) view.findViewById(R.id.tvPhonetic);
            hodingView.tvMeaning = (TextView) view.findViewById(R.id.tvMeaning);
            hodingView.tvLocalMean = (TextView) view.findViewById(R.id.tvLocalMean);
            hodingView.imgRemember = (ImageView) view.findViewById(R.id.imgRemember);
            hodingView.imgSound = (ImageView) view.findViewById(R.id.imgSound);
            view.setTag(hodingView);
        } else {
            hodingView = (Holder) view.getTag();
        }
        hodingView.tvWord.setText(mWord.getWord());
        hodingView.tvPhonetic.setText(mWord.getPhonetic().trim());
        // Visibility is set again on every bind because a recycled row keeps whatever state it had
        // before.
        hodingView.tvLocalMean.setVisibility(View.VISIBLE);
        hodingView.tvLocalMean.setText(mWord.getMeanCorrect());
        hodingView.imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound. If the list has since shrunk, the
                // click shows a try-again toast instead of reading past the end.
                if (listData.size() > position) {
                    Util.speak(listData.get(position), mContext);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        hodingView.imgRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listData.size() > position) {
                    WordModel mWord = listData.get(position);
                    // Removing the word and calling notifyDataSetChanged rebinds the rows, so
                    // their listeners pick up the shifted positions. The callback then receives
                    // the removed word and the index it had.
                    listData.remove(position);
                    notifyDataSetChanged();
                    if (mInterface != null)
                        mInterface.learnedWord(mWord, position);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        return view;
    }


    class Holder{
        TextView tvWord, tvPhonetic, tvMeaning, tvLocalMean;
        ImageView imgRemember, imgSound;
    }
}
