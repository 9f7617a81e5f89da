/*
 * Reuses ConfirmOneBtnDialog with a two-button layout. The super constructor wires the confirm
 * view to index 1, then this constructor wires cancel_tv to index 0, so both buttons dismiss the
 * dialog and report through the same listener.
 */
package com.bravotec.yygamesdk.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Message dialog with cancel and confirm buttons; either dismisses the dialog and reports its
 * index: 0 for cancel, 1 for confirm.
 */
public class ConfirmTwoBtnDialog extends ConfirmOneBtnDialog {

    private TextView cancelTv;

    public ConfirmTwoBtnDialog(Context ctx) {
        super(ctx, "yy_dialog_confirm_two_btn_view");
        cancelTv = findViewById(ResourceUtils.getViewId(ctx, "cancel_tv"));
        onClickReport(cancelTv, 0);
    }

    public void setCancelText(String cancelText) {
        cancelTv.setText(cancelText);
    }

    public void setConfirmText(String confirmText) {
        confirmTv.setText(confirmText);
    }
}
