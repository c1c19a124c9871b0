package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (no version that Maven Central serves works with the
 * support library). Only the callbacks that the app overrides, under the names it calls them.
 */
public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
