/*
 * Callbacks the phone-binding presenter uses to report messages and outcomes.
 */
package com.bravotec.yygamesdk.frame.ball;

public interface FloatBallPhoneBindView {

    void showMessage(String message);

    void onCodeSent();

    void onCodeFailed();

    void onBindSuccess();

    void onBindFailed();

}
