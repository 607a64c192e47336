/*
 * Picks which review test or practice screen comes next and swaps it in on the home activity. Each
 * review entry carries a test string holding the digits of the tests still owed for its word.
 * checkNextSuitableTest turns those strings, plus the number of the test just done, into a test
 * number from 1 to 5, where 5 means none is left. The two move methods read the show-definition
 * setting, ask for that number and replace the current fragment, while movePractice skips the
 * check and uses the number it is given.
 */
package com.tortator.learnword.allielts.reviewLesson;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.completed.practiceMore.PracticeCompleteWordFragment;
import com.tortator.learnword.allielts.completed.practiceMore.PracticeListenChooseMeanFragment;
import com.tortator.learnword.allielts.completed.practiceMore.PracticeMeanChooseWordFragment;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.List;

public class TestUtil {
    /**
     * Returns the lowest test number n from 1 to 4 that some entry's test string contains while n
     * is above currentPractice, or 5 when there is none, including for an empty list. For example,
     * currentPractice 1 with strings "2 3 " and "4 " gives 2, since 1 is excluded and 2 is the
     * smallest left.
     */
    public static int checkNextSuitableTest(int currentPractice, List<WordListReviewModel> listReviewModels) {
        int result = 5;
        for (WordListReviewModel item : listReviewModels) {
            // Test 1 is the lowest possible result, so the scan stops as soon as one entry owes
            // it.
            if (item.getTest().contains("1") && currentPractice < 1) {
                result = 1;
                break;
            } else {
                if (item.getTest().contains("2") && currentPractice < 2) {
                    // Each check only lowers result, so across entries the smallest owed number
                    // wins whatever their order.
                    if (result > 2) {
                        result = 2;
                    }
                }

                if (item.getTest().contains("3") && currentPractice < 3) {
                    if (result > 3) {
                        result = 3;
                    }
                }

                if (item.getTest().contains("4") && currentPractice < 4) {
                    if (result > 4) {
                        result = 4;
                    }
                }
            }

        }
        return result;

    }

    public static void moveToSuitableTest(HomeActivity rootActivity, int currentPractice, List<WordModel> listWordNeedPractice, List<WordListReviewModel> listReviewModels, int currentIndex) {
        Boolean isShowDefination = Util.getIsShowDefination(rootActivity);
        int suitableTest = checkNextSuitableTest(currentPractice, listReviewModels);
        // A result of 5 matches no case, so when every owed test is done this call leaves the
        // current screen in place.
        switch (suitableTest) {
            case 1:
                rootActivity.replaceFragment(TestingChooseMeaningFragment.newsIntance(listWordNeedPractice, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 2:
                rootActivity.replaceFragment(TestingMeanChooseWordFragment.newsIntance(listWordNeedPractice, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 3:
                rootActivity.replaceFragment(TestingListenChooseMeanNewFragment.newsIntance(listWordNeedPractice, listReviewModels, currentIndex, isShowDefination), true);
                break;

            case 4:
                rootActivity.replaceFragment(new SimpleCompleteWordFragment(listWordNeedPractice, listReviewModels, currentIndex, isShowDefination) , true);
                break;
        }
    }

    /**
     * Practice counterpart of moveToSuitableTest: results 1, 2 and 5 all open the meaning-to-word
     * practice, 3 opens the listening practice and 4 the complete-word practice, so every result
     * from the check opens some screen.
     */
    public static void moveToSuitablePractice(HomeActivity rootActivity, int currentPractice, List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels, int currentIndex) {
        Boolean isShowDefination = Util.getIsShowDefination(rootActivity);
        int suitableTest = checkNextSuitableTest(currentPractice, listReviewModels);
        switch (suitableTest) {
            case 1:
                rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 2:
                rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 3:
                rootActivity.replaceFragment(PracticeListenChooseMeanFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 4:
                rootActivity.replaceFragment(new PracticeCompleteWordFragment(listBaseData, listReviewModels, currentIndex,isShowDefination), true);
                break;
            case 5:
                rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
        }
    }


    /**
     * Opens a practice screen for the number given, with no check against the review entries. Here
     * 1 and 3 both open the listening practice, 2 and 5 the meaning-to-word practice, 4 the
     * complete-word practice, and any other number changes nothing.
     */
    public static void movePractice(HomeActivity rootActivity, int suitableTest, List<WordModel> listBaseData, List<WordListReviewModel> listReviewModels, int currentIndex) {
        Boolean isShowDefination = Util.getIsShowDefination(rootActivity);

        switch (suitableTest) {
            case 1:
                rootActivity.replaceFragment(PracticeListenChooseMeanFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 2:
                rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 3:
                rootActivity.replaceFragment(PracticeListenChooseMeanFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 4:
                rootActivity.replaceFragment(new PracticeCompleteWordFragment(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;
            case 5:
                rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseData, listReviewModels, currentIndex, isShowDefination), true);
                break;

        }
    }
}
