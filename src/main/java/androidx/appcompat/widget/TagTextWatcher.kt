/*
 * One TextWatcher shared by many inputs: kind selects a branch in onTextChanged and in
 * afterTextChanged, and that branch casts target to the one type it works on, so a mismatched pair
 * throws ClassCastException on the first edit. Most branches mirror the text state into the
 * screen: they show or hide clear icons and hints, enable a confirm button once every required
 * input is non-empty, or filter a list by the trimmed query. Each kind acts in only one of the two
 * callbacks except kind 10, which acts in both. beforeTextChanged does nothing. The file-level
 * suppression lets the branches reach members Kotlin would otherwise reject as not visible, such
 * as SearchView's and TextInputLayout's fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ie.exchange.R
import io.bhex.app.account.presenter.AntiPhishingCodePresenter
import io.bhex.app.account.presenter.AccountState
import io.bhex.app.account.presenter.AssetPresenter
import io.bhex.app.account.presenter.BindEmailPresenter
import io.bhex.app.account.presenter.BindGAPresenter
import io.bhex.app.account.presenter.ChangeMobilePresenter
import io.bhex.app.account.presenter.ContextPresenter
import io.bhex.app.account.presenter.GoogleAuthPresenter
import io.bhex.app.account.presenter.InputFormPresenter
import io.bhex.app.account.presenter.LoginPresenter
import io.bhex.app.account.presenter.OrderDetailState
import io.bhex.app.account.ui.AntiPhishingCodeActivity
import io.bhex.app.account.ui.BindEmailActivity
import io.bhex.app.account.ui.BindGAActivity
import io.bhex.app.account.ui.BindMobileActivity
import io.bhex.app.account.ui.ChangeEmailActivity
import io.bhex.app.account.ui.ChangeGAActivity
import io.bhex.app.account.ui.ChangeMobileActivity
import io.bhex.app.account.ui.AccountActionRunnable
import io.bhex.app.account.ui.FinancePasswdActivity
import io.bhex.app.account.ui.InviteManageActivity
import io.bhex.app.account.ui.KycQuestionnaireActivity
import io.bhex.app.account.ui.LoginActivity
import io.bhex.app.account.ui.MyAssetFragment
import io.bhex.app.account.ui.RechargeCoinListActivity
import io.bhex.app.account.ui.SetLoginPasswdActivity
import io.bhex.app.account.ui.SubAccountActivity
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.account.ui.transfer.FundPasswordSheet
import io.bhex.app.account.ui.transfer.InnerTransferAccountActivity
import io.bhex.app.finance.ui.FinancePurchaseActivity
import io.bhex.app.finance.ui.FinanceRedemptionActivity
import io.bhex.app.finance.ui.StakingPurchaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.InputUnitView
import io.bhex.app.view.InputView
import io.bhex.app.view.VerifyCodeInputView
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.account.bean.enums.LOGIN_WAY
import java.util.Locale
import market.CoinPairDialog
import market.MarginCoinPairDialog
import market.SymbolPickerSheet
import androidx.appcompat.app.BasePresenter

/** Text watcher shared by several screens; [kind] selects the handling applied to [target]. */
class TagTextWatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : TextWatcher {

