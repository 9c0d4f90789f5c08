package io.bhex.app.account.presenter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.AccountTaskPresenter;
import app.support.UserManager;
import io.bhex.app.account.bean.AgentInfoMergeResponse;
import io.bhex.app.account.bean.transfer.OrderDetailResponse;
import io.bhex.app.account.bean.transfer.RecentReceiverItem;
import io.bhex.app.account.bean.transfer.RecentReceiversResponse;
import io.bhex.app.account.bean.transfer.SubmitTransferResponse;
import io.bhex.app.account.ui.ApiKeyListActivity;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.account.ui.ApiKeyListAdapter;
import io.bhex.app.account.ui.ApiKeyListItemClickListener;
import io.bhex.app.account.ui.BrokerActivity;
import io.bhex.app.account.ui.ContractOrderDetailActivity;
import io.bhex.app.account.ui.PrivacyCenterActivity;
import io.bhex.app.account.ui.SubAccountActivity;
import io.bhex.app.account.ui.WithDrawSecurityActivity;
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity;
import io.bhex.app.account.ui.transfer.InnerTransferConfirmActivity;
import io.bhex.app.account.ui.transfer.InnerTransferResultActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.account.bean.SubAccountListResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.IndexConfigBean;
import io.bhex.sdk.security.bean.GAInfoResponse;
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import app.network.ToastUtils;
import request.JsonParseCallback;
import socket.QrCodeUtils;
import app.chars.AppHelper;

/**
 * Shared account request callback; kind selects the request it answers and target is the
 * presenter that sent it:
 * 1 withdraw coin list, 2 API key list, 6 broker center info, 7 executed futures order, 8 and 9 spot and margin revoke-all,
 * 10 option order revoke, 13 recent transfer receivers,
 * 14 transfer submit, 15 transfer order detail, 19 password change, 23 password reset, 24 QR
 * login, 22 legacy deposit address, 25 and 28 user info, 27 sub-account list, 12 the key to bind GA. Other kinds only check the response.
 */
