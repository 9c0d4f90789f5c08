/*
 * Drives the screen for one OTC order: it shows the payee's payment details and a status-specific
 * set of buttons and tips, and it turns taps into copy, preview, confirm, cancel and appeal
 * actions. OtcBuyPresenter is created here, and the activity passes itself as the view. Order data
 * reaches the screen through orderInfo, selectedPaymentTerm, payWayItems and bankBeanMap, and
 * through calls to updateOrderStatusView, bindPaymentTerm and updateIdentifyName. Two countdown
 * timers are owned by this activity. They are started only while their fields are null and are
 * cancelled on later statuses, on an order switch and on destroy. When onNewIntent brings a
 * different order id, all per-order state is wiped before the presenter reloads.
 */
package io.bhex.app.otc.ui

import app.alertview.AlertView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.image2.MultiTypeHelper
import com.ralvevio.imagelib.bean.ImageInfo
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import app.config.ServerConfig
import app.di.DensityUtils
import imagepreview.PreviewOptions
import io.bhex.app.account.ui.ActionClickListener
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.base.BaseActivity
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.OtcCallbackAdapter
import io.bhex.app.view.TopBar
import io.bhex.app.view.alertview.`AlertView$Style`
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse
import app.otc.presenter.OtcBuyPresenter
import app.otc.presenter.OtcBuyView
import app.otc.presenter.OtcOrderQueryTask
import app.payment.PaymentDisplay
import app.util5.CrashReportHolder

/**
 * Acts as its own MVP view (createView returns this) and as the single click listener for every
 * view registered in onContentViewSet.
 */
class OtcBuyActivity : BaseActivity<OtcBuyPresenter, OtcBuyView>(), OtcBuyView, View.OnClickListener {

    /**
     * Starts as true, and onNewIntent sets it back to true whenever the incoming order id differs
     * from the current one.
     */
    @JvmField
    var pendingRefresh: Boolean = true
    /**
     * Per-order selection state. onNewIntent clears it together with the radio group when the
     * order changes.
     */
    @JvmField
    val selectionMap = HashMap<Any, Any>()
    /**
     * The order id taken from the launching intent. It is compared with each new intent's id to
     * decide whether to reset. The appeal button uses the presenter's orderId instead of this
     * field.
     */
    @JvmField
    var orderId: String? = null

    /**
     * Labels for the payment-method action sheet. While this is null, tapping the pay-way row does
     * nothing.
     */
    @JvmField
    var payWayItems: Array<String?>? = null

    @JvmField
    var payWayAlert: AlertView? = null
    /**
     * Countdown shown while the order has status 10. It is created only when null, so repeated
     * renders of status 10 never stack timers. Statuses 20, 40 and 50 cancel it without nulling
     * it, and only onNewIntent nulls it.
     */
    @JvmField
    var transferTimer: CountDownTimer? = null
    /**
     * Countdown for the appeal window under status 20. It follows the same create-once rule as
     * transferTimer. Status 40, status 50 and onDestroy cancel it, and onNewIntent also nulls it.
     */
    @JvmField
    var appealTimer: CountDownTimer? = null

    /**
     * Under statuses 10, 20 and 30, this selects which tip format string is used and whether
     * tip_red is shown.
     */
    @JvmField
    var isBuy = true

    /**
     * Set by bindPaymentTerm. Its payName is pre-marked in the action sheet, and the term itself
     * is passed to the confirm sheet, where it may be null.
     */
    @JvmField
    var selectedPaymentTerm: OtcOrderInfoResponse.PaymentTermListBean? = null
    /**
     * Null until order data arrives and again after an order switch. Click handlers that need it
     * return early while it is null.
     */
    @JvmField
    var orderInfo: OtcOrderInfoResponse? = null
    /**
     * This and the following lateinit views are bound in onInitViews. Reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var cancelButton: Button
    lateinit var appealButton: Button
    lateinit var orderStatusButton: Button
    lateinit var payWayText: TextView
    lateinit var payCardColorBar: View
    lateinit var chinaPayCardColorBar: View
    lateinit var quantityText: TextView
    lateinit var payWayRadioGroup: RadioGroup
    lateinit var paymentTitleText1: TextView
    lateinit var paymentTitleText2: TextView
    lateinit var topBar: TopBar
    /**
     * Maps a bank name, as stored on a payment term, to its configured bank bean. bindPaymentTerm
     * uses it to show the bean's name, and the confirm sheet receives the same map.
     */
    @JvmField
    val bankBeanMap = HashMap<String, OtcConfigResponse.BankBean>()

    lateinit var identifyTitleText: TextView
    lateinit var identifyNameText: TextView
    lateinit var orderDetailContent: View
    lateinit var tipNormalItems: LinearLayout
    /**
     * Last value passed to setRiskTipVisible. It is stored even when no order is loaded yet.
     */
    @JvmField
    var riskTipVisible = false


    override fun createPresenter(): OtcBuyPresenter {
        return OtcBuyPresenter()
    }

