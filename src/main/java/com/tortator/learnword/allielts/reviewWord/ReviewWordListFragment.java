/*
 * Runs one word-finding session: each shown word is answered Yes or No, its status is written to
 * the database, and No answers collect words until the daily target is met. A queue of review
 * words for the current level is filled by getNextListWordReview, which also attaches each word's
 * meaning, and initData takes one word off its head per answer. The review level starts at the
 * user's chosen level, rises after five Yes answers in a row and falls back after a No, and
 * changing it always empties the queue so the next refill reads the new level. Both ways of ending
 * the session hand countKnow, listChoose and numWordReady to FinishReviewFragment.
 */
package com.tortator.learnword.allielts.reviewWord;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.callback.InteractSettingDialog;
import com.tortator.learnword.allielts.dialog.ChooseLevelDialog;
import com.tortator.learnword.allielts.dialog.WordInfoDialog;
import com.tortator.learnword.allielts.model.CountryModel;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows review words one at a time. "Yes" marks the word known, and "No" adds it to listChoose,
 * the list of words picked to learn today. The session ends when listChoose reaches the daily
 * target, or when neither this level nor a higher one has a new word left.
 */
public class ReviewWordListFragment extends Fragment {
    View v;
    HomeActivity rootActivity;
    ImageView imgBack, imgInfo, imgSpeak, imgSetting;
    TextView tvWord, tvPhonetic, tvCourse, tvMean;
    ProgressBar progressBar;
    AppCompatButton btnYes, btnNo;
    /**
     * Queue of words still to show for the current level; initData removes the head each time, and
     * an empty queue triggers a refill.
     */
    List<WordModel> listReviewWord = new ArrayList<>();
    /**
     * The same list object the caller passed to newInstance, not a copy, so every word added here
     * also appears in the caller's list.
     */
    List<WordModel> listChoose;
    LevelModel currentLevel;
    WordModel currentWord;
    /**
     * One-based level number; listLevel.get(currentLevelReview - 1) gives the matching LevelModel,
     * so level 1 is index 0.
     */
    int currentLevelReview;
    List<LevelModel> listLevel;
    List<MeanWordModel> listMean;
    /**
     * Total Yes answers this session, passed to the finish screen.
     */
    int countKnow = 0;
    /**
     * Yes answers in a row since the last No or the last level rise; a No sets it back to 0.
     */
    int countToUpLevel = 0;
    /**
     * How many words were already chosen when the fragment was created, recorded before any No
     * answer grows listChoose.
     */
    int numWordReady;

    public static ReviewWordListFragment newInstance(List<WordModel> listWord) {
        ReviewWordListFragment fragment = new ReviewWordListFragment();
        // The fragment keeps the caller's list itself, so the finish screen later receives that
        // list with this session's words added.
        fragment.listChoose = listWord;
        fragment.numWordReady = listWord.size();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the back-press callback that onCreateView registered, so the activity stops
        // calling into a detached fragment.
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_review_word_list, container, false);
        initView();
        initEvent();
        // initData runs after initView because it reads the level fields and text views that
        // initView sets up.
        initData();
        // Registered on every view creation and removed only in onDetach.
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        imgInfo = v.findViewById(R.id.imgInfo);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        imgSetting = v.findViewById(R.id.imgSetting);
        progressBar = v.findViewById(R.id.progressBar);
        tvWord = v.findViewById(R.id.tvWord);
        tvPhonetic = v.findViewById(R.id.tvPhonetic);
        tvCourse = v.findViewById(R.id.tvCourse);
        btnYes = v.findViewById(R.id.btnYes);
        btnNo = v.findViewById(R.id.btnNo);
        tvMean = v.findViewById(R.id.tvMean);

        // The bar runs from 0 to the daily target and later shows listChoose.size(), so words
        // chosen before this session already count toward it.
        progressBar.setMax(ShareUtils.getNumberOfWordToLearnToday(rootActivity));
        progressBar.setProgress(0);

