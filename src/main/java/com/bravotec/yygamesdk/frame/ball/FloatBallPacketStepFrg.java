/*
 * Shows the player's bound phone number or, when none was passed in, a form for binding one by SMS
 * code. The PHONE argument is read in onCreate, the view is built once in onCreateView, and
 * onActivityCreated wires the clicks and picks which layout to show. Clicks validate input and
 * hand the work to FloatBallPhoneBindPresenter. Its callbacks hide the loading indicator, start
 * the resend countdown or switch to the bound layout. The phone field is shared between the click
 * handler and onBindSuccess, which displays it.
 */
package com.bravotec.yygamesdk.frame.ball;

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
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

public class FloatBallPacketStepFrg extends BaseFragment implements View.OnClickListener, FloatBallPhoneBindView {

    private LinearLayout phoneBindedLayout, phoneBindingLayout;
    private TextView phoneBindedTv, getCodeTv, bindTv;
    private EditText phoneEt, codeEt;
    /**
     * Holds the number from the arguments, then the last number typed when requesting a code or
     * binding. onActivityCreated and onBindSuccess display it.
     */
    private String phone;

    /**
     * Counts down 60 seconds in 1-second ticks, keeping the get-code button disabled and showing
     * whole seconds left; 45000 ms remaining shows 45. onFinish re-enables it with a retry label.
     * It is started only by onCodeSent and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onFinish() {
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(Color.parseColor("#00C85E"));
            getCodeTv.setText("重新获取");
        }

        public void onTick(long millisUntilFinished) {
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(Color.parseColor("#BDC3CF"));
            getCodeTv.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    };

    /**
     * Created in onActivityCreated only on the unbound branch, where the binding form is shown.
     */
    private FloatBallPhoneBindPresenter phonePresenter;
    private CommonTitleBar titleBar;

    public static FloatBallPacketStepFrg newInstance() {
        return new FloatBallPacketStepFrg();
    }

    @Override
    protected boolean canGoBack() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the back action navigates back; every other title bar action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                }
            }
        });
        getCodeTv.setOnClickListener(this);
        bindTv.setOnClickListener(this);

        // An empty or absent PHONE argument means no number is bound, so the binding form is shown
        // and the presenter created. Otherwise the number is shown.
        if (TextUtils.isEmpty(phone)) {
            phonePresenter = new FloatBallPhoneBindPresenter(this);
            phoneBindedLayout.setVisibility(View.GONE);
            phoneBindingLayout.setVisibility(View.VISIBLE);
        } else {
            phoneBindedTv.setText(phone);
            phoneBindedLayout.setVisibility(View.VISIBLE);
            phoneBindingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeTv) {
            // The field is overwritten with the trimmed input before validation, so even a
            // rejected entry replaces the previous value.
            phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号码不能为空");
            } else if (!InputUtils.isPhoneNumber(phone)) {
                showToast("请输入正确手机号码");
            } else {
                // The loading indicator stays up until onCodeSent or onCodeFailed hides it.
                showLoading("获取中...");
                phonePresenter.sendCode(phone);
            }
        } else if (v == bindTv) {
            // Binding checks the phone first and then the code, toasting on the first failing
            // check and sending nothing.
            String phoneStr = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneStr)) {
                showToast("手机号码不能为空");
            } else if (!InputUtils.isPhoneNumber(phoneStr)) {
                showToast("请输入正确手机号码");
            } else {
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    showLoading("绑定中...");
                    // Stored before the request so that onBindSuccess can display it.
                    phone = phoneStr;
                    phonePresenter.bindPhone(phoneStr, code);
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onCodeSent() {
        hideLoading();
        // The countdown starts only after the server confirms the send, so a failed send leaves
        // the button enabled.
        countDownTimer.start();
    }

    @Override
    public void onCodeFailed() {
        hideLoading();
    }

    @Override
    public void onBindSuccess() {
        hideLoading();

        phoneBindedLayout.setVisibility(View.VISIBLE);
        phoneBindingLayout.setVisibility(View.GONE);
        // Shows the number read at bind time.
        phoneBindedTv.setText(phone);
    }

    @Override
    public void onBindFailed() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be absent, leaving phone null, which onActivityCreated treats like an
        // empty number.
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("PHONE");
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view and its looked-up children are kept across view recreations. On reuse
        // the old root is first detached from its former parent, since a view can be added to only
        // one parent.
        if (rootView == null) {
            rootView = View.inflate(activity, ResourceUtils.getLayoutId(activity, "yy_float_ball_packet_step_frg"), null);

            titleBar = rootView.findViewById(ResourceUtils.getId(activity, "title_bar"));
            phoneBindedLayout = rootView.findViewById(ResourceUtils.getId(activity, "phone_binded_layout"));
            phoneBindedTv = rootView.findViewById(ResourceUtils.getId(activity, "phone_binded_tv"));
            phoneBindingLayout = rootView.findViewById(ResourceUtils.getId(activity, "phone_binding_layout"));
            phoneEt = rootView.findViewById(ResourceUtils.getId(activity, "phone_et"));
            codeEt = rootView.findViewById(ResourceUtils.getId(activity, "code_et"));
            getCodeTv = rootView.findViewById(ResourceUtils.getId(activity, "get_code_tv"));
            bindTv = rootView.findViewById(ResourceUtils.getId(activity, "bind_tv"));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
