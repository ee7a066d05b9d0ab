package app.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import quiz.RewardCallbacks;

/**
 * Yandex counterpart of the rewarded full-screen and reward callbacks. It clears the owner's ad on
 * show and forwards dismissal and reward to the owner's listener, which must be a RewardCallbacks.
 */
public class RewardedEventListener implements RewardedAdEventListener {

    public final YandexRewardedAd owner;

    @Override
    public void onAdLoaded() {

        // Called when the Yandex ad is loaded.

        Log.d("ActorsQuiz", "RewardedAd was loaded.");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {


    }

    @Override
    public void onAdShown() {

        // Called when ad is shown.

        // Make sure to set your reference to null so you don't
        // show it a second time.

        owner.rewardedAd = null;

        ((RewardCallbacks) owner.listener).showPending = false;

        Log.d("ActorsQuiz", "Ad was shown.");
    }

    @Override
    public void onAdDismissed() {

        // Called when ad is dismissed.

        ((RewardCallbacks) owner.listener).onAdDismissed();
    }

    @Override
    public void onRewarded(Reward reward) { // Called when the user earned the Reward.

        ((RewardCallbacks) owner.listener).onRewarded();

        Log.d("ActorsQuiz", "The user earned the reward.");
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

    public RewardedEventListener(YandexRewardedAd item) {

        super();

        owner = item;
    }
}
