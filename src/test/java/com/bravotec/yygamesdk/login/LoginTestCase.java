/*
 * Base for the login tests: it drives the SDK entry points the way a game would, from a plain
 * Robolectric activity, and records what the game's callback receives. sdkLogin opens the first
 * login screen and stores game, which otherWay later reuses for logout and a second login. The
 * view helpers find widgets by resource name through ResourceUtils. guest, phoneUser and api
 * create users directly through ApiClient and block until the server answers. savedUids and
 * saveLocally read and write the same AccountDatabase the SDK's pages use, so a test can set up
 * saved accounts before any page opens.
 */
package com.bravotec.yygamesdk.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravotec.yygamesdk.SdkTestCase;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.db.AccountCursor;
import com.bravotec.yygamesdk.db.AccountDatabase;
import com.bravotec.yygamesdk.page.YyLoginActivity;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.Encryptor;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's side of the login jobs: a game activity, the callback it gave SDKInit, and users made
 * on the server stand-in.
 */
abstract class LoginTestCase extends SdkTestCase {

    /**
     * Seeded from the clock, then raised by one before every use in newPhone, so numbers within
     * one run never repeat.
     */
    private static int phones = (int) (System.nanoTime() % 100000);

    protected Activity game;
    /** What onLoginChannelCallback got, in order. */
    protected final List<String> logins = new ArrayList<>();
    /**
     * Messages from onLogOutCallback, in the order they came.
     */
    protected final List<String> logouts = new ArrayList<>();

    /**
     * Handed to both SDKInit and SDKLogin; only the login and logout callbacks record anything,
     * while the exit and real-name ones do nothing.
     */
    protected final ChannelSdkCallback callback = new ChannelSdkCallback() {
        public void onLoginChannelCallback(String result) {
            logins.add(result);
        }

        public void onLogOutCallback(String msg) {
            logouts.add(msg);
        }

        public void onExiGameCallback(boolean exit, String msg) {
        }

        public void onGetChannelRealNameCallback(boolean success, String realName, String idNo) {
        }
    };

    /** The next test gets a new AccountDatabase; this one's connection closes. */
    @After
    public void closeDatabase() {
        AccountDatabase.getInstance(app).close();
    }

    /** SDKInit (its splash left aside) then SDKLogin; the login activity it opens. */
    protected <T extends Activity> T sdkLogin() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSDK.getInstance().SDKInit(game, callback);
        // Drops whatever SDKInit started, so launchNext below returns the activity started by
        // SDKLogin and not an earlier one.
        shadowOf(app).clearNextStartedActivities();
        ChannelSDK.getInstance().SDKLogin(game, callback);
        return launchNext();
    }

    /** SDKLogout then SDKLogin (switch account), then the saved-account page's other-way link. */
    protected YyLoginActivity otherWay() {
        // Reuses game from an earlier sdkLogin; without one, SDKLogin would get a null activity.
        ChannelSDK.getInstance().SDKLogout();
        ChannelSDK.getInstance().SDKLogin(game, callback);
        YyLoginActivity login = launchNext();
        click(view(login, "other_login_way_tv"));
        return login;
    }

    protected static Fragment page(Activity activity) {
        // The cast fails for activities that are not a FragmentActivity; the result is whichever
        // fragment currently fills content_frg.
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ResourceUtils.getId(activity, "content_frg"));
    }

    protected static <V extends View> V view(View root, String id) {
        return root.findViewById(ResourceUtils.getId(root.getContext(), id));
    }

    /** The list of the account drop-down shown last. */
    protected ListView dropDown() {
        // Valid only after something has opened the drop-down, since it reads Robolectric's latest
        // popup window.
        return view(shadowOf(app).getLatestPopupWindow().getContentView(), "account_lv");
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last report must be this user's uid with a token the server holds now. */
    protected void assertReported(String userName) {
        java.util.Map<String, String> u = server.user(userName);
        // This is an exact string comparison, so key order and spacing matter: a user with uid 7
        // and token t must give {"uid":"7","token":"t","appid":"1001"}. The token is read from the
        // server at this moment, so it is checked against whatever the server holds now.
        assertEquals("{\"uid\":\"" + u.get("uid") + "\",\"token\":\"" + u.get("token") + "\",\"appid\":\"1001\"}",
                logins.get(logins.size() - 1));
    }

    /** Runs one ApiClient call against the stand-in and waits for its answer. */
    protected static ResultContent api(Consumer<ApiCallback> call) {
        // A one-slot array lets the callback hand its result out of the anonymous class; the wait
        // below ends once the slot is set.
        final ResultContent[] answer = new ResultContent[1];
        call.accept(new ApiCallback() {
            public void onSuccess(ResultContent content) {
                answer[0] = content;
            }

            public void onFail(String code, String message, boolean isNetworkError) {
                // Any failure answer throws an AssertionError carrying the code and message
                // instead of returning.
                fail(code + " " + message);
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** A guest user on the server; its pwd is the plain password. */
    protected static ResultLoginBody guest() {
        return (ResultLoginBody) api(cb -> ApiClient.getInstance().guestLogin("", "", "0", "", cb)).getBody();
    }

    protected static String newPhone() {
        // Eleven digits: the prefix 1390 plus the counter padded to seven, so a counter of 43
        // gives 13900000043.
        return String.format("1390%07d", ++phones);
    }

    /** A user registered with the phone, then given the password through recovery. */
    protected static ResultLoginBody phoneUser(String phone, String pwd) {
        // Order matters here: each code request comes before lastSmsCode reads that code, and the
        // reset comes after registration. The body returned is the register answer, so its token
        // comes from register and not from the later calls.
        api(cb -> ApiClient.getInstance().sendSmsCode(phone, "register", cb));
        ResultLoginBody user = (ResultLoginBody) api(cb -> ApiClient.getInstance()
                .register(phone, server.lastSmsCode(phone), cb)).getBody();
        api(cb -> ApiClient.getInstance().sendSmsCode(phone, "recover", cb));
        api(cb -> ApiClient.getInstance().resetPassword(phone, server.lastSmsCode(phone), Encryptor.encrypt(pwd), cb));
        return user;
    }

    /** The uids of the accounts saved on this device, newest first. */
    protected List<String> savedUids() {
        List<String> uids = new ArrayList<>();
        // Reads every saved account through the cursor and closes it afterwards; an empty table
        // gives an empty list.
        AccountCursor cursor = new AccountCursor(AccountDatabase.getInstance(app).queryAccounts());
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            uids.add(cursor.getAccountInfo().getUid());
        }
        cursor.close();
        return uids;
    }

    /** Saves the user on this device as the SDK's login of that type does. */
    protected void saveLocally(ResultLoginBody user, String pwd, String loginType) {
        // pwd is stored exactly as passed, so callers choose a plain, encrypted or empty password
        // to match the login type they imitate.
        AccountDatabase.getInstance(app).saveAccount(user.getUid(), user.getUserName(), pwd, user.getToken(),
                loginType, user.getPhone());
    }
}
