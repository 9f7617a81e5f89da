/*
 * Callbacks that let a saved-account page show the result of a login with a stored account, and
 * send the user to phone binding or to account login.
 */
package com.bravotec.yygamesdk.frame.user.login;

import android.content.Context;

import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;

/**
 * The saved-account page as AccountLoginPresenter drives it.
 */
public interface SwitchAccountView {

    Context getCxt();

    /**
     * The page's own tag for its calls (Fragment.getTag is the fragment manager's tag).
     */
    String getLogTag();

    /**
     * Unlike the other views, messages arrive here as toasts.
     */
    void showToast(String message);

    void onTokenLoginSuccess(AccountInfo accountInfo);

    /**
     * The account must bind a phone first: phone login opens with it.
     */
    void showBindPhone(String phone);

    void onCheckTokenFail();

    void onLoginSuccess(ResultLoginBody body);

    /**
     * Wrong password: account login opens with the account filled in.
     */
    void fillAccount(String account);

    void hideLoading();
}
