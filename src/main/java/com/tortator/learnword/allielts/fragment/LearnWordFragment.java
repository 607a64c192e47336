/*
 * Runs a spelling drill for one word inside a dialog. It first shows the word, its phonetic and
 * its short meaning with the letters in order; once started, the letters become shuffled buttons
 * that the user taps to rebuild the word. showQuestion builds each board, populateViews wraps the
 * buttons into centred rows no wider than the screen, and the listener from setOnClickListener
 * appends letters, checks the answer and moves between rounds. hintLevel, hintCount, hintIndex,
 * mRemainChar and listSelectedView hold the round's state and are shared by these methods and the
 * button handlers. onAttach must run before onCreateView, since it sets the inflater and maxWidth
 * that the board building uses.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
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

public class LearnWordFragment extends DialogFragment {

    private SharedPreferences mPref = null;

    private LayoutInflater inflater;

    private Activity rootActivity;

    LinearLayout llAnswer;
    TextView tvphonatic,tvReview,tvBrief,btnStart,btnNext;
    ImageButton btnListen,btnClear;

    /**
     * Stored by showQuestion and passed back to it; the board always comes from word, so this
     * value does not choose what is shown.
     */
    private int mPosition = 0;

    private WordModel word = null;

    /**
     * Screen width minus 20 pixels; populateViews starts a new row of letters once a row's running
     * width reaches it.
     */
    private int maxWidth = 0;

    private int imgWidtd = 0;
    /**
     * Count of correct rounds so far. It sets how many leading letters are hinted: 0 hints every
     * letter, 1 about 60%, 2 about 40%, and 3 or more none.
     */
    private int hintLevel = 0;
    /**
     * Hinted letters still to tap in this round; while above zero only the button whose tag equals
     * hintIndex reacts.
     */
    private int hintCount = 0;
    /**
     * Position in the word, matched against button tags, of the hinted letter the user must tap
     * next.
     */
    private int hintIndex = 0;
    private WordModel mCurrentQuiz = null;
    private List<View> listSelection = null;
    private Context mContext = null;
    /**
     * Letters on the board not yet tapped; reaching zero triggers the answer check.
     */
    private int mRemainChar = 0;

    /**
     * False while the word is only displayed, when letter taps are ignored and letters stay in
     * order; true during a round.
     */
    private boolean mIsDoing = false;

    /**
     * Freely tapped letters in tap order, so btnListen can take back the last one; hinted taps are
     * not recorded and cannot be taken back.
     */
    List<View> listSelectedView = new ArrayList();
    InteractiveLeaningWord interactive;


    /**
     * Needed for the framework to re-create the fragment; word then stays null and showQuestion
     * returns without building a board.
     */
    public LearnWordFragment(){

    }

    public LearnWordFragment(WordModel word,InteractiveLeaningWord interactive) {
        this.word=word;
        this.interactive=interactive;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.rootActivity = activity;

        mContext = activity;

        inflater = (LayoutInflater) rootActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics metrics = rootActivity.getResources().getDisplayMetrics();

        maxWidth = metrics.widthPixels - 20;

        imgWidtd = (int) (maxWidth * 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_learn_word, container, false);

        btnClear =  rootView.findViewById(R.id.btnClear);
        btnListen = rootView.findViewById(R.id.btnListen);
        btnStart = rootView.findViewById(R.id.btnStart);
        btnNext = rootView.findViewById(R.id.btnNext);
        tvBrief = rootView.findViewById(R.id.tvBrief);
        tvReview = rootView.findViewById(R.id.tvReview);
        tvphonatic = rootView.findViewById(R.id.tvPhonatic);
        llAnswer = rootView.findViewById(R.id.llAnswer);


        // This button takes back the last free letter: it turns blue and is enabled again,
        // mRemainChar grows by one and the last character of the answer is dropped. With nothing
        // recorded it does nothing.
        btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String currentStr = tvReview.getText().toString();
                if (listSelectedView.size() > 0) {
                    listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
                    listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
                    listSelectedView.remove(listSelectedView.size() - 1);

                    mRemainChar++;
                    if (currentStr.length() >= 2) {
                        tvReview.setText(currentStr.subSequence(0, currentStr.length() - 1));
                    } else {
                        tvReview.setText("");
                    }
                }
            }
        });

        // The first press starts a round at the current hint level; a press during a round
        // restarts the drill from full hints.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsDoing){
                    showQuestion(mPosition,true);
                } else {
                    hintLevel =0 ;
                    showQuestion(mPosition,true);
                }
            }
        });

        // Restarts the current round, because showQuestion recomputes hintCount from hintLevel and
        // empties the answer; ignored in display mode.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsDoing) {
                    showQuestion(mPosition,true);
                    listSelectedView.clear();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interactive.rememberStudyWord(word);

            }
        });


        // Opens in display mode, with the word uppercased and its letters in order but inert.
        showQuestion(mPosition,false);
        return  rootView;
    }


    /**
     * Builds a fresh button per character, uppercased with the default locale and tagged with its
     * index, so hint order and button identity survive shuffling.
     */
    private void showQuestion(final int position, boolean isDoing) {
        mIsDoing = isDoing;
        WordModel  quiz = null;
        try {
                quiz =  word;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (quiz == null) {
            return;
        }

        mCurrentQuiz = quiz;
        mPosition = position;
        // A round starts with an empty answer; display mode shows the whole word instead.
        if(isDoing){
            tvReview.setText("");
        }else{
            tvphonatic.setText(quiz.getPhonetic());
            tvReview.setText(quiz.getWord().toUpperCase(Locale.getDefault()));
        }

        tvBrief.setText(quiz.getShortMean());

        List<String> strList = new ArrayList<String>();

        String wordText = quiz.getWord();
        for (int i = 0; i < wordText.trim().length(); i++) {
            strList.add((wordText.charAt(i) + "").toUpperCase(Locale.getDefault()));
        }
        mRemainChar = strList.size();
        listSelection = new ArrayList<View>();
        // the old board's buttons are gone, so none of them may be taken back
        listSelectedView.clear();

        // For a five-letter word: level 0 gives 5 hints, level 1 round(3.0)=3, level 2
        // round(2.0)=2, level 3 none. A seven-letter word at level 1 gets round(4.2)=4.
        switch (hintLevel) {
            case 0:
                hintCount = strList.size() ;
                break;
            case 1:
                hintCount = Math.round(strList.size() * 0.6f);
                break;
            case 2:
                hintCount = Math.round(strList.size() * 0.4f);
                break;
            default:
                hintCount = 0;
        }

        // Display mode has no hints, so no letter turns green.
        if (!mIsDoing) {
            hintCount = 0;
        }
        for (int i = 0; i < strList.size(); i++) {
            Button btnLetter = (Button) inflater.inflate(R.layout.item_btn_hint, null);

            if (i == 0 && hintCount > 0) { // Hint first character
                btnLetter.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btnLetter.setBackgroundResource(R.drawable.lettle_blue);
            }
            btnLetter.setTag(i);
            btnLetter.setText(strList.get(i));
            setOnClickListener(btnLetter);
            listSelection.add(btnLetter);
        }
        // Only rounds are shuffled; display mode keeps the word readable.
        if (mIsDoing) {
            Collections.shuffle(listSelection);
        }

        populateViews(llAnswer, listSelection, mContext);


    }

    /**
     * Both the OK button and cancelling leave through the host activity's back handling.
     */
    void showEmptyListAlert(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.wq_alert);
        dialog.setMessage(R.string.wq_empty_list_msg);
        dialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                rootActivity.onBackPressed();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                rootActivity.onBackPressed();
            }
        });

        dialog.show();
    }

    private View setOnClickListener(View v) {

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Button btn = (Button) v;
                final int index = (int) v.getTag();

                if (!mIsDoing) {
                    return;
                }
                // While hints remain, only the green letter may be tapped; any other tap is
                // ignored.
                if (hintCount > 0 && index != hintIndex) {
                    return;
                }

                final String currentStr = tvReview.getText().toString() + btn.getText();
                tvReview.setText(currentStr);

                // Greyed and disabled so the same button cannot be used twice.
                v.setBackgroundResource(R.drawable.lettle_grey);
                v.setEnabled(false);

                mRemainChar--;
                // A hinted tap uses up a hint; a free tap is pushed so it can be taken back.
                if (hintCount > 0) {
                    hintCount--;
                } else {
                    listSelectedView.add(v);
                }

                // Every letter is used, so the trimmed answer is compared with the word ignoring
                // case, since the buttons show uppercase letters.
                if (mRemainChar == 0) {
                    String  inputWord = tvReview.getText().toString().trim();
                    String  correctWord = mCurrentQuiz.getWord().trim();


                    if (correctWord.equalsIgnoreCase(inputWord)){
                        listSelectedView.clear();
                        // Correct word
                        hintLevel++;
                        // hintLevel passes 3 only after a correct round at level 3, the fourth
                        // correct round; the callback then gets the word, a toast names it and the
                        // dialog closes. Otherwise the next board has fewer hints.
                        if (hintLevel > 3){
                            interactive.finishStudy(word);
                            String correctMsg = String.format(getString(R.string.wq_correct_msg2), correctWord.toUpperCase(Locale.getDefault()));
                            Util.showShortToast(mContext,correctMsg);
                            dismiss();
                        } else {
                            Util.showShortToast(mContext, rootActivity.getString(R.string.wq_correct_msg1));
                            showQuestion(mPosition,true);
                        }
                    } else {
                        // Wrong word
                        Util.showShortToast(mContext, rootActivity.getString(R.string.wq_wrong_msg));
                        // A wrong answer replays the same hint level with a new shuffle.
                        showQuestion(mPosition,true);
                    }
                } else {
                    // Moves the green mark to the next position. After the last hint hintCount is
                    // zero, so nothing more is lit: with 3 hints, taps on tags 0, 1 and 2 light 1,
                    // then 2, then nothing.
                    if (hintCount > 0) {
                        hintIndex++;
                        for (View view : listSelection) {
                            if (hintIndex == (int) view.getTag()) {
                                view.setBackgroundResource(R.drawable.lettle_green);
                                break;
                            }
                        }

                    }
                }
            }
        });
        return v;

    }

    /**
     * Lays the buttons out in centred horizontal rows, each in its own wrapper sized by
     * Util.convertTodp with 40 and 45, opening a new row when the running width reaches maxWidth.
     */
    private void populateViews(LinearLayout mainView, List<View> views, Context context){
        mainView.removeAllViews();
        mainView.setOrientation(LinearLayout.VERTICAL);
        int totalWidth = 0;

        LinearLayout lineLinearLayout = new LinearLayout(context);
        lineLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        lineLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        lineLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < views.size(); i++) {
            LinearLayout childOfLineLinearLayout = new LinearLayout(context);

            childOfLineLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            childOfLineLinearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            childOfLineLinearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT));

            views.get(i).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Util.convertTodp(rootActivity,40), Util.convertTodp(rootActivity,45));
            param.setMargins(5,10,5,0);
            // A view can have only one parent and adding one that still has a parent throws, so it
            // is detached first.
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                parent.removeView(views.get(i));
            }
            childOfLineLinearLayout.addView(views.get(i),param);

            childOfLineLinearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // The 10 matches the left and right margins of 5. With maxWidth 1060 and 120-pixel
            // buttons, each adds 130; eight reach 1040, the ninth makes 1170 and opens a second
            // row.
            totalWidth += views.get(i).getMeasuredWidth() + 10;

            // The full row is added and this wrapper becomes the first cell of a new row, whose
            // width restarts from that cell.
            if (totalWidth >= maxWidth) {
                mainView.addView(lineLinearLayout);
                lineLinearLayout = new LinearLayout(context);
                lineLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                lineLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                lineLinearLayout.addView(childOfLineLinearLayout,
                        new LinearLayout.LayoutParams(childOfLineLinearLayout.getMeasuredWidth(), childOfLineLinearLayout.getMeasuredHeight()));
                totalWidth = childOfLineLinearLayout.getMeasuredWidth();
            } else {
                lineLinearLayout.addView(childOfLineLinearLayout);
            }
        }
        // The last, partly filled row is added here; with no views it is an empty row.
        mainView.addView(lineLinearLayout);
    }

}
