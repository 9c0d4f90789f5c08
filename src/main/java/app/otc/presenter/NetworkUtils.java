package app.otc.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * The seller's order, loaded or polled: the screen is redrawn, and polling stops once the order is
 * cancelled (40) or done (50).
 */
public final class NetworkUtils extends JsonParseCallback {
    public final OtcSellPresenter presenter;
    public final boolean activeRefresh;

    public NetworkUtils(OtcSellPresenter presenter, boolean activeRefresh) {
        this.presenter = presenter;
        this.activeRefresh = activeRefresh;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcOrderInfoResponse orderInfo = (OtcOrderInfoResponse) o;
        if (!AppHelper.checkResponse(orderInfo, activeRefresh)) {
            return;
        }
        OtcSellActivity activity = (OtcSellActivity) presenter.getUI();
        activity.orderInfo = orderInfo;
        // The order's side is seen from this user: 0, buying, takes the buyer's path.
        activity.setBuyer(orderInfo.getSide() == 0);
        // The order's amount, id, the buyer's name and the payment term paid to (or, before paying,
        // the first one offered), as the buyer's screen shows them.
        ((TextView) activity.viewFinder.find(R.id.title)).setText(AppUtils.formatNumber(orderInfo.getAmount()) + " " + orderInfo.getCurrencyId());
        ((TextView) activity.viewFinder.find(R.id.order_id)).setText(orderInfo.getId());
        activity.updateIdentifyName();
        OtcOrderInfoResponse.PaymentTermListBean term = orderInfo.getPaymentTermResult();
        if ((term == null || TextUtils.isEmpty(term.getAccountNo())) && orderInfo.getPaymentTermList() != null
                && !orderInfo.getPaymentTermList().isEmpty()) {
            term = orderInfo.getPaymentTermList().get(0);
        }
        if (term != null && (activity.getSelectedPaymentTerm() == null
                || !TextUtils.equals(activity.getSelectedPaymentTerm().getId(), term.getId()))) {
            activity.showPaymentDetails(term);
        }
        activity.updateOrderStatusUi(orderInfo);
        if (orderInfo.getStatus() == 40 || orderInfo.getStatus() == 50) {
            presenter.cancelTasks();
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
