/*
 * Lets LoginPresenter drive an account login page: it fills the saved-account list, and ends a
 * login attempt either with onLoginSucceeded or with showMessage followed by hideLoading.
 */
package com.bravotec.yygamesdk.frame.user.login;

import android.content.Context;

import com.bravotec.yygamesdk.bean.result.ResultLoginBody;

import java.util.List;

/**
 * The account/password login page as LoginPresenter drives it.
 */
public interface AccountLoginView {

    Context getCxt();

    void showMessage(String msg);

    /**
     * The saved accounts for the drop-down.
     */
    void setAccountList(List<String> list);

    /**
     * Called on success with no hideLoading, so the page clears its own loading state here.
     */
    void onLoginSucceeded(ResultLoginBody body);

    void hideLoading();
}
