package app.ads;

import android.util.Log;

import base.FullScreenAd;

import callbacks.InterstitialCallbacks;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/**
 * Listener for a YandexInterstitialAd. It only forwards events to the owner's listener, which must
 * be an InterstitialCallbacks. It never clears an ad reference itself.
 */
public class InterstitialEventListener implements InterstitialAdEventListener {

    public final YandexInterstitialAd owner;

    @Override
    public void onAdLoaded() {

        // Called when Yandex ad is loaded.

        Log.i("ActorsQuiz", "Interstitial Ad was loaded.");

    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {

        // Called when the ad failed to load.
        Log.i("ActorsQuiz", adRequestError.getDescription());
    }

    @Override
    public void onAdShown() {

        // Called when ad is shown.

        ((InterstitialCallbacks) owner.listener).onAdShown();
    }

    @Override
    public void onAdDismissed() {

        // Called when ad is dismissed; the next ad is loaded.
        ((FullScreenAd) ((InterstitialCallbacks) owner.listener).ad).load();

        Log.d("ActorsQuiz", "The ad was dismissed.");
    }

    @Override
    public void onAdClicked() {

        // Called when a click is recorded for the ad.
    }

    @Override
    public void onLeftApplication() {

        // Called when ad causes user to leave application.
    }

    @Override
    public void onReturnedToApplication() {

        // Called when user is about to return to application after clicking on ad.
    }

    @Override
    public void onImpression(ImpressionData impressionData) {

        // Called when an impression is recorded for an ad.
    }

    public InterstitialEventListener(YandexInterstitialAd item) {

        super();

        owner = item;
    }
}
