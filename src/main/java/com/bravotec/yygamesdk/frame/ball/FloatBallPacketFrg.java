/*
 * Main red-packet page: it shows the balance, the current task, the role, and two task lists
 * (grade and recharge) that share one ListView and are switched by tabs. Loading and claiming go
 * through FloatBallPacketPresenter, which answers through the FloatBallPacketListView methods.
 * onPacketsLoaded keeps the response in packetBody, which later claims, balance updates and the
 * withdraw page all read. The withdraw page is opened with this fragment as its target, so its new
 * balance comes back through onActivityResult. The rules and withdraw pages are stacked in the
 * "content_frg" container.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bravotec.yygamesdk.adapter.TaskAccumulateAdapter;
import com.bravotec.yygamesdk.adapter.TaskRewardAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultPacketBody;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;

import java.io.Serializable;

public class FloatBallPacketFrg extends BaseFragment implements View.OnClickListener, FloatBallPacketListView {

    private TextView redpacketDesTv;
    private TextView extractTv;
    private TextView userAmountTv;
    private TextView taskNameTv;
    private TextView taskDaysTv;
    private TextView totalMoneyTv;
    private TextView roleNameTv;
    private TextView roleLevelTv;

    private FloatBallRedpackTabView gradeTab;
    private FloatBallRedpackTabView rechargeTab;
    private ListView dataList;

    private TaskRewardAdapter gradeAdapter;
    private TaskAccumulateAdapter rechargeAdapter;

    private FloatBallPacketPresenter presenter;
    /**
     * Holds the last loaded response and is null until onPacketsLoaded runs. It is updated in
     * place after a claim or a withdrawal, so the withdraw page always receives the current
     * balance.
     */
    private ResultPacketBody packetBody;

    public static FloatBallPacketFrg newInstance() {
        return new FloatBallPacketFrg();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onPacketsLoaded(ResultPacketBody body) {
        packetBody = body;

        // Role name and level come from SdkContext's game info, not from the response.
        userAmountTv.setText(body.getUserAmount() + " 元");
        taskNameTv.setText(body.getTaskName());
        taskDaysTv.setText("剩余：" + body.getDays() + " 天");
        totalMoneyTv.setText("+" + body.getTotalMoney() + " 元");
        roleNameTv.setText(SdkContext.getGameInfo().getRoleName());
        roleLevelTv.setText(SdkContext.getGameInfo().getRoleLev());

        // The grade adapter is refreshed here because it is the one attached at start. The
        // recharge adapter only receives its data, and the list reads it when the recharge tab
        // attaches it with setAdapter.
        gradeAdapter.setTasks(body.getLvTaskDetailList());
        gradeAdapter.notifyDataSetChanged();

        rechargeAdapter.setTasks(body.getPayTaskDetailList());
    }

    @Override
    public void onReceiveFailed() {
        hideLoading();
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Called by the presenter after a claim. action picks the list ("grade" means the grade list,
     * and any other value means the recharge list), position is the item index sent with the
     * claim, and userAmount is the new balance.
     */
    @Override
    public void onPacketReceived(String action, int position, String userAmount) {
        hideLoading();
        userAmountTv.setText(userAmount + " 元");
        packetBody.setUserAmount(userAmount);

        if ("grade".equals(action)) {
            // Sets receive state 3 on the claimed item in packetBody's list, the one passed to
            // setTasks, then asks the adapter to redraw.
            packetBody.getLvTaskDetailList().get(position).setReceiveState(3);
            gradeAdapter.notifyDataSetChanged();
        } else {
            packetBody.getPayTaskDetailList().get(position).setReceiveState(3);
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        redpacketDesTv.setOnClickListener(this);
        extractTv.setOnClickListener(this);
        gradeTab.setOnClickListener(this);
        rechargeTab.setOnClickListener(this);

        // Grade claims show a loading indicator that onPacketReceived or onReceiveFailed hides.
        // The position is passed through the presenter so the reply can find the same item again.
        gradeAdapter.setOnItemClickListener(new TaskRewardAdapter.TaskReceiveListener() {
            @Override
            public void onReceive(int position) {
                showLoading("加载中...");
                String taskDetailId = packetBody.getLvTaskDetailList().get(position).getTask_detail_id();
                presenter.receivePacket("grade", position, taskDetailId);
            }
        });
        rechargeAdapter.setOnItemClickListener(new TaskAccumulateAdapter.TaskReceiveListener() {
            @Override
            public void onReceive(int position) {
                String taskDetailId = packetBody.getPayTaskDetailList().get(position).getTask_detail_id();
                presenter.receivePacket("recharge", position, taskDetailId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code. The balance that
        // FloatBallPacketExtractFrg put under "USER_MONEY" is written to both packetBody and the
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            String money = data.getStringExtra("USER_MONEY");
            packetBody.setUserAmount(money);
            userAmountTv.setText(money +" 元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == redpacketDesTv) {
            Fragment packetDescFrg = FloatBallPacketDescFrg.newInstance();
             FragmentNavigator.addFragment(getFragmentManager(),
                    packetDescFrg, ResourceUtils.getId(activity, "content_frg"));
        } else if (v == extractTv) {
            Fragment extractFrg = FloatBallPacketExtractFrg.newInstance();
            // If nothing has loaded yet, the withdraw page opens without arguments.
            if (packetBody != null) {
                Bundle b = new Bundle();
                b.putString("USER_MONEY", packetBody.getUserAmount());
                b.putSerializable("SECTION_MONEY", (Serializable) packetBody.getSectionList());
                extractFrg.setArguments(b);
            }
            // Request code 100 is handed back to onActivityResult by the withdraw page's
            // returnExtractResult.
            extractFrg.setTargetFragment(this, 100);
            FragmentNavigator.addFragment(getFragmentManager(),
                    extractFrg, ResourceUtils.getId(activity, "content_frg"));
        } else if (v == gradeTab) {
            // Tapping the tab that is already selected does nothing. Otherwise the two tabs swap
            // their selection and the list switches adapters.
            if (!gradeTab.isSelected()) {
                gradeTab.setSelected(true);
                rechargeTab.setSelected(false);
                dataList.setAdapter(gradeAdapter);
            }

        } else {
            // Any view not matched above is treated as the recharge tab; of the four views
            // registered here, only rechargeTab reaches this branch.
            if (!rechargeTab.isSelected()) {
                gradeTab.setSelected(false);
                rechargeTab.setSelected(true);
                dataList.setAdapter(rechargeAdapter);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which may call loadPackets.
        presenter = new FloatBallPacketPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(activity,
                    ResourceUtils.getLayout(activity, "yy_float_ball_packet_frg"), null);

            redpacketDesTv = rootView.findViewById(ResourceUtils.getId(activity, "redpacket_des_tv"));
            extractTv = rootView.findViewById(ResourceUtils.getId(activity, "extract_tv"));
            userAmountTv = rootView.findViewById(ResourceUtils.getId(activity, "user_amount_tv"));
            taskNameTv = rootView.findViewById(ResourceUtils.getId(activity, "task_name_tv"));
            taskDaysTv = rootView.findViewById(ResourceUtils.getId(activity, "task_days_tv"));
            totalMoneyTv = rootView.findViewById(ResourceUtils.getId(activity, "total_money_tv"));
            roleNameTv = rootView.findViewById(ResourceUtils.getId(activity, "role_name"));
            roleLevelTv = rootView.findViewById(ResourceUtils.getId(activity, "role_level_tv"));
            gradeTab = rootView.findViewById(ResourceUtils.getId(activity, "grade_tab"));
            rechargeTab = rootView.findViewById(ResourceUtils.getId(activity, "recharge_tab"));
            dataList = rootView.findViewById(ResourceUtils.getId(activity, "data_lv"));

            gradeTab.setTabText("等级红包");
            rechargeTab.setTabText("累充红包");
            // The grade tab starts selected to match the grade adapter attached below.
            gradeTab.setSelected(true);
            gradeAdapter = new TaskRewardAdapter(activity);
            rechargeAdapter = new TaskAccumulateAdapter(activity);
            dataList.setAdapter(gradeAdapter);
            // Packets are requested only once a game server id is set; otherwise a prompt is shown
            // and the lists stay empty. This runs only on first inflation, so a reused view does
            // not load again.
            if (TextUtils.isEmpty(SdkContext.getGameInfo().getGameServerId())) {
                showToast("请先进入游戏");
            } else {
                presenter.loadPackets();
            }

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

}
