/*
 * Drives real-name authentication end to end: a guest logs in, the float ball's auth button opens
 * the auth page, and the form's validation toasts are checked in order. The test then confirms the
 * server's record, the game's IResult hook and that every open auth page closes. A second case
 * removes the auth fragment while its request is in flight and checks that the answer is still
 * recorded. A third pins down IdCardUtils' validity and age rules. The helpers view, click,
 * launch, started, waitFor and server are inherited from SdkTestCase.
 */
package com.bravotec.yygamesdk.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.cp.AuthInfo;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.common.YyGame;
import com.bravotec.yygamesdk.listener.IResult;
import com.bravotec.yygamesdk.page.YyFloatBallActivity;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.util.IdCardUtils;
import com.bravotec.yygamesdk.util.ResourceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name auth from the float ball: AuthFragment's checks, the server's record and who hears
 * of it; the ID-number rules.
 */
public class AuthTest extends SdkTestCase {

    /**
     * Fills both fields, taps the auth button and reads the latest toast at once with no wait, so
     * it only suits the checks the page raises on the click itself; the success path further down
     * waits instead.
     */
    private static void submit(Activity page, String name, String idNo, String toast) {
        ((EditText) view(page, "realname_et")).setText(name);
        ((EditText) view(page, "idno_et")).setText(idNo);
        click(view(page, "auth_tv"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authFromFloatBallChecksRecordsAndClosesAuthPages() {
        ResultLoginBody user = loginGuest(startGame(new GameHeard()).get());
        // A one-element array lets the anonymous callback hand back what it heard, since a
        // captured local cannot be reassigned.
        final AuthInfo[] heard = new AuthInfo[1];
        YyGame.sIResultIdAuth = new IResult<AuthInfo>() {
            public void onSuccess(AuthInfo info) {
                heard[0] = info;
            }

            public void onFail(String errorMsg) {
            }
        };
        // A second auth page opened on its own, so the end can show that success closes every auth
        // page and not only the one that was used.
        Activity other = launch(new Intent(app, YyLoginActivity.class).putExtra("frg_type", "frg_type_auth"));
        Activity floatBall = launch(new Intent(app, YyFloatBallActivity.class));
        // Pending start intents are dropped so started() returns the one the float ball's auth
        // button starts.
        shadowOf(app).clearNextStartedActivities();
        click(view(floatBall, "auth_tv"));
        Activity page = launch(started());

        // The checks fire in order: empty name, then a name padded with spaces, then an empty ID,
        // then an ID whose final check character is wrong (the valid form ends in X, not 1).
        submit(page, "", "", "请输入姓名");
        submit(page, " 张 ", "", "请输入正确的姓名");
        submit(page, "张三", "", "请输入身份证号");
        submit(page, "张三", "110105194912310021", "请输入正确的身份证号");
        ((EditText) view(page, "idno_et")).setText("11010519491231002X");
        click(view(page, "auth_tv"));
        // Success comes from the server, so the test waits for the toast.
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三", server.user(user.getUserName()).get("realName"));
        assertEquals("11010519491231002X", server.user(user.getUserName()).get("idNo"));
        assertEquals("11010519491231002X", heard[0].getIdNo());
        assertEquals("张三", heard[0].getRealName());
        assertTrue(page.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void authAnsweredAfterThePageIsGoneIsStillRecorded() {
        ResultLoginBody user = loginGuest(startGame(new GameHeard()).get());
        YyLoginActivity page = launch(new Intent(app, YyLoginActivity.class).putExtra("frg_type", "frg_type_auth"));
        ((EditText) view(page, "realname_et")).setText("张三");
        ((EditText) view(page, "idno_et")).setText("11010519491231002X");
        assertTrue(view(page, "auth_tv").performClick());
        // commitNow removes the fragment synchronously, right after the click and before the
        // reply, so the reply reaches a page with no fragment; the toast and the record must still
        // appear.
        page.getSupportFragmentManager().beginTransaction()
                .remove(page.getSupportFragmentManager().findFragmentById(ResourceUtils.getId(page, "content_frg")))
                .commitNow();
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11010519491231002X", server.user(user.getUserName()).get("idNo"));
    }

    @Test
    public void idNumberNeedsEighteenCharactersARealPastBirthDateAndTheCheckDigit() {
        // An upper-case or lower-case x is accepted as the check character.
        for (String good : new String[]{"11010519491231002X", "11010519491231002x", "110105199001010010"}) {
            assertTrue(good, IdCardUtils.isValidIdCard(good));
        }
        // wrong check digit, 17 and 19 characters, a letter, 30 February, a birth date to come
        for (String bad : new String[]{"110105199001010011", "11010519900101001", "1101051990010100100",
                "11010519900101001A", "110105200002300015", "110105209901010012"}) {
            assertFalse(bad, IdCardUtils.isValidIdCard(bad));
        }

        // The age boundary: a birth date exactly 18 years back gives 18, and a date one day later
        // gives 17, so getAge counts only full years. The date fills the eight characters after
        // the six-character prefix, and a fixed locale keeps the digit format independent of the
        // JVM default.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -18);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        assertEquals(18, IdCardUtils.getAge("110105" + format.format(day.getTime()) + "0010"));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, IdCardUtils.getAge("110105" + format.format(day.getTime()) + "0010"));
    }
}
