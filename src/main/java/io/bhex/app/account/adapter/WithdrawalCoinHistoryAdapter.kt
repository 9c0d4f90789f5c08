/*
 * Lists earlier chosen withdrawal coins as search-history items that show only the coin symbol.
 * When highlighted is true, each item's name view gets another background, set once when its
 * holder is created.
 */
package io.bhex.app.account.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse

class WithdrawalCoinHistoryAdapter(
    list: ArrayList<WithdrawalCoinsResponse.CoinItem?>,
    val highlighted: Boolean
) : GlobalBaseQuickAdapter<WithdrawalCoinsResponse.CoinItem, BaseViewHolder>(R.layout.item_search_history_layout, list) {

    override fun convert(helper: BaseViewHolder, item: WithdrawalCoinsResponse.CoinItem) {
        val data = item
        helper.setText(R.id.item_name, data.coin)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // The background is never reset in convert. Because the flag is fixed per adapter, every
        // holder in one list looks the same.
        if (highlighted) {
            holder.getView<TextView>(R.id.item_name)
                    .setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6)
        }
        return holder
    }
}
