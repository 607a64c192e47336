/*
 * Runs a reverse quiz. Each question shows a word's meaning, or its short definition when
 * isShowDefination is set, and the learner picks the word from four shuffled options. onCreateView
 * collects the words whose review rows carry practice type 2, passes them to
 * WordModel.addOtherWordForTest, then sets up the views, the first question and the click
 * handlers. A correct tap waits 700 ms, then nextStep either redraws through initData at the next
 * index or opens PracticeResultFragment. Each word's first answer updates its review row's
 * temporary test string, and the practice type and index are saved through ShareUtils.
 */
package com.tortator.learnword.allielts.completed.practiceMore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.ShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

// choose word for mean
public class PracticeMeanChooseWordFragment extends Fragment {
    List<WordModel> listBaseData;
    /**
     * Holds the same objects as listBaseData. The firstCorrect flags set on them here are also
     * seen through the caller's list.
     */
    List<WordModel> listWordReview = new ArrayList<>();
    List<WordListReviewModel> listReviewModels;
    WordModel currentWord;
    /**
     * Index of the question on screen. It starts at the value given to newsIntance.
     */
    int currentIndex;
    HomeActivity rootActivity;
    View v;
    ImageView imgBack;
    TextView tvWord, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
    ProgressBar progressBar;

    /**
     * contains() matches any test string that has the character '2' anywhere. updateTestTem
     * removes "2 " after a first-try success.
     */
    final int curentPracticeType = 2;
    /**
     * Selects the definition layout and makes the prompt show getShortMean instead of
     * getMeanCorrect.
     */
    Boolean isShowDefination = false;
    /**
     * Set once the right answer is picked, until the next question is shown, so further taps
     * within the 700 ms delay are ignored.
     */
    boolean isAnswered = false;

    public static PracticeMeanChooseWordFragment newsIntance(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels,
                                                             int currentIndex, Boolean isShowDefination) {
        // The fields are set directly on the new instance and read in onCreateView, so all of them
        // must be in place before the fragment is shown.
        PracticeMeanChooseWordFragment f = new PracticeMeanChooseWordFragment();
        f.listBaseData = listBaseData;
        f.listReviewModels = listReviewModels;
        f.currentIndex = currentIndex;
        f.isShowDefination = isShowDefination;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a HomeActivity host; any other host throws ClassCastException.
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView, so a detached fragment no longer handles
        // back presses.
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isShowDefination) {
            v = inflater.inflate(R.layout.fragment_testing_defination_choose_word, container, false);
        } else
            v = inflater.inflate(R.layout.fragment_testing_mean_choose_word, container, false);
        ShareUtils.saveCurrentPracticeType(rootActivity, curentPracticeType);
        getListWordForThisTest();

