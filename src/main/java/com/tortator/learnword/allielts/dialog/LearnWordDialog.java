/*
 * Runs a spelling exercise for one WordModel. The first draw previews the word, its phonetic and
 * its meaning with the letters in order; starting or retrying builds a shuffled board of letter
 * buttons that the user taps to spell the word. showQuestion builds each board and resets the
 * shared counters, the tap handler from setOnClickListener checks each tap against hintCount,
 * hintIndex and mRemainChar, and populateViews wraps the buttons into rows. Each correct spelling
 * raises hintLevel; after the round at level 3 the callback gets finishStudy and the dialog
 * closes.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LearnWordDialog extends DialogFragment {

    ImageButton btnClear;
    ImageButton btnListen;
    Button btnNext;
    Button btnStart;
    View ctnActionbar;
    ImageView imgBack;
    ImageView imgSpeak;
    ImageView imgView;
    LinearLayout llAnswer;
    TextView tvBrief;
    TextView tvReview;
    TextView tvTitLe;
    TextView tvphonatic;
    private SharedPreferences mPref = null;
    /**
     * Passed through showQuestion unchanged by every caller, so it stays 0 for the single word
     * shown.
     */
    private int mPosition = 0;
    private WordModel word = null;
    /**
     * Word of the board now on screen; the last tap of a board compares the typed text against it.
     */
    private WordModel mCurrentQuiz = null;
    /**
     * Row width limit in pixels for populateViews, set in onAttach.
     */
    private int maxWidth = 0;
    private Context mContext = null;
    private int imgWidtd = 0;
    private LayoutInflater inflater;
    /**
     * Letters still to tap on the current board; reaching 0 triggers the answer check.
     */
    private int mRemainChar = 0;
    /**
     * False in preview, where letter taps are ignored; true once a spelling round has started.
     */
    private boolean mIsDoing = false;
    /**
     * Levels 3 and above give no guidance; it rises by one per correct board, and btnStart resets
     * it to 0 during a round.
     */
    private int hintLevel = 0;
    //0-> 100%, 1->60%, 2->40% of hint
    private int hintCount = 0;
    /**
     * Tag, that is the original word position, of the only letter accepted while hintCount is
     * above 0; that button is the one shown green.
     */
    private int hintIndex = 0;
    /**
     * Buttons tapped freely, in tap order, so the undo button can restore the latest one; guided
     * taps are never recorded here.
     */
    List<View> listSelectedView = new ArrayList<>();
    /**
     * Letter buttons of the current board in display order, rebuilt by every showQuestion call.
     */
    private List<View> listSelection = null;
    /**
     * When true, onCreateView hides the action bar container.
     */
    Boolean isDailyWord = false;
    /**
     * Root activity
     */
    private Activity rootActivity;
    InteractiveLeaningWord interactive;
    public LearnWordDialog() {
    }

    /**
     * The word and the callback arrive only through this constructor; with the no-arg one, word
     * stays null and showQuestion returns before drawing anything.
     */
    public  LearnWordDialog(WordModel wordModel,InteractiveLeaningWord interactiveLeaningWord) {
        this.word = wordModel;
        this.interactive = interactiveLeaningWord;
    }

    /**
     * Keeps the activity for inflation, toasts and dp conversion, and sets maxWidth to the screen
     * width in pixels minus 20, for example 1060 on a 1080-pixel screen, with imgWidtd at half of
     * that.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        rootActivity = activity;
        mContext = activity;
        inflater = (LayoutInflater) rootActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         maxWidth = rootActivity.getResources().getDisplayMetrics().widthPixels - 20;
        imgWidtd = (int) (maxWidth * 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Copies the current window attributes, widens them to match the parent in both directions
        // and clears the background, so the layout fills the screen.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(getDialog().getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wmlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_learn_word, container, false);

        ctnActionbar = v.findViewById(R.id.ctnActionbar);
        if (isDailyWord) {

            ctnActionbar.setVisibility(View.GONE);
        }
        imgSpeak = (ImageView) v.findViewById(R.id.imgSpeak);
        btnClear = (ImageButton) v.findViewById(R.id.btnClear);
        btnListen = (ImageButton) v.findViewById(R.id.btnListen);
        btnStart = (Button) v.findViewById(R.id.btnStart);
        btnNext = (Button) v.findViewById(R.id.btnNext);
        imgBack = (ImageView) v.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.tvTitle)).setText(getString(R.string.learnword));
        tvBrief = (TextView) v.findViewById(R.id.tvBrief);
        tvReview = (TextView) v.findViewById(R.id.tvReview);
        tvphonatic = (TextView) v.findViewById(R.id.tvPhonatic);
        llAnswer = (LinearLayout) v.findViewById(R.id.llAnswer);
        imgSpeak.setVisibility(View.VISIBLE);

        // Pronounces the word through Util.speak using the application context.
        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, rootActivity.getApplicationContext());
            }
        });
        // Undoes the latest free tap: the last recorded button turns blue and enabled again, one
        // letter goes back to mRemainChar, and the last character is cut from tvReview; with
        // nothing recorded it does nothing.
        btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvReview.getText().toString();
                if (listSelectedView.size() > 0) {
                    listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
                    listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
                    listSelectedView.remove(listSelectedView.size() - 1);
                    mRemainChar++;
                    if (text.length() >= 2) {
                        tvReview.setText(text.subSequence(0, text.length() - 1));
                    } else {
                        tvReview.setText("");
                    }
                }
            }
        });
        // Outside a round it starts spelling at the current hintLevel; during a round it restarts
        // from level 0, where every letter is guided.
        btnStart.setOnClickListener(new View.OnClickListener() {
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
        // During a round it redraws a freshly shuffled board at the same hint level and empties
        // the typed text; in preview it does nothing.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mIsDoing) {
                    showQuestion(mPosition, true);
                    listSelectedView.clear();
                }

            }
        });
        // Hands the word to the callback's rememberStudyWord and closes, without going through the
        // spelling rounds.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // The first draw is a preview: the word is shown, its letters stay in order, there is no
        // guidance and taps are ignored.
        showQuestion(mPosition, false);
        return v;
    }
    /**
     * Rebuilds the board for the current word. With isDoing false it fills in the phonetic and the
     * uppercased word; with true it clears the typed text so taps build it from empty. In both
     * cases it resets mRemainChar to the letter count and creates new buttons, each tagged with
     * its index in the word.
     */
    private void showQuestion(int position, boolean isDoing) {
        mIsDoing = isDoing;
        WordModel q = null;
        try {
            q = word;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (q == null) {
            return;
        }

        mCurrentQuiz = q;
        mPosition = position;

        if (isDoing) {
            tvReview.setText("");
        } else {
            tvphonatic.setText(q.getPhonetic());
            tvReview.setText(q.getWord().toUpperCase(Locale.getDefault()));
        }

        tvBrief.setText(q.getShortMean());

        List<String> quizList = new ArrayList<>();
        String result = q.getWord();

        // Makes one uppercased button text per character, spaces inside the word included; the
        // count comes from the trimmed length.
        for (int i = 0; i < result.trim().length(); i++) {
            quizList.add((result.charAt(i) + "").toUpperCase(Locale.getDefault()));
        }

        mRemainChar = quizList.size();
        listSelection = new ArrayList<View>();
        // the old board's buttons are gone, so none of them may be taken back
        listSelectedView.clear();

        // Number of leading letters guided in order; a 5-letter word gives 5 at level 0,
        // round(3.0)=3 at level 1, round(2.0)=2 at level 2 and 0 from level 3 on.
        switch (hintLevel) {
            case 0:
                hintCount = quizList.size();
                break;
            case 1:
                hintCount = Math.round(quizList.size() * 0.6f);
                break;
            case 2:
                hintCount = Math.round(quizList.size() * 0.4f);
                break;
            default:
                hintCount = 0;
                break;
        }
        if (!isDoing) {
            hintCount = 0;
        }
        for (int i = 0; i < quizList.size(); i++) {

            Button btn = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            // Guidance always begins with tag 0, the first letter of the word, so hintIndex is
            // reset here for the new board.
            if (i == 0 && hintCount > 0) {
                btn.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btn.setBackgroundResource(R.drawable.lettle_blue);
            }

            btn.setTag(i);
            btn.setText(quizList.get(i));
            setOnClickListener(btn);
            listSelection.add(btn);
        }

        // The board is shuffled only in spelling mode; tags keep the word index, so guidance still
        // follows word order.
        if (isDoing) {
            Collections.shuffle(listSelection);
        }

        populateViews(llAnswer, listSelection, mContext);
    }
    /**
     * Both the OK button and cancelling the alert call the host activity's onBackPressed.
     */
    void showEmptyListAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.wq_alert);
        builder.setMessage(R.string.wq_empty_list_msg);
        builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                rootActivity.onBackPressed();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                rootActivity.onBackPressed();
            }
        });
        builder.show();
    }

    /**
     * Attaches the tap handler to one letter button and returns that same button.
     */
    private View setOnClickListener(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button btnLetter = (Button) view;
                int position = (int) view.getTag();
                // Preview boards are display-only.
                if (!mIsDoing) {
                    return;
                }

                // While guidance lasts, only the button whose tag equals hintIndex responds; any
                // other tap is ignored with no penalty.
                if (hintCount > 0 && position != hintIndex) {
                    return;
                }
                // Appends the letter, then greys and disables the button so it cannot be used
                // twice on this board.
                String btnText = tvReview.getText().toString() + btnLetter.getText();
                tvReview.setText(btnText);
                view.setBackgroundResource(R.drawable.lettle_grey);
                view.setEnabled(false);
                mRemainChar--;
                // Guided taps only use up hintCount; free taps are recorded so the undo button can
                // take them back.
                if (hintCount > 0) {
                    hintCount--;
                } else {
                    listSelectedView.add(view);
                }
                // Board complete: a trimmed, case-insensitive comparison with the word.
                if (mRemainChar == 0) {
                    String word = tvReview.getText().toString().trim();
                    String correct = mCurrentQuiz.getWord().trim();
                    if (correct.equalsIgnoreCase(word)) {
                        listSelectedView.clear();


                        // Correct answers step through levels 0 to 3; the answer at level 3 makes
                        // hintLevel 4 and finishes the word, so four correct boards are needed
                        // from level 0.
                        hintLevel++;
                        if (hintLevel > 3) {
                            //finish word
                            interactive.finishStudy(LearnWordDialog.this.word);

                            String strMsg2 = String.format(getString(R.string.wq_correct_msg2), correct.toUpperCase(Locale.getDefault()));
                            Util.showShortToast(mContext, strMsg2);
                            dismiss();
                        } else {
                            Util.showShortToast(mContext, rootActivity.getString(R.string.wq_correct_msg1));
                            showQuestion(mPosition, true);
                        }

                    } else {
                        // A wrong answer redraws the board at the same hint level.
                        Util.showShortToast(mContext, rootActivity.getString(R.string.wq_wrong_msg));
                        showQuestion(mPosition, true);
                    }

                } else if (hintCount > 0) {
                    // Guidance is still active, so the next word position becomes the accepted one
                    // and its button turns green; once the last guided tap brings hintCount to 0,
                    // this branch is skipped.
                    hintIndex++;
                    for (View tv : listSelection) {
                        if (hintIndex == (int) tv.getTag()) {
                            tv.setBackgroundResource(R.drawable.lettle_green);
                            break;
                        }
                    }
                }
            }
        });


        return btn;
    }

    /**
     * Lays the buttons into centred horizontal rows inside llAnswer and wraps when the running
     * width reaches maxWidth; each button sits in its own wrapper at a fixed 40 by 45 dp with
     * 5-pixel side margins.
     */
    private void populateViews(LinearLayout llAnswer, List<View> listSelection, Context mContext) {
        llAnswer.removeAllViews();
        llAnswer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout generalLinear = new LinearLayout(mContext);
        generalLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        generalLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        generalLinear.setOrientation(LinearLayout.HORIZONTAL);
        int accumulatedWidth = 0;
        for (int i = 0; i < listSelection.size(); i++) {
            LinearLayout linear = new LinearLayout(mContext);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            linear.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            listSelection.get(i).measure(0, 0);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(Util.convertTodp(rootActivity, 40),Util.convertTodp(rootActivity, 45));
            ll.setMargins(5, 10, 5, 0);
            // A view can have only one parent, so a button still attached elsewhere is detached
            // before it is added.
            ViewGroup parent = (ViewGroup) listSelection.get(i).getParent();
            if (parent != null) {
                parent.removeView(listSelection.get(i));
            }
            linear.addView(listSelection.get(i),ll);
            linear.measure(0, 0);
            // After the wrapper is measured, the button has its fixed 40 dp width, and 10 covers
            // both side margins; at 2 pixels per dp each letter adds 90, so with maxWidth 1060 the
            // twelfth letter reaches 1080 and starts a new row.
            accumulatedWidth += listSelection.get(i).getMeasuredWidth() + 10;
            if (accumulatedWidth >= maxWidth) {
                // The full row is committed, and the current letter opens the next row, whose
                // running width restarts at this wrapper's width.
                llAnswer.addView(generalLinear);

                generalLinear = new LinearLayout(mContext);
                generalLinear.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                generalLinear.setOrientation(LinearLayout.HORIZONTAL);
                generalLinear.setGravity(Gravity.CENTER_HORIZONTAL);
                generalLinear.addView(linear, new LinearLayout.LayoutParams
                        (linear.getMeasuredWidth(), linear.getMeasuredHeight()));
                accumulatedWidth = linear.getMeasuredWidth();

            } else {
                generalLinear.addView(linear);
            }
        }

        // The last, partly filled row is always added, even when it is empty.
        llAnswer.addView(generalLinear);
    }
}
