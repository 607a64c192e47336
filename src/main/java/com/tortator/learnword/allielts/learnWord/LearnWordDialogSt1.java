/*
 * Runs a full-screen spelling exercise for one WordModel inside a DialogFragment, where the word's
 * letters become tiles that the learner taps in order to rebuild it. onCreateView builds the
 * screen and starts a round through showQuestion, which creates the tiles, shuffles them and
 * passes them to populateViews to wrap into rows. clickButtonLetter appends each tapped letter,
 * walks the learner along the hinted letters, and on a full answer either repeats the round or
 * moves to a level with fewer hints. A correct spelling at each of the four hint levels ends with
 * interactive.finishStudy and dismissal, while clickPreviousState and clickAnswer remove or supply
 * letters in between.
 */
package com.tortator.learnword.allielts.learnWord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LearnWordDialogSt1  extends DialogFragment {
    /**
     * Only ever assigned from itself in showQuestion, so it keeps its initial 0.
     */
    private int mPosition = 0;
    private WordModel word = null;

    private LayoutInflater inflater;
    private int maxWidth = 0;
    private int imgWidtd = 0;

    /**
     * Selects the hint amount in showQuestion (0 to 3 during play); it rises by one per correct
     * spelling, reaching 4 ends the study, and Reset sets it back to 0.
     */
    private int hintLevel = 0;

    /**
     * Number of leading letters that must still be tapped in word order; showQuestion sets it to 0
     * when the word is only being displayed.
     */
    private int hintCount = 0;
    /**
     * Tag (original letter index) of the tile that must be tapped next while hints remain.
     */
    private int hintIndex = 0;

    /**
     * Word of the current round; a finished entry is compared against it.
     */
    private WordModel mCurrentQuiz = null;

    /**
     * Tiles of the current round in display order, which is shuffled during play; rebuilt on every
     * showQuestion.
     */
    private List<View> listSelection = null;

    private HomeActivity rootActivity ;

    private Context mContext = null;

    /**
     * Letters still to be entered; when it reaches 0, clickButtonLetter checks the answer.
     */
    private int mRemainChar = 0;

    View ctnActionbar;
    ImageView imgSpeak;
    ImageButton btnListen;

    ImageView imgBack;
    ImageView imgView;

    AppCompatButton btnStart;
    AppCompatButton btnNext;
    /**
     * True while a round accepts taps, false while the word is only displayed with its tiles in
     * order.
     */
    private boolean mIsDoing = false;
    TextView tvTitLe;
    TextView tvLine;
    TextView tvMean;
    TextView tvReview;
    TextView tvBrief;
    TextView tvphonatic;
    ImageView imgSpeakNew;
    ImageButton imgAnswer;
    LinearLayout llAnswer;
    Boolean isDailyWord = false;
    /**
     * Undo stack of tiles tapped after the hints ran out, in tap order; hinted tiles never enter
     * it, so clickPreviousState cannot remove them.
     */
    List<View> listSelectedView = new ArrayList<>();
    /**
     * Lets populateViews add only one back tile per layout pass.
     */
    boolean isAddButtonPrevious = false;
    Boolean isShowDefination = false;
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            dismiss();
        }
    };
    InteractiveLeaningWord interactive;

    private SharedPreferences mPref = null;
    /**
     * isShowDefination picks the layout and the meaning text in onCreateView; a null value would
     * throw NullPointerException there when unboxed.
     */
    public LearnWordDialogSt1(WordModel word , Boolean isShowDefination,InteractiveLeaningWord interactive){
        this.word=word;
        this.interactive=interactive;
        this.isShowDefination =isShowDefination;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity =(HomeActivity)activity;
        mContext = activity;
        inflater = (LayoutInflater) rootActivity.getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);

        // Row budget for populateViews, e.g. a 1080 px wide screen gives 1060.
        maxWidth =  rootActivity.getResources().getDisplayMetrics().widthPixels -20;
        imgWidtd = (int) (maxWidth*0.5f);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stretches the dialog window to the whole screen with a transparent background, so the
        // inflated layout supplies the look.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View root;
        if(isShowDefination){
         root = inflater.inflate(R.layout.dialog_learn_wordst1_defination, container, false);
        }else{
         root = inflater.inflate(R.layout.dialog_learn_wordst1, container, false);
        }
        ctnActionbar = root.findViewById(R.id.ctnActionbar);

        // When isDailyWord is set, the action bar row is hidden.
        if(isDailyWord){
            ctnActionbar.setVisibility(View.GONE);

        }
        imgSpeak = (ImageView) root.findViewById(R.id.imgSpeak);
        btnListen = (ImageButton) root.findViewById(R.id.btnListen);
        btnStart = (AppCompatButton) root.findViewById(R.id.btnStart);
        btnNext = (AppCompatButton) root.findViewById(R.id.btnNext);
        imgBack=(ImageView) root.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvMean = (TextView) root.findViewById(R.id.tvMean);
        // The definition layout shows the short meaning; the other layout shows getMeanCorrect.
        if(isShowDefination){
            tvMean.setText(word.getShortMean());
        }else{
            tvMean.setText(word.getMeanCorrect());
        }
        imgSpeakNew = (ImageView) root.findViewById(R.id.imgSpeakNew);
        imgAnswer = (ImageButton) root.findViewById(R.id.imgAnswer);
        tvLine = (TextView) root.findViewById(R.id.tvLine);
        ((TextView) root.findViewById(R.id.tvTitle)).setText("LEARN WORD");
        tvBrief = (TextView) root.findViewById(R.id.tvBrief);
        tvReview = (TextView) root.findViewById(R.id.tvReview);
        tvphonatic = (TextView) root.findViewById(R.id.tvPhonatic);
        llAnswer = (LinearLayout) root.findViewById(R.id.llAnswer);


        imgSpeak.setVisibility(View.GONE);
        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.speak(word, rootActivity.getApplicationContext());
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
                onClickStart();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactive.rememberStudyWord(word);
                dismiss();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAnswer();
            }
        });

        imgSpeakNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.speak(word,rootActivity);
            }
        });

        // The display call fills in the phonetic text, which the play branch of showQuestion never
        // clears. onClickStart then starts play at hint level 0, because mIsDoing is false at that
        // moment, and btnStart becomes the Reset button from here on.
        showQuestion(mPosition, false);
        onClickStart();
        btnStart.setText("Reset");
        return root;
    }

    /**
     * Both branches restart the round and clear entered letters. Pressed as Reset during play, it
     * also drops hintLevel to 0, so the learner begins again with every letter hinted.
     */
    public void onClickStart() {


        if (!mIsDoing) {
            showQuestion(mPosition, true);
        } else {
            hintLevel = 0;
            showQuestion(mPosition, true);
        }

    }



    /**
     * Rebuilds the whole round: answer text, blank line, meaning, new tiles and their rows. Any
     * tiles from the previous round are discarded with their state.
     */
    private void showQuestion(int position, boolean istDoing) {

        mIsDoing = istDoing;

        WordModel wordQuiz = null;
        try {
            wordQuiz = word;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no word the previous tiles and text stay on screen unchanged.
        if (wordQuiz == null) return;

        mCurrentQuiz = wordQuiz;
        mPosition = position;


        if (mIsDoing) {
            tvReview.setText("");
        } else {
            tvphonatic.setText(wordQuiz.getPhonetic());
            tvReview.setText(wordQuiz.getWord().toUpperCase(Locale.getDefault()));
        }

        setTextViewLine();

        tvBrief.setText(wordQuiz.getShortMean());
        String wordText = wordQuiz.getWord();
        List<String> listString = new ArrayList<>();

        // Each letter becomes its own upper-cased tile label, so repeated letters give separate
        // tiles.
        for (int j = 0; j < wordText.trim().length(); j++) {
            listString.add(("" + wordText.charAt(j)).toUpperCase(Locale.getDefault()));
        }

        mRemainChar = listString.size();

        listSelection = new ArrayList<>();
        listSelectedView.clear();

        // Fewer letters are hinted at each level
        switch (hintLevel) {
            case 0:
                hintCount = listString.size();
                break;
            case 1:
                // Examples: a 5-letter word hints round(3.0)=3 letters at level 1 and round(2.0)=2
                // at level 2; a 4-letter word hints round(2.4)=2 and round(1.6)=2.
                hintCount = Math.round(listString.size() * 0.6F);
                break;
            case 2:
                hintCount = Math.round(listString.size() * 0.4F);
                break;
            default:
                hintCount = 0;
                break;
        }

        if (!mIsDoing) hintCount = 0;

        for (int i = 0; i < listString.size(); i++) {
            AppCompatButton btnSelectChars = (AppCompatButton) inflater.inflate(R.layout.item_btn_hint, null);

            // Green marks the tile to tap next; the first hinted letter is always index 0, so
            // hintIndex restarts there.
            if (i == 0 && hintCount > 0) {
                btnSelectChars.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btnSelectChars.setBackgroundResource(R.drawable.lettle_blue);
            }

            // The tag keeps the letter's position in the word after shuffling; the hint check and
            // the next-hint lookup both rely on it.
            btnSelectChars.setTag(i);
            btnSelectChars.setText(listString.get(i));

            setOnClickListener(btnSelectChars);

            listSelection.add(btnSelectChars);
        }
        // Tiles are shuffled only in play, so in display mode they spell the word in order.
        if (mIsDoing) {
            Collections.shuffle(listSelection);
        }
        populateViews(llAnswer, listSelection, mContext);
    }

    void showEmptyListAlert() {
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
        ad.setTitle(R.string.wq_alert);
        ad.setMessage(R.string.wq_empty_list_msg);

        ad.setNeutralButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        rootActivity.onBackPressed();
                    }
                });

        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                rootActivity.onBackPressed();
            }
        });

        ad.show();
    }

    /**
     * Returns the same view it received, now wired to clickButtonLetter.
     */
    private View setOnClickListener(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonLetter(v);
            }
        });

        return view;
    }

    public void clickButtonLetter(View view) {
        AppCompatButton button = (AppCompatButton) view;
        // Every tile made in showQuestion carries an Integer tag, so this cast holds for them.
        int tag = (int) view.getTag();

        if(!mIsDoing) return;

        // While hints remain, only the hinted letter may be picked
        if (hintCount > 0 && tag != hintIndex) return;

        String tempReview = tvReview.getText().toString() + button.getText();

        tvReview.setText(tempReview);
        setTextViewLine();
        // Disabling stops a second tap on the same tile; clickPreviousState re-enables it.
        button.setBackgroundResource(R.drawable.lettle_grey);
        button.setEnabled(false);

        mRemainChar--;

        // Hinted taps use up hintCount instead of going onto the undo stack.
        if (hintCount <= 0) {
            listSelectedView.add(button);
        } else {
            hintCount--;
        }

        // Entered text and word are compared trimmed and ignoring case, so upper-cased tiles still
        // match a lower-case word.
        if (mRemainChar == 0) {
            String strReview = tvReview.getText().toString().trim();
            String strAnswer = mCurrentQuiz.getWord().trim();

            if (strAnswer.equalsIgnoreCase(strReview)) {

                listSelectedView.clear();
                // Levels 0, 1, 2 and 3 each need one correct spelling; the fourth success pushes
                // hintLevel to 4 and ends the study.
                hintLevel++;

                if (hintLevel > 3) {
                    interactive.finishStudy(this.word);
                    Util.showShortToast(mContext, String.format(getString(R.string.wq_correct_msg2), strAnswer.toUpperCase(Locale.getDefault())));
                    dismiss();
                } else {
                    Util.showBottomToast(mContext, rootActivity.getString(R.string.wq_correct_msg1));
                    showQuestion(mPosition, true);
                }

            } else {
                // Chon chu khong dung
                Util.showBottomToast(mContext, rootActivity.getString(R.string.wq_wrong_msg));
                // A wrong answer restarts the same level with fresh shuffled tiles.
                showQuestion(mPosition, true);

            }

        } else {

            // Moves the green mark to the tile whose tag is the next index in the word. For CAT at
            // level 0: tapping C leaves hintCount 2 and hintIndex 1, so A turns green; tapping A
            // turns T green; after T, hintCount is 0 and mRemainChar is 0, so the answer is
            // checked.
            if (hintCount > 0) {
                hintIndex++;
                for (View item : listSelection) {
                    int index = (int) item.getTag();
                    if (hintIndex == index) {
                        item.setBackgroundResource(R.drawable.lettle_green);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Wraps each tile in its own row cell and fills horizontal rows until the measured width
     * crosses the budget, then starts a new row. The back tile goes into the first row that
     * overflows, or into the only row if none does.
     */
    private void populateViews(final LinearLayout parent, List<View> views, Context context) {
        Log.e("addbutton", "add view for llanswer");
        isAddButtonPrevious = false;
        parent.removeAllViews();
        parent.setOrientation(LinearLayout.VERTICAL);

        LinearLayout mainRow = new LinearLayout(context);
        mainRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainRow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainRow.setOrientation(LinearLayout.HORIZONTAL);


        int parentWidth = 0;

        for (int i = 0; i < views.size(); i++) {

            LinearLayout tmpRow = new LinearLayout(context);
            tmpRow.setOrientation(LinearLayout.HORIZONTAL);
            tmpRow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            tmpRow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // measure(0, 0) passes UNSPECIFIED specs, giving the tile's natural width before it is
            // laid out.
            views.get(i).measure(0, 0);

            // Tiles are 40 dp squares, while the margins here are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(rootActivity,40), Util.convertTodp(rootActivity,40));

            params.setMargins(5, 10, 5, 0);
            // A view can have only one parent; addView would throw IllegalStateException if the
            // tile were still attached elsewhere.
            ViewGroup parentView = (ViewGroup) views.get(i).getParent();
            if (parentView != null) {
                parentView.removeView(views.get(i));
            }

            tmpRow.addView(views.get(i), params);

            tmpRow.measure(0, 0);

            // The extra 10 covers the 5 px left and right margins.
            parentWidth = parentWidth + views.get(i).getMeasuredWidth() + 10;

            // Start a new row when the current one would overflow
            if (parentWidth >= maxWidth- Util.convertDpToPixel(50,rootActivity))
            {

                if (!isAddButtonPrevious) {

                    Log.e("addbutton", "chua add roi 1");
                    addImageButtonPrevious(mainRow);

                } else {
                    Log.e("addbutton", "da add roi 1");

                }

                // The back tile, if still missing, is added before the full row is attached, so it
                // ends that row.
                parent.addView(mainRow);

                mainRow = new LinearLayout(context);
                mainRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mainRow.setOrientation(LinearLayout.HORIZONTAL);
                mainRow.setGravity(Gravity.CENTER_HORIZONTAL);

                mainRow.addView(tmpRow, new LinearLayout.LayoutParams(tmpRow.getMeasuredWidth(), tmpRow.getMeasuredHeight()));

                // The new row already holds the tile that overflowed, so its width starts the new
                // tally.
                parentWidth = tmpRow.getMeasuredWidth();
            } else {
                mainRow.addView(tmpRow);
            }
        }

        // Reached when no row overflowed, so the back tile goes at the end of the single remaining
        // row.
        if (!isAddButtonPrevious) {
            addImageButtonPrevious(mainRow);
        } else {
            Log.e("addbutton", "da add roi 2");
        }


        parent.addView(mainRow);

    }

    /**
     * Adds the in-row back tile, which undoes the last letter exactly like btnListen, and marks it
     * as added for this layout pass.
     */
    public void addImageButtonPrevious(LinearLayout mainRow) {

        ImageButton imgButtonBack = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);

        imgButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPreviousState();
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.convertTodp(rootActivity,40), Util.convertTodp(rootActivity,40));

        params.setMargins(5, 0, 5, 0);

        mainRow.addView(imgButtonBack, params);
        isAddButtonPrevious = true;

    }

    /**
     * Does nothing when the undo stack is empty. Because hinted letters are always entered first,
     * the last character of the answer text is the last tile on the stack, so both are dropped
     * together.
     */
    public void clickPreviousState() {
        String tempReview = tvReview.getText().toString();

        if (listSelectedView.size() > 0) {
            listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
            listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
            listSelectedView.remove(listSelectedView.size() - 1);
            mRemainChar++;
            // With one or no characters left, the text is cleared instead of cut.
            if (tempReview.length() >= 2) {
                tvReview.setText(tempReview.subSequence(0, tempReview.length() - 1));
            } else {
                tvReview.setText("");
            }
            setTextViewLine();
        }
    }

    /**
     * Shows one " _" per letter not yet entered. For CAT with "C" entered, numLeft is 2 and the line
     * reads " _ _". While nothing is entered, the answer view is hidden and the leading space is
     * trimmed.
     */
    public void setTextViewLine() {
        int numLeft = word.getWord().trim().length() - tvReview.getText().toString().trim().length();

        String line = "";

        for (int i = 0; i < numLeft; i++) {
            line+=" _";
        }
        tvLine.setText(line);

        if (numLeft == word.getWord().trim().length()) {
            tvReview.setVisibility(View.GONE);
            tvLine.setText(line.trim());
        }else{
            tvReview.setVisibility(View.VISIBLE);
            tvLine.setText(line);

        }

    }

    /**
     * Gives the learner the next correct letter. Entered letters from the first mismatch onward
     * are undone, then the first tile whose label equals the word's letter at that index is tapped
     * through clickButtonLetter. Example for CAT with "CT" entered: j stops at 1, one letter is
     * undone leaving "C", then the A tile is tapped to give "CA".
     */
    public void clickAnswer() {
        int reviewLength = tvReview.getText().toString().trim().length();

        String reviewString = tvReview.getText().toString().trim();

        // Index of the first wrong letter, or the review length if all are right
        int j = 0;

        if (reviewLength != 0) {
            for (j = 0; j < reviewLength; j++) {
                if (!("" + reviewString.charAt(j)).equalsIgnoreCase("" + word.getWord().charAt(j))) {
                    // Each clickPreviousState call pops one letter, so this removes the mismatched
                    // letter and everything after it.
                    for (int k = 0; k < (reviewLength - j); k++) {
                        clickPreviousState();
                    }

                    break;
                }
            }
        }

        // The tap goes through clickButtonLetter, so hint order and the completion check apply
        // just as for a finger tap.
        for (int i = 0; i < listSelection.size(); i++) {


            AppCompatButton tile = (AppCompatButton) listSelection.get(i);
            if (("" + word.getWord().trim().charAt(j)).equalsIgnoreCase(tile.getText().toString().trim())) {
                clickButtonLetter(listSelection.get(i));
                break;
            }
        }

    }
}
