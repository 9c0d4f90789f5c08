/*
 * Shows a list of PickerItem values in a bottom sheet and reports the user's pick. newInstance
 * stores the items, selected key, CommonPickerConfig and optional listener on the fragment.
 * onCreate picks the theme, onCreateDialog builds the dialog from it, onViewCreated binds the
 * views, styles the list from the config and builds the PickerAdapter, and onStart adjusts the
 * window and sheet once the dialog exists. updateData pushes the items into the adapter and, when
 * maxHeightRatio is 0, sizes the sheet to the item count; a click in single selection mode posts a
 * fragment result and then calls the pick listener.
 */
package io.bhex.app.common.ui.picker

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.ie.exchange.R

import app.ui.animation.SlideInBottomSheetDialog

/**
 * 通用选择器底部弹窗
 * 支持代币选择、法币选择等场景
 */
class CommonPickerBottomSheet<T : PickerItem> : BottomSheetDialogFragment() {

    /**
     * Fields are assigned directly by newInstance rather than through arguments, so an instance
     * must come from newInstance; config is lateinit and is read in onViewCreated and onStart.
     * A sheet the system recreates has none of them and closes in onCreate.
     */
    var items: List<T> = emptyList()
    var selectedKey: String? = null
    /**
     * Read in onCreate, onViewCreated, onStart and updateData, so it must be set before the
     * fragment is added.
     */
    lateinit var config: CommonPickerConfig
    /**
     * Its onDismiss is called from onDismiss on every dismissal of the dialog, whatever the cause.
     */
    var dismissListener: ItemPickListener? = null

