package f0;

import android.text.TextUtils;

import java.util.Comparator;

import io.bhex.sdk.trade.bean.OrderBean;

/**
 * Orders the open-order rows by their time, newest first. Kind 1 is the open-order list of the
 * spot trade page, the only kind in use.
 */
public final class OrderSortComparator implements Comparator<OrderBean> {

    public final int kind;

    public OrderSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(OrderBean o1, OrderBean o2) {
        return Long.compare(timeOf(o2), timeOf(o1));
    }

    // The time is epoch milliseconds as text; a missing or malformed time counts as 0.
    private static long timeOf(OrderBean order) {
        String time = order == null ? null : order.getTime();
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
