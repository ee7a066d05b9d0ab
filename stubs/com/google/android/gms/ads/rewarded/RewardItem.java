package com.google.android.gms.ads.rewarded;

//Stand-in for Google Mobile Ads' reward (see FullScreenAd): the app reads nothing from it
public interface RewardItem {
}
