/*
 * Shows a checklist of setting options and keeps the ticked ones in one comma-delimited string of
 * 1-based option numbers, led by a -1 entry and ending in a comma. The string is seeded from the
 * Util value for the setting type. Each row's box starts checked when its number is in the string,
 * and ticking the box or tapping the row adds or removes that number. getItemSlected returns the
 * string without its trailing comma.
 */
package com.tortator.learnword.allielts.practice.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.util.Util;

public class SettingAdapter extends BaseAdapter {
    LayoutInflater inflater;
    String[] listItem;
    /**
     * Every number sits between commas, e.g. "-1,1,3,", so a search for ",2," cannot match part of
     * another number such as 12.
     */
    String itemSlected = "-1,";
    int settingType;

    public SettingAdapter(Context context, String[] listItem, int type) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listItem = listItem;
        this.settingType = type;
        // The stored choice seeds the selection once; the rows then show the user's changes.
        String stored = type == 1 ? Util.practiceStatus : Util.practiceType;
        if (!stored.equals("") && !stored.equals("-1")) {
            // For example, a stored "1,3" becomes "-1,1,3,", ticking the boxes for options 1 and
            // 3.
            itemSlected = "-1," + stored + ",";
        }
    }

    public SettingAdapter() {
    }

    @Override
    public int getCount() {
        return listItem.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call with no recycling, so each row gets its own new
        // checkbox and listeners.
        View rootView = inflater.inflate(R.layout.item_practice_setting, parent,
                false);
        CheckBox cbSetting = (CheckBox) rootView.findViewById(R.id.cbSetting);
        TextView tvSetting = (TextView) rootView.findViewById(R.id.tvSetting);
        tvSetting.setText(listItem[position]);
        cbSetting
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (!isChecked) {
                            // Replacing ",n," with "," keeps the other numbers delimited:
                            // unticking option 2 in "-1,1,2,3," gives "-1,1,3,".
                            itemSlected = itemSlected.replaceAll(","
                                    + (position + 1) + ",", ",");
                        } else if (!itemSlected
                                .contains("," + (position + 1) + ",")) {
                            itemSlected = itemSlected + (position + 1) + ",";
                        }

                        Log.e("itemSlected1", itemSlected);
                    }
                });
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbSetting);
                if (checkBox.isChecked()) {
                    // setChecked(false) also fires the change listener, which already removes the
                    // number; the replaceAll after it then changes nothing.
                    checkBox.setChecked(false);
                    itemSlected = itemSlected.replaceAll("," + (position + 1)
                            + ",", ",");
                } else {
                    if (!itemSlected.contains("," + (position + 1) + ",")) {
                        itemSlected = itemSlected + (position + 1) + ",";
                    }
                    checkBox.setChecked(true);
                }
                Log.e("itemSlected2", itemSlected);
            }
        });

        // setting type 1: practice status, type 2: practice type
        if (settingType == 1
                && itemSlected.contains("," + (position + 1) + ",")) {
            Log.e("STATUS",Util.practiceStatus);
            cbSetting.setChecked(true);
        }

        if (settingType == 2
                && itemSlected.contains("," + (position + 1) + ",")) {
            Log.e("practiceType",Util.practiceType);
            cbSetting.setChecked(true);
        }

        return rootView;
    }

    public String getItemSlected() {
        // Drops only the trailing comma; "-1,1,3," is returned as "-1,1,3", and with nothing
        // ticked the result is "-1".
        return itemSlected.substring(0, itemSlected.length() - 1);
    }
}
