/*
 * Callbacks through which the payment presenter reports messages, balance data, the Alipay
 * order-init result and the final outcome to its screen.
 */
package com.bravotec.yygamesdk.frame.pay;

import com.bravotec.yygamesdk.bean.result.ResultAlipayInitBody;
import com.bravotec.yygamesdk.bean.result.ResultGetPlatformBalanceBody;

public interface PayView {
    void showMessage(String message);

    void onBalanceLoaded(ResultGetPlatformBalanceBody body);

    void onAlipayInitLoaded(ResultAlipayInitBody body);

    void onPayFailed();

    void onPaySucceeded();
}
