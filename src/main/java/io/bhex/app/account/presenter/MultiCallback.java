/*
 * Receives callbacks from dialogs, pickers, verification flows, window insets and quote sockets,
 * and routes each one to the screen or presenter held in target. One class implements many
 * listener interfaces, so a single object can be registered wherever any of them is needed. The
 * constructor's kind picks the branch inside methods that switch on it, and each branch casts
 * target to the type that branch expects. Methods that do not switch on kind always assume one
 * fixed target type. Work is passed on through the target's own fields and methods, network calls
 * or the depth message queue, so a callback object keeps no state beyond kind and target.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ie.exchange.R;

import app.alertview.AlertCallback;
import app.alertview.AlertView;
import app.alertview.OnItemSelectedListener;
import app.callback.ResponseHandler;
import app.image.ImageCallback;
import app.callback4.ResultListener;
import app.callback5.LoadCallback;
import app.margin.MarginApi;
import app.model2.AccountInfo;
import app.network.NetworkClient;
import app.network.ToastUtils;
import book.BookEntry;
import app.otc.presenter.OtcSellCallback;
import app.otc.presenter.OtcSellPresenter;
import pay.PaymentPickerItem;
import price.PriceListener;
import app.ui.animation.ResultCallback;
import socket.SocketListener;
import util.StringUtils;
import api.UploadApi;

import io.bhex.app.account.ui.ApiKeyCreateActivity;
import io.bhex.app.account.ui.ApiKeyCreateClickListener;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.account.ui.ChangeEmailActivity;
import io.bhex.app.account.ui.CreateSubAccountActivity;
import io.bhex.app.account.ui.EntrustOrdersFragment;
import io.bhex.app.account.ui.FuturesBalanceFlowFragment;
import io.bhex.app.account.ui.FuturesFundingFeeFragment;
import io.bhex.app.account.ui.HistoryEntrustOrderFragment;
import io.bhex.app.account.ui.KycLevelVideoActivity;
import io.bhex.app.account.ui.KycLevelsActivity;
import io.bhex.app.account.ui.RechargeRecordActivity;
import io.bhex.app.account.ui.SettingActivity;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.app.account.ui.WithdrawCoinActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.otc.ui.OtcActionCallback;
import io.bhex.app.otc.ui.OtcAdsActivity;
import io.bhex.app.otc.ui.OtcFragmentActionTask;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.otc.ui.OtcFragment;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;
import io.bhex.app.trade.presenter.EtfPricePresenter;
import io.bhex.app.trade.presenter.EtfTradeView;
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter;
import io.bhex.app.trade.presenter.PerpetualTradeHost;
import io.bhex.app.trade.presenter.SwitchResultCallback;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.ConfirmCallback;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.LiquidationCalculatorFragment;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.app.trade.ui.RefreshListener;
import io.bhex.app.trade.ui.ValidityChecker;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.StringResultCallback;
import io.bhex.app.utils.TabPositionListener;
import io.bhex.app.utils.TwoStringCallback;
import io.bhex.app.utils.OrderSideListener;
import io.bhex.app.utils.DateRangeListener;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseMVPActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DepthDataBean;
import io.bhex.sdk.quote.bean.DepthSocketResponse;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance should only be registered with a listener whose method handles its kind with the
 * same target type; a mismatched pair compiles but fails with ClassCastException when the callback
 * fires.
 */
