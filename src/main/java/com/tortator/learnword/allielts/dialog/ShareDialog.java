/*
 * A MessageDialog that points at this app's package but shares it instead of opening the store.
 * Continue sets the static isShared flag, calls the given CheckShareOrRate, then opens a chooser
 * for a plain-text message.
 */
package com.tortator.learnword.allielts.dialog;

import android.content.Context;
import android.content.Intent;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.fragment.HomeFragment;
import com.tortator.learnword.model.MessageModel;

/**
 * Asks to share the app; Continue opens the share sheet with the app's store link, raises isShared
 * and tells the caller.
 */
public class ShareDialog extends MessageDialog {
    /**
     * Raised on Continue; the word list and home screens save it once the user comes back.
     */
    public static Boolean isShared = false;
    HomeFragment.CheckShareOrRate checkShareOrRate;

    public ShareDialog(HomeFragment.CheckShareOrRate checkShareOrRate) {
        this.checkShareOrRate = checkShareOrRate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        message = new MessageModel();
        message.setTitle(context.getString(R.string.shareFriend));
        message.setMessage(context.getString(R.string.inviteToShare));
        message.setLink(context.getPackageName());
    }

    /**
     * Does not call super.onContinue, so no store page opens.
     */
    @Override
    void onContinue() {
        isShared = true;
        checkShareOrRate.submited();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // E.g. the shareText string, a space, then the web store link ending in this app's package
        // name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareText) + " " + WEB_LINK + message.getLink());
        startActivity(Intent.createChooser(intent, getString(R.string.shareTitle)));
    }
}
