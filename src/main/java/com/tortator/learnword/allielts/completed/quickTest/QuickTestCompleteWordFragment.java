/*
 * Runs a spelling drill over the words whose getIsImportant() counter is at least 2. For each word
 * it shows a meaning and a board of letter buttons that the learner taps to rebuild the word, then
 * writes the result to the word database through mainActivity. onCreateView filters the list, and
 * initData, showQuestion and populateViews build each board. clickButtonLetter appends letters
 * and, once every button is used, calls onCorrect or onWrong, which either rebuild the board or
 * move on to the next word through initData. The board state in word/currentWord, listSelection,
 * listSelectedView, mRemainChar and hintCount/hintIndex is reset by each rebuild, and after the
 * last word finishPractice leaves the screen.
 */
package com.tortator.learnword.allielts.completed.quickTest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class QuickTestCompleteWordFragment extends Fragment {
    ImageView imgBack;
    View v;
    private LayoutInflater inflater;
    private
    SharedPreferences mPref = null;
    ImageView imgView;

    ImageView imgSpeak;
    ImageButton btnListen;
    ImageButton imgAnswer;
    TextView tvMean;
    TextView tvTitLe;
    TextView tvBrief;
    TextView tvReview;
    LinearLayout llAnswer;
    TextView tvphonatic;
    ImageView imgSpeakNew;
    AppCompatButton btnStart;
    AppCompatButton btnNext;


    TextView tvLine;

    private int mPosition = 0;
    private WordModel word = null;
    private int maxWidth = 0;
    private int imgWidtd = 0;
    /**
     * Chosen per board: initData sets 4, which guides no letters; the start button sets 0, which
     * guides every letter. The value then holds through rebuilds after wrong answers until the
     * next word.
     */
    private int hintLevel = 0;
    /**
     * Letters still to be entered in guided order. While this is above zero, only the button
     * tagged hintIndex accepts taps, and those taps cannot be undone.
     */
    private int hintCount = 0;
    /**
     * Letter position of the one button accepted while letters are guided, compared against button
     * tags.
     */
    private int hintIndex = 0;
    private WordModel mCurrentQuiz = null;

    public HomeActivity mainActivity;
    /**
     * Buttons of the current board. Each letter button's tag is its position in the word, so
     * shuffling changes only the display order.
     */
    private List<View> listSelection = null;
    private Context mContext = null;
    View ctnActionbar;
    /**
     * Buttons still to be pressed; when it reaches zero the typed answer is checked.
     */
    private int mRemainChar = 0;
    /**
     * False while the board shows the answer (showQuestion with isDoing false); letter taps are
     * then ignored.
     */
    private boolean mIsDoing = false;
    ProgressBar progressBar;
    List<WordModel> listWordReview = new ArrayList<>();
    List<WordModel> listBaseWord = new ArrayList<>();
    /**
     * Undo stack of freely chosen buttons in tap order; clickPreviousState pops from the end.
     */
    List<View> listSelectedView = new ArrayList<>();
    int currentIndex = 0;
    WordModel currentWord;
    /**
     * Progress offset supplied by the caller; it rises by one for each word passed, except the
     * last.
     */
    int numOfReviewed;
    /**
     * Ensures each board gets exactly one undo button, whichever row it ends up in.
     */
    boolean isAddButtonPrevious = false;
    /**
     * Wrong completions of the current word; reset when moving to the next word.
     */
    int countOfWrong = 0;
    Boolean isShowDefination = false;
    Boolean isDailyMission = false;
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            mainActivity.popBackStrack(-1);
        }
    };

    /**
     * The list is assigned by reference, so finishPractice later hands this same list object to
     * the result screen.
     */
    public static QuickTestCompleteWordFragment newsIntance(List<WordModel> list, int numOfReviewed, Boolean isShowDefination, Boolean isDailyMission) {
        QuickTestCompleteWordFragment fragment = new QuickTestCompleteWordFragment();
        fragment.listBaseWord = list;
        fragment.numOfReviewed = numOfReviewed;
        fragment.isShowDefination = isShowDefination;
        fragment.isDailyMission = isDailyMission;
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {

        super.onAttach(context);
        this.mainActivity = (HomeActivity) context;
        mContext = context;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        // Row width limit that populateViews wraps letter buttons against.
        maxWidth = displayMetrics.widthPixels - 20;//buffer
        imgWidtd = (int) (maxWidth * 0.5f);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isShowDefination)
            v = inflater.inflate(R.layout.fragment_test_complete_word_defination, container, false);
        else
            v = inflater.inflate(R.layout.fragment_test_complete_word, container, false);

        // With no qualifying word, the test is marked finished and the fragment pops itself before
        // initView runs, so no listener is ever set.
        getListData();
        if (listWordReview.size() > 0) {
            initView();
            initEvent();
            initData();

        } else {
            ShareUtils.saveFinishedQuickTest(mainActivity, true);
            mainActivity.popBackStrack(-1);
            Util.showShortToast(mainActivity, "No word suitable to take quick test now!");
        }

        // Removing before adding keeps the callback registered once even if the view is created
        // again.
        mainActivity.removeBackPressCallback(backPressCallback);
        mainActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void getListData() {
        listWordReview.clear();
        for (WordModel word : listBaseWord) {
            // Only words with a counter of 2 or more qualify; they keep the order of listBaseWord.
            if (word.getIsImportant() >= 2) {
                listWordReview.add(word);
            }
        }

    }

    public void initData() {
        // word and currentWord are the same object: word drives the board and speech, currentWord
        // the database updates.
        currentWord = listWordReview.get(currentIndex);
        progressBar.setProgress(numOfReviewed);
        this.word = listWordReview.get(currentIndex);
        // Level 4 matches no case in showQuestion's switch, so each new word starts without guided
        // letters.
        hintLevel = 4;
        hintCount = 0;
        if (isShowDefination)
            tvMean.setText(word.getShortMean());
        else
            tvMean.setText(word.getMeanCorrect());
        showQuestion(mPosition, true);
    }

    public void initEvent() {
        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.speak(word, mainActivity.getApplicationContext());
            }
        });
        btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPreviousState();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches rebuild a typing board and discard what was typed; in typing mode
                // the button first drops hintLevel to 0, so the new board guides every letter.
                if (!mIsDoing) {
                    showQuestion(mPosition, true);
                } else {
                    hintLevel = 0;
                    showQuestion(mPosition, true);
                }
            }
        });
        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revealing a letter costs the word its credit: the first time per word it marks
                // the word unknown and clears the first-correct flag that onCorrect checks.
                if (currentWord.getFirstCorrect()) {
                    updateTestTem(currentWord.getId(), false);
                    currentWord.setFirstCorrect(false);
                }
                clickAnswer();
            }
        });
        imgSpeakNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.speak(word, mainActivity);
                // Listening to the word costs the first-correct credit in the same way.
                if (currentWord.getFirstCorrect()) {
                    updateTestTem(currentWord.getId(), false);
                    currentWord.setFirstCorrect(false);
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        ((TextView) v.findViewById(R.id.tvTitle)).setText("LEARN WORD");
        tvBrief = (TextView) v.findViewById(R.id.tvBrief);
        tvReview = (TextView) v.findViewById(R.id.tvReview);
        tvphonatic = (TextView) v.findViewById(R.id.tvPhonatic);
        llAnswer = (LinearLayout) v.findViewById(R.id.llAnswer);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // The maximum is the full list size, not the number of qualifying words, and progress
        // starts from numOfReviewed.
        progressBar.setMax(listBaseWord.size());
        progressBar.setProgress(numOfReviewed);

        imgSpeak.setVisibility(View.GONE);
    }


    private void showQuestion(final int position, final boolean isDoing) {
        this.mIsDoing = isDoing;
        WordModel quiz = null;
        try {
            quiz = word;
        } catch (Exception e) {
            e.printStackTrace();
            quiz = null;
        }
        // Without a current word the board is left as it is.
        if (quiz == null) {
            return;
        }
        mCurrentQuiz = quiz;
        this.mPosition = position;

        // A typing board starts with an empty answer; a review board shows the phonetic and the
        // whole word in uppercase.
        if (isDoing) {
            tvReview.setText("");
        } else {
            tvphonatic.setText(quiz.getPhonetic());
            tvReview.setText(quiz.getWord().toUpperCase(Locale.getDefault()));
        }
        setTextViewLine();
        tvBrief.setText(quiz.getShortMean());

        List<String> alphabetList = new ArrayList<String>();
        String stringWord = quiz.getWord();
        // One uppercase button per character of the trimmed word; a repeated letter gets a button
        // for each occurrence.
        for (int i = 0; i < stringWord.trim().length(); i++) {
            alphabetList.add(("" + stringWord.charAt(i)).toUpperCase(Locale.getDefault()));
        }

        mRemainChar = alphabetList.size();
        listSelection = new ArrayList<View>();
        // The undo list holds only buttons of the board being built.
        listSelectedView.clear();

        // hint level 0 guides every letter, 1 and 2 only part of them, any other level none
        this.hintCount = 0;
        // For a 5-letter word, level 2 guides round(2.0)=2 letters, level 1 round(3.0)=3, and
        // level 0 all 5.
        switch (hintLevel) {
            case 2:
                this.hintCount = Math.round(alphabetList.size() * 0.4f);
                break;
            case 1:
                this.hintCount = Math.round(alphabetList.size() * 0.6f);
                break;
            case 0:
                this.hintCount = alphabetList.size();
                break;
        }
        // A review board never guides, since its letter taps are ignored anyway.
        if (!isDoing) {
            hintCount = 0;
        }
        for (int i = 0; i < alphabetList.size(); i++) {
            Button btn = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            // Guidance always starts at position 0, so the first letter's button is the green one.
            if (i == 0 && hintCount > 0) {
                btn.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btn.setBackgroundResource(R.drawable.lettle_blue);
            }
            // The tag records the letter's position before any shuffle; guidance and clickAnswer
            // rely on it.
            btn.setTag(Integer.valueOf(i));
            btn.setText(alphabetList.get(i));
            setOnClickListener(btn);
            listSelection.add(btn);
        }
        // Only typing boards are shuffled; a review board spells the word in order.
        if (isDoing)
            Collections.shuffle(listSelection);
        populateViews(llAnswer, listSelection, mContext);
    }

    private View setOnClickListener(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtonLetter(view);
            }
        });
        return btn;
    }

    /**
     * Appends decoy buttons. Each tag is the list size after adding, which is above every letter
     * position, so a decoy never matches hintIndex.
     */
    void addExtraLetter(int numberButton) {
        for (int i = 0; i < numberButton; i++) {
            Button btn = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            if (i == 0 && hintCount > 0) {
                btn.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btn.setBackgroundResource(R.drawable.lettle_blue);
            }

            String letter = "A";
            Boolean isRandom = true;
            while (isRandom) {
                // nextInt(24) + 65 gives letters 'A' through 'X'. The loop repeats until it finds
                // a letter the word does not contain, in either case.
                letter = (char) (new Random().nextInt(24) + 65) + "";
                if (!word.getWord().toUpperCase(Locale.getDefault()).contains(letter)) {
                    isRandom = false;
                }
            }
            btn.setText("" + letter);
            setOnClickListener(btn);
            listSelection.add(btn);
            btn.setTag(listSelection.size());
        }
    }

    public void clickButtonLetter(View view) {
        Button btn = (Button) view;
        int index = (Integer) view.getTag();

        if (!mIsDoing) {
            return;
        }
        // While guided, a tap on any other button is ignored, even one showing the same letter.
        if (hintCount > 0 && index != hintIndex) {
            return;
        }

        tvReview.setText(tvReview.getText().toString() + btn.getText());
        setTextViewLine();
        view.setBackgroundResource(R.drawable.lettle_grey);
        view.setEnabled(false);
        mRemainChar--;
        // Guided taps use up hintCount and stay off the undo stack, so undo can only remove freely
        // chosen letters.
        if (hintCount > 0) {
            hintCount--;
        } else {
            listSelectedView.add(view);
        }


        // The answer is checked only once every button has been pressed; the comparison is trimmed
        // and case-insensitive, which matches the uppercase button text.
        if (mRemainChar == 0) {
            String answerSelect = tvReview.getText().toString().trim();
            if (mCurrentQuiz.getWord().trim().equalsIgnoreCase(answerSelect)) {
                onCorrect();
            } else {
                onWrong();

            }
        } else if (hintCount > 0) {
            hintIndex++;
            for (View itemView : listSelection) {
                if (hintIndex == (Integer) itemView.getTag()) {
                    itemView.setBackgroundResource(R.drawable.lettle_green);
                    break;
                }
            }
        }
    }


    void onWrong() {

        countOfWrong++;

        Util.showShortToast(mContext, mainActivity.getString(R.string.wq_wrong_msg));
        // Rebuilds a freshly shuffled board with the typed letters cleared and the same hintLevel.
        showQuestion(mPosition, true);
        // Once the count passes the limit, each further wrong answer marks the word unknown again.
        if (countOfWrong > UrlHelper.TEST_MAX_TIME_OF_WRONG) {
            currentWord.setFirstCorrect(false);
            updateTestTem(currentWord.getId(), false);
        }

    }


    void onCorrect() {
        // Credit is given only within the wrong-answer limit and while the first-correct flag is
        // set; the answer and listen buttons and excess wrong answers clear that flag.
        if (countOfWrong <= UrlHelper.TEST_MAX_TIME_OF_WRONG && mCurrentQuiz.getFirstCorrect()) {
            updateTestTem(currentWord.getId(), true);
        }
        listSelectedView.clear();
        // On the last word finishPractice runs without raising numOfReviewed.
        if (currentIndex < listWordReview.size() - 1) {
            numOfReviewed++;
            currentIndex++;
            countOfWrong = 0;
            initData();
        } else {
            finishPractice();

        }
    }

    void updateTestTem(int id, Boolean isCorrect) {
        if (isCorrect) {
            // A correct answer on a KNOW word whose counter plus one reaches the threshold turns
            // it TESTED with the counter at 0; any other correct answer keeps the status and
            // raises the counter by one. Status and counter come from currentWord; id only selects
            // the row.
            if (currentWord.getStatus() == UrlHelper.STATUS_KNOW && currentWord.getIsImportant() + 1 >= UrlHelper.QUICK_TEST_NUM_TO_CHANGE_STATUS) {
                mainActivity.getMyDbHelper().getWordHelper().updateStatus(id, UrlHelper.STATUS_TESTED, 0);
            } else {
                mainActivity.getMyDbHelper().getWordHelper().updateStatus(id, currentWord.getStatus(), currentWord.getIsImportant() + 1);
            }

        } else {
            // A miss resets the word to unknown with counter 0, below the 2 that getListData
            // requires.
            mainActivity.getMyDbHelper().getWordHelper().updateStatus(id, UrlHelper.STATUS_UN_KNOW, 0);
        }
    }


    void finishPractice() {
        ShareUtils.saveFinishedQuickTest(mainActivity, true);
        // A daily mission returns to the previous screen without the log or the result screen.
        if (!isDailyMission) {
            HomeActivity.sendFirebaseLog(LogAction.FINISH_QUICK_TEST3, "");
            mainActivity.showFullAds();
            mainActivity.replaceFragment(QuickTestResultFragment.newsIntance(listBaseWord), true);
        } else {
            mainActivity.showFullAds();
            mainActivity.popBackStrack(-1);
        }


    }


    // The function to dynamically fill the Linear Layout with child linear
