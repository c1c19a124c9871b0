/*
 * Holds process-wide state set once in onCreate: the default SharedPreferences, an analytics
 * handle and the Application itself. The static save and load helpers give every screen one shared
 * key-value store for scores, stars and the ad consent flag.
 */
package com.android.wolfgang;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class App extends Application {

    private static App instance;
    private static SharedPreferences preferences;
    private static FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();

        analytics = FirebaseAnalytics.getInstance(this);

        instance = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Writes asynchronously with apply. Any exception is printed and the write is dropped,
     * including the null dereference that occurs if this runs before onCreate has set preferences.
     */
    public static void saveInt(String key, int value) {
        try {
            preferences.edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveBoolean(String key, boolean value) {
        try {
            preferences.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defValue both when the key is absent and when the read throws, so callers cannot
     * tell the two apart.
     */
    public static int loadInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static boolean loadBoolean(String key, boolean defValue) {
        try {
            return preferences.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

}
