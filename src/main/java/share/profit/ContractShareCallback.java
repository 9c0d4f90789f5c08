/*
 * Feeds the contract profit share screen. The invite reply stores the share URL on
 * ContractShareProfitActivity and binds again any config the activity already holds. The config
 * reply binds itself and, when a position order is set, writes a description chosen from the
 * order's unrealised profit into each page view. Because each reply also draws from the other's
 * stored data, the screen ends up with both whichever reply arrives last. The start, finish and
 * error hooks only read type, so neither request shows loading or reports a failure.
 */
package share.profit;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import app.otc.presenter.SharePresenter;
import app.util.ViewFinder;

import request.JsonParseCallback;

import io.bhex.app.share.ui.ContractShareProfitActivity;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


/**
 * Serves two requests chosen by type. Type 0 is the invite response carrying the share URL, and
 * any other type is the share config. Only type 1 gets the extra handling in readCache.
 */
public final class ContractShareCallback extends JsonParseCallback {

    /**
     * Fixed at construction. onSuccess tests for 0 and readCache tests for 1, so each instance
     * must be paired with the request its branches expect.
     */
    public final int type;
    public final SharePresenter presenter;

    public ContractShareCallback(SharePresenter sharePresenter, int type) {
        this.type = type;
        this.presenter = sharePresenter;
    }

    private final void emptyStart() {}

    private final void emptyError(Throwable th) {}

    private final void emptyFailure(Throwable th) {}

    private final void emptyFinish() {}

    @Override
    public void onStart() {
        int currentType = type;
    }

    @Override
    public void onFinish() {
        int currentType = type;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0:
                {
                    // The reply is cast without a check, so a type 0 callback must only receive an
                    // InviteResponse.
                    InviteResponse response = (InviteResponse) o;
                    if (AppHelper.checkResponse(response, true)) {
                        ContractShareProfitActivity activity = (ContractShareProfitActivity) (ContractShareView) presenter.getUI();
                        // shareUrl is assigned even when empty. Only a non-empty URL causes the
                        // stored shareConfig to be bound again, and a null shareConfig skips that
                        // binding.
                        if (response != null && !TextUtils.isEmpty(activity.shareUrl = response.getShareUrl())) {
                            ShareConfigBean bean = activity.shareConfig;
                            if (bean != null) {
                                activity.bindShareConfig(bean);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // Any non-zero type treats the reply as a ShareConfigBean.
                    ShareConfigBean bean = (ShareConfigBean) o;
                    ContractShareView shareView = (ContractShareView) presenter.getUI();
                    // Unlike the invite branch, this branch checks getUI for null and skips an
                    // activity that is finishing or destroyed before touching any views.
                    if (AppHelper.isResponseValid(bean) && shareView != null) {
                        ContractShareProfitActivity activity = (ContractShareProfitActivity) shareView;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.bindShareConfig(bean);
                            FuturesPositionOrder order = activity.positionOrder;
                            if (order != null) {
                                // pickShareTitles receives the order's unrealised PnL and the
                                // config. The loop reads descriptions.get(index) for every page
                                // view index, so the list needs at least as many entries as
                                // pageViews.
                                List descriptions = activity.pickShareTitles(order.getUnrealisedPnl(), bean);
                                int index = 0;
                                // Put the matching description text into each share view
                                while (true) {
                                    ArrayList shareViews = activity.pageViews;
                                    // The loop ends only through this return, once every page view
                                    // has been filled. With no page views it returns immediately.
                                    if (index >= shareViews.size()) {
                                        return;
                                    }
                                    View view = (View) shareViews.get(index);
                                    ViewFinder finder = view::findViewById;
                                    SparseArray cache = new SparseArray<>();
                                    View descriptionView;
                                    if (cache.get(R.id.share_emoji_description) != null) {
                                        descriptionView = (View) ((WeakReference) cache.get(R.id.share_emoji_description)).get();
                                    } else {
                                        // The description view is looked up inside the current
                                        // page view, not in the activity, so each page gets its
                                        // own text.
                                        descriptionView = finder.findViewById2(R.id.share_emoji_description);
                                        if (descriptionView != null) {
                                            cache.put(R.id.share_emoji_description, new WeakReference<>(descriptionView));
                                        }
                                    }
                                    ((TextView) descriptionView).setText((CharSequence) descriptions.get(index));
                                    index++;
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public Object readCache(Handler handler, String json, Class clazz) {
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(json)) {
                    // Non-empty JSON is passed to AppGlobals.putStringPref under the key "shareConfig" before
                    // parsing. Empty JSON goes straight to the parser.
                    com.bumptech.glide.AppGlobals.putStringPref("shareConfig", json);
                }
                return (ShareConfigBean) super.readCache(handler, json, clazz);
            default:
                // Any type other than 1 parses the JSON without storing it.
                return super.readCache(handler, json, clazz);
        }
    }

    @Override
    public final void onError(Throwable th) {
        int currentType = type;
    }
}
