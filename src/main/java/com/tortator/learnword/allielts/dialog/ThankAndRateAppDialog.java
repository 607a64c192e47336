/*
 * Shows a thank-you dialog that asks the user to rate the app. Rate Now does nothing while
 * offline. When online it records that the user rated, opens the store listing and dismisses the
 * dialog, while Later only dismisses it.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

public class ThankAndRateAppDialog extends DialogFragment {
    HomeActivity rootActivity;
    View rootView;
    AppCompatButton btnRateApp, btnLater;

    public static ThankAndRateAppDialog newsIntance() {
        return new ThankAndRateAppDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a HomeActivity.
        rootActivity = (HomeActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_thank, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView(rootView);
        initEvent();


        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void initView(View rootView) {
        btnRateApp = rootView.findViewById(R.id.btnRateNow);
        btnLater = rootView.findViewById(R.id.btnLater);
    }


    public void initEvent() {
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline check comes first, so with no connection the rated flag is not saved
                // and the dialog stays open.
                if (!Util.isOnline(rootActivity)) {
                    return;
                }
                // The flag is saved before the store opens, so it stays set even if the user
                // leaves the store without rating.
                ShareUtils.saveIsRateApp(rootActivity, true);
                rateApp();
                dismiss();
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Tries the store app's market URI first. If no activity handles it, startActivityForResult
     * throws ActivityNotFoundException and the same listing opens as a web URL. Both attempts use
     * request code 1002, so the host's onActivityResult gets the same code either way.
     */
    public void rateApp() {
        try {
            rootActivity.startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.daily.english.word")), 1002);
        } catch (ActivityNotFoundException anfe) {
            rootActivity.startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.daily.english.word")), 1002);
        }
    }
}
