/*
 * Runs a spelling exercise. The letters of one word are shown as shuffled buttons, and the player
 * taps them to rebuild the word in a review line. showQuestion builds the letter buttons and lays
 * them out through populateViews. The per-button listener appends letters and counts down
 * mRemainChar. When that count reaches zero, the answer is checked and the result is reported
 * through the TestAndPracticalInteractive callback. The two image buttons share the same state:
 * listSelectedView, mRemainChar and the review text. They either undo the last letter or restore
 * every letter.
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

public class SoundSoftFragment extends Fragment {
	static final String TAG = "XepChuFragment";
	ImageButton btnClear, btnListen;
	TextView tvBrief, tvReview;
	LinearLayout llAnswer;
	ImageView imgView;

	private Activity rootActivity;
	TestAndPracticalInteractive mInterface = null;
	WordModel mWord = null;
	/**
	 * Tapped letter buttons in tap order, used as a stack so the last selection can be undone.
	 */
	List<View> listSelectedView = new ArrayList<View>();
	/**
	 * Available row width in pixels: the screen width minus 20. populateViews wraps a row once its
	 * accumulated width reaches this value.
	 */
	private int maxWidth = 0;
	private int imgWidtd = 0;
	/**
	 * All letter buttons of the current word, in shuffled display order; it is replaced each time
	 * showQuestion runs.
	 */
	private List<View> listSelection = null;
	private Context mContext = null;
	// number of letters not selected yet; the answer is checked when it reaches 0
	private int mRemainChar = 0;
	/**
	 * Used to delay rebuilding the question after a wrong answer.
	 */
	Handler handler = new Handler();
	private LayoutInflater inflater;

	/**
	 * The framework recreates fragments through this constructor, which leaves mWord null, so
	 * showQuestion only logs and returns.
	 */
	public SoundSoftFragment() {
	}

	public SoundSoftFragment(TestAndPracticalInteractive mInterface,
			WordModel mWord) {
		this.mWord = mWord;
		this.mInterface = mInterface;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.rootActivity = activity;
		this.mContext = activity;
		// getting layout inflater service
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// setting screen width
		this.maxWidth = this.rootActivity.getResources().getDisplayMetrics().widthPixels - 20;
		this.imgWidtd = (int) (0.5f * maxWidth);
	}

	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_practice_mean_soft, container, false);
		btnClear = (ImageButton) rootView.findViewById(R.id.btnClear);
		btnListen = (ImageButton) rootView.findViewById(R.id.btnListen);
		tvBrief = (TextView) rootView.findViewById(R.id.tvBrief);
		tvReview = (TextView) rootView.findViewById(R.id.tvReview);
		llAnswer = (LinearLayout) rootView.findViewById(R.id.llAnswer);

		// Acts as a one-step undo: it re-enables the last tapped button, gives back one remaining
		// letter and drops the last character from the review text.
		btnListen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String currentString = tvReview.getText().toString();
				if (listSelectedView.size() > 0) {
					listSelectedView.get(listSelectedView.size() - 1)
							.setBackgroundResource(R.drawable.lettle_blue);
					listSelectedView.get(listSelectedView.size() - 1)
							.setEnabled(true);
					listSelectedView.remove(listSelectedView.size() - 1);
					mRemainChar++;
					// A single remaining character is replaced by an empty string instead of
					// taking a zero-length subsequence.
					if (currentString.length() >= 2) {
						tvReview.setText(currentString.subSequence(0,
								currentString.length() - 1));
					} else {
						tvReview.setText("");
					}
				}
			}
		});
		// Restores every letter button and empties the selection, so mRemainChar must go back to
		// the full letter count.
		btnClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mRemainChar = listSelection.size();
				for (int i = 0; i < listSelection.size(); i++) {
					listSelection.get(i).setVisibility(View.VISIBLE);
					listSelection.get(i).setBackgroundResource(R.drawable.lettle_blue);
					listSelection.get(i).setEnabled(true);
				}
				tvReview.setText("");
				listSelectedView.clear();
			}
		});
		// onAttach must already have set inflater, because showQuestion inflates the buttons with
		// it.
		showQuestion(mWord);
		return rootView;
	}

	private void showQuestion(WordModel word) {
		if (word == null) {
			Log.e(TAG, "word is null");
			return;
		}
		tvReview.setText("");
		tvBrief.setText(R.string.soundSoft);

		List<String> contentList = new ArrayList<String>();
		String content = word.getWord();
		// Creates one upper-cased button per character index up to the trimmed length. For "cat"
		// this gives buttons C, A and T, and mRemainChar becomes 3.
		for (int i = 0; i < content.trim().length(); i++) {
			contentList.add(("" + content.charAt(i)).toUpperCase(Locale.getDefault()));
		}
		mRemainChar = contentList.size();
		listSelection = new ArrayList<View>();

		for (int i = 0; i < contentList.size(); i++) {
			// Inflated without a parent; populateViews later attaches each button to its own cell
			// layout.
			Button btn = (Button)inflater.inflate(R.layout.item_btn_normal,null);
			btn.setTag(i);
			btn.setText(contentList.get(i));
			setOnClickListener(btn);
			listSelection.add(btn);
		}
		// Shuffling only the display order means the answer is later read from the tap order, not
		// from this list.
		Collections.shuffle(listSelection);

		populateViews(llAnswer, listSelection, this.mContext);
	}

	private View setOnClickListener(final View v) {
		// set OnClick listener to a view selecting letter
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Recording the button lets the undo handler restore it; disabling it stops the
				// same letter from being used twice.
				listSelectedView.add(arg0);
				Button btn = (Button) arg0;
				String currentString = tvReview.getText().toString() + btn.getText();
				tvReview.setText(currentString);
				btn.setBackgroundResource(R.drawable.lettle_grey);
				btn.setEnabled(false);
				SoundSoftFragment.this.mRemainChar--;

				// The check runs only after every letter is used, so the typed answer has the same
				// length as the word.
				if (SoundSoftFragment.this.mRemainChar == 0) {
					// equalsIgnoreCase is required because the buttons show upper-case letters,
					// while the stored word may be in any case. For example, "CAT" matches "cat".
					String answer = tvReview.getText().toString().trim();
					String correctAnswer = SoundSoftFragment.this.mWord.getWord().trim();

					Animation shake = AnimationUtils.loadAnimation(SoundSoftFragment.this.mContext,
									R.anim.shaking_anim);// create the shaking animation

					// check result of player
					if (correctAnswer.equalsIgnoreCase(answer)) {
						tvReview.startAnimation(shake);
						tvReview.setBackgroundDrawable(mContext.getResources()
								.getDrawable(R.drawable.bg_right_answer));
						tvReview.setTextColor(mContext.getResources().getColor(
								R.color.green));
						mInterface.onRightAnser();
					} else {
						mInterface.onWrongAnswer();
						tvReview.setBackgroundDrawable(mContext.getResources()
								.getDrawable(R.drawable.bg_wrong_answer));
						tvReview.setTextColor(mContext.getResources().getColor(
								R.color.strokeRed));
						tvReview.startAnimation(shake);
						// After 600 ms, the red styling and the shake have been visible, and the
						// review line returns to its normal look. showQuestion then rebuilds and
						// reshuffles fresh buttons, which resets the count and the review text.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								tvReview.setBackgroundDrawable(mContext
										.getResources().getDrawable(
												R.drawable.textview_selector));
								tvReview.setTextColor(mContext.getResources()
										.getColor(R.color.black));
								showQuestion(mWord);
							}
						}, 600);
					}

				}
			}
		});
		return v;
	}

	/**
	 * generates UI with options, wrapping views into rows that fit the screen width
	 *
	 * @param layout container receiving the rows
	 * @param list views to lay out
	 * @param context context used to create the row layouts
	 */
	private void populateViews(LinearLayout layout, List<View> list, Context context)
	{
		// Clears earlier rows so that a rebuilt question does not stack under the previous one.
		layout.removeAllViews();
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout rowContainer = new LinearLayout(context);
		rowContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));    // Provides the height & width for Linear Container
		rowContainer.setGravity(Gravity.CENTER_HORIZONTAL);   // Center aligns the child views
		rowContainer.setOrientation(LinearLayout.HORIZONTAL); // Child views will be added from left to right
		// Running width of the current row. Each cell adds its measured width plus 10 for the
		// 5-pixel left and right margins.
		int width = 0 ;
		for (int i = 0; i < list.size(); i++) 
		{
			final LinearLayout cellContainer = new LinearLayout(context);
			cellContainer.setOrientation(LinearLayout.HORIZONTAL);
			cellContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			cellContainer.setLayoutParams(layoutParams);
			list.get(i).measure(0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(rootActivity, 40), Util.convertTodp(rootActivity, 45));
			params.setMargins(5, 10, 5, 0);
			// A view can have only one parent, and addView throws if it is still attached
			// elsewhere.
			ViewGroup parent = (ViewGroup)list.get(i).getParent();
			if(parent != null)
				parent.removeView(list.get(i));
			cellContainer.addView(list.get(i), params);
			cellContainer.measure(0, 0);
			width += list.get(i).getMeasuredWidth() + 10;
			// For example, with maxWidth 700 and cells adding 110 each, six cells reach 660. The
			// seventh makes 770, so the row of six is added and the seventh starts a new row.
			if(width >= this.maxWidth)
			{
				layout.addView(rowContainer);
				rowContainer = new LinearLayout(context);
				rowContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				rowContainer.setOrientation(LinearLayout.HORIZONTAL);
				rowContainer.setGravity(Gravity.CENTER_HORIZONTAL);
				rowContainer.addView(cellContainer,new LinearLayout.LayoutParams(cellContainer.getMeasuredWidth(), cellContainer.getMeasuredHeight()));
				// The new row's width starts from the cell that overflowed, because that cell is
				// already placed in it.
				width = cellContainer.getMeasuredWidth();
			}
			else
			{
				rowContainer.addView(cellContainer);
			}

		}
		// The last row is added here because the loop only adds a row when a later cell overflows
		// it.
		layout.addView(rowContainer);
	}
}
