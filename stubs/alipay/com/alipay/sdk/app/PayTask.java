// Stand-in for the Alipay SDK's PayTask that never moves money and answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payV2 call at once with the current result status, "6001" (user cancelled,
 * unpaid) unless a test set another one.
 */
public class PayTask {

    private static final String UNPAID = "6001";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Sets the status the next payV2 calls answer, e.g. "9000" for paid. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Goes back to answering "6001". */
    public static void reset() {
        resultStatus = UNPAID;
    }

    /** Returns resultStatus, result ("") and memo; nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here, while the real payV2 runs the Alipay pay
        // flow and blocks until it ends.
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户取消" : "stand-in result " + status);
        return result;
    }
}
