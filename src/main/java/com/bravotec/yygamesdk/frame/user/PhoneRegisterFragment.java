/*
 * Registers the phone number passed under the "phone" argument, using only an SMS code. Clicks go
 * to a RegisterPresenter created in onActivityCreated, and it answers through the RegisterView
 * methods implemented here. Requesting a code starts the same 60-second resend countdown as
 * PhoneLoginFragment once the presenter reports the code was sent. A successful registration
 * arrives through onLoginSuccess, which passes the result to GameController.loginCallback and
 * finishes the host activity.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.frame.user.login.RegisterPresenter;
import com.bravotec.yygamesdk.frame.user.login.RegisterView;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

public class PhoneRegisterFragment extends BaseFragment implements View.OnClickListener, RegisterView {

    private CommonTitleBar titleBar;
    private TextView phoneTv;
    private EditText codeEt;
    private TextView getCodeTv;
    private TextView loginBtn;
    /**
     * Read from the arguments in onCreate and never edited here; it is null if the fragment was
     * shown without arguments.
     */
    private String phone;

    private RegisterPresenter registerPresenter;

    /**
     * Ticks each second for 60 seconds, disabling the resend button and showing the whole seconds
     * left (30900 ms shows 30); onFinish enables it again with a resend label.
     */
    private CountDownTimer codeCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(Color.parseColor("#BDC3CF"));
            getCodeTv.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(Color.parseColor("#00C85E"));
            getCodeTv.setText("重新获取");
        }
    };
    // ==========================================   launcher
    public static PhoneRegisterFragment newInstance() {
        return new PhoneRegisterFragment();
    }

    @Override
    public void onCodeSent() {
        hideLoading();
        // The countdown starts only after the presenter confirms the code was sent, so a failed
        // request can be retried at once.
        codeCountDown.start();
    }

    @Override
    public void onCodeFailed() {
        hideLoading();
    }

    @Override
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(phone)) {
            phoneTv.setText("即将登录的手机号: " + phone);
        }
        getCodeTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BACK:
                        goBack();
                        break;
                }
            }
        });
        // The presenter is created after the listeners, which is safe because no click can be
        // handled before this method returns.
        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeTv) {
            showLoading("获取中...");
            // The number is not checked again here; this fragment trusts the phone argument it was
            // given.
            registerPresenter.getCode(phone);
        } else if (v == loginBtn) {
            // Only emptiness is checked after trimming; the code's format and length are left to
            // the presenter and server.
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            showLoading("登录中...");
            // The outcome arrives through onLoginSuccess or onLoginFailed, both of which hide the
            // loading indicator.
            registerPresenter.register(phone, code);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtils.getLayoutId(activity,"yy_phone_register_frg"), container, false);
        titleBar = v.findViewById(ResourceUtils.getViewId(activity,"title_bar"));
        phoneTv = v.findViewById(ResourceUtils.getViewId(activity,"phone_tv"));
        codeEt = v.findViewById(ResourceUtils.getViewId(activity,"code_et"));
        getCodeTv = v.findViewById(ResourceUtils.getViewId(activity,"get_code_tv"));
        loginBtn = v.findViewById(ResourceUtils.getViewId(activity,"login_btn"));
        return v;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps ticks from updating getCodeTv after the fragment is
        // destroyed.
        codeCountDown.cancel();
        super.onDestroy();
    }

    @Override
    public void showError(String errInfo) {
        showToast(errInfo);
    }

    @Override
    public void onLoginSuccess(ResultLoginBody result) {
        hideLoading();
        // The static callback may be null; the host activity finishes either way.
        if (GameController.loginCallback != null) {
            GameController.loginCallback.onSuccess(result);
        }
        activity.finish();
    }

    @Override
    public void onLoginFailed() {
        hideLoading();
    }

    @Override
    public Context getCxt() {
        return null;
    }
}
