/*
 * Runs a session that shows one word at a time, with its phonetic and meaning, and records whether
 * the user knows it. initData takes the next word from listReviewWord and refills the list through
 * getNextListWordReview, which reads one level's words from the database and attaches their
 * meanings. Each Yes or No answer saves the word's status, may shift the level, and calls
 * checkFinishOrNext. That method either loads the next word or, after FIND_NEW_WORD_NUMBER
 * answers, calls showFullAds and opens FinishFindNewWordFragment. Clearing listReviewWord is how a
 * level change makes the next fetch use the new level.
 */
package com.tortator.learnword.allielts.completed.findword;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FindNewWordFragment extends Fragment {
    View rootView;
    HomeActivity rootActivity;
    ImageView imgBack, imgInfo, imgSpeak, imgSetting;
    ProgressBar progressBar;
    TextView tvWord, tvPhonetic, tvCourse, tvMean;
    AppCompatButton btnYes, btnNo;
    List<LevelModel> listLevel;
    LevelModel currentLevel;
    List<WordModel> listReviewWord = new ArrayList<>();
    WordModel currentWord;
    List<MeanWordModel> listMean;
    /**
     * currentLevelReview is a 1-based level number, one more than its listLevel index; countKnow
     * counts Yes answers in this session.
     */
    int currentLevelReview, countKnow = 0;
    /**
     * Consecutive Yes answers in auto mode; any No resets it, and so does each level-up.
     */
    int countToUpLevel = 0;
    /**
     * Consecutive No answers in auto mode; any Yes resets it.
     */
    int countToDownLevel = 0;
    /**
     * Answers given so far; it sets the progress bar and decides when the session ends.
     */
    int numOfReview = 0;
    /**
     * When true, initView takes the starting level from the user's saved choice and answers move
     * the level; applying a level in the dialog switches it off.
     */
    Boolean isAutoChangeLevel = false;
    /**
     * Registered in onCreateView and removed in onDetach; like imgBack, it passes 1 to
     * popBackStrack.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(1);
        }
    };

    /**
     * Starts a session in the given mode; initView reads the starting level from the saved user
     * choice when the flag is true.
     */
    public static FindNewWordFragment newInstance(Boolean isAutoChange) {
        FindNewWordFragment findNewWordFragment = new FindNewWordFragment();
        findNewWordFragment.isAutoChangeLevel = isAutoChange;
        return findNewWordFragment;
    }

    /**
     * selectedLevel is a 1-based level number, used as given only when isAutoChange is false;
     * otherwise initView replaces it with the saved choice.
     */
    public static FindNewWordFragment newInstance(Boolean isAutoChange, int selectedLevel) {
        FindNewWordFragment findNewWordFragment = new FindNewWordFragment();
        findNewWordFragment.isAutoChangeLevel = isAutoChange;
        findNewWordFragment.currentLevelReview = selectedLevel;
        return findNewWordFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a HomeActivity host, which supplies the database helper, the
        // navigation calls and back-press registration.
        rootActivity = (HomeActivity) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_review_word_list, container, false);
        // initView must run before initData, because initData writes to the views that initView
        // finds and reads the currentLevel it sets.
        initView();
        initData();
        initEvent();
        rootActivity.addBackPressCallBack(backPressCallback);
        return rootView;
    }

    public void initView() {
        imgBack = rootView.findViewById(R.id.imgBack);
        imgInfo = rootView.findViewById(R.id.imgInfo);
        imgSpeak = rootView.findViewById(R.id.imgSpeak);
        imgSetting = rootView.findViewById(R.id.imgSetting);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvWord = rootView.findViewById(R.id.tvWord);
        tvPhonetic = rootView.findViewById(R.id.tvPhonetic);
        tvCourse = rootView.findViewById(R.id.tvCourse);
        btnYes = rootView.findViewById(R.id.btnYes);
        btnNo = rootView.findViewById(R.id.btnNo);
        tvMean = rootView.findViewById(R.id.tvMean);
        progressBar.setMax(UrlHelper.FIND_NEW_WORD_NUMBER);
        progressBar.setProgress(0);
        if(isAutoChangeLevel){
           currentLevelReview = ShareUtils.getLevelUserChoice(rootActivity);
        }
        listLevel = Util.getListLevel();
        // Converts the 1-based level to a list index: level 3 reads listLevel index 2.
        currentLevel = listLevel.get(currentLevelReview - 1);
        tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());

    }

    public void initEvent() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(1);
                        break;
                    case R.id.imgInfo:
                        WordInfoDialog wordInfoDialog = WordInfoDialog.newsIntance(currentWord);
                        wordInfoDialog.setCancelable(true);
                        wordInfoDialog.show(getChildFragmentManager(), "");
                        break;
                    case R.id.imgSpeak:
                        Util.speak(currentWord, rootActivity);
                        break;
                    case R.id.imgSetting:
                        onSettingClick();
                        break;
                    case R.id.btnYes:
                        // The status is saved before checkToUpLevel runs. If the level rises, the
                        // queue is emptied, so the following checkFinishOrNext loads its next word
                        // from the new level.
                        currentWord.setStatus(UrlHelper.STATUS_KNOW);
                        rootActivity.getMyDbHelper().getWordHelper().updateStatusWord(currentWord);
                        checkToUpLevel();
                        countKnow++;
                        checkFinishOrNext();

                        break;
                    case R.id.btnNo:

                        // A No can empty the queue through checkToDownLevel, so the next word
                        // comes from the lower level.
                        checkToDownLevel();
                        currentWord.setStatus(UrlHelper.STATUS_UN_KNOW);
                        rootActivity.getMyDbHelper().getWordHelper().updateStatusWord(currentWord);
                        checkFinishOrNext();
                        break;
                }
            }
        };
        imgBack.setOnClickListener(listener);
        imgInfo.setOnClickListener(listener);
        imgSpeak.setOnClickListener(listener);
        imgSetting.setOnClickListener(listener);

        btnYes.setOnClickListener(listener);
        btnNo.setOnClickListener(listener);
    }

    void checkFinishOrNext() {
        // The count rises before the test, so the answer that brings numOfReview up to
        // FIND_NEW_WORD_NUMBER ends the session instead of loading another word.
        numOfReview++;
        if (numOfReview < UrlHelper.FIND_NEW_WORD_NUMBER) {
            initData();
        } else {
            rootActivity.showFullAds();
            // The finish screen receives the level the session ended on and the auto flag, so its
            // Skip button can start another session from there.
            rootActivity.replaceFragment(FinishFindNewWordFragment.newsIntance(countKnow, numOfReview, currentLevelReview,isAutoChangeLevel), true);
        }
    }
    /**
     * Only in auto mode, and only while the level is below 6, five Yes answers in a row raise the
     * level by one. For example, at level 2 the fifth straight Yes makes it 3, resets the count
     * and empties the queue, so the next word comes from level 3. At level 6 the count keeps
     * growing with no effect.
     */
    void checkToUpLevel() {
        if (!isAutoChangeLevel) return;
        countToUpLevel++;
        countToDownLevel = 0;
        if (currentLevelReview < 6) {
            if (countToUpLevel >= 5) {

                currentLevelReview++;
                currentLevel = listLevel.get(currentLevelReview - 1);
                countToUpLevel = 0;
                listReviewWord.clear();
            }

        }
    }
    /**
     * Only in auto mode: the counter has just been incremented, so the >= 1 test always passes and
     * a single No drops one level. The level never drops below the user's saved choice; for
     * example, with a saved choice of 2 and a current level of 3, one No returns to level 2 and
     * empties the queue.
     */
    void checkToDownLevel() {
        if (!isAutoChangeLevel) return;
        countToUpLevel = 0;
        countToDownLevel++;
        if (currentLevelReview > ShareUtils.getLevelUserChoice(rootActivity)) {
            if (countToDownLevel >= 1) {
                currentLevelReview--;
                currentLevel = listLevel.get(currentLevelReview - 1);
                countToDownLevel = 0;
                listReviewWord.clear();
            }

        }
    }
    /**
     * Opens the level dialog at the current level. Applying a different level switches off auto
     * mode, empties the queue and shows a word from the new level at once, and the replaced word
     * does not count as an answer. Applying the same level does nothing, and the country argument
     * is ignored.
     */
    void onSettingClick() {
        InteractSettingDialog dialogListener = new InteractSettingDialog() {
            @Override
            public void onClickApply(int levelPreference,  CountryModel countryModel) {
                if (levelPreference != currentLevelReview) {
                    currentLevelReview = levelPreference;
                    currentLevel = listLevel.get(currentLevelReview - 1);
                    tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());
                    isAutoChangeLevel = false;
                    listReviewWord.clear();
                    initData();
                }

            }
        };
        ChooseLevelDialog chooseLevelDialog = ChooseLevelDialog.newsIntance(currentLevelReview, dialogListener);
        chooseLevelDialog.show(getChildFragmentManager(), "");

    }

    /**
     * Shows the next queued word, refilling the queue first if it is empty. The word is spoken,
     * then removed from the queue, so each fetched word is shown once. The progress bar shows
     * answers already given, not counting this word.
     */
    public void initData() {
        if (listReviewWord.size() == 0) {
            getNextListWordReview();
        }
        // Neither this level nor a higher one has a new word left: the session ends here.
        if (listReviewWord.size() == 0) {
            rootActivity.replaceFragment(FinishFindNewWordFragment.newsIntance(countKnow, numOfReview, currentLevelReview,isAutoChangeLevel), true);
            return;
        }
        currentWord = listReviewWord.get(0);
        Util.speak(currentWord, rootActivity);
        listReviewWord.remove(0);
        progressBar.setProgress(numOfReview);
        tvWord.setText(currentWord.getWord());
        tvPhonetic.setText(currentWord.getPhonetic());
        tvMean.setText(currentWord.getMeanCorrect());
        // The course label is set again because getNextListWordReview may have moved to a higher
        // level.
        tvCourse.setText(currentLevel.getShortName() + "-" + currentLevel.getFullName());
    }

    /**
     * Fills listReviewWord and then copies a meaning onto each word. For example, starting at
     * level 4 when level 4 has no words and level 5 has some, it queries level 4, moves up, keeps
     * level 5's words and leaves currentLevelReview at 5.
     */
    public void getNextListWordReview() {
        // A level with no words moves the search up one level and queries again, until a level
        // returns words or the last level has none either.
        while (listReviewWord.size() == 0) {
            listReviewWord.addAll(rootActivity.getMyDbHelper().getWordHelper().getListWordFollowLevel(currentLevelReview));
            if (listReviewWord.size() == 0 && currentLevelReview == listLevel.size()) {
                // Returning here skips the meaning lookup; initData then finds the queue still
                // empty and ends the session.
                return;
            } else if (listReviewWord.size() == 0) {
                currentLevelReview++;
                currentLevel = listLevel.get(currentLevelReview - 1);
            } else {
                break;
            }
        }
        // Meanings are fetched once for the whole batch. Each word takes the first meaning whose
        // idWord equals its id, and a word with no match keeps the meanCorrect it already had.
        listMean = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanForListWord(rootActivity, listReviewWord);
        for (int i = 0; i < listReviewWord.size(); i++) {
            for (int j = 0; j < listMean.size(); j++) {
                if (listReviewWord.get(i).getId() == listMean.get(j).getIdWord()) {
                    listReviewWord.get(i).setMeanCorrect(listMean.get(j).getMean());
                    break;
                }
            }
        }

    }
}
