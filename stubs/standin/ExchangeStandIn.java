package standin;

// Stand-in for the exchange server that the app talks to (its REST API and its websockets). The
// real server can't be had here, so this small one runs on loopback and keeps, in memory, the
// state that the app's requests change: users and their sessions, verify codes, favourites,
// balances, spot orders and internal transfers. Pairs, tokens and starting prices come from
// exchange-data.json beside it. Paths it does not know are answered with an empty success.
// Start: see README ("The exchange server stand-in").

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ExchangeStandIn extends Dispatcher {
    /** The code the app treats as "not logged in". */
    public static final String NO_LOGIN = "30000";

    public static final class User {
        public String userId, accountId, email, mobile, nationalCode, password;
        public final long registered = System.currentTimeMillis();
        /** The authenticator's key (made when first asked for), the one offered for a change, whether one was bound. */
        public String gaSecret, newGaSecret, antiPhishingCode;
        public boolean bindGA, byMobile;
        /** Identity checks of levels 1-3 (0 none, 1 in review, 2 passed, 3 refused) and what was sent for them. */
        public final int[] kyc = new int[3];
        public final Map<String, String> identity = new HashMap<>();
        /** API keys by id. */
        public final Map<String, JsonObject> apiKeys = new LinkedHashMap<>();
        public final Map<String, BigDecimal[]> balances = new LinkedHashMap<>(); // token -> {free, locked}
        public final List<String[]> favorites = new ArrayList<>(); // {exchangeId, symbolId}
    }

    public final Gson gson = new Gson();
    public final JsonObject data;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    /** Verify codes sent, by order id: {account, code}. Read by tests; printed on stdout. */
    public final Map<String, String[]> verifyCodes = new HashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, String> lastPrice = new HashMap<>();
    public final List<JsonObject> fills = new ArrayList<>();
    /** Login requests waiting for a second factor, by request id. */
    public final Map<String, User> pendingLogins = new HashMap<>();
    /** Internal transfers waiting for their code, by request id. */
    public final Map<String, JsonObject> pendingTransfers = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    public MockWebServer server;

    public ExchangeStandIn() {
        data = JsonParser.parseReader(new InputStreamReader(
                ExchangeStandIn.class.getResourceAsStream("exchange-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement s : data.getAsJsonArray("symbols")) {
            JsonObject o = s.getAsJsonObject();
            lastPrice.put(o.get("symbolId").getAsString(), o.get("price").getAsString());
        }
    }

    /** Starts on this machine's loopback address; port 0 takes a free one. The app's host setting is url(). */
    public static ExchangeStandIn start(int port) throws Exception {
        ExchangeStandIn standIn = new ExchangeStandIn();
        standIn.server = new MockWebServer();
        standIn.server.setDispatcher(standIn);
        standIn.server.start(InetAddress.getByName("127.0.0.1"), port);
        return standIn;
    }

    public String url() {
        return server.url("/").toString();
    }

    public static void main(String[] args) throws Exception {
        ExchangeStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("exchange stand-in listening on " + standIn.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().replaceFirst("^/+", "");
        if (path.equals("ws/quote/v1") || path.equals("mapi/ws/user")) {
            User user = userOf(request);
            return new MockResponse().withWebSocketUpgrade(new Socket(user));
        }
        Map<String, String> p = params(request);
        User user = userOf(request);
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, p, user);
        }
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8");
        if (answer.has("_cookie")) {
            response.addHeader("Set-Cookie", "au_token=" + answer.remove("_cookie").getAsString() + "; Path=/");
        }
        return response.setBody(gson.toJson(answer));
    }

    private JsonObject answer(String path, Map<String, String> p, User user) {
        switch (path) {
            case "mapi/user/send_email_verify_code":
            case "mapi/user/send_sms_verify_code":
            case "mapi/common/send_email_verify_code":
            case "mapi/common/send_sms_verify_code":
            case "mapi/user/send_email_verify_code/authorize_advance":
            case "mapi/user/send_sms_verify_code/authorize_advance":
            case "mapi/user/send_verify_code/find_pwd":
                return sendCode(first(p, "email", "mobile", "username", "request_id"));
            case "mapi/user/email_sign_up":
            case "mapi/user/mobile_sign_up":
                return signUp(path.contains("email"), p);
            case "mapi/user/authorize":
                return authorize(p);
            case "mapi/user/authorize_advance": {
                User u = pendingLogins.get(p.get("request_id"));
                if (u == null || !("3".equals(p.get("auth_type")) ? gaMatches(u, p.get("verify_code")) : codeMatches(p.get("order_id"), p.get("verify_code")))) {
                    return error("30002", "Verify code is wrong");
                }
                pendingLogins.remove(p.get("request_id"));
                return login(u);
            }
            case "mapi/user/get_base_info":
                return user == null ? error(NO_LOGIN, "Please log in") : userInfo(user);
            case "mapi/user/authorize_cancel":
            case "mapi/user/logout":
                sessions.values().remove(user);
                return ok();
            case "mapi/user/email_find_pwd_check1":
            case "mapi/user/mobile_find_pwd_check1":
            case "mapi/user/find_pwd_check2":
            case "mapi/user/find_pwd":
            case "mapi/user/before_bind_ga":
            case "mapi/user/before_alter_ga":
            case "mapi/user/bind_ga":
            case "mapi/user/alter_ga":
            case "mapi/user/bind_email":
            case "mapi/user/alter_email":
            case "mapi/user/bind_mobile":
            case "mapi/user/alter_mobile":
            case "mapi/user/edit_anti_phishing_code":
                return security(path.substring("mapi/user/".length()), p, user);
            case "mapi/user/scan_login_qrcode":
            case "mapi/user/authorize_login_qrcode": {
                // A web login shows a ticket as a QR code; the app scans it, then approves it.
                String[] t = loginTickets.get(p.get("ticket"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                boolean scan = path.endsWith("scan_login_qrcode");
                if (t == null || !t[0].equals(scan ? "NEW" : "SCANNED") || !scan && !user.userId.equals(t[1])) return error("30020", "The QR code has expired");
                t[0] = scan ? "SCANNED" : "true".equals(p.get("authorize_login")) ? "AUTHORIZED" : "REFUSED";
                t[1] = user.userId;
                return scan ? ok() : done();
            }
            case "mapi/user/api_keys":
            case "mapi/user/api_key/create":
            case "mapi/user/api_key/change_status":
            case "mapi/user/api_key/delete":
            case "mapi/user/api_key/update_ips":
                return user == null ? error(NO_LOGIN, "Please log in") : apiKeys(path.substring(path.lastIndexOf('/') + 1), p, user);
            case "mapi/account/sub_account/query": {
                // Only the main account: nobody opens sub-accounts here.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonObject main = new JsonObject();
                main.addProperty("accountId", user.accountId);
                main.addProperty("accountIndex", 0);
                main.addProperty("accountName", "Main account");
                main.addProperty("accountType", 1);
                JsonArray a = new JsonArray();
                a.add(main);
                return list("array", a);
            }
            case "ms_api/basic/index_config": {
                // The site's agreement pages (on its web host).
                JsonObject o = ok();
                o.addProperty("userAgreement", url() + "agreement/user");
                o.addProperty("privacyAgreement", url() + "agreement/privacy");
                return o;
            }
            case "ms_api/basic/id_card_type":
                return list("array", data.getAsJsonArray("idCardTypes"));
            case "api/dictionary/occupation":
            case "api/dictionary/income":
                return list("array", data.getAsJsonArray(path.endsWith("income") ? "incomes" : "occupations"));
            case "mapi/user/kyclevel":
            case "mapi/user/verify_info":
            case "mapi/user/kyc/basicverify":
            case "mapi/user/kyc/veriff/session":
            case "mapi/user/upload_video":
            case "mapi/user/kyc/videoverify":
                return user == null ? error(NO_LOGIN, "Please log in") : kyc(path.substring("mapi/user/".length()), p, user);
            case "mapi/user/update_pwd":
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (!user.password.equals(p.get("old_password"))) return error("30005", "Incorrect password");
                if (p.get("password1") == null || !p.get("password1").equals(p.get("password2"))) return error("30011", "The passwords differ");
                user.password = p.get("password1");
                return ok();
            case "mapi/v1/contract_trial/red_dot": {
                // Trial vouchers: nobody has any here.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonObject o = ok();
                for (String k : new String[]{"hasActivatable", "hasNew", "hasReceivable", "hasUsable"}) o.addProperty(k, false);
                o.addProperty("newVoucherCount", 0);
                return o;
            }
            case "ms_api/basic/app_config":
                return appConfig(user);
            case "ms_api/basic/tokens":
            case "ms_api/basic/token":
                return list("array", data.getAsJsonArray("tokens"));
            case "ms_api/basic/countries":
                return countries();
            case "ms_api/basic/banners_v1": {
                JsonObject o = ok();
                o.add("banners", data.getAsJsonArray("banners"));
                return o;
            }
            case "ms_api/basic/recommend_symbols_2":
                return list("array", symbols());
            case "api/quote/v1/ticker":
            case "api/quote/v1/broker/top":
                return list("data", tickers(p.get("symbol")));
            case "api/quote/v1/depth":
                return list("data", depth(p.get("symbol")));
            case "api/quote/v1/trades":
                return list("data", trades(p.get("symbol")));
            case "api/quote/v1/klines":
                return list("data", klines(p.get("symbol"), p.get("interval"), p.get("limit")));
            case "mapi/user/favorite/list":
                return user == null ? error(NO_LOGIN, "Please log in") : list("array", favorites(user));
            case "mapi/user/favorite/create":
            case "mapi/user/favorite/cancel":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.favorites.removeIf(f -> f[1].equals(p.get("symbol_id")));
                if (path.endsWith("create")) user.favorites.add(new String[]{p.getOrDefault("exchange_id", exchangeId()), p.get("symbol_id")});
                return ok();
            case "mapi/account/get":
                return user == null ? error(NO_LOGIN, "Please log in") : account(user);
            case "mapi/order/create":
                return user == null ? error(NO_LOGIN, "Please log in") : createOrder(user, p);
            case "mapi/order/cancel": {
                JsonObject order = orders.get(p.get("order_id"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (order == null || !order.get("accountId").getAsString().equals(user.accountId)) return error("31001", "Order not found");
                if (!order.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                cancel(user, order);
                return order;
            }
            case "mapi/order/batch_cancel":
                if (user == null) return error(NO_LOGIN, "Please log in");
                for (JsonObject o : userOrders(user, true, p.get("symbol_id"))) cancel(user, o);
                return ok();
            case "mapi/order/open_orders":
            case "mapi/order/trade_orders":
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonArray a = new JsonArray();
                for (JsonObject o : userOrders(user, path.endsWith("open_orders"), p.get("symbol_id"))) a.add(o);
                return list("array", a);
            case "api/v1/transfer/internal/validate-receiver":
                return validateReceiver(user, p);
            case "api/v1/transfer/internal/submit":
                return submitTransfer(user, p);
            case "api/v1/transfer/internal/verify-code":
                return verifyTransfer(user, p);
            default:
                if (path.startsWith("api/v1/transfer/internal/pre-applications/") && path.endsWith("/cancel")) {
                    pendingTransfers.remove(path.split("/")[5]);
                    return ok();
                }
                return user == null ? ok() : records(user, path, p);
        }
    }

    // ---- the other paths: records that a user creates, lists, changes and deletes ----

    /** A user's records by path prefix (".../payment/create" and ".../payment/list" share "mapi/otc/payment"). */
    public final Map<String, Map<String, JsonObject>> records = new HashMap<>();

    /**
     * Paths ending in create/add/set/bind/submit/purchase/apply keep their parameters as a new record;
     * list/get/query/records/info answer the records ("array" and "data", whichever the bean reads);
     * update/edit/switch change the record named by an "...id" parameter, delete/cancel/remove/unbind
     * drop it. Anything else answers an empty success.
     */
    private JsonObject records(User user, String path, Map<String, String> p) {
        int slash = path.lastIndexOf('/');
        String verb = path.substring(slash + 1).toLowerCase(), prefix = user.userId + ":" + path.substring(0, Math.max(slash, 0));
        Map<String, JsonObject> mine = records.computeIfAbsent(prefix, k -> new LinkedHashMap<>());
        String id = null;
        for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().toLowerCase().endsWith("id") && mine.containsKey(e.getValue())) id = e.getValue();
        if (verb.matches("create|add|set|bind|submit|purchase|apply|redeem|send")) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) r.addProperty(e.getKey(), e.getValue());
            String newId = String.valueOf(nextId++);
            r.addProperty("id", newId);
            r.addProperty("createdAt", System.currentTimeMillis());
            mine.put(newId, r);
            JsonObject o = r.deepCopy();
            o.addProperty("orderId", newId);
            return o;
        }
        if (verb.matches("update|edit|switch|modify") && id != null) {
            for (Map.Entry<String, String> e : p.entrySet()) mine.get(id).addProperty(e.getKey(), e.getValue());
            return mine.get(id).deepCopy();
        }
        if (verb.matches("delete|cancel|remove|unbind") && id != null) {
            mine.remove(id);
            return ok();
        }
        if (verb.matches("list|get|query|records|info|page|history") && !mine.isEmpty()) {
            JsonArray a = new JsonArray();
            for (JsonObject r : mine.values()) a.add(r);
            JsonObject o = list("array", a);
            o.add("data", a);
            return o;
        }
        return ok();
    }

    // ---- account security: password recovery, bound email / mobile / authenticator ----

    /** Web logins by QR ticket: {status (NEW, SCANNED, AUTHORIZED, REFUSED), user id}. */
    public final Map<String, String[]> loginTickets = new HashMap<>();

    /** A ticket as a web login page shows it for the app to scan. */
    public synchronized String newLoginTicket() {
        String ticket = "lQc0-" + Long.toHexString(random.nextLong());
        loginTickets.put(ticket, new String[]{"NEW", null});
        return ticket;
    }

    /** Password resets whose account and code were checked, by request id; those still waiting for a second factor. */
    public final Map<String, User> pendingResets = new HashMap<>(), pendingSecondChecks = new HashMap<>();

    private JsonObject security(String verb, Map<String, String> p, User user) {
        if (verb.endsWith("find_pwd_check1")) {
            User u = verb.startsWith("email") ? users.get(p.get("email")) : users.get(p.get("national_code") + "." + p.get("mobile"));
            if (u == null) return error("30004", "No such account");
            if (!codeMatches(p.get("order_id"), p.get("verify_code"))) return error("30002", "Verify code is wrong");
            // As at login, a user with a second factor confirms the reset with it (find_pwd_check2).
            boolean second = u.bindGA || (u.email != null && u.mobile != null);
            String requestId = String.valueOf(nextId++);
            (second ? pendingSecondChecks : pendingResets).put(requestId, u);
            JsonObject o = ok();
            o.addProperty("requestId", requestId);
            o.addProperty("need2FA", second);
            return o;
        }
        if (verb.equals("find_pwd_check2")) {
            User u = pendingSecondChecks.get(p.get("request_id"));
            if (u == null) return error("30003", "The request has expired");
            if (!codeMatches(p.get("order_id"), p.get("verify_code"))) return error("30002", "Verify code is wrong");
            pendingResets.put(p.get("request_id"), pendingSecondChecks.remove(p.get("request_id")));
            return done();
        }
        if (verb.equals("find_pwd")) {
            User u = pendingResets.get(p.get("request_id"));
            if (u == null) return error("30003", "The request has expired");
            if (p.get("password1") == null || !p.get("password1").equals(p.get("password2"))) return error("30011", "The passwords differ");
            pendingResets.remove(p.get("request_id"));
            u.password = p.get("password1");
            return done();
        }
        if (user == null) return error(NO_LOGIN, "Please log in");
        if (verb.startsWith("before_")) {
            String key = verb.contains("alter") ? (user.newGaSecret = newSecret()) : gaSecret(user);
            JsonObject o = ok();
            o.addProperty("secretKey", key);
            o.addProperty("qrcode", "otpauth://totp/" + user.userId + "?secret=" + key);
            return o;
        }
        // Every change is confirmed with a code of a factor the user already has.
        boolean confirmed = codeMatches(p.get("order_id"), p.get("verify_code"))
                || codeMatches(p.get("email_order_id"), p.get("email_verify_code")) && verb.equals("alter_mobile")
                || codeMatches(p.get("mobile_order_id"), p.get("mobile_verify_code")) && verb.equals("alter_email")
                || user.bindGA && gaMatches(user, p.get("ga_verify_code"));
        switch (verb) {
            case "bind_ga":
                if (!confirmed) return error("30002", "Verify code is wrong");
                if (!gaMatches(user, p.get("ga_code"))) return error("30006", "Authenticator code is wrong");
                user.bindGA = true;
                return done();
            case "alter_ga":
                if (!confirmed || !gaMatches(user, p.get("original_ga_code"))) return error("30002", "Verify code is wrong");
                if (user.newGaSecret == null || !gaMatches(user.newGaSecret, p.get("alter_ga_code"))) return error("30006", "Authenticator code is wrong");
                user.gaSecret = user.newGaSecret;
                user.newGaSecret = null;
                return done();
            case "bind_email":
            case "alter_email": {
                String email = p.get("email");
                boolean original = verb.startsWith("bind") || codeMatches(p.get("original_email_order_id"), p.get("original_email_verify_code"));
                String newOrder = verb.startsWith("bind") ? "email_order_id" : "alter_email_order_id";
                if (!confirmed || !original || !codeMatches(p.get(newOrder), p.get(newOrder.replace("order_id", "verify_code")))) return error("30002", "Verify code is wrong");
                if (email == null || email.isEmpty() || users.containsKey(email)) return error("30010", "The account already exists");
                if (user.email != null) users.remove(user.email);
                user.email = email;
                users.put(email, user);
                return done();
            }
            case "bind_mobile":
            case "alter_mobile": {
                String account = p.get("national_code") + "." + p.get("mobile");
                boolean original = verb.startsWith("bind") || codeMatches(p.get("original_mobile_order_id"), p.get("original_mobile_verify_code"));
                String newOrder = verb.startsWith("bind") ? "mobile_order_id" : "alter_mobile_order_id";
                if (!confirmed || !original || !codeMatches(p.get(newOrder), p.get(newOrder.replace("order_id", "verify_code")))) return error("30002", "Verify code is wrong");
                if (p.get("mobile") == null || p.get("mobile").isEmpty() || users.containsKey(account)) return error("30010", "The account already exists");
                if (user.mobile != null) users.remove(user.nationalCode + "." + user.mobile);
                user.mobile = p.get("mobile");
                user.nationalCode = p.get("national_code");
                users.put(account, user);
                return done();
            }
            default: // edit_anti_phishing_code
                if (!confirmed) return error("30002", "Verify code is wrong");
                user.antiPhishingCode = p.get("anti_phishing_code");
                return done();
        }
    }

    /** The user's authenticator key, made when first asked for (base32, as authenticator apps read it). */
    public synchronized String gaSecret(User u) {
        if (u.gaSecret == null) u.gaSecret = newSecret();
        return u.gaSecret;
    }

    private String newSecret() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(random.nextInt(32)));
        return b.toString();
    }

    /** The code an authenticator app shows for the key now (RFC 6238: HMAC-SHA1, 30-second steps, 6 digits). */
    public static String gaCode(String secret) {
        return totp(secret, System.currentTimeMillis() / 30000);
    }

    private boolean gaMatches(User u, String code) {
        return gaMatches(gaSecret(u), code);
    }

    private static boolean gaMatches(String secret, String code) {
        long step = System.currentTimeMillis() / 30000;
        return code != null && (code.equals(totp(secret, step)) || code.equals(totp(secret, step - 1)));
    }

    private static String totp(String secret, long step) {
        try {
            byte[] key = new byte[secret.length() * 5 / 8];
            long buffer = 0;
            int bits = 0, n = 0;
            for (char c : secret.toCharArray()) {
                buffer = (buffer << 5) | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
                bits += 5;
                if (bits >= 8) {
                    key[n++] = (byte) (buffer >> (bits - 8));
                    bits -= 8;
                }
            }
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int v = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", v % 1000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- API keys: made, switched on or off and deleted behind a second factor ----

    private JsonObject apiKeys(String verb, Map<String, String> p, User user) {
        if (verb.equals("api_keys")) {
            JsonArray a = new JsonArray();
            for (JsonObject k : user.apiKeys.values()) a.add(k);
            return list("array", a);
        }
        JsonObject key = user.apiKeys.get(p.get("id"));
        if (verb.equals("update_ips")) {
            if (key == null) return error("30040", "No such API key");
            key.addProperty("ipWhiteList", p.get("ip_white_list"));
            return done();
        }
        boolean verified = "3".equals(p.get("auth_type")) ? user.bindGA && gaMatches(user, p.get("verify_code"))
                : codeMatches(p.get("order_id"), p.get("verify_code"));
        if (!verified) return error("30002", "Verify code is wrong");
        switch (verb) {
            case "create": {
                if (p.get("tag") == null || p.get("tag").isEmpty()) return error("30041", "The remark is missing");
                JsonObject k = new JsonObject();
                k.addProperty("id", String.valueOf(nextId++));
                k.addProperty("apiKey", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                k.addProperty("accountType", Integer.parseInt(p.getOrDefault("account_type", "1")));
                k.addProperty("accountIndex", Integer.parseInt(p.getOrDefault("account_index", "0")));
                k.addProperty("accountName", "Main account");
                k.addProperty("type", Integer.parseInt(p.getOrDefault("type", "0")));
                k.addProperty("tag", p.get("tag"));
                k.addProperty("status", 1);
                k.addProperty("created", String.valueOf(System.currentTimeMillis()));
                user.apiKeys.put(k.get("id").getAsString(), k);
                JsonObject o = k.deepCopy();
                o.addProperty("secretKey", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                return o;
            }
            case "change_status":
                if (key == null) return error("30040", "No such API key");
                key.addProperty("status", Integer.parseInt(p.getOrDefault("status", "1")));
                return done();
            default: // delete
                if (key == null) return error("30040", "No such API key");
                user.apiKeys.remove(p.get("id"));
                return done();
        }
    }

    // ---- identity checks (KYC): what is sent puts a level in review; tests pass or refuse it ----

    private JsonObject kyc(String verb, Map<String, String> p, User user) {
        switch (verb) {
            case "kyclevel": {
                JsonArray a = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    JsonObject level = data.getAsJsonArray("kycLevels").get(i).getAsJsonObject().deepCopy();
                    level.addProperty("verifyStatus", user.kyc[i]);
                    level.addProperty("faceCompare", false);
                    level.addProperty("countryCode", user.identity.getOrDefault("country_code", ""));
                    a.add(level);
                }
                return list("array", a);
            }
            case "verify_info": {
                JsonObject o = ok();
                o.addProperty("verifyStatus", user.kyc[0]);
                o.addProperty("nationality", user.identity.get("country_code"));
                o.addProperty("firstName", user.identity.getOrDefault("first_name", user.identity.get("name")));
                o.addProperty("secondName", user.identity.get("second_name"));
                o.addProperty("cardNo", user.identity.get("card_no"));
                o.addProperty("refusedReason", user.identity.get("refused_reason"));
                return o;
            }
            case "kyc/basicverify":
                if (user.kyc[0] == 1 || user.kyc[0] == 2) return error("30030", "The identity is already sent");
                if (p.get("card_no") == null || p.get("card_no").isEmpty()) return error("30031", "The document number is missing");
                user.identity.putAll(p);
                user.kyc[0] = 1;
                return done();
            case "kyc/veriff/session": {
                // The advanced check runs on the verification provider's page; opening a session puts level 2 in review.
                if (user.kyc[0] != 2) return error("30032", "The basic identity is not verified");
                String id = String.valueOf(nextId++);
                user.kyc[1] = 1;
                JsonObject v = new JsonObject();
                v.addProperty("id", id);
                v.addProperty("status", "created");
                v.addProperty("url", url() + "veriff/" + id);
                v.addProperty("sessionToken", Long.toHexString(random.nextLong()));
                JsonObject o = ok();
                o.addProperty("status", "success");
                o.add("verification", v);
                return o;
            }
            case "upload_video": {
                JsonObject o = ok();
                o.addProperty("url", url() + "video/" + (nextId++) + ".mp4");
                return o;
            }
            default: // kyc/videoverify
                if (user.kyc[1] != 2 || p.get("video_url") == null) return error("30033", "The level below is not verified");
                user.identity.put("video_url", p.get("video_url"));
                user.kyc[2] = 1;
                return done();
        }
    }

    // ---- accounts ----

    private JsonObject sendCode(String account) {
        String orderId = String.valueOf(nextId++);
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(orderId, new String[]{account, code});
        System.out.println("stand-in: verify code for " + account + " (order " + orderId + "): " + code);
        JsonObject o = ok();
        o.addProperty("orderId", orderId);
        return o;
    }

    private boolean codeMatches(String orderId, String code) {
        String[] sent = orderId == null ? null : verifyCodes.get(orderId);
        return sent != null && sent[1].equals(code);
    }

    private JsonObject signUp(boolean email, Map<String, String> p) {
        String account = email ? p.get("email") : p.get("national_code") + "." + p.get("mobile");
        if (account == null || account.isEmpty() || users.containsKey(account)) return error("30010", "The account already exists");
        if (p.get("password1") == null || !p.get("password1").equals(p.get("password2"))) return error("30011", "The passwords differ");
        if (!codeMatches(p.get("order_id"), p.get("verify_code"))) return error("30002", "Verify code is wrong");
        verifyCodes.remove(p.get("order_id"));
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.accountId = "9" + u.userId;
        if (email) u.email = account; else { u.mobile = p.get("mobile"); u.nationalCode = p.get("national_code"); u.byMobile = true; }
        u.password = p.get("password1");
        for (Map.Entry<String, JsonElement> b : data.getAsJsonObject("startBalances").entrySet()) {
            u.balances.put(b.getKey(), new BigDecimal[]{new BigDecimal(b.getValue().getAsString()), BigDecimal.ZERO});
        }
        users.put(account, u);
        return login(u);
    }

    /** Adds a user with an email login and the starting balances, as an email sign-up would; the password as the app sends it. */
    public synchronized User addUser(String email, String password) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.accountId = "9" + u.userId;
        u.email = email;
        u.password = password;
        for (Map.Entry<String, JsonElement> b : data.getAsJsonObject("startBalances").entrySet()) {
            u.balances.put(b.getKey(), new BigDecimal[]{new BigDecimal(b.getValue().getAsString()), BigDecimal.ZERO});
        }
        users.put(email, u);
        return u;
    }

    /** Adds a user who signed up by mobile (logging in as the number with its national code). */
    public synchronized User addMobileUser(String nationalCode, String mobile, String password) {
        User u = addUser(nationalCode + "." + mobile, password);
        u.email = null;
        u.mobile = mobile;
        u.nationalCode = nationalCode;
        u.byMobile = true;
        return u;
    }

    /** The mobile way sends "nationalCode.mobile" as username; a bare number is tried with nationalCode too. */
    private JsonObject authorize(Map<String, String> p) {
        String name = p.get("username");
        User u = users.get(name);
        if (u == null && p.get("nationalCode") != null) u = users.get(p.get("nationalCode") + "." + name);
        if (u == null || !u.password.equals(p.get("password"))) return error("30005", "Incorrect account or password");
        // A user with a second factor (an authenticator, or both an email and a mobile) gets a
        // request id to finish the login with it (authorize_advance); others are in at once and
        // the app then reads get_base_info with the session cookie set here.
        boolean second = u.bindGA || (u.email != null && u.mobile != null);
        JsonObject o = second ? ok() : login(u);
        o.addProperty("bindGA", second && u.bindGA);
        o.addProperty("bindEmail", second && u.email != null);
        o.addProperty("bindMobile", second && u.mobile != null);
        String requestId = String.valueOf(nextId++);
        pendingLogins.put(requestId, u);
        o.addProperty("requestId", requestId);
        return o;
    }

    private JsonObject login(User u) {
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, u);
        JsonObject o = userInfo(u);
        o.addProperty("_cookie", token);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = ok();
        o.addProperty("userId", u.userId);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("registerType", u.byMobile ? 1 : 2);
        o.addProperty("registerDate", String.valueOf(u.registered));
        o.addProperty("userType", 1);
        o.addProperty("verifyStatus", u.kyc[0]);
        o.addProperty("bindGA", u.bindGA);
        o.addProperty("bindTradePwd", false);
        return o;
    }

    private User userOf(RecordedRequest request) {
        String cookie = request.getHeader("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("au_token")) return sessions.get(kv[1]);
        }
        return null;
    }

    private JsonObject account(User u) {
        JsonObject o = ok();
        o.addProperty("accountId", u.accountId);
        o.addProperty("accountType", 1);
        o.addProperty("canTrade", true);
        o.addProperty("canDeposit", true);
        o.addProperty("canWithdraw", true);
        JsonArray balance = new JsonArray();
        BigDecimal usdt = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal[]> b : u.balances.entrySet()) {
            BigDecimal total = b.getValue()[0].add(b.getValue()[1]);
            BigDecimal value = total.multiply(priceIn(b.getKey(), "USDT"));
            usdt = usdt.add(value);
            JsonObject item = new JsonObject();
            item.addProperty("tokenId", b.getKey());
            item.addProperty("tokenName", b.getKey());
            item.addProperty("free", b.getValue()[0].toPlainString());
            item.addProperty("locked", b.getValue()[1].toPlainString());
            item.addProperty("total", total.toPlainString());
            item.addProperty("usdtValue", value.setScale(2, RoundingMode.DOWN).toPlainString());
            item.addProperty("allowDeposit", true);
            item.addProperty("allowWithdraw", true);
            balance.add(item);
        }
        o.add("balance", balance);
        o.addProperty("usdtValue", usdt.setScale(2, RoundingMode.DOWN).toPlainString());
        o.addProperty("btcValue", usdt.divide(priceIn("BTC", "USDT"), 8, RoundingMode.DOWN).toPlainString());
        return o;
    }

    private BigDecimal[] balance(User u, String token) {
        return u.balances.computeIfAbsent(token, t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
    }

    // ---- market ----

    private String exchangeId() {
        return data.get("exchangeId").getAsString();
    }

    private JsonObject symbolOf(String symbolId) {
        for (JsonElement s : data.getAsJsonArray("symbols")) {
            if (s.getAsJsonObject().get("symbolId").getAsString().equals(symbolId)) return s.getAsJsonObject();
        }
        return null;
    }

    private BigDecimal priceIn(String token, String quote) {
        if (token.equals(quote)) return BigDecimal.ONE;
        if (lastPrice.containsKey(token + quote)) return new BigDecimal(lastPrice.get(token + quote));
        if (lastPrice.containsKey(quote + token)) return BigDecimal.ONE.divide(new BigDecimal(lastPrice.get(quote + token)), 8, RoundingMode.DOWN);
        return BigDecimal.ZERO;
    }

    private JsonArray symbols() {
        JsonArray a = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("symbols")) {
            JsonObject o = s.getAsJsonObject().deepCopy();
            o.addProperty("exchangeId", exchangeId());
            o.addProperty("symbolName", o.get("baseTokenName").getAsString() + o.get("quoteTokenName").getAsString());
            a.add(o);
        }
        return a;
    }

    private JsonObject appConfig(User user) {
        JsonObject o = ok();
        JsonArray quoteTokens = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tokens")) {
            String id = t.getAsJsonObject().get("tokenId").getAsString();
            boolean isQuote = false;
            for (JsonElement s : data.getAsJsonArray("symbols")) isQuote |= s.getAsJsonObject().get("quoteTokenId").getAsString().equals(id);
            if (isQuote) {
                JsonObject q = t.getAsJsonObject().deepCopy();
                JsonArray pairs = new JsonArray();
                for (JsonElement s : symbols()) if (s.getAsJsonObject().get("quoteTokenId").getAsString().equals(id)) pairs.add(s);
                q.add("quoteTokenSymbols", pairs);
                quoteTokens.add(q);
            }
        }
        o.add("token", data.getAsJsonArray("tokens"));
        o.add("symbol", symbols());
        o.add("customQuoteToken", quoteTokens);
        o.addProperty("orgId", data.get("orgId").getAsString());
        o.addProperty("realtimeInterval", "24h");
        o.addProperty("checksum", Integer.toHexString(data.hashCode()));
        o.addProperty("updated", true);
        return o;
    }

    private JsonObject countries() {
        JsonArray a = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("countries")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.addProperty("indexName", o.get("countryName").getAsString().substring(0, 1));
            o.addProperty("allowLogin", 1);
            o.addProperty("allowRegister", 1);
            o.addProperty("allowBindMobile", 1);
            o.addProperty("allowKyc", 1);
            a.add(o);
        }
        return list("array", a);
    }

    /** "exchangeId.symbolId" (comma-separated for several) to the bare symbol ids; none gives all. */
    private List<String> symbolIds(String symbol) {
        List<String> out = new ArrayList<>();
        if (symbol == null || symbol.isEmpty()) {
            out.addAll(lastPrice.keySet());
            return out;
        }
        for (String s : symbol.split(",")) {
            String id = s.contains(".") ? s.substring(s.indexOf('.') + 1) : s;
            if (lastPrice.containsKey(id)) out.add(id);
        }
        return out;
    }

    private JsonArray tickers(String symbol) {
        JsonArray a = new JsonArray();
        for (String id : symbolIds(symbol)) a.add(ticker(id));
        return a;
    }

    private JsonObject ticker(String id) {
        BigDecimal open = new BigDecimal(symbolOf(id).get("price").getAsString());
        BigDecimal close = new BigDecimal(lastPrice.get(id));
        BigDecimal volume = BigDecimal.ZERO;
        for (JsonObject f : fills) if (f.get("symbolId").getAsString().equals(id)) volume = volume.add(new BigDecimal(f.get("q").getAsString()));
        JsonObject t = new JsonObject();
        t.addProperty("s", id);
        t.addProperty("t", System.currentTimeMillis());
        t.addProperty("o", open.toPlainString());
        t.addProperty("c", close.toPlainString());
        t.addProperty("h", open.max(close).toPlainString());
        t.addProperty("l", open.min(close).toPlainString());
        t.addProperty("v", volume.toPlainString());
        t.addProperty("qv", volume.multiply(close).toPlainString());
        t.addProperty("m", close.subtract(open).divide(open, 4, RoundingMode.HALF_UP).toPlainString());
        return t;
    }

    /** Asks and bids from the open limit orders of every user. */
    private JsonArray depth(String symbol) {
        JsonArray a = new JsonArray();
        for (String id : symbolIds(symbol)) {
            Map<String, BigDecimal> asks = new java.util.TreeMap<>((x, y) -> new BigDecimal(x).compareTo(new BigDecimal(y)));
            Map<String, BigDecimal> bids = new java.util.TreeMap<>((x, y) -> new BigDecimal(y).compareTo(new BigDecimal(x)));
            for (JsonObject o : orders.values()) {
                if (!o.get("symbolId").getAsString().equals(id) || !o.get("status").getAsString().equals("NEW")) continue;
                Map<String, BigDecimal> side = o.get("side").getAsString().equals("BUY") ? bids : asks;
                side.merge(o.get("price").getAsString(), new BigDecimal(o.get("origQty").getAsString()), BigDecimal::add);
            }
            JsonObject d = new JsonObject();
            d.addProperty("s", id);
            d.addProperty("t", System.currentTimeMillis());
            d.add("a", levels(asks));
            d.add("b", levels(bids));
            a.add(d);
        }
        return a;
    }

    private JsonArray levels(Map<String, BigDecimal> side) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : side.entrySet()) {
            JsonArray l = new JsonArray();
            l.add(e.getKey());
            l.add(e.getValue().toPlainString());
            a.add(l);
        }
        return a;
    }

    private JsonArray trades(String symbol) {
        JsonArray a = new JsonArray();
        List<String> ids = symbolIds(symbol);
        for (JsonObject f : fills) if (ids.contains(f.get("symbolId").getAsString())) a.add(f);
        return a;
    }

    /**
     * Candles of the given interval ("1m", "15m", "1h", "1d"...) ending now: flat at the starting
     * price, then moved by the fills that fall in each candle.
     */
    private JsonArray klines(String symbol, String interval, String limit) {
        JsonArray a = new JsonArray();
        List<String> ids = symbolIds(symbol);
        if (ids.isEmpty()) return a;
        String id = ids.get(0);
        long step = intervalMillis(interval);
        int count = Math.min(limit == null ? 100 : Integer.parseInt(limit), 300);
        long end = System.currentTimeMillis() / step * step;
        float price = Float.parseFloat(symbolOf(id).get("price").getAsString());
        for (long t = end - (count - 1) * step; t <= end; t += step) {
            float o = price, h = price, l = price, v = 0;
            for (JsonObject f : fills) {
                long ft = f.get("t").getAsLong();
                if (!f.get("symbolId").getAsString().equals(id) || ft < t || ft >= t + step) continue;
                price = f.get("p").getAsFloat();
                h = Math.max(h, price);
                l = Math.min(l, price);
                v += f.get("q").getAsFloat();
            }
            JsonObject k = new JsonObject();
            k.addProperty("t", t);
            k.addProperty("s", id);
            k.addProperty("o", o);
            k.addProperty("c", price);
            k.addProperty("h", h);
            k.addProperty("l", l);
            k.addProperty("v", v);
            a.add(k);
        }
        return a;
    }

    private static long intervalMillis(String interval) {
        if (interval == null || interval.isEmpty()) return 60_000L;
        long n = interval.length() > 1 ? Long.parseLong(interval.substring(0, interval.length() - 1)) : 1;
        switch (interval.charAt(interval.length() - 1)) {
            case 'h': return n * 3_600_000L;
            case 'd': return n * 86_400_000L;
            case 'w': return n * 7 * 86_400_000L;
            case 'M': return n * 30 * 86_400_000L;
            default: return n * 60_000L;
        }
    }

    private JsonArray favorites(User u) {
        JsonArray a = new JsonArray();
        for (String[] f : u.favorites) {
            JsonObject o = new JsonObject();
            o.addProperty("id", f[0] + "." + f[1]);
            o.addProperty("exchangeId", f[0]);
            o.addProperty("symbolId", f[1]);
            a.add(o);
        }
        return a;
    }

    // ---- spot orders ----

    /**
     * A limit order locks its funds and waits among the open orders until a crossing order of
     * another user fills it, or it is cancelled; a market order fills at once at the last price.
     */
    private JsonObject createOrder(User u, Map<String, String> p) {
        JsonObject symbol = symbolOf(p.get("symbol_id"));
        if (symbol == null) return error("31003", "Unknown symbol");
        boolean buy = "buy".equalsIgnoreCase(p.get("side"));
        boolean limit = "limit".equalsIgnoreCase(p.get("type"));
        BigDecimal qty, price;
        try {
            price = limit ? new BigDecimal(p.get("price")) : new BigDecimal(lastPrice.get(p.get("symbol_id")));
            qty = new BigDecimal(p.get("quantity"));
        } catch (RuntimeException e) {
            return error("31004", "Bad price or quantity");
        }
        // A market buy gives the quote amount to spend.
        if (!limit && buy) qty = qty.divide(price, 8, RoundingMode.DOWN);
        if (qty.signum() <= 0 || price.signum() <= 0) return error("31004", "Bad price or quantity");
        String base = symbol.get("baseTokenId").getAsString(), quote = symbol.get("quoteTokenId").getAsString();
        String payToken = buy ? quote : base;
        BigDecimal pay = buy ? qty.multiply(price) : qty;
        BigDecimal[] funds = balance(u, payToken);
        if (funds[0].compareTo(pay) < 0) return error("32001", "Insufficient balance");
        funds[0] = funds[0].subtract(pay);
        funds[1] = funds[1].add(pay);
        JsonObject o = ok();
        String orderId = String.valueOf(nextId++);
        o.addProperty("orderId", orderId);
        o.addProperty("accountId", u.accountId);
        o.addProperty("symbolId", symbol.get("symbolId").getAsString());
        o.addProperty("symbolName", base + quote);
        o.addProperty("exchangeId", exchangeId());
        o.addProperty("baseTokenId", base);
        o.addProperty("baseTokenName", base);
        o.addProperty("quoteTokenId", quote);
        o.addProperty("quoteTokenName", quote);
        o.addProperty("side", buy ? "BUY" : "SELL");
        o.addProperty("type", limit ? "LIMIT" : "MARKET");
        o.addProperty("price", price.toPlainString());
        o.addProperty("origQty", qty.toPlainString());
        o.addProperty("executedQty", "0");
        o.addProperty("executedAmount", "0");
        o.addProperty("avgPrice", "0");
        o.addProperty("status", "NEW");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        orders.put(orderId, o);
        if (!limit) {
            fill(u, o);
        } else {
            match(o);
        }
        push(u, "order", o);
        return o;
    }

    /** Fills the order against the first open crossing order of another user, whole for whole. */
    private void match(JsonObject taker) {
        boolean buy = taker.get("side").getAsString().equals("BUY");
        BigDecimal price = new BigDecimal(taker.get("price").getAsString());
        for (JsonObject maker : orders.values()) {
            if (maker == taker || !maker.get("status").getAsString().equals("NEW")
                    || !maker.get("symbolId").equals(taker.get("symbolId")) || maker.get("side").equals(taker.get("side"))
                    || !maker.get("origQty").equals(taker.get("origQty"))) continue;
            int cmp = new BigDecimal(maker.get("price").getAsString()).compareTo(price);
            if (buy ? cmp > 0 : cmp < 0) continue;
            taker.addProperty("price", maker.get("price").getAsString());
            fill(ownerOf(maker), maker);
            fill(ownerOf(taker), taker);
            return;
        }
    }

    private User ownerOf(JsonObject order) {
        for (User u : users.values()) if (u.accountId.equals(order.get("accountId").getAsString())) return u;
        return null;
    }

    /** Settles the order at its price: the locked funds go, the bought token arrives. */
    private void fill(User u, JsonObject o) {
        boolean buy = o.get("side").getAsString().equals("BUY");
        BigDecimal qty = new BigDecimal(o.get("origQty").getAsString());
        BigDecimal price = new BigDecimal(o.get("price").getAsString());
        BigDecimal lockedPay = buy ? qty.multiply(new BigDecimal(o.get("price").getAsString())) : qty;
        BigDecimal[] pay = balance(u, o.get(buy ? "quoteTokenId" : "baseTokenId").getAsString());
        BigDecimal[] get = balance(u, o.get(buy ? "baseTokenId" : "quoteTokenId").getAsString());
        BigDecimal spent = buy ? qty.multiply(price) : qty;
        pay[1] = pay[1].subtract(lockedPay);
        pay[0] = pay[0].add(lockedPay.subtract(spent));
        get[0] = get[0].add(buy ? qty : qty.multiply(price));
        o.addProperty("status", "FILLED");
        o.addProperty("executedQty", qty.toPlainString());
        o.addProperty("executedAmount", qty.multiply(price).toPlainString());
        o.addProperty("avgPrice", price.toPlainString());
        String symbolId = o.get("symbolId").getAsString();
        lastPrice.put(symbolId, price.toPlainString());
        JsonObject f = new JsonObject();
        f.addProperty("symbolId", symbolId);
        f.addProperty("t", System.currentTimeMillis());
        f.addProperty("p", price.toPlainString());
        f.addProperty("q", qty.toPlainString());
        f.addProperty("m", buy);
        fills.add(f);
        push(u, "order", o);
        push(u, "balance", account(u).get("balance"));
        push(null, "realtimes", tickers(symbolId));
    }

    private void cancel(User u, JsonObject o) {
        boolean buy = o.get("side").getAsString().equals("BUY");
        BigDecimal qty = new BigDecimal(o.get("origQty").getAsString());
        BigDecimal locked = buy ? qty.multiply(new BigDecimal(o.get("price").getAsString())) : qty;
        BigDecimal[] funds = balance(u, o.get(buy ? "quoteTokenId" : "baseTokenId").getAsString());
        funds[1] = funds[1].subtract(locked);
        funds[0] = funds[0].add(locked);
        o.addProperty("status", "CANCELED");
        push(u, "order", o);
        push(u, "balance", account(u).get("balance"));
    }

    private List<JsonObject> userOrders(User u, boolean open, String symbolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!o.get("accountId").getAsString().equals(u.accountId)) continue;
            if (symbolId != null && !symbolId.isEmpty() && !o.get("symbolId").getAsString().equals(symbolId)) continue;
            if (open == o.get("status").getAsString().equals("NEW")) out.add(0, o);
        }
        return out;
    }

    // ---- internal transfer: validate the receiver, submit, then confirm with the code sent ----

    private User receiver(Map<String, String> p) {
        String id = p.get("identifier");
        if (id == null) return null;
        for (Map.Entry<String, User> e : users.entrySet()) {
            User u = e.getValue();
            if (e.getKey().equals(id) || id.equals(u.userId) || id.equals(u.mobile) || id.equals(u.accountId)) return u;
        }
        return null;
    }

    private JsonObject validateReceiver(User user, Map<String, String> p) {
        if (user == null) return error(NO_LOGIN, "Please log in");
        User to = receiver(p);
        if (to == null || to == user) return error("33001", "No such receiver");
        JsonObject receiver = new JsonObject();
        receiver.addProperty("masked_uid", mask(to.userId));
        receiver.addProperty("display_name", to.email != null ? mask(to.email) : mask(to.mobile));
        JsonObject d = new JsonObject();
        d.add("receiver", receiver);
        d.addProperty("receiver_input", p.get("identifier"));
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    private JsonObject submitTransfer(User user, Map<String, String> p) {
        if (user == null) return error(NO_LOGIN, "Please log in");
        User to = receiver(p);
        if (to == null || to == user) return error("33001", "No such receiver");
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("amount"));
        } catch (RuntimeException e) {
            return error("33002", "Bad amount");
        }
        BigDecimal[] funds = balance(user, p.get("token_id"));
        if (amount.signum() <= 0 || funds[0].compareTo(amount) < 0) return error("32001", "Insufficient balance");
        String requestId = String.valueOf(nextId++);
        JsonObject pending = new JsonObject();
        pending.addProperty("from", user.accountId);
        pending.addProperty("to", to.accountId);
        pending.addProperty("token", p.get("token_id"));
        pending.addProperty("amount", amount.toPlainString());
        String codeOrderId = sendCode(user.email != null ? user.email : user.mobile).get("orderId").getAsString();
        pending.addProperty("code_order_id", codeOrderId);
        pendingTransfers.put(requestId, pending);
        JsonObject d = new JsonObject();
        d.addProperty("request_id", requestId);
        d.addProperty("status", "PENDING_VERIFY");
        d.addProperty("verify_method", user.email != null ? "EMAIL" : "MOBILE");
        d.addProperty("code_order_id", codeOrderId);
        d.addProperty("code_send_status", "SENT");
        d.addProperty("masked_target", mask(user.email != null ? user.email : user.mobile));
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    private JsonObject verifyTransfer(User user, Map<String, String> p) {
        if (user == null) return error(NO_LOGIN, "Please log in");
        JsonObject pending = pendingTransfers.get(p.get("request_id"));
        if (pending == null || !pending.get("from").getAsString().equals(user.accountId)) return error("33003", "No such transfer");
        if (!codeMatches(pending.get("code_order_id").getAsString(), p.get("code"))) return error("30002", "Verify code is wrong");
        pendingTransfers.remove(p.get("request_id"));
        BigDecimal amount = new BigDecimal(pending.get("amount").getAsString());
        String token = pending.get("token").getAsString();
        BigDecimal[] from = balance(user, token);
        if (from[0].compareTo(amount) < 0) return error("32001", "Insufficient balance");
        User to = null;
        for (User u : users.values()) if (u.accountId.equals(pending.get("to").getAsString())) to = u;
        from[0] = from[0].subtract(amount);
        BigDecimal[] into = balance(to, token);
        into[0] = into[0].add(amount);
        push(user, "balance", account(user).get("balance"));
        push(to, "balance", account(to).get("balance"));
        JsonObject d = new JsonObject();
        d.addProperty("request_id", p.get("request_id"));
        d.addProperty("order_no", String.valueOf(nextId++));
        d.addProperty("status", "SUCCESS");
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    private static String mask(String s) {
        if (s == null || s.length() < 4) return s;
        return s.substring(0, 2) + "****" + s.substring(s.length() - 2);
    }

    // ---- websockets: "sub" answers at once with the topic's data; changes are pushed later ----

    private final class Socket extends WebSocketListener {
        final User user;
        final Map<String, JsonObject> subs = new HashMap<>();

        Socket(User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socketSubs.put(webSocket, this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (m.has("ping")) {
                JsonObject pong = new JsonObject();
                pong.add("pong", m.get("ping"));
                webSocket.send(pong.toString());
                return;
            }
            if (!m.has("topic") || !m.has("event")) return;
            String topic = m.get("topic").getAsString();
            if (m.get("event").getAsString().equals("cancel")) {
                subs.remove(topic);
                return;
            }
            subs.put(topic, m);
            String symbol = m.has("symbol") ? m.get("symbol").getAsString() : null;
            JsonElement payload;
            synchronized (ExchangeStandIn.this) {
                switch (topic) {
                    case "realtimes":
                    case "topN":
                        payload = tickers(symbol);
                        break;
                    case "diffDepth":
                    case "depth":
                        payload = depth(symbol);
                        break;
                    case "trade":
                        payload = trades(symbol);
                        break;
                    case "kline":
                        payload = klines(symbol, m.has("params") ? m.getAsJsonObject("params").get("klineType").getAsString() : "1m", "300");
                        break;
                    case "balance":
                        payload = user == null ? new JsonArray() : account(user).get("balance");
                        break;
                    case "order":
                        JsonArray a = new JsonArray();
                        if (user != null) for (JsonObject o : userOrders(user, true, null)) a.add(o);
                        payload = a;
                        break;
                    default:
                        payload = new JsonArray();
                }
            }
            webSocket.send(message(m.has("id") ? m.get("id").getAsString() : null, topic, symbol, payload));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            socketSubs.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            socketSubs.remove(webSocket);
        }
    }

    private final Map<WebSocket, Socket> socketSubs = new java.util.concurrent.ConcurrentHashMap<>();

    private String message(String id, String topic, String symbol, JsonElement payload) {
        JsonObject out = new JsonObject();
        if (id != null) out.addProperty("id", id);
        out.addProperty("topic", topic);
        if (symbol != null) out.addProperty("symbol", symbol);
        out.addProperty("sendTime", System.currentTimeMillis());
        JsonArray data = payload.isJsonArray() ? payload.getAsJsonArray() : new JsonArray();
        if (!payload.isJsonArray()) data.add(payload);
        out.add("data", data);
        return out.toString();
    }

    /** Sends a change to every socket of the user (or to all, for a null user) that subscribed the topic. */
    private void push(User user, String topic, JsonElement payload) {
        for (Iterator<Map.Entry<WebSocket, Socket>> it = socketSubs.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<WebSocket, Socket> e = it.next();
            JsonObject sub = e.getValue().subs.get(topic);
            if (sub == null || (user != null && e.getValue().user != user)) continue;
            e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, topic,
                    sub.has("symbol") ? sub.get("symbol").getAsString() : null, payload));
        }
    }

    // ---- helpers ----

    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        for (String name : request.getRequestUrl().queryParameterNames()) p.put(name, request.getRequestUrl().queryParameter(name));
        String body = request.getBody().readUtf8();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (!body.isEmpty() && !String.valueOf(request.getHeader("Content-Type")).startsWith("multipart")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return p;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
        return "";
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    /** The answer of the calls that only report whether they were done. */
    private static JsonObject done() {
        JsonObject o = ok();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject list(String key, JsonArray array) {
        JsonObject o = ok();
        o.add(key, array);
        return o;
    }
}
