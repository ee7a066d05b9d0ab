/*
 * Builds and immediately shows a dialog that offers three ways to get coins: a rewarded video, a
 * button to the shop, and up to three paid coin packs. The constructor inflates the layout and
 * wires the video and shop buttons. It then hides the purchase views behind a progress bar, shows
 * the dialog and asks RevenueCat for offerings. The asynchronous result goes either to
 * showProductsForPurchase, which labels and reveals the pack buttons, or to
 * actionsWhenErrorOfGettingProductsForPurchase, which swaps the spinner for a connection request.
 * The shop and pack buttons dismiss the dialog, and the video button does so only when
 * showRewardedVideoAd returns true.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.util.List;

public class GetCoinsDialog {

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Kept as a field so the click listeners created below can dismiss it.
     */
    private Dialog getCoinsDialog;

    /**
     * Pack buttons, mapped by position to packages 0, 1 and 2 of the chosen offering and to the
     * PURCHASE1 to PURCHASE3 coin amounts.
     */
    private Button buyCoinsButton1;
    private Button buyCoinsButton2;
    private Button buyCoinsButton3;

    private Button goToShopButton;

    private TextView offAdsCaptureTextView;
    private TextView connectToInternetRequestTextView;
    private ProgressBar processLoadingGetCoinsDialogProgressBar;

    private Activity activity;

    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    /**
     * Constructing the object shows the dialog at once and starts the offerings request, so create
     * it only when the dialog should appear.
     */
    public GetCoinsDialog(Activity activity, FirebaseAnalytics firebaseAnalytics, CoinsAndPaymentsManager coinsAndPaymentsManager) {
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        createAndShowDialogWindow();
    }

    private void createAndShowDialogWindow() {
        getCoinsDialog = new Dialog(activity);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getCoinsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getCoinsDialog.setContentView(R.layout.choose_method_to_earn_coins_dialog);

        final Button watchAdsVideoButton = getCoinsDialog.findViewById(R.id.watchAdsVideoButton);
        // The label embeds the same coin count that is passed to showRewardedVideoAd below, so the
        // shown and requested amounts stay in step.
        watchAdsVideoButton.setText(activity.getString(R.string.watch_video_for_coins, IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO));
        watchAdsVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                // The dialog closes only when showRewardedVideoAd returns true; on false it stays
                // open so the user can pick another option.
                if (coinsAndPaymentsManager.getRewardedVideoAdManager().showRewardedVideoAd(IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO, null, ButtonTypeInDialogWindow.WATCH_ADS_VIDEO_AGAIN)) {
                    getCoinsDialog.dismiss();
                }
            }
        });

        buyCoinsButton1 = getCoinsDialog.findViewById(R.id.buyCoinsButton1);
        buyCoinsButton2 = getCoinsDialog.findViewById(R.id.buyCoinsButton2);
        buyCoinsButton3 = getCoinsDialog.findViewById(R.id.buyCoinsButton3);
        offAdsCaptureTextView = getCoinsDialog.findViewById(R.id.offAdsCaptureTextView);
        processLoadingGetCoinsDialogProgressBar = getCoinsDialog.findViewById(R.id.processLoadingGetCoinsDialogProgressBar);

        goToShopButton = getCoinsDialog.findViewById(R.id.goToShopButton);
        goToShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                // Logs which activity the shop was opened from, using Class.toString(), which
                // prefixes the fully qualified class name with "class ".
                Game.logEventFirebaseAnalytics(firebaseAnalytics, "open_shop",
                        new PairStringAndT<>("from_activity", activity.getClass().toString()));
                Intent intent = new Intent(activity, ShopActivity.class);
                activity.startActivity(intent);
                getCoinsDialog.dismiss();
            }
        });

        connectToInternetRequestTextView = getCoinsDialog.findViewById(R.id.connectToInternetRequestTextView);

        // Start in a loading state: the pack buttons, ads caption and error text stay hidden and
        // the progress bar shows until the offerings callback decides what to reveal.
        buyCoinsButton1.setVisibility(View.GONE);
        buyCoinsButton2.setVisibility(View.GONE);
        buyCoinsButton3.setVisibility(View.GONE);
        offAdsCaptureTextView.setVisibility(View.GONE);
        connectToInternetRequestTextView.setVisibility(View.GONE);
        processLoadingGetCoinsDialogProgressBar.setVisibility(View.VISIBLE);

        getCoinsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;

        getCoinsDialog.show();

        // Offerings are requested after show(), so the dialog is already visible with its spinner
        // while the asynchronous request runs.
        getAndShowProductsForPurchase();
    }

    private void getAndShowProductsForPurchase() {
        // The offering name depends on the ads-off flag: "coins" normally, "coins_when_ads_off"
        // once ads are off.
        String offeringName = "coins";
        if (coinsAndPaymentsManager.isAdsOff()) {
            offeringName = "coins_when_ads_off";
        }
        try {
            // Final copy of the name, needed because the anonymous listener can only capture
            // effectively final locals.
            final String offeringNameResult = offeringName;
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(Offerings offerings) {
                    // An offering missing from the response is handled the same way as a request
                    // error.
                    if (offerings.get(offeringNameResult) != null) {
                        showProductsForPurchase(offerings.get(offeringNameResult).getAvailablePackages());
                    } else {
                        actionsWhenErrorOfGettingProductsForPurchase();
                    }
                }

                @Override
                public void onError(PurchasesError error) {
                    actionsWhenErrorOfGettingProductsForPurchase();
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request, before any callback runs, takes the
            // same error path.
            actionsWhenErrorOfGettingProductsForPurchase();
        }
    }

    /**
     * Fills the pack buttons from packages 0, 1 and 2 and pairs them with the coin amounts
     * PURCHASE1, PURCHASE2 and PURCHASE3, so the offering's list order decides which price appears
     * next to which amount.
     */
    private void showProductsForPurchase(final List<com.revenuecat.purchases.Package> packages) {
        try {
            buyCoinsButton1.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE1,
                    packages.get(0).getProduct().getPrice()));
            buyCoinsButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    // Each listener captures the package list and buys the package at its own
                    // index, then closes the dialog.
                    coinsAndPaymentsManager.purchase(packages.get(0));
                    getCoinsDialog.dismiss();
                }
            });

            buyCoinsButton2.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE2,
                    packages.get(1).getProduct().getPrice()));
            buyCoinsButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(packages.get(1));
                    getCoinsDialog.dismiss();
                }
            });

            buyCoinsButton3.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE3,
                    packages.get(2).getProduct().getPrice()));
            buyCoinsButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(packages.get(2));
                    getCoinsDialog.dismiss();
                }
            });

            // Visibility changes come last. If the list has fewer than three packages, get throws
            // before this point and the catch leaves all three buttons hidden, though earlier
            // buttons may already have their text set.
            buyCoinsButton1.setVisibility(View.VISIBLE);
            buyCoinsButton2.setVisibility(View.VISIBLE);
            buyCoinsButton3.setVisibility(View.VISIBLE);
            // With ads still on, the caption is shown with a "+ " prefix. With ads off it becomes
            // INVISIBLE, which, unlike GONE, keeps its layout space.
            if (!coinsAndPaymentsManager.isAdsOff()) {
                String currentText = offAdsCaptureTextView.getText().toString();
                offAdsCaptureTextView.setText("+ " + currentText);
                offAdsCaptureTextView.setVisibility(View.VISIBLE);
            } else {
                offAdsCaptureTextView.setVisibility(View.INVISIBLE);
            }
            // The spinner is hidden only after every step above has succeeded.
            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    private void actionsWhenErrorOfGettingProductsForPurchase() {
        try {
            // Error state: the connection request replaces the spinner, and the pack buttons stay
            // hidden from the loading setup. Exceptions here are caught and ignored.
            connectToInternetRequestTextView.setVisibility(View.VISIBLE);
            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
