/*
 * Hosts the history order layout, with an AccountTaskPresenter built with 18 as its presenter and
 * the activity itself as the view.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.callback.AccountTaskPresenter;
import io.bhex.app.base.BaseActivity;

public class HistoryOrderActivity extends BaseActivity<AccountTaskPresenter, Object> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_history_order_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(18);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }
}