        currentLevelReview = ShareUtils.getLevelUserChoice(rootActivity);
        listLevel = Util.getListLevel();
        // Converts the saved one-based level to a list index; a saved level of 3 selects
        // listLevel.get(2).
        currentLevel = listLevel.get(currentLevelReview - 1);
        tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());
    }

    public void initEvent() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                        // The back icon and the back-press callback both pop one entry off the
                        // back stack.
                        rootActivity.popBackStrack(1);
                        break;
                    case R.id.imgInfo:
                        WordInfoDialog infoDialog = WordInfoDialog.newsIntance(currentWord);
                        infoDialog.setCancelable(true);
                        infoDialog.show(getChildFragmentManager(), "");
                        break;
                    case R.id.imgSpeak:
                        Util.speak(currentWord, rootActivity);
                        break;
                    case R.id.imgSetting:
                        onSettingClick();
                        break;
                    case R.id.btnYes:
                        currentWord.setStatus(UrlHelper.STATUS_KNOW);
                        // The status is saved at once, so a word answered before the user leaves
                        // stays answered.
                        rootActivity.getMyDbHelper().getWordHelper().updateStatusWord(currentWord);
                        countToUpLevel++;
                        // Five known words in a row move the review up one level
                        if (currentLevelReview < 6 && countToUpLevel == 5) {
                            currentLevelReview++;
                            currentLevel = listLevel.get(currentLevelReview - 1);
                            countToUpLevel = 0;
                            // Emptying the queue makes the initData call below refill it from the
                            // new level instead of finishing the old one; for example, five Yes
                            // answers at level 2 raise the review to level 3 and the next word
                            // comes from level 3.
                            listReviewWord.clear();
                        }
                        countKnow++;
                        initData();
                        break;
                    case R.id.btnNo:
                        currentWord.setStatus(UrlHelper.STATUS_UN_KNOW);
                        rootActivity.getMyDbHelper().getWordHelper().updateStatusWord(currentWord);
                        countToUpLevel = 0;
                        // The level only falls while it is above the level the user chose; with a
                        // chosen level of 2 and a current level of 4, one No drops it to 3, but at
                        // level 2 it stays.
                        if (currentLevelReview > ShareUtils.getLevelUserChoice(rootActivity)) {
                            currentLevelReview--;
                            listReviewWord.clear();
                            currentLevel = listLevel.get(currentLevelReview - 1);
                        }
                        listChoose.add(currentWord);
                        // Compares against the daily target after adding the word; with a target
                        // of 10 and 3 words passed in, the seventh No ends the session.
                        if (listChoose.size() < ShareUtils.getNumberOfWordToLearnToday(rootActivity)) {
                            initData();
                        } else {
                            HomeActivity.sendFirebaseLog(LogAction.FINISH_FIND_NEW_WORD, "");
                            ShareUtils.saveFinishFindNewWord(rootActivity, true);
                            // Sorts listChoose in place by WordModel's natural order before it
                            // reaches the finish screen, which also reorders the caller's list.
                            Collections.sort(listChoose);
                            rootActivity.showFullAds();
                            rootActivity.replaceFragment(FinishReviewFragment.newsIntance(countKnow, listChoose, numWordReady), true);
                        }
                        break;
                }
            }
        };
        imgBack.setOnClickListener(clickListener);
        imgInfo.setOnClickListener(clickListener);
        imgSpeak.setOnClickListener(clickListener);
        imgSetting.setOnClickListener(clickListener);
        btnYes.setOnClickListener(clickListener);
        btnNo.setOnClickListener(clickListener);
    }


    void onSettingClick() {
        InteractSettingDialog dialogListener = new InteractSettingDialog() {
            @Override
            public void onClickApply(int level, CountryModel country) {
                // Choosing the level already in use does nothing; any other level resets the queue
                // and shows a word from the new level right away.
                if (level != currentLevelReview) {
                    currentLevelReview = level;
                    currentLevel = listLevel.get(currentLevelReview - 1);
                    tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());
                    listReviewWord.clear();
                    initData();
                }
            }
        };
        ChooseLevelDialog settingDialog = ChooseLevelDialog.newsIntance(currentLevelReview, dialogListener);
        settingDialog.show(getChildFragmentManager(), "");
    }

    public void initData() {
        // The queue is refilled only when empty, so answers at one level keep using the words
        // fetched earlier.
        if (listReviewWord.size() == 0) {
            getNextListWordReview();
        }
        // Neither this level nor a higher one has a new word left: the session ends with the words
        // picked so far.
        if (listReviewWord.size() == 0) {
            ShareUtils.saveFinishFindNewWord(rootActivity, true);
            rootActivity.replaceFragment(FinishReviewFragment.newsIntance(countKnow, listChoose, numWordReady), true);
            return;
        }
        currentWord = listReviewWord.get(0);
        // The word is spoken as soon as it becomes current, before the text views change.
        Util.speak(currentWord, rootActivity);
        listReviewWord.remove(0);
        // Progress counts chosen words, not words seen, so a Yes answer leaves the bar unchanged.
        progressBar.setProgress(listChoose.size());
        tvWord.setText(currentWord.getWord());
        tvPhonetic.setText(currentWord.getPhonetic());
        tvMean.setText(currentWord.getMeanCorrect());
        // Refreshed on every word because getNextListWordReview and the answer handlers can change
        // currentLevel without touching tvCourse.
        tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());

    }

    public void getNextListWordReview() {
        // Move up through the levels until one has words to review; when the last level has none,
        // the queue stays empty
        while (listReviewWord.size() == 0) {
            // Words are appended to the empty queue; when this level returns none, the loop moves
            // on to the next level up.
            listReviewWord.addAll(rootActivity.getMyDbHelper().getWordHelper().getListWordFollowLevel(currentLevelReview));
            if (listReviewWord.size() != 0) {
                break;
            } else if (currentLevelReview == listLevel.size()) {
                return;
            } else {
                currentLevel = listLevel.get(++currentLevelReview - 1);
            }
        }
        // Meanings are fetched in one call for the whole queue, then matched to words by id below.
        listMean = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanForListWord(rootActivity, listReviewWord);
        for (int i = 0; i < listReviewWord.size(); i++) {
            for (int j = 0; j < listMean.size(); j++) {
                // Only the first meaning whose idWord equals the word's id is used; a word with no
                // match keeps whatever meanCorrect it already had.
                if (listReviewWord.get(i).getId() == listMean.get(j).getIdWord()) {
                    listReviewWord.get(i).setMeanCorrect(listMean.get(j).getMean());
                    break;
                }
            }
        }
    }

    /**
     * Gives the system back key the same effect as the back icon.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(1);
        }
    };
}
