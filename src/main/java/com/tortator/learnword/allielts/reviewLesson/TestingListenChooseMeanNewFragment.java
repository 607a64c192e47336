/*
 * Runs one pass of a listening quiz: the word is spoken and the user picks its meaning, or its
 * definition, from shuffled options. onCreateView gathers the words whose pending-test string
 * holds "3". Then initData shows the word at currentIndex and checkAnswer grades taps: a first-try
 * correct answer strips "3 " from that word's pending tests and drops it from the list, while a
 * first wrong tap raises its review count. The index, the correct count, the question count and
 * the test type are kept through ShareUtils, so an interrupted pass can resume. When the list is
 * used up, finishPractice resets that state and hands the shared lists to TestUtil.
 */
package com.tortator.learnword.allielts.reviewLesson;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestingListenChooseMeanNewFragment extends Fragment {
    View v;
    ImageView imgBack, imgSpeak;
    TextView tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvPhonetic, tvWord;
    HomeActivity rootActivity;
    ProgressBar progressBar;
    /**
     * Words loaded by the caller; the WordModel objects are shared, so setFirstCorrect calls made
     * here change the caller's words too.
     */
    List<WordModel> listBaseData;
    /**
     * Per-word review records whose getTest() text lists the pending tests, for example containing
     * "3 ". Entries are updated and may be removed here, and this same list is passed on to
     * TestUtil.
     */
    List<WordListReviewModel> listReviewModels;
    /**
     * Words quizzed in this pass, in shuffled order; words answered right on the first try are
     * removed as they go.
     */
    List<WordModel> listWordReview = new ArrayList<>();
    /**
     * currentIndex points into listWordReview and is saved for each question; numOffCorrect counts
     * first-try correct answers and is read from and written to ShareUtils, so both survive
     * leaving the screen mid-pass.
     */
    int currentIndex, numOffCorrect = 0;
    // Set by the right answer until the next word is shown, so taps in the 700 ms between count
    // nothing.
    boolean isAnswered = false;
    WordModel currentWord;
    /**
     * True selects the definition layout with three options, false the meaning layout with four.
     */
    Boolean isShowDefination;

    /**
     * Stores the arguments straight into fields by reference, so the caller's lists are the ones
     * read and changed here.
     */
    public static TestingListenChooseMeanNewFragment newsIntance(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels,
                                                                 int currentIndex, Boolean isShowDefination) {
        TestingListenChooseMeanNewFragment testingListenChooseMeanNewFragment = new TestingListenChooseMeanNewFragment();
        testingListenChooseMeanNewFragment.listBaseData = listBaseData;
        testingListenChooseMeanNewFragment.listReviewModels = listReviewModels;
        testingListenChooseMeanNewFragment.currentIndex = currentIndex;
        testingListenChooseMeanNewFragment.isShowDefination = isShowDefination;
        return testingListenChooseMeanNewFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, which supplies the database helper, the speech target
        // and the back-stack calls used throughout.
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView.
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isShowDefination) {
            v = inflater.inflate(R.layout.fragment_testing_listen_choose_defination2, container, false);
        } else v = inflater.inflate(R.layout.fragment_testing_listen_choose_mean, container, false);
        // Records test type 3 as the one in progress; the stored correct count then feeds the
        // progress bar.
        ShareUtils.saveTypeReviewLessonBefore(rootActivity, 3);
        numOffCorrect = ShareUtils.getNumOfCorrectReviewing(rootActivity);
        getListWordForThisTest();
        // With no words needing test 3, only the inflated layout is returned: no views are bound
        // and no question is shown.
        if (listWordReview.size() != 0) {
            WordModel.addOtherMeanOrDefination(rootActivity, rootActivity.getMyDbHelper(), listWordReview, isShowDefination);
            initView();
            initData();
            initEvent();
        }
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        progressBar = v.findViewById(R.id.progressBar);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        Log.e("check progress", "__Max " + (listWordReview.size() + numOffCorrect) + " numof correct " + numOffCorrect + "list size" + listWordReview.size());
        // The bar spans the whole pass, including words already removed: with 5 words left and 3
        // already correct, max is 8 and progress starts at currentIndex + 3.
        progressBar.setMax(listWordReview.size() + numOffCorrect);
    }

    public void getListWordForThisTest() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            WordListReviewModel wordListReviewModel = listReviewModels.get(i);
            // Only records whose test text contains "3" are picked; each is matched to its base
            // word by id, stopping at the first match.
            if (wordListReviewModel.getTest().contains("3")) {
                for (int j = 0; j < listBaseData.size(); j++) {
                    if (wordListReviewModel.getIdWord() == listBaseData.get(j).getId()) {
                        // A word still pending test 2 gets firstCorrect false, so a right answer
                        // here neither strips its "3" nor removes it from the list.
                        if (wordListReviewModel.getTest().contains("2")) {
                            listBaseData.get(j).setFirstCorrect(false);
                        }
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }
        Collections.shuffle(listWordReview);
        Log.e("hao", "so cau hoi dang test 3 la " + listWordReview.size());
    }

    /*add definatin khong dung dung cua cac tu khac*/
    void addOtherDefinition() {
        // Gives each word its own short meaning as the correct answer and the short meanings of
        // three other words as wrong ones. Below four words the pool is topped up from the
        // database, because the inner loop ends only after finding three other distinct ids.
        Random random = new Random();
        List<WordModel> listWordForTest = new ArrayList<>();
        // The copy holds the same WordModel objects, so the answers are set on the review words
        // themselves.
        listWordForTest.addAll(listWordReview);
        if (listWordForTest.size() < 4) {
            int num = 4 - listWordForTest.size();
            listWordForTest.addAll(rootActivity.getMyDbHelper().getWordHelper().getListOtherWordForTest(rootActivity, listWordForTest, num));
        }
        for (int i = 0; i < listWordForTest.size(); i++) {
            WordModel word = listWordForTest.get(i);
            word.setMeanCorrect(word.getShortMean());
            // Ids already used for this word are kept as "_id_" tokens. The underscores stop id 1
            // from matching inside "_12_", and the word's own id goes in first so it is never
            // picked as its own wrong answer.
            String idWordOther = "_" + listWordForTest.get(i).getId() + "_";
            int countMean = 0;
            while (countMean < 3) {
                WordModel wordModel = listWordForTest.get(random.nextInt(listWordForTest.size()));
                if (!idWordOther.contains("_" + wordModel.getId() + "_")) {
                    switch (countMean) {
                        case 0:
                            word.setMeanUncorrect(wordModel.getShortMean());
                            countMean++;
                            break;
                        case 1:
                            word.setMeanUncorrect2(wordModel.getShortMean());
                            countMean++;
                            break;
                        case 2:
                            word.setMeanUncorrect3(wordModel.getShortMean());
                            countMean++;
                            break;
                    }
                    // A rejected pick leaves countMean unchanged, and the loop draws again.
                    idWordOther += wordModel.getId() + "_";
                }
            }
        }
    }

    /**
     * Fills the three wrong answers of each review word with meanings drawn at random, with
     * replacement, from the database list of other meanings, so two wrong options can be the same
     * text. The list must not be empty, because nextInt(0) throws.
     */
    public void addOtherMeanForWord() {
        Random random = new Random();
        List<MeanWordModel> listOtherMean = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanOthers(rootActivity,
                listWordReview);
        for (int j = 0; j < listWordReview.size(); j++) {
            WordModel wordModel = listWordReview.get(j);
            wordModel.setMeanUncorrect(listOtherMean.get(random.nextInt(listOtherMean.size())).getMean());
            wordModel.setMeanUncorrect2(listOtherMean.get(random.nextInt(listOtherMean.size())).getMean());
            wordModel.setMeanUncorrect3(listOtherMean.get(random.nextInt(listOtherMean.size())).getMean());
        }
    }

    /**
     * Shows the question at currentIndex: it saves the index for resuming, clears the colours left
     * by the last answer, speaks the word and deals the options.
     */
    public void initData() {
        isAnswered = false;
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, currentIndex);
        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        Log.e("check progress", "__progress " + (currentIndex + numOffCorrect) + " numof correct " + numOffCorrect + "current index" + currentIndex);
        progressBar.setProgress(currentIndex + numOffCorrect);
        currentWord = listWordReview.get(currentIndex);
        Util.speak(currentWord, rootActivity);
        List<String> listMean = new ArrayList<>();
        listMean.add(currentWord.getMeanCorrect());
        listMean.add(currentWord.getMeanUncorrect());
        listMean.add(currentWord.getMeanUncorrect2());
        // Definition mode uses the correct answer and two wrong ones; meaning mode adds the third.
        if (!isShowDefination) listMean.add(currentWord.getMeanUncorrect3());
        // Shuffling can put the correct answer in any box; checkAnswer finds it by its text, not
        // by its position.
        Collections.shuffle(listMean);
        tvAnswer1.setText(listMean.get(0));
        tvAnswer2.setText(listMean.get(1));
        tvAnswer3.setText(listMean.get(2));
        if (!isShowDefination) tvAnswer4.setText(listMean.get(3));
    }

    public void initEvent() {
        // One listener serves all six views and dispatches on the id of the clicked view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.imgSpeak:
                        Util.speak(currentWord, rootActivity);
                        break;
                    case R.id.tvAnswer1:
                        checkAnswer(tvAnswer1);
                        break;
                    case R.id.tvAnswer2:
                        checkAnswer(tvAnswer2);
                        break;
                    case R.id.tvAnswer3:
                        checkAnswer(tvAnswer3);
                        break;
                    case R.id.tvAnswer4:
                        checkAnswer(tvAnswer4);
                        break;
                }
            }
        };
        imgBack.setOnClickListener(onClickListener);
        imgSpeak.setOnClickListener(onClickListener);
        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
        tvAnswer4.setOnClickListener(onClickListener);
    }

    /**
     * Grades a tap by comparing the box's text with the correct meaning, ignoring case, so a wrong
     * option whose text equals the correct one also counts as right.
     */
    public void checkAnswer(TextView tvCurrentClick) {
        if (isAnswered) {
            return;
        }
        if (currentWord.getMeanCorrect().equalsIgnoreCase(tvCurrentClick.getText().toString())) {
            isAnswered = true;
            tvCurrentClick.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            // Only a word answered right with no earlier wrong tap is cleared from test 3.
            if (currentWord.getFirstCorrect()) {
                for (int i = 0; i < listReviewModels.size(); i++) {
                    if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                        WordListReviewModel wordListReviewModel = listReviewModels.get(i);
                        String test = wordListReviewModel.getTest();
                        // Removes the "3 " token from the pending tests and saves the record; for
                        // example "2 3 4 " becomes "2 4 ".
                        test = test.replaceAll("3 ", "");
                        wordListReviewModel.setTest(test);
                        rootActivity.getMyDbHelper().getListReviewHelper().updateNeedTestForWord(wordListReviewModel);
                        break;
                    }
                }
                numOffCorrect++;
                ShareUtils.saveNumOfCorrectReviewing(rootActivity, numOffCorrect);
                // Removing shifts later words down one place, so the index steps back and the
                // increment in nextStep lands on the word that moved into this slot: with [A, B,
                // C] at index 1, B is removed, the index becomes 0, and then 1 points at C.
                listWordReview.remove(currentIndex);
                currentIndex--;
            }
            // Waits 700 ms so the green box stays visible, then moves on; isAnswered blocks
            // further taps in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the screen was left during the delay.
                    if (isAdded()) {
                        nextStep();
                    }
                }
            }, 700);
        } else {
            // Only the first wrong tap on a word counts against it; later wrong taps just colour
            // the box, and the user keeps tapping until the answer is right.
            if (currentWord.getFirstCorrect()) {
                currentWord.setFirstCorrect(false);
                updateCountOfReview();
            }
            tvCurrentClick.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }
    }

    /**
     * Adds one to the word's review count and saves it. On reaching 3 the record is dropped from
     * the list, its test row is deleted and the word's status is reset to STATUS_UN_KNOW; for
     * example, a count of 2 becomes 3 and takes that delete path.
     */
    void updateCountOfReview() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                WordListReviewModel model = listReviewModels.get(i);
                model.setCountDateReview(model.getCountDateReview() + 1);
                if (model.getCountDateReview() < 3) {
                    rootActivity.getMyDbHelper().getListReviewHelper().updateCountDateReview(listReviewModels.get(i));
                } else {
                    // Removing inside the loop is safe from index shifts because the loop breaks
                    // right after.
                    listReviewModels.remove(i);
                    rootActivity.getMyDbHelper().getListReviewHelper().deleteTest(currentWord.getId());
                    rootActivity.getMyDbHelper().getWordHelper().updateStatus(currentWord.getId(), UrlHelper.STATUS_UN_KNOW);
                }
                break;
            }
        }
    }

    public void nextStep() {
        // Each answered question adds one to the stored question count, whether or not the word
        // stayed in the list.
        int numberQuestionReview = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity, numberQuestionReview + 1);
        // Advances while words remain after the current one; otherwise the pass ends.
        if (currentIndex + 1 < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishPractice();
        }
    }

    void finishPractice() {
        // Clears the resume state and stores type 4 before handing the updated lists on with test
        // number 3.
        ShareUtils.saveNumOfCorrectReviewing(rootActivity, 0);
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, 0);
        ShareUtils.saveTypeReviewLessonBefore(rootActivity, 4);
        TestUtil.moveToSuitableTest(rootActivity, 3, listBaseData, listReviewModels, 0);

    }

    void checkToLearnWordAfterReview() {
        // Sets how many new words to learn today from the stored question count. Up to 35 keeps
        // the setting; from 36 to 58 it drops one word per three questions past 35 (47 gives 12 /
        // 3 = 4 fewer, 37 gives none); at 59 or more, finding, practice and learning are marked
        // finished for the day.
        int numberQuestionReview = ShareUtils.getNumberQuestionReview(rootActivity);
        if (numberQuestionReview <= 35) {
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc" + ShareUtils.getSettingNumberWordLearn(rootActivity));
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, ShareUtils.getSettingNumberWordLearn(rootActivity));
        }
        if (35 < numberQuestionReview && numberQuestionReview < 59) {
            int num = ((numberQuestionReview - 35) / 3);
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc " + (ShareUtils.getSettingNumberWordLearn(rootActivity) - num));
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, ShareUtils.getSettingNumberWordLearn(rootActivity) - num);
        }
        if ((numberQuestionReview >= 59)) {
            Log.e("__check so tu hoc", "__numberQuestionReview " + numberQuestionReview + " can hoc 0 ");
            ShareUtils.saveFinishFindNewWord(rootActivity, true);
            ShareUtils.saveFinishedPracticeStep2(rootActivity, true);
            ShareUtils.saveFinishLearn(rootActivity, true);
        }
    }

    /**
     * Registered in onCreateView and removed in onDetach, so the system back key leaves the screen
     * the same way imgBack does.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };
}
