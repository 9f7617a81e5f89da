/*
 * Runs the account-and-password sign-in page. onCreate reads an optional prefilled account from
 * the arguments, onCreateView looks up each view by resource name, and onActivityCreated wires the
 * clicks and creates a LoginPresenter that loads saved accounts. The presenter answers through the
 * AccountLoginView methods: setAccountList feeds the saved-account dropdown, onLoginSucceeded
 * closes the loading dialog and hands the result to GameController.loginCallback, and showMessage
 * and hideLoading report failures. The dropdown popup is built on the first arrow tap and reused
 * after that, so the account list may arrive either before or after the popup exists.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.frame.user.login.AccountLoginView;
import com.bravotec.yygamesdk.frame.user.login.LoginPresenter;
import com.bravotec.yygamesdk.support.log.Logger;
import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.InputUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.AccountPopupWindow;
import com.bravotec.yygamesdk.view.CommonTitleBar;

import java.util.List;

/**
 * 类描述：账号登录
 */

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener, AccountLoginView {

    private CommonTitleBar titleBar;
    private LinearLayout accountLayout;
    private EditText accountEt;
    private EditText pwdEt;
    private TextView loginBtn;
    private TextView forgetPwdTv;
    private ImageView arrowIv;

    /**
     * Set from the "account" argument in onCreate, then overwritten with the trimmed input on
     * every login tap.
     */
    private String account;
    private LoginPresenter presenter;
    private AccountPopupWindow popupWindow;

    /**
     * Key passed to loadAccounts and cleared from Logger in onDestroy; it is the class's simple
     * name, so every instance shares the same key.
     */
    private final String tag = AccountLoginFragment.class.getSimpleName();
    /**
     * Null until the presenter calls setAccountList; the popup's item clicks index into this list
     * by position.
     */
    private List<String> accountList;

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so accountEt already exists; a missing or empty argument leaves
        // the field as the layout has it.
        if (!TextUtils.isEmpty(account)) {
            accountEt.setText(account);
        }


        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only the title-bar back is handled. Every other action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                }
            }
        });

        arrowIv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);

        // Created after the listeners are set; the result of loadAccounts comes back through
        // setAccountList.
        presenter = new LoginPresenter(this);
        presenter.loadAccounts(tag);
    }


    @Override
    public void onClick(View v) {

        if (v == arrowIv) {
            // The 10dp inset is taken off each side of the popup width and also used as its x
            // offset, so the popup sits inside accountLayout; with a 300px layout and 10dp = 30px,
            // the popup is 240px wide and starts 30px in.
            int padding = DimenUtils.dp2px(activity, 10);


            if (popupWindow == null) {
                popupWindow = new AccountPopupWindow(activity);
                popupWindow.setWidth(accountLayout.getWidth() - padding * 2);
                // If the accounts have not arrived yet, setAccountList pushes them into this popup
                // later.
                if (accountList != null) {
                    popupWindow.setData(accountList);
                }

                popupWindow.getAccountLV().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        accountEt.setText(accountList.get(position));
                        popupWindow.dismiss();
                    }
                });
            }
            popupWindow.showAsDropDown(accountLayout, padding, 5);

        } else if (v == loginBtn) {
            account = accountEt.getText().toString().trim();

            // The first character must be a letter or digit, followed by 5 to 23 letters, digits,
            // dots or underscores, giving 6 to 24 characters; "a.b_c1" passes, while "_abcde" and
            // "abcde" fail.
            if (!InputUtils.matchRegex(account, "^[a-zA-Z0-9]{1}([a-zA-Z0-9]|[._]){5,23}$")) {
                showToast("请输入正确的账号,长度为6到24个字符,不包含中文");
                return;
            }

            // The password is trimmed first, so leading or trailing spaces do not count toward the
            // six-character minimum.
            String pwd = pwdEt.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入密码");
                return;
            }

            if (pwd.length() < 6) {
                showToast("密码至少6位");
                return;
            }

            // The password is encrypted before it goes to the presenter; the loading dialog is
            // closed by onLoginSucceeded or hideLoading.
            showLoading("登录中...");
            //请求登录
            presenter.login(account, Encryptor.encrypt(pwd));

        } else if (v == forgetPwdTv) {
            // 找回密码
            RecoverPwdFragment fragment = RecoverPwdFragment.newInstance();
            // Password recovery replaces this page in the content_frg container.
            FragmentNavigator.open(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, account stays null and the account field is not prefilled.
        Bundle args = getArguments();

        if (args != null) {
            account = args.getString("account");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_account_login_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        accountLayout = view.findViewById(ResourceUtils.getId(activity, "account_layout"));
        accountEt = view.findViewById(ResourceUtils.getId(activity, "account_et"));
        arrowIv = view.findViewById(ResourceUtils.getId(activity, "arrow_iv"));
        pwdEt = view.findViewById(ResourceUtils.getId(activity, "pwd_et"));
        loginBtn = view.findViewById(ResourceUtils.getId(activity, "login_btn"));
        forgetPwdTv = view.findViewById(ResourceUtils.getId(activity, "forget_pwd_tv"));

        return view;
    }


    @Override
    protected boolean shouldAddToBackStack() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears the Logger entries kept under this class's tag before the base teardown.
        Logger.clear(tag);
        super.onDestroy();

    }

    @Override
    public Context getCxt() {
        // Supplies the BaseFragment activity to the presenter as its context.
        return activity;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setAccountList(List<String> list) {
        accountList = list;
        // Updates an existing popup; otherwise the list is applied when the popup is first built.
        if (popupWindow != null) {
            popupWindow.setData(list);
        }
    }

    @Override
    public void onLoginSucceeded(ResultLoginBody body) {
        dismissLoading();

        // The game callback is optional; the login still finishes without it.
        if (GameController.loginCallback != null) {
            GameController.loginCallback.onSuccess(body);
        }

        // The phone number from the login result is passed on to finishLogin.
        finishLogin(body.getPhone());
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
