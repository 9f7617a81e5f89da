/*
 * Drives phone registration with an SMS code. The new account is saved as a code login (empty
 * password, type "3"), so it appears in the saved list like any other.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

/**
 * Registers a phone with an SMS code; the new user is logged in and saved like a code login.
 */
public class RegisterPresenter {

    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    public void getCode(String phone) {
        // A RegisterView is a LoginView, so the shared sendCode reports straight to this page.
        LoginPresenter.sendCode(phone, "register", view);
    }

    public void register(String phone, String code) {
        ApiClient.getInstance().register(phone, code, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                ResultLoginBody body = (ResultLoginBody) content.getBody();
                // Registration keeps no password, which matches a code login.
                LoginPresenter.saveAccount(body, "", "3");
                view.onLoginSuccess(body);
            }

            @Override
            public void onFail(String errCode, String message, boolean isNetworkError) {
                view.showError(LoginPresenter.errorMessage(errCode));
                view.onLoginFailed();
            }
        });
    }
}
