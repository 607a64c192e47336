package com.tortator.learnword.allielts;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.practice.fragment.MutilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        app.getSharedPreferences("saveData", Context.MODE_PRIVATE).edit().putString("randPracticeType", "1").commit();

        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.randomQuestion), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Question 1, missed once and then answered: its word goes back to status 2.
        String first = shownWord(activity, db);
        tapAnswer(activity, first, false);
        tapAnswer(activity, first, true);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("2", status(db, first));
        // Question 2, answered right at once: its word is raised to status 3.
        String second = shownWord(activity, db);
        tapAnswer(activity, second, true);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("3", status(db, second));
        db.close();
    }

    /**
     * The word asked by the shown question: the plain meaning of a word met before (status not 0),
     * which is one of the four answers.
     */
    static String shownWord(PracticeActivity activity, SQLiteDatabase db) {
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
        for (int i = 0; i < grid.getChildCount(); i++) answers.add(grid.getChildAt(i));
        return answers;
    }

    /** Taps the answer that is the word, or one that is not. */
    static void tapAnswer(PracticeActivity activity, String word, boolean right) {
        Fragment question = activity.getSupportFragmentManager().findFragmentById(R.id.lnQuestionContent);
        answers(question).stream()
                .filter(a -> ((TextView) a.findViewById(R.id.tvAnsertext)).getText().toString().equals(word) == right)
                .findFirst().get().performClick();
    }

    static String status(SQLiteDatabase db, String word) {
        try (Cursor c = db.rawQuery("select status from word where word = ?", new String[]{word})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void settingActivityShowsAndSavesItsSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnMoreSetting).getVisibility());
        assertEquals("5", ((EditText) activity.findViewById(R.id.etNumOfWord)).getText().toString());
        assertEquals("20", ((EditText) activity.findViewById(R.id.etTimeRepeat)).getText().toString());
        assertTrue(activity.findViewById(R.id.btMedium).isEnabled());

        activity.findViewById(R.id.lnLow).performClick();
        ((EditText) activity.findViewById(R.id.etNumOfQuestion)).setText("7");
        activity.findViewById(R.id.btnSetting).performClick();

        SharedPreferences saved = activity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        assertEquals(1, saved.getInt("speakSpeed", 0));
        assertEquals(7, saved.getInt("numOfQuestion", 0));
        assertEquals("1,2,3,4", saved.getString("practiceType", ""));
        assertTrue(activity.isFinishing());
    }
}
