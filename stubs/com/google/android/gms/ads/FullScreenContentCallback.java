/*
 * Lacks Google Mobile Ads' onAdClicked and onAdImpression, and FullScreenAd never calls
 * onAdFailedToShowFullScreenContent.
 */
package com.google.android.gms.ads;

//Stand-in for Google Mobile Ads' full screen callback (see FullScreenAd)
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
