// Stand-in for the SDK platform's account, pay and red-packet server, used by the tests and the
// start. It keeps everything in memory, runs on the JDK's HTTP server (com.sun.net.httpserver) and
// answers each call from what it keeps and what it was sent.
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory platform server. Every call is {@code POST <base>api/sdk/v1/<path>} with a JSON object
 * body; every answer is HTTP 200 with {@code {"head":{"responseCode","responseMsg"},"body":...}}.
 */
public final class PlatformServer {

    private static final String PREFIX = "/api/sdk/v1/";
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final int MAX_WITHDRAWALS_PER_DAY = 3;
    private static final BigDecimal REVIEW_SECTION = new BigDecimal("10");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** Red-packet tasks: level targets (lv*) and recharge targets in yuan (pay*). */
    private static final Task[] TASKS = {
        new Task("lv10", false, 10, "1.00", 0),
        new Task("lv30", false, 30, "2.00", 7),
        new Task("lv50", false, 50, "5.00", 7),
        new Task("pay6", true, 6, "1.00", 0),
        new Task("pay30", true, 30, "3.00", 0),
    };

    private final Object lock = new Object();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, String> init = new LinkedHashMap<>();
    private String initCode;
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByName = new HashMap<>();
    /** Live SMS codes and their expiry times, keyed by phone + "\n" + type. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> packetServers = new HashSet<>();
    private int nextUid = 10001;

    private PlatformServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "platform-server");
            t.setDaemon(true);
            return t;
        });
        String[] defaults = {"closeState", "0", "closeUrl", "", "updateState", "0", "updateUrl", "",
            "serverStatus", "0", "h5GameUrl", null, "isFloatDisable", "0", "linkQq", "800012345",
            "linkTel", "400-000-0000", "adPrams", "sdk_ui=1&pay_type=1&auth=1&redpacket=1"};
        for (int i = 0; i < defaults.length; i += 2) {
            init.put(defaults[i], defaults[i + 1]);
        }
        packetServers.add("1");
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Binds a new server on 127.0.0.1 at a free port and starts it. */
    public static PlatformServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            PlatformServer server = new PlatformServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the platform server", e);
        }
    }

    /** The base URL, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Stops the server and its threads. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Changes a field of the init answer; "responseCode" makes init answer that code instead. */
    public void setInit(String key, String value) {
        synchronized (lock) {
            if ("responseCode".equals(key)) {
                initCode = value;
            } else {
                init.put(key, value);
            }
        }
    }

    /** The newest SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return lastCodes.get(phone);
        }
    }

    /** Adds platform coins to a user. */
    public void credit(String uid, int coins) {
        synchronized (lock) {
            existing(uid).coins += coins;
        }
    }

    /** Sets whether the user follows the official account. */
    public void setFollowed(String uid, boolean followed) {
        synchronized (lock) {
            existing(uid).followed = followed;
        }
    }

    /** Makes checkToken answer 30059 for this user while it has no phone. */
    public void requireBindPhone(String uid, boolean required) {
        synchronized (lock) {
            existing(uid).requireBindPhone = required;
        }
    }

    /** Runs the red-packet activity on that game server id. */
    public void openPacketActivity(String serverId) {
        synchronized (lock) {
            packetServers.add(serverId);
        }
    }

    /** A copy of the user's fields, or null for an unknown user name. */
    public Map<String, String> user(String userName) {
        synchronized (lock) {
            User u = usersByName.get(userName);
            if (u == null) {
                return null;
            }
            Map<String, String> m = new LinkedHashMap<>();
            String[] kv = {"uid", u.uid, "userName", u.userName, "pwd", u.pwd, "phone", u.phone,
                "realName", u.realName, "idNo", u.idNo, "token", u.token,
                "followed", String.valueOf(u.followed)};
            for (int i = 0; i < kv.length; i += 2) {
                m.put(kv[i], kv[i + 1]);
            }
            return m;
        }
    }

    private User existing(String uid) {
        User u = usersByUid.get(uid);
        if (u == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            JsonElement parsed = JsonParser.parseString(read(ex.getRequestBody()));
            check(parsed.isJsonObject(), "30010", "body must be a JSON object");
            String path = ex.getRequestURI().getPath();
            JsonElement body;
            synchronized (lock) {
                body = dispatch(path, parsed.getAsJsonObject());
            }
            answer = answer("00000", "success", body);
        } catch (Fail f) {
            answer = answer(f.code, f.getMessage(), f.body);
        } catch (JsonParseException e) {
            answer = answer("30010", "malformed JSON", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = answer("99999", "server error: " + e, null);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(String path, JsonObject req) throws Fail {
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        switch (name) {
            case "init": return init();
            case "user/guest": return guest();
            case "user/login": return login(req);
            case "user/register": return register(req);
            case "user/checkToken": return checkToken(req);
            case "user/checkPhone": return checkPhone(req);
            case "sms/send": return sendSms(req);
            case "user/bindPhone": return bindPhone(req);
            case "user/resetPwd": return resetPwd(req);
            case "user/modifyPwd": return modifyPwd(req);
            case "user/auth": return realNameAuth(req);
            case "user/authInfo": return authInfo(req);
            case "role/report": return reportRole(req);
            case "pay/balance": return balance(req);
            case "pay/coin": return payCoin(req);
            case "pay/order": return payOrder(req);
            case "packet/list": return packetList(req);
            case "packet/receive": return packetReceive(req);
            case "packet/withdraw": return withdraw(req);
            case "packet/records": return records(req);
            default: throw new Fail("30010", "unknown path " + path, null);
        }
    }

    // ---- account ----

    private JsonElement init() throws Fail {
        if (initCode != null && !"00000".equals(initCode)) {
            throw new Fail(initCode, "init refused", null);
        }
        JsonObject b = new JsonObject();
        for (Map.Entry<String, String> e : init.entrySet()) {
            b.addProperty(e.getKey(), e.getValue());
        }
        return b;
    }

    private JsonElement guest() {
        String userName;
        do {
            userName = "yk" + random("0123456789", 8);
        } while (usersByName.containsKey(userName));
        String plain = random("abcdefghijklmnopqrstuvwxyz0123456789", 8);
        User u = newUser(userName, md5(plain), "");
        u.token = token();
        return loginBody(u, plain);
    }

    private JsonElement login(JsonObject req) throws Fail {
        String account = str(req, "account");
        String pwd = str(req, "pwd");
        User u;
        switch (str(req, "loginType")) {
            case "0":
            case "1":
                u = usersByName.get(account);
                check(u != null, "30003", "account does not exist");
                checkPwd(u, pwd);
                break;
            case "2":
                u = phoneUser(account);
                checkPwd(u, pwd);
                break;
            case "3":
                u = phoneUser(account);
                useCode(account, "login", pwd, "30018", "30017");
                break;
            default:
                throw new Fail("30021", "unknown login type", null);
        }
        u.token = token();
        return loginBody(u, pwd);
    }

    private JsonElement register(JsonObject req) throws Fail {
        String phone = str(req, "phone");
        boolean free = byPhone(phone) == null && !usersByName.containsKey(phone);
        check(free, "30020", "phone already registered");
        useCode(phone, "register", str(req, "code"), "30018", "30017");
        User u = newUser(phone, "", phone);
        u.token = token();
        return loginBody(u, "");
    }

    private JsonElement checkToken(JsonObject req) throws Fail {
        User u = usersByUid.get(str(req, "uid"));
        check(u != null && u.token.equals(str(req, "token")), "30004", "token invalid");
        check(!u.requireBindPhone || !u.phone.isEmpty(), "30059", "please bind a phone");
        u.token = token();
        return obj("token", u.token);
    }

    private JsonElement checkPhone(JsonObject req) throws Fail {
        String phone = str(req, "phone");
        check(!phone.isEmpty(), "30010", "phone is empty");
        return obj("status", byPhone(phone) != null ? "true" : "false");
    }

    private JsonElement sendSms(JsonObject req) throws Fail {
        String phone = str(req, "phone");
        String type = str(req, "type");
        check(!phone.isEmpty(), "30010", "phone is empty");
        switch (type) {
            case "bind":
            case "register":
                check(byPhone(phone) == null, "30020", "phone already in use");
                break;
            case "login":
            case "recover":
                phoneUser(phone);
                break;
            default:
                throw new Fail("30010", "unknown code type", null);
        }
        String code = random("0123456789", 6);
        codes.put(phone + "\n" + type, code);
        codeExpiry.put(phone + "\n" + type, System.currentTimeMillis() + CODE_TTL_MS);
        lastCodes.put(phone, code);
        return new JsonPrimitive("验证码已发送");
    }

    private JsonElement bindPhone(JsonObject req) throws Fail {
        User u = auth(req);
        String phone = str(req, "phone");
        User owner = byPhone(phone);
        check(owner == null || owner == u, "30020", "phone already in use");
        useCode(phone, "bind", str(req, "code"), "30021", "30021");
        u.phone = phone;
        return new JsonPrimitive("绑定成功");
    }

    private JsonElement resetPwd(JsonObject req) throws Fail {
        String phone = str(req, "phone");
        User u = phoneUser(phone);
        useCode(phone, "recover", str(req, "code"), "30018", "30017");
        String pwd = str(req, "pwd");
        check(!pwd.isEmpty(), "30010", "password is empty");
        u.pwd = pwd;
        return new JsonPrimitive("修改成功");
    }

    private JsonElement modifyPwd(JsonObject req) throws Fail {
        User u = auth(req);
        checkPwd(u, str(req, "oldPwd"));
        String pwd = str(req, "newPwd");
        check(!pwd.isEmpty(), "30010", "password is empty");
        u.pwd = pwd;
        return new JsonPrimitive("修改成功");
    }

    private JsonElement realNameAuth(JsonObject req) throws Fail {
        User u = auth(req);
        String realName = str(req, "realName");
        String idNo = str(req, "idNo");
        check(!realName.isEmpty() && !idNo.isEmpty(), "30010", "name and id number are required");
        u.realName = realName;
        u.idNo = idNo;
        return new JsonPrimitive("认证成功");
    }

    private JsonElement authInfo(JsonObject req) throws Fail {
        User u = auth(req);
        return obj("realName", u.realName, "idCard", u.idNo);
    }

    private JsonElement reportRole(JsonObject req) throws Fail {
        User u = auth(req);
        String serverId = str(req, "serverId");
        u.roleLevels.put(serverId, decimal(str(req, "roleLev")).intValue());
        return new JsonPrimitive("ok");
    }

    // ---- pay ----

    private JsonElement balance(JsonObject req) throws Fail {
        User u = usersByUid.get(str(req, "uid"));
        check(u != null, "30004", "token invalid");
        return obj("balance", "" + u.coins, "giftCurrency", "" + u.giftCoins);
    }

    private JsonElement payCoin(JsonObject req) throws Fail {
        User u = auth(req);
        int amount = positiveInt(str(req, "orderAmount"));
        check(amount > 0, "30010", "bad order amount");
        check(u.coins >= amount, "30064", "not enough platform coins");
        u.coins -= amount;
        u.rechargeTotal += amount;
        return new JsonPrimitive("支付成功");
    }

    private JsonElement payOrder(JsonObject req) throws Fail {
        auth(req);
        String amount = str(req, "orderAmount");
        check(positiveInt(amount) > 0, "30036", "bad order amount");
        String param = "app_id=" + enc(str(req, "appid"))
                + "&out_trade_no=" + enc(str(req, "cpBillNo"))
                + "&total_amount=" + enc(amount)
                + "&subject=" + enc(str(req, "subject"));
        return obj("payParam", param);
    }

    // ---- red packets ----

    private JsonElement packetList(JsonObject req) throws Fail {
        User u = auth(req);
        JsonObject b = new JsonObject();
        b.addProperty("userAmount", money(u.packet));
        JsonArray lv = new JsonArray();
        JsonArray pay = new JsonArray();
        JsonArray sections = new JsonArray();
        if (!packetServers.contains(str(req, "serverId"))) {
            b.addProperty("taskName", "");
            b.addProperty("days", "0");
            b.addProperty("totalMoney", "0.00");
        } else {
            int level = decimal(str(req, "roleLev")).intValue();
            BigDecimal total = BigDecimal.ZERO;
            for (Task t : TASKS) {
                total = total.add(t.reward);
                JsonObject o = obj("task_detail_id", t.id, "reward_amount", money(t.reward),
                        "task_over_value", t.target + ".00");
                o.addProperty("days", t.days);
                int state = u.received.contains(t.id) ? 3 : reached(u, t, level) ? 2 : 1;
                o.addProperty("receiveState", state);
                (t.pay ? pay : lv).add(o);
            }
            b.addProperty("taskName", "冲级红包");
            b.addProperty("days", "7");
            b.addProperty("totalMoney", money(total));
            String[] amounts = {"1", "10", "50"};
            for (int i = 0; i < amounts.length; i++) {
                JsonObject s = obj("section", amounts[i]);
                s.addProperty("sortId", i + 1);
                sections.add(s);
            }
        }
        b.add("lvTaskDetailList", lv);
        b.add("payTaskDetailList", pay);
        b.add("sectionList", sections);
        return b;
    }

    private JsonElement packetReceive(JsonObject req) throws Fail {
        User u = auth(req);
        String serverId = str(req, "serverId");
        Task task = null;
        for (Task t : TASKS) {
            task = t.id.equals(str(req, "taskDetailId")) ? t : task;
        }
        Integer level = u.roleLevels.get(serverId);
        boolean ok = task != null && packetServers.contains(serverId) && !u.received.contains(task.id)
                && reached(u, task, level == null ? 0 : level);
        check(ok, "30026", "task cannot be received");
        u.received.add(task.id);
        u.packet = u.packet.add(task.reward);
        return new JsonPrimitive(money(u.packet));
    }

    private JsonElement withdraw(JsonObject req) throws Fail {
        User u = auth(req);
        BigDecimal section = decimal(str(req, "section"));
        check(section.signum() > 0, "30010", "bad amount");
        check(!u.phone.isEmpty(), "30023", "please bind a phone");
        if (!u.followed) {
            throw new Fail("30024", "please follow the official account", new JsonPrimitive(u.phone));
        }
        check(u.packet.compareTo(section) >= 0, "30025", "red packet balance too low");
        LocalDateTime now = LocalDateTime.now();
        int count = 0;
        for (JsonObject w : u.withdrawals) {
            if (w.get("receive_date").getAsString().equals(DATE.format(now))) {
                count++;
            }
        }
        check(count < MAX_WITHDRAWALS_PER_DAY, "30032", "withdrawal limit reached today");
        u.packet = u.packet.subtract(section);
        boolean review = section.compareTo(REVIEW_SECTION) >= 0;
        JsonObject record = obj("total_amount", money(section), "receive_date", DATE.format(now),
                "receive_time", TIME.format(now));
        record.addProperty("red_status", review ? 0 : 2);
        u.withdrawals.add(0, record);
        JsonPrimitive left = new JsonPrimitive(money(u.packet));
        if (review) {
            throw new Fail("30030", "withdrawal under review", left);
        }
        return left;
    }

    private JsonElement records(JsonObject req) throws Fail {
        User u = auth(req);
        JsonArray list = new JsonArray();
        for (JsonObject w : u.withdrawals) {
            list.add(w.deepCopy());
        }
        return list;
    }

    private static boolean reached(User u, Task t, int level) {
        return (t.pay ? u.rechargeTotal : level) >= t.target;
    }

    // ---- helpers ----

    private User newUser(String userName, String pwd, String phone) {
        User u = new User(String.valueOf(nextUid++), userName, pwd, phone);
        usersByUid.put(u.uid, u);
        usersByName.put(userName, u);
        return u;
    }

    /** Answers the error code unless ok. */
    private static void check(boolean ok, String code, String message) throws Fail {
        if (!ok) {
            throw new Fail(code, message, null);
        }
    }

    private User auth(JsonObject req) throws Fail {
        User u = usersByUid.get(str(req, "uid"));
        check(u != null && u.token.equals(str(req, "token")), "30004", "token invalid");
        return u;
    }

    private User byPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (User u : usersByUid.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private User phoneUser(String phone) throws Fail {
        User u = byPhone(phone);
        check(u != null, "30045", "phone not registered");
        return u;
    }

    /** A stored password matches the sent one as is (guest auto-login) or as its MD5. */
    private static void checkPwd(User u, String sent) throws Fail {
        boolean match = sent.equals(u.pwd) || md5(sent).equals(u.pwd);
        check(!u.pwd.isEmpty() && match, "30001", "wrong password");
    }

    /** Checks and consumes the live code of that phone and type. */
    private void useCode(String phone, String type, String sent, String noneCode, String wrongCode)
            throws Fail {
        String key = phone + "\n" + type;
        String code = codes.get(key);
        if (code == null || codeExpiry.get(key) < System.currentTimeMillis()) {
            codes.remove(key);
            throw new Fail(noneCode, "no valid verification code", null);
        }
        check(code.equals(sent), wrongCode, "wrong verification code");
        codes.remove(key);
    }

    private static JsonObject loginBody(User u, String pwd) {
        return obj("uid", u.uid, "userName", u.userName, "pwd", pwd, "token", u.token,
                "phone", u.phone);
    }

    private static JsonObject answer(String code, String msg, JsonElement body) {
        JsonObject o = new JsonObject();
        o.add("head", obj("responseCode", code, "responseMsg", msg));
        o.add("body", body == null ? JsonNull.INSTANCE : body);
        return o;
    }

    /** An object of string fields from key, value pairs. */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The number in s, or 0 when it is not one. */
    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The value as a positive whole number (e.g. "6" or "6.00"), else 0. */
    private static int positiveInt(String s) {
        BigDecimal d = decimal(s);
        boolean whole = d.signum() > 0 && d.stripTrailingZeros().scale() <= 0;
        return whole && d.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0 ? d.intValue() : 0;
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String random(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** An error answer: code, message and optional body. */
    private static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        final JsonElement body;

        Fail(String code, String message, JsonElement body) {
            super(message, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    /** One account and everything the server keeps for it. */
    private static final class User {
        final String uid;
        final String userName;
        String pwd;
        String phone;
        String token = "", realName = "", idNo = "";
        int coins, giftCoins, rechargeTotal;
        boolean followed, requireBindPhone;
        BigDecimal packet = BigDecimal.ZERO;
        final Set<String> received = new HashSet<>();
        /** Level of the role last reported on each server id. */
        final Map<String, Integer> roleLevels = new HashMap<>();
        /** Newest first. */
        final List<JsonObject> withdrawals = new ArrayList<>();

        User(String uid, String userName, String pwd, String phone) {
            this.uid = uid;
            this.userName = userName;
            this.pwd = pwd;
            this.phone = phone;
        }
    }

    private static final class Task {
        final String id;
        final boolean pay;
        final int target;
        final BigDecimal reward;
        final int days;

        Task(String id, boolean pay, int target, String reward, int days) {
            this.id = id;
            this.pay = pay;
            this.target = target;
            this.reward = new BigDecimal(reward);
            this.days = days;
        }
    }
}
