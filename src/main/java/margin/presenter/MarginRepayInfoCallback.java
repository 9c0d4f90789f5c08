/*
 * Applies the token's margin config to the repay screen while the activity's loading hint is
 * shown. The first item of an accepted response becomes the activity's tokenConfig. When that item
 * is not null, it sets the repay amount field's minimum-quantity hint and the interest display
 * precision. It then calls refreshRepayInfo, so the repay info is redrawn with the new precision.
 */
package margin.presenter;

import com.ie.exchange.R;

import app.chars.AppHelper;

import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

public final class MarginRepayInfoCallback extends JsonParseCallback {

    public final RepayPresenter presenter;

    public MarginRepayInfoCallback(RepayPresenter repayPresenter) {
        this.presenter = repayPresenter;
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
        MarginTokenConfigResponse marginTokenConfigResponse = (MarginTokenConfigResponse) o;
        if (AppHelper.checkResponse(marginTokenConfigResponse, true)) {
            List<MarginTokenConfigResponse.MarginTokenItem> array = marginTokenConfigResponse.getArray();
            if (array != null && array.size() > 0) {
                RepayView repayView = presenter.getUI();
                MarginTokenConfigResponse.MarginTokenItem tokenItem = array.get(0);
                MarginRepayActivity activity = (MarginRepayActivity) repayView;
                // tokenConfig is assigned before the null check. A null first item therefore
                // clears any earlier config but leaves the hint and precision as they were.
                activity.tokenConfig = tokenItem;
                if (tokenItem != null) {
                    activity.repayAmountEdit.setHint(activity.getString(R.string.string_min_repay_hint, tokenItem.getRepayMinQuantity()));
                    // The precision is set before refreshRepayInfo so the refresh already uses it.
                    activity.interestPrecision = tokenItem.getShowInterestPrecision();
                    activity.refreshRepayInfo();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
