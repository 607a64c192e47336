/*
 * Runs a multiple-choice review round over the words whose review entry lists test "2". It gathers
 * and shuffles those words, shows a meaning or short definition, and offers the word plus three
 * wrong words in shuffled order. A correct tap turns green and, after 700 ms, nextStep either
 * advances or ends the round. Wrong taps turn pink, and the first miss on a word raises its review
 * count. Words answered right on the first try leave the round and have "2 " dropped from their
 * test string in the database. The correct count and the current index are saved through
 * ShareUtils as the round runs, and finishTest resets both before passing control to TestUtil.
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
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestingMeanChooseWordFragment extends Fragment {
    HomeActivity rootActivity;
    List<WordModel> listBaseData;
    List<WordListReviewModel> listReviewModels;
    /**
     * Words for this round, built by getListWordForThisTest; words answered right on the first try
     * are removed, so the list shrinks as the round goes on.
     */
    List<WordModel> listWordReview = new ArrayList<>();
    /**
     * Position in listWordReview of the word on screen; it can briefly be -1 after a removal,
     * until nextStep increments it.
     */
    int currentIndex;
    /**
     * Words already answered right on the first try, including those from earlier runs read back
     * in onCreateView; it offsets both the progress bar's max and its progress.
     */
    int numOffCorrect = 0;
    // Set by the right answer until the next word is shown, so taps in the 700 ms between count
    // nothing.
    boolean isAnswered = false;
    WordModel currentWord;
    View v;
    ImageView imgBack;
    ProgressBar progressBar;
    TextView tvWord, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
    /**
     * True selects the definition layout and shows getShortMean as the prompt; false selects the
     * meaning layout and shows getMeanCorrect.
     */
    Boolean isShowDefination;
    /**
     * Registered in onCreateView and removed in onDetach, so the hardware back press pops the
     * stack the same way as imgBack.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };

    /**
     * currentIndex is used as a position in the shuffled listWordReview, so it must be below that
     * list's size.
     */
    public static TestingMeanChooseWordFragment newsIntance(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels, int currentIndex, Boolean isShowDefination) {
        TestingMeanChooseWordFragment fragment = new TestingMeanChooseWordFragment();
        fragment.listBaseData = listBaseData;
        fragment.listReviewModels = listReviewModels;
        fragment.currentIndex = currentIndex;
        fragment.isShowDefination = isShowDefination;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isShowDefination) {
            v = inflater.inflate(R.layout.fragment_testing_defination_choose_word, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_testing_mean_choose_word, container, false);
        }
        // Reads back the count saved by checkAnswer, so progress includes words finished before
        // this fragment was created.
        numOffCorrect = ShareUtils.getNumOfCorrectReviewing(rootActivity);
        ShareUtils.saveTypeReviewLessonBefore(rootActivity, 2);
        getListWordForThisTest();
        // With no words for test 2, no view is bound and no listener is set, so the screen shows
        // only its inflated layout.
        if (listWordReview.size() != 0) {
            WordModel.addOtherWordForTest(rootActivity, rootActivity.getMyDbHelper(), listWordReview);
            initView();
            initData();
            initEvent();
        }
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        progressBar = v.findViewById(R.id.progressBar);
        tvWord = v.findViewById(R.id.tvWord);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        Log.e("check progress", "__Max"+" "+(listWordReview.size() + numOffCorrect)+" "+"numof correct " + numOffCorrect + "list size" + listWordReview.size());
        // The max stays constant through the round, because each first-try correct answer adds one
        // to numOffCorrect and removes one word. For example, 5 words left and 3 already correct
        // give a max of 8.
        progressBar.setMax(listWordReview.size() + numOffCorrect);
    }


    /**
     * Fills the three wrong options of every review word with random words from getListWordOthers.
     * Each draw is independent, so two wrong options can be the same word. An empty listWordOthers
     * makes nextInt(0) throw.
     */
    public void addWordToConfuse() {
        List<WordModel> listWordOthers = rootActivity.getMyDbHelper().getWordHelper().getListWordOthers(listWordReview);
        Random random = new Random();
        for (int i = 0; i < listWordReview.size(); i++) {
            WordModel wordModel = listWordReview.get(i);
            wordModel.setMeanUncorrect(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
            wordModel.setMeanUncorrect2(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
            wordModel.setMeanUncorrect3(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
        }
    }

    public void getListWordForThisTest() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            // An entry joins the round when its test string contains "2" anywhere.
            if (listReviewModels.get(i).getTest().contains("2")) {
                for (int j = 0; j < listBaseData.size(); j++) {
                    // Takes only the first base word with a matching id, then stops scanning.
                    if (listReviewModels.get(i).getIdWord() == listBaseData.get(j).getId()) {
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }
        // The order is random each time the view is created.
        Collections.shuffle(listWordReview);
        Log.e("hao", "so cau hoi dang test 2 la " + listWordReview.size());
    }

    /**
     * Needs currentIndex within listWordReview. The answer lock and all four backgrounds are reset
     * here for each new word.
     */
    public void initData() {
        isAnswered = false;
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, currentIndex);
        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        Log.e("check progress", "__progress"+" "+(currentIndex+numOffCorrect)+" "+"numof correct " + numOffCorrect + "current index" + currentIndex);
        // For example, 3 earlier correct answers at index 2 give a progress of 5.
        progressBar.setProgress(currentIndex+numOffCorrect);

        currentWord = listWordReview.get(currentIndex);

        if (isShowDefination) {
            tvWord.setText(currentWord.getShortMean());
        } else {
            tvWord.setText(currentWord.getMeanCorrect());
        }

        List<String> listAnswer = new ArrayList<>();
        // The correct option is the word itself, which checkAnswer matches by text.
        listAnswer.add(currentWord.getWord());
        listAnswer.add(currentWord.getMeanUncorrect());
        listAnswer.add(currentWord.getMeanUncorrect2());
        listAnswer.add(currentWord.getMeanUncorrect3());

        Collections.shuffle(listAnswer);

        tvAnswer1.setText(listAnswer.get(0));
        tvAnswer2.setText(listAnswer.get(1));
        tvAnswer3.setText(listAnswer.get(2));
        tvAnswer4.setText(listAnswer.get(3));

    }

    public void initEvent() {
        View.OnClickListener eventClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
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
        imgBack.setOnClickListener(eventClick);
        tvAnswer1.setOnClickListener(eventClick);
        tvAnswer2.setOnClickListener(eventClick);
        tvAnswer3.setOnClickListener(eventClick);
        tvAnswer4.setOnClickListener(eventClick);
    }

    /**
     * A correct tap locks further taps, shows green and schedules nextStep; a word answered right
     * on the first try also leaves the round. A wrong tap shows pink, and only the first miss on a
     * word counts against it.
     */
    public void checkAnswer(TextView tv) {
        if (isAnswered) {
            return;
        }
        // The comparison ignores case, so any option whose text equals the word counts as right.
        if (currentWord.getWord().equalsIgnoreCase(tv.getText().toString())) {
            isAnswered = true;
            tv.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            if (currentWord.getFirstCorrect()) {
                //When the word is answered correctly at the first try, remove 2 from its list of tests
                for (int i = 0; i < listReviewModels.size(); i++) {
                    if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                        WordListReviewModel reviewModel = listReviewModels.get(i);
                        // Removes every "2 " together with its trailing space. replaceAll treats
                        // the pattern as a regex, but it has no special characters.
                        reviewModel.setTest(reviewModel.getTest().replaceAll("2 ", ""));
                        rootActivity.getMyDbHelper().getListReviewHelper().updateNeedTestForWord(reviewModel);
                        break;
                    }
                }
                numOffCorrect++;
                ShareUtils.saveNumOfCorrectReviewing(rootActivity, numOffCorrect);
                // Removing the word and stepping back one lets nextStep's increment land on the
                // same slot, which now holds the next word. With [A, B, C] at index 0, A leaves,
                // the list becomes [B, C], the index becomes -1, and nextStep shows B at index 0.
                listWordReview.remove(currentIndex);
                currentIndex--;
            }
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
            // A missed word keeps getFirstCorrect false, so it stays in the round, and a later
            // correct answer simply moves the index past it.
            if (currentWord.getFirstCorrect()) {
                currentWord.setFirstCorrect(false);
                updateCountOfReview();
            }
            tv.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }
    }

    /**
     * Adds one to the review count of the current word's entry and saves it. When the count
     * reaches 3, the entry is dropped from listReviewModels, its test row is deleted and the word
     * is marked STATUS_UN_KNOW. For example, a count of 2 becomes 3 and takes the delete path.
     */
    void updateCountOfReview() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                WordListReviewModel wordListReviewModel = listReviewModels.get(i);
                wordListReviewModel.setCountDateReview(wordListReviewModel.getCountDateReview() + 1);
                if (wordListReviewModel.getCountDateReview() < 3) {
                    rootActivity.getMyDbHelper().getListReviewHelper().updateCountDateReview(listReviewModels.get(i));
                    break;
                } else {
                    listReviewModels.remove(i);
                    rootActivity.getMyDbHelper().getListReviewHelper().deleteTest(currentWord.getId());
                    rootActivity.getMyDbHelper().getWordHelper().updateStatus(currentWord.getId(), UrlHelper.STATUS_UN_KNOW);
                    break;
                }
            }
        }
    }

    /**
     * Counts every answered question in ShareUtils, then shows the next word, or ends the round
     * when no word is left after currentIndex.
     */
    public void nextStep() {
        int countQuestion = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity, countQuestion + 1);
        if (currentIndex + 1 < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishTest();
        }
    }

    /**
     * Clears the saved correct count and index so a new round starts from zero, then passes the
     * data to TestUtil with test number 2 and index 0.
     */
    void finishTest() {
        ShareUtils.saveNumOfCorrectReviewing(rootActivity, 0);
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, 0);
        TestUtil.moveToSuitableTest(rootActivity, 2, listBaseData, listReviewModels, 0);
    }

}
