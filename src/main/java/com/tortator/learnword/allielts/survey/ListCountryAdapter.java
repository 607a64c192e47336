/*
 * Binds the country list to rows that show each country's name with a radio icon, letting the user
 * pick one language. The choice is stored as the selected flag on each CountryModel in the list
 * shared with ChooseLanguageFragment, which scans those flags when its next button is pressed.
 * Rows are reused through a Holder kept as the view tag.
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
import com.tortator.learnword.allielts.model.CountryModel;

import java.util.List;

public class ListCountryAdapter extends BaseAdapter {
    Context mContext;
    List<CountryModel> listCountry;
    LayoutInflater inflater;

    public ListCountryAdapter(Context mContext, List<CountryModel> listCountry) {
        this.mContext = mContext;
        this.listCountry = listCountry;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listCountry.size();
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
        // The item is read before the row is set up because the click listener below needs it.
        CountryModel country = listCountry.get(position);
        Holder holder = new Holder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_country, parent, false);
            holder.lnParent = (RelativeLayout) convertView.findViewById(R.id.lnParent);
            holder.imgFlag = (ImageView) convertView.findViewById(R.id.imgFlag);
            holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
            holder.tvCountry = (TextView) convertView.findViewById(R.id.tvCountry);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its Holder from the tag, so findViewById runs only when a row
            // is first inflated.
            holder = (Holder) convertView.getTag();
        }
        // Name and radio icon are set on every bind so a recycled row does not show the previous
        // country's state.
        holder.tvCountry.setText(country.getName());
        if (country.isSelected()) {
            holder.imgSelect.setImageResource(R.drawable.ic_radio_selected);
        } else {
            holder.imgSelect.setImageResource(R.drawable.ic_radio_unselected);
        }
        holder.lnParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every country's flag before setting the tapped one, keeping at most one
                // selected.
                for (int i = 0; i < listCountry.size(); i++) {
                    listCountry.get(i).setSelected(false);

                }
                country.setSelected(true);
                // Redraws the list so only the tapped row shows the selected icon.
                notifyDataSetChanged();
            }
        });
        return convertView;

    }

    class Holder {
        ImageView imgSelect;
        ImageView imgFlag;
        TextView tvCountry;
        RelativeLayout lnParent;
    }
}
