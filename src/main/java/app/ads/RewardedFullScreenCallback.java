package app.ads;

import android.util.Log;

import e4.a_2;
import e4.k_2;

import quiz.RewardCallbacks;

public class RewardedFullScreenCallback extends k_2 {

    public final RewardedAdHolder owner;

    @Override
    public void a() {

        // Called when fullscreen content is dismissed.

        ((RewardCallbacks) owner.listener).onAdDismissed();
    }

    @Override
    public void b(a_2 adError) {

        // Called when fullscreen content failed to show; the next ad is loaded.

        ((RewardCallbacks) owner.listener).ad.load();

        Log.d("ActorsQuiz", "Ad failed to show.");
    }

    @Override
    public void c() {

        // Called when fullscreen content is shown.

        // Make sure to set your reference to null so you don't
        // show it a second time.

        owner.rewardedAd = null;
        ((RewardCallbacks) owner.listener).showPending = false;

        Log.d("ActorsQuiz", "Ad was shown.");
    }

    public RewardedFullScreenCallback(RewardedAdHolder item) {

        super();

        owner = item;
    }
}
