package com.tortator.learnword.allielts.inputTest;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortator.learnword.allielts.AppDriver;
import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.fragment.HomeScreenFragment;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: the first run from the sign-in of a new device: level survey, language, then the placement
 * test skipped or taken, and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    AppDriver app;
    int eventsBefore;
    /** Taps each answer a second time, then Skip, within the 700 ms delay. */
    boolean tapsAgain;

    /** A new device signs in and picks level (1-6) and language (row 0 Vietnamese, 1 French). */
    void startFirstRun(int level, int language) throws Exception {
        TestBackend.start();
        eventsBefore = FirebaseAnalytics.getLoggedEvents().size();
        app = new AppDriver().allowStorage().firstRun(level, language);
    }

    /** Answers the 25 placement questions, each one right or wrong as the rule says. */
    void answer(IntPredicate rightAt) {
        for (int i = 0; i < 25; i++) {
            Fragment test = app.shown();
            int correct = test instanceof FirstTestEnFragment
                    ? ((FirstTestEnFragment) test).correctAnswer : ((FirstTestFragment) test).correctAnswer;
            int tap = rightAt.test(i) ? correct : 3 - correct;
            View answer = test.getView().findViewById(tap == 1 ? R.id.rlAnswer1 : R.id.rlAnswer2);
            answer.performClick();
            if (tapsAgain) {
                answer.performClick();
                test.getView().findViewById(R.id.btnSkip).performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        app.waitForScreen(FragmentResultFirstTest.class);
    }

    String text(int id) {
        return ((TextView) app.shown().getView().findViewById(id)).getText().toString();
    }

    /** The analytics events this test logged. */
    List<String> events() {
        return FirebaseAnalytics.getLoggedEvents().stream().skip(eventsBefore).map(e -> e.first).collect(Collectors.toList());
    }

    @Test
    public void skippingThePlacementTestGoesHome() throws Exception {
        startFirstRun(2, 1);
        assertEquals(2, ShareUtils.getLevelUserChoice(app.activity));
        assertEquals("fr", ShareUtils.getLanguageChoice(app.activity));
        assertEquals("French", ShareUtils.getLanguageName(app.activity));
        assertFalse(ShareUtils.getIsUsingDefination(app.activity));

        app.shown().getView().findViewById(R.id.btnSkip).performClick();
        app.waitForScreen(HomeScreenFragment.class);
        assertEquals(2, ShareUtils.getLevelUserChoice(app.activity));
        assertTrue(events().containsAll(List.of("level_2", LogAction.SKIP_INPUT_TEST)));
    }

    @Test
    public void allRightRaisesTheLevelToTheTopAndTheSuggestedLevelIsSaved() throws Exception {
        // From level 3 definitions are on and the English test runs.
        startFirstRun(3, 0);
        assertTrue(ShareUtils.getIsUsingDefination(app.activity));
        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(FirstTestEnFragment.class);

        // Checks after answers 10, 15, 20, 25 at > 80 %: 3 -> 4 -> 5 -> 6, and 6 stays. Taps
        // within the delay count once.
        tapsAgain = true;
        answer(i -> true);
        assertEquals("corrected 100%", text(R.id.tvPercent));
        assertEquals("Seem that we should start with C2: Proficiency level", text(R.id.tvCourse));
        assertTrue(events().contains(LogAction.FINISH_INPUT_TEST));

        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(HomeScreenFragment.class);
        assertEquals(6, ShareUtils.getLevelUserChoice(app.activity));
    }

    @Test
    public void wrongAnswersLowerTheLevelAndTheUserCanKeepTheirOwn() throws Exception {
        startFirstRun(2, 0);
        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(FirstTestFragment.class);

        // Below 50 % at the check after answer 10: 2 -> 1, and 1 is the floor.
        answer(i -> false);
        assertEquals("corrected 0%", text(R.id.tvPercent));
        assertEquals("Seem that we should start with A1: Beginner level", text(R.id.tvCourse));
        assertEquals("Keep A2: Elementary level", text(R.id.btnSkip));
        app.shown().getView().findViewById(R.id.btnSkip).performClick();
        app.waitForScreen(HomeScreenFragment.class);
        assertEquals(2, ShareUtils.getLevelUserChoice(app.activity));
    }

    @Test
    public void theResultScreensBackArrowReturnsToTheOffer() throws Exception {
        startFirstRun(2, 0);
        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(FirstTestFragment.class);
        tapsAgain = true;
        answer(i -> i % 2 == 0);
        assertEquals("corrected 52%", text(R.id.tvPercent));

        app.shown().getView().findViewById(R.id.imgBack).performClick();
        app.waitForScreen(RequireTestFragment.class);
        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(FirstTestFragment.class);
    }

    @Test
    public void rebuildingTheActivityOnTheResultScreenStartsAgain() throws Exception {
        startFirstRun(2, 0);
        app.shown().getView().findViewById(R.id.btnTakeTest).performClick();
        app.waitForScreen(FirstTestFragment.class);
        answer(i -> i < 5);

        // As on rotation: the start runs again, signs the device in and shows the home screen.
        HomeActivity again = app.controller.recreate().get();
        app.waitFor("the home screen", () -> again.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer) instanceof HomeScreenFragment);
    }
}
