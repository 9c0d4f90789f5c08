/*
 * Shows a bottom sheet with two option rows and a cancel button. Tapping a row passes 0 or 1 to
 * listener and then closes the sheet. The caller must set listener and both texts before the
 * fragment is created, because onCreate closes a sheet that has no listener. onViewCreated adds
 * the rows through addOption and, once the dialog shows, pins the sheet expanded with dragging
 * off. onDestroyView clears listener when the fragment is being removed.
 */
package io.bhex.app.common.ui.picker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ie.exchange.R

import hf.Callback

import bottomsheet.BaseBottomSheetDialogFragment

import app.ui.animation.SlideInBottomSheetDialog

class PhotoActionBottomSheet : BaseBottomSheetDialogFragment() {

    var listener: Callback? = null
    var firstOptionText: String = ""
    var secondOptionText: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_photo_action, container, false)
    }
    
    /**
     * skipCollapsed makes a hide go straight to hidden with no collapsed stop. theme here is the
     * style set in onCreate, which runs before this method.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SlideInBottomSheetDialog(requireContext(), theme)
        dialog.behavior.skipCollapsed = true
        return dialog
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Recreated by the system (rotation, process restore) without its listener: it closes,
        // rather than offer options that do nothing.
        if (listener == null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 动态添加选项
        val container = view.findViewById<LinearLayout>(R.id.photoActionContainer)
        
        // 第一个选项
        addOption(container, firstOptionText, 0)
        
        // 第二个选项
        addOption(container, secondOptionText, 1)
        
        // 取消按钮
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        // Closes without calling listener, so a cancel is never reported.
        btnCancel.setOnClickListener {
            dismiss()
        }
        
        // 禁用滑动手势
        dialog?.setOnShowListener {
            // as? gives null for any other dialog type, and then none of the sheet changes below
            // apply.
            val bottomSheetDialog = it as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With dragging off and a peek height of 0, the sheet cannot be pulled down to a
                // collapsed state; it stays expanded until it is dismissed.
                behavior.peekHeight = 0
                sheet.layoutParams = sheet.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
    
    /**
     * Rows appear in call order. option is exactly the value later handed to listener, so swapping
     * the two calls in onViewCreated swaps what each row reports.
     */
    fun addOption(container: LinearLayout, text: String, option: Int) {
        val inflater = layoutInflater

        val itemView = inflater.inflate(R.layout.item_payment_method_photos_up_load, container, false)
        
        // 设置文本
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = text
        
        // 第一个 item 的 topMargin 为 0
        if (container.childCount == 0) {
            (itemView.layoutParams as? LinearLayout.LayoutParams)?.topMargin = 0
        }
        
        // 设置点击事件
        itemView.setOnClickListener {
            // listener runs before dismiss; with a null listener the tap only closes the sheet.
            listener?.invoke(option)
            dismiss()
        }
        
        // 添加到容器
        container.addView(itemView)
    }

    /**
     * isRemoving is true only while the fragment is being removed. The listener reference is
     * dropped after a dismissal but kept when only the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isRemoving) {
            listener = null
        }
    }
}
