package io.bhex.app.trade.ui;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ie.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.alertview.OnItemSelectedListener;
import app.cookie2.CookieSession;
import app.finger.FingerAuthCallback;
import app.kline.glue.LatestDealFragment;
import app.margin.MarginApi;
import app.quote.DealPricePresenter;
import base.mvp.BaseMvpFragment;
import io.bhex.app.safe.fingerprint.FingerActivity;
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalPositionFragment;
import io.bhex.app.utils.ActionCallback;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DealPriceSocketResponse;
import io.bhex.sdk.trade.bean.FuturesHoldOrderSocketResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderSocketResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetySocketResponse;
import request.JsonParseCallback;
import socket.SocketListener;

/**
 * One callback object for several trade-side hosts, told apart by kind; target is the host it
 * works for.
 * 0: coin pair picked in the profit calculator's sheet.
 * 1: Perpetual / Options tab of ContractTradeFragment selected.
 * 3: margin agreement confirmed on the margin page: margin trading is opened.
 * 4: option position pushes handed to a request callback; or, around a position list, a finished
 *    position action reloads it.
 * 5: loading shown while the risk-limit change of the signals page runs.
 * 7: futures position pushes handed to a request callback.
 * 8: option balance reply merged into the asset cache.
 * 10: margin safety pushes handed to their listener.
 * current() / getInstance(): the margin safety feed the margin page and its safety panel follow.
 * 12: one-button notice on the K-line share screen (the dialog closes itself).
 * 17: latest trades pushed to the deal list.
 * 21: reCAPTCHA result of a web page (the page's "app" object); the captcha screen returns the token.
 * 28: fingerprint result of FingerActivity.
 * 2, 29, 30 only carry their host (MarginRiskView, the captcha dialog's activity, ScanExActivity).
 */
public final class TaggedTradeCallback extends FingerprintManagerCompat.AuthenticationCallback
        implements OnItemSelectedListener, OnTabSelectListener, ConfirmCallback, SocketListener,
        CompleteCallback, TradeActionCallback, ActionCallback, app.captcha.CaptchaCallback {

    /** The shared kind-29 instance the captcha dialog is shown through; rebuilt for each activity. */
    public static TaggedTradeCallback fallbackInstance;

    public final int kind;
    public final Object target;

    public TaggedTradeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(int position) {
        if (kind != 0 || position == -1) {
            return;
        }
        CalculatorProfitFragment fragment = (CalculatorProfitFragment) target;
        // Names and pairs are filled in the same order, so the index picks the pair.
        if (position < fragment.coinPairNames.size()) {
            fragment.setCoinPair(fragment.coinPairs.get(position));
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (kind == 1) {
            ((ContractTradeFragment) target).viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onConfirm() {
        // 3: the user agreed to the margin terms; the reply (ResponseRouter 3) refreshes the page.
        if (kind == 3) {
            MarginApi.settleAll(new ResponseRouter(3, this));
        }
    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void onMessage(Object message) {
        switch (kind) {
            case 4: {
                OptionHoldOrderSocketResponse response = (OptionHoldOrderSocketResponse) message;
                if (response != null && response.data != null) {
                    OptionHoldOrderResponse holdOrders = new OptionHoldOrderResponse();
                    holdOrders.array = new ArrayList<>(response.data);
                    ((JsonParseCallback) target).onSuccess(holdOrders);
                }
                return;
            }
            case 7: {
                FuturesHoldOrderSocketResponse response = (FuturesHoldOrderSocketResponse) message;
                if (response != null && response.data != null) {
                    List<FuturesPositionOrder> positions = new ArrayList<>();
                    for (FuturesPositionOrder position : response.data) {
                        if (position != null) {
                            positions.add(position);
                        }
                    }
                    FuturesPositionOrderResponse positionResponse = new FuturesPositionOrderResponse();
                    positionResponse.setArray(positions);
                    ((JsonParseCallback) target).onSuccess(positionResponse);
                }
                return;
            }
            case 8: {
                OptionAssetListResponse response = (OptionAssetListResponse) message;
                // A null reply or list leaves the cache as it was.
                if (response != null && response.array != null) {
                    AssetCache.mergeOptionBalances((AssetCache) target, response.array);
                }
                return;
            }
            case 10: {
                // A push carries the safety as its first entry; it reaches the listener in the
                // form of the REST reply.
                MarginSafetySocketResponse response = (MarginSafetySocketResponse) message;
                if (response != null && response.data != null && !response.data.isEmpty() && response.data.get(0) != null) {
                    ((SocketListener) target).onMessage(response.data.get(0));
                }
                return;
            }
            case 17: {
                DealPriceSocketResponse response = (DealPriceSocketResponse) message;
                DealPricePresenter presenter = (DealPricePresenter) target;
                if (response != null && response.data != null && presenter.getUI() != null && presenter.getUI().isActive()) {
                    ((LatestDealFragment) presenter.getUI()).updateDeals(response.data);
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onError(String errMsg) {
        if (kind == 10) {
            ((SocketListener) target).onError(errMsg);
        }
    }

    @Override
    public void onComplete() {
        // 4 around a position list: a closed or changed position reloads the list.
        if (kind == 4 && target instanceof FollowTradeSignalPositionFragment) {
            ((FollowTradeSignalPositionFragment) target).refreshOrders();
        }
    }

    @Override
    public void onCancel() {
        // 5: the request has started.
        if (kind == 5) {
            ((BaseMvpFragment) target).showLoading("");
        }
    }

    @Override
    public void onConfirm2() {
        // 5: the request has finished.
        if (kind == 5) {
            ((BaseMvpFragment) target).dismissLoading();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (kind == 28) {
            ((FingerActivity) target).showError(errString);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (kind == 28) {
            ((FingerActivity) target).showError(helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (kind == 28) {
            FingerActivity activity = (FingerActivity) target;
            activity.showError(activity.getString(R.string.fingerprint_failed));
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // 28: the finger matched; the session token is then authorized with the server.
        if (kind == 28) {
            com.bumptech.glide.CommonHelper.authorize(0, CookieSession.getAuthToken(), new FingerAuthCallback((FingerActivity) target, 0));
        }
    }

    @Override
    public void onCaptchaSuccess(String recaptchaToken) {
        // 21: the captcha screen hands the token back to its opener and closes.
        if (kind == 21) {
            android.app.Activity activity = ((app.web.WebFragment) target).getActivity();
            if (activity instanceof io.bhex.app.safe.recaptcha.CaptchaActivity && !activity.isFinishing()) {
                activity.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("captcha_response", recaptchaToken));
                activity.finish();
            }
        }
    }

    @Override
    public void onCaptchaFail(String validateId) {
        if (kind == 21) {
            android.app.Activity activity = ((app.web.WebFragment) target).getActivity();
            if (activity != null) {
                app.network.ToastUtils.show(activity.getString(R.string.string_net_exception));
            }
        }
    }

    /** The shared handle through which margin screens follow the margin safety feed. */
    private static TaggedTradeCallback safetyFeed;

    public static synchronized TaggedTradeCallback current() {
        if (safetyFeed == null) {
            safetyFeed = new TaggedTradeCallback(10, null);
        }
        return safetyFeed;
    }

    public static TaggedTradeCallback getInstance() {
        return current();
    }

    /** Follows the margin safety pushes (and the first reply) with this listener. */
    public void register(SocketListener listener) {
        MarginApi.subscribeMarginSafety(listener);
    }

    public void registerListener(SocketListener listener) {
        register(listener);
    }
}
