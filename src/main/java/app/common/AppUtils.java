/*
 * Holds app-wide static state and helpers: endpoint strings that initApiUrls builds from
 * ServerConfig base values, two lazily created Gson instances, and standalone utilities for files,
 * locale persistence, RxJava error routing, argument checks, theme attribute resolution, date
 * formatting and an MMKV-backed JSON cache. The endpoint fields stay null until initApiUrls runs,
 * so it has to be called after ServerConfig holds its bases and again after they change.
 * saveJsonToCache and getCachedObject both go through getGson, so cached JSON is read back with
 * the same naming policy and Date handling it was written with. Apart from that shared state, each
 * method works on its own.
 */
package app.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import request.JsonParseCallback;

import com.bumptech.glide.AppGlobals;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.config.ServerConfig;


import app.network.NetworkClient;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.api.PaymentConfigCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.SettingsManager;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import androidx.appcompat.content.res.AppCompatResources;

import io.reactivex.Scheduler;

import app.di.DensityUtils;

import app.util2.Preconditions;

/**
 * Abstract, so it cannot be instantiated directly; every member is static and is reached through
 * the class name.
 */
public abstract class AppUtils {

    /**
     * Default-configured Gson created together with jsonParser by initJsonTools; it is null before
     * that call. It differs from prettyGson: it keeps Java field names as written instead of
     * converting them to lower case with underscores.
     */
    public static Gson gson;
    /**
     * Built on first use by getGson with pretty printing, underscore field naming and a Date
     * adapter. The cache methods serialise and parse through this instance, not through gson.
     */
    public static Gson prettyGson;
    /**
     * Set only alongside gson inside initJsonTools, so after that method runs both are non-null.
     */
    public static JsonParser jsonParser;

    // === Network Constants ===
    public static String etfPrice;

    /**
     * Like the other endpoint strings in these blocks, this holds a complete URL assigned by
     * initApiUrls and is null before that method runs. Code that reads one of them early gets
     * null, not a usable default.
     */
    public static String ticker;
    public static String depth;
    public static String trades;
    public static String tokens;
    public static String klines;
    public static String favoriteList;
    public static String favoriteCreate;
    public static String favoriteCancel;
    public static String favoriteSort;
    public static String shareConfig;
    public static String rates;
    public static String indicesQuote;
    public static String brokerTop;

    public static String appConfig;
    public static String idCardType;
    public static String indexConfig;
    public static String token;
    public static String indexModules;
    public static String recommendSymbols;

    public static String authorize;
    public static String authorizeAdvance;
    public static String quickAuthorize;
    public static String quickAuthorizeAdvance;
    public static String setPasswordSendCode;
    public static String setPassword;
    public static String fingerPrintAuthorize;
    public static String gestureAuthorize;
    public static String authorizeLoginQrcode;
    public static String scanLoginQrcode;
    public static String authorizeCancel;
    public static String emailSignUp;
    public static String mobileSignUp;
    public static String countries;
    public static String banners;
    public static String announcementsPage;
    public static String siteMessageList;
    public static String siteMessageDetail;
    public static String markAllRead;
    public static String unreadCount;
    public static String announcementsUnread;
    public static String announcements;
    public static String customKv;
    public static String sendSmsVerifyCode;
    public static String sendEmailVerifyCode;
    public static String commonSendSmsVerifyCode;
    public static String commonSendEmailVerifyCode;
    public static String sendSmsVerifyCodeAdvance;
    public static String sendEmailVerifyCodeAdvance;
    public static String baseInfo;
    public static String verifyInfo;
    public static String updatePwd;
    public static String findPwd;
    public static String mobileFindPwdCheck;
    public static String emailFindPwdCheck;
    public static String sendFindPwdVerifyCode;
    public static String findPwdCheck2;

    public static String openOrders;
    public static String cancelOrder;
    public static String batchCancelOrder;
    public static String batchCancelOptionOrder;
    public static String createOrder;
    public static String createOptionOrder;
    public static String tradeOrders;
    public static String matchInfo;
    public static String myTrades;
    public static String optionOrderFee;

    public static String createPlanSpotOrder;
    public static String cancelPlanSpotOrder;
    public static String batchCancelPlanSpot;
    public static String planSpotOpenOrders;
    public static String planSpotTradeOrders;
    public static String planSpotOrder;

    public static String beforeBindGa;
    public static String bindGa;
    public static String bindEmail;
    public static String bindMobile;
    public static String beforeAlterGa;
    public static String alterGa;
    public static String alterEmail;
    public static String alterMobile;

    public static String uploadPublicImage;
    public static String uploadKycImage;
    public static String uploadGuildImage;
    public static String setTradePwd;
    public static String editAntiPhishingCode;
    public static String validateTransferReceiver;
    public static String recentTransferReceivers;
    public static String internalTransferAssets;
    public static String transferAmountInfo;
    public static String submitInternalTransfer;
    public static String transferPreApplications;
    public static String transferVerifyCode;
    public static String internalTransferOrders;
    public static String withdrawalCoins;
    public static String withdrawalNetworks;
    public static String withdrawalRecords;
    public static String withdrawalOrder;
    public static String depositPageInfo;
    public static String createDepositAddress;
    public static String defaultDepositAddress;
    public static String withdrawalQuotaInfo;
    public static String account;
    public static String optionAvailableAsset;
    public static String asset;
    public static String subAccountTransferAvailable;

    public static String depositAddress;
    public static String createWithdrawal;
    public static String verifyWithdrawal;
    public static String cancelWithdrawalOrder;
    public static String withdrawalVerifyCode;
    public static String depositOrderList;
    public static String withdrawalOrderList;
    public static String otherAssets;
    public static String balanceFlow;
    public static String withdrawalAddressList;
    public static String addWithdrawalAddress;
    public static String deleteWithdrawalAddress;
    public static String checkWithdrawalAddress;

    public static String createSubAccount;
    public static String querySubAccount;
    public static String supportSubAccountTypes;
    public static String subAccountTransfer;

    public static String kycLevel;
    public static String saveQuestionnaire;
    public static String kycBasicVerify;
    public static String kycPhotoVerify;
    public static String kycVideoVerify;
    public static String uploadVideo;
    public static String veriffSession;
    public static String veriffCallback;

    public static String occupationDict;
    public static String incomeDict;

