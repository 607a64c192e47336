/*
 * Runs a spelling drill over the words whose review record contains a "4" test token. The meaning
 * of each word is shown, and the user rebuilds the word by tapping shuffled letter buttons laid
 * out in wrapped rows. onCreateView builds the word list, binds views and listeners, then initData
 * shows the word at currentIndex. Letter taps go through clickButtonLetter, which calls onCorrect
 * or onWrong once every letter is placed. Progress, the current index and finishing flags are kept
 * through ShareUtils, and finishPractice resets them and sets today's new-word target.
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SimpleCompleteWordFragment extends Fragment {
    private LayoutInflater inflater;
    View rootView;

    ProgressBar progressBar;


    /**
     * Cast in onAttach from the attaching activity, so the host must be a HomeActivity; it
     * supplies the context for ShareUtils, the database helpers and back-stack navigation.
     */
    public HomeActivity mainActivity;
    private SharedPreferences mPref = null;
    private int mPosition = 0;
    private WordModel word = null;
    /**
     * Usable row width in pixels, the screen width minus 10 px on each side; populateViews uses it
     * to wrap letter rows.
     */
    private int maxWidth = 0;
    private int imgWidtd = 0;
    /**
     * Chooses how many letters must be tapped in word order: initData sets 4, which forces none,
     * and the start button sets 0, which forces all of them.
     */
    private int hintLevel = 0;
    /**
     * Letters still to be tapped in forced order; while this is above zero, only the button whose
     * tag equals hintIndex responds.
     */
    private int hintCount = 0;
    /**
     * Tag of the next letter the user must tap while a hint runs; tags are letter positions in the
     * word, so the order survives shuffling.
     */
    private int hintIndex = 0;
    private WordModel mCurrentQuiz = null;
    /**
     * Letter buttons for the current question, recreated by each showQuestion call and shuffled
     * before layout.
     */
    private List<View> listSelection = null;
    private Context mContext = null;
    /**
     * Letters still to place; when clickButtonLetter brings it to zero, the answer is checked.
     */
    private int mRemainChar = 0;
    /**
     * While false, clickButtonLetter ignores every tap.
     */
    private boolean mIsDoing = false;

    ImageView imgSpeak, imgBack, imgSpeakNew, imgView;
    ImageButton btnListen, imgAnswer;
    AppCompatButton btnStart, btnNext;
    View ctnActionbar;
    WordModel currentWord;
    TextView tvLine, tvBrief, tvReview, tvMean, tvphonatic, tvTitLe;
    LinearLayout llAnswer;
    List<WordModel> listWordReview = new ArrayList<>();
    /**
     * Buttons tapped freely (not under a hint), in tap order, so clickPreviousState can restore
     * the last one; hinted taps are never added and cannot be undone.
     */
    List<View> listSelectedView = new ArrayList<>();
    // last cau hoi can test
    int currentIndex = 0;
    boolean isAddButtonPrevious = false;
    /**
     * Wrong attempts on the current word, compared with UrlHelper.TEST_MAX_TIME_OF_WRONG; it is
     * reset only when moving to the next word.
     */
    int countOfWrong = 0;
    /**
     * Chooses both the inflated layout and whether tvMean shows getShortMean or getMeanCorrect.
     */
    Boolean isShowDefination = false;
    /**
     * Read from ShareUtils and added to both the maximum and the position of the progress bar.
     */
    int numOffCorrect;
    /**
     * Saved as the review type in onCreateView; it is the same digit that getListWordForThisTest
     * looks for in each test string.
     */
    int curentPracticeType = 4;
    List<WordModel> listBaseData;
    List<WordListReviewModel> listReviewModels;

    /**
     * Keeps the caller's lists by reference, so the caller sees every change: entries of
     * listBaseData get their first-correct flag changed, and records in listReviewModels are
     * edited and removed.
     */
    public SimpleCompleteWordFragment(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels, int currentIndex, Boolean isShowDefination) {
        this.listBaseData = listBaseData;
        this.listReviewModels = listReviewModels;
        this.currentIndex = currentIndex;
        this.isShowDefination = isShowDefination;

    }

    /**
     * Takes the host activity and precomputes widths; for example, a 1080 px wide screen gives
     * maxWidth 1060 and imgWidtd 530.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (HomeActivity) activity;
        mContext = activity;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int Padding = 10;
        maxWidth = mainActivity.getResources().getDisplayMetrics().widthPixels - 2 * Padding;
        imgWidtd = (int) (maxWidth * .5f);

    }

    /**
     * Removes the back-press callback that onCreateView registered.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.removeBackPressCallback(backPressCallback);

    }

    /**
     * Order matters here: numOffCorrect must be read and listWordReview filled before initView
     * sizes the progress bar. The views must also be bound before initEvent attaches listeners and
     * initData writes into them. initData expects the list to hold at least currentIndex + 1
     * words.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isShowDefination) {
            rootView = inflater.inflate(R.layout.fragment_test_complete_word_defination, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_test_complete_word, container, false);
        }
        numOffCorrect = ShareUtils.getNumOfCorrectReviewing(mainActivity);
        ShareUtils.saveTypeReviewLessonBefore(mainActivity, curentPracticeType);
        getListWordForThisTest();
        initView();
        initEvent();
        initData();
        mainActivity.addBackPressCallBack(backPressCallback);
        return rootView;
    }

    /**
     * Walks the review records in order and, for each record whose test string contains "4", adds
     * the first base word with the same id. If the record also contains "3", that word's
     * first-correct flag is cleared, so a correct answer will neither remove it nor edit its
     * record. The collected words are then shuffled.
     */
    public void getListWordForThisTest() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getTest().contains("4")) {
                for (int j = 0; j < listBaseData.size(); j++) {
                    if (listReviewModels.get(i).getIdWord() == listBaseData.get(j).getId()) {
                        if (listReviewModels.get(i).getTest().contains("3")) {
                            listBaseData.get(j).setFirstCorrect(false);
                        }
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }

        Collections.shuffle(listWordReview);
        Log.e("quiz", "so cau hoi dang test 3 la " + listWordReview.size());

    }

    /**
     * Loads the word at currentIndex into both word and currentWord, persists the index and moves
     * the progress bar. It then resets the hint to level 4, so no letters are forced, before
     * drawing the question.
     */
    public void initData() {
        ShareUtils.saveIndexWordReviewLessonBefore(mainActivity, currentIndex);
        currentWord = listWordReview.get(currentIndex);
        progressBar.setProgress(currentIndex + numOffCorrect);
        word = listWordReview.get(currentIndex);
        hintLevel = 4;
        hintCount = 0;

        if (isShowDefination) {
            tvMean.setText(word.getShortMean());
        } else {
            tvMean.setText(word.getMeanCorrect());
        }
        showQuestion(mPosition, true);
    }

    /**
     * btnListen and the row-end back arrow both undo the last free letter. imgAnswer reveals one
     * letter, and imgSpeakNew plays the word; both first count the word as not passed. imgBack
     * leaves the screen.
     */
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
                // While a question is in progress, the start button restarts it at hint level 0,
                // where every letter is forced in word order and the next one is shown green.
                if (!mIsDoing) {
                    showQuestion(mPosition, true);
                } else {
                    hintLevel = 0;
                    showQuestion(mPosition, true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUnPassWord();
                clickAnswer();
            }
        });
        imgSpeakNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.speak(word, mainActivity);
                updateUnPassWord();

            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.popBackStrack(-1);
            }
        });

    }

    /**
     * Binds views from whichever layout onCreateView inflated; listWordReview must already be
     * filled, because its size sets the progress maximum.
     */
    public void initView() {
        ctnActionbar = rootView.findViewById(R.id.ctnActionbar);
        imgSpeak = (ImageView) rootView.findViewById(R.id.imgSpeak);
        btnListen = (ImageButton) rootView.findViewById(R.id.btnListen);
        btnStart = (AppCompatButton) rootView.findViewById(R.id.btnStart);
        btnNext = (AppCompatButton) rootView.findViewById(R.id.btnNext);
        imgBack = (ImageView) rootView.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvMean = (TextView) rootView.findViewById(R.id.tvMean);
        imgSpeakNew = (ImageView) rootView.findViewById(R.id.imgSpeakNew);
        imgAnswer = (ImageButton) rootView.findViewById(R.id.imgAnswer);
        tvLine = (TextView) rootView.findViewById(R.id.tvLine);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText("LEARN WORD");
        tvBrief = (TextView) rootView.findViewById(R.id.tvBrief);
        tvReview = (TextView) rootView.findViewById(R.id.tvReview);
        tvphonatic = (TextView) rootView.findViewById(R.id.tvPhonatic);
        llAnswer = (LinearLayout) rootView.findViewById(R.id.llAnswer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // For example, 8 words to review and a numOffCorrect of 12 give a maximum of 20, with
        // index 0 showing a progress of 12.
        progressBar.setMax(listWordReview.size() + numOffCorrect);
        progressBar.setProgress(currentIndex + numOffCorrect);
        imgSpeak.setVisibility(View.GONE);

    }


    /**
     * Rebuilds the answer area for the current word: it clears the typed text, creates one
     * uppercase letter button per character, applies the hint level and lays the buttons out.
     * Calling it again, as onWrong does, restarts the word from scratch with a new shuffle.
     */
    private void showQuestion(int position, boolean isDoing) {
        mIsDoing = isDoing;
        WordModel model = null;
        try {
            model = word;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null) {
            return;
        }

        mCurrentQuiz = model;
        mPosition = position;

        if (isDoing) {
            tvReview.setText("");
        } else {
            tvphonatic.setText(model.getPhonetic());
            tvReview.setText(model.getWord().toUpperCase(Locale.getDefault()));
        }
        setTextViewLine();
        tvBrief.setText(model.getShortMean());

        List<String> listWord = new ArrayList<>();


        String str = model.getWord();
        // One button is made per letter, so a word with repeated letters gets one button for each
        // occurrence.
        for (int i = 0; i < str.trim().length(); i++) {
            listWord.add((str.charAt(i) + "").toUpperCase(Locale.getDefault()));
        }
        mRemainChar = listWord.size();
        listSelection = new ArrayList<>();
        listSelectedView.clear();


        // Gợi ý
        switch (hintLevel) {
            // Level 0 forces the whole word, levels 1 and 2 force the first 60% or 40% (rounded),
            // and any other level forces none; for example, a 5-letter word gives 5, 3 or 2 forced
            // letters.
            case 0:
                hintCount = listWord.size();
                break;
            case 1:
                hintCount = Math.round(listWord.size() * .6f);
                break;
            case 2:
                hintCount = Math.round(listWord.size() * .4f);
                break;
            default:
                hintCount = 0;
        }
        if (!mIsDoing) {
            hintCount = 0;
        }

        for (int i = 0; i < listWord.size(); i++) {
            Button btn = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            // When a hint runs, the button for the first letter starts green; its tag i keeps its
            // word position after shuffling.
            if (i == 0 && hintCount > 0) {
                btn.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btn.setBackgroundResource(R.drawable.lettle_blue);
            }
            btn.setTag(i);
            btn.setText(listWord.get(i));
            btn = (Button) setOnClickListener(btn);
            listSelection.add(btn);
        }
        // Shuffling happens after tagging, so each tag still gives the button's position in the
        // word.
        if (isDoing)
            Collections.shuffle(listSelection);
        populateViews(llAnswer, listSelection, mContext);

    }


    /**
     * Shows an alert whose OK button and cancel action both go through the activity's back
     * handling.
     */
    void showEmptyListAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.wq_alert);
        builder.setMessage(R.string.wq_empty_list_msg);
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


    /**
     * Sends a letter button's taps to clickButtonLetter and returns the same view.
     */
    private View setOnClickListener(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonLetter(v);
            }
        });
        return btn;
    }


    /**
     * Appends numberLetter extra buttons with letters that are not in the word. Each extra
     * button's tag is the list size after adding it, which lies beyond the tags 0 to n-1 of the
     * word's own letters, so a running hint never points at an extra button.
     */
    void addExtraLetter(int numberLetter) {
        for (int i = 0; i < numberLetter; i++) {
            String item = "";
            Button btn = (Button) inflater.inflate(R.layout.item_btn_hint, null);
            if (i == 0 && hintCount > 0) {
                btn.setBackgroundResource(R.drawable.lettle_green);
                hintIndex = 0;
            } else {
                btn.setBackgroundResource(R.drawable.lettle_blue);
            }
            Random rd = new Random();
            Boolean isLoop = true;
            while (isLoop) {
                // Draws letters from 'A' to 'X' (65 to 88), repeating until one is not in the
                // word, in either case.
                char c = (char) (rd.nextInt(24) + 65);
                if (!word.getWord().toUpperCase(Locale.getDefault()).contains(c + "")) {
                    item = c + "";
                    isLoop = false;
                }
            }


            btn.setText(item);
            btn = (Button) setOnClickListener(btn);
            listSelection.add(btn);
            btn.setTag(listSelection.size());
        }

    }


    /**
     * Appends the tapped letter to tvReview, then greys out and disables its button. While a hint
     * runs, only the button tagged hintIndex is accepted, and each accepted hinted tap turns the
     * next tagged button green.
     */
    public void clickButtonLetter(View v) {
        Button btn = (Button) v;
        int index = (int) v.getTag();
        if (!mIsDoing) {
            return;
        }
        if (hintCount > 0 && index != hintIndex) {
            return;
        }

        String text = tvReview.getText().toString();

        text = text + btn.getText();
        tvReview.setText(text);
        setTextViewLine();

        v.setBackgroundResource(R.drawable.lettle_grey);
        v.setEnabled(false);

        mRemainChar--;
        // Hinted letters are kept out of listSelectedView, so the undo arrow cannot take them
        // back.
        if (hintCount > 0) {
            hintCount--;
        } else {
            listSelectedView.add(v);
        }

        // The comparison ignores case and surrounding spaces, so the word "Cat" typed as "CAT"
        // counts as correct.
        if (mRemainChar == 0) {
            String txt = tvReview.getText().toString().trim();
            if (mCurrentQuiz.getWord().trim().equalsIgnoreCase(txt)) {
                onCorrect();
            } else {
                onWrong();
            }
        } else if (hintCount > 0) {
            hintIndex++;
            for (View square : listSelection) {
                if (hintIndex == (int) square.getTag()) {
                    square.setBackgroundResource(R.drawable.lettle_green);
                    return;
                }
            }
        }
    }


    /**
     * Acts only while the word's first-correct flag is true and then clears it, so repeated help
     * on the same word is counted once. Each time it acts, it adds one to the stored review
     * question count and to the word's review count.
     */
    void updateUnPassWord() {
        if (mCurrentQuiz.getFirstCorrect()) {
            mCurrentQuiz.setFirstCorrect(false);
            int currentNumPassModify = ShareUtils.getNumberQuestionReview(mainActivity) + 1;
            ShareUtils.saveNumberQuestionReview(mainActivity, currentNumPassModify);
            updateCountOfReview();
        }

    }

    /**
     * A wrong attempt redraws the same word with a fresh shuffle at the current hint level. Once
     * the count exceeds UrlHelper.TEST_MAX_TIME_OF_WRONG, the word is counted as not passed.
     */
    void onWrong() {
        countOfWrong++;
        Util.showShortToast(mContext, mainActivity.getString(R.string.wq_wrong_msg));
        showQuestion(mPosition, true);
        if (countOfWrong > UrlHelper.TEST_MAX_TIME_OF_WRONG) {
            updateUnPassWord();
        }
    }

    /**
     * A word answered within the allowed wrong attempts and without help is counted, has its "4 "
     * token removed and is dropped from listWordReview. Otherwise it stays in the list and the
     * quiz simply moves on.
     */
    void onCorrect() {
        if (countOfWrong <= UrlHelper.TEST_MAX_TIME_OF_WRONG) {
            if (mCurrentQuiz.getFirstCorrect()) {
                int currentNumPassModify = ShareUtils.getNumberQuestionReview(mainActivity) + 1;
                ShareUtils.saveNumberQuestionReview(mainActivity, currentNumPassModify);
                updateToChangeStatus();
                listWordReview.remove(currentIndex);
                // With 3 words at index 0, removal leaves 2 words and index -1; since -1 < 1, the
                // index returns to 0, now the former second word. With 1 word left, removal leaves
                // 0 words and index -1; -1 is not below -1, so the practice finishes.
                currentIndex--;


            }
        }
        listSelectedView.clear();
        if (currentIndex < listWordReview.size() - 1) {
            currentIndex++;
            countOfWrong = 0;
            initData();
        } else {
            finishPractice();
        }

    }

    // Nếu từ này được pass và chưa sai lần nào thì sẽ xóa
    void updateToChangeStatus() {
        // Finds the review record of the current word, removes every "4 " (a 4 followed by a
        // space) from its test string and saves it through updateNeedTestForWord with 0. A "4"
        // with no trailing space is left in place.
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                WordListReviewModel wordModel = listReviewModels.get(i);
                wordModel.setTest(wordModel.getTest().replaceAll("4 ", ""));
                mainActivity.getMyDbHelper().getListReviewHelper().updateNeedTestForWord(wordModel, 0);
                break;
            }
        }
    }

    /**
     * Clears the saved progress (correct count 0, index 0, type 1) and marks the review as
     * finished. It then sets today's new-word target, calls showFullAds and leaves the screen.
     */
    void finishPractice() {
        ShareUtils.saveNumOfCorrectReviewing(mainActivity, 0);
        ShareUtils.saveIndexWordReviewLessonBefore(mainActivity, 0);
        ShareUtils.saveTypeReviewLessonBefore(mainActivity, 1);
        ShareUtils.saveFinishReviewLessonBefore(mainActivity, true);
        checkToLearnWordAfterReview();

        mainActivity.showFullAds();
        mainActivity.popBackStrack(-1);
    }


    /**
     * Derives today's new-word count from the stored review question count. Up to 35 keeps the
     * user's setting. From 36 to 58 it subtracts one word per full three questions over 35: 47
     * gives (47 - 35) / 3 = 4, so a setting of 10 becomes 6. At 59 or more, no count is saved and
     * the three finished flags are set instead.
     */
    void checkToLearnWordAfterReview() {
        int numberQuestionReview = ShareUtils.getNumberQuestionReview(mainActivity);
        if (numberQuestionReview <= 35) {
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc" + ShareUtils.getSettingNumberWordLearn(mainActivity));
            ShareUtils.saveNumberOfWordToLearnToday(mainActivity, ShareUtils.getSettingNumberWordLearn(mainActivity));
        }
        if (35 < numberQuestionReview && numberQuestionReview < 59) {
            int deltaWord = (numberQuestionReview - 35) / 3;
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc " + (ShareUtils.getSettingNumberWordLearn(mainActivity) - deltaWord));
            ShareUtils.saveNumberOfWordToLearnToday(mainActivity, ShareUtils.getSettingNumberWordLearn(mainActivity) - deltaWord);
        }
        if (numberQuestionReview >= 59) {
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc 0 ");
            ShareUtils.saveFinishFindNewWord(mainActivity, true);
            ShareUtils.saveFinishedPracticeStep2(mainActivity, true);
            ShareUtils.saveFinishLearn(mainActivity, true);
        }
    }

    /**
     * Adds one to the current word's review count, stopping at the first record with the word's
     * id. Below 3, the record is saved. On reaching 3, for example 2 becoming 3, the record is
     * removed from listReviewModels, its test row is deleted and the word is set to
     * UrlHelper.STATUS_UN_KNOW.
     */
    void updateCountOfReview() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                WordListReviewModel wordModel = listReviewModels.get(i);
                wordModel.setCountDateReview(wordModel.getCountDateReview() + 1);
                if (wordModel.getCountDateReview() < 3) {
                    mainActivity.getMyDbHelper().getListReviewHelper().updateCountDateReview(listReviewModels.get(i));

                } else {
                    listReviewModels.remove(i);
                    // khi dc xoa khoi review list thi day la lan test cuoi va word la fail
                    mainActivity.getMyDbHelper().getListReviewHelper().deleteTest(currentWord.getId());
                    mainActivity.getMyDbHelper().getWordHelper().updateStatus(currentWord.getId(), UrlHelper.STATUS_UN_KNOW);
                }
                break;
            }
        }

    }

    /**
     * Lays the letter buttons out in centred horizontal rows inside ll, starting a new row when
     * the running width reaches maxWidth minus Util.convertDpToPixel(50, ...). One back-arrow
     * button is added per call: at the end of the first row that overflows, or at the end of the
     * only row.
     */
    private void populateViews(LinearLayout ll, List<View> listItem, Context context) {
        isAddButtonPrevious = false;
        ll.removeAllViews();
        ll.setOrientation(LinearLayout.VERTICAL);

        int totalWidth = 0;

        // Khởi tạo 1 linear layout
        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < listItem.size(); i++) {

            // Khỏi tạo 1 view
            LinearLayout child = new LinearLayout(context);
            child.setOrientation(LinearLayout.HORIZONTAL);
            child.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            child.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Thêm child vào parent
            listItem.get(i).measure(0, 0);
            // Every letter gets the same square size from Util.convertTodp(..., 40), with 5 px
            // side margins and a 10 px top margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
            int marginSize = 5;
            int marginSizeTop = 10;
            lp.setMargins(marginSize, marginSizeTop, marginSize, 0);
            // addView needs a view without a parent, so any earlier parent is detached first.
            ViewGroup oldParent = (ViewGroup) listItem.get(i).getParent();
            if (oldParent != null) {
                oldParent.removeView(listItem.get(i));
            }
            child.addView(listItem.get(i), lp);
            child.measure(0, 0);
            int padding = 10;
            // The width counts the button's own measured width plus 10. For example, with a limit
            // of 900 and letters measuring 110, seven letters reach 840 and the eighth brings 960,
            // so the eighth opens the second row.
            totalWidth += listItem.get(i).getMeasuredWidth() + padding;

            if (totalWidth >= maxWidth - Util.convertDpToPixel(50, mainActivity)) {
                if (!isAddButtonPrevious) {
                    Log.e("addbutton", "chua add roi 1");
                    addImageButtonPrevious(parent);
                } else {
                    Log.e("addbutton", "da add roi 1");
                }
                ll.addView(parent);
                parent = new LinearLayout(context);
                parent.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                parent.setOrientation(LinearLayout.HORIZONTAL);
                parent.setGravity(Gravity.CENTER_HORIZONTAL);

                // The letter that overflowed opens the new row, and the running width restarts
                // from its wrapper's width.
                parent.addView(child, new LinearLayout.LayoutParams(child.getMeasuredWidth(), child.getMeasuredHeight()));
                totalWidth = child.getMeasuredWidth();
            } else {
                parent.addView(child);
            }
        }
        if (!isAddButtonPrevious) {
            addImageButtonPrevious(parent);
        } else {
            Log.e("addbutton", "da add roi 2");
        }
        ll.addView(parent);

    }

    /**
     * Takes back the most recent free letter: its button turns blue and is enabled again, one
     * letter is added back to mRemainChar, and the last character of tvReview is dropped. It does
     * nothing when no free letter has been placed.
     */
    public void clickPreviousState() {
        String text = tvReview.getText().toString();
        if (listSelectedView.size() > 0) {
            listSelectedView.get(listSelectedView.size() - 1).setBackgroundResource(R.drawable.lettle_blue);
            listSelectedView.get(listSelectedView.size() - 1).setEnabled(true);
            listSelectedView.remove(listSelectedView.size() - 1);
            mRemainChar++;
            if (text.length() >= 2) {
                text = text.subSequence(0, text.length() - 1) + "";
                tvReview.setText(text);
            } else {
                tvReview.setText("");
            }
            setTextViewLine();
        }

    }

    /**
     * Inflates the back-arrow button that undoes the last letter and appends it to the given row.
     * It also sets isAddButtonPrevious, so populateViews adds it only once.
     */
    public void addImageButtonPrevious(LinearLayout parent) {
        ImageButton img = (ImageButton) inflater.inflate(R.layout.item_image_btn_back, null);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPreviousState();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.convertTodp(mainActivity, 40), Util.convertTodp(mainActivity, 40));
        lp.setMargins(5, 0, 5, 0);
        parent.addView(img, lp);
        isAddButtonPrevious = true;
    }


    /**
     * Shows one " _" for each letter still missing; for example, "CAT" with "C" typed gives " _
     * _".
     */
    public void setTextViewLine() {
        String text = "";
        int numberLine = word.getWord().trim().length() - tvReview.getText().toString().trim().length();
        for (int i = 0; i < numberLine; i++) {
            text = text + " _";
        }
        tvLine.setText(text);
        // With nothing typed yet, tvReview is hidden and the blanks lose their leading space.
        if (numberLine == word.getWord().trim().length()) {
            tvReview.setVisibility(View.GONE);
            tvLine.setText(text.trim());
        } else {
            tvReview.setVisibility(View.VISIBLE);
            tvLine.setText(text);
        }
    }

    /**
     * Reveals the next correct letter. It counts how many leading typed letters match the word
     * (ignoring case), undoes every letter after the first mismatch, and then taps the first
     * button in listSelection whose letter equals the word's letter at that position. For example,
     * with the word "CAT" typed as "CT", matchLength stops at 1, one letter is undone leaving "C",
     * and then the first "A" button is tapped.
     */
    public void clickAnswer() {
        boolean isBreak = true;
        int textLenght = tvReview.getText().toString().trim().length();
        String text = tvReview.getText().toString().trim();
        // number of leading letters that already match the word
        int matchLength = 0;
        if (textLenght != 0) {
            for (; matchLength < textLenght; matchLength++) {
                if (((text.charAt(matchLength) + "")).equalsIgnoreCase(((word.getWord().charAt(matchLength) + "")))) {
                    continue;
                } else {
                    isBreak = false;
                    break;

                }

            }
            if (!isBreak) {
                for (int i = 0; i < (textLenght - matchLength); i++) {
                    clickPreviousState();
                }
            }
        }
        for (int i = 0; i < listSelection.size(); i++) {
            Button b = (Button) listSelection.get(i);
            if ((word.getWord().trim().charAt(matchLength) + "").equalsIgnoreCase(b.getText().toString().trim())) {
                clickButtonLetter(listSelection.get(i));
                return;
            }

        }
    }


    /**
     * Registered in onCreateView and removed in onDetach; a back press leaves the screen the same
     * way imgBack does.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {

        @Override
        public void onBackPress() {
            mainActivity.popBackStrack(-1);

        }
    };

}
