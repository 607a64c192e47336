/*
 * Runs review test 1, where the learner sees a word with its phonetic spelling and picks its
 * meaning from four shuffled choices. The words asked are the ones in listBaseData whose review
 * entry still lists test 1, taken one at a time from currentIndex. A right answer on the first try
 * strikes test 1 from the entry in the database and drops the word, while a first wrong answer
 * adds to the entry's review count. After a correct answer, a 700 ms delay leads to the next word
 * or, through TestUtil, to the next test. newsIntance must fill the data fields and onAttach must
 * set rootActivity before onCreateView runs, since both are read there.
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

public class TestingChooseMeaningFragment extends Fragment {
    /**
     * Whole word set of the lesson, passed on unchanged to the next screen; listWordReview holds
     * the subset asked here.
     */
    List<WordModel> listBaseData;
    /**
     * Words still asked in this run; a word answered right on its first try is removed, so the
     * list shrinks as the test goes on.
     */
    List<WordModel> listWordReview =  new ArrayList<>();
    /**
     * Position in listWordReview of the word on screen, also saved through ShareUtils in initData.
     */
    int currentIndex;
    View v;
    ImageView imgBack, imgSpeak;
    ProgressBar progressBar;
    TextView tvWord, tvPhonetic, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
    HomeActivity rootActivity;
    WordModel currentWord ;
    List<WordListReviewModel> listReviewModels;
    /**
     * Words already removed for a first-try right answer, saved through ShareUtils so progress
     * carries over when the screen is opened again.
     */
    int numOffCorrect = 0;
    // Set by the right answer until the next word is shown, so taps in the 700 ms between count
    // nothing.
    boolean isAnswered = false;
    Boolean isShowDefination = false;
    /**
     * Registered in onCreateView and removed in onDetach; the system back press leaves the screen
     * the same way as the back icon.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };




    /**
     * Builds the fragment by setting its fields directly rather than through arguments;
     * onCreateView reads all four.
     */
    public static TestingChooseMeaningFragment newsIntance(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels, int currentIndex, Boolean isShowDefination){
        TestingChooseMeaningFragment fragment = new TestingChooseMeaningFragment();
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
        // The setting from TestUtil picks between the definition layout and the meaning layout;
        // initView looks up the same view ids in either.
        if (isShowDefination) {
            v = inflater.inflate(R.layout.fragment_testing_choose_defination, container, false);
        }else  {
            v = inflater.inflate(R.layout.fragment_testing_choose_meaning, container, false);
        }
        // Saves 1 as the review lesson type and reloads the count of words already done, which
        // initView and initData add to the progress bar.
        ShareUtils.saveTypeReviewLessonBefore(rootActivity, 1);
        numOffCorrect = ShareUtils.getNumOfCorrectReviewing(rootActivity);
        getListWordForThisTest();
        // With no word left for test 1, the views are neither bound nor filled and no listeners
        // are set, so only the back press is active.
        if (listWordReview.size() != 0) {
            //add other mean
            WordModel.addOtherMeanOrDefination(rootActivity, rootActivity.getMyDbHelper(), listWordReview, false);
            initView();
            initData();
            initEvent();
        }

        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    /**
     * Keeps the order of listReviewModels: for each entry whose test string contains "1", the
     * first word in listBaseData with the same id is appended, and an entry with no matching word
     * adds nothing.
     */
    public void getListWordForThisTest() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getTest().contains("1")) {
                for (int j = 0; j < listBaseData.size(); j++) {
                    if (listReviewModels.get(i).getIdWord() == listBaseData.get(j).getId()) {
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }
        Log.e("hao", "__so cau hoi dang test 1 la " + listWordReview.size());
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        progressBar = v.findViewById(R.id.progressBar);
        tvWord = v.findViewById(R.id.tvWord);
        tvPhonetic = v.findViewById(R.id.tvPhonetic);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        Log.e("check progress", "__Max " + (listWordReview.size() + numOffCorrect) + " numof correct " + numOffCorrect + "list size" +listWordReview.size());
        // The maximum is the words still to ask plus the words already removed; for example, 3
        // left and 2 done give a maximum of 5, and progress at index 0 is then 2.
        progressBar.setMax(listWordReview.size() + numOffCorrect);

    }




    /**
     * Gives each word three wrong meanings, each picked at random from the other meanings loaded
     * from the database; an empty list from the helper makes nextInt throw.
     */
    public void addMeanToConfuse() {
        Random random = new Random();
        List<MeanWordModel> listMeanOther = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanOthers(rootActivity, listWordReview);
        for (int i = 0; i < listWordReview.size(); i++) {
            WordModel item = listWordReview.get(i);
            item.setMeanUncorrect(listMeanOther.get(random.nextInt(listMeanOther.size())).getMean());
            item.setMeanUncorrect2(listMeanOther.get(random.nextInt(listMeanOther.size())).getMean());
            item.setMeanUncorrect3(listMeanOther.get(random.nextInt(listMeanOther.size())).getMean());
        }
    }

    public void initData() {
        isAnswered = false;
        // Saving the index lets the lesson resume at this word later.
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, currentIndex);
        // Resets the colours left by the last answer, since the same views are reused for each
        // word.
        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        Log.e("check progress", "__progress " + (currentIndex + numOffCorrect) + " numof correct "  + numOffCorrect + "current index"+ currentIndex);

        progressBar.setProgress(currentIndex + numOffCorrect);
        currentWord = listWordReview.get(currentIndex);
        tvWord.setText(currentWord.getWord());
        tvPhonetic.setText(currentWord.getPhonetic());
        List<String> listAnswer = new ArrayList<>();

        listAnswer.add(currentWord.getMeanCorrect());
        listAnswer.add(currentWord.getMeanUncorrect());
        listAnswer.add(currentWord.getMeanUncorrect2());
        listAnswer.add(currentWord.getMeanUncorrect3());
        // Shuffling puts the correct meaning in a random one of the four boxes; checkAnswer
        // compares text, not position.
        Collections.shuffle(listAnswer);
        tvAnswer1.setText(listAnswer.get(0));
        tvAnswer2.setText(listAnswer.get(1));
        tvAnswer3.setText(listAnswer.get(2));
        tvAnswer4.setText(listAnswer.get(3));
    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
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

    public void checkAnswer(TextView textView) {
        if (isAnswered) {
            return;
        }
        // Matching is by text, ignoring case, so a wrong choice with the same text as the correct
        // meaning also counts as right.
        boolean isCorrect = currentWord.getMeanCorrect().equalsIgnoreCase(textView.getText().toString());
        if (isCorrect) {
            isAnswered = true;
            textView.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            // Only a first-try answer removes the word; after a wrong tap the word stays in the
            // list and its entry keeps test 1.
            if (currentWord.getFirstCorrect()) {
                for (int i = 0; i < listReviewModels.size(); i++) {
                    if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                        WordListReviewModel item = listReviewModels.get(i);
                        String test = item.getTest();
                        // Removing "1 " takes the word out of the test 1 set that
                        // getListWordForThisTest and checkNextSuitableTest search for, and the
                        // changed entry is passed to updateNeedTestForWord.
                        test = test.replaceAll("1 ", "");
                        item.setTest(test);
                        rootActivity.getMyDbHelper().getListReviewHelper().updateNeedTestForWord(item);
                        break;
                    }
                }
                numOffCorrect++;
                ShareUtils.saveNumOfCorrectReviewing(rootActivity, numOffCorrect);
                // After the removal, the next word slides into currentIndex, so the index steps
                // back one for nextStep to step forward onto it. For example, removing index 2 of
                // 4 leaves index 1, and nextStep moves to the new index 2.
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
            // Only the first wrong tap per word changes the review count; later wrong taps just
            // colour the box pink.
            if (currentWord.getFirstCorrect()) {
                currentWord.setFirstCorrect(false);
                updateCountOfReview();
            }
            textView.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }

    }

    /**
     * Adds one to the review count of the word's entry and saves it while the count is below 3.
     * When it reaches 3, for example going from 2 to 3, the entry is dropped from the list and the
     * database and the word's status is set to unknown.
     */
    void updateCountOfReview() {
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                WordListReviewModel wordListReview = listReviewModels.get(i);
                wordListReview.setCountDateReview(wordListReview.getCountDateReview() + 1);
                if (wordListReview.getCountDateReview() < 3) {

                    rootActivity.getMyDbHelper().getListReviewHelper().updateCountDateReview(listReviewModels.get(i));

                } else {
                    // Removing at i is followed by break, so the loop never reads past the changed
                    // list.
                    listReviewModels.remove(i);
                    rootActivity.getMyDbHelper().getListReviewHelper().deleteTest(currentWord.getId());
                    rootActivity.getMyDbHelper().getWordHelper().updateStatus(currentWord.getId(), UrlHelper.STATUS_UN_KNOW);
                }
                break;
            }


        }
    }


    /**
     * Called only after a right answer, so the saved question counter counts right answers; the
     * test ends when no word follows the current index.
     */
    public void nextStep() {
        int numberQuestionAnswered = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity, ++numberQuestionAnswered);
        if (currentIndex + 1 < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishTest();
        }
    }
    /**
     * Clears the saved index and correct count so a later run of test 1 starts fresh. It then
     * passes 1 as the test just done, so only tests 2 to 4 can follow, and none when no entry owes
     * them.
     */
    void finishTest(){
        ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, 0);
        ShareUtils.saveNumOfCorrectReviewing(rootActivity, 0);
        TestUtil.moveToSuitableTest(rootActivity, 1, listBaseData, listReviewModels, 0);

    }
}
