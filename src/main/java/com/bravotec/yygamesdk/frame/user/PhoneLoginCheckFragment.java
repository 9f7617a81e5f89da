/*
 * First step of phone sign-in. checkPhone checks the typed number locally, then asks the server
 * through ApiClient.checkUserPhone whether it is registered. The success callback opens
 * PhoneLoginFragment or PhoneRegisterFragment in the "content_frg" container. Either way the
 * number travels under the "phone" argument key, which both of those fragments read in onCreate.
 * An incoming "phone" argument is read in onCreate and fills the input box in onActivityCreated.
 */
package com.bravotec.yygamesdk.frame.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultCheckUserPhoneBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

/**
 * 手机号登录注册界面
 */
public class PhoneLoginCheckFragment extends BaseFragment implements View.OnClickListener {

    private CommonTitleBar titleBar;

    private EditText phoneEt;
    private TextView nextBtn;
    /**
     * Holds the "phone" argument at first, then the trimmed input from each checkPhone call; the
     * API callbacks read it when they navigate.
     */
    private String phone;

    // ==========================================  launcher
    public static PhoneLoginCheckFragment newInstance() {
        return new PhoneLoginCheckFragment();
    }

    /**
     * openLoginPage and openRegisterPage differ only in the fragment they create; each wraps the
     * number in a new Bundle under "phone" before showing it.
     */
    public void openLoginPage(String phone) {
        Fragment next = PhoneLoginFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        next.setArguments(args);
        FragmentNavigator.showFragment(getFragmentManager(), next, ResourceUtils.getViewId(activity, "content_frg"));
    }

    public void openRegisterPage(String phone) {
        Fragment next = PhoneRegisterFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        next.setArguments(args);
        FragmentNavigator.showFragment(getFragmentManager(), next, ResourceUtils.getViewId(activity, "content_frg"));
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The input box is filled only for a non-empty argument, so it keeps the layout's default
        // otherwise.
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }
        nextBtn.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Only the title bar back is handled, and it goes back. Every other action is
                    // ignored.
                    case CommonTitleBar.ACTION_LEFT_BACK:
                        goBack();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == nextBtn) {
            checkPhone();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets no arguments, so getArguments can be null and phone then stays null.
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_phone_login_check_frg"), container, false);
        titleBar = v.findViewById(ResourceUtils.getViewId(activity, "title_bar"));
        phoneEt = v.findViewById(ResourceUtils.getViewId(activity, "phone_et"));
        nextBtn = v.findViewById(ResourceUtils.getViewId(activity, "next_btn"));
        return v;
    }

    public void checkPhone() {
        // phone is overwritten before the checks, so even rejected input replaces the stored
        // value.
        phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        // The format rule lives in InputUtils.isPhoneNumber; the server is called only once the
        // number is non-empty and passes that check.
        if (!InputUtils.isPhoneNumber(phone)) {
            showToast("请输入正确手机号码");
            return;
        }

        showLoading("加载中...");
        ApiClient.getInstance().checkUserPhone(phone, new ApiCallback() {
            @Override
            public void onFail(String errCode, String errMsg, boolean isNetworkError) {
                // Only error code "30010" gets its own toast; every other code, network errors
                // included, gets the generic retry toast.
                if ("30010".equals(errCode)) {
                    showToast("请求参数错误");
                } else {
                    showToast("加载失败，请重试");
                }
                hideLoading();
            }

            @Override
            public void onSuccess(ResultContent result) {
                // The body is cast on the assumption that ApiClient returns a
                // ResultCheckUserPhoneBody for this request. Status is compared with the string
                // "true", so any other value, null included, leads to the register page.
                ResultCheckUserPhoneBody body = (ResultCheckUserPhoneBody) result.getBody();
                if ("true".equals(body.getStatus())) {
                    // 已经注册 跳转登录界面
                    openLoginPage(phone);
                } else {
                    // 未注册 跳转注册界面
                    openRegisterPage(phone);
                }
                // hideLoading runs after navigation has been requested, whichever branch was
                // taken.
                hideLoading();
            }
        });
    }
}
