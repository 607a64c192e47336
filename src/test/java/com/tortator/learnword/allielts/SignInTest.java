/*
 * Covers HomeActivity's first start through AppDriver: the storage permission panel, opening the
 * database, and device sign-in against the local backend. It also checks the error panel that
 * appears when the backend is down, when it answers with something that is not JSON, and when it
 * refuses a login. Each test starts its own backend through TestBackend and polls with waitFor
 * until the expected screen or panel appears.
 */
package com.tortator.learnword.allielts;

import android.view.View;


import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.fragment.SigninOrSignUpFragment;
import com.tortator.learnword.allielts.survey.ChooseLevelFragment;
import com.tortator.learnword.allielts.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.VocabularyBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: start, storage permission, database, device sign-in (register or log in), error panel. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void newDeviceRegistersAndReachesTheLevelSurvey() throws Exception {
        TestBackend.start();
        AppDriver app = new AppDriver();
        // Without the storage permissions the start shows the permission panel.
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.lnPermissionExplain).getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.lnLoading).getVisibility());
        app.activity.findViewById(R.id.btnRequest).performClick();
        // The permission request goes out with code 201.
        assertEquals(201, shadowOf(app.activity).getLastRequestedPermission().requestCode);
        // The request's dialog pauses the start, and the database connects behind it.
        app.controller.pause();
        app.allowStorage();
        app.waitFor("the database", () -> app.activity.getMyDbHelper().getIsOpen());
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        app.controller.resume();
        app.waitForScreen(ChooseLevelFragment.class);
        assertEquals(View.GONE, app.activity.findViewById(R.id.lnPermissionExplain).getVisibility());
        String userId = ShareUtils.getUserId(app.activity);
        // Registering saves a non-empty user id, and a new user has no vip days.
        assertFalse(userId.isEmpty());
        assertEquals(0, ShareUtils.getVipDay(app.activity));
        assertTrue(app.shownTexts().contains("A1 Beginner"));
    }

    @Test
    public void refusedBackendShowsTheErrorPanelAndTryAgainRecovers() throws Exception {
        VocabularyBackend backend = TestBackend.start();
        // Started and stopped, so every call to the backend fails to connect.
        backend.stop();
        AppDriver app = new AppDriver().allowStorage();
        app.waitFor("the error panel", () -> app.shown() instanceof SigninOrSignUpFragment
                && app.shown().getView().findViewById(R.id.lnError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, app.shown().getView().findViewById(R.id.lnLoading).getVisibility());

        // A reply that is no JSON (a page of the server's) shows the error panel too.
        TestBackend.start();
        // The registration call goes to another path, whose answer is not JSON, and the error
        // panel must still appear.
        TestBackend.pointRegistration("/api/v1/signup");
        app.shown().getView().findViewById(R.id.btnTryAgain).performClick();
        app.waitFor("the error panel", () -> app.shown().getView().findViewById(R.id.lnError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, app.shown().getView().findViewById(R.id.lnLoading).getVisibility());

        // Back on the register path, try again completes sign-in and opens the survey.
        TestBackend.pointRegistration("/api/v1/register");
        app.shown().getView().findViewById(R.id.btnTryAgain).performClick();
        app.waitForScreen(ChooseLevelFragment.class);
    }

    @Test
    public void backendRefusingTheLoginShowsTheErrorPanel() throws Exception {
        TestBackend.start();
        AppDriver app = new AppDriver();
        // A stored user id whose device the backend does not know: the login answers "fail".
        ShareUtils.saveUserId(app.activity, "41");
        app.allowStorage();
        app.waitFor("the error panel", () -> app.shown() instanceof SigninOrSignUpFragment
                && app.shown().getView().findViewById(R.id.lnError).getVisibility() == View.VISIBLE);
    }
}
