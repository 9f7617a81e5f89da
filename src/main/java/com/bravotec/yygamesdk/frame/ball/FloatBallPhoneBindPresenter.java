/*
 * Sends SMS verification codes and binds a phone number through ApiClient, turning each outcome
 * into a user message plus a state callback on FloatBallPhoneBindView. In both methods showMessage
 * is called before the state callback, so the message is raised before the view hides its loading
 * indicator or changes layout.
 */
package com.bravotec.yygamesdk.frame.ball;

import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

public class FloatBallPhoneBindPresenter {

    private FloatBallPhoneBindView view;

    public FloatBallPhoneBindPresenter(FloatBallPhoneBindView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        ApiClient.getInstance().sendSmsCode(phone, new ApiCallback() {
            @Override
            public void onFail(String code, String desc, boolean isNetworkError) {
                // Only server code 30020 gets a dedicated message. Any other code gets the generic
                // send-failure text, and so do network errors, since the flag is not consulted.
                if ("30020".equals(code)) {
                    view.showMessage("该手机号码已被占用 请输入其它手机号码");
                } else {
                    view.showMessage("验证码发送失败 请重新获取");
                }
                view.onCodeFailed();
            }

            @Override
            public void onSuccess(ResultContent rsc) {
                // On success the message shown is the server body's text.
                view.showMessage(rsc.getBody().toString());
                view.onCodeSent();
            }
        });
    }

    public void bindPhone(String phone, String code) {
        ApiClient.getInstance().bindPhone(phone, code, new ApiCallback() {
            @Override
            public void onFail(String errCode, String desc, boolean isNetworkError) {
                // Codes 30021 and 30020 each map to their own message, and anything else gets a
                // generic bind-failure text.
                if ("30021".equals(errCode)) {
                    view.showMessage("验证码过期或不存在 请重新获取");
                } else if ("30020".equals(errCode)) {
                    view.showMessage("该手机号码已被占用 请输入其它手机号码");
                } else {
                    view.showMessage("绑定手机号码失败 请检查网络");
                }
                view.onBindFailed();
            }

            @Override
            public void onSuccess(ResultContent rsc) {
                view.showMessage("恭喜您,手机绑定成功");
                view.onBindSuccess();
            }
        });
    }

}
