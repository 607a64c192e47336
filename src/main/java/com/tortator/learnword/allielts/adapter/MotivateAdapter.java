/*
 * Feeds a ViewPager with one page per MotivateModel, each page an inflated layout whose image is
 * loaded by URL. Pages are added to the container when created and removed when the pager drops
 * them.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.model.MotivateModel;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;

import java.util.List;

public class MotivateAdapter extends PagerAdapter
{
    Context mContext;
    LayoutInflater mLayoutInflater;
    List<MotivateModel> data;

    public MotivateAdapter(Context context, List<MotivateModel> list)
    {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = list;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Casts to LinearLayout, so the root of item_motivation has to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inflated without attaching, then added by hand below, because instantiateItem must both
        // add the page and return it as its key.
        View itemView = mLayoutInflater.inflate(R.layout.item_motivation, container,false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgProduct);
        ImageLoaderUtil.displayImage(data.get(position).getImage(), imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
