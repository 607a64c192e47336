/*
 * Holds app-wide constants read directly by other classes: numeric limits and counts, word status
 * codes, mission step codes, practice types, key and action strings, and fixed paths and
 * identifiers. The class has no methods. ShareUtils reads DAILY_WORD_TOTAL, DAILY_WORD_LIMIT and
 * MISSION_TEST as fallbacks. Most fields are static final, but DAILY_WORD_LIMIT, DAILY_WORD_TOTAL,
 * REMAIN_DAY_TO_SHOW_PAYMENT and the two path strings at the end are plain static fields. Any code
 * may reassign those at run time, and later readers see the new value.
 */
package com.tortator.learnword.allielts.util;

public class UrlHelper {

    /**
     * Non-final, so a reassignment changes the cap applied by ShareUtils.getSettingNumberWordLearn
     * from the next call on; it starts at 4, below DAILY_WORD_TOTAL.
     */
    public static int DAILY_WORD_LIMIT = 4;
    public static final int QUICK_TEST_NUM_OF_WORD = 20;
    public static final int QUICK_TEST_MIN_NUM_OF_WORD = 10;
    public static final int TEST_NUM_TO_TAKE_TEST = 12;
    public static final int LIMIT_OF_LIST = 20;
    public static final int DAILY_REVIEW_MAX_NUMBER = 60;
    /**
     * Type codes are plain ints with a gap: none of them uses 2.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_100CLIP = 3;
    public static final int TYPE_3000WORD = 4;
    /**
     * Status codes are plain ints with a gap: none uses 3, and STATUS_LEARNED is 4.
     */
    public static final int STATUS_UN_REVIEW = 0;
    public static final int STATUS_UN_KNOW = 1;
    public static final int STATUS_LEARNING = 2;
    public static final int STATUS_LEARNED = 4;
    public static final int STATUS_KNOW = 5;
    public static final int STATUS_TESTED = 6;
    public static final int FIND_NEW_WORD_NUMBER = 20;
    public static final int DEFAULT_TIME_REPEAT = 20;
    public static final int LANGUAGE = 1;
    /**
     * Practice types run from 1 to 4 but are declared out of numeric order: PRACTICE_MEAN_WORD is
     * 1 and PRACTICE_WORD_MEAN is 2.
     */
    public static final int PRACTICE_WORD_MEAN = 2;
    public static final int PRACTICE_MEAN_WORD = 1;
    public static final int PRACTICE_MEAN_SOFT = 3;
    public static final int PRACTICE_VOICE_SOFT = 4;
    /**
     * Mission codes run from -1 to 6; ShareUtils.getMissionStatus falls back to MISSION_TEST, 4,
     * when nothing is saved.
     */
    public static final int MISSION_REVIEWED = -1;
    public static final int MISSION_FIND_NEW_WORD = 0;
    public static final int MISSION_LEARN_WORD = 1;
    public static final int MISSION_PRACTICE_STEP1 = 2;
    public static final int MISSION_PRACTICE_STEP2 = 3;
    public static final int MISSION_TEST = 4;
    public static final int MISSION_COMPLETED = 5;
    public static final int MISSION_QUICKTEST = 6;
    public static final int ANIMATION_TIME = 600;
    /**
     * String keys, compared as exact text; PRACTICE_UNREMEMBER_QUESTION's value starts with an
     * upper-case letter, unlike its test counterpart.
     */
    public static final String TEST_LIST_QUESTION = "testQuestion";
    public static final String TEST_NEWLEARN_QUESTION = "testNewLearnQuestion";
    public static final String TEST_REMEMBER_QUESTION = "testRememberQuestion";
    public static final String TEST_UNREMEMBER_QUESTION = "testUnRememberQuestion";
    public static final String PRACTICE_LIST_QUESTION = "practiceQuestion";
    public static final String PRACTICE_NEWLEARN_QUESTION = "practiceNewLearnQuestion";
    public static final String PRACTICE_REMEMBER_QUESTION = "practiceRememberQuestion";
    public static final String PRACTICE_UNREMEMBER_QUESTION = "PracticeUnRememberQuestion";
    public static final String IS_ONLINE_READING = "onlinereading";
    public static final String DB_VERSION = "db_version";
    public static final String IS_RATED = "isRate";
    public static final String IS_SHARED = "isShare";
    public static final String IS_REMOVED_AD = "isRemovedAd";
    public static final String SAVE_DATA = "saveData";
    public static final String DAILY_WORD_SETTING = "isSettingDailyWord1";
    public static final String DAIlY_WORD_NUM = "numOfWord";
    public static final int SETTING_TYPE_STATUS = 1;
    public static final int SETTING_TYPE_PRACTICE = 2;
    /**
     * These are held as plain strings, so the compiler does not check them against any class name.
     */
    public static final String DAILY_WORD_FIRST_NOTIFY_URI = "com.daily.english.word.receiver.DailyWordFirstNotifyReceiver";
    public static final String DAILY_WORD_SECOND_NOTIFY_URI = "com.daily.english.word.receiver.DailyWordSecondNotifyReceiver";
    public static final int IS_NEED_REVIEW = 1;

    public static final String REMOVE_AD_ID = "softforlife.3000words.remove.ad";
    public static final String REMOVE_ACTIVE_VIP = "softforlife.3000words.active.vips";