    /**
     * Returning this means the presenter's view callbacks land on this activity.
     */
    override fun createView(): OtcBuyView {
        return this
    }

    /**
     * Registers this activity for every id that onClick handles. A view missing from this list
     * would never reach its branch in onClick.
     */
    override fun onContentViewSet() {
        viewFinder.findView(R.id.title).setOnClickListener(this)
        viewFinder.findView(R.id.order_pay_way).setOnClickListener(this)
        viewFinder.findView(R.id.qrcode).setOnClickListener(this)
        viewFinder.findView(R.id.order_id).setOnClickListener(this)
        viewFinder.findView(R.id.bank_no_copy).setOnClickListener(this)
        viewFinder.findView(R.id.bank_name_copy).setOnClickListener(this)
        viewFinder.findView(R.id.bank_branch_copy).setOnClickListener(this)
        viewFinder.findView(R.id.trade_username_copy).setOnClickListener(this)
        viewFinder.findView(R.id.pay_account_copy).setOnClickListener(this)
        viewFinder.findView(R.id.pay_username_copy).setOnClickListener(this)
        viewFinder.findView(R.id.order_status_btn).setOnClickListener(this)
        viewFinder.findView(R.id.btn_cancel).setOnClickListener(this)
        viewFinder.findView(R.id.btn_appeal).setOnClickListener(this)
        (viewFinder.findView(R.id.order_id) as TextView).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_otc_buy_layout_v2
    }

