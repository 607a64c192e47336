/*
 * Single-method hook that fragments register with the home activity; their implementations pop the
 * back stack.
 */
package com.tortator.learnword.allielts.callback;

public interface BackPressCallback {
    void onBackPress();
}
