/*
 * A spelling exercise: it shows a word's short meaning and one shuffled letter button per
 * character of the word, and the tapped letters build the answer in tvReview. Each tap appends the
 * button's letter, greys and disables the button, pushes it onto listSelectedView and decrements
 * mRemainChar. When mRemainChar reaches zero, the typed text is compared with the word and
 * mInterface is told whether the answer is right or wrong. The listen button pops the last tap and
 * the clear button restores every letter. onAttach must run before onCreateView because the
 * inflater, mContext and maxWidth used to build the buttons are set there.
 */
package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MeanSoftFragment extends Fragment {
	static final String TAG = "XepChuFragment";
	TestAndPracticalInteractive mInterface = null;
	/**
	 * mWord and mInterface are set only by the two-argument constructor, so with the no-argument
	 * constructor showQuestion logs an error and returns, leaving the answer area empty.
	 */
	WordModel mWord = null;

	TextView tvBrief;
	ImageButton btnListen, btnClear;
	TextView tvReview;
	LinearLayout llAnswer;
	ImageView imgView;
	private LayoutInflater inflater;
	private Activity rootActivity;
	/**
	 * maxWidth is the screen width in pixels minus 20, the row limit used by populateViews; a
	 * 1080-pixel-wide screen gives 1060.
	 */
	private int maxWidth = 0, imgWidtd = 0;
	/**
	 * Holds every letter button of the current question in shuffled order and is rebuilt by each
	 * showQuestion call.
	 */
	private List<View> listSelection = null;
	private Context mContext = null;
	/**
	 * Counts the letters not yet placed: it starts at the letter count, drops on each tap, rises
	 * on each undo and is reset to the full count by clear.
	 */
	private int mRemainChar = 0;
	
	/**
	 * Tapped buttons in tap order, used as a stack so that undo always restores the most recent
	 * tap.
	 */
	List<View>	listSelectedView = new ArrayList<View>();
	String selected = "";
	Handler handler = new Handler();
	public MeanSoftFragment() {
		super();
	}
	
	public MeanSoftFragment(TestAndPracticalInteractive mInterface, WordModel word) {
		super();
		this.mWord = word;
		this.mInterface = mInterface;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		rootActivity = activity;
		mContext = activity;
		inflater = (LayoutInflater) rootActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		maxWidth = rootActivity.getResources().getDisplayMetrics().widthPixels - 20;
		
		imgWidtd = (int)( maxWidth * 0.5f);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater
				.inflate(R.layout.fragment_practice_mean_soft, container, false);
		
		
		btnClear = (ImageButton) view.findViewById(R.id.btnClear);
		btnListen = (ImageButton) view.findViewById(R.id.btnListen);
		tvBrief = (TextView) view.findViewById(R.id.tvBrief);
		tvReview = (TextView) view.findViewById(R.id.tvReview);
		llAnswer = (LinearLayout) view.findViewById(R.id.llAnswer);

		// Removes the last selected letter
		btnListen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = tvReview.getText().toString();
				
				// Does nothing when no letter has been tapped; otherwise it re-enables the last
				// tapped button, pops it, gives back one remaining letter and drops one character
				// from the text.
				if(listSelectedView.size() > 0){
					listSelectedView.get(listSelectedView.size() -1 ).setBackgroundResource(R.drawable.lettle_blue);
					listSelectedView.get(listSelectedView.size() -1 ).setEnabled(true);
					listSelectedView.remove(listSelectedView.size() - 1);
				
					mRemainChar++;
					if(content.length() >=2 ){
						tvReview.setText(content.subSequence(0, content.length()-1));
					} else tvReview.setText("");
				}				
			}
		});
		
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the full count and re-enables every button, so it empties the stack and
				// the text to keep all three in step.
				mRemainChar = listSelection.size();
				
				for(int i = 0 ; i < listSelection.size(); i ++){
					listSelection.get(i).setVisibility(View.VISIBLE);
					listSelection.get(i).setBackgroundResource(R.drawable.lettle_blue);
					listSelection.get(i).setEnabled(true);
				}
				tvReview.setText("");
				listSelectedView.clear();
			}
		});
		// Must follow the findViewById calls, since showQuestion writes into tvBrief, tvReview and
		// llAnswer.
		showQuestion(mWord);
		return view;
	}
	
	private void showQuestion(WordModel word){
		if(word == null){
			Log.e(TAG, "word is null");
			return;
		}
		
		tvReview.setText("");
		listSelectedView.clear();
		tvBrief.setText(word.getShortMean());
		
		// Each character becomes one uppercase string, so "cat" gives "C", "A", "T" and three
		// buttons.
		List<String> listChar = new ArrayList<String>();
		
		String answer = word.getWord();
		for(int i = 0 ; i < answer.trim().length(); i ++){
			listChar.add(("" + answer.charAt(i)).toUpperCase(Locale.getDefault()));
		}
		
		mRemainChar = listChar.size();
		
		listSelection = new ArrayList<View>();
		
		for(int i = 0 ; i < listChar.size(); i ++){
			Button b = (Button)inflater.inflate(R.layout.item_btn_normal, null);
			b.setBackgroundResource(R.drawable.lettle_blue);
			// The tag keeps the letter's position in the word from before the shuffle.
			b.setTag(i);
			b.setText(listChar.get(i));
			setOnClickListener(b);
			listSelection.add(b);
		}
		
		// Shuffling only changes the display order, because the answer is checked from the text
		// the taps build and not from button order.
		Collections.shuffle(listSelection);
		
		
		populateViews(llAnswer, listSelection, mContext);
	}
	
	private View setOnClickListener(final View view){
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listSelectedView.add(v);
				Button btn = (Button)v;
				String current = tvReview.getText().toString() + btn.getText();
				tvReview.setText(current);
				
				v.setBackgroundResource(R.drawable.lettle_grey);
				v.setEnabled(false);
				
				mRemainChar--;
				// The check runs once every letter is placed; both sides are trimmed and compared
				// ignoring case, since the button letters were uppercased.
				if(mRemainChar == 0){
					String answer = tvReview.getText().toString().trim();
					String correctAnswer = mWord.getWord().trim();
					
					final Animation animShake = AnimationUtils.loadAnimation(mContext,
			                R.anim.shaking_anim);
					
					if(correctAnswer.equalsIgnoreCase(answer)){
						tvReview.startAnimation(animShake);
						tvReview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_right_answer));
						tvReview.setTextColor(mContext.getResources().getColor(R.color.green));

						mInterface.onRightAnser();
					} else {
						mInterface.onWrongAnswer();
						tvReview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_wrong_answer));
						tvReview.setTextColor(mContext.getResources().getColor(R.color.strokeRed));
						tvReview.startAnimation(animShake);
						
						// Reset the question after the wrong-answer feedback
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								tvReview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.textview_selector));
								tvReview.setTextColor(mContext.getResources().getColor(R.color.black));
								// Rebuilding creates fresh enabled buttons and resets the count,
								// so the learner retries the same word.
								showQuestion(mWord);
								
							}
						}, 600);
						
					}
				}
			}
		});
		
		
		return view;
	}
	
	// Lays the letter buttons out in rows that wrap at maxWidth
	private void populateViews(LinearLayout ll, List<View> listView, Context context) {
		// Clears earlier rows so that each rebuild replaces the layout instead of adding to it.
		ll.removeAllViews();
		ll.setOrientation(LinearLayout.VERTICAL);

		LinearLayout rowLL = new LinearLayout(context);
		rowLL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		rowLL.setGravity(Gravity.CENTER_HORIZONTAL);
		rowLL.setOrientation(LinearLayout.HORIZONTAL);

		int widthSoFar = 0;
		for (int i = 0; i < listView.size(); i++) {
			LinearLayout holderll = new LinearLayout(context);
			holderll.setOrientation(LinearLayout.HORIZONTAL);
			holderll.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			holderll.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// measure(0, 0) uses unspecified specs, giving the button its natural size before it
			// has a parent.
			listView.get(i).measure(0, 0);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(
					rootActivity, 40), Util.convertTodp(rootActivity, 45));
			params.setMargins(5, 10, 5, 0);

			// A view can have only one parent and addView throws IllegalStateException otherwise,
			// so a button reused from an earlier layout is detached first.
			ViewGroup viewGroup = (ViewGroup) listView.get(i).getParent();
			if (viewGroup != null) {
				viewGroup.removeView(listView.get(i));
			}
			holderll.addView(listView.get(i), params);
			holderll.measure(0, 0);
			// Each button adds its measured width plus 10 for the 5-pixel left and right margins;
			// with maxWidth 1060 and 120-pixel buttons, eight fit (1040), and the ninth brings the
			// total to 1170 and starts a new row.
			widthSoFar += listView.get(i).getMeasuredWidth() + 10;
			// The row is committed and the button that overflowed opens the next row, which starts
			// its running width at that holder's width.
			if (widthSoFar >= maxWidth) {
				ll.addView(rowLL);
				rowLL = new LinearLayout(context);
				rowLL.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				rowLL.setOrientation(LinearLayout.HORIZONTAL);
				rowLL.setGravity(Gravity.CENTER_HORIZONTAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						holderll.getMeasuredWidth(),
						holderll.getMeasuredHeight());
				
				rowLL.addView(holderll, lp);
				widthSoFar = holderll.getMeasuredWidth();
			} else {
				rowLL.addView(holderll);
			}
		}
		// The last row is added after the loop, even when it is empty.
		ll.addView(rowLL);
	}

}
