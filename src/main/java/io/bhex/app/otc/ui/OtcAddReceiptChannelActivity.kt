/*
 * Lets the user add or edit one OTC receipt channel: either a bank card or an account with an
 * optional QR code image. onInitViews binds the form and reads an optional "receipt" extra, which
 * sets add or modify mode. Presenter callbacks then fill in data: showUserInfo sets the name,
 * showBankList turns stored bank ids into names, and showPaymentList builds the payment-method
 * rows for the chosen fiat currency. The fields paymentType, isModify, qrcodeUrl, currencyCode and
 * selectedPayment hold shared state that the submit branch of onClick reads to validate fields
 * before calling presenter.submitPaymentInfo. Image picks go through
 * RequestDefaults.requestOptions: pickReceiptImage sets its callback and onDestroy clears it.
 */
package io.bhex.app.otc.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import app.alertview.AlertView
import app.report.ErrorReporter
import app.config.ServerConfig
import app.di.DensityUtils
import app.chars.AppHelper
import app.image.RequestDefaults
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.ActionRouter
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.base.BaseActivity
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.otc.adapter.OtcAppealAdapter
import io.bhex.app.otc.bean.AppealTypeBean
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.InputView
import io.bhex.app.view.TopBar
import io.bhex.app.view.alertview.`AlertView$Style`
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean
import io.bhex.sdk.otc.bean.OtcUserInfo
import app.ui.clicks.ClickHandler
import permission.PermissionListener
import app.dispatch3.DispatchListener
import app.otc.presenter.OtcPaymentView
import app.otc.presenter.PaymentTypePresenter
import app.network.ToastUtils
import util.StringUtils

/**
 * Acts as its own OtcPaymentView, since createView returns this. It is the single click listener
 * for every form control and the PermissionListener that AppHelper dispatches permission grants
 * to.
 */
class OtcAddReceiptChannelActivity : BaseActivity<PaymentTypePresenter, OtcPaymentView?>(), OtcPaymentView, View.OnClickListener, PermissionListener {

