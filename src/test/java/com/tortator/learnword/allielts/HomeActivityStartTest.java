package com.tortator.learnword.allielts;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {
    @Test
    public void withoutStoragePermissionShowsThePermissionPanel() {
        HomeActivity activity = new AppDriver().activity;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnPermissionExplain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lnLoading).getVisibility());
    }
}
