/*
 * Binds each deposit-token row. The row shows a name and a subtitle. The subtitle is either the
 * token's full name or a formatted string built from the full name and the number of
 * deposit-enabled chain types. A round icon is loaded with Glide. A one-letter initial is made
 * visible first and passed to GlideVisibilityListener with that load.
 */
package io.bhex.app.account.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.account.ui.distinctChainTypes
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.quote.bean.QuoteTokensBean

class RechargeCoinAdapter(private val showFullName: Boolean = false) : GlobalBaseQuickAdapter<QuoteTokensBean.TokenItem, BaseViewHolder>(R.layout.item_recharge_coin, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: QuoteTokensBean.TokenItem) {
        val context = helper.itemView.context
        // Falls back from name to id and then to an empty string, so the initial below is empty
        // when both are null.
        val tokenName = item.tokenName ?: item.tokenId ?: ""
        helper.setText(R.id.name, tokenName)
        // Only distinct chain types whose isAllowDeposit is true are counted. For example, three
        // chains with one closed for deposit gives 2.
        val networkCount = item.distinctChainTypes().count { it.isAllowDeposit }
        val subtitle = if (showFullName) {
            item.tokenFullName.orEmpty()
        } else {
            context.getString(
                R.string.recharge_coin_network_count,
                item.tokenFullName.orEmpty().ifBlank { tokenName },
                networkCount
            )
        }
        helper.setText(R.id.fullName, subtitle)
        val tvCoinInitial: TextView = helper.getView(R.id.coinInitial)

        tvCoinInitial.text = tokenName.take(1)
        // Set on every bind because a recycled row keeps whatever visibility an earlier bind left
        // on this view.
        tvCoinInitial.visibility = View.VISIBLE

        Glide.with(helper.itemView).load(item.iconUrl)
            .circleCrop()
            .placeholder(android.R.color.transparent)
            .error(android.R.color.transparent)
            .listener(GlideVisibilityListener(tvCoinInitial))
            .into(helper.getView<ImageView>(R.id.coinLogo))
    }
}
