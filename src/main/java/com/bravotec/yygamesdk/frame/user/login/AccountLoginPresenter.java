/*
 * Runs the saved-account and password logins for the account-switch screen. It reads stored
 * accounts through AccountCursor and calls ApiClient. On success it writes the refreshed account
 * back to AccountDatabase before telling the SwitchAccountView. The view is the only state; it is
 * held from construction and supplies the Context, log tag, toasts and navigation. Both login
 * methods return at once and the outcome arrives later in the ApiCallback, so callers react
 * through the view callbacks, not through return values.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.bean.result.ResultCheckTokenBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.db.AccountCursor;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AccountLoginPresenter {

    private SwitchAccountView view;

    public AccountLoginPresenter(SwitchAccountView view) {
        this.view = view;
    }

    /**
     * Reads only the row the cursor sits on after moveToFirst, so it returns the first account the
     * query yields. The cursor is closed before returning.
     */
    public AccountInfo getLocalAccount() {
        AccountCursor cursor = new AccountCursor(AccountDatabase.getInstance(view.getCxt()).queryAccounts());
        cursor.moveToFirst();
        AccountInfo accountInfo = cursor.getAccountInfo();
        cursor.close();
        return accountInfo;
    }

    /**
     * Walks every row from first to after-last, so the list keeps the query's order, and an empty
     * query gives an empty list. The finally block closes the cursor even if reading a row throws.
     * Unlike getLocalAccount, it opens the database with SdkContext.context instead of the view's
     * Context.
     */
    public List<AccountInfo> getAllAccounts() {
        List<AccountInfo> list = new ArrayList<>();
        AccountCursor cursor = new AccountCursor(AccountDatabase.getInstance(SdkContext.context).queryAccounts());
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AccountInfo info = cursor.getAccountInfo();
                list.add(info);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Revalidates a stored uid/token pair. The server's new token replaces the old one on the
     * passed object itself before saving, so the caller's AccountInfo changes in place.
     */
    public void loginByToken(final AccountInfo accountInfo) {
        ApiClient.getInstance().checkToken(accountInfo.getUid(), accountInfo.getToken(), new ApiCallback() {
            @Override
            protected String getTag() {
                return view.getLogTag();
            }

            @Override
            public void onSuccess(ResultContent data) {
                ResultCheckTokenBody body = (ResultCheckTokenBody) data.getBody();
                view.showToast("登录成功");
                //存入帐号
                accountInfo.setToken(body.getToken());
                // Stored with the fixed login type "3" whatever the account's own getLoginType is.
                // It keeps the locally held password and phone.
                AccountDatabase.getInstance(view.getCxt()).saveAccount(accountInfo.getUid(), accountInfo.getAccount(), accountInfo.getPwd(),
                        accountInfo.getToken(), "3", accountInfo.getPhone());

                view.onTokenLoginSuccess(accountInfo);
            }

            @Override
            public void onFail(String code, String errorMsg, boolean isNetworkError) {
                if ("30002".equals(code)) {  //当前帐号在黑名单中
                    view.showToast("您的账户已被封,请联系客服QQ: " + SdkContext.customerQq);
                } else if ("30059".equals(code) || "30011".equals(code)) { //平台帐号需绑定手机号
                    view.showBindPhone(accountInfo.getPhone());
                } else {
                    view.showToast("登录失败 请检查网络");
                }
                view.onCheckTokenFail();
            }
        });
    }

    /**
     * Unlike token login, the saved record takes uid, user name, token and phone from the server
     * reply, and only the password and login type from the local input. The stored name therefore
     * follows the server's answer.
     */
    public void loginByPassword(final AccountInfo accountInfo) {

        ApiClient.getInstance().login(accountInfo.getAccount(), accountInfo.getPwd(), accountInfo.getLoginType(), new ApiCallback() {
            @Override
            protected String getTag() {
                return view.getLogTag();
            }

            @Override
            public void onSuccess(ResultContent data) {
                ResultLoginBody body = (ResultLoginBody) data.getBody();
                view.showToast("登录成功");
                AccountDatabase.getInstance(view.getCxt()).saveAccount(body.getUid(), body.getUserName(), accountInfo.getPwd(),
                        body.getToken(), accountInfo.getLoginType(), body.getPhone());
                view.onLoginSuccess(body);
            }

            @Override
            public void onFail(String code, String errorMsg, boolean isNetworkError) {
                if ("30018".equals(code)) {  // 验证码过期或不存在
                    view.showToast("验证码过期或不存在 请重新获取");
                } else if ("30045".equals(code)) {   //手机号不存在
                    view.showToast("手机号码不存在 请检查您输入的手机号码");
                } else if ("30021".equals(code)) {  //登录type异常
                    view.showToast("登录类型异常");
                } else if ("30017".equals(code)) {  //验证码错误
                    view.showToast("验证码错误 请输入正确验证码");
                } else if ("30013".equals(code)) {
                    view.showToast("签名错误");  //签名错误
                } else if ("30010".equals(code)) {
                    view.showToast("请求参数错误"); //请求参数错误
                } else if ("30002".equals(code)) {  //当前帐号在黑名单中
                    view.showToast("您的账户已被封,请联系客服QQ: " + SdkContext.customerQq);
                } else if ("30003".equals(code)) {   //用户名不存在
                    view.showToast("用户名不存在");
                } else if ("30001".equals(code)) {
                    view.showToast("账号或密码错误 请新重输入");
                    // Only the wrong-password case refills the account field, so the user keeps
                    // what they typed.
                    view.fillAccount(accountInfo.getAccount());
                } else {
                    view.showToast("登录失败 请检查网络");
                }
                // Runs after every failure branch so the loading indicator is always dismissed.
                // The success path does not call it here.
                view.hideLoading();
            }
        });
    }
}
