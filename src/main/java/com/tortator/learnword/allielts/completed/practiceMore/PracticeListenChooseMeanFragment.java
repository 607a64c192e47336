/*
 * Runs a listening quiz. Each question speaks a word, and the learner picks its meaning, or its
 * short definition when isShowDefination is set, from shuffled options. onCreateView builds the
 * question list from review rows tagged with practice type 3, passes it to
 * WordModel.addOtherMeanOrDefination, then sets up the views, the first question and the click
 * handlers, in that order. A correct tap waits 700 ms and then calls nextStep, which moves
 * currentIndex forward and redraws through initData until the list runs out, then opens
 * PracticeResultFragment. Each word's first answer is written to its review row through
 * updateTestTem, and the practice type and current index are saved through ShareUtils.
 */
package com.tortator.learnword.allielts.completed.practiceMore;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PracticeListenChooseMeanFragment extends Fragment {
    List<WordModel> listBaseData;
    /**
     * Index in listWordReview of the question on screen. It starts at the value given to
     * newsIntance, so a quiz can begin partway through the list.
     */
    int currentIndex;
    HomeActivity rootActivity;
    /**
     * Words under test, in review-row order. getListWordForThisTest rebuilds this list, and
     * currentIndex indexes it.
     */
    List<WordModel> listWordReview = new ArrayList<>();
    List<WordListReviewModel> listReviewModels;
    WordModel currentWord;
    View v;
    ImageView imgBack, imgSpeak;
    TextView tvPhonetic;
    TextView tvWord, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
    ProgressBar progressBar;
    /**
     * Count read from ShareUtils in onCreateView. It is used only to widen the progress bar's
     * maximum.
     */
    int numOffCorrect = 0;
    /**
     * Tag this quiz looks for in each review row's test string. updateTestTem removes it when a
     * word is answered right on the first try.
     */
    final int curentPracticeType = 3;
    /**
     * Selects the definition layout and is also passed to WordModel.addOtherMeanOrDefination.
     */
    Boolean isShowDefination = false;
    /**
     * Set once the right answer is picked, until the next question is shown, so further taps
     * within the 700 ms delay are ignored.
     */
    boolean isAnswered = false;

    /**
     * The lists are stored by reference, not copied; getListWordForThisTest later sets
     * firstCorrect on items of listBaseData, so the caller sees those changes.
     */
    public static PracticeListenChooseMeanFragment newsIntance(List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels,
                                                               int currentIndex, Boolean isShowDefination) {
        PracticeListenChooseMeanFragment f = new PracticeListenChooseMeanFragment();
        f.listBaseData = listBaseData;
        f.listReviewModels = listReviewModels;
        f.currentIndex = currentIndex;
        f.isShowDefination = isShowDefination;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException here.
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView, so the activity stops routing back presses
        // to this fragment once it is detached.
        rootActivity.removeBackPressCallback(backPressCallback);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isShowDefination) {
            v = inflater.inflate(R.layout.fragment_testing_listen_choose_defination2, container, false);
        } else
            v = inflater.inflate(R.layout.fragment_testing_listen_choose_mean, container, false);
        ShareUtils.saveCurrentPracticeType(rootActivity, curentPracticeType);
        numOffCorrect = ShareUtils.getNumOfCorrectReviewing(rootActivity);
        getListWordForThisTest();

        // With no tagged words, the view is returned without initView, initData or initEvent, so
        // no question is drawn and the answer views get no listeners.
        if (listWordReview.size() != 0) {
            WordModel.addOtherMeanOrDefination(rootActivity, rootActivity.getMyDbHelper(), listWordReview, isShowDefination);
            initView();
            initData();
            initEvent();
        }
        // Removing before adding avoids a second registration of the same callback when
        // onCreateView runs again for this fragment.
        rootActivity.removeBackPressCallback(backPressCallback);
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
        // The maximum is the quiz words plus the stored count. With 5 words and numOffCorrect 3
        // the bar spans 0 to 8, while initData sets progress from currentIndex alone.
        progressBar.setMax(listWordReview.size() + numOffCorrect);
    }

    /**
     * Keeps the order of listReviewModels, and takes the first listBaseData word with a matching id.
     * Review rows with no such word are skipped. contains() matches any test string that has the
     * character '3' anywhere.
     */
    public void getListWordForThisTest() {
        listWordReview.clear();
        for (int i = 0; i < listReviewModels.size(); i++) {
            if (listReviewModels.get(i).getTest().contains("" + curentPracticeType)) {
                //find word from Alllist
                for (int j = 0; j < listBaseData.size(); j++) {
                    if (listReviewModels.get(i).getIdWord() == listBaseData.get(j).getId()) {
                        // Marks the word as not yet missed. checkAnswer clears the flag on the
                        // first wrong tap, so only a word's first outcome reaches its review row.
                        listBaseData.get(j).setFirstCorrect(true);
                        listWordReview.add(listBaseData.get(j));
                        break;
                    }
                }
            }
        }
        Log.e("hao", "so cau hoi dang test 3 la " + listWordReview.size());
    }

    /**
     * Gives each word three different wrong options taken from other words. The pool is the quiz
     * words, topped up from the database toward four when there are fewer.
     */
    void addOtherDefinition() {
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
            if (isShowDefination) {
                // Overwrites meanCorrect on the shared word object, so in definition mode
                // checkAnswer compares the tap against the short definition.
                wordModel.setMeanCorrect(wordModel.getShortMean());
            }
            // Holds the ids used so far, wrapped in underscores so that id 1 matches "_1_" but not
            // part of "_12_". It starts with the word's own id, so a word is never its own
            // distractor; for word 5 after picking 7 and 9 it reads "_5_7_9_".
            String listChoosed = "_" + listAll.get(i).getId() + "_";
            for (int j = 0; j < 3; j++) {
                // Draws with replacement from the whole pool. A repeated id falls to the else
                // branch, where j-- retries the same slot.
                WordModel other = listAll.get(r.nextInt(listAll.size()));
                if (!listChoosed.contains("_" + other.getId() + "_")) {
                    switch (j) {
                        case 0:
                            wordModel.setMeanUncorrect(other.getMeanCorrect());
                            if (isShowDefination) {
                                wordModel.setMeanUncorrect(other.getShortMean());
                            }
                            break;
                        case 1:
                            wordModel.setMeanUncorrect2(other.getMeanCorrect());
                            if (isShowDefination) {
                                wordModel.setMeanUncorrect2(other.getShortMean());
                            }
                            break;
                        case 2:
                            wordModel.setMeanUncorrect3(other.getMeanCorrect());
                            //update short mean to compare with answer
                            if (isShowDefination) {
                                wordModel.setMeanUncorrect3(other.getShortMean());
                            }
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
     * Gives each quiz word three wrong meanings, each drawn independently at random from a
     * database list of other meanings. listAll must not be empty, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public void addOtherMeanForWord() {
        Random r = new Random();
        List<MeanWordModel> listAll = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanOthers(rootActivity, listWordReview);
        for (int i = 0; i < listWordReview.size(); i++) {
            WordModel wordModel = listWordReview.get(i);
            wordModel.setMeanUncorrect(listAll.get(r.nextInt(listAll.size())).getMean());
            wordModel.setMeanUncorrect2(listAll.get(r.nextInt(listAll.size())).getMean());
            wordModel.setMeanUncorrect3(listAll.get(r.nextInt(listAll.size())).getMean());
        }
    }


    /**
     * Draws the question at currentIndex. It saves the index, clears the answered flag and every
     * option's highlight, speaks the word, then puts the right and wrong texts in random slots.
     * onCreateView calls it once and nextStep calls it for each later question, so every reset
     * done per question belongs here.
     */
    public void initData() {
        ShareUtils.saveCurrentPracticeIndex(rootActivity, currentIndex);
        isAnswered = false;

        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);

        progressBar.setProgress(currentIndex);
        Log.e("check progress", "__progress " + (currentIndex + numOffCorrect) + " numof correct " + numOffCorrect + "current index" + currentIndex);
        // Throws IndexOutOfBoundsException if the index given to newsIntance is not below the list
        // size.
        currentWord = listWordReview.get(currentIndex);
        Util.speak(currentWord, rootActivity);

        //shuffle list answet
        List<String> listAnswer = new ArrayList<>();
        listAnswer.add(currentWord.getMeanCorrect());
        listAnswer.add(currentWord.getMeanUncorrect());
        listAnswer.add(currentWord.getMeanUncorrect2());
        // Definition mode uses only three options; tvAnswer4 keeps its layout text, "I don't know".
        if (!isShowDefination)
            listAnswer.add(currentWord.getMeanUncorrect3());

        // After shuffling, the right answer can be in any slot, so checkAnswer finds it by
        // comparing text rather than position.
        Collections.shuffle(listAnswer);
        tvAnswer1.setText(listAnswer.get(0));
        tvAnswer2.setText(listAnswer.get(1));
        tvAnswer3.setText(listAnswer.get(2));
        if (!isShowDefination)
            tvAnswer4.setText(listAnswer.get(3));
    }

    public void initEvent() {
        // One listener serves every view and dispatches on the view id. Answer taps pass the
        // tapped TextView so checkAnswer can read its text and recolour it.
        View.OnClickListener listener = new View.OnClickListener() {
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
        imgBack.setOnClickListener(listener);
        imgSpeak.setOnClickListener(listener);
        tvAnswer1.setOnClickListener(listener);
        tvAnswer2.setOnClickListener(listener);
        tvAnswer3.setOnClickListener(listener);
        tvAnswer4.setOnClickListener(listener);
    }

    /**
     * Compares the tapped text with meanCorrect, ignoring case. A hit locks further taps, turns
     * the option green, records a first-try success and moves on after 700 ms. A miss turns the
     * option pink and lets the learner try again.
     */
    public void checkAnswer(TextView tvAnswer) {
        if (isAnswered) return;
        if (currentWord.getMeanCorrect().equalsIgnoreCase(tvAnswer.getText().toString())) {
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
                currentWord.setFirstCorrect(false);
                // Saves the test string unchanged as the temporary value, so this quiz's tag stays
                // in it.
                updateTestTem(currentWord.getId(), false);
            }
            //mark color wrong
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }

    }

    /**
     * Adds one to the review question counter in ShareUtils for every question answered right. It
     * then shows the next word, or ends the quiz after the last one; with 4 words, the call at
     * currentIndex 3 finishes.
     */
    public void nextStep() {
        int currentQuesition = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity, currentQuesition + 1);

        if ((currentIndex + 1) < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishPractice();
        }
    }

    /**
     * Finds the first review row for the current word and sets its temporary test string. On
     * success it is the test with every "3 " removed, on failure the test as is; the row is then
     * saved through the list review helper. For example, a test of "2 3 " becomes "2 " on success.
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
     * Resets the saved practice index to 0 and asks the activity for a full-screen ad. It then
     * swaps in the result screen with the quiz words, the review rows and the base list.
     */
    void finishPractice() {
        //clear state current practice

        ShareUtils.saveCurrentPracticeIndex(rootActivity, 0);
        rootActivity.showFullAds();
        rootActivity.replaceFragment(PracticeResultFragment.newsIntance(listWordReview, listReviewModels, listBaseData), true);
    }

    /**
     * Registered in onCreateView and removed in onDetach. A back press pops the back stack, just
     * as imgBack does.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };


}
