/*
 * Loads and shows a full-screen interstitial ad. load clears the held ad, and the load callback
 * stores the new one and attaches an InterstitialFullScreenCallback. That callback nulls the field
 * once the ad appears and calls load again after dismissal or a failed show, so each loaded ad is
 * shown at most once.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import base.FullScreenAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHolder extends FullScreenAd {

    public InterstitialAd interstitialAd = null;

    @Override
    public boolean isLoaded() {

        return interstitialAd != null;
    }

    @Override
    public void show() {

        // Before a load completes, or after the ad has appeared, this call does nothing.
        if (isLoaded()) {

            interstitialAd.show((Activity) activity);
        }
    }

    @Override
    public void load() {

        // Clearing first keeps isLoaded false while the request is in flight.
        interstitialAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load((Activity) activity, (String) adUnitId, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                interstitialAd = null;

                Log.i("ActorsQuiz", adError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(InterstitialAdHolder.this));

                Log.i("ActorsQuiz", "onAdLoaded");
            }
        });
    }

    public InterstitialAdHolder(Activity activity, String adUnitId) {
        super(activity, adUnitId, 1);
    }
}
