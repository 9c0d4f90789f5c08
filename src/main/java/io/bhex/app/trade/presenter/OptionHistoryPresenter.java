/*
 * Pages through option delivery history. onUIReady loads page 1 as soon as a view attaches.
 * loadHistory(true) asks for the page after lastResponse.page, at 20 rows per request, and hands
 * the reply to an OptionDeliveryHistoryCallback that is told whether this was a load-more.
 */
package io.bhex.app.trade.presenter;

import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OptionHistoryResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;

import java.util.List;

public final class OptionHistoryPresenter extends BaseAppCompatActivity {

    public List items;
    public OptionHistoryResponse lastResponse;

    public final void loadHistory(boolean loadMore) {
        // With no network, a toast is shown and no request goes out.
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) activity)) {
            BaseCoreActivity context = (BaseCoreActivity) activity;
            StringUtils.showToast(context, R.string.hint_network_not_connect, context);
            return;
        }
        int page = 1;
        // While lastResponse is null, a load-more still asks for page 1. After a reply with page
        // 3, it asks for page 4.
        if (loadMore && lastResponse != null)
            page = lastResponse.page + 1;

        OptionDeliveryHistoryCallback callback = new OptionDeliveryHistoryCallback(this, loadMore);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.optionHistory;
        builder.addParam(20, "limit");
        // Page values at or below 1 are sent as 1.
        if (page <= 1) {
            builder.addParam(1, "page");
        } else {
            builder.addParam(page, "page");
        }
        PostParams params = builder.build();

        NetworkClient.getInstance().enqueue(params, OptionHistoryResponse.class, callback);
    }

    @Override
    public final void onUIReady(BaseCoreActivity coreActivity, ActiveCheckable attachedView) {
        super.onUIReady(coreActivity, (OptionHistoryView) attachedView);
        loadHistory(false);
    }


}
