/*
 * Drives the completed-day screen through Robolectric and checks where each of its buttons leads:
 * the practice-more quiz and its result, the find-new-word rounds with their level changes, and
 * the rate dialog. Every test starts from openCompletedDay, which saves each mission step as done
 * and waits until the done panel is shown, so each first click assumes that panel is up. The
 * helpers at the end look up views in whatever fragment AppDriver reports as shown. They idle the
 * main looper after a click so that posted work runs. They also read word rows straight from the
 * database, so each test can compare what the screen did with what was saved.
 */
package com.tortator.learnword.allielts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.completed.findword.FindNewWordFragment;
import com.tortator.learnword.allielts.completed.findword.FinishFindNewWordFragment;
import com.tortator.learnword.allielts.completed.practiceMore.PracticeMeanChooseWordFragment;
import com.tortator.learnword.allielts.completed.practiceMore.PracticeResultFragment;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.dialog.ChooseLevelDialog;
import com.tortator.learnword.allielts.dialog.ThankAndRateAppDialog;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The done panel of a completed day (J5 practice more, J6 find new word, J14 rate dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDonePanelTest {
    /**
     * Built in openCompletedDay; shown() gives the current screen's fragment and activity gives
     * its host, and both change as the tests click through screens.
     */
    AppDriver app;

    /** A day whose every mission step is saved as finished, as DailyMissionFragment reads it. */
    @Before
    public void openCompletedDay() throws Exception {
        // The backend and the saved settings come before the AppDriver is built, so the activity
        // reads them on its first start.
        TestBackend.start();
        Context c = RuntimeEnvironment.getApplication();
        ShareUtils.saveLanguageChoice(c, "vi");
        AppDriver.doneToday(c, true, true, true, true, true, true);
        ShareUtils.saveFinishedQuickTest(c, true);
        Util.isShowRateApp = false;
        // withProgress hands back an open database; only its effect on the stored data is wanted
        // here, so it is closed at once.
        AppDriver.withProgress().close();
        app = new AppDriver().allowStorage();
        // The panel may not exist yet while the start is still loading, hence the null check
        // before isShown.
        app.waitFor("the done panel", () -> {
            View panel = app.activity.findViewById(R.id.lnCompleteMission);
            return panel != null && panel.isShown();
        });
    }

    @Test
    public void practiceMoreUpdatesTestTempAndShowsTheResult() {
        click(R.id.btnPractice);
        assertTrue(app.shown() instanceof PracticeMeanChooseWordFragment);
        // Seven review words wait for test 2; the first is answered wrong once, the rest right, the
        // second with two taps within the delay before the next question.
        for (int i = 0; i < 7; i++) {
            // The question shows a meaning, not a word; wordOfMean maps it back through mean_vi so
            // the right choice can be found among the four answers.
            String word = wordOfMean(((TextView) find(R.id.tvWord)).getText().toString());
            if (i == 0) pick(answerOtherThan(word));
            // A bare performClick without idling, followed by pick, gives two taps before the
            // looper runs the delayed move to the next question.
            if (i == 1) answerFor(word).performClick();
            pick(answerFor(word));
            // Advancing the clock by one second lets the delayed step to the next question run
            // before the loop reads tvWord again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(app.shown() instanceof PracticeResultFragment);
        // Six of seven, because only the first question got a wrong tap.
        assertEquals("Great, you was correct in 6 of 7! Here is some word that you should review again .",
                ((TextView) find(R.id.tvMessage)).getText().toString());
        // The review list holds only the one word that was missed.
        assertEquals(1, ((ListView) find(R.id.lvListWord)).getAdapter().getCount());
        Map<Integer, String> temp = testTemps();
        int wrongAgain = 0;
        // For each of the seven asked words, a testTemp starting with "2 " marks the word as due
        // for test 2 again, and any other testTemp must not contain a 2 at all.
        for (int id : new int[]{55, 80, 98, 114, 125, 150, 151}) {
            String t = temp.get(id);
            if (t.startsWith("2 ")) wrongAgain++;
            else assertFalse(t, t.contains("2"));
        }
        assertEquals(1, wrongAgain);
        // Row 51 is not among the seven asked in test 2, and its testTemp stays unchanged.
        assertEquals("3 4 5", temp.get(51));
    }

    @Test
    public void practiceResumedAtListeningTakesOneAnswerAndAtSpellingFinishesWithTheAnswerKey() {
        // Left at listening (type 3): its first word is climate (51), the first review row.
        ShareUtils.saveCurrentPracticeType(app.activity, 3);
        click(R.id.btnPractice);
        // The right choice in listening is the meaning of word 51, looked up in mean_vi.
        TextView right = answerFor(queryString("select mean from mean_vi where idWord = ?", "51"));
        // The first tap is a bare click and pick taps the same view again, so a progress of 1
        // shows that the two taps counted as one answer.
        right.performClick();
        pick(right);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ProgressBar) find(R.id.progressBar)).getProgress());
        // Left at spelling (type 4) on its second word, salary.
        click(R.id.imgBack);
        ShareUtils.saveCurrentPracticeType(app.activity, 4);
        ShareUtils.saveCurrentPracticeIndex(app.activity, 1);
        click(R.id.btnPractice);
        AppDriver.spellWithAnswerKey(app.shown().getView(), "salary");
        // Progress 2 shows that the saved index 1 was kept and one more word was spelled.
        assertEquals(2, ((ProgressBar) find(R.id.progressBar)).getProgress());
    }

    @Test
    public void findNewWordSavesStatusesAndOffersAnotherRound() {
        click(R.id.btnFindNewWord);
        assertTrue(app.shown() instanceof FindNewWordFragment);
        // The level picker: choose B1 and apply; the session goes on at that level.
        click(R.id.imgSetting);
        ShadowLooper.idleMainLooper();
        // The level picker is the first child fragment of the find-new-word screen.
        ChooseLevelDialog dialog = (ChooseLevelDialog) app.shown().getChildFragmentManager().getFragments().get(0);
        ListView levels = dialog.getView().findViewById(R.id.lvChoseLevel);
        // Builds the row for position 2 through the adapter and clicks it; the course label
        // checked below shows that this is B1.
        levels.getAdapter().getView(2, null, levels).performClick();
        dialog.getView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("B1-Intermediate", ((TextView) find(R.id.tvCourse)).getText().toString());
        Map<String, Integer> answered = new HashMap<>();
        for (int i = 0; i < 20; i++) {
            String word = ((TextView) find(R.id.tvWord)).getText().toString();
            // Only the first word's level is checked, as the level may change by itself after a
            // run of answers.
            if (i == 0) assertEquals(3, level(word));
            // Even rounds tap Yes and expect status 5, odd rounds tap No and expect status 1, so
            // 10 of the 20 are known.
            answered.put(word, i % 2 == 0 ? 5 : 1);
            click(i % 2 == 0 ? R.id.btnYes : R.id.btnNo);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(app.shown() instanceof FinishFindNewWordFragment);
        assertEquals("Great, you have known 10 of 20", ((TextView) find(R.id.tvKnown)).getText().toString());
        for (Map.Entry<String, Integer> e : answered.entrySet()) {
            // Each answered word's saved status must match its tap; the word text is the assertion
            // message.
            assertEquals(e.getKey(), (int) e.getValue(), status(e.getKey()));
        }
        // Skip starts another round, and its first word must still be unseen (status 0).
        click(R.id.btnSkip);
        ShadowLooper.idleMainLooper();
        assertTrue(app.shown() instanceof FindNewWordFragment);
        assertEquals(0, status(((TextView) find(R.id.tvWord)).getText().toString()));
    }

    @Test
    public void findNewWordEndsWhenNoLevelHasANewWordLeft() {
        // One new word is left, benevolent of level 6.
        try (SQLiteDatabase db = AppDriver.database()) {
            // Every other unseen word is marked as status 5, so word 156 is the only unseen word
            // left at any level.
            db.execSQL("update word set status = ? where status = ? and _id <> ?", new Object[]{5, 0, 156});
        }
        click(R.id.btnFindNewWord);
        assertEquals("benevolent", ((TextView) find(R.id.tvWord)).getText().toString());
        click(R.id.btnYes);
        // With no new word left, one Yes ends the round at once with 1 of 1.
        assertTrue(app.shown() instanceof FinishFindNewWordFragment);
        assertEquals("Great, you have known 1 of 1", ((TextView) find(R.id.tvKnown)).getText().toString());
    }

    @Test
    public void findNewWordChangesTheLevelByItself() {
        click(R.id.btnFindNewWord);
        for (int i = 0; i < 5; i++) {
            // Five known level-1 words in a row are needed before the course moves up.
            assertEquals(1, level(((TextView) find(R.id.tvWord)).getText().toString()));
            click(R.id.btnYes);
        }
        // Five known words in a row: level A2 from the next word on.
        assertEquals("A2-Elementary", ((TextView) find(R.id.tvCourse)).getText().toString());
        assertEquals(2, level(((TextView) find(R.id.tvWord)).getText().toString()));
        // A word not known drops it back, but never below the saved level (A1).
        click(R.id.btnNo);
        assertEquals("A1-Beginner", ((TextView) find(R.id.tvCourse)).getText().toString());
        click(R.id.btnNo);
        // The second No finds the course already at the saved level, so A1 stays.
        assertEquals("A1-Beginner", ((TextView) find(R.id.tvCourse)).getText().toString());
        assertEquals(1, level(((TextView) find(R.id.tvWord)).getText().toString()));
    }

    @Test
    public void rateDialogOpensTheStoreAndIsRecordedAsRated() {
        ThankAndRateAppDialog rate = null;
        // The rate dialog is looked for among the activity's fragments, and the last match is
        // kept.
        for (Fragment f : app.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThankAndRateAppDialog) rate = (ThankAndRateAppDialog) f;
        }
        assertNotNull("the rate dialog is shown", rate);
        rate.getView().findViewById(R.id.btnRateNow).performClick();
        ShadowLooper.idleMainLooper();
        // The store is opened through a started activity, whose intent data carries the store
        // link.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.daily.english.word", store.getDataString());
        assertTrue(ShareUtils.getIsRateApp(app.activity));
        // After rating, the dialog is removed from its fragment manager.
        assertFalse(rate.isAdded());
    }

    View find(int id) {
        // Always searches the currently shown fragment, so after a screen change it finds the new
        // screen's view.
        return app.shown().getView().findViewById(id);
    }

    void click(int id) {
        find(id).performClick();
        // Idling right after the click runs the posted screen change before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    void pick(TextView answer) {
        answer.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first of the four choices whose text equals the given text exactly, and fails
     * the test with that text if none does.
     */
    TextView answerFor(String word) {
        for (int id : new int[]{R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4}) {
            TextView answer = (TextView) find(id);
            if (answer.getText().toString().equals(word)) return answer;
        }
        throw new AssertionError("no answer " + word);
    }

    /**
     * Returns the first choice whose text differs, which gives a wrong answer as long as the
     * choices are not all the same.
     */
    TextView answerOtherThan(String word) {
        for (int id : new int[]{R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4}) {
            TextView answer = (TextView) find(id);
            if (!answer.getText().toString().equals(word)) return answer;
        }
        throw new AssertionError();
    }

    String wordOfMean(String mean) {
        return queryString("select word from word join mean_vi on word._id = mean_vi.idWord where mean = ?", mean);
    }

    int level(String word) {
        return Integer.parseInt(queryString("select level from word where word = ?", word));
    }

    int status(String word) {
        return Integer.parseInt(queryString("select status from word where word = ?", word));
    }

    /**
     * Opens its own connection for each query and closes it together with the cursor. It asserts
     * that a row exists, then returns the first column of the first row.
     */
    String queryString(String sql, String arg) {
        try (SQLiteDatabase db = AppDriver.database(); Cursor c = db.rawQuery(sql, new String[]{arg})) {
            assertTrue(sql + " " + arg, c.moveToFirst());
            return c.getString(0);
        }
    }

    Map<Integer, String> testTemps() {
        // Maps each idWord in list_review to its testTemp; if an idWord appears twice, the last
        // row read wins.
        Map<Integer, String> temps = new HashMap<>();
        try (SQLiteDatabase db = AppDriver.database(); Cursor c = db.rawQuery("select idWord, testTemp from list_review", null)) {
            while (c.moveToNext()) temps.put(c.getInt(0), c.getString(1));
        }
        return temps;
    }
}
