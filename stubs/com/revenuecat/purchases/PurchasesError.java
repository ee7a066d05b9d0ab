package com.revenuecat.purchases;

//Stand-in for RevenueCat's error (see Purchases)
public class PurchasesError {

    /**
     * Only a message, while RevenueCat's PurchasesError also carries an error code.
     */
    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
