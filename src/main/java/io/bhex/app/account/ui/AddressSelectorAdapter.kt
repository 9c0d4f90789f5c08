/*
 * Binds each deposit address row of the selector sheet. It shortens the address, labels it with
 * its index and default mark, and colors the row by whether the address is effective. It marks the
 * row when its walletAddressId equals the dialog's selectedAddress. The full address goes to the
 * copy button, and the row click goes to TabClickListener with the dialog, item and adapter. The
 * dialog also supplies the context and strings, so a row can be bound only while the dialog is
 * attached; otherwise requireContext throws.
 */
package io.bhex.app.account.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import androidx.core.content.ContextCompat
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.trade.bean.DepositPageInfoResponse
import market.TabClickListener
import util.StringUtils

class AddressSelectorAdapter(
    val dialog: AddressSelectorDialog,
    data: ArrayList<DepositPageInfoResponse.DepositAddressInfo>
) : GlobalBaseQuickAdapter<DepositPageInfoResponse.DepositAddressInfo, BaseViewHolder>(
    R.layout.item_address_selector,
    data
) {
    
    override fun convert(helper: BaseViewHolder, item: DepositPageInfoResponse.DepositAddressInfo) {
        val context = dialog.requireContext()
        
        // 格式化地址
        val fullAddress = item.address ?: ""
        // Addresses longer than 10 characters keep their first 6 and last 4 characters around
        // "...", so a 34-character address becomes 13 characters. An address of 10 or fewer
        // characters, or a null address read as empty, is shown whole.
        val formattedAddress = if (fullAddress.length > 10) {
            "${fullAddress.substring(0, 6)}...${fullAddress.substring(fullAddress.length - 4)}"
        } else {
            fullAddress
        }
        
        // 构造地址序号显示
        val displayText = StringUtils.buildText(
            R.id.addressText,
            helper, 
            formattedAddress
        )
        // The builder from StringUtils.buildText is made from the addressText view and the short
        // address. It gets the address label and the index appended, plus the default mark for the
        // default address, and its text fills the addressIndex view.
        displayText.append(dialog.getString(R.string.string_address) + " #${item.addressIndex}")
        if (item.isDefault) {
            displayText.append(" · ${dialog.getString(R.string.string_default_v2)}")
        }
        displayText.let {
            helper.setText(R.id.addressIndex, it.toString())
        }
        
        // 判断是否是当前选中的地址
        val isSelected = dialog.selectedAddress?.walletAddressId == item.walletAddressId
        
        val rootView = helper.getView<View>(R.id.rootView)
        rootView.isSelected = isSelected
        
        // 获取控件引用
        val statusTag = helper.getView<LinearLayout>(R.id.statusTag)
        val statusDot = helper.getView<View>(R.id.statusDot)
        val statusText = helper.getView<TextView>(R.id.statusText)
        val addressText = helper.getView<TextView>(R.id.addressText)
        val addressIndex = helper.getView<TextView>(R.id.addressIndex)
        
        // 设置状态
        if (item.isEffective) {
            // 正常状态
            statusTag.isSelected = false
            statusDot.setBackgroundResource(R.drawable.bg_oval_green)
            statusDot.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.xp_ds_green)
            )
            statusText.text = dialog.getString(R.string.string_normal)
            statusText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_green))
            addressText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary))
            addressIndex.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_secondary))
        } else {
            // 禁用状态
            statusTag.isSelected = true
            statusDot.setBackgroundResource(R.drawable.bg_oval_red)
            statusDot.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.xp_ds_red)
            )
            statusText.text = dialog.getString(R.string.string_disabled_v2)
            statusText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_red))
            addressText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_tertiary))
            addressIndex.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_tertiary))
        }
        
        // 设置复选框
        val checkBox = helper.getView<CheckBox>(R.id.defaultCheckBox)
        checkBox.isChecked = isSelected
        checkBox.setTextColor(
            ContextCompat.getColor(
                context, 
                if (item.isEffective) R.color.xp_ds_text_primary else R.color.xp_ds_text_tertiary
            )
        )
        // 禁用点击，由item处理
        checkBox.isClickable = false
        checkBox.isFocusable = false
        
        // 复制按钮
        helper.getView<ImageView>(R.id.copyBtn).setOnClickListener(
            ActionClickListener2(2, dialog, fullAddress)
        )
        
        // 点击事件
        helper.itemView.setOnClickListener(
            TabClickListener(dialog, item, this, 1)
        )
    }
}
