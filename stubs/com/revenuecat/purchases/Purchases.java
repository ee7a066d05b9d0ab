package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for RevenueCat's billing service (no store can be reached here). Offerings come from
 * catalogue.properties beside this file. It answers unpaid: a purchase fails and no entitlement is
 * active, unless a test's own call marks the customer paid or grants an entitlement. A paid
 * purchase completes and grants what the catalogue gives its product. Offerings and purchases
 * answer on the main looper; the customer's entitlements are held here and answer at once.
 */
public class Purchases {

    private static Purchases sharedInstance;

    private final Properties catalogue = new Properties();
    private final Set<String> activeEntitlements = new HashSet<>();
    private boolean customerPaid;

    private Purchases() {
        try (InputStream stream = Purchases.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(stream);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the offering catalogue", e);
        }
    }

    //the store keeps its customer when the app configures it again
    public static synchronized void configure(Context context, String apiKey) {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases is not configured: call Purchases.configure first");
        }
        return sharedInstance;
    }

    public void getOfferings(final ReceiveOfferingsListener listener) {
        final Map<String, Offering> offerings = new HashMap<>();
        for (String key : catalogue.stringPropertyNames()) {
            if (key.startsWith("offering.")) {
                List<Package> packages = new ArrayList<>();
                for (String productId : catalogue.getProperty(key).split(",")) {
                    packages.add(new Package(new StoreProduct(productId,
                            catalogue.getProperty("product." + productId + ".price"))));
                }
                offerings.put(key.substring("offering.".length()), new Offering(packages));
            }
        }
        // onError is never called here, because the offerings are read from the local catalogue.
        answer(() -> listener.onReceived(new Offerings(offerings)));
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        // The callback runs before this call returns, while RevenueCat answers later, from its
        // cache or its backend.
        callback.onReceived(new CustomerInfo(new HashSet<>(activeEntitlements)));
    }

    /**
     * No store screen opens and the activity is ignored; only the paid flag decides the outcome.
     */
    public void purchasePackage(Activity activity, final Package packageToPurchase, final PurchaseCallback callback) {
        answer(() -> {
            if (!customerPaid) {
                // userCancelled is always false here, while RevenueCat passes true when the user
                // backs out of the store screen.
                callback.onError(new PurchasesError("The payment was declined"), false);
                return;
            }
            String grants = catalogue.getProperty("product." + packageToPurchase.getProduct().getId() + ".grants");
            if (grants != null) {
                activeEntitlements.addAll(Arrays.asList(grants.split(",")));
            }
            callback.onCompleted(new StoreTransaction(), new CustomerInfo(new HashSet<>(activeEntitlements)));
        });
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    //for tests only: the customer's payments go through
    public void setCustomerPaidForTesting(boolean paid) {
        customerPaid = paid;
    }

    //for tests only
    public void grantEntitlementForTesting(String entitlement) {
        activeEntitlements.add(entitlement);
    }

    //for tests only: the store no longer serves that offering
    public void removeOfferingForTesting(String offering) {
        catalogue.remove("offering." + offering);
    }

    //for tests only: back to not configured, with a new customer at the next configure
    public static synchronized void resetForTesting() {
        sharedInstance = null;
    }
}
