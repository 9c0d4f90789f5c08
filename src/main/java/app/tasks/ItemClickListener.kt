package app.tasks

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import io.bhex.app.account.ui.RechargeNetworkAdapter
import io.bhex.sdk.quote.bean.ChainType

/**
 * A tap on a row of the deposit network picker: the picker closes and the tapped network is
 * handed to onItemClick, if one was given.
 */
class ItemClickListener(
    val adapter: RechargeNetworkAdapter,
    val dialog: AlertDialog,
    val onItemClick: ((ChainType) -> Unit)?
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val chain = adapter.data.getOrNull(position) as? ChainType ?: return
        dialog.dismiss()
        onItemClick?.invoke(chain)
    }
}
