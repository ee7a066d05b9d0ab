/*
 * Keeps one Google Mobile Ads interstitial loaded for an activity and shows it on request unless
 * the user has turned ads off. Loading starts in the constructor. It starts again after an ad is
 * dismissed or fails to show, or when a show is requested while no ad is ready. In
 * GuessImageByLetterActivity, a counter kept in SharedPreferences through CoinsAndPaymentsManager
 * throttles shows: it grows on each request and is reset to 0 when an ad is shown.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsManager {

    /**
     * Null while no ad is ready: before the first load completes, after a failed load, and once
     * the loaded ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    private Activity activity;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private String interstitialAdId;

    public InterstitialAdsManager(Activity activity,
                                  CoinsAndPaymentsManager coinsAndPaymentsManager,
                                  String interstitialAdId) {
        mInterstitialAd = null;
        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.interstitialAdId = interstitialAdId;
        loadAd();
    }

    private void loadAd() {
        // Cleared first so that showInterstitialAd cannot show a stale ad while the new request is
        // pending.
        mInterstitialAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, interstitialAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        //Set the FullScreenContentCallback for interstitial ad
                        setFullScreenContentCallbackToInterstitialAd(interstitialAd);
                        Log.i(IConst.TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        Log.i(IConst.TAG, loadAdError.getMessage());
                    }
                }
        );
    }

    /**
     * Call this at each point where an ad may appear. With ads off it does nothing, and the
     * counter is not touched.
     */
    public void showInterstitialAd() {
        //In case of GuessImageByLetterActivity we show an interstitial ad no more than once for
        //NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD questions
        //but in other activities we show an interstitial ad each time
        if (!coinsAndPaymentsManager.isAdsOff()) {
            if (activity.getClass() == GuessImageByLetterActivity.class) {
                int numberOfQuestionsWithoutAds =
                        coinsAndPaymentsManager.getSharedPreferences().getInt(
                                IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                                0);

                //questions counter for showing next interstitial ad
                numberOfQuestionsWithoutAds++;
                // The incremented count is saved before checking whether an ad is ready, so
                // requests keep counting while no ad is loaded. For example, if the count reaches
                // 7 with no ad loaded, the next call saves 8 and shows the ad if it has loaded by
                // then.
                coinsAndPaymentsManager.putIntValueInSharedPreferences(
                        IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                        numberOfQuestionsWithoutAds);

                if (mInterstitialAd != null) {
                    if (numberOfQuestionsWithoutAds >=
                            IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD) {
                        mInterstitialAd.show(activity);
                    }
                } else {
                    // No ad is ready, so this starts a new load and shows nothing.
                    loadAd();
                }
            } else {
                if (mInterstitialAd != null) {
                    // Outside that activity, any loaded ad is shown on every call.
                    mInterstitialAd.show(activity);
                } else {
                    loadAd();
                }
            }
        }
    }

    private void setFullScreenContentCallbackToInterstitialAd(InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadAd();
                Log.d(IConst.TAG, "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadAd();
                Log.d(IConst.TAG, "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // A shown ad is used only once, so the reference is dropped at once; the next load
                // begins on dismissal or on failure to show.
                mInterstitialAd = null;
                //we show an interstitial ad no more than once for NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD
                //questions only in GuessImageByLetterActivity
                if (activity.getClass() == GuessImageByLetterActivity.class) {
                    coinsAndPaymentsManager.putIntValueInSharedPreferences(
                            IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                            0);
                }
                Log.d(IConst.TAG, "The ad was shown.");
            }
        });
    }
}
