/*
 * Renders WordModel rows for a ListView, reusing row views through a holder stored as the view's
 * tag. Each row shows the word, its phonetic and a level label from A1 to C2. Flags set by the
 * owning fragment decide whether meanings appear and whether the status line reports verification
 * progress. The sound button speaks the word through Util. The remember button removes the word
 * from the shared list in place and reports it, with its old position, to the optional callback.
 */
package com.tortator.learnword.allielts.list;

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

public class WordListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: the owning fragment appends to and clears this same list, and
     * removals made here change its data too.
     */
    List<WordModel> listData;
    Context mContext;
    LayoutInflater inflater;
    InteractiveUnKnowWordListAdapter mInterface;
    Boolean isShowMean = false;
    Boolean isKnowList = false , isLearnWord = false;

    public WordListAdapter(Context context, List<WordModel> listData) {
        this.listData = listData;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a callback, a remember click still removes the row but reports nothing.
        mInterface = null;

    }

    public WordListAdapter(Context context, List<WordModel> listData, InteractiveUnKnowWordListAdapter mInterface) {
        this.listData = listData;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInterface = mInterface;
    }

    void setIsLearnWord(Boolean b){
        this.isLearnWord = b;
    }

    public void setIsShowMean(Boolean b) {
        this.isShowMean = b;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call, but a recycled view swaps in its tagged holder, so
        // only the inflate branch fills the fields.
        Holder holder = new Holder();
        WordModel model = listData.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_unlearn_word, parent, false);
            holder.tvWord = convertView.findViewById(R.id.tvWord);
            holder.tvPhonetic = convertView.findViewById(R.id.tvPhonetic);
            holder.tvMeaning = convertView.findViewById(R.id.tvMeaning);
            holder.tvLocalMean = convertView.findViewById(R.id.tvLocalMean);
            holder.imgRemember = convertView.findViewById(R.id.imgRemember);
            holder.imgSound = convertView.findViewById(R.id.imgSound);
            holder.tvStatus = convertView.findViewById(R.id.tvStatus);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvWord.setText(model.getWord());
        // getPhonetic must not return null, because trim is called on it directly.
        holder.tvPhonetic.setText(model.getPhonetic().trim());
        holder.tvStatus.setVisibility(View.VISIBLE);
        // Set before the know-list branch so a recycled row never keeps an old word's text. For
        // example, level 3 gives "Word level : B1 ".
        holder.tvStatus.setText("Word level : "+getLevel(model.getLevel()));
        // The last setText wins. Status 6 shows Verified even when the important count is
        // positive. Level 3 with count 2 and any other status shows "B1 [Verifying-2]".
        if(isKnowList){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(getLevel(model.getLevel())+"[Unverified]");
            if(model.getIsImportant() > 0){
                holder.tvStatus.setText(getLevel(model.getLevel())+"[Verifying-"+model.getIsImportant()+"]");
            }
            if((model.getStatus()) == 6){
                holder.tvStatus.setText(getLevel(model.getLevel())+"[Verified]");
            }
        }


        // Both branches set visibility explicitly, because a recycled row may still be in the
        // other state.
        if (!isShowMean) {
            holder.tvMeaning.setVisibility(View.GONE);
            holder.tvLocalMean.setVisibility(View.GONE);

        } else {
            holder.tvMeaning.setVisibility(View.VISIBLE);
            holder.tvLocalMean.setVisibility(View.VISIBLE);
            holder.tvMeaning.setText(model.getShortMean());
            holder.tvLocalMean.setText(model.getMeanCorrect());
        }
        holder.imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the row was bound. The size check catches clicks that
                // arrive after the list has shrunk and shows a retry toast instead of throwing.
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
                    WordModel newWord = listData.get(position);
                    // The removal is made in the list shared with the fragment, so the fragment's
                    // next page load starts from the reduced size.
                    listData.remove(position);
                    notifyDataSetChanged();
                    if(mInterface != null){
                        // The callback gets the word and the index it held before removal.
                        mInterface.learnedWord(newWord,position);
                    }
                } else {
                    Util.showShortToast(mContext, mContext.getString(R.string.tryAgain));
                }
            }
        });
        return convertView;
    }

    public Boolean getKnowList() {
        return isKnowList;
    }

    public void setKnowList(Boolean knowList) {
        isKnowList = knowList;
    }

    /**
     * Maps levels 1 to 6 to A1 through C2, each with a trailing space before any appended suffix.
     * Any other value gives an empty string.
     */
    String getLevel(int level){
        switch (level){
            case 1:
                return "A1 ";
            case 2:
                return "A2 ";
            case 3:
                return "B1 ";
            case 4:
                return "B2 ";
            case 5:
                return "C1 ";
            case 6:
                return "C2 ";
        }
        return "";
    }


    class Holder {
        TextView tvWord, tvPhonetic, tvMeaning, tvLocalMean, tvStatus;
        ImageView imgSound, imgRemember;
    }
}
