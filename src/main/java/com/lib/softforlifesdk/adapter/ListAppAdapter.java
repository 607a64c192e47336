/*
 * Adapts a list of ApplicationModel to a ListView, one item_app row per app with its name,
 * description and an icon loaded by URL. The adapter keeps the caller's list itself, not a copy,
 * so getCount and getView read whatever it holds now.
 */
package com.lib.softforlifesdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.softforlifesdk.R;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;
import com.lib.softforlifesdk.model.ApplicationModel;

import java.util.List;

/**
 * Rows of suggested apps: icon, name and description.
 */
public class ListAppAdapter extends BaseAdapter {
	List<ApplicationModel> listApp;
	LayoutInflater inflater;

	public ListAppAdapter(List<ApplicationModel> listApp, Context context) {
		this.listApp = listApp;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listApp.size();
	}

	@Override
	public Object getItem(int position) {
		return listApp.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is; a new row is inflated only when the list has none to
		// give.
		if (view == null) {
			view = inflater.inflate(R.layout.item_app, parent, false);
		}
		ApplicationModel app = listApp.get(position);
		((TextView) view.findViewById(R.id.tvName)).setText(app.getName());
		((TextView) view.findViewById(R.id.tvContent)).setText(app.getContent());
		// A recycled row keeps its old icon until the new one arrives, and a late download for the
		// row's previous app is dropped by the URL tag. ImageLoaderUtil.initImageLoader must have
		// run before the first row is drawn.
		ImageLoaderUtil.displayImage(app.getIcon(), (ImageView) view.findViewById(R.id.imgIcon));
		return view;
	}
}