    public static String invitationInfo;
    public static String invitationBonusList;
    public static String invitationRelationList;
    public static String invitationShareTemplate;

    public static String agentInfo;
    public static String agentCommission;
    public static String agentInfoMerge;
    public static String agentBrokerEx;
    public static String agentUserEx;
    public static String updateAgentBrokerEx;
    public static String agentUserUpgradeEx;

    public static String pushDevice;
    public static String optionHistory;
    public static String assetInfo;

    public static String optionOpenOrders;
    public static String cancelOptionOrder;
    public static String optionTradeOrders;
    public static String optionMyTrades;
    public static String optionDeliveryRecord;
    public static String optionPosition;
    public static String optionMatchInfo;
    public static String openOption;
    public static String optionBalanceFlow;
    public static String optionSymbols;
    public static String optionSettleStatus;

    public static String contractOrderSetting;
    public static String createContractOrder;
    public static String cancelContractOrder;
    public static String contractTradeable;
    public static String contractOrder;
    public static String contractOpenOrders;
    public static String contractPosition;
    public static String contractTradeOrders;
    public static String contractMatchInfo;
    public static String contractAvailable;
    public static String contractBalanceFlow;
    public static String modifyMargin;
    public static String setRiskLimit;
    public static String fundingRates;
    public static String setStopProfitLoss;
    public static String cancelStopProfitLoss;
    public static String getStopProfitLoss;
    public static String stopProfitLossOpenOrders;
    public static String stopProfitLossTradeOrders;
    public static String profitInfo;
    public static String liquidationPrice;

    public static String closePromptly;

    public static String pushClickReport;

    /**
     * diagUrl and helpUrl get constant values inside initApiUrls, so re-running it after
     * ServerConfig changes leaves them as they were.
     */
    public static String diagUrl;
    public static String helpUrl;

    /**
     * Both socket URLs come from ServerConfig.wsUrl rather than appUrl, so they follow changes to
     * wsUrl only when initApiUrls runs again.
     */
    public static String quoteWsUrl;
    public static String userWsUrl;

    /**
     * guildUrl and the protocol and guide pages below come from ServerConfig.webUrl, the third
     * base that initApiUrls reads.
     */
    public static String guildUrl;

    public static String optionProtocolUrl;
    public static String stakingProtocolUrl;
    public static String depositGuideUrl;
    public static String gradeUrl;
    public static String userProtocolUrl;
    public static String marginProtocolUrl;

    public static String marginOpenOrders;
    public static String cancelMarginOrder;
    public static String batchCancelMarginOrder;
    public static String createMarginOrder;
    public static String marginTradeOrders;
    public static String marginMyTrades;
    public static String marginAsset;
    public static String marginSafety;
    public static String marginCrossLoanPosition;
    public static String marginTokenConfig;
    public static String marginUserInterest;
    public static String fundingCross;
    public static String marginLoan;
    public static String marginCrossLoanOrder;
    public static String marginRepay;
    public static String marginRepayRecord;
    public static String marginRiskConfig;
    public static String openMargin;
    public static String marginAllPosition;
    public static String marginAvailWithdraw;
    public static String repayAllMargin;
    public static String marginMatchInfo;
    public static String marginRecalcProfit;
    public static String marginProfit;
    public static String stakingProduct;
    public static String stakingRepaymentSchedule;
    public static String stakingSubscribeResult;
    public static String stakingSubscribe;
    public static String stakingFixedCurrent;
    public static String stakingFixedHistory;
    public static String stakingAssetsList;

    public static String apiKeys;
    public static String updateApiKeyIps;
    public static String changeApiKeyStatus;
    public static String deleteApiKey;
    public static String createApiKey;
    public static String receiveVoucher;
    public static String activateVoucher;
    public static String voucherList;
    public static String redDot;
    public static String createFuturesOrder;
    public static String mergedOpenOrders;
    public static String mergedTradeOrders;
    public static String mergedMyTrades;
    public static String trialMatchInfo;
    public static String orderCountSummary;
    public static String setSettings;
    public static String futuresPositionTiers;
    public static String setSymbolLeverage;

