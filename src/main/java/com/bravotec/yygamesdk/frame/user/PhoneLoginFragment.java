/*
 * Logs in the phone number passed under the "phone" argument, with either an SMS code or a
 * password; codeLoginMode picks which. Clicks go to a LoginPresenter created in onActivityCreated,
 * and the presenter answers through the LoginView methods implemented here. Each request shows a
 * loading indicator in onClick, and onCodeSent, onCodeFailed, onLoginSuccess or onLoginFailed
 * hides it. On success the result goes to GameController.loginCallback and the host activity
 * finishes. The forgot-password link opens RecoverPwdFragment with the same number.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.frame.user.login.LoginPresenter;
import com.bravotec.yygamesdk.frame.user.login.LoginView;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener, LoginView {
    private CommonTitleBar titleBar;

    private TextView codeLoginTv;
    private TextView pwdLoginTv;
    private ImageView statusSwitchIv;
    private TextView phoneTv;

    private LinearLayout codeLoginLayout;
    private LinearLayout pwdLoginLayout;

    private EditText codeEt;
    private TextView getCodeTv;

    private EditText pwdEt;
    private TextView loginBtn;
    private LinearLayout forgetPwdLayout;
    private TextView forgetPwdTv;

    /**
     * Set once in onCreate and never edited here; every code request, login and the
     * forgot-password page use this value.
     */
    private String phone;

    /**
     * Created in onActivityCreated, the same place the click listeners are attached, so no click
     * can reach it before it exists.
     */
    private LoginPresenter loginPresenter;

    /**
     * Starts false, so the page opens in password mode.
     */
    private boolean codeLoginMode = false;

    // =====================================   launcher
    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    /**
     * Makes the views match codeLoginMode: the active tab is colored green and the other dark, one
     * input panel is shown and the other hidden, the mode icon changes, and the forgot-password
     * link appears only in password mode. It must run after every change to codeLoginMode.
     */
    private void updateLoginMode() {
        if (codeLoginMode) {
            codeLoginTv.setTextColor(Color.parseColor("#00C85E"));
            pwdLoginTv.setTextColor(Color.parseColor("#181516"));
            codeLoginLayout.setVisibility(View.VISIBLE);
            pwdLoginLayout.setVisibility(View.GONE);
            statusSwitchIv.setImageResource(ResourceUtils.getDrawableId(activity, "yy_icon_phone_login_code"));
            forgetPwdLayout.setVisibility(View.GONE);
        } else {
            codeLoginTv.setTextColor(Color.parseColor("#181516"));
            pwdLoginTv.setTextColor(Color.parseColor("#00C85E"));
            codeLoginLayout.setVisibility(View.GONE);
            pwdLoginLayout.setVisibility(View.VISIBLE);
            statusSwitchIv.setImageResource(ResourceUtils.getDrawableId(activity, "yy_icon_phone_login_pwd"));
            forgetPwdLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 60-second countdown with a tick each second. onTick disables the resend button and shows the
     * whole seconds left (42500 ms left shows 42), and onFinish enables it again. The views are
     * touched only while the timer runs, which begins in onCodeSent after the view exists.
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

    @Override
    public void onCodeSent() {
        hideLoading();
        // The countdown starts only after the presenter confirms the code was sent, so a failed
        // request leaves the button enabled for an immediate retry.
        codeCountDown.start();
    }

    @Override
    public void onCodeFailed() {
        hideLoading();
    }

    @Override
    public Context getCxt() {
        return activity;
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(phone)) {
            // The number label is set only when a non-empty number came in.
            phoneTv.setText("即将登录的手机号: " + phone);
        }
        codeLoginTv.setOnClickListener(this);
        pwdLoginTv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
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
        // Called once here so the tabs and panels match the initial password mode before any tap.
        updateLoginMode();
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v == codeLoginTv) {
            // Both tab branches do nothing when their mode is already active, which avoids
            // redundant view updates.
            if (!codeLoginMode) {
                codeLoginMode = true;
                updateLoginMode();
            }
        } else if (v == pwdLoginTv) {
            if (codeLoginMode) {
                codeLoginMode = false;
                updateLoginMode();
            }
        } else if (v == getCodeTv) {
            showLoading("获取中...");
            // No countdown check is needed here: while the timer runs getCodeTv is disabled, and a
            // disabled view delivers no clicks.
            loginPresenter.getCode(phone);
        } else if (v == loginBtn) {
            if (codeLoginMode) {
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                showLoading("登录中...");
                // The code is sent as typed with the argument "3"; the password branch passes "2"
                // instead.
                loginPresenter.login(phone, code, "3");
            } else {
                String pwd = pwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // The 6-character minimum applies to the trimmed password, the same rule
                // ModPwdFragment uses.
                if (pwd.length() < 6) {
                    showToast("密码至少6位");
                    return;
                }
                showLoading("登录中...");
                // Only the Encryptor.encrypt result reaches the presenter, never the typed
                // password itself.
                loginPresenter.login(phone, Encryptor.encrypt(pwd), "2");
            }
        } else if (v == forgetPwdTv) {
            // 忘记密码 重置密码
            Fragment next = RecoverPwdFragment.newInstance();
            // The number is passed on under the same "phone" key this fragment reads in onCreate.
            Bundle args = new Bundle();
            args.putString("phone", phone);
            next.setArguments(args);
            FragmentNavigator.showFragment(getFragmentManager(), next, ResourceUtils.getViewId(activity, "content_frg"));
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
        View v = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_phone_login_frg"), container, false);
        titleBar = v.findViewById(ResourceUtils.getViewId(activity, "title_bar"));
        codeLoginTv = v.findViewById(ResourceUtils.getViewId(activity, "code_login_tv"));
        pwdLoginTv = v.findViewById(ResourceUtils.getViewId(activity, "pwd_login_tv"));
        statusSwitchIv = v.findViewById(ResourceUtils.getViewId(activity, "status_switch_iv"));
        phoneTv = v.findViewById(ResourceUtils.getViewId(activity, "phone_tv"));
        codeLoginLayout = v.findViewById(ResourceUtils.getViewId(activity, "code_login_layout"));
        pwdLoginLayout = v.findViewById(ResourceUtils.getViewId(activity, "pwd_login_layout"));
        codeEt = v.findViewById(ResourceUtils.getViewId(activity, "code_et"));
        getCodeTv = v.findViewById(ResourceUtils.getViewId(activity, "get_code_tv"));
        pwdEt = v.findViewById(ResourceUtils.getViewId(activity, "pwd_et"));
        loginBtn = v.findViewById(ResourceUtils.getViewId(activity, "login_btn"));
        forgetPwdLayout = v.findViewById(ResourceUtils.getViewId(activity, "forget_pwd_layout"));
        forgetPwdTv = v.findViewById(ResourceUtils.getViewId(activity, "forget_pwd_tv"));
        return v;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so no later tick or finish touches getCodeTv after the fragment
        // is destroyed.
        codeCountDown.cancel();
        super.onDestroy();
    }

    @Override
    public void showError(String errInfo) {
        // Only shows a toast and leaves the loading indicator alone; the code-sent, code-failed
        // and login callbacks are what hide it.
        showToast(errInfo);
    }

    @Override
    public void onLoginSuccess(ResultLoginBody result) {
        hideLoading();
        // loginCallback is static and may be null; the activity finishes whether or not anyone was
        // notified.
        if (GameController.loginCallback != null) {
            GameController.loginCallback.onSuccess(result);
        }
        activity.finish();
    }

    @Override
    public void onLoginFailed() {
        hideLoading();
    }


}
