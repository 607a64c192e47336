/*
 * Holds the analytics event names as string constants, grouped by the flow that sends them. The
 * strings are what gets recorded, so renaming a value starts a new event and splits its counts
 * from those of the old name.
 */
package com.tortator.learnword.allielts.util;

/**
 * Analytics event names passed to HomeActivity.sendFirebaseLog.
 */
public class LogAction {
    // input test
    public static final String SKIP_INPUT_TEST = "skip_input_test";
    /**
     * Values are lowercase words joined by underscores, and new names follow the same form.
     */
    public static final String FINISH_INPUT_TEST = "finish_input_test";

    // daily mission
    public static final String FINISH_FIND_NEW_WORD = "finish_find_new_word";
    public static final String FINISH_LEARN_WORD = "finish_learn_word";
    public static final String FINISH_PRACTICE_STEP1_MATCHING = "finish_practice_step1_matching";
    public static final String FINISH_PRACTICE_STEP1_DEFINITION = "finish_practice_step1_definition";
    public static final String FINISH_PRACTICE_STEP2 = "finish_practice_step2";
    public static final String FINISH_QUICK_TEST1 = "finish_quick_test1";
    public static final String FINISH_QUICK_TEST2 = "finish_quick_test2";
    public static final String FINISH_QUICK_TEST3 = "finish_quick_test3";

    // premium
    public static final String SHOW_FUNCTION_REQUIRE = "show_function_require";
    public static final String PAY_PACK_1_MONTH = "pay_pack_1_month";
    public static final String PAY_PACK_6_MONTH = "pay_pack_6_month";
    public static final String PAY_PACK_1_YEAR = "pay_pack_1_year";
    public static final String PAY_PACK_SUCCESS = "pay_pack_success";
    public static final String CLIENT_PAY_SUCCESS = "client_pay_success";
    public static final String SERVER_VERIFY_PAY_SUCCESS = "server_verify_pay_success";
    public static final String SERVER_VERIFY_PAY_FAIL = "server_verify_pay_fail";
}
