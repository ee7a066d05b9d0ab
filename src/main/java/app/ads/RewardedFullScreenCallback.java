package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import quiz.RewardCallbacks;

public class RewardedFullScreenCallback extends FullScreenContentCallback {

    public final RewardedAdHolder owner;

    @Override
    public void onAdDismissedFullScreenContent() {

        // Called when fullscreen content is dismissed.

        ((RewardCallbacks) owner.listener).onAdDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        // Called when fullscreen content failed to show; the next ad is loaded.

        ((RewardCallbacks) owner.listener).ad.load();

        Log.d("ActorsQuiz", "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {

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
