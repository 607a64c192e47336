/*
 * Sets up and launches a vocabulary test. Saved test-type and status choices are loaded from the
 * "saveData" preferences into Util's static fields, and the two lists are filled with
 * SettingAdapter instances. When the player presses start, the selections are validated. The
 * question ids saved for each chosen status are then gathered into Util.showedQuestion, and the
 * choices are saved. After that, the screen either opens TestQuestionDetail or shows
 * TestingExplainDialog when the database reports no questions.
 */
package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.TestingExplainDialog;
import com.tortator.learnword.allielts.practice.adapter.SettingAdapter;
import com.tortator.learnword.allielts.util.Util;

public class TestHomeFragment extends Fragment {
	TextView imgStart,tvTitle;
	ImageView imgBack;
	MainActivity rootActivity;
	ListView lvPracticeType, lvCategory,lvStatus;
	SettingAdapter practiceTypeAdapter, statusAdapter;
	DataBaseHelper databaseHelper;
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hosting activity must be a MainActivity; otherwise this cast throws
		// ClassCastException.
		this.rootActivity 	= (MainActivity) activity;
		this.databaseHelper = new DataBaseHelper(rootActivity);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.rootActivity.unlockSwipMenu();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootActivity.showAdvertisement();
		SharedPreferences pre = this.rootActivity.getSharedPreferences("saveData", Activity.MODE_PRIVATE);
		// The saved selections are loaded into Util before the adapters are built, with an empty
		// string when nothing was stored.
		Util.practiceType = pre.getString("practiceType", "");
		Util.practiceStatus = pre.getString("practiceStatus", "");
		View rootView = inflater.inflate(R.layout.fragment_pactice_home,
				container, false);
		lvPracticeType 	= (ListView) rootView.findViewById(R.id.lvPacticeType);
		lvCategory 		= (ListView) rootView.findViewById(R.id.lvCategory);
		lvStatus		= (ListView) rootView.findViewById(R.id.lvStatus);

		imgBack			= (ImageView) rootView.findViewById(R.id.imgBack);
		imgStart 		= (TextView) rootView.findViewById(R.id.imgStart);
		imgBack.setVisibility(View.VISIBLE);
		tvTitle			= (TextView) rootView.findViewById(R.id.tvTitle);
		tvTitle.setText(this.rootActivity.getString(R.string.testing));
		String listPracticeType[] = this.rootActivity.getResources().getStringArray(
				R.array.listPracticeType);
		practiceTypeAdapter = new SettingAdapter(this.rootActivity, listPracticeType, 2);
		lvPracticeType.setAdapter(practiceTypeAdapter);
		
		String listStatus[] = this.rootActivity.getResources().getStringArray(R.array.listStatus);
		statusAdapter = new SettingAdapter(this.rootActivity, listStatus, 1);
		lvStatus.setAdapter(statusAdapter);
		
		imgBack.setImageResource(R.drawable.ic_menu);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TestHomeFragment.this.rootActivity.showMenu();
			}
		});

		imgStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every "-1," is removed from the adapter's selection string, so for example
				// "-1,1,3" becomes "1,3".
				Util.practiceType = practiceTypeAdapter
						.getItemSlected().replaceAll("-1,",
								"");
				Util.practiceStatus = statusAdapter
						.getItemSlected().replace("-1,",
								"");
				TestHomeFragment.this.databaseHelper.openDataBase();
				// Status is validated before type. An empty or "-1" selection shows a toast and
				// returns before anything is saved.
				if (Util.practiceStatus.trim().equalsIgnoreCase("") || Util.practiceStatus.trim().equalsIgnoreCase("-1")) {
					Util.showShortToast(rootActivity,rootActivity.getString(R.string.choseStatus));
					return;
				}
				if (Util.practiceType.trim().equalsIgnoreCase("")|| Util.practiceType.trim().equalsIgnoreCase("-1")) {
					Util.showShortToast(rootActivity,rootActivity.getString(R.string.chosePractiveType));
					return;
				}
				
				SharedPreferences pre = rootActivity.getSharedPreferences("saveData", Activity.MODE_PRIVATE);
				// Putting "-1," back in front gives even the first id a leading comma, so a check
				// such as ",1" also matches a status chosen first.
				String strStatus = "-1,"+Util.practiceStatus.trim();
				// Each chosen status appends its saved question list after a comma, in the order
				// 1, 3, 2, with "-1" when nothing is saved.
				Util.showedQuestion = "-1"; 
				// For example, "-1,1,3" matches ",1" and ",3", which gives "-1,<new-learn
				// list>,<remember list>".
				if(strStatus.contains(",1")){
					Util.showedQuestion += "," + pre.getString("testNewLearnQuestion", "-1");
				}
				if(strStatus.contains(",3")){
					Util.showedQuestion += "," + pre.getString("testRememberQuestion", "-1");
				}
				if(strStatus.contains(",2")){
					Util.showedQuestion += "," + pre.getString("testUnRememberQuestion", "-1");
				}
				// The choices are saved only after both checks pass, so an invalid start leaves
				// the stored preferences unchanged.
				SharedPreferences.Editor editor = pre.edit();
				editor.putString("practiceType", Util.practiceType);
				editor.putString("practiceStatus", Util.practiceStatus);
				editor.apply();
				
				// The question count is read through the database helper opened above.
				if (TestHomeFragment.this.databaseHelper.getWordHelper().getCountOfQuestion() > 0) {
					TestHomeFragment.this.rootActivity.changeFragment(new TestQuestionDetail());
				} else {
					new TestingExplainDialog().show(
							TestHomeFragment.this.rootActivity.getSupportFragmentManager(), "");
				}

			}
		});

		return rootView;
	}
}
