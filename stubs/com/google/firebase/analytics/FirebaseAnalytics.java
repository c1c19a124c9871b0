package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (the versions that Maven Central serves need AndroidX): the app
 * only takes the instance, and nothing is sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }
}
