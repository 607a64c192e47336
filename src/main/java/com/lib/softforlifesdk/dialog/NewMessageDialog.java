/*
 * Builds and shows a full-screen dialog that can't be cancelled, with a MessageModel's title, text
 * and avatar; constructing it is enough to put it on screen. Continue opens the store page for the
 * message's link, falling back to the web page, and then dismisses; Cancel only dismisses.
 */
package com.lib.softforlifesdk.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.softforlifesdk.R;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;
import com.lib.softforlifesdk.model.MessageModel;

public class NewMessageDialog {
    TextView tvTitle, tvMessage;
    Button btnCancel, btnContinue;
    ImageView imgAvatar;
    Context mContext;
    MessageModel message;
    private Dialog mDialog;
    public static final String STORE_LINK = "market://details?id=";
    public static final String WEB_LINK = "https://play.google.com/store/apps/details?id=";

    public NewMessageDialog(MessageModel message, Context context) {
        this.message = message;
        this.mContext = context;
        initDialog();
    }

    public void show() {

    }

    public void initDialog() {
        mDialog = new Dialog(mContext, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // The attributes object is changed in place, so setting windowAnimations here applies to
        // the dialog's window.
        WindowManager.LayoutParams wmlp = mDialog.getWindow().getAttributes();
        wmlp.windowAnimations = android.R.style.Animation_Translucent;
        // requestWindowFeature has to come before setContentView, as Android requires for window
        // features.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_message);
        // Back presses and outside taps can't close the dialog, so the two buttons are the only
        // way out.
        mDialog.setCancelable(false);
        mDialog.show();
        // The views are looked up after setContentView, so findViewById finds them in
        // dialog_message.
        tvMessage = (TextView) mDialog.findViewById(R.id.tvMessage);
        tvTitle = (TextView) mDialog.findViewById(R.id.tvTitle);
        imgAvatar = (ImageView) mDialog.findViewById(R.id.imgAvatar);
        tvTitle.setText(message.getTitle());
        tvMessage.setText(message.getMessage());
        // The image loader is initialized before displayImage loads the avatar URL into imgAvatar.
        ImageLoaderUtil.initImageLoader(mContext);
        ImageLoaderUtil.displayImage(message.getAvatarUrl(), imgAvatar);
        btnContinue = (Button) mDialog.findViewById(R.id.btnContinue);
        btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnContinue.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + message.getLink())));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(WEB_LINK + message.getLink())));
                }
                mDialog.dismiss();
            }
        });
    }

}
