/*
 * One process-wide instance holds at most one loaded interstitial. loadFullAds fills or clears
 * that slot when its asynchronous load ends; showFullAd shows what the slot holds or, with it
 * empty, only starts a load, so the first call after start can show nothing. init starts the
 * Mobile Ads SDK and ignores its status.
 */
package com.tortator.learnword.allielts.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner and interstitial ads of the older screens (MainActivity, DailyWordActivity), as
 * HomeActivity loads and shows its own.
 */
public class GoogleAdsHelper {
    /**
     * Made on first use; every caller shares the one slot below.
     */
    private static GoogleAdsHelper instance;
    /**
     * Null before the first load ends, after a failed load and once an ad has shown.
     */
    private InterstitialAd interstitialAd;

    public static GoogleAdsHelper getInstance() {
        if (instance == null) {
            instance = new GoogleAdsHelper();
        }
        return instance;
    }

    public void init(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
        });
    }

    /**
     * Puts a banner into the container, in place of what it held.
     */
    public void loadBanner(FrameLayout container) {
        // Clearing first keeps repeated calls from stacking banners.
        container.removeAllViews();
        container.addView(new AdView(container.getContext(), null));
    }

    public void loadFullAds(Context context) {
        InterstitialAd.load(context, UrlHelper.FULL_AD_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial once and loads the next; with none loaded, only loads one for
     * the next call.
     */
    public void showFullAd(Activity activity) {
        if (interstitialAd == null) {
            loadFullAds(activity.getApplicationContext());
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // An interstitial shows once, so the slot empties as soon as it is on screen and
                // the next one starts loading.
                interstitialAd = null;
                loadFullAds(activity.getApplicationContext());
            }
        });
        interstitialAd.show(activity);
    }
}
