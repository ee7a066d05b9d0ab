/*
 * Shows the coin balance and one buy button for each package of a RevenueCat offering, choosing
 * the offering by whether ads are off. Purchases go through this activity's own
 * CoinsAndPaymentsManager, which writes the same shared preferences the game reads. The balance is
 * redrawn when the window regains focus after the store flow. When the offerings can't be fetched,
 * the offering is missing or billing isn't configured, a hidden text view asking the player to
 * connect is shown instead of buttons.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

//The shop: the coin balance and a buy button for each coin package of the current offering
public class ShopActivity extends Activity {

    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private TextView shopCoinsBalanceTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this);
        shopCoinsBalanceTextView = findViewById(R.id.shopCoinsBalanceTextView);
        coinsAndPaymentsManager.showCoinsBalance(shopCoinsBalanceTextView);
        // The same offering as in GetCoinsDialog.
        final String offeringName = coinsAndPaymentsManager.isAdsOff() ? "coins_when_ads_off" : "coins";
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(Offerings offerings) {
                    if (offerings.get(offeringName) != null) {
                        // Buttons are appended to shopLinearLayout in the offering's package
                        // order, after any views the layout already holds.
                        for (Package coinsPackage : offerings.get(offeringName).getAvailablePackages()) {
                            addBuyButton(coinsPackage);
                        }
                    } else {
                        showConnectToInternetRequest();
                    }
                }

                @Override
                public void onError(PurchasesError error) {
                    showConnectToInternetRequest();
                }
            });
        } catch (Exception e) {
            // getSharedInstance throws when purchases were never configured; this is handled like
            // a failed fetch.
            showConnectToInternetRequest();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The balance changes after a purchase.
        if (hasFocus) {
            coinsAndPaymentsManager.showCoinsBalance(shopCoinsBalanceTextView);
        }
    }

    private void addBuyButton(final Package coinsPackage) {
        Button buyButton = new Button(this);
        // The label pairs the coins credited for the product id with the store's price string; an
        // unknown id shows 0 coins.
        buyButton.setText(getString(R.string.buy_coins,
                CoinsAndPaymentsManager.getCoinsForProduct(coinsPackage.getProduct().getId()),
                coinsPackage.getProduct().getPrice()));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                // The balance view is updated later, through onWindowFocusChanged, once the
                // purchase flow returns.
                coinsAndPaymentsManager.purchase(coinsPackage);
            }
        });
        ((LinearLayout) findViewById(R.id.shopLinearLayout)).addView(buyButton);
    }

    private void showConnectToInternetRequest() {
        findViewById(R.id.shopConnectToInternetRequestTextView).setVisibility(View.VISIBLE);
    }
}
