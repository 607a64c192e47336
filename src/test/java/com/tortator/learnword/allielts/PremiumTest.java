/*
 * Checks HomeActivity's premium path against a local VocabularyBackend. A cancelled or
 * server-refused purchase must leave the vip day and status at 0, interstitials must be skipped
 * only for paid users, and startup must read its limits from app_config. The two purchase tests
 * call openPremiumDialog first, which signs the device in, opens FunctionLimited and waits for its
 * three products. Analytics checks count the logged events first and compare only later entries,
 * because that list grows across the run.
 */
package com.tortator.learnword.allielts;

import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortator.learnword.allielts.connect.TestBackend;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.VocabularyBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10 premium dialog and purchase, J11 interstitial ads, J15 analytics and remote limits. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Kept so that stopBackend can shut the backend down; it stays null in tests that never start
     * one.
     */
    private VocabularyBackend backend;
    private AppDriver app;
    /**
     * Set by openPremiumDialog and read by the product helpers, so those need the dialog open
     * first.
     */
    private FunctionLimited dialog;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    /** Signs the device in, opens the premium dialog as HomeActivity.checkFunctionLimit does and waits for its products. */
    private void openPremiumDialog() throws Exception {
        backend = TestBackend.start();
        // A device has an ANDROID_ID, which the sign-in and the payment check send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2b7a9e0d3c85");
        app = new AppDriver();
        app.allowStorage();
        // checkFunctionLimit is called only after a user id is saved.
        app.waitFor("the sign-in", () -> !ShareUtils.getUserId(app.activity).isEmpty());
        app.activity.checkFunctionLimit();
        ShadowLooper.idleMainLooper();
        // If no FunctionLimited was added, dialog stays null and the next line fails.
        for (Fragment f : app.activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionLimited) dialog = (FunctionLimited) f;
        }
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_products_detail);
        // Three children in a visible list means all products were loaded and bound.
        app.waitFor("the products", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3);
    }

    /**
     * Labels in display order, read from the laid-out rows.
     */
    private List<String> productLabels() {
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_products_detail);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.btn_product_detail)).getText().toString());
        }
        return labels;
    }

    private void clickProduct(int index) {
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_products_detail);
        list.getChildAt(index).findViewById(R.id.btn_product_detail).performClick();
    }

    /**
     * Event names only, in the order they were logged.
     */
    private static List<String> loggedEventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, android.os.Bundle> event : FirebaseAnalytics.getLoggedEvents()) names.add(event.first);
        return names;
    }

    @Test
    public void premiumDialogListsTheProductsAndACancelledPurchaseLeavesTheUserUnpaid() throws Exception {
        // Counted before the dialog opens, so the sublist covers the SHOW_FUNCTION_REQUIRE event
        // it logs.
        int eventsBefore = FirebaseAnalytics.getLoggedEvents().size();
        openPremiumDialog();

        TextView message = dialog.getView().findViewById(R.id.tvMessage);
        assertEquals("Function is limited, Do you want to use Premium version?", message.getText().toString());
        assertEquals(Arrays.asList("Premium 1 month ($1.99) ", "Premium 6 months ($7.99) ", "Premium 12 months ($12.99) "),
                productLabels());
        assertTrue(loggedEventNames().subList(eventsBefore, FirebaseAnalytics.getLoggedEvents().size())
                .contains(LogAction.SHOW_FUNCTION_REQUIRE));

        // No purchase is set, so the flow ends with the failure toast and nothing is granted.
        clickProduct(0);
        ShadowLooper.idleMainLooper();
        assertEquals("Payment failed .Please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShareUtils.getVipDay(app.activity));
        assertEquals(0, ShareUtils.getVipStatus(app.activity));
    }

    @Test
    public void aPurchaseIsCheckedByTheBackendWhichRefusesItAndTheUserStaysUnpaid() throws Exception {
        openPremiumDialog();
        int eventsBefore = FirebaseAnalytics.getLoggedEvents().size();

        // Sets the product, order id and token that the next purchase flow returns.
        BillingClient.setTestPurchase("com.5000.word.pack.1.month", "GPA.0001", "token-1");
        clickProduct(0);
        View error = dialog.getView().findViewById(R.id.lnError);
        // The error panel appears only once the backend's answer to the payment check arrives.
        app.waitFor("the payment check", () -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, dialog.getView().findViewById(R.id.lnSuccess).getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.lnLoading).getVisibility());
        // The backend's own answer was read: the refusal, not a failed connection.
        assertTrue(ShadowLog.getLogsForTag("billing response").get(0).msg.contains("payment could not be verified"));
        // The client logs success before the check, so SERVER_VERIFY_PAY_FAIL must be last.
        assertEquals(Arrays.asList(LogAction.PAY_PACK_SUCCESS, LogAction.CLIENT_PAY_SUCCESS, LogAction.PAY_PACK_1_MONTH,
                LogAction.SERVER_VERIFY_PAY_FAIL),
                loggedEventNames().subList(eventsBefore, FirebaseAnalytics.getLoggedEvents().size()));
        // The purchase is consumed even though the backend refuses it.
        assertEquals("__consumm sucess", ShadowLog.getLogsForTag("Conssum").get(0).msg);
        assertEquals(0, ShareUtils.getVipDay(app.activity));
        assertEquals(0, ShareUtils.getVipStatus(app.activity));
    }

    /** Stands for a loaded interstitial (the plain ads stand-in never loads one) to see whether it is shown. */
    static class SeenAd extends InterstitialAd {
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(android.app.Activity activity) {
            shown++;
        }
    }

    @Test
    public void fullScreenAdsAreSkippedForPaidUsersOnly() throws Exception {
        app = new AppDriver();
        ShadowLooper.idleMainLooper();
        // mInterstitialAd is private, so reflection sets the ad that showFullAds reads.
        Field loaded = HomeActivity.class.getDeclaredField("mInterstitialAd");
        loaded.setAccessible(true);
        SeenAd ad = new SeenAd();

        // Thirty days with status 1 is a paid user, and the ad is skipped.
        ShareUtils.saveVipDay(app.activity, 30);
        ShareUtils.saveVipStatus(app.activity, 1);
        loaded.set(app.activity, ad);
        app.activity.showFullAds();
        assertEquals(0, ad.shown);

        // A trial (days left but not paid) still sees the ad.
        ShareUtils.saveVipStatus(app.activity, 0);
        app.activity.showFullAds();
        assertEquals(1, ad.shown);
    }

    @Test
    public void startAppliesTheRemoteLimitsOfAppConfig() throws Exception {
        JSONObject config;
        try (InputStream in = getClass().getResourceAsStream("/firebase-database.json")) {
            // The \A delimiter makes next() return the whole file, from which app_config is taken.
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("app_config");
        }
        // The limits are set to -1 first, so equal values prove that startup wrote them.
        UrlHelper.DAILY_WORD_LIMIT = -1;
        UrlHelper.DAILY_WORD_TOTAL = -1;
        UrlHelper.REMAIN_DAY_TO_SHOW_PAYMENT = -1;
        new AppDriver();
        ShadowLooper.idleMainLooper();
        assertEquals(config.getInt("daily_word_limit"), UrlHelper.DAILY_WORD_LIMIT);
        assertEquals(config.getInt("default_daily_word"), UrlHelper.DAILY_WORD_TOTAL);
        assertEquals(config.getInt("day_to_show_limit"), UrlHelper.REMAIN_DAY_TO_SHOW_PAYMENT);
    }
}
