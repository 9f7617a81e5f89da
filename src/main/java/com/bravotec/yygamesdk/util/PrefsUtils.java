/*
 * Reads a boolean flag by name from the host app's resources, so a host can switch SDK behaviour
 * by defining a bool resource in its own package.
 */
package com.bravotec.yygamesdk.util;

import android.content.Context;

/**
 * Reads the SDK's default switches, which are bool resources of the host package.
 */
public class PrefsUtils {

    /**
     * Returns false when the host package has no bool resource of that name.
     */
    public static boolean getBoolean(Context context, String boolResName) {
        int id = context.getResources().getIdentifier(boolResName, "bool", context.getPackageName());
        if (id == 0) {
            return false;
        }
        return context.getResources().getBoolean(id);
    }
}
