/*
 * Shows a full-screen, non-cancelable pager of MotivateModel items through MotivateAdapter, titled
 * with the given message. The buy area opens the link of the page currently shown, the
 * more-options area asks the host MainActivity to show its full list, and the close icon dismisses
 * the dialog. initView must fill the view fields before the adapter and listeners are wired up.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.MotivateAdapter;
import com.tortator.learnword.model.MotivateModel;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MotivateDialog extends DialogFragment {
    MainActivity mContext;
    List<MotivateModel> data  = new ArrayList<>();
    String message,categoryId;
    LinearLayout lnMoreOption;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity: the cast throws ClassCastException for any other
        // activity, and the more-options button calls back into it.
        mContext = (MainActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }
    /**
     * Supplies the pager items, the title text and a category id; the id is only stored.
     */
    public MotivateDialog(List<MotivateModel> data, String message, String categoryId) {
        this.data = data;
        this.message  = message;
        this.categoryId  = categoryId;
    }

    /**
     * The no-arg form leaves data as an empty list and message as null, so the pager shows no
     * pages.
     */
    public MotivateDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(getDialog().getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wmlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close it; only imgClose dismisses it.
        setCancelable(false);


        View v = inflater.inflate(R.layout.dialog_motivation, container, false);

        // Must run first, because it assigns vpgMotivation, imgClose, lnBuy and lnMoreOption,
        // which are used just below.
        initView(v);
        ImageLoaderUtil.initImageLoader(mContext);
        MotivateAdapter adapter = new MotivateAdapter(mContext,data);
        vpgMotivation.setAdapter(adapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lnMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.showAllCustomAdd(true);

            }
        });
        // Reads the pager's current item at tap time, so the link opened follows the user's
        // swipes.
        lnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(data.get(vpgMotivation.getCurrentItem()).getLink()));
                startActivity(myintent);
            }
        });


        return v;
    }
    ImageView imgClose;
    ViewPager vpgMotivation;
    TextView tvTitle ;
    LinearLayout lnBuy;
    /**
     * Looks up the view fields and sets the title from message; onCreateView relies on these
     * assignments before it adds its listeners.
     */
    void initView(View v){
        imgClose = (ImageView) v.findViewById(R.id.imgClose);
        vpgMotivation = (ViewPager) v.findViewById(R.id.vpgMotivation);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        lnBuy = (LinearLayout) v.findViewById(R.id.lnBuy);
        lnMoreOption = (LinearLayout) v.findViewById(R.id.lnMoreOption);
        tvTitle.setText(message);
    }
}
