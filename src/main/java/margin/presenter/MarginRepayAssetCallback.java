/*
 * Loads the margin account asset for the repay screen and shows its free balance. onStart and
 * onFinish wrap the request in the activity's loading hint. On an accepted response, the first
 * entry's free amount is stored raw in assetAvailable and shown in the asset_available label as
 * the localized "available" text followed by the formatted amount, passed along with titleToken.
 * Errors are ignored, so the label keeps its previous text.
 */
package margin.presenter;

import android.widget.TextView;

import com.ie.exchange.R;

import util.StringUtils;
import app.chars.AppHelper;

import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.util.List;

public final class MarginRepayAssetCallback extends JsonParseCallback {

    public final RepayPresenter presenter;

    public MarginRepayAssetCallback(RepayPresenter repayPresenter) {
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
        MarginAccountAssetResponse marginAccountAssetResponse = (MarginAccountAssetResponse) o;
        if (AppHelper.checkResponse(marginAccountAssetResponse, true)) {
            List<MarginAccountAssetResponse.DataBean> array = marginAccountAssetResponse.getArray();
            // Only the first entry is read. A null or empty list, or a null first entry, leaves
            // both assetAvailable and the label unchanged.
            if (array != null && array.size() > 0) {
                MarginAccountAssetResponse.DataBean dataBean = array.get(0);
                if (dataBean != null) {
                    RepayView repayView = presenter.getUI();
                    String free = dataBean.getFree();
                    MarginRepayActivity activity = (MarginRepayActivity) repayView;
                    activity.assetAvailable = free;
                    // assetAvailable keeps the unformatted string. The label shows the value
                    // scaled to 8 decimals by formatScale and then passed through formatNumber.
                    String assetNum = AppUtils.formatScale(8, free);
                    TextView view = (TextView) activity.dataManager.findView(R.id.asset_available);
                    StringUtils.setTextWithToken(new StringBuilder().append(activity.getString(R.string.string_available)).append(" ")
                            .append(AppUtils.formatNumber(assetNum)), activity.titleToken, view);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
