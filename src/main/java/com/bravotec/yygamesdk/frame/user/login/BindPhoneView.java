/*
 * Lets BindPhonePresenter drive the bind-phone page.
 */
package com.bravotec.yygamesdk.frame.user.login;

/**
 * The bind-phone page as BindPhonePresenter drives it.
 */
public interface BindPhoneView {

    void showMessage(String msg);

    void onCodeSent();

    void onVerifyFailed();

    void onBindSucceeded();

    void hideLoading();
}
