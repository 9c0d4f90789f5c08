/*
 * Shows the deposit screen for one token: it reads the token and its networks from the launching
 * intent, settles on a network, requests the deposit page and renders the address, QR code, memo,
 * address quota and tips. State is held in mutable fields (selectedToken, chainType, depositPage,
 * currentAddress, loading), and every request clears or replaces them before the screen is
 * redrawn. The flow runs from readIntent to initChainsAndLoad to loadDepositPage. The response
 * then reaches renderDepositPage or showLoadError through a RechargeCoinV2Callback tagged with the
 * presenter's requestCounter and a kind number. The address selector, add-address dialog and quota
 * dialog post requests through that same callback type, with kinds 2 and 0.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.bumptech.glide.Glide
import com.ie.exchange.R
import com.ie.exchange.databinding.ActivityRechargeCoinV2LayoutBinding
import app.network.NetworkClient
import app.network.ToastUtils
import app.tls.TradeViewHelper
import io.bhex.app.account.presenter.MarginView
import io.bhex.app.account.presenter.RechargeCoinV2Callback
import io.bhex.app.account.presenter.RechargeCoinV2Presenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.quote.bean.ChainType
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.AssetListResponse
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

/**
 * The activity acts as its own MarginView and handles the clicks for most buttons in onClick. The
 * network card and the dialogs use lambdas instead.
 */
