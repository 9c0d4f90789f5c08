/*
 * Turns clicks on the inner transfer amount page into one action per kind: filling the maximum
 * amount, opening the coin picker or the account switch sheet, editing the memo, continuing to
 * confirmation, or reloading data. Every input is read from the activity: tokens, accounts,
 * amountInfo, fromAccount, tokenId and memo. Each of these steps does nothing while its list is
 * empty or amountInfo is null. Picker and memo results come back through the activity's
 * onActivityResult, and the account sheet reports back through a MultiCallback bound to the
 * activity.
 */
package io.bhex.app.account.ui.transfer

import android.content.Intent
import android.view.View
import io.bhex.app.account.presenter.InnerTransferAmountPresenter
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.WithdrawalCoinListActivity
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.`RateAndLocalManager$RateKind`
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse

/**
 * Click handler of the inner transfer amount page; [kind] selects the action.
 */
class InnerTransferAmountClickListener(
    val activity: InnerTransferAmountActivity,
    val kind: Int,
) : View.OnClickListener {

    companion object {
        private const val KIND_MAX = 0
        private const val KIND_COIN = 1
        private const val KIND_ACCOUNT = 2
        private const val KIND_MEMO = 3
        private const val KIND_CONTINUE = 4
    }

    override fun onClick(v: View?) {
        when (kind) {
            // Nothing happens while amountInfo or its transferable_max_amount is null. Otherwise
            // the maximum goes through AppUtils.truncate at currentScale(), then through
            // stripTrailingZeros, and fills the field with the cursor at its end.
            KIND_MAX -> activity.amountInfo?.transferable_max_amount?.let { maxAmount ->
                val max = AppUtils.stripTrailingZeros(
                    AppUtils.truncate(activity.currentScale(), maxAmount),
                )
                activity.binding.etAmount.setText(max)
                activity.binding.etAmount.setSelection(activity.binding.etAmount.text?.length ?: 0)
            }

            KIND_COIN -> if (activity.tokens.isNotEmpty()) {
                val preset = activity.tokens.map { t ->
                    val tokenId = t.token_id.orEmpty()
                    // The balance shown is the available_amount of the matching token in the
                    // account whose account_type equals fromAccount. With no such account or token
                    // it is "0".
                    val balance = activity.accounts
                        .firstOrNull { it.account_type == activity.fromAccount }
                        ?.balances?.firstOrNull { it.token_id == tokenId }
                        ?.available_amount ?: "0"
                    val scale = InnerTransferAmountActivity.scaleOf(t.token_precision)
                    // An empty full name falls back to token_name, and an empty icon URL falls
                    // back to the DataManager token icon or an empty string. The balance is scaled
                    // with scaleOf(token_precision), and the USD value is truncated to 2 decimals.
                    WithdrawalCoinsResponse.CoinItem().apply {
                        setCoin(t.token_name)
                        setCoinName(t.token_full_name?.takeIf { it.isNotEmpty() } ?: t.token_name)
                        setLogoUrl(
                            t.icon_url?.takeIf { it.isNotEmpty() }
                                ?: DataManager.getInstance().getTokenItem(tokenId)?.iconUrl.orEmpty(),
                        )
                        setMinPrecision(t.token_precision)
                        setBalance(AppUtils.stripTrailingZeros(AppUtils.truncate(scale, balance)))
                        setBalanceUsd(
                            AppUtils.truncate(
                                2,
                                RateManager.convertAmountForKind(
                                    tokenId,
                                    balance,
                                    `RateAndLocalManager$RateKind`.USD,
                                ).orEmpty(),
                            ),
                        )
                    }
                }
                // The picker opens in picker mode with the prebuilt list, and its choice returns
                // to the activity's onActivityResult under request code 176.
                activity.startActivityForResult(
                    Intent(activity, WithdrawalCoinListActivity::class.java).apply {
                        putExtra("key_picker_mode", true)
                        if (preset.isNotEmpty()) {
                            // Wrapping the list in ArrayList gives putExtra a concrete
                            // Serializable list type.
                            putExtra("key_preset_coins", ArrayList(preset))
                        }
                    },
                    176,
                )
            }

            KIND_ACCOUNT -> if (activity.accounts.isNotEmpty()) {
                // Builds one item per account, carrying the total, available and locked amounts of
                // the current tokenId. An account without that token passes null to formatBalance
                // for all three.
                val items = activity.accounts.map { acc ->
                    val bal = acc.balances?.firstOrNull { it.token_id == activity.tokenId }
                    AccountSwitchItem(
                        acc.account_type.orEmpty(),
                        acc.display_name.orEmpty(),
                        activity.formatBalance(bal?.total_amount),
                        activity.formatBalance(bal?.available_amount),
                        activity.formatBalance(bal?.locked_amount),
                        activity.tokenId,
                    )
                }
                InnerTransferAccountSwitchDialog().apply {
                    accounts = items
                    // The amount page, not the sheet's own (not yet attached) activity.
                    presenter = MultiCallback(15, this@InnerTransferAmountClickListener.activity)
                }.show(activity.supportFragmentManager, "InnerAccountSwitchBottomSheet")
            }

            // The current memo is sent so the memo page starts from it, and the edited memo
            // returns under request code 177.
            KIND_MEMO -> activity.startActivityForResult(
                Intent(activity, InnerTransferMemoActivity::class.java).apply {
                    putExtra("key_memo", activity.memo)
                },
                177,
            )

            // Requires amountInfo. The coin prefers the server's token_id and falls back to the
            // page's tokenId.
            KIND_CONTINUE -> activity.amountInfo?.let { info ->
                activity.startActivity(
                    Intent(activity, InnerTransferConfirmActivity::class.java).apply {
                        putExtra("key_receiver_name", activity.receiverName)
                        putExtra("key_receiver", activity.receiver)
                        putExtra("key_identifier_type", activity.identifierType)
                        putExtra("key_coin", info.token_id ?: activity.tokenId)
                        putExtra("key_amount", activity.currentAmount())
                        putExtra("key_memo", activity.memo)
                        putExtra("key_from_account", activity.fromAccount)
                        // toPlainString keeps the value out of exponent notation; for example,
                        // 1E-8 travels as "0.00000001".
                        putExtra(
                            "key_fee",
                            activity.amountValue.toPlainString(),
                        )
                        putExtra("key_config_version", activity.configVersion)
                        putExtra("key_rule_fingerprint", activity.ruleFingerprint)
                        putExtra("key_token_precision", info.token_precision)
                    },
                )
            }

            // Any other kind reloads the page data
            else -> if (activity.amountInfoMode) {
                (activity.presenter as InnerTransferAmountPresenter).requestAmountInfo()
            } else {
                (activity.presenter as InnerTransferAmountPresenter).requestTransferAssets()
            }
        }
    }
}
