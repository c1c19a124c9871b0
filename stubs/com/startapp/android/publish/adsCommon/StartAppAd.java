package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for StartApp's full-screen ad: no network, it is ready as soon as loadAd is called, and
 * showing it reports it hidden on the main thread once showAd has returned.
 */
public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ready at once here; the real ad loads over the network.
     */
    public void loadAd() {
        ready = true;
    }

    public void showAd(final AdDisplayListener listener) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
    }
}
