package com.revenuecat.purchases;

import java.util.Set;

//Stand-in for RevenueCat's customer info (see Purchases)
public class CustomerInfo {

    /**
     * Holds only entitlements, while RevenueCat's CustomerInfo also has active subscriptions and
     * purchase dates.
     */
    private final EntitlementInfos entitlements;

    CustomerInfo(Set<String> activeEntitlements) {
        entitlements = new EntitlementInfos(activeEntitlements);
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
