/*
 * Keeps the player's coin balance as an integer in private shared preferences and reads purchase
 * entitlements from a RevenueCat CustomerInfo it caches. The constructor asks for CustomerInfo
 * asynchronously, so until the answer arrives every entitlement reads as inactive and ads count as
 * on unless IS_ADS_ON is false. purchase replaces the cache with the info a completed purchase
 * returns, then credits the package's coins by product id. Each instance builds one rewarded-video
 * manager that holds this object, so video rewards also go through addCoins and the same
 * preferences.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Map;

/**
 * The player's coin balance in the app's shared preferences, the entitlements bought through
 * RevenueCat, purchases of coin packages and the screen's rewarded video.
 */
public class CoinsAndPaymentsManager implements IConst {

    /**
     * Entitlement identifiers looked up in CustomerInfo by isAdsOff and areAllLevelsUnlock.
     */
    public static final String ENTITLEMENT_ADS_OFF = "ads_off";
    public static final String ENTITLEMENT_ALL_LEVELS = "all_levels";

    //coins credited for each product
    private static final Map<String, Integer> COINS_FOR_PRODUCT = Map.of(
            "coins_400", NUMBER_OF_COINS_FOR_MONEY_PURCHASE1,
            "coins_1500", NUMBER_OF_COINS_FOR_MONEY_PURCHASE2,
            "coins_3000", NUMBER_OF_COINS_FOR_MONEY_PURCHASE3,
            "coins_10000", NUMBER_OF_COINS_FOR_MONEY_PURCHASE4);

    private final Activity activity;
    private final SharedPreferences sharedPreferences;
    /**
     * Null until getCustomerInfo or a completed purchase delivers it; both writes happen in
     * library callbacks.
     */
    private CustomerInfo customerInfo;
    private final RewardedVideoAdManager rewardedVideoAdManager;

    public CoinsAndPaymentsManager(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences(APP_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        try {
            // The answer comes later, so the constructor returns before customerInfo is set.
            Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
                @Override
                public void onReceived(CustomerInfo receivedCustomerInfo) {
                    customerInfo = receivedCustomerInfo;
                }

                // On error the cache stays as it was, null at first, so entitlement checks report
                // inactive.
                @Override
                public void onError(PurchasesError error) {
                }
            });
        } catch (Exception e) {
            // billing is not configured: no entitlement is active
        }
        // Made now so that its first ad is loading before the player asks for a video.
        rewardedVideoAdManager = new RewardedVideoAdManager(activity, this,
                activity.getString(R.string.rewarded_ad_unit_id));
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void putIntValueInSharedPreferences(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * An absent key yields START_COINS_BALANCE, so a fresh install starts with that balance
     * without any write.
     */
    public int getCoinsBalance() {
        return sharedPreferences.getInt(USER_COINS_BALANCE, START_COINS_BALANCE);
    }

    public void addCoins(int coins) {
        // A read followed by an asynchronous apply; a negative amount lowers the balance, and no
        // bound is checked here.
        putIntValueInSharedPreferences(USER_COINS_BALANCE, getCoinsBalance() + coins);
    }

    public void showCoinsBalance(TextView coinsBalanceTextView) {
        coinsBalanceTextView.setText(activity.getString(R.string.coins_balance, getCoinsBalance()));
    }

    public static int getCoinsForProduct(String productId) {
        // Ids missing from COINS_FOR_PRODUCT credit 0 coins; "coins_1500" gives
        // NUMBER_OF_COINS_FOR_MONEY_PURCHASE2.
        return COINS_FOR_PRODUCT.getOrDefault(productId, 0);
    }

    private boolean isEntitlementActive(String entitlement) {
        // Returns false while CustomerInfo has not arrived, when the entitlement is absent or when
        // it is not active.
        if (customerInfo == null) {
            return false;
        }
        EntitlementInfo entitlementInfo = customerInfo.getEntitlements().get(entitlement);
        return entitlementInfo != null && entitlementInfo.isActive();
    }

    public boolean isAdsOff() {
        // Ads are off when IS_ADS_ON disables them for the whole build or the ads_off entitlement
        // is active.
        return !IS_ADS_ON || isEntitlementActive(ENTITLEMENT_ADS_OFF);
    }

    public boolean areAllLevelsUnlock() {
        return isEntitlementActive(ENTITLEMENT_ALL_LEVELS);
    }

    public RewardedVideoAdManager getRewardedVideoAdManager() {
        return rewardedVideoAdManager;
    }

    public void purchase(final Package packageToPurchase) {
        // The store flow runs on the given activity; nothing is credited until onCompleted.
        Purchases.getSharedInstance().purchasePackage(activity, packageToPurchase, new PurchaseCallback() {
            @Override
            public void onCompleted(StoreTransaction storeTransaction, CustomerInfo receivedCustomerInfo) {
                // The new CustomerInfo is stored before the coins are added, so entitlements
                // bought with the package count at once.
                customerInfo = receivedCustomerInfo;
                addCoins(getCoinsForProduct(packageToPurchase.getProduct().getId()));
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                // Any failure, including the player cancelling, shows the library's message in a
                // long toast and leaves the balance unchanged.
                Toast.makeText(activity, activity.getString(R.string.purchase_error, error.getMessage()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
