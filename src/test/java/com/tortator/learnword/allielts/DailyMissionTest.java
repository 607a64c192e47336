/*
 * Drives the app's daily mission end to end under Robolectric, one test per situation. Each test
 * seeds saved preferences through ShareUtils and the word database, opens the home screen through
 * AppDriver, taps views found by id in the activity's view tree, and then checks the mission
 * status and database rows. The helpers share two fields: app, the running driver that click, text
 * and the answer helpers read, and db, which row and learnedToday query and which is closed after
 * each test. Every tap is followed by one second of main-looper time, so delayed moves to the next
 * question or screen have run before the next lookup. Right answers come from the word and mean_vi
 * tables, and spoken words are read back from the TextToSpeech shadow.
 */
package com.tortator.learnword.allielts;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.completed.quickTest.QuickTestCompleteWordFragment;
import com.tortator.learnword.allielts.completed.quickTest.QuickTestListenChooseMeanFragment;
import com.tortator.learnword.allielts.completed.quickTest.QuickTestMeanChooseWordFragment;
import com.tortator.learnword.allielts.dialog.UserChooseDefinationDialog;
import com.tortator.learnword.allielts.fragment.DailyMissionFragment;
import com.tortator.learnword.allielts.fragment.HomeScreenFragment;
import com.tortator.learnword.allielts.learnWord.FinishLearnWordFragment;
import com.tortator.learnword.allielts.learnWord.LearnNewWordFragment;
import com.tortator.learnword.allielts.learnWord.LearnWordDialogSt1;
import com.tortator.learnword.allielts.practice.PracticeWordChooseDefinationFragment;
import com.tortator.learnword.allielts.practice.PraticeSt2MeanFragment;
import com.tortator.learnword.allielts.reviewLesson.FinalTestCompleteWordFragment;
import com.tortator.learnword.allielts.reviewLesson.SimpleCompleteWordFragment;
import com.tortator.learnword.allielts.reviewLesson.TestingListenChooseMeanNewFragment;
import com.tortator.learnword.allielts.reviewLesson.TestingMeanChooseWordFragment;
import com.tortator.learnword.allielts.reviewWord.FinishReviewFragment;
import com.tortator.learnword.allielts.reviewWord.ReviewWordListFragment;
import com.tortator.learnword.allielts.util.DateUtil;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily mission (Mission tab), run from HomeActivity: a new learner's first day, then steps
 * of a user with earlier days' progress, each reaching its result in the database and handing
 * over to the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyMissionTest {
    /**
     * The running app. openMission or a test sets it before any click, text or answer helper runs,
     * because they all read app.activity.
     */
    AppDriver app;
    /**
     * Handle for row and learnedToday. It stays null until pastFirstRun or the first-run test
     * assigns it, which is why closeDb checks for null.
     */
    SQLiteDatabase db;

    /**
     * Robolectric's application, passed to ShareUtils to read and write saved preferences.
     */
    final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, before any driver or database is made.
        TestBackend.start();
        Util.tts = null; // static: a speaker made in an earlier test belongs to another activity
        // With this false, heardWord fires the engine's onInit once before it reads the spoken
        // text.
        Util.isSupportTextToSpeed = false;
    }

    /** A user past the first run (language and level saved) with earlier days' progress. */
    void pastFirstRun() throws Exception {
        // The language saved here matches the mean_vi table that meanOf and wordOfMeaning query.
        ShareUtils.saveLanguageChoice(context, "vi");
        ShareUtils.saveLevelUserChoice(context, 1);
        // Replaces db with the seeded database that every later row query reads.
        db = AppDriver.withProgress();
    }

    /** Words learned today: status 2 and a review row dated today, as the learn step leaves them. */
    void learnedToday(int... ids) {
        // Two writes per id: the word's status and a fresh review row whose test list holds all
        // five tests, which the learn-step test also checks. An id given twice gets two review
        // rows.
        for (int id : ids) {
            db.execSQL("update word set status = 2 where _id = ?", new Object[]{id});
            db.execSQL("insert into list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) values (?, ?, 1, '1 2 3 4 5', '1 2 3 4 5', 0, 0)",
                    new Object[]{id, DateUtil.getToday()});
        }
    }

    @After
    public void closeDb() {
        // db is still null if the test failed before a database was opened.
        if (db != null) db.close();
    }

    @Test
    public void aNewLearnersFirstDayFindsLearnsAndPracticesToTheDonePanel() throws Exception {
        // A fresh install with storage allowed, which starts on the first-run screens.
        app = new AppDriver().allowStorage().firstRun(1, 0);
        // Skipping the first-run screens saves the defaults and leads to the home screen.
        click(R.id.btnSkip);
        app.waitForScreen(HomeScreenFragment.class);
        // Fetched only after the app has created its database on first run.
        db = AppDriver.database();
        // No test or review is due: the day starts at finding new words.
        assertEquals(0, openedMission().getStatus());
        // Four new words are wanted because a new learner has none marked unknown yet.
        assertEquals("You will review some words in word list to find 4 new words then learn them", text(R.id.tvCourse));
        click(R.id.btnStartNow);
        while (app.shown() instanceof ReviewWordListFragment) click(R.id.btnNo);
        assertTrue(app.shown() instanceof FinishReviewFragment);
        click(R.id.btnSkip);
        // Status moves 0, 1, 2 as find, learn and practice finish, so 1 is the learn step here.
        assertEquals(1, openedMission().getStatus());
        click(R.id.btnStartNow);
        // One Remember per word found, so four taps end learning.
        for (int i = 0; i < 4; i++) click(R.id.btnRemember);
        assertTrue(app.shown() instanceof FinishLearnWordFragment);
        click(R.id.btnSkip);
        assertEquals(2, openedMission().getStatus());
        click(R.id.btnStartNow);
        // Practice step 1 matches the four pairs, then step 2 spells the four words.
        matchAllPairs();
        for (int i = 0; i < 4; i++) spellShownWord();

        // Too few known words for a quick test: the day is done.
        DailyMissionFragment mission = openedMission();
        // Status 5 with the done panel shown, since the quick test is skipped for too few known
        // words.
        assertEquals(5, mission.getStatus());
        assertEquals(View.VISIBLE, mission.getView().findViewById(R.id.lnCompleteMission).getVisibility());
        // All four learned words now have a review row dated today with status 1.
        assertEquals("4", row("select count(*) from list_review where timeDate = ? and status = 1", DateUtil.getToday()));
    }

    @Test
    public void finalTestPassRemovesTheReviewRowAndFailResetsIt() throws Exception {
        pastFirstRun();
        // The seeded progress has final-test rows due, so the mission opens at status 4.
        DailyMissionFragment mission = openMission();
        assertEquals(4, mission.getStatus());
        click(R.id.btnStartNow);
        assertTrue(app.shown() instanceof FinalTestCompleteWordFragment);
        // The first word (garden, the lowest id) asks for the answer: it fails; the rest are spelled.
        click(R.id.imgAnswer);
        for (int word = 0; word < 12; word++) {
            // Word index 1 is first misspelled and then spelled; its row still passes.
            if (word == 1) missThenUndo(app.shown().getView()); // a second try still passes
            spellShownWord();
        }

        // The failed word's row stays with status 1, its test list back to all five, and its miss
        // count back to 0.
        assertEquals("1|1 2 3 4 5|0", row("select status, test, countDateReview from list_review where idWord = 5"));
        assertEquals("2", row("select status from word where _id = 5"));
        // Passed rows are removed, so none with status 0 remains.
        assertEquals("0", row("select count(*) from list_review where status = 0"));
        // The eleven passed words move to word status 4.
        assertEquals("11", row("select count(*) from word where _id in (7, 32, 44, 58, 59, 72, 89, 100, 113, 128, 132) and status = 4"));
        // Status -1 is the review step, which comes after the final test.
        assertEquals(-1, openedMission().getStatus());
    }

    @Test
    public void reviewRunsTheTestsLeftAndFirstTryPassesRemoveThem() throws Exception {
        pastFirstRun();
        // Only the first saved flag is set, so the mission opens at review (status -1).
        AppDriver.doneToday(context, true, false, false, false, false, false);
        assertEquals(-1, openMission().getStatus());
        click(R.id.btnReviewNow);
        // Test 2 (meaning -> word) for the rows that still list it: 3 of 2025-6-22 and 4 of 2025-6-24.
        assertTrue(app.shown() instanceof TestingMeanChooseWordFragment);
        // Seven test-2 questions, then ten test-3 and ten test-4 questions, one per row still
        // listing that test.
        for (int i = 0; i < 7; i++) answerMeaningChooseWord();
        // Test 3 (listen -> meaning) for all ten rows.
        assertTrue(app.shown() instanceof TestingListenChooseMeanNewFragment);
        for (int i = 0; i < 10; i++) answerListenChooseMeaning();
        // Test 4 (spell the word): a pass on the last test left sends the row to the final test.
        assertTrue(app.shown() instanceof SimpleCompleteWordFragment);
        for (int i = 0; i < 10; i++) spellShownWord();

        // All ten rows reach status 0 after passing their last test at the first try.
        assertEquals("10", row("select count(*) from list_review where status = 0 and idWord in (51, 46, 57, 55, 80, 98, 114, 125, 150, 151)"));
        // Passed test numbers leave the test list: word 80 keeps only 5, word 151 keeps 1 and 5.
        assertEquals("5", row("select test from list_review where idWord = 80"));
        assertEquals("1 5", row("select test from list_review where idWord = 151"));
        DailyMissionFragment mission = openedMission();
        // After review the mission moves on to finding four new words.
        assertEquals(0, mission.getStatus());
        assertEquals(4, ShareUtils.getNumberOfWordToLearnToday(context));
    }

    @Test
    public void aThirdMissInReviewSendsTheWordBackToUnknown() throws Exception {
        pastFirstRun();
        // approach was missed on two earlier days, benefit on one.
        db.execSQL("update list_review set countDateReview = ? where idWord = ?", new Object[]{2, 80});
        AppDriver.doneToday(context, true, false, false, false, false, false);
        openMission();
        click(R.id.btnReviewNow);
        for (int i = 0; i < 7; i++) {
            String word = wordOfMeaning(text(R.id.tvWord));
            // A wrong answer is tapped first; the same question then takes the right answer, so
            // each pass of the loop is still one word.
            if (word.equals("approach") || word.equals("benefit")) clickAnswerOtherThan(word);
            clickAnswerWithText(word);
        }
        // The third miss deletes approach's review row and makes the word unknown (status 1)
        // again.
        assertEquals("0", row("select count(*) from list_review where idWord = 80"));
        assertEquals("1", row("select status from word where _id = 80"));
        // benefit's first miss keeps its row: test 2 stays listed and its miss counter goes from 1
        // to 2.
        assertEquals("1|2 3 4 5|2", row("select status, test, countDateReview from list_review where idWord = 55"));
        assertEquals("2", row("select status from word where _id = 55"));
    }

    @Test
    public void tapsBeforeTheNextReviewQuestionCountNothingAndBackEndsTheReview() throws Exception {
        pastFirstRun();
        AppDriver.doneToday(context, true, false, false, false, false, false);
        openMission();
        click(R.id.btnReviewNow);
        // Test 2: each right answer tapped twice; test 3: the right answer, then a wrong one.
        for (int i = 0; i < 7; i++) {
            // The first tap has no idle after it, so the second tap lands before the delay moves
            // on to the next question.
            answer(wordOfMeaning(text(R.id.tvWord))).performClick();
            clickAnswerWithText(wordOfMeaning(text(R.id.tvWord)));
        }
        for (int i = 0; i < 10; i++) {
            String mean = meanOf(heardWord());
            answer(mean).performClick();
            // The wrong tap comes within the delay and must not count; the last question is left
            // for the back press.
            if (i < 9) clickAnswerOtherThan(mean);
        }
        // Back on the last one, within the delay.
        app.activity.onBackPressed();
        idle();
        assertTrue(app.shown() instanceof HomeScreenFragment);
        // Every word passed both tests at the first try, and no miss was counted.
        assertEquals("0", row("select count(*) from list_review where test like '%2%' or test like '%3%'"));
        // The miss counters still sum to the seeded total, so the extra taps added no misses.
        assertEquals("6", row("select sum(countDateReview) from list_review where status = 1"));
    }

    @Test
    public void aReviewLeftAtTheSpellingTestResumesThereAndEndsBackAtTheMission() throws Exception {
        pastFirstRun();
        // Earlier today the user passed tests 2 and 3 and left during test 4.
        db.execSQL("update list_review set test = ?, testTemp = ? where status = ?", new Object[]{"4 5", "4 5", 1});
        AppDriver.doneToday(context, true, false, false, false, false, false);
        // These two saved values make the review resume at test 4 rather than start over.
        ShareUtils.saveStartedReview(context, true);
        ShareUtils.saveTypeReviewLessonBefore(context, 4);
        openMission();
        click(R.id.btnReviewNow);
        assertTrue(app.shown() instanceof SimpleCompleteWordFragment);
        // A misspelling followed by the correct spelling still passes the first word.
        missThenUndo(app.shown().getView()); // a second try still passes
        for (int i = 0; i < 10; i++) spellShownWord();
        // Spelling test 4 clears test 4; the rows then leave status 1 for the final test.
        assertEquals("0", row("select count(*) from list_review where status = 1"));
        // Back on the mission, the next step is finding new words.
        assertEquals(0, openedMission().getStatus());
    }

    @Test
    public void findNewWordsMarksKnownAndUnknownAndFillsTodaysList() throws Exception {
        pastFirstRun();
        // With the first two flags set, the mission opens at finding new words.
        AppDriver.doneToday(context, true, true, false, false, false, false);
        DailyMissionFragment mission = openMission();
        assertEquals(0, mission.getStatus());
        // Three words are already unknown (status 1); one more is needed for today's four.
        assertEquals("You will review some words in word list to find 1 new words then learn them", text(R.id.tvCourse));
        click(R.id.btnStartNow);
        assertTrue(app.shown() instanceof ReviewWordListFragment);
        // Each word is read before its answer, because the tap moves on to the next word.
        String known = text(R.id.tvWord);
        click(R.id.btnYes);
        String unknown = text(R.id.tvWord);
        click(R.id.btnNo);

        assertTrue(app.shown() instanceof FinishReviewFragment);
        // One of the two words shown was known.
        assertEquals("Great, you have known 1 of 2", text(R.id.tvKnown));
        // Yes marks the word known (status 5); No marks it unknown (status 1).
        assertEquals("5", row("select status from word where word = ?", known));
        assertEquals("1", row("select status from word where word = ?", unknown));
        click(R.id.btnSkip);
        mission = openedMission();
        assertEquals(1, mission.getStatus());
        assertEquals("Please learn 4 new words", text(R.id.tvCourse));
        click(R.id.btnStartNow);
        assertTrue(app.shown() instanceof LearnNewWordFragment);
        List<String> learning = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            learning.add(text(R.id.tvWord));
            click(R.id.btnRemember);
        }
        // The word marked unknown today is among the four being learned.
        assertTrue(learning.contains(unknown));
    }

    @Test
    public void findingNewWordsEndsAtTheLastLevelAndWithNoWordToLearnTheDaySkipsLearning() throws Exception {
        pastFirstRun();
        // The saved level is 5, yet the list goes on to the one word left at the next level.
        ShareUtils.saveLevelUserChoice(context, 5);
        // One new word is left, benevolent of level 6, and no word waits to be learned.
        db.execSQL("update word set status = ? where status in (0, 1) and _id <> ?", new Object[]{5, 156});
        AppDriver.doneToday(context, true, true, false, false, false, false);
        openMission();
        click(R.id.btnStartNow);
        assertEquals("benevolent", text(R.id.tvWord));
        // The level label shown with the word, not the saved level, confirms the list moved up.
        assertEquals("C2-Proficiency", text(R.id.tvCourse));
        click(R.id.btnYes);
        assertTrue(app.shown() instanceof FinishReviewFragment);
        assertEquals("Great, you have known 1 of 1", text(R.id.tvKnown));
        click(R.id.btnSkip);
        // Nothing learned today: learning and both practice steps are passed.
        assertEquals(6, openedMission().getStatus());
    }

    @Test
    public void learnNewWordsPutsThemIntoReviewFromToday() throws Exception {
        pastFirstRun();
        db.execSQL("update word set status = 1 where _id = ?", new Object[]{6}); // kitchen, found today
        AppDriver.doneToday(context, true, true, true, false, false, false);
        // Status 1: the learn step comes first because finding is already marked done.
        assertEquals(1, openMission().getStatus());
        click(R.id.btnStartNow);
        // The words of status 1 in alphabetical order: exercise, kitchen, sustainable, ubiquitous.
        assertEquals("exercise", text(R.id.tvWord));
        // The user picks another of the word's definitions as its short meaning.
        click(R.id.tvShortMean);
        // The definitions dialog lives in the shown fragment's child manager under this tag.
        UserChooseDefinationDialog definitions = (UserChooseDefinationDialog) app.shown().getChildFragmentManager().findFragmentByTag("user_choose_defination");
        ListView list = definitions.getDialog().findViewById(R.id.lvDefination);
        // Selects list position 1, the second definition, using a view the adapter builds for that
        // position.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // Submitting saves the choice; the idle lets the shown short meaning update.
        definitions.getDialog().findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("to do physical activity to stay healthy", text(R.id.tvShortMean));
        // Then learns it: four rounds of spelling, with fewer letters hinted each round.
        click(R.id.btnLearn);
        // This spelling dialog is added to the activity's own manager, not the fragment's.
        LearnWordDialogSt1 learning = (LearnWordDialogSt1) app.activity.getSupportFragmentManager().findFragmentByTag("learnSt1");
        // The letter buttons sit in the dialog's window, so its decor view serves as the board.
        View board = learning.getDialog().getWindow().getDecorView();
        for (int round = 0; round < 4; round++) {
            if (round == 3) missThenUndo(board); // the round without hints
            spell(board);
        }
        // After the four rounds the next word, kitchen, is shown.
        assertEquals("kitchen", text(R.id.tvWord));
        // The other three words are learned without the spelling rounds.
        for (int i = 0; i < 3; i++) click(R.id.btnRemember);

        assertTrue(app.shown() instanceof FinishLearnWordFragment);
        // The chosen definition is saved as the word's short meaning.
        assertEquals("to do physical activity to stay healthy", row("select shortMean from word where _id = 34"));
        // All four words are now learned (status 2) with a full five-test review row dated today.
        assertEquals("4", row("select count(*) from word where _id in (34, 6, 83, 131) and status = 2"));
        assertEquals("4", row("select count(*) from list_review where idWord in (34, 6, 83, 131) and timeDate = ? and status = 1 and test = '1 2 3 4 5'",
                DateUtil.getToday()));
        click(R.id.btnSkip);
        // Status 2 is practice.
        assertEquals(2, openedMission().getStatus());
    }

    @Test
    public void practiceWithDefinationsThenSpellingFinishesBothPracticeSteps() throws Exception {
        pastFirstRun();
        // With definitions on, practice step 1 asks for definitions instead of matching cards.
        ShareUtils.saveIsUsingDefination(context, true);
        learnedToday(34, 6, 83, 131);
        // The learned words are seeded, and the flags mark everything before practice as done.
        AppDriver.doneToday(context, true, true, true, true, false, false);
        assertEquals(2, openMission().getStatus());
        click(R.id.btnStartNow);
        // Step 1 with definitions on: pick each word's definition (its short meaning) of three;
        // the fourth box is no answer.
        assertTrue(app.shown() instanceof PracticeWordChooseDefinationFragment);
        assertEquals("I don't know", text(R.id.tvAnswer4));
        // The first right answer, tapped twice, moves on one word.
        String definition = row("select shortMean from word where word = ?", text(R.id.tvWord));
        // Both taps land before the delay moves on, so the saved index of 1 shows that only one
        // was counted.
        tapTwice(definition);
        idle();
        assertEquals(1, ShareUtils.getIndexPracticeStep1(context));
        // The other three words are answered once each.
        for (int i = 1; i < 4; i++) clickAnswerWithText(row("select shortMean from word where word = ?", text(R.id.tvWord)));
        // Step 2: spell each word from its definition. The first is misspelled at first (its letters
        // in reverse), which builds its board again; undo then has no letter to give back.
        assertTrue(app.shown() instanceof PraticeSt2MeanFragment);
        // The reversed spelling is wrong and rebuilds the board before the real spelling.
        missThenUndo(app.shown().getView());
        for (int i = 0; i < 4; i++) spellShownWord();

        // Status 6 follows, the quick test, once both practice steps are done.
        assertTrue(ShareUtils.getFinishedPracticeStep2(context));
        assertEquals(6, openedMission().getStatus());
    }

    @Test
    public void aScrolledMatchingBoardShowsTheCardsInPlayAndHighlightsTheTappedOne() throws Exception {
        pastFirstRun();
        // Eight learned words, so the board has more rows than fit on screen.
        learnedToday(34, 6, 83, 131, 8, 9, 10, 11);
        AppDriver.doneToday(context, true, true, true, true, false, false);
        openMission();
        click(R.id.btnStartNow);
        // Eight words fill six rows, five of them on screen. The pairs on screen are matched; once
        // no card is left to refill their places, matched cards are hidden.
        GridView grid = app.shown().getView().findViewById(R.id.gridView);
        while (matchShownPair(grid)) ;
        // Scrolling by one grid height brings the last row into view.
        grid.scrollListBy(grid.getHeight());
        idle();
        // The first visible position is 2, so child views are offset by 2 from adapter positions.
        assertEquals(2, grid.getFirstVisiblePosition());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView card = grid.getChildAt(i).findViewById(R.id.tvWord);
            // A card is visible exactly when it still has text; spent cards are blank and hidden.
            assertEquals(card.getText() + " shown", card.length() > 0, grid.getChildAt(i).getVisibility() == View.VISIBLE);
        }
        // The word card of the last row, tapped, is the one highlighted.
        View last = grid.getChildAt(8);
        grid.performItemClick(last, 10, 0);
        // The tapped card's background must be built from the green highlight drawable.
        assertEquals(R.drawable.quite_small_round_green_solid, shadowOf(last.getBackground()).getCreatedFromResId());
    }

    @Test
    public void quickTestCountsImportantAndPromotesKnownWordsToVerified() throws Exception {
        pastFirstRun();
        // All six flags are set, so the mission opens at the quick test (status 6).
        AppDriver.doneToday(context, true, true, true, true, true, true);
        List<String> wrong = new ArrayList<>();
        assertEquals(6, openMission().getStatus());
        click(R.id.btnStartNow);
        // important 0: meaning -> word; the first answer is missed once.
        assertTrue(app.shown() instanceof QuickTestMeanChooseWordFragment);
        // Eight meaning-to-word questions; on the first, a wrong answer comes before the right
        // one.
        for (int i = 0; i < 8; i++) {
            String word = wordOfMeaning(text(R.id.tvWord));
            if (i == 0) {
                wrong.add(word);
                clickAnswerOtherThan(word);
            }
            clickAnswerWithText(word);
        }
        // important 1: listen -> meaning.
        assertTrue(app.shown() instanceof QuickTestListenChooseMeanFragment);
        for (int i = 0; i < 6; i++) answerListenChooseMeaning();
        // important 2: spell the word.
        assertTrue(app.shown() instanceof QuickTestCompleteWordFragment);
        for (int i = 0; i < 6; i++) spellShownWord();

        // One miss in the quick test sends the word back to unknown, with its counter at 0.
        assertEquals("1|0", row("select status, important from word where word = ?", wrong.get(0)));
        // Words answered right go from important 0 to 1 and later from 1 to 2.
        assertEquals("7", row("select count(*) from word where status in (4, 5) and important = 1"));
        assertEquals("6", row("select count(*) from word where status in (4, 5) and important = 2"));
        // Known words (5) reaching 3 become verified (6, counter back to 0); passed ones (4) keep counting.
        assertEquals("3", row("select count(*) from word where _id in (1, 28, 76) and status = 6 and important = 0"));
        assertEquals("3", row("select count(*) from word where status = 4 and important = 3"));
        DailyMissionFragment mission = openedMission();
        // The quick test ends the day: status 5, done panel shown, mission saved as completed.
        assertEquals(5, mission.getStatus());
        assertEquals(View.VISIBLE, mission.getView().findViewById(R.id.lnCompleteMission).getVisibility());
        assertTrue(ShareUtils.getMissionCompleted(context));
    }

    @Test
    public void quickTestTakesOneAnswerPerQuestionAndFinishesSpellingWithTheAnswerKey() throws Exception {
        pastFirstRun();
        AppDriver.doneToday(context, true, true, true, true, true, true);
        // One word a step: weather (important 0), ticket (1), then citizen (2) before the rest (3).
        db.execSQL("update word set important = ? where status in (4, 5) and _id not in (?, ?, ?)", new Object[]{3, 2, 4, 63});
        openMission();
        click(R.id.btnStartNow);
        // The right word tapped twice, then a wrong one, within the delay: one step, still right.
        tapTwice("weather");
        clickAnswerOtherThan("weather");
        // Word 2 moves from important 0 to 1 and keeps status 5.
        assertEquals("5|1", row("select status, important from word where _id = ?", "2"));
        // Two right taps on the listening question; the idle then lets it move to the spelling
        // step.
        tapTwice(meanOf(heardWord()));
        idle();
        // Then citizen, the third word, is spelled.
        View board = app.shown().getView();
        // Spelling uses the driver's answer-key path for the named word.
        AppDriver.spellWithAnswerKey(board, "citizen");
        // Progress shows 3, one per step, so the spelling was counted once.
        assertEquals(3, ((ProgressBar) board.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void aNewDayStartsTheMissionOver() throws Exception {
        pastFirstRun();
        // Yesterday's mission was completed.
        AppDriver.doneToday(context, true, true, true, true, true, true);
        // A saved last-use date in the past makes opening the app start a new day.
        ShareUtils.saveLatestDateUseApp(context, "2020-1-1");
        ShareUtils.saveFinishedQuickTest(context, true);
        ShareUtils.saveMissionCompleted(context, true);
        ShareUtils.saveNumOfLearnedWord(context, 4);
        DailyMissionFragment mission = openMission();
        // Opening the mission saves today as the last-use date.
        assertEquals(DateUtil.getToday(), ShareUtils.getLatestDateUseApp(context));
        // Status 4: the final test comes first on the new day.
        assertEquals(4, mission.getStatus());
        assertEquals("You Have New test , Please Completed It", text(R.id.tvCourse));
        // Every step flag from the earlier day is cleared.
        assertTrue(!ShareUtils.getFinishReviewLessonBefore(context) && !ShareUtils.getFinishFindNewWord(context)
                && !ShareUtils.getFinishLearn(context) && !ShareUtils.getFinishedPracticeStep1(context)
                && !ShareUtils.getFinishedPracticeStep2(context) && !ShareUtils.getFinishedQuickTest(context)
                && !ShareUtils.getMissionCompleted(context));
        // The learned-word count is reset as well.
        assertEquals(0, ShareUtils.getNumOfLearnedWord(context));
    }

    @Test
    public void stepsWithNothingToDoAreSkippedInOrder() throws Exception {
        pastFirstRun();
        // A new day with fewer than 12 words due for the final test, nothing to review and four
        // unknown words already: the mission starts at learning.
        db.execSQL("delete from list_review where status = ? and idWord in (?, ?)", new Object[]{0, 5, 7});
        // Removing all open review rows leaves nothing to review.
        db.execSQL("delete from list_review where status = ?", new Object[]{1});
        // Word 6 becomes the fourth unknown word, so there is nothing left to find.
        db.execSQL("update word set status = ? where _id = ?", new Object[]{1, 6});
        assertEquals(1, openMission().getStatus());
        // The three skipped steps are saved as finished.
        assertTrue(ShareUtils.getFinishTest(context) && ShareUtils.getFinishReviewLessonBefore(context) && ShareUtils.getFinishFindNewWord(context));
        assertEquals("Please learn 4 new words", text(R.id.tvCourse));
    }

    @Test
    public void aDayWithNoWordsToLearnGoesFromReviewToTheQuickTest() throws Exception {
        pastFirstRun();
        // A heavy review (59 questions or more) marks finding, learning and practice step 2 done.
        AppDriver.doneToday(context, true, true, true, true, false, true);
        assertEquals(6, openMission().getStatus());
    }

    // ---- driving the app ----

    DailyMissionFragment openMission() {
        // Builds a new driver for an install past first run, replacing any earlier app.
        app = new AppDriver().allowStorage();
        app.waitForScreen(HomeScreenFragment.class);
        return openedMission();
    }

    DailyMissionFragment openedMission() {
        // Idles first so any pending screen change has finished before the shown fragment is read.
        idle();
        Fragment home = app.shown();
        assertTrue("home screen shown, not " + home, home instanceof HomeScreenFragment);
        // The mission tab is a child fragment of the home screen, found by type.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DailyMissionFragment) return (DailyMissionFragment) f;
        }
        // Fails when the home screen holds no mission fragment.
        throw new AssertionError("no mission tab");
    }

    void idle() {
        // Runs main-looper tasks posted up to one second ahead; anything delayed longer stays
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        // Only visible views count, so a hidden view with the same id is never clicked.
        View view = find(app.activity.getWindow().getDecorView(), id);
        assertTrue("view shown: " + id, view != null);
        view.performClick();
        // Idles so the click's effects have run before the caller's next lookup.
        idle();
    }

    /** The visible view with this id, searched over the activity's view tree. */
    static View find(View root, int id) {
        // A view that is not visible hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched last to first, so when ids repeat the view drawn on top is
            // found first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Practice step 1: matches each word card with its meaning card. */
    void matchAllPairs() {
        // Word cards are at even child positions and their meaning cards at odd positions.
        GridView grid = app.shown().getView().findViewById(R.id.gridView);
        for (int pair = 0; pair < 4; pair++) {
            int wordCard = -1, meaningCard = -1;
            // Keeps the last visible word card, since matched cards are hidden.
            for (int i = 0; i < grid.getChildCount(); i += 2) {
                if (grid.getChildAt(i).getVisibility() == View.VISIBLE) wordCard = i;
            }
            String mean = meanOf(((TextView) grid.getChildAt(wordCard).findViewById(R.id.tvWord)).getText().toString());
            // The meaning card is found by the word's meaning text from mean_vi.
            for (int i = 1; i < grid.getChildCount(); i += 2) {
                if (((TextView) grid.getChildAt(i).findViewById(R.id.tvWord)).getText().toString().equals(mean)) meaningCard = i;
            }
            grid.performItemClick(grid.getChildAt(wordCard), wordCard, 0);
            grid.performItemClick(grid.getChildAt(meaningCard), meaningCard, 0);
            // Lets the match settle before the next pair is searched.
            idle();
        }
    }

    /** Matches a word card on screen with its meaning card, if that is on screen too. */
    boolean matchShownPair(GridView grid) {
        // Checks each word card on screen against every meaning card on screen.
        for (int w = 0; w < grid.getChildCount(); w += 2) {
            String word = ((TextView) grid.getChildAt(w).findViewById(R.id.tvWord)).getText().toString();
            // A blank word card has already been used, so it is skipped.
            for (int m = 1; m < grid.getChildCount() && !word.isEmpty(); m += 2) {
                if (((TextView) grid.getChildAt(m).findViewById(R.id.tvWord)).getText().toString().equals(meanOf(word))) {
                    grid.performItemClick(grid.getChildAt(w), w, 0);
                    grid.performItemClick(grid.getChildAt(m), m, 0);
                    idle();
                    // Returns after a single match so the caller's loop rescans the changed board.
                    return true;
                }
            }
        }
        // No word card on screen has its meaning card on screen.
        return false;
    }

    /** Spells the word asked on the shown spelling board. */
    void spellShownWord() {
        // The board is the shown fragment's view.
        spell(app.shown().getView());
    }

    /**
     * Taps the letters of the word still missing. The word's own buttons are tagged 0..n-1 in its
     * order (the extra letters come after a gap, and none of them occurs in the word); a tapped
     * letter is disabled.
     */
    void spell(View screen) {
        // Maps each letter button's tag to the button, in tag order.
        TreeMap<Integer, Button> letters = AppDriver.letters(screen);
        StringBuilder word = new StringBuilder();
        // The word is read from tags 0, 1, 2 and on until the first missing tag.
        for (int tag = 0; letters.containsKey(tag); tag++) word.append(letters.get(tag).getText());
        // Buttons from the word's length upward are the extra letters; each must be absent from
        // the uppercased word.
        for (Button extra : letters.tailMap(word.length()).values()) {
            assertFalse(word + " offers " + extra.getText(), word.toString().toUpperCase().contains(extra.getText()));
        }
        // Starts after the letters already entered, so with "ga" entered for garden it taps tags 2
        // to 5.
        for (int i = ((TextView) screen.findViewById(R.id.tvReview)).getText().length(); i < word.length(); i++) {
            Button letter = letters.get(i);
            // When the tagged button was already used, another enabled button with the same letter
            // is tapped.
            if (!letter.isEnabled()) {
                String wanted = letter.getText().toString();
                letter = letters.values().stream().filter(b -> b.isEnabled() && b.getText().toString().equals(wanted)).findFirst().get();
            }
            letter.performClick();
        }
        // Lets the answer be checked and the next word come up.
        idle();
    }

    /** A wrong answer (the word's letters in reverse order) rebuilds the board; then undo. */
    void missThenUndo(View screen) {
        // Finds the highest tag in the unbroken run from 0, which is the word's last letter.
        TreeMap<Integer, Button> letters = AppDriver.letters(screen);
        int last = 0;
        while (letters.containsKey(last + 1)) last++;
        // Taps the word's letters from last to first, so a six-letter word is tapped as tags 5, 4,
        // 3, 2, 1, 0.
        for (int i = last; i >= 0; i--) letters.get(i).performClick();
        // Then taps btnListen on the same board.
        screen.findViewById(R.id.btnListen).performClick();
        idle();
    }

    String text(int id) {
        // Reads the visible view with this id from the activity's view tree.
        return ((TextView) find(app.activity.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The shown answers of a multiple-choice question. */
    List<TextView> answers() {
        List<TextView> views = new ArrayList<>();
        // Collects only the answer boxes that are visible, so fewer than four may come back.
        for (int id : new int[]{R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4}) {
            View view = find(app.activity.getWindow().getDecorView(), id);
            // Hidden boxes are left out, which keeps them from being clicked.
            if (view != null) views.add((TextView) view);
        }
        return views;
    }

    TextView answer(String text) {
        // Exact text match, first box wins; the error names the missing text.
        return answers().stream().filter(v -> v.getText().toString().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("no answer " + text));
    }

    void clickAnswerWithText(String text) {
        answer(text).performClick();
        idle();
    }

    /** Taps the answer with this text twice, within the delay before the next question. */
    void tapTwice(String text) {
        // No idle between the taps, so both land before the delay moves on.
        TextView answer = answer(text);
        answer.performClick();
        answer.performClick();
    }

    void clickAnswerOtherThan(String text) {
        // Taps the first visible answer whose text differs from the given one.
        answers().stream().filter(v -> !v.getText().toString().equals(text)).findFirst().get().performClick();
        idle();
    }

    /** The question shows a word's meaning; the right answer is the word. */
    void answerMeaningChooseWord() {
        // The question's tvWord shows a meaning; the answer is the word that mean_vi maps it to.
        clickAnswerWithText(wordOfMeaning(text(R.id.tvWord)));
    }

    /** The question speaks a word (TextToSpeech); the right answer is its meaning. */
    void answerListenChooseMeaning() {
        // The spoken word's meaning is the right answer.
        clickAnswerWithText(meanOf(heardWord()));
    }

    String meanOf(String word) {
        // Returns only the first meaning row for the word.
        return row("select m.mean from mean_vi m join word w on w._id = m.idWord where w.word = ?", word);
    }

    /** The word last spoken; the speech engine reports ready (onInit) when the app first binds it. */
    static String heardWord() {
        // Fires onInit only while the support flag is false; Util.tts must already have been made
        // by the app.
        if (!Util.isSupportTextToSpeed) shadowOf(Util.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The last text the shadow engine was asked to speak.
        return shadowOf(Util.tts).getLastSpokenText();
    }

    String wordOfMeaning(String mean) {
        // Finds the word by its meaning in mean_vi, taking the first match.
        return row("select w.word from word w join mean_vi m on w._id = m.idWord where m.mean = ?", mean);
    }

    String row(String sql, String... args) {
        // The cursor is closed when the block ends, even when an assertion fails.
        try (Cursor c = db.rawQuery(sql, args)) {
            // Fails when the query returns no row.
            assertTrue("a row for " + sql, c.moveToFirst());
            List<String> values = new ArrayList<>();
            // Only the first row is read; a NULL column joins as the text "null".
            for (int i = 0; i < c.getColumnCount(); i++) values.add(c.getString(i));
            // Columns are joined with "|", so status 1, test "1 2 3 4 5" and count 0 give "1|1 2 3
            // 4 5|0".
            return String.join("|", values);
        }
    }
}
