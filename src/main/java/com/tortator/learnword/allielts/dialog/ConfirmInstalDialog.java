/*
 * A MessageDialog whose message comes from string resources and points at the speaking test app's
 * package; Continue keeps the base store action.
 */
package com.tortator.learnword.allielts.dialog;

import android.content.Context;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.model.MessageModel;

/**
 * Offers to install the speaking test app (the menu's correction entry when it is not installed).
 */
public class ConfirmInstalDialog extends MessageDialog {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here because onAttach runs before onCreateView reads the field, and the
        // no-argument constructor leaves it null.
        message = new MessageModel();
        message.setTitle(context.getString(R.string.installNow));
        message.setMessage(context.getString(R.string.installSpeakingApp));
        message.setLink("com.correct.ielts.speaking.test");
    }
}
