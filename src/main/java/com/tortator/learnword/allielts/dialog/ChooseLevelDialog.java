/*
 * Shows a dialog listing levels, marks the level passed to newsIntance as chosen, and on Apply
 * reports the chosen level through the InteractSettingDialog callback. newsIntance stores the
 * starting level and the callback in fields, and onAttach keeps the host, which must be a
 * HomeActivity. onCreateView inflates the layout and then wires the views and listeners. The level
 * list lives in one field that both the adapter and the Apply handler use, so the Apply handler
 * reads whatever chosen flags the items carry at that moment.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractSettingDialog;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.survey.ChooseLevelAdapter;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseLevelDialog extends DialogFragment {
    HomeActivity rootActivity;
    View rootView;

    ChooseLevelAdapter levelAdapter;

    TextView tvMessage;
    ListView lvLevel;
    AppCompatButton btnApply;
    ImageView imgBack;
    int currentLevel;
    List<LevelModel> listLevel = new ArrayList<>();
    InteractSettingDialog interactSettingDialog;

    /**
     * The values are put straight into fields, not into fragment arguments, so they belong only to
     * this instance. A fragment the system rebuilds by itself starts with level 0 and a null
     * callback.
     */
    public static ChooseLevelDialog newsIntance(int level, InteractSettingDialog interactSettingDialog) {
        ChooseLevelDialog fm = new ChooseLevelDialog();
        fm.currentLevel = level;
        fm.interactSettingDialog = interactSettingDialog;
        return fm;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the dialog is attached to any activity other than
        // HomeActivity.
        rootActivity = (HomeActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_setting, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView();
        initEvent();


        return rootView;
    }


    public void initView() {
        tvMessage = rootView.findViewById(R.id.tvMessage);
        lvLevel = rootView.findViewById(R.id.lvChoseLevel);

        btnApply = rootView.findViewById(R.id.btnApply);
        imgBack = rootView.findViewById(R.id.imgBack);
        initListLevel();
        levelAdapter = new ChooseLevelAdapter(rootActivity, listLevel);
        lvLevel.setAdapter(levelAdapter);
    }

    void initListLevel() {
        // The list is filled only when empty, so a second onCreateView on the same instance does
        // not add the levels twice.
        if (listLevel.size() == 0) {
            listLevel.addAll(Util.getListLevel());
        }

        // Marks each item whose position equals currentLevel. Flags that are already true stay
        // true, since nothing here clears them.
        for (int i = 0; i < listLevel.size(); i++) {
            if (currentLevel == listLevel.get(i).getPosition()) {
                listLevel.get(i).setChoosed(true);
            }
        }
    }

    public void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is 0 when no item is chosen. The loop does not break, so if several
                // items are chosen the last one wins: chosen items at positions 2 and 5 give 5.
                int level = 0;
                for (int i = 0; i < listLevel.size(); i++) {
                    if (listLevel.get(i).isChoosed()) {
                        level = listLevel.get(i).getPosition();
                    }
                }
                // The level goes in the first argument and null in the second.
                // ChooselanguageDialog uses the same callback the other way round, with 0 and a
                // CountryModel.
                interactSettingDialog.onClickApply(level, null);
                dismiss();
            }
        });
    }

}
