package com.tortator.learnword.allielts.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Loading dialog; MainActivity keeps a field of this type (its loading panel is lnAsynChronize).
 */
public class LoadingDialog extends DialogFragment {
}