    /**
     * Binds the view fields, puts a message icon on the top bar, and fills the risk tip. The
     * localized risk text has a leading label and a doubled character removed, then passes through
     * bulletText. Finally the order id is read from the intent.
     */
    override fun onInitViews() {
        topBar = viewFinder.findView(R.id.topBar) as TopBar
        initTopBarBack(topBar)
        topBar.setRightImg(R.mipmap.icon_message)
        topBar.setRightOnClickListener(ActionClickListener(2, this))
        orderStatusButton = viewFinder.findView(R.id.order_status_btn) as Button
        cancelButton = viewFinder.findView(R.id.btn_cancel) as Button
        appealButton = viewFinder.findView(R.id.btn_appeal) as Button

        payCardColorBar = viewFinder.findView(R.id.colorBarPayCard)
        chinaPayCardColorBar = viewFinder.findView(R.id.colorBarChinaPayCard)
        payWayText = viewFinder.findView(R.id.order_pay_way) as TextView
        paymentTitleText1 = viewFinder.findView(R.id.titlePaymentTv1) as TextView
        paymentTitleText2 = viewFinder.findView(R.id.titlePaymentTv2) as TextView
        quantityText = viewFinder.findView(R.id.title_otc_buy_quantity) as TextView
        payWayRadioGroup = viewFinder.findView(R.id.payWayRadioGroup) as RadioGroup
        identifyTitleText = viewFinder.findView(R.id.title_identify) as TextView
        identifyNameText = viewFinder.findView(R.id.order_identify_name) as TextView
        orderDetailContent = viewFinder.findView(R.id.order_detail_content)
        tipNormalItems = viewFinder.findView(R.id.tip_normal_items) as LinearLayout
        (viewFinder.findView(R.id.tip_risk) as TextView).text = bulletText(
            getString(R.string.string_otc_buy_risk_tips)
                .replace("温馨提示：", "")
                .replace("在在转账过程中", "在转账过程中")
        )

        // Null when the intent carries no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId")
        viewFinder.findView(R.id.payment_details_container).visibility = View.VISIBLE
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    /**
     * Dispatches on the tapped view's id. Ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.qrcode -> {
                // bindPaymentTerm puts the full image URL in this tag, or null when the term has
                // no QR code. An empty or null tag makes the tap a no-op.
                val imagePath = v.tag as String?

                if (TextUtils.isEmpty(imagePath)) {
                    return
                }
                val imageUrls = ArrayList<String?>()
                imageUrls.add(imagePath)
                if (imageUrls.size <= 0) {
                    return
                }

                // Builds one ImageInfo per URL, using the same URL as both the original and the
                // thumbnail, so the preview shows the single QR image at index 0.
                val pictureInfos = ArrayList<ImageInfo>()
                for (url in imageUrls) {
                    val info: ImageInfo = ImageInfo()
                    info.originUrl = (url)
                    info.thumbnailUrl = (url)
                    pictureInfos.add(info)
                }

                // Configures the shared preview options (colors, save label, album folder,
                // buttons, drag-to-close) and opens the preview with start().
                val previewOptions = PreviewOptions.options
                previewOptions.setContext(this)
                previewOptions.index = 0
                previewOptions.imageInfoList = pictureInfos
                previewOptions.backgroundColor = ContextCompat.getColor(this, R.color.xp_ds_bg_primary)
                previewOptions.maskColor = ContextCompat.getColor(this, R.color.xp_otc_receipt_preview_mask)
                val saveLabel = getString(R.string.string_save_qrcode_image_into_album)
                val iconColor = ContextCompat.getColor(this, R.color.xp_ds_icon_bg)
                val textColor = ContextCompat.getColor(this, R.color.xp_ds_text_on_brand)
                val PREVIEW_FOLDER_NAME = "BhexImage"
                previewOptions.saveLabel = saveLabel
                previewOptions.iconColor = iconColor
                previewOptions.textColor = textColor
                previewOptions.folderName = PREVIEW_FOLDER_NAME
                previewOptions.prepare()
                previewOptions.animationDuration = 300
                previewOptions.showDownloadButton = true
                previewOptions.showCloseButton = true
                previewOptions.closeIconRes = R.drawable.ic_action_close
                previewOptions.downloadIconRes = R.drawable.ic_xp_otc_qr_save
                previewOptions.enableDragClose = true
                previewOptions.start()
            }


            R.id.order_pay_way -> {
                // Shows an action sheet of payWayItems. The current term's payName goes in as a
                // one-element array, or null when no term has been chosen yet.
                val paymentTemList = payWayItems ?: return
                val selectedTerm = selectedPaymentTerm
                payWayAlert = AlertView(
                    getString(R.string.string_select_fiat),
                    getString(R.string.string_cancel),
                    if (selectedTerm == null) null else arrayOf<String?>(selectedTerm.payName), paymentTemList,
                    this,
                    `AlertView$Style`.ActionSheet,
                    OtcBuyPaymentSelectListener(this)
                )
                payWayAlert?.applyPaymentLayout()
                payWayAlert?.show()
            }
            // Confirm-payment button. As long as the "isFirstOtcBuy" preference reads true,
            // including when it was never written, a tap only shows a one-button tip and stops
            // there.
            R.id.order_status_btn -> {
                if (com.bumptech.glide.AppGlobals.getBooleanPref("isFirstOtcBuy", true)) {
                    DialogHelper.showOneButtonDialog(
                        this,
                        "",
                        getString(R.string.string_comfirm_pay_tips),
                        getString(R.string.string_i_know),
                        false,
                        MultiTypeHelper(10)
                    )
                    return
                }

                // Builds the confirm sheet from orderInfo. The title is formatted from the order
                // amount and currency id, and the mode is fixed to "PAY" with no password.
                val info = orderInfo ?: return
                val title = getString(
                    R.string.string_format_pay_confirm_title,
                    info.amount,
                    info.currencyId
                )
                val message = getString(R.string.string_otc_conirm_pay_import_tips)
                val confirmText = getString(R.string.string_otc_confirm_pay)
                val bankMap = bankBeanMap
                val paymentTerm = selectedPaymentTerm
                val queryListener = OtcBuyPaymentQueryListener(this)
                val sheet = OtcPayConfirmBottomSheet()
                val bundle = Bundle()
                bundle.putSerializable("order_info", info)
                bundle.putSerializable("payment_bean", paymentTerm)
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("confirm_text", confirmText)
                bundle.putString("mode", "PAY")
                bundle.putBoolean("require_pwd", false)
                sheet.arguments = bundle
                // bankMap and callback are set as plain properties rather than put in the
                // arguments bundle. If Android recreates the fragment, only the bundle values are
                // restored.
                sheet.bankMap = bankMap
                sheet.callback = OtcCallbackAdapter(queryListener)
                sheet.show(supportFragmentManager, "OtcPayConfirmBottomSheet")
            }
            // Each copy branch copies whatever text the paired TextView shows right now, that is,
            // what bindPaymentTerm last wrote. All of them call AppUtils.copyText with the same
            // trailing arguments.
            R.id.pay_account_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.pay_account) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.bank_no_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.bank_no) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.bank_name_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.bank_name) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.bank_branch_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.bank_branch_name) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.trade_username_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.trade_username) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.pay_username_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.pay_username) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            R.id.order_id -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.findView(R.id.order_id) as TextView).text.toString(),
                    true,
                    -160
                )
            }
            // Only asks for confirmation here. The choice is handled by the MultiCallbackHandler
            // built with this activity.
            R.id.btn_cancel -> {
                DialogHelper.showTwoButtonDialog(
                    this, getString(R.string.string_title_cancel_order), getString(R.string.string_otc_cancel_order_tips),
                    getString(R.string.string_confirm_cancel), getString(R.string.string_give_up), true, MultiCallbackHandler(20, this)
                )
            }
            R.id.btn_appeal -> {
                // Uses the presenter's orderId, which onNewIntent keeps in step with the intent.
                // An empty id means no appeal screen opens.
                val orderPresenter = presenter as OtcBuyPresenter
                if (TextUtils.isEmpty(orderPresenter.orderId)) {
                    return
                }
                // The presenter's ui is cast to BaseCoreActivity, and this cast throws
                // ClassCastException if the presenter's ui is anything else.
                val context: Context = orderPresenter.ui as BaseCoreActivity
                val appealOrderId = orderPresenter.orderId
                val intent = Intent()
                intent.putExtra("orderId", appealOrderId)
                intent.setClass(context, OtcAppealActivity::class.java)
                context.startActivity(intent)
            }
            // Tapping the title copies the order amount. Nothing is copied when no order is loaded
            // or when the amount is empty.
            R.id.title -> {
                val info = orderInfo ?: return
                val copyText = info.amount
                if(TextUtils.isEmpty(copyText)) return
                AppUtils.copyText(
                    this,
                    copyText,
                    true,
                    -160
                )
            }
        }
    }

    /**
     * Builds the counterparty's display name from the two name parts. Example: "Li" and "Wei" give
     * "Li Wei". An empty first part falls back to the second part alone, an empty second part
     * falls back to the first alone, and when both are empty the name row is hidden.
     */
    fun updateIdentifyName() {
        val info = orderInfo ?: return
        val firstName = info.targetFirstName
        val secondName = info.targetSecondName

        var showName = ""
        when {
            !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName) -> showName =
                firstName + " " + secondName
            TextUtils.isEmpty(firstName) -> if (!TextUtils.isEmpty(secondName)) {
                showName = secondName
            }
            else -> {
                // Reached only when firstName is non-empty and secondName is empty, so the !!
                // cannot fail here.
                showName = firstName!!
            }
        }

        if (!TextUtils.isEmpty(showName)) {
            identifyTitleText.visibility = View.VISIBLE
            identifyNameText.visibility = View.VISIBLE
            identifyNameText.text = showName
        } else {
            identifyTitleText.visibility = View.GONE
            identifyNameText.visibility = View.GONE
        }
    }

