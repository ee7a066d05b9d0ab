package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

//Stand-in for Google Mobile Ads' interstitial ad (see FullScreenAd)
public class InterstitialAd extends FullScreenAd {

    /**
     * Ignores the context and the request, and never reports no fill, unlike Google Mobile Ads.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showFullScreen(() -> {
        });
    }
}
