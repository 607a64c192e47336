/*
 * Starts the app twice in one test, to check that a stored user skips the first-run flow. The
 * first start waits for the level-choice screen, reads the user id it created and saves a
 * language, then is destroyed, so stored preferences are all the second start inherits. The second
 * start must reach the home screen, show the premium dialog with that same id, log its event, and
 * after the dialog is dismissed show three tabs whose bar colour follows the selected tab.
 * TestBackend.start must run before either driver is built.
 */
package com.tortator.learnword.allielts;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.fragment.HomeScreenFragment;
import com.tortator.learnword.allielts.survey.ChooseLevelFragment;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J3 (and J1's log-in): a returning device opens the home screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void storedUserLogsInToTheTabsAndUnpaidUserIsOfferedPremium() throws Exception {
        TestBackend.start();
        AppDriver first = new AppDriver().allowStorage();
        first.waitForScreen(ChooseLevelFragment.class);
        String userId = ShareUtils.getUserId(first.activity);
        ShareUtils.saveLanguageChoice(first.activity, "vi");
        // The first activity runs through its whole teardown before the second is built, so the
        // two never run side by side.
        first.controller.pause().stop().destroy();
        // The dialog flag is per process; this start stands for a new one.
        Util.isShowLimitFuntion = false;
        // Events logged so far are counted so the check after the dialog opens can skip them and
        // look only at what the second start logged.
        int eventsBefore = FirebaseAnalytics.getLoggedEvents().size();

        AppDriver app = new AppDriver().allowStorage();
        app.waitForScreen(HomeScreenFragment.class);
        app.waitFor("the premium dialog", () ->
                app.activity.getSupportFragmentManager().findFragmentByTag("") instanceof FunctionLimited);
        assertEquals(userId, ShareUtils.getUserId(app.activity));

        FunctionLimited premium = (FunctionLimited) app.activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(premium.getDialog().isShowing());
        // The shown id is the stored numeric id plus 100000: a stored id of "42" must read
        // "ID:100042". A stored id that is not numeric makes parseInt throw.
        assertEquals("ID:" + (Integer.parseInt(userId) + 100000),
                ((TextView) premium.getView().findViewById(R.id.tvID)).getText().toString());
        assertEquals("Function is limited, Do you want to use Premium version?",
                ((TextView) premium.getView().findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(FirebaseAnalytics.getLoggedEvents().stream().skip(eventsBefore).anyMatch(e -> e.first.equals(LogAction.SHOW_FUNCTION_REQUIRE)));
        // Later dismisses the dialog; the wait below passes once its fragment is gone from the
        // manager.
        premium.getView().findViewById(R.id.btnLater).performClick();
        app.waitFor("the dialog to close", () -> app.activity.getSupportFragmentManager().findFragmentByTag("") == null);

        TabLayout tabs = app.shown().getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Mission", tabs.getTabAt(0).getText());
        assertEquals("Wordlist", tabs.getTabAt(1).getText());
        assertEquals("Setting", tabs.getTabAt(2).getText());

        // The bar's colour: the mission's stored status on the Mission tab, fixed on the others.
        assertEquals(missionColour(app), colour(tabs));
        tabs.getTabAt(1).view.performClick();
        // Tab clicks are followed by a wait on the selected position, so the colour is read only
        // after the tab has actually changed.
        app.waitFor("the Wordlist tab", () -> tabs.getSelectedTabPosition() == 1);
        assertEquals(ContextCompat.getColor(app.activity, R.color.listwordTab), colour(tabs));
        tabs.getTabAt(2).view.performClick();
        app.waitFor("the Setting tab", () -> tabs.getSelectedTabPosition() == 2);
        assertEquals(ContextCompat.getColor(app.activity, R.color.setingTab), colour(tabs));
        tabs.getTabAt(0).view.performClick();
        app.waitFor("the Mission tab", () -> tabs.getSelectedTabPosition() == 0);
        assertEquals(missionColour(app), colour(tabs));
    }

    static int colour(TabLayout tabs) {
        // The bar's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) tabs.getBackground()).getColor();
    }

    static int missionColour(AppDriver app) {
        // Entry i holds the colour for stored mission status i - 1, so the table covers statuses
        // -1 to 6: -1 gives yellow9, 0 gives findWordBTab, and 6 gives quickTestTab; statuses 2
        // and 3 share practiceTab.
        int[] byStatus = {R.color.yellow9, R.color.findWordBTab, R.color.darkBlue, R.color.practiceTab,
                R.color.practiceTab, R.color.yellow8, R.color.completeTab, R.color.quickTestTab};
        // The + 1 maps status -1 to index 0; a status below -1 or above 6 throws
        // ArrayIndexOutOfBoundsException.
        return ContextCompat.getColor(app.activity, byStatus[ShareUtils.getMissionStatus(app.activity) + 1]);
    }
}
