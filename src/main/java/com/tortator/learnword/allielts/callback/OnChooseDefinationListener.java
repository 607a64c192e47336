/*
 * Passes one updated meaning string to whatever implements this listener.
 */
package com.tortator.learnword.allielts.callback;

public interface OnChooseDefinationListener {
    void onUpdateDefination(String updatedMeaning);
}