class RechargeCoinV2Activity : BaseActivity<RechargeCoinV2Presenter, MarginView>(), MarginView, View.OnClickListener {
    /**
     * Built only in readIntent, from the "asset" extra. When it is null, initChainsAndLoad opens
     * the token list and finishes the activity.
     */
    var selectedToken: QuoteTokensBean.TokenItem? = null
    /**
     * Starts from the "chainType" extra. A non-empty page chainType replaces it, and so do a
     * single available chain and a choice in the network dialog.
     */
    var chainType: String? = null
    /**
     * Cleared at the start of every load and on a new intent. While it is set, getChainTypes
     * applies the page network's deposit flag to the matching chain.
     */
    var depositPage: DepositPageInfoResponse? = null
    /**
     * Holds the page's current address, or else the first address in its list. It is null when the
     * page has neither.
     */
    var currentAddress: DepositPageInfoResponse.DepositAddressInfo? = null
    /**
     * Set to true when loading starts and back to false on render or error. While it is true,
     * showNetworkSelector does nothing.
     */
    private var loading = false
    /**
     * Dismissed on a new intent and in onDestroy, so no dialog stays up for a replaced token or a
     * destroyed window.
     */
    private var networkDialog: AlertDialog? = null
    var addressSelectorSheet: AddressSelectorSheet? = null
    /**
     * Dismissed and dropped on every render. showAddressCreatedState reaches into its view while
     * it is still set.
     */
    private var addAddressDialog: RechargeAddressDialog? = null
    /**
     * Assigned in onInitViews. Any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRechargeCoinV2LayoutBinding

    override fun getLayoutId() = R.layout.activity_recharge_coin_v2_layout
    override fun createPresenter() = RechargeCoinV2Presenter()
    override fun createView() = this

    override fun onInitViews() {
        // Binds to the already inflated root by id. The intent is read after binding, so the
        // fields are filled before onContentViewSet wires any listener.
        binding = ActivityRechargeCoinV2LayoutBinding.bind(findViewById(R.id.rechargeCoinRoot))
        readIntent(intent)
    }

    override fun onContentViewSet() {
        binding.topBar.setRightOnClickListener(RechargeClickListener(this, 0))
        // refreshNetworkSection later switches the card's clickability by chain count.
        // showNetworkSelector also returns early when there is only one chain.
        binding.networkCard.setOnClickListener { showNetworkSelector() }
        binding.tokenAddress.setOnClickListener(this)
        binding.addressCopyButton.setOnClickListener(this)
        binding.networkSwitchButton.setOnClickListener(this)
        binding.tvContact.setOnClickListener(this)
        binding.addAddress.setOnClickListener(this)
        binding.retryButton.setOnClickListener(this)
        binding.tagContent.setOnClickListener(this)
    }

    /**
     * A new intent can name another token. All open dialogs are closed and the page state is
     * cleared, so nothing from the old token survives, and then the chains are chosen and loaded
     * again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored and the current screen stays as it is.
        intent ?: return
        // Replacing the stored intent makes the later intent.putExtra("chainType", …) calls write
        // into the new intent.
        setIntent(intent)
        networkDialog?.dismiss()
        addressSelectorSheet?.dismissSheet()
        addAddressDialog?.dismissSheet()
        depositPage = null
        currentAddress = null
        readIntent(intent)
        initChainsAndLoad()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        networkDialog?.dismiss()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the address or memo text copies exactly that field. An empty field copies
            // nothing and shows no toast.
            R.id.token_address, R.id.tagContent -> (if (v.id == R.id.token_address) binding.tokenAddress.text else binding.tagContent.text)?.toString().let {
                if (!it.isNullOrEmpty()) AppUtils.copyToClipboard(this, it, getString(R.string.string_copy_success))
            }
            R.id.addressCopyButton -> binding.tokenAddress.text?.toString().let {
                if (!it.isNullOrEmpty()) AppUtils.copyToClipboard(this, it, getString(R.string.string_copy_success))
            }
            R.id.networkSwitchButton -> showNetworkSelector()
            // Retries with whatever token and chainType are current. The counter bump inside
            // loadDepositPage gives the new callback a higher number than any earlier one.
            R.id.retryButton -> loadDepositPage()
            R.id.addAddress -> showAddAddressDialog()
            R.id.tvContact -> NavigationUtils.openSupport(this)
        }
    }

    /**
     * Each callback is created with the counter's value, so bumping it here leaves every earlier
     * callback holding a smaller number than the current counter.
     */
    fun initChainsAndLoad() {
        presenter.requestCounter++
        val token = selectedToken ?: run {
            // Without a token there is nothing to deposit into, so the user is sent to the token
            // list and this screen closes.
            startActivity(Intent(this, RechargeCoinListActivity::class.java))
            finish()
            return
        }
        refreshTokenHeader(depositPage)
        val chains = getChainTypes(token)
        // With chains [TRC20, ERC20] and chainType null, the dialog opens. With chainType "erc20",
        // the case-insensitive match skips the dialog. A single chain never opens it.
        if (chains.size > 1 && chains.none { it.chainType.equals(chainType, ignoreCase = true) }) {
            // null means no chain is preselected. The supplier lets the dialog recompute the list,
            // and cancelling closes the whole activity because no network was chosen.
            networkDialog = RechargeNetworkDialogHelper.showNetworkDialog(
                this, chains, null, token.tokenName ?: token.tokenId.orEmpty(),
                { getChainTypes(token) }
            ) { network ->
                chainType = network.chainType
                // Written back into the intent so a recreated activity, which reads this same
                // intent in onInitViews, starts on the chosen network.
                intent.putExtra("chainType", chainType)
                refreshNetworkSection()
                loadDepositPage()
            }.apply { setOnCancelListener { finish() } }
            return
        }
        // One chain overrides any mismatched extra. With zero chains, chainType is left unchanged
        // and the request may go out without chain_type.
        if (chains.size == 1) chainType = chains[0].chainType
        refreshNetworkSection()
        // Only the bottom loading block is shown while the first page loads. The top sections stay
        // hidden.
        binding.topLoadingLayout.visibility = View.GONE
        binding.topContentLayout.visibility = View.GONE
        binding.bottomLoadingLayout.visibility = View.VISIBLE
        binding.bottomContentLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.contentScroll.visibility = View.VISIBLE
        loadDepositPage()
    }

    private fun loadDepositPage() {
        presenter.requestCounter++
        val tokenId = selectedToken?.tokenId ?: selectedToken?.tokenName
        if (tokenId.isNullOrEmpty()) return TradeViewHelper.showNetworkTimeout(this, null)
        // Address, memo and QR are wiped before the request, so an address from the previous
        // network can never appear next to a new one.
        depositPage = null
        currentAddress = null
        binding.tokenAddress.text = ""
        binding.tagContent.text = ""
        // Clearing the Glide target cancels any QR load still in flight. Without it, that load
        // could fill the emptied view afterwards.
        Glide.with(this).clear(binding.tokenQrcode)
        binding.tokenQrcode.setImageDrawable(null)
        binding.contentScroll.scrollTo(0, 0)
        // When offline, the fields stay cleared and only the timeout helper is shown. The loading
        // flags are left untouched.
        if (!AppUtils.isNetworkAvailable(this)) {
            TradeViewHelper.showNetworkTimeout(this, getString(R.string.hint_network_not_connect))
            return
        }
        showLoadingState()
        loading = true
        // Captured once so the request carries the network that was selected when it was queued.
        // The callback's counter is incremented again at enqueue, so each call raises it by two.
        val chain = chainType
        // Callback kind 1: deposit page info
        NetworkClient.getInstance().enqueue(GetParams(com.bumptech.glide.CommonHelper.newGetParams().apply {
            setUrl(app.common.AppUtils.depositPageInfo)
            addParam(tokenId, "token_id")
            // chain_type is left out entirely when no network is known.
            if (!chain.isNullOrEmpty()) addParam(chain, "chain_type")
        }), DepositPageInfoResponse::class.java, RechargeCoinV2Callback(presenter, ++presenter.requestCounter, 1))
    }

