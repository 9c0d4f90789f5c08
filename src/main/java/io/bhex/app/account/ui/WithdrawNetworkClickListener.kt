/*
 * Applies a withdrawal network tapped in a bottom-sheet list to WithdrawCoinV2Activity, setting
 * the activity's fields and views directly. owner must be that activity and extra the sheet's
 * BottomSheetDialog, or the casts fail on the first tap.
 */
package io.bhex.app.account.ui

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ie.exchange.R

import app.network.ToastUtils
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.sdk.trade.bean.WithdrawalNetworksResponse

class WithdrawNetworkClickListener(
    val mode: Int,
    val owner: Any?,
    val extra: Any?
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = owner as WithdrawCoinV2Activity
        val dialog = extra as BottomSheetDialog
        // Items that are not WithdrawalNetworkInfo are ignored, and a missing chain type or
        // network name becomes an empty string.
        val info = adapter.data[position] as? WithdrawalNetworksResponse.WithdrawalNetworkInfo ?: return
        val chainType = info.chainType ?: ""
        val networkName = info.network ?: ""
        val displayName = info.displayName
        // A disabled network shows its names with the suspension text and leaves the sheet open.
        if (!info.isEnabled) {
            ToastUtils.show(activity, "$networkName $displayName ${activity.getString(R.string.string_suspeng_withdraw)}")
            return
        }
        dialog.dismiss()
        activity.resetForm()
        // The new chain type is stored before loadFee, which reads it back from the activity.
        activity.chainType = chainType
        activity.binding.actionButton.visibility = View.VISIBLE
        activity.binding.contentLayout.visibility = View.VISIBLE
        (activity.binding.coordinatorLayout as TextView).setText(networkName)
        (activity.binding.textureView as TextView).setText(displayName)
        (activity.presenter as WithdrawCoinV2Presenter).loadFee(activity.tokenId, activity.chainType)
        // After the fee load starts, the activity refreshes its fee, network view and submit
        // button in that order.
        activity.requestWithdrawFee()
        activity.updateNetworkView()
        activity.updateSubmitButton()
    }
}
