package com.google.android.gms.ads;

//Stand-in for Google Mobile Ads' load error (see FullScreenAd)
public class LoadAdError extends AdError {

    /**
     * Has no error code or response info, unlike Google Mobile Ads' LoadAdError.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
