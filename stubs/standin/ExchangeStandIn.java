package standin;

// Stand-in for the exchange server that the app talks to (its REST API and its websockets). The
// real server can't be had here, so this small one runs on loopback and keeps, in memory, the
// state that the app's requests change: users and their sessions, verify codes, favourites,
// balances, spot orders (trigger orders too) and internal transfers. Pairs, tokens and starting
// prices come from exchange-data.json beside it. Paths it does not know are answered with an empty success.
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
        /** KYC passed. */
        public boolean verified;
        public final Map<String, BigDecimal[]> balances = new LinkedHashMap<>(); // token -> {free, locked}
        public final List<String[]> favorites = new ArrayList<>(); // {exchangeId, symbolId}
        public final List<String> shownAnnouncements = new ArrayList<>(); // ids marked shown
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
                if (u == null || !codeMatches(p.get("order_id"), p.get("verify_code"))) {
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
            case "ms_api/basic/token":
                // One token's introduction, when the caller names it.
                for (JsonElement t : data.getAsJsonArray("tokens")) {
                    if (t.getAsJsonObject().get("tokenId").getAsString().equals(p.get("token_id"))) return t.getAsJsonObject().deepCopy();
                }
                return list("array", data.getAsJsonArray("tokens"));
            case "ms_api/basic/tokens":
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
            case "mapi/v1/announcements/unread": {
                // The announcements of the data file this user has not had as a popup yet.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonArray unread = new JsonArray();
                for (JsonElement a : data.getAsJsonArray("announcements")) {
                    if (!user.shownAnnouncements.contains(a.getAsJsonObject().get("announcementId").getAsString())) unread.add(a);
                }
                return list("list", unread);
            }
            case "api/quote/v1/rates":
                return rates(p.get("tokens"), p.get("legalCoins"));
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
                JsonObject done = ok();
                done.addProperty("success", true);
                return done;
            case "mapi/account/get":
                return user == null ? error(NO_LOGIN, "Please log in") : account(user);
            case "mapi/asset/info":
                return user == null ? error(NO_LOGIN, "Please log in") : assetInfo(user, p.get("unit"));
            case "mapi/asset/get": {
                // The account's balances of the tokens named in token_ids (all when none).
                if (user == null) return error(NO_LOGIN, "Please log in");
                List<String> ids = java.util.Arrays.asList(p.getOrDefault("token_ids", "").split(","));
                JsonArray a = new JsonArray();
                for (JsonElement b : account(user).getAsJsonArray("balance")) {
                    if (ids.contains("") || ids.contains(b.getAsJsonObject().get("tokenId").getAsString())) a.add(b);
                }
                return list("array", a);
            }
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
            case "api/v1/asset/deposit/page_info":
            case "api/v1/asset/deposit/address/create":
            case "api/v1/asset/deposit/address/default":
                return user == null ? error(NO_LOGIN, "Please log in") : depositPage(user, path, p);
            case "api/v1/asset/withdrawal/coins":
            case "api/v1/asset/withdrawal/networks":
            case "mapi/asset/withdrawal/quota_info":
            case "mapi/asset/withdrawal/address_list":
            case "mapi/asset/withdrawal/address/add":
            case "mapi/asset/withdrawal/address/delete":
            case "mapi/asset/withdrawal/address/check":
            case "mapi/asset/withdrawal/verify":
            case "mapi/asset/withdrawal/create":
            case "mapi/asset/withdrawal/order/cancel":
                return user == null ? error(NO_LOGIN, "Please log in") : withdrawal(user, path.substring(path.indexOf("withdrawal/") + 11), p);
            case "mapi/order/plan_spot/create":
                return user == null ? error(NO_LOGIN, "Please log in") : createPlanOrder(user, p);
            case "mapi/order/plan_spot/cancel": {
                JsonObject plan = planOrders.get(p.get("order_id"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (plan == null || !plan.get("accountId").getAsString().equals(user.accountId)) return error("31001", "Order not found");
                plan.addProperty("status", "ORDER_CANCELED");
                return plan;
            }
            case "mapi/order/plan_spot/batch_cancel":
                if (user == null) return error(NO_LOGIN, "Please log in");
                for (JsonObject o : userPlanOrders(user, true, p.get("symbol_id"))) o.addProperty("status", "ORDER_CANCELED");
                return ok();
            case "mapi/order/plan_spot/open_orders":
            case "mapi/order/plan_spot/trade_orders": {
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonArray plans = new JsonArray();
                for (JsonObject o : userPlanOrders(user, path.endsWith("open_orders"), p.get("symbol_id"))) plans.add(o);
                return list("array", plans);
            }
            case "api/v1/transfer/internal/validate-receiver":
                return validateReceiver(user, p);
            case "api/v1/transfer/internal/submit":
                return submitTransfer(user, p);
            case "api/v1/transfer/internal/verify-code":
                return verifyTransfer(user, p);
            case "api/v1/transfer/internal/assets":
            case "api/v1/transfer/internal/amount-info":
            case "api/v1/transfer/internal/recent-receivers":
            case "api/v1/transfer/internal/orders":
                return user == null ? error(NO_LOGIN, "Please log in") : transferInfo(user, path.substring(path.lastIndexOf('/') + 1), p);
            default:
                if (path.matches("api/v1/asset/withdrawal/\\d+")) {
                    JsonObject w = withdrawals.get(path.substring(path.lastIndexOf('/') + 1));
                    return w == null || user == null || !w.get("userId").getAsString().equals(user.userId) ? error("35004", "No such withdrawal") : withdrawalDetail(w);
                }
                if (path.startsWith("api/v1/transfer/internal/orders/") && user != null) {
                    for (JsonObject t : transfers) {
                        if (t.get("order_no").getAsString().equals(path.substring(path.lastIndexOf('/') + 1))) return data(transferSeenBy(user, t));
                    }
                    return error("33003", "No such transfer");
                }
                if (path.startsWith("mapi/v1/announcements/") && path.endsWith("/mark_shown")) {
                    if (user == null) return error(NO_LOGIN, "Please log in");
                    user.shownAnnouncements.add(path.split("/")[3]);
                    JsonObject marked = ok();
                    marked.addProperty("success", true);
                    return marked;
                }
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
        if (email) u.email = account; else { u.mobile = p.get("mobile"); u.nationalCode = p.get("national_code"); }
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

    /** The mobile way sends "nationalCode.mobile" as username; a bare number is tried with nationalCode too. */
    private JsonObject authorize(Map<String, String> p) {
        String name = p.get("username");
        User u = users.get(name);
        if (u == null && p.get("nationalCode") != null) u = users.get(p.get("nationalCode") + "." + name);
        if (u == null || !u.password.equals(p.get("password"))) return error("30005", "Incorrect account or password");
        // Nobody binds a second factor on this stand-in, so the login finishes at once: the app
        // then reads get_base_info with the session cookie set here.
        JsonObject o = login(u);
        o.addProperty("bindGA", false);
        o.addProperty("bindEmail", false);
        o.addProperty("bindMobile", false);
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
        o.addProperty("registerType", u.email != null ? 2 : 1);
        o.addProperty("registerDate", String.valueOf(u.registered));
        o.addProperty("userType", 1);
        o.addProperty("verifyStatus", u.verified ? 2 : 0);
        o.addProperty("bindGA", false);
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

    /** The totals of the asset page in the given unit: all of it is in the spot (coin) account here. */
    private JsonObject assetInfo(User u, String unit) {
        if (unit == null || unit.isEmpty()) unit = "USDT";
        BigDecimal usdt = new BigDecimal(account(u).get("usdtValue").getAsString());
        BigDecimal rate = priceIn("USDT", unit);
        String total = (rate.signum() == 0 ? usdt : usdt.multiply(rate)).setScale(2, RoundingMode.DOWN).toPlainString();
        JsonObject o = ok();
        o.addProperty("unit", unit);
        o.addProperty("totalAsset", total);
        o.addProperty("coinAsset", total);
        for (String k : new String[]{"futuresCoinAsset", "optionAsset", "optionCoinAsset", "financeAsset", "stakingAsset"}) o.addProperty(k, "0");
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
            if (!o.has("category")) o.addProperty("category", 1); // 1 spot, 3 option, 4 perpetual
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
        o.add("functions", data.getAsJsonObject("functions"));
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

    /**
     * Each token's value in each asked currency that the pairs can price: a token, or USD, which
     * this stand-in prices as USDT. Currencies it can't price are left out of the token's rates.
     */
    private JsonObject rates(String tokens, String legalCoins) {
        JsonArray a = new JsonArray();
        for (String token : tokens == null ? new String[0] : tokens.split(",")) {
            JsonObject r = new JsonObject();
            for (String coin : legalCoins == null ? new String[0] : legalCoins.split(",")) {
                String quote = coin.equals("USD") ? "USDT" : coin;
                BigDecimal price = priceIn(token, quote);
                if (!coin.isEmpty() && price.signum() > 0) r.addProperty(coin, price.toPlainString());
            }
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            t.add("rates", r);
            a.add(t);
        }
        return list("data", a);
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

    /** Trigger (plan) orders, by order id: they wait as ORDER_NEW until cancelled; nothing triggers them here. */
    public final Map<String, JsonObject> planOrders = new LinkedHashMap<>();

    private JsonObject createPlanOrder(User u, Map<String, String> p) {
        JsonObject symbol = symbolOf(p.get("symbol_id"));
        if (symbol == null) return error("31003", "Unknown symbol");
        try {
            if (new BigDecimal(p.get("trigger_price")).signum() <= 0 || new BigDecimal(p.get("quantity")).signum() <= 0) throw new NumberFormatException();
        } catch (RuntimeException e) {
            return error("31004", "Bad price or quantity");
        }
        String base = symbol.get("baseTokenId").getAsString(), quote = symbol.get("quoteTokenId").getAsString();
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
        o.addProperty("side", "buy".equalsIgnoreCase(p.get("side")) ? "BUY" : "SELL");
        o.addProperty("type", "limit".equalsIgnoreCase(p.get("type")) ? "LIMIT" : "MARKET");
        o.addProperty("price", p.get("price"));
        o.addProperty("origQty", p.get("quantity"));
        o.addProperty("triggerPrice", p.get("trigger_price"));
        o.addProperty("quotePrice", lastPrice.get(symbol.get("symbolId").getAsString()));
        o.addProperty("accountType", p.get("account_type"));
        o.addProperty("status", "ORDER_NEW");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        planOrders.put(orderId, o);
        return o;
    }

    private List<JsonObject> userPlanOrders(User u, boolean open, String symbolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : planOrders.values()) {
            if (!o.get("accountId").getAsString().equals(u.accountId)) continue;
            if (symbolId != null && !symbolId.isEmpty() && !o.get("symbolId").getAsString().equals(symbolId)) continue;
            if (open == o.get("status").getAsString().equals("ORDER_NEW")) out.add(0, o);
        }
        return out;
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
            // Both sides are settled, but they make one deal: one trade in the list and volume,
            // on the side of the order that took the other (its "m" tells a buy).
            fills.remove(fills.size() - 2);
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

    // ---- deposit addresses: each token and network has a user's addresses, one of them the default ----

    /** A user's deposit addresses by "userId:token:chain"; the first is made when the page is first asked for. */
    public final Map<String, List<JsonObject>> depositAddresses = new HashMap<>();
    public int depositAddressLimit = 3;

    private JsonObject depositPage(User user, String path, Map<String, String> p) {
        String token = p.get("token_id"), chain = p.getOrDefault("chain_type", token);
        if (token == null || token.isEmpty()) return error("34001", "No token");
        List<JsonObject> mine = depositAddresses.computeIfAbsent(user.userId + ":" + token + ":" + chain, k -> new ArrayList<>());
        if (path.endsWith("create") && mine.size() >= depositAddressLimit) return error("34002", "Address limit reached");
        if (mine.isEmpty() || path.endsWith("create")) {
            JsonObject a = new JsonObject();
            a.addProperty("walletAddressId", nextId++);
            a.addProperty("address", "addr" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            a.addProperty("tokenId", token);
            a.addProperty("chainType", chain);
            a.addProperty("addressIndex", mine.size());
            a.addProperty("createdAt", System.currentTimeMillis());
            a.addProperty("isEffective", true);
            a.addProperty("isDefault", false);
            a.addProperty("minQuantity", "0.0001");
            a.addProperty("requiredConfirmNum", 6);
            a.addProperty("canWithdrawConfirmNum", 12);
            mine.add(a);
            if (mine.size() == 1 || "true".equals(p.get("set_as_default"))) p.put("wallet_address_id", a.get("walletAddressId").getAsString());
        }
        if (p.containsKey("wallet_address_id")) {
            for (JsonObject a : mine) a.addProperty("isDefault", a.get("walletAddressId").getAsString().equals(p.get("wallet_address_id")));
        }
        JsonObject current = mine.get(0);
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            list.add(a);
            if (a.get("isDefault").getAsBoolean()) current = a;
        }
        JsonObject o = ok();
        o.addProperty("tokenId", token);
        o.addProperty("chainType", chain);
        o.addProperty("allowDeposit", true);
        o.add("currentAddress", current);
        if (path.endsWith("create")) o.add("newAddress", mine.get(mine.size() - 1));
        o.add("addressList", list);
        JsonObject t = new JsonObject();
        t.addProperty("tokenId", token);
        t.addProperty("tokenName", token);
        t.addProperty("tokenFullName", token);
        o.add("token", t);
        JsonObject n = new JsonObject();
        n.addProperty("chainType", chain);
        n.addProperty("chainName", chain);
        n.addProperty("allowDeposit", true);
        o.add("network", n);
        JsonObject q = new JsonObject();
        q.addProperty("limit", depositAddressLimit);
        q.addProperty("usedCount", mine.size());
        q.addProperty("canCreateAddress", mine.size() < depositAddressLimit);
        o.add("quota", q);
        JsonObject r = new JsonObject();
        r.addProperty("minQuantity", "0.0001");
        r.addProperty("requiredConfirmNum", 6);
        r.addProperty("canWithdrawConfirmNum", 12);
        o.add("depositRules", r);
        return o;
    }

    // ---- withdrawals: fee info, an address check, a request confirmed with the code sent, then the order ----

    /** Withdrawal orders by id; requests waiting for their code by request id; each user's address book. */
    public final Map<String, JsonObject> withdrawals = new LinkedHashMap<>();
    public final Map<String, JsonObject> pendingWithdrawals = new HashMap<>();
    public final Map<String, List<JsonObject>> withdrawalAddresses = new HashMap<>();

    private JsonObject tokenOf(String tokenId) {
        for (JsonElement t : data.getAsJsonArray("tokens")) if (t.getAsJsonObject().get("tokenId").getAsString().equals(tokenId)) return t.getAsJsonObject();
        return null;
    }

    private JsonObject withdrawal(User user, String what, Map<String, String> p) {
        String tokenId = p.getOrDefault("token_id", p.get("coin"));
        JsonObject token = tokenId == null ? null : tokenOf(tokenId);
        List<JsonObject> book = withdrawalAddresses.computeIfAbsent(user.userId, k -> new ArrayList<>());
        switch (what) {
            case "coins": {
                JsonArray a = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("tokens")) {
                    JsonObject c = new JsonObject();
                    String id = t.getAsJsonObject().get("tokenId").getAsString();
                    c.addProperty("coin", id);
                    c.addProperty("coinName", t.getAsJsonObject().get("tokenFullName").getAsString());
                    c.addProperty("balance", balance(user, id)[0].toPlainString());
                    c.addProperty("minPrecision", 8);
                    a.add(c);
                }
                JsonObject o = ok();
                o.add("coinList", a);
                return o;
            }
            case "networks": {
                if (token == null) return error("35001", "Unknown token");
                JsonObject n = new JsonObject();
                n.addProperty("network", tokenId);
                n.addProperty("chainType", tokenId);
                n.addProperty("displayName", tokenId);
                n.addProperty("fee", token.get("withdrawFee").getAsString());
                n.addProperty("minWithdraw", token.get("minWithdraw").getAsString());
                n.addProperty("isEnabled", true);
                JsonArray a = new JsonArray();
                a.add(n);
                JsonObject o = ok();
                o.add("networks", a);
                return o;
            }
            case "quota_info": {
                if (token == null) return error("35001", "Unknown token");
                JsonObject o = ok();
                String fee = token.get("withdrawFee").getAsString();
                o.addProperty("allowWithdraw", true);
                o.addProperty("available", balance(user, tokenId)[0].toPlainString());
                o.addProperty("fee", fee);
                o.addProperty("suggestMinerFee", fee);
                o.addProperty("minMinerFee", fee);
                o.addProperty("maxMinerFee", fee);
                o.addProperty("platformFee", "0");
                o.addProperty("brokerFee", "0");
                o.addProperty("feeTokenId", tokenId);
                o.addProperty("feeTokenName", tokenId);
                o.addProperty("minerFeeTokenId", tokenId);
                o.addProperty("minerFeeTokenName", tokenId);
                o.addProperty("minQuantity", token.get("minWithdraw").getAsString());
                o.addProperty("minPrecision", 8);
                o.addProperty("maxSingleWithdrawQuantity", balance(user, tokenId)[0].toPlainString());
                o.addProperty("dayQuota", "1000000");
                o.addProperty("usedQuota", "0");
                o.addProperty("convertRate", "1");
                return o;
            }
            case "address_list": {
                JsonArray a = new JsonArray();
                for (JsonObject b : book) if (b.get("tokenId").getAsString().equals(tokenId)) a.add(b);
                return list("array", a);
            }
            case "address/add": {
                if (p.get("address") == null || p.get("address").isEmpty()) return error("35002", "No address");
                JsonObject b = new JsonObject();
                b.addProperty("id", String.valueOf(nextId++));
                b.addProperty("tokenId", tokenId);
                b.addProperty("chainType", p.getOrDefault("chain_type", tokenId));
                b.addProperty("address", p.get("address"));
                b.addProperty("addressExt", p.getOrDefault("address_ext", ""));
                b.addProperty("remark", p.getOrDefault("remark", ""));
                book.add(b);
                return b.deepCopy();
            }
            case "address/delete":
                book.removeIf(b -> b.get("id").getAsString().equals(p.get("address_id")));
                return ok();
            case "address/check": {
                boolean inner = false;
                for (List<JsonObject> l : depositAddresses.values()) for (JsonObject a : l) inner |= a.get("address").getAsString().equals(p.get("address"));
                JsonObject o = ok();
                o.addProperty("address", p.get("address"));
                o.addProperty("addressExt", p.getOrDefault("address_ext", ""));
                o.addProperty("isInnerAddress", inner);
                o.addProperty("isIllegal", false);
                o.addProperty("isInBlackList", false);
                return o;
            }
            case "verify": {
                if (token == null) return error("35001", "Unknown token");
                BigDecimal qty;
                try {
                    qty = new BigDecimal(p.get("quantity"));
                } catch (RuntimeException e) {
                    return error("35003", "Bad quantity");
                }
                if (qty.compareTo(new BigDecimal(token.get("minWithdraw").getAsString())) < 0) return error("35003", "Below the minimum");
                if (balance(user, tokenId)[0].compareTo(qty) < 0) return error("32001", "Insufficient balance");
                String requestId = String.valueOf(nextId++);
                String codeOrderId = sendCode(user.email != null ? user.email : user.mobile).get("orderId").getAsString();
                JsonObject w = new JsonObject();
                w.addProperty("userId", user.userId);
                w.addProperty("coin", tokenId);
                w.addProperty("amount", qty.toPlainString());
                w.addProperty("fee", token.get("withdrawFee").getAsString());
                w.addProperty("actualAmount", qty.subtract(new BigDecimal(token.get("withdrawFee").getAsString())).toPlainString());
                w.addProperty("address", p.get("address"));
                w.addProperty("addressExt", p.getOrDefault("address_ext", ""));
                w.addProperty("network", p.getOrDefault("chain_type", tokenId));
                w.addProperty("codeOrderId", codeOrderId);
                pendingWithdrawals.put(requestId, w);
                JsonObject o = ok();
                o.addProperty("requestId", requestId);
                o.addProperty("codeOrderId", codeOrderId);
                o.addProperty("needCheckIdCardNo", false);
                return o;
            }
            case "create": {
                JsonObject w = pendingWithdrawals.get(p.get("request_id"));
                if (w == null || !w.get("userId").getAsString().equals(user.userId)) return error("35004", "No such withdrawal");
                if (!codeMatches(w.get("codeOrderId").getAsString(), p.get("verify_code"))) return error("30002", "Verify code is wrong");
                BigDecimal[] funds = balance(user, w.get("coin").getAsString());
                BigDecimal qty = new BigDecimal(w.get("amount").getAsString());
                if (funds[0].compareTo(qty) < 0) return error("32001", "Insufficient balance");
                pendingWithdrawals.remove(p.get("request_id"));
                funds[0] = funds[0].subtract(qty);
                funds[1] = funds[1].add(qty);
                String id = String.valueOf(nextId++);
                w.addProperty("id", Long.parseLong(id));
                w.addProperty("status", "PROCESSING");
                w.addProperty("createTimestamp", String.valueOf(System.currentTimeMillis()));
                withdrawals.put(id, w);
                push(user, "balance", account(user).get("balance"));
                JsonObject o = ok();
                o.addProperty("processIsEnd", true);
                o.addProperty("success", true);
                o.addProperty("withdrawOrderId", Long.parseLong(id));
                return o;
            }
            case "order/cancel": {
                JsonObject w = withdrawals.get(p.get("order_id"));
                if (w == null || !w.get("userId").getAsString().equals(user.userId)) return error("35004", "No such withdrawal");
                if (!w.get("status").getAsString().equals("PROCESSING")) return error("35005", "The withdrawal can't be cancelled");
                BigDecimal[] funds = balance(user, w.get("coin").getAsString());
                BigDecimal qty = new BigDecimal(w.get("amount").getAsString());
                funds[1] = funds[1].subtract(qty);
                funds[0] = funds[0].add(qty);
                w.addProperty("status", "CANCELLED");
                push(user, "balance", account(user).get("balance"));
                return ok();
            }
            default:
                return ok();
        }
    }

    private JsonObject withdrawalDetail(JsonObject w) {
        JsonObject o = w.deepCopy();
        o.remove("userId");
        o.remove("codeOrderId");
        return o;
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
        JsonObject done = pending.deepCopy();
        done.addProperty("order_no", d.get("order_no").getAsString());
        done.addProperty("created_at", System.currentTimeMillis());
        transfers.add(done);
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    /** Finished internal transfers: from, to (account ids), token, amount, order_no, created_at. */
    public final List<JsonObject> transfers = new ArrayList<>();

    private JsonObject transferInfo(User user, String what, Map<String, String> p) {
        JsonObject d = new JsonObject();
        switch (what) {
            case "assets": {
                JsonArray balances = new JsonArray(), tokens = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("tokens")) {
                    String id = t.getAsJsonObject().get("tokenId").getAsString();
                    BigDecimal[] b = balance(user, id);
                    JsonObject a = new JsonObject();
                    a.addProperty("token_id", id);
                    a.addProperty("available_amount", b[0].toPlainString());
                    a.addProperty("locked_amount", b[1].toPlainString());
                    a.addProperty("total_amount", b[0].add(b[1]).toPlainString());
                    balances.add(a);
                    JsonObject k = new JsonObject();
                    k.addProperty("token_id", id);
                    k.addProperty("token_name", id);
                    k.addProperty("token_full_name", t.getAsJsonObject().get("tokenFullName").getAsString());
                    k.addProperty("token_precision", 8);
                    tokens.add(k);
                }
                JsonObject spot = new JsonObject();
                spot.addProperty("account_type", "SPOT");
                spot.addProperty("display_name", "Spot");
                spot.add("balances", balances);
                JsonArray accounts = new JsonArray();
                accounts.add(spot);
                d.add("accounts", accounts);
                d.add("tokens", tokens);
                break;
            }
            case "amount-info": {
                String token = p.get("token_id");
                d.addProperty("token_id", token);
                d.addProperty("token_name", token);
                d.addProperty("token_precision", 8);
                d.addProperty("from_account", p.getOrDefault("from_account", "SPOT"));
                d.addProperty("available_amount", balance(user, token)[0].toPlainString());
                d.addProperty("transferable_max_amount", balance(user, token)[0].toPlainString());
                d.addProperty("min_amount", "0.00000001");
                d.addProperty("max_amount", "100000000");
                d.addProperty("fee", "0");
                d.addProperty("config_version", 1);
                d.addProperty("amount_rule_fingerprint", "standin");
                d.addProperty("receiver_input", p.get("identifier"));
                break;
            }
            case "recent-receivers": {
                JsonArray a = new JsonArray();
                for (JsonObject t : transfers) {
                    if (!t.get("from").getAsString().equals(user.accountId)) continue;
                    User to = ownerOfAccount(t.get("to").getAsString());
                    JsonObject r = new JsonObject();
                    r.addProperty("identifier", to.email != null ? to.email : to.mobile);
                    r.addProperty("identifier_type", "EMAIL_OR_MOBILE");
                    r.addProperty("last_success_at", t.get("created_at").getAsLong());
                    a.add(r);
                }
                d.add("receivers", a);
                break;
            }
            default: { // orders: direction ALL/IN/OUT, paged
                String direction = p.getOrDefault("direction", "");
                JsonArray items = new JsonArray();
                for (int i = transfers.size() - 1; i >= 0; i--) {
                    JsonObject t = transferSeenBy(user, transfers.get(i));
                    if (t != null && (direction.isEmpty() || direction.equalsIgnoreCase("ALL") || direction.equalsIgnoreCase(t.get("direction").getAsString()))) items.add(t);
                }
                d.add("items", items);
                d.addProperty("page", 1);
                d.addProperty("page_size", 20);
                d.addProperty("has_next", false);
            }
        }
        return data(d);
    }

    /** A finished transfer as its sender (OUT) or receiver (IN) sees it; null for anyone else. */
    private JsonObject transferSeenBy(User user, JsonObject t) {
        boolean out = t.get("from").getAsString().equals(user.accountId);
        if (!out && !t.get("to").getAsString().equals(user.accountId)) return null;
        User other = ownerOfAccount(t.get(out ? "to" : "from").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("order_no", t.get("order_no").getAsString());
        o.addProperty("direction", out ? "OUT" : "IN");
        o.addProperty("token_id", t.get("token").getAsString());
        o.addProperty("token_precision", 8);
        o.addProperty("amount", t.get("amount").getAsString());
        o.addProperty("status", "SUCCESS");
        o.addProperty("created_at", t.get("created_at").getAsLong());
        JsonObject c = new JsonObject();
        c.addProperty("masked_uid", mask(other.userId));
        c.addProperty("display_name", other.email != null ? mask(other.email) : mask(other.mobile));
        o.add("counterparty", c);
        return o;
    }

    private User ownerOfAccount(String accountId) {
        for (User u : users.values()) if (u.accountId.equals(accountId)) return u;
        return null;
    }

    private static JsonObject data(JsonObject d) {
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
