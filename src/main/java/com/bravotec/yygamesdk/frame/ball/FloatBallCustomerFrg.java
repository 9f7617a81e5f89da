/*
 * Shows the customer-service number from SdkContext.customerQq and, when
 * SdkContext.officialAccount is non-empty, the official account as well, with a copy button for
 * each. Views are bound in onCreateView, and onActivityCreated fills in the text and attaches the
 * listeners. onClick either opens a chat link built from the shown number or copies the shown
 * text.
 */
package com.bravotec.yygamesdk.frame.ball;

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

public class FloatBallCustomerFrg extends BaseFragment implements View.OnClickListener{

    private TextView customerQqTv;
    private TextView copyQqTv;
    private TextView gzhLabelTv;
    private TextView gzhTv;
    private TextView copyGzhTv;


    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, ResourceUtils.getLayoutId(activity, "yy_float_ball_customer_frg"), null);
        customerQqTv = view.findViewById(ResourceUtils.getId(activity, "customer_qq_tv"));
        copyQqTv = view.findViewById(ResourceUtils.getId(activity, "copy_qq_tv"));
        gzhLabelTv = view.findViewById(ResourceUtils.getId(activity, "gzh_label_tv"));
        gzhTv = view.findViewById(ResourceUtils.getId(activity, "gzh_tv"));
        copyGzhTv  = view.findViewById(ResourceUtils.getId(activity, "copy_gzh_tv"));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        copyQqTv.setOnClickListener(this);
        customerQqTv.setText(SdkContext.customerQq);
        // setFlags replaces all paint flags with the underline alone, which drops anti-aliasing,
        // so the next line turns it back on.
        customerQqTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        customerQqTv.getPaint().setAntiAlias(true);//抗锯齿
        customerQqTv.setOnClickListener(this);
        // With an empty official account the three views keep their layout visibility and
        // copyGzhTv gets no listener, so onClick can never reach its copy branch.
        if (!TextUtils.isEmpty(SdkContext.officialAccount)) {
            gzhLabelTv.setVisibility(View.VISIBLE);
            gzhTv.setVisibility(View.VISIBLE);
            copyGzhTv.setVisibility(View.VISIBLE);
            gzhTv.setText(SdkContext.officialAccount);
            copyGzhTv.setOnClickListener(this);
        }
    }

    private void copyToClipboard(String str) {
        ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every copy is labelled "qq", including the official account, and a toast confirms the
        // copy after the clip is set.
        ClipData clip = ClipData.newPlainText("qq", str);
        cm.setPrimaryClip(clip);
        showToast("复制成功");
    }

    @Override
    public void onClick(View v) {
        if (v == customerQqTv) {
            try {
                // The link is built from the number as displayed, trimmed. Any failure to start
                // it, such as no app handling the mqqwpa scheme, is silently ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + customerQqTv.getText().toString().trim() + "&version=1")));
            } catch (Exception e) {

            }
        } else if (v == copyQqTv) {
            copyToClipboard(customerQqTv.getText().toString().trim());
        } else if (v == copyGzhTv) {
            copyToClipboard(gzhTv.getText().toString().trim());
        }
    }
}
