/*
 * Runs the payment requests for a PayView through ApiClient and turns each callback into view
 * calls. A coin payment ends either in onPaySucceeded or, after a message chosen from the error
 * code, in onPayFailed. The Alipay request only prepares the order: on success the server's body
 * goes to onAlipayInitLoaded, and the fragment completes the payment. Balance loading reports only
 * success and drops failures.
 */
package com.bravotec.yygamesdk.frame.pay;

import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.result.ResultAlipayInitBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

public class PayPresenter {
    private PayView view;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    public void payWithCoin(PaymentInfo paymentInfo) {
        ApiClient.getInstance().payWithPlatformCoin(paymentInfo, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                view.onPaySucceeded();
            }

            @Override
            public void onFail(String errorCode, String errorMsg, boolean isNetworkError) {
                // Codes 30064 and 30067 get their own messages and every other code gets a generic
                // one; the message is shown before onPayFailed.
                if ("30064".equals(errorCode)) {
                    view.showMessage("平台币余额不足,请充值或尝试其他支付方式");
                } else if ("30067".equals(errorCode)) {
                    view.showMessage("平台币支付失败,请重试");
                } else {
                    view.showMessage("支付错误,请重新发起");
                }
                view.onPayFailed();
            }
        });
    }

    public void loadPlatformBalance(String uid) {
        ApiClient.getInstance().getPlatformBalance(uid, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                // The body is cast to the balance type, so ApiClient must deliver that type for
                // this request, otherwise a ClassCastException is thrown.
                ResultGetPlatformBalanceBody body = (ResultGetPlatformBalanceBody) content.getBody();
                view.onBalanceLoaded(body);
            }

            @Override
            public void onFail(String errorCode, String errorMsg, boolean isNetworkError) {
            }
        });
    }

    public void payWithAlipay(PaymentInfo paymentInfo) {
        // Passes "22" as the first argument together with the order; the body cast below relies on
        // ApiClient returning the Alipay init type.
        ApiClient.getInstance().initPayOrder("22", paymentInfo, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                ResultAlipayInitBody body = (ResultAlipayInitBody) content.getBody();
                view.onAlipayInitLoaded(body);
            }

            @Override
            public void onFail(String errorCode, String errorMsg, boolean isNetworkError) {
                // Code 30036 gets a message that includes the code, and anything else gets the
                // generic message; both then call onPayFailed.
                if ("30036".equals(errorCode)) {
                    view.showMessage("支付失败30036");
                } else {
                    view.showMessage("支付错误,请重新发起");
                }
                view.onPayFailed();
            }
        });
    }
}
