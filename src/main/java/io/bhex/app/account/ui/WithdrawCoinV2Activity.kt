/*
 * Runs a coin-withdrawal screen where the user enters an address, an optional tag, an amount and,
 * for tokens with several networks, a network; the activity checks these itself and hands fee
 * loading, address checks and submission to WithdrawCoinV2Presenter. The asset arrives in the
 * Intent's "asset" extra, and loadAssetFromIntent copies its token fields into state and the view.
 * Fee data (feeInfo) and the limit strings are read by checkAmountLimit, updateReceiveAmount and
 * updateSubmitButton, and every edit of the address or amount re-runs the submit-button check.
 * Address-check results sit in addressCheckCache under "address###tag"; an inner address makes the
 * miner fee zero. Scanner, address-list and verification screens report back through
 * onActivityResult, where request code 16 submits the withdrawal.
 */
package io.bhex.app.account.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.TagTextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.fragment.ActiveCheckable
import app.util.ViewLookup
import app.clicks.ActionClickListener
import app.clicks.DecimalPlacesFilter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch3.DispatchListener
import app.dispatch2.ViewDispatcher
import app.network.ToastUtils
import app.request.AssetApi
import app.support.UserManager
import app.views.RequestBuilder
import app.views.ScreenViewHolder

import com.bumptech.glide.AppGlobals
import com.ie.exchange.R

import io.bhex.app.account.adapter.WithdrawNetworkSelectAdapter
import io.bhex.app.account.presenter.AccountContractC
import io.bhex.app.account.presenter.AccountInfoModel
import io.bhex.app.account.presenter.WithdrawCoinV2Callback
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.InputView
import io.bhex.app.view.TopBar
import io.bhex.sdk.trade.bean.AddressCheckResponse
import io.bhex.sdk.trade.bean.AddressListResponse
import io.bhex.sdk.trade.bean.AssetListResponse
import io.bhex.sdk.trade.bean.FeeBeanResponse
import io.bhex.sdk.trade.bean.TwoVerifyBean
import io.bhex.sdk.trade.bean.WithdrawalNetworksResponse

import java.math.BigDecimal

/**
 *
 * Description: 提币页
 *
 */
