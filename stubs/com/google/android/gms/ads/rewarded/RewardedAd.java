package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

//Stand-in for Google Mobile Ads' rewarded ad (see FullScreenAd): the reward is earned in full
public class RewardedAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new RewardedAd());
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        // The item has no amount or type here, unlike Google Mobile Ads' RewardItem, and it is
        // given every time.
        showFullScreen(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
