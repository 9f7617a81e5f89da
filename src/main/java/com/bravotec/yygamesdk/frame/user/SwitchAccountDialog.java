/*
 * Shows a fixed-size dialog from the yy_login_dialog_view layout. A click on switch_account_tv
 * first notifies an optional OnSwitchAccountListener and then dismisses the dialog. The two
 * shorter constructors fall through to the three-argument one with the libdroid_dialog_theme
 * style. The context is kept for the resource and size lookups in onCreate.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.dialog.BaseDialog;

public class SwitchAccountDialog extends BaseDialog {

    private OnSwitchAccountListener listener;

    public interface OnSwitchAccountListener {
        void onSwitchAccountClicked();
    }

    private Context context;

    public SwitchAccountDialog(Context context) {
        this(context, "");
    }

    public SwitchAccountDialog(Context context, String message) {
        this(context, "", ResourceUtils.getStyleId(context, "libdroid_dialog_theme"));
    }

    public SwitchAccountDialog(Context context, String message, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "yy_login_dialog_view"));
        // Back and outside touches do not close it, so the user closes it through the switch
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the window to 300 by 300 dp, converted to pixels for the device density.
        params.width = DimenUtils.dp2px(context, 300f);
        params.height = DimenUtils.dp2px(context, 300f);
        window.setAttributes(params);

        TextView switchAccountTv = findViewById(ResourceUtils.getId(context, "switch_account_tv"));
        switchAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. With none set, the click still dismisses the dialog.
                if (listener != null) {
                    listener.onSwitchAccountClicked();
                }
                dismiss();
            }
        });
    }

    public void setOnSwitchAccountListener(OnSwitchAccountListener listener) {
        this.listener = listener;
    }
}
