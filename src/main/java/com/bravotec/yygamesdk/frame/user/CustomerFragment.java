/*
 * Shows the customer-service contacts. The QQ number from SdkContext.customerQq is shown
 * underlined; tapping it opens a chat through an mqqwpa URI, and a copy button puts it on the
 * clipboard. The official-account row and its copy button appear only when
 * SdkContext.officialAccount is non-empty. The page is not added to the back stack.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 类描述：联系客服
 */

public class CustomerFragment extends BaseFragment implements View.OnClickListener {

    private CommonTitleBar titleBar;
    private TextView qqTv;
    private TextView copyQqTv;
    private TextView gzhLabelTv;
    private TextView gzhTv;
    private TextView copyGzhTv;


    public CustomerFragment() {
    }

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        copyQqTv.setOnClickListener(this);
        qqTv.setText(SdkContext.customerQq);
        qqTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        qqTv.getPaint().setAntiAlias(true);//抗锯齿
        qqTv.setOnClickListener(this);

        // When the value is empty, the three views keep their layout visibility and copyGzhTv gets
        // no listener.
        if (!TextUtils.isEmpty(SdkContext.officialAccount)) {
            gzhLabelTv.setVisibility(View.VISIBLE);
            gzhTv.setVisibility(View.VISIBLE);
            copyGzhTv.setVisibility(View.VISIBLE);
            gzhTv.setText(SdkContext.officialAccount);
            copyGzhTv.setOnClickListener(this);
        }


        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v == qqTv) {
            // Any exception, such as no installed app handling the mqqwpa scheme, is caught and
            // ignored, so the tap does nothing.
            try {
                // The number is read back from the displayed text and trimmed.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqTv.getText().toString().trim() + "&version=1";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (v == copyQqTv) {
            copyToClipboard(qqTv.getText().toString().trim());

        } else if (v == copyGzhTv) {
            copyToClipboard(gzhTv.getText().toString().trim());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_customer_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        qqTv = view.findViewById(ResourceUtils.getId(activity, "customer_qq_tv"));
        copyQqTv = view.findViewById(ResourceUtils.getId(activity, "copy_qq_tv"));
        gzhLabelTv = view.findViewById(ResourceUtils.getId(activity, "gzh_label_tv"));
        gzhTv = view.findViewById(ResourceUtils.getId(activity, "gzh_tv"));
        copyGzhTv = view.findViewById(ResourceUtils.getId(activity, "copy_gzh_tv"));
        return view;
    }


    @Override
    protected boolean shouldAddToBackStack() {
        return false;
    }

    /**
     * 放到系统剪贴板
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both copy buttons use the same clip label, "qq".
        ClipData clip = ClipData.newPlainText("qq", text);
        clipboard.setPrimaryClip(clip);
        showToast("复制成功");

    }
}
