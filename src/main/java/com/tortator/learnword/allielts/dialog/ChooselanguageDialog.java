/*
 * Shows a dialog of countries read from the host's database helper. It preselects the country
 * whose short name matches the language passed in, and on Apply hands the selected CountryModel to
 * the InteractSettingDialog callback. It uses the same layout and list view id as the level
 * dialog. newsIntance sets the fields, onAttach keeps the HomeActivity host, and onCreateView
 * loads and marks the list before it builds the adapter, so the adapter and the Apply handler
 * share one list object.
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
import com.tortator.learnword.allielts.model.CountryModel;
import com.tortator.learnword.allielts.survey.ListCountryAdapter;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooselanguageDialog extends DialogFragment {
    HomeActivity rootActivity;
    View rootView;

    ListCountryAdapter adapter;

    TextView tvMessage;
    ListView lvLanguage;
    AppCompatButton btnApply;
    ImageView imgBack;
    String currentLanguage;
    List<CountryModel> listCountry = new ArrayList<>();
    InteractSettingDialog interactSettingDialog;

    /**
     * The language is compared with each country's short name without regard to case, so "EN" and
     * "en" select the same row.
     */
    public static ChooselanguageDialog newsIntance(String lang, InteractSettingDialog interactSettingDialog) {
        ChooselanguageDialog fm = new ChooselanguageDialog();
        fm.currentLanguage = lang;
        fm.interactSettingDialog = interactSettingDialog;
        return fm;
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
        rootView = inflater.inflate(R.layout.dialog_setting, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView();
        initEvent();


        return rootView;
    }


    public void initView() {
        tvMessage = rootView.findViewById(R.id.tvMessage);
        lvLanguage = rootView.findViewById(R.id.lvChoseLevel);

        btnApply = rootView.findViewById(R.id.btnApply);
        imgBack = rootView.findViewById(R.id.imgBack);
        // The list comes from the database only on the first view build. Later builds keep the
        // same objects, with their selected flags.
        if (listCountry.size() == 0) {
            listCountry = rootActivity.getMyDbHelper().getLanguageHelper().getListCountry();
        }
        initListCountry();
        adapter = new ListCountryAdapter(rootActivity, listCountry);
        lvLanguage.setAdapter(adapter);
    }

    void initListCountry() {
        // A null currentLanguage matches nothing, because equalsIgnoreCase returns false for null.
        // A country with a null short name would throw NullPointerException here.
        for (CountryModel country : listCountry) {
            if (country.getShortName().equalsIgnoreCase(currentLanguage))
                country.setSelected(true);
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
                // The first selected country is taken and the loop stops, so any later selected
                // rows are ignored.
                CountryModel model = null;
                for (int i = 0; i < listCountry.size(); i++) {
                    if (listCountry.get(i).isSelected()) {
                        model = listCountry.get(i);
                        break;
                    }
                }
                // When nothing is selected, the dialog stays open and shows a toast asking for a
                // choice, and the callback is not called.
                if (model != null) {
                    // The 0 fills the level slot of the shared callback, which this dialog does
                    // not use.
                    interactSettingDialog.onClickApply(0, model);
                    dismiss();
                } else {
                    Util.showShortToast(rootActivity, rootActivity.getString(R.string.choose_language));
                }
            }
        });
    }

}
