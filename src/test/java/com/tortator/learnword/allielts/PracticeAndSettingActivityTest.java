/*
 * Starts PracticeActivity, SettingActivity and MainActivity's training and testing screens
 * directly with Robolectric, on a database seeded by AppDriver.withProgress. Each test checks the
 * question flow: which status an answer writes, that a double tap or leaving during the delay
 * moves on only once, and what the settings screen saves. The static helpers find the question
 * fragment in lnQuestionContent and match its meaning against the word table, so answers are
 * chosen by data rather than by position. Each test keeps its withProgress handle open for these
 * lookups and closes it at the end.
 */
package com.tortator.learnword.allielts;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.practice.fragment.MutilTest;
import com.tortator.learnword.allielts.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's PracticeActivity and SettingActivity, which nothing in the program opens,
 * start on a database with earlier days' progress and show their first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeAndSettingActivityTest {

    @Test
    public void practiceActivityRaisesOnlyWordsAnsweredRightAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the older main screen copies the database before anything opens this one
        SQLiteDatabase db = AppDriver.withProgress();
        // The question type is read from saveData as a string, so it must be committed before the
        // activity is built.
        app.getSharedPreferences("saveData", Context.MODE_PRIVATE).edit().putString("randPracticeType", "1").commit();

        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.randomQuestion), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Question 1, missed once and then answered: its word goes back to status 2.
        String first = shownWord(activity, db);
        // A wrong tap first, then the right one, so the word counts as not answered right at once.
        tapAnswer(activity, first, false);
        tapAnswer(activity, first, true);
        // 600 ms runs the delayed move to the next question.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("2", status(db, first));
        // Question 2, answered right at once: its word is raised to status 3.
        String second = shownWord(activity, db);
        tapAnswer(activity, second, true);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("3", status(db, second));
        db.close();
    }

    @Test
    public void aRecreatedRandomTestMovesOnOnceForADoubleTapAndOutlivesLeavingWithinTheDelay() throws Exception {
        SQLiteDatabase db = AppDriver.withProgress();
        RuntimeEnvironment.getApplication().getSharedPreferences("saveData", Context.MODE_PRIVATE).edit().putString("randPracticeType", "1").commit();
        // Rotated at once: the activity builds its question screen again.
        ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class).setup().recreate();
        PracticeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        // The right answer tapped twice raises its word alone and moves on one question.
        String first = shownWord(activity, db);
        tapAnswer(activity, first, true);
        // The second tap comes before the looper runs, within the delay of the first.
        tapAnswer(activity, first, true);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Exactly one word at status 3 shows the double tap was counted once.
        assertEquals(1, DatabaseUtils.longForQuery(db, "select count(*) from word where status = 3", null));
        // The user leaves the app within the delay and comes back to the next question.
        tapAnswer(activity, shownWord(activity, db), true);
        // The delay elapses while the activity is stopped; on resume the next question must still
        // be shown.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        controller.start().resume();
        // Back within the delay ends the test, and nothing is left to run.
        tapAnswer(activity, shownWord(activity, db), true);
        activity.findViewById(R.id.imgBack).performClick();
        controller.pause().stop().destroy();
        // Idling after destroy shows that no pending step runs on the finished activity.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Three right answers in all, each counted once.
        assertEquals(3, DatabaseUtils.longForQuery(db, "select count(*) from word where status = 3", null));
        db.close();
    }

    /**
     * MainActivity's training and testing screens, reached from its menu, with one word of status
     * 1 (kitchen, already shown) and one of status 3 (exercise); the rest are of other statuses.
     */
    @Test
    public void olderPracticeAndTestAskTheChosenWordsNotShownAndLeaveWithinTheDelay() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareUtils.saveLanguageChoice(app, "vi");
        SQLiteDatabase db = AppDriver.withProgress();
        // All words of statuses 1 and 3 are moved to 2, so only words 6 and 34 carry the chosen
        // statuses.
        db.execSQL("update word set status = 2 where status in (1, 3)");
        db.execSQL("update word set status = 1 where _id = 6");
        db.execSQL("update word set status = 3 where _id = 34");
        SharedPreferences saved = app.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        // practiceStatus picks statuses 1 and 3; the two question keys are saved as given.
        saved.edit().putString("practiceStatus", "1,3").putString("practiceNewLearnQuestion", "-1,6").putString("testNewLearnQuestion", "-1,6").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu entries are clicked only after a screen is in lnHomeContainer.
        AppDriver.waitFor("the database to open", () -> shown(activity) != null);

        for (int entry : new int[]{R.id.tvTraining, R.id.tvTesting}) {
            // The type list is reset before each pass, so unticking the second entry always leaves
            // "1".
            saved.edit().putString("practiceType", "1,2").commit();
            activity.findViewById(entry).performClick();
            ShadowLooper.idleMainLooper();
            // The user unticks the second question type and scrolls the list down and back.
            ListView types = shown(activity).getView().findViewById(R.id.lvPacticeType);
            types.getChildAt(1).performClick();
            // Scrolling down and back rebuilds the rows, and the untick must survive that.
            types.scrollListBy(1000);
            types.scrollListBy(-1000);
            shown(activity).getView().findViewById(R.id.imgStart).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("1", saved.getString("practiceType", ""));
            // Only exercise is asked; after it the screen goes back.
            assertEquals("exercise", shownWord(activity, db));
            // With one word asked, the next button ends the round and the start screen returns.
            shown(activity).getView().findViewById(R.id.btnNextQuestion).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shown(activity).getView().findViewById(R.id.imgStart) != null);
            // Both words are asked again; back within the delay after a right answer.
            shown(activity).getView().findViewById(R.id.imgStart).performClick();
            ShadowLooper.idleMainLooper();
            tapAnswer(activity, shownWord(activity, db), true);
            shown(activity).getView().findViewById(R.id.imgBack).performClick();
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            // Back during the delay returns to the start screen instead of going on to a question.
            assertTrue(shown(activity).getView().findViewById(R.id.imgStart) != null);
        }
        db.close();
    }

    /**
     * The fragment shown in MainActivity's home container, or null before any is added.
     */
    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer);
    }

    /**
     * The word asked by the shown question: the plain meaning of a word met before (status not 0),
     * which is one of the four answers.
     */
    static String shownWord(FragmentActivity activity, SQLiteDatabase db) {
        // The question must be a MutilTest whose tvQuestion holds a shortMean. The first word with
        // that shortMean and a status other than 0 is taken, and it must be among exactly four
        // answers.
        Fragment question = activity.getSupportFragmentManager().findFragmentById(R.id.lnQuestionContent);
        assertTrue(question instanceof MutilTest);
        String shortMean = ((TextView) question.getView().findViewById(R.id.tvQuestion)).getText().toString();
        try (Cursor word = db.rawQuery("select word from word where status <> 0 and shortMean = ?", new String[]{shortMean})) {
            assertTrue(shortMean, word.moveToFirst());
            List<String> answers = new ArrayList<>();
            for (View answer : answers(question)) answers.add(((TextView) answer.findViewById(R.id.tvAnsertext)).getText().toString());
            assertEquals(4, answers.size());
            assertTrue(answers.toString(), answers.contains(word.getString(0)));
            return word.getString(0);
        }
    }

    static List<View> answers(Fragment question) {
        GridView grid = question.getView().findViewById(R.id.gvAnswer);
        List<View> answers = new ArrayList<>();
        // Only the grid's laid-out children are read.
        for (int i = 0; i < grid.getChildCount(); i++) answers.add(grid.getChildAt(i));
        return answers;
    }

    /** Taps the answer that is the word, or one that is not. */
    static void tapAnswer(FragmentActivity activity, String word, boolean right) {
        Fragment question = activity.getSupportFragmentManager().findFragmentById(R.id.lnQuestionContent);
        // Keeps answers whose text equality matches right, so false picks any other choice; get()
        // throws if none qualifies.
        answers(question).stream()
                .filter(a -> ((TextView) a.findViewById(R.id.tvAnsertext)).getText().toString().equals(word) == right)
                .findFirst().get().performClick();
    }

    static String status(SQLiteDatabase db, String word) {
        try (Cursor c = db.rawQuery("select status from word where word = ?", new String[]{word})) {
            // The result of moveToFirst is not checked, so an unknown word makes getString throw.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void settingActivityShowsAndSavesItsSettings() {
        // Started with no saved settings, so the fields show their defaults.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnMoreSetting).getVisibility());
        assertEquals("5", ((EditText) activity.findViewById(R.id.etNumOfWord)).getText().toString());
        assertEquals("20", ((EditText) activity.findViewById(R.id.etTimeRepeat)).getText().toString());
        assertTrue(activity.findViewById(R.id.btMedium).isEnabled());

        // The low speed row saves speakSpeed 1, and the number typed into etNumOfQuestion is saved
        // as 7.
        activity.findViewById(R.id.lnLow).performClick();
        ((EditText) activity.findViewById(R.id.etNumOfQuestion)).setText("7");
        activity.findViewById(R.id.btnSetting).performClick();

        SharedPreferences saved = activity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        assertEquals(1, saved.getInt("speakSpeed", 0));
        assertEquals(7, saved.getInt("numOfQuestion", 0));
        // With no type changed, all four practice types are saved and the screen finishes.
        assertEquals("1,2,3,4", saved.getString("practiceType", ""));
        assertTrue(activity.isFinishing());
    }
}
