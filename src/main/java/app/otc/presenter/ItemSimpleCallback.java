/*
 * Handles the price reply for an ad on the OtcDetailActivity behind the presenter. Once
 * AppHelper.checkResponse accepts the reply, it is stored on that activity with the current time.
 * The price, with the currency, and the remaining quantity, with the token name, are written into
 * their fields only when the activity already holds its ad.
 */
package app.otc.presenter;

import android.widget.TextView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcItemSimpleResponse;
import request.JsonParseCallback;

/**
 * The ad's current price and remaining quantity. The time is kept: an order more than 45 s after
 * it must reload the price first.
 */
public final class ItemSimpleCallback extends JsonParseCallback {
    public final OtcDetailPresenter presenter;

    public ItemSimpleCallback(OtcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcItemSimpleResponse response = (OtcItemSimpleResponse) o;
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        OtcDetailActivity activity = (OtcDetailActivity) presenter.getUI();
        // The reply and its time are stored even when item is null, and lastUpdateTime holds the
        // wall-clock milliseconds of this reply.
        activity.itemSimple = response;
        activity.lastUpdateTime = System.currentTimeMillis();
        // Without the ad there is no currency or token name for the labels, so both text fields
        // keep their previous text.
        if (activity.item != null) {
            ((TextView) activity.viewFinder.findView(R.id.price)).setText(
                    AppUtils.formatNumber(response.getPrice()) + " " + activity.item.getCurrencyId());
            ((TextView) activity.viewFinder.findView(R.id.surplus_quantity)).setText(
                    AppUtils.formatNumber(response.getLastQuantity()) + " " + activity.item.getTokenName());
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
