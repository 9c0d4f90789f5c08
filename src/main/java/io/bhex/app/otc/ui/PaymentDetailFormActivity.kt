/*
 * Shows a form to add or edit one OTC payment method, described by a config passed in the intent,
 * and hands the filled fields to the presenter's submitPaymentInfo. onCreate reads the config and
 * the optional entry being edited, binds the views, and shows either the bank section (paymentType
 * 0) or the account section with an optional QR code slot. The presenter's showUserInfo and
 * showBankList callbacks later fill the name and the bank choices. updateSubmitButtonState enables
 * the confirm button, and onClick repeats the same checks with messages before submitting. A QR
 * code is picked through requestPhotoPermission, the shared RequestDefaults.requestOptions
 * callback and onActivityResult, and onQrcodeUploaded records the resulting url.
 */
package io.bhex.app.otc.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.ImagePicker
import com.ie.exchange.R
import app.config.ServerConfig
import app.di.DensityUtils
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.account.ui.transfer.TransferTextWatcher
import io.bhex.app.base.BaseActivity
import io.bhex.app.otc.adapter.OtcBankAdapter
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.PhotoPickerHelper
import io.bhex.app.view.InputView
import io.bhex.app.view.TopBar
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean
import io.bhex.sdk.otc.bean.OtcUserInfo
import permission.PermissionListener
import app.otc.presenter.OtcPaymentView
import app.otc.presenter.PaymentTypePresenter
import app.chars.AppHelper
import app.image.RequestDefaults
import app.dispatch3.DispatchListener
import app.network.ToastUtils

