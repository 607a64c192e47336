/*
 * A MessageDialog pointing at this app's own store page. Continue sets the static isRated flag and
 * calls the given CheckShareOrRate before the base action opens the store; nothing here lowers the
 * flag again.
 */
package com.tortator.learnword.allielts.dialog;

import android.content.Context;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.fragment.HomeFragment;
import com.tortator.learnword.model.MessageModel;

/**
 * Asks to rate the app; Continue opens this app's store page, raises isRated and tells the caller.
 */
public class RateDialog extends MessageDialog {
    /**
     * Raised on Continue; the word list and home screens save it once the user comes back.
     */
    public static Boolean isRated = false;
    HomeFragment.CheckShareOrRate checkShareOrRate;

    /**
     * The callback is required, as onContinue calls it without a null check.
     */
    public RateDialog(HomeFragment.CheckShareOrRate checkShareOrRate) {
        this.checkShareOrRate = checkShareOrRate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        message = new MessageModel();
        message.setTitle(context.getString(R.string.rateNow));
        message.setMessage(context.getString(R.string.pleaseRate));
        message.setLink(context.getPackageName());
    }

    @Override
    void onContinue() {
        isRated = true;
        checkShareOrRate.submited();
        super.onContinue();
    }
}
