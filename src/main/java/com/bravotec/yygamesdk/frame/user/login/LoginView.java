/*
 * Lets LoginPresenter, and RegisterPresenter through RegisterView, drive a phone page: a code
 * request ends in onCodeSent or onCodeFailed, and a login ends in onLoginSuccess or onLoginFailed.
 */
package com.bravotec.yygamesdk.frame.user.login;

import android.content.Context;

import com.bravotec.yygamesdk.bean.result.ResultLoginBody;

/**
 * The phone login page (SMS code or password) as LoginPresenter drives it.
 */
public interface LoginView {

    Context getCxt();

    void onCodeSent();

    void onCodeFailed();

    /**
     * Called before onCodeFailed or onLoginFailed, with the text from LoginPresenter.errorMessage.
     */
    void showError(String errInfo);

    void onLoginSuccess(ResultLoginBody result);

    void onLoginFailed();
}
