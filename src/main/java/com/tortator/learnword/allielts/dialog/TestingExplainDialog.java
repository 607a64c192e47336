/*
 * A full-screen, frameless dialog with two buttons: one only closes it, the other closes it and
 * asks the host activity to switch to its home screen. The host is captured in onAttach and cast
 * to MainActivity, so attaching the dialog to any other activity throws a ClassCastException. A
 * separate helper checks the external-storage write and read permissions, requests each missing
 * one, and reports whether both were already granted.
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
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;

public class TestingExplainDialog extends DialogFragment {

    MainActivity rootActivity;
    /**
     * Static, so one value is shared by every instance of the dialog and keeps its value after a
     * dialog is dismissed.
     */
    public static  Boolean isShared = false;
    @Override
    public void onAttach(Activity rootActivity) {
        super.onAttach(rootActivity);
        // Stored so the move button can call moveToHome; the cast ties this dialog to MainActivity
        // as its host.
        this.rootActivity = (MainActivity) rootActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus a no-title theme; together with the MATCH_PARENT window size set in
        // onCreateView, this makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height change and
        // every other window setting is kept.
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        // A window feature has to be requested before content is set; DialogFragment sets the
        // content after this method returns, so the request comes in time.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply all visible background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_testing_explain, container, false);
        Button btnClose = (Button) view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Button btnMove = (Button) view.findViewById(R.id.btnMove);
        btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the activity switches screens, so the dialog
                // does not stay over the home screen.
                dismiss();
                rootActivity.moveToHome();

            }
        });

        return view;
    }


    /**
     * Returns true only if both permissions were already granted when called. Requests are
     * asynchronous, so false means the user's answer arrives later in the activity's permission
     * callback, under request code 201 for write and 202 for read.
     */
    Boolean checkPermision(){

        Boolean isReady = true;

        int writePermission = ContextCompat.checkSelfPermission(rootActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(writePermission != PackageManager.PERMISSION_GRANTED){
            isReady = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(rootActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(rootActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        201);
            } else {
                ActivityCompat.requestPermissions(rootActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        201);
            }
        }
        int readPermission = ContextCompat.checkSelfPermission(rootActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Checked independently of write, so if both are missing two separate requests are issued
        // and isReady is still false.
        if(readPermission != PackageManager.PERMISSION_GRANTED){
            isReady = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(rootActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(rootActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        202);
            } else {
                ActivityCompat.requestPermissions(rootActivity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        202);
            }
        }
        return isReady;
    }
}
