/*
 * Binds a phone number to the account named in the "account" argument through a two-step SMS flow.
 * Tapping get-code validates the number and asks BindPhonePresenter to send a code, and onCodeSent
 * starts a 60-second countdown that locks the get-code button. Tapping confirm validates the
 * number again, requires a code and calls bindPhone; onBindSucceeded closes the activity. When the
 * "NEED_SHOW_REMIND" argument is true, a reminder checkbox is shown, and closing with the right
 * button while it is checked stores the current time in SpUtils.
 */
package com.bravotec.yygamesdk.frame.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.frame.user.login.BindPhonePresenter;
import com.bravotec.yygamesdk.frame.user.login.BindPhoneView;
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.util.SpUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 类描述：绑定手机号
 */

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener, BindPhoneView {

    private CommonTitleBar titleBar;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView getCodeTv;
    private TextView confirmTv;
    private LinearLayout remindLayout;
    private CheckBox remindCb;

    private BindPhonePresenter presenter;
    /**
     * Null when there are no arguments; it is passed as-is to bindPhone.
     */
    private String account;
    /**
     * When false, the reminder row keeps the visibility set in the layout.
     */
    private boolean needRemind = false;

    /**
     * Runs 60000 ms with a tick every 1000 ms. It is created with the fragment, started only by
     * onCodeSent and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(Color.parseColor("#BDC3CF"));
            // Integer division of the remaining time; 42700 ms left shows as 42.
            getCodeTv.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // Unlocks the button and restores the green color so a new code can be requested.
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(Color.parseColor("#00C85E"));
            getCodeTv.setText("重新获取");
        }
    };


    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // On the right button, if the remind box is checked, the current time is saved under
                // BIND_PHONE_REMIND before closing.
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    //标记时间
                    if (remindCb.isChecked()) {
                        SpUtils.putLong(activity, "BIND_PHONE_REMIND", System.currentTimeMillis());
                    }

                    activity.finish();
                }
            }
        });

        // The row is only ever made visible here, never hidden.
        if (needRemind) {
            remindLayout.setVisibility(View.VISIBLE);
        }

        getCodeTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);


        presenter = new BindPhonePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeTv) {
            String mobile = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号码不能为空");
                return;
            }

            if (!InputUtils.isPhoneNumber(mobile)) {
                showToast("请输入正确手机号码");
                return;
            }

            showLoading("获取中...");
            presenter.sendCode(mobile);

        } else if (v == confirmTv) {
            // The number is checked again because the field may have changed after the code was
            // sent.
            String mobile = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号码不能为空");
                return;
            }

            if (!InputUtils.isPhoneNumber(mobile)) {
                showToast("请输入正确手机号码");
                return;
            }


            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }

            showLoading("绑定中...");
            // The code and number are sent together with the account taken from the arguments.
            presenter.bindPhone(account, mobile, code);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            account = args.getString("account");
            needRemind = args.getBoolean("NEED_SHOW_REMIND", false);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_bind_phone_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        phoneEt = view.findViewById(ResourceUtils.getId(activity, "phone_et"));
        codeEt = view.findViewById(ResourceUtils.getId(activity, "code_et"));
        getCodeTv = view.findViewById(ResourceUtils.getId(activity, "get_code_tv"));
        confirmTv = view.findViewById(ResourceUtils.getId(activity, "confirm_tv"));
        remindLayout = view.findViewById(ResourceUtils.getId(activity, "remind_layout"));
        remindCb = view.findViewById(ResourceUtils.getId(activity, "remind_cb"));
        return view;
    }

    @Override
    protected boolean shouldAddToBackStack() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from updating getCodeTv after the fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        // The countdown starts only after the presenter confirms the code was sent; a failed send
        // leaves the button enabled.
        countDownTimer.start();
    }

    @Override
    public void onVerifyFailed() {
        // Only closes the loading dialog; any message arrives through showMessage.
        dismissLoading();
    }

    @Override
    public void onBindSucceeded() {
        dismissLoading();

        activity.finish();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
