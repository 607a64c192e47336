/*
 * Supplies AdapterView rows for a list of WordModel items, each showing the word, its trimmed
 * phonetic and, while the show-meaning flag is set, its short meaning. Views are recycled through
 * a Holder kept in the row's tag. A row's sound button speaks its word via Util.speak. Its
 * remember button removes the word, refreshes the rows and passes the word and its old index to
 * unRememberWord on the supplied interface.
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
import com.tortator.learnword.allielts.inter.InteractiveRememberWordAdapter;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class RememberWordAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * getView unboxes this, so it must not be null; the setter does not refresh the rows, so a
     * change shows only on the next redraw.
     */
    Boolean isShowMean = false;
    /**
     * Static: all instances share this one list, and each constructor or setListData call replaces
     * it for every instance.
     */
    static List<WordModel> listData;
    InteractiveRememberWordAdapter mInterface;

    public List<WordModel> getListData() {
        return listData;
    }

    public void setListData(List<WordModel> listData) {
        this.listData = listData;
    }

    public Boolean getIsShowMean() {
        return isShowMean;
    }

    public void setIsShowMean(Boolean isShowMean) {
        this.isShowMean = isShowMean;
    }

    public RememberWordAdapter(Context context, List<WordModel> listData, InteractiveRememberWordAdapter _interface) {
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
        // This new Holder is kept only for a freshly inflated row; a recycled row uses the Holder
        // saved in its tag instead.
        Holder holder = new Holder();
        final WordModel word = listData.get(position);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_remember_word,parent,false);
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
                // Reads the list at click time, so the word spoken is whatever now sits at this
                // index; a list shorter than position + 1 gets a retry toast instead.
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
                    // Example: with A, B, C, tapping B's row (position 1) keeps B, leaves A, C,
                    // rebinds the rows and calls unRememberWord(B, 1); reading before removing
                    // keeps B for the callback.
                    WordModel wordModel = listData.get(position);
                    listData.remove(position);
                    notifyDataSetChanged();
                    mInterface.unRememberWord(wordModel, position);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        return convertView;
    }
}