// layouts and all of the views provided in the list of views. You need to also send
// the parentLayout as the Linear Layout that exists in your activity's view and you should send
// the context of the activity so that we can use it to create the new views.
    private void populateViews(LinearLayout parentLayout, List<View> views, Context context) {
        // Reset so that the new board gets its own undo button.
        isAddButtonPrevious = false;
        parentLayout.removeAllViews();
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        // Define the child layout that is to be added on subsequent lines
        LinearLayout childLayout;
        // Define the local, temporary layout that is used for prelayout checks
        LinearLayout prelayout;
        // Used to keep track of the width of the current line.
        int currentWidth;
        // Define the spacing of our views
        int margin = 10;

        // Create the first child layout to test cumulative width.
        childLayout = new LinearLayout(context);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);


        currentWidth = 0;
        // Each button is wrapped in its own prelayout, so a whole cell moves to the next row.
        for (int i = 0; i < views.size(); i++) {
            prelayout = new LinearLayout(context);
            prelayout.setOrientation(LinearLayout.HORIZONTAL);
            prelayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            prelayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measure our item so that we can determine its net effect on
            // the size of our LinearLayouts
            views.get(i).measure(0, 0);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
            lp.setMargins(5, 10, 5, 0);
            // Android throws IllegalStateException when a view that already has a parent is added
            // to another ViewGroup, so the button is detached first.
            ViewGroup parentLayout1 = (ViewGroup) views.get(i).getParent();
            if (parentLayout1 != null) {
                parentLayout1.removeView(views.get(i));
            }

            prelayout.addView(views.get(i), lp);
            prelayout.measure(0, 0);
            // The 10 matches the 5 left and 5 right margins set on each button.
            currentWidth += views.get(i).getMeasuredWidth() + margin; // THIS IS IMPORTANT!

            // Check to see if the the net effect of the views being added horizontally exceeds
            // the total space that we have available. If it does, then we start a new
            // horizontal layout and reset the width tracker to the width of the item
            // that opens the new line.

            if (currentWidth >= maxWidth - Util.convertDpToPixel(50, mainActivity)) {
                // Closing the first row places the undo button at its end; later rows get none.
                if (!isAddButtonPrevious) {
                    Log.e("addbutton", "chua add roi 1");
                    addImageButtonPrevious(childLayout);
                } else {
                    Log.e("addbutton", "da add roi 1");
                }
                parentLayout.addView(childLayout);
                // One line of items is filled, so start a new line
                // holding the current prelayout.
                childLayout = new LinearLayout(context);
                childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                childLayout.addView(prelayout, new LinearLayout.LayoutParams(prelayout.getMeasuredWidth(), prelayout.getMeasuredHeight()));
                currentWidth = prelayout.getMeasuredWidth();
            } else {
                childLayout.addView(prelayout);
            }
        }
        // A board that fits on one row gets the undo button at its end.
        if (!isAddButtonPrevious) {
            addImageButtonPrevious(childLayout);
        } else {
            Log.e("addbutton", "da add roi 2");
        }

        parentLayout.addView(childLayout);
    }


    /**
     * Pops the last freely chosen button, enables it again and drops the last typed character.
     * With an empty stack nothing happens, so guided letters and review boards are unaffected.
     */
    public void clickPreviousState() {
        String beforeString = tvReview.getText().toString();

        if (listSelectedView.size() > 0) {
            listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
            listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
            listSelectedView.remove(listSelectedView.size() - 1);
            mRemainChar++;
            // A single typed character is cleared to an empty answer.
            if (beforeString.length() >= 2) {
                tvReview.setText(beforeString.subSequence(0, beforeString.length() - 1));
            } else {
                tvReview.setText("");
            }
            setTextViewLine();
        }


    }

    public void addImageButtonPrevious(LinearLayout childLayout) {
        ImageButton btn = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPreviousState();
            }
        });
        // A 40dp square, the same size as the letter buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
        lp.setMargins(5, 0, 5, 0);
        childLayout.addView(btn, lp);
        isAddButtonPrevious = true;
    }

    public void setTextViewLine() {
        // For "CAT" with "C" typed, 2 letters are missing, giving " _ _".
        int numberLineLess = word.getWord().trim().length() - tvReview.getText().toString().trim().length();
        String linedots = "";
        for (int i = 0; i < numberLineLess; i++) {
            linedots += " _";
        }
        tvLine.setText(linedots);
        // With nothing typed the answer view is hidden and the leading space trimmed; otherwise
        // the space separates the typed letters from the dashes.
        if (numberLineLess == word.getWord().trim().length()) {
            tvReview.setVisibility(View.GONE);
            tvLine.setText(linedots.trim());
        } else {
            tvReview.setVisibility(View.VISIBLE);
            tvLine.setText(linedots);
        }
    }

    public void clickAnswer() {


        int indexSelect = 0;
        int lengthSelect = tvReview.getText().toString().trim().length();
        String answerSelect = tvReview.getText().toString().trim();


        if (lengthSelect != 0) {
            Boolean isAllChar = true;
            // Finds the first position where the typed letter differs from the word, ignoring
            // case.
            for (int i = 0; i < lengthSelect; i++) {
                if (!(answerSelect.charAt(i) + "").equalsIgnoreCase(word.getWord().charAt(i) + "")) {
                    isAllChar = false;
                    indexSelect = i;
                    break;
                }
            }
            // For "CAT" typed as "CT", the mismatch is at 1, so one undo leaves "C" and the loop
            // below presses an 'A'. Guided letters are always correct and in order, so a mismatch
            // lies among undoable letters.
            if (!isAllChar) {
                for (int i = 0; i < lengthSelect - indexSelect; i++) {
                    clickPreviousState();
                }
            } else {
                // every typed letter is right, so the next letter follows them
                indexSelect = lengthSelect;
            }

        } else {
            indexSelect = 0;
        }

        // The first unused button whose text matches the next correct letter, the guided one while
        // letters are guided, is pressed. clickButtonLetter then applies the usual hint and
        // completion rules.
        for (int i = 0; i < listSelection.size(); i++) {
            Button btn = (Button) listSelection.get(i);
            String valueIndexExist = word.getWord().trim().charAt(indexSelect) + "";
            String valueIndexExistUpdate = btn.getText().toString().trim();
            // The tag check restricts the match to the guided button while guidance lasts; a
            // disabled button has already been used.
            if (valueIndexExist.equalsIgnoreCase(valueIndexExistUpdate) && btn.isEnabled() && (hintCount == 0 || (Integer) btn.getTag() == hintIndex)) {

                clickButtonLetter(listSelection.get(i));

                break;
            }
        }


    }


}
