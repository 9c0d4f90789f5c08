package app.config;

import util.StringUtils;
import android.text.TextUtils;

import app.common.AppUtils;

import com.bumptech.glide.e_2;
import com.tencent.mmkv.MMKV;

import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.sdk.UrlsConfig$ServerType;
import io.bhex.sdk.data_manager.DataManager2;

/**
 * Holds the active hosts. switchEnvironment must run before the e_2 endpoint fields are used,
 * because they are built from otcUrl and appUrl.
 */
public abstract class ServerConfig {
    public static String appUrl;
    public static String defaultAppUrl = "https://app.exchange.example/";
    public static String defaultOtcUrl = "https://otc.exchange.example/";
    public static String defaultWebUrl = "https://www.exchange.example/";
    public static String defaultWsUrl = "wss://ws.exchange.example/";
    /**
     * This starting value's ordinal decides which switch case applies.
     */
    public static UrlsConfig$ServerType serverType = UrlsConfig$ServerType.ONLINE_SERVER;
    public static ActionDispatcher tradeSession;
    public static String wsUrl;
    public static String webUrl;
    public static String otcUrl;

    public static void switchEnvironment() {
        // The literal is never empty, so the default hosts are reset whenever tradeSession is set.
        if (!(tradeSession == null || TextUtils.isEmpty("exchange.example"))) {
            defaultWebUrl = "https://www.exchange.example/";
            defaultAppUrl = "https://app.exchange.example/";
            defaultOtcUrl = "https://otc.exchange.example/";
            defaultWsUrl = "wss://ws.exchange.example/";
        }
        // The server type's ordinal selects which set of hosts is used
        switch (serverType.ordinal()) {
            case 0:
                appUrl = "https://app.dev.exchangeenv.example/";
                wsUrl = "wss://ws.dev.exchangeenv.example/";
                webUrl = "https://www.dev.exchangeenv.example/";
                otcUrl = "https://otc.dev.exchangeenv.example/";
                break;
            case 1:
                appUrl = "https://app.exchangeenv.example/";
                wsUrl = "wss://ws.exchangeenv.example/";
                webUrl = "https://www.exchangeenv.example/";
                otcUrl = "https://otc.exchangeenv.example/";
                break;
            // Only case 2 uses the default fields. An ordinal outside 0 to 2 leaves all four URLs
            // unchanged, and they stay null if this is the first call.
            case 2:
                appUrl = defaultAppUrl;
                wsUrl = defaultWsUrl;
                webUrl = defaultWebUrl;
                otcUrl = defaultOtcUrl;
                break;
        }
        // A run may point every host at one server through the system property "server.url"
        // (e.g. "http://127.0.0.1:8088/"); the websocket host takes the same address as ws(s).
        String serverUrl = System.getProperty("server.url");
        if (!TextUtils.isEmpty(serverUrl)) {
            appUrl = otcUrl = webUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
            wsUrl = appUrl.replaceFirst("^http", "ws");
        }
        DataManager2 dataManager = DataManager2.getInstance();
        ((MMKV) dataManager.storage).encode("server_type", serverType.name());
        serverType.name();
        // This runs after the four URLs are assigned, so anything it reads from them reflects the
        // new server type.
        AppUtils.initApiUrls();
        // The paths have no leading slash, so every host must keep its trailing "/".
        e_2.a = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/config");
        e_2.b = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/last_price");
        e_2.c_2 = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/user/info");
        e_2.d = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/user/set_nick_name");
        e_2.e = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/create");
        e_2.f = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/cancel");
        e_2.g = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/personal_list");
        e_2.h = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/list");
        e_2.i = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/info/simple");
        e_2.j = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/create");
        e_2.k = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/cancel");
        e_2.l_3 = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pay");
        e_2.m = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/finish");
        e_2.n = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/appeal");
        e_2.o = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/list");
        e_2.p = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pending/list");
        e_2.q = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pending/count");
        e_2.r = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/new/order/info");
        e_2.s = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/create");
        e_2.t = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/list");
        e_2.u = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/update");
        e_2.v = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/delete");
        e_2.w = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/switch");
        e_2.x = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/send");
        e_2.y_3 = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/list");
        e_2.z_3 = StringUtils.join(new StringBuilder(), otcUrl, "mapi/user/upload_image");
        e_2.A = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/appeal/list");
        // From here the endpoints use appUrl instead of otcUrl; the upload_image path above still
        // uses otcUrl.
        e_2.B = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/assets/list");
        e_2.C = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/record/list");
        e_2.D = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/product/list");
        e_2.E = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/product/get");
        e_2.F = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/assets/get");
        e_2.G = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/purchase");
        e_2.H = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/redeem");
        e_2.I = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/record/simple/get");
    }
}
