/*
 * Binds each frequent receiver to a list row, with a one-letter avatar, the name, and the
 * identifier as subtext.
 */
package io.bhex.app.account.ui.transfer

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.view.GlobalBaseQuickAdapter

class InnerFrequentReceiverAdapter(@LayoutRes res: Int, itemList: MutableList<FrequentReceiver>?) :
    GlobalBaseQuickAdapter<FrequentReceiver, BaseViewHolder>
    (res, itemList) {
    override fun convert(helper: BaseViewHolder, item: FrequentReceiver) {
        val receiver = item
        val tvAvatar = helper.getView<TextView>(R.id.tvAvatar)
        val name = receiver.name
        val first = name.firstOrNull()
        // The avatar is the name's first character in upper case, so 'alice' shows 'A', and an
        // empty name leaves it blank.
        tvAvatar.text = first?.toString()?.uppercase() ?: ""
        helper.setText(R.id.tvName, name)
        helper.setText(R.id.tvSubText, receiver.identifier)
    }
}
