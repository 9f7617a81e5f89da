package com.bravotec.yygamesdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Message dialog with cancel and confirm buttons. Either button dismisses the dialog and reports
 * its index: 0 for cancel, 1 for confirm. Texts set before show() are applied when the dialog is
 * created.
 */
public class ConfirmTwoBtnDialog extends BaseDialog {

    private Context context;
    private String title;
    private String msg;
    private String cancelText;
    private String confirmText;
    private DialogOnBtnClickListener listener;

    private TextView titleTv;
    private TextView msgTv;
    private TextView cancelTv;
    private TextView confirmTv;

    public ConfirmTwoBtnDialog(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "yy_dialog_confirm_two_btn_view"));
        titleTv = findViewById(ResourceUtils.getViewId(context, "title_tv"));
        msgTv = findViewById(ResourceUtils.getViewId(context, "msg_tv"));
        cancelTv = findViewById(ResourceUtils.getViewId(context, "cancel_tv"));
        confirmTv = findViewById(ResourceUtils.getViewId(context, "confirm_tv"));

        applyText(titleTv, title);
        applyText(msgTv, msg);
        applyText(cancelTv, cancelText);
        applyText(confirmTv, confirmText);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBtnClick(0);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBtnClick(1);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        applyText(titleTv, title);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        applyText(msgTv, msg);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        applyText(cancelTv, cancelText);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        applyText(confirmTv, confirmText);
    }

    public void setOnBtnClickListener(DialogOnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Skips views not created yet and texts never set, so the layout's own text stays.
     */
    private static void applyText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