    /**
     * Shows tip_risk only when visible is true and AppUtils.isRiskTipToken accepts the order's
     * token. Without an order or a token id, the view keeps its current visibility.
     */
    fun setRiskTipVisible(visible: Boolean) {
        riskTipVisible = visible
        val info = orderInfo
        if (info != null) {
            val tokenId = info.tokenId
            if (!TextUtils.isEmpty(tokenId)) {
                viewFinder.findView(R.id.tip_risk).visibility =
                    if (visible && AppUtils.isRiskTipToken(tokenId)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Rewrites the bottom section for the order's status code, with one branch each for 10, 20,
     * 30, 40 and 50. Each branch sets visibility, button states and tips on its own terms. An
     * unknown status leaves everything as it was except the final line.
     */
    fun updateOrderStatusView(info: OtcOrderInfoResponse) {
        when (info.status) {
            10 -> {
                viewFinder.findView(R.id.tip_normal).visibility = View.VISIBLE
                viewFinder.findView(R.id.order_status_handing_linear).visibility = View.VISIBLE
                viewFinder.findView(R.id.order_status_finished_rela).visibility = View.GONE
                viewFinder.findView(R.id.tips_time2).visibility = View.GONE
                viewFinder.findView(R.id.paymentHeadline).visibility = View.GONE
                viewFinder.findView(R.id.payment_selection_container).visibility = View.VISIBLE
                chinaPayCardColorBar.visibility = View.GONE
                paymentTitleText1.visibility = View.GONE
                payCardColorBar.visibility = View.GONE
                paymentTitleText2.visibility = View.GONE
                // The server gives the remaining time as a seconds string. For example "900"
                // becomes 900000 ms. A non-numeric value makes toLong throw NumberFormatException.
                // An empty value leaves the cancel button's enabled state untouched.
                val transferLastSeconds = info.transferLastSeconds
                if (!TextUtils.isEmpty(transferLastSeconds)) {
                    val time = transferLastSeconds.toLong() * 1000
                    // A positive remaining time keeps cancel usable and starts the countdown once.
                    // Zero or a negative value disables cancel.
                    if (time > 0) {
                        cancelButton.isEnabled = true
                        if (transferTimer == null) {
                            transferTimer =
                                OtcBuyCountDownTimer(this, time, 1).start()
                        }
                    } else {
                        cancelButton.isEnabled = false
                    }
                }

                cancelButton.visibility = View.VISIBLE
                appealButton.visibility = View.GONE

                orderStatusButton.isEnabled = true

                // This check runs before the next statement forces tvPaymentNum visible. The
                // pay-way row is therefore enabled and given an arrow only if tvPaymentNum was
                // already visible on entry. On the first render, the layout's initial visibility
                // decides.
                if (viewFinder.findView(R.id.tvPaymentNum).visibility == View.VISIBLE) {
                    (viewFinder.findView(R.id.order_pay_way) as TextView).isEnabled = true
                    payWayText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.xp_common_icon_arrow_right),
                        null
                    )
                }
                viewFinder.findView(R.id.tvPaymentNum).visibility = View.VISIBLE


                // The text color is set twice in this block. The later call, using
                // xp_ds_text_on_brand, is the one that takes effect.
                orderStatusButton.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                orderStatusButton.text =
                    getString(R.string.string_otc_finish_order)
                orderStatusButton.background = resources.getDrawable(R.drawable.bg_xp_ds_button_primary)
                orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_on_brand))

                // Both roles get a tip text, but only the buy side shows tip_red under this
                // status.
                if (isBuy) {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.VISIBLE
                    setRedTip(R.string.string_format_otc_buy_pay_sure_tips, info.getBuyerRealName())
                } else {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.GONE
                    setRedTip(
                        R.string.string_format_otc_sell_give_b_sure_tips,
                        info.getBuyerRealName()
                    )
                }
            }
            20 -> {
                // The transfer countdown is cancelled but its field keeps the object, so a later
                // status-10 render will not create a new timer.
                if (transferTimer != null) {
                    transferTimer!!.cancel()
                }
                viewFinder.findView(R.id.tip_normal).visibility = View.VISIBLE
                viewFinder.findView(R.id.paymentHeadline).visibility = View.VISIBLE
                viewFinder.findView(R.id.payment_selection_container).visibility = View.GONE
                viewFinder.findView(R.id.order_status_finished_rela).visibility = View.GONE
                viewFinder.findView(R.id.order_status_handing_linear).visibility = View.GONE
                viewFinder.findView(R.id.tips_time2).visibility = View.VISIBLE

                viewFinder.findView(R.id.colorBarChinaPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.colorBarPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv1).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv2).visibility = View.VISIBLE

                val tips = viewFinder.findView(R.id.tips_time2) as TextView
                tips.setTextAppearance(this, R.style.XpDsBodyRegular)
                tips.setText(getString(R.string.string_wait_seller_give_b))
                val tipsParams = tips.layoutParams as ViewGroup.MarginLayoutParams
                tipsParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_32)
                tips.layoutParams = tipsParams
                cancelButton.visibility = View.GONE
                appealButton.visibility = View.VISIBLE
                val appealParams = appealButton.layoutParams as ViewGroup.MarginLayoutParams
                appealParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_12)
                appealParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
                appealButton.layoutParams = appealParams