class WithdrawCoinV2Activity : BaseActivity<WithdrawCoinV2Presenter, AccountContractC>(), AccountContractC,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The two-step verification dialog; showVerifyDialog dismisses a still-showing one before
     * storing the new one.
     */
    var verifyDialog: AlertDialog? = null
    /**
     * Asset from the Intent's "asset" extra; while it is null, fee requests, address checks and
     * calculateTotalFee return early.
     */
    var balance: AssetListResponse.BalanceBean? = null
    /**
     * Filled from the address-list result (request code 9); null when that extra is not an
     * AddressBean.
     */
    var selectedAddress: AddressListResponse.AddressBean? = null
    /**
     * Fee reply for the current token and network; while null the submit button stays disabled,
     * and the submit and address-history clicks show a retry warning and request the fee again.
     */
    var feeInfo: FeeBeanResponse? = null
    /**
     * True while the ID-card panel replaces the main view; the back key closes the panel before
     * leaving the screen.
     */
    var isInputPanelShown = false
    var isLoadedOnce = false
    /**
     * Networks of the token. Null or empty means no network has to be picked; non-empty with an
     * empty chainType blocks fee requests and submitting.
     */
    var chainList: ArrayList<WithdrawalNetworksResponse.WithdrawalNetworkInfo>? = null
    var riskDialog: AlertDialog? = null
    /**
     * Reset to false on every address edit; while true, submitting shows the risk tip and stops,
     * and the submit button stays disabled.
     */
    var riskAddress = false
    /**
     * Written into the amount field by the withdrawAll click, rounded with roundFormatDown at
     * decimalScale.
     */
    var availableBalance: String = ""
    /**
     * Lower bound checked on submit; an empty string skips the check.
     */
    var minWithdrawAmount: String = ""
    /**
     * Upper bound per withdrawal checked by checkAmountLimit after the balance cap; an empty
     * string skips it.
     */
    var maxSingleQuota: String = ""
    /**
     * Result of the last checkAmountLimit run; true stops submitting and disables the button.
     */
    var overLimit = false
    @JvmField
    var feeText: String? = null
    /**
     * Cap on the amount: updateReceiveAmount replaces a larger amount with it, and
     * checkAmountLimit reports a larger amount as over balance. Empty disables both.
     */
    var maxAvailable: String = ""
    var maxView: TextView? = null
    var minAmountValue: Double = 0.0
    var feeValue: Double = 0.0
    /**
     * Chosen network; empty means none chosen. Comes from the Intent's "chainType" extra and is
     * cleared by resetForm.
     */
    var chainType: String = ""
    var tokenId: String = ""
    var tokenName: String = ""
    /**
     * True only for a tokenId of exactly "KAU"; unlike the Grin, Beam, ETH and ZEC checks this
     * comparison is case-sensitive.
     */
    var isKauToken: Boolean = false
    var pendingRequest: Boolean = false
    /**
     * Address-check replies keyed by address + "###" + tag (tag only while noTagChecked), e.g.
     * "0xabc###" with no tag; read by isInnerAddress and resolveMinerFee.
     */
    val addressCheckCache = HashMap<String, AddressCheckResponse>()
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val refreshRunnable = androidx.activity.UiTask(19, this)
    /**
     * Cancelled in onDestroy before super.onDestroy.
     */
    val countDownTimer = AccountInfoModel(11, this)
    var tagRequired: Boolean = false
    /**
     * Holds the inverse of the noTag checkbox: true while the box is unchecked and the tag field
     * is shown and enabled.
     */
    var noTagChecked: Boolean = false
    /**
     * Stored by showVerifyDialog and cleared by clearSensitiveInfo once a withdrawal went through.
     */
    var requestId: String = ""
    var verifyInfo: String? = ""
    /**
     * Cleared at the start of every submit and filled from the tag field only when the fee reply
     * requires a tag and the noTag box is unchecked.
     */
    var tagValue: String = ""
    var feeTokenId: String = ""
    var feeTokenName: String = ""
    /**
     * ID-card input looked up in onInitViews; the ?. calls make every use a no-op when the layout
     * has no such view.
     */
    var idCardInput: InputView? = null
    /** The send-code view of the open verify dialog; the countdown writes its label. */
    var codeView: TextView? = null

    /** Turns the send-code view on (primary text colour) or off (grey) while the countdown runs. */
    fun setCodeButtonEnabled(enabled: Boolean) {
        // Nothing happens while codeView is null.
        val view = codeView ?: return
        view.isEnabled = enabled
        view.setTextColor(if (enabled) AppUtils.getEnabledTextColor(this) else AppUtils.getDisabledTextColor(this))
    }
    /**
     * Decimal places used when rounding the amount and formatting the fee and the amount received.
     */
    var decimalScale: Int = 8
    /**
     * Installed on the amount field in onContentViewSet.
     */
    val amountFilter = DecimalPlacesFilter(false)

    /**
     * Built in onInitViews; every method here that reads binding, onContentViewSet included, needs
     * onInitViews to have run first or the lateinit access throws.
     */
    lateinit var binding: WithdrawCoinV2Binding

    /**
     * A negative result shows "0": amount 0.5 minus fee 0.8 gives -0.3, which is displayed as "0".
     */
    fun setReceiveAmount(value: Double) {
        val text = if (value < 0) "0" else AppUtils.formatDecimal(value, decimalScale)
        binding.appBar.text = text
    }

    /**
     * No-op while maxView is null.
     */
    fun setMaxEnabled(enabled: Boolean) {
        maxView?.isEnabled = enabled
        maxView?.setTextColor(AppUtils.getTextColor(this))
    }

    /**
     * The fee text in binding.primaryButton is later read back as the fee by updateReceiveAmount
     * (non-KAU) and by the submit check, so what is written here is also the fee used in those
     * calculations.
     */
    fun setFeeText(value: String?) {
        val text = AppUtils.formatFee(decimalScale, value)
        binding.primaryButton.text = text
    }

    /**
     * Works out the amount received: the typed amount rounded with roundFormatDown, capped by
     * maxAvailable, minus the fee. With no amount typed the received amount shows "0".
     */
    fun updateReceiveAmount() {
        val raw = getAmountRaw()
        if (TextUtils.isEmpty(raw)) {
            binding.appBar.text = "0"
            return
        }
        var amount = AppUtils.roundFormatDown(decimalScale, raw)
        // Cap example: typed "12", maxAvailable "10" gives compareAmounts 1, so "10" is used
        // instead.
        if (!TextUtils.isEmpty(maxAvailable) && compareAmounts(amount, maxAvailable) > 0) {
            amount = AppUtils.roundFormatDown(decimalScale, maxAvailable)
        }
        // KAU uses its own fee: an inner address (cache hit) gets the full amount and a fee of
        // "0"; otherwise the fee is amount × 0.0045 + 0.00001 plus brokerFee and platformFee. For
        // amount 100, broker 0.1 and platform 0.05: 0.45 + 0.00001 + 0.15 = 0.60001, received
        // 99.39999.
        if (isKauToken) {
            if (isInnerAddress()) {
                binding.appBar.text = amount
                setFeeText("0")
                return
            }
            // Without a fee reply the KAU branch leaves the shown fee and received amount
            // unchanged.
            val fee = feeInfo ?: return
            val kauExchangeRate = 0.0045
            val baseMinerFee = AppUtils.multiply(amount, kauExchangeRate.toString()) + 0.00001
            val minerFee = AppUtils.add(baseMinerFee, AppUtils.add(fee.brokerFee, fee.platformFee))
            setFeeText(minerFee.toString())
            val receive = AppUtils.subtract(amount, minerFee.toString())
            setReceiveAmount(receive)
        } else {
            // Other tokens subtract whatever fee text setFeeText last wrote, e.g. amount 10 and
            // fee text "0.5" give 9.5.
            val feeString = binding.primaryButton.text.toString()
            val receive = AppUtils.subtract(amount, feeString)
            setReceiveAmount(receive)
        }
    }

    fun setRiskVisible(visible: Boolean) {
        binding.titleText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Null or empty hides the amount error line; any other text is shown there.
     */
    fun showAmountError(hint: String?) {
        if (TextUtils.isEmpty(hint)) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.text = hint
            binding.subtitleText.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the verification target from the user info: registerType 1 uses the mobile number, any
     * other value the email. requestId and verifyInfo stay on the activity until
     * clearSensitiveInfo clears them.
     */
    fun showVerifyDialog(requestIdStr: String, verifyInfo: String?) {
        this.requestId = requestIdStr
        this.verifyInfo = verifyInfo
        val userInfoBean = UserManager.getInstance().getUserInfo()
        val verifyValue: String
        val verifyHint: String
        if (userInfoBean.registerType == 1) {
            verifyHint = getString(R.string.string_verify_mobile)
            verifyValue = userInfoBean.mobile
        } else {
            verifyHint = getString(R.string.string_verify_email)
            verifyValue = userInfoBean.email
        }
        verifyDialog?.takeIf { it.isShowing }?.dismiss()
        verifyDialog = DialogHelper.showTwoVerifyDialog(
            this, getString(R.string.string_asset_custody_verification),
            verifyHint, getString(R.string.string_sure),
            verifyValue, WithdrawConfirmCallback(this)
        )
    }

    /**
     * Shows the ID-card panel in place of the main view or the reverse; each time it opens, the
     * ID-card input is blanked and made focusable again.
     */
    fun switchInputPanel(show: Boolean) {
        val input = idCardInput
        if (input != null && show) {
            input.setInputString("")
            input.isFocusable = true
        }
        binding.idCardLayout.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.mainView.visibility = if (!show) View.VISIBLE else View.GONE
        isInputPanelShown = show
    }

    override fun createPresenter(): WithdrawCoinV2Presenter {
        return WithdrawCoinV2Presenter()
    }

    override fun createView(): ActiveCheckable {
        return this
    }

    /**
     * Wires clicks, the noTag checkbox, long presses and text watchers; the address watcher resets
     * the risk flag, strips payment-URI prefixes and re-checks the submit button, while the tag
     * watcher gets no action.
     */
    override fun onContentViewSet() {
        binding.contentLayout.setOnClickListener(this)
        binding.shapeImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.iconLeft.setOnClickListener(this)
        binding.iconRight.setOnClickListener(this)
        binding.iconCenter.setOnClickListener(this)
        binding.topBar.setRightOnClickListener(WithdrawCoinV2ClickListener(this, 3))
        binding.agreeCheckBox.setOnCheckedChangeListener(this)
        binding.refreshLayout.setOnLongClickListener(PasteOnLongClickListener(this, 0))
        binding.inputPanel.setOnLongClickListener(PasteOnLongClickListener(this, 1))
        // Assigning the array makes amountFilter the only input filter of the amount field,
        // replacing any set before.
        binding.tabLayout.filters = arrayOf<InputFilter>(amountFilter)
        binding.tabLayout.addTextChangedListener(TagTextWatcher(27, this))
        AppUtils.setupAmountInput(binding.tabLayout)

        binding.refreshLayout.addTextChangedListener(AmountTextWatcher({
            //在地址输入框改变的时候 需要做输入框内容校验
            riskAddress = false
            setRiskVisible(false)
            var address = binding.refreshLayout.text.toString().trim()
            // A "bitcoin:" or "ethereum:" prefix is cut off, and so is a "?" query after it:
            // "bitcoin:1abc?amount=1" becomes "1abc", "ethereum:0xabc" becomes "0xabc".
            if ((address.startsWith("bitcoin:") || address.startsWith("ethereum:")) && address.length > address.indexOf(":")) {
                address = if (address.contains("?") && address.indexOf(":") < address.indexOf("?")) {
                    address.substring(address.indexOf(":") + 1, address.indexOf("?"))
                } else {
                    address.substring(address.indexOf(":") + 1)
                }
                binding.refreshLayout.setText(address)
            }
            // "bitcoincash:" does not match "bitcoin:" above and is handled here; only the prefix
            // is removed, so "bitcoincash:qabc?x=1" becomes "qabc?x=1".
            if (address.startsWith("bitcoincash:") && address.length > address.indexOf(":")) {
                address = address.substring(address.indexOf(":") + 1)
                binding.refreshLayout.setText(address)
            }
            updateSubmitButton()
        }, this))

        binding.inputPanel.addTextChangedListener(AmountTextWatcher(null, this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_coin_v2_layout
    }

    /**
     * Looks up every required child of the content root's first view, builds binding from them,
     * then loads the asset from the Intent and wires the ID-card panel; binding must exist before
     * loadAssetFromIntent writes into it.
     */
    override fun onInitViews() {
        val contentRoot = findViewById<ViewGroup>(android.R.id.content)
        val contentView = contentRoot.getChildAt(0)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireView(parent: View, id: Int): View {
            return ViewLookup.findChildViewById(id, parent)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }

        val addressErrorTips = requireView(contentView, R.id.addressErrorTips) as TextView
        // Lookups whose result is dropped still check that the view exists, since requireView
        // throws when it is missing.
        requireView(contentView, R.id.addressMark) as TextView
        val amountErrorTips = requireView(contentView, R.id.amountErrorTips) as TextView
        val btnAddressHistory = requireView(contentView, R.id.btnAddressHistory) as ImageView
        val btnScan = requireView(contentView, R.id.btnScan) as ImageView
        val btnScanTag = requireView(contentView, R.id.btnScanTag) as ImageView
        val btnWithdraw = requireView(contentView, R.id.btnWithdraw) as Button
        requireView(contentView, R.id.btnWithdrawLinear) as LinearLayout
        val chainsTitle = requireView(contentView, R.id.chainsTitle) as TextView
        val financePasswdView = requireView(contentView, R.id.financePasswdView)
        requireView(financePasswdView, R.id.btn_sure) as Button
        requireView(financePasswdView, R.id.input_finance) as InputView
        requireView(financePasswdView, R.id.title) as TextView
        requireView(financePasswdView, R.id.topBarOfFinancePasswd) as TopBar
        val financePasswdBinding = ViewDispatcher(1, financePasswdView as RelativeLayout)
        val idcardView = requireView(contentView, R.id.idcardView)
        requireView(idcardView, R.id.btn_idcard_withdraw) as Button
        requireView(idcardView, R.id.btn_skip) as TextView
        requireView(idcardView, R.id.input_idcard) as InputView
        requireView(idcardView, R.id.tips) as TextView
        requireView(idcardView, R.id.title_idcard) as TextView
        requireView(idcardView, R.id.topBarOfIdCard) as TopBar
        val idcardBinding = DispatchListener(1, idcardView as LinearLayout)
        requireView(contentView, R.id.line)
        val llChain = requireView(contentView, R.id.llChain) as LinearLayout
        val mainView = requireView(contentView, R.id.mainView) as RelativeLayout
        val noTag = requireView(contentView, R.id.noTag) as CheckBox
        val remark = requireView(contentView, R.id.remark) as EditText
        val tagLinear = requireView(contentView, R.id.tagLinear) as LinearLayout
        requireView(contentView, R.id.tagTips) as TextView
        val tokenArrivalAmountUnit = requireView(contentView, R.id.tokenArrivalAmountUnit) as TextView
        val tokenAvaliableAmount = requireView(contentView, R.id.tokenAvaliableAmount) as TextView
        val tokenAvaliableAmountTitle = requireView(contentView, R.id.tokenAvaliableAmountTitle) as TextView
        val tokenWithdrawAddressEt = requireView(contentView, R.id.tokenWithdrawAddressEt) as EditText
        requireView(contentView, R.id.tokenWithdrawAddressRela) as RelativeLayout
        val tokenWithdrawAmountEt = requireView(contentView, R.id.tokenWithdrawAmountEt) as EditText
        requireView(contentView, R.id.tokenWithdrawAmountRela) as RelativeLayout
        val tokenWithdrawAmountUnit = requireView(contentView, R.id.tokenWithdrawAmountUnit) as TextView
        val tokenWithdrawFeeTv = requireView(contentView, R.id.tokenWithdrawFeeTv) as TextView
        val tokenWithdrawFeeUnit = requireView(contentView, R.id.tokenWithdrawFeeUnit) as TextView
        val topBar = requireView(contentView, R.id.topBar) as TopBar
        val tvArrivalNum = requireView(contentView, R.id.tvArrivalNum) as TextView
        val tvChain = requireView(contentView, R.id.tvChain) as TextView
        val tvChainTips = requireView(contentView, R.id.tvChainTips) as TextView
        val tvChainTitle = requireView(contentView, R.id.tvChainTitle) as TextView
        val withdrawAll = requireView(contentView, R.id.withdrawAll) as TextView
        val withdrawTagEt = requireView(contentView, R.id.withdrawTagEt) as EditText
        val withdrawTips = requireView(contentView, R.id.withdrawTips) as TextView
        val withdrawTipsA = requireView(contentView, R.id.withdrawTipsA) as TextView
        requireView(contentView, R.id.withdrawTipsB) as TextView
        requireView(contentView, R.id.withdrawTipsC) as TextView
        val withdrawTipsErcToken = requireView(contentView, R.id.withdrawTipsErcToken) as TextView
        val withdrawTipsHte = requireView(contentView, R.id.withdrawTipsHte) as TextView
        requireView(contentView, R.id.withdrawTipsTitle) as TextView
        val withdrawTipsZec = requireView(contentView, R.id.withdrawTipsZec) as TextView

        binding = WithdrawCoinV2Binding(
            contentView as FrameLayout,
            addressErrorTips,
            amountErrorTips,
            btnAddressHistory,
            btnScan,
            btnScanTag,
            btnWithdraw,
            chainsTitle,
            financePasswdBinding,
            idcardBinding,
            llChain,
            mainView,
            noTag,
            remark,
            tagLinear,
            tokenArrivalAmountUnit,
            tokenAvaliableAmount,
            tokenAvaliableAmountTitle,
            tokenWithdrawAddressEt,
            tokenWithdrawAmountEt,
            tokenWithdrawAmountUnit,
            tokenWithdrawFeeTv,
            tokenWithdrawFeeUnit,
            topBar,
            tvArrivalNum,
            tvChain,
            tvChainTips,
            tvChainTitle,
            withdrawAll,
            withdrawTagEt,
            withdrawTips,
            withdrawTipsA,
            withdrawTipsErcToken,
            withdrawTipsHte,
            withdrawTipsZec
        )

        topBar.setTitleAppearance(R.style.XpDsHeading3Medium)

        // First load passes reset = false; onNewIntent passes true so the old token's input is
        // cleared.
        loadAssetFromIntent(intent, false)
        findViewById<TopBar>(R.id.topBarOfIdCard)?.setLeftOnClickListener(WithdrawCoinV2ClickListener(this, 0))
        val idCardView = findViewById<InputView>(R.id.input_idcard)
        idCardInput = idCardView
        idCardView?.setInputHint(getString(R.string.string_hint_input_idcard, getString(R.string.app_name)))
        findViewById<View>(R.id.btn_idcard_withdraw)?.setOnClickListener(WithdrawCoinV2ClickListener(this, 1))
        findViewById<View>(R.id.btn_skip)?.setOnClickListener(WithdrawCoinV2ClickListener(this, 2))
        // Sets the initial button state, which is disabled while address and amount are empty.
        updateSubmitButton()
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    /**
     * Ignores any result that is not RESULT_OK or has no data. Codes 8 and 17 are the scanner
     * results for the address and tag fields, 9 is the address list opened from btnAddressHistory,
     * and 16 carries a TwoVerifyBean and submits the withdrawal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            8 -> {
                // An empty or missing "result" leaves the address field unchanged.
                val result = data.getStringExtra("result")?.takeIf { it.isNotEmpty() }
                if (result != null) {
                    binding.refreshLayout.setText(result)
                }
            }
            9 -> {
                val address = data.getSerializableExtra("address") as? AddressListResponse.AddressBean
                selectedAddress = address
                address?.let {
                    binding.refreshLayout.setText(it.address)
                    // An address with a tag unchecks noTag, which shows and enables the tag field
                    // through onCheckedChanged, and fills it; one without checks the box and
                    // clears the field.
                    if (!TextUtils.isEmpty(it.addressExt)) {
                        binding.agreeCheckBox.isChecked = false
                        binding.inputPanel.setText(it.addressExt)
                    } else {
                        binding.agreeCheckBox.isChecked = true
                        binding.inputPanel.setText("")
                    }
                }
            }
            16 -> {
                // Re-checks address and amount before submitting, since they may have changed
                // while the verification screen was open.
                val address = binding.refreshLayout.text.toString()
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_coin_address))
                    return
                }
                val amount = getAmountRaw()
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_withdraw_amount))
                    return
                }
                // Same cache key as isInnerAddress, so an inner address sends a miner fee of
                // "0.0".
                val minerFee = resolveMinerFee(address + "###" + if (noTagChecked) tagValue else "")
                val twoVerifyBean = data.getSerializableExtra("twoVerify") as? TwoVerifyBean
                // Nothing is submitted when the "twoVerify" extra is missing or of another type.
                twoVerifyBean?.let {
                    presenter.submitWithdraw(
                        false,
                        tokenId, chainType, address, "",
                        amount, minerFee, it.auth_type, it.order_id, it.verify_code,
                        noTagChecked, tagValue, it.tradePwd, binding.inputField.text.toString()
                    )
                }
            }
            17 -> {
                val result = data.getStringExtra("result")?.takeIf { it.isNotEmpty() }
                if (result != null) {
                    binding.inputPanel.setText(result)
                }
            }
        }
    }

    /**
     * Only the noTag checkbox counts: checking it hides, disables and clears the tag field;
     * unchecking shows and enables it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.noTag) {
            noTagChecked = !isChecked

            binding.inputPanel.isEnabled = noTagChecked
            binding.inputPanel.visibility = if (noTagChecked) View.VISIBLE else View.GONE
            if (isChecked) {
                binding.inputPanel.setText("")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddressHistory -> {
                // The address list needs both the asset and the fee reply (for isNeedAddressTag);
                // otherwise a retry warning is shown and the fee is requested again.
                val asset = balance
                val fee = feeInfo
                if (asset != null && fee != null) {
                    NavigationUtils.goToAddressList(
                        this, chainType, tokenId, tokenName, asset.iconUrl,
                        asset.tokenFullName, 9, fee.isNeedAddressTag()
                    )
                } else {
                    ToastUtils.showWarning(this, getString(R.string.string_wait_retry))
                    requestWithdrawFee()
                }
            }
            R.id.btnScan -> {
                NavigationUtils.openScanner(this, 8)
            }
            R.id.btnScanTag -> {
                NavigationUtils.openScanner(this, 17)
            }
            // Submit runs its checks in this order and stops at the first failure with a toast:
            // empty address, risk address, network needed but not chosen, empty amount, below
            // minimum, not above the fee, no fee reply, missing required tag, over a limit.
            R.id.btnWithdraw -> {
                //校验地址
                val address = binding.refreshLayout.text.toString().trim()
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_coin_address))
                    return
                }
                if (riskAddress) {
                    setRiskVisible(true)
                    ToastUtils.showToast(this, getString(R.string.string_tips_risk_address))
                    return
                }
                if (!chainList.isNullOrEmpty() && TextUtils.isEmpty(chainType)) {
                    ToastUtils.showToast(this, getString(R.string.string_chain_name))
                    return
                }
                //校验交易额
                val amount = getAmountRaw()
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_withdraw_amount))
                    return
                }
                // Example: minimum "0.01" and amount "0.005" give compareAmounts -1, so the
                // minimum toast is shown.
                if (!TextUtils.isEmpty(minWithdrawAmount) && compareAmounts(amount, minWithdrawAmount) < 0) {
                    ToastUtils.showToast(this, getString(R.string.string_hint_min_withdraw_amount, minWithdrawAmount))
                    return
                }
                feeText = binding.primaryButton.text.toString()
                // An amount equal to the fee fails too (0.5 vs 0.5 gives 0). Fee text BigDecimal
                // cannot parse also makes compareAmounts return 0 and fails this check.
                if (!TextUtils.isEmpty(feeText) && compareAmounts(amount, feeText ?: "") <= 0) {
                    ToastUtils.showToast(this, getString(R.string.string_hint_min_withdraw_amount_need_over_fee, minWithdrawAmount))
                    return
                }

                if (feeInfo == null) {
                    ToastUtils.showWarning(this, getString(R.string.string_wait_retry))
                    requestWithdrawFee()
                    return
                }
                //校验标签信息
                //如果有标签 优先去做标签判断
                tagValue = ""
                if (feeInfo!!.isNeedAddressTag() && !binding.agreeCheckBox.isChecked) {
                    tagValue = binding.inputPanel.text.toString()
                    if (TextUtils.isEmpty(tagValue)) {
                        ToastUtils.showToast(this, getString(R.string.string_input_tag_hint))
                        return
                    }
                }
                // Shows the inline limit error as well as setting overLimit.
                checkAmountLimit()
                if (overLimit) {
                    return
                }
                AppUtils.hideSoftInput(binding.tabLayout, this)
                val memoText = tagValue
                // Chinese-language locales get a one-button risk dialog that carries the
                // withdrawal details; other locales go straight to the address check with true as
                // the last argument, while verifyWithdrawAddress passes false.
                val locale = resources.configuration.locale
                if (locale.language.contains("zh")) {
                    DialogHelper.showOneButtonDialogFitWindow(
                        this, getString(R.string.string_risk_tips),
                        getString(R.string.string_withdraw_risk_tips_content),
                        getString(R.string.string_sure), RequestBuilder(
                            this, tokenId, chainType, address, memoText, 4
                        )
                    )
                } else {
                    presenter.checkWithdrawAddress(tokenId, chainType, address, memoText, true)
                }
            }
            // Opens a bottom sheet listing the networks; nothing happens while chainList is null,
            // but an empty list still opens the sheet.
            R.id.llChain -> {
                val chainList1 = chainList
                if (chainList1 != null) {
                    // The adapter gets a copy, so changes made to its list do not reach chainList.
                    val networks = ArrayList(chainList1)
                    val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_network_select, null)
                    contentView.findViewById<View>(R.id.ivClose).setOnClickListener(ActionClickListener(14, dialog))
                    val recyclerView = contentView.findViewById<RecyclerView>(R.id.rvWithdrawNetwork)
                    val networkAdapter = WithdrawNetworkSelectAdapter(networks, tokenName, chainType)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    recyclerView.adapter = networkAdapter
                    networkAdapter.setOnItemChildClickListener(WithdrawNetworkClickListener(2, this, dialog))
                    dialog.setContentView(contentView)
                    dialog.setOnShowListener(WithdrawNetworkSheetShowListener(dialog, this))
                    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    dialog.window?.setDimAmount(0.6f)
                    dialog.show()
                }
            }
            // Fills the amount field with availableBalance; the field's watchers then run as for
            // typed input.
            R.id.withdrawAll -> {
                val maxAmount = availableBalance
                val formatted = AppUtils.roundFormatDown(decimalScale, maxAmount)
                binding.tabLayout.setText(formatted)
            }
        }
    }

    /**
     * Stops the pending refresh post and the countdown before the activity is torn down.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(refreshRunnable)
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Back always hides the keyboard; with the ID-card panel open it closes the panel and consumes
     * the event instead of leaving the screen.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.hideKeyboard(this)
            if (isInputPanelShown) {
                switchInputPanel(false)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * A new Intent resets the form before the new asset's fields are loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            loadAssetFromIntent(it, true)
        }
    }

    /**
     * Fees are fetched again each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshFeeIfConnected()
    }

    /**
     * Without an "asset" extra nothing changes, not even the reset. Otherwise the token fields and
     * labels are set, token-specific tips are shown or hidden, the network list is cleared and its
     * rows hidden, and a runnable for the token id is posted to run after this method returns.
     */
    fun loadAssetFromIntent(intent: Intent?, reset: Boolean) {
        if (intent == null) {
            return
        }
        val asset = intent.getSerializableExtra("asset") as? AssetListResponse.BalanceBean ?: return
        balance = asset
        if (reset) {
            resetForm()
        }
        chainType = intent.getStringExtra("chainType") ?: ""
        tokenId = asset.tokenId ?: ""
        tokenName = asset.tokenName ?: ""
        isKauToken = tokenId == "KAU"
        val availableText = getString(R.string.string_can_withdraw)
        binding.bannerView.text = availableText
        binding.bottomLayout.text = tokenName
        binding.hintText.text = tokenName
        binding.topBar.setTitle(getString(R.string.title_withdraw_coin) + " " + tokenName)
        val isGrinOrBeam = tokenId.equals("Grin", ignoreCase = true) || tokenId.equals("Beam", ignoreCase = true)
        binding.bodyLayout.visibility = if (isGrinOrBeam) View.VISIBLE else View.GONE
        binding.extraLayout.visibility = if (tokenId.equals("ETH", ignoreCase = true)) View.VISIBLE else View.GONE
        binding.sideLayout.visibility = if (tokenId.equals("ZEC", ignoreCase = true)) View.VISIBLE else View.GONE
        val assetId = tokenId
        chainList = null
        binding.summaryText.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        val requestRunnable = AccountActionRunnable(this, assetId, 1)
        binding.rootLayout.post(requestRunnable)
    }

    /**
     * Fixed part of the fee depends on which token the withdrawn token matches: the miner-fee
     * token adds fee and minMinerFee; the fee token adds fee and minMinerFee × convertRate;
     * otherwise convertFee and minMinerFee × convertRate. Example: fee 0.1, minMinerFee 0.002,
     * convertRate 2 for the fee token gives 0.104.
     */
    fun calculateTotalFee(fee: FeeBeanResponse?): Double {
        if (balance == null || fee == null) {
            return 0.0
        }
        val baseFee = if (tokenId == fee.minerFeeTokenId) {
            AppUtils.add(fee.fee, fee.minMinerFee)
        } else if (tokenId == fee.feeTokenId) {
            AppUtils.add(fee.fee, AppUtils.multiply(fee.minMinerFee, fee.convertRate).toString())
        } else {
            AppUtils.add(fee.convertFee, AppUtils.multiply(fee.minMinerFee, fee.convertRate).toString())
        }
        // A percentage fee is added only when otherFeePercent is set and above zero and an amount
        // is typed: amount 100 with 0.001 adds 0.1 to the fixed part.
        if (TextUtils.isEmpty(fee.otherFeePercent) || AppUtils.subtract(fee.otherFeePercent, "0") <= 0.0) {
            return baseFee
        }
        val amount = getAmountRaw()
        if (TextUtils.isEmpty(amount)) {
            return baseFee
        }
        val scaledAmount = AppUtils.roundFormatDown(decimalScale, amount)
        val percentFee = AppUtils.multiply(scaledAmount, fee.otherFeePercent)
        return percentFee + baseFee
    }

    /**
     * Miner fee for submitting: "0.0" for an address the cache marks as inner, "" without a fee
     * reply, otherwise suggestMinerFee (or minMinerFee when that is null or empty) rounded to 8
     * places whatever decimalScale is.
     */
    fun resolveMinerFee(cacheKey: String): String {
        val checkResponse = addressCheckCache[cacheKey]
        if (checkResponse != null && checkResponse.isIsInnerAddress()) {
            return "0.0"
        }
        val fee = feeInfo ?: return ""
        val suggestMinerFee = fee.suggestMinerFee.takeUnless { it.isNullOrEmpty() } ?: fee.minMinerFee
        return AppUtils.roundFormatDown(8, suggestMinerFee)
    }

    /**
     * Checks the typed address with the tag field's current text and false as the last argument;
     * skipped without an asset or with an empty address.
     */
    fun verifyWithdrawAddress() {
        if (balance == null) {
            return
        }
        val address = binding.refreshLayout.text.toString().trim()
        if (TextUtils.isEmpty(address)) {
            return
        }
        val memo = binding.inputPanel.text.toString().trim()
        presenter.checkWithdrawAddress(tokenId, chainType, address, memo, false)
    }

    fun refreshFeeIfConnected() {
        // Returns quietly until an asset is loaded; when offline it shows a toast and requests
        // nothing.
        if (balance == null || !AppGlobals.isLoggedIn()) {
            return
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, getString(R.string.hint_network_not_connect))
            return
        }
        // Same rule as requestWithdrawFee: skipped while a network still has to be picked. It is
        // also skipped when AppGlobals.isLoggedIn() returns false.
        if (chainList == null || chainList!!.isEmpty() || !TextUtils.isEmpty(chainType)) {
            presenter.loadFee(tokenId, chainType)
        }
    }

    /**
     * Every amount read in this class goes through AppUtils.getRaw on the amount field.
     */
    fun getAmountRaw(): String {
        return AppUtils.getRaw(binding.tabLayout)
    }

    /**
     * Builds the cache key from the untrimmed address and tagValue only while noTagChecked:
     * "0xabc###memo1" with a tag, "0xabc###" without. A key with no cached reply counts as not
     * inner.
     */
    fun isInnerAddress(): Boolean {
        val address = binding.refreshLayout.text.toString()
        val memo = (if (noTagChecked) tagValue else "")
        val key = address + "###" + memo
        val checkResponse = addressCheckCache[key]
        return checkResponse != null && checkResponse.isIsInnerAddress()
    }

    /**
     * Requests fees through AssetApi with a presenter callback rather than presenter.loadFee, and
     * unlike refreshFeeIfConnected it does not check the login state.
     */
    fun requestWithdrawFee() {
        if (balance == null) {
            return
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, getString(R.string.hint_network_not_connect))
            return
        }
        if (chainList == null || chainList!!.isEmpty() || !TextUtils.isEmpty(chainType)) {
            AssetApi.queryWithdrawFee(tokenId, chainType, WithdrawCoinV2Callback(presenter, 1))
        }
    }

    /**
     * Enables submit only when address and amount are filled, no network is still to be picked,
     * the address is not risky, a fee reply exists and the amount is within limits;
     * needChainSelect is true when there is no network list or a network is chosen.
     */
    fun updateSubmitButton() {
        val addressEmpty = TextUtils.isEmpty(binding.refreshLayout.text.toString().trim())
        val amountEmpty = TextUtils.isEmpty(getAmountRaw())
        val needChainSelect = !(chainList != null && !chainList!!.isEmpty() && TextUtils.isEmpty(chainType))
        val enabled = !addressEmpty && !amountEmpty && needChainSelect && !riskAddress && feeInfo != null && !overLimit
        binding.actionButton.isEnabled = enabled
        binding.actionButton.alpha = 1f
    }

    /**
     * Checks the balance cap before the single-withdraw quota, so with maxAvailable "5" and
     * maxSingleQuota "3" an amount of "4" shows the quota error and "6" the balance error.
     */
    fun checkAmountLimit() {
        val amount = getAmountRaw()
        if (TextUtils.isEmpty(amount)) {
            overLimit = false
            showAmountError(null)
            return
        }
        if (!TextUtils.isEmpty(maxAvailable) && compareAmounts(amount, maxAvailable) > 0) {
            overLimit = true
            showAmountError(getString(R.string.string_withdraw_over_available_balance,
                AppUtils.formatAmount(decimalScale, maxAvailable) + " " + tokenName))
            return
        }
        if (!TextUtils.isEmpty(maxSingleQuota) && compareAmounts(amount, maxSingleQuota) > 0) {
            overLimit = true
            showAmountError(getString(R.string.string_withdraw_over_single_quota,
                AppUtils.formatAmount(decimalScale, maxSingleQuota) + " " + tokenName))
            return
        }
        overLimit = false
        showAmountError(null)
    }

    /**
     * Clears input, labels, the chosen network, the risk state and the presenter's address list,
     * then refreshes the submit button.
     */
    fun resetForm() {
        isLoadedOnce = false
        chainType = ""
        binding.refreshLayout.setText("")
        binding.tabLayout.setText("")
        binding.tabLayout.setHint("")
        binding.secondaryButton.text = ""
        binding.primaryButton.text = ""
        binding.appBar.text = "0"
        binding.inputPanel.setText("")
        binding.inputPanel.isEnabled = false
        binding.listLayout.visibility = View.GONE
        riskAddress = false
        setRiskVisible(false)
        presenter.addressList = null
        updateSubmitButton()
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun compareAmounts(first: String?, second: String?): Int {
            return try {
                val firstValue = BigDecimal((first ?: "0").replace(",", ""))
                val secondValue = BigDecimal((second ?: "0").replace(",", ""))
                firstValue.compareTo(secondValue)
            } catch (ignored: Exception) {
                0
            }
        }
    }

    // The user's verification options, taken from the user info before the security check opens.
    var bindGoogleAuth: Boolean = false
    var mobile: String? = ""
    var email: String? = ""
    var mobileVerify: Boolean = false

    // Single-withdraw limit while the fee reply is read, before it is capped by the balance.
    var maxWithdrawAmount: Double = 0.0

    // The trade password dialog; one at a time.
    var passwordDialog: AlertDialog? = null

    /**
     * Shows the token the fee is charged in beside the fee: the fee reply's fee token, or the
     * withdrawn token when the reply names none.
     */
    fun updateFeeInfoView() {
        val fee = feeInfo ?: return
        feeTokenId = if (TextUtils.isEmpty(fee.feeTokenId)) tokenId else fee.feeTokenId
        feeTokenName = if (TextUtils.isEmpty(fee.feeTokenName)) tokenName else fee.feeTokenName
        binding.secondaryButton.text = feeTokenName
    }

    /** After a withdrawal went through, its verification ids and the typed ID-card number are dropped. */
    fun clearSensitiveInfo() {
        requestId = ""
        verifyInfo = ""
        idCardInput?.setInputString("")
    }

    /**
     * After the network list loaded or a network was picked: the network row shows only when the
     * token has networks, and the submit button follows the (new) choice.
     */
    fun updateNetworkView() {
        binding.contentLayout.visibility = if (chainList.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateSubmitButton()
    }
}
