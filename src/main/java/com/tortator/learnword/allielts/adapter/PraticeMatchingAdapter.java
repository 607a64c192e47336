/*
 * Draws a grid of matching cards from a list of WordModel objects. Cards whose matching status is
 * 0 are shown: even positions show the word and odd positions show the meaning stored on the model
 * at that position. Cards with any other status are hidden. Callers change a model's status in the
 * shared list to remove a card.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class PraticeMatchingAdapter extends BaseAdapter {
    List<WordModel> listLearn;
    Context context;
    LayoutInflater inflater;

    public PraticeMatchingAdapter(Context context, List<WordModel> listLearn) {
        this.context = context;
        this.listLearn = listLearn;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return listLearn.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view stores its Holder as the tag; a recycled view returns it, so the two child
        // views are looked up only once per inflated view.
        Holder holder = new Holder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_practice_matching, viewGroup, false);
            holder.lnParent = view.findViewById(R.id.lnParent);
            holder.tvWord = view.findViewById(R.id.tvWord);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        if (listLearn.get(i).getStatusMatching() == 0) {
            // A recycled view may have been hidden for a matched card.
            holder.lnParent.setVisibility(View.VISIBLE);
            // The text at position 4 comes from getWord, while the text at position 5 comes from
            // getMeanCorrect; both use the same blue-border background.
            if (i % 2 == 0) {
                holder.lnParent.setBackgroundResource(R.drawable.quite_small_round_blue_boder);
                holder.tvWord.setText(listLearn.get(i).getWord());
            } else {
                holder.tvWord.setText(listLearn.get(i).getMeanCorrect());
                holder.lnParent.setBackgroundResource(R.drawable.quite_small_round_blue_boder);
            }
        } else {
            // The text is cleared and the background reset before the card is hidden, so a view
            // recycled from a matched card starts blank.
            holder.tvWord.setText("");
            holder.lnParent.setBackgroundResource(R.drawable.quite_small_round_blue_boder);
            holder.lnParent.setVisibility(View.GONE);
        }
        return view;
    }

    class Holder {
        RelativeLayout lnParent;
        TextView tvWord;
    }
}
