/*
 * Builds the account page of the floating ball. It shows the user name, either the formatted phone
 * number or a prompt to bind one, and the platform and gift coin balances fetched through
 * ApiClient. onCreateView binds the views and fills in the name, onActivityCreated attaches the
 * click listeners, and onResume refreshes the phone state every time and loads the balance when
 * balanceLoaded is false. Taps open YyLoginActivity with a frg_type extra naming the page, or sign
 * the user out. The auth tap first fetches real-name data when it is not yet synced.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultAuthBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.support.log.Logger;
import com.bravotec.yygamesdk.util.NumberUtil;
import com.bravotec.yygamesdk.util.ResourceUtils;

public class FloatBallAccountFrg extends BaseFragment implements View.OnClickListener{

    private String tag = FloatBallAccountFrg.class.getSimpleName();

    private TextView accountIdTv;
    private TextView bindPhoneTipTv;
    private LinearLayout phoneLayout;
    private TextView phoneTv;
    private TextView bindPhoneTv;
    private TextView platformCoinTv;
    private TextView giveCoinTv;
    private TextView authTv;
    private TextView modPwdTv;
    private TextView switchAccountTv;
    private TextView payTv;
    /**
     * Set to true as soon as a balance request starts, whether or not the request later succeeds.
     * Only a tap on pay clears it, so the balance is fetched on the first resume and again on the
     * first resume after a pay tap.
     */
    private boolean balanceLoaded = false;


    private void loadBalance() {
        Logger.log(tag);
        ApiClient.getInstance().getPlatformBalance(SdkContext.getUserInfo().getUid(), new ApiCallback() {
            @Override
            protected String getTag() {
                return tag;
            }

            @Override
            public void onSuccess(ResultContent resultContent) {
                // An empty balance or gift value is shown as "0" rather than a blank field; for
                // example, a balance of "" and a gift of "12" show as 0 and 12.
                ResultGetPlatformBalanceBody body = (ResultGetPlatformBalanceBody)resultContent.getBody();
                if (TextUtils.isEmpty(body.getBalance())) {
                    platformCoinTv.setText("0");
                } else {
                    platformCoinTv.setText(body.getBalance());
                }
                if (TextUtils.isEmpty(body.getGiftCurrency())) {
                    giveCoinTv.setText("0");
                } else {
                    giveCoinTv.setText(body.getGiftCurrency());
                }
            }

            // A failed request leaves both fields with their layout text, and balanceLoaded stays
            // true, so no new request is made until pay is tapped.
            @Override
            public void onFail(String code, String message, boolean isNetworkError) {

            }
        });
    }

    private void openAuthLogin() {
        Intent intent = new Intent(activity, YyLoginActivity.class);
        intent.putExtra("frg_type", "frg_type_auth");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startAuth(){
        showLoading("加载中...");
        ApiClient.getInstance().getAuthInfo(new ApiCallback() {

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // On failure the sync flag stays false, so the next auth tap makes the request
                // again.
                showToast("加载失败");
                hideLoading();
            }

            @Override
            public void onSuccess(ResultContent resultContent) {
                ResultAuthBody body = (ResultAuthBody)resultContent.getBody();
                // Marking the data as synced makes the next auth tap call openAuthLogin straight
                // away instead of fetching again. The name and ID number are cached on the shared
                // user info before the page opens.
                SdkContext.getUserInfo().setSyncAuthData(true);
                SdkContext.getUserInfo().setRealName(body.getRealName());
                SdkContext.getUserInfo().setIdNo(body.getIdCard());
                hideLoading();
                openAuthLogin();
            }
        });
    }

    private void refreshPhoneState() {
        if (TextUtils.isEmpty(SdkContext.getUserInfo().getPhone())) {
            // The bind listener is attached only when no phone is set, so the bindPhoneTv branch
            // of onClick can fire only in that case. Its visibility is changed only in the bound
            // case.
            bindPhoneTv.setOnClickListener(this);
            bindPhoneTipTv.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneTv.setText(NumberUtil.formatPhone(SdkContext.getUserInfo().getPhone()));
            bindPhoneTv.setVisibility(View.GONE);
            bindPhoneTipTv.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout and view IDs are looked up by resource name through ResourceUtils, so each name
        // here must match the layout file exactly.
        View view = View.inflate(activity, ResourceUtils.getLayoutId(activity, "yy_float_ball_account_frg"), null);

        accountIdTv = view.findViewById(ResourceUtils.getId(activity, "account_id_tv"));
        bindPhoneTipTv = view.findViewById(ResourceUtils.getId(activity, "bing_phone_tip_tv"));
        phoneLayout = view.findViewById(ResourceUtils.getId(activity, "phone_layout"));
        phoneTv = view.findViewById(ResourceUtils.getId(activity, "phone_tv"));
        bindPhoneTv = view.findViewById(ResourceUtils.getId(activity, "bing_phone_tv"));
        platformCoinTv = view.findViewById(ResourceUtils.getId(activity, "platform_coin_tv"));
        giveCoinTv = view.findViewById(ResourceUtils.getId(activity, "give_coin_tv"));
        authTv = view.findViewById(ResourceUtils.getId(activity, "auth_tv"));
        modPwdTv = view.findViewById(ResourceUtils.getId(activity, "mod_pwd_tv"));
        switchAccountTv = view.findViewById(ResourceUtils.getId(activity, "switch_account_tv"));
        payTv = view.findViewById(ResourceUtils.getId(activity, "pay_tv"));

        accountIdTv.setText(SdkContext.getUserInfo().getUserName());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindPhoneTv is left out here because refreshPhoneState attaches its listener on each
        // resume when it is needed.
        authTv.setOnClickListener(this);
        modPwdTv.setOnClickListener(this);
        switchAccountTv.setOnClickListener(this);
        payTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v == bindPhoneTv) {
            Intent intent = new Intent(activity, YyLoginActivity.class);
            intent.putExtra("frg_type", "frg_type_bind_phone");
            startActivity(intent);
        } else if (v == authTv) {
            if (SdkContext.getUserInfo().isSyncAuthData()) {
                openAuthLogin();
            } else {
                startAuth();
            }
        } else if (v == modPwdTv) {
            Intent intent = new Intent(activity, YyLoginActivity.class);
            intent.putExtra("frg_type", "frg_type_modpwd");
            startActivity(intent);
        } else if (v == switchAccountTv) {
            // Logs out through GameController and then finishes the hosting activity, which closes
            // the floating-ball page.
            GameController.notifyLogout();
            activity.finish();
        } else if (v == payTv) {
            Intent intent = new Intent(activity, YyLoginActivity.class);
            intent.putExtra("frg_type", "frg_type_pay_coin");
            startActivity(intent);
            // Clearing the flag makes onResume reload the balance once the user comes back from
            // the pay page.
            balanceLoaded = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPhoneState();
        if (!balanceLoaded) {
            loadBalance();
            this.balanceLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(tag);
        super.onDestroy();
    }
}
