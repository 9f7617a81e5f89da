/*
 * Requests a server-created guest account and stores it locally. guestLogin sends blank fields
 * with the literal "0", and the callback saves the returned uid, name, password, token and phone
 * to AccountDatabase before handing the body to the LoginView2. Failures map a few codes to toasts
 * and always end by hiding the loading view.
 */
package com.bravotec.yygamesdk.frame.user.login;

import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;

public class GuestLoginPresenter {

    private LoginView2 view;

    public GuestLoginPresenter(LoginView2 view) {
        this.view = view;
    }

    public void guestLogin() {
        ApiClient.getInstance().guestLogin(
                "",
                "",
                "0",
                "",
                new ApiCallback() {
                    @Override
                    public void onSuccess(ResultContent data) {
                        ResultLoginBody body = (ResultLoginBody) data.getBody();

                        // The password comes from the server reply, not from user input. The
                        // record is stored with type "0", the same literal passed in the request.
                        AccountDatabase.getInstance(view.getCxt()).saveAccount(body.getUid(), body.getUserName(), body.getPwd(),
                                body.getToken(), "0", body.getPhone());
                        view.onLoginSuccess(body);
                    }

                    @Override
                    public void onFail(String code, String errorMsg, boolean isNetworkError) {
                        // 30022 and any unlisted code give the same generic failure toast, and
                        // 30005 reports a name clash.
                        if ("30022".equals(code)) {
                            view.showToast("登录失败");
                        } else if ("30010".equals(code)) {
                            view.showToast("请求参数错误"); //请求参数错误
                        } else if ("30005".equals(code)) {
                            view.showToast("该用户名已经存在 请选择其他用户名");
                        } else {
                            view.showToast("登录失败");
                        }
                        view.hideLoading();
                    }
                }
        );
    }
}
