/*
 * Formats the current moment with a new SimpleDateFormat on each call, using the China locale and
 * the device's default time zone.
 */
package com.bravotec.yygamesdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class DateUtils {

    /**
     * The current time in the given SimpleDateFormat pattern, for example "yyyy-MM-dd".
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
