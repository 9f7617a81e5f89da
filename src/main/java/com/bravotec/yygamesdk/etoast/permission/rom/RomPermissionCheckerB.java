/*
 * Answers the overlay permission check on ROM type B by passing it to OpPermissionChecker.
 */
package com.bravotec.yygamesdk.etoast.permission.rom;

import android.content.Context;

/**
 * Overlay permission check for ROM type B. On this ROM the check is the app-op check of
 * OpPermissionChecker.
 */
public class RomPermissionCheckerB {

    public static boolean hasPermission(Context context) {
        return OpPermissionChecker.hasPermission(context);
    }
}