public final class MultiCallback implements
        RefreshListener, OnItemSelectedListener, ActionCallback, LoadCallback, AlertCallback, TwoStringCallback, ResultCallback, ResultListener, OnApplyWindowInsetsListener, OtcActionCallback, TabPositionListener, ImageCallback,
        OrderSideListener, DateRangeListener, DelayedTaskListener,
        StringResultCallback, SocketListener, ConfirmCallback, PriceListener, ValidityChecker {
    /**
     * Branch selector read by the switch-based callbacks; kinds not listed in a switch fall to its
     * default branch, which has its own expected target type.
     */
    public final int kind;
    /**
     * Either the screen or presenter itself, or a wrapper (ResponseHandler, AssetDataCallback,
     * ApiKeyCreateClickListener) whose own field leads to the real screen.
     */
    public final Object target;

    /**
     * Nothing is checked here; a wrong kind and target pairing only shows up when a callback runs.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleText(String text) {
    }

    private final void handleTextResult(String text) {
    }

    private final void onStart() {
    }

    private final void onResume() {
    }

    private final void onPause() {
    }

    private final void onStop() {
    }

    private final void onDestroyView() {
    }

    /**
     * Rebuilds the OtcFragment payment filter from the picked PaymentPickerItem list: the ids
     * replace the old selection, the titles joined with ", " become the label, and the non-empty
     * ids joined with "," become the filter. Example: ids "1" and "3" titled "Bank" and "Card"
     * give the label "Bank, Card" and applyFilter("1,3").
     */
    public void onPaymentsSelected(List list) {
        OtcFragment filter = (OtcFragment) target;
        // Cleared first so a new selection replaces the previous one instead of adding to it.
        filter.getSelectedPaymentIds().clear();
        for (PaymentPickerItem item : (List<PaymentPickerItem>) list) {
            filter.getSelectedPaymentIds().add(item.getItemId());
        }
        StringBuilder titleBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                titleBuilder.append(", ");
            }
            titleBuilder.append(((PaymentPickerItem) list.get(i)).getItemTitle());
        }
        String titles = titleBuilder.toString();
        // An empty selection gives an empty title string, so the previous label stays on screen
        // while the filter is still reapplied.
        if (filter.getPaymentMethodText() != null && !TextUtils.isEmpty(titles)) {
            filter.getPaymentMethodText().setText(titles);
        }
        // A single empty id stands for "all payment methods"
        if (filter.getSelectedPaymentIds().size() == 1 && "".equals(filter.getSelectedPaymentIds().get(0))) {
            filter.applyFilter("");
            return;
        }
        // Empty ids are skipped here, so a list holding "" and "2" gives applyFilter("2"), and an
        // empty list gives applyFilter("").
        StringBuilder idBuilder = new StringBuilder();
        for (String paymentId : filter.getSelectedPaymentIds()) {
            if (!"".equals(paymentId)) {
                if (idBuilder.length() > 0) {
                    idBuilder.append(",");
                }
                idBuilder.append(paymentId);
            }
        }
        filter.applyFilter(idBuilder.toString());
    }

    @Override
    public void onConfirm() {
        // Kind 2 expects a ResponseHandler wrapping AssetTransferActivity, kind 12 a
        // SettingActivity and kind 14 a WithdrawCoinActivity; every other kind does nothing on
        // confirm.
        switch (kind) {
            case 2:
                ((AssetTransferActivity) ((ResponseHandler) target).target).onBackPressed();
                // onCancel2 kind 2 stores the same preference, so either button of that dialog
                // records it as true.
                com.bumptech.glide.AppGlobals.putBooleanPref("SHOWN_TO_MARGIN", true);
                return;
            case 12:
                ((SettingActivity) target).logout();
                // The DataManager store is cleared right after the logout call on the settings
                // screen.
                DataManager.getInstance().clear();
                return;
            case 14:
                ((WithdrawCoinActivity) target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(String data) {
        // The string is the trade password from the input dialog; it is hashed with md5Hex and
        // sent with the presenter's orderId to finish the OTC sell order. OtcSellCallback mode 0
        // handles the reply.
        OtcSellPresenter presenter = ((OtcSellActivity) target).presenter;
        // Without an order id there is nothing to finish, so no request is built.
        if (TextUtils.isEmpty(presenter.orderId)) {
            return;
        }
        String orderId = presenter.orderId;
        OtcSellCallback callback = new OtcSellCallback(presenter, 0);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderFinish;
        // addParam takes the value first and the parameter name second.
        builder.addParam(orderId, "orderId");
        builder.addParam(id.AppUtils.md5Hex(data), "tradePwd");
        PostParams params = builder.build();
        // The request runs asynchronously; the caller returns at once and the reply goes to the
        // callback.
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
    }

    @Override
    public boolean isCurrentTabSelected() {
        ContractTradeFragment fragment = (ContractTradeFragment) target;
        fragment.viewPager.getCurrentItem();
        fragment.fragmentTabs.indexOf(fragment.perpetualTab);
        // True only when the pager's current page index equals the perpetual tab's position in
        // fragmentTabs; if that tab is not in the list, indexOf gives -1 and no page matches.
        return fragment.viewPager.getCurrentItem() == fragment.fragmentTabs.indexOf(fragment.perpetualTab);
    }

    @Override
    public void onItemSelected(int position) {
        // In every branch position -1 means nothing was picked and is ignored. Kind 1 sets the API
        // key sub-account, kind 23 picks the proof image source, and the default branch picks the
        // liquidation calculator's coin pair.
        switch (kind) {
            case 1:
                if (position != -1) {
                    ApiKeyCreateActivity activity = ((ApiKeyCreateClickListener) target).activity;
                    // Position is used as a direct index into accountList, so the picker's items
                    // must be in the same order as that list.
                    activity.subAccount = (SubAccountBean) activity.accountList.get(position);
                    ((TextView) activity.viewFinder.findView(R.id.item_account_name)).setText(activity.subAccount.getAccountName());
                    com.bumptech.glide.CommonHelper.setLineHeight((TextView) activity.viewFinder.findView(R.id.item_account_name), 20.0f, true);
                }
                return;
            case 23:
                if (position != -1) {
                    OtcUploadProofActivity activity = (OtcUploadProofActivity) target;
                    // Item 0 calls pickImage with true, every other item with false.
                    if (position == 0) {
                        OtcUploadProofActivity.pickImage(activity, true);
                    } else {
                        OtcUploadProofActivity.pickImage(activity, false);
                    }
                }
                return;
            default:
                if (position != -1) {
                    LiquidationCalculatorFragment fragment = (LiquidationCalculatorFragment) target;
                    // The bound is checked on coinPairNames while the pair is read from coinPairs,
                    // so the two lists must stay parallel.
                    if (position < fragment.coinPairNames.size()) {
                        fragment.selectCoinPair(fragment.coinPairs.get(position));
                    }
                }
                return;
        }
    }

    @Override
    public void onPriceSelected(BookEntry entry, String price, String quantity, String total) {
        BaseTradeFragment fragment = (BaseTradeFragment) target;
        if (entry != null) {
            if (fragment.marketMode) {
                boolean matchesSide = false;
                // Same side means buying and tapping a bid, or selling and tapping an ask; then
                // the amount input is cleared instead of filled.
                if (!fragment.buyMode ? !entry.isBid() : entry.isBid()) {
                    matchesSide = true;
                }
                if (matchesSide) {
                    fragment.setPriceText(price);
                    app.connectivity.AppHelper.playScaleIn(fragment.priceEditView.getPriceEt());
                    fragment.setInputPrice("");
                } else {
                    fragment.setPriceText(price);
                    app.connectivity.AppHelper.playScaleIn(fragment.priceEditView.getPriceEt());
                    if (fragment.isEnabled()) {
                        // When isEnabled is true the row total is used instead of its quantity;
                        // e.g. quantity 2 and total 100 put "100" in the amount input.
                        quantity = total;
                    }
                    // An empty amount, or an empty result from formatValue, leaves the input
                    // unchanged and skips the animation.
                    if (!TextUtils.isEmpty(quantity)) {
                        String formatted = BaseTradeFragment.formatValue(fragment, quantity);
                        if (!TextUtils.isEmpty(formatted)) {
                            fragment.setInputPrice(formatted);
                            app.connectivity.AppHelper.playScaleIn(fragment.activeInput);
                        }
                    }
                }
            } else if (!fragment.buyMode) {
                if (fragment.isEnabled()) {
                    quantity = total;
                }
                if (!TextUtils.isEmpty(quantity)) {
                    String formatted = BaseTradeFragment.formatValue(fragment, quantity);
                    if (!TextUtils.isEmpty(formatted)) {
                        fragment.setInputPrice(formatted);
                        app.connectivity.AppHelper.playScaleIn(fragment.activeInput);
                    }
                }
            }
        } else {
            // A null entry carries only a price, so the amount input is not touched.
            fragment.setPriceText(price);
            app.connectivity.AppHelper.playScaleIn(fragment.priceEditView.getPriceEt());
        }
    }

    @Override
    public void onSelect(int position, String label) {
        if (position != -1) {
            CreateSubAccountActivity activity = (CreateSubAccountActivity) target;
            ArrayList accountInfoList = activity.accountTypeList;
            if (accountInfoList != null && position < accountInfoList.size()) {
                AccountInfo selectedAccount = (AccountInfo) activity.accountTypeList.get(position);
                if (selectedAccount != null) {
                    activity.selectedAccount = selectedAccount;
                    activity.accountTypeView.setText(selectedAccount.getAccountName());
                }
            }
        }
    }

    @Override
    public void onError2(Exception exception) {
        switch (kind) {
            case 3: {
                BindGAActivity bindGAActivity = (BindGAActivity) target;
                if (ActionDispatcher.isTimeoutError(exception)) {
                    ToastUtils.show(bindGAActivity.getString(R.string.string_security_verify_timeout));
                } else {
                    ToastUtils.show(exception.getMessage());
                }
                return;
            }
            case 4: {
                ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) target;
                if (ActionDispatcher.isTimeoutError(exception)) {
                    ToastUtils.show(changeEmailActivity.getString(R.string.string_security_verify_timeout));
                } else {
                    ToastUtils.show(exception.getMessage());
                }
                return;
            }
            default: {
                SignUpActivity signUpActivity = (SignUpActivity) target;
                if (ActionDispatcher.isTimeoutError(exception)) {
                    ToastUtils.show(signUpActivity.getString(R.string.string_security_verify_timeout));
                } else {
                    ToastUtils.show(exception.getMessage());
                }
                return;
            }
        }
    }

    @Override
    public void onPositionSelected(int position) {
        ((OtcAdsActivity) target).viewPager.setCurrentItem(position);
    }

    @Override
    public void onSuccess(String token) {
        switch (kind) {
            case 3: {
                BindGAActivity activity = (BindGAActivity) target;
                // Without a network connection only a toast is shown, and no request is made.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.hint_network_not_connect));
                } else {
                    BindGAPresenter presenter = activity.presenter;
                    boolean isEmailBound = activity.isEmailBound;
                    app.chars.AppHelper.requestOrderIdByType(isEmailBound, "7", new BindGACallback(presenter, 0));
                }
                return;
            }
            case 4: {
                ChangeEmailActivity activity = (ChangeEmailActivity) target;
                String email = activity.emailInput.getInputString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.input_email));
                } else {
                    // Any earlier error on the email field is cleared before the request goes out.
                    activity.emailInput.setError("");
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        ToastUtils.show(activity, activity.getResources().getString(R.string.hint_network_not_connect));
                    } else {
                        InputFormPresenter presenter = activity.presenter;
                        app.chars.AppHelper.requestEmailVerification("25", email, token, new ChangeEmailCallback(presenter, 0));
                    }
                }
                return;
            }
            default:
                if (!TextUtils.isEmpty(token)) {
                    SignUpActivity activity = (SignUpActivity) target;
                    // The "+" is removed from the dialing code, so "+86" is sent as "86".
                    activity.presenter.sendCaptcha(activity.emailMode,
                            activity.mobileCodeText.getText().toString().replace("+", ""), activity.accountInput, token);
                }
                return;
        }
    }

    @Override
    public void onResult(String firstValue, String secondValue) {
        if (kind == 7) {
            // The record type picked for the futures balance flow: its key and its label.
            FuturesBalanceFlowFragment flowFragment = (FuturesBalanceFlowFragment) target;
            flowFragment.typeFilterView.setText(secondValue);
            FuturesBalanceFlowPresenter flowPresenter = (FuturesBalanceFlowPresenter) flowFragment.presenter;
            flowPresenter.recordType = firstValue;
            flowPresenter.loadData(false);
            return;
        }
        if (kind == 8 || kind == 11) {
            // The time filter sheet hands the funding fee list and the deposit records their range.
            onDateRangeSelected(firstValue, secondValue);
            return;
        }
        // The pair is stored even when the label view is missing, so the refresh below uses it
        // either way.
        HistoryEntrustOrderFragment fragment = (HistoryEntrustOrderFragment) target;
        fragment.baseCoin = firstValue;
        fragment.quoteCoin = secondValue;
        TextView coinPairText = (TextView) fragment.viewFinder.findView(R.id.tvPairText);
        if (coinPairText != null) {
            String displayPair = firstValue;
            // Examples: ("BTC", "") shows "BTC", ("", "USDT") shows "/USDT", ("BTC", "USDT") shows
            // "BTC/USDT", and two empty strings show the generic coin pair label.
            if (firstValue.isEmpty() && secondValue.isEmpty()) {
                displayPair = fragment.getString(R.string.string_coin_pair);
            } else if (!firstValue.isEmpty() && secondValue.isEmpty()) {
                displayPair = firstValue;
            } else if (firstValue.isEmpty() && !secondValue.isEmpty()) {
                displayPair = "/".concat(secondValue);
            } else {
                displayPair = StringUtils.concat(firstValue, "/", secondValue);
            }
            coinPairText.setText(displayPair);
        }
        HistoryEntrustOrderFragment.refreshOrders(fragment);
    }

    @Override
    public void onDismiss2(AlertView alertView) {
    }

    @Override
    public void refresh() {
        String keyS = DataManager.getInstance().getString("keyS");
        NavigationUtils.goAssetTransfer((BaseCoreActivity) ((AssetDataCallback) target).presenter.host.getActivity(),
                keyS, -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
    }

    @Override
    public void dispatchDelayedTask() {
        // The settle-all result is not handled here: it goes to a SwitchResultCallback of kind 6
        // that holds this object.
        MarginApi.settleAll(new SwitchResultCallback(6, this));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        boolean isNavBarVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars());
        MainActivity activity = (MainActivity) target;
        boolean isGestureNavigation;
        // Below Android Q, gesture navigation is treated as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // navBarInteractionMode 2 means gesture navigation
                int identifier = activity.getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
                // A lookup result of 0 means the system resource was not found, which also counts
                // as no gesture navigation.
                isGestureNavigation = identifier > 0 && activity.getResources().getInteger(identifier) == 2;
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the resource fails, padding is still applied, as for button
                // navigation.
                isGestureNavigation = false;
            }
        } else {
            isGestureNavigation = false;
        }
        boolean shouldApplyPadding = isNavBarVisible && !isGestureNavigation && bottom > 0;
        View bottomNavigationView = activity.findViewById(R.id.main_tab_layout);
        if (bottomNavigationView != null) {
            // Padding is set to 0 explicitly, so a value from an earlier call does not stay after
            // the navigation mode changes.
            bottomNavigationView.setPadding(0, 0, 0, shouldApplyPadding ? bottom : 0);
        }
        return windowInsets;
    }

    @Override
    public void onDateRangeSelected(String startDate, String endDate) {
        switch (kind) {
            case 8: {
                FuturesFundingFeeFragment fragment = (FuturesFundingFeeFragment) target;
                long startTimestamp = FuturesFundingFeeFragment.parseDateToMillis(fragment, startDate, true);
                long endTimestamp = FuturesFundingFeeFragment.parseDateToMillis(fragment, endDate, false);
                if (startTimestamp > 0 && endTimestamp > 0 && startTimestamp <= endTimestamp) {
                    FuturesBalanceFlowPresenter presenter = (FuturesBalanceFlowPresenter) fragment.presenter;
                    // Kind 8 marks the range as set on the presenter before loading with the new
                    // bounds.
                    presenter.rangeInitialized = true;
                    presenter.startTime = startTimestamp;
                    presenter.endTime = endTimestamp;
                    presenter.loadData(false);
                }
                return;
            }
            default: {
                RechargeRecordActivity activity = (RechargeRecordActivity) target;
                long startTimestamp = RechargeRecordActivity.dateToMillis(activity, startDate, true);
                long endTimestamp = RechargeRecordActivity.dateToMillis(activity, endDate, false);
                if (startTimestamp > 0 && endTimestamp > 0 && startTimestamp <= endTimestamp) {
                    // Paging is switched back on before the reload, so the new range can load more
                    // pages even after an earlier range ran out.
                    activity.hasMore = true;
                    activity.adapter.setEnableLoadMore(true);
                    RechargeRecordPresenter presenter = activity.presenter;
                    presenter.startTime = startTimestamp;
                    presenter.endTime = endTimestamp;
                    presenter.loadData(false);
                }
                return;
            }
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onCancel2() {
        // Kind 2 goes back from and closes the asset transfer screen. Kind 10 acts on the KYC
        // level three status. Kind 12 does nothing. Every other kind opens the page for the OTC
        // fragment's selected tab.
        switch (kind) {
            case 2: {
                ResponseHandler handler = (ResponseHandler) target;
                NavigationUtils.navigateBack((AssetTransferActivity) handler.target, "");
                ((AssetTransferActivity) handler.target).finish();
                com.bumptech.glide.AppGlobals.putBooleanPref("SHOWN_TO_MARGIN", true);
                return;
            }
            case 10: {
                KycLevelsActivity activity = (KycLevelsActivity) target;
                KycLevelBean levelBean = activity.levelThreeBean;
                if (levelBean != null) {
                    // Not yet verified opens the video verification screen with the level bean.
                    // Checking or failed shows the status view. Any other status, or a null bean,
                    // does nothing.
                    if (levelBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()) {
                        KycLevelBean videoLevelBean = activity.levelThreeBean;
                        Intent intent = new Intent();
                        intent.setClass(activity, KycLevelVideoActivity.class);
                        intent.putExtra("levelBean", videoLevelBean);
                        activity.startActivity(intent);
                    } else if (activity.levelThreeBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus()
                            || activity.levelThreeBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
                        KycLevelBean statusLevelBean = activity.levelThreeBean;
                        NavigationUtils.showKycStatus(activity, statusLevelBean,
                                statusLevelBean.getVerifyStatus(), activity.kycHintText);
                    }
                }
                return;
            }
            case 12:
                // Cancel in the logout confirm: the dialog closes and the user stays logged in.
                return;
            default:
                NavigationUtils.openPage(((OtcFragmentActionTask) ((ResponseHandler) target).target).fragment.getSelectedTab());
                return;
        }
    }

    @Override
    public void onSideSelected(String side, String label) {
        EntrustOrdersFragment fragment = (EntrustOrdersFragment) target;
        fragment.side = side;
        ((TextView) fragment.viewFinder.findView(R.id.tvDirectionText)).setText(label);
        EntrustOrdersFragment.refreshList(fragment);
    }

    @Override
    public void onResult(Uri data) {
        BaseMVPActivity activity = (OtcMsgActivity) target;
        if (data != null && AppUtils.isValidPath(data.getPath())) {
            String path = data.getPath();
            ResponseHandler handler = new ResponseHandler(23, activity);
            UploadApi.uploadImage(path, handler);
        }
    }

    @Override
    public void onMessage(Object data) {
        switch (kind) {
            case 24: {
                TickerListBean tickerListBean = (TickerListBean) data;
                EtfPricePresenter presenter = (EtfPricePresenter) target;
                // Ignored unless the screen exists and is active. Only tickers whose symbol equals
                // the screen's symbolId update it; all others are skipped.
                if (presenter.getUI() != null && ((EtfTradeView) presenter.getUI()).isActive() && tickerListBean != null) {
                    List<TickerBean> tickerList = tickerListBean.getData();
                    if (tickerList != null) {
                        for (TickerBean ticker : tickerList) {
                            String symbolId = ticker.getS();
                            if (!TextUtils.isEmpty(symbolId)
                                    && symbolId.equals(((BaseTradeFragment) presenter.getUI()).symbolId)) {
                                ((BaseTradeFragment) presenter.getUI()).updateTicker(ticker);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                DepthSocketResponse depthSocketResponse = (DepthSocketResponse) data;
                PerpetualContractTradePresenter contractTradePresenter =
                        (PerpetualContractTradePresenter) target;
                if (contractTradePresenter.getUI() != null
                        && ((PerpetualTradeHost) contractTradePresenter.getUI()).isActive()
                        && depthSocketResponse != null) {
                    List<DepthDataBean> depthList = depthSocketResponse.data;
                    if (depthList != null && depthList.size() > 0 && depthSocketResponse.data.get(0) != null) {
                        Boolean first = depthSocketResponse.f;
                        // A missing f flag is treated as a full snapshot.
                        boolean isInit = first != null ? first : true;
                        // While reloadPending is set, incremental messages (f false) are dropped.
                        // The first snapshot clears the queues and resets the flag, so the book is
                        // rebuilt from that snapshot.
                        if (contractTradePresenter.reloadPending) {
                            if (!isInit) {
                                return;
                            }
                            contractTradePresenter.clearQueues();
                            contractTradePresenter.reloadPending = false;
                        }
                        DepthDataBean depthDataBean = depthSocketResponse.data.get(0);
                        // A symbol on the response itself overrides the one in the depth bean.
                        if (!TextUtils.isEmpty(depthSocketResponse.symbol)) {
                            depthDataBean.setS(depthSocketResponse.symbol);
                        }
                        if (!TextUtils.isEmpty(depthDataBean.getS()) && contractTradePresenter.getUI() != null
                                && ((PerpetualTradeHost) contractTradePresenter.getUI()).isActive()
                                && !TextUtils.isEmpty(contractTradePresenter.getUI().symbolId)) {
                            // The snapshot flag is stored on the bean, so whoever takes it from
                            // the queue can tell a snapshot from an update.
                            depthDataBean.f = isInit;
                            if (contractTradePresenter.active && depthDataBean.getS()
                                    .equals(contractTradePresenter.getUI().symbolId)) {
                                try {
                                    // Workers are started when the first message for the active
                                    // symbol arrives and the poll thread is not alive, as long as
                                    // the view is ready.
                                    if (!contractTradePresenter.pollThread.isAlive()
                                            && contractTradePresenter.getUI().isViewReady()
                                            && contractTradePresenter.active) {
                                        contractTradePresenter.startWorkers();
                                    }
                                    // Drop the backlog and resubscribe when the queue grows too large
                                    if (contractTradePresenter.messageQueue.size() > 50) {
                                        contractTradePresenter.clearQueues();
                                        contractTradePresenter.subscribeQuote();
                                    } else {
                                        // put may throw InterruptedException; the catch below
                                        // prints it, and that message is not queued.
                                        contractTradePresenter.messageQueue.put(depthDataBean);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onShow2(AlertView alertView) {
    }
}
