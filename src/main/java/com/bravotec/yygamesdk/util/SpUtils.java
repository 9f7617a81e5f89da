/*
 * Wraps one private SharedPreferences file for string and long values, fetched by name on every
 * call. Writes go through apply, so a new value can be read at once while the disk write finishes
 * in the background.
 */
package com.bravotec.yygamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store in the SharedPreferences file "yy_sdk_sp".
 */
public class SpUtils {

    private static final String FILE_NAME = "yy_sdk_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        // Longs share one key space with strings; reading a key as the other type makes
        // SharedPreferences throw ClassCastException.
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * Returns 0 when the key is not stored.
     */
    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }
}