    companion object {

        /**
         * paymentType value for a bank card; switchPaymentLayout, the submit validation and
         * renderPaymentMethods all compare against it, and it matches index 0 of paymentsOptions.
         */
        private const val BANK_PAYMENT_TYPE = 0
        private const val REQUEST_GALLERY = 2
        /**
         * onPermissionsGranted dispatches on these codes, so REQUEST_CAMERA and REQUEST_GALLERY
         * must stay distinct.
         */
        internal const val REQUEST_CAMERA = 0

        /**
         * Sets the shared request options first because the camera or gallery result comes back
         * through onActivityResult, which hands it to RequestDefaults.requestOptions; without the
         * callback in place the picked image would have nowhere to go.
         */
        @JvmStatic
        fun pickReceiptImage(activity: OtcAddReceiptChannelActivity, isCamera: Boolean) {
            val requestOptions = RequestDefaults.requestOptions
            // This callback sits on a shared options object rather than on the activity, which is
            // why onDestroy resets it to null.
            requestOptions.callback = MultiCallbackHandler(19, activity)
            // The picked image is used as is, without a crop step.
            requestOptions.crop = false
            var permissions = emptyArray<String>()
            if (isCamera) {
                // A one-element array holding only the CAMERA permission, checked and requested as
                // a group below.
                permissions = Array<String>(1){
                    Manifest.permission.CAMERA
                }
                // When the permission is missing, the grant comes back through
                // onRequestPermissionsResult and AppHelper to onPermissionsGranted. That method
                // then opens the same picker this branch would.
                if (!AppHelper.hasPermissions(activity, *permissions)) {
                    AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), REQUEST_CAMERA, *permissions)
                } else {
                    // Permission already held, so the camera opens at once with no round trip
                    // through onPermissionsGranted.
                    com.bumptech.glide.manager.ImagePicker.openCamera(activity, false)
                }
            } else {
                if (!AppHelper.hasPermissions(activity, *permissions)) {
                    AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), REQUEST_GALLERY, *permissions)
                } else {
                    com.bumptech.glide.manager.ImagePicker.openGallery(activity, false)
                }
            }
        }
    }

    /**
     * Wraps the channel popup built from channelContentView; the selectChannel click casts its
     * popupWindow to PopupWindow and shows it under the channel field.
     */
    lateinit var popupHelper: DispatchListener
    private lateinit var topBar: TopBar
    private lateinit var nameInput: EditText
    lateinit var selectChannel: EditText
    private lateinit var selectBank: EditText
    private lateinit var bankCl: View
    private lateinit var bankNo: InputView
    /**
     * Name delivered by showUserInfo; it is only written into nameInput when non-empty.
     */
    private var realName: String? = null
    private lateinit var aliOrWeCl: View
    private lateinit var accountNo: InputView
    lateinit var qrcode: ImageView
    private lateinit var btnAddQrcode: TextView
    private lateinit var financePasswd: InputView
    /**
     * Type of the channel being entered; applyReceiptChannel and renderPaymentMethods set it, and
     * it picks both the visible layout and which validation branch the submit click runs.
     */
    @JvmField var paymentType = 0
    private lateinit var channelContentView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Channel labels in index order 0, 1, 2; the index doubles as paymentType, so reordering them
     * would mislabel channels and break the channel == 1 hint choice in switchPaymentLayout.
     */
    private lateinit var paymentsOptions: Array<String>
    private lateinit var bankContentView: View
    private lateinit var btnSure: Button
    /**
     * Kept so a second tap on the QR button while the sheet is already showing does nothing.
     */
    private var actionSheet: AlertView? = null
    /**
     * Stored bank id taken from the edited receipt; showBankList looks it up in bankMap to show a
     * readable name once banks arrive.
     */
    private var bankName: String? = null
    private lateinit var photoOptions: Array<String>
    /**
     * Empty in add mode because setQrcodeMode(true) clears it. In modify mode it holds the
     * receipt's stored path, leading slash included. It is passed unchanged to submitPaymentInfo.
     */
    var qrcodeUrl: String? = null
    private var bankBranch: InputView? = null
    /**
     * True only when a receipt was passed in. It blocks the channel popup, skips the default
     * payment selection in renderPaymentMethods, and is sent with the submit call.
     */
    var isModify = false
    /**
     * One AppealTypeBean per paymentsOptions entry, with the index stored as appealType, used as
     * the channel popup's data.
     */
    private var appealTypes: ArrayList<AppealTypeBean>? = null
    private var banks: List<OtcConfigResponse.BankBean>? = null
    /**
     * Channel being edited; stays null in add mode, and submit refuses to send a modify request
     * without it.
     */
    var receipt: OtcPaymentChannelBean? = null
    /**
     * Keyed by bankId and rebuilt from scratch on each showBankList call; a later entry with the
     * same id replaces an earlier one.
     */
    private val bankMap = HashMap<String?, OtcConfigResponse.BankBean>()

    // 支付方式配置与选中币种
    private var paymentConfigs: List<PaymentConfigBean>? = null
    /**
     * Rebuilt on every renderPaymentMethods call; its first entry becomes the default method in
     * add mode.
     */
    private var filteredPayments: ArrayList<PaymentConfigBean>? = null
    /**
     * Empty until showPaymentList picks the first listed currency; showPaymentList only sets it
     * while it is still empty, so a code that is already set survives a config refresh.
     */
    var currencyCode: String = ""
    /**
     * Set only in add mode, to the first filtered method; its items supply the account label used
     * in the empty-account toast.
     */
    private var selectedPayment: PaymentConfigBean? = null

    override fun createPresenter(): PaymentTypePresenter {
        return PaymentTypePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_otc_add_receipt_layout
    }

    /**
     * Order matters here: paymentsOptions and the views must exist before the intent is read,
     * because applyReceiptChannel checks paymentsOptions.size and writes into the bound views.
     */
    override fun onInitViews() {
        paymentsOptions = arrayOf(getString(R.string.string_pay_union), getString(R.string.string_pay_alipay), getString(R.string.string_pay_wechat))
        photoOptions = arrayOf(getString(R.string.string_take_photo),
                getString(R.string.string_gallery))
        this.topBar = viewFinder.find(R.id.topBar) as TopBar
        setTopBarBack(topBar)
        this.nameInput = viewFinder.find(R.id.name) as EditText
        this.selectChannel = viewFinder.find(R.id.selectChannel) as EditText
        this.selectBank = viewFinder.find(R.id.selectBank) as EditText
        this.bankCl = viewFinder.find(R.id.bankCl)
        this.bankNo = viewFinder.find(R.id.bankNo) as InputView
        this.bankBranch = viewFinder.find(R.id.bankBranch) as InputView?
        this.aliOrWeCl = viewFinder.find(R.id.aliOrWeCl)
        this.accountNo = viewFinder.find(R.id.accountNo) as InputView
        // Plain text input on the account field, so non-numeric account ids can be typed.
        accountNo.setInputType(InputType.TYPE_CLASS_TEXT)
        this.qrcode = viewFinder.find(R.id.qrcode) as ImageView
        this.btnAddQrcode = viewFinder.find(R.id.btn_add_qrcode) as TextView
        this.financePasswd = viewFinder.find(R.id.financePasswd) as InputView
        this.btnSure = viewFinder.find(R.id.btn_sure) as Button
        val intent = intent
        if (intent != null) {
            // A missing extra casts to null, which selects add mode below.
            receipt = intent.getSerializableExtra("receipt") as OtcPaymentChannelBean?
            if (receipt != null) {
                isModify = true
                // The layout follows the receipt's own paymentType, and the same bean refills the
                // cleared fields.
                applyReceiptChannel(receipt!!.paymentType, receipt)
            } else {
                isModify = false
                // Add mode starts on channel 0 (bank); renderPaymentMethods later switches to the
                // first filtered method when configs arrive.
                applyReceiptChannel(0, null)
            }
        }
        val inflater = LayoutInflater.from(this)
        channelContentView = inflater.inflate(R.layout.otc_appeal_type_layout, null, false)
        recyclerView = channelContentView.findViewById<View>(R.id.recyclerView) as RecyclerView
        // Screen width minus 24dp on each side; for example a 1080px screen at density 3 gives
        // 1080 - 72 * 2 = 936px.
        val contentWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24f) * 2
        popupHelper = DispatchListener(this, channelContentView, contentWidth, DensityUtils.dpToPx(160f))
        bankContentView = inflater.inflate(R.layout.otc_appeal_type_layout, null, false)
        val bankRecyclerView = bankContentView.findViewById<View>(R.id.recyclerView) as RecyclerView?
        val bankContentWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24f) * 2
        val bankPopupWindow = PopupWindow(bankContentView, bankContentWidth, DensityUtils.dpToPx(360f))
        bankPopupWindow.isOutsideTouchable = false
        bankPopupWindow.isFocusable = true
        bankPopupWindow.update()
        // Color int 0 is fully transparent, so the popup draws no background of its own.
        val colorDrawable = ColorDrawable(0)
        val viewGroup = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup?
        bankPopupWindow.setBackgroundDrawable(colorDrawable)
        bankPopupWindow.animationStyle = android.R.style.Animation_Dialog

        appealTypes = ArrayList()
        // Index i becomes appealType, so picking an item yields the matching paymentType value.
        for (i in paymentsOptions.indices) {
            val appealTypeBean = AppealTypeBean()
            appealTypeBean.appealType = i
            appealTypeBean.appealTheme = paymentsOptions[i]
            appealTypes!!.add(appealTypeBean)
        }

    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    /**
     * All five controls share this activity as listener, and onClick tells them apart by view id.
     */
    override fun onContentViewSet() {
        viewFinder.find(R.id.selectChannel).setOnClickListener(this)
        viewFinder.find(R.id.selectBank).setOnClickListener(this)
        viewFinder.find(R.id.btn_add_qrcode).setOnClickListener(this)
        viewFinder.find(R.id.btn_sure).setOnClickListener(this)
        viewFinder.find(R.id.currencySelector).setOnClickListener(this)
    }

    /**
     * First switches the layout, then calls setQrcodeMode(true), which clears every field and
     * qrcodeUrl, then refills from appealBean when one is given. Called with null it therefore
     * resets the form to add mode for that channel.
     */
    fun applyReceiptChannel(channel: Int, appealBean: OtcPaymentChannelBean?) {
        this.paymentType = channel
        switchPaymentLayout(channel)
        setQrcodeMode(true)
        // Types outside the three labels, such as 12, leave the channel field's text unchanged.
        if (channel < paymentsOptions.size) {
            selectChannel.setText(paymentsOptions[channel])
        }
        if (appealBean != null) {
            topBar.setTitle(getString(R.string.string_title_otc_modify_receipt_channel))
            btnSure.text = getString(R.string.string_sure_modify)
            isModify = true
            val paymentType = appealBean.paymentType
            val name = viewFinder.find(R.id.name) as EditText
            name.setText(appealBean.realName)

            // The branch uses the bean's paymentType, not the channel argument; onInitViews passes
            // the same value for both.
            if (paymentType == BANK_PAYMENT_TYPE) {

                bankName = appealBean.bankName
                // The bank list arrives on its own schedule, so bankMap may still be empty here.
                // In that case the raw stored value is shown, and showBankList repeats this lookup
                // once banks arrive.
                val bankInfo = bankMap[appealBean.bankName]
                if (bankInfo != null) {
                    selectBank.setText(bankInfo.name)
                } else {
                    selectBank.setText(bankName)
                }
                bankNo.setInputString(appealBean.accountNo)
                bankBranch!!.setInputString(appealBean.branchName)
            } else {
                accountNo.setInputString(appealBean.accountNo)
                // Shows the stored QR image and switches the button to its modify label and
                // refresh icon; the fields were already filled above.
                setQrcodeMode(false)
                // The field keeps the raw stored path for resubmission, while the local copy below
                // is trimmed only for building the image URL.
                this.qrcodeUrl = appealBean.qrcode
                var qrcodeUrl = appealBean.qrcode
                // Drops one leading slash, so for example "/img/a.png" becomes "img/a.png" before
                // being appended to ServerConfig.otcUrl.
                if (!TextUtils.isEmpty(qrcodeUrl) && qrcodeUrl.toString().startsWith("/")) {
                    qrcodeUrl = qrcodeUrl.replaceFirst("/", "")
                }
                val url = ServerConfig.otcUrl + qrcodeUrl
                // Skips both memory and disk cache, so the image is fetched again on each load
                // rather than reused from cache.
                Glide.with(this).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(qrcode)
            }
        } else {
            // Add mode: title and button say add, and the fields stay as setQrcodeMode(true)
            // cleared them.
            topBar.setTitle(getString(R.string.string_title_otc_add_receipt_channel))
            btnSure.text = getString(R.string.string_sure_add)
            isModify = false
        }
    }

    override fun showUserInfo(userInfo: OtcUserInfo) {
        // whiteFlag 1 gives plain text input, so the name is editable. Any other value
        // sets TYPE_NULL, so the keyboard cannot edit it.
        if (userInfo.whiteFlag == 1) {
            nameInput.inputType = InputType.TYPE_CLASS_TEXT
        } else {
            nameInput.inputType = InputType.TYPE_NULL
        }
        // An empty realName leaves nameInput as it is, so a name filled from the edited receipt is
        // not wiped.
        realName = userInfo.realName
        if (!TextUtils.isEmpty(realName)) {
            nameInput.setText(realName)
        }
    }

    fun onOtcConfig(otcConfig: MutableList<*>?) {}

    /**
     * The cast is unchecked; elements are only cast to BankBean when the loop reads them.
     */
    override fun showBankList(banks: MutableList<*>) {
        this.banks = banks as List<OtcConfigResponse.BankBean>
        // Cleared first so ids from an earlier list do not linger.
        bankMap.clear()
        for (bean in banks) {
            bankMap[bean.bankId] = bean
        }

        // 银行列表到达后，把已保存的银行 id 显示为银行名称
        if (!android.text.TextUtils.isEmpty(bankName)) {
            val bankInfo = bankMap[bankName]
            if (bankInfo != null) {
                selectBank.setText(bankInfo.name)
            } else {
                selectBank.setText(bankName)
            }
        }
    }

    override fun createView(): OtcPaymentView {
        return this
    }

    /**
     * Forwarding lets the picker result reach the callback installed by pickReceiptImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RequestDefaults.requestOptions.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference the shared request options held to this activity through its
        // callback.
        RequestDefaults.requestOptions.callback = null
    }

    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // AppHelper maps the result for request code i onto onPermissionsGranted.
        AppHelper.dispatchPermissionResult(i, permissions, grantResults, this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens an action sheet with photoOptions (take photo, gallery); its result goes
            // through ActionRouter.
            R.id.btn_add_qrcode -> {
                if (actionSheet != null && actionSheet!!.isShowing) {
                    return
                }
                if (accountNo != null) {
                    // The keyboard is hidden before the sheet appears.
                    AppUtils.hideKeyboard(accountNo.editText, this)
                }
                actionSheet = AlertView(null, getString(R.string.string_cancel), null, photoOptions, this, `AlertView$Style`.ActionSheet, ActionRouter(20, this))
                actionSheet!!.dismissCallback = ErrorReporter(10)
                actionSheet!!.show()
            }
            // Checks run in order: name, then type-specific fields, then finance password, then
            // the modify/receipt pairing. The first failure shows a toast and returns, so at most
            // one message appears and nothing is submitted.
            R.id.btn_sure -> {
                val eName = viewFinder.find(R.id.name) as EditText
                val name = eName.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getString(R.string.string_name_is_not_empty))
                    return
                }
                if (paymentType == BANK_PAYMENT_TYPE) {
                    // Reads the displayed text, which is the resolved bank name once bankMap held
                    // the id, otherwise the raw stored value.
                    val bankName = StringUtils.getText(selectBank)
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.show(getString(R.string.string_hint_enter_the_bank))
                        return
                    }
                    val bankNo = this.bankNo.getInputString()
                    if (TextUtils.isEmpty(bankNo)) {
                        ToastUtils.show(getString(R.string.string_input_bank_no_please))
                        return
                    }
                    // The branch name is not validated, so an empty branch is submitted as is.
                    val bankBranch = this.bankBranch!!.getInputString()
                    val financePasswd = this.financePasswd.inputString
                    if (TextUtils.isEmpty(financePasswd)) {
                        ToastUtils.show(getString(R.string.string_input_please) + getString(R.string.string_finance_passwd))
                        return
                    }
                    if (isModify && receipt == null) {
                        ToastUtils.show(getString(R.string.string_net_exception))
                        return
                    }
                    // Bank submits also pass qrcodeUrl, which setQrcodeMode(true) set to an empty
                    // string for bank channels.
                    presenter.submitPaymentInfo(isModify, receipt, name, paymentType, bankName, bankBranch, bankNo, qrcodeUrl, financePasswd)
                } else {
                    // A QR image is demanded only while qrcodeCl is visible; renderPaymentMethods
                    // hides it when the chosen method has no qrcode item, and a missing qrcodeCl
                    // view also skips the check.
                    if (TextUtils.isEmpty(qrcodeUrl) && viewFinder.find(R.id.qrcodeCl)?.visibility == View.VISIBLE) {
                        ToastUtils.show(getString(R.string.string_add_qrcode_please))
                        return
                    }
                    val accountNo = this.accountNo.getInputString()
                    if (TextUtils.isEmpty(accountNo)) {
                        // The toast names the field using the selected method's accountNo label
                        // when it has one, else the generic account string; in modify mode
                        // selectedPayment is null, so the generic string is used.
                        var accountName: String? = null
                        if (selectedPayment != null && selectedPayment!!.items != null) {
                            for (item in selectedPayment!!.items!!) {
                                if ("accountNo" == item.name && !TextUtils.isEmpty(item.label)) {
                                    accountName = item.label
                                    break
                                }
                            }
                        }
                        if (TextUtils.isEmpty(accountName)) {
                            accountName = getString(R.string.string_otc_account) // Default fallback
                        }
                        ToastUtils.show(getString(R.string.string_input_please) + accountName)
                        return
                    }
                    val financePasswd = this.financePasswd.inputString
                    if (TextUtils.isEmpty(financePasswd)) {
                        ToastUtils.show(getString(R.string.string_input_please) + getString(R.string.string_finance_passwd))
                        return
                    }
                    if (isModify && receipt == null) {
                        ToastUtils.show(getString(R.string.string_net_exception))
                        return
                    }
                    // Non-bank channels send empty bank name and branch, with the account number
                    // in the number slot.
                    presenter.submitPaymentInfo(isModify, receipt, name, paymentType, "", "", accountNo, qrcodeUrl, financePasswd)
                }
            }
            R.id.currencySelector -> {
                val configs = paymentConfigs
                // The picker opens only after showPaymentList has delivered a non-empty list;
                // until then a toast is shown.
                if (configs != null && configs.isNotEmpty()) {
                    val fragmentManager = supportFragmentManager
                    val selectedCurrency = currencyCode
                    val onCurrencySelected = MultiCallback(17, this)
                    // Casts the picked key to String before handing it to the currency callback.
                    val onPicked = { code: Any -> ReceiptCurrencyPickListener(onCurrencySelected)(code as String) }

                    // 汇总所有支付方式支持的法币及其图标，保持首次出现的顺序
                    val currencyIcons = LinkedHashMap<String, String?>()
                    for (config in configs) {
                        val currencies = config.currencies
                        if (currencies != null) {
                            for (info in currencies) {
                                val code: String = info.code
                                currencyIcons[code] = info.icon
                            }
                        }
                    }
                    // When no config lists any currency, the picker still offers USD and KHR.
                    if (currencyIcons.isEmpty()) {
                        currencyIcons["USD"] = null
                        currencyIcons["KHR"] = null
                    }
                    // One picker item per distinct code, carrying its icon URL or null.
                    val pickerItems = ArrayList<CodePickerItem>(currencyIcons.size)
                    for ((key, value) in currencyIcons) {
                        pickerItems.add(CodePickerItem(key, value))
                    }
                    val sortedItems = pickerItems.sortedWith(androidx.viewpager.widget.SortComparator(7))
                    val title = getString(R.string.string_select_fiat)
                    val pickerConfig = CommonPickerConfig(title, ArrayList(), "", CommonPickerConfig.SelectionMode.SINGLE,
                            R.drawable.ic_otc_fiat_check, R.layout.item_otc_currency_picker_radio).apply { adaptiveTitleBlockHeightDp = 40 }
                    pickerConfig.extraHeightDp = R.font.xp_copy_medium
                    pickerConfig.maxWidthDp = R.font.xp_copy_medium
                    val selectListener = PickerSelectListener(onPicked, 0)
                    val bottomSheet = CommonPickerBottomSheet<CodePickerItem>()
                    // The theme is passed to the sheet through the "theme_res" argument only when
                    // the config sets one.
                    val themeRes = pickerConfig.themeRes
                    if (themeRes != null) {
                        val bundle = Bundle()
                        bundle.putInt("theme_res", themeRes.toInt())
                        bottomSheet.arguments = bundle
                    }
                    bottomSheet.config = pickerConfig
                    bottomSheet.items = sortedItems
                    // The current currencyCode is passed as selectedKey so the sheet marks it as
                    // chosen.
                    bottomSheet.selectedKey = selectedCurrency
                    bottomSheet.dismissListener = selectListener
                    bottomSheet.show(fragmentManager, "CommonPickerBottomSheet")
                } else {
                    ToastUtils.show("正在加载配置，请稍后再试")
                }
            }
            R.id.selectChannel -> {
                // The channel cannot be changed while editing an existing receipt.
                if (isModify || appealTypes == null) {
                    return
                }
                // A new adapter is built on each tap over the same appealTypes list.
                val adapter: BaseQuickAdapter<AppealTypeBean, BaseViewHolder> = OtcAppealAdapter(R.layout.item_otc_appeal_type_list_layout, appealTypes!!)
                adapter.isFirstOnly(false)
                StringUtils.setLayoutManager(recyclerView, RecyclerView.VERTICAL)
                StringUtils.setAdapter(recyclerView)
                recyclerView!!.adapter = adapter
                // Item child clicks go to a listener bound to this activity, and the popup then
                // drops down under the channel field.
                adapter.setOnItemChildClickListener(OtcAddChannelAppealClickListener(this@OtcAddReceiptChannelActivity))
                (popupHelper.popupWindow as PopupWindow).showAsDropDown(selectChannel)
            }
        }
    }

    /**
     * Type 0 shows the bank form; every other type shows the account form, with the Alipay hint
     * for 1 and the WeChat hint for any other value, so for example type 12 gets the WeChat hint
     * until renderPaymentMethods sets a label.
     */
    private fun switchPaymentLayout(channel: Int) {
        if (channel == BANK_PAYMENT_TYPE) {
            bankCl.visibility = View.VISIBLE
            aliOrWeCl.visibility = View.GONE
        } else {
            bankCl.visibility = View.GONE
            aliOrWeCl.visibility = View.VISIBLE
            if (channel == 1) {
                accountNo.setInputHint(getString(R.string.string_otc_account_ali))
            } else {
                accountNo.setInputHint(getString(R.string.string_otc_account_wechat))
            }
        }
    }

    /**
     * REQUEST_CAMERA opens the camera and REQUEST_GALLERY the gallery; any other code shows a
     * failure toast.
     */
    override fun onPermissionsGranted(i: Int, arrayList: ArrayList<*>) {
        if (i == REQUEST_CAMERA) {
            com.bumptech.glide.manager.ImagePicker.openCamera(this, false)
        } else if (i == REQUEST_GALLERY) {
            com.bumptech.glide.manager.ImagePicker.openGallery(this, false)
        } else {
            Toast.makeText(this@OtcAddReceiptChannelActivity, "request permission fail!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With isAdd true it resets the whole form: bank, card number, branch, account, qrcodeUrl and
     * the QR preview, and shows the add label. With false it only shows the preview and the modify
     * label, keeping field values.
     */
    fun setQrcodeMode(isAdd: Boolean) {
        if (isAdd) {
            selectBank!!.setText("")
            bankNo!!.setInputString("")
            bankBranch!!.setInputString("")
            accountNo!!.setInputString("")
            this.qrcodeUrl = ""
            qrcode!!.visibility = View.GONE
            btnAddQrcode!!.text = getString(R.string.string_otc_qrcode_add)
            btnAddQrcode!!.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_add), null, null)
        } else {
            btnAddQrcode!!.text = getString(R.string.string_otc_qrcode_modify)
            qrcode!!.visibility = View.VISIBLE
            btnAddQrcode!!.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_refresh), null, null)
        }
    }

    /**
     * Returns without change if the icon view or the configs are missing. The first config that
     * lists the code supplies the icon, and an empty or absent icon hides the view.
     */
    fun loadCurrencyIcon(code: String) {
        val ivIcon = viewFinder.find(R.id.currencyIcon) as ImageView? ?: return
        val configs = paymentConfigs ?: return

        var iconUrl: String? = null
        for (config in configs) {
            val currencies = config.currencies
            if (currencies != null) {
                for (info in currencies) {
                    if (code == info.code) {
                        iconUrl = info.icon
                        break
                    }
                }
                // Stops the outer loop as soon as a matching currency gave a non-null icon.
                if (iconUrl != null) break
            }
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            ivIcon.visibility = View.VISIBLE
            Glide.with(this)
                .load(iconUrl)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(ivIcon)
        } else {
            ivIcon.visibility = View.GONE
        }
    }

    /**
     * The cast is unchecked. Icon loading and rendering run even when currencyCode stays empty;
     * for example, if no config lists currencies, code "" matches nothing and the non-CNY fallback
     * applies.
     */
    override fun showPaymentList(configs: MutableList<*>) {
        paymentConfigs = configs as List<PaymentConfigBean>
        
        // 未选币种时，取第一个带有币种的配置的首个币种作为默认
        if (TextUtils.isEmpty(currencyCode) && configs.isNotEmpty()) {
            for (config in configs) {
                if (config.currencies != null && config.currencies!!.isNotEmpty()) {
                    // Takes the first currency of the first config that has any, and shows it in
                    // tvCurrencyCode.
                    currencyCode = config.currencies!![0].code
                    (viewFinder.find(R.id.tvCurrencyCode) as TextView?)?.text = currencyCode
                    break
                }
            }
        }
        
        loadCurrencyIcon(currencyCode)
        renderPaymentMethods(currencyCode)
    }

    /**
     * Works in three phases: filter configs by the fiat code, inflate one row per match, and in
     * add mode select the first match and shape the form to it.
     */
    fun renderPaymentMethods(code: String) {
        // With no configs it returns early, leaving the previous rows and filteredPayments
        // untouched.
        if (paymentConfigs.isNullOrEmpty()) {
            return
        }

        filteredPayments = ArrayList<PaymentConfigBean>()

        // 1. 用法币(currencies 中的 code)匹配支付方式
        for (config in paymentConfigs!!) {
            var matched = false
            if (config.currencies != null) {
                for (cur in config.currencies!!) {
                    if (code == cur.code) {
                        matched = true
                        break
                    }
                }
            }
            if (matched) {
                filteredPayments!!.add(config)
            }
        }

        // 2. 没能通过法币匹配到时，按支付类型兜底
        if (filteredPayments!!.isEmpty()) {
            // The fallback keeps types 0, 1 and 2 for CNY and types 12 to 17 inclusive for any
            // other code; for example, "USD" with no currency match keeps configs of type 12
            // through 17.
            if ("CNY" == code) {
                for (config in paymentConfigs!!) {
                    if (config.paymentType == 0 || config.paymentType == 1 || config.paymentType == 2) {
                        filteredPayments!!.add(config)
                    }
                }
            } else {
                for (config in paymentConfigs!!) {
                    if (config.paymentType >= 12 && config.paymentType <= 17) {
                        filteredPayments!!.add(config)
                    }
                }
            }
        }

        // 动态生成支付方式列表
        val container = viewFinder.find(R.id.paymentMethodContainer) as LinearLayout?
        if (container != null) {
            // Clears old rows so repeated calls, such as after a currency change, replace the list
            // rather than append to it.
            container.removeAllViews()
            for (config in filteredPayments!!) {
                // Inflating against the container gives correct layout params, while attach is
                // false because addView adds the row below.
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_payment_method_dynamic,
                        viewFinder.find(R.id.paymentMethodContainer) as LinearLayout?, false)

                val colorBar = itemView.findViewById<View>(R.id.colorBar)
                colorBar?.let { bar ->
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE

                    // Color.parseColor throws on a malformed string, and the fallback below then
                    // picks a color by payment type.
                    val parsedColor = if (!TextUtils.isEmpty(config.color)) {
                        try {
                            Color.parseColor(config.color)
                        } catch (e: Exception) {
                            // 颜色格式不合法时按支付类型取色
                            null
                        }
                    } else {
                        null
                    }
                    // Fallback colors: type 0 primary, 1 accent, 2 green, and any other type
                    // primary.
                    val barColor = parsedColor ?: when {
                        config.paymentType == BANK_PAYMENT_TYPE -> resources.getColor(R.color.ui_primary_xp)
                        config.paymentType == 1 -> resources.getColor(R.color.ui_accent_1_xp)
                        config.paymentType == 2 -> resources.getColor(R.color.ui_green_xp)
                        else -> resources.getColor(R.color.ui_primary_xp)
                    }
                    drawable.setColor(barColor)

                    val radius = DensityUtils.dpToPx(4f).toFloat()
                    // The eight values are x/y radius pairs for the top-left, top-right,
                    // bottom-right and bottom-left corners, so only top-right and bottom-left are
                    // rounded, by 4dp (12px at density 3).
                    drawable.cornerRadii = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius)
                    bar.background = drawable
                }

                val tvMethod = itemView.findViewById<TextView>(R.id.tvPaymentName)
                tvMethod?.apply {
                    text = config.paymentName
                    com.bumptech.glide.CommonHelper.setLineHeight(this, 20f, true)
                }

                // Each row's click handler carries its own config.
                itemView.setOnClickListener(ClickHandler(3, this, config))
                container.addView(itemView)
            }
        } else {
            // Only logs; the default selection below still runs without rows.
            Log.e("OtcAddReceiptChannel", "paymentMethodContainer 为 null！")
        }

        // 非修改模式下默认选中第一个支付方式，并按其配置调整表单
        if (!isModify && filteredPayments != null && filteredPayments!!.isNotEmpty()) {
            val firstPayment = filteredPayments!![0]
            // The submit branch now follows this method's type instead of the initial 0.
            this.paymentType = firstPayment.paymentType

            if (firstPayment.paymentType == BANK_PAYMENT_TYPE) {
                switchPaymentLayout(0)
                if (firstPayment.items != null) {
                    for (item in firstPayment.items!!) {
                        if ("branchName" == item.name) {
                            // The branch field is shown only when the method's branchName item has
                            // isView set.
                            bankBranch?.visibility = if (item.isView) View.VISIBLE else View.GONE
                        }
                    }
                }
            } else {
                // Every non-bank method uses the account layout with the Alipay hint, which the
                // accountNo label below then overrides.
                switchPaymentLayout(1)
                if (firstPayment.items != null) {
                    // The hint falls back to this default when no accountNo item carries a label.
                    var accountLabel: String? = "账号"
                    var hasQrcode = false
                    for (item in firstPayment.items!!) {
                        if ("qrcode" == item.name) {
                            hasQrcode = true
                        }
                        if ("accountNo" == item.name && !TextUtils.isEmpty(item.label)) {
                            accountLabel = item.label
                        }
                    }
                    accountNo?.setInputHint(accountLabel!!)
                    // qrcodeCl is visible only when the method has a qrcode item, and that
                    // visibility also decides whether submit requires a QR image. With null items
                    // the hint and qrcodeCl keep their earlier state.
                    val qrcodeCl = viewFinder.find(R.id.qrcodeCl)
                    qrcodeCl?.visibility = if (hasQrcode) View.VISIBLE else View.GONE
                }
            }
            // Remembered so the submit toast can use this method's account label.
            selectedPayment = firstPayment
        }
    }

}
