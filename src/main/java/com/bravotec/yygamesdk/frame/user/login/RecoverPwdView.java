/*
 * Lets RecoverPwdPresenter drive the password recovery page.
 */
package com.bravotec.yygamesdk.frame.user.login;

/**
 * The password recovery page as RecoverPwdPresenter drives it.
 */
public interface RecoverPwdView {

    void onSendCodeSuccess();

    void onSendCodeFailure();

    void startCountDown();

    void onResetSuccess();

    void showMessage(String message);
}
