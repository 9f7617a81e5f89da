/*
 * Opens the float ball activity after a guest login and checks its tab labels and the account
 * page. That page shows the balances credited on the server, the user name and the unbound-phone
 * hint, and each button starts the login page with a particular frg_type. A resume reloads the
 * balance. Switch account logs out, finishes the page and makes the next SDKLogin skip the
 * automatic login. A second case shows that init's redpacket=0 drops the first tab and shifts the
 * tab indices.
 */
package com.bravotec.yygamesdk.ball;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;

import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.valbetro.sdk.ChannelSDK;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float ball's tabs and its account page.
 */
public class AccountPageTest extends SdkTestCase {

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Takes the text of the first child of each tab in tab_layout and joins them with spaces,
     * trimming the last one; three tabs give three labels separated by two spaces.
     */
    private static String tabs(Activity activity) {
        ViewGroup tabs = view(activity, "tab_layout");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.append(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * The frg_type of the login page the button opens.
     */
    private String opens(Activity page, String button) {
        // Clearing first means started() reads the intent that this click launched.
        shadowOf(app).clearNextStartedActivities();
        click(view(page, button));
        return started().getStringExtra("frg_type");
    }

    @Test
    public void accountPageShowsUserAndBalancesAndItsButtonsReachThePages() {
        GameHeard heard = new GameHeard();
        Activity game = startGame(heard).get();
        ResultLoginBody user = loginGuest(game);
        server.credit(user.getUid(), 300);
        ActivityController<YyFloatBallActivity> ball = Robolectric.buildActivity(YyFloatBallActivity.class).setup();
        YyFloatBallActivity page = ball.get();
        assertEquals("红包 账户信息 联系客服", tabs(page));
        // The balance arrives from the server, so the test waits for it.
        waitFor(() -> text(page, "platform_coin_tv").equals("300"));
        assertEquals("0", text(page, "give_coin_tv"));
        assertEquals(user.getUserName(), text(page, "account_id_tv"));
        // With no phone bound, the hint shows and the phone row stays hidden.
        assertEquals(View.VISIBLE, view(page, "bing_phone_tip_tv").getVisibility());
        assertEquals(View.GONE, view(page, "phone_layout").getVisibility());

        assertEquals("frg_type_auth", opens(page, "auth_tv"));
        assertEquals("frg_type_bind_phone", opens(page, "bing_phone_tv"));
        assertEquals("frg_type_modpwd", opens(page, "mod_pwd_tv"));
        assertEquals("frg_type_pay_coin", opens(page, "pay_tv"));
        // Credits of 300 and 200 make 500, shown only after pause and resume reload the account.
        server.credit(user.getUid(), 200);
        ball.pause().resume();
        waitFor(() -> text(page, "platform_coin_tv").equals("500"));
        click(view(page, "switch_account_tv"));
        assertEquals(1, heard.logouts);
        assertTrue(page.isFinishing());
        // The game's next SDKLogin opens the login screens without the automatic login.
        shadowOf(app).clearNextStartedActivities();
        ChannelSDK.getInstance().SDKLogin(game, null);
        assertFalse(nextStartedActivity().getBooleanExtra(YyLoginActivity.AUTO_LOGIN, true));
    }

    @Test
    public void redPacketTabOnlyWhenInitTurnsItOn() {
        // setInit replaces the whole adPrams value, so the finally block writes it back with
        // redpacket=1 for the other tests.
        server.setInit("adPrams", "sdk_ui=1&pay_type=1&auth=1&redpacket=0");
        try {
            loginGuest(startGame(new GameHeard()).get());
            YyFloatBallActivity page = launch(new Intent(app, YyFloatBallActivity.class));
            assertEquals("账户信息 联系客服", tabs(page));
            // Without the red packet tab, child 1 is the contact tab, and the pager follows it to
            // item 1.
            click(((ViewGroup) view(page, "tab_layout")).getChildAt(1));
            assertEquals(1, ((ViewPager) view(page, "view_pager")).getCurrentItem());
        } finally {
            server.setInit("adPrams", "sdk_ui=1&pay_type=1&auth=1&redpacket=1");
        }
    }
}
