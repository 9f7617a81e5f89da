/*
 * Writes a bitmap as a PNG under the app's external pictures directory, naming each file by the
 * current time in milliseconds.
 */
package com.bravotec.yygamesdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps into the app's own pictures folder.
 */
public class BitmapSaver {

    /**
     * Writes the bitmap as "yy_account_&lt;millis&gt;.png" in the app's external pictures folder.
     * Returns false when that folder is unavailable or writing fails.
     */
    public static boolean save(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Null when external storage is not available, and then nothing is written.
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            // If the directory cannot be made, opening the file throws FileNotFoundException,
            // which the catch below turns into false.
            dir.mkdirs();
        }
        File file = new File(dir, "yy_account_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect. compress returns false,
            // without throwing, when encoding fails.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            LogUtils.e("save bitmap failed: " + e.getMessage());
            return false;
        } finally {
            // Closes on both the written and the failed path; an error from close is swallowed so
            // it cannot change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
