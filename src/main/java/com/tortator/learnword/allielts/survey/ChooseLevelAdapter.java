/*
 * Binds the level list to rows that show each level's short and full name with a radio icon,
 * letting the user pick one level. The choice is kept as the choosed flag on each LevelModel in
 * the list shared with ChooseLevelFragment, which reads the flags when its next button is pressed.
 * Rows are reused through a Holder stored as the view tag.
 */
package com.tortator.learnword.allielts.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.LevelModel;

import java.util.List;

public class ChooseLevelAdapter extends BaseAdapter {
    Context mContext;
    List<LevelModel> listLevel;
    LayoutInflater inflater;

    public ChooseLevelAdapter(Context mContext, List<LevelModel> listLevel) {
        this.mContext = mContext;
        this.listLevel = listLevel;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return listLevel.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new Holder is made on each call but is only used when a row is inflated; a recycled
        // row uses the Holder already in its tag.
        Holder holder = new Holder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_level, parent, false);
            holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.rlParent = (RelativeLayout) convertView.findViewById(R.id.lnParent);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // All row content is set on every call because a recycled row still shows the data of the
        // item it showed before.
        LevelModel level = listLevel.get(position);
        holder.tvLevel.setText(level.getShortName() + " " + level.getFullName());
        if (level.isChoosed()) {
            holder.imgSelect.setImageResource(R.drawable.ic_radio_selected);
        } else {
            holder.imgSelect.setImageResource(R.drawable.ic_radio_unselected);
        }
        // The listener is replaced on each bind, so a recycled row acts on its current level and
        // not on the one it first showed.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag before setting the tapped one, so tapping rows keeps at most
                // one level chosen.
                for (int i = 0; i < listLevel.size(); i++) {
                    listLevel.get(i).setChoosed(false);
                }
                level.setChoosed(true);
                // Redraws the visible rows so the radio icons match the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class Holder {
        ImageView imgSelect;
        TextView tvLevel;
        RelativeLayout rlParent;
    }
}