    /**
     * No kind does any work here; everything happens in the two callbacks below.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Kinds 0 to 28 have their own branches. Any other value, negative or above 28, falls to the
     * else branch and needs an InnerTransferAccountActivity as target. Kinds 1, 2, 9, 11 and 21 do
     * nothing here and act only in afterTextChanged.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {
                // Kind 0 updates SearchView's own buttons and its query listener each time the
                // text changes.
                val host = target as SearchView
                // Reads the current text of mSearchSrcTextView rather than the callback's sequence, and stores it
                // in mUserQuery.
                val text = host.mSearchSrcTextView.text
                host.mUserQuery = text
                val empty = TextUtils.isEmpty(text)
                // The submit button's state follows whether the field holds any text at all.
                host.updateSubmitButton(!empty)
                var visibility = View.GONE
                // mGoButton is hidden and mVoiceButton shown only when mVoiceButtonEnabled is set, mIconified is not, and the text is empty;
                // otherwise mVoiceButton is hidden and mGoButton is left as it was.
                if (host.mVoiceButtonEnabled && !host.mIconified && empty) {
                    host.mGoButton.setVisibility(View.GONE)
                    visibility = View.VISIBLE
                }
                host.mVoiceButton.setVisibility(visibility)
                host.updateCloseButton()
                host.updateSubmitArea()
                // The !! throws if the callback gets a null sequence. newText is built from the
                // callback's sequence, while the button updates above used the field's text.
                val newText = sequence!!.toString()
                // The listener fires only when the text differs from the last stored query. For
                // example, setting "btc" twice in a row reports it once. TextUtils.equals treats
                // two nulls as equal.
                if (host.mOnQueryChangeListener != null && !TextUtils.equals(sequence, host.mOldQueryText)) {
                    host.mOnQueryChangeListener?.onQueryTextChange(newText)
                }
                // Stored whether or not the listener ran, so the next comparison is against the
                // latest text.
                host.mOldQueryText = newText
            }
            1, 2 -> Unit
            3 -> {
                val host = target as MarginCoinPairDialog
                // Empty text gets the grey hint style and typed text the dark style, each with a
                // night-mode variant. The hint colour is set the same way in both cases.
                if (TextUtils.isEmpty(sequence)) {
                    host.searchEdit.setTextAppearance(host.getActivity(), if (!AppUtils.isNightMode()) R.style.H4_Grey_No_Bold else R.style.H4_Grey_No_Bold_night)
                    host.searchEdit.setHintTextColor(AppUtils.hintColor(host.getActivity()))
                } else {
                    host.searchEdit.setTextAppearance(host.getActivity(), if (AppUtils.isNightMode()) R.style.H4_Dark_night else R.style.H4_Dark)
                    host.searchEdit.setHintTextColor(AppUtils.hintColor(host.getActivity()))
                }
                // Trimming with it <= ' ' strips spaces and control characters at both ends. The
                // !! throws on a null sequence.
                val query = sequence!!.toString().trim { it <= ' ' }
                // When there is no adapter the branch ends here, after the text style has already
                // been changed.
                if (host.adapter == null) {
                    return
                }
                val items = host.favoriteCoinPairs
                // The list object held in favoriteCoinPairs is cleared in place on every change
                // and then refilled as the result list, so that field ends up holding the search
                // results.
                items.clear()
                if (TextUtils.isEmpty(query)) {
                    // An empty query shows the list that was just emptied.
                    host.adapter.setNewData(items)
                    return
                }
                val source = host.tokenList
                // When tokenList is null, the list has already been emptied but neither
                // updateAdapter nor setNewData runs.
                if (source != null) {
                    for (item in source as List<CoinPairBean>) {
                        val quote = item.getQuoteTokenName()
                        val base = item.getBaseTokenName()
                        // Comparison is upper-case in the default locale on both sides. For
                        // example, query "btc" becomes "BTC" and matches base "BTC".
                        val normalizedQuery = if (!TextUtils.isEmpty(query)) query.uppercase(Locale.getDefault()) else query
                        // A pair matches when the query is a substring of its base or its quote
                        // name. For example, "US" matches any pair quoted in "USDT".
                        val matches = (!TextUtils.isEmpty(base) && base.uppercase(Locale.getDefault()).contains(normalizedQuery)) ||
                            (!TextUtils.isEmpty(quote) && quote.uppercase(Locale.getDefault()).contains(normalizedQuery))
                        if (matches) {
                            items.add(item)
                        }
                    }
                    host.updateAdapter(items)
                }
            }
            4 -> {
                val host = target as CoinPairDialog
                if (TextUtils.isEmpty(sequence)) {
                    host.searchEdit.setTextAppearance(host.getActivity(), if (!AppUtils.isNightMode()) R.style.H4_Grey_No_Bold else R.style.H4_Grey_No_Bold_night)
                    host.searchEdit.setHintTextColor(AppUtils.hintColor(host.getActivity()))
                } else {
                    host.searchEdit.setTextAppearance(host.getActivity(), if (AppUtils.isNightMode()) R.style.H4_Dark_night else R.style.H4_Dark)
                    host.searchEdit.setHintTextColor(AppUtils.hintColor(host.getActivity()))
                }
                val query = sequence!!.toString().trim { it <= ' ' }
                if (host.listAdapter == null) {
                    return
                }
                if (TextUtils.isEmpty(query)) {
                    // An empty query passes null to setNewData instead of a list.
                    host.listAdapter.setNewData(null)
                    return
                }
                if (host.coinPairs != null) {
                    // searchResults is reused: it is cleared in place and refilled on each change
                    // before being handed to the adapter.
                    val results = host.searchResults
                    results.clear()
                    for (item in host.coinPairs as List<CoinPairBean>) {
                        val quote = item.getQuoteTokenName()
                        val base = item.getBaseTokenName()
                        val symbol = AppUtils.symbolName(item)
                        val normalizedQuery = if (!TextUtils.isEmpty(query)) query.uppercase(Locale.getDefault()) else query
                        // The symbol name is only consulted when the quote token name is empty.
                        val matches =
                            if (!TextUtils.isEmpty(base) && base.uppercase(Locale.getDefault()).contains(normalizedQuery)) {
                                true
                            } else if (!TextUtils.isEmpty(quote)) {
                                // A non-empty quote name decides the match on its own. For
                                // example, base "ETH", quote "USDT" and query "ETHU" give false,
                                // even if the symbol name contains "ETHU".
                                quote.uppercase(Locale.getDefault()).contains(normalizedQuery)
                            } else {
                                !TextUtils.isEmpty(symbol) && symbol.uppercase(Locale.getDefault()).contains(normalizedQuery)
                            }
                        if (matches) {
                            results.add(item)
                        }
                    }
                    host.listAdapter.setNewData(results)
                }
            }
            5 -> {
                // A null sequence becomes an empty query. Kotlin's trim() removes whitespace at
                // both ends.
                val query = sequence?.toString()?.trim()?.toString() ?: ""
                val hasQuery = query.isNotEmpty()
                val host = target as SymbolPickerSheet
                // The result and default sections are always in opposite states.
                val resultVisibility = if (hasQuery) View.VISIBLE else View.GONE
                val defaultVisibility = if (hasQuery) View.GONE else View.VISIBLE
                // The safe calls skip any of these views that are null, while the filter below
                // still runs.
                host.clearButton?.setVisibility(resultVisibility)
                host.cancelButton?.setVisibility(resultVisibility)
                host.tabScroll?.setVisibility(defaultVisibility)
                host.headerDivider?.setVisibility(defaultVisibility)
                host.tableHeader?.setVisibility(defaultVisibility)
                // The filter runs on every change with the trimmed query, including an empty one.
                host.viewModel.filter(query)
            }
            6 -> {
                val host = target as FinancePurchaseActivity
                if (TextUtils.isEmpty(sequence)) {
                    // 14 sp while empty, 20 sp once an amount is typed.
                    host.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // Any non-empty text enables the button; this branch does not check the
                    // amount's value.
                    host.purchaseButton.setEnabled(false)
                    host.clearButton.setVisibility(View.GONE)
                } else {
                    host.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    host.purchaseButton.setEnabled(true)
                    host.clearButton.setVisibility(View.VISIBLE)
                }
            }
            // Same rule as kind 6, applied to the redemption screen and its redeem button.
            7 -> {
                val host = target as FinanceRedemptionActivity
                if (TextUtils.isEmpty(sequence)) {
                    host.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    host.redeemButton.setEnabled(false)
                    host.clearButton.setVisibility(View.GONE)
                } else {
                    host.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    host.redeemButton.setEnabled(true)
                    host.clearButton.setVisibility(View.VISIBLE)
                }
            }
            8 -> {
                val host = target as StakingPurchaseActivity
                // The error text is hidden before the empty check, so any edit clears an earlier
                // error.
                host.errorText.setVisibility(View.GONE)
                if (TextUtils.isEmpty(sequence)) {
                    host.purchaseButton.setEnabled(false)
                    host.clearButton.setVisibility(View.GONE)
                    // The hint view is looked up by id through dataManager on every change.
                    host.dataManager.findView(R.id.tv_purchase_amount_hint).setVisibility(View.VISIBLE)
                } else {
                    host.purchaseButton.setEnabled(true)
                    host.clearButton.setVisibility(View.VISIBLE)
                    host.dataManager.findView(R.id.tv_purchase_amount_hint).setVisibility(View.GONE)
                }
            }
            9 -> Unit
            10 -> {
                val host = target as InputView
                if (TextUtils.isEmpty(sequence)) {
                    // The error is hidden only when the text is empty; typed text leaves any shown
                    // error as it is.
                    host.errorView.setVisibility(View.GONE)
                }
                // Only inputMode 2 hands the raw sequence to refreshInput.
                if (host.inputMode == 2) {
                    InputView.refreshInput(host, sequence)
                }
            }
            11 -> Unit
            12 -> {
                val host = target as AntiPhishingCodeActivity
                // Like the other form branches, this cast throws ClassCastException if the
                // screen's presenter has another type.
                val presenter = host.presenter as AntiPhishingCodePresenter
                val anti = host.phishingCodeInput
                val email = host.emailVerifyInput
                // Both inputs are read from the screen rather than from the sequence, so the
                // result is right whichever of the two fields changed.
                val filled = !TextUtils.isEmpty(anti.inputString) && !TextUtils.isEmpty(email.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            13 -> {
                val host = target as BindEmailActivity
                val presenter = host.presenter as BindEmailPresenter
                val email = host.emailInput
                val emailCode = host.emailVerifyCodeEt
                val mobileCode = host.mobileVerifyCodeEt
                // The button is enabled only when the email, the email code and the mobile code
                // are all non-empty.
                val filled =
                    !TextUtils.isEmpty(email.inputString) &&
                        !TextUtils.isEmpty(emailCode.inputString) &&
                        !TextUtils.isEmpty(mobileCode.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            14 -> {
                val host = target as BindGAActivity
                val presenter = host.presenter as BindGAPresenter
                val emailCode = host.verifyCodeEt
                val googleCode = host.googleCodeInput
                // The button needs both the email code and the Google code.
                val filled = !TextUtils.isEmpty(emailCode.inputString) && !TextUtils.isEmpty(googleCode.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            15 -> {
                val host = target as BindMobileActivity
                val presenter = host.presenter as AccountState
                val mobile = host.mobileInput
                val emailCode = host.emailVerifyCodeInput
                val mobileCode = host.mobileVerifyCodeInput
                // The button needs the mobile number, the email code and the mobile code.
                val filled =
                    !TextUtils.isEmpty(mobile.inputString) &&
                        !TextUtils.isEmpty(emailCode.inputString) &&
                        !TextUtils.isEmpty(mobileCode.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            16 -> {
                val host = target as ChangeEmailActivity
                val presenter = host.presenter as InputFormPresenter
                val oldBound = host.gaBound
                val oldEmailCode = host.oldEmailVerifyCodeInput
                val email = host.emailInput
                val emailCode = host.emailVerifyCodeInput
                val mobileCode = host.mobileVerifyCodeInput
                val gaCode = host.gaVerifyCodeInput
                // gaBound picks which inputs are required. When it is set, the GA code replaces
                // the mobile code. For example, gaBound true with the mobile code empty and
                // everything else filled enables the button.
                val filled = if (oldBound) {
                    !TextUtils.isEmpty(oldEmailCode.inputString) &&
                        !TextUtils.isEmpty(email.inputString) &&
                        !TextUtils.isEmpty(gaCode.inputString) &&
                        !TextUtils.isEmpty(emailCode.inputString)
                } else {
                    !TextUtils.isEmpty(oldEmailCode.inputString) &&
                        !TextUtils.isEmpty(email.inputString) &&
                        !TextUtils.isEmpty(emailCode.inputString) &&
                        !TextUtils.isEmpty(mobileCode.inputString)
                }
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            17 -> {
                val host = target as ChangeGAActivity
                val presenter = host.presenter as GoogleAuthPresenter
                val emailCode = host.verifyCodeInput
                val oldGa = host.oldGaInput
                val newGa = host.newGaInput
                // The button needs the email code and both the old and the new GA codes.
                val filled = !TextUtils.isEmpty(emailCode.inputString) && !TextUtils.isEmpty(oldGa.inputString) && !TextUtils.isEmpty(newGa.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            18 -> {
                val host = target as ChangeMobileActivity
                val presenter = host.presenter as ChangeMobilePresenter
                val hasGa = host.bindGa
                val mobile = host.mobileInput
                val emailCode = host.emailVerifyCodeInput
                val mobileCode = host.mobileVerifyCodeInput
                val newMobile = host.newMobileInput
                val gaCode = host.gaVerifyCodeInput
                // bindGa picks which inputs are required. When it is set, the GA code replaces the
                // email code. The current mobile number, the mobile code and the new mobile number
                // are required in both cases.
                val filled = if (hasGa) {
                    !TextUtils.isEmpty(mobile.inputString) &&
                        !TextUtils.isEmpty(gaCode.inputString) &&
                        !TextUtils.isEmpty(mobileCode.inputString) &&
                        !TextUtils.isEmpty(newMobile.inputString)
                } else {
                    !TextUtils.isEmpty(mobile.inputString) &&
                        !TextUtils.isEmpty(emailCode.inputString) &&
                        !TextUtils.isEmpty(mobileCode.inputString) &&
                        !TextUtils.isEmpty(newMobile.inputString)
                }
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            19 -> {
                val host = target as FinancePasswdActivity
                val presenter = host.presenter as ContextPresenter
                val password = host.passwordInput
                val confirm = host.confirmPasswordInput
                // The button needs both the password and the confirmation to be non-empty; whether
                // they match is not checked here.
                val filled = !TextUtils.isEmpty(password.inputString) && !TextUtils.isEmpty(password.inputString) && !TextUtils.isEmpty(confirm.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            20 -> {
                // The !! throws on a null sequence.
                val query = sequence!!.toString().trim { it <= ' ' }
                val host = target as InviteManageActivity
                val broker = host.brokerListFragment
                // Both list fragments get the same trimmed query and the same reset of lastEndId
                // and hasMoreData before requestList(false). A request goes out on every
                // keystroke, without the delay used by kind 24.
                broker.queryValue = query
                broker.lastEndId = 0L
                broker.hasMoreData = true
                broker.requestList(false)
                val unupgraded = host.unupgradedListFragment
                unupgraded.queryValue = query
                unupgraded.lastEndId = 0L
                unupgraded.hasMoreData = true
                unupgraded.requestList(false)
            }
            21 -> Unit
            22 -> {
                val host = target as LoginActivity
                // Quick login checks the phone number first and the verification code second, and
                // writes an error into each empty field.
                if (host.loginWay == LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay()) {
                    val presenter: BasePresenter<*> = host.presenter as LoginPresenter
                    val areaCode = host.mobileCodeText.text.toString().replace("+", "")
                    val phone = host.accountInput
                    val verifyCode = host.verifyCodeInput
                    val error = presenter.activity
                    // With an empty phone number, login is disabled and the verification code is
                    // not examined.
                    if (android.text.TextUtils.isEmpty(phone.inputString)) {
                        // The presenter's activity is cast to BaseCoreActivity to read string
                        // resources; any other type throws here.
                        phone.setError((error as BaseCoreActivity).resources.getString(R.string.input_phone_number))
                        host.dataManager.findView(R.id.btn_login).setEnabled(false)
                    } else {
                        phone.setError("")
                        phone.setError("")
                        // With a phone number present, login depends only on whether a
                        // verification code has been entered.
                        if (!android.text.TextUtils.isEmpty(verifyCode.inputString)) {
                            verifyCode.setError("")
                            host.dataManager.findView(R.id.btn_login).setEnabled(true)
                        } else {
                            verifyCode.setError((error as BaseCoreActivity).resources.getString(R.string.input_verify))
                            host.dataManager.findView(R.id.btn_login).setEnabled(false)
                        }
                    }
                } else {
                    val presenter = host.presenter as LoginPresenter
                    val loginWay = host.loginWay
                    val areaCode = host.mobileCodeText.text.toString().replace("+", "")
                    // The other login ways leave the decision to the presenter's validateInput,
                    // which gets the login way and the account and password inputs.
                    val filled = presenter.validateInput(loginWay, host.accountInput, host.passwordInput)
                    if (filled) {
                        host.dataManager.findView(R.id.btn_login).setEnabled(true)
                    } else {
                        host.dataManager.findView(R.id.btn_login).setEnabled(false)
                    }
                }
                // After either path, the account text is saved into the field for the current tab,
                // savedAccountInput or savedEmailInput.
                val value = host.accountInput.inputString
                if (host.isAccountTab) {
                    host.savedAccountInput = value
                } else {
                    host.savedEmailInput = value
                }
                // Runs on every change, after the tab's value has been saved.
                host.updateMobileCodeVisibility()
            }
            23 -> {
                val value = sequence!!.toString().trim { it <= ' ' }
                val host = target as MyAssetFragment
                (host.presenter as AssetPresenter).filterMarginAssets(value, host.marginHideOthersCheck.isChecked())
            }
            24 -> {
                val host = target as RechargeCoinListActivity
                val binding = host.binding
                (binding.yearStyle as ImageView).setVisibility(if (sequence == null || sequence.isEmpty()) View.GONE else View.VISIBLE)
                val pending = host.pendingRunnable
                val handler = host.mainHandler
                if (pending != null) {
                    // The pending task is removed before a new one is posted, so only the last
                    // change within 150 ms runs. For example, typing "b", "bt", "btc" 50 ms apart
                    // runs only the task made for "btc", 150 ms after the last key.
                    handler.removeCallbacks(pending)
                }
                val task = AccountActionRunnable(host, sequence, 0)
                handler.postDelayed(task, 150L)
                // The new task is remembered so the next change can cancel it.
                host.pendingRunnable = task
            }
            25 -> {
                val host = target as SetLoginPasswdActivity
                val presenter = host.presenter as OrderDetailState
                val password = host.passwordInput
                val confirm = host.confirmInput
                // Same rule as kind 19: password and confirmation must both be non-empty, and they
                // are not compared.
                val filled = !TextUtils.isEmpty(password.inputString) && !TextUtils.isEmpty(password.inputString) && !TextUtils.isEmpty(confirm.inputString)
                host.dataManager.findView(R.id.btn_sure).setEnabled(filled)
            }
            26 -> {
                val query = sequence!!.toString().trim { it <= ' ' }
                val host = target as SubAccountActivity
                // The trimmed query and the small-amount checkbox state are applied together on
                // every change.
                host.filterAssets(query, host.smallAmountCheckBox.isChecked)
            }
            27 -> {
                val host = target as WithdrawCoinV2Activity
                // The fee is recomputed only for an address that is not inner, under the limit,
                // and with fee info whose otherFeePercent is above 0. For example, an
                // otherFeePercent of "0" leaves feeValue unchanged.
                if (!host.isInnerAddress() && !host.overLimit) {
                    val fee = host.feeInfo
                    if (fee != null && !TextUtils.isEmpty(fee.getOtherFeePercent()) && AppUtils.compareDecimal(fee.getOtherFeePercent(), "0") > 0.0) {
                        host.feeValue = host.calculateTotalFee(fee)
                        host.setFeeText(host.feeValue.toString())
                    }
                }
                // These three updates run on every change, whether or not the fee was recomputed.
                host.updateReceiveAmount()
                host.checkAmountLimit()
                host.updateSubmitButton()
            }
            28 -> {
                // INVISIBLE, so the message keeps its layout space while hidden.
                val host = target as FundPasswordSheet
                (host.binding!!.errorView as TextView).setVisibility(View.INVISIBLE)
                (host.binding!!.clearButton as ImageView).setVisibility(if (sequence == null || sequence.isEmpty()) View.GONE else View.VISIBLE)
            }
            else -> {
                val host = target as InnerTransferAccountActivity
                val binding = host.binding
                binding.tvError.setVisibility(View.INVISIBLE)
                // Continue needs at least one non-blank character, while the clear icon shows for
                // any non-empty text. For example, "  " shows the clear icon but leaves Continue
                // disabled.
                host.binding.btnContinue.setEnabled(sequence != null && !sequence.isBlank())
                binding.ivClear.setVisibility(if (sequence == null || sequence.isEmpty()) View.GONE else View.VISIBLE)
            }
        }
    }

    /**
     * Kinds 0, 3 to 8 and 12 to 20 act only in onTextChanged, and any kind above 21 does nothing
     * here.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> Unit
            1 -> {
                val host = target as com.google.android.material.textfield.ClearTextEndIconDelegate
                // The clear icon is animated only when the layout shows no suffix text.
                // shouldBeVisible decides whether it animates in or out.
                if (host.textInputLayout.getSuffixText() == null) {
                    host.animateIcon(com.google.android.material.textfield.ClearTextAccess.shouldBeVisible(host))
                }
            }
            2 -> {
                val host = target as TextInputLayout
                // The label update is passed false while a saved state is being restored, and true
                // otherwise.
                host.updateLabelState(!host.restoringSavedState)
                if (host.counterEnabled) {
                    // The !! throws on a null Editable; the two length updates run only when counterEnabled or
                    // placeholderEnabled is set.
                    host.updateCounter(editable!!.length)
                }
                if (host.placeholderEnabled) {
                    host.updatePlaceholderText(editable!!.length)
                }
            }
            3, 4, 5, 6, 7, 8 -> Unit
            9 -> {
                val host = target as InputUnitView
                // The view's own text is trimmed first, so whitespace-only input counts as empty:
                // the placeholder and unit show and the clear button hides.
                if (TextUtils.isEmpty(host.getText().toString().trim { it <= ' ' })) {
                    host.hintView.setHint(host.placeholder)
                    host.clearView.setVisibility(View.GONE)
                    host.unitView.setVisibility(View.VISIBLE)
                } else {
                    host.hintView.setHint("")
                    host.clearView.setVisibility(View.VISIBLE)
                    host.unitView.setVisibility(View.GONE)
                }
            }
            10 -> {
                val host = target as InputView
                // In inputMode 0 the clear icon is left as it is. Otherwise it shows only when the
                // text is non-empty and clearEnabled is set. The !! throws on a null Editable when
                // the mode is not 0.
                if (host.inputMode != 0) {
                    if (!TextUtils.isEmpty(editable!!.toString()) && host.clearEnabled) {
                        host.clearIcon.setVisibility(View.VISIBLE)
                    } else {
                        host.clearIcon.setVisibility(View.GONE)
                    }
                }
            }
            11 -> {
                val host = target as VerifyCodeInputView
                val codeEdit = host.binding.etProxy as EditText
                val text: CharSequence? = codeEdit.text
                // The caret is moved to the end of the proxy field's text, or to 0 when it has
                // none, so later typing appends.
                codeEdit.setSelection(text?.length ?: 0)
                host.refreshCodeViews()
                val code = host.code
                // onCodeChanged gets the code after every change. onCodeCompleted fires only when
                // the code is exactly 6 characters, so a code of 5 or 7 characters fires only
                // onCodeChanged.
                host.onCodeChanged?.invoke(code)
                if (code.length == 6) {
                    host.onCodeCompleted?.invoke(code)
                }
            }
            12, 13, 14, 15, 16, 17, 18, 19, 20 -> Unit
            21 -> {
                (target as KycQuestionnaireActivity).updateSubmitState()
            }
            else -> Unit
        }
    }
}
