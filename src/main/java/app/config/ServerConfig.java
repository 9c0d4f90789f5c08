/*
 * Picks the app, websocket, web and OTC hosts from serverType, lets the "server.url" system
 * property override all of them, saves the chosen type and then rebuilds every OTC and financing
 * endpoint on OtcFinanceApi from the new hosts. All state lives in mutable static fields, so
 * anything reading appUrl, wsUrl, webUrl, otcUrl or the endpoint fields sees what the last
 * switchEnvironment call left. Changing serverType alone changes nothing until switchEnvironment
 * runs again. The host fields stay null until the first call, and an ordinal outside 0 to 2 keeps
 * the previous hosts.
 */
package app.config;

import util.StringUtils;
import android.text.TextUtils;

import app.common.AppUtils;

import com.bumptech.glide.OtcFinanceApi;
import com.tencent.mmkv.MMKV;

import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.sdk.UrlsConfig$ServerType;
import io.bhex.sdk.data_manager.SettingsManager;

/**
 * Holds the active hosts. switchEnvironment must run before the OtcFinanceApi endpoint fields are
 * used, because they are built from otcUrl and appUrl.
 */
public abstract class ServerConfig {
    /**
     * Base for the financing endpoints and for the websocket rewrite when server.url is set; null
     * until switchEnvironment has run.
     */
    public static String appUrl;
    /**
     * These four default hosts are copied into the active fields only when serverType has ordinal
     * 2.
     */
    public static String defaultAppUrl = "https://app.exchange.example/";
    public static String defaultOtcUrl = "https://otc.exchange.example/";
    public static String defaultWebUrl = "https://www.exchange.example/";
    public static String defaultWsUrl = "wss://ws.exchange.example/";
    /**
     * Read only by switchEnvironment, through its ordinal; its name is what gets saved under
     * "server_type".
     */
    public static UrlsConfig$ServerType serverType = UrlsConfig$ServerType.ONLINE_SERVER;
    /**
     * Only its null check in switchEnvironment is used here.
     */
    public static ActionDispatcher tradeSession;
    public static String wsUrl;
    public static String webUrl;
    /**
     * Base for every OTC endpoint and for uploadImage.
     */
    public static String otcUrl;

    public static void switchEnvironment() {
        // The literal is never empty, so the outcome depends only on tradeSession being non-null;
        // the defaults are then reset before case 2 can read them.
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
        // An unset or empty property leaves the hosts chosen by the switch.
        if (!TextUtils.isEmpty(serverUrl)) {
            appUrl = otcUrl = webUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
            wsUrl = appUrl.replaceFirst("^http", "ws");
        }
        SettingsManager dataManager = SettingsManager.getInstance();
        ((MMKV) dataManager.storage).encode("server_type", serverType.name());
        serverType.name();
        // Runs only after every host field is settled for this call, so anything it reads from
        // them is already updated.
        AppUtils.initApiUrls();
        OtcFinanceApi.otcConfig = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/config");
        OtcFinanceApi.otcItemLastPrice = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/last_price");
        OtcFinanceApi.otcUserInfo = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/user/info");
        OtcFinanceApi.otcSetNickName = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/user/set_nick_name");
        OtcFinanceApi.otcItemCreate = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/create");
        OtcFinanceApi.otcItemCancel = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/cancel");
        OtcFinanceApi.otcItemPersonalList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/personal_list");
        OtcFinanceApi.otcItemList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/list");
        OtcFinanceApi.otcItemInfoSimple = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/item/info/simple");
        OtcFinanceApi.otcOrderCreate = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/create");
        OtcFinanceApi.otcOrderCancel = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/cancel");
        OtcFinanceApi.otcOrderPay = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pay");
        OtcFinanceApi.otcOrderFinish = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/finish");
        OtcFinanceApi.otcOrderAppeal = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/appeal");
        OtcFinanceApi.otcOrderList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/list");
        OtcFinanceApi.otcOrderPendingList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pending/list");
        OtcFinanceApi.otcOrderPendingCount = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/order/pending/count");
        OtcFinanceApi.otcNewOrderInfo = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/new/order/info");
        OtcFinanceApi.otcPaymentCreate = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/create");
        OtcFinanceApi.otcPaymentList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/list");
        OtcFinanceApi.otcPaymentUpdate = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/update");
        OtcFinanceApi.otcPaymentDelete = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/delete");
        OtcFinanceApi.otcPaymentSwitch = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/payment/switch");
        OtcFinanceApi.otcMessageSend = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/send");
        OtcFinanceApi.otcMessageList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/list");
        // The image upload path sits under mapi/user but is still built on the OTC host.
        OtcFinanceApi.uploadImage = StringUtils.join(new StringBuilder(), otcUrl, "mapi/user/upload_image");
        OtcFinanceApi.otcMessageAppealList = StringUtils.join(new StringBuilder(), otcUrl, "mapi/otc/message/appeal/list");
        // From here on the financing endpoints use appUrl, so they follow the app host rather than
        // the OTC host.
        OtcFinanceApi.financingAssetsList = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/assets/list");
        OtcFinanceApi.financingRecordList = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/record/list");
        OtcFinanceApi.financingProductList = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/product/list");
        OtcFinanceApi.financingProduct = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/product/get");
        OtcFinanceApi.financingAsset = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/assets/get");
        OtcFinanceApi.financingPurchase = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/purchase");
        OtcFinanceApi.financingRedeem = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/redeem");
        OtcFinanceApi.financingRecordSimple = StringUtils.join(new StringBuilder(), appUrl, "mapi/financing/record/simple/get");
    }
}
