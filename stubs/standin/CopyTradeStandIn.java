package standin;

// Stand-in for the copy-trading part of the exchange server ("rest/mapi/v1/copy-trade/..."), which
// can't be had here. ExchangeStandIn hands it those paths and the sub-account transfers that touch
// a copy-trade account (types 44 leader, 45 follower). It keeps in memory: the copy-trade config,
// leader projects (made through project/create as a leader would, their deposit taken from the
// wallet), the follows of each user (created, edited, exited), each user's follower and leader
// accounts (funded by transfers from the wallet balance of ExchangeStandIn) and their ledger
// records. Every copy-trade answer carries code "0" (and no message) on success, as the app's
// copy-trade callers expect; a refused request answers an error code with a message.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CopyTradeStandIn {
    /** The account types of the follower and the leader account (ACCOUNT_TYPE in the app). */
    public static final int LEADER_ACCOUNT = 44, FOLLOWER_ACCOUNT = 45;
    private static final String PREFIX = "rest/mapi/v1/copy-trade/";

    private final ExchangeStandIn server;
    /** The site's copy-trade config; a test may change any value (globalEnabled false turns copy trading off). */
    public final JsonObject config = new JsonObject();
    /** Leader projects by id, in creation order. */
    public final Map<Long, JsonObject> projects = new LinkedHashMap<>();
    /** Follows by id, in creation order; each names its follower by "followerUserId". */
    public final Map<Long, JsonObject> follows = new LinkedHashMap<>();
    /** USDT in each user's copy-trade accounts, by user id: {follower available, leader available}. */
    public final Map<String, BigDecimal[]> accounts = new HashMap<>();
    /** Ledger records of the follower accounts, by user id, oldest first. */
    public final Map<String, List<JsonObject>> ledgers = new HashMap<>();
    /** Banners of the copy-trade square (from exchange-data.json, "copyTradeBanners"). */
    public final JsonArray banners;
    private long nextId = 1;

    public CopyTradeStandIn(ExchangeStandIn server) {
        this.server = server;
        config.addProperty("globalEnabled", true);
        config.addProperty("allowCrossMarginZalmeVik", false);
        config.addProperty("minLeaderAccountUsdt", "100");
        config.addProperty("minFixedFollowUsdt", "10");
        config.addProperty("maxFixedFollowUsdt", "50000");
        config.addProperty("stopLossMinBp", 500);
        config.addProperty("stopLossMaxBp", 9000);
        config.addProperty("stopLossDefaultBp", 3000);
        config.addProperty("maxFollowersPerProject", 100);
        config.addProperty("profitShareRateBp", 1000);
        config.addProperty("settlementCycle", "WEEKLY");
        config.addProperty("configVersion", 1);
        config.addProperty("updatedAt", System.currentTimeMillis());
        JsonElement b = server.data.get("copyTradeBanners");
        banners = b == null ? new JsonArray() : b.getAsJsonArray();
    }

    /** The answer to a copy-trade path or a transfer touching a copy-trade account; null for any other request. */
    JsonObject answer(String path, Map<String, String> p, ExchangeStandIn.User user) {
        JsonObject traded = projectTrading(path, p, user);
        if (traded != null) return traded;
        if (path.startsWith("mapi/account/sub_account/transfer")) {
            boolean ours = isCopyAccount(p.get("account_type")) || isCopyAccount(p.get("from_account_type")) || isCopyAccount(p.get("to_account_type"));
            if (!ours) return null;
            if (user == null) return ExchangeStandIn.error(ExchangeStandIn.NO_LOGIN, "Please log in");
            return path.endsWith("available") ? available(user, p) : transfer(user, p);
        }
        if (!path.startsWith(PREFIX)) return null;
        String what = path.substring(PREFIX.length());
        // The square, its banners and the config are open to visitors; the rest needs a session.
        switch (what) {
            case "config":
                return ok(config(user));
            case "banner":
                return ok(bannerList());
            case "project/list":
                return ok(projectList(p, user));
            case "project/detail":
                return projectDetail(p, user);
            case "project/share-poster":
                return sharePoster(p);
            default:
                break;
        }
        if (user == null) return ExchangeStandIn.error(ExchangeStandIn.NO_LOGIN, "Please log in");
        switch (what) {
            case "leader/is-leader":
                return ok(leaderStatus(user));
            case "leader/canApply":
                return ok(canApply(user));
            case "project/create":
                return createProject(user, p);
            case "follow/account":
                return ok(followAccount(user));
            case "follow/list":
                return ok(followList(user, p));
            case "follow/create":
                return createFollow(user, p);
            case "follow/update":
                return updateFollow(user, p);
            case "follow/exit":
                return exitFollow(user, p);
            case "follow/ledger/list":
                return ok(ledgerList(user, p));
            default:
                return leaderSide(what, p, user);
        }
    }

    // ---- config, banners ----

    private JsonObject config(ExchangeStandIn.User user) {
        JsonObject c = config.deepCopy();
        c.addProperty("haveFollow", user != null && !activeFollows(user).isEmpty());
        c.addProperty("haveLeader", user != null && runningProject(user) != null);
        return c;
    }

    private JsonObject bannerList() {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement b : banners) sorted.add(b.getAsJsonObject());
        sorted.sort(Comparator.comparingInt(b -> b.has("rank") ? b.get("rank").getAsInt() : 0));
        JsonArray a = new JsonArray();
        for (JsonObject b : sorted) {
            // The data file names the images and pages by their path on this server.
            JsonObject shown = b.deepCopy();
            for (String k : new String[]{"imageUrl", "darkImageUrl", "pageUrl"}) {
                if (shown.has(k) && shown.get(k).getAsString().startsWith("/")) shown.addProperty(k, server.url() + shown.get(k).getAsString().substring(1));
            }
            a.add(shown);
        }
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    // ---- leader projects as followers see them ----

    /**
     * Running projects, filtered by the profit share cap (profitShareRateBpMax), sorted highest first by the
     * sortField (ROI, FOLLOWER_PNL, WIN_RATE, FOLLOWER_COUNT) and paged by pageNo / pageSize.
     */
    private JsonObject projectList(Map<String, String> p, ExchangeStandIn.User viewer) {
        List<JsonObject> cards = new ArrayList<>();
        int period = intOf(p.get("periodDays"), 30);
        long cap = p.get("profitShareRateBpMax") == null ? Long.MAX_VALUE : longOf(p.get("profitShareRateBpMax"), Long.MAX_VALUE);
        for (JsonObject project : projects.values()) {
            if (!"ACTIVE".equals(project.get("status").getAsString())) continue;
            if (project.get("profitShareRateBp").getAsInt() > cap) continue;
            JsonObject card = card(project, viewer, period);
            card.addProperty("kpiPeriodDays", period);
            cards.add(card);
        }
        String field = p.getOrDefault("sortField", "ROI");
        Comparator<JsonObject> order;
        switch (field) {
            case "FOLLOWER_PNL":
                order = Comparator.comparing(c -> new BigDecimal(c.get("followerPnlUsdt").getAsString()));
                break;
            case "WIN_RATE":
                order = Comparator.comparingInt(c -> c.get("winRateBp").getAsInt());
                break;
            case "FOLLOWER_COUNT":
                order = Comparator.comparingInt(c -> c.get("followerCount").getAsInt());
                break;
            default:
                order = Comparator.comparingInt(c -> c.get("roiBp").getAsInt());
        }
        cards.sort("ASC".equals(p.get("sortOrder")) ? order : order.reversed());
        return page(cards, p);
    }

    /** A project as the square's rows show it (LeaderCard), with its results over the last days (see results). */
    private JsonObject card(JsonObject project, ExchangeStandIn.User viewer, int days) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"projectId", "leaderUserId", "name", "avatarUrl", "intro", "maxFollowers", "profitShareRateBp", "status"}) {
            c.add(k, project.get(k));
        }
        results(c, project, days);
        int followers = followerCount(project);
        c.addProperty("followerCount", followers);
        c.addProperty("isFollowed", viewer != null && followOf(viewer, project) != null);
        c.addProperty("isFull", followers >= project.get("maxFollowers").getAsInt());
        c.add("navSparkline", navSparkline(project, 7));
        return c;
    }

    private static final long DAY = 86_400_000L;

    /**
     * The project's value a day apart over the last days up to now ({navUsdt, t}), from the last point before its opening
     * (its deposit) when it opened within them: its deposit and its book's realised results (the flows of its margin
     * account) by then, now with its open PnL.
     */
    private JsonArray navSparkline(JsonObject project, int days) {
        long opened = project.get("createdAt").getAsLong(), now = System.currentTimeMillis(), id = project.get("projectId").getAsLong();
        List<Long> times = new ArrayList<>();
        for (int k = days - 1; k >= 0; k--) if (now - (k - 1) * DAY >= opened) times.add(now - k * DAY);
        JsonArray a = new JsonArray();
        for (long t : times) {
            BigDecimal nav = new BigDecimal(project.get("depositUsdt").getAsString()).add(realised(id, t));
            if (t == now) for (JsonObject pos : bookPositions(id)) nav = nav.add(unrealised(pos));
            JsonObject point = new JsonObject();
            point.addProperty("navUsdt", nav.stripTrailingZeros().toPlainString());
            point.addProperty("t", t);
            a.add(point);
        }
        return a;
    }

    /** The book's realised results by the time: the flows of its margin account. */
    private BigDecimal realised(long projectId, long until) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject f : server.futuresFlows) {
            if (f.get("accountId").getAsString().equals("P" + projectId) && f.get("created").getAsLong() <= until) sum = sum.add(new BigDecimal(f.get("change").getAsString()));
        }
        return sum;
    }

    private static BigDecimal nav(JsonArray points, int i) {
        return new BigDecimal(points.get(i).getAsJsonObject().get("navUsdt").getAsString());
    }

    /** The return over the points: the last value less the first as {period}PnlUsdt, over the first in basis points as {period}Bp. */
    private static void roi(JsonObject d, String period, JsonArray points) {
        BigDecimal pnl = nav(points, points.size() - 1).subtract(nav(points, 0));
        d.addProperty(period + "PnlUsdt", pnl.toPlainString());
        d.addProperty(period + "Bp", pnl.movePointRight(4).divide(nav(points, 0), 0, RoundingMode.DOWN).intValue());
    }

    /** The deepest fall of the value from a high over the points, in basis points of the high. */
    private static int drawdownBp(JsonArray points) {
        BigDecimal peak = BigDecimal.ZERO, drawdown = BigDecimal.ZERO;
        for (int i = 0; i < points.size(); i++) {
            peak = peak.max(nav(points, i));
            drawdown = drawdown.max(peak.subtract(nav(points, i)).movePointRight(4).divide(peak, 0, RoundingMode.DOWN));
        }
        return drawdown.intValue();
    }

    /** The followers' PnL on the project: the running follows' and that of those ended since the time. */
    private BigDecimal followerPnl(JsonObject project, long since) {
        BigDecimal theirs = followerFigures(project)[0];
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").equals(project.get("projectId")) && f.has("endedAt") && f.get("endedAt").getAsLong() > since) {
                theirs = theirs.add(new BigDecimal(f.get("finalPnlUsdt").getAsString()));
            }
        }
        return theirs;
    }

    /** The days on which the project's book had a fill. */
    private int tradingDays(JsonObject project) {
        Set<Long> days = new HashSet<>();
        for (JsonObject o : server.futuresOrders.values()) {
            if (o.get("accountId").getAsString().equals("P" + project.get("projectId").getAsLong()) && "FILLED".equals(o.get("status").getAsString())) {
                days.add(o.get("time").getAsLong() / DAY);
            }
        }
        return days.size();
    }

    /**
     * The project's results over the last days, from its value day by day: its return (roiBp), the deepest fall from a
     * high (maxDrawdownBp), the followers' PnL in them (followerPnlUsdt), the share of its book's closing fills in them
     * that gained (winRateBp), and the days it traded (tradingDays).
     */
    private void results(JsonObject d, JsonObject project, int days) {
        JsonArray points = navSparkline(project, days);
        long since = System.currentTimeMillis() - days * DAY;
        roi(d, "roi", points);
        d.addProperty("maxDrawdownBp", drawdownBp(points));
        d.addProperty("followerPnlUsdt", followerPnl(project, since).toPlainString());
        int closes = 0, gains = 0;
        for (JsonObject f : server.futuresFlows) {
            if (!f.get("accountId").getAsString().equals("P" + project.get("projectId").getAsLong()) || !"pnl".equals(f.get("balance_flow_type").getAsString())
                    || f.get("created").getAsLong() <= since) continue;
            closes++;
            if (new BigDecimal(f.get("change").getAsString()).signum() > 0) gains++;
        }
        d.addProperty("winRateBp", closes == 0 ? 0 : gains * 10000 / closes);
        d.addProperty("tradingDays", tradingDays(project));
    }

    private JsonObject projectDetail(Map<String, String> p, ExchangeStandIn.User viewer) {
        JsonObject project = projects.get(longOf(p.get("projectId"), 0));
        if (project == null) return ExchangeStandIn.error("60404", "No such project");
        JsonObject d = card(project, viewer, intOf(p.get("periodDays"), 30));
        d.addProperty("maxFollowersCap", config.get("maxFollowersPerProject").getAsInt());
        d.addProperty("viewerIsFollowing", viewer != null && followOf(viewer, project) != null);
        d.addProperty("viewerFollowExiting", false);
        d.addProperty("winRateForDisplay", new BigDecimal(d.get("winRateBp").getAsInt()).movePointLeft(2).toPlainString() + "%");
        BigDecimal capital = BigDecimal.ZERO;
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").getAsLong() == project.get("projectId").getAsLong() && "ACTIVE".equals(f.get("status").getAsString())) {
                capital = capital.add(new BigDecimal(f.get("principalUsdt").getAsString()));
            }
        }
        d.addProperty("followerCapitalScaleUsdt", capital.toPlainString());
        JsonObject info = new JsonObject();
        info.add("id", project.get("projectId"));
        info.add("status", project.get("status"));
        info.add("namePublic", project.get("name"));
        info.add("introPublic", project.get("intro"));
        info.add("avatarPublic", project.get("avatarUrl"));
        info.add("profitShareRateBp", project.get("profitShareRateBp"));
        info.add("minLeaderDepositUsdt", project.get("depositUsdt"));
        info.add("maxFollowers", project.get("maxFollowers"));
        info.add("followerCount", d.get("followerCount"));
        info.add("isFollowed", d.get("isFollowed"));
        info.add("leaderUserId", project.get("leaderUserId"));
        info.add("promoCode", project.get("promoCode"));
        info.add("createdAt", project.get("createdAt"));
        d.add("project", info);
        d.add("navSparkline", navSparkline(project, 30));
        return ok(d);
    }

    private JsonObject sharePoster(Map<String, String> p) {
        JsonObject project = projects.get(longOf(p.get("projectId"), 0));
        if (project == null) return ExchangeStandIn.error("60404", "No such project");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"projectId", "leaderUserId", "name", "avatarUrl", "maxFollowers", "promoCode"}) d.add(k, project.get(k));
        d.addProperty("followerCount", followerCount(project));
        d.addProperty("shareUrl", server.url() + "copy-trade/project/" + project.get("projectId").getAsLong() + "?promo=" + project.get("promoCode").getAsString());
        JsonArray month = navSparkline(project, 30);
        roi(d, "roi7d", navSparkline(project, 7));
        roi(d, "roi30d", month);
        d.addProperty("maxDrawdown30dBp", drawdownBp(month));
        d.addProperty("follower30dPnlUsdt", followerPnl(project, System.currentTimeMillis() - 30 * DAY).toPlainString());
        return ok(d);
    }

    // ---- becoming a leader ----

    private JsonObject leaderStatus(ExchangeStandIn.User user) {
        JsonObject s = new JsonObject();
        JsonObject can = canApply(user);
        BigDecimal spot = server.balance(user, "USDT")[0];
        JsonObject running = runningProject(user);
        s.addProperty("isLeader", running != null);
        s.addProperty("hasRunningLeaderProject", running != null);
        s.addProperty("mayApplyLeader", can.get("applyLeaderStatus").getAsBoolean());
        s.addProperty("mayCreateLeaderProject", can.get("applyLeaderStatus").getAsBoolean());
        s.addProperty("eligibilityGatesOk", can.get("applyLeaderStatus").getAsBoolean());
        s.addProperty("spotUsdtAvailable", spot.toPlainString());
        s.addProperty("minLeaderAccountUsdt", config.get("minLeaderAccountUsdt").getAsString());
        s.addProperty("spotMeetsLeaderMinimum", spot.compareTo(new BigDecimal(config.get("minLeaderAccountUsdt").getAsString())) >= 0);
        s.addProperty("questionnaireOk", !user.quizRequired);
        s.addProperty("regulatoryTradeOk", true);
        s.addProperty("kycPassed", user.verified);
        s.addProperty("followingActiveCount", activeFollows(user).size());
        if (can.has("applyBlockReason")) s.add("applyBlockReason", can.get("applyBlockReason"));
        return s;
    }

    /** Whether the user may open a leader project, or why not (a running project, follows still open, too little USDT, the quiz). */
    private JsonObject canApply(ExchangeStandIn.User user) {
        JsonObject d = new JsonObject();
        String reason = null;
        List<JsonObject> active = activeFollows(user);
        if (runningProject(user) != null) reason = "HAS_RUNNING_LEADER_PROJECT";
        else if (user.quizRequired) reason = "QUESTIONNAIRE_REQUIRED";
        else if (!active.isEmpty()) reason = "ACTIVE_FOLLOW";
        else if (server.balance(user, "USDT")[0].compareTo(new BigDecimal(config.get("minLeaderAccountUsdt").getAsString())) < 0) reason = "SPOT_BALANCE_INSUFFICIENT";
        d.addProperty("applyLeaderStatus", reason == null);
        if (reason != null) d.addProperty("applyBlockReason", reason);
        JsonArray infos = new JsonArray(), names = new JsonArray();
        for (JsonObject f : active) {
            JsonObject i = new JsonObject();
            i.add("projectId", f.get("projectId"));
            i.add("projectName", f.get("projectName"));
            infos.add(i);
            names.add(f.get("projectName"));
        }
        d.add("activeFollowInfo", infos);
        d.add("activeFollowName", names);
        return d;
    }

    /** Opens a project: its deposit moves from the wallet's USDT into the user's leader account. */
    private JsonObject createProject(ExchangeStandIn.User user, Map<String, String> p) {
        String name = p.get("name");
        if (name == null || name.trim().isEmpty()) return ExchangeStandIn.error("60001", "Name is required");
        // The create screen reads the refusal's key from the message.
        if (runningProject(user) != null) return ExchangeStandIn.error("already_leader", "already_leader");
        if (requireKyc && !user.verified) return ExchangeStandIn.error("kyc_required", "kyc_required");
        BigDecimal deposit = decimalOf(p.get("depositUsdt"));
        if (deposit == null || deposit.signum() <= 0) return ExchangeStandIn.error("60002", "Bad deposit");
        if (deposit.compareTo(new BigDecimal(config.get("minLeaderAccountUsdt").getAsString())) < 0) return ExchangeStandIn.error("60003", "Deposit below the minimum");
        BigDecimal[] wallet = server.balance(user, "USDT");
        if (wallet[0].compareTo(deposit) < 0) return ExchangeStandIn.error("32001", "insufficient_balance");
        wallet[0] = wallet[0].subtract(deposit);
        BigDecimal[] mine = account(user);
        mine[1] = mine[1].add(deposit);
        long id = nextId++;
        JsonObject project = new JsonObject();
        project.addProperty("projectId", id);
        project.addProperty("leaderUserId", Long.parseLong(user.userId));
        project.addProperty("name", name.trim());
        project.addProperty("avatarUrl", p.getOrDefault("avatarUrl", ""));
        project.addProperty("intro", p.getOrDefault("intro", ""));
        project.addProperty("depositUsdt", deposit.toPlainString());
        project.addProperty("profitShareRateBp", config.get("profitShareRateBp").getAsInt());
        project.addProperty("maxFollowers", config.get("maxFollowersPerProject").getAsInt());
        project.addProperty("status", "ACTIVE");
        project.addProperty("auditStatus", "APPROVED");
        project.addProperty("promoCode", "CT" + id + user.userId);
        project.addProperty("createdAt", System.currentTimeMillis());
        projects.put(id, project);
        cashflow(user.userId, "TRANSFER_IN", deposit, id);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"projectId", "name", "avatarUrl", "intro", "depositUsdt", "profitShareRateBp", "auditStatus", "createdAt"}) d.add(k, project.get(k));
        d.add("maxFollowers", project.get("maxFollowers"));
        return ok(d);
    }

    /** Whether project/create refuses users without a passed identity check (code kyc_required). */
    public boolean requireKyc;

    // ---- following ----

    private JsonObject followAccount(ExchangeStandIn.User user) {
        BigDecimal occupied = BigDecimal.ZERO, floating = BigDecimal.ZERO, gross = BigDecimal.ZERO;
        for (JsonObject f : activeFollows(user)) {
            occupied = occupied.add(new BigDecimal(f.get("principalUsdt").getAsString()));
            BigDecimal[] held = figures(f);
            floating = floating.add(held[1]);
            gross = gross.add(held[2]);
        }
        BigDecimal available = account(user)[0];
        JsonObject a = new JsonObject();
        a.addProperty("totalAssetUsdt", available.add(occupied).add(gross).toPlainString());
        a.addProperty("occupiedUsdt", occupied.toPlainString());
        a.addProperty("availableUsdt", available.toPlainString());
        a.addProperty("unrealizedPnlUsdt", floating.toPlainString());
        JsonObject d = a.deepCopy();
        d.add("account", a);
        return d;
    }

    /** The user's follows of the given status (ACTIVE or ENDED), newest first, paged. */
    private JsonObject followList(ExchangeStandIn.User user, Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : follows.values()) {
            if (!f.get("followerUserId").getAsString().equals(user.userId)) continue;
            if (p.get("status") != null && !p.get("status").equals(f.get("status").getAsString())) continue;
            mine.add(0, followView(f));
        }
        return page(mine, p);
    }

    private JsonObject followView(JsonObject f) {
        JsonObject v = f.deepCopy();
        v.add("id", f.get("followId"));
        JsonObject project = projects.get(f.get("projectId").getAsLong());
        v.add("projectAvatar", project.get("avatarUrl"));
        v.add("leaderUserId", project.get("leaderUserId"));
        v.add("profitShareRateBp", project.get("profitShareRateBp"));
        v.add("followAmountUsdt", f.get("principalUsdt"));
        v.addProperty("profitShareCumUsdt", "0");
        v.addProperty("exitInProgress", false);
        // A running follow's figures come from its book; an ended one shows its final PnL.
        if (!"ACTIVE".equals(f.get("status").getAsString())) return v;
        BigDecimal[] held = figures(f);
        BigDecimal principal = new BigDecimal(f.get("principalUsdt").getAsString());
        v.addProperty("currentPositionCount", held[0].intValue());
        v.addProperty("floatingPnlUsdt", held[1].toPlainString());
        v.addProperty("floatingPnlApproxUsdt", held[1].toPlainString());
        v.addProperty("ledgerRealizedPnlUsdt", held[2].subtract(held[1]).toPlainString());
        v.addProperty("tradingNetPnlUsdt", held[2].toPlainString());
        v.addProperty("estimatedProfitShareUsdt", held[3].toPlainString());
        v.addProperty("estimatedNetProfitUsdt", held[2].subtract(held[3]).toPlainString());
        v.addProperty("estimatedSettlementUsdt", principal.add(held[2]).subtract(held[3]).toPlainString());
        return v;
    }

    /** Checks the follow settings against the config; null when they are fine. */
    private JsonObject checkSettings(Map<String, String> p) {
        String mode = p.get("mode");
        if ("FIXED_AMOUNT".equals(mode)) {
            BigDecimal amount = decimalOf(p.get("fixedAmountUsdt"));
            if (amount == null || amount.signum() <= 0) return ExchangeStandIn.error("60011", "Bad amount");
            if (amount.compareTo(new BigDecimal(config.get("minFixedFollowUsdt").getAsString())) < 0) return ExchangeStandIn.error("60012", "Amount below the minimum");
            if (amount.compareTo(new BigDecimal(config.get("maxFixedFollowUsdt").getAsString())) > 0) return ExchangeStandIn.error("60013", "Amount above the maximum");
        } else if ("FIXED_RATIO".equals(mode)) {
            BigDecimal ratio = decimalOf(p.get("ratio"));
            if (ratio == null || ratio.compareTo(new BigDecimal("0.1")) < 0 || ratio.compareTo(BigDecimal.TEN) > 0) return ExchangeStandIn.error("60014", "Ratio out of range");
        } else {
            return ExchangeStandIn.error("60010", "Unknown mode");
        }
        if (p.get("stopLossRatioBp") != null) {
            int bp = intOf(p.get("stopLossRatioBp"), -1);
            if (bp < config.get("stopLossMinBp").getAsInt() || bp > config.get("stopLossMaxBp").getAsInt()) return ExchangeStandIn.error("60015", "Stop-loss out of range");
        }
        if ("SPECIFIED".equals(p.get("leverageMode"))) {
            int leverage = intOf(p.get("leverageValue"), 0);
            if (leverage < 1 || leverage > 150) return ExchangeStandIn.error("60016", "Leverage out of range");
        }
        return null;
    }

    /** The USDT a follow takes: the fixed amount, or the ratio times the project's deposit (the leader's stake it mirrors). */
    private static BigDecimal principal(Map<String, String> p, JsonObject project) {
        return "FIXED_AMOUNT".equals(p.get("mode")) ? decimalOf(p.get("fixedAmountUsdt"))
                : decimalOf(p.get("ratio")).multiply(new BigDecimal(project.get("depositUsdt").getAsString())).stripTrailingZeros();
    }

    /** The settings a follow keeps from a create or update. */
    private void keepSettings(JsonObject f, Map<String, String> p) {
        f.addProperty("mode", p.get("mode"));
        f.addProperty("fixedAmountUsdt", "FIXED_AMOUNT".equals(p.get("mode")) ? decimalOf(p.get("fixedAmountUsdt")).toPlainString() : null);
        f.addProperty("ratio", "FIXED_RATIO".equals(p.get("mode")) ? decimalOf(p.get("ratio")).toPlainString() : null);
        f.addProperty("stopLossRatioBp", intOf(p.get("stopLossRatioBp"), config.get("stopLossDefaultBp").getAsInt()));
        f.addProperty("marginMode", p.getOrDefault("marginMode", "ISOLATED"));
        f.addProperty("leverageMode", p.getOrDefault("leverageMode", "FOLLOW_LEADER"));
        if ("SPECIFIED".equals(p.get("leverageMode"))) f.addProperty("leverageValue", intOf(p.get("leverageValue"), 1));
        else f.remove("leverageValue");
    }

    /**
     * Starts a follow: the project must be running, not the user's own, not full and not followed yet; a fixed
     * amount is taken from the follower account's available USDT. A repeated idempotentKey answers the first follow.
     */
    private JsonObject createFollow(ExchangeStandIn.User user, Map<String, String> p) {
        String key = p.get("idempotentKey");
        for (JsonObject f : follows.values()) {
            if (key != null && key.equals(f.get("idempotentKey").getAsString()) && f.get("followerUserId").getAsString().equals(user.userId)) return ok(followConfig(f));
        }
        JsonObject project = projects.get(longOf(p.get("projectId"), 0));
        if (project == null || !"ACTIVE".equals(project.get("status").getAsString())) return ExchangeStandIn.error("60404", "No such project");
        if (project.get("leaderUserId").getAsString().equals(user.userId)) return ExchangeStandIn.error("60021", "You can't follow your own project");
        if (runningProject(user) != null) return ExchangeStandIn.error("60022", "Leaders can't follow");
        if (followOf(user, project) != null) return ExchangeStandIn.error("60023", "Already following");
        if (followerCount(project) >= project.get("maxFollowers").getAsInt()) return ExchangeStandIn.error("60024", "The project is full");
        JsonObject bad = checkSettings(p);
        if (bad != null) return bad;
        BigDecimal principal = principal(p, project);
        BigDecimal[] mine = account(user);
        if (mine[0].compareTo(principal) < 0) return ExchangeStandIn.error("32001", "Insufficient balance");
        mine[0] = mine[0].subtract(principal);
        long id = nextId++;
        JsonObject f = new JsonObject();
        f.addProperty("followId", id);
        f.addProperty("followerUserId", user.userId);
        f.add("projectId", project.get("projectId"));
        f.add("projectName", project.get("name"));
        f.addProperty("idempotentKey", key == null ? "" : key);
        f.addProperty("status", "ACTIVE");
        f.addProperty("principalUsdt", principal.toPlainString());
        f.addProperty("joinedAt", System.currentTimeMillis());
        f.addProperty("version", 1);
        keepSettings(f, p);
        follows.put(id, f);
        return ok(followConfig(f));
    }

    /** Changes a follow's settings; the version sent must be the follow's current one. */
    private JsonObject updateFollow(ExchangeStandIn.User user, Map<String, String> p) {
        JsonObject f = follows.get(longOf(p.get("followId"), 0));
        if (f == null || !f.get("followerUserId").getAsString().equals(user.userId) || !"ACTIVE".equals(f.get("status").getAsString())) {
            return ExchangeStandIn.error("60031", "No such follow");
        }
        if (intOf(p.get("version"), -1) != f.get("version").getAsInt()) return ExchangeStandIn.error("60032", "The follow was changed meanwhile");
        JsonObject bad = checkSettings(p);
        if (bad != null) return bad;
        BigDecimal principal = principal(p, projects.get(f.get("projectId").getAsLong()));
        BigDecimal[] mine = account(user);
        BigDecimal free = mine[0].add(new BigDecimal(f.get("principalUsdt").getAsString()));
        if (free.compareTo(principal) < 0) return ExchangeStandIn.error("32001", "Insufficient balance");
        mine[0] = free.subtract(principal);
        ExchangeStandIn.User book = followBooks.get(f.get("followId").getAsLong());
        if (book != null) book.futuresBalance = book.futuresBalance.add(principal).subtract(new BigDecimal(f.get("principalUsdt").getAsString()));
        f.addProperty("principalUsdt", principal.toPlainString());
        keepSettings(f, p);
        f.addProperty("version", f.get("version").getAsInt() + 1);
        return ok(followConfig(f));
    }

    /** Ends a follow, settled into the follower account (see end). */
    private JsonObject exitFollow(ExchangeStandIn.User user, Map<String, String> p) {
        JsonObject f = follows.get(longOf(p.get("followId"), 0));
        if (f == null || !f.get("followerUserId").getAsString().equals(user.userId) || !"ACTIVE".equals(f.get("status").getAsString())) {
            return ExchangeStandIn.error("60031", "No such follow");
        }
        end(f, "USER_EXIT");
        JsonObject d = new JsonObject();
        d.add("followId", f.get("followId"));
        d.add("status", f.get("status"));
        d.addProperty("exitInProgress", false);
        return ok(d);
    }

    private static JsonObject followConfig(JsonObject f) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"followId", "projectId", "status", "mode", "ratio", "fixedAmountUsdt", "stopLossRatioBp", "principalUsdt",
                "joinedAt", "marginMode", "leverageMode", "leverageValue", "version"}) {
            if (f.has(k)) c.add(k, f.get(k));
        }
        return c;
    }

    /** The follower account's records of one type (ALL for every type) between startTime and endTime, newest first, paged. */
    private JsonObject ledgerList(ExchangeStandIn.User user, Map<String, String> p) {
        String type = p.getOrDefault("recordType", "ALL");
        long from = longOf(p.get("startTime"), 0), to = longOf(p.get("endTime"), Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : ledgers.getOrDefault(user.userId, new ArrayList<>())) {
            long at = r.get("createdAt").getAsLong();
            if (("ALL".equals(type) || type.equals(r.get("entryType").getAsString())) && at >= from && at <= to) out.add(0, r);
        }
        return page(out, p);
    }

    // ---- the copy-trade accounts and transfers to and from them ----

    private static boolean isCopyAccount(String type) {
        return String.valueOf(FOLLOWER_ACCOUNT).equals(type) || String.valueOf(LEADER_ACCOUNT).equals(type);
    }

    /** The user's copy-trade USDT: {follower available, leader available}. */
    private BigDecimal[] account(ExchangeStandIn.User user) {
        return accounts.computeIfAbsent(user.userId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
    }

    /** What can leave an account: the wallet's free balance or a copy-trade account's available USDT. */
    private JsonObject available(ExchangeStandIn.User user, Map<String, String> p) {
        String type = p.get("account_type"), token = p.getOrDefault("token_id", "USDT");
        BigDecimal amount = String.valueOf(FOLLOWER_ACCOUNT).equals(type) ? account(user)[0]
                : String.valueOf(LEADER_ACCOUNT).equals(type) ? account(user)[1] : server.balance(user, token)[0];
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("tokenId", token);
        o.addProperty("amount", amount.toPlainString());
        return o;
    }

    /** Moves USDT between the wallet and a copy-trade account; a follower account transfer is a TRANSFER ledger record. */
    private JsonObject transfer(ExchangeStandIn.User user, Map<String, String> p) {
        String fromType = p.get("from_account_type"), toType = p.get("to_account_type");
        if (!"USDT".equals(p.get("token_id"))) return ExchangeStandIn.error("36004", "Only USDT goes to copy trading");
        if (isCopyAccount(fromType) == isCopyAccount(toType)) return ExchangeStandIn.error("36003", "Same account");
        BigDecimal amount = decimalOf(p.get("amount"));
        if (amount == null) return ExchangeStandIn.error("33002", "Bad amount");
        BigDecimal[] mine = account(user), wallet = server.balance(user, "USDT");
        int slot = String.valueOf(FOLLOWER_ACCOUNT).equals(fromType) || String.valueOf(FOLLOWER_ACCOUNT).equals(toType) ? 0 : 1;
        boolean in = isCopyAccount(toType);
        BigDecimal source = in ? wallet[0] : mine[slot];
        if (amount.signum() <= 0 || source.compareTo(amount) < 0) return ExchangeStandIn.error("32001", "Insufficient balance");
        if (in) {
            wallet[0] = wallet[0].subtract(amount);
            mine[slot] = mine[slot].add(amount);
        } else {
            mine[slot] = mine[slot].subtract(amount);
            wallet[0] = wallet[0].add(amount);
        }
        if (slot == 0) {
            ledger(user.userId, "TRANSFER", in ? amount : amount.negate());
        } else {
            JsonObject running = runningProject(user);
            cashflow(user.userId, in ? "TRANSFER_IN" : "TRANSFER_OUT", in ? amount : amount.negate(), running == null ? 0 : running.get("projectId").getAsLong());
        }
        // Answered as the wallet's own sub-account transfers are.
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    // ---- helpers ----

    private List<JsonObject> activeFollows(ExchangeStandIn.User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : follows.values()) {
            if (f.get("followerUserId").getAsString().equals(user.userId) && "ACTIVE".equals(f.get("status").getAsString())) out.add(f);
        }
        return out;
    }

    private JsonObject followOf(ExchangeStandIn.User user, JsonObject project) {
        for (JsonObject f : activeFollows(user)) {
            if (f.get("projectId").getAsLong() == project.get("projectId").getAsLong()) return f;
        }
        return null;
    }

    private int followerCount(JsonObject project) {
        int n = 0;
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").getAsLong() == project.get("projectId").getAsLong() && "ACTIVE".equals(f.get("status").getAsString())) n++;
        }
        return n;
    }

    /** The user's running project, or null. */
    JsonObject runningProject(ExchangeStandIn.User user) {
        for (JsonObject project : projects.values()) {
            if (project.get("leaderUserId").getAsString().equals(user.userId) && "ACTIVE".equals(project.get("status").getAsString())) return project;
        }
        return null;
    }

    /** One page ({list, total}) of the items by pageNo (from 1) and pageSize (20 when not sent). */
    private static JsonObject page(List<JsonObject> items, Map<String, String> p) {
        int size = Math.max(1, intOf(p.get("pageSize"), 20)), no = Math.max(1, intOf(p.get("pageNo"), 1));
        JsonArray a = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(items.size(), no * size); i++) a.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("total", items.size());
        return o;
    }

    private static int intOf(String s, int otherwise) {
        try {
            return s == null ? otherwise : new BigDecimal(s).intValueExact();
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static long longOf(String s, long otherwise) {
        try {
            return s == null ? otherwise : new BigDecimal(s).longValueExact();
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static BigDecimal decimalOf(String s) {
        try {
            return s == null ? null : new BigDecimal(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.add("data", data);
        return o;
    }

    // ==== Leader side (leader/overview, leader/cashflow, project edit/submit, stop-preview, stop) ====
    // A project trades perpetual futures in a book of its own: an account of the stand-in ("P" and the
    // project id) whose margin is the leader account's available USDT. Contract requests that name a
    // project of the user go to that book; its orders and positions carry the project id.

    /** Each project's trading book, by project id. */
    public final Map<Long, ExchangeStandIn.User> books = new HashMap<>();
    /** The leader accounts' cash flows, by user id, oldest first. */
    public final Map<String, List<JsonObject>> cashflows = new HashMap<>();

    private JsonObject leaderSide(String what, Map<String, String> p, ExchangeStandIn.User user) {
        switch (what) {
            case "leader/overview":
                return ok(overview(user, p.get("projectStatus")));
            case "leader/cashflow":
                return ok(cashflowList(user, p));
            default:
                break;
        }
        JsonObject project = projects.get(longOf(p.get("projectId"), 0));
        if (project == null || !project.get("leaderUserId").getAsString().equals(user.userId)) return ExchangeStandIn.error("60404", "No such project");
        boolean running = "ACTIVE".equals(project.get("status").getAsString());
        switch (what) {
            case "project/edit/submit": {
                if (!running) return ExchangeStandIn.error("60041", "The project has ended");
                String name = p.get("name");
                if (name == null || name.trim().isEmpty()) return ExchangeStandIn.error("60001", "Name is required");
                // The changes wait for review; until then the project shows them as pending.
                project.addProperty("namePending", name.trim());
                project.addProperty("introPending", p.getOrDefault("intro", ""));
                project.addProperty("avatarPending", p.getOrDefault("avatarUrl", project.get("avatarUrl").getAsString()));
                project.addProperty("auditDisplayStatus", "PENDING");
                JsonObject d = new JsonObject();
                d.addProperty("auditId", nextId++);
                d.addProperty("auditStatus", "PENDING");
                d.add("projectId", project.get("projectId"));
                d.add("nameSubmitted", project.get("namePending"));
                d.add("intro", project.get("introPending"));
                d.add("avatarUrl", project.get("avatarPending"));
                d.addProperty("submittedAt", System.currentTimeMillis());
                return ok(d);
            }
            case "project/stop-preview":
                return ok(stopPreview(project));
            case "project/stop": {
                if (!running) return ExchangeStandIn.error("60041", "The project has ended");
                JsonObject preview = stopPreview(project);
                if (!preview.get("canClose").getAsBoolean()) return ExchangeStandIn.error("60042", preview.get("blockReason").getAsString());
                // The follows end, settled into the followers' accounts.
                for (JsonObject f : follows.values()) {
                    if (f.get("projectId").getAsLong() == project.get("projectId").getAsLong() && "ACTIVE".equals(f.get("status").getAsString())) end(f, "LEADER_CLOSED");
                }
                project.addProperty("status", "STOPPED");
                project.addProperty("stoppedAt", System.currentTimeMillis());
                project.addProperty("closeReason", "LEADER_STOP");
                JsonObject d = new JsonObject();
                d.add("projectId", project.get("projectId"));
                d.add("status", project.get("status"));
                d.add("stoppedAt", project.get("stoppedAt"));
                d.add("opsCloseReason", project.get("closeReason"));
                return ok(d);
            }
            default:
                return ExchangeStandIn.error("60400", "Unknown copy-trade path " + what);
        }
    }

    /** The leader account's assets and the user's projects of the status (ACTIVE, or ENDED for the others), newest first. */
    private JsonObject overview(ExchangeStandIn.User user, String status) {
        BigDecimal occupied = BigDecimal.ZERO, floating = BigDecimal.ZERO, pending = BigDecimal.ZERO;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject project : projects.values()) {
            if (!project.get("leaderUserId").getAsString().equals(user.userId)) continue;
            for (JsonObject pos : bookPositions(project.get("projectId").getAsLong())) {
                occupied = occupied.add(new BigDecimal(pos.get("margin").getAsString()));
                floating = floating.add(unrealised(pos));
            }
            pending = pending.add(followerFigures(project)[1]);
            boolean active = "ACTIVE".equals(project.get("status").getAsString());
            if (status != null && active != "ACTIVE".equals(status)) continue;
            list.add(0, entry(project));
        }
        BigDecimal available = account(user)[1];
        JsonObject a = new JsonObject();
        a.addProperty("availableBalanceUsdt", available.toPlainString());
        a.addProperty("projectOccupiedUsdt", occupied.toPlainString());
        a.addProperty("navUsdt", available.add(occupied).add(floating).toPlainString());
        a.addProperty("unrealizedPnlUsdt", floating.toPlainString());
        a.addProperty("pendingProfitShareUsdt", pending.toPlainString());
        JsonObject d = new JsonObject();
        d.add("account", a);
        JsonArray items = new JsonArray();
        for (JsonObject e : list) items.add(e);
        d.add("list", items);
        return d;
    }

    /** A project as the leader's dashboard shows it (LeaderProjectEntry). */
    private JsonObject entry(JsonObject project) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"projectId", "name", "avatarUrl", "intro", "status", "createdAt", "promoCode",
                "stoppedAt", "closeReason", "namePending", "introPending", "avatarPending", "auditDisplayStatus"}) {
            if (project.has(k)) e.add(k, project.get(k));
        }
        e.addProperty("tradingDays", tradingDays(project));
        e.addProperty("followerPnlUsdt", followerPnl(project, 0).toPlainString());
        e.addProperty("followerCount", followerCount(project));
        e.add("maxFollowersSnapshot", project.get("maxFollowers"));
        e.add("profitShareRateBpSnapshot", project.get("profitShareRateBp"));
        e.add("minLeaderDepositUsdt", project.get("depositUsdt"));
        BigDecimal aum = BigDecimal.ZERO;
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").getAsLong() == project.get("projectId").getAsLong() && "ACTIVE".equals(f.get("status").getAsString())) {
                aum = aum.add(new BigDecimal(f.get("principalUsdt").getAsString()));
            }
        }
        e.addProperty("totalFollowAumUsdt", aum.toPlainString());
        BigDecimal[] theirs = followerFigures(project);
        e.addProperty("currentPeriodFollowerPnlUsdt", theirs[0].toPlainString());
        e.addProperty("currentPeriodEstProfitShareUsdt", theirs[1].toPlainString());
        // The book's realised results and the profit share the leader got from it.
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject r : cashflows.getOrDefault(project.get("leaderUserId").getAsString(), new ArrayList<>())) {
            if ("PROFIT_SHARE".equals(r.get("flowType").getAsString()) && r.get("projectId").equals(project.get("projectId"))) earned = earned.add(new BigDecimal(r.get("amountUsdt").getAsString()));
        }
        e.addProperty("realizedPnlUsdt", realised(project.get("projectId").getAsLong(), Long.MAX_VALUE).toPlainString());
        e.addProperty("totalProfitShareEarnedUsdt", earned.toPlainString());
        return e;
    }

    /** Whether the project may close: not while the leader or its followers hold positions or open orders in it. */
    private JsonObject stopPreview(JsonObject project) {
        long id = project.get("projectId").getAsLong();
        int positions = bookPositions(id).size(), openOrders = 0, theirs = 0;
        for (JsonObject o : server.futuresOrders.values()) {
            if (o.get("accountId").getAsString().equals(book(id).accountId) && "NEW".equals(o.get("status").getAsString())) openOrders++;
        }
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").getAsLong() == id && "ACTIVE".equals(f.get("status").getAsString())) theirs += figures(f)[0].intValue();
        }
        int followers = followerCount(project);
        JsonObject d = new JsonObject();
        d.addProperty("projectId", id);
        // In the app's form: a running project with followers, one without, or a stopped one.
        d.addProperty("projectStatus", !"ACTIVE".equals(project.get("status").getAsString()) ? "STOPPED" : followers > 0 ? "RUNNING" : "EMPTY");
        d.addProperty("followerCount", followers);
        d.addProperty("leaderOpenPositionCount", positions);
        d.addProperty("followerOpenPositionCount", theirs);
        d.addProperty("canClose", positions == 0 && openOrders == 0 && theirs == 0);
        if (positions > 0 || openOrders > 0 || theirs > 0) d.addProperty("blockReason", "Close the project's positions and orders first");
        return d;
    }

    /** The leader account's cash flows of a type (ALL for every type; TRANSFER takes both directions), of a project when one is named, newest first, paged. */
    private JsonObject cashflowList(ExchangeStandIn.User user, Map<String, String> p) {
        String type = p.getOrDefault("recordType", "ALL");
        long project = longOf(p.get("projectId"), 0), from = longOf(p.get("startTime"), 0), to = longOf(p.get("endTime"), Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : cashflows.getOrDefault(user.userId, new ArrayList<>())) {
            long at = r.get("createdAt").getAsLong();
            if (!"ALL".equals(type) && !r.get("flowType").getAsString().startsWith(type)) continue;
            if (project > 0 && r.get("projectId").getAsLong() != project) continue;
            if (at >= from && at <= to) out.add(0, r);
        }
        return page(out, p);
    }

    /** Notes a follower account ledger record (a transfer, a settled follow's PNL and PROFIT_SHARE). */
    private void ledger(String userId, String type, BigDecimal amount) {
        JsonObject r = new JsonObject();
        r.addProperty("ledgerId", nextId++);
        r.addProperty("entryType", type);
        r.addProperty("amountUsdt", amount.toPlainString());
        r.addProperty("createdAt", System.currentTimeMillis());
        ledgers.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
    }

    /** Notes a leader account cash flow (a transfer in or out, a deposit of a new project). */
    private void cashflow(String userId, String type, BigDecimal amount, long projectId) {
        JsonObject r = new JsonObject();
        r.addProperty("cashflowId", nextId++);
        r.addProperty("flowType", type);
        r.addProperty("amountUsdt", amount.toPlainString());
        r.addProperty("projectId", projectId);
        r.addProperty("createdAt", System.currentTimeMillis());
        cashflows.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
    }

    private ExchangeStandIn.User book(long projectId) {
        return books.computeIfAbsent(projectId, id -> {
            ExchangeStandIn.User b = new ExchangeStandIn.User();
            b.userId = projects.get(id).get("leaderUserId").getAsString();
            b.accountId = "P" + id;
            return b;
        });
    }

    /** The positions of the project a futures_position subscription names (extData.projectId). */
    JsonArray positions(JsonObject sub) {
        JsonArray a = new JsonArray();
        for (JsonObject pos : bookPositions(longOf(sub.getAsJsonObject("extData").get("projectId").getAsString(), 0))) a.add(pos);
        return a;
    }

    private List<JsonObject> bookPositions(long projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pos : server.positions.values()) {
            if (pos.get("accountId").getAsString().equals("P" + projectId) && new BigDecimal(pos.get("total").getAsString()).signum() > 0) out.add(pos);
        }
        return out;
    }

    /**
     * A contract request naming one of the user's projects, run on the project's book with the leader account's
     * USDT as its margin; of another's project, its positions and fills as its detail shows them; null for any
     * other request.
     */
    private JsonObject projectTrading(String path, Map<String, String> p, ExchangeStandIn.User user) {
        if (user == null || !(path.startsWith("mapi/contract/") || path.startsWith("mapi/v1/contract_trial/order/"))) return null;
        JsonObject project = projects.get(longOf(p.get("projectId"), 0));
        if (project == null) return null;
        long id = project.get("projectId").getAsLong();
        if (!project.get("leaderUserId").getAsString().equals(user.userId)) {
            return path.endsWith("/order/position") || path.endsWith("my_trades") ? server.futures(book(id), path, p) : null;
        }
        if (path.endsWith("/order/create") && !"ACTIVE".equals(project.get("status").getAsString())) return ExchangeStandIn.error("60041", "The project has ended");
        ExchangeStandIn.User book = book(id);
        BigDecimal[] mine = account(user);
        book.futuresBalance = mine[1];
        JsonObject answer = server.futures(book, path, p);
        mine[1] = book.futuresBalance;
        for (JsonObject o : server.futuresOrders.values()) {
            if (o.get("accountId").getAsString().equals(book.accountId)) o.addProperty("zalmeVikProjectId", id);
        }
        for (JsonObject pos : server.positions.values()) {
            if (pos.get("accountId").getAsString().equals(book.accountId)) pos.addProperty("zalmeVikProjectId", id);
        }
        if (answer.has("orderId")) {
            answer.addProperty("zalmeVikProjectId", id);
            // The book has no sockets of its own: its order and positions go to the leader's.
            server.push(user, "futures_order", answer);
            for (JsonObject pos : server.positions.values()) {
                if (pos.get("accountId").getAsString().equals(book.accountId)) server.push(user, "futures_position", pos);
            }
        }
        return answer;
    }

    // ---- the follows copy the leader's fills ----

    /** Each follow's trading book (an account "F" and the follow id), its margin the follow's principal, by follow id. */
    public final Map<Long, ExchangeStandIn.User> followBooks = new HashMap<>();

    private ExchangeStandIn.User followBook(JsonObject f) {
        return followBooks.computeIfAbsent(f.get("followId").getAsLong(), id -> {
            ExchangeStandIn.User b = new ExchangeStandIn.User();
            b.userId = f.get("followerUserId").getAsString();
            b.accountId = "F" + id;
            b.futuresBalance = new BigDecimal(f.get("principalUsdt").getAsString());
            return b;
        });
    }

    /**
     * A fill in a project's book: each active follow of the project opens or closes the same position in its own
     * book at the market, its quantity the leader's times the follow's principal over the project's deposit (a close
     * takes what the follow holds once the leader's position is gone). ExchangeStandIn calls it for every contract fill.
     */
    void leaderFilled(ExchangeStandIn.User book, JsonObject order) {
        JsonObject project = book.accountId.startsWith("P") ? projects.get(longOf(book.accountId.substring(1), 0)) : null;
        if (project == null || !"FILLED".equals(order.get("status").getAsString())) return;
        String side = order.get("side").getAsString(), symbolId = order.get("symbolId").getAsString();
        String isLong = side.equals("BUY_OPEN") || side.equals("SELL_CLOSE") ? "1" : "0";
        JsonObject leader = server.positions.get(book.accountId + ":" + symbolId + ":" + isLong);
        boolean leaderOut = leader == null || new BigDecimal(leader.get("total").getAsString()).signum() == 0;
        BigDecimal qty = new BigDecimal(order.get("executedQty").getAsString()), deposit = new BigDecimal(project.get("depositUsdt").getAsString());
        for (JsonObject f : new ArrayList<>(follows.values())) {
            if (f.get("projectId").getAsLong() != project.get("projectId").getAsLong() || !"ACTIVE".equals(f.get("status").getAsString())) continue;
            ExchangeStandIn.User mine = followBook(f);
            BigDecimal copied = qty.multiply(new BigDecimal(f.get("principalUsdt").getAsString())).divide(deposit, 8, RoundingMode.DOWN);
            if (side.endsWith("_CLOSE")) {
                JsonObject held = server.positions.get(mine.accountId + ":" + symbolId + ":" + isLong);
                BigDecimal total = held == null ? BigDecimal.ZERO : new BigDecimal(held.get("total").getAsString());
                copied = leaderOut ? total : copied.min(total);
            }
            if (copied.signum() <= 0) continue;
            Map<String, String> p = new HashMap<>();
            p.put("symbol_id", symbolId);
            p.put("side", side);
            p.put("type", "LIMIT");
            p.put("price_type", "MARKET_PRICE");
            p.put("quantity", copied.stripTrailingZeros().toPlainString());
            p.put("leverage", "SPECIFIED".equals(f.get("leverageMode").getAsString()) ? f.get("leverageValue").getAsString() : order.get("leverage").getAsString());
            server.futures(mine, "mapi/contract/order/create", p);
        }
    }

    /** A position's PnL at the pair's last price: (last - average) x size x contract multiplier, negated for a short. */
    private BigDecimal unrealised(JsonObject pos) {
        String symbolId = pos.get("symbolId").getAsString();
        BigDecimal multiplier = BigDecimal.ONE;
        for (JsonElement s : server.data.getAsJsonArray("futuresSymbols")) {
            if (s.getAsJsonObject().get("symbolId").getAsString().equals(symbolId)) {
                multiplier = new BigDecimal(s.getAsJsonObject().getAsJsonObject("baseTokenFutures").get("contractMultiplier").getAsString());
            }
        }
        BigDecimal pnl = new BigDecimal(server.lastPrice.get(symbolId)).subtract(new BigDecimal(pos.get("avgPrice").getAsString()))
                .multiply(new BigDecimal(pos.get("total").getAsString())).multiply(multiplier);
        return "1".equals(pos.get("isLong").getAsString()) ? pnl : pnl.negate();
    }

    /**
     * A running follow's book: {open positions, floating PnL, PnL so far (realised and floating), profit share due on it
     * at the project's rate}.
     */
    private BigDecimal[] figures(JsonObject f) {
        BigDecimal principal = new BigDecimal(f.get("principalUsdt").getAsString()), equity = principal, floating = BigDecimal.ZERO;
        int count = 0;
        ExchangeStandIn.User book = followBooks.get(f.get("followId").getAsLong());
        if (book != null) {
            equity = book.futuresBalance;
            for (JsonObject pos : server.positions.values()) {
                if (!pos.get("accountId").getAsString().equals(book.accountId) || new BigDecimal(pos.get("total").getAsString()).signum() <= 0) continue;
                count++;
                equity = equity.add(new BigDecimal(pos.get("margin").getAsString()));
                floating = floating.add(unrealised(pos));
            }
        }
        floating = floating.stripTrailingZeros();
        BigDecimal pnl = equity.subtract(principal).add(floating).stripTrailingZeros();
        BigDecimal rate = new BigDecimal(projects.get(f.get("projectId").getAsLong()).get("profitShareRateBp").getAsInt()).movePointLeft(4);
        BigDecimal share = pnl.signum() > 0 ? pnl.multiply(rate).setScale(8, RoundingMode.DOWN).stripTrailingZeros() : BigDecimal.ZERO;
        return new BigDecimal[]{new BigDecimal(count), floating, pnl, share};
    }

    /** The project's running follows together: {their PnL so far, the profit share due from them}. */
    private BigDecimal[] followerFigures(JsonObject project) {
        BigDecimal pnl = BigDecimal.ZERO, share = BigDecimal.ZERO;
        for (JsonObject f : follows.values()) {
            if (f.get("projectId").getAsLong() != project.get("projectId").getAsLong() || !"ACTIVE".equals(f.get("status").getAsString())) continue;
            BigDecimal[] held = figures(f);
            pnl = pnl.add(held[2]);
            share = share.add(held[3]);
        }
        return new BigDecimal[]{pnl, share};
    }

    /**
     * Ends a follow: its positions close at the last price, the follower account gets the principal and PnL less the
     * profit share, which goes to the leader account.
     */
    private void end(JsonObject f, String reason) {
        BigDecimal[] held = figures(f);
        BigDecimal net = held[2].subtract(held[3]);
        ExchangeStandIn.User book = followBooks.remove(f.get("followId").getAsLong());
        if (book != null) {
            for (JsonObject pos : server.positions.values()) {
                if (!pos.get("accountId").getAsString().equals(book.accountId)) continue;
                pos.addProperty("total", "0");
                pos.addProperty("available", "0");
                pos.addProperty("margin", "0");
            }
        }
        BigDecimal[] theirs = accounts.computeIfAbsent(f.get("followerUserId").getAsString(), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        theirs[0] = theirs[0].add(new BigDecimal(f.get("principalUsdt").getAsString())).add(net);
        // The settlement's records in the follower's ledger: the PnL, then the profit share paid from it.
        if (held[2].signum() != 0) ledger(f.get("followerUserId").getAsString(), "PNL", held[2]);
        if (held[3].signum() > 0) {
            ledger(f.get("followerUserId").getAsString(), "PROFIT_SHARE", held[3].negate());
            JsonObject project = projects.get(f.get("projectId").getAsLong());
            String leader = project.get("leaderUserId").getAsString();
            BigDecimal[] leaders = accounts.computeIfAbsent(leader, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            leaders[1] = leaders[1].add(held[3]);
            cashflow(leader, "PROFIT_SHARE", held[3], project.get("projectId").getAsLong());
        }
        f.addProperty("status", "ENDED");
        f.addProperty("endedAt", System.currentTimeMillis());
        f.addProperty("exitReason", reason);
        f.addProperty("finalPnlUsdt", net.toPlainString());
    }
}
