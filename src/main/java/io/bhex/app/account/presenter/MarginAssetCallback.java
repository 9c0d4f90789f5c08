/*
 * On a passing margin asset response, finds the entry whose token id matches, ignoring case, the
 * one given at construction. It stores that entry on the MarginAssetDetailActivity and fills the
 * available, frozen, loaned and approximate-value views. Amounts use the activity's decimalScale.
 * The approximate value converts the entry's USDT value through RateManager with the activity's
 * stored symbol key and is labelled with the current primary rate code. Finish and error do
 * nothing, and an empty list or no match leaves the screen unchanged.
 */
package io.bhex.app.account.presenter;

import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.MarginAssetDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import app.chars.AppHelper;
import java.util.List;

public final class MarginAssetCallback extends JsonParseCallback {

    public final MarginAssetPresenter presenter;
    public final String tokenId;

    public MarginAssetCallback(MarginAssetPresenter presenterX, String str) {
        this.presenter = presenterX;
        this.tokenId = str;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object obj) {
        MarginAccountAssetResponse response = (MarginAccountAssetResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            List<MarginAccountAssetResponse.DataBean> array = response.getArray();
            if (array != null && array.size() > 0) {
                for (MarginAccountAssetResponse.DataBean next : array) {
                    // Only the first matching entry is applied; the method returns right after
                    // filling the views.
                    if (next.getTokenId().equalsIgnoreCase(tokenId)) {
                        MarginAssetDetailActivity activity = (MarginAssetDetailActivity) presenter.getUI();
                        activity.assetData = next;
                        TextView textView = activity.availableView;
                        String free = next.getFree();
                        textView.setText(AppUtils.formatWithScale(activity.decimalScale, free));

                        TextView fzView = activity.frozenView;
                        String locked = next.getLocked();
                        fzView.setText(AppUtils.formatWithScale(activity.decimalScale, locked));

                        TextView textView1 = activity.assetAboutTitleView;

                        // The label uses the code of the primary rate kind held by GeneralHelper.
                        // For example, a code of "USD" is formatted into the about-currency
                        // string.
                        RateAndLocalManager$RateKind currentPrimaryRate =
                                (RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary;
                        String name = currentPrimaryRate.code;
                        textView1.setText(activity.getString(R.string.string_abount_curreny, name));
                        TextView textView2 = activity.assetAboutValueView;
                        // The converted amount goes through formatAmount with 4 and then
                        // formatValue, and is prefixed with "≈".
                        textView2.setText("≈" + AppUtils.formatValue(RateManager.formatAmount(4,
                                RateManager.convertAmount(activity.storedSymbolKey, next.getUsdtValue()))));
                        TextView ldView = activity.loanedValueView;
                        String loanAmount = next.getLoanAmount();
                        ldView.setText(AppUtils.formatWithScale(activity.decimalScale, loanAmount));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
