/*
 * Inflates a layout chosen by name and binds the title, message and confirm views by id name.
 * onClickReport wires a button so that a click first dismisses the dialog, then passes that
 * button's index to the listener. The protected constructor lets a subclass swap the layout and
 * wire more buttons. The listener is read at click time, so it may be set after construction.
 */
package com.bravotec.yygamesdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.ResourceUtils;

/**
 * Message dialog with a confirm button; clicking it dismisses the dialog and reports index 1.
 */
public class ConfirmOneBtnDialog extends BaseDialog {

    private TextView titleTv;
    private TextView msgTv;
    protected TextView confirmTv;
    protected DialogOnBtnClickListener listener;

    public ConfirmOneBtnDialog(Context ctx) {
        this(ctx, "yy_dialog_confirm_one_btn_view");
    }

    /**
     * The layout must contain views named title_tv, msg_tv and confirm_tv. A missing one leaves
     * its field null, and later calls on that field throw.
     */
    protected ConfirmOneBtnDialog(Context ctx, String layout) {
        super(ctx);
        setContentView(ResourceUtils.getLayoutId(ctx, layout));
        titleTv = findViewById(ResourceUtils.getViewId(ctx, "title_tv"));
        msgTv = findViewById(ResourceUtils.getViewId(ctx, "msg_tv"));
        confirmTv = findViewById(ResourceUtils.getViewId(ctx, "confirm_tv"));
        onClickReport(confirmTv, 1);
    }

    /**
     * A click on the view dismisses the dialog and reports the index to the listener.
     */
    protected void onClickReport(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBtnClick(index);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMsg(String msg) {
        msgTv.setText(msg);
    }

    public void setBtnText(String btnText) {
        confirmTv.setText(btnText);
    }

    public void setOnBtnClickListener(DialogOnBtnClickListener listener) {
        this.listener = listener;
    }
}
