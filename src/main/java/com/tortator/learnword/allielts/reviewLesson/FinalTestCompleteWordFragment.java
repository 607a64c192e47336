/*
 * Runs a spelling test over a list of words: for each word it shows a meaning and a set of
 * shuffled letter buttons, and the learner taps letters to rebuild the word. initData loads the
 * word at currentIndex and calls showQuestion, which builds one button per letter plus random
 * distractors; populateViews then wraps the buttons into centred rows with an undo button.
 * clickButtonLetter appends each tapped letter to tvReview, and once as many letters as the word
 * has are used it compares them and calls onCorrect or onWrong. onCorrect and updateUnPassWord
 * record the result through ShareUtils and the activity's database helpers, then move on to the
 * next word or close the screen after the last one. The handlers share mutable state (word,
 * mCurrentQuiz, listSelection, listSelectedView, mRemainChar, hintCount, hintIndex), so a question
 * must be built by showQuestion before any letter, undo or answer click is handled.
 */
package com.tortator.learnword.allielts.reviewLesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FinalTestCompleteWordFragment extends Fragment {

    public HomeActivity mainActivity;
    private SharedPreferences mPref = null;

    /**
     * Passed to showQuestion on every rebuild; the shown code never changes it from 0.
     */
    private int mPosition = 0;

    private WordModel word = null;
    View v;
    private int maxWidth = 0;
    private int imgWidtd = 0;
    /**
     * Selects how many letters are hinted in showQuestion: 0 hints every letter, 1 about 60%, 2
     * about 40%, anything else none; initData resets it to 4 for each word.
     */
    private int hintLevel = 0;
    /**
     * Number of hinted taps still to make in order; while it is above zero only the button whose
     * tag equals hintIndex accepts a tap.
     */
    private int hintCount = 0;
    private int hintIndex = 0;
    private WordModel mCurrentQuiz = null;
    /**
     * Every letter button of the current question, word letters first and distractors after,
     * shuffled while a question is being answered.
     */
    private List<View> listSelection = null;
    private Context mContext = null;
    /**
     * Taps left before the typed answer is checked; starts at the word length and rises again when
     * a tap is undone.
     */
    private int mRemainChar = 0;
    private boolean mIsDoing = false;

    ImageView imgSpeak;
    ImageButton btnListen;
    AppCompatButton btnStart, btnNext;
    TextView tvTitLe, tvMean,tvphonatic, tvBrief, tvReview, tvLine;
    ImageButton imgAnswer;
    ImageView imgBack, imgView, imgSpeakNew;
    View ctnActionbar;
    ProgressBar progressBar;
    int currentIndex = 0;
    int numOftestedWord;
    LinearLayout llAnswer;

    private LayoutInflater inflater;
    /**
     * Non-hinted taps in the order made, used as the undo stack by clickPreviousState; hinted taps
     * are never pushed, so they cannot be undone.
     */
    List<View> listSelectedView = new ArrayList<>();
    /**
     * Set once the undo button has been placed in a row, so populateViews adds it to at most one
     * row per layout pass.
     */
    boolean isAddButtonPrevious = false;
    int countOfWrong =0;
    Boolean isShowDefination = true;
    /**
     * The list is held by reference and the index starts at the first word; isShowDef picks both
     * the layout and which meaning text is shown.
     */
    public FinalTestCompleteWordFragment(List<WordModel> listLearn, Boolean isShowDef){
        this.listLearn=listLearn;
        currentIndex = 0;
        this.isShowDefination = isShowDef;
    }
    List<WordModel> listLearn;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the hosting activity to be a HomeActivity; the activity supplies
        // navigation, ads, speech and the database helpers.
        mainActivity = (HomeActivity) activity;
        mContext = activity;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Usable row width for the letter buttons: screen width in pixels less 20, e.g. 1080 gives
        // 1060, which populateViews further reduces by 50dp.
        maxWidth = mainActivity.getResources().getDisplayMetrics().widthPixels -20;
        imgWidtd = (int)(maxWidth * 0.5F);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView so the activity no longer routes back
        // presses to a detached fragment.
        mainActivity.removeBackPressCallback( backPressCallback);
    }

    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            mainActivity.popBackStrack(-1);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The definition layout and the plain layout must both contain every id looked up in
        // initView.
        if(isShowDefination) {
            v = inflater.inflate(R.layout.fragment_test_complete_word_defination, container, false);
        }else{
            v = inflater.inflate(R.layout.fragment_test_complete_word, container, false);
        }
        // Read once here; the progress bar's maximum and offset are based on this count from when
        // the screen opened, not on later saves.
        numOftestedWord = ShareUtils.getNumOfTestedWord(mainActivity);
        initView();
        initEvent();
        initData();
        mainActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    /**
     * Loads the word at currentIndex and starts its question; progress shows earlier tested words
     * plus words already done here, e.g. 5 tested and index 2 gives 7.
     */
    public void initData() {
        progressBar.setProgress(currentIndex+ numOftestedWord);
        word = listLearn.get(currentIndex);
        // Any value outside 0 to 2 gives no hints, so each new word starts unhinted until the
        // start button is pressed.
        hintLevel = 4;
        hintCount = 0;
        if(isShowDefination) {
            tvMean.setText(word.getShortMean());
        }
        else {
            tvMean.setText(word.getMeanCorrect());
        }

        showQuestion(mPosition, true);
    }

    public void initEvent() {
        imgSpeak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, mainActivity.getApplicationContext());
            }
        });
        btnListen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPreviousState();
            }
        });
        // When a question is in progress the start button switches to full hinting and rebuilds
        // the question, so every letter must then be tapped in order with the next one marked
        // green.
        btnStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {

            }
        });
        // Asking for the answer first records the word as failed, then reveals the next correct
        // letter.
        imgAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUnPassWord();
                clickAnswer();
            }
        });
        // Hearing the word also counts as a failure for it.
        imgSpeakNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, mainActivity);
                updateUnPassWord();
            }
        });

        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.popBackStrack(-1);
            }
        });
    }

    public void initView() {
        ctnActionbar = v.findViewById(R.id.ctnActionbar);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        btnListen = v.findViewById(R.id.btnListen);
        btnStart = v.findViewById(R.id.btnStart);
        btnNext = v.findViewById(R.id.btnNext);
        imgBack = v.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvMean = v.findViewById(R.id.tvMean);
        imgSpeakNew =v.findViewById(R.id.imgSpeakNew);
        imgAnswer = v.findViewById(R.id.imgAnswer);
        tvLine = v.findViewById(R.id.tvLine);

        tvTitLe = v.findViewById(R.id.tvTitle);
        tvTitLe.setText("LEARN WORD");
        tvBrief = v.findViewById(R.id.tvBrief);
        tvReview = v.findViewById(R.id.tvReview);
        tvphonatic = v.findViewById(R.id.tvPhonatic);
        llAnswer = v.findViewById(R.id.llAnswer);
        progressBar = v.findViewById(R.id.progressBar);
        // Maximum covers words tested before this screen opened plus every word in this list.
        progressBar.setMax(listLearn.size()+numOftestedWord);
        progressBar.setProgress(currentIndex+ numOftestedWord);

        imgSpeak.setVisibility(View.GONE);
    }

    /**
     * @param pos position of question
     * @param act action, true if begin quiz, false if show solution
     */
    private void showQuestion(int pos, boolean act) {


        mIsDoing = act;
        WordModel w = null;
        try {
            w = word;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (w == null) {
            return;
        }
        mCurrentQuiz = w;
        mPosition = pos;
        if (mIsDoing) {
            // Clearing the typed text is what setTextViewLine and the final comparison count from,
            // so each rebuild starts the answer from nothing.
            tvReview.setText("");
        } else {
            tvphonatic.setText(w.getPhonetic());
            tvReview.setText(w.getWord().toUpperCase(Locale.getDefault()));
        }

        setTextViewLine();
        tvBrief.setText(w.getShortMean());
        List<String> letters = new ArrayList<>();
        String front = w.getWord();
        // Each character becomes an upper-case single-letter string, e.g. "cat" gives C, A, T, and
        // its index becomes the button tag that hint order follows.
        for (int i = 0; i < front.trim().length(); i++) {
            letters.add("" + front.charAt(i));
            letters.set(letters.size() - 1, letters.get(letters.size() - 1).toUpperCase(Locale.getDefault()));
        }
        mRemainChar = letters.size();
        listSelection = new ArrayList<>();
        listSelectedView.clear();


        // Hint counts round to the nearest letter, e.g. a 5-letter word gets round(3.0)=3 hints at
        // level 1 and round(2.0)=2 at level 2.
        switch (hintLevel) {
            case 0:
                hintCount = letters.size();
                break;
            case 1:
                hintCount = Math.round(letters.size() * 0.6F);
                break;
            case 2:
                hintCount = Math.round(letters.size() * 0.4F);
                break;
            default:
                hintCount = 0;
                break;
        }

        if (!mIsDoing)
            hintCount = 0;
        for (int i = 0; i < letters.size(); i++) {

            Button but = (Button) inflater.inflate(R.layout.item_btn_hint, null);
                // Only the first word letter (tag 0) starts green, marking where hinted tapping
                // begins.
                if (i == 0 && hintCount > 0) {
                    but.setBackgroundResource(R.drawable.lettle_green);
                    hintIndex = 0;
                }
                else
                    but.setBackgroundResource(R.drawable.lettle_blue);

            but.setTag(i);

            but.setText(letters.get(i));
            setOnClickListener(but);
            listSelection.add(but);
        }

        // Distractors are appended after the word letters, so they take tags above the word's
        // length and never match a hint index.
        addExtraLetter(UrlHelper.TEST_COMPLETED_EXTRA_LETTER);
        if (mIsDoing)
            Collections.shuffle(listSelection);
        populateViews(llAnswer, listSelection, mContext);
    }

    /**
     * Builds a dialog whose OK button and cancel both leave the screen through the activity's back
     * handling.
     */
    void showEmptyListAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.wq_alert);
        builder.setTitle(R.string.wq_empty_list_msg);
        builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainActivity.onBackPressed();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                mainActivity.onBackPressed();
            }
        });
        builder.show();
    }

    private View setOnClickListener(final View but) {
        but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                clickButtonLetter(view);
            }
        });
        return but;
    }

    void addExtraLetter(int count) {
        for (int i = 0; i < count; i++) {
            Button but = (Button) inflater.inflate(R.layout.item_btn_hint, null);

            if (i == 0 && hintCount > 0) {
                but.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else
                but.setBackgroundResource(R.drawable.lettle_blue);

            // pick a random distractor letter that is not in the word
            Boolean looping = true;
            char c = 'A';
            while (looping) {
                // nextInt(24) + 'A' yields 'A' through 'X'; the draw repeats until the letter does
                // not occur in the word, in either case, so a distractor never spells part of the
                // answer.
                c = (char) (new Random().nextInt(24) + 'A');
                String text = c + "";

                if (!word.getWord().toUpperCase(Locale.getDefault()).contains(text)) {
                    looping = false;
                }
            }
            but.setText(c + "");
            setOnClickListener(but);
            listSelection.add(but);
            // Tag is set after adding, so for a 3-letter word the distractors get tags 4, 5, and
            // so on.
            but.setTag(listSelection.size());

        }
    }


    /**
     * Handles one letter tap: ignored when not answering, or when hints are active and the tap is
     * not the letter at hintIndex.
     */
    public void clickButtonLetter(View v) {
        Button b = (Button) v;
        final int pos = (int) v.getTag();

        if (!mIsDoing)
            return;

        if (hintCount > 0 && pos != hintIndex)
            return;

        // Appends the letter to the typed answer, then greys and disables the button so the same
        // button cannot be used twice.
        tvReview.setText(tvReview.getText().toString() + b.getText());
        setTextViewLine();
        v.setBackgroundResource(R.drawable.lettle_grey);
        v.setEnabled(false);

        mRemainChar--;

        if (hintCount > 0) {
            hintCount--;
        }
        else
        {
            listSelectedView.add(v);

        }

        // The answer is checked only when as many taps as letters have been made; distractor taps
        // count too, which makes the result wrong.
        if (mRemainChar == 0) {
            if (mCurrentQuiz.getWord().trim().equalsIgnoreCase(tvReview.getText().toString().trim())) {
                onCorrect();

            }
            else {
                onWrong();
            }
        }
        else
        {
            // Moves the hint to the next letter position and marks the button with that tag green;
            // the return stops the search at the first match.
            if (hintCount > 0) {
                hintIndex++;
                for(View btn : listSelection)
                {
                    if(hintIndex == (int)btn.getTag())
                    {
                        btn.setBackgroundResource(R.drawable.lettle_green);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Records a failure only the first time for this word: the first-correct flag is cleared, so
     * repeated calls do not raise the tested count again.
     */
    void updateUnPassWord()
    {
        if (mCurrentQuiz.getFirstCorrect() ) {
            int tempNum = ShareUtils.getNumOfTestedWord(mainActivity);
            ShareUtils.saveNumOfTestedWord(mainActivity, tempNum+1);
            mCurrentQuiz.setFirstCorrect(false);
            mainActivity.getMyDbHelper().getListReviewHelper().updateWhenTestFail( "" + mCurrentQuiz.getId());
            Log.e("update word",   "__unpass tested"+tempNum   + mCurrentQuiz.getWord());
        }
    }

    void onWrong()
    {
        countOfWrong++;
        Util.showShortToast(mContext, mainActivity.getString(R.string.wq_wrong_msg));
        // The same word is rebuilt with the current hint level and the typed letters cleared.
        showQuestion(mPosition, true);

        // Once wrong attempts exceed the limit the word is marked failed; updateUnPassWord's flag
        // keeps later wrong attempts from counting again.
        if(countOfWrong > UrlHelper.TEST_MAX_TIME_OF_WRONG) {
            updateUnPassWord();
        }


    }

    void onCorrect() {
        // A word counts as passed only if it was solved within the allowed wrong attempts and no
        // earlier failure cleared its first-correct flag; it is then removed from the test list
        // and marked learned.
        if(countOfWrong <= UrlHelper.TEST_MAX_TIME_OF_WRONG) {
            if (mCurrentQuiz.getFirstCorrect()) {
                int tempNum = ShareUtils.getNumOfTestedWord(mainActivity);
                ShareUtils.saveNumOfTestedWord(mainActivity, tempNum + 1);
                mainActivity.getMyDbHelper().getListReviewHelper().deleteTest(mCurrentQuiz.getId());
                mainActivity.getMyDbHelper().getWordHelper().updateStatus(mCurrentQuiz.getId(), UrlHelper.STATUS_LEARNED);
                Log.e("update word", "__passed- tested" + tempNum + mCurrentQuiz.getWord());
            }
        }
        listSelectedView.clear();
        // Advances to the next word with a fresh wrong count; after the last word the finished
        // flag is saved, a full-screen ad is requested and the screen is popped.
        if (currentIndex < listLearn.size() - 1)
        {
            currentIndex++;
            countOfWrong =0;
            initData();
        } else {
            Log.e("update word", "__passed- FInished Test" + ShareUtils.getNumOfTestedWord(mainActivity) );
            ShareUtils.saveFinishTest(mainActivity, true);
            mainActivity.showFullAds();
            mainActivity.popBackStrack(-1);
        }
    }

    /**
     * Wraps the buttons into horizontal rows: each item adds its measured width plus 10 for its
     * margins, and a row is closed once the total reaches maxWidth less 50dp.
     */
    private void populateViews(LinearLayout ll,List<View> views, Context context) {
        isAddButtonPrevious = false;
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llLine=new LinearLayout(context);
        llLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        llLine.setGravity(Gravity.CENTER_HORIZONTAL);
        llLine.setOrientation(LinearLayout.HORIZONTAL);

        int       currentWidth = 0;
            for (int i = 0; i < views.size(); i++) {
                final LinearLayout itemLayout =new LinearLayout(context);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                itemLayout.setLayoutParams(new AbsListView.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
                views.get(i).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity,40), Util.convertTodp(mainActivity,40));
                params.setMargins(5,10,5 ,0);

                // A view that still has a parent cannot be added to another layout, so it is
                // detached first.
                ViewGroup parent = (ViewGroup) views.get(i).getParent();
                if(parent != null)
                    parent.removeView(views.get(i));
                itemLayout.addView(views.get(i), params);

                itemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int itemWidth= views.get(i).getMeasuredWidth()+10;
                currentWidth = currentWidth + itemWidth;
                // line is full: close it and start a new one with this item
                if (currentWidth >= maxWidth - Util.convertDpToPixel(50, mainActivity)) {
                    // The undo button goes on the first row that fills up; the 50dp kept free in
                    // the width check leaves room for it.
                    if (!isAddButtonPrevious)
                    {
                        Log.e("addbutton", "chua add roi 1");
                        addImageButtonPrevious(llLine);
                    }
                    else {
                        Log.e("addbutton", "da add roi 1");
                    }

                    ll.addView(llLine);
                    // The item that overflowed opens the new row, so its width starts the new
                    // running total.
                    currentWidth = itemLayout.getMeasuredWidth();
                    llLine = new LinearLayout(context);
                    llLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    llLine.setOrientation(LinearLayout.HORIZONTAL);
                    llLine.setGravity(Gravity.CENTER_HORIZONTAL);
                    llLine.addView(itemLayout, new LinearLayout.LayoutParams(itemLayout.getMeasuredWidth(), itemLayout.getMeasuredHeight()));
                } else {
                    llLine.addView(itemLayout);
                }
            }
            // When all buttons fit on one row the undo button is added to that row here.
            if(!isAddButtonPrevious)
                addImageButtonPrevious(llLine);
            else{
                Log.e("addbutton","da add roi 2");
            }
            ll.addView(llLine);

    }

    /**
     * Undoes the most recent non-hinted tap: re-enables its button, restores one remaining tap and
     * drops the last typed character.
     */
    public void clickPreviousState()
    {
        String text = tvReview.getText().toString();
        if(listSelectedView.size() > 0)
        {
            listSelectedView.get(listSelectedView.size()-1).setBackgroundResource(R.drawable.lettle_blue);
            listSelectedView.get(listSelectedView.size()-1).setEnabled(true);

            listSelectedView.remove(listSelectedView.size()-1);
            mRemainChar++;
            if(text.length() >=2) {
                text = text.subSequence(0, text.length() - 1).toString();
                tvReview.setText(text);
            }
            else
                tvReview.setText("");
            setTextViewLine();
        }

    }
    public void addImageButtonPrevious(LinearLayout llLine)
    {

        ImageButton button = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPreviousState();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity,40), Util.convertTodp(mainActivity,40));
        params.setMargins(5,0,5 ,0);
        llLine.addView( button, params);
        isAddButtonPrevious = true;
    }

    /**
     * Shows one underscore per letter still to type, e.g. "CAT" with "C" typed gives " _ _"; with
     * nothing typed tvReview is hidden and the line is trimmed to "_ _ _".
     */
    public void setTextViewLine()
    {
        int remaining = word.getWord().trim().length() - tvReview.getText().toString().trim().length();
        String line = "";
        for(int i=0; i<remaining; i++)
        {
            line +=" _";
        }
        tvLine.setText(line);
        if (remaining == word.getWord().trim().length())
        {
            tvReview.setVisibility(View.GONE);
            tvLine.setText(line.trim());
        }
        else {
            tvReview.setVisibility(View.VISIBLE);
            tvLine.setText(line);
        }
}

    /**
     * Reveals the next letter: counts how many leading typed letters match the word, undoes the
     * taps after the first mismatch, then taps a button showing the word's letter at that
     * position.
     */
    public void clickAnswer() {
        String currentInput = tvReview.getText().toString().trim();
        int countCorrect =0;
        if(currentInput.length() != 0)
        {
            // Despite its name this flag becomes false on the first mismatch, and false is what
            // triggers the undo below.
            boolean needFix = true;
            for (int i = 0; i < currentInput.length(); i++) {
                String letter1 = "" +tvReview.getText().toString().trim().charAt(i);
                String letter2 = "" + word.getWord().charAt(i);
                if (letter1.equalsIgnoreCase(letter2)) {
                    countCorrect++;
                }
                else
                {
                    needFix = false;
                    break;
                }
            }
            if (!needFix) {
                // Example: word "CAT" typed as "CX" gives countCorrect 1 and fixLength 1, so one
                // undo leaves "C" and the loop below then taps an "A" button.
                int fixLength = currentInput.length() - countCorrect;
                for (int i = 0; i < fixLength; i++) {
                    clickPreviousState();
                }
            }
        }
        // The first button whose text matches is taken, and clickButtonLetter still applies its
        // own checks, including hint order.
        for(int i=0;i<listSelection.size();i++){
            Button btn = (Button) listSelection.get(i);
            String letter1 = "" + word.getWord().trim().charAt(countCorrect);
            String letter2 = "" + btn.getText().toString().trim();
            if (letter1.equalsIgnoreCase(letter2)) {
                clickButtonLetter(listSelection.get(i));
                break;
            }

        }
    }
}
