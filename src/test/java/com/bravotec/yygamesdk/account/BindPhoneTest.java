/*
 * Covers phone binding in two ways. In the first case, an earlier guest takes one number through
 * ApiClient, and a second guest then walks the float ball's bind page: the empty and malformed
 * number errors, the number-taken error, the code send with its one-minute lockout, a wrong code
 * and finally success. After that the float ball must show the masked number and hide its bind
 * button. In the second case, an account login shows the bind offer, and ticking the remind box
 * stores the time in BIND_PHONE_REMIND. That holds the offer back on the next login until the
 * stored time is a day old.
 */
package com.bravotec.yygamesdk.account;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.SpUtils;
import com.valbetro.sdk.ChannelSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a phone from the float ball, and the offer after a login with its remind box.
 */
public class BindPhoneTest extends SdkTestCase {

    /**
     * Taps, then waits for the toast, since several of these answers come back from the server.
     */
    private static void tap(Activity page, String button, String toast) {
        click(view(page, button));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity page, String field, String text) {
        ((EditText) view(page, field)).setText(text);
    }

    /**
     * The remind layout only exists once the login reply has been handled, so the helper waits for
     * the view before checking that it is visible.
     */
    private static void offersBinding(Activity login) {
        waitFor(() -> view(login, "remind_layout") != null);
        assertEquals(View.VISIBLE, view(login, "remind_layout").getVisibility());
    }

    @Test
    public void bindPhoneFromFloatBallSendsCodeAndBinds() {
        GameHeard heard = new GameHeard();
        Activity game = startGame(heard).get();
        loginGuest(game);
        // The first guest binds 13900000001 here, so the second guest later gets the number-taken
        // toast for it.
        request(c -> ApiClient.getInstance().sendSmsCode("13900000001", c));
        request(c -> ApiClient.getInstance().bindPhone("13900000001", server.lastSmsCode("13900000001"), c));
        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game, heard);
        // The second guest, whose account the bind page edits.
        ResultLoginBody user = loginGuest(game);

        ActivityController<YyFloatBallActivity> floatBall =
                Robolectric.buildActivity(YyFloatBallActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        click(view(floatBall.get(), "bing_phone_tv"));
        Activity page = launchNext();
        tap(page, "get_code_tv", "手机号码不能为空");
        // Ten digits, one short.
        type(page, "phone_et", "1390000000");
        tap(page, "get_code_tv", "请输入正确手机号码");
        type(page, "phone_et", "13900000001");
        tap(page, "get_code_tv", "该手机号码已被占用 请输入其它手机号码");
        type(page, "phone_et", "13900000002");
        tap(page, "get_code_tv", "验证码已发送");
        assertFalse(view(page, "get_code_tv").isEnabled());
        // Advances the clock a minute, and the asserts show that the code button is enabled again
        // after that lockout.
        idleFor(60000);
        assertTrue(view(page, "get_code_tv").isEnabled());
        tap(page, "confirm_tv", "请输入验证码");
        String code = server.lastSmsCode("13900000002");
        // Picks a six-digit code sure to differ from the real one.
        type(page, "code_et", code.equals("000000") ? "111111" : "000000");
        tap(page, "confirm_tv", "验证码过期或不存在 请重新获取");
        type(page, "code_et", code);
        tap(page, "confirm_tv", "恭喜您,手机绑定成功");
        assertTrue(page.isFinishing());
        assertEquals("13900000002", server.user(user.getUserName()).get("phone"));

        floatBall.pause().resume();
        // The mask keeps the first three and last four digits.
        assertEquals("139****0002", ((TextView) view(floatBall.get(), "phone_tv")).getText().toString());
        assertEquals(View.GONE, view(floatBall.get(), "bing_phone_tv").getVisibility());
    }

    @Test
    public void remindBoxHoldsTheOfferBackForTheDay() {
        GameHeard heard = new GameHeard();
        Activity game = startGame(heard).get();
        // The guest is created through ApiClient alone, so its name and password can be typed into
        // the account form below; getBody needs the cast.
        ResultLoginBody user = (ResultLoginBody) request(c -> ApiClient.getInstance().guestLogin("", "", "0", "", c)).getBody();
        ChannelSDK.getInstance().SDKLogin(game, heard);
        Activity login = launchNext();
        click(view(login, "account_login_tv"));
        type(login, "account_et", user.getUserName());
        type(login, "pwd_et", user.getPwd());
        click(view(login, "login_btn"));
        waitFor(() -> view(login, "remind_layout") != null);
        assertEquals(View.VISIBLE, view(login, "remind_layout").getVisibility());
        ((CheckBox) view(login, "remind_cb")).setChecked(true);
        // Read before closing, so the stored remind time must be at least this.
        long before = System.currentTimeMillis();
        closePage(login);
        assertTrue(login.isFinishing());
        assertTrue(SpUtils.getLong(app, "BIND_PHONE_REMIND") >= before);

        ChannelSDK.getInstance().SDKLogin(game, heard);
        Activity next = launchNext();
        // Three seconds let the automatic login run; with the offer held back, the page then
        // finishes by itself.
        idleFor(3000);
        waitFor(next::isFinishing);

        // Moves the stored time back one day (86,400,000 ms), so the hold has run out and the
        // offer shows again.
        SpUtils.putLong(app, "BIND_PHONE_REMIND", before - 24 * 60 * 60 * 1000);
        ChannelSDK.getInstance().SDKLogin(game, heard);
        Activity third = launchNext();
        idleFor(3000);
        offersBinding(third);
    }
}
