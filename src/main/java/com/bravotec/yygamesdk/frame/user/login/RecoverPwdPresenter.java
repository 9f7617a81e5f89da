/*
 * Drives password recovery in two steps: sendCode requests an SMS code of type "recover", and
 * resetPassword sends the phone, that code and the new password.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

/**
 * Recovers a password: an SMS code to the phone, then the new password with that code.
 */
public class RecoverPwdPresenter {

    private RecoverPwdView view;

    public RecoverPwdPresenter(RecoverPwdView view) {
        this.view = view;
    }

    public void sendCode(String phone) {
        ApiClient.getInstance().sendSmsCode(phone, "recover", new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                // Success tells the page first and then starts the countdown.
                view.onSendCodeSuccess();
                view.startCountDown();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // Failures use the shared LoginPresenter.errorMessage texts.
                view.showMessage(LoginPresenter.errorMessage(code));
                view.onSendCodeFailure();
            }
        });
    }

    /**
     * pwd is already encrypted. A refused reset only takes the loading state away, as a refused
     * code does.
     */
    public void resetPassword(String phone, String code, String pwd) {
        ApiClient.getInstance().resetPassword(phone, code, pwd, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                // The success message is shown before onResetSuccess, so the page may close after
                // it.
                view.showMessage("密码修改成功");
                view.onResetSuccess();
            }

            @Override
            public void onFail(String errCode, String message, boolean isNetworkError) {
                view.showMessage(LoginPresenter.errorMessage(errCode));
                view.onSendCodeFailure();
            }
        });
    }
}
