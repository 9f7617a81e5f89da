/*
 * Wraps the key-value map from the pay client and copies three known keys into fields. Other keys
 * are dropped.
 */
package com.bravotec.yygamesdk.bean.result;

import java.util.Map;

/**
 * The raw map the pay client returns, read into its three parts. resultStatus "9000" means the
 * payment went through.
 */
public class ResultAliPay {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves every part null.
     */
    public ResultAliPay(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Map lookups are exact and case-sensitive. A key that is missing leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
