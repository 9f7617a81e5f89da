/*
 * Scans the UTF-8 assets file one line at a time and stops at the first matching key.
 * try-with-resources closes the reader on every path, including the early return.
 */
package com.valbetro.sdk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel's parameters from a key=value file in the assets.
 */
public class RealAssertUtils {

    /**
     * @return the value of key in the assets file, or "" when the file or the key is missing
     */
    public static String getParamCnfValuebyKey(Context context, String fileName, String key) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                // split > 0 skips lines with no '=' or a leading one. The line "appid = 12=3"
                // gives key "appid" and value "12=3".
                if (split > 0 && line.substring(0, split).trim().equals(key)) {
                    return line.substring(split + 1).trim();
                }
            }
        } catch (IOException e) {
            // A missing file also ends up here, as an IOException, so the caller gets "".
            e.printStackTrace();
        }
        return "";
    }
}
