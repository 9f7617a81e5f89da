/*
 * Lets the user top up by picking a preset amount or typing a custom one and choosing Alipay or
 * WeChat, then opens a PayWebFragment with the amount encoded into the payment page URL. onCreate
 * builds the amount list. onCreateView binds the views and the adapter once and keeps the root
 * view for reuse. onActivityCreated wires the listeners that fill the shared fields money,
 * customAmount and payType. onClick reads that state and validates it, showing a toast and
 * stopping at the first problem; otherwise it replaces the content frame with the web fragment.
 */
package com.bravotec.yygamesdk.frame.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravotec.yygamesdk.adapter.AmountSelectAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.net.PayParams;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.NumberUtil;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PayCoinFragment extends BaseFragment implements View.OnClickListener {
    private CommonTitleBar titleBar;
    private GridView moneyGrid;
    private TextView confirmButton;
    private EditText amountEdit;
    private RadioGroup payTypeGroup;

    private AmountSelectAdapter moneyAdapter;
    /**
     * Built in onCreate and read by both the adapter and the selection listener; its last entry is
     * treated as the custom-amount option.
     */
    private List<String> moneyOptions;
    /**
     * Amount sent to the server as plain digits without the currency suffix. It is set from a
     * preset on selection or from the input field on confirm, and stays null until one of these
     * happens.
     */
    private String money;
    private boolean customAmount = false; // 选择自定义选项
    private int payType = -1; // 1 支付宝 2 微信

    public static PayCoinFragment newInstance() {
        return new PayCoinFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        confirmButton.setOnClickListener(this);
        // 触发返回事件
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the right button closes the host activity; other title bar actions are ignored.
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    activity.finish();
                }
            }
        });
        // 设置选择金额事件
        moneyAdapter.setOnItemClickListener(new AmountSelectAdapter.AmountSelectListener() {
            @Override
            public void onSelected(int position) {
                // The custom entry is recognised only by its position, so it has to stay the last
                // item added in onCreate; with nine options that is position 8.
                if (position == moneyOptions.size() - 1) {
                    // 选择自定义选项
                    amountEdit.setEnabled(true);
                    customAmount = true;
                } else {
                    // Picking a preset disables and clears the input field so stale custom text is
                    // not kept. For example, "200元" becomes money "200".
                    amountEdit.setEnabled(false);
                    amountEdit.setText("");
                    customAmount = false;
                    money = moneyOptions.get(position).replace("元", "");
                }
            }
        });
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids are resolved by name at runtime; the zfb_rb button maps to 1 and any other
                // checked button maps to 2.
                if (checkedId == ResourceUtils.getId(activity, "zfb_rb")) {
                    payType = 1;
                } else {
                    payType = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
           // In custom mode the typed text replaces whatever preset value money held before.
           if (customAmount) {
               money = amountEdit.getText().toString().trim();
               if (TextUtils.isEmpty(money)) {
                   showToast("请输入金额");
                   return;
               }
               // Accepts only positive whole numbers with no leading zero or sign: "50" passes,
               // while "050", "0", "-5" and "12.5" are rejected here.
               Pattern pattern = Pattern.compile("[1-9]\\d*");
               if (!pattern.matcher(money).matches()) {
                   showToast("请输入正确的金额");
                   return;
               }
               // The digit check ran first, so this parse only sees digit strings. The allowed
               // range is 10 to 100000 inclusive: "9" and "100001" are rejected, and "10" is
               // accepted.
               int amount = NumberUtil.parseInt(money, 0);
               if (amount < 10 || amount> 100000) {
                   showToast("金额只能在10元至10万元之间");
                   return;
               }
           } else {
               // Preset mode relies on money having been filled by the grid selection listener.
               if (TextUtils.isEmpty(money)) {
                   showToast("请选择金额");
                   return;
               }
           }
           // payType stays -1 until a radio button is checked, so confirming without a choice only
           // shows a toast.
           if (payType == -1) {
               showToast("请选择支付方式");
           } else if (payType == 1) {
               // 支付宝网页支付
               Fragment fragment = PayWebFragment.newInstance();
               Bundle bundle = new Bundle();
               // The Alipay page sits under the API base URL, and the encoded amount parameters
               // travel as the single jsonData query value. No title is passed, so the web
               // fragment leaves its title bar text as laid out.
               String alipayUrl = ApiClient.DEFAULT_BASE_URL + "api/pay/v1/ali/newPagePay";
               bundle.putString(PayWebFragment.KEY_APPLY_URL, alipayUrl + "?jsonData=" + PayParams.encode(PayParams.getInstance().buildAmountParams(money)));
               fragment.setArguments(bundle);
               FragmentNavigator.replaceFragment(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));
           } else {
               // 微信支付webview
               Fragment fragment = PayWebFragment.newInstance();
               Bundle bundle = new Bundle();
               // The WeChat branch uses a fixed page rather than the API base URL and also passes
               // a title; both branches hand over to the same content_frg container.
               bundle.putString(PayWebFragment.KEY_APPLY_URL, "https://pay.sdkhost.example/p/wxp.html" + "?jsonData=" + PayParams.encode(PayParams.getInstance().buildAmountParams(money)));
               bundle.putString(PayWebFragment.KEY_TITLE_NAME, "微信支付");
               fragment.setArguments(bundle);
               FragmentNavigator.replaceFragment(getFragmentManager(), fragment, ResourceUtils.getId(activity, "content_frg"));
           }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which hands this list to the adapter. The amounts appear in
        // this order, and the final entry must remain the custom option that the selection
        // listener checks by position.
        moneyOptions = new ArrayList<>();
        moneyOptions.add("10元");
        moneyOptions.add("50元");
        moneyOptions.add("100元");
        moneyOptions.add("200元");
        moneyOptions.add("500元");
        moneyOptions.add("1000元");
        moneyOptions.add("2000元");
        moneyOptions.add("5000元");
        moneyOptions.add("自定义金额");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so the views, adapter and grid are set
        // up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceUtils.getLayoutId(activity, "yy_pay_coin_frg"), container, false);
            titleBar = rootView.findViewById(ResourceUtils.getId(activity, "title_bar"));
            moneyGrid = rootView.findViewById(ResourceUtils.getId(activity, "money_gv"));
            confirmButton = rootView.findViewById(ResourceUtils.getId(activity, "confirm_tv"));
            amountEdit = rootView.findViewById(ResourceUtils.getId(activity, "code_et"));
            payTypeGroup = rootView.findViewById(ResourceUtils.getId(activity, "pay_type_rg"));
            moneyAdapter = new AmountSelectAdapter(activity);
            moneyAdapter.setAmounts(moneyOptions);
            moneyGrid.setAdapter(moneyAdapter);
        } else {
            // 复用已创建的根视图，先从旧的父布局移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Adding a view that still has a parent throws IllegalStateException, so a reused root
            // must be detached from its previous container before it is returned again.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean retainsView() {
        return true;
    }
}
