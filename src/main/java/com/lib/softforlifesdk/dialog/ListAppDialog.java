/*
 * Shows a full-width dialog with two tabs of apps, suggested and other, loaded from the server
 * when its view is created. onCreateView sizes the window, binds the views and wires the tab and
 * item listeners. getListApp then fetches on a new thread and posts back to hander, which was
 * created on the thread that constructed the dialog, to parse both arrays and set the adapters.
 * The tab buttons switch which ListView is visible and set isOther, which the item listener uses
 * to pick the tapped app's list. Tapping an app opens its store page.
 */
package com.lib.softforlifesdk.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lib.softforlifesdk.R;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;
import com.lib.softforlifesdk.adapter.ListAppAdapter;
import com.lib.softforlifesdk.connect.ApplicationConnect;
import com.lib.softforlifesdk.model.ApplicationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListAppDialog extends DialogFragment {
	TextView tvUnderSuggest, tvUnderOther, tvMessage;
	ListView lvListApp, lvOtherApp;
	LinearLayout lnListApp;
	TextView btnSuggestApp, btnOtherApp;
	FragmentActivity rootActivity;
	List<ApplicationModel> listApp, listOther;
	int appId;
	String message;
	String tab1, tab2;
	int language;
	/**
	 * When true, dismissing the dialog also finishes the host activity; callers that must keep the
	 * activity set it to false before dismissal.
	 */
	Boolean isFinistRoot = true;
	/**
	 * Chooses which list an item click reads: false for listApp, true for listOther; only the two
	 * tab buttons change it.
	 */
	Boolean isOther = false;
	Handler hander = new Handler();
	public static final String STORE_LINK = "market://details?id=";
	public static final String WEB_LINK = "https://play.google.com/store/apps/details?id=";

	public Boolean getIsFinistRoot() {
		return isFinistRoot;
	}

	public void setIsFinistRoot(Boolean isFinistRoot) {
		this.isFinistRoot = isFinistRoot;
	}

	public ListAppDialog() {

	}

	public ListAppDialog(int appId, int language, String message) {
		this.appId = appId;
		this.message = message;
		this.language = language;
	}

	public ListAppDialog(int appId, int language, String message, String tab1, String tab2) {
		this.appId = appId;
		this.message = message;
		this.language = language;
		this.tab1 = tab1;
		this.tab2 = tab2;
	}

	/**
	 * appId and language stay 0 here, and getListApp still runs in onCreateView, so these lists
	 * are replaced by whatever the fetch returns.
	 */
	public ListAppDialog(List<ApplicationModel> listApp, List<ApplicationModel> listOther) {
		super();
		this.listApp = listApp;
		this.listOther = listOther;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, or this cast throws.
		rootActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutParams params = new WindowManager.LayoutParams();
		// Copying the current attributes first keeps the other window settings and changes only
		// the width and height.
		params.copyFrom(getDialog().getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		ImageLoaderUtil.initImageLoader(rootActivity);
		View view = inflater.inflate(R.layout.dialog_list_app, container, false);
		// initView must run first, because the listeners and the posted adapter code use the views
		// it binds.
		initView(view);
		initEvent();
		getListApp();
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (isFinistRoot)
			rootActivity.finish();
	}

	void initView(View view) {
		btnSuggestApp = (TextView) view.findViewById(R.id.btnSuggestApp);
		btnOtherApp = (TextView) view.findViewById(R.id.btnOtherApp);
		lvListApp = (ListView) view.findViewById(R.id.lvListApp);
		lnListApp = (LinearLayout) view.findViewById(R.id.lnListAppDialog);
		lvOtherApp = (ListView) view.findViewById(R.id.lvListOther);
		tvUnderSuggest = (TextView) view.findViewById(R.id.tvUnderSugest);
		tvUnderOther = (TextView) view.findViewById(R.id.tvUnderOther);
		tvMessage = (TextView) view.findViewById(R.id.tvMessage);
		tvMessage.setText(message);
		btnSuggestApp.setText(tab1);
		btnOtherApp.setText(tab2);
		// Keeps both lists non-null until the fetch replaces them.
		if (listApp == null)
			listApp = new ArrayList<ApplicationModel>();
		if (listOther == null)
			listOther = new ArrayList<ApplicationModel>();
	}

	void initEvent() {
		btnSuggestApp.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				isOther = false;
				lvOtherApp.setVisibility(View.GONE);
				lvListApp.setVisibility(View.VISIBLE);
				tvUnderSuggest.setVisibility(View.VISIBLE);
				tvUnderOther.setVisibility(View.GONE);
				lnListApp.setBackgroundColor(rootActivity.getResources().getColor(R.color.green));
			}
		});
		btnOtherApp.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				isOther = true;
				lvOtherApp.setVisibility(View.VISIBLE);
				lvListApp.setVisibility(View.GONE);
				tvUnderSuggest.setVisibility(View.GONE);
				tvUnderOther.setVisibility(View.VISIBLE);
				lnListApp.setBackgroundColor(rootActivity.getResources().getColor(R.color.blue));
			}
		});
		OnItemClickListener itemClickListener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ApplicationModel appModel;
				// The shared listener indexes the list that matches the visible tab; this holds
				// because each tab button sets isOther and the visibility together.
				if (isOther) {
					appModel = listOther.get(position);
				}
				else {
					appModel = listApp.get(position);
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(STORE_LINK+ appModel.getLink())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(WEB_LINK + appModel.getLink())));
				}

			}
		};
		lvListApp.setOnItemClickListener(itemClickListener);
		lvOtherApp.setOnItemClickListener(itemClickListener);

	}

	void getListApp() {
		new Thread(new Runnable() {

			public void run() {
				// Runs on the worker thread; data is null when the fetch fails, and then both
				// parses return empty lists.
				final JSONObject data = ApplicationConnect.getApplicationFromAPi(appId, language);
				// The views and list fields are touched only inside the posted runnable, on the
				// Handler's thread.
				hander.post(new Runnable() {
					public void run() {
						listApp = ApplicationConnect.getListAppFromJsonObject(data, "list_app");
						listOther = ApplicationConnect.getListAppFromJsonObject(data, "list_other");
						ListAppAdapter adapterList = new ListAppAdapter(listApp, rootActivity);
						lvListApp.setAdapter(adapterList);
						ListAppAdapter adapterOther = new ListAppAdapter(listOther, rootActivity);
						lvOtherApp.setAdapter(adapterOther);
					}
				});
			}
		}).start();

	}

}
