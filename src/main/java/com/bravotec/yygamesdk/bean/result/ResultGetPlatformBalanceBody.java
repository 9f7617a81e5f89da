/*
 * Both amounts are kept as strings. There are no setters, so they stay null unless filled by
 * reflection.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * Body of the balance answer: platform coin and gift currency.
 */
public class ResultGetPlatformBalanceBody {

    private String balance;
    private String giftCurrency;

    public String getBalance() {
        return balance;
    }

    public String getGiftCurrency() {
        return giftCurrency;
    }
}
