/*
 * Shows one OTC order to the user: its status, the chosen payment term with copyable account
 * fields and QR code, and the action buttons for confirming payment, releasing, cancelling or
 * appealing. onInitViews binds the views that every later update touches, and onClick handles each
 * tappable view. updateOrderStatusUi and showPaymentDetails are public and redraw the screen from
 * an OtcOrderInfoResponse and a PaymentTermListBean. The methods share state through orderInfo,
 * selectedPaymentTerm, isBuyer, payNames, bankInfoMap and two countdown timers. orderInfo must be
 * set before showPaymentDetails runs, and onDestroy stops both timers.
 */
package io.bhex.app.otc.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.ralvevio.imagelib.bean.ImageInfo
import com.ie.exchange.R

import app.alertview.AlertView
import app.base.fragment.ActiveCheckable
import app.otc.presenter.OrderInfoLoadTask
import app.otc.presenter.OtcSellObserver
import app.otc.presenter.OtcSellPresenter
import app.otc.presenter.OtcSellView
import app.config.ServerConfig
import app.payment.PaymentDisplay
import app.tls.TaskExecutor
import image.ImageLoaderHolder
import imagepreview.GallerySettings
import imagepreview.PreviewOptions
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.ActionClickListener
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.base.BaseActivity
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.trade.ui.MultiTypeHandler
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.OtcResultDelegate
import io.bhex.app.view.TopBar
import io.bhex.app.view.alertview.`AlertView$Style`
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse.PaymentTermListBean
import io.bhex.app.otc.api.OtcOrderApi
import util.StringUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is its own OtcSellView, because createView returns this, and it is also the click
 * listener for every view registered in onContentViewSet.
 */
class OtcSellActivity : BaseActivity<OtcSellPresenter, OtcSellView>(), OtcSellView, View.OnClickListener {

    /**
     * The lateinit views are assigned in onInitViews, so any status or name update that runs
     * before onInitViews throws UninitializedPropertyAccessException.
     */
    lateinit var topBar: TopBar
    lateinit var identifyTitleText: TextView
    lateinit var identifyNameText: TextView
    lateinit var orderStatusButton: Button
    lateinit var cancelButton: Button
    lateinit var appealButton: Button
    lateinit var payWayText: TextView

    /**
     * Stays null until it is assigned from outside these methods; onClick and updateIdentifyName
     * return early while it is null, but showPaymentDetails dereferences it with !!.
     */
    @JvmField
    var orderInfo: OtcOrderInfoResponse? = null
    @JvmField
    val cachedMap: HashMap<String, Any?> = HashMap()

    /**
     * Each timer is created only while its field is null, so repeated status updates never start a
     * second timer; onDestroy cancels both.
     */
    var payCountDownTimer: CountDownTimer? = null
    var appealCountDownTimer: CountDownTimer? = null
    /**
     * A new AlertView is built on every tap of the payment-way row and stored here, replacing the
     * previous one.
     */
    var actionSheet: AlertView? = null

    /**
     * Labels for the payment picker; a tap on the payment-way row does nothing while this is null.
     */
    @JvmField
    var payNames: Array<String>? = null
    /**
     * Chooses the branch in onClick for the status button (confirm payment or open the release
     * sheet) and the tip text and visibility in updateOrderStatusUi.
     */
    var isBuyer: Boolean = true
    var firstLoad: Boolean = true
    /**
     * Set by showPaymentDetails; its id is sent with confirmPay and the whole bean is passed to
     * the release sheet, so both use whichever term was shown last.
     */
    var selectedPaymentTerm: PaymentTermListBean? = null

    /**
     * 银行卡对应的名称
     */
    val bankInfoMap= HashMap<String, Any?>()


    override fun createPresenter(): OtcSellPresenter {
        return OtcSellPresenter()
    }

    /**
     * Returns the activity itself, so the presenter's view callbacks land on the methods of this
     * class.
     */
    override fun createView(): ActiveCheckable {
        return this
    }

