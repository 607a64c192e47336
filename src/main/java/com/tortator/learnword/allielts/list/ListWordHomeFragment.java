/*
 * Hosts the tabbed word-list screen. onCreateView inflates the layout, initView wires a TabLayout
 * to a ViewPager backed by ListWordHomeAdapter, and initEvent installs the tab listener. The host
 * activity is captured in onAttach as a HomeActivity, and initView reads the database helper and
 * context from it. So attach must come before view creation. The study callbacks it implements do
 * nothing here.
 */
package com.tortator.learnword.allielts.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.model.WordModel;
import com.google.android.material.tabs.TabLayout;

public class ListWordHomeFragment extends Fragment implements InteractiveLeaningWord {
    TabLayout listWordTab;
    ViewPager listWordPager;
    ListWordHomeAdapter adapter;
    HomeActivity rootActivity;
    Boolean isShowSearch = false;
    Handler handle = new Handler();
    EditText edSearch;
    /**
     * Index of the previously selected tab. It stays -1 until the first selection, so the search
     * reset in the tab listener is skipped on that first selection.
     */
    int lastPosition = -1;
    DataBaseHelper myDbHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a HomeActivity.
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_word, container, false);
        initView(view);
        initEvent();
        return view;
    }

    void initView(View v) {
        listWordTab = v.findViewById(R.id.listWordTab);
        listWordPager = v.findViewById(R.id.listWordPager);
        myDbHelper = rootActivity.getMyDbHelper();
        adapter = new ListWordHomeAdapter(getChildFragmentManager(), rootActivity, this);
        listWordPager.setAdapter(adapter);
        // A limit of four keeps all other pages of the four-page adapter alive, so each list keeps
        // its loaded rows and search text when tabs switch.
        listWordPager.setOffscreenPageLimit(4);
        listWordTab.setupWithViewPager(listWordPager);

    }

    void initEvent() {
        listWordTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab. If search is flagged as shown and an earlier
                // tab exists, it clears the search field before recording this tab as the last
                // one.
                int position = listWordTab.getSelectedTabPosition();
                listWordPager.setCurrentItem(position);
                if (isShowSearch && lastPosition != (-1)) {
                    edSearch.setText("");
                    switch (lastPosition) {
                    }
                }
                lastPosition = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void rememberStudyWord(WordModel wordModel) {

    }

    @Override
    public void finishStudy(WordModel wordModel) {

    }
}
