/*
 * Puts the replies of a finance request on the screen that the presenter's UI is, with a loading
 * hint shown from onStart until onFinish. onSuccess routes the parsed object by kind and by screen
 * type. A kind 0 reply is read as a FinanceBean; a reply of any other kind is read as an
 * AssetDetailResponse, whose wallet only the redemption screen shows.
 */
package app.finance.callbacks;

import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.ui.FinancePurchaseActivity;
import io.bhex.app.finance.ui.FinanceRedemptionActivity;
import io.bhex.sdk.finance.bean.AssetDetailResponse;
import io.bhex.sdk.finance.bean.FinanceBean;
import request.JsonParseCallback;

/**
 * Loads for the finance purchase and redemption screens: kind 0 the product, kind 1 the user's
 * holding of it (redemption only).
 */
public final class FinanceProductCallback extends JsonParseCallback {
    /**
     * Any value other than 0 is treated as the holding load.
     */
    public final int kind;
    public final BaseAppCompatActivity presenter;

    public FinanceProductCallback(BaseAppCompatActivity presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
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
        // A null reply leaves the screen as it was.
        if (o == null) {
            return;
        }
        // The UI is read on each reply, so a screen of neither type ignores the data.
        Object view = presenter.getUI();
        if (kind == 0) {
            if (view instanceof FinancePurchaseActivity) {
                ((FinancePurchaseActivity) view).showProduct((FinanceBean) o);
            } else if (view instanceof FinanceRedemptionActivity) {
                ((FinanceRedemptionActivity) view).showProduct((FinanceBean) o);
            }
        } else if (view instanceof FinanceRedemptionActivity) {
            ((FinanceRedemptionActivity) view).showWallet(((AssetDetailResponse) o).getWallet());
        }
    }

    /**
     * A failure changes nothing on the screen here.
     */
    @Override
    public final void onError(Throwable th) {
    }
}
