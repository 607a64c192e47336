/*
 * First survey step after the level screen: shows languages loaded from the database in a
 * single-choice list and, on the next button, saves the selected one and moves on to
 * RequireTestFragment. ListCountryAdapter stores the user's choice as a selected flag on each
 * CountryModel in listCountry, and the button handler finds the choice by scanning that same list.
 * No choice leaves the user on this screen with a toast.
 */
package com.tortator.learnword.allielts.survey;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.inputTest.RequireTestFragment;
import com.tortator.learnword.allielts.model.CountryModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageFragment extends Fragment {
    HomeActivity rootActivity;
    View v;
    TextView tvMessage;
    ListView lvChooseLanguage;
    AppCompatButton btnMoveStep;
    ListCountryAdapter adapter;
    List<CountryModel> listCountry = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_chose_country, container, false);
        initView();
        initEvent();
        return v;
    }

    public void initView() {
        tvMessage = v.findViewById(R.id.tvMessage);
        lvChooseLanguage = v.findViewById(R.id.lvChooseLanguage);
        btnMoveStep = v.findViewById(R.id.btnMoveStep);

        // Loads from the database only while the list is empty, so when the view is created again
        // the same CountryModel objects, and their selected flags, are kept.
        if (listCountry.size() == 0)
            listCountry = rootActivity.getMyDbHelper().getLanguageHelper().getListCountry();

        // The adapter gets this same list, which is how selections made by tapping rows are seen
        // in the button handler.
        adapter = new ListCountryAdapter(rootActivity, listCountry);
        lvChooseLanguage.setAdapter(adapter);
    }

    public void initEvent() {
        btnMoveStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryModel country = null;
                // Takes the first selected country; the adapter clears all other flags on each
                // tap, so there is at most one.
                for (int i = 0; i < listCountry.size(); i++) {
                    if (listCountry.get(i).isSelected()) {
                        country = listCountry.get(i);
                        break;
                    }
                }
                if (country != null) {
                    // Both the display name and the short name are saved before leaving the
                    // screen.
                    ShareUtils.saveLanguageName(rootActivity, country.getName());
                    ShareUtils.saveLanguageChoice(rootActivity, country.getShortName());
                    rootActivity.replaceFragment(new RequireTestFragment(), false);
                    Log.e("level___", "" + country.getShortName());
                } else {
                    // With nothing selected the screen stays open and only a toast asks the user
                    // to choose a language.
                    Util.showShortToast(rootActivity, rootActivity.getString(R.string.choose_language));
                }
            }
        });
    }
}
