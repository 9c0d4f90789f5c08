/*
 * Swaps which order list the fragment's shared recyclerView shows as the ViewPager page changes,
 * and asks the presenter to load the data for that list. Page 0 shows open orders and turns the
 * order operations on. Page 1 shows holdings and loads fees, and page 2 shows history and loads an
 * order page; both turn the operations off. Any other position changes nothing.
 */
package io.bhex.app.trade.ui;

import androidx.viewpager.widget.ViewPager;

import io.bhex.app.trade.presenter.OptionTradePresenter;

public final class TradePageChangeListener implements ViewPager.OnPageChangeListener {
    public final OptionTradeFragment owner;

    public TradePageChangeListener(OptionTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter is set before the load call on every page, so results land in the list that
        // is now shown.
        if (position == 0) {
            owner.recyclerView.setAdapter(owner.openOrdersAdapter);
            owner.presenter.loadOpenOrders();
            owner.setOrderOperateVisible(true);
        } else if (position == 1) {
            owner.recyclerView.setAdapter(owner.holdOrdersAdapter);
            owner.presenter.loadFees();
            owner.setOrderOperateVisible(false);
        } else if (position == 2) {
            owner.recyclerView.setAdapter(owner.historyOrdersAdapter);
            owner.presenter.loadOrderPage(false);
            owner.setOrderOperateVisible(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
