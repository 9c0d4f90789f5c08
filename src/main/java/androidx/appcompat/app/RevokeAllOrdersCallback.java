package androidx.appcompat.app;

import io.bhex.app.trade.presenter.EtfPricePresenter;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.utils.ActionCallback;

/**
 * The answer to a trade page's "revoke all orders" prompt. Like the other prompt callbacks, the
 * work is done in onConfirm: the open orders are cancelled, of every symbol when allSymbols is set,
 * otherwise of the page's symbol only.
 */
public final class RevokeAllOrdersCallback implements ActionCallback {

    public final BaseTradeFragment fragment;

    public final boolean allSymbols;

    public RevokeAllOrdersCallback(BaseTradeFragment fragment, boolean allSymbols) {
        this.fragment = fragment;
        this.allSymbols = allSymbols;
    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void onConfirm() {
        ((EtfPricePresenter) fragment.presenter).cancelAll(allSymbols);
    }
}
