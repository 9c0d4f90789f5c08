/*
 * Fills the asset detail screen from an AssetDataResponse, using only the first token balance of
 * the returned list. Its total, free and locked amounts are rounded to the screen's precision and
 * shown. Its USDT value is converted into an approximate amount under the primary currency's code.
 * Nothing is shown when the response fails its check, the list is null or empty, or the first
 * entry is null.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.AssetDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.bean.AssetDataResponse;
import app.chars.AppHelper;
import java.util.List;

public class AssetDetailCallback extends JsonParseCallback {

    public final AssetDetailPresenter presenter;

    public AssetDetailCallback(AssetDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object o) {
        AssetDataResponse response = (AssetDataResponse) o;
        if (AppHelper.checkResponse(response, true)) {
            List<AssetDataResponse.TokenBalance> list = response.getArray();

            if (list != null && list.size() > 0) {
                AssetDataResponse.TokenBalance token = list.get(0);
                if (token != null) {
                    AssetDetailActivity activity = (AssetDetailActivity) presenter.getUI();
                    activity.totalView.setText(AppUtils.formatDisplay(AppUtils.applyPrecision(activity.precision, token.getTotal())));
                    activity.availableView.setText(AppUtils.formatDisplay(AppUtils.applyPrecision(activity.precision, token.getFree())));
                    activity.frozenView.setText(AppUtils.formatDisplay(AppUtils.applyPrecision(activity.precision, token.getLocked())));

                    activity.aboutCurrencyTitleView.setText(activity.getString(R.string.string_abount_curreny
                            , ((RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary).code));
                    // Converts the token's USDT value with the screen's usdtRate and formats it
                    // with a scale of 4. It is shown prefixed by an approximately-equal sign,
                    // since it is an estimate.
                    activity.aboutCurrencyView.setText("\u2248" + AppUtils.formatDisplay(
                                RateManager.formatAmount(4, RateManager.convertAmount(activity.usdtRate, token.getUsdtValue()))));
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
