/*
 * Lets the user pick a withdrawal amount from a grid of sections, submits it, and reports the new
 * balance back to the page that opened it. onCreate reads the balance and the section list from
 * the "USER_MONEY" and "SECTION_MONEY" arguments, onCreateView shows them, and a grid tap stores
 * the chosen section string in selectedSection. A tap on the extract button checks that a choice
 * was made and that the balance covers it before withdraw is called. Depending on the response
 * code, the page returns the balance to its target fragment and closes, opens the step page, or
 * only shows a message.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bravotec.yygamesdk.adapter.SectionAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultPacketSection;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.support.RequestCallback;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.NumberUtil;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

import java.util.List;

public class FloatBallPacketExtractFrg extends BaseFragment implements View.OnClickListener {

    private CommonTitleBar titleBar;
    private TextView userAmountTv;
    private GridView moneyGrid;
    private TextView extractTv;

    private SectionAdapter moneyAdapter;

    private String userMoney;
    private List<ResultPacketSection> sectionList;
    /**
     * Section string from the last grid tap. It stays empty until a choice is made, and it is used
     * both as the withdraw argument and, once parsed, as the amount checked against userMoney.
     */
    private String selectedSection;

    public static FloatBallPacketExtractFrg newInstance() {
        return new FloatBallPacketExtractFrg();
    }

    /**
     * Maps the withdraw response code to an outcome. "00000" and "30030" carry the new balance in
     * the body and close the page through returnExtractResult. "30023" opens the step page with no
     * arguments, "30024" opens it with the body passed as "PHONE", and every other code only shows
     * a toast.
     */
    private void requestExtract() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(ResultContent result) {
                String code = result.getHead().getResponseCode();
                if ("00000".equals(code)) {
                    showToast("提现成功");
                    // The body's toString is taken as the new balance text, and it replaces
                    // userMoney before being handed back.
                    userMoney = result.getBody().toString();
                    returnExtractResult(userMoney);
                } else if ("30023".equals(code)) {
                    showToast("未绑定手机");
                    // The step page is stacked in the same "content_frg" container through
                    // getFragmentManager, so this page stays underneath it.
                    Fragment packetStepFrg = FloatBallPacketStepFrg.newInstance();
                    FragmentNavigator.addFragment(getFragmentManager(),
                            packetStepFrg, ResourceUtils.getId(activity, "content_frg"));
                } else if ("30024".equals(code)) {
                    showToast("未关注公众号");
                    Fragment packetStepFrg = FloatBallPacketStepFrg.newInstance();
                    String phone = result.getBody().toString();
                    Bundle b = new Bundle();
                    b.putString("PHONE", phone);
                    packetStepFrg.setArguments(b);
                    FragmentNavigator.addFragment(getFragmentManager(),
                            packetStepFrg, ResourceUtils.getId(activity, "content_frg"));
                } else if ("30025".equals(code)) {
                    showToast("余额不足");
                } else if ("30030".equals(code)) {
                    showToast("提交成功，等待审核");
                    userMoney = result.getBody().toString();
                    returnExtractResult(userMoney);
                } else if ("30032".equals(code)) {
                    showToast("今天提现次数超过限制");
                } else {
                    showToast("提现失败");
                }
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // Network and server failures get the same generic message, and the code and
                // message are not used.
                showToast("提现失败");
            }
        };

        ApiClient.getInstance().withdraw(selectedSection, callback);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    Fragment packetRecordFrg = FloatBallPacketRecordFrg.newInstance();
                    FragmentNavigator.addFragment(getFragmentManager(),
                            packetRecordFrg, ResourceUtils.getId(activity, "content_frg"));
                }
            }
        });

        moneyAdapter.setOnItemClickListener(new SectionAdapter.SectionSelectListener() {
            @Override
            public void onSelected(int position) {
                // position indexes sectionList, the same list given to the adapter in
                // onCreateView, so the two must stay in step.
                selectedSection = sectionList.get(position).getSection();
            }
        });

        extractTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == extractTv) {
            // Nothing is sent until a section has been tapped.
            if (TextUtils.isEmpty(selectedSection)) {
                showToast("请选择提现金额");
                return;
            }
            // This is a local check before the request. If parsing returns the given fallback on
            // bad input, a missing balance becomes -1 and falls below any section of 0 or more.
            // For example, a balance of "5.5" and a section of "10" give 5.5 < 10, so the request
            // stops here.
            float selectSectionMoney = NumberUtil.parseFloat(selectedSection, 0.0F);
            float totalMoney = NumberUtil.parseFloat(userMoney, -1.0F);
            if (totalMoney < selectSectionMoney) {
                showToast("余额不足");
                return;
            }
            requestExtract();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional. Without them, userMoney and sectionList stay null, the balance
        // text keeps the layout's own value, and the adapter is given null sections.
        Bundle b = getArguments();
        if (b != null) {
            userMoney = b.getString("USER_MONEY");
            // Unchecked cast: the opener stores a List of ResultPacketSection as a Serializable
            // under this key.
            sectionList = (List<ResultPacketSection>) b.getSerializable("SECTION_MONEY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(activity,
                    ResourceUtils.getLayout(activity, "yy_float_ball_packet_extract_frg"), null);

            titleBar = rootView.findViewById(ResourceUtils.getId(activity, "title_bar"));
            userAmountTv = rootView.findViewById(ResourceUtils.getId(activity, "user_amount_tv"));
            moneyGrid = rootView.findViewById(ResourceUtils.getId(activity, "money_gv"));
            extractTv = rootView.findViewById(ResourceUtils.getId(activity, "extract_tv"));

            // When no balance was passed, the layout's own text is left in place.
            if (!TextUtils.isEmpty(userMoney))
                userAmountTv.setText(userMoney);

            moneyAdapter = new SectionAdapter(activity);
            moneyAdapter.setSections(sectionList);
            moneyGrid.setAdapter(moneyAdapter);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Delivers the result by calling the target's onActivityResult directly with the request code
     * the opener set, then pops this page. A target fragment must be set before this runs;
     * FloatBallPacketFrg sets one with code 100.
     */
    private void returnExtractResult(String money) {
        Intent data = new Intent();
        data.putExtra("USER_MONEY", money);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        goBack();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

}
