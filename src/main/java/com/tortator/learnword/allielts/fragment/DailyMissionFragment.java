/*
 * Drives a vocabulary app's daily mission screen: it works out which step of today's routine is
 * still open, shows that step, and opens the matching exercise screen when the user taps. The
 * steps are re-test, review of older lessons, finding new words, learning, two practice steps and
 * a quick test. Progress lives in stored flags and counters read and written through ShareUtils,
 * and resetDailyStatus clears them once per calendar day. checkSetUpStatus walks the flags in a
 * fixed order, and each show method either prepares word lists for its step or marks the step
 * finished and calls checkSetUpStatus again to move on. The button handlers then pass those
 * prepared lists and stored indexes to the next fragment through HomeActivity.replaceFragment.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.DailymissionStatusChangeCallBack;
import com.tortator.learnword.allielts.completed.findword.FindNewWordFragment;
import com.tortator.learnword.allielts.completed.quickTest.QuickTestMeanChooseWordFragment;
import com.tortator.learnword.allielts.dialog.ThankAndRateAppDialog;
import com.tortator.learnword.allielts.learnWord.LearnNewWordFragment;
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.practice.PracticeMatchingFragment;
import com.tortator.learnword.allielts.practice.PracticeWordChooseDefinationFragment;
import com.tortator.learnword.allielts.practice.PraticeSt2MeanFragment;
import com.tortator.learnword.allielts.reviewLesson.FinalTestCompleteWordFragment;
import com.tortator.learnword.allielts.reviewLesson.SimpleCompleteWordFragment;
import com.tortator.learnword.allielts.reviewLesson.TestUtil;
import com.tortator.learnword.allielts.reviewLesson.TestingChooseMeaningFragment;
import com.tortator.learnword.allielts.reviewLesson.TestingListenChooseMeanNewFragment;
import com.tortator.learnword.allielts.reviewLesson.TestingMeanChooseWordFragment;
import com.tortator.learnword.allielts.reviewWord.ReviewWordListFragment;
import com.tortator.learnword.allielts.util.DateUtil;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DailyMissionFragment extends Fragment {
    /**
     * Words taken from the review table for the current test or review step; showTest replaces it,
     * while showReview and showPracticeAfterCompleted clear and refill it.
     */
    List<WordListReviewModel> listReviewModels = new ArrayList<>();
    LinearLayout lnReview, lnDailymission, lnCompleteMission;
    TextView tvCourse;
    /**
     * Words whose review entries carry today's date, filled by showPractice and passed to both
     * practice steps.
     */
    List<WordModel> listLearning;
    AppCompatButton btnStartNow, btnPractice, btnFindNewWord, btnTakeQuicktest, btnReviewNow;
    DailymissionStatusChangeCallBack statusChangeCalback;
    /**
     * Words matching listReviewModels, with meanings attached by setMeanForList; used by the test,
     * review and free-practice screens.
     */
    List<WordModel> listWordLessonBefore;
    // -1 review, 0 find word, 1 learn, 2 practice step 1, 3 practice step 2, 4 test, 5 done, 6 quick test
    int status = 0;
    HomeActivity rootActivity;
    /**
     * Unknown-status words picked for today, shared by the find-word and learn steps.
     */
    List<WordModel> listChoosing;
    /**
     * True only when resetDailyStatus found a new date during this view creation; showTest and
     * showReviewLessonBefore apply extra rules on the first visit of a day.
     */
    boolean isDifferentDay = false;
    /**
     * Root view inflated in onCreateView; initView looks up every widget from it.
     */
    View v;

    /**
     * Casts the host to HomeActivity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    /**
     * The callback is optional: onChangeStatusCallback skips it while it is null.
     */
    public void setMissionChangeCallBack(DailymissionStatusChangeCallBack statusChangeCalback) {
        this.statusChangeCalback = statusChangeCalback;
    }

    /**
     * Reports the current status to the registered listener, if there is one.
     */
    void onChangeStatusCallback() {
        if (null != statusChangeCalback) {
            statusChangeCalback.onStatusChange(status);
        }
    }


    /**
     * The order matters: the views must be found before listeners are attached to them, and the
     * daily reset must run before the status check so that cleared flags and isDifferentDay are in
     * place when the steps are chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_daily_mission, container, false);
        initView();
        initEvent();
        resetDailyStatus();
        checkSetUpStatus();
        return v;
    }

    public void initView() {
        btnStartNow = v.findViewById(R.id.btnStartNow);
        tvCourse = v.findViewById(R.id.tvCourse);
        btnPractice = v.findViewById(R.id.btnPractice);
        btnFindNewWord = v.findViewById(R.id.btnFindNewWord);
        btnTakeQuicktest = v.findViewById(R.id.btnQuicktest);
        lnDailymission = v.findViewById(R.id.lnDailymission);
        lnCompleteMission = v.findViewById(R.id.lnCompleteMission);
        btnReviewNow = v.findViewById(R.id.btnReviewNow);
        lnReview = v.findViewById(R.id.lnReview);
    }

    public void initEvent() {
        // One listener serves all five buttons and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnStartNow:
                        clickStartNow();
                        break;
                    case R.id.btnPractice:
                        showPracticeAfterCompleted();
                        break;
                    case R.id.btnFindNewWord:
                        // Finding words and the quick test from the completed screen run only when
                        // the activity's function limit check passes.
                        if (rootActivity.checkFunctionLimit()) {
                            rootActivity.replaceFragment(FindNewWordFragment.newInstance(true), true);
                        }

                        break;
                    case R.id.btnQuicktest:
                        if (rootActivity.checkFunctionLimit()) {
                            // False asks the quick test not to refresh its questions, unlike the
                            // mission path in clickStartNow.
                            moveToQuickTest(false);
                        }
                        break;
                    case R.id.btnReviewNow:
                        clickReviewLessonBefore();
                        break;
                    default:
                        break;
                }
            }
        };

        btnStartNow.setOnClickListener(listener);
        btnPractice.setOnClickListener(listener);
        btnTakeQuicktest.setOnClickListener(listener);
        btnFindNewWord.setOnClickListener(listener);
        btnReviewNow.setOnClickListener(listener);
    }


    // sang ngày mới thì reset toàn bộ tiến độ của nhiệm vụ hằng ngày
    void resetDailyStatus() {
        // The dates are compared as strings, case-insensitively; any mismatch, including no stored
        // date, counts as a new day.
        final String today = DateUtil.getToday();
        final String latestDate = ShareUtils.getLatestDateUseApp(rootActivity);
        Log.e("__", "___ today " + today + " late day " + latestDate);
        if (!today.equalsIgnoreCase(latestDate)) {
            Log.e("__", "___ ngay moi");
            ShareUtils.saveFinishReviewLessonBefore(rootActivity, false);// chưa ôn lại những từ vựng ngày hôm trước
            ShareUtils.saveFinishFindNewWord(rootActivity, false);// chưa review hết word list
            ShareUtils.saveFinishLearn(rootActivity, false);// chưa học từ vựng
            ShareUtils.saveFinishedPracticeStep1(rootActivity, false);// chưa luyện tập bước 1
            ShareUtils.saveFinishedPracticeStep2(rootActivity, false);// chưa luyện tập bước 2
            ShareUtils.saveFinishTest(rootActivity, false);// chưa test hết từ vựng ôn lại bài cũ
            ShareUtils.saveIndexPracticeStep2(rootActivity, 0);
            ShareUtils.saveIndexWordReviewLessonBefore(rootActivity, 0);
            // The day's learning quota starts from the user's setting; the review step may lower
            // it later.
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, ShareUtils.getSettingNumberWordLearn(rootActivity));
            ShareUtils.saveNumOfTestedWord(rootActivity, 0);
            ShareUtils.saveNumberQuestionReview(rootActivity, 0);
            ShareUtils.saveNumOfLearnedWord(rootActivity, 0);
            ShareUtils.saveStartedReview(rootActivity, false);
            ShareUtils.saveCurrentPracticeType(rootActivity, 0);
            ShareUtils.saveCurrentPracticeIndex(rootActivity, 0);
            ShareUtils.saveMissionCompleted(rootActivity, false);
            ShareUtils.saveFinishedQuickTest(rootActivity, false);

            isDifferentDay = true;
            // Storing today's date makes later view creations on the same day take the else branch
            // and keep progress.
            ShareUtils.saveLatestDateUseApp(rootActivity, DateUtil.getToday());
        } else {
            Log.e("__", "___ ngay cu");
            isDifferentDay = false;
        }
    }

    /**
     * The steps are checked in a fixed order: test, review, find word, learn, practice 1, practice
     * 2, quick test, then completed. The first unfinished step wins. A show method that finds
     * nothing to do marks its step finished and calls this method again, so the inner call applies
     * its own colors and status. The outer branch then saves and reports the status again, which
     * by then already holds the later step's value.
     */
    void checkSetUpStatus() {
        // load ra xem đã thỏa mãn những trạng thái nào
        if (!ShareUtils.getFinishTest(rootActivity)) {// test lai bai hoc truoc
            lnDailymission.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.testBg));
            btnStartNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.testTab));
            status = UrlHelper.MISSION_TEST;
            showTest();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        // ôn lại những bài cần ôn
        if (!ShareUtils.getFinishReviewLessonBefore(rootActivity)) {
            lnReview.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.reviewBg));
            btnReviewNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.reviewTab));
            status = UrlHelper.MISSION_REVIEWED;
            showReview();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        if (!ShareUtils.getFinishFindNewWord(rootActivity)) {// review lai word list
            lnDailymission.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.findWordBg));
            btnStartNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.findWordBg));
            status = UrlHelper.MISSION_FIND_NEW_WORD;
            showFindNewWord();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        if (!ShareUtils.getFinishLearn(rootActivity)) {// hoc bai hom nay
            lnDailymission.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.learnWordBg));
            btnStartNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.learnWordBg));
            status = UrlHelper.MISSION_LEARN_WORD;
            showLearnWord();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        // luyen tap buoc 1
        if (!ShareUtils.getFinishedPracticeStep1(rootActivity)) {
            lnDailymission.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.practiceBg));
            btnStartNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.practiceBg));
            status = UrlHelper.MISSION_PRACTICE_STEP1;
            showPractice();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        // luyen tap buoc 2
        if (!ShareUtils.getFinishedPracticeStep2(rootActivity)) {
            status = UrlHelper.MISSION_PRACTICE_STEP2;
            showPractice();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        if (!ShareUtils.getFinishedQuickTest(rootActivity)) {
            lnDailymission.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.quickTestBg));
            btnStartNow.setTextColor(ContextCompat.getColor(rootActivity, R.color.quickTestTab));
            status = UrlHelper.MISSION_QUICKTEST;
            showQuickTest();
            ShareUtils.saveMissionStatus(rootActivity, status);
            onChangeStatusCallback();
            return;
        }
        // Reached only when every flag is set; the completed panel replaces the other two.
        status = UrlHelper.MISSION_COMPLETED;
        // hoàn thành công việc ngày hôm nay
        onChangeStatusCallback();
        lnReview.setVisibility(View.GONE);
        lnDailymission.setVisibility(View.GONE);
        lnCompleteMission.setVisibility(View.VISIBLE);

        int countWordTest = rootActivity.getMyDbHelper().getWordHelper().getCountWordForQuickTest();
        // The quick test button appears only when the database holds at least the minimum number
        // of words for a quick test.
        if (countWordTest >= UrlHelper.QUICK_TEST_MIN_NUM_OF_WORD) {
            btnTakeQuicktest.setVisibility(View.VISIBLE);
        } else {
            btnTakeQuicktest.setVisibility(View.GONE);
        }
        // Util.isShowRateApp is a static flag, so the rate dialog opens at most once while the
        // process lives, and never after the stored rated flag is set.
        if (!ShareUtils.getIsRateApp(rootActivity)
                && !Util.isShowRateApp) {
            Util.isShowRateApp = true;
            ThankAndRateAppDialog rate = new ThankAndRateAppDialog();
            rate.show(rootActivity.getSupportFragmentManager(), "");
        }
        ShareUtils.saveMissionCompleted(rootActivity, true);
    }

    /**
     * With too few words for a quick test, the step is counted as done and the next state is
     * chosen.
     */
    void showQuickTest() {
        int countWordTest = rootActivity.getMyDbHelper().getWordHelper().getCountWordForQuickTest();
        if (countWordTest >= UrlHelper.QUICK_TEST_MIN_NUM_OF_WORD) {
            tvCourse.setText("You have known many words, please take a quick test to ensure you remember them!");
        } else {
            ShareUtils.saveFinishedQuickTest(rootActivity, true);
            checkSetUpStatus();
        }
    }

    /**
     * Loads review entries with argument 0. On a new day the test is skipped if there are fewer
     * than TEST_NUM_TO_TAKE_TEST of them; later on the same day it is shown whenever at least one
     * exists.
     */
    void showTest() {
        // hiển thị những bài cần test lại
        listReviewModels = rootActivity.getMyDbHelper().getListReviewHelper().getListReviewOrTest(0);
        // ngày mới mà có ít hơn 12 bài, hoặc không có bài nào thì bỏ qua bước test
        if ((isDifferentDay && listReviewModels.size() < UrlHelper.TEST_NUM_TO_TAKE_TEST)
                || listReviewModels.size() == 0) {
            // hiển thị bước tiếp theo
            ShareUtils.saveFinishTest(rootActivity, true);
            checkSetUpStatus();
        } else {
            listWordLessonBefore = rootActivity.getMyDbHelper().getWordHelper().
                    getListWordFollowListReivew(listReviewModels);
            setMeanForList(listWordLessonBefore);
            tvCourse.setText("You Have New test , Please Completed It");
            lnReview.setVisibility(View.GONE);
            lnDailymission.setVisibility(View.VISIBLE);
            lnCompleteMission.setVisibility(View.GONE);
        }
    }

    /**
     * Requests QUICK_TEST_NUM_OF_WORD words and starts the quiz at index 0; if the query returns
     * none, a toast is shown instead.
     */
    void moveToQuickTest(boolean isRefreshQuestion) {
        int begin = 0;
        int numberQuest = UrlHelper.QUICK_TEST_NUM_OF_WORD;
        List<WordModel> listQuickTest = rootActivity.getMyDbHelper().getWordHelper().getListQuicktest(numberQuest, rootActivity);
        if (listQuickTest.size() > 0) {
            boolean isShowDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(QuickTestMeanChooseWordFragment.newsIntance(listQuickTest, begin, isShowDefination, isRefreshQuestion), true);
        } else {
            Util.showShortToast(rootActivity, "No word suitable for quick test now!");
        }
    }

    /**
     * The local list shadows the field: the field is cleared first, then filled from the local
     * result only when it is non-empty.
     */
    void showPracticeAfterCompleted() {
        listReviewModels.clear();
        List<WordListReviewModel> listReviewModels = rootActivity.getMyDbHelper().getListReviewHelper().getListWordReviewNeedReview();
        if (listReviewModels.size() == 0) {
            ShareUtils.saveFinishReviewLessonBefore(rootActivity, true);
            Util.showShortToast(rootActivity, "No suitable word to practice now");
            return;
        }
        this.listReviewModels.addAll(listReviewModels);
        this.listWordLessonBefore = rootActivity.getMyDbHelper().getWordHelper().
                getListWordFollowListReivew(this.listReviewModels);
        setMeanForList(listWordLessonBefore);
        int indexWord = ShareUtils.getCurrentPracticeIndex(rootActivity);
        int type = ShareUtils.getCurrentPracticeType(rootActivity);
        // đang có bài luyện tập dở thì tiếp tục bài đó
        if (type > 0) {
            TestUtil.movePractice(rootActivity, type, listWordLessonBefore, this.listReviewModels, indexWord);
        } else {
            TestUtil.moveToSuitablePractice(rootActivity, 1, listWordLessonBefore, this.listReviewModels, indexWord);
        }
    }

    /**
     * Builds today's review set. It takes every entry sharing the date of the last entry in the
     * query result, then tops it up with older-day entries up to the question cap.
     */
    void showReview() {
        listReviewModels.clear();
        List<WordListReviewModel> listWordList = rootActivity.getMyDbHelper().getListReviewHelper().getListWordReviewNeedReview();
        if (listWordList.size() == 0) {
            ShareUtils.saveFinishReviewLessonBefore(rootActivity, true);
            checkSetUpStatus();
            return;
        }
        final int lastIndex = listWordList.size() - 1;
        String timeDatePoint = listWordList.get(lastIndex).getTimeDate();
        // Walks backwards so that remove(i) does not shift entries that are still to be visited.
        for (int i = listWordList.size() - 1; i >= 0; i--) {
            if (null != timeDatePoint) {
                if (listWordList.get(i).getTimeDate().equals(timeDatePoint)) {
                    listReviewModels.add(listWordList.get(i));
                    listWordList.remove(i);
                }
            }
        }
        // Its returned question count is not used here; only the entries it moves into
        // listReviewModels matter.
        getListNeedReviewOfLaterDay(listWordList);
        // chỉ chọn loại bài ôn một lần khi bắt đầu ôn
        if (!ShareUtils.getStartedReview(rootActivity)) {
            int type = TestUtil.checkNextSuitableTest(1, listReviewModels);

            ShareUtils.saveTypeReviewLessonBefore(rootActivity, type);
            ShareUtils.saveStartedReview(rootActivity, true);
        }
        listWordLessonBefore = rootActivity.getMyDbHelper().getWordHelper().getListWordFollowListReivew(listReviewModels);
        setMeanForList(listWordLessonBefore);

        lnReview.setVisibility(View.VISIBLE);
        lnDailymission.setVisibility(View.GONE);
        lnCompleteMission.setVisibility(View.GONE);
    }


    /**
     * Counts each entry already in listReviewModels as 3 questions, then takes entries from the
     * end of listWordList, adding one question for each of the digits 1, 2 and 3 found in its
     * testTemp. It stops once the total reaches DAILY_REVIEW_MAX_NUMBER. Example: 10 entries give
     * 30; an older entry with testTemp holding 1 and 3 adds 2, making 32. Taken entries are
     * removed from listWordList.
     */
    int getListNeedReviewOfLaterDay(List<WordListReviewModel> listWordList) {
        int totalQuestion = listReviewModels.size() * 3;
        for (int i = listWordList.size() - 1; i >= 0; i--) {
            // The cap is checked before each entry is added, so the last entry can push the total
            // past the cap by up to 3.
            if (totalQuestion >= UrlHelper.DAILY_REVIEW_MAX_NUMBER) {
                break;
            }
            WordListReviewModel wordListReview = listWordList.get(i);
            String test = wordListReview.getTestTemp();
            if (test.contains("1") == true) {
                totalQuestion++;
            }
            if (test.contains("2") == true) {
                totalQuestion++;
            }
            if (test.contains("3") == true) {
                totalQuestion++;
            }
            listReviewModels.add(wordListReview);
            listWordList.remove(i);
        }
        return totalQuestion;

    }

    /**
     * ôn xong bài thì cần kiểm tra xem hôm đó có cần học từ vựng hay không
     * nếu học từ vựng thì học bao nhiêu từ
     *
     * @param numberTestWord số câu hỏi ôn tập
     */
    void checkToLearnWordAfterReview(int numberTestWord) {
        // Uses fixed thresholds: up to 35 questions keeps the full quota; from 36 to 58, every 3
        // questions over 35 removes one word. Example: 47 gives (47 - 35) / 3 = 4, so a setting of
        // 10 leaves 6 words. At 59 or more, the find, learn and practice step 2 flags are all set.
        if (numberTestWord <= 35) {
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, ShareUtils.getSettingNumberWordLearn(rootActivity));
        }
        if (35 < numberTestWord && numberTestWord < 59) {
            // tính số từ cần học ngày hôm đó
            int numberWordLearn = (numberTestWord - 35) / 3;
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, (ShareUtils.getSettingNumberWordLearn(rootActivity) - numberWordLearn));
        }
        if (numberTestWord >= 59) {
            ShareUtils.saveFinishFindNewWord(rootActivity, true);
            ShareUtils.saveFinishedPracticeStep2(rootActivity, true);
            ShareUtils.saveFinishLearn(rootActivity, true);
        }
    }

    /**
     * review lại những bài học trước
     */
    public void showReviewLessonBefore() {
        // Like showReview, but on a new day it also resets the stored question count and refreshes
        // test data. It splits off entries that need no review and bumps the review-day count of
        // each chosen entry. Entries are appended to listReviewModels as it already stands.
        int totalQuestion = 0;
        if (isDifferentDay) {
            ShareUtils.saveNumberQuestionReview(rootActivity, 0);
        }
        Log.e("mission", "review bai hoc hom truoc");
        lnReview.setVisibility(View.VISIBLE);
        lnDailymission.setVisibility(View.GONE);
        lnCompleteMission.setVisibility(View.GONE);
        // The tab layout is refreshed through the activity's interact object only when one is set.
        if (rootActivity.getInteractDailyMission() != null) {
            rootActivity.getInteractDailyMission().onSettingTabLayout();
        }
        if (isDifferentDay) {
            rootActivity.getMyDbHelper().getListReviewHelper().updateTestTempSimilarTest();
        }
        List<WordListReviewModel> listWordList = rootActivity.getMyDbHelper().getListReviewHelper().getListWordReviewNeedReview();
        List<WordListReviewModel> listWordLessNeedReview = new ArrayList<>();
        int lastIndex = listWordList.size() - 1;
        // With an empty query result, the point stays null and the loop body never runs.
        String timeDatePoint = lastIndex >= 0 ? listWordList.get(lastIndex).getTimeDate() : null;
        for (int i = listWordList.size() - 1; i >= 0; i--) {
            // lọc ra những từ cần ôn
            if (isDifferentDay) {
                WordListReviewModel model = listWordList.get(i);
                String test = model.getTest();
                // On a new day, an entry whose test field holds none of the digits 1, 2 or 3 is
                // set aside; continue skips the date match for it.
                if (!test.contains("1") && !test.contains("2") && !test.contains("3")) {
                    listWordLessNeedReview.add(model);
                    listWordList.remove(i);
                    continue;
                }
            }
            if (listWordList.get(i).getTimeDate().equals(timeDatePoint)) {
                listReviewModels.add(listWordList.get(i));
                listWordList.remove(i);
            }
        }
        if (listWordLessNeedReview.size() > 0) {
            rootActivity.getMyDbHelper().getListReviewHelper().updateStatusListWordNotNeedReivew(listWordLessNeedReview);
        }
        // Example: 8 entries from the latest date give 24 questions before older entries are
        // added.
        totalQuestion = listReviewModels.size() * 3;// mỗi từ ôn tính 3 câu hỏi
        // chọn ra những bài cần ôn thuộc những ngày sau
        while (totalQuestion < UrlHelper.DAILY_REVIEW_MAX_NUMBER) {
            if (listWordList.size() > 0) {
                for (int i = listWordList.size() - 1; i >= 0; i--) {
                    if (totalQuestion >= UrlHelper.DAILY_REVIEW_MAX_NUMBER) {
                        break;
                    }
                    WordListReviewModel wordListReview = listWordList.get(i);
                    String test = wordListReview.getTestTemp();
                    if (test.contains("1") == true) {
                        totalQuestion++;
                    }
                    if (test.contains("2") == true) {
                        totalQuestion++;
                    }
                    if (test.contains("3") == true) {
                        totalQuestion++;
                    }

                    listReviewModels.add(wordListReview);
                    listWordList.remove(i);
                }
            } else {
                break;
            }
        }
        Log.e("mission", "so cau hoi hom nay la " + totalQuestion);
        ShareUtils.saveNumberQuestionReview(rootActivity, totalQuestion);
        // Applies the same thresholds as checkToLearnWordAfterReview, except that 59 or more
        // leaves the find-new-word flag alone.
        if (totalQuestion <= 35) {
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, ShareUtils.getSettingNumberWordLearn(rootActivity));
        } else if (35 < totalQuestion && totalQuestion < 59) {
            // tính số từ cần học ngày hôm đó
            int numberWordLearn = (totalQuestion - 35) / 3;
            ShareUtils.saveNumberOfWordToLearnToday(rootActivity, (ShareUtils.getSettingNumberWordLearn(rootActivity) - numberWordLearn));
            Log.e("mission", "so tu can hoc hom nay la " + ShareUtils.getNumberOfWordToLearnToday(rootActivity));

        } else if (totalQuestion >= 59) {
            Log.e("mission", "du so cau review nen khong can hoc nua");
            ShareUtils.saveFinishedPracticeStep2(rootActivity, true);
            ShareUtils.saveFinishLearn(rootActivity, true);

        }

        // Each chosen entry's review-day count goes up by one and is written back to the database
        // right away.
        for (int i = 0; i < listReviewModels.size(); i++) {
            listReviewModels.get(i).setCountDateReview(listReviewModels.get(i).getCountDateReview() + 1);
            rootActivity.getMyDbHelper().getListReviewHelper().updateCountDateReview(listReviewModels.get(i));
        }
        listWordLessonBefore = rootActivity.getMyDbHelper().getWordHelper().
                getListWordFollowListReivew(listReviewModels);
        setMeanForList(listWordLessonBefore);
    }

    /**
     * Disabled until onPause re-enables it, so repeated taps cannot open a second screen while the
     * first is being shown. If the status matches none of the branches, nothing opens and the
     * button stays disabled.
     */
    void clickStartNow() {
        btnStartNow.setClickable(false);
        if (status == UrlHelper.MISSION_TEST) {
            boolean isShowDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(new FinalTestCompleteWordFragment(listWordLessonBefore, isShowDefination), true);
        }
        // Find-word and learn use listChoosing, prepared by showFindNewWord or showLearnWord
        // during the last status check.
        if (status == UrlHelper.MISSION_FIND_NEW_WORD) {
            rootActivity.replaceFragment(
                    ReviewWordListFragment.newInstance(listChoosing)
                    , true);
        }
        if (status == UrlHelper.MISSION_LEARN_WORD) {// learn word
            rootActivity.replaceFragment(LearnNewWordFragment.newsIntance(listChoosing, ShareUtils.getIndexLearning(rootActivity))
                    , true);
        }
        // luyện tập không sử dụng danh sách đã được lọc, mà là danh sách khác
        if (status == UrlHelper.MISSION_PRACTICE_STEP1) {
            boolean isShowDefination = Util.getIsShowDefination(rootActivity);
            // When the definition setting is on, step 1 uses the choose-definition screen at its
            // saved index; otherwise it uses the matching screen, which gets no index.
            if (isShowDefination) {
                rootActivity.replaceFragment(PracticeWordChooseDefinationFragment.newsIntance(listLearning, ShareUtils.getIndexPracticeStep1(rootActivity)), true);
            } else {
                rootActivity.replaceFragment(PracticeMatchingFragment.newsIntance(listLearning), true);
            }
        }
        if (status == UrlHelper.MISSION_PRACTICE_STEP2) {
            boolean isShowDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(new PraticeSt2MeanFragment(listLearning, ShareUtils.getIndexPracticeStep2(rootActivity), isShowDefination), true);
        }
        if (status == UrlHelper.MISSION_QUICKTEST) {
            // True asks the quick test to refresh its questions.
            moveToQuickTest(true);
        }
    }

    /**
     * Asks for as many unknown-status words as today's quota. If fewer come back, the user must
     * review the word list to find the rest. Example: a quota of 10 with 7 found shows a shortfall
     * of 3. A full list marks the step done and moves on.
     */
    void showFindNewWord() {
        int numwordLearnComing = ShareUtils.getNumberOfWordToLearnToday(rootActivity);
        // danh sách được chọn sẽ được sử dụng cho việc học từ
        listChoosing = rootActivity.getMyDbHelper().getWordHelper().getListWordFollowStatus(UrlHelper.STATUS_UN_KNOW, numwordLearnComing);
        if (listChoosing.size() > 0) {
            setMeanForList(listChoosing);
        }
        if (listChoosing.size() < numwordLearnComing) {
            int numReivew = ShareUtils.getNumberOfWordToLearnToday(rootActivity) - listChoosing.size();
            tvCourse.setText("You will review some words in word list to find " + numReivew + " new words then learn them");
            lnReview.setVisibility(View.GONE);
            lnDailymission.setVisibility(View.VISIBLE);
            lnCompleteMission.setVisibility(View.GONE);
        } else {
            ShareUtils.saveFinishFindNewWord(rootActivity, true);
            checkSetUpStatus();
        }

    }

    /**
     * The shown count is the quota minus words already learned today. Example: a quota of 10 with
     * 4 learned shows 6.
     */
    void showLearnWord() {
        int numwordLearnComing = ShareUtils.getNumberOfWordToLearnToday(rootActivity);
        int numWordUnLearn = numwordLearnComing - ShareUtils.getNumOfLearnedWord(rootActivity);
        if (numwordLearnComing <= 0) {
            ShareUtils.saveFinishLearn(rootActivity, true);
            checkSetUpStatus();
            return;
        }
        // Reloads the word list only when there is none yet, or when it holds fewer words than the
        // quota.
        if (listChoosing == null || listChoosing.size() < numwordLearnComing) {
            listChoosing = rootActivity.getMyDbHelper().getWordHelper().getListWordFollowStatus(UrlHelper.STATUS_UN_KNOW, numwordLearnComing);
            if (listChoosing.size() > 0) {
                setMeanForList(listChoosing);
            }
        }
        // No word is left to learn, as when finding new words ran out of levels: learning is
        // skipped as above.
        if (listChoosing.size() == 0) {
            ShareUtils.saveFinishLearn(rootActivity, true);
            checkSetUpStatus();
            return;
        }
        // hiển thị số từ cần học
        tvCourse.setText("Please learn " + numWordUnLearn + " new words");
    }


    /**
     * Practice uses the words whose review entries carry today's date, not listChoosing.
     */
    void showPractice() {
        lnReview.setVisibility(View.GONE);
        lnDailymission.setVisibility(View.VISIBLE);
        lnCompleteMission.setVisibility(View.GONE);
        int numwordLearnComing = ShareUtils.getNumberOfWordToLearnToday(rootActivity);
        tvCourse.setText("You have just learned " + numwordLearnComing + " words, " +
                "please practice with them now!");
        List<WordListReviewModel> listReview = rootActivity.getMyDbHelper()
                .getListReviewHelper().getListWordReviewFollowTimedate(DateUtil.getToday());
        if (listReview.size() > 0) {
            listLearning = rootActivity.getMyDbHelper().getWordHelper().getListWordFollowListReivew(listReview);
        } else {
            // No word was learned today (learning is skipped after a heavy review), so both
            // practice steps are passed and the next step is chosen.
            ShareUtils.saveFinishedPracticeStep1(rootActivity, true);
            ShareUtils.saveFinishedPracticeStep2(rootActivity, true);
            checkSetUpStatus();
            return;
        }
        // Meanings are looked up only for a non-empty list.
        if (listLearning.size() > 0) {
            setMeanForList(listLearning);
        }
    }

    /**
     * mở bài ôn tập theo loại đã lưu
     */
    public void clickReviewLessonBefore() {
        boolean isShowDefination = Util.getIsShowDefination(rootActivity);
        int index = ShareUtils.getIndexWordReviewLessonBefore(rootActivity);
        int type = ShareUtils.getTypeReviewLessonBefore(rootActivity);
        switch (type) {
            case 1:
                rootActivity.replaceFragment(
                        TestingChooseMeaningFragment.newsIntance(listWordLessonBefore, listReviewModels, index, isShowDefination)
                        , true);
                break;
            case 2:
                rootActivity.replaceFragment(
                        TestingMeanChooseWordFragment.newsIntance(listWordLessonBefore, listReviewModels, index, isShowDefination)
                        , true);
                break;
            case 3:
                rootActivity.replaceFragment(
                        TestingListenChooseMeanNewFragment.newsIntance(listWordLessonBefore, listReviewModels, index, isShowDefination)
                        , true);
                break;
            case 4:
                rootActivity.replaceFragment(
                        new SimpleCompleteWordFragment(listWordLessonBefore, listReviewModels, index, isShowDefination)
                        , true);
                break;
        }
    }

    /**
     * Returns the status set by the most recent checkSetUpStatus, or 0 before the first one runs.
     */
    public int getStatus() {
        return status;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the start button that clickStartNow disabled once another screen takes over.
        btnStartNow.setClickable(true);
    }


    /**
     * Fetches meanings for the whole list in one query, then gives each word the first meaning
     * whose word id matches its id. Words with no match keep their earlier meaning. The nested
     * scan costs words times meanings comparisons.
     */
    public void setMeanForList(List<WordModel> listChoosing) {
        List<MeanWordModel> listMean = rootActivity.getMyDbHelper().getMeanWordHelper().
                getListMeanForListWord(rootActivity, listChoosing);
        // gán mean cho từ
        for (int i = 0; i < listChoosing.size(); i++) {
            for (int j = 0; j < listMean.size(); j++) {
                if (listChoosing.get(i).getId() == listMean.get(j).getIdWord()) {
                    listChoosing.get(i).setMeanCorrect(listMean.get(j).getMean());
                    break;
                }
            }
        }
    }
}
