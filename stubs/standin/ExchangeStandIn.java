package standin;

// Stand-in for the exchange server that the app talks to (its REST API and its websockets). The
// real server can't be had here, so this small one runs on loopback and keeps, in memory, the
// state that the app's requests change: users and their sessions, verify codes, favourites,
// balances, spot orders (trigger orders too; margin orders on a margin account of their own),
// perpetual futures orders and positions, internal transfers, OTC ads, orders and their chat,
// coin-plus and staking holdings, and cross-margin loans. Pairs, tokens, starting prices and the
// OTC, finance and margin settings come from exchange-data.json beside it. Paths it does not know
// are answered with an empty success.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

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
        /** The authenticator's key (made when first asked for), the one offered for a change, whether one was bound. */
        public String gaSecret, newGaSecret, antiPhishingCode;
        public boolean bindGA, byMobile;
        /** Identity checks of levels 1-3 (0 none, 1 in review, 2 passed, 3 refused) and what was sent for them. */
        public final int[] kyc = new int[3];
        public final Map<String, String> identity = new HashMap<>();
        /** API keys by id. */
        public final Map<String, JsonObject> apiKeys = new LinkedHashMap<>();
        /** The fund (trade) password as the app sends it (MD5 hex), null while none is set; the OTC nickname. */
        public String tradePwd, nickName;
        public final Map<String, BigDecimal[]> balances = new LinkedHashMap<>(); // token -> {free, locked}
        public final List<String[]> favorites = new ArrayList<>(); // {exchangeId, symbolId}
        /** Whether the user must answer the knowledge quiz before trading: orders are refused with code 120038 until saveQuestionnaire. */
        public boolean quizRequired;
        /** Whether the user agreed to the margin terms (open/margin), to the option terms (open/option). */
        public boolean openMargin, openOption;
        /** The user's display settings (the app's common config JSON), as set_settings stored them. */
        public String commonConfig;
        /** Leverage set per futures pair (symbol_leverage/set). */
        public final Map<String, Integer> leverages = new HashMap<>();
        /** Risk limit chosen per futures pair and side (set_risk_limit), by "symbolId side". */
        public final Map<String, String> riskLimits = new HashMap<>();
        /** The futures (margin) account: USDT not held by a position. */
        public BigDecimal futuresBalance = BigDecimal.ZERO;
        /** The margin account (type 27), token -> {free, locked}: filled by transfers and loans, drawn by margin orders. */
        public final Map<String, BigDecimal[]> marginBalances = new LinkedHashMap<>();
        public final List<String> shownAnnouncements = new ArrayList<>(); // ids marked shown
        /** Balances the operator holds as risky (holdRisky): tokenId, tokenName, amount, reason, createdAt. */
        public final List<JsonObject> riskBalances = new ArrayList<>();
    }

    public final Gson gson = new Gson();
    /** When the stand-in started (the announcements' publish time). */
    public final long started = System.currentTimeMillis();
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
    /** The copy-trading part (config, leader projects, follows, copy-trade accounts). */
    public final CopyTradeStandIn copyTrade;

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
        copyTrade = new CopyTradeStandIn(this);
        for (JsonElement s : data.getAsJsonArray("optionSymbols")) {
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
        if (path.equals("mapi/user/upload_image") || path.equals("mapi/user/verify/upload_image") || path.equals("mapi/v1/user/upload_public_image")) {
            JsonObject uploaded = upload(request);
            // The path is told in a list as well, as a web page's upload reads it.
            if (uploaded.has("url")) {
                JsonArray paths = new JsonArray();
                paths.add(uploaded.get("url"));
                uploaded.add("array", paths);
            }
            return json(uploaded);
        }
        if (path.startsWith("images/")) {
            byte[] image = images.get(path);
            return image == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(image));
        }
        Map<String, String> p = params(request);
        User user = userOf(request);
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, p, user);
        }
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8");
        if (answer.has("_cookie")) {
            String token = answer.remove("_cookie").getAsString();
            response.addHeader("Set-Cookie", "au_token=" + token + "; Path=/");
            // The session's request token, which the app sends back among the signed parameters.
            response.addHeader("Set-Cookie", "c_token=" + Integer.toHexString(token.hashCode()) + "; Path=/");
        }
        return response.setBody(gson.toJson(answer));
    }

    private MockResponse json(JsonObject answer) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer));
    }

    /** Uploaded images by path ("images/1234.jpg"), served back on GET. */
    public final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps the first file part of a signed-in user's multipart upload; answers the path it is served at. */
    private JsonObject upload(RecordedRequest request) {
        if (userOf(request) == null) return error(NO_LOGIN, "Please log in");
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (!type.contains("boundary=")) return error("35001", "No file");
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody(), type.substring(type.indexOf("boundary=") + 9))) {
            okhttp3.MultipartReader.Part part = reader.nextPart();
            if (part == null) return error("35001", "No file");
            String path;
            synchronized (this) {
                path = "images/" + (nextId++) + ".jpg";
            }
            images.put(path, part.body().readByteArray());
            JsonObject o = ok();
            o.addProperty("url", "/" + path);
            return o;
        } catch (java.io.IOException e) {
            return error("35001", "Bad upload");
        }
    }

    /** Answers a request of the given user as if it came over HTTP, for setting up what another user did. */
    public synchronized JsonObject call(User user, String path, Map<String, String> params) {
        return answer(path, new HashMap<>(params), user);
    }

    private JsonObject answer(String path, Map<String, String> p, User user) {
        // Copy trading: its paths and the transfers to and from its accounts.
        JsonObject copied = copyTrade.answer(path, p, user);
        if (copied != null) return copied;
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
            case "mapi/v1/user/saveQuestionnaire":
                // The quiz answered: kept as done, so its orders are no longer refused.
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.quizRequired = false;
                return ok();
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
            case "ms_api/basic/index_config": {
                // The site's agreement pages (on its web host).
                JsonObject o = ok();
                o.addProperty("userAgreement", url() + "agreement/user");
                o.addProperty("privacyAgreement", url() + "agreement/privacy");
                return o;
            }
            case "ms_api/basic/custom_kv": {
                // The site's custom settings of the data file, those under the keys the caller names.
                JsonObject o = ok(), kv = data.getAsJsonObject("customKv");
                for (String k : String.valueOf(p.get("custom_keys")).split(",")) {
                    if (kv.has(k)) o.add(k, kv.get(k).deepCopy());
                }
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
            case "mapi/user/kyc/photoverify":
            case "mapi/user/upload_video":
            case "mapi/user/kyc/videoverify":
                return user == null ? error(NO_LOGIN, "Please log in") : kyc(path.substring("mapi/user/".length()), p, user);
            case "mapi/user/update_pwd":
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (!user.password.equals(p.get("old_password"))) return error("30005", "Incorrect password");
                if (p.get("password1") == null || !p.get("password1").equals(p.get("password2"))) return error("30011", "The passwords differ");
                user.password = p.get("password1");
                return ok();
            case "mapi/user/trade_pwd/set":
                // Set or changed with the code sent; kept as the app sends it (MD5 hex), as tradePwdMatches compares it.
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (!codeMatches(p.get("order_id"), p.get("verify_code"))) return error("30002", "Verify code is wrong");
                if (p.get("trade_pwd") == null || !p.get("trade_pwd").equals(p.get("trade_pwd2"))) return error("30011", "The passwords differ");
                verifyCodes.remove(p.get("order_id"));
                user.tradePwd = p.get("trade_pwd");
                return ok();
            case "mapi/user/gesture_authorize":
            case "mapi/user/finger_print_authorize":
                // The app unlocked by gesture or fingerprint hands back its session's token.
                return user == null || sessions.get(p.get("token")) != user ? error(NO_LOGIN, "Please log in") : ok();
            case "mapi/v1/contract_trial/red_dot": {
                // The user's trial vouchers: new ones are those still to claim, then those to activate and to use.
                if (user == null) return error(NO_LOGIN, "Please log in");
                int[] count = new int[3];
                for (JsonObject v : vouchers) {
                    int status = v.get("status").getAsInt();
                    if (v.get("userId").getAsString().equals(user.userId) && status < 3) count[status]++;
                }
                JsonObject o = ok();
                o.addProperty("hasNew", count[0] > 0);
                o.addProperty("newVoucherCount", count[0]);
                o.addProperty("hasReceivable", count[0] > 0);
                o.addProperty("hasActivatable", count[1] > 0);
                o.addProperty("hasUsable", count[2] > 0);
                return o;
            }
            case "mapi/user/open/margin":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.openMargin = true;
                return ok();
            case "mapi/user/open/option":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.openOption = true;
                return ok();
            case "mapi/user/set_settings":
                if (user == null) return error(NO_LOGIN, "Please log in");
                user.commonConfig = p.get("common_config");
                return userInfo(user);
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
            case "ms_api/basic/index_modules": {
                // The home modules of the types asked for (moduleTypes "1,2,4" gives type1, type2 and type4).
                JsonObject o = ok();
                for (String type : p.getOrDefault("moduleTypes", "").split(",")) {
                    if (data.getAsJsonObject("indexModules").has("type" + type)) o.add("type" + type, data.getAsJsonObject("indexModules").get("type" + type));
                }
                return o;
            }
            case "ms_api/basic/share_config": {
                // The poster's texts; its link opens this site's download page.
                JsonObject o = data.getAsJsonObject("shareConfig").deepCopy();
                o.addProperty("openUrl", url() + "download");
                return o;
            }
            case "ms_api/basic/recommend_symbols_2":
                return list("array", symbols());
            case "api/quote/v1/ticker":
                return list("data", tickers(p.get("symbol")));
            case "api/quote/v1/broker/top":
                return list("data", topN(p.get("type"), p.get("limit")));
            case "mapi/v1/contract_trial/voucher/list":
            case "mapi/v1/contract_trial/voucher/receive":
            case "mapi/v1/contract_trial/voucher/activate":
                return user == null ? error(NO_LOGIN, "Please log in") : voucher(user, path.substring(path.lastIndexOf('/') + 1), p);
            case "ms_api/basic/announcements_page": {
                // The announcements of the data file, a page of them at a time.
                JsonArray all = data.getAsJsonArray("announcements"), pageOf = new JsonArray();
                int page = Integer.parseInt(p.getOrDefault("page", "1")), size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    JsonObject n = all.get(i).getAsJsonObject().deepCopy();
                    n.addProperty("publishTime", String.valueOf(started));
                    n.addProperty("isDirect", n.has("linkUrl") && !n.get("linkUrl").getAsString().isEmpty());
                    n.addProperty("directUrl", n.get("linkUrl").getAsString());
                    pageOf.add(n);
                }
                JsonObject paged = list("list", pageOf);
                paged.addProperty("page", page);
                paged.addProperty("pageSize", size);
                paged.addProperty("total", all.size());
                return paged;
            }
            case "api/quote/v1/obj/indices": {
                // The index of a pair is its last price, keyed by the pair.
                JsonObject byPair = new JsonObject();
                for (JsonElement i : indices(p.get("symbol"))) byPair.add(i.getAsJsonObject().get("symbol").getAsString(), i);
                JsonObject o = ok();
                o.add("data", byPair);
                return o;
            }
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
                if (user != null && p.get("account_index") != null && !p.get("account_index").equals("0")) return subAccountAssets(user, p.get("account_index"));
                return user == null ? error(NO_LOGIN, "Please log in") : account(user);
            case "mapi/basic/sub_account/support_account_type": {
                JsonArray types = new JsonArray();
                types.add(1);
                return list("array", types);
            }
            case "mapi/asset/info":
                return user == null ? error(NO_LOGIN, "Please log in") : assetInfo(user, p.get("unit"));
            case "mapi/asset/get": {
                // The account's balances of the tokens named in token_ids (all when none).
                if (user == null) return error(NO_LOGIN, "Please log in");
                List<String> ids = java.util.Arrays.asList(p.getOrDefault("token_ids", "").split(","));
                JsonArray a = new JsonArray();
                for (JsonElement b : account(user).getAsJsonArray("balance")) {
                    String token = b.getAsJsonObject().get("tokenId").getAsString();
                    if (ids.contains("") || ids.contains(token)) a.add(b);
                }
                return list("array", a);
            }
            case "mapi/v1/margin/asset/get": {
                // The margin account's balances of the tokens named in token_ids (all when none), with what is owed of each.
                if (user == null) return error(NO_LOGIN, "Please log in");
                List<String> ids = java.util.Arrays.asList(p.getOrDefault("token_ids", "").split(","));
                JsonArray a = new JsonArray();
                for (JsonElement b : marginAssets(user)) if (ids.contains("") || ids.contains(b.getAsJsonObject().get("tokenId").getAsString())) a.add(b);
                return list("array", a);
            }
            case "mapi/order/create":
                return user == null ? error(NO_LOGIN, "Please log in") : createOrder(user, p);
            case "mapi/v1/margin/order/create":
                // A margin order draws on the margin account; the margin page hears its changes on margin_order.
                return user == null ? error(NO_LOGIN, "Please log in") : createOrder(user, p, true);
            case "mapi/order/cancel":
            case "mapi/v1/margin/order/cancel": {
                JsonObject order = orders.get(p.get("order_id"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (order == null || !order.get("accountId").getAsString().equals(user.accountId)) return error("31001", "Order not found");
                if (!order.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                cancel(user, order);
                return order;
            }
            case "mapi/order/batch_cancel":
            case "mapi/v1/margin/order/batch_cancel":
                // The pairs' open orders of the account the path names (margin or spot).
                if (user == null) return error(NO_LOGIN, "Please log in");
                for (String id : p.getOrDefault("symbol_ids", "").split(",")) {
                    for (JsonObject o : userOrders(user, true, id, path.startsWith("mapi/v1/margin"))) cancel(user, o);
                }
                return ok();
            case "mapi/order/open_orders":
            case "mapi/order/trade_orders":
            case "mapi/v1/margin/order/open_orders":
            case "mapi/v1/margin/order/trade_orders":
                if (user == null) return error(NO_LOGIN, "Please log in");
                return list("array", pageOf(userOrders(user, path.endsWith("open_orders"), p.get("symbol_id"), path.startsWith("mapi/v1/margin")), p));
            case "mapi/order/my_trades":
            case "mapi/order/match_info":
            case "mapi/v1/margin/order/my_trades":
            case "mapi/v1/margin/order/match_info":
                return user == null ? error(NO_LOGIN, "Please log in") : list("array", tradesOf(user, false, p, path.startsWith("mapi/v1/margin")));
            case "mapi/account/sub_account/query":
            case "mapi/account/sub_account/create":
            case "mapi/account/sub_account/transfer/available":
            case "mapi/account/sub_account/transfer":
                return user == null ? error(NO_LOGIN, "Please log in") : subAccount(user, path.substring("mapi/account/sub_account/".length()), p);
            case "mapi/agent/info_merge": {
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (!agents.contains(user.userId)) return error("38001", "Not a broker");
                JsonObject o = ok();
                o.addProperty("inviteCode", "INV" + user.userId);
                o.addProperty("shareUrl", url() + "register?invite_code=INV" + user.userId);
                o.addProperty("brokerName", user.email != null ? user.email : user.mobile);
                o.addProperty("level", 1);
                o.addProperty("coinRate", 30);
                o.addProperty("contractRate", 20);
                return o;
            }
            case "mapi/agent/info":
            case "mapi/agent/query_broker_ex":
            case "mapi/agent/query_user_ex":
            case "mapi/agent/user_upgrade_ex":
            case "mapi/agent/update_broker_ex":
            case "mapi/agent/query_commission":
                return user == null ? error(NO_LOGIN, "Please log in") : agent(user, path.substring("mapi/agent/".length()), p);
            case "mapi/invitation/share/template_info": {
                if (user == null) return error(NO_LOGIN, "Please log in");
                // Each user's invitation code, and the link that carries it.
                JsonObject o = ok();
                o.addProperty("inviteCode", "INV" + user.userId);
                o.addProperty("shareUrl", url() + "register?invite_code=INV" + user.userId);
                return o;
            }
            case "mapi/invitation/relation/list": {
                // The users this user invited (type 1) and those they invited in turn (type 2), a page at a time.
                if (user == null) return error(NO_LOGIN, "Please log in");
                List<JsonObject> invited = new ArrayList<>();
                for (User u : users.values()) {
                    String by = invitedBy.get(u.userId);
                    int type = user.userId.equals(by) ? 1 : by != null && user.userId.equals(invitedBy.get(by)) ? 2 : 0;
                    if (type == 0) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("inviteType", String.valueOf(type));
                    r.addProperty("registerType", u.byMobile ? 1 : 2);
                    r.addProperty("email", u.email);
                    r.addProperty("mobile", u.mobile);
                    r.addProperty("registerDate", String.valueOf(u.registered));
                    invited.add(r);
                }
                return list("data", page(invited, Map.of("page", p.getOrDefault("page", "1"), "size", p.getOrDefault("limit", "20"))));
            }
            case "mapi/invitation/bonus/list": {
                // The rewards paid to this user on its invited users' fees, newest first, before the one named by beforeId.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonArray rewards = new JsonArray();
                String before = p.getOrDefault("beforeId", "");
                for (int i = commissions.size() - 1; i >= 0 && rewards.size() < Integer.parseInt(p.getOrDefault("limit", "20")); i--) {
                    JsonObject c = commissions.get(i);
                    if (!c.get("superiorUserId").getAsString().equals(user.userId)) continue;
                    if (!before.isEmpty()) {
                        if (c.get("id").getAsString().equals(before)) before = "";
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("id", c.get("id").getAsString());
                    r.addProperty("token", c.get("tokenId").getAsString());
                    r.addProperty("bonusAmount", c.get("agentFee").getAsString());
                    r.addProperty("statisticsTime", c.get("time").getAsString());
                    rewards.add(r);
                }
                return list("recordList", rewards);
            }
            case "mapi/v1/site_message/list":
            case "mapi/v1/site_message/unread_count":
            case "mapi/v1/site_message/detail":
                return user == null ? error(NO_LOGIN, "Please log in") : siteMessage(user, path.substring(path.lastIndexOf('/') + 1), p);
            case "api/v1/asset/deposit/page_info":
            case "api/v1/asset/deposit/address/create":
            case "api/v1/asset/deposit/address/default":
                return user == null ? error(NO_LOGIN, "Please log in") : depositPage(user, path, p);
            case "mapi/asset/deposit/address": {
                // The older deposit page asks for the default address of a token alone.
                if (user == null) return error(NO_LOGIN, "Please log in");
                JsonObject shown = depositPage(user, path, p);
                if (!shown.has("currentAddress")) return shown;
                JsonObject address = shown.getAsJsonObject("currentAddress").deepCopy();
                address.addProperty("allowDeposit", true);
                address.addProperty("qrcode", "");
                return address;
            }
            case "mapi/asset/deposit/order_list": {
                // The user's deposits, newest first, of token_id and between start_time and end_time (ms) when given.
                if (user == null) return error(NO_LOGIN, "Please log in");
                String token = p.getOrDefault("token_id", "");
                long from = decimal(p.get("start_time")) == null ? 0 : Long.parseLong(p.get("start_time"));
                long to = decimal(p.get("end_time")) == null ? Long.MAX_VALUE : Long.parseLong(p.get("end_time"));
                JsonArray mine = new JsonArray();
                for (int i = deposits.size() - 1; i >= 0; i--) {
                    JsonObject d = deposits.get(i);
                    long at = d.get("time").getAsLong();
                    if (d.get("userId").getAsString().equals(user.userId) && (token.isEmpty() || token.equals(d.get("tokenId").getAsString())) && at >= from && at <= to) mine.add(d);
                }
                return list("array", mine);
            }
            case "mapi/asset/balance_flow":
                return user == null ? error(NO_LOGIN, "Please log in") : balanceFlow(user, p);
            case "api/v1/asset/withdrawal/coins":
            case "api/v1/asset/withdrawal/networks":
            case "api/v1/asset/withdrawal/records":
            case "mapi/asset/withdrawal/quota_info":
            case "mapi/asset/withdrawal/address_list":
            case "mapi/asset/withdrawal/address/add":
            case "mapi/asset/withdrawal/address/delete":
            case "mapi/asset/withdrawal/address/check":
            case "mapi/asset/withdrawal/verify":
            case "mapi/asset/withdrawal/create":
            case "mapi/asset/withdrawal/order/cancel":
            case "mapi/asset/withdrawal/order_list":
            case "mapi/asset/withdrawal/verify_code":
                return user == null ? error(NO_LOGIN, "Please log in") : withdrawal(user, path.substring(path.indexOf("withdrawal/") + 11), p);
            case "mapi/order/plan_spot/create":
                return user == null ? error(NO_LOGIN, "Please log in") : createPlanOrder(user, p);
            case "mapi/order/plan_spot/get":
            case "mapi/order/plan_spot/cancel": {
                JsonObject plan = planOrders.get(p.get("order_id"));
                if (user == null) return error(NO_LOGIN, "Please log in");
                if (plan == null || !plan.get("accountId").getAsString().equals(user.accountId)) return error("31001", "Order not found");
                if (path.endsWith("cancel")) plan.addProperty("status", "ORDER_CANCELED");
                return plan;
            }
            case "mapi/order/plan_spot/batch_cancel":
                if (user == null) return error(NO_LOGIN, "Please log in");
                for (JsonObject o : userPlanOrders(user, true, p.get("symbol_id"), p.get("account_type"))) o.addProperty("status", "ORDER_CANCELED");
                return ok();
            case "mapi/order/plan_spot/open_orders":
            case "mapi/order/plan_spot/trade_orders": {
                if (user == null) return error(NO_LOGIN, "Please log in");
                return list("array", pageOf(userPlanOrders(user, path.endsWith("open_orders"), p.get("symbol_id"), p.get("account_type")), p));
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
            case "mapi/contract/order/stop_profit_loss/trade_orders":
            case "mapi/contract/asset/balance_flow":
            case "mapi/v1/contract_trial/order/merged_open_orders":
            case "mapi/v1/contract_trial/order/merged_trade_orders":
            case "mapi/contract/order/position/stop_profit_loss/get":
            case "mapi/contract/order/position/stop_profit_loss/set":
            case "mapi/contract/order/position/stop_profit_loss/cancel":
            case "mapi/contract/calculator/profit_info":
            case "mapi/contract/calculator/liquidation_price":
            case "mapi/contract/asset/modify_margin":
            case "mapi/contract/order/set_risk_limit":
            case "mapi/v1/futures/position_tiers":
            case "mapi/v1/futures/symbol_leverage/set":
            case "mapi/contract/order/match_info":
            case "mapi/v1/contract_trial/order/match_info":
            case "mapi/v1/contract_trial/order/merged_my_trades":
                return user == null ? error(NO_LOGIN, "Please log in") : futures(user, path, p);
            case "ms_api/basic/option/symbols": {
                // The pairs named in symbol_ids (all when none).
                List<String> ids = java.util.Arrays.asList(p.getOrDefault("symbol_ids", "").split(","));
                JsonArray named = new JsonArray();
                for (JsonElement e : optionSymbols()) if (ids.contains("") || ids.contains(e.getAsJsonObject().get("symbolId").getAsString())) named.add(e);
                return list("array", named);
            }
            case "mapi/option/history": {
                // The options past their delivery date, delivered at the underlying pair's last price; pages of limit.
                JsonArray delivered = new JsonArray();
                for (JsonElement e : optionSymbols()) {
                    JsonObject s = e.getAsJsonObject(), opt = s.getAsJsonObject("baseTokenOption");
                    if (Long.parseLong(opt.get("settlementDate").getAsString()) > System.currentTimeMillis()) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("symbolId", s.get("symbolId").getAsString());
                    r.addProperty("symbolName", s.get("symbolName").getAsString());
                    r.addProperty("symbolFullName", s.get("symbolName").getAsString());
                    r.addProperty("quoteTokenId", s.get("quoteTokenId").getAsString());
                    r.addProperty("quoteTokenName", s.get("quoteTokenName").getAsString());
                    r.addProperty("strikePrice", opt.get("strikePrice").getAsString());
                    r.addProperty("settlementPrice", lastPrice.get(opt.get("underlyingId").getAsString()));
                    r.addProperty("settlementTime", opt.get("settlementDate").getAsString());
                    r.addProperty("volume", "0");
                    delivered.add(r);
                }
                int limit = Integer.parseInt(p.getOrDefault("limit", "20")), page = Integer.parseInt(p.getOrDefault("page", "1"));
                JsonArray pageOf = new JsonArray();
                for (int i = (page - 1) * limit; i < Math.min(delivered.size(), page * limit); i++) pageOf.add(delivered.get(i));
                JsonObject o = list("data", pageOf);
                o.addProperty("page", page);
                o.addProperty("total", delivered.size());
                return o;
            }
            case "mapi/option/order/create":
            case "mapi/option/order/cancel":
            case "mapi/option/order/batch_cancel":
            case "mapi/option/order/open_orders":
            case "mapi/option/order/trade_orders":
            case "mapi/option/order/position":
            case "mapi/option/asset/available":
            case "mapi/option/settle_status":
            case "mapi/option/asset/balance_flow":
            case "mapi/option/order/my_trades":
            case "mapi/option/order/match_info":
            case "mapi/option/order/delivery_record":
                return user == null ? error(NO_LOGIN, "Please log in") : option(user, path.substring("mapi/option/".length()), p);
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
                        if (!t.get("order_no").getAsString().equals(path.substring(path.lastIndexOf('/') + 1))) continue;
                        // The order under "order", its number beside it.
                        JsonObject order = transferSeenBy(user, t), d = new JsonObject();
                        if (order == null) break;
                        d.add("order_no", order.get("order_no"));
                        d.add("order", order);
                        return data(d);
                    }
                    return error("33003", "No such transfer");
                }
                if (path.startsWith("mapi/v1/margin/") || path.startsWith("mapi/margin/")) {
                    JsonObject o = margin(path, p, user);
                    if (o != null) return o;
                }
                if (path.startsWith("mapi/financing/") || path.startsWith("mapi/v1/staking/")) {
                    JsonObject o = finance(path, p, user);
                    if (o != null) return o;
                }
                if (path.startsWith("mapi/otc/")) {
                    JsonObject o = otc(path.substring("mapi/otc/".length()), p, user);
                    if (o != null) return o;
                }
                if (path.startsWith("mapi/v1/announcements/") && path.endsWith("/mark_shown")) {
                    if (user == null) return error(NO_LOGIN, "Please log in");
                    user.shownAnnouncements.add(path.split("/")[3]);
                    JsonObject marked = ok();
                    marked.addProperty("success", true);
                    return marked;
                }
                if (path.startsWith("api/v1/transfer/internal/pre-applications/") && path.endsWith("/security-code/resend")) {
                    return user == null ? error(NO_LOGIN, "Please log in") : resendTransferCode(user, path.split("/")[5]);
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
            o.addProperty("success", true);
            return o;
        }
        if (verb.matches("update|edit|switch|modify") && id != null) {
            for (Map.Entry<String, String> e : p.entrySet()) mine.get(id).addProperty(e.getKey(), e.getValue());
            JsonObject o = mine.get(id).deepCopy();
            o.addProperty("success", true);
            return o;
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
            o.addProperty("qrcode", qrImage("otpauth://totp/" + user.userId + "?secret=" + key));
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

    /** The QR code of the text as an image, as the app reads one: a PNG in base64. */
    private static String qrImage(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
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

    /** The second factor a request sends: the authenticator's code (auth_type 3) or the code sent by order_id. */
    private boolean secondFactorMatches(User user, Map<String, String> p) {
        return "3".equals(p.get("auth_type")) ? user.bindGA && gaMatches(user, p.get("verify_code"))
                : codeMatches(p.get("order_id"), p.get("verify_code"));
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
        if (!secondFactorMatches(user, p)) return error("30002", "Verify code is wrong");
        switch (verb) {
            case "create": {
                if (p.get("tag") == null || p.get("tag").isEmpty()) return error("30041", "The remark is missing");
                JsonObject k = new JsonObject();
                k.addProperty("id", String.valueOf(nextId++));
                k.addProperty("apiKey", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                k.addProperty("accountType", Integer.parseInt(p.getOrDefault("account_type", "1")));
                k.addProperty("accountIndex", Integer.parseInt(p.getOrDefault("account_index", "0")));
                // The name of the account the key is made for, as the account list names it.
                String accountName = "";
                for (JsonElement a : subAccount(user, "query", p).getAsJsonArray("array")) {
                    JsonObject acc = a.getAsJsonObject();
                    if (acc.get("accountType").getAsString().equals(k.get("accountType").getAsString())
                            && acc.get("accountIndex").getAsString().equals(k.get("accountIndex").getAsString())) accountName = acc.get("accountName").getAsString();
                }
                k.addProperty("accountName", accountName);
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
            case "kyc/photoverify":
                // The photo variant of level 2: the document photos uploaded before put it in review.
                if (user.kyc[0] != 2) return error("30032", "The basic identity is not verified");
                if (p.get("card_front_url") == null || p.get("card_front_url").isEmpty()) return error("30034", "The document photo is missing");
                user.identity.putAll(p);
                user.kyc[1] = 1;
                return done();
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

    // ---- OTC: ads that every user sees, orders between a taker and the ad's owner, their chat ----

    /** OTC ads and orders by id; an order's messages by order id. */
    public final Map<String, JsonObject> otcAds = new LinkedHashMap<>();
    public final Map<String, JsonObject> otcOrders = new LinkedHashMap<>();
    public final Map<String, JsonArray> otcMessages = new HashMap<>();
    /** Seconds the buyer has to pay, and after paying before either side may appeal. */
    public long otcPayWindow = 900, otcAppealWait = 600;

    /**
     * Ads (status 10 online, 20 taken offline, 30 sold out) are seen by all users; an order locks the
     * seller's tokens (10 awaiting payment, 20 paid, 30 appealed, 40 cancelled, 50 done), the release
     * moves them to the buyer, a cancel gives them back. Sides: an ad's and an order's 0 is buy, 1 sell,
     * each order seen from its viewer. Answers null for the paths left to the per-user records.
     */
    private JsonObject otc(String path, Map<String, String> p, User user) {
        JsonObject otc = data.getAsJsonObject("otc");
        if (path.equals("config")) {
            JsonObject o = ok();
            for (String k : new String[]{"token", "currency", "bank"}) o.add(k, otc.get(k));
            return o;
        }
        if (path.equals("payment/broker_config_list")) {
            // The app reads each element as a JSON string of its own.
            JsonArray a = new JsonArray();
            for (JsonElement e : otc.getAsJsonArray("payments")) a.add(e.toString());
            return list("array", a);
        }
        if (user == null) return path.startsWith("item/list") ? list("items", new JsonArray()) : error(NO_LOGIN, "Please log in");
        long now = System.currentTimeMillis();
        JsonObject ad = otcAds.get(first(p, "itemId", "item_id"));
        JsonObject order = otcOrders.get(first(p, "orderId", "order_id"));
        boolean buyer = order != null && order.get("buyer").getAsString().equals(user.accountId);
        boolean mine = order != null && (buyer || order.get("seller").getAsString().equals(user.accountId));
        switch (path) {
            case "user/info": {
                JsonObject o = ok();
                o.addProperty("nickName", user.nickName);
                o.addProperty("bindTradePwd", user.tradePwd != null);
                o.addProperty("verifyFlag", user.verified);
                o.addProperty("whiteFlag", 1);
                o.addProperty("currency", otc.getAsJsonArray("currency").get(0).getAsJsonObject().get("currencyId").getAsString());
                return o;
            }
            case "user/set_nick_name": {
                String name = p.get("nickName");
                if (user.nickName != null) return error("34001", "The nickname is set already");
                if (name == null || name.length() < 2 || name.length() > 16) return error("34002", "Bad nickname");
                user.nickName = name;
                return ok();
            }
            case "payment/create": {
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                JsonObject o = records(user, "mapi/otc/payment/create", p);
                records.get(user.userId + ":mapi/otc/payment").get(o.get("id").getAsString()).addProperty("visible", 1);
                return o;
            }
            case "payment/update":
            case "payment/delete":
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                return records(user, "mapi/otc/" + path, p);
            case "item/create": {
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                BigDecimal qty = decimal(p.get("quantity")), price = decimal(p.get("price"));
                if (qty == null || price == null || qty.signum() <= 0 || price.signum() <= 0) return error("34004", "Bad price or quantity");
                JsonObject token = otcConfig("token", "tokenId", p.get("tokenId")), currency = otcConfig("currency", "currencyId", p.get("currencyId"));
                if (token == null || currency == null) return error("34005", "Unknown token or currency");
                JsonObject a = new JsonObject();
                String id = String.valueOf(nextId++);
                a.addProperty("id", id);
                a.addProperty("accountId", user.accountId);
                a.addProperty("nickName", user.nickName);
                for (String k : new String[]{"side", "tokenId", "currencyId", "priceType", "premium", "minAmount", "maxAmount", "remark"}) a.addProperty(k, p.getOrDefault(k, ""));
                a.addProperty("side", Integer.parseInt(p.get("side")));
                a.addProperty("tokenName", token.get("tokenName").getAsString());
                a.addProperty("price", price.toPlainString());
                a.addProperty("quantity", qty.toPlainString());
                a.addProperty("lastQuantity", qty.toPlainString());
                a.addProperty("status", 10);
                a.addProperty("orderNum", "0");
                a.addProperty("finishNum", "0");
                a.addProperty("fee", "0");
                a.addProperty("createDate", String.valueOf(now));
                JsonArray payments = new JsonArray();
                for (JsonObject pay : otcPayments(user)) payments.add(pay.get("paymentType").getAsInt());
                a.add("payments", payments);
                JsonObject scale = new JsonObject();
                scale.addProperty("scale", token.get("scale").getAsInt());
                a.add("tokenConfig", scale);
                scale = new JsonObject();
                scale.addProperty("amountScale", currency.get("amountScale").getAsInt());
                a.add("currencyConfig", scale);
                otcAds.put(id, a);
                JsonObject o = ok();
                o.addProperty("itemId", id);
                return o;
            }
            case "item/list":
            case "item/personal_list": {
                boolean own = path.endsWith("personal_list");
                String payments = p.getOrDefault("payments", "");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : otcAds.values()) {
                    int status = a.get("status").getAsInt();
                    if (own) {
                        if (!a.get("accountId").getAsString().equals(user.accountId) || ("0".equals(p.get("status")) != (status == 10))) continue;
                    } else {
                        if (status != 10 || !a.get("side").getAsString().equals(p.get("side"))
                                || !a.get("tokenId").getAsString().equals(p.get("token_id"))
                                || (!first(p, "currency_id").isEmpty() && !a.get("currencyId").getAsString().equals(p.get("currency_id")))) continue;
                        boolean paid = payments.isEmpty();
                        for (JsonElement t : a.getAsJsonArray("payments")) paid |= ("," + payments + ",").contains("," + t.getAsString() + ",");
                        if (!paid) continue;
                    }
                    if (!own) otcStats(a, ownerOf(a));
                    out.add(0, a);
                }
                return list("items", page(out, p));
            }
            case "item/cancel": {
                if (ad == null || !ad.get("accountId").getAsString().equals(user.accountId)) return error("34006", "No such ad");
                if (ad.get("status").getAsInt() == 10) ad.addProperty("status", 20);
                return ok();
            }
            case "item/info/simple": {
                if (ad == null) return error("34006", "No such ad");
                JsonObject o = ok();
                o.addProperty("price", ad.get("price").getAsString());
                o.addProperty("curPrice", ad.get("price").getAsString());
                o.addProperty("lastQuantity", ad.get("lastQuantity").getAsString());
                return o;
            }
            case "order/create": {
                if (ad == null || ad.get("status").getAsInt() != 10) return error("34006", "No such ad");
                if (ad.get("accountId").getAsString().equals(user.accountId)) return error("34007", "That is your own ad");
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                BigDecimal price = new BigDecimal(ad.get("price").getAsString());
                BigDecimal qty = decimal(p.get("quantity")), amount = decimal(p.get("amount"));
                // The flag tells which of the two the person typed; the other follows from the price.
                if ("amount".equals(p.get("flag")) || qty == null) qty = amount == null ? null : amount.divide(price, 8, RoundingMode.DOWN);
                else amount = qty.multiply(price);
                if (qty == null || qty.signum() <= 0 || qty.compareTo(new BigDecimal(ad.get("lastQuantity").getAsString())) > 0) return error("34008", "Bad quantity");
                if (amount.compareTo(new BigDecimal(ad.get("minAmount").getAsString())) < 0 || amount.compareTo(new BigDecimal(ad.get("maxAmount").getAsString())) > 0) return error("34009", "Amount out of the ad's limits");
                User owner = ownerOf(ad);
                boolean takerBuys = ad.get("side").getAsInt() == 1;
                User seller = takerBuys ? owner : user;
                BigDecimal[] funds = balance(seller, ad.get("tokenId").getAsString());
                if (funds[0].compareTo(qty) < 0) return error("32001", "Insufficient balance");
                funds[0] = funds[0].subtract(qty);
                funds[1] = funds[1].add(qty);
                ad.addProperty("lastQuantity", new BigDecimal(ad.get("lastQuantity").getAsString()).subtract(qty).toPlainString());
                if (new BigDecimal(ad.get("lastQuantity").getAsString()).signum() == 0) ad.addProperty("status", 30);
                JsonObject o = new JsonObject();
                String id = String.valueOf(nextId++);
                o.addProperty("id", id);
                o.addProperty("itemId", ad.get("id").getAsString());
                o.addProperty("buyer", (takerBuys ? user : owner).accountId);
                o.addProperty("seller", seller.accountId);
                for (String k : new String[]{"tokenId", "tokenName", "currencyId", "price"}) o.add(k, ad.get(k));
                o.addProperty("quantity", qty.toPlainString());
                o.addProperty("amount", amount.setScale(2, RoundingMode.DOWN).toPlainString());
                o.addProperty("status", 10);
                o.addProperty("created", now);
                o.addProperty("createDate", String.valueOf(now));
                otcOrders.put(id, o);
                otcSystemMessage(o, "The order is created");
                JsonObject r = ok();
                r.addProperty("orderId", id);
                r.addProperty("success", true);
                return r;
            }
            case "new/order/info":
                return mine ? otcOrderView(order, user) : error("34010", "No such order");
            case "order/pay": {
                if (!mine || !buyer || order.get("status").getAsInt() != 10) return error("34011", "The order can't be marked paid");
                order.addProperty("status", 20);
                order.addProperty("paid", now);
                order.addProperty("paymentId", p.getOrDefault("paymentId", ""));
                otcSystemMessage(order, "The buyer has paid");
                return ok();
            }
            case "order/cancel": {
                int status = order == null ? 0 : order.get("status").getAsInt();
                if (!mine || !buyer || (status != 10 && status != 20)) return error("34012", "The order can't be cancelled");
                otcSettle(order, false);
                return ok();
            }
            case "order/finish": {
                int status = order == null ? 0 : order.get("status").getAsInt();
                if (!mine || buyer || (status != 20 && status != 30)) return error("34013", "The order can't be released");
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                otcSettle(order, true);
                return ok();
            }
            case "order/appeal": {
                if (!mine || order.get("status").getAsInt() != 20 || otcSecondsLeft(order, "paid", otcAppealWait) > 0) return error("34014", "The order can't be appealed now");
                order.addProperty("status", 30);
                order.addProperty("appealType", p.getOrDefault("appealType", ""));
                order.addProperty("appealContent", p.getOrDefault("appealContent", ""));
                otcSystemMessage(order, "Appeal: " + p.getOrDefault("appealContent", ""));
                return ok();
            }
            case "order/pending/list":
            case "order/pending/count":
            case "order/list": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : otcOrders.values()) {
                    if (!o.get("buyer").getAsString().equals(user.accountId) && !o.get("seller").getAsString().equals(user.accountId)) continue;
                    if (path.startsWith("order/pending") == (o.get("status").getAsInt() < 40)) out.add(0, otcOrderView(o, user));
                }
                if (path.endsWith("count")) {
                    JsonObject o = ok();
                    o.addProperty("count", out.size());
                    return o;
                }
                return path.endsWith("list") && path.contains("pending") ? list("array", toArray(out)) : list("items", page(out, p));
            }
            case "message/send": {
                if (!mine) return error("34010", "No such order");
                JsonObject m = new JsonObject();
                m.addProperty("accountId", user.accountId);
                m.addProperty("message", p.getOrDefault("message", ""));
                m.addProperty("msgType", Integer.parseInt(p.getOrDefault("msgType", "1")));
                m.addProperty("msgCode", 0);
                m.addProperty("createDate", String.valueOf(now));
                otcMessages.computeIfAbsent(order.get("id").getAsString(), k -> new JsonArray()).add(m);
                return ok();
            }
            case "message/list":
            case "message/appeal/list": {
                if (!mine) return error("34010", "No such order");
                JsonArray a = new JsonArray();
                for (JsonElement m : otcMessages.getOrDefault(order.get("id").getAsString(), new JsonArray())) {
                    int type = m.getAsJsonObject().get("msgType").getAsInt();
                    // The appeal list holds the proofs (101 reason, 102 image) alone.
                    if (!path.startsWith("message/appeal") || type == 101 || type == 102) a.add(m);
                }
                return list("array", a);
            }
            default:
                return null;
        }
    }

    private JsonObject otcConfig(String kind, String key, String value) {
        for (JsonElement e : data.getAsJsonObject("otc").getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean tradePwdMatches(User user, Map<String, String> p) {
        return user.tradePwd != null && user.tradePwd.equals(p.getOrDefault("tradePwd", p.get("trade_password")));
    }

    /** A user's OTC payment methods (the records kept under mapi/otc/payment) shown to counterparties. */
    private List<JsonObject> otcPayments(User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.getOrDefault(user.userId + ":mapi/otc/payment", new HashMap<>()).values()) {
            if (!"0".equals(r.has("visible") ? r.get("visible").getAsString() : "1")) out.add(r);
        }
        return out;
    }

    private User userOfAccount(String accountId) {
        for (User u : users.values()) if (u.accountId.equals(accountId)) return u;
        return null;
    }

    private long otcSecondsLeft(JsonObject order, String since, long window) {
        if (!order.has(since)) return window;
        return Math.max(0, window - (System.currentTimeMillis() - order.get(since).getAsLong()) / 1000);
    }

    /** The order as its viewer sees it: its side, the counterparty, the seller's payment terms, the time left. */
    private JsonObject otcOrderView(JsonObject order, User viewer) {
        JsonObject v = order.deepCopy();
        boolean buyer = order.get("buyer").getAsString().equals(viewer.accountId);
        User target = userOfAccount(order.get(buyer ? "seller" : "buyer").getAsString());
        User seller = userOfAccount(order.get("seller").getAsString());
        v.addProperty("side", buyer ? 0 : 1);
        v.addProperty("nickName", viewer.nickName);
        v.addProperty("targetAccountId", target.accountId);
        v.addProperty("targetNickName", target.nickName);
        v.addProperty("targetFirstName", target.identity.getOrDefault("first_name", target.identity.get("name")));
        v.addProperty("targetSecondName", target.identity.get("second_name"));
        v.addProperty("targetConnectInfomation", target.email != null ? target.email : target.mobile);
        otcStats(v, target);
        v.addProperty("buyerRealName", userOfAccount(order.get("buyer").getAsString()).nickName);
        int status = order.get("status").getAsInt();
        v.addProperty("transferLastSeconds", String.valueOf(status == 10 ? otcSecondsLeft(order, "created", otcPayWindow) : 0));
        v.addProperty("appealLastSeconds", String.valueOf(status == 20 ? otcSecondsLeft(order, "paid", otcAppealWait) : 0));
        JsonArray terms = new JsonArray();
        for (JsonObject pay : otcPayments(seller)) {
            JsonObject t = pay.deepCopy();
            t.addProperty("payName", t.has("bankName") ? t.get("bankName").getAsString() : "");
            terms.add(t);
            if (order.has("paymentId") && t.get("id").getAsString().equals(order.get("paymentId").getAsString())) v.add("paymentTermResult", t);
        }
        v.add("paymentTermList", terms);
        return v;
    }

    /** A system note of the order's chat; its code is 1000 and the status it tells of (1030: appealed, with the proof upload). */
    /** A trader's orders on record and the share of them done, as counterparties see them. */
    private void otcStats(JsonObject into, User trader) {
        int all = 0, done = 0;
        for (JsonObject o : otcOrders.values()) {
            if (!o.get("buyer").getAsString().equals(trader.accountId) && !o.get("seller").getAsString().equals(trader.accountId)) continue;
            all++;
            if (o.get("status").getAsInt() == 50) done++;
        }
        into.addProperty("recentOrderNum", String.valueOf(all));
        into.addProperty("recentExecuteRate", String.valueOf(all == 0 ? 0 : done * 100 / all));
    }

    private void otcSystemMessage(JsonObject order, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("accountId", "0");
        m.addProperty("message", text);
        m.addProperty("msgType", 0);
        m.addProperty("msgCode", 1000 + order.get("status").getAsInt());
        m.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
        otcMessages.computeIfAbsent(order.get("id").getAsString(), k -> new JsonArray()).add(m);
    }

    /** Released: the seller's locked tokens go to the buyer; cancelled: they return to the seller and the ad. */
    private void otcSettle(JsonObject order, boolean release) {
        BigDecimal qty = new BigDecimal(order.get("quantity").getAsString());
        String token = order.get("tokenId").getAsString();
        User seller = userOfAccount(order.get("seller").getAsString());
        BigDecimal[] locked = balance(seller, token);
        locked[1] = locked[1].subtract(qty);
        if (release) {
            BigDecimal[] into = balance(userOfAccount(order.get("buyer").getAsString()), token);
            into[0] = into[0].add(qty);
        } else {
            locked[0] = locked[0].add(qty);
            JsonObject ad = otcAds.get(order.get("itemId").getAsString());
            ad.addProperty("lastQuantity", new BigDecimal(ad.get("lastQuantity").getAsString()).add(qty).toPlainString());
            if (ad.get("status").getAsInt() == 30) ad.addProperty("status", 10);
        }
        order.addProperty("status", release ? 50 : 40);
        otcSystemMessage(order, release ? "The seller has released the tokens" : "The order is cancelled");
    }

    private static BigDecimal decimal(String s) {
        try {
            return s == null || s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** One page ("page" from 1, "size") of a list. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("size", "20")), page = Integer.parseInt(p.getOrDefault("page", "1"));
        return toArray(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)));
    }


    // ---- finance: coin-plus products (buy and redeem at will) and staking products (in lots, for a term) ----

    /** Coin-plus holdings by user and product; finance records; staking orders; staking transfers by id. */
    public final Map<String, BigDecimal> financeWallets = new HashMap<>();
    public final List<JsonObject> financeRecords = new ArrayList<>();
    public final List<JsonObject> stakingOrders = new ArrayList<>();

    private JsonObject financeProduct(String id) {
        for (JsonElement e : data.getAsJsonObject("finance").getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject stakingProduct(User user, String id) {
        for (JsonElement e : data.getAsJsonObject("finance").getAsJsonArray("staking")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!p.get("productId").getAsString().equals(id)) continue;
            long lots = 0, mine = 0;
            for (JsonObject o : stakingOrders) {
                if (!o.get("productId").getAsString().equals(id)) continue;
                lots += o.get("lots").getAsLong();
                if (user != null && o.get("userId").getAsString().equals(user.userId)) mine += o.get("lots").getAsLong();
            }
            p.addProperty("soldLots", String.valueOf(lots));
            p.addProperty("usrSubscribeLots", String.valueOf(mine));
            return p;
        }
        return null;
    }

    /**
     * Coin-plus: a purchase moves the amount from the spot balance into the product, a redemption
     * back; each is a record (type 0 buy, 1 redeem). Staking: a subscription takes lots x the lot
     * amount from the spot balance for the product's term. Answers null for other paths.
     */
    private JsonObject finance(String path, Map<String, String> p, User user) {
        JsonObject finance = data.getAsJsonObject("finance");
        long now = System.currentTimeMillis();
        if (path.equals("mapi/financing/product/list")) return list("array", finance.getAsJsonArray("products"));
        if (!path.startsWith("mapi/financing/") && !path.startsWith("mapi/v1/staking/")) return null;
        if (user == null) return error(NO_LOGIN, "Please log in");
        String productId = first(p, "productId", "product_id", "id");
        JsonObject product = financeProduct(productId);
        switch (path) {
            case "mapi/financing/product/get":
                return product == null ? error("36001", "No such product") : product.deepCopy();
            case "mapi/financing/purchase":
            case "mapi/financing/redeem": {
                if (product == null) return error("36001", "No such product");
                boolean buy = path.endsWith("purchase");
                BigDecimal amount = decimal(p.get("amount"));
                String key = user.userId + ":" + productId;
                BigDecimal held = financeWallets.getOrDefault(key, BigDecimal.ZERO);
                BigDecimal[] spot = balance(user, product.get("token").getAsString());
                if (amount == null || amount.signum() <= 0) return error("36002", "Bad amount");
                if (buy && (amount.compareTo(new BigDecimal(product.get("tradeMinAmount").getAsString())) < 0
                        || held.add(amount).compareTo(new BigDecimal(product.get("userLimit").getAsString())) > 0)) return error("36003", "Amount out of the product's limits");
                if (buy ? spot[0].compareTo(amount) < 0 : held.compareTo(amount) < 0) return error("32001", "Insufficient balance");
                spot[0] = buy ? spot[0].subtract(amount) : spot[0].add(amount);
                financeWallets.put(key, buy ? held.add(amount) : held.subtract(amount));
                JsonObject r = new JsonObject();
                String id = String.valueOf(nextId++);
                r.addProperty("id", id);
                r.addProperty("userId", user.userId);
                r.addProperty("accountId", user.accountId);
                r.addProperty("productId", productId);
                r.addProperty("productName", product.get("productName").getAsString());
                r.addProperty("token", product.get("token").getAsString());
                r.addProperty("amount", amount.toPlainString());
                r.addProperty("type", buy ? 0 : 1);
                r.addProperty("status", "1");
                r.addProperty("createdAt", String.valueOf(now));
                r.addProperty("updatedAt", String.valueOf(now));
                financeRecords.add(r);
                JsonObject o = ok();
                o.addProperty("recordId", id);
                return o;
            }
            case "mapi/financing/record/list": {
                List<JsonObject> out = new ArrayList<>();
                String from = p.getOrDefault("from_order_id", "");
                for (JsonObject r : financeRecords) {
                    if (!r.get("userId").getAsString().equals(user.userId)) continue;
                    if (!from.isEmpty() && !from.equals("0") && Long.parseLong(r.get("id").getAsString()) >= Long.parseLong(from)) continue;
                    out.add(0, r);
                }
                int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                return list("array", toArray(out.subList(0, Math.min(limit, out.size()))));
            }
            case "mapi/financing/record/simple/get":
                for (JsonObject r : financeRecords) {
                    if (r.get("userId").getAsString().equals(user.userId) && r.get("id").getAsString().equals(p.get("recordId"))) return r.deepCopy();
                }
                return error("36004", "No such record");
            case "mapi/financing/assets/get": {
                if (product == null) return error("36001", "No such product");
                String token = product.get("token").getAsString();
                BigDecimal[] spot = balance(user, token);
                BigDecimal held = financeWallets.getOrDefault(user.userId + ":" + productId, BigDecimal.ZERO);
                JsonObject o = ok(), bal = new JsonObject(), wallet = new JsonObject();
                bal.addProperty("tokenId", token);
                bal.addProperty("free", spot[0].toPlainString());
                bal.addProperty("locked", spot[1].toPlainString());
                bal.addProperty("total", spot[0].add(spot[1]).toPlainString());
                wallet.addProperty("productId", productId);
                wallet.addProperty("productName", product.get("productName").getAsString());
                wallet.addProperty("token", token);
                wallet.addProperty("balance", held.toPlainString());
                o.add("balance", bal);
                o.add("wallet", wallet);
                o.addProperty("userLastLimit", new BigDecimal(product.get("userLimit").getAsString()).subtract(held).toPlainString());
                return o;
            }
            case "mapi/v1/staking/product/get": {
                JsonObject s = stakingProduct(user, productId);
                return s == null ? error("36001", "No such product") : s;
            }
            case "mapi/v1/staking/product/subscribe": {
                JsonObject s = stakingProduct(user, productId);
                long lots;
                try {
                    lots = Long.parseLong(p.get("lots"));
                } catch (RuntimeException e) {
                    return error("36002", "Bad lots");
                }
                if (s == null) return error("36001", "No such product");
                if (lots < s.get("perUsrLowLots").getAsLong() || lots + s.get("usrSubscribeLots").getAsLong() > s.get("perUsrUpLots").getAsLong()
                        || lots + s.get("soldLots").getAsLong() > s.get("upLimitLots").getAsLong()) return error("36003", "Lots out of the product's limits");
                BigDecimal amount = new BigDecimal(s.get("perLotAmount").getAsString()).multiply(BigDecimal.valueOf(lots));
                BigDecimal[] spot = balance(user, s.get("tokenId").getAsString());
                if (spot[0].compareTo(amount) < 0) return error("32001", "Insufficient balance");
                spot[0] = spot[0].subtract(amount);
                JsonObject o = new JsonObject();
                o.addProperty("orderId", String.valueOf(nextId++));
                o.addProperty("transferId", String.valueOf(nextId++));
                o.addProperty("userId", user.userId);
                o.addProperty("productId", productId);
                o.addProperty("lots", lots);
                o.addProperty("payAmount", amount.toPlainString());
                for (String k : new String[]{"productName", "tokenName", "referenceApr", "timeLimit", "productEndDate"}) o.add(k, s.get(k));
                o.addProperty("status", 1);
                o.addProperty("createdAt", now);
                stakingOrders.add(o);
                JsonObject r = ok();
                r.addProperty("transferId", o.get("transferId").getAsString());
                return r;
            }
            case "mapi/v1/staking/product/subscribe/result":
            case "mapi/v1/staking/product/repayment_schedule":
                for (JsonObject o : stakingOrders) {
                    if (!o.get("userId").getAsString().equals(user.userId)) continue;
                    if (!o.get("transferId").getAsString().equals(p.get("transfer_id")) && !o.get("orderId").getAsString().equals(p.get("order_id"))) continue;
                    JsonObject r = ok();
                    r.addProperty("orderId", o.get("orderId").getAsString());
                    r.addProperty("productId", o.get("productId").getAsString());
                    if (path.endsWith("result")) {
                        // 200: the subscription is done (the app keeps asking while it is not).
                        r.addProperty("code", "200");
                        r.addProperty("amount", o.get("payAmount").getAsString());
                        r.add("referenceApr", o.get("referenceApr"));
                        r.add("tokenName", o.get("tokenName"));
                        return r;
                    }
                    // One repayment at the term's end: the principal with the interest of the term.
                    BigDecimal pay = new BigDecimal(o.get("payAmount").getAsString());
                    BigDecimal interest = pay.multiply(new BigDecimal(o.get("referenceApr").getAsString())).multiply(new BigDecimal(o.get("timeLimit").getAsString()))
                            .divide(new BigDecimal("36500"), 8, RoundingMode.DOWN);
                    JsonObject item = new JsonObject();
                    item.addProperty("sort", 1);
                    item.addProperty("status", 0);
                    item.add("tokenName", o.get("tokenName"));
                    item.add("tokenId", o.get("tokenName"));
                    item.addProperty("rebateAmount", pay.add(interest).toPlainString());
                    item.add("rebateDate", o.get("productEndDate"));
                    item.add("rebateRate", o.get("referenceApr"));
                    JsonArray schedules = new JsonArray();
                    schedules.add(item);
                    r.add("schedules", schedules);
                    return r;
                }
                return error("36004", "No such order");
            case "mapi/v1/staking/product/fixed_order/current_list":
            case "mapi/v1/staking/product/fixed_order/history_list": {
                boolean current = path.endsWith("current_list");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : stakingOrders) {
                    if (o.get("userId").getAsString().equals(user.userId) && current == (o.get("status").getAsInt() == 1)) out.add(0, o);
                }
                return list("array", toArray(out));
            }
            default:
                return null;
        }
    }

    // ---- cross margin: borrowing against the account's assets (margin shares the balances), repaying with interest ----

    /** Loans and repayments of every user (each carries its userId). */
    public final List<JsonObject> marginLoans = new ArrayList<>();
    public final List<JsonObject> marginRepays = new ArrayList<>();

    private JsonObject marginToken(String tokenId) {
        for (JsonElement e : data.getAsJsonObject("margin").getAsJsonArray("tokens")) {
            if (e.getAsJsonObject().get("tokenId").getAsString().equals(tokenId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** What a user owes in a token: the unpaid principal and interest of the open loans. */
    private BigDecimal marginOwed(User user, String tokenId) {
        BigDecimal owed = BigDecimal.ZERO;
        for (JsonObject l : marginLoans) {
            if (!l.get("userId").getAsString().equals(user.userId) || (tokenId != null && !l.get("tokenId").getAsString().equals(tokenId))) continue;
            owed = owed.add(new BigDecimal(l.get("unpaidAmount").getAsString())).add(new BigDecimal(l.get("interestUnpaid").getAsString()));
        }
        return owed;
    }

    /** The margin account's balances, each margin token's and any other it holds, with what is owed of each (asset/get's shape). */
    private JsonArray marginAssets(User user) {
        for (JsonElement t : data.getAsJsonObject("margin").getAsJsonArray("tokens")) marginBalance(user, t.getAsJsonObject().get("tokenId").getAsString());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> b : user.marginBalances.entrySet()) {
            BigDecimal total = b.getValue()[0].add(b.getValue()[1]);
            JsonObject item = balanceRow(b.getKey(), b.getValue());
            item.addProperty("usdtValue", total.multiply(priceIn(b.getKey(), "USDT")).setScale(2, RoundingMode.DOWN).toPlainString());
            item.addProperty("loanAmount", marginOwed(user, b.getKey()).toPlainString());
            a.add(item);
        }
        return a;
    }

    /** The margin account's assets less its debts, in USDT. */
    private BigDecimal marginEquity(User user) {
        BigDecimal equity = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal[]> b : user.marginBalances.entrySet()) {
            equity = equity.add(b.getValue()[0].add(b.getValue()[1]).subtract(marginOwed(user, b.getKey())).multiply(priceIn(b.getKey(), "USDT")));
        }
        return equity;
    }

    /** What may still be borrowed of a token: equity x (leverage - 1) less the debts, in the token. */
    private BigDecimal marginLoanable(User user, String tokenId) {
        JsonObject token = marginToken(tokenId);
        BigDecimal price = priceIn(tokenId, "USDT");
        if (token == null || price.signum() == 0) return BigDecimal.ZERO;
        BigDecimal debts = BigDecimal.ZERO;
        for (String t : user.marginBalances.keySet()) debts = debts.add(marginOwed(user, t).multiply(priceIn(t, "USDT")));
        BigDecimal room = marginEquity(user).multiply(new BigDecimal(token.get("leverage").getAsString()).subtract(BigDecimal.ONE)).subtract(debts);
        return room.signum() <= 0 ? BigDecimal.ZERO : room.divide(price, token.get("quantityPrecision").getAsInt(), RoundingMode.DOWN);
    }

    /**
     * A loan adds the borrowed tokens to the margin account and stays open (status 1) until a
     * repayment, interest first, has paid it off (status 2). Answers null for other paths.
     */
    /** Each user's margin profit round: {start time, margin equity then}. */
    public final Map<String, BigDecimal[]> marginRounds = new HashMap<>();

    private JsonObject margin(String path, Map<String, String> p, User user) {
        // The risk lines are the site's: a visitor reads them too.
        if (user == null && !path.endsWith("risk_config")) return error(NO_LOGIN, "Please log in");
        long now = System.currentTimeMillis();
        String tokenId = p.getOrDefault("token_id", "");
        switch (path) {
            case "mapi/v1/margin/recalculation/profit":
            case "mapi/v1/margin/get/profit": {
                // The profit of the round is the margin equity gained since the round began (the
                // first ask, or the last reset).
                if (path.endsWith("recalculation/profit")) marginRounds.remove(user.userId);
                BigDecimal[] round = marginRounds.computeIfAbsent(user.userId, k -> new BigDecimal[]{BigDecimal.valueOf(now), marginEquity(user)});
                BigDecimal gain = marginEquity(user).subtract(round[1]);
                JsonObject o = ok();
                o.addProperty("broundProfit", gain.toPlainString());
                o.addProperty("broundProfitRate", round[1].signum() == 0 ? "0" : gain.divide(round[1], 4, RoundingMode.DOWN).toPlainString());
                o.addProperty("todayProfit", gain.toPlainString());
                o.addProperty("todayProfitRate", round[1].signum() == 0 ? "0" : gain.divide(round[1], 4, RoundingMode.DOWN).toPlainString());
                o.addProperty("startTime", round[0].longValue());
                return o;
            }
            case "mapi/v1/margin/get/token_config": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("margin").getAsJsonArray("tokens")) {
                    if (tokenId.isEmpty() || e.getAsJsonObject().get("tokenId").getAsString().equals(tokenId)) a.add(e);
                }
                return list("array", a);
            }
            case "mapi/v1/margin/get/avail_withdraw": {
                // What may leave the margin account: the token's free balance, as a transfer out takes it.
                JsonObject o = ok();
                o.addProperty("availWithdrawAmount", marginBalance(user, tokenId)[0].toPlainString());
                return o;
            }
            case "mapi/margin/get/funding_cross": {
                JsonObject item = new JsonObject();
                item.addProperty("tokenId", tokenId);
                item.addProperty("loanable", marginLoanable(user, tokenId).toPlainString());
                item.addProperty("borrowed", marginOwed(user, tokenId).toPlainString());
                JsonArray a = new JsonArray();
                a.add(item);
                return list("array", a);
            }
            case "mapi/v1/margin/get/user/interest": {
                JsonObject token = marginToken(tokenId);
                if (token == null) return error("37001", "Not a margin token");
                JsonObject o = ok();
                o.addProperty("tokenId", tokenId);
                o.add("interest", token.get("interest"));
                o.addProperty("interestPeriod", 1);
                return o;
            }
            case "mapi/margin/loan": {
                JsonObject token = marginToken(tokenId);
                BigDecimal amount = decimal(p.get("loan_amount"));
                if (token == null || amount == null || amount.signum() <= 0) return error("37002", "Bad loan");
                if (amount.compareTo(new BigDecimal(token.get("minQuantity").getAsString())) < 0
                        || amount.compareTo(new BigDecimal(token.get("maxQuantity").getAsString())) > 0) return error("37003", "Amount out of the token's limits");
                if (amount.compareTo(marginLoanable(user, tokenId)) > 0) return error("37004", "Not enough margin");
                BigDecimal[] funds = marginBalance(user, tokenId);
                funds[0] = funds[0].add(amount);
                JsonObject l = new JsonObject();
                l.addProperty("loanOrderId", String.valueOf(nextId++));
                l.addProperty("userId", user.userId);
                l.addProperty("tokenId", tokenId);
                l.addProperty("loanAmount", amount.toPlainString());
                l.addProperty("unpaidAmount", amount.toPlainString());
                l.add("interestRate1", token.get("interest"));
                l.addProperty("interestPaid", "0");
                l.addProperty("interestUnpaid", "0");
                l.addProperty("interestStart", String.valueOf(now));
                l.addProperty("createdAt", String.valueOf(now));
                l.addProperty("status", 1);
                marginLoans.add(l);
                push(user, "margin_balance", marginAssets(user));
                return ok();
            }
            case "mapi/v1/margin/get/cross_loan_order":
            case "mapi/v1/margin/get/repay_record": {
                boolean loans = path.endsWith("cross_loan_order");
                String id = first(p, loans ? "loan_id" : "loan_order_id"), from = first(p, loans ? "from_loan_id" : "from_repay_id");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : loans ? marginLoans : marginRepays) {
                    if (!r.get("userId").getAsString().equals(user.userId)) continue;
                    if (!tokenId.isEmpty() && !r.get("tokenId").getAsString().equals(tokenId)) continue;
                    if (!id.isEmpty() && !id.equals("0") && !r.get("loanOrderId").getAsString().equals(id)) continue;
                    // Status 1 asks for the loans still open; the history has them all.
                    if (loans && "1".equals(p.get("status")) && r.get("status").getAsInt() != 1) continue;
                    String own = r.get(loans ? "loanOrderId" : "repayOrderId").getAsString();
                    if (!from.isEmpty() && !from.equals("0") && Long.parseLong(own) >= Long.parseLong(from)) continue;
                    out.add(0, r);
                }
                int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                return list("array", toArray(out.subList(0, Math.min(limit, out.size()))));
            }
            case "mapi/v1/margin/repay": {
                JsonObject loan = null;
                for (JsonObject l : marginLoans) if (l.get("userId").getAsString().equals(user.userId) && l.get("loanOrderId").getAsString().equals(p.get("loan_order_id"))) loan = l;
                BigDecimal amount = decimal(p.get("repay_amount"));
                if (loan == null || loan.get("status").getAsInt() != 1) return error("37005", "No such open loan");
                if (amount == null || amount.signum() <= 0) return error("37002", "Bad amount");
                BigDecimal interest = new BigDecimal(loan.get("interestUnpaid").getAsString()), principal = new BigDecimal(loan.get("unpaidAmount").getAsString());
                amount = amount.min(interest.add(principal));
                BigDecimal[] funds = marginBalance(user, loan.get("tokenId").getAsString());
                if (funds[0].compareTo(amount) < 0) return error("32001", "Insufficient balance");
                funds[0] = funds[0].subtract(amount);
                BigDecimal toInterest = amount.min(interest);
                loan.addProperty("interestUnpaid", interest.subtract(toInterest).toPlainString());
                loan.addProperty("interestPaid", new BigDecimal(loan.get("interestPaid").getAsString()).add(toInterest).toPlainString());
                loan.addProperty("unpaidAmount", principal.subtract(amount.subtract(toInterest)).toPlainString());
                if (interest.add(principal).compareTo(amount) == 0) loan.addProperty("status", 2);
                JsonObject r = new JsonObject();
                r.addProperty("repayOrderId", String.valueOf(nextId++));
                r.addProperty("userId", user.userId);
                r.add("loanOrderId", loan.get("loanOrderId"));
                r.add("tokenId", loan.get("tokenId"));
                r.addProperty("amount", amount.subtract(toInterest).toPlainString());
                r.addProperty("interest", toInterest.toPlainString());
                r.addProperty("createdAt", String.valueOf(now));
                marginRepays.add(r);
                push(user, "margin_balance", marginAssets(user));
                return ok();
            }
            case "mapi/v1/margin/get/risk_config": {
                JsonArray a = new JsonArray();
                a.add(data.getAsJsonObject("margin").getAsJsonObject("riskConfig"));
                return list("array", a);
            }
            case "mapi/v1/margin/get/cross_loan_position": {
                // The open debts by token: the unpaid loans and their interest, also in USDT.
                JsonArray a = new JsonArray();
                for (String t : user.marginBalances.keySet()) {
                    BigDecimal loan = BigDecimal.ZERO, interest = BigDecimal.ZERO;
                    for (JsonObject l : marginLoans) {
                        if (!l.get("userId").getAsString().equals(user.userId) || !l.get("tokenId").getAsString().equals(t)) continue;
                        loan = loan.add(new BigDecimal(l.get("unpaidAmount").getAsString()));
                        interest = interest.add(new BigDecimal(l.get("interestUnpaid").getAsString()));
                    }
                    if (loan.add(interest).signum() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("tokenId", t);
                    o.addProperty("loanTotal", loan.toPlainString());
                    o.addProperty("interestUnpaid", interest.toPlainString());
                    o.addProperty("loanUsdtValue", loan.multiply(priceIn(t, "USDT")).toPlainString());
                    o.addProperty("unpaidUsdtValue", interest.multiply(priceIn(t, "USDT")).toPlainString());
                    a.add(o);
                }
                return list("array", a);
            }
            case "mapi/v1/margin/get/all_position": {
                // The margin account in USDT: all it holds, what its open orders lock, and the rest of its equity.
                BigDecimal total = BigDecimal.ZERO, locked = BigDecimal.ZERO;
                for (Map.Entry<String, BigDecimal[]> b : user.marginBalances.entrySet()) {
                    total = total.add(b.getValue()[0].add(b.getValue()[1]).multiply(priceIn(b.getKey(), "USDT")));
                    locked = locked.add(b.getValue()[1].multiply(priceIn(b.getKey(), "USDT")));
                }
                JsonObject o = ok();
                o.addProperty("usdtTotal", total.toPlainString());
                o.addProperty("usdtOccupyMargin", locked.toPlainString());
                o.addProperty("usdtMarginAmount", marginEquity(user).subtract(locked).toPlainString());
                return o;
            }
            case "mapi/v1/margin/get/safety": {
                BigDecimal debts = BigDecimal.ZERO;
                for (String t : user.marginBalances.keySet()) debts = debts.add(marginOwed(user, t).multiply(priceIn(t, "USDT")));
                JsonObject o = ok();
                o.addProperty("safety", debts.signum() == 0 ? "0" : marginEquity(user).add(debts).divide(debts, 4, RoundingMode.DOWN).toPlainString());
                return o;
            }
            default:
                return null;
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
        u.futuresBalance = new BigDecimal(data.get("startFuturesBalance").getAsString());
        users.put(account, u);
        String code = p.get("invite_code");
        if (code != null && code.startsWith("INV")) invitedBy.put(u.userId, code.substring(3));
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
        o.addProperty("defaultAccountId", u.accountId);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("registerType", u.byMobile ? 1 : 2);
        o.addProperty("registerDate", String.valueOf(u.registered));
        o.addProperty("userType", 1);
        o.addProperty("verifyStatus", u.verified ? 2 : u.kyc[0]);
        o.addProperty("isAgent", agents.contains(u.userId) ? 1 : 0);
        o.addProperty("bindGA", u.bindGA);
        o.addProperty("bindTradePwd", u.tradePwd != null);
        // The display settings set_settings stored, with the leverage set for each pair (symbol_leverage/set).
        JsonObject config = u.commonConfig == null ? new JsonObject() : JsonParser.parseString(u.commonConfig).getAsJsonObject();
        if (!u.leverages.isEmpty()) config.add("leverageBySymbol", gson.toJsonTree(u.leverages));
        if (u.commonConfig != null || !u.leverages.isEmpty()) o.addProperty("commonConfig", config.toString());
        o.addProperty("openMargin", u.openMargin);
        o.addProperty("openOption", u.openOption);
        o.addProperty("questionnaireCompleted", !u.quizRequired);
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

    /** A token's row of an account's balances: its free, locked and total amounts, from {free, locked}. */
    private static JsonObject balanceRow(String tokenId, BigDecimal[] funds) {
        JsonObject item = new JsonObject();
        item.addProperty("tokenId", tokenId);
        item.addProperty("tokenName", tokenId);
        item.addProperty("free", funds[0].toPlainString());
        item.addProperty("locked", funds[1].toPlainString());
        item.addProperty("total", funds[0].add(funds[1]).toPlainString());
        return item;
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
            JsonObject item = balanceRow(b.getKey(), b.getValue());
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

    BigDecimal[] balance(User u, String token) {
        return u.balances.computeIfAbsent(token, t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
    }

    /** A token's funds in the user's margin account (type 27). */
    BigDecimal[] marginBalance(User u, String token) {
        return u.marginBalances.computeIfAbsent(token, t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
    }

    // ---- market ----

    private String exchangeId() {
        return data.get("exchangeId").getAsString();
    }

    private JsonObject symbolOf(String symbolId) {
        for (JsonElement s : data.getAsJsonArray("symbols")) {
            if (s.getAsJsonObject().get("symbolId").getAsString().equals(symbolId)) return s.getAsJsonObject();
        }
        for (JsonElement s : data.getAsJsonArray("optionSymbols")) {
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
            if (!o.has("category")) o.addProperty("category", 1); // 1 spot, 3 option, 4 perpetual
            a.add(o);
        }
        return a;
    }

    /**
     * The org's backup lines ({"domain", "level"}: 1 for app./ws. hosts of the domain, 2 for the
     * domain itself), told in the app config as the JSON text of {"normal": [...]} when any are set.
     */
    public final JsonArray backupLines = new JsonArray();

    private JsonObject appConfig(User user) {
        JsonObject o = ok();
        if (backupLines.size() > 0) {
            JsonObject domains = new JsonObject();
            domains.add("normal", backupLines);
            o.addProperty("domains", domains.toString());
        }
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
        o.add("optionSymbol", optionSymbols());
        // The option market's tabs: one per quote token of the option pairs.
        JsonArray optionQuotes = new JsonArray();
        for (JsonElement e : optionSymbols()) {
            JsonObject quote = new JsonObject();
            quote.addProperty("tokenId", e.getAsJsonObject().get("quoteTokenId").getAsString());
            quote.addProperty("tokenName", e.getAsJsonObject().get("quoteTokenName").getAsString());
            if (!optionQuotes.contains(quote)) optionQuotes.add(quote);
        }
        o.add("optionQuoteToken", optionQuotes);
        JsonArray optionUnderlying = new JsonArray();
        for (JsonElement e : optionSymbols()) {
            JsonObject category = new JsonObject();
            category.addProperty("id", e.getAsJsonObject().get("firstLevelUnderlyingId").getAsString());
            category.addProperty("name", e.getAsJsonObject().get("firstLevelUnderlyingId").getAsString());
            if (!optionUnderlying.contains(category)) optionUnderlying.add(category);
        }
        o.add("optionUnderlying", optionUnderlying);
        // The contract market's tabs: one category per margin token of the futures pairs.
        JsonArray underlying = new JsonArray();
        for (JsonElement f : futures) {
            JsonObject category = new JsonObject();
            category.addProperty("id", f.getAsJsonObject().get("quoteTokenId").getAsString());
            category.addProperty("name", f.getAsJsonObject().get("quoteTokenName").getAsString());
            if (!underlying.contains(category)) underlying.add(category);
        }
        o.add("futuresUnderlying", underlying);
        o.addProperty("contractHelpUrl", url() + "help/contract");
        // Margin trades the spot pairs whose two tokens can both be borrowed: listed by quote token
        // and as the margin pairs.
        java.util.Set<String> borrowable = new java.util.HashSet<>();
        for (JsonElement t : data.getAsJsonObject("margin").getAsJsonArray("tokens")) borrowable.add(t.getAsJsonObject().get("tokenId").getAsString());
        JsonArray marginQuotes = new JsonArray(), marginPairs = new JsonArray();
        for (JsonElement q : quoteTokens) {
            JsonObject quote = q.getAsJsonObject().deepCopy();
            JsonArray pairs = new JsonArray();
            for (JsonElement s : quote.getAsJsonArray("quoteTokenSymbols")) {
                JsonObject pair = s.getAsJsonObject();
                if (borrowable.contains(pair.get("baseTokenId").getAsString()) && borrowable.contains(pair.get("quoteTokenId").getAsString())) pairs.add(pair);
            }
            if (pairs.size() == 0) continue;
            quote.add("quoteTokenSymbols", pairs);
            marginQuotes.add(quote);
            marginPairs.addAll(pairs);
        }
        o.add("marginQuoteToken", marginQuotes);
        o.add("marginSymbol", marginPairs);
        o.add("customQuoteToken", quoteTokens);
        o.add("functions", data.getAsJsonObject("functions"));
        o.add("optionCoinToken", new JsonArray());
        // The futures account's tokens: those its pairs are margined in.
        JsonArray futuresTokens = new JsonArray();
        for (JsonElement f : futures) if (!futuresTokens.contains(f.getAsJsonObject().get("quoteTokenId"))) futuresTokens.add(f.getAsJsonObject().get("quoteTokenId"));
        o.add("futuresCoinToken", futuresTokens);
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
     * Each token's value in each asked currency that the pairs can price: a token, or a fiat of the
     * data file's fiatRates (what one USDT is worth in it). Currencies it can't price are left out
     * of the token's rates.
     */
    private JsonObject rates(String tokens, String legalCoins) {
        JsonArray a = new JsonArray();
        JsonObject fiat = data.getAsJsonObject("fiatRates");
        for (String token : tokens == null ? new String[0] : tokens.split(",")) {
            JsonObject r = new JsonObject();
            for (String coin : legalCoins == null ? new String[0] : legalCoins.split(",")) {
                BigDecimal price = fiat.has(coin) ? priceIn(token, "USDT").multiply(fiat.get(coin).getAsBigDecimal()) : priceIn(token, coin);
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

    /** The ranking a topN subscription asks for (its params: market type and limit). */
    private JsonArray topN(JsonObject sub) {
        JsonObject params = sub.has("params") ? sub.getAsJsonObject("params") : new JsonObject();
        return topN(params.has("type") ? params.get("type").getAsString() : null, params.has("limit") ? params.get("limit").getAsString() : null);
    }

    /** The tickers of a market's pairs (type 1 spot, 3 options, 4 futures), the largest change first, at most limit. */
    private JsonArray topN(String type, String limit) {
        String market = "4".equals(type) ? "futuresSymbols" : "3".equals(type) ? "optionSymbols" : "symbols";
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray(market)) ranked.add(ticker(s.getAsJsonObject().get("symbolId").getAsString()));
        ranked.sort((a, b) -> new BigDecimal(b.get("m").getAsString()).compareTo(new BigDecimal(a.get("m").getAsString())));
        JsonArray a = new JsonArray();
        for (JsonObject t : ranked.subList(0, Math.min(ranked.size(), limit == null ? 10 : Integer.parseInt(limit)))) a.add(t);
        return a;
    }

    /** The price index of each pair named: its last price. */
    private JsonArray indices(String symbol) {
        JsonArray a = new JsonArray();
        for (String id : symbolIds(symbol)) {
            JsonObject i = new JsonObject();
            i.addProperty("symbol", id);
            i.addProperty("index", lastPrice.get(id));
            i.addProperty("time", System.currentTimeMillis());
            a.add(i);
        }
        return a;
    }

    private JsonArray tickers(String symbol) {
        JsonArray a = new JsonArray();
        for (String id : symbolIds(symbol)) a.add(ticker(id));
        return a;
    }

    private JsonObject ticker(String id) {
        BigDecimal open = new BigDecimal(symbolOf(id).get("price").getAsString());
        BigDecimal close = new BigDecimal(lastPrice.get(id));
        BigDecimal volume = BigDecimal.ZERO, turnover = BigDecimal.ZERO, high = open.max(close), low = open.min(close);
        for (JsonObject f : fills) {
            if (!f.get("symbolId").getAsString().equals(id)) continue;
            BigDecimal q = new BigDecimal(f.get("q").getAsString()), p = new BigDecimal(f.get("p").getAsString());
            volume = volume.add(q);
            turnover = turnover.add(q.multiply(p));
            high = high.max(p);
            low = low.min(p);
        }
        JsonObject t = new JsonObject();
        t.addProperty("s", id);
        t.addProperty("t", System.currentTimeMillis());
        t.addProperty("o", open.toPlainString());
        t.addProperty("c", close.toPlainString());
        t.addProperty("h", high.toPlainString());
        t.addProperty("l", low.toPlainString());
        t.addProperty("v", volume.toPlainString());
        // A contract pair's turnover counts its contract multiplier, as its deal value does.
        JsonObject futures = futuresSymbolOf(id);
        t.addProperty("qv", (futures == null ? turnover : turnover.multiply(new BigDecimal(futures.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString()))).toPlainString());
        t.addProperty("m", close.subtract(open).divide(open, 4, RoundingMode.HALF_UP).toPlainString());
        return t;
    }

    /** Asks and bids from the open limit orders of every user. */
    private JsonArray depth(String symbol) {
        JsonArray a = new JsonArray();
        for (String id : symbolIds(symbol)) {
            Map<String, BigDecimal> asks = new java.util.TreeMap<>((x, y) -> new BigDecimal(x).compareTo(new BigDecimal(y)));
            Map<String, BigDecimal> bids = new java.util.TreeMap<>((x, y) -> new BigDecimal(y).compareTo(new BigDecimal(x)));
            // A futures pair's book holds its waiting limit orders (BUY_OPEN, BUY_CLOSE bid).
            List<JsonObject> book = new ArrayList<>(orders.values());
            for (JsonObject o : futuresOrders.values()) if (o.get("type").getAsString().equals("LIMIT")) book.add(o);
            for (JsonObject o : book) {
                if (!o.get("symbolId").getAsString().equals(id) || !o.get("status").getAsString().equals("NEW")) continue;
                Map<String, BigDecimal> side = o.get("side").getAsString().startsWith("BUY") ? bids : asks;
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
        return createOrder(u, p, false);
    }

    /** An order of the margin account (margin) or the spot one. */
    private JsonObject createOrder(User u, Map<String, String> p, boolean margin) {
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
        // A market buy gives the quote amount to spend (of an option, the count of options).
        if (!limit && buy && !symbol.has("baseTokenOption")) qty = qty.divide(price, 8, RoundingMode.DOWN);
        if (qty.signum() <= 0 || price.signum() <= 0) return error("31004", "Bad price or quantity");
        String base = symbol.get("baseTokenId").getAsString(), quote = symbol.get("quoteTokenId").getAsString();
        String payToken = buy ? quote : base;
        BigDecimal pay = buy ? qty.multiply(price) : qty;
        BigDecimal[] funds = margin ? marginBalance(u, payToken) : balance(u, payToken);
        // An option sold beyond the holding writes the rest against earnest money: maxPayOff USDT locked for each.
        BigDecimal written = !buy && symbol.has("baseTokenOption") ? pay.subtract(funds[0].max(BigDecimal.ZERO)).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        BigDecimal[] earnest = balance(u, quote);
        BigDecimal earnestPay = written.signum() == 0 ? BigDecimal.ZERO : written.multiply(new BigDecimal(symbol.getAsJsonObject("baseTokenOption").get("maxPayOff").getAsString()));
        pay = pay.subtract(written);
        if (funds[0].compareTo(pay) < 0 || earnest[0].compareTo(earnestPay) < 0) return error("32001", "Insufficient balance");
        funds[0] = funds[0].subtract(pay);
        funds[1] = funds[1].add(pay);
        earnest[0] = earnest[0].subtract(earnestPay);
        earnest[1] = earnest[1].add(earnestPay);
        JsonObject o = ok();
        String orderId = String.valueOf(nextId++);
        if (margin) marginOrders.add(orderId);
        if (written.signum() > 0) optionsWritten.put(orderId, written);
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
        o.addProperty("statusDesc", "New");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        orders.put(orderId, o);
        if (!limit) {
            fill(u, o);
        } else {
            match(o);
        }
        // the order, and the funds it locked
        pushOrder(u, o);
        pushDepth(o.get("symbolId").getAsString());
        if (o.get("status").getAsString().equals("FILLED")) {
            // a deal was made: the pair's trades and the rankings change
            pushTrades(o.get("symbolId").getAsString());
            pushTopN();
        }
        trigger(o.get("symbolId").getAsString());
        return o;
    }

    /** Trigger (plan) orders, by order id: they wait as ORDER_NEW until the last price reaches the trigger, or a cancel. */
    public final Map<String, JsonObject> planOrders = new LinkedHashMap<>();

    /**
     * Places the pair's waiting trigger orders whose trigger price the last price has reached from
     * the side it stood at when they were made (quotePrice): a plan order as its spot or margin
     * order, a futures STOP order as its limit or market order. The trigger order is then done and
     * names the order it made (executedOrderId), or is rejected with that order.
     */
    private void trigger(String symbolId) {
        BigDecimal last = new BigDecimal(lastPrice.get(symbolId));
        for (JsonObject plan : new ArrayList<>(planOrders.values())) {
            if (!reached(plan, symbolId, "ORDER_NEW", last)) continue;
            User u = ownerOf(plan);
            // Done before its order is placed, whose trades trigger again.
            plan.addProperty("status", "ORDER_FILLED");
            boolean margin = isMarginPlan(plan);
            JsonObject order = createOrder(u, placement(plan, plan.get("type").getAsString()), margin);
            if (order.has("orderId")) plan.add("executedOrderId", order.get("orderId"));
            else plan.addProperty("status", "ORDER_REJECTED");
            push(u, margin ? "margin_plan_order" : "plan_order", plan);
        }
        for (JsonObject stop : new ArrayList<>(futuresOrders.values())) {
            if (!stop.get("type").getAsString().equals("STOP") || !reached(stop, symbolId, "NEW", last)) continue;
            User u = ownerOf(stop);
            stop.addProperty("status", "FILLED");
            Map<String, String> p = placement(stop, "LIMIT");
            p.put("price_type", stop.get("priceType").getAsString());
            p.put("leverage", stop.get("leverage").getAsString());
            JsonObject order = createFuturesOrder(u, p);
            if (order.has("orderId")) stop.add("executedOrderId", order.get("orderId"));
            else stop.addProperty("status", "REJECTED");
            push(u, "futures_order", stop);
        }
    }

    /** Whether the waiting trigger order is of the pair and the last price has reached its trigger. */
    private static boolean reached(JsonObject o, String symbolId, String waiting, BigDecimal last) {
        if (!o.get("symbolId").getAsString().equals(symbolId) || !o.get("status").getAsString().equals(waiting) || !o.has("quotePrice")) return false;
        BigDecimal at = new BigDecimal(o.get("triggerPrice").getAsString());
        return at.compareTo(new BigDecimal(o.get("quotePrice").getAsString())) >= 0 ? last.compareTo(at) >= 0 : last.compareTo(at) <= 0;
    }

    /** The order a trigger order places: its pair, side, price and quantity, of the type given. */
    private static Map<String, String> placement(JsonObject o, String type) {
        Map<String, String> p = new HashMap<>();
        p.put("symbol_id", o.get("symbolId").getAsString());
        p.put("side", o.get("side").getAsString());
        p.put("type", type);
        p.put("price", o.get("price").isJsonNull() ? "" : o.get("price").getAsString());
        p.put("quantity", o.get("origQty").getAsString());
        return p;
    }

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
        // "0" until the trigger price is reached and an order is placed
        o.addProperty("executedOrderId", "0");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        planOrders.put(orderId, o);
        return o;
    }

    /** Account type 27 is the margin account's; a plan of another type (1, or none) is the spot account's. */
    private static boolean isMarginPlan(JsonObject plan) {
        return !plan.get("accountType").isJsonNull() && plan.get("accountType").getAsString().equals("27");
    }

    /** The user's plan orders of the account type asked for (the margin account's for 27, else the spot one's). */
    private List<JsonObject> userPlanOrders(User u, boolean open, String symbolId, String accountType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : planOrders.values()) {
            if (!o.get("accountId").getAsString().equals(u.accountId) || isMarginPlan(o) != "27".equals(accountType)) continue;
            if (symbolId != null && !symbolId.isEmpty() && !o.get("symbolId").getAsString().equals(symbolId)) continue;
            if (open == o.get("status").getAsString().equals("ORDER_NEW")) out.add(0, o);
        }
        return out;
    }

    /** The options each option sell writes beyond the holding, by order id (their earnest money stays locked in USDT). */
    private final Map<String, BigDecimal> optionsWritten = new HashMap<>();

    /** The USDT an option locks as earnest money for each option written: its maxPayOff. */
    private BigDecimal earnestPerOption(JsonObject order) {
        return new BigDecimal(symbolOf(order.get("symbolId").getAsString()).getAsJsonObject("baseTokenOption").get("maxPayOff").getAsString());
    }

    /** The ids of the orders placed as margin orders: they draw on the margin account, and their changes go out on margin_order. */
    private final Set<String> marginOrders = new HashSet<>();

    /** The funds of a token in the account the order draws on (the margin account for a margin order). */
    private BigDecimal[] fundsOf(User u, JsonObject order, String token) {
        return marginOrders.contains(order.get("orderId").getAsString()) ? marginBalance(u, token) : balance(u, token);
    }

    /** Tells the order's page its change (margin_order or order), and its account's balances (margin_balance or balance). */
    private void pushOrder(User u, JsonObject o) {
        boolean margin = marginOrders.contains(o.get("orderId").getAsString());
        push(u, margin ? "margin_order" : "order", o);
        push(u, margin ? "margin_balance" : "balance", margin ? marginAssets(u) : account(u).get("balance"));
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
            // Both sides are settled, but they make one deal: one trade in the list and volume,
            // on the side of the order that took the other (its "m" tells a buy), before the taker's deal goes out.
            fill(ownerOf(maker), maker);
            fills.remove(fills.size() - 1);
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
        // An option sold beyond the holding leaves the holding short by the options written.
        BigDecimal lockedPay = buy ? qty.multiply(new BigDecimal(o.get("price").getAsString())) : qty.subtract(optionsWritten.getOrDefault(o.get("orderId").getAsString(), BigDecimal.ZERO));
        BigDecimal[] pay = fundsOf(u, o, o.get(buy ? "quoteTokenId" : "baseTokenId").getAsString());
        BigDecimal[] get = fundsOf(u, o, o.get(buy ? "baseTokenId" : "quoteTokenId").getAsString());
        BigDecimal spent = buy ? qty.multiply(price) : qty;
        pay[1] = pay[1].subtract(lockedPay);
        pay[0] = pay[0].add(lockedPay.subtract(spent));
        if (buy && get[0].signum() < 0 && symbolOf(o.get("symbolId").getAsString()).has("baseTokenOption")) {
            // Options bought back free the earnest money of those written.
            BigDecimal freed = get[0].negate().min(qty).multiply(earnestPerOption(o));
            pay[1] = pay[1].subtract(freed);
            pay[0] = pay[0].add(freed);
        }
        get[0] = get[0].add(buy ? qty : qty.multiply(price));
        o.addProperty("status", "FILLED");
        o.addProperty("statusDesc", "Filled");
        o.addProperty("executedQty", qty.toPlainString());
        o.addProperty("executedAmount", qty.multiply(price).toPlainString());
        o.addProperty("avgPrice", price.toPlainString());
        String symbolId = o.get("symbolId").getAsString();
        lastPrice.put(symbolId, price.toPlainString());
        pushOrder(u, o);
        deal(symbolId, price, qty, buy);
    }

    /** A deal of the pair (a spot or a contract fill): one trade in its list, volume and candles ("m" tells a buy); its ticker and candles go out. */
    private void deal(String symbolId, BigDecimal price, BigDecimal qty, boolean buy) {
        JsonObject f = new JsonObject();
        f.addProperty("symbolId", symbolId);
        f.addProperty("t", System.currentTimeMillis());
        f.addProperty("p", price.toPlainString());
        f.addProperty("q", qty.toPlainString());
        f.addProperty("m", buy);
        fills.add(f);
        push(null, "realtimes", tickers(symbolId));
        // The candles go to the sockets that follow the pair's K-line, each in its klineType, as its subscription is answered.
        for (Map.Entry<WebSocket, Socket> e : socketSubs.entrySet()) {
            JsonObject sub = e.getValue().subs.get("kline");
            if (sub != null && sub.has("symbol") && symbolIds(sub.get("symbol").getAsString()).contains(symbolId)) e.getValue().onMessage(e.getKey(), sub.toString());
        }
    }

    private void cancel(User u, JsonObject o) {
        boolean buy = o.get("side").getAsString().equals("BUY");
        BigDecimal qty = new BigDecimal(o.get("origQty").getAsString());
        BigDecimal written = optionsWritten.getOrDefault(o.get("orderId").getAsString(), BigDecimal.ZERO);
        BigDecimal locked = buy ? qty.multiply(new BigDecimal(o.get("price").getAsString())) : qty.subtract(written);
        BigDecimal[] funds = fundsOf(u, o, o.get(buy ? "quoteTokenId" : "baseTokenId").getAsString());
        funds[1] = funds[1].subtract(locked);
        funds[0] = funds[0].add(locked);
        if (written.signum() > 0) {
            // and the earnest money of the options it would have written
            BigDecimal[] earnest = balance(u, o.get("quoteTokenId").getAsString());
            earnest[1] = earnest[1].subtract(written.multiply(earnestPerOption(o)));
            earnest[0] = earnest[0].add(written.multiply(earnestPerOption(o)));
        }
        o.addProperty("status", "CANCELED");
        o.addProperty("statusDesc", "Canceled");
        pushOrder(u, o);
        pushDepth(o.get("symbolId").getAsString());
    }

    /**
     * The orders (newest first) a list request asks for: of the base and quote token, side and type
     * it names (any when empty), after its from_order_id, at most limit of them.
     */
    private JsonArray pageOf(List<JsonObject> orders, Map<String, String> p) {
        JsonArray a = new JsonArray();
        String from = p.getOrDefault("from_order_id", "");
        int limit = Integer.parseInt(p.getOrDefault("limit", "500"));
        for (JsonObject o : orders) {
            if (!from.isEmpty()) {
                if (o.get("orderId").getAsString().equals(from)) from = "";
                continue;
            }
            boolean wanted = a.size() < limit;
            for (String[] f : new String[][]{{"base_token_id", "baseTokenId"}, {"quote_token_id", "quoteTokenId"}, {"side", "side"}, {"type", "type"}}) {
                String want = p.getOrDefault(f[0], "");
                if (!want.isEmpty() && !want.equalsIgnoreCase(o.get(f[1]).getAsString())) wanted = false;
            }
            if (wanted) a.add(o);
        }
        return a;
    }

    /**
     * The user's fills (newest first) in the shape the trade lists read: orders fill whole, so each
     * filled order of an option pair (option) or another pair is one fill at its price, under the
     * order's id. order_id and symbol_id narrow them; the id of the last trade shown (from_trade_id,
     * trader_id or from_balance_id) pages on; at most limit.
     */
    private JsonArray tradesOf(User u, boolean option, Map<String, String> p) {
        return tradesOf(u, option, p, false);
    }

    /** The fills of the margin account's orders (margin) or the spot one's. */
    private JsonArray tradesOf(User u, boolean option, Map<String, String> p, boolean margin) {
        List<JsonObject> filled = new ArrayList<>();
        for (JsonObject o : userOrders(u, false, p.get("symbol_id"), margin)) {
            if (!o.get("status").getAsString().equals("FILLED") || symbolOf(o.get("symbolId").getAsString()).has("baseTokenOption") != option) continue;
            if (p.containsKey("order_id") && !o.get("orderId").getAsString().equals(p.get("order_id"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("tradeId", o.get("orderId").getAsString());
            for (String k : new String[]{"orderId", "accountId", "symbolId", "symbolName", "baseTokenId", "baseTokenName", "quoteTokenId", "quoteTokenName", "side", "type", "price", "executedAmount", "time"}) t.add(k, o.get(k));
            t.add("quantity", o.get("executedQty"));
            // no fee is taken here; it is named in the token the fill brought
            String got = o.get("side").getAsString().equals("BUY") ? "baseToken" : "quoteToken";
            t.addProperty("fee", "0");
            t.add("feeTokenId", o.get(got + "Id"));
            t.add("feeTokenName", o.get(got + "Name"));
            filled.add(t);
        }
        Map<String, String> page = new HashMap<>();
        page.put("from_order_id", first(p, "from_trade_id", "trader_id", "from_balance_id"));
        page.put("limit", p.getOrDefault("limit", "500"));
        return pageOf(filled, page);
    }

    private List<JsonObject> userOrders(User u, boolean open, String symbolId) {
        return userOrders(u, open, symbolId, false);
    }

    /** The user's orders of the margin account (margin) or of the spot one. */
    private List<JsonObject> userOrders(User u, boolean open, String symbolId, boolean margin) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!o.get("accountId").getAsString().equals(u.accountId) || marginOrders.contains(o.get("orderId").getAsString()) != margin) continue;
            if (symbolId != null && !symbolId.isEmpty() && !o.get("symbolId").getAsString().equals(symbolId)) continue;
            if (open == o.get("status").getAsString().equals("NEW")) out.add(0, o);
        }
        return out;
    }

    // ---- sub-accounts: the main account (index 0) and those a user creates, each with its balances ----

    /** The sub-accounts each user created, by user id; their balances by account id. */
    public final Map<String, List<JsonObject>> subAccounts = new HashMap<>();
    public final Map<String, Map<String, BigDecimal[]>> subBalances = new HashMap<>();

    private List<JsonObject> accountsOf(User u) {
        List<JsonObject> all = new ArrayList<>();
        JsonObject main = new JsonObject();
        main.addProperty("accountId", u.accountId);
        main.addProperty("accountIndex", 0);
        main.addProperty("accountName", "Main");
        main.addProperty("accountType", 1);
        all.add(main);
        all.addAll(subAccounts.getOrDefault(u.userId, new ArrayList<>()));
        return all;
    }

    /** The balance of a token in the user's account of the given index (0: the main account). */
    private BigDecimal[] balanceIn(User u, String index, String token) {
        if (index == null || index.equals("0")) return balance(u, token);
        for (JsonObject a : accountsOf(u)) {
            if (a.get("accountIndex").getAsString().equals(index)) {
                return subBalances.computeIfAbsent(a.get("accountId").getAsString(), k -> new LinkedHashMap<>())
                        .computeIfAbsent(token, t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            }
        }
        return null;
    }

    /** A sub-account's balances, as mapi/account/get answers the main account's. */
    private JsonObject subAccountAssets(User user, String index) {
        JsonArray balance = new JsonArray();
        for (JsonObject a : accountsOf(user)) {
            if (!a.get("accountIndex").getAsString().equals(index)) continue;
            for (Map.Entry<String, BigDecimal[]> b : subBalances.getOrDefault(a.get("accountId").getAsString(), new LinkedHashMap<>()).entrySet()) {
                balance.add(balanceRow(b.getKey(), b.getValue()));
            }
            JsonObject o = ok();
            o.addProperty("accountId", a.get("accountId").getAsString());
            o.add("balance", balance);
            return o;
        }
        return error("36002", "No such account");
    }

    private JsonObject subAccount(User user, String what, Map<String, String> p) {
        switch (what) {
            case "query": {
                JsonArray a = new JsonArray();
                for (JsonObject o : accountsOf(user)) a.add(o);
                // Then the futures account (type 3), which holds the futures USDT.
                JsonObject futures = new JsonObject();
                futures.addProperty("accountId", "3" + user.userId);
                futures.addProperty("accountIndex", 0);
                futures.addProperty("accountName", "Futures");
                futures.addProperty("accountType", 3);
                a.add(futures);
                // And, once the user opened margin trading, the margin account (type 27).
                if (user.openMargin) {
                    JsonObject margin = new JsonObject();
                    margin.addProperty("accountId", "27" + user.userId);
                    margin.addProperty("accountIndex", 0);
                    margin.addProperty("accountName", "Margin");
                    margin.addProperty("accountType", 27);
                    a.add(margin);
                }
                return list("array", a);
            }
            case "create": {
                if (p.get("account_name") == null || p.get("account_name").isEmpty()) return error("36001", "No name");
                JsonObject o = new JsonObject();
                o.addProperty("accountId", String.valueOf(nextId++));
                o.addProperty("accountIndex", accountsOf(user).size());
                o.addProperty("accountName", p.get("account_name"));
                o.addProperty("accountType", Integer.parseInt(p.getOrDefault("account_type", "1")));
                subAccounts.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(o);
                JsonObject r = o.deepCopy();
                r.addProperty("success", true);
                return r;
            }
            case "transfer/available": {
                BigDecimal[] b = "3".equals(p.get("account_type")) ? futuresFunds(user, p.get("token_id"))
                        : "27".equals(p.get("account_type")) ? marginBalance(user, p.get("token_id")) : balanceIn(user, p.get("account_index"), p.get("token_id"));
                if (b == null) return error("36002", "No such account");
                JsonObject o = ok();
                o.addProperty("tokenId", p.get("token_id"));
                o.addProperty("amount", b[0].toPlainString());
                return o;
            }
            default: { // transfer
                BigDecimal[] futures = futuresFunds(user, p.get("token_id"));
                BigDecimal[] from = "3".equals(p.get("from_account_type")) ? futures
                        : "27".equals(p.get("from_account_type")) ? marginBalance(user, p.get("token_id")) : balanceIn(user, p.get("from_account_index"), p.get("token_id"));
                BigDecimal[] to = "3".equals(p.get("to_account_type")) ? futures
                        : "27".equals(p.get("to_account_type")) ? marginBalance(user, p.get("token_id")) : balanceIn(user, p.get("to_account_index"), p.get("token_id"));
                if (from == null || to == null) return error("36002", "No such account");
                if (from == to) return error("36003", "Same account");
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.get("amount"));
                } catch (RuntimeException e) {
                    return error("33002", "Bad amount");
                }
                if (amount.signum() <= 0 || from[0].compareTo(amount) < 0) return error("32001", "Insufficient balance");
                from[0] = from[0].subtract(amount);
                to[0] = to[0].add(amount);
                if (futures != null) user.futuresBalance = futures[0];
                push(user, "balance", account(user).get("balance"));
                push(user, "margin_balance", marginAssets(user));
                JsonObject o = ok();
                o.addProperty("success", true);
                return o;
            }
        }
    }

    /** The futures account's funds of the token, {free, locked}: it holds USDT alone (null for another token). */
    private static BigDecimal[] futuresFunds(User user, String token) {
        return "USDT".equals(token) ? new BigDecimal[]{user.futuresBalance, BigDecimal.ZERO} : null;
    }

    // ---- site messages: what the server tells a user about their account (a withdrawal submitted...) ----

    /** Who invited each user (signed up with the code "INV" + the inviter's id), by user id. */
    public final Map<String, String> invitedBy = new HashMap<>();
    /** What a broker set for each broker it made of an invited user (name, contact, rates), by that user's id. */
    public final Map<String, JsonObject> brokerTerms = new HashMap<>();
    /** Commissions paid to brokers on their invited users' trading fees, oldest first. */
    public final List<JsonObject> commissions = new ArrayList<>();

    /** Pays a broker its spot rate (30%, or what its own broker set) of a fee an invited user paid. */
    public synchronized JsonObject payCommission(User broker, User from, String token, String fee) {
        JsonObject terms = brokerTerms.get(broker.userId);
        BigDecimal rate = new BigDecimal(terms == null ? "30" : terms.get("childrenCoinRate").getAsString());
        BigDecimal amount = new BigDecimal(fee).multiply(rate).divide(new BigDecimal(100));
        balance(broker, token)[0] = balance(broker, token)[0].add(amount);
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("superiorUserId", broker.userId);
        c.addProperty("userId", from.userId);
        c.addProperty("agentName", from.email != null ? from.email : from.mobile);
        c.addProperty("tokenId", token);
        c.addProperty("agentFee", amount.stripTrailingZeros().toPlainString());
        c.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        commissions.add(c);
        return c;
    }

    /** A broker's own figures, the users it invited (brokers or not), making one a broker, changing its terms, commissions. */
    private JsonObject agent(User user, String verb, Map<String, String> p) {
        if (!agents.contains(user.userId)) return error("38001", "Not a broker");
        JsonObject own = brokerTerms.get(user.userId);
        double coinRate = own == null ? 30 : own.get("childrenCoinRate").getAsDouble(), contractRate = own == null ? 20 : own.get("childrenContractRate").getAsDouble();
        switch (verb) {
            case "info": {
                JsonObject o = ok();
                o.addProperty("coinRate", coinRate);
                o.addProperty("contractRate", contractRate);
                o.addProperty("childrenDefaultRate", coinRate / 2);
                o.addProperty("contractChildrenDefaultRate", contractRate / 2);
                o.addProperty("level", 1);
                return o;
            }
            case "query_broker_ex":
            case "query_user_ex": {
                boolean brokers = verb.equals("query_broker_ex");
                JsonArray a = new JsonArray();
                for (User u : users.values()) {
                    if (!user.userId.equals(invitedBy.get(u.userId)) || agents.contains(u.userId) != brokers) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("id", Long.parseLong(u.userId));
                    r.addProperty("aliasUserId", u.userId);
                    r.addProperty("email", u.email);
                    r.addProperty("mobile", u.mobile);
                    r.addProperty("registerTime", u.registered);
                    if (brokers) {
                        JsonObject t = brokerTerms.get(u.userId);
                        r.addProperty("agentUserId", Long.parseLong(u.userId));
                        r.addProperty("agentName", t.get("agentName").getAsString());
                        r.addProperty("leader", t.get("leader").getAsString());
                        r.addProperty("leaderMobile", t.get("leaderMobile").getAsString());
                        r.addProperty("mark", t.get("mark").getAsString());
                        r.addProperty("childrenCoinRate", t.get("childrenCoinRate").getAsDouble());
                        r.addProperty("childrenContractRate", t.get("childrenContractRate").getAsDouble());
                        r.addProperty("level", 2);
                    } else {
                        r.addProperty("userid", Long.parseLong(u.userId));
                        r.addProperty("userName", u.email != null ? u.email : u.mobile);
                    }
                    a.add(r);
                }
                JsonObject o = ok();
                o.add(brokers ? "agentList" : "userList", a);
                o.addProperty("totalCount", a.size());
                return o;
            }
            case "user_upgrade_ex":
            case "update_broker_ex": {
                String id = p.get("user_id");
                if (!user.userId.equals(invitedBy.get(id)) || agents.contains(id) != verb.equals("update_broker_ex")) return error("38002", "Not a user you invited");
                double coin, contract;
                try {
                    coin = Double.parseDouble(p.get("children_coin_rate"));
                    contract = Double.parseDouble(p.get("children_contract_rate"));
                } catch (RuntimeException e) {
                    return error("38003", "Rates must be numbers");
                }
                if (coin >= coinRate || contract >= contractRate) return error("38004", "A rate is not below your own");
                JsonObject t = new JsonObject();
                for (String k : new String[]{"agent_name", "leader", "leader_mobile", "mark"}) {
                    t.addProperty(k.equals("agent_name") ? "agentName" : k.equals("leader_mobile") ? "leaderMobile" : k, p.getOrDefault(k, ""));
                }
                t.addProperty("childrenCoinRate", coin);
                t.addProperty("childrenContractRate", contract);
                brokerTerms.put(id, t);
                agents.add(id);
                return ok();
            }
            default: {
                JsonArray a = new JsonArray();
                for (JsonObject c : commissions) if (c.get("superiorUserId").getAsString().equals(user.userId)) a.add(c);
                return list("array", a);
            }
        }
    }

    /** The users who are brokers (agents), by user id. */
    public final java.util.Set<String> agents = new java.util.HashSet<>();

    /** Each user's site messages, newest last. */
    public final Map<String, List<JsonObject>> siteMessages = new HashMap<>();

    private void notifyUser(User user, JsonObject message) {
        message.addProperty("id", String.valueOf(nextId++));
        message.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        message.addProperty("readStatus", 0);
        siteMessages.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(message);
    }

    private JsonObject siteMessage(User user, String what, Map<String, String> p) {
        List<JsonObject> mine = siteMessages.getOrDefault(user.userId, new ArrayList<>());
        JsonObject o = ok();
        switch (what) {
            case "list": {
                JsonArray a = new JsonArray();
                for (int i = mine.size() - 1; i >= 0; i--) a.add(mine.get(i));
                o.add("data", a);
                return o;
            }
            case "unread_count": {
                int unread = 0;
                for (JsonObject m : mine) if (m.get("readStatus").getAsInt() == 0) unread++;
                JsonObject d = new JsonObject();
                d.addProperty("unreadCount", unread);
                o.add("data", d);
                return o;
            }
            default: { // detail: reading it marks it read
                for (JsonObject m : mine) {
                    if (!m.get("id").getAsString().equals(p.getOrDefault("message_id", p.get("id")))) continue;
                    m.addProperty("readStatus", 1);
                    o.add("data", m);
                    return o;
                }
                return error("37001", "No such message");
            }
        }
    }

    // ---- deposit addresses: each token and network has a user's addresses, one of them the default ----

    /** A user's deposit addresses by "userId:token:chain"; the first is made when the page is first asked for. */
    public final Map<String, List<JsonObject>> depositAddresses = new HashMap<>();
    public int depositAddressLimit = 3;

    private JsonObject depositPage(User user, String path, Map<String, String> p) {
        String token = p.get("token_id"), chain = p.getOrDefault("chain_type", token);
        if (token == null || token.isEmpty()) return error("34001", "No token");
        if (chain == null || chain.isEmpty()) chain = token;
        List<JsonObject> mine = depositAddresses.computeIfAbsent(user.userId + ":" + token + ":" + chain, k -> new ArrayList<>());
        if (path.endsWith("create") && mine.size() >= depositAddressLimit) return error("34002", "Address limit reached");
        if (mine.isEmpty() || path.endsWith("create")) {
            JsonObject a = new JsonObject();
            a.addProperty("walletAddressId", nextId++);
            a.addProperty("address", "addr" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            a.addProperty("qrcode", qrImage(a.get("address").getAsString()));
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
    /** Milliseconds the operator takes to send a withdrawal out (withdrawalSent): its expected arrival after its creation. */
    public long withdrawalSendMillis = 30 * 60_000;

    /** Futures trial vouchers given to users, oldest first: status 0 to claim, 1 claimed (to activate), 2 active (to use). */
    public final List<JsonObject> vouchers = new ArrayList<>();

    /** Gives a user a futures trial voucher of an amount of USDT, waiting to be claimed. */
    public synchronized JsonObject grantVoucher(User user, String amount) {
        JsonObject v = new JsonObject();
        v.addProperty("userId", user.userId);
        v.addProperty("voucherId", String.valueOf(nextId++));
        v.addProperty("batchId", 1);
        v.addProperty("batchName", "Trial " + amount + " USDT");
        v.addProperty("amount", amount);
        v.addProperty("leverageType", "MAX");
        v.addProperty("leverageValue", "10");
        v.addProperty("symbolIds", "BTC-SWAP-USDT");
        v.addProperty("status", 0);
        v.addProperty("createdAt", System.currentTimeMillis());
        // How long it may wait to be claimed, then to be used, and how long its position may stay open: from the data file.
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("trialVoucher").entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("receiveDeadline", System.currentTimeMillis() + v.get("receiveValidityMillis").getAsLong());
        v.addProperty("expireTime", v.get("receiveDeadline").getAsLong());
        vouchers.add(v);
        return v;
    }

    /** A user's vouchers of a status (-1 all), claiming one (0 to 1) and activating a claimed one (1 to 2). */
    private JsonObject voucher(User user, String verb, Map<String, String> p) {
        if (!verb.equals("list")) {
            for (JsonObject v : vouchers) {
                if (!v.get("userId").getAsString().equals(user.userId) || !v.get("voucherId").getAsString().equals(p.get("voucher_id"))) continue;
                int from = verb.equals("receive") ? 0 : 1;
                if (v.get("status").getAsInt() != from) return error("39002", "The voucher can't be " + (from == 0 ? "claimed" : "activated"));
                v.addProperty("status", from + 1);
                v.addProperty(from == 0 ? "receiveTime" : "activateTime", System.currentTimeMillis());
                if (from == 0) {
                    // A claimed voucher is to be used before its use deadline.
                    v.addProperty("usedeadline", System.currentTimeMillis() + v.get("useValidityMillis").getAsLong());
                    v.addProperty("expireTime", v.get("usedeadline").getAsLong());
                }
                JsonObject o = v.deepCopy();
                o.addProperty("success", true);
                return o;
            }
            return error("39001", "No such voucher");
        }
        int status = Integer.parseInt(p.getOrDefault("status", "-1"));
        JsonArray a = new JsonArray();
        for (JsonObject v : vouchers) {
            if (v.get("userId").getAsString().equals(user.userId) && (status == -1 || v.get("status").getAsInt() == status)) a.add(v);
        }
        JsonObject o = list("list", a);
        o.addProperty("page", Integer.parseInt(p.getOrDefault("current", "1")));
        o.addProperty("size", a.size());
        o.addProperty("total", a.size());
        return o;
    }

    /** Deposits that reached users' addresses, oldest first. */
    public final List<JsonObject> deposits = new ArrayList<>();

    /** A deposit of a token reaching the user's address on the chain: credited at once, listed among the deposit orders. */
    public synchronized JsonObject deposit(User user, String token, String amount) {
        BigDecimal[] funds = balance(user, token);
        funds[0] = funds[0].add(new BigDecimal(amount));
        JsonObject d = new JsonObject();
        String id = String.valueOf(nextId++);
        d.addProperty("userId", user.userId);
        d.addProperty("id", id);
        d.addProperty("orderId", id);
        d.addProperty("tokenId", token);
        d.addProperty("tokenName", token);
        d.addProperty("token", token);
        d.addProperty("quantity", amount);
        d.addProperty("chainType", token);
        d.addProperty("address", "addr" + Long.toHexString(random.nextLong()));
        d.addProperty("txid", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        d.addProperty("statusCode", "DEPOSIT_CAN_WITHDRAW");
        d.addProperty("statusDesc", "Completed");
        d.addProperty("time", System.currentTimeMillis());
        // Credited at once: the wallet handled it when it came.
        d.add("walletHandleTime", d.get("time"));
        deposits.add(d);
        push(user, "balance", account(user).get("balance"));
        return d;
    }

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
                    c.addProperty("balanceUsd", balance(user, id)[0].multiply(priceIn(id, "USDT")).multiply(data.getAsJsonObject("fiatRates").get("USD").getAsBigDecimal()).toPlainString());
                    c.addProperty("minPrecision", 8);
                    a.add(c);
                }
                JsonObject o = ok();
                o.add("coinList", a);
                return o;
            }
            case "networks": {
                // The token's chains in the data file (one named after the token when it lists none), open as they allow withdrawals.
                if (token == null) return error("35001", "Unknown token");
                JsonArray a = new JsonArray();
                for (JsonElement c : token.has("chainTypes") ? token.getAsJsonArray("chainTypes") : new JsonArray()) {
                    String chain = c.getAsJsonObject().get("chainType").getAsString();
                    a.add(network(token, chain, c.getAsJsonObject().get("allowWithdraw").getAsBoolean()));
                }
                if (a.size() == 0) a.add(network(token, tokenId, true));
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
                // The risky balances the operator holds, each and all valued in BTC.
                JsonArray risky = new JsonArray();
                BigDecimal riskBtc = BigDecimal.ZERO;
                for (JsonObject r : user.riskBalances) {
                    JsonObject b = r.deepCopy();
                    BigDecimal btc = new BigDecimal(r.get("amount").getAsString()).multiply(priceIn(r.get("tokenId").getAsString(), "BTC")).setScale(8, RoundingMode.DOWN);
                    b.addProperty("btcAmount", btc.toPlainString());
                    riskBtc = riskBtc.add(btc);
                    risky.add(b);
                }
                o.add("riskBalance", risky);
                o.addProperty("riskBalanceBtcValue", riskBtc.stripTrailingZeros().toPlainString());
                return o;
            }
            case "address_list": {
                JsonArray a = new JsonArray();
                for (JsonObject b : book) if (tokenId == null || tokenId.isEmpty() || b.get("tokenId").getAsString().equals(tokenId)) a.add(b);
                return list("array", a);
            }
            case "address/add": {
                if (p.get("address") == null || p.get("address").isEmpty()) return error("35002", "No address");
                // The sheet always sends a second factor here (auth_type 1, 2 or 3).
                if (!secondFactorMatches(user, p)) return error("30002", "Verify code is wrong");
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
                // The fund password is asked here; create confirms this request with the code alone.
                if (!tradePwdMatches(user, p)) return error("34003", "Trade password is wrong");
                // A second factor the sheet sends (a new address) is checked too.
                if (!"0".equals(p.getOrDefault("auth_type", "0")) && !secondFactorMatches(user, p)) return error("30002", "Verify code is wrong");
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
                // The token's fee plus the miner fee the request sends (the page shows their sum).
                BigDecimal fee = new BigDecimal(token.get("withdrawFee").getAsString()).add(decimal(p.get("miner_fee")) == null ? BigDecimal.ZERO : decimal(p.get("miner_fee")));
                w.addProperty("fee", fee.stripTrailingZeros().toPlainString());
                w.addProperty("actualAmount", qty.subtract(fee).toPlainString());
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
                JsonObject submitted = new JsonObject();
                submitted.addProperty("orderId", id);
                submitted.addProperty("qtyStr", qty.toPlainString());
                submitted.addProperty("applyTimeMs", w.get("createTimestamp").getAsString());
                submitted.addProperty("expectedArrivalTimeMs", String.valueOf(Long.parseLong(w.get("createTimestamp").getAsString()) + withdrawalSendMillis));
                submitted.addProperty("chain", w.get("network").getAsString());
                submitted.addProperty("address", w.get("address").getAsString());
                submitted.addProperty("feeStr", w.get("fee").getAsString());
                submitted.addProperty("arrStr", w.get("actualAmount").getAsString());
                JsonObject message = new JsonObject();
                message.addProperty("businessType", "WITHDRAW_SUBMITTED_INBOX");
                message.addProperty("title", "Withdrawal submitted");
                message.addProperty("content", "Your withdrawal of " + qty.toPlainString() + " " + w.get("coin").getAsString() + " was submitted");
                message.addProperty("summaryTokenId", w.get("coin").getAsString());
                message.add("withdrawSubmitted", submitted);
                notifyUser(user, message);
                JsonObject o = ok();
                o.addProperty("processIsEnd", true);
                o.addProperty("success", true);
                o.addProperty("withdrawOrderId", Long.parseLong(id));
                return o;
            }
            case "records": {
                // The user's withdrawals, newest first, made between startTime and endTime (ms) when given.
                long from = decimal(p.get("startTime")) == null ? 0 : Long.parseLong(p.get("startTime"));
                long to = decimal(p.get("endTime")) == null || Long.parseLong(p.get("endTime")) <= 0 ? Long.MAX_VALUE : Long.parseLong(p.get("endTime"));
                JsonArray a = new JsonArray();
                List<JsonObject> newestFirst = new ArrayList<>(withdrawals.values());
                java.util.Collections.reverse(newestFirst);
                for (JsonObject w : newestFirst) {
                    long at = Long.parseLong(w.get("createTimestamp").getAsString());
                    if (w.get("userId").getAsString().equals(user.userId) && at >= from && at <= to) a.add(withdrawalDetail(w));
                }
                JsonObject o = list("list", a);
                o.addProperty("total", a.size());
                o.addProperty("hasMore", false);
                return o;
            }
            case "order_list": {
                JsonArray a = new JsonArray();
                List<JsonObject> newestFirst = new ArrayList<>(withdrawals.values());
                java.util.Collections.reverse(newestFirst);
                for (JsonObject w : newestFirst) {
                    if (!w.get("userId").getAsString().equals(user.userId) || (tokenId != null && !tokenId.isEmpty() && !tokenId.equals(w.get("coin").getAsString()))) continue;
                    boolean open = w.get("status").getAsString().equals("PROCESSING");
                    JsonObject r = new JsonObject();
                    r.addProperty("id", w.get("id").getAsString());
                    r.addProperty("orderId", w.get("id").getAsString());
                    r.addProperty("accountId", Long.parseLong(user.accountId));
                    r.addProperty("token", w.get("coin").getAsString());
                    r.addProperty("tokenId", w.get("coin").getAsString());
                    r.addProperty("tokenName", w.get("coin").getAsString());
                    r.addProperty("quantity", w.get("amount").getAsString());
                    r.addProperty("arriveQuantity", w.get("actualAmount").getAsString());
                    r.addProperty("fee", w.get("fee").getAsString());
                    r.addProperty("address", w.get("address").getAsString());
                    r.addProperty("addressExt", w.get("addressExt").getAsString());
                    r.addProperty("statusCode", w.get("status").getAsString());
                    r.addProperty("statusDesc", open ? "Processing" : w.get("status").getAsString().equals("SUCCESS") ? "Completed" : "Cancelled");
                    r.addProperty("status", open ? 1 : 4);
                    r.addProperty("canBeCancelled", open);
                    r.addProperty("time", Long.parseLong(w.get("createTimestamp").getAsString()));
                    a.add(r);
                }
                return list("array", a);
            }
            case "verify_code": {
                JsonObject w = pendingWithdrawals.get(p.get("request_id"));
                if (w == null || !w.get("userId").getAsString().equals(user.userId)) return error("35004", "No such withdrawal");
                String codeOrderId = sendCode(user.email != null ? user.email : user.mobile).get("orderId").getAsString();
                w.addProperty("codeOrderId", codeOrderId);
                JsonObject o = ok();
                o.addProperty("orderId", codeOrderId);
                o.addProperty("codeOrderId", codeOrderId);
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
        // The app's form (processing, success, failed): processing until the operator sends it (withdrawalSent) or it is cancelled, which failed it.
        o.addProperty("status", w.get("status").getAsString().equals("CANCELLED") ? "failed" : w.get("status").getAsString().toLowerCase());
        return o;
    }

    /** The operator has sent a withdrawal out on its chain: its locked funds leave the account and it arrives now. */
    public synchronized void withdrawalSent(String id) {
        JsonObject w = withdrawals.get(id);
        User user = null;
        for (User u : users.values()) if (u.userId.equals(w.get("userId").getAsString())) user = u;
        BigDecimal[] funds = balance(user, w.get("coin").getAsString());
        funds[1] = funds[1].subtract(new BigDecimal(w.get("amount").getAsString()));
        w.addProperty("status", "SUCCESS");
        w.addProperty("arrivalTimestamp", String.valueOf(System.currentTimeMillis()));
        push(user, "balance", account(user).get("balance"));
    }

    /** The operator holds an amount of a user's token as risky, for a reason: the withdrawal fee info lists it. */
    public synchronized void holdRisky(User user, String token, String amount, String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("tokenId", token);
        r.addProperty("tokenName", token);
        r.addProperty("amount", amount);
        r.addProperty("reason", reason);
        r.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        user.riskBalances.add(r);
    }

    /** A withdrawal network of a token on a chain, with the token's fee and minimum. */
    private static JsonObject network(JsonObject token, String chain, boolean enabled) {
        JsonObject n = new JsonObject();
        n.addProperty("network", chain);
        n.addProperty("chainType", chain);
        n.addProperty("displayName", chain);
        n.addProperty("fee", token.get("withdrawFee").getAsString());
        n.addProperty("minWithdraw", token.get("minWithdraw").getAsString());
        n.addProperty("isEnabled", enabled);
        return n;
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
    private JsonArray optionSymbols() {
        JsonArray a = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("optionSymbols")) {
            JsonObject o = s.getAsJsonObject().deepCopy();
            o.addProperty("exchangeId", exchangeId());
            o.addProperty("symbolName", o.get("symbolId").getAsString());
            // The option market groups its pairs under their underlying pair.
            o.addProperty("firstLevelUnderlyingId", o.getAsJsonObject("baseTokenOption").get("underlyingId").getAsString());
            a.add(o);
        }
        return a;
    }

    /** Options trade as spot pairs of the option token against USDT: orders as spot orders, positions as the tokens held. */
    private JsonObject option(User u, String path, Map<String, String> p) {
        JsonArray a = new JsonArray();
        switch (path) {
            case "order/create": {
                JsonObject order = createOrder(u, p);
                if (order.has("orderId")) push(u, "option_order", order);
                if (order.has("orderId")) push(u, "option_balance", option(u, "asset/available", Map.of("token_ids", order.get("baseTokenId").getAsString() + "," + order.get("quoteTokenId").getAsString())).get("array"));
                if (order.has("orderId")) push(u, "option_position", option(u, "order/position", Map.of()).get("array"));
                return order;
            }
            case "order/cancel": {
                JsonObject order = orders.get(p.get("order_id"));
                if (order == null || !order.get("accountId").getAsString().equals(u.accountId)) return error("31001", "Order not found");
                if (!order.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                cancel(u, order);
                push(u, "option_order", order);
                push(u, "option_balance", option(u, "asset/available", Map.of("token_ids", order.get("baseTokenId").getAsString() + "," + order.get("quoteTokenId").getAsString())).get("array"));
                return order;
            }
            case "order/batch_cancel":
                for (String id : p.getOrDefault("symbol_ids", "").split(",")) {
                    for (JsonObject o : userOrders(u, true, id)) if (symbolOf(o.get("symbolId").getAsString()).has("baseTokenOption")) cancel(u, o);
                }
                push(u, "option_balance", option(u, "asset/available", Map.of()).get("array"));
                return ok();
            case "order/open_orders":
            case "order/trade_orders": {
                List<JsonObject> mine = userOrders(u, path.endsWith("open_orders"), p.get("symbol_id"));
                mine.removeIf(o -> !symbolOf(o.get("symbolId").getAsString()).has("baseTokenOption"));
                return list("array", pageOf(mine, p));
            }
            case "order/position":
                for (JsonElement e : optionSymbols()) {
                    JsonObject s = e.getAsJsonObject();
                    String id = s.get("symbolId").getAsString();
                    BigDecimal[] held = u.balances.get(id);
                    if (held == null || held[0].add(held[1]).signum() == 0) continue;
                    JsonObject pos = new JsonObject();
                    pos.addProperty("balanceId", id);
                    pos.addProperty("symbolId", id);
                    pos.addProperty("symbolName", id);
                    pos.addProperty("baseTokenId", id);
                    pos.addProperty("quoteTokenId", "USDT");
                    pos.addProperty("quoteTokenName", "USDT");
                    pos.addProperty("position", held[0].add(held[1]).toPlainString());
                    pos.addProperty("availPosition", held[0].toPlainString());
                    // A holding short by the options written holds their earnest money.
                    pos.addProperty("margin", held[0].add(held[1]).min(BigDecimal.ZERO).negate().multiply(new BigDecimal(s.getAsJsonObject("baseTokenOption").get("maxPayOff").getAsString())).toPlainString());
                    pos.addProperty("price", lastPrice.get(id));
                    pos.addProperty("strikePrice", s.getAsJsonObject("baseTokenOption").get("strikePrice").getAsString());
                    // Bought at the average of the user's filled buys; changed is its profit at the last price.
                    BigDecimal bought = BigDecimal.ZERO, paid = BigDecimal.ZERO, position = held[0].add(held[1]), last = new BigDecimal(lastPrice.get(id));
                    for (JsonObject o : userOrders(u, false, id)) {
                        if (!o.get("side").getAsString().equals("BUY") || !o.get("status").getAsString().equals("FILLED")) continue;
                        bought = bought.add(new BigDecimal(o.get("executedQty").getAsString()));
                        paid = paid.add(new BigDecimal(o.get("executedAmount").getAsString()));
                    }
                    BigDecimal average = bought.signum() == 0 ? last : paid.divide(bought, 8, RoundingMode.HALF_UP);
                    pos.addProperty("averagePrice", average.stripTrailingZeros().toPlainString());
                    pos.addProperty("changed", last.subtract(average).multiply(position).stripTrailingZeros().toPlainString());
                    pos.addProperty("changedRate", last.subtract(average).multiply(BigDecimal.valueOf(100)).divide(average, 2, RoundingMode.HALF_UP).toPlainString());
                    pos.addProperty("positionRights", last.multiply(position).stripTrailingZeros().toPlainString());
                    pos.addProperty("indices", lastPrice.get(s.getAsJsonObject("baseTokenOption").get("underlyingId").getAsString()));
                    a.add(pos);
                }
                return list("array", a);
            case "asset/available":
                for (String id : p.getOrDefault("token_ids", "USDT").split(",")) {
                    BigDecimal[] b = balance(u, id);
                    JsonObject item = new JsonObject();
                    item.addProperty("tokenId", id);
                    item.addProperty("tokenName", id);
                    item.addProperty("available", b[0].toPlainString());
                    item.addProperty("locked", b[1].toPlainString());
                    item.addProperty("margin", "0");
                    a.add(item);
                }
                return list("array", a);
            case "asset/balance_flow":
                // The changes of a token's balance by the user's filled option orders, newest first.
                for (JsonObject o : userOrders(u, false, null)) {
                    if (!o.get("status").getAsString().equals("FILLED") || !symbolOf(o.get("symbolId").getAsString()).has("baseTokenOption")) continue;
                    String token = p.getOrDefault("token_id", o.get("baseTokenId").getAsString());
                    boolean base = token.equals(o.get("baseTokenId").getAsString());
                    if (!base && !token.equals(o.get("quoteTokenId").getAsString())) continue;
                    boolean in = base == o.get("side").getAsString().equals("BUY");
                    JsonObject f = new JsonObject();
                    f.addProperty("id", o.get("orderId").getAsString());
                    f.addProperty("accountId", u.accountId);
                    f.addProperty("tokenId", token);
                    f.addProperty("tokenName", token);
                    f.addProperty("flowType", "TRADE");
                    f.addProperty("change", (in ? "" : "-") + o.get(base ? "executedQty" : "executedAmount").getAsString());
                    f.addProperty("total", balance(u, token)[0].toPlainString());
                    f.addProperty("created", o.get("time").getAsString());
                    a.add(f);
                }
                return list("array", a);
            case "order/my_trades":
            case "order/match_info":
                return list("array", tradesOf(u, true, p));
            case "order/delivery_record":
                // The user's holdings of the options past their delivery date, settled at the
                // underlying pair's last price (capped at the payoff); paid against what the fills cost.
                for (JsonElement e : optionSymbols()) {
                    JsonObject s = e.getAsJsonObject(), opt = s.getAsJsonObject("baseTokenOption");
                    String id = s.get("symbolId").getAsString();
                    BigDecimal[] held = u.balances.get(id);
                    if (held == null || held[0].add(held[1]).signum() == 0 || Long.parseLong(opt.get("settlementDate").getAsString()) > System.currentTimeMillis()) continue;
                    BigDecimal qty = held[0].add(held[1]), settle = new BigDecimal(lastPrice.get(opt.get("underlyingId").getAsString()));
                    BigDecimal strike = new BigDecimal(opt.get("strikePrice").getAsString()), bought = BigDecimal.ZERO, cost = BigDecimal.ZERO;
                    BigDecimal payoff = ("1".equals(opt.get("isCall").getAsString()) ? settle.subtract(strike) : strike.subtract(settle)).max(BigDecimal.ZERO).min(new BigDecimal(opt.get("maxPayOff").getAsString()));
                    for (JsonObject o : userOrders(u, false, id)) {
                        if (!o.get("side").getAsString().equals("BUY") || !o.get("status").getAsString().equals("FILLED")) continue;
                        bought = bought.add(new BigDecimal(o.get("executedQty").getAsString()));
                        cost = cost.add(new BigDecimal(o.get("executedAmount").getAsString()));
                    }
                    BigDecimal avg = bought.signum() == 0 ? BigDecimal.ZERO : cost.divide(bought, 8, RoundingMode.HALF_UP);
                    BigDecimal changed = payoff.subtract(avg).multiply(qty);
                    JsonObject d = new JsonObject();
                    d.addProperty("settlementId", id);
                    d.addProperty("symbolName", s.get("symbolName").getAsString());
                    d.addProperty("quoteTokenName", s.get("quoteTokenName").getAsString());
                    d.addProperty("strikePrice", strike.toPlainString());
                    d.addProperty("settlementPrice", settle.toPlainString());
                    d.addProperty("settlementTime", opt.get("settlementDate").getAsString());
                    d.addProperty("maxPayOff", opt.get("maxPayOff").getAsString());
                    d.addProperty("available", qty.toPlainString());
                    d.addProperty("averagePrice", avg.stripTrailingZeros().toPlainString());
                    d.addProperty("changed", changed.stripTrailingZeros().toPlainString());
                    d.addProperty("changedRate", avg.signum() == 0 ? "0" : changed.multiply(BigDecimal.valueOf(100)).divide(avg.multiply(qty), 2, RoundingMode.HALF_UP).toPlainString());
                    d.addProperty("margin", "0");
                    a.add(d);
                }
                return list("array", a);
            case "settle_status":
                // Nothing is settled here: every pair's delivery is still to come.
                for (String id : p.getOrDefault("symbol_ids", "").split(",")) {
                    JsonObject st = new JsonObject();
                    st.addProperty("symbolId", id);
                    st.addProperty("settleStatus", "SETTLE_UNDO");
                    a.add(st);
                }
                return list("array", a);
            default:
                // Delivery history: none is delivered before its date.
                return list("array", a);
        }
    }

    JsonObject futures(User u, String path, Map<String, String> p) {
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
                        e.add("fundingRate", f.getAsJsonObject().get("fundingRate"));
                        e.add("settleRate", f.getAsJsonObject().get("fundingRate"));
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
            case "set_risk_limit":
                if (futuresSymbolOf(p.get("symbol_id")) == null) return error("31003", "Unknown symbol");
                u.riskLimits.put(p.get("symbol_id") + " " + p.get("side"), p.get("risk_limit_id"));
                return ok();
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
                push(u, "futures_position", positionsOf(u));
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
                o.addProperty("stopProfitLossCount", userFuturesOrders(u, true, p.get("symbol_id"), "STOP_PROFIT_LOSS").size());
                return o;
            }
            case "position":
                return list("array", positionsOf(u));
            case "match_info":
            case "merged_my_trades": {
                // The user's fills (newest first), of an order or all: each filled contract order is
                // one, at its price, under the order's id; the last one shown pages on.
                List<JsonObject> filled = new ArrayList<>();
                for (JsonObject o : userFuturesOrders(u, false, p.get("symbol_id"), "")) {
                    if (!o.get("status").getAsString().equals("FILLED") || p.containsKey("order_id") && !o.get("orderId").getAsString().equals(p.get("order_id"))) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("tradeId", o.get("orderId").getAsString());
                    for (String k : new String[]{"orderId", "accountId", "symbolId", "symbolName", "side", "type", "priceType", "leverage", "time"}) t.add(k, o.get(k));
                    t.add("price", o.get("avgPrice"));
                    t.add("quantity", o.get("executedQty"));
                    // The deal's value: quantity x price x the pair's contract multiplier, in its quote token.
                    JsonObject symbol = futuresSymbolOf(o.get("symbolId").getAsString());
                    t.addProperty("executedAmount", new BigDecimal(o.get("executedQty").getAsString()).multiply(new BigDecimal(o.get("avgPrice").getAsString()))
                            .multiply(new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString())).stripTrailingZeros().toPlainString());
                    t.add("quoteTokenName", symbol.get("quoteTokenName"));
                    t.addProperty("fee", "0");
                    t.addProperty("feeTokenId", "USDT");
                    t.addProperty("feeTokenName", "USDT");
                    t.addProperty("pnl", "0");
                    filled.add(t);
                }
                Map<String, String> page = new HashMap<>();
                // "0" (the first page's cursor) pages from the start.
                page.put("from_order_id", first(p, "contract_from_trade_id", "trade_id").replaceAll("^0$", ""));
                page.put("limit", p.getOrDefault("limit", "500"));
                JsonArray array = pageOf(filled, page);
                JsonObject o = list("array", array);
                o.add("list", array);
                if (array.size() > 0) o.add("contractFromTradeId", array.get(array.size() - 1).getAsJsonObject().get("tradeId"));
                return o;
            }
            case "create":
                return createFuturesOrder(u, p);
            case "balance_flow": {
                // The changes of the margin account, newest first: of a record type ("all" for any),
                // a token and a time range, in pages of limit after from_order_id.
                JsonArray array = new JsonArray();
                String type = p.getOrDefault("record_type", "all");
                long start = Long.parseLong(p.getOrDefault("start_time", "0")), end = Long.parseLong(p.getOrDefault("end_time", String.valueOf(Long.MAX_VALUE)));
                long before = p.get("from_order_id") == null || p.get("from_order_id").isEmpty() ? Long.MAX_VALUE : Long.parseLong(p.get("from_order_id"));
                int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
                for (int i = futuresFlows.size() - 1; i >= 0 && array.size() < limit; i--) {
                    JsonObject f = futuresFlows.get(i);
                    long created = f.get("created").getAsLong();
                    if (!f.get("accountId").getAsString().equals(u.accountId) || f.get("id").getAsLong() >= before || created < start || created > end) continue;
                    if (!type.isEmpty() && !type.equals("all") && !type.equals(f.get("balance_flow_type").getAsString())) continue;
                    if (p.get("token_id") != null && !p.get("token_id").isEmpty() && !p.get("token_id").equals(f.get("tokenId").getAsString())) continue;
                    array.add(f);
                }
                return list("array", array);
            }
            case "cancel": {
                JsonObject o = futuresOrders.get(p.get("order_id"));
                if (o == null || !o.get("accountId").getAsString().equals(u.accountId)) return error("31001", "Order not found");
                if (!o.get("status").getAsString().equals("NEW")) return error("31002", "Order can't be cancelled");
                o.addProperty("status", "CANCELED");
                for (JsonObject pos : positions.values()) {
                    if (pos.has("stopProfitOrderId") && pos.get("stopProfitOrderId").equals(o.get("orderId"))) pos.addProperty("stopProfit", false);
                    if (pos.has("stopLossOrderId") && pos.get("stopLossOrderId").equals(o.get("orderId"))) pos.addProperty("stopLoss", false);
                }
                push(u, "futures_order", o);
                if (o.get("isClose").getAsBoolean()) push(u, "futures_position", positionsOf(u));
                pushDepth(o.get("symbolId").getAsString());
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
                close.put("quantity", available(pos).toPlainString());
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
                // Each waits as an order of the position, listed among the stop-profit/loss orders.
                JsonObject o = stopOrderOf(pos, side);
                o.addProperty("triggerPrice", price);
                push(u, "futures_order", o);
            }
        } else if (verb.equals("cancel")) {
            String side = "1".equals(p.get("cancel_type")) ? "Profit" : "Loss";
            pos.addProperty("stop" + side, false);
            dropStopOrder(u, pos, side);
        }
        JsonObject o = ok();
        for (String key : new String[]{"stopProfit", "stopProfitPrice", "stopLoss", "stopLossPrice"}) {
            if (pos.has(key)) o.add(key, pos.get(key));
        }
        return o;
    }

    /** The position's waiting take-profit ("Profit") or stop-loss ("Loss") order: a close of the whole position, made when there is none. */
    private JsonObject stopOrderOf(JsonObject pos, String side) {
        JsonObject o = pos.has("stop" + side + "OrderId") ? futuresOrders.get(pos.get("stop" + side + "OrderId").getAsString()) : null;
        if (o != null && o.get("status").getAsString().equals("NEW")) return o;
        boolean isLong = pos.get("isLong").getAsString().equals("1");
        o = new JsonObject();
        String orderId = String.valueOf(nextId++);
        o.addProperty("orderId", orderId);
        for (String key : new String[]{"accountId", "exchangeId", "symbolId", "symbolName", "leverage", "nominalLeverage"}) o.add(key, pos.get(key));
        // Named by the position's side (a long's is a buy), as the order tab's cancel tells the position by it.
        o.addProperty("side", isLong ? "BUY_OPEN" : "SELL_OPEN");
        o.addProperty("type", "STOP_PROFIT_LOSS");
        o.addProperty("planOrderType", "STOP_" + (isLong ? "LONG_" : "SHORT_") + side.toUpperCase());
        o.addProperty("priceType", "MARKET_PRICE");
        o.addProperty("price", "0");
        o.addProperty("origQty", pos.get("total").getAsString());
        o.addProperty("executedQty", "0");
        o.addProperty("avgPrice", "0");
        o.addProperty("isClose", true);
        o.addProperty("status", "NEW");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        futuresOrders.put(orderId, o);
        pos.addProperty("stop" + side + "OrderId", orderId);
        return o;
    }

    private void dropStopOrder(User u, JsonObject pos, String side) {
        JsonObject o = pos.has("stop" + side + "OrderId") ? futuresOrders.get(pos.get("stop" + side + "OrderId").getAsString()) : null;
        if (o == null || !o.get("status").getAsString().equals("NEW")) return;
        o.addProperty("status", "CANCELED");
        push(u, "futures_order", o);
    }

    /** The margin account's changes by record type (pnl, funding_fee, contract_present), in the order made. */
    public final List<JsonObject> futuresFlows = new ArrayList<>();

    private void futuresFlow(User u, String recordType, String flowType, JsonObject symbol, BigDecimal change) {
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(nextId++));
        f.addProperty("accountId", u.accountId);
        f.addProperty("tokenId", symbol.get("quoteTokenId").getAsString());
        f.addProperty("tokenName", symbol.get("quoteTokenName").getAsString());
        f.addProperty("balance_flow_type", recordType);
        f.addProperty("flowType", flowType);
        f.addProperty("symbol_id", symbol.get("symbolId").getAsString());
        f.addProperty("symbol_display_name", symbol.get("symbolId").getAsString());
        f.addProperty("change", change.stripTrailingZeros().toPlainString());
        f.addProperty("total", u.futuresBalance.toPlainString());
        f.addProperty("created", String.valueOf(System.currentTimeMillis()));
        futuresFlows.add(f);
    }

    /**
     * A funding settlement, as an exchange runs at its funding times: each open position pays (a
     * long, at a positive rate) or gets its value (quantity x last price x contract multiplier)
     * times its pair's funding rate.
     */
    public synchronized void settleFunding() {
        for (JsonObject pos : positions.values()) {
            User u = ownerOfAccount(pos.get("accountId").getAsString());
            JsonObject symbol = futuresSymbolOf(pos.get("symbolId").getAsString());
            if (u == null || new BigDecimal(pos.get("total").getAsString()).signum() <= 0) continue;
            BigDecimal fee = new BigDecimal(pos.get("total").getAsString()).multiply(new BigDecimal(lastPrice.get(symbol.get("symbolId").getAsString())))
                    .multiply(new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString()))
                    .multiply(new BigDecimal(symbol.get("fundingRate").getAsString()));
            if (pos.get("isLong").getAsString().equals("1")) fee = fee.negate();
            u.futuresBalance = u.futuresBalance.add(fee);
            futuresFlow(u, "funding_fee", "Funding fee", symbol, fee);
        }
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
            // Without a leverage sent, the one set for the pair (10 when none was).
            leverage = p.get("leverage") == null || p.get("leverage").isEmpty() ? new BigDecimal(u.leverages.getOrDefault(p.get("symbol_id"), 10)) : new BigDecimal(p.get("leverage"));
        } catch (RuntimeException e) {
            return error("31004", "Bad price or quantity");
        }
        if (qty.signum() <= 0 || price.signum() <= 0 || leverage.signum() <= 0) return error("31004", "Bad price or quantity");
        boolean open = side.endsWith("_OPEN");
        boolean plan = "STOP".equals(p.get("type"));
        boolean isLong = side.equals("BUY_OPEN") || side.equals("SELL_CLOSE");
        BigDecimal multiplier = new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString());
        BigDecimal margin = price.multiply(qty).multiply(multiplier).divide(leverage, 8, RoundingMode.UP);
        String key = u.accountId + ":" + p.get("symbol_id") + ":" + (isLong ? "1" : "0");
        JsonObject pos = positions.get(key);
        // A trial open (client id TRIAL_OPEN_<voucherId>_<millis>) spends one of the user's active vouchers as margin.
        String trial = p.getOrDefault("client_order_id", "").startsWith("TRIAL_OPEN_") ? p.get("client_order_id").split("_")[2] : null;
        if (trial != null) {
            JsonObject v = null;
            for (JsonObject each : vouchers) if (each.get("voucherId").getAsString().equals(trial) && each.get("userId").getAsString().equals(u.userId)) v = each;
            if (v == null || v.get("status").getAsInt() != 2) return error("39003", "The voucher can't be used");
            v.addProperty("status", 3);
            u.futuresBalance = u.futuresBalance.add(new BigDecimal(v.get("amount").getAsString()));
            futuresFlow(u, "contract_present", "Bonus", symbol, new BigDecimal(v.get("amount").getAsString()));
        }
        // An opening keeps its side's position within the risk limit chosen for it (the side's first when none was).
        JsonObject tier = null;
        for (JsonElement r : symbol.getAsJsonObject("baseTokenFutures").getAsJsonArray("riskLimits")) {
            JsonObject each = r.getAsJsonObject();
            if (each.get("side").getAsString().equals(side) && (tier == null || each.get("riskLimitId").getAsString().equals(u.riskLimits.get(p.get("symbol_id") + " " + side)))) tier = each;
        }
        BigDecimal value = (pos == null ? qty : qty.add(new BigDecimal(pos.get("total").getAsString()))).multiply(price).multiply(multiplier);
        if (open && tier != null && value.compareTo(new BigDecimal(tier.get("riskLimitAmount").getAsString())) > 0) return error("32003", "Over the risk limit");
        if (open && u.futuresBalance.compareTo(margin) < 0) return error("32001", "Insufficient margin");
        // A close takes no more than the position's available quantity: its waiting limit closes hold theirs.
        if (!open && (pos == null || available(pos).compareTo(qty) < 0)) return error("31006", "Close quantity exceeds the available position");
        JsonObject o = ok();
        String orderId = String.valueOf(nextId++);
        o.addProperty("orderId", orderId);
        o.addProperty("clientOrderId", p.get("client_order_id"));
        o.addProperty("accountId", u.accountId);
        o.addProperty("exchangeId", exchangeId());
        o.addProperty("symbolId", p.get("symbol_id"));
        o.addProperty("symbolName", p.get("symbol_id"));
        o.add("quoteTokenName", symbol.get("quoteTokenName"));
        o.addProperty("side", side);
        o.addProperty("type", p.getOrDefault("type", "LIMIT"));
        o.addProperty("priceType", market ? "MARKET_PRICE" : "INPUT");
        o.addProperty("price", market ? "0" : price.toPlainString());
        o.addProperty("timeInForce", p.getOrDefault("time_in_force", "GTC"));
        o.addProperty("origQty", qty.toPlainString());
        o.addProperty("executedQty", "0");
        o.addProperty("avgPrice", "0");
        o.addProperty("leverage", leverage.toPlainString());
        o.addProperty("margin", margin.toPlainString());
        o.addProperty("isClose", !open);
        o.addProperty("status", "NEW");
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        if (plan) {
            // A plan order waits until the last price reaches its trigger (see trigger).
            o.addProperty("planOrderType", "STOP_COMMON");
            o.addProperty("triggerPrice", p.get("trigger_price"));
            if (p.get("trigger_price") != null && !p.get("trigger_price").isEmpty()) o.addProperty("quotePrice", lastPrice.get(p.get("symbol_id")));
        }
        futuresOrders.put(orderId, o);
        if (market && !plan) {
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
                pos.addProperty("unit", symbol.get("quoteTokenId").getAsString());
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
                pos.addProperty("nominalLeverage", leverage.toPlainString());
            } else {
                // The closed share of the margin comes back with the profit or loss at the fill price.
                BigDecimal share = held.multiply(qty).divide(total, 8, RoundingMode.DOWN);
                BigDecimal pnl = price.subtract(avg).multiply(qty).multiply(multiplier);
                u.futuresBalance = u.futuresBalance.add(share).add(isLong ? pnl : pnl.negate());
                futuresFlow(u, "pnl", "Realized PnL", symbol, isLong ? pnl : pnl.negate());
                total = total.subtract(qty);
                held = held.subtract(share);
                // A position closed whole takes its take-profit and stop-loss orders with it.
                if (total.signum() == 0) {
                    dropStopOrder(u, pos, "Profit");
                    dropStopOrder(u, pos, "Loss");
                }
            }
            pos.addProperty("total", total.toPlainString());
            pos.addProperty("available", total.toPlainString());
            pos.addProperty("avgPrice", avg.stripTrailingZeros().toPlainString());
            pos.addProperty("margin", held.toPlainString());
            o.addProperty("status", "FILLED");
            o.addProperty("executedQty", qty.toPlainString());
            o.addProperty("avgPrice", price.toPlainString());
            push(u, "futures_position", positionsOf(u));
            deal(p.get("symbol_id"), price, qty, side.startsWith("BUY"));
        }
        // An IOC or FOK order that found nothing to fill at once is cancelled.
        if (!plan && o.get("status").getAsString().equals("NEW") && o.get("timeInForce").getAsString().matches("IOC|FOK")) o.addProperty("status", "CANCELED");
        if (!open && !market && !plan) push(u, "futures_position", positionsOf(u));
        push(u, "futures_order", o);
        pushDepth(p.get("symbol_id"));
        trigger(p.get("symbol_id"));
        // A fill in a leader project's book is copied by the project's follows.
        copyTrade.leaderFilled(u, o);
        return o;
    }

    /** The user's open positions, all in one message: the app's positions list takes each push whole. */
    private JsonArray positionsOf(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject pos : userPositions(u)) a.add(pos);
        return a;
    }

    private List<JsonObject> userPositions(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pos : positions.values()) {
            if (pos.get("accountId").getAsString().equals(u.accountId) && new BigDecimal(pos.get("total").getAsString()).signum() > 0) out.add(revalued(pos));
        }
        return out;
    }

    /**
     * Moves a futures pair's mark (its last price), as the exchange's index feed does: the holders of the pair get
     * their positions revalued at once, as a fill sends them.
     */
    public synchronized void markPrice(String symbolId, String price) {
        lastPrice.put(symbolId, price);
        for (User u : users.values()) {
            if (userPositions(u).stream().anyMatch(pos -> pos.get("symbolId").getAsString().equals(symbolId))) push(u, "futures_position", positionsOf(u));
        }
    }

    /** What of the position may be closed: its size less the quantities of its waiting limit closes. */
    private BigDecimal available(JsonObject pos) {
        BigDecimal free = new BigDecimal(pos.get("total").getAsString());
        String side = pos.get("isLong").getAsString().equals("1") ? "SELL_CLOSE" : "BUY_CLOSE";
        for (JsonObject o : futuresOrders.values()) {
            if (o.get("accountId").equals(pos.get("accountId")) && o.get("symbolId").equals(pos.get("symbolId")) && o.get("side").getAsString().equals(side)
                    && o.get("type").getAsString().equals("LIMIT") && o.get("status").getAsString().equals("NEW")) free = free.subtract(new BigDecimal(o.get("origQty").getAsString()));
        }
        return free;
    }

    /**
     * The position valued at its pair's last price, its mark and index price: the unrealised PnL is
     * (mark - average) x size x multiplier (negated for a short), the profit rate that PnL over the margin,
     * the position value mark x size x multiplier; what is available to close leaves out its waiting closes.
     */
    private JsonObject revalued(JsonObject pos) {
        JsonObject symbol = futuresSymbolOf(pos.get("symbolId").getAsString());
        BigDecimal mark = new BigDecimal(lastPrice.get(pos.get("symbolId").getAsString()));
        BigDecimal size = new BigDecimal(pos.get("total").getAsString()).multiply(new BigDecimal(symbol.getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString()));
        BigDecimal pnl = mark.subtract(new BigDecimal(pos.get("avgPrice").getAsString())).multiply(size);
        if (!pos.get("isLong").getAsString().equals("1")) pnl = pnl.negate();
        BigDecimal margin = new BigDecimal(pos.get("margin").getAsString());
        pos.addProperty("markPrice", mark.toPlainString());
        pos.addProperty("indices", mark.toPlainString());
        pos.addProperty("positionValues", mark.multiply(size).stripTrailingZeros().toPlainString());
        pos.addProperty("available", available(pos).toPlainString());
        pos.addProperty("unrealisedPnl", pnl.stripTrailingZeros().toPlainString());
        pos.addProperty("profitRate", margin.signum() == 0 ? "0" : pnl.divide(margin, 4, RoundingMode.HALF_UP).toPlainString());
        return pos;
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
        if (to == user) return error("SELF_TRANSFER", "You can't transfer to yourself");
        if (to == null) return error("USER_NOT_FOUND", "No such receiver");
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
        if (to == user) return error("SELF_TRANSFER", "You can't transfer to yourself");
        if (to == null) return error("USER_NOT_FOUND", "No such receiver");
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
        return preApply(user, requestId, codeOrderId);
    }

    /** A new code for a pending transfer of the user's, which the old one no longer confirms. */
    private JsonObject resendTransferCode(User user, String requestId) {
        JsonObject pending = pendingTransfers.get(requestId);
        if (pending == null || !pending.get("from").getAsString().equals(user.accountId)) return error("33003", "No such transfer");
        String codeOrderId = sendCode(user.email != null ? user.email : user.mobile).get("orderId").getAsString();
        pending.addProperty("code_order_id", codeOrderId);
        return preApply(user, requestId, codeOrderId);
    }

    /** A pending transfer waiting for the code sent to the user's email (or phone). */
    private JsonObject preApply(User user, String requestId, String codeOrderId) {
        JsonObject d = new JsonObject();
        d.addProperty("request_id", requestId);
        d.addProperty("status", "PENDING_VERIFY");
        d.addProperty("verify_method", user.email != null ? "EMAIL" : "PHONE");
        d.addProperty("code_order_id", codeOrderId);
        d.addProperty("code_send_status", "CODE_SENT");
        d.addProperty("masked_target", mask(user.email != null ? user.email : user.mobile));
        return data(d);
    }

    /**
     * The user's balance changes other than deposits and withdrawals (the internal transfers in and
     * out), newest first: of token_id when given, older than from_order_id, limit at a time.
     */
    private JsonObject balanceFlow(User user, Map<String, String> p) {
        String token = p.getOrDefault("token_id", "");
        long before = decimal(p.get("from_order_id")) == null ? Long.MAX_VALUE : Long.parseLong(p.get("from_order_id"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "20"));
        JsonArray a = new JsonArray();
        for (int i = transfers.size() - 1; i >= 0 && a.size() < limit; i--) {
            JsonObject t = transferSeenBy(user, transfers.get(i));
            if (t == null || !token.isEmpty() && !token.equals(t.get("token_id").getAsString()) || Long.parseLong(t.get("order_no").getAsString()) >= before) continue;
            boolean out = t.get("direction").getAsString().equals("OUT");
            JsonObject f = new JsonObject();
            f.add("id", t.get("order_no"));
            f.add("orderId", t.get("order_no"));
            f.addProperty("accountId", user.accountId);
            f.add("tokenId", t.get("token_id"));
            f.add("tokenName", t.get("token_id"));
            f.addProperty("change", (out ? "-" : "") + t.get("amount").getAsString());
            f.add("quantity", f.get("change"));
            f.addProperty("created", t.get("created_at").getAsString());
            f.add("time", t.get("created_at"));
            f.addProperty("flowType", out ? "Transfer out" : "Transfer in");
            f.add("statusDesc", f.get("flowType"));
            a.add(f);
        }
        return list("array", a);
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
        final Map<String, JsonObject> subs = new java.util.concurrent.ConcurrentHashMap<>();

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
            // The ranking of each market type is a subscription of its own, named by its key ("4topN").
            String name = topic.equals("topN") && m.has("key") ? m.get("key").getAsString() : topic;
            if (m.get("event").getAsString().equals("cancel")) {
                subs.remove(name);
                return;
            }
            subs.put(name, m);
            String symbol = m.has("symbol") ? m.get("symbol").getAsString() : null;
            JsonElement payload;
            synchronized (ExchangeStandIn.this) {
                switch (topic) {
                    case "realtimes":
                        payload = tickers(symbol);
                        break;
                    case "topN":
                        payload = topN(m);
                        break;
                    case "diffDepth":
                    case "depth":
                        payload = depth(symbol);
                        break;
                    case "trade":
                        payload = trades(symbol);
                        break;
                    case "index":
                        payload = indices(symbol);
                        break;
                    case "kline":
                        payload = klines(symbol, m.has("params") ? m.getAsJsonObject("params").get("klineType").getAsString() : "1m", "300");
                        break;
                    case "balance":
                        payload = user == null ? new JsonArray() : account(user).get("balance");
                        break;
                    case "margin_balance":
                        payload = user == null ? new JsonArray() : marginAssets(user);
                        break;
                    case "order":
                        JsonArray a = new JsonArray();
                        if (user != null) for (JsonObject o : userOrders(user, true, null)) a.add(o);
                        payload = a;
                        break;
                    case "option_position":
                        // The option holdings, as order/position answers them.
                        payload = user == null ? new JsonArray() : option(user, "order/position", Map.of()).get("array");
                        break;
                    default:
                        // A copy-trade project's positions: the subscription names it in extData.projectId.
                        payload = topic.equals("futures_position") && m.has("extData") ? copyTrade.positions(m)
                                : topic.equals("futures_position") && user != null ? positionsOf(user) : new JsonArray();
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

    /** Whether a socket of the user has subscribed the topic (pushes reach only such sockets). */
    public boolean follows(User user, String topic) {
        for (Socket socket : socketSubs.values()) {
            if (socket.user == user && socket.subs.containsKey(topic)) return true;
        }
        return false;
    }

    /** Sends a change to every socket of the user (or to all, for a null user) that subscribed the topic. */
    void push(User user, String topic, JsonElement payload) {
        for (Iterator<Map.Entry<WebSocket, Socket>> it = socketSubs.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<WebSocket, Socket> e = it.next();
            JsonObject sub = e.getValue().subs.get(topic);
            if (sub == null || (user != null && e.getValue().user != user)) continue;
            e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, topic,
                    sub.has("symbol") ? sub.get("symbol").getAsString() : null, payload));
        }
    }

    /** The book of each pair to send again, by pair. */
    private final Map<String, java.util.concurrent.ScheduledFuture<?>> depthAgain = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.ScheduledExecutorService depthStream = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in depth stream");
        t.setDaemon(true);
        return t;
    });

    /**
     * Sends the pair's book anew (a full snapshot) to the sockets that follow its depth, and again 600 ms
     * after the last change, as an exchange's depth stream keeps sending: the app draws at most one book in
     * 500 ms and drops the others.
     */
    public void pushDepth(String symbolId) {
        sendDepth(symbolId);
        java.util.concurrent.ScheduledFuture<?> was = depthAgain.put(symbolId, depthStream.schedule(() -> {
            synchronized (this) {
                sendDepth(symbolId);
            }
        }, 600, java.util.concurrent.TimeUnit.MILLISECONDS));
        if (was != null) was.cancel(false);
    }

    private void sendDepth(String symbolId) {
        for (Map.Entry<WebSocket, Socket> e : socketSubs.entrySet()) {
            for (String topic : new String[]{"diffDepth", "depth"}) {
                JsonObject sub = e.getValue().subs.get(topic);
                if (sub == null || !sub.has("symbol") || !symbolIds(sub.get("symbol").getAsString()).contains(symbolId)) continue;
                e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, topic,
                        bookSymbol(sub.get("symbol").getAsString()), depth(sub.get("symbol").getAsString())));
            }
        }
    }

    /** Sends the pair's trades anew to the sockets that follow its trade topic. */
    private void pushTrades(String symbolId) {
        for (Map.Entry<WebSocket, Socket> e : socketSubs.entrySet()) {
            JsonObject sub = e.getValue().subs.get("trade");
            if (sub == null || !sub.has("symbol") || !symbolIds(sub.get("symbol").getAsString()).contains(symbolId)) continue;
            e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, "trade",
                    sub.get("symbol").getAsString(), trades(sub.get("symbol").getAsString())));
        }
    }

    /** Sends each followed market ranking anew. */
    private void pushTopN() {
        for (Map.Entry<WebSocket, Socket> e : socketSubs.entrySet()) {
            for (JsonObject sub : e.getValue().subs.values()) {
                if (!sub.get("topic").getAsString().equals("topN")) continue;
                e.getKey().send(message(sub.has("id") ? sub.get("id").getAsString() : null, "topN", null, topN(sub)));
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
        // Read from a copy: the recorded request keeps its body for whoever looks at it later.
        String body = request.getBody().clone().readUtf8();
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

    /** A success; calls that only report whether they were done read "success". */
    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** The answer of the calls that only report whether they were done. */
    private static JsonObject done() {
        JsonObject o = ok();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject error(String code, String msg) {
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
