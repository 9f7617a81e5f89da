/*
 * Asks AppOpsManager through reflection whether this package may draw overlay windows; the
 * RomPermissionChecker classes delegate to this check.
 */
package com.bravotec.yygamesdk.etoast.permission.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Checks the overlay permission through the app-op for system alert windows.
 */
public class OpPermissionChecker {

    private static final String TAG = "OpPermissionChecker";

    /**
     * AppOpsManager.OP_SYSTEM_ALERT_WINDOW, a hidden constant.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * Always true below API 19, where app-ops cannot be queried. Otherwise true only when the
     * op is MODE_ALLOWED; a failing reflective call counts as not granted.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            // APP_OPS_SERVICE exists only from API 19, which is why the version check comes first.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The int-op form of checkOp is reached by reflection, so that the op can be passed as
            // a number.
            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp",
                    int.class, int.class, String.class);
            // Outside a binder call, Binder.getCallingUid returns this process's own uid, so the
            // check is for this app.
            Object mode = checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW,
                    Binder.getCallingUid(), context.getPackageName());
            // invoke boxes the int mode, and any mode other than MODE_ALLOWED counts as not
            // granted, ignored and default included.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // The failure is logged, and control falls through to return false.
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return false;
    }
}