    /**
     * Builds every endpoint from the ServerConfig base values. It must run after those values are
     * set and again whenever they change; until it runs, the fields are null. If ServerConfig.appUrl
     * is still null, string concatenation produces values beginning with "null" rather than null
     * fields.
     */
    public static void initApiUrls() {
        // Each path is appended with no separator of its own, so the base value has to end with
        // '/' for the result to form a valid path. A base without it merges its last segment with
        // the first segment of the path.
        authorize = ServerConfig.appUrl + "mapi/user/authorize";
        authorizeAdvance = ServerConfig.appUrl + "mapi/user/authorize_advance";
        quickAuthorize = ServerConfig.appUrl + "mapi/user/quick_authorize";
        quickAuthorizeAdvance = ServerConfig.appUrl + "mapi/user/quick_authorize_advance";
        setPasswordSendCode = ServerConfig.appUrl + "mapi/user/send_verify_code/set_password";
        setPassword = ServerConfig.appUrl + "mapi/user/set_password";
        fingerPrintAuthorize = ServerConfig.appUrl + "mapi/user/finger_print_authorize";
        gestureAuthorize = ServerConfig.appUrl + "mapi/user/gesture_authorize";
        authorizeLoginQrcode = ServerConfig.appUrl + "mapi/user/authorize_login_qrcode";
        scanLoginQrcode = ServerConfig.appUrl + "mapi/user/scan_login_qrcode";
        authorizeCancel = ServerConfig.appUrl + "mapi/user/authorize_cancel";
        emailSignUp = ServerConfig.appUrl + "mapi/user/email_sign_up";
        mobileSignUp = ServerConfig.appUrl + "mapi/user/mobile_sign_up";
        countries = ServerConfig.appUrl + "ms_api/basic/countries";
        banners = ServerConfig.appUrl + "ms_api/basic/banners_v1";
        announcementsPage = ServerConfig.appUrl + "ms_api/basic/announcements_page";
        siteMessageList = ServerConfig.appUrl + "mapi/v1/site_message/list";
        siteMessageDetail = ServerConfig.appUrl + "mapi/v1/site_message/detail";
        markAllRead = ServerConfig.appUrl + "mapi/v1/site_message/mark_all_read";
        unreadCount = ServerConfig.appUrl + "mapi/v1/site_message/unread_count";
        announcementsUnread = ServerConfig.appUrl + "mapi/v1/announcements/unread";
        // Ends with '/', so whatever a caller appends becomes a further path segment under
        // announcements rather than part of the last segment.
        announcements = ServerConfig.appUrl + "mapi/v1/announcements/";
        customKv = ServerConfig.appUrl + "ms_api/basic/custom_kv";
        sendSmsVerifyCode = ServerConfig.appUrl + "mapi/user/send_sms_verify_code";
        sendEmailVerifyCode = ServerConfig.appUrl + "mapi/user/send_email_verify_code";
        commonSendSmsVerifyCode = ServerConfig.appUrl + "mapi/common/send_sms_verify_code";
        commonSendEmailVerifyCode = ServerConfig.appUrl + "mapi/common/send_email_verify_code";
        sendSmsVerifyCodeAdvance = ServerConfig.appUrl + "mapi/user/send_sms_verify_code/authorize_advance";
        sendEmailVerifyCodeAdvance = ServerConfig.appUrl + "mapi/user/send_email_verify_code/authorize_advance";
        baseInfo = ServerConfig.appUrl + "mapi/user/get_base_info";
        verifyInfo = ServerConfig.appUrl + "mapi/user/verify_info";
        updatePwd = ServerConfig.appUrl + "mapi/user/update_pwd";
        findPwd = ServerConfig.appUrl + "mapi/user/find_pwd";
        mobileFindPwdCheck = ServerConfig.appUrl + "mapi/user/mobile_find_pwd_check1";
        emailFindPwdCheck = ServerConfig.appUrl + "mapi/user/email_find_pwd_check1";
        sendFindPwdVerifyCode = ServerConfig.appUrl + "mapi/user/send_verify_code/find_pwd";
        findPwdCheck2 = ServerConfig.appUrl + "mapi/user/find_pwd_check2";

        // Quote, ticker and basic-data endpoints share appUrl with the user endpoints; there is no
        // separate quote host here.
        ticker = ServerConfig.appUrl + "api/quote/v1/ticker";
        depth = ServerConfig.appUrl + "api/quote/v1/depth";
        trades = ServerConfig.appUrl + "api/quote/v1/trades";
        tokens = ServerConfig.appUrl + "ms_api/basic/tokens";
        etfPrice = ServerConfig.appUrl + "api/basic/etf_price";
        klines = ServerConfig.appUrl + "api/quote/v1/klines";
        favoriteList = ServerConfig.appUrl + "mapi/user/favorite/list";
        favoriteCreate = ServerConfig.appUrl + "mapi/user/favorite/create";
        favoriteCancel = ServerConfig.appUrl + "mapi/user/favorite/cancel";
        favoriteSort = ServerConfig.appUrl + "mapi/user/favorite/sort";
        rates = ServerConfig.appUrl + "api/quote/v1/rates";
        brokerTop = ServerConfig.appUrl + "api/quote/v1/broker/top";
        appConfig = ServerConfig.appUrl + "ms_api/basic/app_config";
        idCardType = ServerConfig.appUrl + "ms_api/basic/id_card_type";
        shareConfig = ServerConfig.appUrl + "ms_api/basic/share_config";
        indexConfig = ServerConfig.appUrl + "ms_api/basic/index_config";
        token = ServerConfig.appUrl + "ms_api/basic/token";
        recommendSymbols = ServerConfig.appUrl + "ms_api/basic/recommend_symbols_2";
        indexModules = ServerConfig.appUrl + "ms_api/basic/index_modules";

        openOrders = ServerConfig.appUrl + "mapi/order/open_orders";
        cancelOrder = ServerConfig.appUrl + "mapi/order/cancel";
        batchCancelOrder = ServerConfig.appUrl + "mapi/order/batch_cancel";
        batchCancelOptionOrder = ServerConfig.appUrl + "mapi/option/order/batch_cancel";
        createOrder = ServerConfig.appUrl + "mapi/order/create";
        createOptionOrder = ServerConfig.appUrl + "mapi/option/order/create";
        tradeOrders = ServerConfig.appUrl + "mapi/order/trade_orders";
        matchInfo = ServerConfig.appUrl + "mapi/order/match_info";
        myTrades = ServerConfig.appUrl + "mapi/order/my_trades";
        optionOrderFee = ServerConfig.appUrl + "mapi/option/order/fee";

        createPlanSpotOrder = ServerConfig.appUrl + "mapi/order/plan_spot/create";
        cancelPlanSpotOrder = ServerConfig.appUrl + "mapi/order/plan_spot/cancel";
        cancelPlanSpotOrder = ServerConfig.appUrl + "mapi/order/plan_spot/cancel";
        cancelPlanSpotOrder = ServerConfig.appUrl + "mapi/order/plan_spot/cancel";
        batchCancelPlanSpot = ServerConfig.appUrl + "mapi/order/plan_spot/batch_cancel";
        planSpotOpenOrders = ServerConfig.appUrl + "mapi/order/plan_spot/open_orders";
        planSpotTradeOrders = ServerConfig.appUrl + "mapi/order/plan_spot/trade_orders";
        planSpotOrder = ServerConfig.appUrl + "mapi/order/plan_spot/get";

        beforeBindGa = ServerConfig.appUrl + "mapi/user/before_bind_ga";
        bindGa = ServerConfig.appUrl + "mapi/user/bind_ga";
        bindEmail = ServerConfig.appUrl + "mapi/user/bind_email";
        bindMobile = ServerConfig.appUrl + "mapi/user/bind_mobile";
        beforeAlterGa = ServerConfig.appUrl + "mapi/user/before_alter_ga";
        alterGa = ServerConfig.appUrl + "mapi/user/alter_ga";
        alterEmail = ServerConfig.appUrl + "mapi/user/alter_email";
        alterMobile = ServerConfig.appUrl + "mapi/user/alter_mobile";

        uploadPublicImage = ServerConfig.appUrl + "mapi/v1/user/upload_public_image";
        uploadKycImage = ServerConfig.appUrl + "mapi/user/verify/upload_image";
        uploadGuildImage = ServerConfig.appUrl + "mapi/guild/image/upload";
        setTradePwd = ServerConfig.appUrl + "mapi/user/trade_pwd/set";
        editAntiPhishingCode = ServerConfig.appUrl + "mapi/user/edit_anti_phishing_code";
        validateTransferReceiver = ServerConfig.appUrl + "api/v1/transfer/internal/validate-receiver";
        recentTransferReceivers = ServerConfig.appUrl + "api/v1/transfer/internal/recent-receivers";
        internalTransferAssets = ServerConfig.appUrl + "api/v1/transfer/internal/assets";
        transferAmountInfo = ServerConfig.appUrl + "api/v1/transfer/internal/amount-info";
        submitInternalTransfer = ServerConfig.appUrl + "api/v1/transfer/internal/submit";
        // Like withdrawalOrder below, this value ends with '/', so it works as a prefix that a
        // caller extends with one more segment.
        transferPreApplications = ServerConfig.appUrl + "api/v1/transfer/internal/pre-applications/";
        transferVerifyCode = ServerConfig.appUrl + "api/v1/transfer/internal/verify-code";
        internalTransferOrders = ServerConfig.appUrl + "api/v1/transfer/internal/orders";
        withdrawalCoins = ServerConfig.appUrl + "api/v1/asset/withdrawal/coins";
        withdrawalNetworks = ServerConfig.appUrl + "api/v1/asset/withdrawal/networks";
        withdrawalRecords = ServerConfig.appUrl + "api/v1/asset/withdrawal/records";
        withdrawalOrder = ServerConfig.appUrl + "api/v1/asset/withdrawal/";
        depositPageInfo = ServerConfig.appUrl + "api/v1/asset/deposit/page_info";
        createDepositAddress = ServerConfig.appUrl + "api/v1/asset/deposit/address/create";
        defaultDepositAddress = ServerConfig.appUrl + "api/v1/asset/deposit/address/default";
        withdrawalQuotaInfo = ServerConfig.appUrl + "mapi/asset/withdrawal/quota_info";
        account = ServerConfig.appUrl + "mapi/account/get";
        optionAvailableAsset = ServerConfig.appUrl + "mapi/option/asset/available";
        asset = ServerConfig.appUrl + "mapi/asset/get";
        subAccountTransferAvailable = ServerConfig.appUrl + "mapi/account/sub_account/transfer/available";

        depositAddress = ServerConfig.appUrl + "mapi/asset/deposit/address";
        createWithdrawal = ServerConfig.appUrl + "mapi/asset/withdrawal/create";
        verifyWithdrawal = ServerConfig.appUrl + "mapi/asset/withdrawal/verify";
        cancelWithdrawalOrder = ServerConfig.appUrl + "mapi/asset/withdrawal/order/cancel";
        withdrawalVerifyCode = ServerConfig.appUrl + "mapi/asset/withdrawal/verify_code";
        depositOrderList = ServerConfig.appUrl + "mapi/asset/deposit/order_list";
        withdrawalOrderList = ServerConfig.appUrl + "mapi/asset/withdrawal/order_list";
        otherAssets = ServerConfig.appUrl + "mapi/asset/other";
        balanceFlow = ServerConfig.appUrl + "mapi/asset/balance_flow";
        withdrawalAddressList = ServerConfig.appUrl + "mapi/asset/withdrawal/address_list";
        addWithdrawalAddress = ServerConfig.appUrl + "mapi/asset/withdrawal/address/add";
        deleteWithdrawalAddress = ServerConfig.appUrl + "mapi/asset/withdrawal/address/delete";
        checkWithdrawalAddress = ServerConfig.appUrl + "mapi/asset/withdrawal/address/check";

        createSubAccount = ServerConfig.appUrl + "mapi/account/sub_account/create";
        querySubAccount = ServerConfig.appUrl + "mapi/account/sub_account/query";
        supportSubAccountTypes = ServerConfig.appUrl + "mapi/basic/sub_account/support_account_type";
        subAccountTransfer = ServerConfig.appUrl + "mapi/account/sub_account/transfer";

        kycLevel = ServerConfig.appUrl + "mapi/user/kyclevel";
        saveQuestionnaire = ServerConfig.appUrl + "mapi/v1/user/saveQuestionnaire";
        kycBasicVerify = ServerConfig.appUrl + "mapi/user/kyc/basicverify";
        kycPhotoVerify = ServerConfig.appUrl + "mapi/user/kyc/photoverify";
        kycVideoVerify = ServerConfig.appUrl + "mapi/user/kyc/videoverify";
        uploadVideo = ServerConfig.appUrl + "mapi/user/upload_video";
        veriffSession = ServerConfig.appUrl + "mapi/user/kyc/veriff/session";
        veriffCallback = ServerConfig.appUrl + "mapi/user/kyc/veriff/callback";

        occupationDict = ServerConfig.appUrl + "api/dictionary/occupation";
        incomeDict = ServerConfig.appUrl + "api/dictionary/income";

        invitationInfo = ServerConfig.appUrl + "mapi/invitation/info/get";
        invitationBonusList = ServerConfig.appUrl + "mapi/invitation/bonus/list";
        invitationRelationList = ServerConfig.appUrl + "mapi/invitation/relation/list";
        invitationShareTemplate = ServerConfig.appUrl + "mapi/invitation/share/template_info";

        agentInfo = ServerConfig.appUrl + "mapi/agent/info";
        agentCommission = ServerConfig.appUrl + "mapi/agent/query_commission";
        agentInfoMerge = ServerConfig.appUrl + "mapi/agent/info_merge";
        agentBrokerEx = ServerConfig.appUrl + "mapi/agent/query_broker_ex";
        agentUserEx = ServerConfig.appUrl + "mapi/agent/query_user_ex";
        updateAgentBrokerEx = ServerConfig.appUrl + "mapi/agent/update_broker_ex";
        agentUserUpgradeEx = ServerConfig.appUrl + "mapi/agent/user_upgrade_ex";

        pushDevice = ServerConfig.appUrl + "mapi/common/push_device";
        optionHistory = ServerConfig.appUrl + "mapi/option/history";
        assetInfo = ServerConfig.appUrl + "mapi/asset/info";

        optionOpenOrders = ServerConfig.appUrl + "mapi/option/order/open_orders";
        cancelOptionOrder = ServerConfig.appUrl + "mapi/option/order/cancel";
        optionTradeOrders = ServerConfig.appUrl + "mapi/option/order/trade_orders";
        optionMyTrades = ServerConfig.appUrl + "mapi/option/order/my_trades";
        optionDeliveryRecord = ServerConfig.appUrl + "mapi/option/order/delivery_record";
        optionPosition = ServerConfig.appUrl + "mapi/option/order/position";
        optionMatchInfo = ServerConfig.appUrl + "mapi/option/order/match_info";
        // indicesQuote is declared near the ticker fields but assigned here; all fields are set in
        // the same call, so the order of assignments has no effect on their values.
        indicesQuote = ServerConfig.appUrl + "api/quote/v1/obj/indices";
        openOption = ServerConfig.appUrl + "mapi/user/open/option";
        optionBalanceFlow = ServerConfig.appUrl + "mapi/option/asset/balance_flow";
        optionSymbols = ServerConfig.appUrl + "ms_api/basic/option/symbols";
        optionSettleStatus = ServerConfig.appUrl + "mapi/option/settle_status";

        contractOrderSetting = ServerConfig.appUrl + "mapi/contract/order/get_order_setting";
        createContractOrder = ServerConfig.appUrl + "mapi/contract/order/create";
        cancelContractOrder = ServerConfig.appUrl + "mapi/contract/order/cancel";
        contractTradeable = ServerConfig.appUrl + "mapi/contract/asset/tradeable";
        contractOrder = ServerConfig.appUrl + "mapi/contract/order/get";
        contractOpenOrders = ServerConfig.appUrl + "mapi/contract/order/open_orders";
        contractPosition = ServerConfig.appUrl + "mapi/contract/order/position";
        contractTradeOrders = ServerConfig.appUrl + "mapi/contract/order/trade_orders";
        contractMatchInfo = ServerConfig.appUrl + "mapi/contract/order/match_info";
        contractAvailable = ServerConfig.appUrl + "mapi/contract/asset/available";
        contractBalanceFlow = ServerConfig.appUrl + "mapi/contract/asset/balance_flow";
        modifyMargin = ServerConfig.appUrl + "mapi/contract/asset/modify_margin";
        setRiskLimit = ServerConfig.appUrl + "mapi/contract/order/set_risk_limit";
        // fundingRates uses the futures path prefix although it sits among the contract endpoints;
        // the grouping here does not follow the URL prefix.
        fundingRates = ServerConfig.appUrl + "mapi/futures/funding_rates";
        setStopProfitLoss = ServerConfig.appUrl + "mapi/contract/order/position/stop_profit_loss/set";
        cancelStopProfitLoss = ServerConfig.appUrl + "mapi/contract/order/position/stop_profit_loss/cancel";
        getStopProfitLoss = ServerConfig.appUrl + "mapi/contract/order/position/stop_profit_loss/get";
        stopProfitLossOpenOrders = ServerConfig.appUrl + "mapi/contract/order/stop_profit_loss/open_orders";
        stopProfitLossTradeOrders = ServerConfig.appUrl + "mapi/contract/order/stop_profit_loss/trade_orders";
        profitInfo = ServerConfig.appUrl + "mapi/contract/calculator/profit_info";
        liquidationPrice = ServerConfig.appUrl + "mapi/contract/calculator/liquidation_price";

        closePromptly = ServerConfig.appUrl + "mapi/contract/order/close_promptly";

        pushClickReport = ServerConfig.appUrl + "mapi/app_push/click_report";

        // These two values are fixed and do not follow ServerConfig.
        diagUrl = "https://track.example/diag/index.html";
        helpUrl = "https://links.example/support";

        // quoteWsUrl uses the ws/quote prefix while userWsUrl sits under mapi/ws, so the two
        // sockets are reached on different paths of the same wsUrl base.
        quoteWsUrl = ServerConfig.wsUrl + "ws/quote/v1";
        userWsUrl = ServerConfig.wsUrl + "mapi/ws/user";

        guildUrl = ServerConfig.webUrl + "m/guild";

        optionProtocolUrl = ServerConfig.webUrl + "protocols/option";
        stakingProtocolUrl = ServerConfig.webUrl + "lang/m/protocols/staking";
        depositGuideUrl = ServerConfig.webUrl + "lang/m/deposit_guide";
        // This URL already carries a query string, so any parameter a caller adds must start with
        // '&', not '?'.
        gradeUrl = ServerConfig.webUrl + "m/user/grade?channel=official-XP";
        userProtocolUrl = ServerConfig.webUrl + "m/protocols/user";
        marginProtocolUrl = ServerConfig.webUrl + "m/protocols/margin";

        // The margin block mixes mapi/v1/margin and mapi/margin prefixes, as fundingCross and
        // marginLoan show, so each path is taken as written rather than built from one shared
        // prefix.
        marginOpenOrders = ServerConfig.appUrl + "mapi/v1/margin/order/open_orders";
        cancelMarginOrder = ServerConfig.appUrl + "mapi/v1/margin/order/cancel";
        batchCancelMarginOrder = ServerConfig.appUrl + "mapi/v1/margin/order/batch_cancel";
        createMarginOrder = ServerConfig.appUrl + "mapi/v1/margin/order/create";
        marginTradeOrders = ServerConfig.appUrl + "mapi/v1/margin/order/trade_orders";
        marginMyTrades = ServerConfig.appUrl + "mapi/v1/margin/order/my_trades";
        marginAsset = ServerConfig.appUrl + "mapi/v1/margin/asset/get";
        marginSafety = ServerConfig.appUrl + "mapi/v1/margin/get/safety";
        marginCrossLoanPosition = ServerConfig.appUrl + "mapi/v1/margin/get/cross_loan_position";
        marginTokenConfig = ServerConfig.appUrl + "mapi/v1/margin/get/token_config";
        marginUserInterest = ServerConfig.appUrl + "mapi/v1/margin/get/user/interest";
        fundingCross = ServerConfig.appUrl + "mapi/margin/get/funding_cross";
        marginLoan = ServerConfig.appUrl + "mapi/margin/loan";
        marginCrossLoanOrder = ServerConfig.appUrl + "mapi/v1/margin/get/cross_loan_order";
        marginRepay = ServerConfig.appUrl + "mapi/v1/margin/repay";
        marginRepayRecord = ServerConfig.appUrl + "mapi/v1/margin/get/repay_record";
        marginRiskConfig = ServerConfig.appUrl + "mapi/v1/margin/get/risk_config";
        openMargin = ServerConfig.appUrl + "mapi/user/open/margin";
        marginAllPosition = ServerConfig.appUrl + "mapi/v1/margin/get/all_position";
        marginAvailWithdraw = ServerConfig.appUrl + "mapi/v1/margin/get/avail_withdraw";
        repayAllMargin = ServerConfig.appUrl + "mapi//v1/margin/repay/all";
        marginMatchInfo = ServerConfig.appUrl + "mapi/v1/margin/order/match_info";
        marginRecalcProfit = ServerConfig.appUrl + "mapi/v1/margin/recalculation/profit";
        marginProfit = ServerConfig.appUrl + "mapi/v1/margin/get/profit";
        // The staking endpoints share the mapi/v1/staking/product prefix and, like the rest,
        // depend on appUrl ending with '/'.
        stakingProduct = ServerConfig.appUrl+ "mapi/v1/staking/product/get";
        stakingRepaymentSchedule = ServerConfig.appUrl + "mapi/v1/staking/product/repayment_schedule";
        stakingSubscribeResult = ServerConfig.appUrl + "mapi/v1/staking/product/subscribe/result";
        stakingSubscribe = ServerConfig.appUrl + "mapi/v1/staking/product/subscribe";
        stakingFixedCurrent = ServerConfig.appUrl + "mapi/v1/staking/product/fixed_order/current_list";
        stakingFixedHistory = ServerConfig.appUrl + "mapi/v1/staking/product/fixed_order/history_list";
        stakingAssetsList = ServerConfig.appUrl + "mapi/v1/staking/product/assets/list";

        apiKeys = ServerConfig.appUrl + "mapi/user/api_keys";
        updateApiKeyIps = ServerConfig.appUrl + "mapi/user/api_key/update_ips";
        changeApiKeyStatus = ServerConfig.appUrl + "mapi/user/api_key/change_status";
        deleteApiKey = ServerConfig.appUrl + "mapi/user/api_key/delete";
        createApiKey = ServerConfig.appUrl + "mapi/user/api_key/create";
        receiveVoucher = ServerConfig.appUrl + "mapi/v1/contract_trial/voucher/receive";
        activateVoucher = ServerConfig.appUrl + "mapi/v1/contract_trial/voucher/activate";
        voucherList = ServerConfig.appUrl + "mapi/v1/contract_trial/voucher/list";
        redDot = ServerConfig.appUrl + "mapi/v1/contract_trial/red_dot";
        createFuturesOrder = ServerConfig.appUrl + "mapi/v1/futures/order/create";
        mergedOpenOrders = ServerConfig.appUrl + "mapi/v1/contract_trial/order/merged_open_orders";
        mergedTradeOrders = ServerConfig.appUrl + "mapi/v1/contract_trial/order/merged_trade_orders";
        mergedMyTrades = ServerConfig.appUrl + "mapi/v1/contract_trial/order/merged_my_trades";
        trialMatchInfo = ServerConfig.appUrl + "mapi/v1/contract_trial/order/match_info";
        orderCountSummary = ServerConfig.appUrl + "mapi/contract/order/order_count_summary";
        setSettings = ServerConfig.appUrl + "mapi/user/set_settings";
        futuresPositionTiers = ServerConfig.appUrl + "mapi/v1/futures/position_tiers";
        setSymbolLeverage = ServerConfig.appUrl + "mapi/v1/futures/symbol_leverage/set";
    }

