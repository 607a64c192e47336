/*
 * Draws each entry of a list of Defination objects as a row with a text and a tick image, for a
 * list view. A Defination's sub-meaning flag picks the text colour and background family (green
 * with sub drawables, or baseColorDark with main drawables). Its chosen flag picks the pressed
 * background and shows the tick. The adapter reads listDefination when drawing and keeps no
 * selection state of its own, so callers change the flags in the shared list to change how rows
 * look.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.Defination;

import java.util.List;

public class ChooseDefinationAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Defination> listDefination;

    public ChooseDefinationAdapter(Context context, List<Defination> listDefination) {
        this.context = context;
        this.listDefination = listDefination;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDefination.size();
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
        // The Holder is stored as the view's tag when a row is first inflated, so a recycled view
        // reuses its looked-up TextView and ImageView instead of calling findViewById again.
        Holder holder = new Holder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_choose_defination, viewGroup, false);
            holder.tvDefination = view.findViewById(R.id.tvDefination);
            holder.imgTick = view.findViewById(R.id.imgTick);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        Defination defination = listDefination.get(i);
        holder.tvDefination.setText(defination.getDefination());
        // Every branch sets the text colour, tick visibility and background, so a recycled row
        // never keeps the previous item's look; for example, a chosen sub-meaning row gets green
        // text, a visible tick and the sub pressed background.
        if(defination.getIsSubMean()){
            holder.tvDefination.setTextColor(ContextCompat.getColor(context,R.color.green));
            if (defination.isChoose()) {
                holder.imgTick.setVisibility(View.VISIBLE);
                holder.tvDefination.setBackgroundResource(R.drawable.small_round_sub_defination_pressed);
            } else {
                holder.imgTick.setVisibility(View.GONE);
                holder.tvDefination.setBackgroundResource(R.drawable.small_round_sub_defination);
            }
        }else{
            holder.tvDefination.setTextColor(ContextCompat.getColor(context,R.color.baseColorDark));
            if (defination.isChoose()) {
                holder.imgTick.setVisibility(View.VISIBLE);
                holder.tvDefination.setBackgroundResource(R.drawable.small_round_main_defination_pressed);
            } else {
                holder.imgTick.setVisibility(View.GONE);
                holder.tvDefination.setBackgroundResource(R.drawable.small_round_main_defination);
            }
        }

        return view;
    }

    class Holder {
        TextView tvDefination;
        ImageView imgTick;
    }
}
