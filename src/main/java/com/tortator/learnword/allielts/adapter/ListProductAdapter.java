/*
 * Binds product entries to grid cells that each show one image loaded through ImageLoaderUtil.
 * Every bind resizes the cell's height from the screen width and reuses the view's Holder when the
 * row is recycled.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.model.MotivateModel;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;

import java.util.List;

public class ListProductAdapter extends BaseAdapter
{
    List<MotivateModel> listData;
    LayoutInflater inflater;
    Context context;

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    public ListProductAdapter(Context context, List<MotivateModel> listData)
    {
        this.listData=listData;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return listData.size();
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        MotivateModel data = listData.get(position);
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_product, parent, false);

            Holder holder = new Holder();
            holder.lnContainer = (LinearLayout) view.findViewById(R.id.lnContainer);
            holder.imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
            view.setTag(holder);
        }

        Holder holder = (Holder) view.getTag();
        // Height is half the screen width times 1.3, so a 1080-pixel-wide screen gives (1080 / 2)
        // * 1.3 = 702 pixels.
        holder.lnContainer.getLayoutParams().height = (int) ((Util.getScreenWidth(context) / 2) * 1.3);
        ImageLoaderUtil.displayImage(data.getImage(), holder.imgProduct);


        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class Holder
    {
        LinearLayout lnContainer;
        ImageView imgProduct;
    }

}