    /**
     * Creates gson and jsonParser once. The second null check inside the lock stops two threads
     * that both passed the first check from each creating a new pair; later calls return at once
     * because the outer check sees gson already set. Calling it again is harmless.
     */
    public static void initJsonTools() {
        if (gson == null) {
            synchronized (AppUtils.class) {
                if (gson == null) {
                    gson = new Gson();
                    jsonParser = new JsonParser();
                }
            }
        }
    }

    /**
     * Maps the whole content behind a content Uri into memory as a read-only buffer. It opens a
     * descriptor with ContentResolver in "r" mode, maps the channel from offset 0 for its current
     * size, then closes the stream and the descriptor. It returns null when the resolver yields no
     * descriptor or when any IOException occurs. Other throwables escape after cleanup.
     */
    public static MappedByteBuffer mapFileFromUri(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r", null);
            // A null descriptor means nothing was opened, so the caller gets null just as it would
            // for an IOException.
            if (parcelFileDescriptor == null) {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                return null;
            }

            MappedByteBuffer map;
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());

                try {
                    FileChannel fileChannel = fileInputStream.getChannel();
                    // The length is the channel size at this moment: a zero-length file gives an
                    // empty buffer, and a size above Integer.MAX_VALUE makes map throw
                    // IllegalArgumentException, which is not an IOException and so escapes to the
                    // caller.
                    map = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                // Closing the stream and then the descriptor does not invalidate the returned
                // buffer, because a mapped buffer stays usable after its channel is closed.
                fileInputStream.close();
            } catch (Throwable throwable) {
                try {
                    parcelFileDescriptor.close();
                } catch (Throwable closeError) {
                    throwable.addSuppressed(closeError);
                }
                // After the descriptor closes, an IOException is caught by the outer handler and
                // turned into null, while any other throwable reaches the caller.
                throw throwable;
            }
            parcelFileDescriptor.close();
            return map;

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Routes an error that has nowhere else to go to the current thread's uncaught-exception
     * handler after printing it. A null argument is replaced by a NullPointerException with an
     * explanatory message, so the handler never receives null.
     */
    public static void reportRxError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException)
                && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException)
                && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            // Anything that is not a known bug type is wrapped as undeliverable
            error = new UndeliverableException(error);
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no handler was
        // set on the thread, so this call has a target even without an explicit handler.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Persists the app locale string as one XML element, locales, with attribute
     * application_locales, in a private file that loadAppLocales reads back. A null str throws
     * NullPointerException at the equals check, before any file work.
     */
    public static void saveAppLocales(Context context, String str) {
        // An empty string means no stored locale: the file is deleted instead of written, and a
        // later loadAppLocales finds no file and returns an empty string.
        if (str.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }
        FileOutputStream fis = null;

        try {
            // MODE_PRIVATE replaces any previous content of the file rather than appending to it.
            fis = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE);
        } catch (FileNotFoundException fileNotFoundException) {
            // If the file cannot be opened for writing, the method returns silently and the
            // previous record, if any, is left in place.
            return;
        }

        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(fis, null);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "locales");
            serializer.attribute(null, "application_locales", str);
            serializer.endTag(null, "locales");
            serializer.endDocument();
        }catch (Exception ignored) {
        }finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads back the value saveAppLocales stored. It returns the application_locales attribute of
     * the first locales element; it returns an empty string when the file does not exist or when
     * parsing fails before that element is reached.
     */
    public static String loadAppLocales(Context context) {
        String str = "";
        String attributeValue;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            try {
                int depth;
                int type;
                XmlPullParser pullParser = Xml.newPullParser();
                pullParser.setInput(fis, "UTF-8");
                // The loop starts at depth 0 before the first event, so its END_TAG condition does
                // not stop it early; the walk ends at the end of the document or at the first
                // locales start tag.
                for (depth = pullParser.getDepth(); (type = pullParser.next()) != XmlPullParser.END_DOCUMENT
                        && (type != XmlPullParser.END_TAG || pullParser.getDepth() > depth); ) {
                    // getEventType reports the event that next just returned, so this is the same
                    // test as checking type.
                    if (XmlPullParser.START_TAG == pullParser.getEventType()) {
                        if ("locales".equals(pullParser.getName())) {
                            attributeValue = pullParser.getAttributeValue(null, "application_locales");
                            str = attributeValue;
                            break;
                        }
                    }
                }

            }catch (XmlPullParserException | IOException ignored){
            }finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException fileNotFoundException) {
            // A missing file returns the initial empty string directly, without attempting a
            // delete.
            return str;
        }


        // A record that produced an empty value is removed, so later calls take the missing-file
        // path instead of parsing the same content again.
        if (str.isEmpty()) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return str;
    }

    /**
     * Serialises obj with getGson and stores it under key str. The write happens only when the new
     * JSON is empty, the string returned by AppGlobals.getStringPrefOrEmpty for the same key is empty, or the two differ. An
     * identical non-empty value is not written again.
     */
    public static void saveJsonToCache(Object obj, String str) {
        // Uses the pretty, underscore-named Gson, the same instance getCachedObject reads with. A
        // null obj serialises to the text null, which reads back as null.
        String json = getGson().toJson(obj);
        // The stored text is read through AppGlobals, while the write below goes through the MMKV
        // instance held by SettingsManager; a write is skipped only when both calls see the same
        // non-empty JSON for this key.
        String stringPref = AppGlobals.getStringPrefOrEmpty(str);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(stringPref) || !stringPref.equals(json)) {
            ((MMKV)SettingsManager.getInstance().storage).encode(str, json);
        }
    }

    /**
     * Renders each byte as two lowercase hex digits in array order. Formatter treats a negative
     * byte as unsigned, so an array holding 0x0A and -1 becomes 0aff. An empty array gives an
     * empty string; a null array throws NullPointerException when its length is read.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format("%02x", bytes[i]));
        }
        return builder.toString();
    }

    /**
     * The Callable's result must not be null. Any Throwable from call or from the null check is
     * passed to ExceptionHelper.wrapOrThrow, and whatever that returns is thrown.
     */
    public static Scheduler callSchedulerSafely(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            Preconditions.checkNotNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable e) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Throws IllegalArgumentException with str as its message when condition is false; a true
     * condition returns with no effect.
     */
    public static void checkArgument(String str, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Both bounds are inclusive. Passing count, 11, 0, 10 fails the high check with the message
     * "count is out of range of [0, 10] (too high)". Locale.US keeps the digits ASCII whatever the
     * device locale is.
     */
    public static void checkInRange(String str, int value, int min, int max) {
        // The low check runs first, so when min exceeds max every value fails; with min 5 and max
        // 3, the value 4 is reported as too low.
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", new Object[]{str, Integer.valueOf(min), Integer.valueOf(max)}));
        } else if (value > max) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", new Object[]{str, Integer.valueOf(min), Integer.valueOf(max)}));
        }
    }

    /**
     * Zero passes; a negative value throws an IllegalArgumentException with no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException with str as its message when obj is null, and has no effect
     * otherwise.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed; unchecked exceptions
     * from close still reach the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * An int[] is widened element by element into a new long[], so an array holding 1 and -2
     * becomes 1L and -2L. A long[] is returned as the same instance, so writes through the result
     * change the argument. Any other value, including null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = (long) ints[i];
            }
            return longs;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    /**
     * Opens the raw resource, copies it with copyStreamToFile and closes the stream in finally,
     * even when the copy throws. An invalid resId throws from openRawResource before any copying;
     * inputStream is still null then, and closeQuietly skips it.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites file with everything read from inputStream and returns true, or logs and returns
     * false on an IOException. It does not close inputStream; the caller keeps ownership of it.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        // Disk writes are allowed under StrictMode for the duration of the copy; the previous
        // policy returned here is restored before each return and each rethrow below.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        try {
            // The false flag truncates an existing file. If the file cannot be created or opened,
            // the FileNotFoundException reaches the outer handler while fileOutputStream is still
            // null, so closeQuietly has nothing to close.
            FileOutputStream fos = new FileOutputStream(file, false);
            try {
                byte[] buffer = new byte[1024];
                // Copies in chunks of up to 1024 bytes; read returns -1 only at end of stream, and
                // a read of 0 bytes writes nothing and loops again.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fos.write(buffer, 0, read);
                    } else {
                        closeQuietly(fos);
                        StrictMode.setThreadPolicy(allowThreadDiskWrites);
                        return true;
                    }
                }
            } catch (IOException e) {
                fileOutputStream = fos;
                try {
                    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                    closeQuietly(fileOutputStream);
                    StrictMode.setThreadPolicy(allowThreadDiskWrites);
                    return false;
                } catch (Throwable error) {
                    closeQuietly(fileOutputStream);
                    StrictMode.setThreadPolicy(allowThreadDiskWrites);
                    throw error;
                }
            } catch (Throwable error) {
                closeQuietly(fos);
                StrictMode.setThreadPolicy(allowThreadDiskWrites);
                throw error;
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
            return false;
        }
    }

    /**
     * Uses the system display density rather than that of a particular Context. Adding 0.5 before
     * the int cast rounds positive results to the nearest whole number: 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28. For negative input the cast truncates toward zero, so -1dp at
     * density 2 gives -1.5, which becomes -1.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Maps account type codes 1, 2, 3 and 27 to localized names and returns an empty string for
     * any other code. Comparing the Integer with int literals unboxes it, so a null accountType
     * throws NullPointerException at the first comparison.
     */
    public static String getAccountTypeName (BaseActivity baseActivity, Integer accountType) {
        if (accountType == 1) {
            return baseActivity.getResources().getString(R.string.string_account_bb);
        } else if (accountType == 2) {
            return baseActivity.getResources().getString(R.string.string_account_option);
        } else if (accountType == 3) {
            return baseActivity.getResources().getString(R.string.string_account_contract);
        } else if (accountType == 27) {
            return baseActivity.getResources().getString(R.string.string_account_margin);
        }
        return "";
    }

    /**
     * The endpoint is built from ServerConfig.otcUrl at each call, not from apiUrl, so initApiUrls
     * has no effect on it. The response is requested as a String and reaches callback through
     * PaymentConfigCallback.
     */
    public static void loadPaymentBrokerConfig(final JsonParseCallback callback) {
        final String path = ServerConfig.otcUrl + "mapi/otc/payment/broker_config_list";
        // Only the url field is set on the builder, so the request carries whatever else
        // newPostParams puts there by default.
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = path;
        PostParams params = builder.build();
        // The method returns nothing; the outcome arrives only through the PaymentConfigCallback
        // that wraps callback.
        NetworkClient.getInstance().enqueue(params, String.class, new PaymentConfigCallback(callback));
    }

    /**
     * Reads the JSON text stored under key in the MMKV storage held by SettingsManager and parses
     * it with getGson into cls. A missing or empty value gives null; malformed text makes Gson
     * throw. The result is typed as Object, so the caller casts it to cls.
     */
    public static Object getCachedObject(String key, Class<?> cls) {
        String stringFromMMKV = ((MMKV) SettingsManager.getInstance().storage).decodeString(key);
        if (!TextUtils.isEmpty(stringFromMMKV)) {
            return getGson().fromJson(stringFromMMKV, cls);
        }
        return null;
    }

    /**
     * The resource id lookup through AppCompatResources is tried first. When the attribute holds an
     * inline color, getResourceId gives 0 and the value is read straight from the TypedArray. A
     * null from AppCompatResources also falls back to the TypedArray.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        // hasValue is false for an attribute that was never set; the method then falls through and
        // returns whatever the TypedArray gives for the index.
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                return colorStateList != null ? colorStateList : typedArray.getColorStateList(i);
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * The fallbacks here go through dataManager.getColorStateList, not through the wrapped array
     * itself.
     */
    public static ColorStateList resolveColorStateListCompat(Context context, androidx.appcompat.widget.TintTypedArray dataManager, int i) {
        TypedArray typedArray = dataManager.getWrappedTypeArray();
        // Same resolution order as resolveColorStateList, but the TypedArray unwrapped here is
        // used only for the hasValue and resource id checks.
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                return colorStateList != null ? colorStateList : dataManager.getColorStateList(i);
            }
        }
        return dataManager.getColorStateList(i);
    }

    /**
     * The year is dropped when millis falls in the same year as today.
     * Both formatters below work in UTC, so the printed day follows UTC even when the device zone
     * puts millis on a different date.
     */
    public static String formatDateSmart(long millis) {
        // today and calendar both use UTC, so the year comparison uses the same zone as the
        // formatters; near midnight on the last day of a year, the device's local year and the UTC
        // year can differ, and the UTC one decides.
        Calendar today = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millis);
        if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // Locale.getDefault is read at each call, so a locale change shows up on the next
            // call.
            return formatMonthDay(millis, Locale.getDefault());
        }
        return formatYearMonthDay(millis, Locale.getDefault());
    }

    /**
     * Returns a pixel size for the attribute at index, following a theme attribute reference when
     * the value is one. getValue returns false when the index holds no value, and then the direct
     * lookup returns defaultValue.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        if (!typedArray.getValue(index, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
            return typedArray.getDimensionPixelSize(index, defaultValue);
        }
        // typedValue.data holds the referenced attribute id; obtaining it from the current theme
        // as a one-element array places its value at index 0.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, defaultValue);
        // The temporary array is recycled right after reading, since a TypedArray must not be used
        // after recycle. The typedArray passed in is not recycled here; the caller still owns it.
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    /**
     * Tries DensityUtils.getDrawable with the attribute's resource id first; a null from that
     * call, or an attribute without a resource id, falls back to the TypedArray's own getDrawable,
     * which gives null when the index has no value.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = DensityUtils.getDrawable(context, resourceId);
                return drawable != null ? drawable : typedArray.getDrawable(i);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Builds the shared configured Gson on first use. The naming policy maps a field called
     * accountType to account_type in JSON, and pretty printing makes the cached strings
     * multi-line, so text produced here only matches JSON written with the same settings.
     */
    public static Gson getGson() {
        if (prettyGson == null) {
            prettyGson = new GsonBuilder().setPrettyPrinting().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        }
        return prettyGson;
    }

    /**
     * The MMKVd skeleton lets the locale decide the order and punctuation of abbreviated month and
     * day; the output has no year. Setting UTC means the day shown is the UTC day of millis, not
     * the device's local day.
     */
    public static String formatMonthDay(long millis, Locale locale) {
        DateFormat skeletonFormat = DateFormat.getInstanceForSkeleton("MMMd", locale);
        skeletonFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return skeletonFormat.format(new Date(millis));
    }

    /**
     * Creates an empty file in the app cache directory and returns it, or returns null when there
     * is no cache directory or all 100 candidate names fail. The file is not deleted here, so the
     * caller owns it and should remove it.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name prefix contains the process and thread ids, so with pid 1234 and tid 5678 the
        // first candidate is .font1234-5678-0. The leading dot makes the file hidden in ordinary
        // listings.
        String str = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, str + i);
            try {
                // createNewFile creates the file only if it does not already exist and returns
                // false otherwise, so an existing name moves on to the next suffix instead of
                // being reused; an IOException also just moves on to the next suffix.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Same as formatMonthDay but the yMMMd skeleton adds the year; formatDateSmart uses it for
     * dates outside the current UTC year.
     */
    public static String formatYearMonthDay(long millis, Locale locale) {
        DateFormat skeletonFormat = DateFormat.getInstanceForSkeleton("yMMMd", locale);
        skeletonFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return skeletonFormat.format(new Date(millis));
    }

    /**
     * The threshold is inclusive: a fontScale of exactly 1.3 counts as large, while 1.15 does not.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }
}
