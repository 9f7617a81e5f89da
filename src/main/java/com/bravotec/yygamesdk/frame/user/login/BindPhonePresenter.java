/*
 * Drives the bind-phone page: it requests an SMS code for the phone, then binds the phone with
 * that code, and records the new phone on the current SdkContext user.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

/**
 * Binds a phone to the logged-in user with an SMS code.
 */
public class BindPhonePresenter {

    private BindPhoneView view;

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
    }

    /**
     * Uses the SMS request that takes no code type, unlike the typed requests in LoginPresenter.
     */
    public void sendCode(String phone) {
        ApiClient.getInstance().sendSmsCode(phone, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                // String.valueOf shows whatever the server body holds, and a null body shows as
                // "null".
                view.showMessage(String.valueOf(content.getBody()));
                view.onCodeSent();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // Code 30020 gets the phone-taken message; every other failure gets one general
                // message.
                view.showMessage("30020".equals(code) ? "该手机号码已被占用 请输入其它手机号码" : "验证码发送失败 请重新获取");
                // Only the failure path calls hideLoading; success ends with onCodeSent.
                view.hideLoading();
            }
        });
    }

    /**
     * The server binds the phone to the user its token belongs to; account names the page's user.
     */
    public void bindPhone(String account, final String phone, String code) {
        ApiClient.getInstance().bindPhone(phone, code, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                // The bound phone is written on the in-memory user, so later pages see it without
                // a new login.
                SdkContext.getUser().setPhone(phone);
                view.showMessage("恭喜您,手机绑定成功");
                view.onBindSucceeded();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // Code 30021 is handled here, and any other code goes to errorMessage, which maps
                // 30017 and 30018 among others.
                if ("30021".equals(code)) {
                    view.showMessage("验证码过期或不存在 请重新获取");
                } else {
                    view.showMessage(LoginPresenter.errorMessage(code));
                }
                // Both failure messages end in onVerifyFailed.
                view.onVerifyFailed();
            }
        });
    }
}
