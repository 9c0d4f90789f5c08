package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.account.ui.AddressListActivity;
import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.account.ui.AuthStatusActivity;
import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.account.ui.KycLevelsActivity;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.app.account.ui.NewAllOrdersActivity;
import io.bhex.app.account.ui.RechargeCoinActivity;
import io.bhex.app.account.ui.ResetPasswdActivity;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.app.account.ui.TwoVerificaionActivity;
import io.bhex.app.account.ui.UserDetailActivity;
import io.bhex.app.account.ui.WithdrawCoinV2Activity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.app.finance.ui.FinancePurchaseActivity;
import io.bhex.app.finance.ui.FinanceRecodeDetailActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.otc.ui.OtcBuyActivity;
import io.bhex.app.otc.ui.OtcOrdersActivity;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.app.otc.ui.ReceiptChannelActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.account.LoginResultCarrier;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.AssetListResponse;

/**
 * Opens the app's screens with the extras each screen reads.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> cls) {
        if (context != null) {
            start(context, new Intent(context, cls));
        }
    }

    // ------------------------------------------------------------------ main screen

    /** Back to the main screen already on the stack. */
    public static void toHome(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void goMain(Context context) {
        toHome(context);
    }

    public static void navigateToHome(Context context) {
        toHome(context);
    }

    public static void openMainActivity(Context context) {
        toHome(context);
    }

    public static void openMainPage(Context context) {
        toHome(context);
    }

    /** The main screen as the only one left: the task is cleared first. */
    public static void openMainPageAndClear(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Main screen on one of its bottom tabs. */
    private static void toTab(Context context, int tabId) {
        toHome(context);
        if (MainActivity.instance != null) {
            MainActivity.instance.selectTabSilently(tabId);
        }
    }

    /** Main screen on its Home tab, as the tab links of the other tabs do. */
    public static void toHomeTab(Context context) {
        toTab(context, com.ie.exchange.R.id.main_home_tab);
    }

    public static void toFutures(Context context) {
        toTab(context, com.ie.exchange.R.id.main_contract_trade_tab);
    }

    public static void navigateToTrade(Context context) {
        toTab(context, com.ie.exchange.R.id.main_trade_tab);
    }

    /** Assets tab on one account page (0 spot, 1 futures, 2 option, 3 coin plus, 4 margin). */
    private static void toAssetTab(Context context, int assetType) {
        toTab(context, com.ie.exchange.R.id.main_asset);
        if (MainActivity.instance != null && MainActivity.instance.assetFragment != null) {
            MainActivity.instance.assetFragment.selectAssetTabByType(assetType);
        }
    }

    public static void openCoinTrade(Context context) {
        toAssetTab(context, 0);
    }

    public static void openOptionTrade(Context context) {
        toAssetTab(context, 2);
    }

    public static void openCoinPlus(Context context) {
        toAssetTab(context, 3);
    }

    /** Trade tab; the pair to trade is posted before this is called. */
    public static void openTrade(Context context) {
        navigateToTrade(context);
    }

    public static void toOtc(Context context) {
        navigateToTrade(context);
    }

    public static void navigateToOtc(Context context) {
        navigateToTrade(context);
    }

    /** The "Mine" hub: login state, the user's tags and the account menu. */
    public static void navigateToMe(Context context) {
        start(context, io.bhex.app.account.ui.AccountActivity.class);
    }

    public static void toProfile(Context context) {
        navigateToMe(context);
    }

    public static void navigateToWallet(Context context) {
        toAssetTab(context, 0);
    }

    public static void navigateToOption(Context context) {
        toAssetTab(context, 2);
    }

    public static void navigateToPartnerAssets(Context context) {
        toAssetTab(context, 3);
    }

    /** Trade page of a pair: the main screen switches to the pair's trade tab. */
    public static void goFuturesTrade(Context context, CoinPairBean pair) {
        toHome(context);
        if (pair != null && MainActivity.instance != null) {
            pair.setNeedSwitchTradeTab(true);
            MainActivity.instance.onMessageEvent(pair);
        }
    }

    public static void goBack(Activity activity) {
        activity.finish();
    }

    public static void navigateBack(Activity activity, String result) {
        activity.finish();
    }

    // ------------------------------------------------------------------ login

    /** Login; the carrier runs its callback once the user is in. */
    public static void toLogin(Context context, LoginResultCarrier carrier) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (carrier != null) {
            intent.putExtra("login_callback", carrier);
        }
        start(context, intent);
    }

    public static void openLogin(Context context, LoginResultCarrier carrier) {
        toLogin(context, carrier);
    }

    public static void goLogin(Context context, LoginResultCarrier carrier) {
        toLogin(context, carrier);
    }

    public static void goLogin(Context context) {
        toLogin(context, null);
    }

    public static void goToLogin(Context context, LoginResultCarrier carrier) {
        toLogin(context, carrier);
    }

    public static void navigateToLogin(Context context, LoginResultCarrier carrier) {
        toLogin(context, carrier);
    }

    public static void toSignup(Context context, LoginResultCarrier carrier) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SignUpActivity.class);
        if (carrier != null) {
            intent.putExtra("login_callback", carrier);
        }
        start(context, intent);
    }

    public static void openSignUp(Context context, LoginResultCarrier carrier) {
        toSignup(context, carrier);
    }

    public static void openRegisterPage(Context context) {
        toSignup(context, null);
    }

    public static void goRegister(Context context) {
        toSignup(context, null);
    }

    /** Password reset after the account was checked. */
    public static void startResetPassword(Context context, boolean isEmail, String account, String nationalCode, String orderId) {
        Intent intent = new Intent(context, ResetPasswdActivity.class);
        intent.putExtra("isEmail", isEmail);
        intent.putExtra("account", account);
        intent.putExtra("nationalCode", nationalCode);
        intent.putExtra("orderId", orderId);
        start(context, intent);
    }

    /** Country / area code list; the pick comes back as "mobileCode" under requestCode. */
    public static void openAreaCodePicker(Activity activity, int requestCode, String reqParamType, String selectedValue, String selectedShortName) {
        Intent intent = new Intent(activity, MobileCodeListActivity.class);
        intent.putExtra("from", requestCode);
        intent.putExtra("reqParamType", reqParamType);
        intent.putExtra("selected_country_value", selectedValue);
        intent.putExtra("selected_country_short_name", selectedShortName);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAreaCodeSelect(Activity activity, int requestCode, String reqParamType, String selectedValue, String selectedShortName) {
        openAreaCodePicker(activity, requestCode, reqParamType, selectedValue, selectedShortName);
    }

    public static void goMobileCodeList(Activity activity, int requestCode, String reqParamType, String selectedValue, String selectedShortName) {
        openAreaCodePicker(activity, requestCode, reqParamType, selectedValue, selectedShortName);
    }

    public static void openMobileCodePicker(Activity activity, int requestCode, String reqParamType, String selectedValue, String selectedShortName) {
        openAreaCodePicker(activity, requestCode, reqParamType, selectedValue, selectedShortName);
    }

    public static void openSelector(Activity activity, int requestCode, String reqParamType, String selectedValue, String selectedShortName) {
        openAreaCodePicker(activity, requestCode, reqParamType, selectedValue, selectedShortName);
    }

    /**
     * Two-step verification; its result ("twoVerify") comes back under requestCode. The type
     * tells the server what the code is for.
     */
    public static void startVerify(Activity activity, int requestCode, String from, String requestId, String type,
                                   boolean bindGA, boolean bindMobile, boolean bindEmail, boolean supported) {
        Intent intent = new Intent(activity, TwoVerificaionActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("requestId", requestId);
        intent.putExtra("type", type);
        intent.putExtra("bindGA", bindGA);
        intent.putExtra("bindMobile", bindMobile);
        intent.putExtra("bindEmail", bindEmail);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToSecurityVerify(Activity activity, int requestCode, String from, String requestId, String type,
                                          boolean bindGA, boolean bindMobile, boolean bindEmail, boolean supported) {
        startVerify(activity, requestCode, from, requestId, type, bindGA, bindMobile, bindEmail, supported);
    }

    // ------------------------------------------------------------------ security and kyc

    public static void navigateToKyc(Context context) {
        start(context, KycLevelsActivity.class);
    }

    public static void goToKyc(Context context) {
        navigateToKyc(context);
    }

    public static void goToIdentityAuth(Context context) {
        navigateToKyc(context);
    }

    public static void openAuth(Context context) {
        navigateToKyc(context);
    }

    /** The "kyc" deep link. */
    public static void openAccountOpen(Context context) {
        navigateToKyc(context);
    }

    /** The "INVITE" deep link: the user's invitation page. */
    public static void openTradeOpen(Context context) {
        start(context, io.bhex.app.account.ui.MyInvitationActivity.class);
    }

    public static void goToVerify(Context context, String from) {
        navigateToKyc(context);
    }

    public static void goVerify(Context context, String from) {
        navigateToKyc(context);
    }

    /** State of one kyc level with the server's hint. */
    public static void navigateToStatus(Context context, KycLevelBean levelBean, int verifyStatus, String verifyStatusTips) {
        Intent intent = new Intent(context, AuthStatusActivity.class);
        intent.putExtra("levelBean", levelBean);
        intent.putExtra("verifyStatus", verifyStatus);
        intent.putExtra("verifyStatusTips", verifyStatusTips);
        start(context, intent);
    }

    public static void showKycStatus(Context context, KycLevelBean levelBean, int verifyStatus, String verifyStatusTips) {
        navigateToStatus(context, levelBean, verifyStatus, verifyStatusTips);
    }

    public static void navigateToBindEmail(Context context) {
        start(context, BindEmailActivity.class);
    }

    public static void goBindEmail(Context context) {
        navigateToBindEmail(context);
    }

    public static void navigateToBindMobile(Context context) {
        start(context, BindMobileActivity.class);
    }

    public static void goBindMobile(Context context) {
        navigateToBindMobile(context);
    }

    public static void navigateToMobile(Context context) {
        navigateToBindMobile(context);
    }

    /** A bound email or mobile opens its info page, from where it can be changed. */
    public static void navigateToVerify(Context context, String type, String account) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.BindInfoActivity.class);
        intent.putExtra("bindType", type);
        intent.putExtra("bindInfo", account);
        start(context, intent);
    }

    public static void navigateToGoogleAuth(Context context) {
        start(context, BindGAActivity.class);
    }

    /** Identity check passed on the server. */
    public static boolean isVerified(UserInfoBean userInfo) {
        return userInfo != null && userInfo.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus();
    }

    public static boolean isUserVerified(UserInfoBean userInfo) {
        return isVerified(userInfo);
    }

    /** Help and customer service page. */
    public static void navigateToHelp(Context context) {
        openUrl(context, app.common.AppUtils.helpUrl);
    }

    public static void openSupport(Context context) {
        navigateToHelp(context);
    }

    public static void openService(Context context) {
        navigateToHelp(context);
    }

    public static void toOnlineService(Context context) {
        navigateToHelp(context);
    }

    public static void openUserCenter(Context context) {
        start(context, UserDetailActivity.class);
    }

    // ------------------------------------------------------------------ markets

    /** K-line page of a pair: the newer screen, whose order book and deals pages read it as their host. */
    public static void openCoinPair(Context context, CoinPairBean pair) {
        Context c = context != null ? context : MainActivity.instance;
        if (c == null || pair == null) {
            return;
        }
        Intent intent = new Intent(c, KlineExtActivity.class);
        intent.putExtra("symbols", pair);
        start(c, intent);
    }

    public static void toCoinPairDetail(Context context, CoinPairBean pair) {
        openCoinPair(context, pair);
    }

    public static void navigateToSymbolDetail(Context context, CoinPairBean pair) {
        openCoinPair(context, pair);
    }

    public static void navigateToPair(Context context, CoinPairBean pair) {
        openCoinPair(context, pair);
    }

    public static void goKlinePage(Context context, CoinPairBean pair) {
        openCoinPair(context, pair);
    }

    public static void goSearch(Context context) {
        start(context, SearchActivity.class);
    }

    public static void openSearch(Context context) {
        goSearch(context);
    }

    /** An empty favourites list offers the search page to add pairs. */
    public static void openFavorite(Context context) {
        goSearch(context);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    // ------------------------------------------------------------------ assets

    /** Balance of a token from the cache, or one with just its id. */
    private static AssetListResponse.BalanceBean balanceOf(String tokenId) {
        AssetListResponse.BalanceBean bean = AssetCache.getInstance().spotBalances.get(tokenId);
        if (bean == null) {
            bean = new AssetListResponse.BalanceBean();
            bean.setTokenId(tokenId);
            bean.setTokenName(tokenId);
        }
        return bean;
    }

    public static void goDeposit(Context context, String tokenId, String chainType) {
        Intent intent = new Intent(context, RechargeCoinActivity.class);
        intent.putExtra("asset", balanceOf(tokenId));
        intent.putExtra("chainType", chainType);
        start(context, intent);
    }

    public static void openRechargePage(Context context, String tokenId, String chainType) {
        goDeposit(context, tokenId, chainType);
    }

    public static void openTokenChain(Context context, String tokenId, String chainType) {
        goDeposit(context, tokenId, chainType);
    }

    public static void startWithdraw(Context context, String tokenId, String chainType) {
        Intent intent = new Intent(context, WithdrawCoinV2Activity.class);
        intent.putExtra("asset", balanceOf(tokenId));
        intent.putExtra("chainType", chainType);
        start(context, intent);
    }

    public static void goWithdraw(Context context, String tokenId, String chainType) {
        startWithdraw(context, tokenId, chainType);
    }

    public static void openWithdrawPage(Context context, String tokenId, String chainType) {
        startWithdraw(context, tokenId, chainType);
    }

    public static void openTokenChainAlt(Context context, String tokenId, String chainType) {
        startWithdraw(context, tokenId, chainType);
    }

    /** Transfer between accounts; -1 leaves a side to the screen's default. */
    public static void goTransfer(Context context, String tokenId, int sourceAccountType, int targetAccountType) {
        Intent intent = new Intent(context, AssetTransferActivity.class);
        intent.putExtra("tokenId", tokenId);
        intent.putExtra("sourceAccountType", sourceAccountType);
        intent.putExtra("targetAccountType", targetAccountType);
        start(context, intent);
    }

    public static void goTransfer(Context context, String tokenId) {
        goTransfer(context, tokenId, -1, -1);
    }

    public static void goToTransfer(Context context, String tokenId) {
        goTransfer(context, tokenId, -1, -1);
    }

    /** The withdraw sheet's C2C item: the OTC page of the trade tab. */
    public static void openTransfer(Context context) {
        toHome(context);
        org.greenrobot.eventbus.EventBus.getDefault().post(new io.bhex.sdk.trade.CurrentOtcSelection());
    }

    public static void openTransfer(Context context, String tokenId, int sourceAccountType, int targetAccountType) {
        goTransfer(context, tokenId, sourceAccountType, targetAccountType);
    }

    public static void goAssetTransfer(Context context, String tokenId, int sourceAccountType, int targetAccountType) {
        goTransfer(context, tokenId, sourceAccountType, targetAccountType);
    }

    public static void openAccountTransfer(Context context, String tokenId, int sourceAccountType, int targetAccountType) {
        goTransfer(context, tokenId, sourceAccountType, targetAccountType);
    }

    /** Withdraw addresses of a token; a picked address comes back under requestCode. */
    public static void openAddressList(Activity activity, String chainType, String tokenId, String tokenName, String icon,
                                       String tokenFullName, int requestCode, boolean isEOS) {
        openAddressList(activity, chainType, tokenId, tokenName, icon, tokenFullName, requestCode, isEOS, "withdraw");
    }

    /** from "manage" lists the addresses to copy or delete; any other picks one. */
    private static void openAddressList(Activity activity, String chainType, String tokenId, String tokenName, String icon,
                                        String tokenFullName, int requestCode, boolean isEOS, String from) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("chainType", chainType);
        intent.putExtra("tokenId", tokenId);
        intent.putExtra("tokenName", tokenName);
        intent.putExtra("icon", icon);
        intent.putExtra("tokenFullName", tokenFullName);
        intent.putExtra("isEOS", isEOS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goToAddressList(Activity activity, String chainType, String tokenId, String tokenName, String icon,
                                       String tokenFullName, int requestCode, boolean isEOS) {
        openAddressList(activity, chainType, tokenId, tokenName, icon, tokenFullName, requestCode, isEOS);
    }

    public static void goAddressManage(Activity activity, String chainType, String tokenId, String tokenName, String icon,
                                       String tokenFullName, int requestCode, boolean isEOS) {
        openAddressList(activity, chainType, tokenId, tokenName, icon, tokenFullName, requestCode, isEOS, "manage");
    }

    /** Margin borrowing of a token. */
    public static void goBorrow(Context context, String token) {
        Intent intent = new Intent(context, MarginActivity.class);
        intent.putExtra("token", token);
        start(context, intent);
    }

    public static void openLoan(Context context, String token) {
        goBorrow(context, token);
    }

    public static void goToMargin(Context context, String token) {
        goBorrow(context, token);
    }

    // ------------------------------------------------------------------ orders and products

    public static void goToOrders(Context context) {
        start(context, NewAllOrdersActivity.class);
    }

    public static void goContractOrders(Context context) {
        start(context, AllFuturesOrdersActivity.class);
    }

    public static void openFuturesOrders(Context context) {
        goContractOrders(context);
    }

    public static void goToFinance(Context context) {
        start(context, FinanceListActivity.class);
    }

    public static void goFinancePurchase(Context context, String productId) {
        Intent intent = new Intent(context, FinancePurchaseActivity.class);
        intent.putExtra("productId", productId);
        start(context, intent);
    }

    /** One finance record; from the order list it shows the record layout, else the result layout. */
    public static void goFinanceOrderDetail(Context context, boolean isFromOrderPage, String sevenYearRate, String recordId) {
        Intent intent = new Intent(context, FinanceRecodeDetailActivity.class);
        intent.putExtra("isFromOrderPage", isFromOrderPage);
        intent.putExtra("sevenYearRate", sevenYearRate);
        intent.putExtra("recordId", recordId);
        start(context, intent);
    }

    public static void navigateToPurchaseResult(Context context, boolean isFromOrderPage, String sevenYearRate, String recordId) {
        goFinanceOrderDetail(context, isFromOrderPage, sevenYearRate, recordId);
    }

    public static void goOtcOrders(Context context) {
        start(context, OtcOrdersActivity.class);
    }

    /** The OTC settings (the OTC menu's settings entry). */
    public static void openTradeRecords(Context context) {
        start(context, io.bhex.app.otc.ui.OtcSettingsActivity.class);
    }

    /** My OTC orders (the OTC menu's orders entry and the pending-order banner). */
    public static void openAdsPage(Context context) {
        goOtcOrders(context);
    }

    /** An OTC order: the buy or the sell screen, by the order's side. */
    public static void openOtcOrderDetail(Context context, String orderId, boolean isBuy) {
        Intent intent = new Intent(context, isBuy ? OtcBuyActivity.class : OtcSellActivity.class);
        intent.putExtra("orderId", orderId);
        start(context, intent);
    }

    public static void openOrderDetail(Context context, String orderId, boolean isBuy) {
        openOtcOrderDetail(context, orderId, isBuy);
    }

    public static void startOtcOrder(Context context, String orderId, boolean isBuy) {
        openOtcOrderDetail(context, orderId, isBuy);
    }

    public static void goOtcPage(Context context) {
        navigateToOtc(context);
    }

    /** Futures orders on the given tab (1 positions, 2 order history, 3 trade history). */
    public static void goFuturesHistory(Context context, int tab) {
        Intent intent = new Intent(context, AllFuturesOrdersActivity.class);
        intent.putExtra("defaultTab", tab);
        start(context, intent);
    }

    public static void goAssetDetail(Context context) {
        navigateToWallet(context);
    }

    public static void navigateToPayChannel(Context context) {
        start(context, ReceiptChannelActivity.class);
    }

    /** My payment methods (the OTC menu's payment entry, once the nickname and KYC checks pass). */
    public static void openPublishPage(Context context) {
        navigateToPayChannel(context);
    }

    /** Runs the step at once when logged in; otherwise the login screen opens instead. */
    public static void requireLogin(Context context, ConfirmCallback callback) {
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            callback.onConfirm(true);
        } else {
            goLogin(context);
        }
    }

    /** Adds a receipt channel, or edits the one given. */
    public static void openPaymentChannel(Context context, io.bhex.sdk.otc.bean.OtcPayChannelListResponse channels, io.bhex.sdk.otc.bean.OtcPaymentChannelBean receipt) {
        Intent intent = new Intent(context, io.bhex.app.otc.ui.OtcAddReceiptChannelActivity.class);
        if (receipt != null) {
            intent.putExtra("receipt", receipt);
        }
        start(context, intent);
    }

    /** Copy-trade screen on the given tab. */
    public static void goZalmeVik(Context context, int tab) {
        Intent intent = new Intent(context, ZalmeVikContainerActivity.class);
        intent.putExtra("copy_trade_tab", tab);
        start(context, intent);
    }

    public static void startZalmeVikContainer(Context context, int tab) {
        goZalmeVik(context, tab);
    }

    /** The parameter page of one K-line indicator. */
    public static void navigateTo(Context context, com.ralvevio.kline.model.ChartIndicatorSetting setting) {
        Intent intent = new Intent(context, io.bhex.app.kline.ui.KlineIndicatorSettingActivity.class);
        intent.putExtra("setting", setting);
        start(context, intent);
    }

    /** Password recovery, by email or by mobile. */
    public static void openFindPwdPage(Context context, boolean isEmail) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.ForgetPasswdActivity.class);
        intent.putExtra("isEmail", isEmail);
        start(context, intent);
    }

    /** The QR scanner; the text read comes back as "result" under requestCode. */
    public static void openScanner(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, io.bhex.app.qrcode.ScanExActivity.class), requestCode);
    }

    /** Detail of one futures order (fills, fees), the order handed over as "order". */
    public static void goContractOrderDetail(Context context, io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.ContractOrderDetailActivity.class);
        intent.putExtra("order", order);
        start(context, intent);
    }

    /** A margin order's detail with its deals; the order travels as "order". */
    public static void openOrderDetail(Context context, io.bhex.sdk.trade.bean.OrderBean order) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.MarginOrderDetailActivity.class);
        intent.putExtra("order", order);
        start(context, intent);
    }

    /** The deposit coin list. */
    /** The withdraw sheet's "transfer to a platform user" item: the internal transfer's first step. */
    public static void openDeposit(Context context) {
        start(context, io.bhex.app.account.ui.transfer.InnerTransferAccountActivity.class);
    }

    /**
     * Withdrawal needs a verified identity: an unverified user is sent to verification and true
     * comes back, so the caller stops.
     */
    public static boolean isRestricted(Context context) {
        if (isVerified(app.support.UserManager.getInstance().getUserInfo())) {
            return false;
        }
        goToVerify(context, "");
        return true;
    }

    /** The BDD page has no screen of its own in the app: the link lands on the home tab. */
    public static void toBdd(Context context) {
        toHome(context);
    }

    /** Plain navigation from a home item: back to the main screen. */
    public static void navigate(Context context) {
        toHome(context);
    }

    /** The copy-trade project page of a leader: its id, public name and avatar. */
    public static void goToLeaderDetail(Context context, long projectId, String name, String avatarUrl) {
        Intent intent = new Intent(context, io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity.class);
        intent.putExtra("extra_copy_trade_project_id", projectId);
        intent.putExtra("extra_copy_trade_project_name", name);
        intent.putExtra("extra_copy_trade_project_avatar", avatarUrl);
        start(context, intent);
    }

    /** The share-poster page of a copy-trade project (name, avatar and follower figures on the cards). */
    public static void startFollowerList(Context context, long projectId, String name, String avatarUrl,
                                         int followers, int followerLimit) {
        Intent intent = new Intent(context, io.bhex.app.trade.ui.zalmevik.ZalmeVikSharePosterActivity.class);
        intent.putExtra("extra_copy_trade_share_project_id", projectId);
        intent.putExtra("extra_copy_trade_share_name", name);
        intent.putExtra("extra_copy_trade_share_avatar", avatarUrl);
        intent.putExtra("extra_copy_trade_share_followers", followers);
        intent.putExtra("extra_copy_trade_share_follower_limit", followerLimit);
        start(context, intent);
    }

    /** The follow settings of a new follow of the leader's project. */
    public static void startFollowSetting(Context context, long projectId, String leaderName, String leaderAvatarUrl) {
        Intent intent = new Intent(context, io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity.class);
        intent.putExtra("extra_copy_trade_setting_project_id", projectId);
        intent.putExtra("extra_copy_trade_setting_name", leaderName);
        intent.putExtra("extra_copy_trade_setting_avatar", leaderAvatarUrl);
        start(context, intent);
    }

    /** The fund password screen: it sets one, or changes it when isBindTradePwd says one is bound. */
    public static void navigateToFinancePassword(Context context, boolean isBindTradePwd) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.FinancePasswdActivity.class);
        intent.putExtra("isBindTradePwd", isBindTradePwd);
        start(context, intent);
    }

    /** Password reset once the second factor passed: the account first, then whether it is an email. */
    public static void goToResetPassword(Context context, String account, boolean isEmail, String nationalCode, String orderId) {
        startResetPassword(context, isEmail, account, nationalCode, orderId);
    }

    /**
     * "Again" on a withdrawal's detail: a new withdrawal starts from the coin list. The detail
     * screen hands its action and parameter along; neither picks another page.
     */
    public static void retry(Context context, String action, String param) {
        start(context, io.bhex.app.account.ui.WithdrawalCoinListActivity.class);
    }

    /** The report page of the site, shown in the web screen. */
    public static void openReport(Context context) {
        WebActivity.launch(context, context.getString(com.ie.exchange.R.string.string_report), app.config.ServerConfig.webUrl + "m/report");
    }

    /** Transfer into the option account. */
    public static void goOptionTransfer(Context context, String tokenId) {
        goTransfer(context, tokenId, -1, io.bhex.sdk.enums.ACCOUNT_TYPE.ASSET_OPTION.getType());
    }

    /** Shares an option position (the hold order's share button): the poster screen with its name and profit rate. */
    public static void openOptionHoldOrder(Context context, io.bhex.sdk.trade.bean.OptionHoldOrderResponse.OptionHoldOrderBean order, String shareUrl) {
        openOptionSharePoster(context, order.symbolName + "  " + order.getChangedRate(), shareUrl);
    }

    /** Shares a delivered option (the delivery record's share button), as openOptionHoldOrder does. */
    public static void goOptionDeliveryDetail(Context context, String shareUrl, io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse.OptionDeliveryRecordBean record) {
        openOptionSharePoster(context, record.symbolName + "  " + record.changedRate, shareUrl);
    }

    private static void openOptionSharePoster(Context context, String content, String shareUrl) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.BrokerSharePosterActivity.class);
        intent.putExtra("shareContent", content);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /** The OTC settings, where the OTC information is completed (MultiCallback's default confirm). */
    public static void openPage(Context context) {
        openTradeRecords(context);
    }
}
