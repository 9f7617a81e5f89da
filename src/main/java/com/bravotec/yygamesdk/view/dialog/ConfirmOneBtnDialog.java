package com.bravotec.yygamesdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Message dialog with a single button. Clicking it dismisses the dialog and reports index 0.
 * Texts set before show() are applied when the dialog is created.
 */
public class ConfirmOneBtnDialog extends BaseDialog {

    private Context context;
    private String title;
    private String msg;
    private String btnText;
    private DialogOnBtnClickListener listener;

    private TextView titleTv;
    private TextView msgTv;
    private TextView confirmTv;

    public ConfirmOneBtnDialog(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "yy_dialog_confirm_one_btn_view"));
        titleTv = findViewById(ResourceUtils.getViewId(context, "title_tv"));
        msgTv = findViewById(ResourceUtils.getViewId(context, "msg_tv"));
        confirmTv = findViewById(ResourceUtils.getViewId(context, "confirm_tv"));

        applyText(titleTv, title);
        applyText(msgTv, msg);
        applyText(confirmTv, btnText);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBtnClick(0);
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

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        applyText(confirmTv, btnText);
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
