/*
 * Robolectric tests that start MainActivity and DailyWordActivity directly on the shipped database
 * and follow what they do. The tests check MainActivity's first fragments, the daily word alarm
 * with its notification, stepping through the daily words, a rebuilt DailyWordActivity, copying
 * states from an old database file, the random test alarm, saving a chosen definition, and paging
 * the word lists. Before each test grantStorageAndLanguage starts TestBackend, grants storage
 * permissions and saves a language. count reads a single value from a database handle of its own.
 * restartedRoundTakesNothingBack is shared, so the same spelling board is driven once from
 * DailyWordActivity and once from LearnWordDialog.
 */
package com.tortator.learnword.allielts;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.LearnWordDialog;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.dialog.WordEditDialog;
import com.tortator.learnword.allielts.fragment.ListWordFragment;
import com.tortator.learnword.allielts.fragment.RandomSettingFragment;
import com.tortator.learnword.allielts.receiver.DailyWordReceiver;
import com.tortator.learnword.allielts.receiver.RandomTestReceiver;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's MainActivity and DailyWordActivity, which nothing in the program opens,
 * start on the shipped database and show their first screen, and DailyWordActivity again when rebuilt;
 * the daily word and random test alarms MainActivity sets do their work; a word's chosen definition
 * is saved; the old database's learned states are copied; the spelling boards take nothing back from
 * a board they replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAndDailyWordActivityTest {
    /**
     * Set again in grantStorageAndLanguage before every test.
     */
    Application app;

    @Before
    public void grantStorageAndLanguage() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the language chosen on the first run picks the meaning table of the word lists
        ShareUtils.saveLanguageChoice(app, "vi");
    }

    MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup returns before a fragment is in lnHomeContainer, so callers get the activity only
        // after one is.
        AppDriver.waitFor("the database to open", () -> activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer) != null);
        return activity;
    }

    /**
     * Returns the first column of the first row. A query that matches no row makes moveToFirst
     * false and getInt throws, as happens with a status query for a word that is absent.
     */
    int count(String sql, String... args) {
        SQLiteDatabase db = AppDriver.database();
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        // The handle is opened and closed on every call, so a test can query while the app keeps
        // its own connection open.
        db.close();
        return n;
    }

    @Test
    public void mainActivityOpensTheWordListAndTodaysDailyWords() {
        MainActivity activity = startMain();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer);
        assertTrue(String.valueOf(shown), shown instanceof ListWordFragment);
        // Exactly one fragment, so MainActivity shows the word list and nothing stacked over it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(app.getString(R.string.listWord), ((TextView) shown.getView().findViewById(R.id.tvHeader)).getText().toString());
        TextView unlearned = (TextView) ((ListWordFragment) shown).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tvInfo);
        // The expected text is the totalWord string, one space, then the number of words with
        // status 0, e.g. "<totalWord> 120" for 120 such words.
        assertEquals(app.getString(R.string.totalWord) + " " + count("select count(*) from word where status = 0"), unlearned.getText().toString());

        // the daily word alarm repeats every day, and its first broadcast made today's list at once
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm is taken to be the daily word alarm, and the receiver check
        // below confirms it.
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        assertEquals(DailyWordReceiver.class.getName(), shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
        // Five rows in dailyWord show that the first broadcast already built today's list during
        // startMain.
        assertEquals(5, count("select count(*) from dailyWord"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DailyWordActivity.class.getName(), open.getComponent().getClassName());
        // The notification's intent carries isShowAd set to true, and the default of false would
        // fail this check.
        assertTrue(open.getBooleanExtra("isShowAd", false));
    }

    @Test
    public void dailyWordActivityFromTheNotificationStepsThroughTodaysWords() {
        // copyAssets puts the shipped database in place without MainActivity, and the explicit
        // broadcast to DailyWordReceiver builds today's list and notification directly.
        new DataBaseHelper(app).copyAssets();
        app.sendBroadcast(new Intent(app, DailyWordReceiver.class));
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);

        // The activity is built from the very intent the notification would open, extras included.
        DailyWordActivity activity = Robolectric.buildActivity(DailyWordActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.daily_wordnum) + " 1:", ((TextView) activity.findViewById(R.id.tvWordNum)).getText().toString());
        String first = ((TextView) activity.findViewById(R.id.tvWord)).getText().toString();
        // The first card shows the dailyWord row with the smallest _id.
        assertEquals(1, count("select count(*) from dailyWord where _id = (select min(_id) from dailyWord) and word = ?", first));

        activity.findViewById(R.id.btnRemember).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.daily_wordnum) + " 2:", ((TextView) activity.findViewById(R.id.tvWordNum)).getText().toString());
        // Remember sets the word's status to 1 and stores position 1 under dailyWordCurrPosition
        // in the saveData preferences.
        assertEquals(1, count("select status from word where word = ?", first));
        assertEquals(1, app.getSharedPreferences("saveData", Context.MODE_PRIVATE).getInt("dailyWordCurrPosition", 0));

        // back returns to the first word's card, which shows and reports its own word
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(first, ((TextView) activity.findViewById(R.id.tvWord)).getText().toString());

        activity.findViewById(R.id.btnStartLearn).performClick();
        ShadowLooper.idleMainLooper();
        restartedRoundTakesNothingBack(activity.getWindow().getDecorView());
    }

    @Test
    public void dailyWordActivityRebuiltAfterRotationShowsItsCard() {
        new DataBaseHelper(app).copyAssets();
        app.sendBroadcast(new Intent(app, DailyWordReceiver.class));
        ShadowLooper.idleMainLooper();
        // Built with no intent, so the isShowAd extra is absent here.
        ActivityController<DailyWordActivity> controller = Robolectric.buildActivity(DailyWordActivity.class).setup();
        String word = ((TextView) controller.get().findViewById(R.id.tvWord)).getText().toString();
        // recreate destroys and rebuilds the activity as a rotation would, and the same word must
        // be on the card afterwards.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(word, ((TextView) controller.get().findViewById(R.id.tvWord)).getText().toString());
    }

    @Test
    public void mainActivityCopiesTheLearnedStatesOfTheOldDatabase() {
        // The old database sits at external storage plus APP_OXFORD_OLD_LINK and holds only the
        // three columns the copy reads, with status 5 for 'family'.
        File old = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + UrlHelper.APP_OXFORD_OLD_LINK);
        old.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null);
        db.execSQL("create table word (_id integer, word text, status integer)");
        db.execSQL("insert into word values (1, 'family', 5)");
        db.close();
        startMain();
        // Polled, because the copy finishes after startMain returns; it ends once 'family' in the
        // new database has status 5.
        AppDriver.waitFor("the old learned state", () -> count("select status from word where word = 'family'") == 5);
    }

    /**
     * Spells the word at full hints, picks the hinted letters and one free letter of the next round,
     * presses Start again (full hints) and undo, then spells the word: the answer is taken.
     */
    static void restartedRoundTakesNothingBack(View root) {
        // n is read from the board before Start and is used as the number of taps in each round.
        // The middle round taps places 0 to round(0.6n): for n = 5 that is places 0 to 3, four
        // taps; for n = 7, round(4.2) = 4, so five taps.
        int n = AppDriver.letters(root).size();
        root.findViewById(R.id.btnStart).performClick();
        for (int i = 0; i < n; i++) tap(root, i);
        for (int i = 0; i <= Math.round(n * 0.6f); i++) tap(root, i);
        root.findViewById(R.id.btnStart).performClick();
        root.findViewById(R.id.btnListen).performClick();
        for (int i = 0; i < n; i++) tap(root, i);
        // An empty tvReview after the last round is the sign that the answer was taken.
        assertEquals("", ((TextView) root.findViewById(R.id.tvReview)).getText().toString());
    }

    static void tap(View root, int place) {
        // The letters are read anew on every tap, because a round can replace the board's views.
        AppDriver.letters(root).get(place).performClick();
    }

    @Test
    public void randomTestAlarmOpensTheRandomQuestions() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.tvRandomQuestion).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer);
        assertTrue(String.valueOf(shown), shown instanceof RandomSettingFragment);
        shown.getView().findViewById(R.id.btnRandomTest).performClick();
        shown.getView().findViewById(R.id.btnApply).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm random = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The last matching alarm is kept; with none, random stays null and the interval check
            // throws.
            if (RandomTestReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) random = alarm;
        }
        // 20 minutes, 20 × 60 × 1000 = 1,200,000 ms.
        assertEquals(20 * 60 * 1000L, random.getIntervalMs());
        // The alarm's PendingIntent is sent by hand, and idling the looper lets RandomTestReceiver
        // start its activity before it is read.
        random.operation.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void wordDetailSavesTheChosenDefinitionAsPlainTextAndTeachesTheWord() {
        MainActivity activity = startMain();
        Fragment unlearned = ((ListWordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer))
                .getChildFragmentManager().getFragments().get(0);
        ListView words = unlearned.getView().findViewById(R.id.lvListWord);
        String word = ((TextView) words.getChildAt(0).findViewById(R.id.tvWord)).getText().toString();
        // Clicking row 0 opens WordDetailJsonDialog in the fragment's parent manager, which is
        // where it is looked up next.
        words.performItemClick(words.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        // Tapping the short meaning in the detail dialog opens WordEditDialog in the activity's
        // manager.
        AppDriver.shownDialog(unlearned.getParentFragmentManager(), WordDetailJsonDialog.class).getDialog().findViewById(R.id.tvSortMean).performClick();
        ShadowLooper.idleMainLooper();

        Dialog edit = AppDriver.shownDialog(activity.getSupportFragmentManager(), WordEditDialog.class).getDialog();
        ListView definitions = edit.findViewById(R.id.lvDefination);
        // The last definition row is picked, so the saved value has to differ from whatever the
        // first row would give.
        View last = definitions.getChildAt(definitions.getChildCount() - 1);
        String chosen = ((TextView) last.findViewById(R.id.tvSortMean)).getText().toString();
        last.performClick();
        edit.findViewById(R.id.btnSubmit).performClick();
        // Exactly one row must hold the picked text as its shortMean, character for character.
        assertEquals(1, count("select count(*) from word where word = ? and shortMean = ?", word, chosen));

        AppDriver.shownDialog(unlearned.getParentFragmentManager(), WordDetailJsonDialog.class).getDialog().findViewById(R.id.btnStartLearn).performClick();
        ShadowLooper.idleMainLooper();
        restartedRoundTakesNothingBack(AppDriver.shownDialog(activity.getSupportFragmentManager(), LearnWordDialog.class).getView());
    }

    @Test
    public void olderWordListTabsShowEveryWordOnceScrolledToTheEnd() {
        new DataBaseHelper(app).copyAssets();
        SQLiteDatabase db = AppDriver.database();
        // Statuses cycle 0 to 3 by _id: _id 1 gets 1, _id 4 gets 0, so each of the four tabs has
        // the same share.
        db.execSQL("update word set status = _id % 4"); // 39 words for each tab's status
        db.close();
        ListWordFragment list = (ListWordFragment) startMain().getSupportFragmentManager().findFragmentById(R.id.lnHomeContainer);
        for (int tab = 0; tab < 4; tab++) {
            ((TabLayout) list.getView().findViewById(R.id.listWordTab)).getTabAt(tab).view.performClick();
            ListView words = list.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.lvListWord);
            for (int i = 0; i < 10; i++) { // the user scrolls down past both page ends
                // Half-height steps, with the looper idled after each, let every page load before
                // the list scrolls further.
                words.scrollListBy(words.getHeight() / 2);
                ShadowLooper.idleMainLooper();
            }
            // 40 = the 39 words with this tab's status plus one footer view.
            assertEquals(39 + 1, words.getCount()); // every word and the footer
        }
    }
}
