package com.revenuecat.purchases.models;

//Stand-in for RevenueCat's store product (see Purchases): its price is the price text
public class StoreProduct {

    /**
     * Only an id and a price, while RevenueCat's StoreProduct also has a title and a description.
     */
    private final String id;
    private final String price;

    public StoreProduct(String id, String price) {
        this.id = id;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
