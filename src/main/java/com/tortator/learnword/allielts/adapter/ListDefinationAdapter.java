/*
 * Binds a list of definitions where at most one row can be checked, marking it with a check image
 * and a pressed background. The checked row is tracked by checkedPosition, with -1 meaning none,
 * and checkedItem is filled in from whichever row is drawn at that position. Tapping a row selects
 * it and tapping the selected row clears the selection; each tap redraws the list.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.Defination;

import java.util.List;

public class ListDefinationAdapter extends BaseAdapter
{

    Context mContext;
    List<Defination> listData;
    LayoutInflater inflater;

    /**
     * Set from the click handler and also set again during getView whenever the checked row is
     * drawn.
     */
    Defination checkedItem = null;
    int checkedPosition = -1;
   /**
    * Holder whose check image the next click hides right away, before the redraw.
    */
   Holder oldView = null;

    public ListDefinationAdapter(Context context, List<Defination> listData, int checked_position)
    {
        this.mContext = context;

        this.inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        this.listData=listData;
        // The starting selection; a value outside 0..getCount()-1 such as -1 means no row starts
        // checked.
        this.checkedPosition = checked_position;
    }

    @Override
    public int getCount()
    {
        return listData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    public Defination getCheckedItem()
    {
        return checkedItem;
    }

    public void setCheckedItem(Defination checkItem)
    {
        this.checkedItem = checkItem;
    }

    public int getCheckedPosition()
    {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition)
    {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_list_defination, parent, false);
            Holder holder = new Holder();
            holder.tvShortMean = (TextView) view.findViewById(R.id.tvSortMean);
            holder.imgCheck = (ImageView)view.findViewById(R.id.imgChecked);
            holder.rlContainer = (RelativeLayout) view.findViewById(R.id.rlContainer);
            view.setTag(holder);
        }

        final Defination dataDifinition = listData.get(position);
        final Holder holder = (Holder) view.getTag();

        // Sub-meanings use the dark green text and the sub backgrounds, other meanings the base
        // colour; the checked state only swaps the pressed background and shows the check image.
        if (position == checkedPosition)
        {
            holder.imgCheck.setVisibility(View.VISIBLE);
            checkedItem = dataDifinition;
            if (dataDifinition.getIsSubMean())
            {
                holder.rlContainer.setBackgroundResource(R.drawable.sub_defination_press);
                holder.tvShortMean.setTextColor(mContext.getResources().getColor(R.color.darkGreen));
            }else {
                holder.rlContainer.setBackgroundResource(R.drawable.custom_defination_press);
                holder.tvShortMean.setTextColor(mContext.getResources().getColor(R.color.baseColor));
            }

        }
        else
        {
            holder.imgCheck.setVisibility(View.GONE);
            if (dataDifinition.getIsSubMean())
            {
                holder.rlContainer.setBackgroundResource(R.drawable.bg_sub_defination);
                holder.tvShortMean.setTextColor(mContext.getResources().getColor(R.color.darkGreen));
            }else
            {
                holder.rlContainer.setBackgroundResource(R.drawable.bg_custom_defination);
                holder.tvShortMean.setTextColor(mContext.getResources().getColor(R.color.baseColor));
            }

        }

        holder.tvShortMean.setText(dataDifinition.getDefination());

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (oldView != null)
                    oldView.imgCheck.setVisibility(View.GONE);

                // A different row becomes the selection. Clicking the selected row again falls to
                // the else branch and clears checkedItem, checkedPosition and oldView.
                if (checkedPosition != position)
                {
                    // Stores the clicked row's holder, and only when something was already
                    // checked.
                    if (checkedItem != null)
                        oldView = holder;

                    checkedItem = dataDifinition;
                    checkedPosition = position;
                }
                else
                {
                    checkedItem = null;
                    checkedPosition = -1;
                    oldView = null;

                }
                // Redraws every row so the check image and backgrounds follow the new
                // checkedPosition.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    static class Holder
    {
        TextView tvShortMean;
        ImageView imgCheck;
        RelativeLayout rlContainer;
    }

}
