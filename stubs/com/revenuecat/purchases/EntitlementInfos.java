package com.revenuecat.purchases;

import java.util.Set;

//Stand-in for RevenueCat's entitlements of a customer (see Purchases)
public class EntitlementInfos {

    private final Set<String> activeEntitlements;

    EntitlementInfos(Set<String> activeEntitlements) {
        this.activeEntitlements = activeEntitlements;
    }

    //null for an entitlement the customer never had
    public EntitlementInfo get(String identifier) {
        // Expired entitlements are never returned here, whereas RevenueCat's lookup also returns
        // them, marked inactive.
        return activeEntitlements.contains(identifier) ? new EntitlementInfo() : null;
    }
}
