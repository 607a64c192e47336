/*
 * Shows the dialog_more_app layout as a plain dialog fragment, inflating it without attaching it
 * to the container and adding no behaviour of its own.
 */
package com.tortator.learnword.allielts.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;

public class EndDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_more_app, container, false);
    }
}
