/*
 * The show callbacks fire one after another inside the show call, so dismissal is reported before
 * show returns; Google Mobile Ads reports dismissal only when the user closes the ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads (not served here): what its interstitial and rewarded ads share.
 * A load answers on the main looper with an ad, or fails for an empty ad unit id; a show reports
 * shown, then the reward, then dismissed. No ad content is fetched or drawn.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    protected static <AdT> void answerLoad(final String adUnitId, final AdLoadCallback<AdT> callback, final AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: empty ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    protected void showFullScreen(Runnable reward) {
        Log.i("Ads", "showing " + getClass().getSimpleName());
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        reward.run();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
