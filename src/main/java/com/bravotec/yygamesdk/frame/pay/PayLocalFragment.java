/*
 * Shows the order passed in by the game and the user's platform balances, and offers three payment
 * routes: Alipay through the native SDK, WeChat through a web page, and platform coin. It acts as
 * the PayView for a PayPresenter, which makes the server calls and reports back through the
 * PayView methods. For Alipay, the server first returns a pay parameter string; the SDK call then
 * runs on a worker thread and its result comes back through resultHandler. Alipay and
 * platform-coin outcomes end in onPaySucceeded or onPayFailed, which notify the game's pay
 * callback if one is set and close the activity.
 */
package com.bravotec.yygamesdk.frame.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.result.ResultAliPay;
import com.bravotec.yygamesdk.bean.result.ResultAlipayInitBody;
import com.bravotec.yygamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.net.PayParams;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

import java.util.Map;

public class PayLocalFragment extends BaseFragment implements View.OnClickListener, PayView{
    private CommonTitleBar titleBar;

    private PayPresenter presenter;

    /**
     * Fixed WeChat payment page set in onCreate; the order parameters are appended as a query
     * string on click.
     */
    private String payUrl;
    /**
     * Read from the fragment arguments under the key "paymentInfo". onActivityCreated and every
     * payment route use it without a null check, so callers must supply it.
     */
    private PaymentInfo paymentInfo;

    private TextView accountView;
    private TextView platformBalanceView;
    private TextView giftBalanceView;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout platformLayout;
    private TextView productNameView;
    private TextView productPriceView;
    private TextView payPriceView;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. The SDK result is therefore handled there rather than on the pay
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1001 is the what code set by the pay thread in onAlipayInitLoaded; any other
                // code is ignored.
                case 1001: {
                    ResultAliPay payResult = new ResultAliPay((Map<String, String>) msg.obj);
                    /*
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    boolean payStatus = TextUtils.equals(payResult.getResultStatus(), "9000");
                    // Only a result status of exactly "9000" counts as success. Any other status,
                    // including a missing one, shows a toast and takes the failure path.
                    if (payStatus) {
                        onPaySucceeded();
                    } else {
                        showToast("支付失败");
                        onPayFailed();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static PayLocalFragment newInstance() {
        return new PayLocalFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the views bound in onCreateView; the order amount is shown both as the product
        // price and as the amount to pay.
        accountView.setText(SdkContext.getLoginUser().getUserName());
        productNameView.setText(paymentInfo.getSubject());
        productPriceView.setText(paymentInfo.getOrderAmount());
        payPriceView.setText(paymentInfo.getOrderAmount());
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        platformLayout.setOnClickListener(this);
        // The presenter is created only after the views exist, because its callbacks write to
        // them. The balance request starts at once and fills the balance views when it answers.
        presenter = new PayPresenter(this);
        presenter.loadPlatformBalance(paymentInfo.getUid());
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    showToast("支付界面关闭");
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Alipay and platform coin show a loading indicator that onAlipayInitLoaded, onPayFailed
        // or onPaySucceeded later hides. The WeChat route shows none because it only opens a web
        // page.
        if (v == alipayLayout) {
            showLoading("加载中");
            presenter.payWithAlipay(paymentInfo);
        } else if (v == wechatLayout) {
            Fragment fragment = PayWebFragment.newInstance();
            Bundle bundle = new Bundle();
            // Unlike the other two routes, WeChat bypasses the presenter and passes the encoded
            // order parameters to the web page as the jsonData query value.
            bundle.putString(PayWebFragment.KEY_APPLY_URL, payUrl + "?jsonData=" + PayParams.encode(PayParams.getInstance().buildOrderParams(paymentInfo)));
            bundle.putString(PayWebFragment.KEY_TITLE_NAME, "微信支付");
            fragment.setArguments(bundle);
            FragmentNavigator.replaceFragment(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));
        } else if (v == platformLayout) {
            showLoading("加载中...");
            presenter.payWithCoin(paymentInfo);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            paymentInfo = args.getParcelable("paymentInfo");
        }
        payUrl = "https://pay.sdkhost.example/p/wxp.html";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // retainsView returns false, so a new view is inflated and every view field is rebound
        // each time.
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_pay_local_frg"), container, false);
        titleBar = view.findViewById(ResourceUtils.getId(activity, "title_bar"));
        accountView = view.findViewById(ResourceUtils.getId(activity, "account_tv"));
        platformBalanceView = view.findViewById(ResourceUtils.getId(activity, "platform_balance_tv"));
        giftBalanceView = view.findViewById(ResourceUtils.getId(activity, "give_balance_tv"));
        alipayLayout = view.findViewById(ResourceUtils.getId(activity, "alipay_layout"));
        wechatLayout = view.findViewById(ResourceUtils.getId(activity, "wechat_layout"));
        platformLayout = view.findViewById(ResourceUtils.getId(activity, "platform_layout"));
        productNameView = view.findViewById(ResourceUtils.getId(activity, "product_name_tv"));
        productPriceView = view.findViewById(ResourceUtils.getId(activity, "product_price_tv"));
        payPriceView = view.findViewById(ResourceUtils.getId(activity, "pay_price_tv"));
        return view;
    }

    @Override
    protected boolean retainsView() {
        return false;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onBalanceLoaded(ResultGetPlatformBalanceBody body) {
        // Each of the two balances independently shows "0" when its value is empty or null.
        if (TextUtils.isEmpty(body.getBalance())) {
            platformBalanceView.setText("0");
        } else {
            platformBalanceView.setText(body.getBalance());
        }
        if (TextUtils.isEmpty(body.getGiftCurrency())) {
            giftBalanceView.setText("0");
        } else {
            giftBalanceView.setText(body.getGiftCurrency());
        }
    }

    @Override
    public void onAlipayInitLoaded(ResultAlipayInitBody body) {
        // Hides the loading indicator shown when Alipay was tapped.
        hideLoading();
        final String payParam = body.getPayParam();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, so it runs on a new thread. The
                // resulting map is sent to resultHandler under what 1001.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payParam, true);
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onPayFailed() {
        // Both terminal methods hide the loading indicator, report to GameController.payCallback
        // only when it is non-null, and then close the hosting activity, so the game gets at most
        // one result per attempt.
        hideLoading();
        if (GameController.payCallback != null) {
            GameController.payCallback.onFail("支付失败");
        }
        activity.finish();
    }

    @Override
    public void onPaySucceeded() {
        hideLoading();
        if (GameController.payCallback != null) {
            GameController.payCallback.onSuccess("支付成功");
        }
        activity.finish();
    }
}
