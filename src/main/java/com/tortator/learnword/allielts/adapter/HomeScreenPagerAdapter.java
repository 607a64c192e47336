/*
 * Supplies the three home tabs to a fragment pager: Mission, Wordlist and Setting, in that order.
 * The constructor creates all three fragments once and passes the daily-mission status listener to
 * the mission fragment, and getItem returns those same instances each time.
 */
package com.tortator.learnword.allielts.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortator.learnword.allielts.callback.DailymissionStatusChangeCallBack;
import com.tortator.learnword.allielts.fragment.DailyMissionFragment;
import com.tortator.learnword.allielts.fragment.SettingFragment;
import com.tortator.learnword.allielts.list.ListWordHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenPagerAdapter extends FragmentPagerAdapter {
    /**
     * TITLES and listFragment must keep the same length and order, because getCount uses TITLES
     * while getItem and getPageTitle index by the same position.
     */
    private final String[] TITLES = {"Mission", "Wordlist", "Setting"};
    List<Fragment> listFragment = new ArrayList<Fragment>();

    public HomeScreenPagerAdapter(FragmentManager fm, DailymissionStatusChangeCallBack listener) {
        super(fm);
        DailyMissionFragment dailyMissionFragment = new DailyMissionFragment();
        dailyMissionFragment.setMissionChangeCallBack(listener);
        listFragment.add(dailyMissionFragment);
        listFragment.add(new ListWordHomeFragment());
        listFragment.add(new SettingFragment());
    }


    @Override

    public Fragment getItem(int i) {
        return listFragment.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
