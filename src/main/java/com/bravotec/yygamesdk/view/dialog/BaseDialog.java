/*
 * Gives every SDK dialog a default theme found by name. When that style is missing, getStyleId
 * returns 0 and Dialog falls back to the context's default dialog theme.
 */
package com.bravotec.yygamesdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Base of the SDK dialogs; without an explicit theme it uses the style "libdroid_dialog_theme".
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, ResourceUtils.getStyleId(context, "libdroid_dialog_theme"));
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
