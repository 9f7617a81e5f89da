/*
 * Tests SDKLogin when accounts are already saved: the automatic login by token after three
 * seconds, cancelling it with the switch button, and picking and deleting drop-down entries. It
 * also covers the pages opened when a saved password is wrong or the server wants a phone bound,
 * the other-way link with its back paths, and logging out then in again. Each test seeds
 * AccountDatabase through saveLocally before sdkLogin, and the newest saved account appears first.
 * The auth RxBus subscription is tied to this test instance and is removed after each test.
 */
package com.bravotec.yygamesdk.login;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.frame.user.AccountLoginFragment;
import com.bravotec.yygamesdk.frame.user.FirstLoginFragment;
import com.bravotec.yygamesdk.frame.user.PhoneLoginFragment;
import com.bravotec.yygamesdk.frame.user.SwitchAccountDialog;
import com.bravotec.yygamesdk.frame.user.SwitchAccountFragment;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.rxbus.RxBus;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.view.CommonTitleBar;
import com.valbetro.sdk.ChannelSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * SDKLogin with accounts saved by earlier logins, and switching account.
 */
public class SavedAccountTest extends LoginTestCase {

    /**
     * Events posted on the auth RxBus topic; they are collected only in the test that subscribes.
     */
    private final List<Object> authEvents = new ArrayList<>();

    @After
    public void unsubscribe() {
        RxBus.getDefault().unregister(this);
    }

