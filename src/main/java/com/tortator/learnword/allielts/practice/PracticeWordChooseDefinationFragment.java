/*
 * Quizzes the words of listWordReview one at a time, starting from currentIndex. Each word is
 * shown with its phonetic and spoken aloud, with its correct meaning and two wrong ones shuffled
 * over three boxes beside a fourth box. A correct tap turns the box green and, after 700 ms,
 * nextStep shows the next word or finishes; a wrong tap turns it pink and clears the word's
 * first-correct flag. The index of the word on screen is saved through ShareUtils whenever a word
 * is shown and reset to 0 at the end, when the list is handed on to PraticeSt2MeanFragment.
 */
package com.tortator.learnword.allielts.practice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PracticeWordChooseDefinationFragment extends Fragment {
    List<WordModel> listWordReview = new ArrayList<>();
    HomeActivity rootActivity;
    /**
     * Position in listWordReview of the word on screen; it starts at the value given to the
     * factory and must be below the list size.
     */
    int currentIndex;

    public static PracticeWordChooseDefinationFragment newsIntance(List<WordModel> listWordReview, int nextTap) {
        PracticeWordChooseDefinationFragment fragment = new PracticeWordChooseDefinationFragment();
        fragment.listWordReview = listWordReview;
        fragment.currentIndex = nextTap;
        return fragment;
    }
    final int curentPracticeType = 3;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    ImageView imgSpeak, imgBack;
    TextView tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvWord, tvPhonetic;
    ProgressBar progressBar;
    View v;
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_testing_choose_defination, container, false);
        // With an empty list, no views are bound and no listeners are set, since initData would
        // read an element that does not exist; only the back callback is registered.
        if (listWordReview.size() != 0) {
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
        tvWord = v.findViewById(R.id.tvWord);
        tvPhonetic = v.findViewById(R.id.tvPhonetic);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        // Progress shows currentIndex, the count of words already answered, against the list size.
        progressBar.setMax(listWordReview.size());
        // Runs before initData, which reads meanCorrect, meanUncorrect and meanUncorrect2 from
        // each word.
        WordModel.addOtherMeanOrDefination(rootActivity,rootActivity.getMyDbHelper(),listWordReview,true);
    }

    /**
     * Builds a pool of the review words, padded from the database to four when shorter. It then
     * gives each word its short meaning as the correct one and the short meanings of three other
     * pool words as wrong ones.
     */
    public void addOtherMeanForWord() {
        Random random = new Random();
        List<WordModel> listMean = new ArrayList<>();
        listMean.addAll(listWordReview);
        if (listMean.size() < 4) {
            int limit = 4 - listMean.size();
            List<WordModel> listRandomAll = rootActivity.getMyDbHelper().getWordHelper().getListOtherWordForTest(rootActivity, listMean, limit);
            listMean.addAll(listRandomAll);
        }
        for (int i = 0; i < listMean.size(); i++) {
            WordModel word = listMean.get(i);
            word.setMeanCorrect(word.getShortMean());
            // Ids already used for this word are kept as "_id_" tokens; for ids 3 and 9 the string
            // reads "_3_9_", and a candidate is skipped while its token appears. j only advances
            // on a new id, so the pool needs four distinct ids for the loop to end.
            String listCheckDuplicate = "_" + listMean.get(i).getId() + "_";

            int j = 0;
            while (j < 3) {
                int randmon = random.nextInt(listMean.size());
                WordModel wordTemp = listMean.get(randmon);
                if (!listCheckDuplicate.contains("_" + wordTemp.getId() + "_")) {
                    switch (j) {
                        case 0:
                            word.setMeanUncorrect(wordTemp.getShortMean());
                            j++;
                            break;
                        case 1:
                            word.setMeanUncorrect2(wordTemp.getShortMean());
                            j++;
                            break;
                        case 2:
                            word.setMeanUncorrect3(wordTemp.getShortMean());
                            j++;
                            break;
                    }
                    listCheckDuplicate += wordTemp.getId() + "_";
                }
            }
        }

    }


    WordModel currentWord;
    /**
     * Set when the right answer schedules the next word, so a second tap within the 700 ms does
     * not schedule it again; cleared when the next word is shown.
     */
    boolean isAnswered = false;

    public void initData() {
        isAnswered = false;
        // Saved each time a word is shown, so the stored index names the word currently on screen.
        ShareUtils.saveIndexPracticeStep1(rootActivity, currentIndex);
        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        progressBar.setProgress(currentIndex);
        currentWord = listWordReview.get(currentIndex);
        Util.speak(currentWord, rootActivity);
        tvWord.setText(currentWord.getWord());
        tvPhonetic.setText(currentWord.getPhonetic());

        // Only the correct meaning and two wrong ones are offered, shuffled across the first three
        // boxes. tvAnswer4 keeps its layout text, "I don't know".
        List<String> listAnwer = new ArrayList<>();
        listAnwer.add(currentWord.getMeanCorrect());
        listAnwer.add(currentWord.getMeanUncorrect());
        listAnwer.add(currentWord.getMeanUncorrect2());

        // Shuffled so the box holding the correct meaning varies from word to word.
        Collections.shuffle(listAnwer);
        tvAnswer1.setText(listAnwer.get(0));
        tvAnswer2.setText(listAnwer.get(1));
        tvAnswer3.setText(listAnwer.get(2));
    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgSpeak:
                        Util.speak(currentWord, rootActivity);
                        break;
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
        imgBack.setOnClickListener(onClickListener);
        imgSpeak.setOnClickListener(onClickListener);
        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
        tvAnswer4.setOnClickListener(onClickListener);
    }

    public void checkAnswer(TextView tvAnswer) {
        if (isAnswered) return;
        // Compares the tapped box's text with the meaning, ignoring case; tvAnswer4 goes through
        // the same test and counts as wrong unless its text equals the meaning.
        if (currentWord.getMeanCorrect().equalsIgnoreCase(tvAnswer.getText().toString())) {
            isAnswered = true;
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back within the 700 ms has left the practice, which then moves on no more.
                    if (isAdded())
                        nextStep();
                }
            }, 700);

        } else {
            // Only the first wrong tap changes the flag; the same word stays on screen, so the
            // user keeps trying until a tap is correct.
            if (currentWord.getFirstCorrect()){
                currentWord.setFirstCorrect(false);
            }
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);

        }
    }
    public void nextStep() {
        // Counts one more reviewed question on each advance, whether or not the word was answered
        // correctly at the first try.
        int numberQuestionOld = ShareUtils.getNumberQuestionReview(rootActivity);
        ShareUtils.saveNumberQuestionReview(rootActivity,numberQuestionOld + 1);
        // With 5 words, a correct answer at index 3 moves on to index 4, and one at index 4
        // finishes.
        if (currentIndex + 1 < listWordReview.size()) {
            currentIndex++;
            initData();
        } else {
            finishPractice();
        }
    }

    void finishPractice() {
        HomeActivity.sendFirebaseLog(LogAction.FINISH_PRACTICE_STEP1_DEFINITION, "");
        // Resets the saved index so the stored position starts again from the first word.
        ShareUtils.saveIndexPracticeStep1(rootActivity, 0);
        boolean isShowDefination = Util.getIsShowDefination(rootActivity);
        // The same list, with the meanings and flags changed here, goes on to the next step from
        // index 0.
        rootActivity.replaceFragment(new PraticeSt2MeanFragment(listWordReview, 0, isShowDefination), true);
    }
}