                // Same conversion as transferLastSeconds. While time remains, appeal stays
                // disabled and its countdown starts once. Once the time is zero or below, appeal
                // is enabled and restyled as a warning.
                val appealLastSeconds = info.appealLastSeconds
                if (!TextUtils.isEmpty(appealLastSeconds)) {
                    val time = appealLastSeconds.toLong() * 1000
                    if (time > 0) {
                        appealButton.isEnabled = false
                        if (appealTimer == null) {
                            appealTimer =
                                OtcBuyCountDownTimer(this, time, 0).start()
                        }
                    } else {
                        appealButton.isEnabled = true
                        setAppealButtonWarning()
                    }
                }
                (viewFinder.findView(R.id.order_pay_way) as TextView).isEnabled = false
                payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                viewFinder.findView(R.id.tvPaymentNum).visibility = View.GONE
                orderStatusButton.isEnabled = false
                orderStatusButton.text =
                    getString(R.string.string_wait_give_b)

                orderStatusButton.background = resources.getDrawable(R.drawable.bg_xp_otc_disabled_button)
                orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_tertiary))
                val orderStatusParams = orderStatusButton.layoutParams as ViewGroup.MarginLayoutParams
                orderStatusParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_12)
                orderStatusParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
                orderStatusButton.layoutParams = orderStatusParams

                if (isBuy) {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.GONE
                    setRedTip(R.string.string_format_otc_buy_pay_sure_tips, info.getBuyerRealName())
                } else {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.VISIBLE
                    setRedTip(
                        R.string.string_format_otc_sell_give_b_sure_tips,
                        info.getBuyerRealName()
                    )
                }
            }
            // Hides both action buttons, disables the status button with the "appealing" label,
            // and shows tips_time2 with the app name formatted in. tip_red is shown for both roles
            // here.
            30 -> {
                viewFinder.findView(R.id.tip_normal).visibility = View.GONE
                viewFinder.findView(R.id.order_status_finished_rela).visibility = View.GONE
                viewFinder.findView(R.id.order_status_handing_linear).visibility = View.GONE
                viewFinder.findView(R.id.payment_selection_container).visibility = View.GONE

                viewFinder.findView(R.id.colorBarChinaPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.colorBarPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv1).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv2).visibility = View.VISIBLE
                viewFinder.findView(R.id.tips_time2).visibility = View.VISIBLE
                viewFinder.findView(R.id.paymentHeadline).visibility = View.VISIBLE
                val tips = viewFinder.findView(R.id.tips_time2) as TextView
                tips.setTextAppearance(this, R.style.XpDsBodyRegular)
                tips.text = getString(R.string.string_customer_handle,getString(R.string.app_name))
                val tipsParams = tips.layoutParams as ViewGroup.MarginLayoutParams
                tipsParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_32)
                tips.layoutParams = tipsParams

                cancelButton.visibility = View.GONE
                appealButton.visibility = View.GONE
                (viewFinder.findView(R.id.order_pay_way) as TextView).isEnabled = false
                payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                viewFinder.findView(R.id.tvPaymentNum).visibility = View.GONE
                orderStatusButton.isEnabled = false
                orderStatusButton.text = getString(R.string.string_appealing)

                orderStatusButton.background = resources.getDrawable(R.drawable.bg_xp_otc_disabled_button)
                orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_tertiary))
                val orderStatusParams = orderStatusButton.layoutParams as ViewGroup.MarginLayoutParams
                orderStatusParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_12)
                orderStatusParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
                orderStatusButton.layoutParams = orderStatusParams

                if (isBuy) {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.VISIBLE
                    setRedTip(R.string.string_format_otc_buy_pay_sure_tips, info.getBuyerRealName())
                } else {
                    (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.VISIBLE
                    setRedTip(
                        R.string.string_format_otc_sell_give_b_sure_tips,
                        info.getBuyerRealName()
                    )
                }
            }
            // Stops both countdowns, shows the finished block and hides payment selection, while
            // keeping the payment cards and their color bars visible.
            40 -> {
                viewFinder.findView(R.id.tip_normal).visibility = View.GONE
                if (transferTimer != null) {
                    transferTimer!!.cancel()
                }
                appealTimer?.cancel()

                viewFinder.findView(R.id.tips_time2).visibility = View.GONE
                viewFinder.findView(R.id.tvPaymentNum).visibility = View.GONE
                (viewFinder.findView(R.id.order_pay_way) as TextView).isEnabled = false
                viewFinder.findView(R.id.paymentHeadline).visibility = View.VISIBLE
                viewFinder.findView(R.id.payment_selection_container).visibility = View.GONE
                payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                viewFinder.findView(R.id.order_status_handing_linear).visibility = View.GONE
                viewFinder.findView(R.id.order_status_finished_rela).visibility = View.VISIBLE
                (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.GONE

                viewFinder.findView(R.id.colorBarChinaPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.colorBarPayCard).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv1).visibility = View.VISIBLE
                viewFinder.findView(R.id.titlePaymentTv2).visibility = View.VISIBLE
                cancelButton.visibility = View.GONE
                appealButton.visibility = View.GONE
                orderStatusButton.isEnabled = false
                orderStatusButton.text = getString(R.string.string_order_canceled)


                orderStatusButton.background = getDrawable(R.drawable.bg_xp_modal_button)

                orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_tertiary))
                // The height is changed on the existing params object in place. The View is not
                // told about that change, so requestLayout is needed to apply it.
                orderStatusButton.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
                orderStatusButton.requestLayout()
            }
            // Stops both countdowns and shows the finished block. Unlike status 40, it hides the
            // payment color bars and titles and styles the status button as complete.
            50 -> {
                transferTimer?.cancel()
                appealTimer?.cancel()
                viewFinder.findView(R.id.tip_normal).visibility = View.GONE
                viewFinder.findView(R.id.tips_time2).visibility = View.GONE
                viewFinder.findView(R.id.tvPaymentNum).visibility = View.GONE
                (viewFinder.findView(R.id.order_pay_way) as TextView).isEnabled = false
                viewFinder.findView(R.id.paymentHeadline).visibility = View.VISIBLE
                viewFinder.findView(R.id.payment_selection_container).visibility = View.GONE
                payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                viewFinder.findView(R.id.order_status_handing_linear).visibility = View.GONE
                viewFinder.findView(R.id.order_status_finished_rela).visibility = View.VISIBLE
                (viewFinder.findView(R.id.tip_red) as TextView).visibility = View.GONE

                viewFinder.findView(R.id.colorBarChinaPayCard).visibility = View.GONE
                viewFinder.findView(R.id.colorBarPayCard).visibility = View.GONE
                viewFinder.findView(R.id.titlePaymentTv1).visibility = View.GONE
                viewFinder.findView(R.id.titlePaymentTv2).visibility = View.GONE
                cancelButton.visibility = View.GONE
                appealButton.visibility = View.GONE

                // setTextAppearance runs before setTextColor, so the explicit
                // xp_otc_buyer_complete_text color overrides the style's color.
                orderStatusButton.setTextAppearance(this, R.style.XpOtcBuyerCompleteText)
                orderStatusButton.text = getString(R.string.string_order_status_buy_finished)
                orderStatusButton.background = getDrawable(R.drawable.bg_xp_otc_buyer_complete)

                orderStatusButton.setTextColor(resources.getColor(R.color.xp_otc_buyer_complete_text))
                orderStatusButton.isEnabled = false
                orderStatusButton.text = getString(R.string.string_order_status_buy_finished)
                val orderStatusParams = orderStatusButton.layoutParams as ViewGroup.MarginLayoutParams
                orderStatusParams.topMargin = resources.getDimensionPixelSize(R.dimen.xp_otc_buyer_complete_top_margin)
                orderStatusParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
                orderStatusButton.layoutParams = orderStatusParams
            }
        }
        // Runs after every branch and for unknown statuses too.
        viewFinder.findView(R.id.payment_details_container).visibility = View.VISIBLE
    }

    /**
     * Applied when the appeal window under status 20 is already open (remaining time at or below
     * zero): it gives the appeal button its label, a warning background and a matching text color.
     */
    fun setAppealButtonWarning() {
        appealButton.setText(getString(R.string.string_appeal))
        appealButton.setBackground(resources.getDrawable(R.drawable.bg_xp_ds_button_warning))
        appealButton.setTextColor(resources.getColor(R.color.xp_ds_text_on_yellow))

    }

    // Highlights the name inside the formatted tip text.
    fun setRedTip(tipRes:Int,name: String?) {
        // Only the first occurrence of the name is colored. Example: format "Pay %s" with the name
        // "Ann" gives "Pay Ann", and the span covers indices 4 to 7. A null or empty name, or a
        // format that does not contain it, leaves the text unstyled.
        val nameText = name ?: ""
        val spannableString = SpannableString(getString(tipRes, nameText))
        val text = spannableString.toString()
        val startIndex = text.indexOf(nameText)
        if (nameText.isEmpty() || startIndex < 0) {
            (viewFinder.findView(R.id.tip_red) as TextView).text = spannableString
            return
        }
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.xp_ds_brand_text)),
            startIndex,
            startIndex + nameText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        (viewFinder.findView(R.id.tip_red) as TextView).text = spannableString
    }

    /**
     * Handles a relaunch of the existing activity. A different order id wipes all per-order state
     * and timers first. In every case the presenter gets the intent's id and a reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val nextOrderId = intent.getStringExtra("orderId")
            if (!TextUtils.equals(orderId, nextOrderId)) {
                orderId = nextOrderId
                // INVISIBLE hides the previous order's details but keeps their space until the new
                // data is rendered.
                orderDetailContent.visibility = View.INVISIBLE
                orderInfo = null
                selectedPaymentTerm = null
                payWayItems = null
                selectionMap.clear()
                payWayRadioGroup.removeAllViews()
                pendingRefresh = true
                // Timers are both cancelled and nulled, so the next status render can create fresh
                // ones for the new order.
                if (transferTimer != null) {
                    transferTimer!!.cancel()
                    transferTimer = null
                }
                if (appealTimer != null) {
                    appealTimer!!.cancel()
                    appealTimer = null
                }
                // Resets the top bar icon to the no-unread state for the new order.
                updateMessageIcon(false)
            }
            val orderPresenter = presenter as OtcBuyPresenter
            orderPresenter.orderId = intent.getStringExtra("orderId")
            // The query task is posted through DensityUtils.post, and loadOrderInfo is also called
            // directly with false.
            DensityUtils.post(OtcOrderQueryTask(orderPresenter))
            orderPresenter.loadOrderInfo(orderPresenter.orderId, false)
        }
    }

    /**
     * Stops both countdowns before teardown. A CountDownTimer keeps firing after its activity is
     * destroyed unless it is cancelled.
     */
    override fun onDestroy() {
        transferTimer?.cancel()
        appealTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Swaps the top-bar icon between the red unread variant and the plain one.
     */
    fun updateMessageIcon(hasUnreadMessage: Boolean) {
        topBar.setRightImg(if (hasUnreadMessage) R.mipmap.messageicon_message_red else R.mipmap.icon_message)
    }

    /**
     * Creates a tip line in the small tertiary style. Font padding is turned off, and
     * CrashReportHolder.setLineHeight receives 20dp converted to pixels.
     */
    fun createTipTextView(): TextView {
        val textView = TextView(this)
        textView.setTextAppearance(this, R.style.XpDsBodySmall)
        textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_tertiary))
        textView.setIncludeFontPadding(false)
        CrashReportHolder.setLineHeight(textView, DensityUtils.dpToPx(20f))
        return textView
    }

    /**
     * Name lookup order: the configured name from PaymentDisplay, then fixed labels for types 0, 1
     * and 2, then the term's payName, then a generic "pay way" label.
     */
    fun getPaymentWayName(paymentTerm: OtcOrderInfoResponse.PaymentTermListBean): String {
        val paymentType = paymentTerm.paymentType
        val configName = PaymentDisplay.getPaymentName(paymentType)
        if (!TextUtils.isEmpty(configName)) {
            return configName!!
        }
        if (paymentType == 0) {
            return getString(R.string.string_pay_union)
        }
        if (paymentType == 1) {
            return getString(R.string.string_pay_alipay)
        }
        if (paymentType == 2) {
            return getString(R.string.string_pay_wechat)
        }

        var payName = paymentTerm.getPayName()
        val accountNo = paymentTerm.getAccountNo()
        // Strip a trailing ":<accountNo>" from the display name
        val suffix = ":" + accountNo
        if (!TextUtils.isEmpty(payName) && !TextUtils.isEmpty(accountNo) && payName.endsWith(suffix)) {
            payName = payName.substring(0, payName.length - suffix.length)
        }
        if (TextUtils.isEmpty(payName)) {
            payName = getString(R.string.string_otc_pay_way)
        }
        return payName
    }

    /**
     * Records the term as selected and renders it. The name and color go to the pay-way row and
     * both card titles, and either the bank block (type 0) or the account/QR block is filled.
     */
    fun bindPaymentTerm(paymentTerm: OtcOrderInfoResponse.PaymentTermListBean) {
        selectedPaymentTerm = paymentTerm
        val paymentWayName = getPaymentWayName(paymentTerm)
        val beanList = PaymentDisplay.beans
        val cfg: PaymentConfigBean? = PaymentDisplay.getBean(paymentTerm.paymentType)
        // Configured color first, otherwise a fixed color per payment type
        var configColor: Int? = null
        // A color string that Color.parseColor rejects, such as "not-a-color", throws
        // IllegalArgumentException and is ignored. "#FF0000" would parse. In both the ignored and
        // the empty case, the fixed color for the payment type is used.
        if (cfg != null && !TextUtils.isEmpty(cfg.color)) {
            try {
                configColor = Color.parseColor(cfg.color)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        // Fallback when no usable color is configured: type 1 uses the alipay accent, type 2 the
        // wechat accent, and every other type the primary color.
        val color: Int = configColor ?: when (paymentTerm.paymentType) {
            1 -> resources.getColor(R.color.ui_visual_accent_3_alipay_xp)
            2 -> resources.getColor(R.color.ui_visual_accent_4_wechat_xp)
            else -> resources.getColor(R.color.ui_primary_xp)
        }
        (viewFinder.findView(R.id.order_pay_way) as TextView).text = paymentWayName
        viewFinder.findView(R.id.color_bar).setBackgroundColor(color)
        paymentTitleText2.text = paymentWayName
        paymentTitleText1.text = paymentWayName

        com.bumptech.glide.CommonHelper.setLineHeight((viewFinder.findView(R.id.order_pay_way) as TextView), 20f, true)
        com.bumptech.glide.CommonHelper.setLineHeight(paymentTitleText2, 20f, true)
        com.bumptech.glide.CommonHelper.setLineHeight(paymentTitleText1, 20f, true)
        payCardColorBar.setBackgroundColor(color)
        chinaPayCardColorBar.setBackgroundColor(color)
        if (paymentTerm.getPaymentType() == 0) {
            viewFinder.findView(R.id.bank_cl).visibility = View.VISIBLE
            viewFinder.findView(R.id.wechat_alipay_cl).visibility = View.GONE
            (viewFinder.findView(R.id.bank_no) as TextView).text = paymentTerm.accountNo
            val bankName = paymentTerm.getBankName()
            // Prefers the configured bank bean's name. An unknown bank name is shown as stored on
            // the term.
            val bankBean = bankBeanMap[bankName]
            if(bankBean != null){
                (viewFinder.findView(R.id.bank_name) as TextView).text = bankBean.getName()
            }else{
                (viewFinder.findView(R.id.bank_name) as TextView).text = paymentTerm.getBankName()
            }
            (viewFinder.findView(R.id.trade_username) as TextView).text = paymentTerm.getRealName()
            val branchNo = paymentTerm.getBranchName()
            // The branch title and value are shown only when a branch name exists, so a term
            // without one leaves no empty row.
            if (!TextUtils.isEmpty(branchNo)) {
                (viewFinder.findView(R.id.title_bank_branch_name) as TextView).visibility = View.VISIBLE
                (viewFinder.findView(R.id.bank_branch_name) as TextView).visibility = View.VISIBLE
                (viewFinder.findView(R.id.bank_branch_name) as TextView).text = branchNo
            } else {
                (viewFinder.findView(R.id.title_bank_branch_name) as TextView).visibility = View.GONE
                (viewFinder.findView(R.id.bank_branch_name) as TextView).visibility = View.GONE
            }
        } else {
            viewFinder.findView(R.id.wechat_alipay_cl).visibility = View.VISIBLE
            viewFinder.findView(R.id.bank_cl).visibility = View.GONE
            (viewFinder.findView(R.id.pay_account) as TextView).text = paymentTerm.accountNo
            (viewFinder.findView(R.id.pay_username) as TextView).text = paymentTerm.realName
            val qrcodeImageView = viewFinder.findView(R.id.qrcode) as ImageView
            val qrcodePath = paymentTerm.qrcode
            // The tag and image are reset first, so a term without a QR code never keeps the
            // previous term's URL or image.
            qrcodeImageView.tag = null
            qrcodeImageView.visibility = View.GONE
            if (!TextUtils.isEmpty(qrcodePath)) {
                var normalizedPath = qrcodePath
                // One leading "/" is removed before the path is appended to ServerConfig.otcUrl.
                // For example "/img/a.png" becomes otcUrl plus "img/a.png".
                if (qrcodePath.startsWith("/")) {
                    normalizedPath = qrcodePath.replaceFirst("/".toRegex(), "")
                }
                qrcodeImageView.tag = ServerConfig.otcUrl + normalizedPath
                qrcodeImageView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun bulletText(text: String): SpannableString {
            val bulletText = SpannableString("• " + text)
            bulletText.setSpan(
                LeadingMarginSpan.Standard(0, DensityUtils.dpToPx(12f)),
                0,
                bulletText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return bulletText
        }
    }
}
