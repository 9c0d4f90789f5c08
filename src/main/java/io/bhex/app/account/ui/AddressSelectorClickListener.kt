/*
 * Opens one of two dialogs from the recharge screen on click: kind 0 shows the address selector,
 * and any other kind shows the address quota dialog.
 */
package io.bhex.app.account.ui

import android.view.View
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

class AddressSelectorClickListener(
    val activity: RechargeCoinV2Activity,
    val page: DepositPageInfoResponse,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            KIND_ADDRESS_SELECTOR -> {
                // Nothing opens when the page has no address list.
                val addressList = page.addressList ?: return
                val quota = page.quota
                val tokenId = activity.chainType ?: ""
                // Used count and limit default to 0 without a quota. Adding an address is offered
                // only when a quota exists, allows creation and the page needs no address tag. The
                // dialog is stored in addressSelectorSheet before it is shown.
                AddressSelectorDialog(
                    addressList,
                    activity.currentAddress,
                    quota?.usedCount ?: 0,
                    quota?.limit ?: 0,
                    quota != null && quota.isCanCreateAddress && !page.isNeedAddressTag,
                    tokenId,
                    AddressPickAction(activity, page),
                    AddressAddAction(activity),
                    AddressQuotaAction(activity, page)
                ).also { activity.addressSelectorSheet = it }
                    .show(activity.getSupportFragmentManager(), "AddressSelectorFragment")
            }

            else -> {
                // Nothing opens when the page has no quota.
                val quota = page.quota ?: return
                AddressQuotaDialog(quota, AddressAddAction(activity))
                    .show(activity.getSupportFragmentManager(), "RechargeQuotaDialog")
            }
        }
    }

    companion object {
        private const val KIND_ADDRESS_SELECTOR = 0
    }
}
