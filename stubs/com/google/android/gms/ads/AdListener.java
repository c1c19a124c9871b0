package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (no version that Maven Central serves works with the
 * support library). Only the callbacks that the app overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
