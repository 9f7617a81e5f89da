/*
 * Stateless static helpers: masking phone and ID numbers for display, lenient number parsing with
 * a fallback the caller gives, opening a URL through an ACTION_VIEW intent, an emulator check on
 * Build properties, and a foreground check on the current process. No method keeps state between
 * calls; each result depends only on its arguments, Build fields or a system service.
 */
package com.bravotec.yygamesdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Mixed helpers: masking and parsing of numbers, opening urls, and device and process checks.
 */
public class NumberUtil {

    /**
     * "13812341234" becomes "138****1234". Shorter than 7 characters is returned as is.
     */
    public static String formatPhone(String phone) {
        // Exactly 7 characters is still masked: "1234567" becomes "123****4567", so the result can
        // be longer than the input.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first and last 4 characters and masks the rest with '*', so the length is kept.
     * Shorter than 8 characters is returned as is.
     */
    public static String maskIdNo(String idNo) {
        if (idNo == null || idNo.length() < 8) {
            return idNo;
        }
        // Example: an 18-character ID keeps 4 + 4 characters and gets 10 stars; an 8-character one
        // gets no stars and comes back unchanged.
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 4; i < idNo.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(idNo.substring(idNo.length() - 4));
        return sb.toString();
    }

    /**
     * Returns def for null or non-numeric text.
     */
    public static int parseInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            // Trimming lets " 42 " parse as 42; "4.2", "" and values beyond the int range throw
            // and yield def.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Returns def for null or non-numeric text.
     */
    public static float parseFloat(String text, float def) {
        if (text == null) {
            return def;
        }
        try {
            // Accepts any form Float.parseFloat knows, such as "1e3" (1000.0) or "NaN".
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Opens the url in a browser as a new task. Empty urls and devices with no browser are
     * ignored.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when context is not an Activity, such as the application context; otherwise
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("openUrl: no activity for " + url);
        }
    }

    /**
     * Guesses from the build properties whether the device is an emulator.
     */
    public static boolean isSimulator(Context context) {
        // Null Build fields become "", so the string checks below never throw.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || product.contains("sdk");
    }

    /**
     * Whether this app's process is currently in the foreground.
     */
    public static boolean isActivityVisible(Activity activity) {
        // The activity only supplies the system service. The check is on this whole process, not
        // on whether this particular activity is shown.
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid) {
                // The first entry with our pid decides. Lower importances, such as visible or
                // service, count as not in the foreground, and a process missing from the list
                // yields false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
