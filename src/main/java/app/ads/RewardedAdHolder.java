/*
 * Loads a rewarded ad and shows it, passing earned rewards to the listener cast to
 * RewardCallbacks. The held ad is null from the start of load until onAdLoaded stores it.
 * RewardedFullScreenCallback then nulls it and clears showPending when the ad appears, reports
 * dismissal to the listener, and reloads through the listener's ad after a failed show.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import base.FullScreenAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import quiz.RewardCallbacks;

public class RewardedAdHolder extends FullScreenAd {

    public RewardedAd rewardedAd = null;

    @Override
    public boolean isLoaded() {

        return rewardedAd != null;
    }

    @Override
    public void show() {

        if (isLoaded()) {

            // The reward listener is separate from the full-screen callback, so the reward and the
            // dismissal reach RewardCallbacks as two separate calls.
            rewardedAd.show((Activity) activity, new OnUserEarnedRewardListener() {

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    ((RewardCallbacks) listener).onRewarded();

                    Log.d("ActorsQuiz", "The user earned the reward.");
                }
            });
        }
    }

    @Override
    public void load() {

        // Cleared first so isLoaded is false while a request runs, and it stays false if the
        // request throws.
        rewardedAd = null;

        // An exception from building or sending the request is swallowed, which leaves no ad held
        // and starts no retry here.
        try {

            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load((Activity) activity, (String) adUnitId, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // Called when an rewarded ad failed to load.

                    rewardedAd = null;

                    Log.d("ActorsQuiz", loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {

                    // Called when an rewarded ad is loaded and ready to be displayed.

                    rewardedAd = ad;

                    rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(RewardedAdHolder.this));

                    Log.d("ActorsQuiz", "Rewarded Ad was loaded.");
                }
            });

        } catch (Exception ex) {

            // Errors while requesting the ad are ignored
        }
    }

    public RewardedAdHolder(Activity activity, String adUnitId) {
        super(activity, adUnitId, 2);
    }
}
