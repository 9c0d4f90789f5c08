package app.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import io.bhex.sdk.trade.bean.OrderBean

/**
 * Diff of two open-order lists: the same order id is the same row; the row is unchanged while
 * its status, filled quantity and price are.
 */
class OrderDiffCallback(private val oldList: List<OrderBean>, private val newList: List<OrderBean>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        TextUtils.equals(oldList[oldItemPosition].orderId, newList[newItemPosition].orderId)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return TextUtils.equals(old.status, new.status)
                && TextUtils.equals(old.executedQty, new.executedQty)
                && TextUtils.equals(old.price, new.price)
    }
}
