/*
 * Writes or removes one string value in the app's default SharedPreferences. Both use apply(), so
 * the change is visible at once and saved to disk later.
 */
package com.Teldatro.phonetesterapp.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Single text settings kept in the default SharedPreferences.
 */
public class Teldatro_Prefs {
    public static void save(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
