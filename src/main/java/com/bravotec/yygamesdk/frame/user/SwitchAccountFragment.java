/*
 * Shows the saved local account for quick login. The user can pick or delete other saved accounts
 * from a drop-down or move to other login pages. Login starts from the button, or automatically
 * when the AUTO_LOGIN argument is true: it shows a SwitchAccountDialog and posts autoLoginRunnable
 * 3000 ms later. Pressing the dialog's switch button within that window removes the runnable. The
 * runnable chooses token or password login by login type, and AccountLoginPresenter answers
 * through SwitchAccountView callbacks that hand the result to GameController.loginCallback.
 */
package com.bravotec.yygamesdk.frame.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.adapter.AccountListAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.AccountInfo;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.frame.user.login.AccountLoginPresenter;
import com.bravotec.yygamesdk.frame.user.login.SwitchAccountView;
import com.bravotec.yygamesdk.support.ResultCallback;
import com.bravotec.yygamesdk.support.log.Logger;
import com.bravotec.yygamesdk.util.DimenUtils;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.AccountPopupWindow2;

import java.util.List;

/**
 * 切换账号页面.
 */
public class SwitchAccountFragment extends BaseFragment implements View.OnClickListener, SwitchAccountView {

    private final String TAG = SwitchAccountFragment.class.getSimpleName();

    private EditText accountEt;
    private ImageView arrowIv;
    private TextView loginTv;
    private TextView otherLoginWayTv;

    private LinearLayout accountLayout;

    private AccountPopupWindow2 accountPopup;

    /**
     * accounts backs the popup rows, so an index from the popup maps straight into it.
     * currentAccount is what a login uses, and null means startAutoLogin does nothing.
     */
    private List<AccountInfo> accounts; //本地所有的账号
    private AccountInfo currentAccount;

    private AccountLoginPresenter presenter;

    /**
     * Set from AUTO_LOGIN in onCreate and cleared before it is used in onActivityCreated, so a
     * recreated view does not start a second automatic login.
     */
    private boolean autoLogin = false;
    /**
     * Built in onActivityCreated, so startAutoLogin and hideLoading must not run before that.
     */
    private SwitchAccountDialog progressDialog;

