/*
 * Shows a full-screen dialog explaining storage access. Close only dismisses it, while Request
 * dismisses it and then asks the system for whichever of the write and read external storage
 * permissions are not yet granted. Because ActivityCompat.requestPermissions is given the
 * activity, the results go to the host activity's permission callback with request codes 201 and
 * 202, not to this dialog.
 */
package com.tortator.learnword.allielts.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;

public class RequestPermissionDialog extends DialogFragment {
    Activity rootActivity;
    public static Boolean isShared = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Request handler dismisses the dialog before it checks permissions, so that check
        // uses this stored activity reference.
        rootActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies the current window attributes and sets both dimensions to match the parent, so
        // the dialog fills the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

        // requestFeature must be called before the window's content is set, which happens only
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.dialog_permission_explain, container, false);

        AppCompatButton btnClose = rootView.findViewById(R.id.btnClose);
        AppCompatButton btnRequest = rootView.findViewById(R.id.btnRequest);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss only schedules removal of the dialog, so rootActivity is still set when
                // checkPermision runs right after it.
                dismiss();
                RequestPermissionDialog.this.checkPermision();
            }
        });
        return rootView;
    }

    /**
     * Returns true only when both permissions were already granted. Each missing permission starts
     * its own system request, so with both missing, two requests are issued one after the other.
     */
    Boolean checkPermision() {
        Boolean allGranted = true;
        if (ContextCompat.checkSelfPermission(rootActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(rootActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    201);
            allGranted = false;
        }

        if (ContextCompat.checkSelfPermission(rootActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(rootActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
            allGranted = false;
        }
        return allGranted;
    }
}
