package com.tortator.learnword.allielts;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.connect.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): runs HomeActivity in Robolectric against the backend stand-in,
 * taps "Allow" on the storage request, waits for the database and the sign-in, and prints the
 * texts the screen then shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        TestBackend.start();
        AppDriver app = new AppDriver();
        System.out.println("== " + app.activity.getClass().getSimpleName() + " started: " + app.shownTexts());
        app.allowStorage();
        app.waitFor("the sign-in to finish", () -> {
            Fragment shown = app.shown();
            return shown != null && !shown.getClass().getSimpleName().startsWith("Signin");
        });
        Fragment shown = app.shown();
        System.out.println("== " + shown.getClass().getSimpleName() + ":");
        for (String text : app.shownTexts()) System.out.println("   " + text);
    }
}
