/*
 * Test helper that runs the whole app under Robolectric and works it through its real views. Each
 * AppDriver builds and resumes a fresh HomeActivity, and the waits run the main looper in a loop
 * so that work posted back from other threads gets its turn. Static helpers set up state before a
 * start (a database copy with earlier progress, today's saved mission steps) and read or tap the
 * spelling board and the shown texts.
 */
package com.tortator.learnword.allielts;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.inputTest.RequireTestFragment;
import com.tortator.learnword.allielts.survey.ChooseLanguageFragment;
import com.tortator.learnword.allielts.survey.ChooseLevelFragment;
import com.tortator.learnword.allielts.util.DateUtil;
import com.tortator.learnword.allielts.util.ShareUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives HomeActivity as a user would: start, tap "Allow" on the storage request, wait for the
 * database copy and the sign-in, which finish on other threads and post back to the main looper.
 */
public class AppDriver {
    public final ActivityController<HomeActivity> controller;
    public final HomeActivity activity;

    public AppDriver() {
        // setup() takes the activity through create, start, resume and its first layout, so the
        // first screen is on its way when the constructor returns.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    /** The screen on top of HomeActivity's fragment container. */
    public Fragment shown() {
        // Null while the container holds no fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer);
    }

    /** Waits until the given screen is on top of HomeActivity's container. */
    public void waitForScreen(Class<? extends Fragment> screen) {
        // isInstance(null) is false, so an empty container keeps the wait going.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()));
    }

    /** The dialog of this type that the manager holds, failing when it shows none. */
    public static <T extends DialogFragment> T shownDialog(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Also matches subclasses, e.g. asking for MessageDialog returns a RateDialog or
            // ShareDialog, whichever the list holds first.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Grants both storage permissions and answers the request HomeActivity made. */
    public AppDriver allowStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the shadow makes later permission checks pass; the result is then delivered
        // by hand, as no system prompt runs under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(201, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return this;
    }

    /**
     * A new device's first run from the level survey: picks the level (1-6) and the language (row 0
     * Vietnamese, 1 French), and stops at the placement test's offer.
     */
    public AppDriver firstRun(int level, int language) {
        waitForScreen(ChooseLevelFragment.class);
        // Levels count from 1 and rows from 0, e.g. level 3 taps row 2.
        choose(R.id.lvChoseLevel, level - 1);
        waitForScreen(ChooseLanguageFragment.class);
        choose(R.id.lvChooseLanguage, language);
        waitForScreen(RequireTestFragment.class);
        return this;
    }

    /** Taps the row at the given position of a list screen, then its "Next" button. */
    void choose(int listId, int position) {
        ListView list = shown().getView().findViewById(listId);
        // getChildAt counts only the rows laid out on screen, so position has to be a visible row
        // of a list that has not been scrolled.
        list.getChildAt(position).findViewById(R.id.lnParent).performClick();
        shown().getView().findViewById(R.id.btnMoveStep).performClick();
        // The next screen may still be on its way; this waits until a fragment with a view is on
        // top.
        waitFor("the next screen", () -> shown() != null && shown().getView() != null);
    }

    /**
     * A learner's earlier days (src/test/resources/progress.sql) in the app's copy of the database,
     * made before the app starts: DataBaseHelper copies the asset as at start, and keeps a copy that
     * is already there.
     */
    public static SQLiteDatabase withProgress() throws IOException {
        // Makes the file exist before the app's first start, so the statements below land in the
        // copy the app keeps.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).copyAssets();
        SQLiteDatabase db = database();
        try (InputStream in = AppDriver.class.getResourceAsStream("/progress.sql")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                // One statement per line: everything from "--" on is cut, even inside a quoted
                // string, and a line left empty is skipped.
                String statement = line.replaceAll("--.*", "").trim();
                if (!statement.isEmpty()) db.execSQL(statement);
            }
        }
        // Left open for the caller to close.
        return db;
    }

