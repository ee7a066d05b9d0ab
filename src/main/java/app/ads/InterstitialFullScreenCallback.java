package app.ads;

import android.util.Log;

import base.FullScreenAd;

import callbacks.InterstitialCallbacks;

import e4.a_2;
import e4.k_2;

public class InterstitialFullScreenCallback extends k_2 {

    public final InterstitialAdHolder holder;

    @Override
    public void a() {

        // Called when fullscreen content is dismissed; the next ad is loaded.
        ((FullScreenAd) ((InterstitialCallbacks) holder.listener).ad).load();

        Log.d("ActorsQuiz", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {

        // Called when fullscreen content failed to show; the next ad is loaded.
        ((FullScreenAd) ((InterstitialCallbacks) holder.listener).ad).load();

        Log.d("ActorsQuiz", "The ad failed to show.");
    }

    @Override
    public void c() {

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
