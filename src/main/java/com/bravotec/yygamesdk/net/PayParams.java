/*
 * Builds the JSON strings the pay flow sends: the user's appid, uid and token, plus either a
 * top-up amount or the fields of the game's order. Both builders start from userParams, so every
 * payload carries the same user keys. encode makes a payload safe to put in a URL.
 */
package com.bravotec.yygamesdk.net;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.google.gson.JsonObject;
import com.valbetro.sdk.RealAssertUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The JSON that the pay pages and the pay calls get: the user and either a top-up amount or the
 * game's order.
 */
public class PayParams {

    /**
     * Created eagerly and holds no state, so one shared instance serves all callers.
     */
    private static final PayParams instance = new PayParams();

    public static PayParams getInstance() {
        return instance;
    }

    /**
     * For example, "6" gives {"appid":…,"uid":…,"token":…,"amount":"6"}; the keys keep the order
     * they were added in.
     */
    public String buildAmountParams(String money) {
        JsonObject params = userParams();
        params.addProperty("amount", money);
        return params.toString();
    }

    /**
     * Copies every order field under its own key, on top of the user keys.
     */
    public String buildOrderParams(PaymentInfo paymentInfo) {
        JsonObject params = userParams();
        params.addProperty("orderAmount", paymentInfo.getOrderAmount());
        params.addProperty("subject", paymentInfo.getSubject());
        params.addProperty("cpBillNo", paymentInfo.getCpBillNo());
        params.addProperty("extraInfo", paymentInfo.getExtraInfo());
        params.addProperty("remark", paymentInfo.getRemark());
        params.addProperty("serverId", paymentInfo.getServerId());
        params.addProperty("serverName", paymentInfo.getServerName());
        params.addProperty("roleId", paymentInfo.getRoleId());
        params.addProperty("roleName", paymentInfo.getRoleName());
        params.addProperty("roleLevel", paymentInfo.getRoleLevel());
        params.addProperty("partyName", paymentInfo.getPartyName());
        return params.toString();
    }

    /**
     * Makes the JSON safe to pass as a URL parameter.
     */
    public static String encode(String params) {
        try {
            // UTF-8 is always supported, so the catch only satisfies the checked exception.
            return URLEncoder.encode(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userParams() {
        ResultLoginBody user = SdkContext.getUser();
        JsonObject params = new JsonObject();
        // The appid is read from the "APPID" key of the "YyrhParam.cnf" config through
        // RealAssertUtils.
        params.addProperty("appid", RealAssertUtils.getParamCnfValuebyKey(SdkContext.appContext, "YyrhParam.cnf", "APPID"));
        // When no user is logged in, uid and token are still present but empty, so the keys are
        // always there.
        params.addProperty("uid", user == null ? "" : user.getUid());
        params.addProperty("token", user == null ? "" : user.getToken());
        return params;
    }
}