    /**
     * Every id registered here is handled by the when block in onClick; an id with no branch there
     * is silently ignored.
     */
    override fun onContentViewSet() {
        viewFinder.find(R.id.title).setOnClickListener(this)
        viewFinder.find(R.id.order_pay_way).setOnClickListener(this)
        viewFinder.find(R.id.qrcode).setOnClickListener(this)
        viewFinder.find(R.id.order_id).setOnClickListener(this)
        viewFinder.find(R.id.bank_no_copy).setOnClickListener(this)
        viewFinder.find(R.id.bank_name_copy).setOnClickListener(this)
        viewFinder.find(R.id.bank_branch_copy).setOnClickListener(this)
        viewFinder.find(R.id.trade_username_copy).setOnClickListener(this)
        viewFinder.find(R.id.pay_account_copy).setOnClickListener(this)
        viewFinder.find(R.id.pay_username_copy).setOnClickListener(this)
        viewFinder.find(R.id.order_status_btn).setOnClickListener(this)
        viewFinder.find(R.id.btn_cancel).setOnClickListener(this)
        viewFinder.find(R.id.btn_appeal).setOnClickListener(this)
        viewFinder.find(R.id.order_id).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_otc_sell_layout_v2;
    }

    /**
     * Binds the lateinit fields and sets the message icon, which setMessageRedDot swaps later; it
     * then shows the payment containers before any order data has arrived.
     */
    override fun onInitViews() {
        topBar = viewFinder.find(R.id.topBar) as TopBar
        initTopBarBack(topBar)
        topBar.setRightImg(R.mipmap.icon_message)
        topBar.setRightOnClickListener(ActionClickListener(6, this))
        orderStatusButton = viewFinder.find(R.id.order_status_btn) as Button
        cancelButton = viewFinder.find(R.id.btn_cancel) as Button
        appealButton = viewFinder.find(R.id.btn_appeal) as Button
        payWayText = viewFinder.find(R.id.order_pay_way) as TextView
        identifyTitleText = viewFinder.find(R.id.title_identify) as TextView
        identifyNameText = viewFinder.find(R.id.order_identify_name) as TextView

        (viewFinder.find(R.id.tv2) as TextView).text =
            resources.getString(R.string.string_otc_buyer)
        // Applies a 14f line height to the buyer label right after its text is set, so the
        // adjusted spacing applies to that text.
        com.bumptech.glide.CommonHelper.setLineHeight(viewFinder.find(R.id.tv2) as TextView, 14f, true)


        // 显示收款信息卡片
        showPaymentViews()
    }
    // 显示收款信息相关的视图
    fun showPaymentViews() {
        // 显示收款信息卡片组
        viewFinder.find(R.id.payment_card_group).visibility = View.VISIBLE

        // 显示收款方式选择区域
        viewFinder.find(R.id.payment_selection_container).visibility = View.VISIBLE

        // 确保详情区域也显示
        viewFinder.find(R.id.payment_details_container).visibility = View.VISIBLE
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    /**
     * The copy branches read the text that is currently on screen, so they copy whatever
     * showPaymentDetails wrote last, or an empty string if nothing has been bound yet.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_appeal -> {
                // Opening the appeal screen needs an order id; with an empty id the tap is
                // ignored.
                if (TextUtils.isEmpty(presenter.orderId)) {
                    return
                }
                // presenter.ui is cast to BaseCoreActivity to get a Context; if the cast fails, it
                // throws ClassCastException.
                val context: Context = presenter.ui as BaseCoreActivity
                val intent = Intent()
                intent.putExtra("orderId", presenter.orderId)
                intent.setClass(context, OtcAppealActivity::class.java)
                context.startActivity(intent)
            }

            R.id.btn_cancel -> {
                // Only asks the user to confirm here; the cancel itself is not issued in this
                // class but is left to the MultiCallbackHandler built with 23.
                DialogHelper.showTwoButtonDialog(
                    this,
                    getString(R.string.string_title_cancel_order),
                    getString(R.string.string_otc_cancel_order_tips),
                    getString(R.string.string_confirm_cancel),
                    getString(R.string.string_give_up), true,
                    MultiCallbackHandler(23, this)
                )
            }

            R.id.trade_username_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.trade_username) as TextView).text.toString(),
                    false,
                    0
                )
            }

            R.id.qrcode -> {
                // The tag is the full QR URL written by showPaymentDetails, or null when the term
                // has no QR code, in which case the tap does nothing.
                val url = v.tag as String?
                if (TextUtils.isEmpty(url)) {
                    return
                }
                val urls = ArrayList<String>()
                urls.add(url!!)
                if (urls.size <= 0) {
                    return
                }
                val imageInfoList = ArrayList<ImageInfo>()
                for (path in urls) {
                    val info = ImageInfo()
                    info.setOriginUrl(path)
                    info.setThumbnailUrl(path)
                    imageInfoList.add(info)
                }
                // PreviewOptions.options is a shared settings object; it is filled with this
                // single image, with index 0, and then start opens the viewer.
                val preview: GallerySettings = PreviewOptions.options
                preview.setContext(this)
                preview.index = 0
                preview.imageInfoList = imageInfoList
                preview.folderName = "BhexImage"
                preview.prepare()
                preview.animationDuration = 300
                preview.showCloseButton = true
                preview.showDownloadButton = true
                preview.closeIconRes = R.drawable.ic_action_close
                preview.downloadIconRes = R.drawable.icon_download_new
                preview.enableDragClose = true
                preview.start()
            }

            R.id.order_id -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.order_id) as TextView).text.toString(),
                    false,
                    0
                )
            }

            R.id.order_status_btn -> {
                // Buyer path: confirmPay sends the order id and the selected term's id, or "" when
                // no term has been chosen, and the server response goes to OtcSellObserver.
                if (isBuyer) {
                    val bean = selectedPaymentTerm
                    if (TextUtils.isEmpty(presenter.orderId)) {
                        return
                    }
                    val paymentId = if (bean != null) bean.id else ""
                    OtcOrderApi.confirmPay(presenter.orderId, paymentId, OtcSellObserver(presenter))
                    return
                }
                // Seller path: the release bottom sheet needs orderInfo for its title, for example
                // quantity "10" and token "USDT" formatted into string_format_give_b_title.
                val orderInfo = this.orderInfo ?: return
                val title = getString(
                    R.string.string_format_give_b_title,
                    orderInfo.quantity,
                    orderInfo.tokenName
                )
                val message = getString(R.string.string_otc_confirm_give_b_import_tips)
                val confirmText = getString(R.string.string_confirm_give_b)
                val callback = MultiCallback(22, this)
                val mode = OtcPayConfirmBottomSheet.ConfirmMode.RELEASE

                val sheet = OtcPayConfirmBottomSheet()
                val bundle = Bundle()
                bundle.putSerializable("order_info", orderInfo)
                bundle.putSerializable("payment_bean", selectedPaymentTerm)
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("confirm_text", confirmText)
                bundle.putString("mode", mode.name)
                // The sheet receives everything it displays through the bundle, including the mode
                // name and a flag asking for a password.
                bundle.putBoolean("require_pwd", true)
                sheet.arguments = bundle
                // bankMap and the result callback are set as plain properties rather than bundle
                // entries; the callback wraps MultiCallback(22, this), so the release result
                // returns to this activity.
                sheet.bankMap = bankInfoMap
                sheet.callback = OtcResultDelegate(callback)
                sheet.show(supportFragmentManager, "OtcReleaseConfirmBottomSheet")
            }

            R.id.pay_username_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.pay_username) as TextView).text.toString(),
                    false,
                    0
                )
            }


            R.id.pay_account_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.pay_account) as TextView).text.toString(),
                    false,
                    0
                )
            }


            R.id.bank_no_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.bank_no) as TextView).text.toString(),
                    false,
                    0
                )
            }

            R.id.bank_name_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.bank_name) as TextView).text.toString(),
                    false,
                    0
                )
            }

            R.id.bank_branch_copy -> {
                AppUtils.copyText(
                    this,
                    (viewFinder.find(R.id.bank_branch_name) as TextView).text.toString(),
                    false,
                    0
                )
            }


            // Builds the payment picker from payNames, passing the current term's payName in its
            // own one-item array (null when none is selected); the chosen item is handled by
            // OtcSellPaymentSelectListener.
            R.id.order_pay_way -> {
                val names = payNames ?: return
                val bean = selectedPaymentTerm
                actionSheet = AlertView(
                    getString(R.string.string_select_fiat),
                    getString(R.string.string_cancel),
                    if (bean == null) null else arrayOf(bean.payName),
                    names,
                    this,
                    `AlertView$Style`.ActionSheet,
                    OtcSellPaymentSelectListener(this)
                )
                actionSheet!!.applyPaymentLayout()
                actionSheet!!.show()
            }

            // A tap on the title copies the order amount, but only when orderInfo is loaded and
            // the amount is non-empty.
            R.id.title -> {
                val orderInfo = this.orderInfo
                if (orderInfo != null) {
                    val amount = orderInfo.amount
                    if (!TextUtils.isEmpty(amount)) {
                        AppUtils.copyText(this, amount, false, 0)
                    }
                }
            }

        }
    }


    /**
     * Loads the order named by the new intent's orderId extra; both OrderInfoLoadTask on
     * TaskExecutor and presenter.loadOrder are started, and a null intent changes nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            presenter.orderId = intent.getStringExtra("orderId")
            TaskExecutor.execute(OrderInfoLoadTask(presenter))
            presenter.loadOrder(presenter.orderId, false)
        } }


    /**
     * 格式化项目符号列表，处理换行和悬挂缩进
     */
    fun formatBulletList(text: String): SpannableStringBuilder {
        // Turns numbered lines into bullets with a hanging indent, for example "1. Pay
        // first\n\n2.Wait" becomes "• Pay first\n• Wait".
        val builder = SpannableStringBuilder()
        // The text is split on newline characters and trailing empty pieces are dropped; blank
        // lines in the middle are skipped by the emptiness check below.
        val lines = text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // This is the rest-line indent of LeadingMarginSpan.Standard(0, indentWidth): the first
        // line starts at 0, and wrapped lines start indentWidth in, so they sit under the text
        // after the bullet.
        val indentWidth = resources.getDimensionPixelSize(R.dimen.dip_18) // 项目符号后的内容缩进

        for (i in lines.indices) {
            val line: String = lines[i].trim()
            if (!TextUtils.isEmpty(line)) {
                // Strips leading digits, an optional dot and any whitespace: "12.  Note" becomes
                // "Note", while "2) Note" keeps ") Note" because ')' is not matched; a line such
                // as "3." becomes empty and is skipped.
                val content = line.replaceFirst("^\\d+\\.?\\s*".toRegex(), "")

                if (!TextUtils.isEmpty(content)) {
                    // A newline is added only between items, so the result has no leading or
                    // trailing newline.
                    if (builder.length > 0) {
                        builder.append('\n')
                    }
                    // The span runs from the bullet to the end of this item and leaves out the
                    // newline before it, so each item gets its own indent.
                    val start = builder.length
                    builder.append("• ")
                        .append(content)

                    // 设置悬挂缩进效果
                    builder.setSpan(
                        LeadingMarginSpan.Standard(0, indentWidth),
                        start,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return builder
    }
    /**
     * Resolves a label in a fixed order: the PaymentDisplay name, then fixed strings for
     * paymentType 0, 1 and 2, then payName, then the generic string_otc_pay_way.
     */
    fun getPaymentTypeName(paymentBean: PaymentTermListBean): String {
        val paymentType = paymentBean.paymentType

        // 使用 PaymentDisplay 来获取名称
        val name = PaymentDisplay.getPaymentName(paymentType)
        if (!TextUtils.isEmpty(name)) {
            return name
        }

        // PaymentDisplay 返回空时按支付类型取名称
        if (paymentType == 0) {
            return getString(R.string.string_pay_union)
        } else if (paymentType == 1) {
            return getString(R.string.string_pay_alipay)
        } else if (paymentType == 2) {
            return getString(R.string.string_pay_wechat)
        }

        // Only types other than 0, 1 and 2 with no PaymentDisplay name reach this point, and here
        // payName is used as the label.
        var payName = paymentBean.payName
        val accountNo = paymentBean.accountNo
        if (!TextUtils.isEmpty(payName)
            && !TextUtils.isEmpty(accountNo)
        ) {
            // If payName ends with the separator-joined form of accountNo built by
            // StringUtils.withSeparator, that suffix is cut off; otherwise payName stays
            // unchanged.
            val match =
                StringUtils.withSeparator(":", accountNo)
            if (payName.endsWith(match)) {
                payName = payName.substring(0, payName.length - match.length)
            }
        }
        // An empty payName, including one that was only the account suffix before trimming, falls
        // back to the generic payment-way string.
        return if (TextUtils.isEmpty(payName)) {
            getString(R.string.string_otc_pay_way)
        } else payName
    }

    /**
     * Prefixes the appeal label with a warning icon: the ImageSpan replaces the first of the three
     * leading spaces, and the other two leave a gap before the text.
     */
    fun showAppealWarning() {
        val text = "   " + getString(R.string.string_appeal)
        val spannableString = SpannableString(text)
        val drawable = resources.getDrawable(R.drawable.ic_warning)
        if (drawable != null) {
            // An ImageSpan draws nothing useful unless its drawable has bounds, so they are set to
            // the drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        appealButton.text = spannableString
    }

    /**
     * Does nothing while orderInfo is null; otherwise it builds the counterparty name from
     * targetFirstName and targetSecondName.
     */
    fun updateIdentifyName() {
        val orderInfo = this.orderInfo ?: return

        var firstName = orderInfo.targetFirstName
        val secondName = orderInfo.targetSecondName

        // Name display rule: two non-empty parts give "A B", a single non-empty part is used
        // alone, and with neither the buyer label, title and name views are hidden.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
            firstName =
                StringUtils.concat(firstName, " ", secondName)
        } else if (!TextUtils.isEmpty(firstName)) {
            // firstName已经有值，不需要修改
        } else if (!TextUtils.isEmpty(secondName)) {
            firstName = secondName
        } else {
            firstName = ""
        }

        // The buyer label tv2 is shown or hidden together with the name title and value, so the
        // label never appears without a name.
        if (!TextUtils.isEmpty(firstName)) {
            identifyTitleText.visibility = View.VISIBLE
            identifyNameText.visibility = View.VISIBLE
            identifyNameText.setText(firstName)
            viewFinder.find(R.id.tv2).visibility = View.VISIBLE
        } else {
            identifyTitleText.visibility = View.GONE
            identifyNameText.visibility = View.GONE
            viewFinder.find(R.id.tv2).visibility = View.GONE
        }
    }

    /**
     * Precondition: orderInfo must be non-null, or the !! below throws; the chosen term's
     * paymentType is written back into orderInfo.
     */
    fun showPaymentDetails(paymentBean: PaymentTermListBean) {
        selectedPaymentTerm = paymentBean;
        orderInfo!!.paymentType = paymentBean.paymentType
        (viewFinder.find(R.id.order_pay_way) as TextView).text = getPaymentTypeName(paymentBean);

        com.bumptech.glide.CommonHelper.setLineHeight(viewFinder.find(R.id.order_pay_way) as TextView, 20f, true)

        // 设置颜色条颜色：优先使用配置的颜色，否则按支付类型取默认颜色
        val colorBar = viewFinder.find(R.id.color_bar)
        // A configured color string is used when Color.parseColor accepts it, for example
        // "#1E88E5"; an unparsable string throws IllegalArgumentException and falls through to the
        // per-type color.
        val paymentConfig: PaymentConfigBean? = PaymentDisplay.getBean(paymentBean.paymentType)
        var parsedColor: Int? = null
        if (paymentConfig != null && !TextUtils.isEmpty(paymentConfig.color)) {
            try {
                parsedColor = Color.parseColor(paymentConfig.color)
            } catch (e: IllegalArgumentException) {
                // 配置的颜色无法解析时使用默认颜色
            }
        }
        val barColor = parsedColor ?: when (paymentBean.paymentType) {
            1 -> resources.getColor(R.color.ui_visual_accent_3_alipay_xp)
            2 -> resources.getColor(R.color.ui_visual_accent_4_wechat_xp)
            else -> resources.getColor(R.color.ui_primary_xp)
        }
        colorBar.setBackgroundColor(barColor)

        // Only paymentType 0 shows the bank-card group; every other type shows the account/QR
        // group, and each branch hides the other group so that only one is visible.
        if (paymentBean.paymentType == 0) {
            // 显示银行卡信息
            viewFinder.find(R.id.bank_cl).visibility = View.VISIBLE
            viewFinder.find(R.id.wechat_alipay_cl).visibility = View.GONE

            (viewFinder.find(R.id.bank_no) as TextView).text = paymentBean.accountNo

            // 设置银行名称
            val bankName = paymentBean.bankName
            // bankInfoMap is keyed by the term's bankName; when it holds no BankBean for that key,
            // the raw bankName is shown instead.
            val bankBean = bankInfoMap[bankName] as OtcConfigResponse.BankBean?
            if (bankBean != null) {
                (viewFinder.find(R.id.bank_name) as TextView).text = bankBean.name
            } else {
                (viewFinder.find(R.id.bank_name) as TextView).text = paymentBean.bankName
            }

            (viewFinder.find(R.id.trade_username) as TextView).text = paymentBean.realName

            // 设置支行名称
            val branchName = paymentBean.branchName
            // The branch title, value and copy button are shown or hidden together, so the copy
            // button never appears without a branch name.
            if (!TextUtils.isEmpty(branchName)) {
                (viewFinder.find(R.id.title_bank_branch_name) as TextView).visibility =
                    View.VISIBLE
                (viewFinder.find(R.id.bank_branch_name) as TextView).visibility = View.VISIBLE
                (viewFinder.find(R.id.bank_branch_name) as TextView).text = branchName
                viewFinder.find(R.id.bank_branch_copy).visibility = View.VISIBLE
            } else {
                (viewFinder.find(R.id.title_bank_branch_name) as TextView).visibility = View.GONE
                (viewFinder.find(R.id.bank_branch_name) as TextView).visibility = View.GONE
                viewFinder.find(R.id.bank_branch_copy).visibility = View.GONE
            }
        } else {
            // 显示微信/支付宝信息
            viewFinder.find(R.id.wechat_alipay_cl).visibility = View.VISIBLE
            viewFinder.find(R.id.bank_cl).visibility = View.GONE

            (viewFinder.find(R.id.pay_account) as TextView).text = paymentBean.accountNo
            (viewFinder.find(R.id.pay_username) as TextView).text = paymentBean.realName

            // 加载二维码
            val qrView = viewFinder.find(R.id.qrcode) as ImageView
            val qrcode = paymentBean.qrcode
            // The tag and visibility are reset first, so a QR code from a previous term does not
            // stay on screen or stay tappable when the new term has none.
            qrView.tag = null
            qrView.visibility = View.GONE
            if (!TextUtils.isEmpty(qrcode)) {
                // One leading slash is removed before appending to ServerConfig.otcUrl, e.g.
                // "/qr/a.png" becomes "qr/a.png".
                val path = if (qrcode.startsWith("/")) qrcode.replaceFirst("/", "") else qrcode
                val qrcodeUrl = ServerConfig.otcUrl + path
                qrView.tag = qrcodeUrl
                qrView.visibility = View.VISIBLE
                // Loads the image from the same URL that is stored in the tag, so the preview
                // opened from onClick shows the image displayed here.
                val imageLoader: MultiTypeHandler = ImageLoaderHolder.INSTANCE
                imageLoader.loadImageInto(qrView, qrcodeUrl, -1, imageLoader.getDisplayOptions(-1))
            }
        }
    }

    /**
     * Redraws the buttons and tips for status codes 10, 20, 30, 40 and 50; any other code skips
     * every branch, and only showPaymentViews at the end runs.
     */
    fun updateOrderStatusUi(orderInfo: OtcOrderInfoResponse) {
        val status = orderInfo.status

        if (status == 10) {
            viewFinder.find(R.id.order_status_handing_linear).visibility = View.GONE
            viewFinder.find(R.id.order_status_finished_rela).visibility = View.GONE

            // 支付倒计时
            val transferLastSeconds = orderInfo.transferLastSeconds
            // The remaining seconds arrive as a string; "900" gives 900000 ms and starts a timer,
            // "0" gives 0, and a non-numeric value makes toLong throw NumberFormatException.
            if (!TextUtils.isEmpty(transferLastSeconds)) {
                val millis = transferLastSeconds.toLong() * 1000
                if (millis > 0) {
                    cancelButton.isEnabled = true
                    if (payCountDownTimer == null) {
                        payCountDownTimer = OtcSellCountDownTimer(this, millis, 1).start()
                    }
                } else {
                    cancelButton.isEnabled = false
                }
            }

            cancelButton.visibility = View.GONE
            appealButton.visibility = View.GONE
            (viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = true
            payWayText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.xp_common_icon_arrow_right),
                null
            )

            // In status 10 the main button is disabled with the wait-pay text, and the payment-way
            // row stays enabled with an arrow so the term can still be changed.
            orderStatusButton.isEnabled = false
            orderStatusButton.text = getString(R.string.string_otc_wait_pay)
            orderStatusButton.background =
                resources.getDrawable(R.drawable.bg_xp_otc_disabled_button)
            orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_tertiary))

            if (isBuyer) {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.VISIBLE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_buy_pay_sure_tips,
                    orderInfo.buyerRealName
                )
            } else {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_sell_give_b_sure_tips,
                    orderInfo.buyerRealName
                )
            }
        } else if (status == 20) {
            // Entering status 20 cancels the pay countdown but leaves the field set, so a later
            // status-10 update does not create a new timer.
            if (payCountDownTimer != null) {
                payCountDownTimer!!.cancel()
            }

            viewFinder.find(R.id.order_status_handing_linear).visibility = View.GONE
            viewFinder.find(R.id.order_status_finished_rela).visibility = View.GONE
            (viewFinder.find(R.id.tips_time) as TextView).text =
                getString(R.string.string_seller_confirm_give_b)

            cancelButton.visibility = View.GONE
            appealButton.visibility = View.VISIBLE

            // 申诉倒计时
            val appealLastSeconds = orderInfo.appealLastSeconds
            // The appeal button stays disabled while a positive countdown runs; at zero or below
            // it is enabled and gets the warning icon.
            if (!TextUtils.isEmpty(appealLastSeconds)) {
                val millis = appealLastSeconds.toLong() * 1000
                if (millis > 0) {
                    appealButton.isEnabled = false
                    if (appealCountDownTimer == null) {
                        appealCountDownTimer = OtcSellCountDownTimer(this, millis, 0).start()
                    }
                } else {
                    appealButton.isEnabled = true
                    // 剩余时间为零时显示警告图标
                    showAppealWarning()
                }
            }

            (viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = false
            payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            orderStatusButton.isEnabled = true
            orderStatusButton.text = getString(R.string.string_confirm_give_b)
            orderStatusButton.background =
                resources.getDrawable(R.drawable.bg_xp_ds_button_warning)
            orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_on_yellow))

            if (isBuyer) {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_buy_pay_sure_tips,
                    orderInfo.buyerRealName
                )
            } else {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_sell_give_b_sure_tips,
                    orderInfo.buyerRealName
                )
            }
        } else if (status == 30) {
            viewFinder.find(R.id.order_status_handing_linear).visibility = View.GONE
            viewFinder.find(R.id.order_status_finished_rela).visibility = View.GONE
            (viewFinder.find(R.id.tips_time) as TextView).text = getString(
                R.string.string_customer_handle,
                getString(R.string.app_name)
            )

            cancelButton.visibility = View.GONE
            appealButton.visibility = View.GONE
            (viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = false
            payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Status 30 uses the same enabled confirm-release button as status 20, but with no
            // appeal button and with tips_time set to the customer-handling text.
            orderStatusButton.isEnabled = true
            orderStatusButton.text = getString(R.string.string_confirm_give_b)
            orderStatusButton.background =
                resources.getDrawable(R.drawable.bg_xp_ds_button_warning)
            orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_on_yellow))

            if (isBuyer) {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.VISIBLE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_buy_pay_sure_tips,
                    orderInfo.buyerRealName
                )
            } else {
                (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE
                (viewFinder.find(R.id.tip_red) as TextView).text = getString(
                    R.string.string_format_otc_sell_give_b_sure_tips,
                    orderInfo.buyerRealName
                )
            }
        } else if (status == 40) {
            if (payCountDownTimer != null) {
                payCountDownTimer!!.cancel()
            }

            (viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = false
            payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewFinder.find(R.id.order_status_handing_linear).visibility = View.GONE
            viewFinder.find(R.id.tips_time).visibility = View.GONE
            viewFinder.find(R.id.order_status_finished_rela).visibility = View.VISIBLE
            (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE

            cancelButton.visibility = View.GONE
            appealButton.visibility = View.GONE

            orderStatusButton.isEnabled = false
            orderStatusButton.text = getString(R.string.string_order_canceled)
            orderStatusButton.background = getDrawable(R.drawable.bg_xp_modal_button)
            orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_tertiary))

            //调整按钮高度和上边距
            val layoutParams =
                orderStatusButton.layoutParams as ViewGroup.MarginLayoutParams
            // The same params object is changed and then assigned back, because setLayoutParams is
            // what makes the view lay itself out again.
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_32)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
            orderStatusButton.layoutParams = layoutParams

        } else if (status == 50) {
            (viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = false
            payWayText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            viewFinder.find(R.id.order_status_handing_linear).visibility = View.GONE
            viewFinder.find(R.id.tips_time).visibility = View.GONE
            viewFinder.find(R.id.order_status_finished_rela).visibility = View.VISIBLE
            (viewFinder.find(R.id.tip_red) as TextView).visibility = View.GONE

            cancelButton.visibility = View.GONE
            appealButton.visibility = View.GONE

            // Status 50 shows the finished text on a disabled button with the same enlarged margin
            // and height as status 40.
            orderStatusButton.text = getString(R.string.string_order_status_sell_finished)
            orderStatusButton.background = getDrawable(R.drawable.bg_xp_otc_appeal_countdown)
            orderStatusButton.setTextColor(resources.getColor(R.color.xp_ds_text_warning))
            orderStatusButton.isEnabled = false

            //调整按钮高度和上边距
            val layoutParams =
                orderStatusButton.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.dip_32)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.dip_44)
            orderStatusButton.layoutParams = layoutParams
        }
        // Runs for every status, so the three payment containers are visible after any status
        // update.
        showPaymentViews()
    }

    /**
     * Switches the top-bar icon between the red-dot and plain message images; topBar must already
     * be bound by onInitViews.
     */
    fun setMessageRedDot(hasNew: Boolean) {
        val messageIcon = if (hasNew) R.mipmap.messageicon_message_red else R.mipmap.icon_message
        topBar.setRightImg(messageIcon)
    }

    /**
     * Cancelling both timers before super.onDestroy stops their ticks from reaching this
     * activity's views after it is destroyed.
     */
    override fun onDestroy() {
        payCountDownTimer?.cancel()
        appealCountDownTimer?.cancel()
        super.onDestroy()
    }
}
