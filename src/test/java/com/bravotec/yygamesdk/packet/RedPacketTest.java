/*
 * Exercises the float ball's red packet pages end to end against the server, after a visitor login
 * and a role report. report uploads a role and blocks until the SDK logs that the report
 * succeeded. openBall then opens YyFloatBallActivity, whose home fragment hosts the current packet
 * page in a child content_frg. The lookups top, v, text, row and cell always resolve ids inside
 * that current page, so one id such as extract_tv hits whichever page is showing. Claims and
 * withdrawals go both through the UI and directly through ApiClient, so a test can change server
 * state behind the page.
 */
package com.bravotec.yygamesdk.packet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketDescFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketExtractFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketHomeFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketRecordFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallPacketStepFrg;
import com.bravotec.yygamesdk.frame.ball.FloatBallTabView;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.support.RequestCallback;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.sdk.ChannelSDK;
import com.yyrh.constant.RoleInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The float ball's red packet tab for the role SDKUploadInfo reported: tasks, claims, the
 * rules page, withdrawals with each answer code, records and the phone step.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketTest extends SdkTestCase {

    /**
     * Set by openBall and replaced on each call, and also by the recreated page; every lookup
     * reads the latest one.
     */
    private YyFloatBallActivity ball;

    private void report(Activity game, String serverId, String level) {
        // Clears old logs first, so the wait below cannot be satisfied by the success message of
        // an earlier report.
        ShadowLog.clear();
        RoleInfo role = new RoleInfo();
        role.setServerId(serverId);
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setRoleLevel(level);
        ChannelSDK.getInstance().SDKUploadInfo("2", game, role);
        waitFor(() -> ShadowLog.getLogsForTag("YYSDK_LOG").stream().anyMatch(l -> l.msg.equals("角色上报成功")));
    }

    private void openBall() {
        ball = launch(new Intent(app, YyFloatBallActivity.class));
    }

    /** The page shown in the red packet tab. */
    private Fragment top() {
        // get() throws if the home fragment is absent, so this works only once the float ball
        // shows its red packet tab.
        Fragment home = ball.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FloatBallPacketHomeFrg).findFirst().get();
        return home.getChildFragmentManager().findFragmentById(ResourceUtils.getId(ball, "content_frg"));
    }

    private <V extends View> V v(String id) {
        return top().getView().findViewById(ResourceUtils.getId(ball, id));
    }

    private String text(String id) {
        return ((TextView) v(id)).getText().toString();
    }

    /** Row i of the list or grid shown. */
    private View row(String list, int i) {
        // A short idle lets the adapter lay out its children; getChildAt counts laid-out child
        // views, not adapter positions.
        idleFor(20);
        return ((AdapterView<?>) v(list)).getChildAt(i);
    }

    private TextView cell(String list, int i, String id) {
        return row(list, i).findViewById(ResourceUtils.getId(ball, id));
    }

    /** Clicks action 2 (back) or 3 (right text) of the page's title bar. */
    private void title(int action) {
        // Action 2 picks child 0 and any other value picks child 2, so title(3) clicks the third
        // child.
        click(((ViewGroup) v("title_bar")).getChildAt(action == 2 ? 0 : 2));
    }

    private void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting makes the next waitToast wait for a new toast, even one with the same text.
        ShadowToast.reset();
    }

    /** Opens the withdraw page, chooses the section at that grid position and sends it. */
    private void withdraw(int section) {
        // The first extract_tv is on the packet page and opens the withdraw page; after the grid
        // pick, the second extract_tv resolves on the withdraw page and sends the request.
        click(v("extract_tv"));
        assertTrue(top() instanceof FloatBallPacketExtractFrg);
        click(row("money_gv", section));
        click(v("extract_tv"));
    }

    /** A call the test makes itself; returns the answer code. */
    private static String api(Consumer<ApiCallback> call) {
        // Unlike the login tests' helper, a failure does not fail the test but returns net, and
        // any success returns its head's response code, including error codes.
        String[] code = {null};
        call.accept(new RequestCallback() {
            public void onSuccess(ResultContent content) {
                code[0] = content.getHead().getResponseCode();
            }

            public void onFail(String c, String msg, boolean net) {
                code[0] = "net";
            }
        });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    private static String uid() {
        return SdkContext.getUser().getUid();
    }

    @Test
    public void redPacketsLoadClaimWithdrawAndBindPhone() {
        Activity game = visitorLogin();
        report(game, "1", "12");
        openBall();
        assertEquals("红包", ((TextView) ((FloatBallTabView) ((ViewGroup) view(ball, "tab_layout")).getChildAt(0)).getChildAt(0)).getText().toString());
        // The task name turning non-empty marks that the page has filled in its data.
        waitFor(() -> !text("task_name_tv").isEmpty());
        assertEquals("0.00 元", text("user_amount_tv"));
        assertEquals("冲级红包", text("task_name_tv"));
        assertEquals("剩余：7 天", text("task_days_tv"));
        assertEquals("+12.00 元", text("total_money_tv"));
        assertEquals("剑客", text("role_name"));
        assertEquals("12", text("role_level_tv"));
        assertEquals("任意时间等级达到10级", cell("data_lv", 0, "tip_tv").getText().toString());
        assertEquals("未完成", cell("data_lv", 1, "operate_tv").getText().toString());

        // Claiming row 0 moves the balance from 0.00 to 1.00 and turns its button into the claimed
        // label.
        click(cell("data_lv", 0, "operate_tv"));
        waitFor(() -> "已领取".equals(cell("data_lv", 0, "operate_tv").getText().toString()));
        assertTrue(text("user_amount_tv").startsWith("1.00"));

        click(v("redpacket_des_tv"));
        assertTrue(top() instanceof FloatBallPacketDescFrg);
        assertTrue(text("desc_tv").startsWith("　　1、本活动"));
        title(2);
        assertTrue(top() instanceof FloatBallPacketFrg);

        // No phone yet: the withdraw answer opens the phone step, which binds one.
        withdraw(0);
        waitToast("未绑定手机");
        assertTrue(top() instanceof FloatBallPacketStepFrg);
        // Built from the uid: uid 42 gives 15864200, so each visitor gets its own phone.
        String phone = "1586" + uid() + "00";
        ((EditText) v("phone_et")).setText(phone);
        click(v("get_code_tv"));
        waitToast("验证码已发送");
        assertFalse(v("get_code_tv").isEnabled());
        ((EditText) v("code_et")).setText("000000");
        // The code typed just above is wrong, so binding answers with the expired-code toast; the
        // code the server last sent to this phone then binds.
        click(v("bind_tv"));
        waitToast("验证码过期或不存在 请重新获取");
        ((EditText) v("code_et")).setText(server.lastSmsCode(phone));
        click(v("bind_tv"));
        waitToast("恭喜您,手机绑定成功");
        assertEquals(phone, text("phone_binded_tv"));
        assertEquals(View.VISIBLE, v("phone_binded_layout").getVisibility());
        // The binding is also checked on the server, looked up by the logged-in user's name.
        assertEquals(phone, server.user(SdkContext.getUser().getUserName()).get("phone"));
        title(2);

        // With the phone bound and the account set as following, one extract_tv click after coming
        // back from the phone step gets the success toast, and the balance drops from 1.00 to
        // 0.00.
        server.setFollowed(uid(), true);
        click(v("extract_tv"));
        waitToast("提现成功");
        assertTrue(top() instanceof FloatBallPacketFrg);
        assertEquals("0.00 元", text("user_amount_tv"));

        click(v("extract_tv"));
        title(3);
        assertTrue(top() instanceof FloatBallPacketRecordFrg);
        waitFor(() -> ((AdapterView<?>) v("data_lv")).getCount() == 1);
        assertEquals("1.00元", cell("data_lv", 0, "money_tv").getText().toString());
        assertEquals("已发放", cell("data_lv", 0, "status_tv").getText().toString());
        assertEquals(Color.parseColor("#00C85E"), cell("data_lv", 0, "status_tv").getCurrentTextColor());
    }

    @Test
    public void roleWithoutActivityGetsNoTasks() {
        Activity game = visitorLogin();
        openBall();
        // Opening the ball before any role report gives only this toast.
        assertEquals("请先进入游戏", ShadowToast.getTextOfLatestToast());

        // Server 77 at level 60 has no activity, so every field shows its empty value and both
        // tabs list nothing.
        report(game, "77", "60");
        openBall();
        waitFor(() -> text("task_days_tv").contains("0"));
        assertEquals("", text("task_name_tv"));
        assertEquals("剩余：0 天", text("task_days_tv"));
        assertEquals("+0.00 元", text("total_money_tv"));
        assertEquals(0, ((AdapterView<?>) v("data_lv")).getCount());
        click(v("recharge_tab"));
        assertEquals(0, ((AdapterView<?>) v("data_lv")).getCount());

        // A recreated float ball page gets back its one packet page.
        ActivityController<YyFloatBallActivity> page = Robolectric.buildActivity(YyFloatBallActivity.class).setup();
        page.recreate();
        ball = page.get();
        idleFor(20);
        Fragment home = ball.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FloatBallPacketHomeFrg).findFirst().get();
        assertEquals(1, home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FloatBallPacketFrg).count());
    }

    @Test
    public void withdrawAnswerCodes() {
        Activity game = visitorLogin();
        report(game, "1", "50");
        // 30 coins are credited and spent on a 30 yuan coin payment, which brings the recharge
        // total to the 30.00 shown in the recharge task tip.
        server.credit(uid(), 30);
        PaymentInfo order = new PaymentInfo();
        order.setOrderAmount("30");
        assertEquals("00000", api(cb -> ApiClient.getInstance().payWithPlatformCoin(order, cb)));
        String phone = "1587" + uid() + "00";
        api(cb -> ApiClient.getInstance().sendSmsCode(phone, cb));
        // The phone is bound through the API beforehand, so the step page later shows it as
        // already bound.
        assertEquals("00000", api(cb -> ApiClient.getInstance().bindPhone(phone, server.lastSmsCode(phone), cb)));

        // Claims 2 + 5 on the level tab and 3 on the recharge tab: 10.00.
        openBall();
        waitFor(() -> !text("task_name_tv").isEmpty());
        // Level rows 1 and 2 add 2 and 5, giving 7.00; recharge row 1 adds 3, giving 10.00.
        click(cell("data_lv", 1, "operate_tv"));
        waitFor(() -> text("user_amount_tv").startsWith("2.00"));
        click(cell("data_lv", 2, "operate_tv"));
        waitFor(() -> text("user_amount_tv").startsWith("7.00"));
        click(v("recharge_tab"));
        assertEquals("任意时间累充达到30.00元", cell("data_lv", 1, "tip_tv").getText().toString());
        click(cell("data_lv", 1, "operate_tv"));
        waitFor(() -> text("user_amount_tv").startsWith("10.00"));
        assertEquals("已领取", cell("data_lv", 1, "operate_tv").getText().toString());

        // Checked on the page: no section, then 50 over the balance; 30024 for 1 as not following.
        click(v("extract_tv"));
        // The previous click opened the withdraw page; this one, with no section chosen, only
        // shows a toast.
        click(v("extract_tv"));
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        click(row("money_gv", 2));
        click(v("extract_tv"));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        click(row("money_gv", 0));
        // The chosen section's text turns white, while the others, such as row 2, stay grey.
        assertEquals(Color.WHITE, cell("money_gv", 0, "money_tv").getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), cell("money_gv", 2, "money_tv").getCurrentTextColor());
        click(v("extract_tv"));
        waitToast("未关注公众号");
        assertTrue(top() instanceof FloatBallPacketStepFrg);
        assertEquals(phone, text("phone_binded_tv"));
        assertEquals(View.GONE, v("phone_binding_layout").getVisibility());
        // Two backs: from the step page to the withdraw page, then to the packet page.
        title(2);
        title(2);

        // 30025: spent elsewhere, the page still shows 10.00.
        server.setFollowed(uid(), true);
        // A 0.5 withdrawal made outside the page leaves the server at 9.50 while the page still
        // shows 10.00, so withdrawing 10 is refused.
        assertEquals("00000", api(cb -> ApiClient.getInstance().withdraw("0.5", cb)));
        withdraw(1);
        waitToast("余额不足");
        assertTrue(top() instanceof FloatBallPacketExtractFrg);
        title(2);

        // 30030: 10 goes to review and the page gets the new balance.
        assertEquals("00000", api(cb -> ApiClient.getInstance().receiveRedPacket("lv10", cb)));
        // Both claims are made by API; after 10 goes to review the page shows 1.50, so together
        // they added 2.00 to the 9.50 that was left.
        assertEquals("00000", api(cb -> ApiClient.getInstance().receiveRedPacket("pay6", cb)));
        withdraw(1);
        waitToast("提交成功，等待审核");
        assertTrue(top() instanceof FloatBallPacketFrg);
        assertEquals("1.50 元", text("user_amount_tv"));

        // 30032: the fourth withdrawal of the day.
        assertEquals("00000", api(cb -> ApiClient.getInstance().withdraw("0.5", cb)));
        // The API withdrawal just made is the third accepted today, after the first 0.5 and the 10
        // under review, so this one is the fourth.
        withdraw(0);
        waitToast("今天提现次数超过限制");
        assertTrue(top() instanceof FloatBallPacketExtractFrg);

        title(3);
        // These are the three accepted withdrawals; the 10 under review was the middle one, so it
        // is row 1 whether the list runs oldest or newest first.
        waitFor(() -> ((AdapterView<?>) v("data_lv")).getCount() == 3);
        assertEquals("待审核", cell("data_lv", 1, "status_tv").getText().toString());
        assertEquals(Color.parseColor("#999999"), cell("data_lv", 1, "status_tv").getCurrentTextColor());
    }
}
