/*
 * Sends every platform call as a JSON POST on a cached worker pool and hands the parsed answer to
 * an ApiCallback on the main thread. The public methods only build the fields with params,
 * orderParams or roleParams, then name a path and a body type. send adds the user's uid and token
 * when they are absent, adds the app id, registers the call with Logger under the callback's tag
 * and queues the request. The worker posts the request and parses head and body. deliver then
 * drops the answer if Logger has closed the call, or else routes it by response code.
 */
package com.bravotec.yygamesdk.support;

import android.os.Handler;
import android.os.Looper;

import com.bravotec.yygamesdk.base.SdkContext;
import com.bravotec.yygamesdk.bean.cp.PaymentInfo;
import com.bravotec.yygamesdk.bean.cp.RoleInfo;
import com.bravotec.yygamesdk.bean.result.ResultAlipayInitBody;
import com.bravotec.yygamesdk.bean.result.ResultAuthBody;
import com.bravotec.yygamesdk.bean.result.ResultCheckTokenBody;
import com.bravotec.yygamesdk.bean.result.ResultCheckUserPhoneBody;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.bravotec.yygamesdk.bean.result.ResultInitBody;
import com.bravotec.yygamesdk.bean.result.ResultLoginBody;
import com.bravotec.yygamesdk.bean.result.ResultPacketBody;
import com.bravotec.yygamesdk.bean.result.ResultPacketRecordBody;
import com.bravotec.yygamesdk.net.PayParams;
import com.bravotec.yygamesdk.support.log.Logger;
import com.bravotec.yygamesdk.util.Encryptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valbetro.sdk.RealAssertUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one client of the platform server. Each call is a JSON POST to the base URL plus
 * "api/sdk/v1/" and its path, sent on a worker thread; the answer reaches its callback on the
 * main thread.
 */
public class ApiClient {

    /**
     * The shipped server. The system property "yysdk.server" points the client at another one.
     */
    public static final String DEFAULT_BASE_URL = "https://pay.sdkhost.example/";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one client.
     */
    private static ApiClient instance;

    /**
     * A cached pool starts threads as needed, so calls run concurrently and their answers may come
     * back in any order.
     */
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Numbers each call so that two calls on the same path get different keys in Logger, such as
     * "pay/order#3" and "pay/order#4".
     */
    private final AtomicInteger callCount = new AtomicInteger();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static String getBaseUrl() {
        // Read on every call, so changing the property redirects later requests. The value must
        // end with "/" because the API path is appended to it directly.
        return System.getProperty("yysdk.server", DEFAULT_BASE_URL);
    }

    public void init(ApiCallback callback) {
        // Carries only the fields that send adds itself.
        send("init", new JsonObject(), ResultInitBody.class, callback);
    }

    public void guestLogin(String userName, String pwd, String loginType, String code, ApiCallback callback) {
        send("user/guest", params("userName", userName, "pwd", pwd, "loginType", loginType, "code", code),
                ResultLoginBody.class, callback);
    }

    /**
     * loginType "0" guest and "1" account log in by user name and password, "2" by phone and
     * password, "3" by phone and SMS code (sent as pwd).
     */
    public void login(String account, String pwd, String loginType, ApiCallback callback) {
        send("user/login", params("account", account, "pwd", pwd, "loginType", loginType),
                ResultLoginBody.class, callback);
    }

    public void register(String phone, String code, ApiCallback callback) {
        send("user/register", params("phone", phone, "code", code), ResultLoginBody.class, callback);
    }

    public void checkToken(String uid, String token, ApiCallback callback) {
        send("user/checkToken", params("uid", uid, "token", token), ResultCheckTokenBody.class, callback);
    }

    public void checkUserPhone(String phone, ApiCallback callback) {
        send("user/checkPhone", params("phone", phone), ResultCheckUserPhoneBody.class, callback);
    }

