/*
 * Lays out dialog_message from the fields of message and wires two buttons: Cancel only dismisses,
 * while Continue runs onContinue and then dismisses. Subclasses change the dialog by filling
 * message in onAttach, which runs before onCreateView, and by overriding onContinue. The avatar
 * goes through ImageLoaderUtil, whose worker is set up just before use.
 */
package com.tortator.learnword.allielts.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.model.MessageModel;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;

/**
 * Shows a message of the message service; Continue opens the store page of the app it points to.
 * The dialogs that ask to install, rate or share reuse it with their own message and action.
 */
public class MessageDialog extends DialogFragment {
    public static final String STORE_LINK = "market://details?id=";
    /**
     * Each link gets a package id appended, e.g. STORE_LINK + "com.correct.ielts.speaking.test"
     * opens that app in the store app; ShareDialog reuses WEB_LINK in its shared text.
     */
    public static final String WEB_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * Has to be set before onCreateView, by the one-argument constructor or a subclass's onAttach;
     * if it is null there, onCreateView throws.
     */
    MessageModel message;

    public MessageDialog() {
    }

    public MessageDialog(MessageModel message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dropping the title bar has to come before the dialog's content is set, and that is still
        // ahead when onCreateView runs.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.tvMessage)).setText(message.getMessage());
        ImageLoaderUtil.initImageLoader(getActivity());
        ImageLoaderUtil.displayImage(message.getAvatarUrl(), (ImageView) view.findViewById(R.id.imgAvatar));
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onContinue goes first because startActivity needs the fragment still attached.
                onContinue();
                dismiss();
            }
        });
        return view;
    }

    /**
     * Opens the store app on the linked package, or the store web page when no store app is there.
     */
    void onContinue() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + message.getLink())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK + message.getLink())));
        }
    }
}
