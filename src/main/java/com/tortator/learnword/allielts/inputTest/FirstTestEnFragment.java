/*
 * Runs a two-choice vocabulary placement test in which each question shows a word with its
 * phonetic, plays it, and offers its own short meaning and another test word's short meaning in
 * random order. onCreateView loads the question list for the user's chosen level, then initData
 * and setUpQuestion show the question at currentWord. An answer or skip goes through nextStep,
 * which after 700 ms either shows the next question or opens the result screen. At set question
 * counts checkToChangeLevel may move currentLevel by one, and replaceListWord then swaps the
 * unanswered tail of listWord for words of the new level.
 */
package com.tortator.learnword.allielts.inputTest;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FirstTestEnFragment extends Fragment {
    HomeActivity rootActivity;
    View v;
    ImageView imgSpeak;
    ImageView imgBack;
    TextView tvWord;
    TextView tvPhonetic;
    RelativeLayout rlAnswer1;
    RelativeLayout rlAnswer2;
    TextView tvAnswer1;
    TextView tvAnswer2;
    AppCompatButton btnSkip;
    ProgressBar progressBar;
    /**
     * Each word shown, in order; its size is the question total passed to the result screen, and
     * checkToChangeLevel scans it for per-level rates.
     */
    List<WordModel> listTestedWord = new ArrayList<>();
    /**
     * Question queue indexed by currentWord; words before currentWord are already answered and
     * stay in place when replaceListWord swaps the rest.
     */
    List<WordModel> listWord;
    List<MeanWordModel> listMean;
    boolean readySpeak;
    MediaPlayer mediaPlayer;

    WordModel currentTest;
    /**
     * nextStep advances this before the delayed step runs, so inside that step it equals the
     * number of questions already answered or skipped.
     */
    int currentWord = 0;
    /**
     * 1 or 2, the box holding the correct meaning; set in setUpQuestion and read by both
     * chooseAnswer and the skip button.
     */
    int correctAnswer = 0;
    /**
     * Correct answers over the whole test across all levels, unlike the local count in
     * checkToChangeLevel, which covers only the current level.
     */
    int countCorrect = 0;
    /**
     * Set once the question on screen is answered or skipped, until the next question is shown,
     * so further taps within the 700 ms delay are ignored.
     */
    boolean isAnswered = false;
    int countPhase1 = 0;
    int countPhase2 = 0;
    int countPhase3 = 0;

    /**
     * currentLevel starts at the user's choice and moves one step per level change;
     * levelUserChoose keeps the start so the result screen gets both.
     */
    int currentLevel;
    int levelUserChoose;
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            // Same call as the back icon in initEvent.
            rootActivity.popBackStrack(1);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw.
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the callback registered in onCreateView so back presses stop reaching this
        // fragment once detached.
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_first_test_en, container, false);
        initView();
        initEvent();
        // initData needs listWord and currentLevel, so it runs only after these loads.
        levelUserChoose = ShareUtils.getLevelUserChoice(rootActivity);
        currentLevel = levelUserChoose;
        // This count matches the progress bar maximum and the base used in replaceListWord.
        listWord = rootActivity.getMyDbHelper().getWordHelper().getListQuickTestFollowLevel(levelUserChoose, UrlHelper.INPUT_TEST_WORD_NUMBER);
        listMean = rootActivity.getMyDbHelper().getMeanWordHelper().getListMean(rootActivity);
        rootActivity.addBackPressCallBack(backPressCallback);
        initData();
        return v;
    }


    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        progressBar = v.findViewById(R.id.progressBar);
        tvWord = v.findViewById(R.id.tvWord);
        tvPhonetic = v.findViewById(R.id.tvPhonetic);
        rlAnswer1 = v.findViewById(R.id.rlAnswer1);
        rlAnswer2 = v.findViewById(R.id.rlAnswer2);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        btnSkip = v.findViewById(R.id.btnSkip);
        // Maximum is the planned question count, and setUpQuestion sets progress to currentWord,
        // so the bar shows how many questions are done.
        progressBar.setMax(UrlHelper.INPUT_TEST_WORD_NUMBER);
        progressBar.setProgress(currentWord);
    }

    public void initEvent() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(1);
                        break;
                    case R.id.imgSpeak:
                        Util.speak(currentTest, rootActivity);
                        break;
                    case R.id.rlAnswer1:
                        chooseAnswer(1);
                        break;
                    case R.id.rlAnswer2:
                        chooseAnswer(2);
                        break;
                    case R.id.btnSkip:
                        // Same guard as chooseAnswer, so skipping during the feedback delay does
                        // nothing.
                        if (isAnswered) break;
                        // Skipping reveals the correct box but does not count the answer or mark
                        // the word, so a skipped word counts as wrong in the level rates.
                        if (correctAnswer == 1)
                            rlAnswer1.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.green));
                        else rlAnswer2.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.green));

                        nextStep();
                        break;
                }
            }
        };
        imgSpeak.setOnClickListener(listener);
        imgBack.setOnClickListener(listener);
        rlAnswer2.setOnClickListener(listener);
        rlAnswer1.setOnClickListener(listener);
        btnSkip.setOnClickListener(listener);
    }

    public void initData() {
        // Answer pairs are redrawn for the whole list on every question, since nextStep calls
        // initData each time; words swapped in by replaceListWord are covered too.
        for (int i = 0; i < listWord.size(); i++) {
            randomAnswer(listWord.get(i));
        }
        setUpQuestion();
    }

    void setUpQuestion() {
        currentTest = listWord.get(currentWord);
        isAnswered = false;
        Util.speak(currentTest, rootActivity);
        listTestedWord.add(currentTest);
        progressBar.setProgress(currentWord);
        tvWord.setText(currentTest.getWord());
        tvPhonetic.setText(currentTest.getPhonetic());
        // Clears the green or red feedback left from the previous question.
        rlAnswer1.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.white));
        rlAnswer2.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.white));

        // Random placement of the correct meaning; for example nextInt returning 1 puts it in box
        // 2 and sets correctAnswer to 2 for chooseAnswer.
        if (new Random().nextInt(2) == 0) {
            tvAnswer1.setText(currentTest.getMeanCorrect());
            tvAnswer2.setText(currentTest.getMeanUncorrect());
            correctAnswer = 1;
        } else {
            tvAnswer2.setText(currentTest.getMeanCorrect());
            tvAnswer1.setText(currentTest.getMeanUncorrect());
            correctAnswer = 2;

        }
    }

    // Sets the word's own short meaning and a random other word's meaning as the wrong answer;
    // words not in listWord are left untouched.
    public void randomAnswer(WordModel modelWord) {
        for (int i = 0; i < listWord.size(); i++) {
            if (modelWord.getId() == listWord.get(i).getId()) {
                modelWord.setMeanCorrect(listWord.get(i).getShortMean());
                Random random = new Random();
                // Redraws until the index differs from i, so the wrong meaning comes from a
                // different entry of listWord.
                int wrongPos = random.nextInt(listWord.size());
                while (wrongPos == i) {
                    wrongPos = random.nextInt(listWord.size());
                }
                modelWord.setMeanUncorrect(listWord.get(wrongPos).getShortMean());
                break;
            }
        }
    }

    public void chooseAnswer(int key) {
        // Same guard as the skip button: one answer per question.
        if (isAnswered) return;
        if (correctAnswer == 1) {
            if (key == 1) {
                countCorrect++;
                rlAnswer1.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.green));
                // Only a correct answer sets this flag, which checkToChangeLevel reads to compute
                // the rate at the current level.
                currentTest.setQuickTestCorrect(true);
            } else rlAnswer2.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.solidRed));
        } else {
            if (key == 2) {
                countCorrect++;
                currentTest.setQuickTestCorrect(true);
                rlAnswer2.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.green));
            } else rlAnswer1.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.solidRed));
        }

        nextStep();
    }

    public void nextStep() {
        // Flag and index change at once; the 700 ms delay only keeps the colored feedback visible
        // before the next question or the result.
        isAnswered = true;
        currentWord++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentWord < listWord.size()) {
                    // Runs before initData so a level change swaps upcoming words before the next
                    // question is drawn from listWord.
                    checkToChangeLevel();
                    initData();
                } else {
                    HomeActivity.sendFirebaseLog(LogAction.FINISH_INPUT_TEST, "");
                    // Also runs after the last question, so a level change earned by the final
                    // answers is reflected in the currentLevel sent to the result screen.
                    checkToChangeLevel();
                    rootActivity.showFullAds();
                    // The result gets the total correct, the number of questions shown, the final
                    // level and the starting level.
                    rootActivity.replaceFragment(FragmentResultFirstTest.newsIntance(countCorrect, listTestedWord.size(), currentLevel, levelUserChoose), false);
                }

            }
        }, 700);

    }

    // Every 5 questions from the 10th on, moves the level up or down based on the correct rate at the current level.
    void checkToChangeLevel() {
        if (currentWord >= UrlHelper.INPUT_TEST_FIST_CHECK_LEVEL && currentWord % UrlHelper.INPUT_TEST_REPEAT_CHECK_LEVEL == 0) {
            int countQuestion = 0;
            int countCorrect = 0;
            // Only words at currentLevel are counted, so earlier levels' answers do not affect
            // whether this level moves.
            for (WordModel model : listTestedWord) {
                if (model.getLevel() == currentLevel) {
                    countQuestion++;
                    if (model.isQuickTestCorrect()) {
                        countCorrect++;
                    }
                }
            }
            // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77.
            int correctPercent = countCorrect * 100 / countQuestion;
            Log.e("__check before change", "current level " + currentLevel + " correct : " + correctPercent + "%" + " question " + countCorrect + "/" + countQuestion);
            // Both comparisons are strict and the level stays within 1 to 6; the down check below
            // still uses the rate computed before any move up.
            if (correctPercent > UrlHelper.INPUT_TEST_UP_LEVEL_RATE && currentLevel < 6) {
                upLevel();
                Log.e("__check change level", "up level" + currentLevel);
            }
            if (correctPercent < UrlHelper.INPUT_TEST_DOWN_LEVEL_RATE && currentLevel > 1) {
                downLevel();
                Log.e("__check change level", "down level" + currentLevel);
            }
        }
    }

    public void upLevel() {
        currentLevel++;
        replaceListWord(currentLevel);
    }

    public void downLevel() {
        currentLevel--;
        replaceListWord(currentLevel);
    }

    public void replaceListWord(int replaceLevel) {
        // Asks for as many words as questions remain; for example with a planned count of 30 and
        // currentWord at 10, up to 20 words of the new level.
        List<WordModel> listNewWord = rootActivity.getMyDbHelper().getWordHelper().getListQuickTestFollowLevel(replaceLevel, UrlHelper.INPUT_TEST_WORD_NUMBER - currentWord);
        for (int i = 0; i < listNewWord.size(); i++) {
            randomAnswer(listNewWord.get(i));
            // Each removal at index currentWord shifts the tail left, so n removals drop the next
            // n upcoming words, one for each word fetched, and the list keeps its length.
            listWord.remove(currentWord);
        }
        // New words go in at currentWord, so the next question shown is the first word of the new
        // level.
        listWord.addAll(currentWord, listNewWord);
    }
}
