/*
 * Handles the replies to the asset presenter's requests. The type field decides which response
 * class the result is cast to and where its data goes. Successful margin, spot, futures and option
 * replies are stored on the presenter and passed to its setters. The margin safety reply goes to
 * the asset fragment, earn balances replace the presenter's list, and user info starts an account
 * sync and a reload. Position replies (types 5 and 6) call onPositionsReceived with an empty list
 * when the check fails. Only type 4, which resets the margin profit round, shows and dismisses a
 * loading indicator.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.ConfigDataManager;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginProfitResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;

import java.util.ArrayList;
import java.util.List;

import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import app.chars.AppHelper;
import sync.AccountSyncTask;
import app.support.UserManager;
public final class AssetDataCallback extends JsonParseCallback {

    // selects which asset request this callback handles
    public final int type;
    /**
     * Receives the parsed data. Its getUI() is cast to BaseMvpFragment for type 4 and to
     * MyAssetFragment for type 1, so it must hold a matching fragment.
     */
    public final AssetPresenter presenter;

    public AssetDataCallback(AssetPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Only type 4 shows a loading message; every other type starts silently.
        switch (type) {
            case 4:
                ((BaseMvpFragment) presenter.getUI()).showMessage("");
                break;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        // Pairs with onStart, so only type 4 has a loading indicator to dismiss.
        switch (type) {
            case 4:
                ((BaseMvpFragment) presenter.getUI()).dismissLoading();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0: {
                MarginAccountAssetResponse response = (MarginAccountAssetResponse) result;
                if (AppHelper.isSuccessResponse(response)) {
                    // The response is stored only on success, so a failed reload leaves the
                    // previous margin response in place.
                    presenter.marginAsset = response;
                    presenter.setMarginAssets(response.getArray());
                }
                return;
            }
            case 1: {
                MarginSafetyResponse marginSafetyResponse = (MarginSafetyResponse) result;
                if (AppHelper.checkResponse(marginSafetyResponse, true)) {
                    MyAssetFragment fragment = (MyAssetFragment) presenter.getUI();
                    fragment.marginSafety = marginSafetyResponse;
                    fragment.updateMarginRisk();
                }
                return;
            }
            case 2: {
                CoinplusAssetResponse response = (CoinplusAssetResponse) result;
                if (AppHelper.isSuccessResponse(response)) {
                    // The old list is emptied first, so a reply without balances leaves the
                    // presenter holding an empty list rather than stale entries.
                    presenter.coinplusAssetList.clear();
                    if (response != null) {
                        List<CoinplusAssetResponse.ProductBalance> balanceInfoList = response.balanceInfoList;
                        if (balanceInfoList != null) {
                            presenter.coinplusAssetList = balanceInfoList;
                        }
                    }
                    // Runs even when no balance list came back, so the earn assets are redrawn
                    // from the emptied list.
                    AssetPresenter.showEarnAssets(presenter);
                }
                return;
            }
            case 3: {
                UserInfoBean bean = (UserInfoBean) result;
                if (AppHelper.checkResponse(bean, true)) {
                    // After the user info is saved, an account sync starts, the presenter
                    // refreshes account data and reloads assets, and empty message 1 goes to the
                    // config data manager's handler.
                    UserManager.getInstance().saveUserInfo(bean);
                    new AccountSyncTask((BaseCoreActivity) presenter.activity, new AccountSyncListener(0, this)).start();
                    presenter.refreshAccountData();
                    presenter.loadAssets();
                    ((android.os.Handler) ConfigDataManager.getInstance().handler).sendEmptyMessage(1);
                }
                return;
            }
            case 4:
                if (AppHelper.checkResponse((MarginProfitResponse) result, true)) {
                    ToastUtils.showHint((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_reset_margin_prifit_round_succeed));
                    // The success toast is followed by a reload of the margin profit held by the
                    // config data manager.
                    ConfigDataManager.getInstance().refreshMarginProfit();
                }
                return;
            case 5: {
                FuturesPositionOrderResponse response = (FuturesPositionOrderResponse) result;
                // A failed check still calls onPositionsReceived, with an empty list instead of
                // the response array.
                boolean checked = AppHelper.checkResponse(response, true);
                if (checked) {
                    AssetPresenter.onPositionsReceived(presenter, response.getArray());
                } else {
                    AssetPresenter.onPositionsReceived(presenter, new ArrayList<>());
                }
                return;
            }
            case 6: {
                FuturesPositionOrderResponse response = (FuturesPositionOrderResponse) result;
                // Unlike type 5, any exception thrown while checking or reading the reply is
                // caught and also delivers an empty position list. A request error for type 6 is
                // not handled in onError.
                try {
                    if (AppHelper.checkResponse(response, true)) {
                        AssetPresenter.onPositionsReceived(presenter, response.getArray());
                    } else {
                        AssetPresenter.onPositionsReceived(presenter, new ArrayList<>());
                    }
                } catch (Exception e) {
                    AssetPresenter.onPositionsReceived(presenter, new ArrayList<>());
                }
                return;
            }
            case 7: {
                AssetListResponse response = (AssetListResponse) result;
                if (AppHelper.isSuccessResponse(response)) {
                    // Stored only on success, so a failed spot reload keeps the earlier response
                    // on the presenter.
                    presenter.spotAsset = response;
                    presenter.setSpotBalances(response.getBalance());
                }
                return;
            }
            case 8: {
                FuturesAssetListResponse response = (FuturesAssetListResponse) result;
                if (AppHelper.isSuccessResponse(response)) {
                    // Also reached through deliver, where pushed futures balances arrive wrapped
                    // in a newly built response.
                    presenter.futuresAsset = response;
                    presenter.setFuturesAssets(response.array);
                }
                return;
            }
            case 9: {
                OptionAssetListResponse response = (OptionAssetListResponse) result;
                if (AppHelper.isSuccessResponse(response)) {
                    presenter.optionAsset = response;
                    presenter.setOptionAssets(response.array);
                }
                return;
            }
            case 10: {
                OptionHoldOrderResponse orderResponse = (OptionHoldOrderResponse) result;
                if (AppHelper.checkResponse(orderResponse, true)) {
                    List<OptionHoldOrderResponse.OptionHoldOrderBean> holdOrderBeanList = orderResponse.array;
                    // optionHoldList is assigned even when the array is null, but the setter runs
                    // only for a non-null list.
                    presenter.optionHoldList = holdOrderBeanList;
                    if (holdOrderBeanList != null) {
                        presenter.setOptionHoldOrders(holdOrderBeanList);
                    }
                }
                return;
            }
            // Any other type also reads option hold orders, but it only calls the setter and
            // leaves optionHoldList unchanged.
            default: {
                OptionHoldOrderResponse orderResponse = (OptionHoldOrderResponse) result;
                if (AppHelper.isSuccessResponse(orderResponse)) {
                    if (orderResponse != null) {
                        List<OptionHoldOrderResponse.OptionHoldOrderBean> holdOrderBeanList = orderResponse.array;
                        if (holdOrderBeanList != null) {
                            presenter.setOptionHoldOrders(holdOrderBeanList);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only type 4, which toasts a failure, and type 5, which delivers an empty position list,
        // react to a request error. Other failures are silent here.
        switch (type) {
            case 4:
                ToastUtils.showHint((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_reset_margin_prifit_round_failed));
                break;
            case 5:
                AssetPresenter.onPositionsReceived(presenter, new ArrayList<>());
                return;
            default:
                return;
        }
    }

    /** Pushed futures balances reach onSuccess as a futures asset list. */
    public final void deliver(List<FuturesAssetListResponse.FuturesAssetBean> data) {
        // The switch in onSuccess still runs on this callback's own type. The cast there therefore
        // matches this wrapper only on a callback created with type 8.
        FuturesAssetListResponse response = new FuturesAssetListResponse();
        response.array = data;
        onSuccess(response);
    }
}
