/*
 * Changes a guest's password from the float ball's modify page. The test steps through the page's
 * local checks, a server refusal and then success. Success must log out: the game hears one
 * logout, SdkContext drops the user, and both the float ball and the page finish. Direct logins
 * then show that the server refuses the old password and accepts the new one.
 */
package com.bravotec.yygamesdk.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.Encryptor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password from the float ball logs the user out.
 */
public class ModPwdTest extends SdkTestCase {

    private static void change(Activity page, String old, String pwd, String confirm, String toast) {
        ((EditText) view(page, "old_pwd_et")).setText(old);
        ((EditText) view(page, "new_pwd_et")).setText(pwd);
        ((EditText) view(page, "new_pwd_confirm_et")).setText(confirm);
        click(view(page, "confirm_tv"));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in through ApiClient with the password passed through Encryptor.encrypt, and returns
     * the response code; the asserts show "00000" for success and "30001" for a refused password.
     */
    private static String login(ResultLoginBody user, String pwd) {
        return request(c -> ApiClient.getInstance().login(user.getUserName(), Encryptor.encrypt(pwd), "1", c))
                .getHead().getResponseCode();
    }

    @Test
    public void changedPasswordReplacesTheOldOneAndLogsOut() {
        GameHeard heard = new GameHeard();
        ResultLoginBody user = loginGuest(startGame(heard).get());
        Activity floatBall = launch(new Intent(app, YyFloatBallActivity.class));
        shadowOf(app).clearNextStartedActivities();
        click(view(floatBall, "mod_pwd_tv"));
        Activity page = launchNext();

        change(page, "", "", "", "请输入原密码");
        // A five-character old password fails the length rule before any new-password check runs.
        change(page, "12345", "", "", "密码必须6位以上");
        change(page, user.getPwd(), "", "", "请输入新密码");
        change(page, user.getPwd(), "abc12", "", "密码必须6位以上");
        change(page, user.getPwd(), "abc123", "", "请输入确认密码");
        change(page, user.getPwd(), "abc123", "abc124", "新密码和确认密码不一致");
        // A wrong old password passes every local check, so only the server refuses it, and logout
        // must not happen.
        change(page, "wrong-old", "abc123", "abc123", "修改失败");
        assertEquals(0, heard.logouts);
        change(page, user.getPwd(), "abc123", "abc123", "修改成功");
        assertEquals(1, heard.logouts);
        assertNull(SdkContext.getUser());
        assertTrue(floatBall.isFinishing());
        assertTrue(page.isFinishing());
        assertEquals("30001", login(user, user.getPwd()));
        assertEquals("00000", login(user, "abc123"));
    }
}
