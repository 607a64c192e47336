/*
 * Gives a ViewPager four word-list pages, each a WordListFragment built once in the constructor
 * with its own status filter and the same parent fragment. Tab titles come from a string-array
 * resource, indexed by page position.
 */
package com.tortator.learnword.allielts.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortator.learnword.allielts.R;

public class ListWordHomeAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private Context mContext ;
    ListWordHomeFragment rootFragment;
    WordListFragment learningFragment ,knowFragment , learnedFragment, unKnowFragment;

    public ListWordHomeAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Status filters by page position: 0 uses 1, 1 uses 2, 2 uses the combined "5,6", and 3 uses
     * 4; getItem must return them in this order.
     */
    public ListWordHomeAdapter(FragmentManager fm, Context context, ListWordHomeFragment rootFragment) {
        super(fm);
        mContext = context;
        tabTitle = mContext.getResources().getStringArray(R.array.listWordTitle);
        this.rootFragment = rootFragment;
        unKnowFragment = new WordListFragment(rootFragment, 1);
        learningFragment = new WordListFragment(rootFragment, 2);
        knowFragment = new WordListFragment(rootFragment, "5,6");
        learnedFragment = new WordListFragment(rootFragment, 4);

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return unKnowFragment;

            case 1:
                return learningFragment;

            case 2:
                return knowFragment;

            case 3:
                return learnedFragment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, and the title array needs at least four entries because
        // getPageTitle indexes it by position.
        return 4;
    }
}
