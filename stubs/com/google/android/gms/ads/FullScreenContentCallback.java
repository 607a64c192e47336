// Stand-in for Google Mobile Ads: FullScreenContentCallback. Plain: the stand-in shows no
// full screen ad, so it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
