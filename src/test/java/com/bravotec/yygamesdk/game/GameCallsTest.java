/*
 * Exercises the ChannelSDK calls a game makes once it is initialised: role reports, exit, the
 * real-name query and the lifecycle forwards. initGame runs SDKInit with callback before every
 * test. callback records each answer in heard as one string, so a test can compare the whole list
 * at once. login gets a guest from ApiClient, starts SDKLogin and hands the user to
 * GameController.loginCallback. reports and claim then check the server side, through YYSDK_LOG
 * entries and red-packet answer codes.
 */
package com.bravotec.yygamesdk.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.RoleInfo;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.GameController;
import com.bravotec.yygamesdk.frame.ball.FloatingMagnetView;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.support.RequestCallback;
import com.bravotec.yygamesdk.util.ActivityStack;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Role report, exit, real-name info and lifecycle, each from ChannelSDK.
 */
public class GameCallsTest extends SdkTestCase {

    private ChannelSDK sdk;
    /** What the game heard, one line per callback. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Each override joins its arguments with spaces, so an empty last argument leaves a trailing
     * space, as in "[realName true srn ]".
     */
    private final ChannelSdkCallback callback = new ChannelSdkCallback() {
        @Override
        public void onLoginChannelCallback(String result) {
            heard.add("login " + result);
        }

        @Override
        public void onLogOutCallback(String msg) {
            heard.add("logout " + msg);
        }

        @Override
        public void onExiGameCallback(boolean exit, String msg) {
            heard.add("exit " + exit + " " + msg);
        }

        @Override
        public void onGetChannelRealNameCallback(boolean success, String realName, String idNo) {
            heard.add("realName " + success + " " + realName + " " + idNo);
        }
    };
    private Activity game;

    @Before
    public void initGame() {
        sdk = ChannelSDK.getInstance();
        game = newActivity();
        // Runs before every test, so each test starts with the SDK initialised on game.
        sdk.SDKInit(game, callback);
    }

