package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for StartApp's set-up, which is not served by any registry: it keeps what it is given. */
public final class StartAppSDK {
    public static String appId;
    public static boolean returnAds;
    public static String consentType;
    public static long consentTimestamp;
    public static boolean consent;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        StartAppSDK.consentType = consentType;
        StartAppSDK.consentTimestamp = timestamp;
        StartAppSDK.consent = enabled;
    }
}
