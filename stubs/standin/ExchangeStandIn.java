package standin;

// Stand-in for the exchange server that the app talks to (its REST API and its websockets). The
// real server can't be had here, so this small one runs on loopback and keeps, in memory, the
// state that the app's requests change: users and their sessions, verify codes, favourites,
// balances, spot orders (trigger orders too; margin orders share them and the balances),
// perpetual futures orders and positions, and internal transfers. Pairs, tokens and starting
// prices come from exchange-data.json beside it. Paths it does not know are answered with an
// empty success.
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
        public final Map<String, BigDecimal[]> balances = new LinkedHashMap<>(); // token -> {free, locked}
        public final List<String[]> favorites = new ArrayList<>(); // {exchangeId, symbolId}
        /** Whether the user must answer the knowledge quiz before trading: orders are refused with code 120038. */
        public boolean quizRequired;
        /** Whether the user agreed to the margin terms (open/margin). */
        public boolean openMargin;
        /** The user's display settings (the app's common config JSON), as set_settings stored them. */
        public String commonConfig;
        /** Leverage set per futures pair (symbol_leverage/set). */
        public final Map<String, Integer> leverages = new HashMap<>();
        /** The futures (margin) account: USDT not held by a position. */
        public BigDecimal futuresBalance = BigDecimal.ZERO;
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
        for (JsonElement s : data.getAsJsonArray("futuresSymbols")) {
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
            case "mapi/user/open/margin":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.openMargin = true;
                return ok();
            case "mapi/user/set_settings":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.commonConfig = p.get("common_config");
                return userInfo(user);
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
            case "mapi/asset/get":
            case "mapi/v1/margin/asset/get": {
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
            case "mapi/v1/margin/order/create": {
                // A margin order is a spot order whose changes the margin page hears on margin_order.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonObject order = createOrder(user, p);
                if (order.has("orderId")) push(user, "margin_order", order);
                return order;
            }
            case "mapi/order/cancel":
            case "mapi/v1/margin/order/cancel": {
                JsonObject order = orders.get(p.get("order_id"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (order == null || !order.get("accountId").getAsString().equals(user.accountId)) return error("31001", "Order not found");
                if (!order.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                cancel(user, order);
                if (path.startsWith("mapi/v1/margin")) push(user, "margin_order", order);
                return order;
            }
            case "mapi/order/batch_cancel":
            case "mapi/v1/margin/order/batch_cancel":
                if (user == null) return error(NO_LOGIN, "Please log in");
                for (JsonObject o : userOrders(user, true, p.get("symbol_id"))) cancel(user, o);
                return ok();
            case "mapi/order/open_orders":
            case "mapi/order/trade_orders":
            case "mapi/v1/margin/order/open_orders":
            case "mapi/v1/margin/order/trade_orders":
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonArray a = new JsonArray();
                for (JsonObject o : userOrders(user, path.endsWith("open_orders"), p.get("symbol_id"))) a.add(o);
                return list("array", a);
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
            case "mapi/contract/asset/available":
            case "mapi/contract/asset/tradeable":
            case "mapi/contract/order/get_order_setting":
            case "mapi/futures/funding_rates":
            case "mapi/contract/order/order_count_summary":
            case "mapi/contract/order/position":
            case "mapi/contract/order/create":
            case "mapi/contract/order/cancel":
            case "mapi/contract/order/close_promptly":
            case "mapi/contract/order/open_orders":
            case "mapi/contract/order/trade_orders":
            case "mapi/contract/order/stop_profit_loss/open_orders":
            case "mapi/v1/contract_trial/order/merged_open_orders":
            case "mapi/v1/contract_trial/order/merged_trade_orders":
            case "mapi/contract/order/position/stop_profit_loss/get":
            case "mapi/contract/order/position/stop_profit_loss/set":
            case "mapi/contract/order/position/stop_profit_loss/cancel":
            case "mapi/contract/calculator/profit_info":
            case "mapi/contract/calculator/liquidation_price":
            case "mapi/contract/asset/modify_margin":
            case "mapi/v1/futures/position_tiers":
            case "mapi/v1/futures/symbol_leverage/set":
                return user == null ? error(NO_LOGIN, "Please log in") : futures(user, path, p);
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
        u.futuresBalance = new BigDecimal(data.get("startFuturesBalance").getAsString());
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
        u.futuresBalance = new BigDecimal(data.get("startFuturesBalance").getAsString());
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
        o.addProperty("verifyStatus", 0);
        o.addProperty("bindGA", false);
        o.addProperty("bindTradePwd", false);
        if (u.commonConfig != null) o.addProperty("commonConfig", u.commonConfig);
        o.addProperty("openMargin", u.openMargin);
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
        return futuresSymbolOf(symbolId);
    }

    private JsonObject futuresSymbolOf(String symbolId) {
        for (JsonElement s : data.getAsJsonArray("futuresSymbols")) {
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
        JsonArray futures = new JsonArray();
        for (JsonElement f : data.getAsJsonArray("futuresSymbols")) {
            JsonObject pair = f.getAsJsonObject().deepCopy();
            pair.addProperty("exchangeId", exchangeId());
            pair.addProperty("symbolName", pair.get("symbolId").getAsString());
            futures.add(pair);
        }
        o.add("futuresSymbol", futures);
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
        if (u.quizRequired) return error("120038", "Please complete the questionnaire first");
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
        pushDepth(o.get("symbolId").getAsString());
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
        pushDepth(o.get("symbolId").getAsString());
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

    // ---- perpetual futures: contract orders, positions and the USDT margin account ----

    /** Contract orders by order id; positions by "accountId:symbolId:isLong". */
    public final Map<String, JsonObject> futuresOrders = new LinkedHashMap<>();
    public final Map<String, JsonObject> positions = new LinkedHashMap<>();

    /**
     * A market order fills at once at the last price and opens, adds to or reduces the position of
     * its side; a limit order waits among the open orders until it is cancelled. Opening takes the
     * margin (price x quantity x contract multiplier / leverage) from the margin account, closing
     * gives its share back with the profit or loss.
     */
    private JsonObject futures(User u, String path, Map<String, String> p) {
        String verb = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/position/stop_profit_loss/")) return stopProfitLoss(u, verb, p);
        switch (verb) {
            case "available": {
                BigDecimal held = BigDecimal.ZERO;
                for (JsonObject pos : userPositions(u)) held = held.add(new BigDecimal(pos.get("margin").getAsString()));
                JsonObject a = new JsonObject();
                a.addProperty("tokenId", "USDT");
                a.addProperty("tokenName", "USDT");
                a.addProperty("availableMargin", u.futuresBalance.toPlainString());
                a.addProperty("positionMargin", held.toPlainString());
                a.addProperty("orderMargin", "0");
                a.addProperty("total", u.futuresBalance.add(held).toPlainString());
                JsonArray array = new JsonArray();
                array.add(a);
                return list("array", array);
            }
            case "tradeable":
            case "get_order_setting":
            case "funding_rates": {
                // One entry per futures pair asked for (all when none): its id under the name each bean reads.
                JsonArray array = new JsonArray();
                for (JsonElement f : data.getAsJsonArray("futuresSymbols")) {
                    String id = f.getAsJsonObject().get("symbolId").getAsString();
                    String asked = p.getOrDefault("token_ids", p.getOrDefault("symbol_ids", ""));
                    if (!asked.isEmpty() && !java.util.Arrays.asList(asked.split(",")).contains(id)) continue;
                    JsonObject e = new JsonObject();
                    e.addProperty("tokenId", id);
                    e.addProperty("symbolId", id);
                    if (verb.equals("get_order_setting")) {
                        e.add("riskLimit", f.getAsJsonObject().getAsJsonObject("baseTokenFutures").get("riskLimits"));
                        JsonObject fee = new JsonObject();
                        fee.addProperty("makerFeeRate", "0");
                        fee.addProperty("takerFeeRate", "0");
                        e.add("orderFee", fee);
                    }
                    if (verb.equals("funding_rates")) {
                        e.addProperty("fundingRate", "0.0001");
                        e.addProperty("settleRate", "0.0001");
                        e.addProperty("curServerTime", String.valueOf(System.currentTimeMillis()));
                        e.addProperty("nextSettleTime", String.valueOf(System.currentTimeMillis() + 3_600_000L));
                    }
                    array.add(e);
                }
                return list("array", array);
            }
            case "profit_info": {
                // Margin of the opening, profit of the closing at the close price, no fees.
                JsonObject symbol = futuresSymbolOf(p.get("symbol_id"));
                if (symbol == null) return error("31003", "Unknown symbol");
                BigDecimal multiplier = new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString());
                JsonObject o = ok();
                try {
                    BigDecimal open = new BigDecimal(p.get("open_price")), qty = new BigDecimal(p.get("open_quantity"));
                    BigDecimal margin = open.multiply(qty).multiply(multiplier).divide(new BigDecimal(p.get("leverage")), 8, RoundingMode.UP);
                    o.addProperty("orderMargin", margin.stripTrailingZeros().toPlainString());
                    if (p.get("close_price") != null && !p.get("close_price").isEmpty()) {
                        BigDecimal closeQty = new BigDecimal(p.get("close_quantity"));
                        BigDecimal profit = new BigDecimal(p.get("close_price")).subtract(open).multiply(closeQty).multiply(multiplier);
                        if (!"1".equals(p.get("is_long"))) profit = profit.negate();
                        o.addProperty("profit", profit.stripTrailingZeros().toPlainString());
                        o.addProperty("profitRate", profit.divide(margin, 4, RoundingMode.HALF_UP).toPlainString());
                    }
                } catch (RuntimeException e) {
                    return error("31004", "Bad price or quantity");
                }
                for (String fee : new String[]{"makerOpenFee", "takerOpenFee", "makerCloseFee", "takerCloseFee"}) o.addProperty(fee, "0");
                return o;
            }
            case "liquidation_price": {
                // Isolated position: the price at which the margin (with any added) left over the
                // maintenance margin of the first risk limit is lost.
                JsonObject symbol = futuresSymbolOf(p.get("symbol_id"));
                if (symbol == null) return error("31003", "Unknown symbol");
                JsonObject futures = symbol.getAsJsonObject("baseTokenFutures");
                BigDecimal multiplier = new BigDecimal(futures.get("contractMultiplier").getAsString());
                BigDecimal maintain = new BigDecimal(futures.getAsJsonArray("riskLimits").get(0).getAsJsonObject().get("maintainMargin").getAsString());
                JsonObject o = ok();
                try {
                    BigDecimal open = new BigDecimal(p.get("open_price")), qty = new BigDecimal(p.get("open_quantity"));
                    BigDecimal leverage = new BigDecimal(p.get("leverage"));
                    BigDecimal added = p.get("margin_call") == null || p.get("margin_call").isEmpty() ? BigDecimal.ZERO : new BigDecimal(p.get("margin_call"));
                    BigDecimal move = BigDecimal.ONE.divide(leverage, 8, RoundingMode.HALF_UP).subtract(maintain)
                            .add(added.divide(open.multiply(qty).multiply(multiplier), 8, RoundingMode.HALF_UP));
                    BigDecimal price = open.multiply("1".equals(p.get("is_long")) ? BigDecimal.ONE.subtract(move) : BigDecimal.ONE.add(move));
                    o.addProperty("liquidationPrice", price.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString());
                } catch (RuntimeException e) {
                    return error("31004", "Bad price or quantity");
                }
                return o;
            }
            case "modify_margin": {
                // Moves margin between the margin account and a position: INC adds, DEC takes back.
                String isLong = "1".equals(p.get("is_long")) || "true".equalsIgnoreCase(p.get("is_long")) ? "1" : "0";
                JsonObject pos = positions.get(u.accountId + ":" + p.get("symbol_id") + ":" + isLong);
                if (pos == null || new BigDecimal(pos.get("total").getAsString()).signum() <= 0) return error("31005", "No position");
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.get("amount"));
                } catch (RuntimeException e) {
                    return error("31004", "Bad amount");
                }
                boolean inc = "INC".equals(p.get("type"));
                BigDecimal held = new BigDecimal(pos.get("margin").getAsString());
                if (amount.signum() <= 0 || (inc ? u.futuresBalance : held).compareTo(amount) < 0) return error("32001", "Insufficient margin");
                u.futuresBalance = inc ? u.futuresBalance.subtract(amount) : u.futuresBalance.add(amount);
                pos.addProperty("margin", (inc ? held.add(amount) : held.subtract(amount)).toPlainString());
                push(u, "futures_position", pos);
                JsonObject done = ok();
                done.addProperty("success", true);
                return done;
            }
            case "position_tiers": {
                // The pair's leverage tiers: one per risk limit, up to the pair's maximum leverage.
                JsonObject symbol = futuresSymbolOf(p.get("symbol_id"));
                if (symbol == null) return error("31003", "Unknown symbol");
                JsonArray tiers = new JsonArray();
                for (JsonElement r : symbol.getAsJsonObject("baseTokenFutures").getAsJsonArray("riskLimits")) {
                    JsonObject tier = new JsonObject();
                    tier.add("riskLimitId", r.getAsJsonObject().get("riskLimitId"));
                    tier.add("riskLimitAmount", r.getAsJsonObject().get("riskLimitAmount"));
                    tier.add("maintenanceMarginRate", r.getAsJsonObject().get("maintainMargin"));
                    tier.addProperty("leverage", symbol.get("maxLeverage").getAsString());
                    tier.add("maxOpenUsdt", r.getAsJsonObject().get("riskLimitAmount"));
                    tiers.add(tier);
                }
                JsonObject d = new JsonObject();
                d.add("tiers", tiers);
                d.addProperty("price", lastPrice.get(p.get("symbol_id")));
                d.add("contractMultiplier", symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier"));
                JsonObject o = ok();
                o.add("data", d);
                return o;
            }
            case "set": {
                // symbol_leverage/set: the leverage the user's next orders of the pair take.
                JsonObject symbol = futuresSymbolOf(p.get("symbol_id"));
                if (symbol == null) return error("31003", "Unknown symbol");
                int leverage;
                try {
                    leverage = Integer.parseInt(p.get("leverage"));
                } catch (RuntimeException e) {
                    return error("31007", "Bad leverage");
                }
                if (leverage < 1 || leverage > symbol.get("maxLeverage").getAsInt()) return error("31007", "Bad leverage");
                u.leverages.put(p.get("symbol_id"), leverage);
                return ok();
            }
            case "order_count_summary": {
                JsonObject o = ok();
                o.addProperty("normalOrderCount", userFuturesOrders(u, true, p.get("symbol_id"), "LIMIT").size());
                o.addProperty("planOrderCount", userFuturesOrders(u, true, p.get("symbol_id"), "STOP").size());
                return o;
            }
            case "position": {
                JsonArray array = new JsonArray();
                for (JsonObject pos : userPositions(u)) array.add(pos);
                return list("array", array);
            }
            case "create":
                return createFuturesOrder(u, p);
            case "cancel": {
                JsonObject o = futuresOrders.get(p.get("order_id"));
                if (o == null || !o.get("accountId").getAsString().equals(u.accountId)) return error("31001", "Order not found");
                if (!o.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                o.addProperty("status", "CANCELED");
                push(u, "futures_order", o);
                return o;
            }
            case "close_promptly": {
                String isLong = p.get("is_long");
                JsonObject pos = positions.get(u.accountId + ":" + p.get("symbol_id") + ":" + isLong);
                if (pos == null || new BigDecimal(pos.get("total").getAsString()).signum() <= 0) return error("31005", "No position");
                Map<String, String> close = new HashMap<>(p);
                close.put("side", "1".equals(isLong) || "true".equalsIgnoreCase(isLong) ? "SELL_CLOSE" : "BUY_CLOSE");
                close.put("price_type", "MARKET_PRICE");
                close.put("type", "LIMIT");
                close.put("quantity", pos.get("total").getAsString());
                return createFuturesOrder(u, close);
            }
            default: {
                // open_orders / trade_orders (and the merged and stop-profit/loss lists): the
                // merged list is read under "list", the others under "array".
                boolean open = verb.equals("open_orders") || verb.equals("merged_open_orders");
                String type = path.contains("stop_profit_loss") ? "STOP_PROFIT_LOSS" : p.getOrDefault("type", "");
                JsonArray array = new JsonArray();
                for (JsonObject o : userFuturesOrders(u, open, p.get("symbol_id"), type)) array.add(o);
                JsonObject o = list("array", array);
                o.add("list", array);
                return o;
            }
        }
    }

    /**
     * A position's take-profit / stop-loss: set stores the prices given, cancel type 1 drops the
     * take-profit and 2 the stop-loss, get answers both.
     */
    private JsonObject stopProfitLoss(User u, String verb, Map<String, String> p) {
        String isLong = "1".equals(p.get("is_long")) || "true".equalsIgnoreCase(p.get("is_long")) ? "1" : "0";
        JsonObject pos = positions.get(u.accountId + ":" + p.get("symbol_id") + ":" + isLong);
        if (pos == null) return error("31005", "No position");
        if (verb.equals("set")) {
            for (String side : new String[]{"Profit", "Loss"}) {
                String price = p.get("stop_" + side.toLowerCase() + "_price");
                if (price == null || price.isEmpty()) continue;
                pos.addProperty("stop" + side, true);
                pos.addProperty("stop" + side + "Price", price);
            }
        } else if (verb.equals("cancel")) {
            pos.addProperty("1".equals(p.get("cancel_type")) ? "stopProfit" : "stopLoss", false);
        }
        JsonObject o = ok();
        for (String key : new String[]{"stopProfit", "stopProfitPrice", "stopLoss", "stopLossPrice"}) {
            if (pos.has(key)) o.add(key, pos.get(key));
        }
        return o;
    }

    private JsonObject createFuturesOrder(User u, Map<String, String> p) {
        JsonObject symbol = futuresSymbolOf(p.get("symbol_id"));
        if (symbol == null) return error("31003", "Unknown symbol");
        String side = String.valueOf(p.get("side"));
        boolean market = "MARKET_PRICE".equals(p.get("price_type"));
        BigDecimal qty, price, leverage;
        try {
            qty = new BigDecimal(p.get("quantity"));
            price = market ? new BigDecimal(lastPrice.get(p.get("symbol_id"))) : new BigDecimal(p.get("price"));
            leverage = p.get("leverage") == null || p.get("leverage").isEmpty() ? BigDecimal.TEN : new BigDecimal(p.get("leverage"));
        } catch (RuntimeException e) {
            return error("31004", "Bad price or quantity");
        }
        if (qty.signum() <= 0 || price.signum() <= 0 || leverage.signum() <= 0) return error("31004", "Bad price or quantity");
        boolean open = side.endsWith("_OPEN");
        boolean isLong = side.equals("BUY_OPEN") || side.equals("SELL_CLOSE");
        BigDecimal multiplier = new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString());
        BigDecimal margin = price.multiply(qty).multiply(multiplier).divide(leverage, 8, RoundingMode.UP);
        String key = u.accountId + ":" + p.get("symbol_id") + ":" + (isLong ? "1" : "0");
        JsonObject pos = positions.get(key);
        if (open && u.futuresBalance.compareTo(margin) < 0) return error("32001", "Insufficient margin");
        if (!open && (pos == null || new BigDecimal(pos.get("total").getAsString()).compareTo(qty) < 0)) return error("31006", "Close quantity exceeds the position");
        JsonObject o = ok();
        String orderId = String.valueOf(nextId++);
        o.addProperty("orderId", orderId);
        o.addProperty("clientOrderId", p.get("client_order_id"));
        o.addProperty("accountId", u.accountId);
        o.addProperty("exchangeId", exchangeId());
        o.addProperty("symbolId", p.get("symbol_id"));
        o.addProperty("symbolName", p.get("symbol_id"));
        o.addProperty("side", side);
        o.addProperty("type", p.getOrDefault("type", "LIMIT"));
        o.addProperty("priceType", market ? "MARKET_PRICE" : "INPUT");
        o.addProperty("price", market ? "0" : price.toPlainString());
        o.addProperty("origQty", qty.toPlainString());
        o.addProperty("executedQty", "0");
        o.addProperty("avgPrice", "0");
        o.addProperty("leverage", leverage.toPlainString());
        o.addProperty("margin", margin.toPlainString());
        o.addProperty("isClose", !open);
        o.addProperty("status", "NEW");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        futuresOrders.put(orderId, o);
        if (market) {
            if (pos == null) {
                pos = new JsonObject();
                pos.addProperty("positionId", String.valueOf(nextId++));
                pos.addProperty("accountId", u.accountId);
                pos.addProperty("exchangeId", exchangeId());
                pos.addProperty("symbolId", p.get("symbol_id"));
                pos.addProperty("symbolName", p.get("symbol_id"));
                pos.addProperty("isLong", isLong ? "1" : "0");
                pos.addProperty("total", "0");
                pos.addProperty("avgPrice", "0");
                pos.addProperty("margin", "0");
                positions.put(key, pos);
            }
            BigDecimal total = new BigDecimal(pos.get("total").getAsString());
            BigDecimal held = new BigDecimal(pos.get("margin").getAsString());
            BigDecimal avg = new BigDecimal(pos.get("avgPrice").getAsString());
            if (open) {
                u.futuresBalance = u.futuresBalance.subtract(margin);
                avg = avg.multiply(total).add(price.multiply(qty)).divide(total.add(qty), 8, RoundingMode.HALF_UP);
                total = total.add(qty);
                held = held.add(margin);
                pos.addProperty("leverage", leverage.toPlainString());
            } else {
                // The closed share of the margin comes back with the profit or loss at the fill price.
                BigDecimal share = held.multiply(qty).divide(total, 8, RoundingMode.DOWN);
                BigDecimal pnl = price.subtract(avg).multiply(qty).multiply(multiplier);
                u.futuresBalance = u.futuresBalance.add(share).add(isLong ? pnl : pnl.negate());
                total = total.subtract(qty);
                held = held.subtract(share);
            }
            pos.addProperty("total", total.toPlainString());
            pos.addProperty("available", total.toPlainString());
            pos.addProperty("avgPrice", avg.stripTrailingZeros().toPlainString());
            pos.addProperty("margin", held.toPlainString());
            pos.addProperty("markPrice", lastPrice.get(p.get("symbol_id")));
            pos.addProperty("unrealisedPnl", "0");
            o.addProperty("status", "FILLED");
            o.addProperty("executedQty", qty.toPlainString());
            o.addProperty("avgPrice", price.toPlainString());
            push(u, "futures_position", pos);
        }
        push(u, "futures_order", o);
        return o;
    }

    private List<JsonObject> userPositions(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pos : positions.values()) {
            if (pos.get("accountId").getAsString().equals(u.accountId) && new BigDecimal(pos.get("total").getAsString()).signum() > 0) out.add(pos);
        }
        return out;
    }

    /** The user's contract orders, open (NEW) or done, of a pair (all when empty) and type ("LIMIT", "STOP"; all when empty). */
    private List<JsonObject> userFuturesOrders(User u, boolean open, String symbolId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : futuresOrders.values()) {
            if (!o.get("accountId").getAsString().equals(u.accountId)) continue;
            if (symbolId != null && !symbolId.isEmpty() && !o.get("symbolId").getAsString().equals(symbolId)) continue;
            if (type != null && !type.isEmpty() && !o.get("type").getAsString().equals(type)) continue;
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
            webSocket.send(message(m.has("id") ? m.get("id").getAsString() : null, topic,
                    topic.endsWith("epth") ? bookSymbol(symbol) : symbol, payload));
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

    /** Sends the pair's book anew (a full snapshot) to the sockets that follow its depth. */
    private void pushDepth(String symbolId) {
        for (Map.Entry<WebSocket, Socket> e : socketSubs.entrySet()) {
            for (String topic : new String[]{"diffDepth", "depth"}) {
                JsonObject sub = e.getValue().subs.get(topic);
                if (sub == null || !sub.has("symbol") || !symbolIds(sub.get("symbol").getAsString()).contains(symbolId)) continue;
                e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, topic,
                        bookSymbol(sub.get("symbol").getAsString()), depth(sub.get("symbol").getAsString())));
            }
        }
    }

    /** A book push names its pair by the bare symbol id ("301.BTCUSDT" is answered as "BTCUSDT"), as the app compares it. */
    private String bookSymbol(String symbol) {
        return symbol == null ? null : String.join(",", symbolIds(symbol));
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