    public static SwitchAccountFragment newInstance() {
        return new SwitchAccountFragment();
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It delays autoLoginRunnable and
     * is where the runnable is later removed.
     */
    private Handler handler = new Handler();

    /**
     * Each call posts its own copy of the runnable, and a single removeCallbacks clears every
     * pending copy.
     */
    private void startAutoLogin() {
        if (this.currentAccount != null) {
            progressDialog.show();
            handler.postDelayed(autoLoginRunnable, 3000);
        }
    }

    @Override
    public Context getCxt() {
        return activity;
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        arrowIv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        otherLoginWayTv.setOnClickListener(this);

        progressDialog = new SwitchAccountDialog(activity);
        progressDialog.setOnSwitchAccountListener(new SwitchAccountDialog.OnSwitchAccountListener() {
            @Override
            public void onSwitchAccountClicked() {
                // Removes the delayed login if it has not run yet, after which the dialog
                // dismisses itself.
                handler.removeCallbacks(autoLoginRunnable);
                Logger.log(TAG);
            }
        });

        // Login types "3" and "2" show the phone number and any other type shows the account name.
        // getLoginType must be non-null here because equals is called on it.
        if (this.currentAccount != null) {
            if (this.currentAccount.getLoginType().equals("3") || this.currentAccount.getLoginType().equals("2")) {
                accountEt.setText(currentAccount.getPhone());
            }
            else {
                accountEt.setText(currentAccount.getAccount());
            }
        }
        if (autoLogin) {
            //如果能自动登录.直接自动登录
            autoLogin = false;
            startAutoLogin();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == arrowIv) {
            // padding is 10 dp in pixels. The popup is 2×padding narrower than accountLayout and
            // offset right by padding, so it sits centred below it. For example, a 1000 px layout
            // at density 3 gives padding 30, width 940 and offset 30. The popup is built on the
            // first click and reused, so its width is fixed from that moment.
            int padding = DimenUtils.dp2px(activity, 10);
            if (accountPopup == null) {
                accountPopup = new AccountPopupWindow2(activity);
                accountPopup.setWidth(accountLayout.getWidth() - padding * 2);
                accountPopup.setData(accounts);
                accountPopup.setOnItemClickListener(new AccountListAdapter.AccountActionListener() {
                    @Override
                    public void onSelect(int index) {
                        // Uses the same selection rule as onActivityCreated to fill the box.
                        currentAccount = accounts.get(index);
                        if (currentAccount.getLoginType().equals("3") || currentAccount.getLoginType().equals("2")) {
                            accountEt.setText(currentAccount.getPhone());
                        }
                        else {
                            accountEt.setText(currentAccount.getAccount());
                        }
                        accountPopup.dismiss();
                    }

                    @Override
                    public void onDelete(int index) {
                        // Deletes the database row by uid first, then the list entry, then
                        // refreshes the popup so the indexes stay in step. A deleted selected
                        // account leaves the box empty.
                        AccountDatabase.getInstance(SdkContext.appContext).delete("uid = ?",
                                new String[]{accounts.get(index).getUid()});
                        // Compares by uid rather than by reference, so the selection clears even
                        // when currentAccount is a different object from the list entry.
                        if (currentAccount != null && accounts.get(index).getUid().equals(currentAccount.getUid())) {
                            currentAccount = null;
                            accountEt.setText("");
                        }
                        accounts.remove(index);
                        accountPopup.setData(accounts);
                    }
                });
            }
            accountPopup.showAsDropDown(accountLayout, padding, 5);
        }
        else if (view == otherLoginWayTv) {
            // Opens the first login page with can_back set to true in its arguments.
            Fragment fragment = FirstLoginFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("can_back", true);
            fragment.setArguments(bundle);

            FragmentNavigator.navigate(getFragmentManager(), fragment,
                    ResourceUtils.getId(activity, "content_frg"));
        }
        else if (view == loginTv) {
            // The login button uses the same path as auto login, with the same 3-second delay and
            // chance to cancel.
            startAutoLogin();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.autoLogin = bundle.getBoolean("AUTO_LOGIN", false);
        }
        // Account data is loaded from the presenter before any view exists, and onActivityCreated
        // later fills the box from it.
        this.presenter = new AccountLoginPresenter(this);
        this.accounts = presenter.getAllAccounts();
        this.currentAccount = presenter.getLocalAccount();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Views are looked up only on the first inflation. Later calls reuse rootView, and the
        // existing fields keep pointing at its children.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_switch_account_frg"), container, false);
            accountLayout = rootView.findViewById(ResourceUtils.getId(activity, "account_layout"));
            accountEt = rootView.findViewById(ResourceUtils.getId(activity, "account_et"));
            arrowIv = rootView.findViewById(ResourceUtils.getId(activity, "arrow_iv"));
            loginTv = rootView.findViewById(ResourceUtils.getId(activity, "login_tv"));
            otherLoginWayTv = rootView.findViewById(ResourceUtils.getId(activity, "other_login_way_tv"));
        }
        else {
            //这里判断是否之前已经被加载过，因为初始化时本来就需要加载一下layout，
            //所以这里第一次会为null，之后创建同一个对象时就会非null了
            //之所以要判断是否有parent的关系，是为了在我们切换fragment时保持其状态，而不是重新创建
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes a pending delayed login so it cannot run after the page is destroyed.
        handler.removeCallbacks(autoLoginRunnable);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Presenter callback that opens PhoneLoginFragment with the given phone in its "phone"
     * argument.
     */
    @Override
    public void showBindPhone(String phone) {
        Fragment fragment = PhoneLoginFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);

        FragmentNavigator.navigate(getFragmentManager(), fragment,
                ResourceUtils.getId(activity, "content_frg"));
    }

    @Override
    public void fillAccount(String account) {
        Fragment fragment = AccountLoginFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        fragment.setArguments(bundle);

        FragmentNavigator.navigate(getFragmentManager(), fragment,
                ResourceUtils.getId(activity, "content_frg"));
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void onLoginSuccess(ResultLoginBody loginBody) {
        // Reports to the game's callback, when one is registered, before finishLoginWithDialog
        // runs with the phone and the dialog.
        ResultCallback<ResultLoginBody> callback = GameController.loginCallback;
        if (callback != null) {
            callback.onSuccess(loginBody);
        }
        finishLoginWithDialog(loginBody.getPhone(), progressDialog);
    }

    private Runnable autoLoginRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads currentAccount when it runs, not when it was posted. Login types "3" and "2"
            // log in with the saved token, and others with the saved password.
            if (currentAccount.getLoginType().equals("3")
                    || currentAccount.getLoginType().equals("2")) {
                presenter.loginByToken(currentAccount);
            }
            else {
                presenter.loginByPassword(currentAccount);
            }
        }
    };

    @Override
    public void onCheckTokenFail() {
        // Only the dialog closes, which leaves the page open for another attempt.
        progressDialog.dismiss();
    }

    @Override
    public void onTokenLoginSuccess(AccountInfo accountInfo) {
        // Copies the stored account's name, phone, token and uid into a login body for the game's
        // callback. The activity is finished whether or not a callback is set.
        if (GameController.loginCallback != null) {
            ResultLoginBody loginBody = new ResultLoginBody();
            loginBody.setUserName(accountInfo.getAccount());
            loginBody.setPhone(accountInfo.getPhone());
            loginBody.setToken(accountInfo.getToken());
            loginBody.setUid(accountInfo.getUid());

            GameController.loginCallback.onSuccess(loginBody);
        }
        //回调后关闭页面
        activity.finish();
    }

    /**
     * Returns true in every case, so back never leaves this page.
     */
    @Override
    protected boolean handleBackPressed() {
        //屏蔽退出
        return true;
    }
}