public final class ResultCallback extends JsonParseCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            case 1: {
                WithdrawalCoinsResponse coinsResponse = (WithdrawalCoinsResponse) response;
                if (AppHelper.checkResponse(coinsResponse, true)) {
                    WithdrawalCoinListPresenter presenter = (WithdrawalCoinListPresenter) target;
                    List<WithdrawalCoinsResponse.CoinItem> coins = coinsResponse.getCoinList() == null
                            ? new ArrayList<>() : new ArrayList<>(coinsResponse.getCoinList());
                    // The loaded list is cached so later loads and searches reuse it.
                    presenter.setCoinItems(coins);
                    presenter.setCachedCoins(coins);
                    presenter.setDisplayCoins(coins);
                    WithdrawalCoinListView view = (WithdrawalCoinListView) presenter.getUI();
                    if (view != null) {
                        view.showCoins(coins);
                    }
                }
                return;
            }
            case 2: {
                ApiKeyListResponse keysResponse = (ApiKeyListResponse) response;
                if (AppHelper.checkResponse(keysResponse, true)) {
                    ApiKeyListActivity activity = (ApiKeyListActivity) ((ApiKeyListPresenter) target).getUI();
                    List<ApiKeyListResponse.ArrayBean> keys = keysResponse.getArray() == null
                            ? new ArrayList<>() : keysResponse.getArray();
                    // The adapter is built on the first result; later results replace its data.
                    if (activity.adapter == null) {
                        activity.adapter = new ApiKeyListAdapter(activity, keys);
                        activity.adapter.setOnItemChildClickListener(new ApiKeyListItemClickListener(activity));
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        activity.recyclerView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.setNewData(keys);
                    }
                }
                return;
            }
            case 6: {
                AgentInfoMergeResponse info = (AgentInfoMergeResponse) response;
                if (AppHelper.checkResponse(info, true)) {
                    BrokerActivity activity = (BrokerActivity) ((AccountTaskPresenter) target).getUI();
                    if (activity == null) {
                        return;
                    }
                    // Rates are whole percentages, as the broker forms show them.
                    activity.agentInfo = info;
                    activity.inviteCodeText.setText(info.getInviteCode());
                    activity.inviteUrlText.setText(info.getShareUrl());
                    activity.spotRateText.setText((int) info.getCoinRate() + "%");
                    activity.contractRateText.setText((int) info.getContractRate() + "%");
                    activity.brokerNameText.setText(info.getBrokerName());
                    activity.brokerLevelText.setText(String.valueOf(info.getLevel()));
                }
                return;
            }
            case 7: {
                FuturesOrderResponse order = (FuturesOrderResponse) response;
                if (AppHelper.checkResponse(order, true)) {
                    // The executed order is the one whose id the detail screen copies.
                    ((ContractOrderDetailActivity) ((ContractOrderDetailPresenter) target).getUI()).orderResponse = order;
                }
                return;
            }
            case 13: {
                RecentReceiversResponse receiversResponse = (RecentReceiversResponse) response;
                InnerTransferAccountActivity activity = (InnerTransferAccountActivity) ((InnerTransferPresenter) target).getUI();
                if (activity == null) {
                    return;
                }
                List<RecentReceiverItem> receivers = null;
                if (AppHelper.isSuccessResponse(receiversResponse) && receiversResponse.getData() != null) {
                    receivers = receiversResponse.getData().getReceivers();
                }
                // The frequent list is shown only when there is someone in it.
                if (receivers == null || receivers.isEmpty()) {
                    activity.setFrequentVisible(false);
                } else {
                    activity.setFrequentReceivers(receivers);
                    activity.setFrequentVisible(true);
                }
                return;
            }
            case 14: {
                SubmitTransferResponse submitResponse = (SubmitTransferResponse) response;
                InnerTransferConfirmActivity activity = (InnerTransferConfirmActivity) ((FuturesDetailPresenter) target).getUI();
                if (activity == null) {
                    return;
                }
                if (submitResponse != null && AppHelper.isSuccessResponse(submitResponse) && submitResponse.getData() != null) {
                    activity.onSubmitResult(submitResponse.getData(), null, null);
                } else {
                    String code = submitResponse != null ? submitResponse.getCode() : null;
                    String message = submitResponse != null ? submitResponse.getMsg() : null;
                    activity.onSubmitResult(submitResponse != null ? submitResponse.getData() : null, code == null ? "" : code, message);
                }
                return;
            }
            case 15: {
                OrderDetailResponse detailResponse = (OrderDetailResponse) response;
                if (AppHelper.isSuccessResponse(detailResponse) && detailResponse.getData() != null) {
                    InnerTransferResultActivity activity = (InnerTransferResultActivity) ((InnerTransferResultPresenter) target).getUI();
                    if (activity != null) {
                        activity.showOrder(detailResponse.getData().getOrder());
                    }
                }
                return;
            }
            case 19:
            case 23: {
                // A changed or reset password is confirmed and the screen closes.
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    BaseCoreActivity activity = (BaseCoreActivity) ((app.base.fragment.BaseAppCompatActivity) target).activity;
                    ToastUtils.showToast(activity, activity.getString(R.string.string_set_success));
                    activity.finish();
                }
                return;
            }
            case 24: {
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    BaseCoreActivity activity = (BaseCoreActivity) ((AccountDetailPresenter) target).activity;
                    ToastUtils.showToast(activity, activity.getString(R.string.string_login_success));
                    activity.finish();
                }
                return;
            }
            case 25:
            case 28: {
                UserInfoBean userInfo = (UserInfoBean) response;
                if (AppHelper.checkResponse(userInfo, true)) {
                    UserManager.getInstance().setUserInfo(userInfo);
                    if (kind == 28) {
                        ((WithDrawSecurityActivity) ((NetworkRetryPresenter) target).getUI()).refreshAuthStatus(userInfo);
                    }
                }
                return;
            }
            case 12: {
                // The key to bind, on the bind screen as text and as the QR image the server
                // sends (base64), as the change screen shows its new key.
                GAInfoResponse info = (GAInfoResponse) response;
                if (AppHelper.checkResponse(info, true)) {
                    BindGAActivity activity = (BindGAActivity) ((AccountTaskPresenter) target).getUI();
                    ((TextView) activity.viewFinder.find(R.id.ga_keystore)).setText(info.getSecretKey());
                    try {
                        com.bumptech.glide.Glide.with(activity).load(QrCodeUtils.decode(info.getQrcode())).into((ImageView) activity.viewFinder.find(R.id.ga_bind_qrcode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 21: {
                // The privacy center keeps the index config; its terms row opens the agreement
                // named there.
                IndexConfigBean indexConfig = (IndexConfigBean) response;
                if (AppHelper.checkResponse(indexConfig, true)) {
                    ((PrivacyCenterActivity) ((AccountTaskPresenter) target).getUI()).indexConfig = indexConfig;
                }
                return;
            }
            case 27: {
                SubAccountListResponse accountsResponse = (SubAccountListResponse) response;
                if (AppHelper.checkResponse(accountsResponse, true) && accountsResponse.getArray() != null) {
                    SubAccountActivity activity = (SubAccountActivity) ((SubAccountAssetPresenter) target).getUI();
                    activity.accountList.clear();
                    activity.accountList.addAll(accountsResponse.getArray());
                    // The first account is chosen until the user picks another.
                    if (activity.selectedAccount == null && !activity.accountList.isEmpty()) {
                        activity.selectSubAccount((SubAccountBean) activity.accountList.get(0));
                    }
                }
                return;
            }
            case 22: {
                io.bhex.sdk.trade.bean.CoinAddressBean address = (io.bhex.sdk.trade.bean.CoinAddressBean) response;
                if (AppHelper.isResponseValid(address)) {
                    ((io.bhex.app.account.ui.RechargeCoinActivity) ((RechargeCoinPresenter) target).getUI()).showCoinAddress(address);
                }
                return;
            }
            case 3: {
                // The transfer screen's account list: the picker shows the names and a pick is
                // read back from accounts at the same index.
                SubAccountListResponse accountsResponse = (SubAccountListResponse) response;
                if (AppHelper.checkResponse(accountsResponse, true) && accountsResponse.getArray() != null) {
                    io.bhex.app.account.ui.AssetTransferActivity activity = (io.bhex.app.account.ui.AssetTransferActivity) ((AssetOverviewPresenter) target).getUI();
                    activity.accounts.clear();
                    activity.accountChoices.clear();
                    for (Object item : accountsResponse.getArray()) {
                        SubAccountBean account = (SubAccountBean) item;
                        activity.accounts.add(account);
                        activity.accountChoices.add(account.getAccountName());
                    }
                    selectTransferAccounts(activity);
                }
                return;
            }
            case 8: {
                // Revoke-all of the spot orders: as after a single revoke, the toast shows and the
                // open orders load again.
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    OpenOrderPresenter presenter = (OpenOrderPresenter) ((app.finance.callbacks.ActionTask) target).target;
                    ((io.bhex.app.account.ui.EntrustOrdersFragment) presenter.getUI()).showRevokeSuccessToast();
                    presenter.loadOpenOrders(false);
                }
                return;
            }
            case 9: {
                // Revoke-all of the margin orders; the presenter reloads the current tab.
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    OrderPresenter presenter = (OrderPresenter) ((app.finance.callbacks.ActionTask) target).target;
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_success));
                    presenter.setRevokingAll(false);
                }
                return;
            }
            case 10: {
                // A revoked option order: the toast shows and the current option orders load again.
                if (AppHelper.checkResponse((io.bhex.sdk.trade.bean.OrderBean) response, true)) {
                    CurrentOptionOrderPresenter presenter = (CurrentOptionOrderPresenter) target;
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_revoke_success));
                    presenter.loadData(false);
                }
                return;
            }
            default:
                if (response instanceof BaseResponse) {
                    AppHelper.checkResponse((BaseResponse) response, true);
                }
        }
    }

    /**
     * The transfer screen starts with the main wallet account on one side (selectedAccount, on the
     * from side unless the screen was opened with another source type) and, on the other, the
     * account passed in or the first of the wanted type (any type when none was asked for).
     */
    private static void selectTransferAccounts(io.bhex.app.account.ui.AssetTransferActivity activity) {
        int wallet = io.bhex.sdk.enums.ACCOUNT_TYPE.ASSET_WALLET.getType();
        SubAccountBean main = null;
        for (Object item : activity.accounts) {
            SubAccountBean account = (SubAccountBean) item;
            if (main == null && account.getAccountType() == wallet && account.getAccountIndex() == 0) main = account;
        }
        if (main == null) return;
        boolean mainIsFrom = activity.sourceAccountType == -1 || activity.sourceAccountType == wallet;
        int otherType = mainIsFrom ? activity.targetAccountType : activity.sourceAccountType;
        SubAccountBean other = activity.toAccount != null && !activity.toAccount.getAccountId().equals(main.getAccountId()) ? activity.toAccount : null;
        for (Object item : activity.accounts) {
            SubAccountBean account = (SubAccountBean) item;
            if (other == null && account != main && (otherType == -1 || otherType == wallet || account.getAccountType() == otherType)) other = account;
        }
        activity.selectedAccount = main;
        activity.fromAccount = mainIsFrom ? main : other;
        activity.toAccount = mainIsFrom ? other : main;
        // The arrow marks the side whose account can be picked; pendingFlag is set when that is the from side.
        activity.pendingFlag = !mainIsFrom;
        activity.fromArrowView.setVisibility(mainIsFrom ? android.view.View.GONE : android.view.View.VISIBLE);
        activity.toArrowView.setVisibility(mainIsFrom ? android.view.View.VISIBLE : android.view.View.GONE);
        if (activity.fromAccount != null) activity.setAccount(true, activity.fromAccount);
        if (activity.toAccount != null) activity.setAccount(false, activity.toAccount);
    }
}
