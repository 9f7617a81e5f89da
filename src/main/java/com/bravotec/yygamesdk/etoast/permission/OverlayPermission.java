/*
 * Decides whether the app may draw over other apps, which EToast uses to choose an overlay window
 * type. Below API 23 it asks the first matching ROM checker, trying them in the order C, B, Op, E,
 * D. Otherwise it falls back to canDrawOverlaysLegacy, which answers with checker B, with the
 * platform's Settings.canDrawOverlays, or with true.
 */
package com.bravotec.yygamesdk.etoast.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bravotec.yygamesdk.etoast.permission.rom.OpPermissionChecker;
import com.bravotec.yygamesdk.etoast.permission.rom.RomPermissionCheckerB;
import com.bravotec.yygamesdk.etoast.permission.rom.RomPermissionCheckerC;
import com.bravotec.yygamesdk.etoast.permission.rom.RomPermissionCheckerD;
import com.bravotec.yygamesdk.etoast.permission.rom.RomPermissionCheckerE;
import com.bravotec.yygamesdk.etoast.permission.rom.RomTypeDetector;

import java.lang.reflect.Method;

public class OverlayPermission {
    public static boolean canDrawOverlays(Context context) {
        // The first detector that matches decides the result, so a device matching both isRomC and
        // isRomB is judged by checker C alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomTypeDetector.isRomC()) {
                return checkRomPermissionC(context);
            } else if (RomTypeDetector.isRomB()) {
                return checkRomPermissionB(context);
            } else if (RomTypeDetector.isOpRom()) {
                return checkOpPermission(context);
            } else if (RomTypeDetector.isRomE()) {
                return checkRomPermissionE(context);
            } else if (RomTypeDetector.isRomD()) {
                return checkRomPermissionD(context);
            }
        }
        return canDrawOverlaysLegacy(context);
    }
    private static boolean canDrawOverlaysLegacy(Context context) {
        // Starts at true, so a device below API 23 that no detector matched, or a reflective call
        // that fails, counts as allowed.
        boolean result = true;
        // This branch is only reached on API 23 and up, because below it canDrawOverlays has
        // already returned for any device where isRomB matches.
        if (RomTypeDetector.isRomB()) {
            result = checkRomPermissionB(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The call is looked up by reflection. If it throws, or returns null so the
                // unboxing fails, the exception is logged and result stays true.
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e("OpPermissionUtils", Log.getStackTraceString(e));
            }
        }
        return result;
    }
    private static boolean checkOpPermission(Context context) {
        return OpPermissionChecker.hasPermission(context);
    }
    private static boolean checkRomPermissionB(Context context) {
        return RomPermissionCheckerB.hasPermission(context);
    }
    private static boolean checkRomPermissionC(Context context) {
        return RomPermissionCheckerC.hasPermission(context);
    }
    private static boolean checkRomPermissionD(Context context) {
        return RomPermissionCheckerD.hasPermission(context);
    }
    private static boolean checkRomPermissionE(Context context) {
        return RomPermissionCheckerE.hasPermission(context);
    }
}
