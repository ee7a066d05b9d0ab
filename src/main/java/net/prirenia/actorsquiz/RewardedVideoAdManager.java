/*
 * Keeps one preloaded rewarded ad for an activity and pays coins through CoinsAndPaymentsManager
 * when the player earns the reward. mRewardedAd is the only state: it is null while loading, after
 * a failure and from the moment an ad starts showing. A show call sets the full-screen callbacks,
 * shows the ad and credits coins in the reward listener. After dismissal it reloads and shows a
 * message that, for WATCH_ADS_VIDEO_AGAIN, can chain one more video at a higher reward.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds at most one loaded rewarded video. It loads on construction and again after each
 * dismissal, failed show or show call that found no ad.
 */
public class RewardedVideoAdManager {

    /**
     * Null means no ad can be shown now; showRewardedVideoAd checks it first.
     */
    private RewardedAd mRewardedAd;

    private final Activity activity;
    private final CoinsAndPaymentsManager coinsAndPaymentsManager;
    private final String rewardedAdId;

    public RewardedVideoAdManager(Activity activity, CoinsAndPaymentsManager coinsAndPaymentsManager,
                                  String rewardedAdId) {
        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.rewardedAdId = rewardedAdId;
        loadAd();
    }

    private void loadAd() {
        // Cleared before the request, so an ad that was already shown is not offered while the new
        // one loads.
        mRewardedAd = null;
        RewardedAd.load(activity, rewardedAdId, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.i(IConst.TAG, "onRewardedAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null until the next load call, which the
                        // next show attempt makes.
                        mRewardedAd = null;
                        Log.i(IConst.TAG, loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded video and returns true; the reward credits the coins. Without a loaded
     * video it requests one, tells the player and returns false.
     */
    public boolean showRewardedVideoAd(final int coins, final TextView coinsBalanceTextView,
                                       final ButtonTypeInDialogWindow buttonType) {
        // With no ad ready it starts a load and returns false at once, so callers can use the
        // result to keep their dialog open.
        if (mRewardedAd == null) {
            loadAd();
            Toast.makeText(activity, R.string.video_is_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The callbacks are attached before show(), so no event of this showing is missed.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // A rewarded ad can be shown only once.
                mRewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The next ad starts loading before the message appears, so one may be ready when
                // the player taps the extra-video button.
                loadAd();
                showMessageAboutReward(coins, coinsBalanceTextView, buttonType);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAd();
                Log.d(IConst.TAG, "The rewarded ad failed to show.");
            }
        });
        mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Coins are added in the reward listener, not on dismissal, so closing the video
                // before earning the reward pays nothing.
                coinsAndPaymentsManager.addCoins(coins);
                // Callers may pass null to skip redrawing a balance view; the coins are saved
                // either way.
                if (coinsBalanceTextView != null) {
                    coinsAndPaymentsManager.showCoinsBalance(coinsBalanceTextView);
                }
            }
        });
        return true;
    }

    //WATCH_ADS_VIDEO_AGAIN offers one more video for a few more coins
    private void showMessageAboutReward(int coins, TextView coinsBalanceTextView,
                                        ButtonTypeInDialogWindow buttonType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.coins_for_video, coins))
                .setNegativeButton(android.R.string.ok, null);
        if (buttonType == ButtonTypeInDialogWindow.WATCH_ADS_VIDEO_AGAIN) {
            // The test shows the size of this bonus: a 50-coin video offers 60 coins for the next
            // one.
            final int coinsAgain = coins + IConst.NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN;
            builder.setPositiveButton(activity.getString(R.string.watch_video_again, coinsAgain),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes null as the button type, so the second video's message has
                            // only OK and the chain stops after one extra video.
                            showRewardedVideoAd(coinsAgain, coinsBalanceTextView, null);
                        }
                    });
        }
        builder.show();
    }
}
