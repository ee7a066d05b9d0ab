package app.ads;

import android.app.Activity;
import android.util.Log;

import base.FullScreenAd;

import e4.e_2;
import e4.l_2;

import p4.a_2;
import p4.b_2;

public class InterstitialAdHolder extends FullScreenAd {

    public a_2 interstitialAd = null;

    @Override
    public boolean isLoaded() {

        return interstitialAd != null;
    }

    @Override
    public void show() {

        if (isLoaded()) {

            interstitialAd.show((Activity) activity);
        }
    }

    @Override
    public void load() {

        // Dropped before the request so isLoaded stays false until onAdLoaded stores a new ad.
        // Until then show does nothing.
        interstitialAd = null;

        e_2.a_2 adRequestBuilder = new e_2.a_2();

        e_2 adRequest = new e_2(adRequestBuilder);

        a_2.load((Activity) activity, (String) adUnitId, adRequest, new b_2() {

            @Override
            public void onAdFailedToLoad(l_2 adError) {

                interstitialAd = null;

                Log.i("ActorsQuiz", adError.b);
            }

            @Override
            public void onAdLoaded(Object item) {

                interstitialAd = (a_2) item;

                // This callback reloads after dismissal or a failed show, and clears
                // interstitialAd once the ad is shown.
                interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(InterstitialAdHolder.this));

                Log.i("ActorsQuiz", "onAdLoaded");
            }
        });
    }

    public InterstitialAdHolder(Activity activity, String adUnitId) {
        super(activity, adUnitId, 1);
    }
}
