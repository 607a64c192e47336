/*
 * Supplies the four word-list tabs, one fragment type per tab, each built with the parent
 * ListWordFragment. The fragments sit in static fields, so every instance of this adapter and all
 * its getters and setters share the same four objects. The full constructor always replaces all
 * four; getItem creates one only if its field is null. Tab titles come from the listWordTitle
 * string array, indexed by position.
 */
package com.tortator.learnword.allielts.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.fragment.ListWordFragment;
import com.tortator.learnword.allielts.fragment.NewLearnWordFragment;
import com.tortator.learnword.allielts.fragment.RememberWordFragment;
import com.tortator.learnword.allielts.fragment.UnLearnWordFragment;
import com.tortator.learnword.allielts.fragment.UnRememberWordFragment;

public class ListWordHomeAdapter extends FragmentPagerAdapter
{
    ListWordFragment rootFragment;
    private Context mContext;
    private String[] tabTitle;
    static UnLearnWordFragment unlearnFragment;
    static RememberWordFragment rememberFragment;
    static NewLearnWordFragment newLearnFragment;
    static UnRememberWordFragment unRememberFragment;

    /**
     * Leaves mContext, tabTitle and rootFragment unset, so getItem can build fragments only with a
     * null root.
     */
    public ListWordHomeAdapter(FragmentManager fm)
    {
        super(fm);
    }
      
    public ListWordHomeAdapter(FragmentManager fm, Context con,ListWordFragment rootFragment)
    {

        super(fm);
        this.mContext = con;
        this.tabTitle = mContext.getResources().getStringArray(R.array.listWordTitle);
        this.rootFragment = rootFragment;

        // Assigning the static fields here replaces fragments made by any earlier instance of this
        // adapter.
        unlearnFragment = new UnLearnWordFragment(rootFragment);
        newLearnFragment = new NewLearnWordFragment(rootFragment);
        unRememberFragment = new UnRememberWordFragment(rootFragment);
        rememberFragment = new RememberWordFragment(rootFragment);

    }



    @Override
    public Fragment getItem(int position)
    {
        // Position order is unlearned, new-learned, remembered, not-remembered; it must match the
        // order of the title array.
        switch (position)
        {
            case 0:
                if (unlearnFragment == null)
                    unlearnFragment = new UnLearnWordFragment(rootFragment);
                return unlearnFragment;
            case 1:
                if (newLearnFragment == null)
                    newLearnFragment = new NewLearnWordFragment(rootFragment);
                return newLearnFragment;
            case 2:
                if (rememberFragment == null)
                    rememberFragment = new RememberWordFragment(rootFragment);
                return rememberFragment;
            case 3:
                if (unRememberFragment == null)
                    unRememberFragment = new UnRememberWordFragment(rootFragment);
                return unRememberFragment;
            default:
                return null;
        }

    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The title array needs at least as many entries as getCount returns.
        return tabTitle[position];
    }

    @Override
    public int getCount()
    {
        // Matches the four cases in getItem; any other position there returns null.
        return 4;
    }

    public UnLearnWordFragment getUnlearnFragment() {
        return unlearnFragment;
    }

    /**
     * Writes the static field, so the change is seen by every instance of this adapter.
     */
    public void setUnlearnFragment(UnLearnWordFragment unlearnFragment) {
        ListWordHomeAdapter.unlearnFragment = unlearnFragment;
    }

    public RememberWordFragment getRememberFragment() {
        return rememberFragment;
    }

    public void setRememberFragment(RememberWordFragment rememberFragment) {
        ListWordHomeAdapter.rememberFragment = rememberFragment;
    }

    public NewLearnWordFragment getNewLearnFragment() {
        return newLearnFragment;
    }

    public void setNewLearnFragment(NewLearnWordFragment newLearnFragment) {
        ListWordHomeAdapter.newLearnFragment = newLearnFragment;
    }

    public UnRememberWordFragment getUnRememberFragment() {
        return unRememberFragment;
    }

    public void setUnRememberFragment(UnRememberWordFragment unRememberFragment) {
        ListWordHomeAdapter.unRememberFragment = unRememberFragment;
    }
}
