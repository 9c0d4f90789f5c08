/*
 * Collects an OTC order appeal. The user picks one of five appeal types from a bottom-sheet picker
 * and types a reason; submit then posts both, with the order id, to the appeal endpoint.
 * onInitViews reads the order id from the launching intent and binds the two EditText fields that
 * setPickerMaskVisible and the submit branch later use. Opening the picker shifts the fields and
 * lays a full-screen mask over the window decor. The mask is removed by
 * setPickerMaskVisible(false), which onDestroy calls, and the submit response goes to the
 * presenter through a ResponseRouter.
 */
package io.bhex.app.otc.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.network.NetworkClient
import app.network.ToastUtils
import app.otc.presenter.OtcAppealPresenter
import app.otc.presenter.OtcAppealView
import com.ie.exchange.R
import io.bhex.app.account.ui.ActionRouter
import io.bhex.app.base.BaseActivity
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.otc.bean.AppealTypeBean
import io.bhex.app.trade.ui.ResponseRouter
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.response.ResultResponse
import pay.AppealTypePickerItem
import util.StringUtils

class OtcAppealActivity : BaseActivity<OtcAppealPresenter, OtcAppealView>(), OtcAppealView, View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the user's current appeal type, or null until one is chosen; submit refuses to send
     * while it is null.
     */
    var selectedAppealType: AppealTypePickerItem? = null
    /**
     * Becomes null, not empty, when the launching intent has no "orderId" extra, because
     * getStringExtra returns null for a missing key.
     */
    var orderId: String? = ""
    /**
     * Non-null exactly while the mask view is attached to the decor view.
     */
    var pickerMaskView: View? = null

    // Shifts the form fields and dims the screen while the picker is shown.
    fun setPickerMaskVisible(visible: Boolean) {
        // Visible shifts both fields by the dip_4 dimension and hidden puts them back at 0, so
        // repeated calls never add up the offset.
        val fieldTranslationX = if (visible) resources.getDimension(R.dimen.dip_4) else 0f
        appealTypeView.translationX = fieldTranslationX
        appealReasonView.translationX = fieldTranslationX

        val rootView = window.decorView as ViewGroup
        // The null check stops a second call with true from stacking another mask on the decor
        // view.
        if (visible && pickerMaskView == null) {
            pickerMaskView = View(this).apply {
                setBackgroundColor(resources.getColor(R.color.xp_otc_appeal_picker_mask))
                rootView.addView(
                    this,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        } else if (!visible && pickerMaskView != null) {
            // Clearing the reference after removal lets the next call with true build a fresh
            // mask.
            rootView.removeView(pickerMaskView)
            pickerMaskView = null
        }
    }

    lateinit var appealTypeView: EditText
    lateinit var appealReasonView: EditText

    override fun createPresenter(): OtcAppealPresenter {
        return OtcAppealPresenter()
    }

    override fun createView(): OtcAppealView {
        return this
    }

    override fun onInitViews() {
        val intent = intent
        if (intent != null) {
            orderId = intent.getStringExtra("orderId")
        }
        // These lateinit fields must be assigned before setPickerMaskVisible or submit run, or
        // reading them throws.
        appealTypeView = viewFinder.findView(R.id.appealType) as EditText
        appealReasonView = viewFinder.findView(R.id.appealReason) as EditText
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_otc_appeal_layout
    }

    override fun onContentViewSet() {
        viewFinder.findView(R.id.appealType)
            .setOnClickListener(this)
        viewFinder.findView(R.id.btnSubmit)
            .setOnClickListener(this)
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.appealType -> {
                // Rebuilt on every tap, with appeal type ids 0 to 4 in display order.
                val appealTypes = listOf(
                    AppealTypePickerItem(
                        0,
                        getString(R.string.string_otc_appeal_buyer_not_pay)
                    ),
                    AppealTypePickerItem(
                        1,
                        getString(R.string.string_otc_appeal_seller_not_give_b)
                    ),
                    AppealTypePickerItem(
                        2,
                        getString(R.string.string_otc_appeal_shit)
                    ),
                    AppealTypePickerItem(
                        3,
                        getString(R.string.string_otc_appeal_target_not_reply)
                    ),
                    AppealTypePickerItem(
                        4,
                        getString(R.string.string_otc_appeal_other)
                    )
                )
                setPickerMaskVisible(true)
                // Single-selection picker with a fixed title and empty-state text and no tabs,
                // drawn with the radio-row layout.
                val pickerConfig = CommonPickerConfig(
                    "选择申诉类型",
                    ArrayList(),
                    "暂无申诉类型",
                    CommonPickerConfig.SelectionMode.SINGLE,
                    null,
                    R.layout.item_common_picker_radio
                )
                pickerConfig.showTabs = false
                pickerConfig.heightRatio = 0f
                pickerConfig.showHeader = true
                pickerConfig.selectedItemBackgroundRes = R.drawable.bg_xp_ds_quaternary3_6
                val fragmentManager = supportFragmentManager
                // The current choice's id, or null, becomes the sheet's selected key, so reopening
                // the sheet marks the last pick.
                val selectedId = selectedAppealType?.itemId
                val listener = ActionRouter(21, this)
                val sheet = CommonPickerBottomSheet<AppealTypePickerItem>()
                val themeRes = pickerConfig.themeRes
                // The theme must go into the fragment's arguments before show, because arguments
                // cannot be replaced once the fragment is added.
                if (themeRes != null) {
                    val bundle = Bundle()
                    bundle.putInt("theme_res", themeRes.toInt())
                    sheet.arguments = bundle
                }
                sheet.config = pickerConfig
                sheet.items = appealTypes
                sheet.selectedKey = selectedId
                sheet.dismissListener = listener
                sheet.show(fragmentManager, "CommonPickerBottomSheet")
            }
            R.id.btnSubmit -> {
                // The reason is checked before the type, so with both missing only the reason
                // toast appears.
                if (TextUtils.isEmpty(appealReasonView.text.toString())) {
                    ToastUtils.show(getString(R.string.string_input_appeal_reason))
                    return
                }

                if (selectedAppealType == null) {
                    ToastUtils.show(getString(R.string.string_select_appeal_type_please))
                    return
                }

                val appealBean = AppealTypeBean().apply {
                    // The non-null assertions rest on the null check just above.
                    appealType = selectedAppealType!!.appealType
                    appealTheme = selectedAppealType!!.appealTheme
                }
                val callback = ResponseRouter(8, presenter)
                val paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
                paramsBuilder.url = com.bumptech.glide.OtcFinanceApi.otcOrderAppeal
                StringUtils.putParams(paramsBuilder, "orderId", orderId, appealBean.appealType, "appealType")
                // The reason text is sent as typed, without trimming.
                paramsBuilder.addParam(appealReasonView.text.toString(), "appealContent")
                val params: PostParams = paramsBuilder.build()
                NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, callback)
            }
        }
    }

    override fun onDestroy() {
        // Takes the mask off the decor view and resets the field offsets before the base teardown.
        setPickerMaskVisible(false)
        super.onDestroy()
    }

}