    // UI控件
    private lateinit var tvTitle: TextView
    private lateinit var viewHandle: View
    private lateinit var editSearch: EditText
    private lateinit var searchContainer: View
    private lateinit var tabsScrollView: View
    private lateinit var tabContainer: LinearLayout
    private lateinit var divider: View
    private lateinit var header: View
    private lateinit var tvHeaderLeft: TextView
    private lateinit var tvHeaderRight: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var footerContainer: View
    private lateinit var tvFooter: TextView
    private lateinit var btnCancel: TextView
    // 适配器
    private lateinit var adapter: PickerAdapter
    // 搜索相关
    private val searchQuery = ""
    /**
     * Initialised from items while that is still the empty default; onViewCreated and updateData
     * reassign it once the real items are set.
     */
    private var filteredItems: List<T> = items

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the value set by setStyle in onCreate, so only a KEY_THEME_RES argument equal
        // to XpRecordFilterBottomSheetDialog selects the slide-in dialog.
        return if (theme == R.style.XpRecordFilterBottomSheetDialog) {
            SlideInBottomSheetDialog(requireContext(), theme).apply {
                // Makes dismissal run the sheet's hide animation before the dialog closes.
                dismissWithAnimation = true
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun dismiss() {
        // The slide-in dialog is closed without the state-loss check; any other dialog goes
        // through the normal dismiss.
        if (dialog is SlideInBottomSheetDialog) {
            dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle below still runs after this call, so theme is set before onCreateDialog is
        // reached.
        if (!::config.isInitialized) dismissAllowingStateLoss()
        // With no arguments, or no KEY_THEME_RES in them, the theme falls back to
        // BottomSheetDialog.
        setStyle(STYLE_NORMAL, 
            arguments?.getInt(KEY_THEME_RES, R.style.BottomSheetDialog)
                ?: R.style.BottomSheetDialog
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_common_picker, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = config.draggable
        // A corner radius clips the sheet's top corners; the bottom edge stays square.
        if (config.cornerRadiusDp > 0) {
            // Converts dp to px; for example 12dp at density 3 gives 36px.
            val radius = config.cornerRadiusDp * resources.displayMetrics.density
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
                outlineProvider = object : android.view.ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: android.graphics.Outline) {
                        // The outline reaches radius px below the view, so its lower rounded
                        // corners lie outside the view and are never drawn.
                        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                    }
                }
                clipToOutline = true
            }
        }
        // topPaddingDp is used here as a color resource id; when set, the outside area is painted
        // with it instead of being dimmed.
        val bgColorSrc = config.topPaddingDp
        if (bgColorSrc != null) {
            // Stops onStart at this point if the dialog is not a BottomSheetDialog, so neither the
            // status bar nor the outside view is changed.
            val dialog = dialog as? BottomSheetDialog ?: return
            val bgColor = ContextCompat.getColor(requireContext(), bgColorSrc)
            dialog.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The status bar gets the config color composited over xp_ds_bg_primary, so a
                // translucent config color still yields an opaque bar.
                statusBarColor = ColorUtils.compositeColors(
                    bgColor,
                    ContextCompat.getColor(requireContext(), R.color.xp_ds_bg_primary)
                )
            }
            // touch_outside is the area around the sheet; tinting it with the same color replaces
            // the cleared dim.
            val touchOutsideView = dialog.findViewById<View>(R.id.touch_outside) ?: return
            touchOutsideView.setBackgroundColor(bgColor)
        } else {
            // 背景暗度（全局支持）
            val heightRatio = config.heightRatio
            if (heightRatio != null) {
                // heightRatio is used as the dim amount, in the 0 to 1 range that setDimAmount
                // takes.
                dialog?.window?.setDimAmount(heightRatio.toFloat())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 弹窗显示时展开底部弹窗
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? BottomSheetDialog)?.behavior?.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        // 初始化UI控件
        tvTitle = view.findViewById(R.id.tvTitle)
        viewHandle = view.findViewById(R.id.viewHandle)
        editSearch = view.findViewById(R.id.editSearch)
        searchContainer = view.findViewById(R.id.llSearchContainer)
        tabsScrollView = view.findViewById(R.id.scrollViewTabs)
        tabContainer = view.findViewById(R.id.llTabContainer)
        divider = view.findViewById(R.id.viewDivider)
        header = view.findViewById(R.id.llHeader)
        tvHeaderLeft = view.findViewById(R.id.tvHeaderLeft)
        tvHeaderRight = view.findViewById(R.id.tvHeaderRight)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.tvEmpty)
        footerContainer = view.findViewById(R.id.footerContainer)
        tvFooter = view.findViewById(R.id.tvFooter)
        btnCancel = view.findViewById(R.id.btnCancel)

        // The cancel button is shown only for the photo upload item layout; with other layouts the
        // sheet closes by pick, drag or outside touch.
        val isUploadImagePick =
            config.itemLayoutRes == R.layout.item_payment_method_photos_up_load
        btnCancel.isVisible = isUploadImagePick
        btnCancel.setOnClickListener {
            dismiss()
        }

        // 初始化RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // If useSingleStyle is also true, the 16dp padding set below replaces this padding and a
        // second spacing decoration is added.
        if (config.itemHorizontalPaddingDp > 0) {
            val paddingPx =
                (config.itemHorizontalPaddingDp * resources.displayMetrics.density).toInt()
            recyclerView.setPadding(paddingPx, 0, paddingPx, 0)
            recyclerView.clipToPadding = false
        }

        if (config.itemSpacingDp > 0) {
            val spacingPx =
                (config.itemSpacingDp * resources.displayMetrics.density).toInt()
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    spacingPx,
                    0
                )
            )
        }
        // minHeight is in dp; for example 200 at density 2 gives a minimum of 400px.
        if (config.minHeight > 0) {
            val minHeightPx = (config.minHeight * resources.displayMetrics.density).toInt()
            recyclerView.minimumHeight = minHeightPx
        }

        // 样式配置：单选模式下，radio类型列表使用间距样式
        val isSingleMode = config.selectionMode == CommonPickerConfig.SelectionMode.SINGLE
        // Only these four radio layouts, in SINGLE mode, get the spaced single-choice style.
        val isRadioLayout = config.itemLayoutRes == R.layout.item_common_picker_radio ||
                config.itemLayoutRes == R.layout.item_token_picker_radio ||
                config.itemLayoutRes == R.layout.item_fiat_picker_radio ||
                config.itemLayoutRes == R.layout.item_payment_picker_radio
        val useSingleStyle = isSingleMode && isRadioLayout

        if (useSingleStyle) {
            // 单选模式：增加左右内边距和列表项间距
            val paddingPx = (16 * resources.displayMetrics.density).toInt()
            recyclerView.setPadding(paddingPx, 0, paddingPx, 0)
            recyclerView.clipToPadding = false

            // 添加列表项间距
            val spacingPx = (8 * resources.displayMetrics.density).toInt()
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    spacingPx,
                    0,
                )
            )
        }

        // A maxHeightRatio of 0 switches to adaptive height: the sheet is sized to its content in
        // applyAdaptiveHeight, and nested scrolling is turned off.
        if (config.maxHeightRatio == 0f){
            recyclerView.isNestedScrollingEnabled = false
        }

        // 初始化适配器
        // The pick goes to the dismiss listener, and the sheet closes (dismissOnItemClick).
        @Suppress("UNCHECKED_CAST")
        val onPick = PickerItemClickListener(this as CommonPickerBottomSheet<PickerItem>)
        // The click lambda first posts a fragment result, then forwards the item to onPick, so the
        // result is delivered before the pick listener runs.
        adapter = PickerAdapter(requireContext(), selectedKey, config) { item ->
            if (config.selectionMode == CommonPickerConfig.SelectionMode.SINGLE && item is java.io.Serializable) {
                // 单选模式：设置结果
                val resultIntent = Intent().apply {
                    putExtra(RESULT_PICKED_ITEM, item)
                }
                // extras cannot be null here because putExtra above always creates the bundle.
                // The result goes to config.requestKey (REQUEST_KEY_PICK unless the caller set
                // another).
                parentFragmentManager.setFragmentResult(config.requestKey, resultIntent.extras!!)
            }
            onPick(item)
        }

        recyclerView.adapter = adapter

        // 设置标题
        if (!config.title.isNullOrEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = config.title

            // extraHeightDp is used as a font resource id; a null getFont result leaves the
            // typeface as it was.
            config.extraHeightDp?.let { fontSize ->
                ResourcesCompat.getFont(requireContext(), fontSize)?.let {
                    tvTitle.typeface = it
                }
            }

            // 单选样式：标题左对齐，增加左右边距，隐藏把手
            if (useSingleStyle || config.titleAlignStart) {
                // The handle keeps its space when hidden, so the title's position above the list
                // does not shift.
                viewHandle.isInvisible = !config.showTabs
                val paddingPx = (16 * resources.displayMetrics.density).toInt()
                val layoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.marginStart = paddingPx
                layoutParams.marginEnd = paddingPx
                if (!config.showTabs) {
                    // Without tabs the title gets an 11dp top margin; with tabs its layout margin
                    // is left as it was.
                    layoutParams.topMargin = (11 * resources.displayMetrics.density).toInt()
                }
                tvTitle.layoutParams = layoutParams
                tvTitle.gravity = Gravity.START
            }
        } else {
            tvTitle.visibility = View.GONE
        }

        // 隐藏未使用的UI组件（忽略配置）
        searchContainer.visibility = View.GONE
        tabsScrollView.visibility = View.GONE
        divider.visibility = View.GONE
        header.visibility = View.GONE

        // RecyclerView 使用动态约束，依赖标题是否可见
        val recyclerLayoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // Clearing topToTop stops the list from being pinned to the parent's top, so topToBottom
        // alone places it.
        recyclerLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        // 根据标题显示状态决定约束到标题或handle
        if (tvTitle.visibility == View.VISIBLE) {
            recyclerLayoutParams.topToBottom = R.id.tvTitle
        } else {
            recyclerLayoutParams.topToBottom = R.id.viewHandle
        }
        // 13dp below the title or handle without tabs, 16dp with them.
        val topMargin = if (!config.showTabs) 13 else 16
        recyclerLayoutParams.topMargin = (topMargin * resources.displayMetrics.density).toInt()
        recyclerView.layoutParams = recyclerLayoutParams

        // 设置数据
        emptyView.text = config.emptyText
        tvFooter.text = config.footerText
        footerContainer.isVisible = !config.footerText.isNullOrEmpty()
        // Reassigned here because items is set after construction, when filteredItems was first
        // initialised.
        filteredItems = items
        updateData()
    }

    /**
     * 更新数据
     */
    private fun updateData() {
        // A non-empty query keeps only items whose matchesFilter accepts it; otherwise the whole
        // list is shown.
        val filtered = if (searchQuery.isNotEmpty()) {
            items.filter { item ->
                item.matchesFilter(searchQuery)
            }
        } else {
            items
        }

        filteredItems = filtered

        // On an empty result the adapter keeps its previous items; only visibility changes.
        if (filtered.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            adapter.items = filteredItems
            // The whole list is rebound because the filtered list can differ in any position.
            adapter.notifyDataSetChanged()
        }

        // 自适应高度计算（如果配置开启）
        if (config.maxHeightRatio == 0f) {
            // Receives the filtered count, so the sheet height follows what is shown rather than
            // the full list.
            applyAdaptiveHeight(filtered.size)
        }
    }

    /**
     * 自适应高度计算
     */
    private fun applyAdaptiveHeight(itemCount: Int) {
        // Returns without resizing if the dialog has no bottom sheet view yet.
        val sheetView = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return

        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density

        // 标题区域高度（dp单位）
        val titleHeightDp = config.adaptiveTitleBlockHeightDp

        // 列表区域高度：每项48dp，项间距8dp
        val itemHeightDp = 48f // 单个列表项高度
        val itemSpacingDp = 8f // 列表项间距
        // Spacing is counted once between each pair of items. For 3 items: 2 × 8 + 3 × 48 = 160dp;
        // for 0 items maxOf keeps the spacing term at 0, giving 0dp.
        val itemHeight = (maxOf(1, itemCount) - 1) * itemSpacingDp + itemCount * itemHeightDp

        // 列表上下固定高度
        val topDp = 26f
        // Sum example with a 40dp title block and 3 items: 26 + 40 + 160 + 64 = 290dp, which is
        // 580px at density 2.
        val bottomDp = 64f

        // 总高度：顶部 + 标题 + 列表 + 底部
        val heightDp = topDp + titleHeightDp + itemHeight + bottomDp

        // dp转px
        val heightPx = (heightDp * density).toInt()

        val finalHeight = heightPx

        // 在下一帧设置底部弹窗高度
        sheetView.post {
            sheetView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = finalHeight
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate to choose the dialog theme.
         */
        const val KEY_THEME_RES = "theme_res"
        const val REQUEST_KEY_PICK = "io.bhex.app.common.ui.picker.CommonPickerBottomSheet"
        const val REQUEST_KEY_CANCEL =
            "io.bhex.app.common.ui.picker.CommonPickerBottomSheet.cancel"
        /**
         * Bundle key of the picked item in the fragment result.
         */
        const val RESULT_PICKED_ITEM = "picked_item"

        /**
         * 创建实例
         */
        fun <T : PickerItem> newInstance(
            items: List<T>,
            selectedKey: String?,
            config: CommonPickerConfig,
            dismissListener: ItemPickListener? = null
        ): CommonPickerBottomSheet<T> {
            // The values are put on fields, not in arguments, so a fragment the system recreates
            // has no config.
            val fragment = CommonPickerBottomSheet<T>()
            fragment.items = items
            fragment.selectedKey = selectedKey
            fragment.config = config
            fragment.dismissListener = dismissListener
            return fragment
        }
    }
}
