package com.revenuecat.purchases;

//Stand-in for RevenueCat's entitlement (see Purchases): the stand-in knows only active ones
public class EntitlementInfo {

    /**
     * Always true here, while RevenueCat's isActive turns false once the entitlement expires.
     */
    public boolean isActive() {
        return true;
    }
}
