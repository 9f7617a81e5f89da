/*
 * Thin wrappers over android.util.Log that send error and debug messages under one fixed tag, so
 * all SDK output can be filtered together.
 */
package com.bravotec.yygamesdk.util;

import android.util.Log;

/**
 * SDK logging under the tag "YYSDK_LOG".
 */
public class LogUtils {

    private static final String TAG = "YYSDK_LOG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
