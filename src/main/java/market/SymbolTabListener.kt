/*
 * Reacts to the picker's view model state and to taps in its pair list. A TabsUpdateEvent rebuilds
 * the tab row from its tokens map and then asks the view model to select "favorite". TabDataHolder
 * and ListUpdateEvent pass their lists to sheet.setItems, while SpotTab and OptionTab pass an
 * empty list. Any other value, including null, is ignored. An item click and a child click both
 * mark the tapped CoinPairBean for buy mode and a trade tab switch, post it as a sticky EventBus
 * event and dismiss the sheet.
 */
package market

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import io.bhex.app.market.adapter.MarketListMultiAdapter

/**
 * Observes the symbol picker state: rebuilds the tab row or hands the pair list to the
 * sheet. Also opens the clicked pair and closes the sheet.
 */
class SymbolTabListener(val sheet: SymbolPickerSheet) : Observer<LedgerRefreshListener?>,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onChanged(value: LedgerRefreshListener?) {
        val owner = sheet
        if (value is TabsUpdateEvent) {
            val tabs = value.tokens
            val container = owner.tabContainer
            container?.apply {
                // Clear all and rebuild
                removeAllViews()
                // Tabs follow the map's key iteration order. A key whose token is null adds no
                // tab.
                tabs.keys.forEach { key ->
                    val token = tabs[key] ?: return@forEach
                    // The "favorite" key shows a localized label. Other keys fall back from
                    // tabName to tokenName to the key itself.
                    val name = (if (key == "favorite") {
                        owner.getString(R.string.string_favorite)
                    } else {
                        token.tabName ?: token.tokenName ?: key
                    })!!
                    val tv = TextView(owner.requireContext())
                    tv.text = name
                    if (key == "favorite") {
                        tv.setTextAppearance(R.style.text_primary_16_ssm)
                    } else {
                        tv.setTextAppearance(R.style.text_secondary_16_ssm)
                    }
                    tv.includeFontPadding = false
                    com.bumptech.glide.CommonHelper.keepLineHeight(tv, 24f, 6)
                    // Right padding of 20dp
                    val density = owner.getResources().displayMetrics.density
                    // 20 dp rounded to the nearest pixel, e.g. density 3 gives 60.5, which becomes
                    // 60.
                    tv.setPadding(0, 0, (density * 20f + 0.5f).toInt(), 0)
                    tv.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Kind 0 of TabClickListener restyles the row and selects this key when the
                    // tab is tapped.
                    tv.setOnClickListener(
                        TabClickListener(
                            owner,
                            tv,
                            key,
                            0
                        )
                    )
                    addView(tv)
                }
            }
            // Requested after each rebuild, whether or not the map contained a "favorite" key.
            owner.viewModel.selectTab("favorite")
            return
        }
        if (value is TabDataHolder) {
            // setItems ignores the list while the sheet's dataLoaded flag is true.
            owner.setItems(value.tabs)
            return
        }
        if (value is SpotTab) {
            owner.setItems(emptyList())
            return
        }
        if (value is ListUpdateEvent) {
            owner.setItems(value.items)
            return
        }
        if (value is OptionTab) {
            owner.setItems(emptyList())
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val itemClick = adapter as MarketListMultiAdapter
        val pairs = itemClick.getData()
        val item = pairs[position] as io.bhex.sdk.quote.bean.CoinPairBean
        val owner = sheet
        item.setBuyMode(true)
        item.setNeedSwitchTradeTab(true)
        // A sticky post stays available to subscribers that register after the sheet has closed.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(item)
        // Dismissing runs the sheet's onDismiss, which cancels realtime subscriptions and notifies
        // dismissListener.
        owner.dismiss()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Handles a child click the same way as an item click, with the same casts on the adapter
        // and the row.
        val itemChClick = adapter as MarketListMultiAdapter
        val pairs = itemChClick.getData()
        val item = pairs[position] as io.bhex.sdk.quote.bean.CoinPairBean
        item.setBuyMode(true)
        item.setNeedSwitchTradeTab(true)
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(item)
        sheet.dismiss()
    }
}
