/*
 * Adapter for WordModel rows inflated from item_list_word, showing the word and its trimmed
 * phonetic plus, when isShowMean is true, the short meaning. getView reuses a recycled row by
 * fetching the Holder it tagged on first inflation. Tapping the sound icon speaks the current word
 * at the row's index via Util.speak. Tapping imgRemember removes that word, calls
 * notifyDataSetChanged, then hands the word and its old index to rememberWord.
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

public class UnRememberAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    Boolean isShowMean = false;
    /**
     * Static, so shared by all instances: building another UnRememberAdapter or calling
     * setListData swaps the list for each existing one as well.
     */
    static List<WordModel> listData;
    InteractiveLearnedAdapter mInterface;

    public List<WordModel> getListData() {
        return listData;
    }

    public void setListData(List<WordModel> listData) {
        this.listData = listData;
    }

    public Boolean getIsShowMean() {
        return isShowMean;
    }

    /**
     * Only stored; getView reads it on the next bind, and a null value throws there on unboxing.
     */
    public void setIsShowMean(Boolean isShowMean) {
        this.isShowMean = isShowMean;
    }

    public UnRememberAdapter(Context context, List<WordModel> listData, InteractiveLearnedAdapter _interface) {
        this.listData = listData;
        mContext = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInterface = _interface;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int index) {
        return listData.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder{
        TextView tvWord,tvPhonetic, tvMeaning;
        ImageView imgRemember,imgSound;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Discarded when convertView is reused, since the tagged Holder replaces it.
        Holder holder = new Holder();
        final WordModel word = listData.get(position);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_word,parent,false);
            holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
            holder.tvPhonetic = (TextView) convertView.findViewById(R.id.tvPhonetic);
            holder.tvMeaning = (TextView) convertView.findViewById(R.id.tvMeaning);
            holder.imgRemember = (ImageView) convertView.findViewById(R.id.imgRemember);
            holder.imgSound = (ImageView) convertView.findViewById(R.id.imgSound);

            convertView.setTag(holder);
        } else{
            holder = (Holder) convertView.getTag();
        }
        if (!isShowMean){
            holder.tvWord.setText(word.getWord());
            holder.tvPhonetic.setText(word.getPhonetic().trim());
            // GONE frees the row space; text left from a recycled row is not cleared, only hidden.
            holder.tvMeaning.setVisibility(View.GONE);
        }else{
            holder.tvWord.setText(word.getWord());
            holder.tvPhonetic.setText(word.getPhonetic().trim());
            holder.tvMeaning.setVisibility(View.VISIBLE);
            holder.tvMeaning.setText(word.getShortMean());
        }

        holder.imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a stale position: with 2 words left, a listener bound at position
                // 2 fails 2 > 2 and toasts instead of reading past the end.
                if (listData.size() > position) {
                    Util.speak(listData.get(position), mContext);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });

        holder.imgRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listData.size() > position) {
                    WordModel wordModel = listData.get(position);
                    // Removing shifts later words up one index; notifyDataSetChanged then rebinds
                    // the rows so their listeners capture the new positions.
                    listData.remove(position);
                    notifyDataSetChanged();
                    mInterface.rememberWord(wordModel, position);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        return convertView;
    }
}