    /** A guest saved by a visitor login, then a phone user saved by a code login: the last one. */
    private ResultLoginBody[] twoSavedAccounts() {
        // a is saved first with its plain password as type 0, and b afterwards with an empty
        // password as type 3, so b is newest and comes first in lists.
        ResultLoginBody a = guest();
        saveLocally(a, a.getPwd(), "0");
        ResultLoginBody b = phoneUser(newPhone(), "bpass1");
        saveLocally(b, "", "3");
        return new ResultLoginBody[]{a, b};
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lastAccountLogsInByTokenAfterThreeSeconds() {
        ResultLoginBody b = twoSavedAccounts()[1];
        YyLoginActivity login = sdkLogin();
        assertTrue(page(login) instanceof SwitchAccountFragment);
        assertEquals(b.getPhone(), text(login, "account_et"));
        assertTrue(dialog() instanceof SwitchAccountDialog && dialog().isShowing());
        // At 2900 ms nothing has been reported; the next 100 ms reach 3000 ms, when the automatic
        // login starts.
        idleFor(2900);
        assertTrue(logins.isEmpty());
        idleFor(100);
        waitFor(() -> logins.size() == 1);
        assertReported(b.getUserName());
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(b.getUid(), SdkContext.getUser().getUid());
    }

    @Test
    public void switchButtonCancelsAndDropDownSelectsDeletesAndLogsInByPassword() {
        ResultLoginBody[] saved = twoSavedAccounts();
        YyLoginActivity login = sdkLogin();
        // The switch button on the auto-login dialog dismisses it. Idling the full 3000 ms
        // afterwards, together with the later check that exactly one login was reported, shows the
        // timed login never ran.
        click(view(dialog().getWindow().getDecorView(), "switch_account_tv"));
        assertFalse(dialog().isShowing());
        idleFor(3000);

        click(view(login, "arrow_iv"));
        ListView list = dropDown();
        // Row 0 is b, the newest saved account; deleting it removes it from the database and from
        // the shown list at once.
        View phoneRow = list.getAdapter().getView(0, null, list);
        assertEquals(saved[1].getPhone(), ((TextView) view(phoneRow, "account_tv")).getText().toString());
        click(view(phoneRow, "delete_iv"));
        assertEquals(Arrays.asList(saved[0].getUid()), savedUids());
        assertEquals(1, list.getCount());
        click(view(list.getAdapter().getView(0, null, list), "account_tv"));
        assertEquals(saved[0].getUserName(), text(login, "account_et"));

        click(view(login, "login_tv"));
        assertTrue(dialog().isShowing());
        idleFor(3000);
        waitFor(() -> !logins.isEmpty());
        assertEquals(1, logins.size());
        assertReported(saved[0].getUserName());
    }

    @Test
    public void wrongPasswordOpensAccountLoginAndPhoneToBindOpensPhoneLogin() {
        // A token-login account without a phone, which the server asks to bind one; then one whose
        // saved password is no longer right.
        ResultLoginBody mustBind = guest();
        saveLocally(mustBind, "", "3");
        server.requireBindPhone(mustBind.getUid(), true);
        // stale is saved last, so it is the one logged in automatically, and mustBind becomes row
        // 1 of the drop-down.
        ResultLoginBody stale = guest();
        saveLocally(stale, Encryptor.encrypt("stale1"), "1");
        YyLoginActivity login = sdkLogin();
        idleFor(3000);
        // The wrong saved password leads to the account-login page, with the saved name filled in,
        // the dialog closed and nothing reported.
        waitFor(() -> page(login) instanceof AccountLoginFragment);
        assertEquals("账号或密码错误 请新重输入", toast());
        assertEquals(stale.getUserName(), text(login, "account_et"));
        assertFalse(dialog().isShowing());

        login.onBackPressed();
        assertTrue(page(login) instanceof SwitchAccountFragment);
        click(view(login, "arrow_iv"));
        ListView list = dropDown();
        // Row 1 is mustBind; logging it in ends on the phone-login page because the server asks
        // for a bound phone.
        click(view(list.getAdapter().getView(1, null, list), "account_tv"));
        click(view(login, "login_tv"));
        idleFor(3000);
        waitFor(() -> page(login) instanceof PhoneLoginFragment);
        assertFalse(dialog().isShowing());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void otherLoginLinkOpensFirstLoginWithBackToSavedAccount() {
        twoSavedAccounts();
        YyLoginActivity login = sdkLogin();
        login.onBackPressed();
        assertFalse(login.isFinishing());
        click(view(dialog().getWindow().getDecorView(), "switch_account_tv"));
        click(view(login, "other_login_way_tv"));
        assertTrue(page(login) instanceof FirstLoginFragment);
        CommonTitleBar titleBar = view(login, "title_bar");
        // Child 0 of the title bar is the control clicked further down to return to the
        // saved-account page.
        assertEquals(View.VISIBLE, titleBar.getChildAt(0).getVisibility());
        click(view(login, "account_login_tv"));
        login.onBackPressed();
        // idleFor(0) runs the tasks already queued on the main looper, which the back navigation
        // needs before the page check.
        idleFor(0);
        assertTrue(page(login) instanceof SwitchAccountFragment);
        click(view(login, "other_login_way_tv"));
        click(((CommonTitleBar) view(login, "title_bar")).getChildAt(0));
        assertTrue(page(login) instanceof SwitchAccountFragment);
        assertTrue(logins.isEmpty());
    }

    @Test
    public void logoutThenLoginSwitchesAccountWithoutAutoLogin() {
        ResultLoginBody b = twoSavedAccounts()[1];
        // Subscribed before sdkLogin so that every auth event of this test is recorded; the @After
        // method unregisters it.
        RxBus.getDefault().subscribe(this, "auth", authEvents::add);
        sdkLogin();
        Dialog autoLogin = dialog();
        idleFor(3000);
        waitFor(() -> logins.size() == 1);

        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game, callback);
        assertEquals(Arrays.asList("DDD Logout"), logouts);
        assertEquals(null, SdkContext.getUser());
        // After one login and one logout, exactly these two events were posted, in this order.
        assertEquals(Arrays.<Object>asList("type_check_auth", "type_logout"), authEvents);
        YyLoginActivity again = launchNext();
        assertTrue(page(again) instanceof SwitchAccountFragment);
        idleFor(3000);
        // The latest dialog is still the one from the first login, so this second opening showed
        // no auto-login dialog, and the report needs the login_tv click.
        assertSame(autoLogin, dialog());
        click(view(again, "login_tv"));
        idleFor(3000);
        waitFor(() -> logins.size() == 2);
        assertReported(b.getUserName());

        ChannelSDK.getInstance().SDKLogin(game, callback);
        // A further SDKLogin while logged in asks for automatic login through the intent extra and
        // does not call the logout callback itself.
        assertTrue(nextStartedActivity().getBooleanExtra(YyLoginActivity.AUTO_LOGIN, false));
        assertEquals(1, logouts.size());
    }
}
