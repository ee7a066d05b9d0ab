package com.revenuecat.purchases.models;

//Stand-in for RevenueCat's store transaction (see Purchases): the app reads nothing from it
public class StoreTransaction {
}
