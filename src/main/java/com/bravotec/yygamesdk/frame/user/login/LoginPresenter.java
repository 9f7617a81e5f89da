/*
 * Drives three logins and saves each success to AccountDatabase: account and password, phone and
 * SMS code, and phone and password. Which constructor was used decides which view exists, and the
 * other view stays null. Only the account methods (loadAccounts, the two-argument login) work with
 * an AccountLoginView, and only getCode and the three-argument login work with a LoginView.
 * errorMessage and sendCode are shared with the other login presenters.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.db.AccountCursor;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Account login (with an AccountLoginView) and phone login by SMS code or password (with a
 * LoginView). A successful login is saved as a local account.
 */
public class LoginPresenter {

    /**
     * Set only by the AccountLoginView constructor.
     */
    private AccountLoginView accountView;
    /**
     * Set only by the LoginView constructor.
     */
    private LoginView loginView;

    public LoginPresenter(AccountLoginView view) {
        this.accountView = view;
    }

    public LoginPresenter(LoginView view) {
        this.loginView = view;
    }

    /**
     * The message for a failed login, registration or code request.
     */
    static String errorMessage(String code) {
        // String.equals on a constant handles a null code, so an unknown or null code falls
        // through to the final network message.
        if ("30001".equals(code)) {
            return "账号或密码错误 请新重输入";
        } else if ("30003".equals(code)) {
            return "用户名不存在";
        } else if ("30045".equals(code)) {
            return "手机号码不存在 请检查您输入的手机号码";
        } else if ("30017".equals(code)) {
            return "验证码错误 请输入正确验证码";
        } else if ("30018".equals(code)) {
            return "验证码过期或不存在 请重新获取";
        } else if ("30020".equals(code)) {
            return "该手机号码已被占用 请输入其它手机号码";
        } else if ("30002".equals(code)) {
            return "您的账户已被封,请联系客服QQ: " + SdkContext.customerQq;
        }
        return "请求失败 请检查网络";
    }

    /**
     * The account column takes the server's user name, not what the user typed, so the saved list
     * shows server-side names.
     */
    static void saveAccount(ResultLoginBody body, String pwd, String loginType) {
        AccountDatabase.getInstance(SdkContext.appContext).saveAccount(body.getUid(), body.getUserName(), pwd,
                body.getToken(), loginType, body.getPhone());
    }

    /**
     * Gives the page the names of the saved accounts, newest first.
     */
    public void loadAccounts(String tag) {
        List<String> names = new ArrayList<>();
        AccountCursor cursor = new AccountCursor(AccountDatabase.getInstance(SdkContext.appContext).queryAccounts());
        try {
            // An empty table gives a cursor that is already after the last row, so the loop never
            // runs and the page gets an empty list.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                AccountInfo info = cursor.getAccountInfo();
                names.add(info.getAccount());
            }
        } finally {
            // Closing in finally releases the cursor even if building an entry throws.
            cursor.close();
        }
        // The tag is used only in this log line.
        LogUtils.d(tag + " 本地账号 " + names.size());
        accountView.setAccountList(names);
    }

    /**
     * Account login; pwd is already encrypted.
     */
    public void login(String account, final String pwd) {
        // Type "1" marks an account login, and the same type is stored with the saved account.
        ApiClient.getInstance().login(account, pwd, "1", new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                ResultLoginBody body = (ResultLoginBody) content.getBody();
                // The password stored is the one sent, already encrypted.
                saveAccount(body, pwd, "1");
                accountView.onLoginSucceeded(body);
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                accountView.showMessage(errorMessage(code));
                accountView.hideLoading();
            }
        });
    }

    public void getCode(String phone) {
        // Needs the LoginView constructor, because the page is passed as the view to tell.
        sendCode(phone, "login", loginView);
    }

    /**
     * Sends an SMS code of the type ("login", "register") and tells the page how it went.
     */
    static void sendCode(String phone, String type, final LoginView view) {
        // Static, and takes the view as an argument, so RegisterPresenter can use it with a
        // RegisterView.
        ApiClient.getInstance().sendSmsCode(phone, type, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                view.onCodeSent();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                view.showError(errorMessage(code));
                view.onCodeFailed();
            }
        });
    }

    /**
     * Phone login: type "3" with the SMS code, type "2" with the encrypted password.
     */
    public void login(String phone, final String pwdOrCode, final String type) {
        ApiClient.getInstance().login(phone, pwdOrCode, type, new ApiCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                ResultLoginBody body = (ResultLoginBody) content.getBody();
                // Only type "2" keeps the password. A code login such as type "3" with code
                // "123456" saves "" as the password.
                saveAccount(body, "2".equals(type) ? pwdOrCode : "", type);
                loginView.onLoginSuccess(body);
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                loginView.showError(errorMessage(code));
                loginView.onLoginFailed();
            }
        });
    }
}
