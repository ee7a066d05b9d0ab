package app.ads;

import android.app.Activity;
import android.util.Log;

import base.FullScreenAd;

import e4.e_2;
import e4.l_2;
import e4.q_2;

import quiz.RewardCallbacks;

import w4.b_2;
import w4.c_2;
import w4.d_2;

public class RewardedAdHolder extends FullScreenAd {

    public c_2 rewardedAd = null;

    @Override
    public boolean isLoaded() {

        return rewardedAd != null;
    }

    @Override
    public void show() {

        if (isLoaded()) {

            rewardedAd.show((Activity) activity, new q_2() {

                @Override
                public void onUserEarnedReward(b_2 rewardItem) {

                    ((RewardCallbacks) listener).onRewarded();

                    Log.d("ActorsQuiz", "The user earned the reward.");
                }
            });
        }
    }

    @Override
    public void load() {

        // Dropped first so isLoaded stays false and show does nothing until onAdLoaded stores the
        // new ad.
        rewardedAd = null;

        // If building or sending the request throws, rewardedAd stays null. Failures reported
        // later arrive through onAdFailedToLoad instead.
        try {

            e_2.a_2 adRequestBuilder = new e_2.a_2();

            e_2 adRequest = new e_2(adRequestBuilder);

            c_2.load((Activity) activity, (String) adUnitId, adRequest, new d_2() {

                @Override
                public void onAdFailedToLoad(l_2 loadAdError) {

                    // Called when an rewarded ad failed to load.

                    rewardedAd = null;

                    Log.d("ActorsQuiz", loadAdError.b);
                }

                @Override
                public void onAdLoaded(Object item) {

                    // Called when an rewarded ad is loaded and ready to be displayed.

                    rewardedAd = (c_2) item;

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
