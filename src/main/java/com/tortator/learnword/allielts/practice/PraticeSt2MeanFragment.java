/*
 * Runs a spelling drill over a list of words: the screen shows a word's meaning and a shuffled
 * board of letter buttons, and the learner taps letters to rebuild the word. onCreateView inflates
 * one of two layouts, finds the views, wires the listeners and calls initData, which loads
 * listLearn[currentIndex] and calls showQuestion to build the board; populateViews then wraps the
 * buttons into rows. Taps go through clickButtonLetter, which appends letters and enforces hinted
 * order. Once every letter is placed, it checks the answer and either repeats the board, raises
 * the hint level or moves to the next word. clickPreviousState and clickAnswer share the undo
 * stack and board state to remove letters or to enter the next correct one.
 */
package com.tortator.learnword.allielts.practice;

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
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PraticeSt2MeanFragment extends Fragment {


    public HomeActivity mainActivity;
    View ctnActionbar;
    ImageView imgSpeak, imgView, imgBack, imgSpeakNew;
    ImageButton btnListen, imgAnswer;
    TextView tvMean, tvTitLe, tvBrief, tvReview, tvLine, tvphonatic;
    AppCompatButton btnStart, btnNext;
    LinearLayout llAnswer;
    ProgressBar progressBar;
    View v;
    List<WordModel> listLearn;
    private LayoutInflater inflater;
    private SharedPreferences mPref = null;
    private int mPosition = 0;
    private WordModel word = null;
    /**
     * hintLevel picks how many leading letters are revealed: 0 reveals all, 1 about 60%, 2 about
     * 40%, and 3 or more none. hintCount is how many revealed letters are still to be tapped, and
     * hintIndex is the word position of the next one. initData starts every word at 4, so a first
     * correct answer moves straight on to the next word.
     */
    private int maxWidth = 0, imgWidtd = 0, hintLevel = 0, hintCount = 0, hintIndex = 0;
    private WordModel mCurrentQuiz = null;
    private List<View> listSelection = null;
    private Context mContext = null;
    /**
     * Letters still to place on the current board; when a tap brings this to 0 the answer is
     * checked.
     */
    private int mRemainChar = 0;
    private boolean mIsDoing = false;
    /**
     * Undo stack of the buttons the learner picked freely, in tap order; hinted taps are never
     * pushed, so undo cannot take back a revealed letter.
     */
    List<View> listSelectedView = new ArrayList<>();
    /**
     * Position in listLearn of the word being drilled; it is saved after each completed word so
     * the drill can resume there.
     */
    int currentIndex = 0;
    int  countCorrect = 0;
    boolean isAddButtonPrevious = false;
    Boolean isShowDefination;

    /**
     * isShowDefination chooses both the layout and which meaning text is shown; it is unboxed
     * later, so it must not be null.
     */
    public PraticeSt2MeanFragment(List<WordModel> listLearn,int currentIndex,Boolean isShowDefination){
        this.listLearn = listLearn;
        this.currentIndex = currentIndex;
        this.isShowDefination = isShowDefination;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (HomeActivity) context;
        mContext = context;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Row width budget for the letter board, in pixels: screen width minus 20.
        maxWidth = mainActivity.getResources().getDisplayMetrics().widthPixels - 20;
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
            v = inflater.inflate(R.layout.fragment_practice_st2_defination, container, false);
        else
            v = inflater.inflate(R.layout.fragment_practice_st2, container, false);
        // Reaching this screen records practice step 1 as finished.
        ShareUtils.saveFinishedPracticeStep1(mainActivity, true);
        // initView must run first because initEvent and initData use the views it looks up.
        initView();
        initEvent();
        initData();
        // The callback added here is removed again in onDetach.
        mainActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void initData() {
        progressBar.setProgress(currentIndex);
        word = listLearn.get(currentIndex);

        // Level 4 with hintCount 0 gives each new word a hint-free first board.
        hintLevel = 4;
        hintCount = 0;
        if(isShowDefination){
            tvMean.setText(word.getShortMean());
        }else
            tvMean.setText(word.getMeanCorrect());


        showQuestion(mPosition, true);
    }

    public void initEvent() {

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, mainActivity.getApplicationContext());
            }
        });
        btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button acts as undo of the last freely chosen letter.
                clickPreviousState();
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsDoing)
                    showQuestion(mPosition, true);
                else {
                    // While a board is active, Start restarts the word at level 0, where every
                    // letter is revealed in order. Correct answers then step through levels 1, 2
                    // and 3 before the word counts as done, so four boards in all.
                    hintLevel = 0;
                    showQuestion(mPosition, true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAnswer();
            }
        });
        imgSpeakNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, mainActivity);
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
        imgSpeak = v.findViewById(R.id.imgSpeak);
        btnListen = v.findViewById(R.id.btnListen);
        btnStart = v.findViewById(R.id.btnStart);
        btnNext = v.findViewById(R.id.btnNext);

        imgBack = v.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvMean = v.findViewById(R.id.tvMean);
        imgSpeakNew = v.findViewById(R.id.imgSpeakNew);
        imgAnswer = v.findViewById(R.id.imgAnswer);
        tvLine = v.findViewById(R.id.tvLine);
        ((TextView) v.findViewById(R.id.tvTitle)).setText("LEARN WORD");
        tvBrief = v.findViewById(R.id.tvBrief);
        tvReview = v.findViewById(R.id.tvReview);
        tvphonatic = v.findViewById(R.id.tvPhonatic);
        llAnswer = v.findViewById(R.id.llAnswer);

        progressBar = v.findViewById(R.id.progressBar);
        progressBar.setMax(8);
        progressBar.setProgress(0);

        imgSpeak.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh board for the current word: one button per letter, tagged with its position
     * in the word, with the first hinted letter green, shuffled when isDoing is true, then laid
     * out by populateViews. With isDoing false it instead shows the full word and phonetic, with
     * no hints and the letters in order.
     */
    private void showQuestion(int position, boolean isDoing) {
        mIsDoing = isDoing;
        WordModel w = null;
        try {
            w = word;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (w == null)
            return;
        // mCurrentQuiz is what clickButtonLetter compares the finished answer against.
        mCurrentQuiz = w;

        mPosition = position;

        if (isDoing)
            tvReview.setText("");
        else {
            tvphonatic.setText(w.getPhonetic());
            tvReview.setText(w.getWord().toUpperCase(Locale.getDefault()));
        }


        setTextViewLine();
        tvBrief.setText(w.getShortMean());

        List<String> listSelectionString = new ArrayList<String>();
        String qWord = w.getWord();

        // Each letter is upper-cased on its own for the button label; the final check ignores
        // case, so the stored word's case does not matter.
        for (int i = 0; i < qWord.trim().length(); i++)
            listSelectionString.add(("" + qWord.charAt(i)).toUpperCase(Locale.getDefault()));
        mRemainChar = listSelectionString.size();

        listSelection = new ArrayList<View>();
        // The undo list held the old board's buttons.
        listSelectedView.clear();
        // Lower hint levels reveal more letters in order
        switch (hintLevel) {
            case 0:
                hintCount = listSelectionString.size();
                break;
            case 1:
                // Example: a 5-letter word gives round(3.0) = 3 hinted letters here and round(2.0)
                // = 2 at level 2; a 3-letter word gives round(1.8) = 2 and round(1.2) = 1.
                hintCount = Math.round(listSelectionString.size() * 0.6f);
                break;
            case 2:
                hintCount = Math.round(listSelectionString.size() * 0.4f);
                break;
            default:
                hintCount = 0;
                break;
        }
        // Review mode never enforces hint order.
        if (!isDoing)
            hintCount = 0;

        for (int i = 0; i < listSelectionString.size(); i++) {
            Button tempSelection = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            // Only the first hinted letter starts green; clickButtonLetter colours each following
            // one after the previous is tapped. hintIndex is reset here because tags restart at 0
            // on every board.
            if (i == 0 && hintCount > 0) {
                tempSelection.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                tempSelection.setBackgroundResource(R.drawable.lettle_blue);
            }
            // The tag is the letter's index in the word and survives the shuffle; the hint order
            // check and the hint colouring rely on it.
            tempSelection.setTag(i);
            tempSelection.setText(listSelectionString.get(i));


            setOnClickListener(tempSelection);
            listSelection.add(tempSelection);
        }
        if (isDoing) {
            Collections.shuffle(listSelection);
        }

        populateViews(llAnswer, listSelection, mContext);
    }

    /**
     * Both the OK button and cancelling the dialog call the activity's back handling, so the
     * screen is left however the dialog is closed.
     */
    void showEmptyListAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.wq_alert);
        builder.setTitle(R.string.wq_empty_list_msg);
        builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface di, int arg1) {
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
        return;
    }

    /**
     * Routes a letter button's taps to clickButtonLetter and returns the same view.
     */
    private View setOnClickListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtonLetter(view);


            }
        });
        return v;
    }

    /**
     * Handles a letter tap and is also called by clickAnswer. Taps are ignored outside an active
     * board. While hinted letters remain, a tap is also ignored unless the button's tag equals
     * hintIndex.
     */
    public void clickButtonLetter(View v) {


        Button btSel = (Button) v;
        int posSel = (Integer) v.getTag();
        if (!mIsDoing) {
            return;
        }
        if (hintCount > 0) {
            if ((hintIndex) != posSel) {
                return;
            }
        }
        String s = tvReview.getText().toString();
        tvReview.setText(s + btSel.getText());
        setTextViewLine();
        // A used button turns grey and is disabled so it cannot be placed twice;
        // clickPreviousState reverses both.
        v.setBackgroundResource(R.drawable.lettle_grey);
        v.setEnabled(false);

        mRemainChar--;
        // Hinted taps only count down hintCount; only free taps go on the undo stack.
        if (hintCount > 0)
            hintCount--;
        else
            listSelectedView.add(v);
        if (mRemainChar == 0) {
            // The comparison is trimmed and case-insensitive, so the upper-case labels still match
            // a lower-case stored word.
            String answer = tvReview.getText().toString().trim();
            if (mCurrentQuiz.getWord().trim().equalsIgnoreCase(answer)) {
                listSelectedView.clear();


                // Each correct board raises the level, and past 3 the word is done; otherwise the
                // same word is shown again with fewer revealed letters.
                if (++hintLevel > 3) {

                    // More words are left: move on and persist the index; initData resets the
                    // level to 4 for the new word.
                    if(currentIndex < (listLearn.size()-1)){
                        currentIndex++;
                        ShareUtils.saveIndexPracticeStep2(mainActivity,currentIndex);
                        initData();
                    }
                    else {
                        // Last word done: the saved index goes back to 0 and step 2 is marked
                        // finished before the screen is left and the event is logged.
                        ShareUtils.saveIndexPracticeStep2(mainActivity,0);
                        ShareUtils.saveFinishedPracticeStep2(mainActivity,true);
                        Log.e("practice2_____","da xong");
                        mainActivity.showFullAds();
                        mainActivity.popBackStrack(-1);
                        HomeActivity.sendFirebaseLog(LogAction.FINISH_PRACTICE_STEP2,"");
                    }

                } else {
                    Util.showShortToast(mContext, mainActivity.getString(R.string.wq_correct_msg1));
                    showQuestion(mPosition, true);
                }


            } else {
                Util.showShortToast(mContext, mainActivity.getString(R.string.wq_wrong_msg));
                // A wrong answer rebuilds the board at the same hint level.
                showQuestion(mPosition, true);
            }
        } else if (hintCount > 0) {
            // Moves the hint to the next word position and colours that button green; the loop
            // searches by tag because the list is shuffled.
            hintIndex++;
            for (View vv : listSelection) {
                int i = (int) vv.getTag();
                if (hintIndex == i) {
                    vv.setBackgroundResource(R.drawable.lettle_green);
                    break;
                }
            }
        }
    }

    /**
     * Flows the buttons into horizontal rows inside ll, each in its own container at 40dp square.
     * widthnext adds each measured width plus 10 for margins, and when it reaches maxWidth minus
     * 50dp the current row is closed and the button starts a new row. The undo button is appended
     * once: to the first row that closes, or else to the last row.
     */
    private void populateViews(LinearLayout ll, List<View> listSelection, Context mContext) {
        isAddButtonPrevious = false;
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llFor1Line = new LinearLayout(mContext);
        llFor1Line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llFor1Line.setGravity(Gravity.CENTER_HORIZONTAL);
        llFor1Line.setOrientation(LinearLayout.HORIZONTAL);


        int widthnext = 0;
        for (int i = 0; i < listSelection.size(); i++) {

            LinearLayout cellContainer = new LinearLayout(mContext);
            cellContainer.setOrientation(LinearLayout.HORIZONTAL);
            cellContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            AbsListView.LayoutParams tempLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cellContainer.setLayoutParams(tempLayoutParams);
            listSelection.get(i).measure(0,0);

            LinearLayout.LayoutParams tempLayoutParams1 = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity,40),Util.convertTodp(mainActivity,40));





            tempLayoutParams1.setMargins(5, 10, 5, 0);

            ViewGroup parent = (ViewGroup) listSelection.get(i).getParent();
            // A view can have only one parent, and addView would throw IllegalStateException if
            // the button were still attached elsewhere.
            if (parent != null) {
                parent.removeView(listSelection.get(i));
            }
            cellContainer.addView(listSelection.get(i),tempLayoutParams1);
            // Measuring the container applies the 40dp params to the button, so the width read
            // next is that of the sized button.
            cellContainer.measure(0,0);

            widthnext += listSelection.get(i).getMeasuredWidth() + 10;

            // Start a new row when the current one would overflow
            if (widthnext >= maxWidth - Util.convertDpToPixel(50, mainActivity)) {
                if (!isAddButtonPrevious) {
                    Log.e("addbutton", "chua add roi 1");
                    addImageButtonPrevious(llFor1Line);
                } else
                    Log.e("addbutton", "da add roi 1");
                ll.addView(llFor1Line);
                llFor1Line = new LinearLayout(mContext);
                llFor1Line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                llFor1Line.setOrientation(LinearLayout.HORIZONTAL);

                llFor1Line.setGravity(Gravity.CENTER_HORIZONTAL);
                llFor1Line.addView(cellContainer,new LinearLayout.LayoutParams(cellContainer.getMeasuredWidth(), cellContainer.getMeasuredHeight()));
                // The new row's running width starts with the moved cell's width.
                widthnext = cellContainer.getMeasuredWidth();
            } else {
                llFor1Line.addView(cellContainer);
            }
        }

        // If no row overflowed, the undo button goes at the end of the last row.
        if (!isAddButtonPrevious) {
            addImageButtonPrevious(llFor1Line);
        } else
            Log.e("addbutton", "da add roi 2");

        ll.addView(llFor1Line);
    }

    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            mainActivity.popBackStrack(-1);
        }
    };

    /**
     * Pops the most recent free pick: it is re-enabled in blue, one remaining letter is given back
     * and the last typed character is dropped. Hinted letters must all be entered before any free
     * pick, so they form a prefix of the typed text and the dropped character always belongs to
     * the popped button. Does nothing when the stack is empty.
     */
    public void clickPreviousState() {
        String s = tvReview.getText().toString();
        if (listSelectedView.size() > 0) {
            listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
            listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
            listSelectedView.remove(listSelectedView.size() - 1);
            mRemainChar++;
            if (s.length() >= 2)
                tvReview.setText(s.subSequence(0, s.length() - 1));
            else tvReview.setText("");
            setTextViewLine();
        }


    }

    /**
     * Adds an undo button with the same action as btnListen to the given row and flags that it has
     * been placed in this layout pass.
     */
    public void addImageButtonPrevious(LinearLayout llFor1Line) {
        ImageButton imgButtonPrevious = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);
        imgButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPreviousState();
            }
        });
        LinearLayout.LayoutParams tempLayoutParams1 = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity,40),Util.convertTodp(mainActivity,40));
        tempLayoutParams1.setMargins(5, 0, 5, 0);
        llFor1Line.addView(imgButtonPrevious,tempLayoutParams1);
        isAddButtonPrevious = true;
    }

    /**
     * Shows one " _" per letter not yet typed. Example: for "cat" with "C" typed, q is 2 and the
     * line reads " _ _". With nothing typed, tvReview is hidden and the leading space is trimmed,
     * giving "_ _ _".
     */
    public void setTextViewLine() {
        int q = word.getWord().trim().length() - tvReview.getText().toString().trim().length();
        String s = "";
        for (int i = 0; i < q; i++) {
            s += " _";
        }
        tvLine.setText(s);
        if (q == word.getWord().trim().length()) {
            tvReview.setVisibility(View.GONE);
            tvLine.setText(s.trim());
        } else {
            tvReview.setVisibility(View.VISIBLE);
            tvLine.setText(s);
        }
    }

    // Undoes any wrong typed tail, then enters the next correct letter
    public void clickAnswer() {
        // k ends as the index of the first wrong letter, or u when every typed letter is right.
        // Example: for the word "cat" with "CT" typed, the loop stops at k = 1 and one undo leaves
        // "C"; the button loop then taps the first enabled "A".
        int u = tvReview.getText().toString().trim().length();
        int k = 0;
        String typedText = tvReview.getText().toString().trim();
        boolean isRight = true;
        if (u != 0) {
            for (k = 0; k <= u - 1; k++) {

                if (("" + typedText.charAt(k)).equalsIgnoreCase((""+word.getWord().charAt(k)))) {
                    continue;
                } else {
                    isRight = false;
                    break;
                }
            }
            if (!isRight) for (int j = 0; j < u - k; j++) {
                clickPreviousState();
            }
        }

        // Taps the first enabled button, in board order, whose label matches the word's letter at
        // k; nothing happens once k is past the end of the word.
        for (int m = 0; m < listSelection.size(); m++) {
            Button letterButton = (Button) listSelection.get(m);

            if(k > word.getWord().trim().length() - 1)
                break;
            if (!letterButton.isEnabled())
                continue;
            if ((word.getWord().trim().charAt(k)+"").equalsIgnoreCase(letterButton.getText().toString().trim())) {
                clickButtonLetter(listSelection.get(m));
                break;
            }

        }

    }
}
