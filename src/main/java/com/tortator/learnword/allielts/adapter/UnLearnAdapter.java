/*
 * Backs a list view of WordModel rows built from item_list_unlearn_word, showing the word, its
 * trimmed phonetic, and the short meaning only while the show-meaning flag is on. New rows cache
 * their child views in a Holder set as the tag, and recycled rows read it back. The sound icon
 * speaks the word at the row's index. The other icon removes that word, refreshes the list and
 * reports the word with its former index to learnedWord.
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
import com.tortator.learnword.allielts.inter.InteractiveUnLearnedAdapter;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class UnLearnAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    Boolean isShowMean = false;
    /**
     * Being static, this list is shared by every UnLearnAdapter; a second adapter or a setListData
     * call changes what the first one shows too.
     */
    static List<WordModel> listData;
    InteractiveUnLearnedAdapter mInterface;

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
     * No refresh is triggered here; call notifyDataSetChanged for rows to switch layout. Passing
     * null makes getView throw when it unboxes the flag.
     */
    public void setIsShowMean(Boolean isShowMean) {
        this.isShowMean = isShowMean;
    }

    public UnLearnAdapter(Context context, List<WordModel> listData, InteractiveUnLearnedAdapter _interface) {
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
        // Positions double as ids, so they shift down by one after a word above them is removed.
        return position;
    }

    class Holder{
        TextView tvWord,tvPhonetic, tvMeaning;
        ImageView imgRemember,imgSound;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        final WordModel word = listData.get(position);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_list_unlearn_word,parent,false);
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
            // trim requires a non-null phonetic for every word.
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
                // position was fixed when the row was bound; if words were removed since then, the
                // list may be too short for it, and the user sees a retry toast.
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
                    // The word is read before remove so learnedWord can still receive it; the
                    // position passed is its index before the later items moved up.
                    WordModel wordModel = listData.get(position);
                    listData.remove(position);
                    notifyDataSetChanged();
                    mInterface.learnedWord(wordModel, position);
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        return convertView;
    }
}
