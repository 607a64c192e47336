/*
 * Stores the app's per-user progress and settings as key/value pairs in one private
 * SharedPreferences file, named by SHARE. Each static method opens that file through the given
 * Context. It then either reads one key with a fixed fallback, or writes one key and calls
 * commit(), which writes synchronously. A setter and its getter are linked only by using the same
 * key string: some through the constants declared below, some as a literal repeated in both
 * methods. getSettingNumberWordLearn is the only method that combines keys: it reads the VIP day
 * count to cap the daily word number.
 */
package com.tortator.learnword.allielts.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Has no instance state: every member is static, and the Context passed in is used only to reach
 * the preferences file.
 */
public class ShareUtils {
    /**
     * Name of the preferences file that every method here opens; renaming it points all reads at a
     * new, empty file, so each getter then returns its fallback.
     */
    public static final String SHARE = "save_data";

    /**
     * Writes under the literal key IS_RATE_APP, which getIsRateApp must repeat exactly because
     * preference keys are case-sensitive strings.
     */
    public static void saveIsRateApp(Context context, boolean isRate) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_RATE_APP", isRate);
        // commit() writes to disk before returning, unlike apply(), so a caller can read the value
        // back at once; every save method here ends the same way.
        editor.commit();
    }

    /**
     * Returns false until saveIsRateApp has stored a value.
     */
    public static boolean getIsRateApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("IS_RATE_APP", false);
    }

    /**
     * The stored data is found only by these exact strings, so changing a value leaves the old
     * entry behind and the matching getter falls back to its default.
     */
    public static final String SAVE_LEVEL_USER_CHOICE = "save_level_user_choice";
    public static final String SAVE_LANGUAGE = "save_language";
    /**
     * The value is upper-case, unlike most keys here; the string itself is what is stored, not the
     * constant name.
     */
    public static final String FINISH_TEST = "FINISH_TEST";
    public static final String FINISH_PRACTICE_MATCHING = "finish_practice_matching";
    public static final String FINISH_FIND_NEW_WORD = "finish_find_new_word";
    public static final String NUMBER_OF_WORD_TO_LEARN_TODAY = "number_of_word_to_learn_today";
    public static final String LATEST_DATE_USE_APP = "latest_date_use_app";
    public static final String FINISH_PRACTICE_STEP1 = "finish_practice_step1";
    public static final String FINISH_PRACTICE_STEP2 = "finish_practice_step2";
    public static final String FINISH_LEARN = "finish_learn";
    public static final String INDEX_PRACTICE_STEP1 = "index_practice_step1";
    public static final String INDEX_PRACTICE_STEP2 = "index_practice_step2";
    public static final String INDEX_LEARNING = "index_learning";
    public static final String TYPE_REVIEW_LESSON_BEFORE = "type_review_lesson_before";
    public static final String FINISH_REVIEW_LESSON_BEFORE = "finish_review_lesson_before";
    public static final String NUMBER_QUESTION_REVIEW = "number_question_review";
    /**
     * Upper-case value, distinct from NUMBER_QUESTION_REVIEW, so the question total and the
     * correct count live under separate keys.
     */
    public static final String NUMBER_QUESTION_REVIEW_CORRECT = "NUMBER_QUESTION_REVIEW_CORRECT";
    public static final String INDEX_WORD_REVIEW_LESSON_BEFORE = "index_word_review_lesson_before";

    /**
     * Key for the user's chosen daily word count, which is read back through
     * getSettingNumberWordLearn with its VIP cap.
     */
    public static final String SETTING_NUMBER_WORD_LEARN = "setting_number_word_learn";

    /**
     * These keys are private, so VIP, device and user values can be reached only through the
     * accessors in this class.
     */
    private static final String VIP_STATUS = "VipStatus";
    private static final String VIP_DAY = "VipDay";
    private static final String DEVICE_ID = "deviceID";
    private static final String USER_ID = "UserId";

    /**
     * Returns 0 when nothing is stored; getSettingNumberWordLearn ignores this value and looks
     * only at the VIP day count.
     */
    public static int getVipStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(VIP_STATUS, 0);
    }

    /**
     * Overwrites any earlier status; no other key is touched.
     */
    public static void saveVipStatus(Context context, int status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(VIP_STATUS, status);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored, which getSettingNumberWordLearn treats as non-VIP; any
     * positive value lifts its cap.
     */
    public static int getVipDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(VIP_DAY, 0);
    }

    /**
     * Stores the argument under VIP_DAY whatever its parameter name; a value of 0 or below turns
     * the daily word cap back on.
     */
    public static void saveVipDay(Context context, int month) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(VIP_DAY, month);
        editor.commit();
    }

    /**
     * Falls back to an empty string rather than null when no id was saved.
     */
    public static String getDeviceID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(DEVICE_ID, "");
    }

    /**
     * Under the SharedPreferences contract, a null deviceId removes the key, so getDeviceID then
     * returns its empty fallback.
     */
    public static void saveDeviceID(Context context, String deviceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }


    /**
     * Same empty-string fallback as getDeviceID.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, "");
    }

    /**
     * A null userId removes the key, as putString does with null values.
     */
    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.commit();
    }


    /**
     * Stores the level number unchanged; no range check is made here.
     */
    public static void saveLevelUserChoice(Context context, int levelUserChoice) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SAVE_LEVEL_USER_CHOICE, levelUserChoice);
        editor.commit();
    }

    /**
     * Falls back to level 1, not 0, when no choice has been saved.
     */
    public static int getLevelUserChoice(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SAVE_LEVEL_USER_CHOICE, 1);
    }

    /**
     * The language choice goes under SAVE_LANGUAGE, separate from the LanguageName key, so the two
     * can be updated independently.
     */
    public static void saveLanguageChoice(Context context, String languageUserChoice) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_LANGUAGE, languageUserChoice);
        editor.commit();
    }

    /**
     * Returns an empty string rather than null when no language was saved.
     */
    public static String getLanguageChoice(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_LANGUAGE, "");
    }

    /**
     * Uses the literal key LanguageName, which getLanguageName must repeat exactly.
     */
    public static void saveLanguageName(Context context, String languageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LanguageName", languageName);
        editor.commit();
    }

    public static String getLanguageName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getString("LanguageName", "");
    }

    /**
     * Only sets the flag; the count of tested words is kept under a separate key by
     * saveNumOfTestedWord.
     */
    public static void saveFinishTest(Context context, boolean finishTest) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_TEST, finishTest);
        editor.commit();
    }

    /**
     * Counter under the literal key NumOfTestedWord, which defaults to 0.
     */
    public static int getNumOfTestedWord(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("NumOfTestedWord", 0);
    }

    /**
     * Replaces the stored count rather than adding to it, so callers pass the new total.
     */
    public static void saveNumOfTestedWord(Context context, int numOfTestedWord) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("NumOfTestedWord", numOfTestedWord);
        editor.commit();
    }

    /**
     * Reads the flag written by saveFinishTest; false when it was never set.
     */
    public static boolean getFinishTest(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_TEST, false);
    }

    /**
     * Stored under FINISH_FIND_NEW_WORD, independent of every other finish flag here.
     */
    public static void saveFinishFindNewWord(Context context, boolean finishFindNewWord) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_FIND_NEW_WORD, finishFindNewWord);
        editor.commit();
    }

    public static boolean getFinishFindNewWord(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_FIND_NEW_WORD, false);
    }

    /**
     * Stores the number as given; unlike getSettingNumberWordLearn, the matching getter applies no
     * cap.
     */
    public static void saveNumberOfWordToLearnToday(Context context, int numberOfWord) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF_WORD_TO_LEARN_TODAY, numberOfWord);
        editor.commit();
    }

    /**
     * The fallback is read from UrlHelper.DAILY_WORD_TOTAL at call time: 6 unless that non-final
     * field has been reassigned. No VIP cap is applied.
     */
    public static int getNumberOfWordToLearnToday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NUMBER_OF_WORD_TO_LEARN_TODAY, UrlHelper.DAILY_WORD_TOTAL);
    }

    /**
     * Stores the caller's date string as given, without parsing or formatting it.
     */
    public static void saveLatestDateUseApp(Context context, String date) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LATEST_DATE_USE_APP, date);
        editor.commit();
    }

    public static String getLatestDateUseApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        // The fallback is the four-letter text null, not a null reference, so a first-run check
        // has to compare against that string.
        return sharedPreferences.getString(LATEST_DATE_USE_APP, "null");
    }

    /**
     * The step 1 and step 2 flags are separate keys, so saving one never resets the other.
     */
    public static void saveFinishedPracticeStep1(Context context, boolean finishStep1) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_PRACTICE_STEP1, finishStep1);
        editor.commit();
    }

    /**
     * false until saveFinishedPracticeStep1 has stored true.
     */
    public static boolean getFinishedPracticeStep1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_PRACTICE_STEP1, false);
    }

    /**
     * Independent of the step 1 flag and of the step indices.
     */
    public static void saveFinishedPracticeStep2(Context context, boolean finishStep2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_PRACTICE_STEP2, finishStep2);
        editor.commit();
    }

    public static boolean getFinishedPracticeStep2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_PRACTICE_STEP2, false);
    }

    /**
     * Uses the literal key FinishedQuickTest, which getFinishedQuickTest must repeat.
     */
    public static void saveFinishedQuickTest(Context context, boolean isFinishQuickTest) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("FinishedQuickTest", isFinishQuickTest);
        editor.commit();
    }

    public static boolean getFinishedQuickTest(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("FinishedQuickTest", false);
    }

    /**
     * The MissionCompleted flag is stored apart from the MissionStatus number. Saving status
     * UrlHelper.MISSION_COMPLETED does not set this flag, and saving the flag does not change the
     * status.
     */
    public static boolean getMissionCompleted(Context context) {
        return context.getSharedPreferences(SHARE, Context.MODE_PRIVATE).getBoolean("MissionCompleted", false);
    }

    /**
     * Literal key MissionStatus, shared with getMissionStatus.
     */
    public static void saveMissionStatus(Context context, int missionStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("MissionStatus", missionStatus);
        editor.commit();
    }

    public static int getMissionStatus(Context context) {
        // Falls back to UrlHelper.MISSION_TEST, which is 4, when no status has been saved.
        return context.getSharedPreferences(SHARE, Context.MODE_PRIVATE).getInt("MissionStatus", UrlHelper.MISSION_TEST);
    }

    public static void saveMissionCompleted(Context context, boolean isMissionCompleted) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MissionCompleted", isMissionCompleted);
        editor.commit();
    }

    /**
     * Each index key defaults to 0, so an unsaved position reads as the first one.
     */
    public static void saveIndexPracticeStep1(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(INDEX_PRACTICE_STEP1, index);
        editor.commit();
    }

    public static int getIndexPracticeStep1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_PRACTICE_STEP1, 0);
    }

    /**
     * Kept apart from the step 1 index, so the two steps keep their own positions.
     */
    public static void saveIndexPracticeStep2(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(INDEX_PRACTICE_STEP2, index);
        editor.commit();
    }

    public static int getIndexPracticeStep2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_PRACTICE_STEP2, 0);
    }

    /**
     * Stored under FINISH_LEARN and read by getFinishLearn, which defaults to false.
     */
    public static void saveFinishLearn(Context context, boolean finishLearn) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_LEARN, finishLearn);
        editor.commit();
    }

    public static boolean getFinishLearn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_LEARN, false);
    }

    /**
     * The learning position goes under INDEX_LEARNING; the getter returns 0 when it is unset.
     */
    public static void saveIndexLearning(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(INDEX_LEARNING, index);
        editor.commit();
    }

    public static int getIndexLearning(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_LEARNING, 0);
    }

    /**
     * Kept separate from the StartedReview flag, so a review can be marked started and not yet
     * finished.
     */
    public static void saveFinishReviewLessonBefore(Context context, boolean finishReviewLessonBefore) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FINISH_REVIEW_LESSON_BEFORE, finishReviewLessonBefore);
        editor.commit();
    }

    public static boolean getFinishReviewLessonBefore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINISH_REVIEW_LESSON_BEFORE, false);
    }

    /**
     * Literal key StartedReview, shared with getStartedReview.
     */
    public static void saveStartedReview(Context context, boolean isStartedReview) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("StartedReview", isStartedReview);
        editor.commit();
    }

    public static boolean getStartedReview(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("StartedReview", false);
    }

    /**
     * Reads the literal key IsUsingDefination, spelled the same way in saveIsUsingDefination; both
     * must change together.
     */
    public static boolean getIsUsingDefination(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("IsUsingDefination", false);
    }

    public static void saveIsUsingDefination(Context context, boolean isUsingDefination) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IsUsingDefination", isUsingDefination);
        editor.commit();
    }

    /**
     * Stores the type number unchanged; getTypeReviewLessonBefore falls back to 1 when nothing is
     * saved.
     */
    public static void saveTypeReviewLessonBefore(Context context, int typeReviewLessonBefore) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TYPE_REVIEW_LESSON_BEFORE, typeReviewLessonBefore);
        editor.commit();
    }

    /**
     * Replaces the stored learned-word count; it is kept separately from the tested-word count.
     */
    public static void saveNumOfLearnedWord(Context context, int numOfLearnedWord) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("NumOfLearnedWord", numOfLearnedWord);
        editor.commit();
    }

    public static int getNumOfLearnedWord(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("NumOfLearnedWord", 0);
    }

    /**
     * Falls back to 1, not 0, as getLevelUserChoice does.
     */
    public static int getTypeReviewLessonBefore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TYPE_REVIEW_LESSON_BEFORE, 1);
    }

    /**
     * Pairs with the total stored by saveNumberQuestionReview under a different key; each is
     * written on its own.
     */
    public static void saveNumOfCorrectReviewing(Context context, int numOfCorrectReviewing) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_QUESTION_REVIEW_CORRECT, numOfCorrectReviewing);
        editor.commit();
    }

    public static int getNumOfCorrectReviewing(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NUMBER_QUESTION_REVIEW_CORRECT, 0);
    }


    /**
     * Position in the review word list; the getter returns 0 when it is unset.
     */
    public static void saveIndexWordReviewLessonBefore(Context context, int indexWordReviewLessonBefore) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(INDEX_WORD_REVIEW_LESSON_BEFORE, indexWordReviewLessonBefore);
        editor.commit();
    }

    public static int getIndexWordReviewLessonBefore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_WORD_REVIEW_LESSON_BEFORE, 0);
    }


    /**
     * Stores the number of review questions under NUMBER_QUESTION_REVIEW.
     */
    public static void saveNumberQuestionReview(Context context, int numberQuestionReview) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_QUESTION_REVIEW, numberQuestionReview);
        editor.commit();
    }

    public static int getNumberQuestionReview(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NUMBER_QUESTION_REVIEW, 0);
    }

    //Test/Practice
    public static void saveCurrentPracticeIndex(Context context, int currentPracticeIndex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Literal key CurrentPracticeIndex; getCurrentPracticeIndex must use the same string.
        editor.putInt("CurrentPracticeIndex", currentPracticeIndex);
        editor.commit();
    }

    public static int getCurrentPracticeIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("CurrentPracticeIndex", 0);
    }

    /**
     * Stores the practice type under the literal key CurrentPracticeType.
     */
    public static void saveCurrentPracticeType(Context context, int currentPractice) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CurrentPracticeType", currentPractice);
        editor.commit();
        // After the commit, logs the saved type at error level under the tag AAA.
        Log.e("AAA", "__ save curentPractice " + currentPractice);
    }

    /**
     * Returns 0 when no type has been saved.
     */
    public static int getCurrentPracticeType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("CurrentPracticeType", 0);
    }

    /**
     * Stores the number unchanged; any cap is applied only when the value is read.
     */
    public static void saveSettingNumberWordLearn(Context context, int number) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SETTING_NUMBER_WORD_LEARN, number);
        editor.commit();
    }

    // Non-VIP users are capped at DAILY_WORD_LIMIT words per day
    public static int getSettingNumberWordLearn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
        // The fallback is UrlHelper.DAILY_WORD_TOTAL, read at call time.
        int number = sharedPreferences.getInt(SETTING_NUMBER_WORD_LEARN, UrlHelper.DAILY_WORD_TOTAL);
        // With the initial UrlHelper values (limit 4, total 6): stored 10 and VIP days 0 returns
        // 4. Nothing stored and VIP days 0 reads the fallback 6, which is over 4, so it also
        // returns 4. VIP days 30 skips the cap and returns 10. A stored 3 is under the limit and
        // is returned as is.
        if (getVipDay(context) <= 0 && number > UrlHelper.DAILY_WORD_LIMIT) {
            return UrlHelper.DAILY_WORD_LIMIT;
        }
        // Reads the same key with the same fallback again, so the result equals number unless a
        // write happens between the two reads.
        return sharedPreferences.getInt(SETTING_NUMBER_WORD_LEARN, UrlHelper.DAILY_WORD_TOTAL);
    }


}
