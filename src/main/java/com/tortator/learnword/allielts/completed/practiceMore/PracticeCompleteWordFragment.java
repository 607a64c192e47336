/*
 * Runs one spelling practice: for each word whose review record's test string contains practice
 * type 4, the meaning is shown and the user rebuilds the word by tapping its letters as shuffled
 * buttons. onCreateView filters the words, binds views and listeners, and initData loads the word
 * at currentIndex. showQuestion builds the letter buttons and populateViews wraps them into rows.
 * clickButtonLetter appends letters and, once none remain, checks the answer, moving to the next
 * word on a match or rebuilding the same board on a mismatch. Per-word results go into the review
 * records' temporary test string through the activity's database helper, and after the last word
 * the result fragment opens.
 */
package com.tortator.learnword.allielts.completed.practiceMore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PracticeCompleteWordFragment extends Fragment {
	View v, ctnActionbar;
	public HomeActivity mainActivity;
	private LayoutInflater inflater;
	private SharedPreferences mPref = null;
	TextView tvMean, tvTitLe, tvReview, tvLine, tvphonatic, tvBrief;
	/**
	 * Passed back into showQuestion unchanged on each rebuild; the board itself depends only on
	 * word.
	 */
	private int mPosition = 0;
	private WordModel word = null;
	/**
	 * Screen width in pixels less 20, set in onAttach; populateViews wraps a row of letter buttons
	 * when its width nears this value.
	 */
	private int maxWidth = 0;
	private int imgWidtd = 0;
	/**
	 * Chooses how many letters showQuestion guides: 0 all, 1 about 60%, 2 about 40%, anything else
	 * none. initData sets 4, so each new word starts unguided.
	 */
	private int hintLevel = 0;
	/**
	 * Guided letters still to tap; while above zero, only the button whose tag equals hintIndex is
	 * accepted.
	 */
	private int hintCount = 0;
	/**
	 * Tag, that is the position in the word, of the button currently shown green.
	 */
	private int hintIndex = 0;
	private WordModel mCurrentQuiz = null;
	/**
	 * Letter buttons of the current board in display order; their tags keep each letter's position
	 * in the word.
	 */
	private List<View> listSelection = null;
	private Context mContext = null;
	/**
	 * Letters still to place; the answer is checked when this reaches zero.
	 */
	private int mRemainChar = 0;
	private boolean mIsDoing = false;
	/**
	 * Words of this practice, filled by getListWordForThisTest; currentIndex points into this
	 * list.
	 */
	List<WordModel> listWordReview = new ArrayList<>();
	ImageView imgSpeak, imgSpeakNew;
	ImageButton btnListen, imgAnswer;
	/**
	 * Undo stack of freely tapped buttons. Guided taps are never pushed, so clickPreviousState
	 * can't take them back.
	 */
	List<View> listSelectedView = new ArrayList<>();
	int currentIndex = 0;
	AppCompatButton btnStart, btnNext;
	ProgressBar progressBar;
	ImageView imgBack;
	WordModel currentWord;
	/**
	 * Set by addImageButtonPrevious so that populateViews places one back button per board.
	 */
	boolean isAddButtonPrevious = false;
	int numOffCorrect;
	/**
	 * Wrong full attempts at the current word; reset when moving to the next word.
	 */
	int countOfWrong = 0;
	/**
	 * Saved as the current practice type and searched for in each review record's test string.
	 */
	final int curentPracticeType = 4;
	List<WordListReviewModel> listReviewModels;
	List<WordModel> listBaseData;
	LinearLayout llAnswer;
	Boolean isShowDefination = false;

	/**
	 * The lists are stored as passed, not copied: getListWordForThisTest sets flags on words of
	 * listWordModels and updateTestTem changes entries of listReviewWords, so the caller's objects
	 * see those changes.
	 */
	public PracticeCompleteWordFragment(List<WordModel> listWordModels, List<WordListReviewModel> listReviewWords, int index, Boolean isShowDefination) {
		this.listBaseData = listWordModels;
		this.listReviewModels = listReviewWords;
		this.currentIndex = index;
		this.isShowDefination = isShowDefination;
	}

	BackPressCallback backPressCallback = new BackPressCallback() {
		@Override
		public void onBackPress() {
			mainActivity.popBackStrack(-1);
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mainActivity = (HomeActivity) activity;
		this.mContext = activity;
		this.inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = mainActivity.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Example: a 1080-pixel-wide screen gives maxWidth 1060 and imgWidtd 530.
		maxWidth = screenWidth - 20;
		imgWidtd = (int) (0.5 * maxWidth);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mainActivity.removeBackPressCallback(backPressCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The flag picks one of two layouts; initData likewise shows the short meaning instead of
		// getMeanCorrect when it is set.
		if (isShowDefination) {
			v = inflater.inflate(R.layout.fragment_test_complete_word_defination, container, false);
		} else {
			v = inflater.inflate(R.layout.fragment_test_complete_word, container, false);
		}

		ShareUtils.saveCurrentPracticeType(mainActivity, curentPracticeType);
		// Order matters: the word list must exist before initView sizes the progress bar, and
		// views must be bound before initEvent and initData use them.
		getListWordForThisTest();
		initView();
		initEvent();
		initData();

		// Registered once however often the view is created, and removed in onDetach, so back
		// presses leave this practice.
		mainActivity.removeBackPressCallback(backPressCallback);
		mainActivity.addBackPressCallBack(backPressCallback);
		return v;
	}

	/**
	 * Keeps, in review-record order, the first base word whose id matches each record whose test
	 * string contains "4", and marks it firstCorrect so a clean solve can be recorded. Clearing
	 * first stops a recreated view from adding the same words twice.
	 */
	public void getListWordForThisTest() {
		listWordReview.clear();
		for (int k = 0; k < listReviewModels.size(); k++) {
			if (listReviewModels.get(k).getTest().contains("" + curentPracticeType)) {
				for (int l = 0; l < listBaseData.size(); l++) {
					if (listReviewModels.get(k).getIdWord() == listBaseData.get(l).getId()) {
						listBaseData.get(l).setFirstCorrect(true);
						listWordReview.add(listBaseData.get(l));
						break;
					}
				}
			}
		}
		Log.e("devlog", "so cau hoi dang test 3 la " + listWordReview.size());
	}

	/**
	 * Precondition: currentIndex is below listWordReview.size(). Saves the index so the practice
	 * can resume there, then builds an unguided board because hintLevel becomes 4.
	 */
	public void initData() {
		ShareUtils.saveCurrentPracticeIndex(mainActivity, currentIndex);
		// currentWord and word hold the same entry; currentWord is used for record updates, word
		// for the board and speech.
		currentWord = listWordReview.get(currentIndex);
		progressBar.setProgress(currentIndex + numOffCorrect);
		this.word = listWordReview.get(currentIndex);
		this.hintLevel = 4;
		this.hintCount = 0;
		if (isShowDefination) {
			tvMean.setText(word.getShortMean());
		} else {
			tvMean.setText(word.getMeanCorrect());
		}

		showQuestion(mPosition, true);
	}

	public void initEvent() {
		imgSpeak.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                Util.speak(word, mainActivity.getApplicationContext());
			}
		});

		btnListen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPreviousState();
			}
		});

		btnStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mIsDoing) {
					showQuestion(mPosition, true);
				} else {
					hintLevel = 0;
					showQuestion(mPosition, true);
				}
			}
		});

		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		imgAnswer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asking for a letter, like listening through imgSpeakNew, costs the word its
				// clean result: the record's temporary test string is reset and firstCorrect
				// cleared, only on the first such use.
				if (currentWord.getFirstCorrect()) {
					updateTestTem(currentWord.getId(), false);
					currentWord.setFirstCorrect(false);
				}
				clickAnswer();
			}
		});
		imgSpeakNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.speak(word, mainActivity);
				if (currentWord.getFirstCorrect()) {
					updateTestTem(currentWord.getId(), false);
					currentWord.setFirstCorrect(false);
				}
			}
		});

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mainActivity.popBackStrack(-1);
			}
		});
	}

	public void initView() {
		ctnActionbar = v.findViewById(R.id.ctnActionbar);
		imgSpeak = (ImageView) v.findViewById(R.id.imgSpeak);
		btnListen = (ImageButton) v.findViewById(R.id.btnListen);
		btnStart = (AppCompatButton) v.findViewById(R.id.btnStart);
		btnNext = (AppCompatButton) v.findViewById(R.id.btnNext);
		imgBack = (ImageView) v.findViewById(R.id.imgBack);
		imgBack.setVisibility(View.VISIBLE);
		tvMean = (TextView) v.findViewById(R.id.tvMean);
		imgSpeakNew = (ImageView) v.findViewById(R.id.imgSpeakNew);
		imgAnswer = (ImageButton) v.findViewById(R.id.imgAnswer);
		tvLine = (TextView) v.findViewById(R.id.tvLine);
		tvTitLe = (TextView) v.findViewById(R.id.tvTitle);
		tvTitLe.setText("LEARN WORD");
		tvBrief = (TextView) v.findViewById(R.id.tvBrief);
		tvReview = (TextView) v.findViewById(R.id.tvReview);
		tvphonatic = (TextView) v.findViewById(R.id.tvPhonatic);
		llAnswer = (LinearLayout) v.findViewById(R.id.llAnswer);

		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		// Max counts the words of this practice and progress the current word's index, both offset
		// by numOffCorrect.
		progressBar.setMax(listWordReview.size() + numOffCorrect);
		progressBar.setProgress(currentIndex + numOffCorrect);

		imgSpeak.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the letter board for word: one button per character, upper-cased with the default
	 * locale and tagged with its position. With doing true the typed text is cleared and the
	 * buttons are shuffled; with false the word and phonetic are shown, nothing is guided and the
	 * buttons keep word order.
	 */
	private void showQuestion(int position, boolean doing) {
		mIsDoing = doing;
		WordModel quiz = null;

		try {
			quiz = word;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (quiz == null)
			return;

		mCurrentQuiz = quiz;
		mPosition = position;

		if (doing) {
			tvReview.setText("");
		} else {
			tvphonatic.setText(quiz.getPhonetic());
			tvReview.setText(quiz.getWord().toUpperCase(Locale.getDefault()));
		}
		setTextViewLine();

		tvBrief.setText(quiz.getShortMean());

		List<String> strList = new ArrayList<String>();
		String queston = quiz.getWord();

		for (int i = 0; i < queston.trim().length(); i++) {
			String s = "" + queston.charAt(i);
			strList.add(s.toUpperCase(Locale.getDefault()));
		}

		mRemainChar = strList.size();

		listSelection = new ArrayList<View>();
		// The undo list holds only buttons of the board being built.
		listSelectedView.clear();

		// Example: a 5-letter word gives hintCount 5 at level 0, round(3.0) = 3 at level 1 and
		// round(2.0) = 2 at level 2.
		switch (hintLevel) {
		case 0:
			hintCount = strList.size();
			break;

		case 1:
			hintCount = Math.round(0.6f * strList.size());
			break;

		case 2:
			hintCount = Math.round(0.4f * strList.size());
			break;

		default:
			hintCount = 0;
			break;
		}

		if (!doing)
			hintCount = 0;

		for (int i = 0; i < strList.size(); i++) {
			Button tempButton = null;
			tempButton = (Button) inflater.inflate(R.layout.item_btn_hint, null);

			// Only the first letter's button starts green; clickButtonLetter turns the next one
			// green after each guided tap.
			if (i == 0 && hintCount > 0) {
				tempButton.setBackgroundResource(R.drawable.lettle_green);
				hintIndex = 0;
			} else {
				tempButton.setBackgroundResource(R.drawable.lettle_blue);
			}

			tempButton.setTag(i);
			tempButton.setText(strList.get(i));
			setOnClickListener(tempButton);
			listSelection.add(tempButton);
		}

		if (doing) {
			// Shuffling changes only display order; the tags still give each letter's position.
			Collections.shuffle(listSelection);
		}
		populateViews(llAnswer, listSelection, mContext);
	}

	/**
	 * Returns the same view; every letter tap is routed to clickButtonLetter.
	 */
	private View setOnClickListener(View V) {
		V.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickButtonLetter(v);
			}
		});
		return V;
	}

	/**
	 * Adds val decoy buttons holding letters absent from the word. Their tags are set after
	 * adding, so they lie above the word's positions and hintIndex never selects a decoy.
	 */
	void addExtraLetter(int val) {
		for (int i = 0; i < val; i++) {
			Button tempButton = null;
			tempButton = (Button) inflater.inflate(R.layout.item_btn_hint, null);
			if (i == 0 && hintCount > 0) {
				tempButton.setBackgroundResource(R.drawable.lettle_green);
				hintIndex = 0;
			} else {
				tempButton.setBackgroundResource(R.drawable.lettle_blue);
			}
			boolean isValid = true;
			char randomChar = ' ';
			while (isValid) {
				Random rand = new Random();
				// nextInt(24) gives 0 to 23, so the character runs from 'A' to 'X'; drawing
				// repeats while the letter occurs in the upper-cased word.
				randomChar = (char) (rand.nextInt(24) + 65);
                isValid = word.getWord().toUpperCase(Locale.getDefault()).contains("" + randomChar);
			}
			tempButton.setText("" + randomChar);
			setOnClickListener(tempButton);
			listSelection.add(tempButton);
			tempButton.setTag(listSelection.size());
		}
	}

	/**
	 * Ignores taps when no question is in progress, and while guiding ignores every button but the
	 * one tagged hintIndex. Each accepted tap appends the letter, greys and disables its button,
	 * and leaves one fewer letter to place.
	 */
	public void clickButtonLetter(View view) {
		Button button = (Button) view;
		int id = (Integer) view.getTag();

		if (!mIsDoing)
			return;

		if (hintCount > 0 && id != hintIndex) {
			return;
		}

		String newStr = tvReview.getText().toString() + button.getText();
		tvReview.setText(newStr);
		setTextViewLine();

		view.setBackgroundResource(R.drawable.lettle_grey);
		view.setEnabled(false);
		mRemainChar--;
		// Guided taps are spent from hintCount instead of going on the undo stack.
		if (hintCount > 0) {
			hintCount--;
		} else {
			listSelectedView.add(view);
		}

		// All letters placed: the trimmed text is compared with the trimmed word, ignoring case.
		if (mRemainChar == 0) {
			String userAnswer = tvReview.getText().toString().trim();
            String answer = mCurrentQuiz.getWord().trim();

			if (answer.equalsIgnoreCase(userAnswer)) {
				onCorrect();
			} else {
				onWrong();
			}
		} else {
			// Example: hintCount 3 on a 5-letter word; after the tag-0 tap it is 2, hintIndex
			// becomes 1 and the tag-1 button turns green. After the third guided tap hintCount is
			// 0 and the remaining letters are free.
			if (hintCount > 0) {
				hintIndex++;

				for (View childView : listSelection) {
					int btnId = (Integer) childView.getTag();
					if (hintIndex == btnId) {
						childView.setBackgroundResource(R.drawable.lettle_green);
						return;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the same word at the current hint level with typed letters cleared. Once wrong
	 * attempts exceed UrlHelper.TEST_MAX_TIME_OF_WRONG, each further miss marks the word not
	 * first-correct and rewrites its record.
	 */
	void onWrong() {
		countOfWrong++;
		Util.showShortToast(mContext, mainActivity.getString(R.string.wq_wrong_msg));
		showQuestion(mPosition, true);
		if (countOfWrong > UrlHelper.TEST_MAX_TIME_OF_WRONG) {
			currentWord.setFirstCorrect(false);
			updateTestTem(currentWord.getId(), false);
		}
	}

	/**
	 * A clean result is stored only if misses stayed within the limit and no hint, listen or
	 * excess miss cleared firstCorrect.
	 */
	void onCorrect() {
		if (countOfWrong <= UrlHelper.TEST_MAX_TIME_OF_WRONG && mCurrentQuiz.getFirstCorrect()) {
			updateTestTem(currentWord.getId(), true);
		}
		listSelectedView.clear();
		// Moving on resets countOfWrong; after the last word the result screen opens.
		if (currentIndex < listWordReview.size() - 1) {
			currentIndex++;
			countOfWrong = 0;
			initData();
		} else {
			finishPractice();
		}
	}

	/**
	 * Sets the temporary test string of the first review record matching currentWord's id. For
	 * true it is the test string with each "4 " removed, e.g. "2 4 5 " becomes "2 5 "; for false
	 * it is the full test string. The record is then saved through the activity's database helper.
	 */
	void updateTestTem(int idWord, Boolean needClear) {
		for (int i = 0; i < listReviewModels.size(); i++) {
			if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
				WordListReviewModel wrlm = listReviewModels.get(i);
				if (needClear) {
					String str = wrlm.getTest().replaceAll(curentPracticeType + " ", "");
					Log.e("aa", "__update temp correct " + str);
					wrlm.setTestTemp(str);
				} else {
					wrlm.setTestTemp(wrlm.getTest());
					Log.e("aaa", "__update temp wrong " + wrlm.getTest());
				}
				mainActivity.getMyDbHelper().getListReviewHelper().updateTestTempWhenPractice(wrlm);
				break;
			}
		}
	}

	/**
	 * Resets the saved practice index to 0 so a later run starts from the first word, calls
	 * showFullAds, then replaces this fragment with the result screen, passing all three lists.
	 */
	void finishPractice() {
		ShareUtils.saveCurrentPracticeIndex(mainActivity, 0);
		mainActivity.showFullAds();
		mainActivity.replaceFragment(PracticeResultFragment.newsIntance(listWordReview, listReviewModels, listBaseData), true);
	}

	// Wraps the letter buttons into rows that fit the screen width
	private void populateViews(LinearLayout contentLayout, List<View> viewList, Context context) {
		// Running pixel width of the current row; each button adds its measured width plus 10 for
		// its two 5-pixel side margins.
		int cWidth = 0;
		isAddButtonPrevious = false;
		contentLayout.removeAllViews();
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout newLayout = new LinearLayout(context);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		newLayout.setLayoutParams(params1);
		newLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		newLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < viewList.size(); i++) {
			LinearLayout childLayout = new LinearLayout(context);
			childLayout.setOrientation(LinearLayout.HORIZONTAL);
			childLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			childLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// measure(0, 0) is an UNSPECIFIED spec, so the unattached view reports its natural
			// size.
			viewList.get(i).measure(0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
			params.setMargins(5, 10, 5, 0);
			// A view can have only one parent, so it is detached from any earlier row before being
			// wrapped again.
			ViewGroup parent = (ViewGroup) viewList.get(i).getParent();
			if (parent != null) {
				parent.removeView(viewList.get(i));
			}
			childLayout.addView(viewList.get(i), params);
			childLayout.measure(0, 0);
			cWidth = cWidth + viewList.get(i).getMeasuredWidth() + 10;

			// The row wraps at maxWidth less 50dp, leaving room for the back button. Example:
			// maxWidth 1060 where 50dp is 150 pixels gives a limit of 910.
			if (cWidth >= (maxWidth - Util.convertDpToPixel(50, mainActivity))) {
				// The back button ends the first full row; later rows don't get another.
				if (!isAddButtonPrevious) {
					Log.e("addbutton", "chua add roi 1");
					addImageButtonPrevious(newLayout);
				} else {
					Log.e("addbutton", "da add roi 1");
				}
				contentLayout.addView(newLayout);
				newLayout = new LinearLayout(context);

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				newLayout.setLayoutParams(params2);
				newLayout.setOrientation(LinearLayout.HORIZONTAL);
				newLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				// The button that overflowed starts the next row, and the width count restarts
				// from it.
				LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(childLayout.getMeasuredWidth(), childLayout.getMeasuredHeight());
				newLayout.addView(childLayout, params3);
				cWidth = childLayout.getMeasuredWidth();
			} else {
				newLayout.addView(childLayout);
			}
		}
		// If no row wrapped, the single row takes the back button.
		if (!isAddButtonPrevious) {
			addImageButtonPrevious(newLayout);
		} else {
			Log.e("addbutton", "da add roi 2");
		}
		contentLayout.addView(newLayout);
	}

	/**
	 * Takes back the last freely tapped letter: its button turns blue and enabled again, one more
	 * letter remains and the last typed character is dropped. Does nothing when the undo stack is
	 * empty, as after only guided taps.
	 */
	public void clickPreviousState() {
		String newStr = tvReview.getText().toString();
		if (listSelectedView.size() > 0) {
			listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
			listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
			listSelectedView.remove(listSelectedView.size() - 1);
			mRemainChar++;
			if (newStr.length() >= 2) {
				tvReview.setText(newStr.subSequence(0, newStr.length() - 1));
			} else {
				tvReview.setText("");
			}
			setTextViewLine();
		}
	}

	/**
	 * Each back button inflated here calls clickPreviousState, as btnListen does.
	 */
	public void addImageButtonPrevious(LinearLayout linearLayout) {
		ImageButton backButton = null;
		backButton = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPreviousState();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
		params.setMargins(5, 0, 5, 0);
		linearLayout.addView(backButton, params);
		isAddButtonPrevious = true;
	}

	/**
	 * Shows one " _" per letter not yet typed. Example: a 4-letter word with 1 typed gives " _ _
	 * _", the leading space kept after the typed text. With nothing typed the underscores are
	 * trimmed and tvReview is hidden.
	 */
	public void setTextViewLine() {
		int number = word.getWord().trim().length() - tvReview.getText().toString().trim().length();
		String temp = "";
		for (int i = 0; i < number; i++) {
			temp = temp + " _";
		}
		tvLine.setText(temp);
		if (number == word.getWord().trim().length()) {
			tvReview.setVisibility(View.GONE);
			tvLine.setText(temp.trim());
		} else {
			tvReview.setVisibility(View.VISIBLE);
			tvLine.setText(temp);
		}
	}

	public void clickAnswer() {
		String text = tvReview.getText().toString().trim();
		int length = text.length();
		int number = 0;
		// Undo the letters from the first mistake on, then pick the next correct letter
		if (length != 0) {
			// Example: word "CAT" with "CO" typed: the mismatch at position 1 undoes one letter,
			// leaving "C", and then an enabled 'A' button is pressed.
			for (; number < length; number++) {
				String oldChar = "" + text.charAt(number);
				String newChar = "" + word.getWord().charAt(number);
				if (!oldChar.equalsIgnoreCase(newChar)) {
					// Undo removes letters from the end, so length - number calls strip the first
					// wrong letter and all after it; guided letters are not on the undo stack and
					// stay.
					for (int j = 0; j < (length - number); j++) {
						clickPreviousState();
					}
					break;
				}
			}
		}
		// If every typed letter was right, number equals the typed length, so this presses an
		// unused button for the next letter of the word, the guided one while letters are guided.
		for (int k = 0; k < listSelection.size(); k++) {
			Button button = (Button) listSelection.get(k);
			String newChar = "" + word.getWord().trim().charAt(number);
			String oldChar = button.getText().toString().trim();
			if (newChar.equalsIgnoreCase(oldChar) && button.isEnabled() && (hintCount == 0 || (Integer) button.getTag() == hintIndex)) {
				clickButtonLetter(listSelection.get(k));
				break;
			}
		}
	}
}
