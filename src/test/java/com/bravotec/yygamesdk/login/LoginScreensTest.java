/*
 * Walks through each login screen reached from SDKLogin when no account is saved. Views are driven
 * by their resource id, and each step checks both the fragment shown by page and the test server's
 * records. Helpers from LoginTestCase open the login activity and create guest or phone users.
 * logins grows by one for each completed login, and assertReported checks the account it names.
 * Stored passwords are compared with Encryptor.encrypt of the typed text, and SMS codes are read
 * back with server.lastSmsCode. Native graphics mode lets the visitor screen render the picture it
 * saves.
 */
package com.bravotec.yygamesdk.login;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.frame.user.AccountLoginFragment;
import com.bravotec.yygamesdk.frame.user.BindPhoneFragment;
import com.bravotec.yygamesdk.frame.user.CustomerFragment;
import com.bravotec.yygamesdk.frame.user.FirstLoginFragment;
import com.bravotec.yygamesdk.frame.user.PhoneLoginCheckFragment;
import com.bravotec.yygamesdk.frame.user.PhoneLoginFragment;
import com.bravotec.yygamesdk.frame.user.PhoneRegisterFragment;
import com.bravotec.yygamesdk.frame.user.VisitorLoginFragment;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.util.SpUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screens reached from ChannelSDK.SDKLogin with no saved account.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreensTest extends LoginTestCase {

    @Test
    public void visitorLoginShowsAccountSavesPictureAndReportsAfterFiveSeconds() {
        // Storage permission is granted so the account screenshot can be written. The test expects
        // exactly one non-empty file in the pictures directory.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YyLoginActivity login = sdkLogin();
        assertTrue(page(login) instanceof FirstLoginFragment);
        click(view(login, "visitor_login_iv"));
        assertTrue(page(login) instanceof VisitorLoginFragment);
        waitFor(() -> text(login, "tips_tv").equals("账号信息截图已经保存到本地"));
        String account = text(login, "account_tv");
        assertTrue(account.startsWith("yk"));
        // The server holds the encrypted form of the password the screen shows in plain text.
        assertEquals(server.user(account).get("pwd"), Encryptor.encrypt(text(login, "pwd_tv")));
        File[] pictures = login.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);

        // Back does not leave the countdown. At 4000 ms the visitor page is still up and nothing
        // is reported. By 5000 ms the login is reported, the uid is saved, and the bind-phone page
        // follows while the activity stays open.
        login.onBackPressed();
        idleFor(4000);
        assertTrue(page(login) instanceof VisitorLoginFragment);
        assertTrue(logins.isEmpty());
        idleFor(1000);
        assertReported(account);
        assertEquals(Arrays.asList(server.user(account).get("uid")), savedUids());
        assertTrue(page(login) instanceof BindPhoneFragment);
        assertFalse(login.isFinishing());
    }

    @Test
    public void visitorLoginGoneDuringTheCountdownReportsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.getInstance().SDKInit(game, callback);
        shadowOf(app).clearNextStartedActivities();
        ChannelSDK.getInstance().SDKLogin(game, callback);
        // Built with its own controller so the test can destroy the activity mid-countdown. No
        // report arrives even 6000 ms later.
        ActivityController<YyLoginActivity> login = Robolectric.buildActivity(YyLoginActivity.class, nextStartedActivity()).setup();
        click(view(login.get(), "visitor_login_iv"));
        waitFor(() -> text(login.get(), "tips_tv").equals("账号信息截图已经保存到本地"));
        login.pause().stop().destroy();
        idleFor(6000);
        assertTrue(logins.isEmpty());
    }

    @Test
    public void accountLoginChecksFieldsLogsInAndDropDownFillsSavedAccount() {
        ResultLoginBody a = guest();
        ResultLoginBody b = guest();
        YyLoginActivity login = sdkLogin();
        click(view(login, "account_login_tv"));
        assertTrue(page(login) instanceof AccountLoginFragment);
        // "ab12" has only 4 characters, under the 6 minimum, so the local check rejects it before
        // any request.
        type(login, "account_et", "ab12");
        type(login, "pwd_et", a.getPwd());
        click(view(login, "login_btn"));
        assertEquals("请输入正确的账号,长度为6到24个字符,不包含中文", toast());
        type(login, "account_et", a.getUserName());
        type(login, "pwd_et", "wrong1");
        click(view(login, "login_btn"));
        // The wrong password is refused by the server, and the toast arrives asynchronously, hence
        // waitFor.
        waitFor(() -> toast().equals("账号或密码错误 请新重输入"));
        type(login, "pwd_et", a.getPwd());
        click(view(login, "login_btn"));
        waitFor(() -> logins.size() == 1);
        assertReported(a.getUserName());

        // Switch account, other way, account login: the drop-down offers the saved account.
        YyLoginActivity again = otherWay();
        click(view(again, "account_login_tv"));
        click(view(again, "arrow_iv"));
        ListView list = dropDown();
        // Only a, the account already logged in through these screens, is offered. Picking it
        // fills account_et.
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(a.getUserName(), text(again, "account_et"));
        type(again, "account_et", b.getUserName());
        type(again, "pwd_et", b.getPwd());
        click(view(again, "login_btn"));
        waitFor(() -> logins.size() == 2);
        assertReported(b.getUserName());
    }

    @Test
    public void accountNameIsSixToTwentyFourLettersDigitsDotsOrUnderscoresStartingAlphanumeric() {
        YyLoginActivity login = sdkLogin();
        click(view(login, "account_login_tv"));
        // These pass the name check and stop at the missing password. The rejected names below are
        // 5 characters, begin with an underscore, have 25 characters, contain Chinese, or contain
        // a space.
        for (String name : new String[]{"ab_123", "a1.b_c", "abcdefghij1234567890abcd"}) {
            type(login, "account_et", name);
            click(view(login, "login_btn"));
            // The name is used as the assertion message so a failure shows which input broke.
            assertEquals(name, "请输入密码", toast());
        }
        for (String name : new String[]{"ab123", "_ab123", "abcdefghij1234567890abcde", "账号abc123", "ab 1234"}) {
            type(login, "account_et", name);
            click(view(login, "login_btn"));
            assertEquals(name, "请输入正确的账号,长度为6到24个字符,不包含中文", toast());
        }
    }

    @Test
    public void loginWithoutPhoneOffersBindingUnlessRemindBoxHeldItBackToday() {
        ResultLoginBody a = guest();
        // A remind stamp a full day old lets the login offer binding, so the page gets
        // NEED_SHOW_REMIND and the activity stays open. A stamp set to now lets the next SDKLogin
        // complete and finish on its own within 3000 ms.
        SpUtils.putLong(app, "BIND_PHONE_REMIND", System.currentTimeMillis() - 24 * 3600 * 1000L);
        YyLoginActivity login = sdkLogin();
        click(view(login, "account_login_tv"));
        type(login, "account_et", a.getUserName());
        type(login, "pwd_et", a.getPwd());
        click(view(login, "login_btn"));
        waitFor(() -> logins.size() == 1);
        assertTrue(page(login).getArguments().getBoolean("NEED_SHOW_REMIND"));
        assertFalse(login.isFinishing());

        SpUtils.putLong(app, "BIND_PHONE_REMIND", System.currentTimeMillis());
        ChannelSDK.getInstance().SDKLogin(game, callback);
        YyLoginActivity again = launchNext();
        idleFor(3000);
        waitFor(() -> logins.size() == 2);
        assertTrue(again.isFinishing());
    }

    @Test
    public void phoneLoginRegistersNewNumberAndLogsInRegisteredOneByPasswordOrCode() {
        String r = newPhone();
        String n = newPhone();
        phoneUser(r, "rpass1");
        YyLoginActivity login = sdkLogin();
        click(view(login, "phone_login_iv"));
        // "12345" is rejected locally as a phone number.
        type(login, "phone_et", "12345");
        click(view(login, "next_btn"));
        assertEquals("请输入正确手机号码", toast());
        type(login, "phone_et", n);
        click(view(login, "next_btn"));
        // An unregistered number leads to the register page. Back returns to the number check, and
        // next leads to registration again.
        waitFor(() -> page(login) instanceof PhoneRegisterFragment);
        login.onBackPressed();
        idleFor(0);
        assertTrue(page(login) instanceof PhoneLoginCheckFragment);
        click(view(login, "next_btn"));
        waitFor(() -> page(login) instanceof PhoneRegisterFragment);
        click(view(login, "get_code_tv"));
        waitFor(() -> server.lastSmsCode(n) != null);
        // The server refuses a wrong code. The real code from lastSmsCode registers the number,
        // logs in and finishes the activity.
        type(login, "code_et", "abc");
        click(view(login, "login_btn"));
        waitFor(() -> "验证码错误 请输入正确验证码".equals(toast()));
        type(login, "code_et", server.lastSmsCode(n));
        click(view(login, "login_btn"));
        waitFor(() -> logins.size() == 1);
        assertReported(n);
        assertTrue(login.isFinishing());

        YyLoginActivity byPwd = openPhoneLogin(r);
        // A 5-character password fails the local 6-character minimum.
        type(byPwd, "pwd_et", "12345");
        click(view(byPwd, "login_btn"));
        assertEquals("密码至少6位", toast());
        type(byPwd, "pwd_et", "rpass1");
        click(view(byPwd, "login_btn"));
        waitFor(() -> logins.size() == 2);
        assertReported(r);

        YyLoginActivity byCode = openPhoneLogin(r);
        click(view(byCode, "code_login_tv"));
        click(view(byCode, "get_code_tv"));
        // The countdown label shows the code request went out before the test reads the code back
        // from the server.
        waitFor(() -> text(byCode, "get_code_tv").endsWith("s后重新获取"));
        type(byCode, "code_et", server.lastSmsCode(r));
        click(view(byCode, "login_btn"));
        waitFor(() -> logins.size() == 3);
        assertReported(r);
        assertTrue(byCode.isFinishing());
    }

    private YyLoginActivity openPhoneLogin(String phone) {
        YyLoginActivity login = otherWay();
        click(view(login, "phone_login_iv"));
        type(login, "phone_et", phone);
        click(view(login, "next_btn"));
        // For a registered number, next leads to the password page, which code_login_tv switches
        // to code login.
        waitFor(() -> page(login) instanceof PhoneLoginFragment);
        return login;
    }

    @Test
    public void recoverPasswordChangesItOnServerAndOldOneStopsWorking() {
        String r = newPhone();
        phoneUser(r, "oldpw1");
        YyLoginActivity login = sdkLogin();
        click(view(login, "account_login_tv"));
        click(view(login, "forget_pwd_tv"));
        // A fresh number is not registered, so the code request is refused.
        type(login, "phone_et", newPhone());
        click(view(login, "get_code_tv"));
        waitFor(() -> "手机号码不存在 请检查您输入的手机号码".equals(toast()));
        type(login, "phone_et", r);
        click(view(login, "get_code_tv"));
        waitFor(() -> text(login, "get_code_tv").endsWith("s后重新获取"));
        type(login, "code_et", server.lastSmsCode(r));
        click(view(login, "login_btn"));
        type(login, "pwd_et", "newpw1");
        type(login, "pwd_confirm_et", "newpw2");
        click(view(login, "login_btn"));
        assertEquals("密码和确认密码不一致", toast());
        // After the mismatch, back returns to the code step, whose button reads "下一步". Next then
        // returns to the new-password step with pwd_et still holding "newpw1", so only the
        // confirmation is retyped.
        login.onBackPressed();
        assertEquals("下一步", text(login, "login_btn"));
        click(view(login, "login_btn"));
        type(login, "pwd_confirm_et", "newpw1");
        click(view(login, "login_btn"));
        waitFor(() -> page(login) instanceof AccountLoginFragment);
        assertEquals("密码修改成功", toast());
        // The server now stores the encrypted new password, and the old one is refused at login.
        assertEquals(Encryptor.encrypt("newpw1"), server.user(r).get("pwd"));

        type(login, "account_et", r);
        type(login, "pwd_et", "oldpw1");
        click(view(login, "login_btn"));
        waitFor(() -> "账号或密码错误 请新重输入".equals(toast()));
        type(login, "pwd_et", "newpw1");
        click(view(login, "login_btn"));
        waitFor(() -> logins.size() == 1);
        assertReported(r);
    }

    @Test
    public void customerServiceShowsInitQqCopiesItAndOpensChat() {
        // Cleared so the waitFor below passes only once init has filled it in again.
        SdkContext.customerQq = "";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.getInstance().SDKInit(game, callback);
        launchNext();
        waitFor(() -> !SdkContext.customerQq.isEmpty());
        ChannelSDK.getInstance().SDKLogin(game, callback);
        YyLoginActivity login = launchNext();
        CommonTitleBar titleBar = view(login, "title_bar");
        // Title bar child 3 opens the customer page and child 0 returns to the first login page,
        // so these indices depend on CommonTitleBar's child order.
        click(titleBar.getChildAt(3));
        assertTrue(page(login) instanceof CustomerFragment);
        assertEquals("800012345", text(login, "customer_qq_tv"));
        click(view(login, "copy_qq_tv"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(view(login, "customer_qq_tv"));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Clicking the number opens an ACTION_VIEW chat link that carries the number as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
        click(((CommonTitleBar) view(login, "title_bar")).getChildAt(0));
        assertTrue(page(login) instanceof FirstLoginFragment);
    }
}