    /**
     * Stores the response and redraws the whole content area from it, using selectedToken as a
     * fallback for any token field the page lacks.
     */
    fun renderDepositPage(page: DepositPageInfoResponse) {
        depositPage = page
        currentAddress = page.currentAddress ?: page.addressList?.firstOrNull()
        // A non-empty chain from the server wins over the local choice, so later requests use the
        // network the page was actually built for.
        if (!page.chainType.isNullOrEmpty()) chainType = page.chainType
        addAddressDialog?.dismissSheet()
        addAddressDialog = null
        loading = false
        binding.bottomLoadingLayout.visibility = View.GONE
        binding.bottomContentLayout.visibility = View.VISIBLE
        binding.topContentLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        refreshTokenHeader(page)
        refreshNetworkSection()
        val addr = currentAddress
        val token = page.token
        val backup = selectedToken
        // Each label takes the first non-blank source in order. For example, a page token with a
        // blank tokenId falls back to the intent's tokenId and then to page.tokenId.
        val tokenId = firstNonBlank(token?.tokenId, backup?.tokenId, page.tokenId)
        val fullName = firstNonBlank(token?.tokenFullName, backup?.tokenFullName, tokenId)
        val addrType = firstNonBlank(token?.tokenType, page.tokenType, backup?.tokenType)
        // Network priority runs from the page network to the page chainType, then the selected
        // chainType, then the address's chainType. It is an empty string when all are blank.
        var pageChain = firstNonBlank(page.network?.chainType, page.chainType, chainType, addr?.chainType)
        // ETH on an ERC20 network without a network name is labelled with the token id
        val erc20 = page.network?.chainName.isNullOrBlank() && tokenId.equals("ETH", true) &&
            (pageChain.equals("ERC20", true) || (pageChain.isEmpty() && addrType.equals("ERC20_TOKEN", true)))
        // With tokenId "ETH", no network name, a blank chain and addrType "ERC20_TOKEN", pageChain
        // becomes "ERC20" and chainName becomes "ETH".
        if (pageChain.isEmpty() && erc20) pageChain = "ERC20"
        val chainName = firstNonBlank(page.network?.chainName, if (erc20) tokenId else null, pageChain)
        // chainName "TRC20" and fullName "Tether" give "TRC20 · Tether". A blank chainName shows
        // the full name alone.
        binding.qrTitle.text = if (chainName.isEmpty()) fullName else "$chainName · $fullName"
        // Overwrites the network text that refreshNetworkSection set a few lines above, falling
        // back to the token id.
        binding.networkName.text = firstNonBlank(chainName, tokenId)
        // For example, a tokenFullName of "Tether USD" on pageChain "TRC20" shows "Tether USD
        // (TRC20)".
        binding.networkFullName.text = combineTokenLabel(firstNonBlank(token?.tokenFullName, if (erc20) fullName else null, chainName), pageChain)
        // Counts the networks of the intent-built token, which are merged with this page. The
        // count is 0 when there is no token, which hides the switch.
        val chainCount = backup?.let { getChainTypes(it).size } ?: 0
        binding.networkSwitchButton.visibility = if (chainCount > 1) View.VISIBLE else View.GONE
        binding.scanTip.text = getString(if (page.isNeedAddressTag) R.string.string_scan_qr_with_memo else R.string.string_scan_get_deposit_address)
        binding.tokenAddress.text = addr?.address.orEmpty()
        binding.tagTips.visibility = if (page.isNeedAddressTag) View.VISIBLE else View.GONE
        binding.llTag.visibility = if (page.isNeedAddressTag) View.VISIBLE else View.GONE
        // The memo comes from the address's addressExt and is shown only for tokens that need a
        // tag.
        binding.tagContent.text = if (page.isNeedAddressTag) addr?.addressExt.orEmpty() else ""
        // Cleared first so a missing or undecodable QR leaves the view empty instead of showing an
        // old code.
        binding.tokenQrcode.setImageBitmap(null)
        addr?.qrcode?.takeIf { it.isNotEmpty() }?.let {
            try {
                // Everything up to and including the first comma is dropped, so
                // "data:image/png;base64,AAAA" becomes "AAAA". Invalid Base64 throws here and is
                // caught below.
                val data = (if (it.contains(",")) it.substring(it.indexOf(",") + ",".length) else it)
                    .let { normalizedQrcode -> Base64.decode(normalizedQrcode, Base64.DEFAULT) }
                Glide.with(this).load(data).into(binding.tokenQrcode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val quota = page.quota
        // Memo tokens cannot add addresses. Otherwise the button is enabled only when the quota
        // allows creation, and it is dimmed to 0.4 when disabled.
        binding.addAddress.visibility = if (page.isNeedAddressTag) View.GONE else View.VISIBLE
        binding.addAddress.isEnabled = quota?.isCanCreateAddress == true
        binding.addAddress.alpha = if (binding.addAddress.isEnabled) 1f else 0.4f
        // A usedCount of 3 and a limit of 10 show "3" and "/10". Without a quota, the texts are
        // "--" and "/--".
        binding.quotaText.text = quota?.usedCount?.toString() ?: "--"
        binding.quotaText2.text = quota?.let { "/${it.limit}" } ?: "/--"
        // Both entries open the selector for this exact page. The description button is looked up
        // by id and may be absent, hence the null-safe call.
        binding.addressListContainer.setOnClickListener { showAddressSelector(page) }
        findViewById<TextView>(R.id.quotaDescriptionBtn)?.setOnClickListener { showAddressSelector(page) }
        if (addr == null) binding.addressListContainer.visibility = View.GONE else {
            binding.addressListContainer.visibility = View.VISIBLE
            // Addresses longer than 12 characters keep their first and last five, so
            // "0x1234567890abcdef" shows as "0x123...bcdef".
            val shortAddress = addr.address.orEmpty().let { if (it.length > 12) "${it.substring(0, 5)}...${it.substring(it.length - 5)}" else it }
            binding.addressText.text = shortAddress
            binding.addressIndex.text = "${getString(R.string.string_address_number)}${addr.addressIndex}${if (addr.isDefault) " · ${getString(R.string.string_default_v2)}" else ""}"
            // The text is produced inside also blocks, which set the colour and selected state as
            // a side effect. Effective addresses are green and unselected, and others are red and
            // selected.
            binding.statusTag.text = if (addr.isEffective) "• ${getString(R.string.string_normal)}".also {
                binding.statusTag.isSelected = false
                binding.statusTag.setTextColor(resources.getColor(R.color.xp_ds_green))
            } else "• ${getString(R.string.string_disabled_v2)}".also {
                binding.statusTag.isSelected = true
                binding.statusTag.setTextColor(resources.getColor(R.color.xp_ds_red))
            }
        }
        val token1 = token?.tokenName ?: backup?.tokenName ?: page.tokenId.orEmpty()
        // Page rules take precedence over the address's own values. The minimum falls back to an
        // empty string and the confirmation count to 0.
        val minDeposit = page.depositRules?.minQuantity ?: addr?.minQuantity ?: ""
        binding.minDepositText.text = "$minDeposit $token1"
        val confirmNum = page.depositRules?.requiredConfirmNum ?: addr?.requiredConfirmNum ?: 0
        val tips = mutableListOf(getString(R.string.string_do_not_deposit_other_assets, token1))
        if (page.isNeedAddressTag) tips.add(getString(R.string.string_enter_correct_memo))
        tips.add(getString(R.string.string_deposit_confirmations_required, token1, confirmNum))
        // The resource's own leading "• " is removed, because joinToString adds one to every line.
        tips.add(getString(R.string.string_address_only_add_not_delete).removePrefix("• "))
        binding.warmTipsContent.text = tips.joinToString("\n", transform = { "• $it" })
        binding.warmTipsLayout.visibility = View.VISIBLE
        binding.warningTipsLayout.visibility = View.VISIBLE
        binding.warningTipsTitle.text = formatTwoStrings(R.string.string_deposit_below_minimum, R.string.string_verify_before_deposit)
        // For memo tokens, the reminder dialog appears on every successful render, including
        // reloads after switching address or network.
        if (page.isNeedAddressTag) {
            DialogHelper.showOneButtonDialog(
                this, getString(R.string.string_reminder),
                getString(R.string.string_tag_dialog_tips_content, page.token?.tokenName ?: backup?.tokenName ?: page.tokenId.orEmpty()),
                getString(R.string.string_i_know_and_use), true, null
            )
        }
    }

    /**
     * Resets the title to the plain deposit title and hides both tip blocks until a render or an
     * error fills them again.
     */
    fun showLoadingState() {
        loading = true
        binding.topLoadingLayout.visibility = View.GONE
        binding.topContentLayout.visibility = View.GONE
        binding.topBar.setTitle(getString(R.string.title_recharge_coin))
        binding.bottomLoadingLayout.visibility = View.VISIBLE
        binding.bottomContentLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.warningTipsLayout.visibility = View.GONE
        binding.warmTipsLayout.visibility = View.GONE
        binding.contentScroll.visibility = View.VISIBLE
    }

    /**
     * A non-blank server message wins over the resource text.
     */
    fun showLoadError(errorResId: Int, message: String?) {
        loading = false
        binding.bottomLoadingLayout.visibility = View.GONE
        binding.topLoadingLayout.visibility = View.GONE
        binding.contentScroll.visibility = View.VISIBLE
        binding.topContentLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        binding.bottomContentLayout.visibility = View.GONE
        binding.errorMessage.text = if (message.isNullOrBlank()) getString(errorResId) else message
        // After loadDepositPage has cleared depositPage, the header here comes from selectedToken
        // alone.
        refreshTokenHeader(depositPage)
        binding.warmTipsLayout.visibility = View.VISIBLE
        binding.warningTipsLayout.visibility = View.VISIBLE
        // The error state always shows the same three fixed tips, whatever the cause.
        binding.warmTipsContent.text = "• ${getString(R.string.string_address_load_fail_not_affect_history)}\n• ${getString(R.string.string_contact_support_if_fails)}\n• ${getString(R.string.string_do_not_deposit_wrong_asset)}"
        binding.warningTipsTitle.text = formatTwoStrings(R.string.string_confirm_network_before_deposit, R.string.string_refresh_failed_contact_support)
    }

    fun showNetworkSelector() {
        val token = selectedToken ?: return
        val chains = getChainTypes(token)
        // No selector opens when there are fewer than two chains, while a load is running, or
        // while one is already showing.
        if (chains.size <= 1 || loading || networkDialog?.isShowing == true) return
        networkDialog = RechargeNetworkDialogHelper.showNetworkDialog(
            this, chains, chainType, token.tokenName ?: token.tokenId.orEmpty(),
            { getChainTypes(token) }
        ) { network ->
            if (!network.chainType.equals(chainType, ignoreCase = true)) {
                chainType = network.chainType
                intent.putExtra("chainType", chainType)
                refreshNetworkSection()
                loadDepositPage()
            }
        }
    }

    /**
     * The sheet gets three handlers: choosing an address, adding one, and showing the quota.
     */
    private fun showAddressSelector(page: DepositPageInfoResponse) {
        addressSelectorSheet = AddressSelectorSheet(page, { addr ->
            if (addr.walletAddressId > 0) {
                addressSelectorSheet?.dismissSheet()
                (selectedToken?.tokenId ?: page.tokenId)?.takeIf { it.isNotEmpty() }?.let { tokenId ->
                    if (!AppUtils.isNetworkAvailable(this)) return@let ToastUtils.showError(this, getString(R.string.hint_network_not_connect))
                    // The local network wins. The page's chainType is used only when chainType is
                    // null.
                    val chain = chainType ?: page.chainType
                    // Callback kind 2: default address changed
                    NetworkClient.getInstance().enqueue(com.bumptech.glide.CommonHelper.newPostParams().apply {
                        setUrl(app.common.AppUtils.defaultDepositAddress)
                        addParam(tokenId, "token_id")
                        addParam(addr.walletAddressId, "wallet_address_id")
                        if (!chain.isNullOrEmpty()) addParam(chain, "chain_type")
                    }.build(), DepositPageInfoResponse::class.java, RechargeCoinV2Callback(presenter, ++presenter.requestCounter, 2))
                }
            }
        }, {
            // Add entry: the sheet closes before the add dialog is opened.
            addressSelectorSheet?.dismissSheet()
            showAddAddressDialog()
        }) {
            addressSelectorSheet?.dismissSheet()
            // Without a quota, the sheet just closes. The quota dialog's confirm leads back into
            // showAddAddressDialog.
            val quota = page.quota ?: return@AddressSelectorSheet
            AddressQuotaDialog(quota) {
                showAddAddressDialog()
            }.show(supportFragmentManager, "RechargeQuotaDialog")
        }
        addressSelectorSheet?.show(supportFragmentManager, "RechargeAddressSelector")
    }

    /**
     * Checks that creation is allowed, then opens the add dialog, whose confirm posts a create
     * request with the user's set-as-default choice.
     */
    private fun showAddAddressDialog() {
        val page = depositPage ?: return
        val quota = page.quota
        // Memo tokens, a missing quota and an exhausted quota all show the same failure toast
        // without opening anything.
        if (page.isNeedAddressTag || quota == null || !quota.isCanCreateAddress) return ToastUtils.showError(this, getString(R.string.string_address_create_failed))
        if (!AppUtils.isNetworkAvailable(this)) return TradeViewHelper.showNetworkTimeout(this, getString(R.string.hint_network_not_connect))
        // For the label, the page network comes first and an empty string is the last fallback.
        // The request inside the dialog instead prefers chainType.
        val chain = page.network?.chainType ?: page.chainType ?: chainType ?: ""
        val chainName = page.network?.chainName ?: chain
        val combineNetworkName = combineTokenLabel(firstNonBlank(page.token?.tokenFullName, chainName), chain)
        addAddressDialog = RechargeAddressDialog(
            quota, chainName, combineNetworkName, { setDefault ->
                val tokenId = selectedToken?.tokenId ?: page.tokenId
                val chain = chainType ?: page.chainType
                // Callback kind 0: address created
                NetworkClient.getInstance().enqueue(com.bumptech.glide.CommonHelper.newPostParams().apply {
                    setUrl(app.common.AppUtils.createDepositAddress)
                    // The !! throws NullPointerException if both selectedToken's tokenId and
                    // page.tokenId are null when the user confirms.
                    addParam(tokenId!!, "token_id")
                    if (!chain.isNullOrEmpty()) addParam(chain, "chain_type")
                    // set_as_default carries the user's choice from the dialog.
                    addParam(setDefault, "set_as_default")
                }.build(), DepositPageInfoResponse::class.java, RechargeCoinV2Callback(presenter, ++presenter.requestCounter, 0))
            }
        ) {
            // The dialog's quota link shows the quota dialog, whose confirm reopens the add
            // dialog. Without a quota, it does nothing.
            val quotaValue = page.quota ?: return@RechargeAddressDialog
            AddressQuotaDialog(quotaValue) {
                showAddAddressDialog()
            }.show(supportFragmentManager, "RechargeQuotaDialog")
        }
        addAddressDialog?.show(supportFragmentManager, "AddAddressDialog")
    }

    /**
     * Switches the open add dialog from its creating state to a confirm state. Nothing happens if
     * the dialog or its view is gone.
     */
    fun showAddressCreatedState() {
        addAddressDialog?.view?.let { view ->
            view.findViewById<TextView>(R.id.confirmBtn).apply {
                isEnabled = true
                setBackgroundResource(R.drawable.bg_xp_ds_button_primary)
                // The return here leaves the whole function if addAddressDialog has become null,
                // so the remaining views are not updated.
                setTextColor(ContextCompat.getColor(addAddressDialog?.requireContext() ?: return, R.color.xp_ds_text_on_brand))
                text = addAddressDialog?.getString(R.string.string_confirm_new_address)
            }
            view.findViewById<View>(R.id.creatingProgressBarLl).visibility = View.GONE
            view.findViewById<TextView>(R.id.completeTipText).visibility = View.GONE
            view.findViewById<TextView>(R.id.showQuotaBtn).visibility = View.VISIBLE
        }
    }

    private fun readIntent(intent: Intent?) {
        // A missing or differently typed "asset" extra leaves selectedToken null, while chainType
        // is still read from its own extra.
        val balance = intent?.getSerializableExtra("asset") as? AssetListResponse.BalanceBean
        chainType = intent?.getStringExtra("chainType")
        selectedToken = null
        if (balance != null) {
            // Copies the balance fields into a fresh TokenItem, so the rest of the screen works
            // with one token type.
            val backup = QuoteTokensBean.TokenItem()

            backup.tokenId = balance.tokenId
            backup.tokenName = balance.tokenName
            backup.tokenFullName = balance.tokenFullName
            backup.iconUrl = balance.iconUrl
            backup.isNeedAddressTag = balance.isNeedAddressTag
            backup.isAllowDeposit = balance.isAllowDeposit
            backup.isAllowWithdraw = balance.isAllowWithdraw

            val networks = intent?.getStringArrayExtra("recharge_networks")
            val enabled = intent?.getBooleanArrayExtra("recharge_network_enabled")
            val details = intent?.getSerializableExtra("recharge_network_details") as? List<*>
            // Full network details take precedence over the name array. With neither extra,
            // chainTypes keeps the TokenItem's default.
            when {
                // Entries that are not ChainType are dropped, and each remaining one is copied.
                details != null -> backup.chainTypes = details.filterIsInstance<ChainType>().map { ChainType(it) }
                networks != null -> backup.chainTypes = networks.mapIndexed { index: Int, chain: String ->
                    ChainType().apply {
                        this.chainType = chain
                        // With networks [ERC20, TRC20] and enabled [true], ERC20 is allowed and
                        // TRC20 is not, because index 1 is outside 0..<1.
                        isAllowDeposit = enabled != null && index in 0..<enabled.size && enabled[index]
                    }
                }
            }
            selectedToken = backup
        }
    }

    /**
     * With a page loaded, the chain equal to the page's chainType takes its deposit flag from the
     * page network. The cast requires mergeChainTypes to return an ArrayList.
     */
    private fun getChainTypes(tokenItem: QuoteTokensBean.TokenItem): ArrayList<ChainType> =
        (depositPage?.let { page ->
            val cached = mergeChainTypes(tokenItem)
            ArrayList<ChainType>(cached.size).also { result ->
                page.network?.let { network ->
                    cached.forEach {
                        // The flag is set on a new ChainType, leaving the entry from
                        // mergeChainTypes unchanged.
                        result.add(if (!it.chainType.equals(page.chainType, ignoreCase = true)) it else ChainType(it).apply { isAllowDeposit = network.isAllowDeposit })
                    }
                } ?: result.addAll(cached)
            }
        } ?: mergeChainTypes(tokenItem)) as ArrayList<ChainType>

    private fun refreshNetworkSection() {
        val token = selectedToken
        val chains = token?.let { getChainTypes(it) } ?: emptyList()
        // The label falls back from chainType to the page network's chainType, then its chainName,
        // then the token name, taking the first non-empty value.
        val selectedChain = chainType?.takeIf { it.isNotEmpty() } ?: depositPage?.network?.chainType?.takeIf { it.isNotEmpty() }
        ?: depositPage?.network?.chainName?.takeIf { it.isNotEmpty() } ?: token?.tokenName.orEmpty()
        binding.networkName.text = selectedChain
        binding.networkSwitchButton.visibility = if (chains.size > 1) View.VISIBLE else View.GONE
        binding.networkCard.isClickable = chains.size > 1
        // The suspended text shows only when the network explicitly disallows deposit. Without a
        // page network, the risk hint is shown.
        binding.networkRisk.setText(if (depositPage?.network?.isAllowDeposit == false) R.string.string_suspeng_deposit else R.string.recharge_network_risk)
    }

    private fun refreshTokenHeader(page: DepositPageInfoResponse?) {
        selectedToken.let { tokenItem ->
            val token1 = page?.token
            // Page token first, then the intent token, then "USDT". The name is therefore never
            // null, but it can be empty if a source holds "".
            val tokenName = token1?.tokenName ?: tokenItem?.tokenName ?: tokenItem?.tokenId ?: "USDT"
            val iconUrl = token1?.iconUrl ?: tokenItem?.iconUrl
            binding.assetToken.text = tokenName
            binding.assetTokenFullname.text = token1?.tokenFullName ?: tokenItem?.tokenFullName ?: ""
            binding.topBar.setTitle(if (tokenName.isEmpty()) getString(R.string.title_recharge_coin) else "${getString(R.string.title_recharge_coin)} $tokenName")
            val placeholder = R.drawable.circle_xp_token_placeholder
            // With an icon URL, both images load it, and the QR logo falls back on error. Without
            // one, only the QR logo changes and coinIcon keeps whatever it showed.
            if (!iconUrl.isNullOrEmpty()) {
                Glide.with(this).load(iconUrl).into(binding.coinIcon)
                val fallback = if (tokenName.equals("USDT", true)) R.drawable.xp_token_usdt_figma else placeholder
                Glide.with(this).load(iconUrl).placeholder(fallback).error(fallback).into(binding.ivQrLogo)
            } else if (tokenName.equals("USDT", true)) binding.ivQrLogo.setImageResource(R.drawable.xp_token_usdt_figma)
            else binding.ivQrLogo.setImageResource(placeholder)
        }
    }

    /**
     * ("Tether", "TRC20") gives "Tether (TRC20)". (null, "ERC20") gives "ERC20", because the name
     * falls back to the chain. A blank chain returns the name alone.
     */
    private fun combineTokenLabel(tokenFullName: String?, chainType: String?): String {
        val fullName = firstNonBlank(tokenFullName, chainType)
        val chainLabel = firstNonBlank(chainType)
        return when {
            chainLabel.isEmpty() -> fullName
            fullName.equals(chainLabel, ignoreCase = true) -> chainLabel
            else -> "$fullName ($chainLabel)"
        }
    }

    private fun formatTwoStrings(firstId: Int, secondId: Int): String {
        val first = getString(firstId)
        val second = getString(secondId)
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        // Chinese locales join the two sentences with a full-width comma and end with a full-width
        // period. Every other locale joins them with a space.
        return if (locale?.language == "zh") "$first，$second。" else "$first $second"
    }

    /**
     * Returns the first non-blank value as it is, untrimmed. (" ", "A") gives "A", and all blank
     * values give "".
     */
    private fun firstNonBlank(vararg values: String?): String = values.firstOrNull { !it.isNullOrBlank() }.orEmpty()

    /**
     * An address picked in the selector becomes the default deposit address of the token (and
     * network); addresses without a wallet id are ignored.
     */
    fun selectDepositAddress(page: DepositPageInfoResponse, addr: DepositPageInfoResponse.DepositAddressInfo) {
        if (addr.walletAddressId <= 0) return
        addressSelectorSheet?.dismissSheet()
        // A blank or missing token id ends the call quietly, after the sheet has been closed.
        val tokenId = (selectedToken?.tokenId ?: page.tokenId)?.takeIf { it.isNotEmpty() } ?: return
        if (!AppUtils.isNetworkAvailable(this)) return ToastUtils.showError(this, getString(R.string.hint_network_not_connect))
        // chainType is replaced by the page's chainType only when it is null. An empty chainType
        // stays empty and omits chain_type.
        val chain = chainType ?: page.chainType
        // Callback kind 2: default address changed
        NetworkClient.getInstance().enqueue(com.bumptech.glide.CommonHelper.newPostParams().apply {
            setUrl(app.common.AppUtils.defaultDepositAddress)
            addParam(tokenId, "token_id")
            addParam(addr.walletAddressId, "wallet_address_id")
            if (!chain.isNullOrEmpty()) addParam(chain, "chain_type")
        }.build(), DepositPageInfoResponse::class.java, RechargeCoinV2Callback(presenter, ++presenter.requestCounter, 2))
    }

    /** The selector's add entry (and the quota dialog's confirm): the selector closes, the add dialog opens. */
    fun addDepositAddress() {
        addressSelectorSheet?.dismissSheet()
        showAddAddressDialog()
    }

    /** The selector's quota description: the quota dialog, whose confirm adds an address. */
    fun showQuotaDescription(page: DepositPageInfoResponse) {
        addressSelectorSheet?.dismissSheet()
        // Without a quota, the selector just closes and no dialog opens.
        val quota = page.quota ?: return
        AddressQuotaDialog(quota) { showAddAddressDialog() }.show(supportFragmentManager, "RechargeQuotaDialog")
    }
}
