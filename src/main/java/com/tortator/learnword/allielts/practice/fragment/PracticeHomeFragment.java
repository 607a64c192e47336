/*
 * A practice setup screen: it lists practice types and word statuses from string arrays through
 * SettingAdapter and starts a session when the start button is pressed. That handler reads the
 * selections, stops with a toast if either is missing, and otherwise stores both in Util and in
 * the "saveData" preferences. It then builds Util.showedQuestion from the id lists stored for each
 * chosen status, and opens PracticeQuestionDetail if the database reports any question, or shows
 * TestingExplainDialog if not. The host activity must be MainActivity, because onAttach casts it.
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

public class PracticeHomeFragment extends Fragment {
	MainActivity rootActivity;
	TextView imgStart;
	ImageView imgBack;
	ListView lvPracticeType, lvStatus, lvCategory;
	SettingAdapter practiceTypeAdapter, statusAdapter;
	DataBaseHelper databaseHelper;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		rootActivity = (MainActivity) activity;
		databaseHelper = rootActivity.getMyDbHelper();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Unlocks the swipe menu each time the screen returns to the foreground.
		rootActivity.unlockSwipMenu();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Reloads the last saved choices into Util whenever the view is built, with an empty
		// string when none were saved.
		SharedPreferences pre = rootActivity.getSharedPreferences("saveData", 0);
		Util.practiceType = pre.getString("practiceType", "");
		Util.practiceStatus = pre.getString("practiceStatus", "");
		
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_pactice_home, container,
				false);
		initView(view);
		initEvent();
		
		rootActivity.showAdvertisement();
		return view;
	}

	void initView(View view) {
		imgStart = (TextView) view.findViewById(R.id.imgStart);
		lvPracticeType = (ListView) view.findViewById(R.id.lvPacticeType);
		lvStatus = (ListView) view.findViewById(R.id.lvStatus);
		lvCategory = (ListView) view.findViewById(R.id.lvCategory);
		imgBack = (ImageView) view.findViewById(R.id.imgBack);
		imgBack.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
		tvTitle.setText(rootActivity.getString(R.string.training));
		
		
		String practiceType[] = rootActivity.getResources().getStringArray(
				R.array.listPracticeType);
		practiceTypeAdapter = new SettingAdapter(rootActivity, practiceType,
				2);
		lvPracticeType.setAdapter(practiceTypeAdapter);

		String[] status = rootActivity.getResources().getStringArray(
				R.array.listStatus);
		statusAdapter = new SettingAdapter(rootActivity, status,
				1);
		lvStatus.setAdapter(statusAdapter);
	}

	void initEvent() {
		imgBack.setImageResource(R.drawable.ic_menu);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rootActivity.showMenu();
			}
		});
		imgStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Both calls strip each "-1," from the selection; replaceAll treats it as a regex,
				// but it has no special characters, so it behaves like replace.
				Util.practiceType = practiceTypeAdapter.getItemSlected().replaceAll("-1,", "");
				Util.practiceStatus = statusAdapter.getItemSlected().replace("-1,", "");
				
				// Opens the database on every tap, before validation.
				databaseHelper.openDataBase();
				// The status is checked before the type, so when both are missing only the status
				// toast appears.
				if (Util.practiceStatus.trim().equalsIgnoreCase("")
						|| Util.practiceStatus.trim().equalsIgnoreCase("-1")) {
					Util.showShortToast(rootActivity,
							rootActivity.getString(R.string.choseStatus));
				} else if (Util.practiceType.trim().equalsIgnoreCase("")
						|| Util.practiceType.trim().equalsIgnoreCase("-1")) {
					Util.showShortToast(rootActivity,
							rootActivity.getString(R.string.chosePractiveType));
					
				}else {
					SharedPreferences pre = rootActivity.getSharedPreferences("saveData", 0);
					
					// The "-1," prefix puts a comma before every status code, so contains(",1")
					// also matches the first code; a status of "1,3" gives "-1,1,3", which matches
					// ",1" and ",3" but not ",2".
					String allowItems = "-1,"+Util.practiceStatus.trim();
					// The list of shown question ids restarts from "-1" and then gets the stored
					// lists for each chosen status appended, each after a comma.
					Util.showedQuestion = "-1";
					
					if(allowItems.contains(",1")){
						// A status with no stored list adds "-1", so the string stays a
						// comma-separated id list.
						Util.showedQuestion += "," + pre.getString("practiceNewLearnQuestion", "-1");
					}
					if(allowItems.contains(",3")){
						Util.showedQuestion += "," + pre.getString("practiceRememberQuestion", "-1");
					}
					if(allowItems.contains(",2")){
						Util.showedQuestion += "," + pre.getString("PracticeUnRememberQuestion", "-1");
					}
					
					/* Save Data type and Status */
					
						SharedPreferences.Editor editor = pre.edit();
						// The choices are saved only after both pass validation.
						editor.putString("practiceType", Util.practiceType);
						editor.putString("practiceStatus", Util.practiceStatus);
						editor.apply();
						
						// The question count decides between opening the question screen and
						// showing the explanation dialog.
						int row = databaseHelper.getWordHelper().getCountOfQuestion();
						if (row > 0) {
							rootActivity.changeFragment(new PracticeQuestionDetail());
						} else {
							new TestingExplainDialog().show(rootActivity.getSupportFragmentManager(), "");
						}
				
				}
			}
		});
	}

}