//付款方式
open class PaymentDetailFormActivity: BaseActivity<PaymentTypePresenter, OtcPaymentView>(),
    OtcPaymentView,
    View.OnClickListener, PermissionListener {

    /**
     * All these views are bound in onCreate right after super.onCreate; updateSubmitButtonState
     * checks btnSure before touching them, because updateQrcodeState can call it during setup.
     */
    lateinit var topBar: TopBar
    lateinit var tvSelectedPaymentName: TextView
    lateinit var selectedColorBar: View
    /**
     * showUserInfo prefills this field and switches its input type depending on the user info and
     * the edit mode.
     */
    lateinit var nameEdt: InputView
    /**
     * This field is never typed into: its edit box is not focusable, and its text comes from the
     * bank list popup or from the entry being edited.
     */
    lateinit var selectBankEt: InputView
    lateinit var bankCl: View
    lateinit var bankNoInput: InputView
    lateinit var bankBranchInput: InputView
    lateinit var aliOrWeCl: View
    lateinit var accountNoInput: InputView
    lateinit var qrcodeImg: ImageView
    lateinit var addQrCodeBtn: TextView
    lateinit var tvDetailLabel2: TextView
    /**
     * The visibility of this section doubles as the flag that the config asks for a QR code; both
     * the submit check and updateSubmitButtonState test it.
     */
    lateinit var qrcodeCl: View
    lateinit var financePasswdInput: InputView
    lateinit var btnSure: Button
    lateinit var reUploadLabel: TextView
    lateinit var qrcodeDeleteBtn: ImageView

    /**
     * This is required: its paymentType picks the section shown, and its items give the QR slot
     * and the account label.
     */
    private var paymentConfig: PaymentConfigBean? = null
    /**
     * When true, the form edits updateBean. Both submit paths stop with a network message if
     * updateBean is null in this mode.
     */
    private var isUpdate = false
    private var updateBean: OtcPaymentChannelBean? = null
    /**
     * An empty value means no QR code is attached. onQrcodeUploaded and the edited entry set it,
     * and updateQrcodeState(true) clears it.
     */
    private var qrcodeUrl: String = ""
    private var realName: String? = null
    // 0: bank card, other values: account with qrcode
    private var paymentType: Int = 0
    /**
     * This stays null until the presenter delivers the banks, so the popup cannot open before
     * then.
     */
    private var bankList: List<OtcConfigResponse.BankBean>? = null
    /**
     * Keyed by bankId and rebuilt on each delivery; for duplicate ids the later bank wins.
     */
    private val bankMap = HashMap<String, OtcConfigResponse.BankBean>()
    /**
     * Holds the stored bank value of the edited entry, so showBankList can replace it with the
     * display name once banks arrive.
     */
    private var bankNameCache = ""
    /**
     * Its target is cast to PopupWindow for both showing and dismissing the list.
     */
    var bankPopup: DispatchListener? = null
    /**
     * Inflated once in onCreate and reused for every bank popup; recyclerView is the list inside
     * it.
     */
    private var appealTypeView: View? = null
    private var recyclerView: RecyclerView? = null

    override fun createPresenter(): PaymentTypePresenter = PaymentTypePresenter()

    override fun createView(): OtcPaymentView = this

    override fun getLayoutId(): Int = R.layout.activity_payment_detail_form

    /**
     * The selectBank container and its edit box both open the bank list, so a tap anywhere on the
     * field works.
     */
    override fun onContentViewSet() {
        findViewById<View>(R.id.selectBank).setOnClickListener(this)
        // The edit box fills the bank field and takes its taps: the bank is picked from the list,
        // so a tap on the box opens the list instead of the keyboard.
        findViewById<InputView>(R.id.selectBank).getEditText().apply {
            isFocusable = false
            setOnClickListener { showBankList() }
        }
        findViewById<View>(R.id.btn_add_qrcode).setOnClickListener(this)
        findViewById<View>(R.id.qrcodeContainer).setOnClickListener(this)
        findViewById<View>(R.id.btn_reupload).setOnClickListener(this)
        findViewById<View>(R.id.imDelete).setOnClickListener(this)
        findViewById<View>(R.id.btn_sure).setOnClickListener(this)
    }

    override fun isAddressListPage(): Boolean = true

    /**
     * Example: adding a method with an empty realName gives input type 1, and editing with
     * whiteFlag 0 gives 0. The name text is only replaced when a real name exists, so a prefilled
     * edit name stays otherwise.
     */
    override fun showUserInfo(response: OtcUserInfo) {
        val whiteFlag = response.whiteFlag
        realName = response.realName

        if (!TextUtils.isEmpty(realName)) {
            nameEdt.setInputString(realName)
        }

        val inputType = if (whiteFlag == 1 || (!isUpdate && realName.isNullOrEmpty()))
            1 else 0
        nameEdt.setInputType(inputType)
    }

    /**
     * The list is cast unchecked to BankBean items. The map and the shown text are rebuilt from
     * the new list each time it arrives.
     */
    override fun showBankList(banks: MutableList<*>) {
        val list = banks as List<OtcConfigResponse.BankBean>
        bankList = list
        bankMap.clear()

        for (bankBean in list) {
            bankMap[bankBean.bankId] = bankBean
        }

        // If the edited entry's stored value matches a bankId, the bank's name replaces it;
        // otherwise the raw value stays in the field.
        if (!TextUtils.isEmpty(bankNameCache)) {
            val bankBean = bankMap[bankNameCache]
            if (bankBean != null) {
                selectBankEt.setInputString(bankBean.name)
            } else {
                selectBankEt.setInputString(bankNameCache)
            }
        }
    }

    /** The payment method comes with the intent ("payment_config"), so the loaded list is not used here. */
    override fun showPaymentList(paymentList: MutableList<*>) {
    }

    /**
     * Results go to the shared image request options, which hand the picked image to the callback
     * installed by requestPhotoPermission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RequestDefaults.requestOptions.onActivityResult(
            this,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onClick(v: View) {
        when(v.id) {

            R.id.selectBank -> {
                showBankList()
            }

            // All three controls lead to the same chooser; each choice goes through
            // requestPhotoPermission, with the camera or the gallery path.
            R.id.btn_add_qrcode,
            R.id.btn_reupload,
            R.id.qrcodeContainer -> {
                AppUtils.hideKeyboard(accountNoInput.getEditText(), this)
                AppUtils.showPhotoChooser(supportFragmentManager,
                        getString(R.string.string_take_photo),
                        getString(R.string.string_select_from_album)) {
                    when (it) {
                        PhotoPickerHelper.PhotoType.CAMERA -> requestPhotoPermission(this, true)
                        PhotoPickerHelper.PhotoType.GALLERY -> requestPhotoPermission(this, false)
                    }
                }
            }

            // updateQrcodeState(true) also empties the account field, so its text is saved first
            // and written back; only the image and qrcodeUrl are really dropped.
            R.id.imDelete -> {
                qrcodeImg.setImageDrawable(null)
                val accountNo = accountNoInput.getInputString()
                updateQrcodeState(true)
                accountNoInput.setInputString(accountNo)
            }

            // Checks run in a fixed order and stop at the first failure with a message: name
            // first, then the fields of the chosen type.
            R.id.btn_sure -> {
                val name = nameEdt.getInputString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(
                        this,
                        getString(R.string.string_name_is_not_empty)
                    )
                    return
                }
                // The bank type requires a bank and a card number. The branch is optional, so an
                // empty branch is still sent.
                if (paymentType == 0) {
                    val bankName = selectBankEt.getInputString()
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.showMessage(
                            getString(R.string.string_hint_enter_the_bank)
                        )
                        return
                    }
                    val bankNo = bankNoInput.getInputString()
                    if (TextUtils.isEmpty(bankNo)) {
                        ToastUtils.showMessage(
                            getString(R.string.string_input_bank_no_please)
                        )
                        return
                    }
                    val bankBranch = bankBranchInput.getInputString()

                    val finance_password = financePasswdInput.getInputString()
                    if (TextUtils.isEmpty(finance_password)) {
                        ToastUtils.showMessage(
                            getString(R.string.string_input_please) +
                                    getString(R.string.string_finance_passwd)
                        )
                        return
                    }

                    if (isUpdate) {
                        if (updateBean == null) {
                            ToastUtils.showMessage(
                                getString(R.string.string_net_exception)
                            )
                            return
                        }
                    }

                    // bankName is the text shown in the field, i.e. a display name after a list
                    // pick, and qrcodeUrl is normally empty for this type.
                    presenter.submitPaymentInfo(
                        isUpdate, updateBean, name,
                        paymentType, bankName, bankBranch,
                        bankNo, qrcodeUrl, finance_password)
                } else {

                    // The uploaded QR code, where the config asks for one, is checked before the account number.
                    if (TextUtils.isEmpty(qrcodeUrl) && qrcodeCl.visibility == View.VISIBLE) {
                        ToastUtils.showMessage(getString(R.string.string_add_qrcode_please))
                        return
                    }
                    val accountNo = accountNoInput.getInputString()
                    if (TextUtils.isEmpty(accountNo)) {
                        var label = ""
                        // The message label comes from the config item named accountNo; the last
                        // non-empty label wins, otherwise a generic account string is used.
                        val items = paymentConfig?.items
                        if (items != null) {
                            for (item in items) {
                                if ("accountNo" == item.name && !TextUtils.isEmpty(item.label)) {
                                    label = item.label
                                }
                            }
                        }
                        if (TextUtils.isEmpty(label)) label = getString(R.string.string_otc_account)
                        ToastUtils.showMessage(getString(R.string.string_input_please) + label)
                        return
                    }

                    val finance_password = financePasswdInput.getInputString()
                    if (TextUtils.isEmpty(finance_password)) {
                        ToastUtils.showMessage(
                            getString(R.string.string_input_please) +
                                    getString(R.string.string_finance_passwd)
                        )
                        return
                    }

                    if (isUpdate) {
                        if (updateBean == null) {
                            ToastUtils.showMessage(
                                getString(R.string.string_net_exception)
                            )
                            return
                        }
                    }

                    // Types 1 and 2 send empty bank fields. Any other non-bank type sends the
                    // payment name in the bank name slot, or an empty string without a config.
                    when (paymentType) {
                        1 -> {
                            presenter.submitPaymentInfo(isUpdate, updateBean, name,
                                paymentType, "", "",accountNo, qrcodeUrl, finance_password)
                        }
                        2 -> {
                            presenter.submitPaymentInfo(isUpdate, updateBean, name,
                                paymentType,"", "",accountNo, qrcodeUrl, finance_password)
                        }
                        else -> {
                            presenter.submitPaymentInfo(isUpdate, updateBean, name,
                                paymentType, paymentConfig?.getPaymentName() ?: "",  "", accountNo, qrcodeUrl, finance_password)
                        }
                    }

                }
            }
        }
    }

    /**
     * The order matters: the config and type come first, views are bound before any are touched,
     * fields are reset before the edit prefill, and the button state is rechecked after the
     * prefill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = this.intent
        if (intent != null) {
            // as? yields null for a missing or wrong-typed extra, which leads to finish below.
            paymentConfig = intent.getSerializableExtra("payment_config") as? PaymentConfigBean
            intent.getStringExtra("currency")
            isUpdate = intent.getBooleanExtra("is_update", false)
            updateBean = intent.getSerializableExtra("update_bean") as? OtcPaymentChannelBean
        }
        if (paymentConfig == null) {
            finish()
        } else {
            paymentType = paymentConfig!!.paymentType
        }

        topBar = findViewById(R.id.topBar)
        tvSelectedPaymentName = findViewById(R.id.tvSelectedPaymentName)
        selectedColorBar = findViewById(R.id.selectedColorBar)
        nameEdt = findViewById(R.id.name)
        selectBankEt = findViewById(R.id.selectBank)
        bankCl = findViewById(R.id.bankCl)
        bankNoInput = findViewById(R.id.bankNo)
        bankBranchInput = findViewById(R.id.bankBranch)
        findViewById<TextView>(R.id.tvBankBranch)
        aliOrWeCl = findViewById(R.id.aliOrWeCl)
        accountNoInput = findViewById(R.id.accountNo)
        qrcodeImg = findViewById(R.id.qrcode)
        addQrCodeBtn = findViewById(R.id.btn_add_qrcode)
        tvDetailLabel2 = findViewById(R.id.tvDetailLabel2)
        qrcodeCl = findViewById(R.id.qrcodeCl)
        findViewById<View>(R.id.qrcodeContainer)
        financePasswdInput = findViewById(R.id.financePasswd)
        btnSure = findViewById(R.id.btn_sure)
        reUploadLabel = findViewById(R.id.btn_reupload)
        qrcodeDeleteBtn = findViewById(R.id.imDelete)

        topBar.setLeftOnClickListener { finish() }

        tvSelectedPaymentName.text = paymentConfig!!.paymentName

        // A colour Color.parseColor cannot read throws and is ignored, so the bar keeps its layout
        // background.
        val colorStr = paymentConfig?.color
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.setColor(Color.parseColor(colorStr!!))
                val radius = DensityUtils.dpToPx(4F).toFloat()
                // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
                // two left corners are rounded by 4dp.
                gradientDrawable.cornerRadii = floatArrayOf(radius, radius, 0F, 0F, 0F, 0F,
                        radius, radius)
                selectedColorBar.background = gradientDrawable
            } catch (e: Exception) {
            }
        }

        if (paymentType == 0) {
            bankCl.visibility = View.VISIBLE
            aliOrWeCl.visibility = View.GONE
        } else {

            bankCl.visibility = View.GONE
            aliOrWeCl.visibility = View.VISIBLE

            val paymentConfig = paymentConfig
            if (paymentConfig != null) {
                // A qrcode item only shows the QR slot, and an accountNo item with a label renames
                // the account hint and title. With null items, the hint, the title and the slot
                // visibility stay as the layout set them.
                var hasQrcode = false
                var label = "\u8d26\u53f7"
                val items = paymentConfig.items
                if (items != null) {
                    for (item in items) {
                        if ("qrcode" == item.name) {
                            hasQrcode = true
                            continue
                        }
                        if ("accountNo" == item.name && !TextUtils.isEmpty(item.label)) {
                            label = item.label
                        }
                    }
                    accountNoInput.setInputHint(label)
                    tvDetailLabel2.text = label
                    qrcodeCl.visibility =  if (hasQrcode) View.VISIBLE else View.GONE
                }
            }
        }

        // This starts from empty fields and a hidden image. It must run before the edit prefill
        // below, which it would otherwise wipe.
        updateQrcodeState(true)

        // One watcher instance is shared by five inputs; the branch field is not watched.
        val textWatcher = TransferTextWatcher(3, this)
        for (inputView in arrayOf(nameEdt, selectBankEt, bankNoInput, accountNoInput, financePasswdInput)) {
            inputView.getEditText().addTextChangedListener(textWatcher)
        }

        updateSubmitButtonState()

        // Example: editing gives the modify string, a space and the payment name; without a
        // config, a generic receivables string is used.
        val paymentName = paymentConfig?.getPaymentName() ?: getString(R.string.string_otc_receivables_way)
        val title = getString(if (isUpdate) R.string.string_modify else R.string.string_add) + " " + paymentName
        topBar.setTitle(title)
        btnSure.text = getString(if (isUpdate) R.string.string_sure_modify else R.string.string_sure_add)

        if (isUpdate && updateBean != null) {

            // This local shadows the field and takes the stored entry's type, which decides how
            // the entry's values are spread over the inputs.
            val paymentType = updateBean!!.paymentType
            nameEdt.setInputString(updateBean!!.realName)

            // bankMap is keyed by bankId, and the stored bankName is looked up as a key. At this
            // point the bank list is usually not loaded yet, so the raw stored value is shown.
            // showBankList later swaps in the bank's display name.
            if (paymentType == 0) {
                bankNameCache = updateBean!!.bankName
                val bankBean = bankMap[updateBean!!.bankName]
                if (bankBean != null) {
                    selectBankEt.setInputString(bankBean.name)
                } else {
                    selectBankEt.setInputString(bankNameCache)
                }
                bankNoInput.setInputString(updateBean!!.accountNo)
                bankBranchInput.setInputString(updateBean!!.branchName)

            } else {
                accountNoInput.setInputString(updateBean!!.accountNo)
                // updateQrcodeState(false) only shows the image controls without clearing
                // anything; the stored url is set right after so the submit check sees a QR code.
                updateQrcodeState(false)
                qrcodeUrl = updateBean!!.qrcode
                val qrcodePath = updateBean!!.qrcode
                var path = qrcodePath
                // Example: a stored path of "/img/a.png" becomes "img/a.png" before it is appended
                // to ServerConfig.otcUrl; only one leading slash is removed.
                if (!TextUtils.isEmpty(path)) {
                    if (qrcodePath.startsWith("/")) path = qrcodePath.removePrefix("/")
                }
                val url = ServerConfig.otcUrl + path
                // With disk and memory caching skipped, the image is fetched again each time the
                // form opens.
                Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(qrcodeImg)
            }

            // The prefilled values do not pass through onClick, so the button is rechecked here.
            this.updateSubmitButtonState()
        }

        // The popup is as wide as the screen minus 24dp on each side and is 360dp high.
        appealTypeView = LayoutInflater.from(this).inflate(R.layout.otc_appeal_type_layout, null, false)
        recyclerView = appealTypeView?.findViewById(R.id.recyclerView)
        bankPopup = DispatchListener(this, appealTypeView
            , DensityUtils.screenWidth() - DensityUtils.dpToPx(24f) * 2
            , DensityUtils.dpToPx(360f))
    }

    /**
     * The shared request options outlive this screen; clearing the callback drops the handler that
     * refers to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestDefaults.requestOptions.callback = null
    }

    /**
     * The results go to AppHelper with this as the listener, which leads to onPermissionsGranted
     * with the request code used in requestPhotoPermission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        AppHelper.dispatchPermissionResult(
            requestCode, permissions,
            grantResults, this
        )
    }

    private fun showBankList() {
        if (bankList != null) {
            // Nothing opens until showBankList has run. The adapter is rebuilt on each open
            // from the current list.
            val bankAdapter = OtcBankAdapter(R.layout.item_otc_appeal_type_list_layout
                , bankList!!)
            bankAdapter.isFirstOnly(false)
            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                it.itemAnimator = DefaultItemAnimator()
                it.adapter = bankAdapter
            }

            // A pick writes only the bank's name into the field and closes the popup; position
            // indexes the adapter's current data.
            bankAdapter.setOnItemChildClickListener() { _, _, position ->
                val itemData = bankAdapter.data[position]
                selectBankEt.setInputString(itemData.name)
                (bankPopup?.target as? PopupWindow)?.dismiss()
            }

            // The popup opens as a dropdown anchored under the bank field.
            bankPopup?.apply {
                val popupWindow = this.target as PopupWindow
                popupWindow.showAsDropDown(selectBankEt)
            }
        }
    }

    /**
     * hide=true clears every bank and account field and qrcodeUrl, hides the image, delete and
     * re-upload controls, and resets the add button. hide=false changes only visibility, text and
     * icon; it sets no image or url. Both end by rechecking the button.
     */
    private fun updateQrcodeState(hide: Boolean) {
        if (hide) {
            selectBankEt.setInputString("")
            bankNoInput.setInputString("")
            bankBranchInput.setInputString("")
            accountNoInput.setInputString("")
            qrcodeUrl = ""
            qrcodeImg.visibility = View.GONE //隐藏二维码
            qrcodeDeleteBtn.visibility = View.GONE      //隐藏删除按钮
            reUploadLabel.visibility = View.GONE        //隐藏重新上传字样
            addQrCodeBtn.text = getString(R.string.string_otc_qrcode_add)
            addQrCodeBtn.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.mipmap.icon_add),
                null, null
            )

        } else {

            addQrCodeBtn.text = getString(R.string.string_otc_qrcode_modify)
            qrcodeImg.visibility = View.VISIBLE
            qrcodeDeleteBtn.visibility = View.VISIBLE
            reUploadLabel.visibility = View.VISIBLE
            addQrCodeBtn.setCompoundDrawablesWithIntrinsicBounds(
                null, resources.getDrawable(R.mipmap.icon_refresh),
                null, null
            )
        }

        updateSubmitButtonState()
    }

    /**
     * The button is enabled only if a name, a finance password and the type's details are all
     * present. This mirrors the onClick checks, but without messages.
     */
    fun updateSubmitButtonState() {
        if (!this::btnSure.isInitialized) return
        //姓名和资金密码不能为空
        val hasName = nameEdt.getInputString().isNotEmpty()
        val hasPasswd = financePasswdInput.getInputString().isNotEmpty()
        var hasNo = false

        // Bank type needs both a bank and a card number. Other types need both an account number
        // and an uploaded QR code where the config asks for one. Name and password are always required.
        if (paymentType == 0) {
            val bankName = selectBankEt.getInputString()
            if (bankName.isNotEmpty()) {
                val bankNo = bankNoInput.getInputString()
                hasNo = bankNo.isNotEmpty()
            }

        } else {
            val accountNoStr = accountNoInput.getInputString()
            // Example: with the QR slot visible, account "123" and an empty qrcodeUrl, hasNo stays
            // false; after an upload it becomes true. With the slot hidden, the account number
            // alone is enough.
            if (accountNoStr.isNotEmpty() && (qrcodeUrl.isNotEmpty() || qrcodeCl.visibility != View.VISIBLE)) {
                hasNo = true
            }
        }
        btnSure.isEnabled = hasName && hasNo && hasPasswd
    }

    /**
     * Each call installs a new MultiCallbackHandler as the shared callback, with cropping off,
     * before any permission check, so the later onActivityResult reaches this handler.
     */
    private fun requestPhotoPermission(activity: PaymentDetailFormActivity,
                                       fromCamera: Boolean) {
        val requestOptions = RequestDefaults.requestOptions
        val multiCallbackHandler = MultiCallbackHandler(25, activity)
        requestOptions.callback = multiCallbackHandler
        requestOptions.crop = false

        val permissions: Array<String>
        // These codes must match the branches in onPermissionsGranted: 0 resumes the camera
        // path and 2 resumes the gallery path.
        val PERMISSIONS_CAMERA_REQUEST = 0
        val PERMISSIONS_GALLERY_REQUEST = 2
        if (fromCamera) {

            // With the camera permission already held, the camera opens at once; otherwise it
            // opens from onPermissionsGranted after the user allows it.
            permissions = arrayOf(Manifest.permission.CAMERA)
            if (!AppHelper.hasPermissions(activity, *permissions)) {
                AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), PERMISSIONS_CAMERA_REQUEST, *permissions)
            } else {
                ImagePicker.openCamera(activity, false)
            }

        } else {
            // The gallery path asks for no permissions, so its check depends only on AppHelper's
            // handling of an empty list.
            permissions = arrayOf()

            if (!AppHelper.hasPermissions(activity, *permissions)) {
                AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), PERMISSIONS_GALLERY_REQUEST, *permissions)
            } else {
                ImagePicker.openGallery(activity, false)
            }
        }
    }

    /**
     * Any request code other than the two used in requestPhotoPermission only shows a failure
     * toast.
     */
    override fun onPermissionsGranted(requestCode: Int, Not_granted_permissions: ArrayList<*>) {
        when (requestCode) {
            0 -> ImagePicker.openCamera(this, false)
            2 -> ImagePicker.openGallery(this, false)
            else -> Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A denial leaves the form unchanged; the user can tap the QR control again to retry.
     */
    override fun onPermissionsDenied(permissions: MutableList<*>) {
        //do nothing
    }

    fun onPermissionsRejected(permissions: MutableList<*>?) {
        //do nothing
    }

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    /** The picked QR code has been uploaded: its url goes with the form, shown as present. */
    fun onQrcodeUploaded(url: String) {
        // The url is stored before updateQrcodeState(false), so the button check it ends with
        // already sees the QR code.
        qrcodeUrl = url
        updateQrcodeState(false)
    }
}