    /**
     * Sends the code that binds a phone to the logged-in user.
     */
    public void sendSmsCode(String phone, ApiCallback callback) {
        sendSmsCode(phone, "bind", callback);
    }

    /**
     * @param type "bind", "login", "register" or "recover"
     */
    public void sendSmsCode(String phone, String type, ApiCallback callback) {
        send("sms/send", params("phone", phone, "type", type), String.class, callback);
    }

    public void bindPhone(String phone, String code, ApiCallback callback) {
        send("user/bindPhone", params("phone", phone, "code", code), String.class, callback);
    }

    public void resetPassword(String phone, String code, String pwd, ApiCallback callback) {
        send("user/resetPwd", params("phone", phone, "code", code, "pwd", pwd), String.class, callback);
    }

    /**
     * Takes the passwords as typed and sends them encrypted, as every other password is sent.
     */
    public void modifyPassword(String oldPwd, String newPwd, ApiCallback callback) {
        // The two values sent are the 32-character hex digests from Encryptor, not the typed text.
        send("user/modifyPwd", params("oldPwd", Encryptor.encrypt(oldPwd), "newPwd", Encryptor.encrypt(newPwd)),
                String.class, callback);
    }

    public void authRealName(String realName, String idNo, ApiCallback callback) {
        send("user/auth", params("realName", realName, "idNo", idNo), String.class, callback);
    }

    public void getAuthInfo(ApiCallback callback) {
        send("user/authInfo", new JsonObject(), ResultAuthBody.class, callback);
    }

    /**
     * The play-time check's name for getAuthInfo.
     */
    public void requestAuth(ApiCallback callback) {
        getAuthInfo(callback);
    }

    public void commitRoleInfo(RoleInfo roleInfo, ApiCallback callback) {
        send("role/report", roleParams(roleInfo), String.class, callback);
    }

    public void getPlatformBalance(String uid, ApiCallback callback) {
        send("pay/balance", params("uid", uid), ResultGetPlatformBalanceBody.class, callback);
    }

    public void payWithPlatformCoin(PaymentInfo paymentInfo, ApiCallback callback) {
        send("pay/coin", orderParams(paymentInfo), String.class, callback);
    }

    public void initPayOrder(String payType, PaymentInfo paymentInfo, ApiCallback callback) {
        JsonObject params = orderParams(paymentInfo);
        // Added after orderParams, so it replaces any payType field the order fields already hold.
        params.addProperty("payType", payType);
        send("pay/order", params, ResultAlipayInitBody.class, callback);
    }

    /**
     * Red packets of the role that SDKUploadInfo reported last.
     */
    public void getRedPacketList(ApiCallback callback) {
        // Uses the role from SdkContext.getGameInfo at the time of the call, not one passed in.
        send("packet/list", roleParams(), ResultPacketBody.class, callback);
    }

    public void receiveRedPacket(String taskDetailId, ApiCallback callback) {
        JsonObject params = roleParams();
        params.addProperty("taskDetailId", taskDetailId);
        send("packet/receive", params, String.class, callback);
    }

    public void withdraw(String section, ApiCallback callback) {
        send("packet/withdraw", params("section", section), String.class, callback);
    }

    public void requestRecords(ApiCallback callback) {
        // An anonymous TypeToken subclass keeps the List element type that erasure would drop, so
        // Gson builds ResultPacketRecordBody items instead of maps.
        Type type = new TypeToken<List<ResultPacketRecordBody>>() {
        }.getType();
        send("packet/records", new JsonObject(), type, callback);
    }

    /**
     * The call's fields from name, value pairs.
     */
    private static JsonObject params(String... namesAndValues) {
        JsonObject params = new JsonObject();
        // Arguments come in pairs: "phone", p, "code", c adds phone and code. A null value is sent
        // as JSON null, and an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    private JsonObject orderParams(PaymentInfo paymentInfo) {
        // Parses the string from PayParams back into a JsonObject so that send can add the common
        // fields. A string that is not a JSON object throws here, on the caller's thread.
        return JsonParser.parseString(PayParams.getInstance().buildOrderParams(paymentInfo)).getAsJsonObject();
    }

