package io.bhex.app.otc.adapter;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import app.otc.chat.PaymentChannelProvider;

import androidx.core.view.ViewCompat;

import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

import swipe.SwipeLayoutCloser;

import app.image2.MultiTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Payment channel rows can be swiped open. SwipeLayoutCloser lets all open rows be closed
 * together.
 */
public class OtcReceiptChannelAdapter extends GlobalMultipleQuickAdapter implements SwipeLayoutCloser {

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
     * Rows currently swiped open. closeOpenedLayouts closes each one and empties the list.
     */
    public final ArrayList<BGASwipeItemLayout> openedLayouts = new ArrayList<>();

    @Override
    public final void closeOpenedLayouts() {
        for (BGASwipeItemLayout itemLayout: openedLayouts) {
            // The status is set to Moving before the slide back starts.
            itemLayout.i = BGASwipeItemLayout.Status.Moving;
            //滑回关闭位置，仍在滑动时刷新动画
            if (itemLayout.a.u(itemLayout.b, itemLayout.a(0), itemLayout.getPaddingTop() + itemLayout.k.topMargin)) {
                ViewCompat.postInvalidateOnAnimation(itemLayout);
            }
        }
        // Cleared only after the loop, since removing entries while iterating would throw
        // ConcurrentModificationException.
        openedLayouts.clear();
    }

    @Override
    public final int getViewType(Object o) {
        // Items must be OtcPaymentChannelBean. All of them use view type 0, the single registered
        // provider.
        OtcPaymentChannelBean channel = (OtcPaymentChannelBean) o;
        return 0;
    }
}
