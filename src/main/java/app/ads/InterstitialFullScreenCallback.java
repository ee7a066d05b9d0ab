package app.ads;

import android.util.Log;

import base.FullScreenAd;

import callbacks.InterstitialCallbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final InterstitialAdHolder holder;

    @Override
    public void onAdDismissedFullScreenContent() {

        // Called when fullscreen content is dismissed; the next ad is loaded.
        ((FullScreenAd) ((InterstitialCallbacks) holder.listener).ad).load();

        Log.d("ActorsQuiz", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        // Called when fullscreen content failed to show; the next ad is loaded.
        ((FullScreenAd) ((InterstitialCallbacks) holder.listener).ad).load();

        Log.d("ActorsQuiz", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {

        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.

        holder.interstitialAd = null;

        ((InterstitialCallbacks) holder.listener).onAdShown();
    }

    public InterstitialFullScreenCallback(InterstitialAdHolder item) {

        super();

        holder = item;
    }
}
