/*
 * Adapts the shared BaseSDK entry points (init, login, logout, pay, role reports, exit and
 * activity lifecycle) onto the YyGame channel library. SDKInit reads the app id from a config
 * asset and registers YyGame's init and logout listeners. A successful login stores the channel
 * uid and passes uid, token and app id to the game as a JSON string. That uid is copied into each
 * later payment and role report, which carry an empty uid until a login succeeds. SDKLogout raises
 * a flag so that the next SDKLogin switches account instead of logging in again.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yyrh.constant.RoleInfo;
import com.bravotec.yygamesdk.bean.cp.LoginInfo;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.common.YyGame;
import com.bravotec.yygamesdk.listener.IResult;
import com.bravotec.yygamesdk.listener.OnExitListener;
import com.bravotec.yygamesdk.listener.SwitchAccountListener;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDK extends BaseSDK {

    /**
     * Created lazily by getInstance; the constructor is private, so that method is the only way to
     * get an instance.
     */
    private static ChannelSDK instance = null;

    /**
     * Read from the APPID key of YyrhParam.cnf in SDKInit and echoed in the login JSON.
     */
    private String appid = "";
    /**
     * Overwritten on each successful login and sent with every payment and role report.
     */
    private String uid = "";
    private String part_name = "";

    private ChannelSDK() {

    }

    /**
     * Checks once without the lock and again under the class lock, so threads racing on the first
     * call end up sharing one instance.
     */
    public static ChannelSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelSDK.class) {
                if (instance == null) {
                    instance = new ChannelSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化函数
     *
     * @param ac
     * @param sdkCallback
     */
    @Override
    public void SDKInit(Activity ac, final ChannelSdkCallback sdkCallback) {
        super.SDKInit(ac, sdkCallback);
        // Read before YyGame.init so the value is already set when a later login builds its JSON.
        appid = RealAssertUtils.getParamCnfValuebyKey(ac, "YyrhParam.cnf", "APPID");
        // The init result is only logged; neither outcome reaches the game's callback.
        YyGame.init(ac, new IResult<String>() {
            @Override
            public void onSuccess(String msg) {
                Log.i("YYSDK_LOG", "初始化成功");
            }

            @Override
            public void onFail(String errorMsg) {
                Log.i("YYSDK_LOG", "初始化失败");
            }
        });

        //切换账号回调监听
        YyGame.setSwitchAccountListener(new SwitchAccountListener() {
            // Logouts raised by the channel go to the callback captured at init time, not to
            // getSdkCallback().
            @Override
            public void onLogout() {
                //登出回调
                sdkCallback.onLogOutCallback("DDD Logout");
            }
        });
    }


    /**
     * 登陆函数
     *
     * @param ac
     * @param sdkCallback
     */
    private int LOGINSTATUS = 0;

    /**
     * LOGINSTATUS 0 means a normal YyGame.login. SDKLogout sets it to 1, which makes the next call
     * run YyGame.switchAccount and reset it to 0. Only one login after each logout switches
     * account.
     */
    @Override
    public void SDKLogin(Activity ac, final ChannelSdkCallback sdkCallback) {
        super.SDKLogin(ac, sdkCallback);
        if (LOGINSTATUS == 0) {
            //登陆操作
            YyGame.login(ac, new IResult<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // Stored before the JSON is built so that later SDKPay and SDKUploadInfo calls
                    // send this uid.
                    uid = loginInfo.getUid();
                    String token = loginInfo.getToken();
                    JSONObject json = new JSONObject();
                    // A JSONException only prints its trace, and whatever fields were already put
                    // are still sent.
                    try {
                        json.put("uid", uid);
                        json.put("token", token);
                        json.put("appid", appid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getSdkCallback().onLoginChannelCallback(json.toString());
                }

                // A failed login is not forwarded, so the game gets no login callback at all.
                @Override
                public void onFail(String errorMsg) {

                }
            });
        } else {
            //执行登陆操作
            YyGame.switchAccount();
            // Reset here so the following login goes back to YyGame.login.
            LOGINSTATUS = 0;
        }
    }


    /**
     * 当切换账号前需要执行的函数
     */
    @Override
    public void SDKLogout() {
        super.SDKLogout();
        LOGINSTATUS = 1;
    }


    /**
     * 支付函数
     *
     * @param ac
     * @param data
     * @param sdkCallback
     */

    @Override
    public void SDKPay(Activity ac, HashMap<String, Object> data, final ChannelSdkCallback sdkCallback) {
        super.SDKPay(ac, data, sdkCallback);
        // Each value is cast to String, so every entry in data must hold a String or be absent.
        String pay_money = (String) data.get("pay_money");
        String order_id = (String) data.get("order_id");
        String order_desc = (String) data.get("order_desc");
        String role_id = (String) data.get("role_id");
        String role_name = (String) data.get("role_name");
        String role_level = (String) data.get("role_level");
        String server_id = (String) data.get("server_id");
        String server_name = (String) data.get("server_name");


        //设置订单相关信息
        int i_pay_money = Integer.valueOf(pay_money) / 100;
        // The amount set below is pay_money divided by 100 with integer division. For example
        // "650" gives 6 and "99" gives 0. A non-numeric or missing value throws before any payment
        // starts.
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setOrderAmount("" + i_pay_money);
        //支付时跳出的商品名称
        paymentInfo.setSubject(order_desc);
        paymentInfo.setRoleName(role_name);
        paymentInfo.setCpBillNo(order_id);
        paymentInfo.setUid(uid);
        paymentInfo.setServerId(server_id);
        // The order id fills three fields: CP bill number, extra info and remark.
        paymentInfo.setExtraInfo(order_id);
        paymentInfo.setRemark(order_id);
        paymentInfo.setRoleLevel(role_level);
        paymentInfo.setRoleId(role_id);
        // The party name comes from the field, not from data. The shown code only ever sets that
        // field to an empty string.
        paymentInfo.setPartyName(part_name);
        paymentInfo.setServerName(server_name);
        // Both pay results are ignored, so the game is not told the outcome from here.
        YyGame.pay(ac, paymentInfo, new IResult<String>() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }


    /**
     * 上报函数
     *
     * @param type
     * @param activity
     * @param roleInfo
     */
    @Override
    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
        super.SDKUploadInfo(type, activity, roleInfo);
        String serverId = roleInfo.getServerId();
        String roleLevel = roleInfo.getRoleLevel();
        String roleName = roleInfo.getRoleName();
        String roleId = roleInfo.getRoleId();

        // Fully qualified because the imported RoleInfo is the game-side class used as this
        // method's parameter.
        com.bravotec.yygamesdk.bean.cp.RoleInfo info = new com.bravotec.yygamesdk.bean.cp.RoleInfo();
        info.setUid(uid);
        info.setGameServerId(serverId);
        info.setRoleLev(roleLevel);
        info.setRoleName(roleName);
        info.setRoleId(roleId);
        YyGame.commitRoleInfo(info);
    }

    /**
     * Only the role id, name, level and server id, plus the stored uid, reach YyGame. The other
     * arguments go only to the base call.
     */
    @Override
    public void SDKUploadInfo(String type, Activity activity, String roleId, String roleName, String roleLevel, String gender, String serverId, String serverName,
                              String hasGold, String vipLevel, String role_power, String partyId, String partyName, String createTime) {
        super.SDKUploadInfo(type, activity, roleId, roleName, roleLevel, gender, serverId, serverName,
                hasGold, vipLevel, role_power, partyId, partyName, createTime);
        com.bravotec.yygamesdk.bean.cp.RoleInfo info = new com.bravotec.yygamesdk.bean.cp.RoleInfo();
        info.setUid(uid);
        info.setGameServerId(serverId);
        info.setRoleLev(roleLevel);
        info.setRoleName(roleName);
        info.setRoleId(roleId);
        YyGame.commitRoleInfo(info);
    }


    @Override
    public void SDKExit(Activity ac, final ChannelSdkCallback sdkCallback) {
        // Unlike the other overrides, this one makes no base call. The game learns of exit only
        // when YyGame calls onExit.
        YyGame.exit(ac, new OnExitListener() {
            @Override
            public void onExit() {
                getSdkCallback().onExiGameCallback(true, "DDD Game Exit.");
            }
        });
    }

    @Override
    public void onCreate(Activity ac, Bundle savedInstanceState) {
        // Each activity hook here and below calls the base first, then passes the same arguments
        // to the matching YyGame method.
        super.onCreate(ac, savedInstanceState);
        YyGame.onCreate(ac);
    }

    /**
     * 对于认证
     */
    @Override
    public void onGetChannelRealNameInfo(Activity activity) {
        super.onGetChannelRealNameInfo(activity);
        // Answers at once with true, "srn" and an empty string, without asking the channel.
        getSdkCallback().onGetChannelRealNameCallback(true, "srn", "");
    }

    @Override
    public void onStart(Activity ac) {
        super.onStart(ac);
        YyGame.onStart(ac);
    }

    @Override
    public void onResume(Activity ac) {
        super.onResume(ac);
        YyGame.onResume(ac);
    }

    @Override
    public void onPause(Activity ac) {
        super.onPause(ac);
        YyGame.onPause(ac);
    }

    @Override
    public void onStop(Activity ac) {
        super.onStop(ac);
        YyGame.onStop(ac);
    }

    @Override
    public void onRestart(Activity ac) {
        super.onRestart(ac);
        YyGame.onRestart(ac);
    }

    @Override
    public void onDestroy(Activity ac) {
        super.onDestroy(ac);
        YyGame.onDestroy(ac);
    }

    @Override
    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(ac, requestCode, resultCode, data);
        YyGame.onActivityResult(ac, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity ac, Intent intent) {
        super.onNewIntent(ac, intent);
        YyGame.onNewIntent(ac, intent);
    }


}
