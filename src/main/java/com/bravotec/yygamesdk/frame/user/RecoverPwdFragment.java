/*
 * Runs a two-step password reset page. The first step collects a phone number and a verification
 * code, and the second collects and confirms a new password. The inPasswordStep flag, changed only
 * through setPasswordStep, decides which rows show, what the main button says and what the button
 * and back actions do. Code requests and the reset go through RecoverPwdPresenter, which answers
 * through the RecoverPwdView callbacks. Those callbacks hide the loading dialog, start the
 * 60-second resend lockout or close the page. Views are bound in onCreateView before
 * onActivityCreated wires listeners and applies the current step.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.frame.user.login.RecoverPwdPresenter;
import com.bravotec.yygamesdk.frame.user.login.RecoverPwdView;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 找回密码的fragment.
 */

public class RecoverPwdFragment extends BaseFragment implements View.OnClickListener, RecoverPwdView {

    private CommonTitleBar titleBar;
    private LinearLayout phoneLayout;
    private EditText phoneEt;
    private LinearLayout codeLayout;
    private EditText codeEt;
    private TextView getCodeTv;
    private LinearLayout pwdLayout;
    private EditText pwdEt;
    private LinearLayout pwdConfirmLayout;
    private EditText pwdConfirmEt;
    private TextView loginBtn;
    private TextView customerTv;
    /**
     * phone and code are captured in the first step and kept so the second step can send them with
     * the new password after their rows are hidden. phone may also arrive through the "phone"
     * argument.
     */
    private String phone;
    private String code;

    /**
     * False shows the phone and code rows and true shows the password rows. Only setPasswordStep
     * changes it, which keeps the views in step with the flag.
     */
    private boolean inPasswordStep = false;

    private RecoverPwdPresenter presenter;

    public static RecoverPwdFragment newInstance() {
        return new RecoverPwdFragment();
    }

    /**
     * Locks the get-code button for 60 seconds in one-second ticks. Each tick disables it and
     * shows the whole seconds left, so 42000 ms remaining shows 42s后重新获取. onFinish enables it
     * again with a different colour and label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setEnabled(false);//设置获取验证码按钮不可点击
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

    /**
     * Only hides the loading dialog. The lockout starts from startCountDown, not from here.
     */
    @Override
    public void onSendCodeSuccess() {
        dismissLoading();
    }

    @Override
    public void onSendCodeFailure() {
        dismissLoading();
    }