        // With no tagged words, the views are never looked up or wired, and no question is drawn.
        if (listWordReview.size() != 0) {
            //add other words as wrong answers
            WordModel.addOtherWordForTest(rootActivity, rootActivity.getMyDbHelper(), listWordReview);
            initView();
            initData();
            initEvent();
        }
        // Removing before adding avoids registering the callback twice if onCreateView runs again.
        rootActivity.removeBackPressCallback(backPressCallback);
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
        // The maximum is the number of quiz words, and initData sets progress to currentIndex.
        // With 5 words, the third question shows 2 of 5.
        progressBar.setMax(listWordReview.size());
    }

    /**
     * Fills each word's three wrong-option fields with other words' spellings, chosen without
     * repeats by rejection sampling. The pool is the quiz words, topped up from the database
     * toward four when there are fewer. The "_id_" string holds the ids already used, starting
     * with the word's own id, and a clash makes j-- retry the same slot.
     */
    public void addWordToConfuse() {
        //get List other word to choose
        Random r = new Random();
        List<WordModel> listAll = new ArrayList<>();
        listAll.addAll(listWordReview);
        if (listAll.size() < 4) {
            int need = 4 - listAll.size();
            listAll.addAll(rootActivity.getMyDbHelper().getWordHelper().getListOtherWordForTest(rootActivity, listAll, need));
        }
        //random other word correct
        for (int i = 0; i < listAll.size(); i++) {
            WordModel wordModel = listAll.get(i);
            String listChoosed = "_" + listAll.get(i).getId() + "_";
            for (int j = 0; j < 3; j++) {
                WordModel other = listAll.get(r.nextInt(listAll.size()));
                if (!listChoosed.contains("_" + other.getId() + "_")) {
                    switch (j) {
                        case 0:
                            wordModel.setMeanUncorrect(other.getWord());
                            break;
                        case 1:
                            wordModel.setMeanUncorrect2(other.getWord());
                            break;
                        case 2:
                            wordModel.setMeanUncorrect3(other.getWord());
                            break;
                    }
                    listChoosed += other.getId() + "_";
                } else {
                    j--;
                }
            }
        }
    }

    /**
     * Keeps review-row order and takes the first base word with a matching id, skipping rows with
     * no match. Setting firstCorrect to true lets checkAnswer tell a word's first attempt from
     * later ones.
     */
    public void getListWordForThisTest() {
        listWordReview.clear();
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getTest().contains("" + curentPracticeType)) {
                //find word from AllList
                for (int j = 0; j < listBaseData.size(); j++) {
                    if (listReviewModels.get(i).getIdWord() == listBaseData.get(j).getId()) {
                        listBaseData.get(j).setFirstCorrect(true);
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Draws the question at currentIndex. It saves the index, clears the answered flag and the
     * highlights, shows the prompt, then shuffles the options into the four slots. It runs once
     * from onCreateView and again from nextStep.
     */
    public void initData() {
        ShareUtils.saveCurrentPracticeIndex(rootActivity, currentIndex);
        isAnswered = false;

        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);

        progressBar.setProgress(currentIndex);
        // Throws IndexOutOfBoundsException if the starting index is not below the list size.
        currentWord = listWordReview.get(currentIndex);
        if (isShowDefination) {
            tvWord.setText(currentWord.getShortMean());
        } else
            tvWord.setText(currentWord.getMeanCorrect());

        //shuffle list answet
        List<String> listAnswer = new ArrayList<>();
        // The word's own spelling is the right option, which is the text checkAnswer compares
        // against.
        listAnswer.add(currentWord.getWord());
        listAnswer.add(currentWord.getMeanUncorrect());
        listAnswer.add(currentWord.getMeanUncorrect2());
        listAnswer.add(currentWord.getMeanUncorrect3());

        // After shuffling, the right option can sit in any slot, so answers are checked by text,
        // not position.
        Collections.shuffle(listAnswer);
        tvAnswer1.setText(listAnswer.get(0));
        tvAnswer2.setText(listAnswer.get(1));
        tvAnswer3.setText(listAnswer.get(2));
        tvAnswer4.setText(listAnswer.get(3));
    }

    public void initEvent() {
        // One listener for all views, dispatched on the view id. Each answer tap passes its own
        // TextView on.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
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
        imgBack.setOnClickListener(listener);
        tvAnswer1.setOnClickListener(listener);
        tvAnswer2.setOnClickListener(listener);
        tvAnswer3.setOnClickListener(listener);
        tvAnswer4.setOnClickListener(listener);
    }

    /**
     * Compares the tapped text with the word, ignoring case. A hit locks further taps, turns the
     * option green, records a first-try success and moves on after 700 ms. A miss turns the option
     * pink, and only the first miss for a word reaches the review row.
     */
    public void checkAnswer(TextView tvAnswer) {
        if (isAnswered) return;
        if (currentWord.getWord().equalsIgnoreCase(tvAnswer.getText().toString())) {
            isAnswered = true;
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);

            //update to db
            if (currentWord.getFirstCorrect()) {
                updateTestTem(currentWord.getId(), true);
            }
            //next question
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            }, 700);
        } else {
            if (currentWord.getFirstCorrect()) {
                // Clearing the flag here means neither later misses nor a later hit update the
                // review row again.
                currentWord.setFirstCorrect(false);
                updateTestTem(currentWord.getId(), false);
            }
            //mark color wrong
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }

    }

    /**
     * Sets the temporary test string on the current word's first review row and saves it. On
     * success every "2 " is removed, so "2 3 " becomes "3 "; on failure the test is copied
     * unchanged.
     */
    void updateTestTem(int id, Boolean isRight) {
        //change status into database
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getIdWord() == currentWord.getId()) {
                //add test into word
                WordListReviewModel listReviewModel = listReviewModels.get(i);
                if (isRight) {
                    listReviewModel.setTestTemp(listReviewModel.getTest().replaceAll("" + curentPracticeType + " ", ""));
                } else {
                    listReviewModel.setTestTemp(listReviewModel.getTest());
                }
                rootActivity.getMyDbHelper().getListReviewHelper().updateTestTempWhenPractice(listReviewModel);
                break;
            }
        }
    }

    /**
     * Adds one to the stored review question counter for each word answered right. It then shows
     * the next word, or finishes after the last index.
     */
    public void nextStep() {
        int currentQuesition = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity, currentQuesition + 1);

        if ((currentIndex + 1) < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishTest();
        }
    }

    /**
     * Resets the saved index to 0, requests a full-screen ad, then opens the result screen with
     * the quiz words, the review rows and the base list.
     */
    void finishTest() {
        //clear state current practice
        ShareUtils.saveCurrentPracticeIndex(rootActivity, 0);
        rootActivity.showFullAds();
        rootActivity.replaceFragment(PracticeResultFragment.newsIntance(listWordReview, listReviewModels, listBaseData), true);
    }

    /**
     * Registered in onCreateView and removed in onDetach. A back press pops the back stack, like
     * imgBack does.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };
}
