/*
 * Builds the home screen: a ViewPager of child pages linked to a TabLayout with three icon tabs,
 * whose background color and icon tint follow the selected tab. For the first tab the color comes
 * from the stored daily mission status. That status is re-read whenever a tab is selected or the
 * pager adapter's status callback fires, and the host activity can also recolor the bar through
 * the registered InteractDailyMission. rootActivity is set in onAttach, then initView finds the
 * views before initPageView wires the adapter, icons and listeners, so that order must hold.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.HomeScreenPagerAdapter;
import com.tortator.learnword.allielts.callback.DailymissionStatusChangeCallBack;
import com.tortator.learnword.allielts.callback.InteractDailyMission;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.google.android.material.tabs.TabLayout;

public class HomeScreenFragment extends Fragment {

    View rootView;
    /**
     * Set by casting in onAttach, so attaching this fragment to any activity other than
     * HomeActivity throws ClassCastException.
     */
    HomeActivity rootActivity;
    TabLayout tabLayout;
    ViewPager viewPagerHome;
    HomeScreenPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_screen, container, false);
        initView();
        // Applies the starting color for whichever tab is selected after setup, normally the
        // mission tab.
        changeTabColor(tabLayout.getSelectedTabPosition());
        // Shows FunctionLimited when the stored VIP days are below REMAIN_DAY_TO_SHOW_PAYMENT; the
        // shared Util flag stops it from showing again on later view creations.
        if (ShareUtils.getVipDay(rootActivity) < UrlHelper.REMAIN_DAY_TO_SHOW_PAYMENT) {
            if (!Util.isShowLimitFuntion) {
                new FunctionLimited().show(rootActivity.getSupportFragmentManager(), "");
                Util.isShowLimitFuntion = true;
            }
        }
        return rootView;
    }
    public void initView() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPagerHome = rootView.findViewById(R.id.viewPagerHome);
        initPageView();
    }

    public void initPageView() {
        // callBack is a field initialized at construction, so it already exists when it is handed
        // to the adapter here.
        pagerAdapter = new HomeScreenPagerAdapter(getChildFragmentManager(), callBack);
        viewPagerHome.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPagerHome);
        // Must follow setupWithViewPager, which creates the tabs that setupTabIcons reads by
        // index.
        setupTabIcons(0);
        // Flip the tab bar vertically, then flip each tab back so only the indicator moves to the top
        tabLayout.setRotationX(180);
        // The TabLayout's first child is the strip holding one view per tab, which is what gets
        // flipped back below.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setRotationX(180);
        }
        viewPagerHome.setCurrentItem(0);
        // When the activity invokes this, it overrides the bar color regardless of the selected
        // tab: dark blue until practice step 2 is finished, orange afterwards.
        rootActivity.setInteractDailyMission(new InteractDailyMission() {
            @Override
            public void onSettingTabLayout() {
                if (!ShareUtils.getFinishedPracticeStep2(rootActivity))
                    tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.darkBlue));
                else tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.orange));
            }
        });
        // The super call moves the pager to the tapped page; the icon tint and background are then
        // updated for the new position.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerHome) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                changeTabIconsColor(tabLayout.getSelectedTabPosition());
                changeTabColor(tabLayout.getSelectedTabPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }
        });
    }

    /**
     * Fired from the pager's pages; because it goes through changeTabColor, a status change only
     * shows while the first tab is selected.
     */
    DailymissionStatusChangeCallBack callBack = new DailymissionStatusChangeCallBack() {
        @Override
        public void onStatusChange(int status) {
            changeTabColor(tabLayout.getSelectedTabPosition());
        }
    };

    /**
     * PRACTICE_STEP1 and PRACTICE_STEP2 share one color; an unknown status hits default and keeps
     * the current color.
     */
    void changeDailyMissionCorlor() {

        // Tab background follows the stored daily mission status
        switch (ShareUtils.getMissionStatus(rootActivity)) {
            case UrlHelper.MISSION_REVIEWED:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.yellow9));
                break;
            case UrlHelper.MISSION_FIND_NEW_WORD:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.findWordBTab));
                break;
            case UrlHelper.MISSION_LEARN_WORD:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.darkBlue));
                break;
            case UrlHelper.MISSION_PRACTICE_STEP1:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.practiceTab));
                break;
            case UrlHelper.MISSION_PRACTICE_STEP2:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.practiceTab));
                break;
            case UrlHelper.MISSION_TEST:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.yellow8));
                break;
            case UrlHelper.MISSION_COMPLETED:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.completeTab));
                break;

            case UrlHelper.MISSION_QUICKTEST:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.quickTestTab));
                break;
            default:
                break;
        }

    }

    /**
     * Only index 0 depends on mission status; any index other than 0, 1 or 2 leaves the color
     * unchanged.
     */
    void changeTabColor(int selectedTab) {
        switch (selectedTab) {
            case 0:
                changeDailyMissionCorlor();
                break;
            case 1:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.listwordTab));
                break;
            case 2:
                tabLayout.setBackgroundColor(ContextCompat.getColor(rootActivity, R.color.setingTab));
                break;
        }
    }

    /**
     * Expects at least three tabs; getTabAt returns null for a missing index, and the setIcon call
     * on it would throw.
     */
    private void setupTabIcons(int curentSelectTab) {
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_mission);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_wordlist);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_setting);
        changeTabIconsColor(curentSelectTab);
    }

    /**
     * Example: with position 2 selected, tab 2 is tinted white and tabs 0 and 1 dim grey; SRC_IN
     * swaps the icon color while keeping its shape.
     */
    private void changeTabIconsColor(int curentSelectTab) {
        int colorDimGrey = ContextCompat.getColor(rootActivity, R.color.dimGrey);
        int colorWhite = ContextCompat.getColor(rootActivity, R.color.white);
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (curentSelectTab == i) {
                tabAt.getIcon().setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
            } else {
                tabAt.getIcon().setColorFilter(colorDimGrey, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
