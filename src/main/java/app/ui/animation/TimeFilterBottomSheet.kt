/*
 * Shows a bottom-sheet dialog for picking a date range, either from four quick ranges ending today
 * or by scrolling year, month and day wheels for the start or end date. The sheet keeps three
 * Calendar objects. startCal and endCal hold the range and todayCal holds the upper limit.
 * selectRange and selectDateMode both finish in updateWheels, which rebuilds the month and day
 * lists so that no day after today can be picked, then clamps the calendar it edits to those
 * lists. Confirm sends both dates as yyyy-MM-dd text to the ResultCallback and closes the sheet.
 */
package app.ui.animation

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dispatch.ActionDispatcher2
import androidx.core.graphics.ColorUtils
import com.contrarywind.view.WheelView
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.account.ui.DragSheetTouchListener
import bottomsheet.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.contrarywind.adapter.ArrayWheelAdapter
import java.util.Calendar
import kotlin.math.roundToInt

class TimeFilterBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set by show right after construction. onCreate checks it, so it must be assigned before the
     * fragment is added.
     */
    var listener: ResultCallback? = null

    private lateinit var btn1d: TextView
    private lateinit var btn1w: TextView
    private lateinit var btn1m: TextView
    private lateinit var btn3m: TextView

    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView

    lateinit var pickerYear: WheelView
    lateinit var pickerMonth: WheelView
    lateinit var pickerDay: WheelView

    private lateinit var btnReset: TextView
    private lateinit var btnConfirm: TextView

    /**
     * True when the wheels edit startCal and false when they edit endCal.
     */
    var startSelected = true
    /**
     * Index of the highlighted quick range: 0 for one day, 1 for seven days, 2 for thirty days and
     * 3 for ninety days. It matches the button order in updateQuickButtons.
     */
    var selectedRange = 1

    /**
     * Both are reset to the current time on each selectRange. Only their year, month and day reach
     * the result.
     */
    val startCal = Calendar.getInstance()
    val endCal = Calendar.getInstance()
    /**
     * Refreshed in onViewCreated and in every selectRange. It caps the last pickable year, month
     * and day.
     */
    val todayCal = Calendar.getInstance()

    /**
     * These lists hold the values behind each wheel's adapter, so a wheel index maps to a value by
     * position. updateWheels rebuilds months and days on every call.
     */
    var years: List<Int> = emptyList()
    var months: List<Int> = emptyList()
    var days: List<Int> = emptyList()
    /**
     * Set to true only for the duration of updateWheels.
     */
    var isUpdating = false

    companion object {

        @JvmStatic
        fun show(fm: FragmentManager, listener: ResultCallback) {
            val sheet = TimeFilterBottomSheet()
            val args = Bundle().apply {
                // The theme travels in the arguments so that onCreate can read it again after
                // recreation.
                putInt("theme_res", R.style.BottomSheetDialog)
            }
            sheet.arguments = args
            // The listener is kept in a field, not in arguments, so it is null after the fragment
            // is recreated; the recreated sheet then closes in onCreate.
            sheet.listener = listener
            sheet.show(fm, "TimeFilterBottomSheet")
        }

        private fun startOfDayMillis(calendar: Calendar): Long {
            val cal = calendar.clone() as Calendar
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

        /**
         * MONTH is zero-based, so 1 is added. For example, MONTH 0 with day 5 gives the month and
         * day part -01-05.
         */
        private fun formatDate(calendar: Calendar): String {
            return String.format(
                "%04d-%02d-%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore) without its listener: it closes,
        // rather than drop the chosen range on confirm.
        if (listener == null) dismissAllowingStateLoss()

        // 从参数中获取主题资源 ID（如果没有，使用默认）
        val themeRes = arguments?.getInt("theme_res", R.style.BottomSheetDialog)
            ?: R.style.BottomSheetDialog

        // Must run in onCreate, before onCreateDialog builds the dialog with `theme`.
        setStyle(STYLE_NORMAL, themeRes)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_time_filter, container, false)
    }

    // 重写 onCreateDialog 方法，返回真正的 Dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Outside taps cancel the sheet. The dimmed area set up in onStart is that outside region.
        val dialog = SlideInBottomSheetDialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a BottomSheetDialog, dim styling is skipped entirely.
        val dialog = dialog as? BottomSheetDialog ?: return

        // 遮罩颜色
        val dimColor = ContextCompat.getColor(requireContext(), R.color.xp_contract_guide_mask)

        // 获取 Window 对象
        val window = dialog.window
        // The window can be null before attachment. The mask on touch_outside is still applied
        // below.
        if (window != null) {
            // 1. 移除可能存在的默认变暗标志 (FLAG_DIM_BEHIND)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // 2. 处理状态栏颜色（底层叠加逻辑）
            val bottomBg = ContextCompat.getColor(requireContext(), R.color.xp_ds_bg_primary)
            // The status bar shows the mask colour blended over the page background, so it matches
            // the dimmed area. The system dim is cleared above so that it does not stack on top.
            val finalStatusColor = ColorUtils.compositeColors(dimColor, bottomBg)
            window.statusBarColor = finalStatusColor
        }

        // 3. 处理遮罩层 (点击外部区域)
        dialog.findViewById<View>(R.id.touch_outside)?.setBackgroundColor(dimColor)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btn1d = view.findViewById(R.id.btn1d)
        btn1w = view.findViewById(R.id.btn1w)
        btn1m = view.findViewById(R.id.btn1m)
        btn3m = view.findViewById(R.id.btn3m)

        tvStartDate = view.findViewById(R.id.tvStartDate)
        tvEndDate = view.findViewById(R.id.tvEndDate)

        pickerYear = view.findViewById(R.id.pickerYear)
        pickerMonth = view.findViewById(R.id.pickerMonth)
        pickerDay = view.findViewById(R.id.pickerDay)

        btnReset = view.findViewById(R.id.btnReset)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)

        val fullText = tvHint.context.getString(R.string.string_time_filter_hint)

        // Finds the first listed phrase that occurs in the hint, ignoring case, and pairs it with
        // its start index. If no phrase is found, the hint is shown as plain text.
        val targetText = listOf(
            "请联系客服",
            "請聯繫客服",
            "contact customer service",
            "\u1791\u17b6\u1780\u17cb\u1791\u1784\u1795\u17d2\u1793\u17c2\u1780\u179f\u17c1\u179c\u17b6\u17a2\u178f\u17b7\u1790\u17b7\u1787\u1793", // Khmer "Contact customer service"
        ).firstNotNullOfOrNull { text ->
            val startIndex = fullText.indexOf(text, 0, ignoreCase = true) // ignoreCase = true 确保大小写无关
            if (startIndex >= 0) text to startIndex else null
        }

        if (targetText == null) {
            tvHint.text = fullText
        }
        else {
            val (targetText, startIndex) = targetText
            val endIndex = startIndex + targetText.length


            val green = ContextCompat.getColor(tvHint.context, R.color.xp_ds_brand_text)
            val spannableString = SpannableString(fullText)


            // The foreground span colours the phrase. The clickable span below also sets the
            // colour, because a ClickableSpan would otherwise repaint it in the link colour with
            // an underline.
            spannableString.setSpan(ForegroundColorSpan(green), startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)


            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = green
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(clickableSpan, startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)

            tvHint.text = spannableString
            // Without LinkMovementMethod, the TextView never sends taps to a ClickableSpan.
            tvHint.movementMethod = LinkMovementMethod.getInstance()
        }

        // todayCal must be current before the year list is built from it.
        todayCal.timeInMillis = System.currentTimeMillis()

        setupWheel(pickerYear)
        setupWheel(pickerMonth)
        setupWheel(pickerDay)

        val todayYear = todayCal.get(Calendar.YEAR)
        // The four years up to this year. years must be filled before selectRange, because
        // updateWheels calls years.first() and years.last(), which throw on an empty list.
        years = (todayYear - 3..todayYear).toList()
        pickerYear.adapter = ArrayWheelAdapter(years.map { "$it" + "年" })

        // Sets the initial state: seven days ending now, with the wheels on the start date.
        selectRange(1) // 默认选中"近一周"

        btn1d.setOnClickListener { selectRange(0) }
        btn1w.setOnClickListener { selectRange(1) }
        btn1m.setOnClickListener { selectRange(2) }
        btn3m.setOnClickListener { selectRange(3) }

        tvStartDate.setOnClickListener {
            selectDateMode(true)
        }

        tvEndDate.setOnClickListener {
            selectDateMode(false)
        }

        // The three wheels share one listener instance.
        val scrollListener = ActionDispatcher2(27, this)
        pickerYear.setOnItemSelectedListener(scrollListener)
        pickerMonth.setOnItemSelectedListener(scrollListener)
        pickerDay.setOnItemSelectedListener(scrollListener)

        btnReset.setOnClickListener {
            selectRange(1)
        }

        btnConfirm.setOnClickListener {
            // Both values are the chosen days as yyyy-MM-dd text. With no listener, confirm
            // only dismisses.
            listener?.onResult(
                formatDate(startCal),
                formatDate(endCal)
            )
            // Dismisses even when listener is null.
            dismiss()
        }
    }

    private fun selectRange(range: Int) {
        // Assigned first, because updateQuickButtons reads it.
        selectedRange = range

        todayCal.timeInMillis = System.currentTimeMillis()
        endCal.timeInMillis = todayCal.timeInMillis

        // A range code outside 0..3 returns here after endCal has already moved to now, with
        // startCal, the buttons and the wheels left unchanged.
        val days = when (range) {
            0 -> 1
            1 -> 7
            2 -> 30
            3 -> 90
            else -> return
        }

        startCal.timeInMillis = todayCal.timeInMillis
        // Counts back in whole days from the current moment. For example, code 1 on day 40 of the
        // year gives day 33. Subtracting 90 early in January crosses into the previous year, which
        // the year list still covers.
        startCal.add(Calendar.DAY_OF_YEAR, -days)

        updateQuickButtons()
        updateDateText()

        // A quick range always puts the wheels on the start date and clears the highlight from
        // both date fields.
        startSelected = true

        val green = ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        tvStartDate.setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6)
        tvStartDate.setTextColor(green)

        tvEndDate.setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6)
        tvEndDate.setTextColor(green)

        // May clamp startCal to the wheel limits before the wheels show it.
        updateWheels(startCal)
    }

    private fun selectDateMode(isStart: Boolean) {

        startSelected = isStart

        val green = ContextCompat.getColor(requireContext(), R.color.xp_ds_brand_text)
        val grayPrimary = ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)

        // 开始按钮选中
        tvStartDate.setBackgroundResource(
            if (isStart)
                R.drawable.bg_xp_orders_filter_selected_6
            else
                R.drawable.bg_xp_ds_quaternary3_6
        )
        tvStartDate.setTextColor(if (isStart) green else grayPrimary)

        // 结束按钮选中
        tvEndDate.setBackgroundResource(
            if (!isStart)
                R.drawable.bg_xp_orders_filter_selected_6
            else
                R.drawable.bg_xp_ds_quaternary3_6
        )
        // Exactly one of the two fields is highlighted at a time.
        tvEndDate.setTextColor(if (isStart) grayPrimary else green)

        // ⭐ 更新月/年/日联动
        val targetCal = if (isStart) startCal else endCal
        // The wheels now edit the chosen calendar. Any clamping writes back into it.
        updateWheels(targetCal)
    }

    /**
     * Year must be set before month and month before day, because each list depends on the value
     * above it. The year is clamped into years. The month is capped at today's month when the year
     * is the current one. The day is capped at the month length, and at today's day in the current
     * month. The clamped values are then written back into the passed calendar.
     */
    fun updateWheels(calendar: Calendar) {
        isUpdating = true

        // 先锁定年
        val year = calendar.get(Calendar.YEAR).coerceIn(
            years.first(),
            years.last()
        )
        // indexOf works because the coerced year is always inside years.
        pickerYear.currentItem = years.indexOf(year)

        // Past years get twelve months. The current year offers only January through today's
        // month.
        val maxMonth = if (year < todayCal.get(Calendar.YEAR)) {
            12
        } else {
            todayCal.get(Calendar.MONTH) + 1
        }

        months = (1..maxMonth).toList()
        pickerMonth.adapter = ArrayWheelAdapter(
            months.map { String.format("%02d月", it) }
        )

        // Only an upper cap is needed, because a Calendar month is never below 1 after the +1.
        val month = (calendar.get(Calendar.MONTH) + 1).coerceAtMost(months.last())
        pickerMonth.currentItem = months.indexOf(month)

        // ⭐ 关键：按“年 + 月”算最大天数
        val tempCal = Calendar.getInstance()
        // clear() zeroes every field, so getActualMaximum depends only on the year and month. For
        // example, February of a leap year gives 29.
        tempCal.clear()
        tempCal.set(Calendar.YEAR, year)
        tempCal.set(Calendar.MONTH, month - 1) // Calendar 月份从 0 开始

        var maxDay = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 当前年月的天数不超过今天
        if (year == todayCal.get(Calendar.YEAR) && month == todayCal.get(Calendar.MONTH) + 1) {
            // Within the current month, today is the last day offered. For example, on the 12th
            // the wheel lists 01 to 12.
            maxDay = minOf(todayCal.get(Calendar.DAY_OF_MONTH), maxDay)
        }

        days = (1..maxDay).toList()
        pickerDay.adapter = ArrayWheelAdapter(
            days.map { String.format("%02d日", it) }
        )

        // 再锁定天
        val day = calendar.get(Calendar.DAY_OF_MONTH).coerceAtMost(days.last())
        // The day is capped first, so day 31 against a 30-day month becomes 30 and indexOf finds
        // it.
        pickerDay.currentItem = days.indexOf(day)

        // 最后同步回原日历
        calendar.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, so the one-based wheel month is shifted back.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        isUpdating = false
    }


    /**
     * Shows both dates in the same yyyy-MM-dd form that confirm returns.
     */
    fun updateDateText() {
        tvStartDate.text = formatDate(startCal)
        tvEndDate.text = formatDate(endCal)
    }

    /**
     * Highlights the button whose position equals selectedRange and resets the others. A range
     * code outside 0..3 leaves no button highlighted.
     */
    fun updateQuickButtons() {
        val green = ContextCompat.getColor(requireContext(), R.color.xp_ds_brand_text)
        val grayPrimary = ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)

        arrayOf(btn1d, btn1w, btn1m, btn3m).forEachIndexed { i, btn ->
            val selected = i == selectedRange

            btn.setBackgroundResource(
                if (selected)
                    R.drawable.bg_xp_orders_filter_selected_6
                else
                    R.drawable.bg_xp_ds_tertiary_6
            )

            // The brand colour marks the selected button. The rest use the primary text colour.
            btn.setTextColor(if (selected) green else grayPrimary)
        }
    }

    /**
     * Gives all three wheels the same look: not cyclic, centred text, seven visible rows and a
     * filled divider. It also sets the same touch listener on each.
     */
    private fun setupWheel(wheelView: WheelView) {
        val context = requireContext()

        wheelView.setCyclic(false)

        // 居中显示项目
        wheelView.setGravity(android.view.Gravity.CENTER)

        // 文字大小
        wheelView.setTextSize(20f)

        // 可见条目数
        wheelView.setItemsVisibleCount(7)

        // The divider width is half a dp rounded to whole pixels with a minimum of 1. For example,
        // density 3 gives 1.5, which rounds to 2, and density 0.75 gives 0, which becomes 1.
        wheelView.setLineSpacingMultiplier(2.0f)

        // 中间选中项的文字颜色
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.xp_ds_text_primary))

        // 外部非选中项的文字颜色
        wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.xp_ds_text_tertiary))

        // 透明度渐变效果
        wheelView.setAlphaGradient(true)

        // 分割线模式：FILL (填充)
        wheelView.setDividerType(WheelView.DividerType.FILL)

        // 分割线颜色
        wheelView.setDividerColor(
            ContextCompat.getColor(context, R.color.xp_ds_border_primary)
        )

        // 分割线宽度（至少 1 像素）
        wheelView.setDividerWidth(
            resources.displayMetrics.density.times(0.5f).roundToInt().takeIf { it >= 1 } ?: 1
        )

        wheelView.setOnTouchListener(
            DragSheetTouchListener(2)
        )
    }

}
