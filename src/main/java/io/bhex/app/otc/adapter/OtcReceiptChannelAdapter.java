/*
 * Lists payment channels through a single provider that receives this adapter and channelMap, and
 * tracks which swipe rows are open. As the swipe delegate, the adapter records a row when it opens
 * and drops it when it closes. It closes every tracked row when another row starts opening.
 */
package io.bhex.app.otc.adapter;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import app.otc.chat.PaymentChannelProvider;


import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;


import app.image2.MultiTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Payment channel rows can be swiped open. closeOpenedLayouts lets all open rows be closed
 * together.
 */
public class OtcReceiptChannelAdapter extends GlobalMultipleQuickAdapter implements BGASwipeItemLayout.BGASwipeItemLayoutDelegate {

    /**
     * Handed unchanged to PaymentChannelProvider; its keys and values are not read in this
     * adapter.
     */
    public final HashMap channelMap;

    public OtcReceiptChannelAdapter(List data, HashMap channelMap, MultiTypeHelper helper) {
        super(data);
        this.channelMap = channelMap;
        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new PaymentChannelProvider(this, channelMap));
    }

    /**
     * Rows reported open and not yet closed; filled and emptied only by the swipe callbacks and
     * closeOpenedLayouts.
     */
    public final ArrayList<BGASwipeItemLayout> openedLayouts = new ArrayList<>();

    // Each row's swipe layout reports to this adapter, so at most one row stays open.
    @Override
    public final void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
        openedLayouts.add(swipeItemLayout);
    }

    @Override
    public final void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
        openedLayouts.remove(swipeItemLayout);
    }

    @Override
    public final void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
        // Closing every tracked row before the new one opens keeps the newly swiped row as the
        // only open one.
        closeOpenedLayouts();
    }

    public final void closeOpenedLayouts() {
        for (BGASwipeItemLayout itemLayout: openedLayouts) {
            //滑回关闭位置
            itemLayout.closeWithAnim();
        }
        // Cleared after the loop so the rows just closed are not closed again on the next call.
        openedLayouts.clear();
    }

    @Override
    public final int getViewType(Object o) {
        // Every channel uses view type 0. The cast throws ClassCastException for any item that is
        // not an OtcPaymentChannelBean.
        OtcPaymentChannelBean channel = (OtcPaymentChannelBean) o;
        return 0;
    }
}
