/*
 * Callback surface a login presenter drives: result delivery, toasts, loading dismissal, and the
 * Context used for database access.
 */
package com.bravotec.yygamesdk.frame.user.login;

import android.content.Context;

import com.bravotec.yygamesdk.bean.result.ResultLoginBody;

public interface LoginView2 {

    void onLoginSuccess(ResultLoginBody resultLoginBody);

    void showToast(String msg);

    void hideLoading();

    Context getCxt();
}