    /** A game activity that forwards its lifecycle to ChannelSDK, as the README asks. */
    public static class ForwardingGame extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ChannelSDK.getInstance().onCreate(this, savedInstanceState);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ChannelSDK.getInstance().onResume(this);
        }

        @Override
        protected void onDestroy() {
            ChannelSDK.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    private static Activity newActivity() {
        // setup() takes the plain Activity through create, start and resume. This gives a live
        // activity that has not been passed to any ChannelSDK lifecycle call.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs a new guest in, handed to the login result as the login screens do. */
    private ResultLoginBody login() {
        // A one-element array lets the anonymous callback store a result that this method can
        // poll, because captured locals must be effectively final.
        final ResultLoginBody[] user = new ResultLoginBody[1];
        ApiClient.getInstance().guestLogin("", "", "0", "", new RequestCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                user[0] = (ResultLoginBody) content.getBody();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
            }
        });
        waitFor(() -> user[0] != null);
        sdk.SDKLogin(game, callback);
        // Called after SDKLogin, in the same order the login screens use, so the game's login
        // callback fires for this user.
        GameController.loginCallback.onSuccess(user[0]);
        return user[0];
    }

    private int reports() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YYSDK_LOG")) {
            // Only exact matches of the success message count, so waiting for reports() == n
            // confirms the n-th report was accepted.
            n += item.msg.equals("角色上报成功") ? 1 : 0;
        }
        return n;
    }

    /** The server's answer code to claiming a red-packet task for the reported role. */
    private static String claim(String task) {
        final String[] code = new String[1];
        ApiClient.getInstance().receiveRedPacket(task, new RequestCallback() {
            @Override
            public void onSuccess(ResultContent content) {
                code[0] = content.getHead().getResponseCode();
            }

            @Override
            public void onFail(String c, String message, boolean isNetworkError) {
                // Failure codes go into the same slot, so claim returns a code whether the server
                // accepts or refuses.
                code[0] = c;
            }
        });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    private static void assertRole(String uid, String serverId, String roleId, String name, String level) {
        RoleInfo role = SdkContext.getGameInfo();
        // Joining both sides into one string compares all five fields in a single assertion, and a
        // failure shows both strings.
        assertEquals(uid + serverId + roleId + name + level,
                role.getUid() + role.getGameServerId() + role.getRoleId() + role.getRoleName() + role.getRoleLev());
    }

    @Test
    public void bothRoleReportsReachGameInfoAndServer() {
        String uid = login().getUid();

        com.yyrh.constant.RoleInfo role = new com.yyrh.constant.RoleInfo();
        role.setServerId("1");
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setRoleLevel("10");
        // Uses the RoleInfo-object overload; the second report below uses the string-argument
        // overload. Both must update SdkContext.getGameInfo under the logged-in uid.
        sdk.SDKUploadInfo("levelUp", game, role);
        assertRole(uid, "1", "r1", "剑客", "10");
        waitFor(() -> reports() == 1);
        // After the level-10 report, lv10 can be claimed ("00000") but lv30 is refused with
        // "30026". After the level-30 report, lv30 succeeds, so claims follow the last reported
        // level.
        assertEquals("00000", claim("lv10"));
        assertEquals("30026", claim("lv30"));

        sdk.SDKUploadInfo("levelUp", game, "r2", "法师", "30", "1", "1", "一区", "0", "0", "0", "", "", "0");
        assertRole(uid, "1", "r2", "法师", "30");
        waitFor(() -> reports() == 2);
        assertEquals("00000", claim("lv30"));
    }

    @Test
    public void exitAsksAndOnlyConfirmingReports() {
        sdk.SDKExit(game, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出游戏吗?", dialogText(dialog, "msg_tv"));
        // Cancel closes the dialog without calling back, so heard stays empty.
        click(dialog.findViewById(ResourceUtils.getId(app, "cancel_tv")));
        assertFalse(dialog.isShowing());
        assertTrue(heard.isEmpty());

        sdk.SDKExit(game, callback);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出", dialogText(dialog, "confirm_tv"));
        click(dialog.findViewById(ResourceUtils.getId(app, "confirm_tv")));
        // Only confirm calls onExiGameCallback: exactly once, with true.
        assertEquals("[exit true DDD Game Exit.]", heard.toString());
    }

    private String dialogText(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(ResourceUtils.getId(app, id))).getText().toString();
    }

    @Test
    public void realNameAnswersAndLifecycleKeepsStateInStep() {
        sdk.onGetChannelRealNameInfo(game);
        assertEquals("[realName true srn ]", heard.toString());

        Activity other = newActivity();
        Activity kept = newActivity();
        // Each call here that is followed by an assertion makes its activity current. Destroying
        // other while game is current leaves game in place; destroying game clears
        // SdkContext.activity to null.
        sdk.onCreate(game, null);
        assertSame(game, SdkContext.activity);
        sdk.onCreate(other, null);
        sdk.onCreate(kept, null);
        sdk.onResume(other);
        assertSame(other, SdkContext.activity);
        sdk.onNewIntent(game, new Intent());
        assertSame(game, SdkContext.activity);
        sdk.onDestroy(other);
        assertSame(game, SdkContext.activity);

        sdk.onDestroy(game);
        assertNull(SdkContext.activity);

        launchNext();
        // With a user set, the ball attached to the forwarding activity is visible.
        SdkContext.setUser(new ResultLoginBody());
        ActivityController<ForwardingGame> played = Robolectric.buildActivity(ForwardingGame.class).setup();
        FloatingMagnetView ball = ball(played.get());
        assertEquals(View.VISIBLE, ball.getVisibility());
        // After recreation and one looper pass, SdkContext.activity points at the new instance
        // while the same ball instance stays visible.
        played.recreate();
        idleFor(0);
        assertSame(played.get(), SdkContext.activity);
        assertSame(ball, ball(played.get()));
        assertEquals(View.VISIBLE, ball.getVisibility());
        // Logging out and starting a new login hides the ball.
        sdk.SDKLogout();
        sdk.SDKLogin(played.get(), callback);
        assertEquals(View.GONE, ball.getVisibility());

        played.get().finish();
        // Finishing and destroying the forwarding game clears SdkContext.activity. The next
        // forwarding game then gets a new, visible ball.
        played.pause().stop().destroy();
        idleFor(0);
        assertNull(SdkContext.activity);
        SdkContext.setUser(new ResultLoginBody());
        FloatingMagnetView next = ball(Robolectric.buildActivity(ForwardingGame.class).setup().get());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertNotSame(ball, next);

        // Only kept is finished. It was never passed to onDestroy, while game and other both were.
        ActivityStack.getInstance().finishAll();
        assertTrue(kept.isFinishing());
        assertFalse(game.isFinishing() || other.isFinishing());
    }
}
