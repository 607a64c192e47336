/*
 * Binds the newly learned words to rows showing the word, its phonetic text and, when isShowMean
 * is true, its short meaning. Each row has a sound button that calls Util.speak and a remember
 * button that removes the word from the list and reports it through InteractiveLearnedAdapter. The
 * word list is held in a static field, so it is shared by every instance and replaced by each
 * constructor call or setListData.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.inter.InteractiveLearnedAdapter;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class NewLearnAdapter extends BaseAdapter {

    /**
     * Static, so the assignments in the constructor and setListData change the list for all
     * instances.
     */
    static List<WordModel> listData;
    Context mContext;
    LayoutInflater inflater;
    InteractiveLearnedAdapter mInterface;
    /**
     * Read in getView, so rows only show the new setting when they are next drawn.
     */
    Boolean isShowMean = false;


    public NewLearnAdapter(Context context, List<WordModel> listData, InteractiveLearnedAdapter mInterface) {
        this.listData = listData;
        this.mContext = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        this.mInterface = mInterface;
    }

    public List<WordModel> getListData() {
        return listData;
    }

    public void setListData(List<WordModel> listData) {
        this.listData = listData;
    }

    public Boolean getIsShowMean() {
        return isShowMean;
    }

    public void setIsShowMean(Boolean showMean) {
        isShowMean = showMean;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh Holder is made on every call; when a view is recycled it is replaced by the
        // tagged one.
        Holder holder = new Holder();
        final WordModel data = listData.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_word, parent, false);

            holder.tvWord = (TextView) view.findViewById(R.id.tvWord);
            holder.tvPhonetic = (TextView) view.findViewById(R.id.tvPhonetic);
            holder.tvMeaning = (TextView) view.findViewById(R.id.tvMeaning);
            holder.imgRemember = (ImageView) view.findViewById(R.id.imgRemember);
            holder.imgSound = (ImageView) view.findViewById(R.id.imgSound);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        if (!isShowMean) {
            holder.tvWord.setText(data.getWord());
            holder.tvPhonetic.setText(data.getPhonetic().trim());
            holder.tvMeaning.setVisibility(View.GONE);
        } else {
            holder.tvWord.setText(data.getWord());
            holder.tvPhonetic.setText(data.getPhonetic().trim());
           holder.tvMeaning.setVisibility(View.VISIBLE);
            holder.tvMeaning.setText(data.getShortMean());
        }

        holder.imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was drawn; after a removal the list can
                // be shorter than that, so the bound is checked and a retry toast is shown
                // instead.
                if (listData.size() > position) {
                    Util.speak(listData.get(position), mContext);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        holder.imgRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listData.size() > position) {
                    WordModel wordModel = listData.get(position);
                    // Removed and redrawn before the callback, so the listener already sees the
                    // shorter list and gets the word with its old position.
                    listData.remove(position);
                    notifyDataSetChanged();
                    mInterface.rememberWord(wordModel, position);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }

            }
        });

        return view;
    }

    class Holder {
        TextView tvWord, tvPhonetic, tvMeaning;
        ImageView imgSound, imgRemember;
    }

}
