/*
 * Binds the receipt-channel list reply into ReceiptChannelActivity. A loading hint is shown in
 * onStart and hidden in onFinish. onSuccess writes the checked response and its channel list into
 * the activity's fields, then either builds the adapter or refreshes it. Errors change nothing on
 * screen.
 */
package app.otc.presenter;

import java.util.ArrayList;

import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.app.otc.ui.ReceiptChannelActivity;
import io.bhex.app.otc.ui.ReceiptChannelItemClickListener;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import request.JsonParseCallback;
import util.StringUtils;

/**
 * Shows the loaded receipt channels. When "add" was tapped before they had loaded, the add screen
 * opens now.
 */
public final class ReceiptChannelCallback extends JsonParseCallback {
    public final ReceiptChannelPresenter presenter;

    public ReceiptChannelCallback(ReceiptChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onSuccess(Object o) {
        OtcPayChannelListResponse response = (OtcPayChannelListResponse) o;
        // A failed check ends here, before any activity field is touched, so the last good list
        // stays on screen.
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        ReceiptChannelActivity activity = (ReceiptChannelActivity) presenter.getUI();
        activity.channelResponse = response;
        // A missing array becomes an empty list, so the adapter gets a non-null list and can fall
        // back to its empty view.
        activity.channels = response.getArray() != null ? response.getArray() : new ArrayList();
        // The adapter, its click listener and the layout are set up only on the first successful
        // load; each later reload only swaps in the new list.
        if (activity.channelAdapter == null) {
            activity.channelAdapter = new OtcReceiptChannelAdapter(activity.channels, activity.channelMap, null);
            activity.channelAdapter.setOnItemChildClickListener(new ReceiptChannelItemClickListener(activity));
            activity.channelAdapter.setEmptyView(activity.emptyView);
            StringUtils.setVerticalLayout(activity.recyclerView, 1);
            activity.recyclerView.setAdapter(activity.channelAdapter);
        } else {
            activity.channelAdapter.setNewData(activity.channels);
        }
        if (activity.loaded) {
            // The flag is cleared before navigating, so the next reload of the list does not open
            // the add screen again.
            activity.loaded = false;
            NavigationUtils.openPaymentChannel(activity, response, null);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