    /** The app's copy of the database, opened beside the app's own connection. */
    public static SQLiteDatabase database() {
        Context context = RuntimeEnvironment.getApplication();
        // Each call opens a new connection, which the caller closes.
        return SQLiteDatabase.openDatabase(new DataBaseHelper(context).getPath(context) + "oxford_new.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running queued main-thread work before the check lets a condition that already holds
            // pass with no sleep.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a result that lands on the last
            // round still counts; the 20 ms sleep gives other threads time to post.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The saved progress of today's mission: which steps are already done. */
    public static void doneToday(Context context, boolean test, boolean review, boolean find, boolean learn, boolean practice1, boolean practice2) {
        // With today's date saved, DateUtil.checkNewDay is false, so the flags below count as
        // today's.
        ShareUtils.saveLatestDateUseApp(context, DateUtil.getToday());
        ShareUtils.saveFinishTest(context, test);
        ShareUtils.saveFinishReviewLessonBefore(context, review);
        ShareUtils.saveFinishFindNewWord(context, find);
        ShareUtils.saveFinishLearn(context, learn);
        ShareUtils.saveFinishedPracticeStep1(context, practice1);
        ShareUtils.saveFinishedPracticeStep2(context, practice2);
        ShareUtils.saveNumberOfWordToLearnToday(context, ShareUtils.getSettingNumberWordLearn(context));
    }

    /** The letter buttons of a spelling board, by their tag (a letter's place in the word). */
    public static TreeMap<Integer, Button> letters(View screen) {
        // Sorted by tag, so iterating gives the letters in word order; a later button with the
        // same tag replaces an earlier one.
        TreeMap<Integer, Button> letters = new TreeMap<>();
        collectLetters(screen.findViewById(R.id.llAnswer), letters);
        return letters;
    }

    private static void collectLetters(View view, TreeMap<Integer, Button> letters) {
        if (view instanceof Button && view.getTag() instanceof Integer) letters.put((Integer) view.getTag(), (Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLetters(((ViewGroup) view).getChildAt(i), letters);
        }
    }

    /** The unused buttons of a spelling board that show this letter, in screen order. */
    public static List<View> unusedLetters(View screen, String letter) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText ignores case and matches any text containing the letter; a button
        // counts as used once it is disabled.
        screen.findViewById(R.id.llAnswer).findViewsWithText(found, letter, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(button -> !button.isEnabled());
        return found;
    }

    /** Taps, for each letter, its first unused button on a spelling board. */
    public static void tapLetters(View screen, String letters) {
        // get(0) throws IndexOutOfBoundsException when no unused button shows the letter.
        for (char letter : letters.toCharArray()) unusedLetters(screen, "" + letter).get(0).performClick();
    }

    /**
     * Spells a word whose second letter comes again later, on its spelling board: a wrong try (the
     * word backwards) rebuilds the board; the letters before the repeat, then the answer key, which
     * takes the unused copy. Then guided letters (start again) with the later copy first on screen,
     * undo (nothing of the boards before is left to give back), the first letter, and the answer
     * key for the rest.
     */
    public static void spellWithAnswerKey(View screen, String word) {
        // E.g. "seven": repeated is "e", the wrong try taps "neves", the prefix is "sev" because
        // the next "e" is at index 3, and after the undo and "s" the answer key is pressed four
        // times. A second letter that does not come again makes indexOf return -1, and substring
        // throws.
        String repeated = word.substring(1, 2);
        tapLetters(screen, new StringBuilder(word).reverse().toString());
        tapLetters(screen, word.substring(0, word.indexOf(repeated, 2)));
        screen.findViewById(R.id.imgAnswer).performClick();
        if (!unusedLetters(screen, repeated).isEmpty()) throw new AssertionError("the answer key takes the unused " + repeated);
        // Restarts until the first unused button for the repeated letter on screen has a tag other
        // than 1, that is, it is not the copy at the word's second place.
        do screen.findViewById(R.id.btnStart).performClick();
        while ((Integer) unusedLetters(screen, repeated).get(0).getTag() == 1);
        screen.findViewById(R.id.btnListen).performClick();
        tapLetters(screen, word.substring(0, 1));
        for (int i = 1; i < word.length(); i++) screen.findViewById(R.id.imgAnswer).performClick();
    }

    /** The texts of the shown text views, in screen order. */
    public List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The walk stops at a hidden view, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews, so their labels are collected too; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
