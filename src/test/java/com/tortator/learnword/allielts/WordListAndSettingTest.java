package com.tortator.learnword.allielts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.dialog.ChooseLevelDialog;
import com.tortator.learnword.allielts.dialog.ChooselanguageDialog;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.dialog.UserChooseDefinationDialog;
import com.tortator.learnword.allielts.dialog.WordInfoDialog;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import backend.VocabularyBackend;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wordlist tab (J7), the word detail (J8), the Setting tab (J9) and text-to-speech (J12), run
 * from HomeActivity for a user past the first run (language Vietnamese, level B1).
 */
@RunWith(RobolectricTestRunner.class)
public class WordListAndSettingTest {
    VocabularyBackend backend;
    AppDriver app;
    Fragment home;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openHome() throws Exception {
        ShareUtils.saveLanguageChoice(context, "vi");
        ShareUtils.saveLanguageName(context, "Vietnamese");
        ShareUtils.saveLevelUserChoice(context, 3);
        Util.tts = null; // static: a speaker made in an earlier test belongs to another activity
        backend = TestBackend.start();
        AppDriver.withProgress().close();
        app = new AppDriver().allowStorage();
        app.waitFor("the home screen", () -> {
            home = app.shown();
            return home != null && home.getClass().getSimpleName().equals("HomeScreenFragment");
        });
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Selects a home tab (0 Mission, 1 Wordlist, 2 Setting) and returns its page. */
    Fragment homeTab(int position) {
        ((TabLayout) home.getView().findViewById(R.id.tabLayout)).getTabAt(position).view.performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.getView().findViewById(R.id.viewPagerHome);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Opens the Wordlist tab, then its list at the position (0 Unknown, 1 Learning, 2 Known, 3 Mastered). */
    Fragment wordList(int position) {
        View root = homeTab(1).getView();
        ((TabLayout) root.findViewById(R.id.listWordTab)).getTabAt(position).view.performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = root.findViewById(R.id.listWordPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void search(View list, String key) {
        list.findViewById(R.id.imgSearch).performClick();
        ((EditText) list.findViewById(R.id.edSearch)).setText(key);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void wordlistTabPagesSearchesAndShowsMeanings() {
        View list = wordList(1).getView();
        ListView lv = list.findViewById(R.id.lvListWord);
        assertEquals("Total words: 22", text(list, R.id.tvNumOfWord));
        assertEquals(20 + 1, lv.getCount()); // first page and the footer
        for (int i = 0; i < 20 && lv.getCount() == 21; i++) { // the user scrolls down to the footer
            lv.scrollListBy(lv.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(22 + 1, lv.getCount());

        lv.setSelection(0);
        list.findViewById(R.id.imgShowOrHideMean).performClick();
        ShadowLooper.idleMainLooper();
        View row = lv.getChildAt(0);
        assertEquals("advice", text(row, R.id.tvWord));
        assertEquals("an opinion someone gives you about what you should do", text(row, R.id.tvMeaning));
        assertEquals("lời khuyên", text(row, R.id.tvLocalMean));

        search(list, "c");
        assertEquals(2 + 1, lv.getCount());
        assertEquals("climate", text(lv.getChildAt(0), R.id.tvWord));
        assertEquals("consensus", text(lv.getChildAt(1), R.id.tvWord));
    }

    @Test
    public void chosenDefinitionIsSavedAndShownInTheList() {
        Fragment learning = wordList(1);
        View list = learning.getView();
        ListView lv = list.findViewById(R.id.lvListWord);
        search(list, "climate");
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        DialogFragment info = AppDriver.shownDialog(learning.getChildFragmentManager(), WordInfoDialog.class);
        assertNotNull(info);
        View infoView = info.getView();
        assertEquals("climate", text(infoView, R.id.tvWord));
        assertTrue(text(infoView, R.id.tvDetail).contains("1) the usual weather conditions in a particular place"));

        infoView.findViewById(R.id.tvShortMean).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment choose = AppDriver.shownDialog(info.getChildFragmentManager(), UserChooseDefinationDialog.class);
        ListView definitions = choose.getView().findViewById(R.id.lvDefination);
        assertEquals(2, definitions.getCount());
        String other = text(definitions.getChildAt(1), R.id.tvDefination);
        definitions.performItemClick(definitions.getChildAt(1), 1, 0);
        choose.getView().findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(other, text(infoView, R.id.tvShortMean));
        assertEquals(other, app.activity.getMyDbHelper().getWordHelper().getWord("climate").getShortMean());
        infoView.findViewById(R.id.imgBack).performClick();
        list.findViewById(R.id.imgShowOrHideMean).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(other, text(lv.getChildAt(0), R.id.tvMeaning));
    }

    @Test
    public void speakingAWordReachesTheEngine() {
        View list = wordList(1).getView();
        ListView lv = list.findViewById(R.id.lvListWord);
        lv.getChildAt(1).findViewById(R.id.imgSound).performClick();
        ShadowLooper.idleMainLooper();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("approach", shadowOf(engine).getLastSpokenText());
        lv.getChildAt(2).findViewById(R.id.imgSound).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("attitude", shadowOf(engine).getLastSpokenText());
    }

    @Test
    public void eachSettingIsSavedAndTakesEffect() {
        ShareUtils.saveVipDay(context, 30); // a paying user
        ShareUtils.saveSettingNumberWordLearn(context, 24);
        View setting = homeTab(2).getView();
        assertEquals("24", text(setting, R.id.tvNumOfDailyWord));
        setting.findViewById(R.id.imgAdd).performClick();
        setting.findViewById(R.id.imgAdd).performClick();
        assertEquals("25", text(setting, R.id.tvNumOfDailyWord));
        assertEquals(25, ShareUtils.getSettingNumberWordLearn(context));

        setting.findViewById(R.id.tvLevel).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment levels = AppDriver.shownDialog(app.activity.getSupportFragmentManager(), ChooseLevelDialog.class);
        ListView lvLevel = levels.getView().findViewById(R.id.lvChoseLevel);
        lvLevel.getChildAt(4).findViewById(R.id.lnParent).performClick();
        levels.getView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, ShareUtils.getLevelUserChoice(context));
        assertEquals("C1 Advanced", text(setting, R.id.tvLevel));

        setting.findViewById(R.id.tvUsingDefination).performClick();
        assertTrue(Util.getIsShowDefination(context));
        assertEquals("Disable Using Defination", text(setting, R.id.tvUsingDefination));
    }

    @Test
    public void languageSwitchChangesTheMeaningsShown() {
        View setting = homeTab(2).getView();
        setting.findViewById(R.id.tvLanguage).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment languages = AppDriver.shownDialog(app.activity.getSupportFragmentManager(), ChooselanguageDialog.class);
        ListView lvLanguage = languages.getView().findViewById(R.id.lvChoseLevel);
        assertEquals("French", text(lvLanguage.getChildAt(1), R.id.tvCountry));
        lvLanguage.getChildAt(1).findViewById(R.id.lnParent).performClick();
        languages.getView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("fr", ShareUtils.getLanguageChoice(context));
        assertEquals("French", text(setting, R.id.tvLanguage));

        View list = wordList(1).getView();
        search(list, "advice");
        list.findViewById(R.id.imgShowOrHideMean).performClick();
        ShadowLooper.idleMainLooper();
        ListView lv = list.findViewById(R.id.lvListWord);
        assertEquals("conseil", text(lv.getChildAt(0), R.id.tvLocalMean));
    }

    @Test
    public void unpaidDailyCountStaysCappedAndEachPressOffersPremium() {
        View setting = homeTab(2).getView();
        assertEquals(UrlHelper.DAILY_WORD_LIMIT + "", text(setting, R.id.tvNumOfDailyWord));
        for (Fragment f : app.activity.getSupportFragmentManager().getFragments())
            if (f instanceof FunctionLimited) ((FunctionLimited) f).dismiss();
        ShadowLooper.idleMainLooper();
        setting.findViewById(R.id.imgAdd).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(AppDriver.shownDialog(app.activity.getSupportFragmentManager(), FunctionLimited.class));
        assertEquals(UrlHelper.DAILY_WORD_LIMIT, ShareUtils.getSettingNumberWordLearn(context));
    }
}
