/*
 * Saves and reads boolean flags in the app-private preferences file "config".
 */
package com.daldato.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, Boolean value) {
        // commit() writes before returning; a null value throws NullPointerException when it is
        // unboxed for putBoolean.
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * false when the key was never saved.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }
}
