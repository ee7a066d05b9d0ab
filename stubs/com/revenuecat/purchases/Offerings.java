package com.revenuecat.purchases;

import java.util.Map;

//Stand-in for RevenueCat's offerings (see Purchases)
public class Offerings {

    private final Map<String, Offering> offerings;

    Offerings(Map<String, Offering> offerings) {
        this.offerings = offerings;
    }

    //null when there is no offering of that name
    public Offering get(String identifier) {
        // There is no current offering or getAll here, unlike RevenueCat's Offerings.
        return offerings.get(identifier);
    }
}
