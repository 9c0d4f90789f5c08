/*
 * Shows the loanable and borrowed amounts for the token currently selected on MarginActivity, with
 * a loading hint shown on start and hidden on finish. Only the first item of a successful response
 * is used. It is used only if the activity has both a token and that token's config, since the
 * token check and the display precision come from there.
 */
package margin.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ie.exchange.R;

import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginFundingCrossResponse;
import request.JsonParseCallback;

import java.util.List;

public final class MarginFundingCallback extends JsonParseCallback {
    public final MarginPresenter presenter;

    public MarginFundingCallback(MarginPresenter presenter) {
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
    public final void onSuccess(Object result) {
        MarginFundingCrossResponse response = (MarginFundingCrossResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<MarginFundingCrossResponse.FundingItem> array = response.getArray();
            if (array.size() > 0) {
                MarginView view = presenter.getUI();
                // Only the first funding item is read; any others are ignored.
                MarginFundingCrossResponse.FundingItem item = array.get(0);

                if (item != null) {
                    if (TextUtils.isEmpty(((MarginActivity) view).token) || ((MarginActivity) view).tokenConfig == null)
                        return;
                    // Drops a response whose token differs from the one now selected. The
                    // comparison ignores case because MarginTokenConfigCallback stores token ids
                    // upper-cased.
                    if (!item.getTokenId().equalsIgnoreCase(((MarginActivity) view).token))
                        return;
                    // 可用
                    String available = item.getLoanable();
                    // Both amounts are formatted with the token's quantity precision before
                    // display.
                    String avail1 = AppUtils.formatAmount(((MarginActivity) view).tokenConfig.getQuantityPrecision(), available);
                    // 已借
                    String loan = item.getBorrowed();
                    String loan1 = AppUtils.formatAmount(((MarginActivity) view).tokenConfig.getQuantityPrecision(), loan);

                    ((MarginActivity) view).selectedTokenName = avail1;

                    TextView tv_asset_available = (TextView) ((MarginActivity) view).dataManager.findView(R.id.asset_available);
                    // The available label and the amount go into one text, with the token passed
                    // alongside to setTokenText.
                    StringUtils.setTokenText(
                            new StringBuilder().append(((MarginActivity) view).getString(R.string.string_margin_available)).append(" ").append(AppUtils.formatDisplay(avail1)),
                            ((MarginActivity) view).token,
                            tv_asset_available);

                    TextView tv_margin_loan_available_value = (TextView) ((MarginActivity) view).dataManager.findView(R.id.margin_loan_available_value);
                    // The same loanable amount is shown again without a label, followed by the
                    // borrowed amount.
                    StringUtils.setTokenText(
                            new StringBuilder().append(AppUtils.formatDisplay(avail1)),
                            ((MarginActivity) view).token,
                            tv_margin_loan_available_value);

                    TextView tv_loan_amount_value = (TextView) ((MarginActivity) view).dataManager.findView(R.id.loan_amount_value);
                    StringUtils.setTokenText(
                            new StringBuilder().append(AppUtils.formatDisplay(loan1)),
                            ((MarginActivity) view).token,
                            tv_loan_amount_value);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