    private static JsonObject roleParams() {
        return roleParams(SdkContext.getGameInfo());
    }

    private static JsonObject roleParams(RoleInfo role) {
        return params("serverId", role.getGameServerId(), "roleId", role.getRoleId(),
                "roleName", role.getRoleName(), "roleLev", role.getRoleLev());
    }

    private void send(final String path, final JsonObject params, final Type bodyType, final ApiCallback callback) {
        ResultLoginBody user = SdkContext.getUser();
        // Fields a caller already set are kept, so checkToken and getPlatformBalance send the uid
        // they were given. With no logged-in user, uid and token go as empty strings.
        if (!params.has("uid")) {
            params.addProperty("uid", user == null ? "" : user.getUid());
        }
        if (!params.has("token")) {
            params.addProperty("token", user == null ? "" : user.getToken());
        }
        // Always overwritten, so no caller can set appid; it is looked up from the config file on
        // each call.
        params.addProperty("appid", RealAssertUtils.getParamCnfValuebyKey(SdkContext.appContext, "YyrhParam.cnf", "APPID"));
        // callback must not be null, since getTag is called here before anything is sent.
        final String tag = callback.getTag();
        final String call = path + "#" + callCount.incrementAndGet();
        // Registered before the request starts, so no answer can arrive for a call that Logger has
        // not recorded.
        Logger.add(tag, call);
        final String url = getBaseUrl() + "api/sdk/v1/" + path;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ResultContent content = null;
                String error = null;
                try {
                    // Any failure leaves content null, and deliver reports it with isNetworkError
                    // true. This covers a failed connection, an HTTP error status and an answer
                    // that is not parsable JSON.
                    content = parse(post(url, params.toString()), bodyType);
                } catch (Exception e) {
                    error = e.toString();
                }
                // Runs on the worker; deliver moves the result to the main thread itself.
                deliver(tag, call, content, error, callback);
            }
        });
    }

    private void deliver(final String tag, final String call, final ResultContent content, final String error,
                         final ApiCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A call closed by Logger.log or clear is dropped silently and neither callback
                // runs. isOpen also consumes the call, so each answer passes this check only once.
                if (!Logger.isOpen(tag, call)) {
                    return;
                }
                // Code "-1" with the exception text marks a call that got no usable answer.
                if (content == null) {
                    callback.onFail("-1", error, true);
                } else if (callback instanceof RequestCallback
                        || "00000".equals(content.getHead().getResponseCode())) {
                    // The instanceof test comes first, so a RequestCallback never reaches onFail
                    // for a parsed answer.
                    callback.onSuccess(content);
                } else {
                    callback.onFail(content.getHead().getResponseCode(), content.getHead().getResponseMsg(), false);
                }
            }
        });
    }

    private ResultContent parse(String answer, Type bodyType) {
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        // The head is mapped on its own so that the body can be read as a different type for each
        // call.
        ResultContent.Head head = gson.fromJson(json.get("head"), ResultContent.Head.class);
        JsonElement body = json.get("body");
        Object value = null;
        if (body != null && !body.isJsonNull()) {
            // String bodies are read as the raw JSON primitive. getAsString throws for an object
            // or array body, which send turns into a failure.
            value = bodyType == String.class ? body.getAsString() : gson.fromJson(body, bodyType);
        }
        // A missing or null body gives a null value with the head kept, so a success can arrive
        // without a body.
        return new ResultContent(head, value);
    }

    private String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds to connect and fifteen to read; either timeout throws and ends in onFail
            // with isNetworkError true.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            // Closing the output finishes sending the body. getInputStream then throws for an HTTP
            // status of 400 or above, so error answers are never read.
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads stays intact.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // disconnect in finally releases the connection on both the returning and the throwing
            // path.
            connection.disconnect();
        }
    }
}
