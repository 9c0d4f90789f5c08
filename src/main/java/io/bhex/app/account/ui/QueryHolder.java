/*
 * Holds a single final reference to a BaseTradeView, set in the constructor.
 */
package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.BaseTradeView;

public final class QueryHolder {
    public final BaseTradeView target;

    public QueryHolder(BaseTradeView target) {
        this.target = target;
    }
}
