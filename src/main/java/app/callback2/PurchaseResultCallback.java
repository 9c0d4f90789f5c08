/*
 * One callback class serves two requests, chosen by kind: kind 0 handles a staking purchase result
 * for a StakingPurchasePresenter, and any other kind handles an asset summary for a
 * ConfigDataManager. The target object is cast to the type matching kind, so the two must be
 * passed together. For a purchase it shows and hides the screen's loading, opens the result screen
 * on success, and requests the product again when the result is rejected or code 53800 comes back.
 * For the asset summary it sets the manager's loaded flag for the span of the request and, on
 * success, stores the response and notifies listeners.
 */
package app.callback2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.ui.StakingPurchaseResultActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.ConfigDataManager;
import io.bhex.sdk.data_manager.MarginDataListener;
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse;
import io.bhex.sdk.trade.bean.AllAssetResponse;

import app.chars.AppHelper;
import request.JsonParseCallback;
import app.network.ToastUtils;

import java.util.ArrayList;

public final class PurchaseResultCallback extends JsonParseCallback {
    public final int kind;
    /**
     * A StakingPurchasePresenter when kind is 0, otherwise a ConfigDataManager; any other type
     * fails at the casts below.
     */
    public final Object target;
    /**
     * Product id for a purchase; for the asset request it is stored as the manager's orgId.
     */
    public final String productId;
    /**
     * Transfer id passed to the result screen for a purchase; for the asset request it is stored
     * as the manager's cache.
     */
    public final String transferId;

    public PurchaseResultCallback(Object obj, String productId, String transferId, int type) {
        super();
        kind = type;
        this.target = obj;
        this.productId = productId;
        this.transferId = transferId;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                StakingPurchasePresenter purchasePresenter = (StakingPurchasePresenter) target;
                ((BaseActivity) purchasePresenter.getUI()).showLoadingHint("");
                break;
            default:
                ConfigDataManager dataManager = (ConfigDataManager) target;
                // loaded stays true from start until onFinish resets it to false.
                dataManager.loaded = true;
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                StakingPurchasePresenter purchasePresenter = (StakingPurchasePresenter) target;
                ((BaseActivity) purchasePresenter.getUI()).hideLoading();
                break;
            default:
                ConfigDataManager dataManager = (ConfigDataManager) target;
                dataManager.loaded = false;
                break;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (kind) {
            case 0:
                logErrorSecondary(throwable);
                break;
            default:
                break;
        }
    }

    private void logErrorSecondary(Throwable th) {
    }

    private void logErrorPrimary(Throwable th) {

    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 0:
                StakingPurchaseResultResponse resultResponse = (StakingPurchaseResultResponse) object;
                String productId = this.productId;
                StakingPurchasePresenter presenter = (StakingPurchasePresenter) target;

                String pId = productId;
                // Code 53800 goes to the else branch: a toast that waiting for the result failed,
                // then a fresh product request. Any other code, and a null response, goes through
                // checkResponse.
                if (resultResponse == null || TextUtils.isEmpty(resultResponse.getCode()) || !resultResponse.getCode().equals("53800")) {
                    if (AppHelper.checkResponse(resultResponse, true)) {
                        String code = resultResponse.getCode();
                        // Only code 200 opens StakingPurchaseResultActivity, carrying productId
                        // and transferId; an accepted response with another code does nothing
                        // more.
                        if (code.equals("200")) {
                            Context ctx = (BaseCoreActivity) presenter.activity;
                            Intent intent = new Intent();
                            intent.putExtra("productId", pId);
                            intent.putExtra("transferId", this.transferId);
                            intent.setClass(ctx, StakingPurchaseResultActivity.class);
                            ctx.startActivity(intent);
                        }
                    } else {
                        // A response that fails checkResponse triggers a new product request for
                        // the same id.
                        presenter.requestProduct(pId);
                    }
                } else {
                    ToastUtils.show((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_waiting_for_result_failed));
                    presenter.requestProduct(pId);
                }
                break;
            default:
                AllAssetResponse assetResponse = (AllAssetResponse) object;
                if (AppHelper.isSuccessResponse(assetResponse)) {
                    ConfigDataManager configMgr = (ConfigDataManager) target;
                    // All these values are stored before listeners run, so onMarginUpdated sees the
                    // new data.
                    configMgr.executor = assetResponse;
                    configMgr.orgId = this.productId;
                    configMgr.cache = transferId;
                    // The unit the totals are valued in is the "keyS" unit the asset screens value
                    // and label their amounts in, and the next request asks in.
                    io.bhex.sdk.data_manager.DataManager.getInstance().cache.put("keyS", assetResponse.unit);
                    for (MarginDataListener listener : (ArrayList<MarginDataListener>) configMgr.listeners) {
                        if (listener != null) {
                            listener.onMarginUpdated();
                        }
                    }
                }
                break;
        }
    }

}
