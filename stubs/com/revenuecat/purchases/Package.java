package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

//Stand-in for RevenueCat's package (see Purchases)
public class Package {

    /**
     * Only the product, while RevenueCat's Package also has an identifier and a package type.
     */
    private final StoreProduct product;

    Package(StoreProduct product) {
        this.product = product;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