    public static final int REQUEST_BILLING = 4003;
    public static final String START_APP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
    public static final String START_APP_APP_ID = "YOUR_STARTAPP_APP_ID";
    /**
     * Non-final fallback for both ShareUtils daily word getters. At its initial 6 it is above
     * DAILY_WORD_LIMIT, so the capped getter returns 4 for a non-VIP user with nothing saved.
     */
    public static int DAILY_WORD_TOTAL = 6;
    public static final String DAILY_WORD_URI = "com.tortator.learnword.oxford.en.receiver.DailyWord";
    public static final String RANDOM_TEST_URI = "com.tortator.learnword.oxford.en.receiver.receiver.RandomTest";
    public static final String RANDOM_TIME_REPEAT = "timeRepeat";
    public static final String RANDOM_PRACTICE_TYPE = "randompracticeType";
    public static final String RANDOM_QUESTION_NUM = "numOfQuestion";
    public static final int RANDOM_QUESTION_NUM_DEFAULT = 3;
    public static final int DAYLY_FIST_NOTIFY_TIME = 7;
    public static final int DAYLY_SECOND_NOTIFY_TIME = 20;
    public static final int DAYLY_LEARN_TIME = 7;
    public static final int DAILY_REVIEW_DAY_NEED_LEARN_AGAIN = 3;
    /**
     * DAILY_LEARN_MIN equals the initial DAILY_WORD_LIMIT, 4.
     */
    public static final int DAILY_LEARN_MIN = 4;
    public static final int DAILY_LEARN_MAX = 25;
    public static final String DAILY_WORD_FIST_NOTIFY = "DAILY_WORD_FIST_NOTIFY";
    public static final String DAILY_WORD_SECOND_NOTIFY = "DAILY_WORD_SECOND_NOTIFY";
    public static final String PRACTICE_TYPE = "practiceType";
    public static final String PRACTICE_STATUS = "practiceStatus";
    public static final String TEST_TYPE = "testType";
    public static final String RAND_PRACTICE_TYPE = "randPracticeType";
    public static final String RAND_PRACTICE_CATEGORY = "randPracticeCategory";
    public static final String RAND_PRACTICE_STATUS = "randPracticeStatus";
    public static final String RANDOM_QUESTION_IS_ACTIVE = "isActiveRandomQuestion";
    public static final String RAND_QUESTION_TEST_TYPE = "randomTestType";
    public static final String RAND_QUESTION_MAX_TIME = "max_time";
    public static final String RAND_QUESTION_MAX_NUM = "max_question";
    public static final String RAND_QUESTION_MIN_NUM = "min_question";
    public static final String RAND_QUESTION_MIN_TIME = "min_time";
    public static final String RAND_QUESTION_TYPE = "question_type";
    /**
     * Non-final, like the daily word fields, so it can be reassigned at run time.
     */
    public static int REMAIN_DAY_TO_SHOW_PAYMENT = 4;
    public static final char[] charString = {'k', 'e', 'y', 'p', 'l', 'a', 'c', 'e', 'h', 'o'};

    public static final int MIN_ACTION_SHOW_AD = 7;

    public static final int TEST_COMPLETED_EXTRA_LETTER = 6;

    public static final String COUNT_OF_USE = "countOfUse";


    public static final int IS_READY_FOR_TEST = 0;
    public static final int SPEED_MEDIUM = 2;
    public static final String SPEAK_SPEED = "speakSpeed";

    public static final int TEST_MAX_TIME_OF_WRONG = 2;
    /**
     * Five values in one declaration, each with its own initializer; INPUT_TEST_UP_LEVEL_RATE (80)
     * is above INPUT_TEST_DOWN_LEVEL_RATE (50).
     */
    public static final int INPUT_TEST_WORD_NUMBER = 25, INPUT_TEST_FIST_CHECK_LEVEL = 10, INPUT_TEST_REPEAT_CHECK_LEVEL = 5, INPUT_TEST_UP_LEVEL_RATE = 80, INPUT_TEST_DOWN_LEVEL_RATE = 50;
    /**
     * Two review thresholds in one declaration: 5 for REVIEW_NUM_CORRECT_TO_UP and 1 for
     * REVIEW_NUM_CORRECT_TO_Down.
     */
    public static final int REVIEW_NUM_CORRECT_TO_UP = 5, REVIEW_NUM_CORRECT_TO_Down = 1;

    public static final String DAILY_WORD_CURR_POSITION = "dailyWordCurrPosition";
    public static final String DOWNLOAD_VIDEO_FOLDER = "/data/";
    public static final int QUICK_TEST_NUM_TO_CHANGE_STATUS = 3;
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.daily.english.word";
    public static final String STORE_LINK = "market://details?id=com.daily.english.word";
    public static final String FAN_PAGE_LINK = "https://www.facebook.com/Example-Study-App-Page";

    public final static String FULL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final int APP_ID = 40;

    /**
     * Non-final path strings that differ only in the separator before the file name, which the
     * first one doubles.
     */
    public static String APP_OXFORD_OLD_LINK = "//englishOxford_En//oxfos_en.db";
    public static String APP_OXFORD_CURR_LINK = "//englishOxford_En/oxfos_en.db";

}
