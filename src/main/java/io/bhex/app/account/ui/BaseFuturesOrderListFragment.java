/*
 * Base class for futures order list fragments. It gives BaseListFragment a shared content layout,
 * the contract empty-state layout and an empty-view height of 300, all inherited by subclasses
 * unless they override them.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ie.exchange.R;

import base.mvp.BaseListFragment;

public abstract class BaseFuturesOrderListFragment
        extends BaseListFragment
{
    @Override
    public int getEmptyViewHeight()
    {
        return 300;
    }

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        return inflater.inflate(R.layout.base_futures_order_list_layout, viewGroup, false);
    }

    @Override
    public int getEmptyLayoutId()
    {
        return R.layout.empty_contract_layout;
    }
}