    @Override
    public void onResetSuccess() {
        dismissLoading();
        //修改成功
        this.goBack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so phoneEt exists and can show a phone passed in the arguments.
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //标题栏返回
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    // In the password step the title-bar back goes back to the phone/code step
                    // instead of closing the page.
                    if (inPasswordStep) {
                        setPasswordStep(false);
                    }
                    else {
                        goBack();
                    }
                }
            }
        });
        getCodeTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        customerTv.setOnClickListener(this);
        // Applies the flag's current value to the freshly built views. On a first show it is
        // false, which shows the phone and code step.
        setPasswordStep(inPasswordStep);
        presenter = new RecoverPwdPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // In the first step the main button only validates the input locally and moves on, and
        // nothing is sent. Phone and code reach the server together with the password in the
        // second step.
        if (view == loginBtn) {
            if (!inPasswordStep) {
                phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号码不能为空");
                    return;
                }
                if (!InputUtils.isPhoneNumber(phone)) {
                    toast("请输入正确手机号码");
                    return;
                }
                code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                setPasswordStep(true);
            }
            else {
                // Both entries are trimmed and must be non-empty, at least 6 characters long and
                // equal. For example, "abc12" fails the length check before the confirmation is
                // even read.
                String pwd = pwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    toast("请输入密码");
                    return;
                }
                if (pwd.length() < 6) {
                    toast("密码至少6位");
                    return;
                }
                String confirmPwd = pwdConfirmEt.getText().toString().trim();
                if (TextUtils.isEmpty(confirmPwd)) {
                    toast("请输入确认密码");
                    return;
                }
                if (confirmPwd.length() < 6) {
                    toast("密码至少6位");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    toast("密码和确认密码不一致");
                    return;
                }
                showLoading("加载中...");
                // The password goes through Encryptor.encrypt before it is sent. phone and code
                // come from the fields saved in the first step, not from the hidden inputs.
                presenter.resetPassword(phone, code, Encryptor.encrypt(pwd));
            }
        }
        else if (view == getCodeTv) {
            // Applies the same phone checks as the first step and overwrites the saved phone, so
            // whatever is in the box when the code is requested is used.
            phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toast("手机号码不能为空");
                return;
            }
            if (!InputUtils.isPhoneNumber(phone)) {
                toast("请输入正确手机号码");
                return;
            }
            showLoading("获取中...");
            //请求验证码
            presenter.sendCode(phone);
        }
        else if (view == customerTv) {
            //客服
            CustomerFragment fragment = CustomerFragment.newInstance();

            // Opens the customer page in the content_frg container.
            FragmentNavigator.navigate(getFragmentManager(), fragment,
                    ResourceUtils.getId(activity, "content_frg"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, phone stays null and the phone box is left empty in
        // onActivityCreated.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.phone = bundle.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The layout and every view id are resolved by name at runtime through ResourceUtils.
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_recover_pwd_frg"), container, false);
        //标题栏
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));

        //手机号
        phoneLayout = view.findViewById(ResourceUtils.getId(activity, "phone_layout"));
        phoneEt = view.findViewById(ResourceUtils.getId(activity, "phone_et"));

        //验证码
        codeLayout = view.findViewById(ResourceUtils.getId(activity, "code_layout"));
        codeEt = view.findViewById(ResourceUtils.getId(activity, "code_et"));
        getCodeTv = view.findViewById(ResourceUtils.getId(activity, "get_code_tv"));

        //密码
        pwdLayout = view.findViewById(ResourceUtils.getId(activity, "pwd_layout"));
        pwdEt = view.findViewById(ResourceUtils.getId(activity, "pwd_et"));
        pwdConfirmLayout = view.findViewById(ResourceUtils.getId(activity, "pwd_confirm_layout"));
        pwdConfirmEt = view.findViewById(ResourceUtils.getId(activity, "pwd_confirm_et"));

        loginBtn = view.findViewById(ResourceUtils.getId(activity, "login_btn"));
        customerTv = view.findViewById(ResourceUtils.getId(activity, "customer_tv"));

        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer touch the views once the page is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean handleBackPressed() {
        // In the password step, back returns to the phone and code step and reports the event as
        // handled. In the first step it returns false, which leaves back handling to the caller.
        boolean handle = false;
        if (inPasswordStep) {
            setPasswordStep(false);
            handle = true;
        }
        return handle;
    }

    /**
     * RecoverPwdView callback for a sent code. It hides the loading dialog and starts the
     * 60-second lockout.
     */
    @Override
    public void startCountDown() {
        dismissLoading();
        countDownTimer.start();
    }

    /**
     * Password mode hides the phone and code rows, shows both password rows and labels the button
     * 完成. The other mode reverses this and uses 下一步. Typed text is not cleared, so switching back
     * and forth keeps what was entered.
     */
    private void setPasswordStep(boolean inPasswordStep) {
        this.inPasswordStep = inPasswordStep;
        if (inPasswordStep) {
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);

            pwdLayout.setVisibility(View.VISIBLE);
            pwdConfirmLayout.setVisibility(View.VISIBLE);

            loginBtn.setText("完成");
        }
        else {
            phoneLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.VISIBLE);

            pwdLayout.setVisibility(View.GONE);
            pwdConfirmLayout.setVisibility(View.GONE);

            loginBtn.setText("下一步");
        }
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }
}
