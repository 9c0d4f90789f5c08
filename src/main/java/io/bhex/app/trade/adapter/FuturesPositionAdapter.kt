/*
 * Binds each FuturesPositionOrder into a position card, filling labels, formatted prices, PnL
 * colours and action listeners, and runs a live countdown for trial positions.
 * onCreateDefViewHolder styles each new holder once. When the card's mainTitle2 view is a
 * PositionFieldTextView, it restyles the layout, and convert and bindUnitValue switch to the
 * alternative label strings and value handling. For each trial row, convert records the TextView,
 * its deadline and its last shown text in three SparseArrays keyed by the view's identity hash,
 * then posts countdownTask on the main-thread handler once. removeCountdown drops those entries
 * from convert, onViewDetachedFromWindow and onViewRecycled, and cancels the task once no view is
 * left.
 */
package io.bhex.app.trade.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.adapter.ExplainClickListener
import app.adapter.PositionActionListener
import app.chars.ViewUtils
import app.connectivity.AppHelper
import app.image2.GreenRoseHolder
import app.tls.TradeViewHelper
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import androidx.core.content.res.ResourcesCompat
import io.bhex.app.otc.ui.CodeClickListener
import io.bhex.app.trade.ui.CompleteCallback
import io.bhex.app.trade.ui.DelayedTask
import io.bhex.app.trade.ui.zalmevik.PositionFieldTextView
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.`ContractUnitConverter$ContractDisplayUnit` as ContractDisplayUnit
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.app.view.UnitTextView
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

/**
 * context and listener are exposed as Java fields. The primary constructor keeps trial handling
 * on; the FragmentActivity constructor turns it off.
 */
open class FuturesPositionAdapter(@JvmField val context: Context, data: MutableList<FuturesPositionOrder>?, @JvmField val listener: CompleteCallback?) :
    GlobalBaseQuickAdapter<FuturesPositionOrder, BaseViewHolder>(R.layout.item_futures_position_order_layout, data) {
    /**
     * Built with this adapter and posted on handler from convert. It is removed from the handler
     * in removeCountdown.
     */
    @JvmField
    val countdownTask = DelayedTask(28, this)
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * When false, trial-only parts stay hidden: the countdown block, the regular action row, the
     * share button and the add-margin button. No countdown is ever scheduled.
     */
    @JvmField
    var trialEnabled = true
    /**
     * Keyed by System.identityHashCode of the tvTrialTime view, not by adapter position. A
     * recycled holder therefore overwrites its own entry instead of adding a new one. Weak
     * references keep this map from holding detached views alive.
     */
    @JvmField
    val trialViews = SparseArray<WeakReference<TextView>>()
    /**
     * Absolute deadlines in epoch milliseconds, under the same keys as trialViews. convert
     * subtracts System.currentTimeMillis() from them to get the remaining time.
     */
    @JvmField
    val deadlines = SparseArray<Long>()
    /**
     * Last text written per key. updateCountdown compares against it so an unchanged value causes
     * no setText.
     */
    @JvmField
    val countdownTexts = SparseArray<String>()
    /**
     * Guards against posting countdownTask twice. It is set in convert and reset in
     * removeCountdown only when trialViews becomes empty.
     */
    @JvmField
    var countdownScheduled = false

    companion object {
        /**
         * Writes text only when its content differs from what the TextView shows. Rebinding a row
         * with unchanged data then causes no extra setText.
         */
        @JvmStatic
        fun bindText(holder: BaseViewHolder, viewId: Int, text: CharSequence?) {
            val textView = holder.getView<TextView>(viewId)
            if (!TextUtils.equals(textView.text, text)) {
                textView.text = text
            }
        }

        /**
         * Detects the copy-trade card by the type of the row's mainTitle2 view. In that case the
         * unit part is hidden and the display text is set only if it changed. Otherwise medium
         * chooses between the semibold-font setter and the medium-value setter.
         */
        @JvmStatic
        fun bindUnitValue(holder: BaseViewHolder, viewId: Int, medium: Boolean, value: String?) {
            val unitText = holder.getView<UnitTextView>(viewId)
            if (holder.getView<View>(R.id.mainTitle2) is PositionFieldTextView) {
                val text = AppUtils.toDisplayText(value)
                unitText.setUnitVisible(View.GONE)
                val textView = unitText.findViewById<TextView>(R.id.value)
                if (!TextUtils.equals(textView.text, text)) unitText.setValueText(text)
            } else if (medium) {
                TradeViewHelper.setValueTextWithFont(unitText, value, R.font.inter_semibold)
            } else {
                TradeViewHelper.setMediumValueText(unitText, value)
            }
        }
    }

    /**
     * A secondary constructor with no CompleteCallback. Turning trialEnabled off here applies
     * before any row is bound.
     */
    constructor(
        activity: FragmentActivity, data: ArrayList<FuturesPositionOrder>?
    ) : this(activity, data, null) {
        trialEnabled = false
    }

    /**
     * Rebinds every field on each call, because a recycled holder still carries the previous
     * item's text, visibility and listeners. A null item leaves the holder untouched.
     */
    override fun convert(holder: BaseViewHolder, item: FuturesPositionOrder?) {
        if (item == null) return
        val fieldTextView = holder.getView<View>(R.id.mainTitle2) is PositionFieldTextView
        holder.setGone(R.id.tvTrialTag, item.isTrial)
        val tvTrialTime = holder.getView<TextView>(R.id.tvTrialTime)
        if (trialEnabled) {
            // The same key is used for both adding the row to the countdown maps and removing it,
            // so a view switching from trial to non-trial data clears its own entry.
            val countdownTextId = System.identityHashCode(tvTrialTime)
            if (item.isTrial) {
                // A trial row passes true for trialLl and false for btnCL, the reverse of a
                // non-trial row. value1Add stays visible only on the copy-trade card.
                holder.setGone(R.id.value1Add, fieldTextView)
                holder.setGone(R.id.btnCL, false)
                holder.setGone(R.id.trialLl, true)
                val deadline = item.positionDeadline
                trialViews.put(countdownTextId, WeakReference(tvTrialTime))
                deadlines.put(countdownTextId, deadline)
                // The first text is written immediately from the remaining time, so the row does
                // not show stale text until the next tick. For example, a deadline 3,725,000 ms
                // ahead shows 01:02:05.
                updateCountdown(countdownTextId, tvTrialTime, deadline - System.currentTimeMillis())
                // Only the first trial row posts the task. Later rows join the maps that the
                // running task shares.
                if (!countdownScheduled) {
                    countdownScheduled = true
                    handler.post(countdownTask)
                }
            } else {
                holder.setGone(R.id.value1Add, true)
                holder.setGone(R.id.btnCL, true)
                holder.setGone(R.id.trialLl, false)
                // A non-trial row leaves the countdown, and the task stops if it was the last one.
                // The text is then reset directly, because removeCountdown also forgets the cached
                // text.
                removeCountdown(countdownTextId)
                tvTrialTime.text = "00:00:00"
            }
        } else {
            // Here trialEnabled is false, so all three parts get false, the same flag the
            // non-trial rows give to trialLl.
            holder.setGone(R.id.value1Add, trialEnabled)
            holder.setGone(R.id.btnCL, trialEnabled)
            holder.setGone(R.id.trialLl, trialEnabled)
        }
        holder.setGone(R.id.order_share, trialEnabled)

        val baseSymbol = AppUtils.getQuoteTokenName(item.symbolId)
        val isLong = item.isLong

        val symbol = AppUtils.getSymbolName(item)

        val symbolSideLevel = holder.getView<TextView>(R.id.orderSideAndLever)
        // isLong is a string, and only "1" counts as long. Any other value, including null, gets
        // the short badge.
        val sideLabelRes = if ("1" == isLong) {
            R.string.string_futures_position_long_badge
        } else {
            R.string.string_futures_position_short_badge
        }
        symbolSideLevel.text = context.getString(sideLabelRes)
        symbolSideLevel.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_on_brand))
        // Green when the long/short result equals GreenRoseHolder.isGreenRose. A long with the
        // flag true, or a short with it false, gets green; the other two cases get red.
        symbolSideLevel.setBackgroundResource(
            if (("1" == isLong) == GreenRoseHolder.isGreenRose) R.drawable.bg_xp_futures_direction_green else R.drawable.bg_xp_futures_direction_red
        )
        val symbolNameView = holder.getView<TextView>(R.id.symbolName)
        symbolNameView.text = TradeViewHelper.stripSlash(symbol)
        val symbolTypeface = ResourcesCompat.getFont(context, R.font.inter_medium)
        if (symbolTypeface != null) symbolNameView.setTypeface(symbolTypeface, Typeface.NORMAL)
        bindText(
            holder,
            R.id.tvLevel,
            TradeViewHelper.formatMarginMode(context, item.getDisplayMarginType(), item.nominalLeverage, item.leverage)
        )

        // The copy-trade card uses the string_futures_position_card_* labels, and the other card
        // uses the older ones. buildLabel also picks a different unit template for each.
        bindText(
            holder,
            R.id.mainTitle1,
            buildLabel(baseSymbol, if (fieldTextView) R.string.string_futures_position_card_entry else R.string.string_open_average_price, fieldTextView)
        )
        bindText(
            holder,
            R.id.mainTitle2,
            buildLabel(item.unit, if (fieldTextView) R.string.string_futures_position_card_pnl else R.string.string_unrealized_profit_and_loss, fieldTextView)
        )
        bindText(
            holder,
            R.id.mainTitle3,
            buildLabel(baseSymbol, if (fieldTextView) R.string.string_futures_position_card_liquidation else R.string.string_abount_close_price, fieldTextView)
        )
        bindText(holder, R.id.mainTitle4, context.getText(R.string.string_futures_position_card_roi))

        bindText(
            holder,
            R.id.title1,
            buildLabel(item.unit, R.string.string_futures_position_card_margin, fieldTextView)
        )
        val coinPair = DataManager.getInstance().getCoinPair(item.symbolId)
        val pricePrecision = AppHelper.parseBigDecimal(coinPair?.minPricePrecision)
        // The scale comes from the pair's minimum price step. For example, "0.010" strips to 0.01,
        // giving scale 2. "10" strips to 1E+1, whose scale of -1 is raised to 0. A missing,
        // unparsable or non-positive step yields -1, which is passed on as the decimals for every
        // price on the card.
        val pricePrecisionScale = if (pricePrecision != null && pricePrecision.signum() > 0) {
            val normalized = if (pricePrecision.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                pricePrecision.stripTrailingZeros()
            }
            maxOf(0, normalized.scale())
        } else {
            -1
        }
        bindUnitValue(
            holder,
            R.id.mainValue1,
            false,
            AppHelper.formatDecimal(AppHelper.parseBigDecimal(item.avgPrice), pricePrecisionScale, false)
        )
        val liquidationPrice = AppHelper.parseBigDecimal(item.liquidationPrice)
        // A missing, zero or negative liquidation price shows "--" instead of a formatted number.
        bindUnitValue(
            holder,
            R.id.mainValue3,
            false,
            if (liquidationPrice == null || liquidationPrice.signum() <= 0) "--"
            else AppHelper.formatDecimal(liquidationPrice, pricePrecisionScale, false)
        )
        val unrealisedPnl = AppHelper.formatDecimal(AppHelper.parseBigDecimal(item.unrealisedPnl), 2, true)
        val roe = AppHelper.formatPercent(item.profitRate, true)
        bindUnitValue(holder, R.id.mainValue2, true, unrealisedPnl)
        bindUnitValue(holder, R.id.mainValue4, true, roe)
        // Colour is chosen from the sign of the already-formatted text: it is parsed back, and its
        // signum is passed as "-1", "0" or "1". Text that does not parse counts as "0".
        // removeSuffix("%") matters for the ROE string below, whose percent sign would otherwise
        // stop the parse.
        holder.getView<UnitTextView>(R.id.mainValue2).setValueUnitTextColor(
            AppUtils.getPnlColor(
                context, (AppHelper.parseBigDecimal(unrealisedPnl.removeSuffix("%").toString())?.signum() ?: 0).toString()
            )
        )
        holder.getView<UnitTextView>(R.id.mainValue4).setValueUnitTextColor(
            AppUtils.getPnlColor(context, (AppHelper.parseBigDecimal(roe.removeSuffix("%").toString())?.signum() ?: 0).toString())
        )

        bindUnitValue(
            holder,
            R.id.value1,
            false,
            AppHelper.formatDecimal(AppHelper.parseBigDecimal(item.margin), 2, false)
        )

        val unitStr = AppUtils.getAmountUnit(coinPair)
        bindText(holder, R.id.title2, buildLabel(unitStr, R.string.string_futures_position_card_size, fieldTextView))
        bindText(holder, R.id.title6, buildLabel(baseSymbol, R.string.string_biaoji_price, fieldTextView))
        bindText(
            holder, R.id.title3,
            TradeViewHelper.labelWithSuffix(R.string.string_position_value, context, item.unit)
        )

        bindText(
            holder,
            R.id.title5,
            TradeViewHelper.labelWithSuffix(R.string.string_can_close, context, unitStr)
        )
        // If total does not parse, null is passed on, and calculateValue is never called with it.
        // The amount is formatted to 2 decimals only when the contract display unit is USDT;
        // otherwise -1 is passed.
        val value2 = if (AppHelper.parseBigDecimal(item.total) == null) null
        else AppUtils.calculateValue(coinPair, item.total, item.avgPrice)
        val value2Decimal = if (ContractDisplayUnit.USDT.code == AppUtils.getContractDisplayUnit()) 2 else -1
        bindUnitValue(holder, R.id.value2, false, AppHelper.formatDecimal(AppHelper.parseBigDecimal(value2), value2Decimal, false))
        TradeViewHelper.setRegularValueText(holder.getView<UnitTextView>(R.id.value3), item.positionValues)
        bindUnitValue(holder, R.id.value4, false, AppHelper.formatPercent(item.marginRate, false))
        TradeViewHelper.setRegularValueText(
            holder.getView<UnitTextView>(R.id.value5),
            AppUtils.calculateValue(coinPair, item.available, item.avgPrice)
        )
        bindText(holder, R.id.value6, AppUtils.toDisplayText(AppHelper.formatDecimal(AppHelper.parseBigDecimal(item.markPrice), pricePrecisionScale, false)))

        // Listeners are set again on every bind, so each one captures the current item rather than
        // one from a recycled row.
        holder.getView<View>(R.id.tvLevel).setOnClickListener(CodeClickListener(5))
        holder.getView<View>(R.id.order_close).setOnClickListener(PositionActionListener(this, item, 0))
        holder.getView<View>(R.id.trial_order_close).setOnClickListener(PositionActionListener(this, item, 1))
        holder.getView<View>(R.id.order_quick_close_ll).setOnClickListener(PositionActionListener(this, item, 2))
        val value1Add = holder.getView<View>(R.id.value1Add)
        // Adding is allowed only for non-trial rows and only when trialEnabled. A disabled button
        // gets a null listener.
        val addEnabled = trialEnabled && !item.isTrial
        value1Add.isEnabled = addEnabled
        value1Add.setOnClickListener(if (addEnabled) PositionActionListener(this, item, 3) else null)
        // Set after setOnClickListener, because attaching a listener makes a View clickable.
        // Running this line last keeps a disabled button non-clickable.
        value1Add.isClickable = addEnabled

        // The share listener is attached only when trialEnabled, the same condition that shows
        // order_share above.
        if (trialEnabled) {
            val shareView = holder.getView<View>(R.id.order_share)
            shareView.setOnClickListener(PositionActionListener(this, item, 4))
        }
        holder.getView<View>(R.id.order_stop).setOnClickListener(PositionActionListener(this, item, 5))
        holder.convertView.setOnClickListener(CodeClickListener(4))
    }

    /**
     * An empty or null unit returns the bare label. Otherwise the label and unit are passed to one
     * of two templates, chosen by card type.
     */
    fun buildLabel(unit: String?, textId: Int, fieldTextView: Boolean): String {
        val text = context.getString(textId)
        if (unit.isNullOrEmpty()) {
            return text
        }
        return context.getString(
            if (fieldTextView) R.string.string_futures_position_card_label_unit else R.string.string_futures_position_card_field_unit,
            text,
            unit
        )
    }

    /**
     * Clears the key from all three maps. Removing a key that is not present is harmless, so
     * convert and both view hooks can call this freely.
     */
    fun removeCountdown(key: Int) {
        trialViews.remove(key)
        deadlines.remove(key)
        countdownTexts.remove(key)
        // The countdown stops only when no trial view is registered at all. Setting
        // countdownScheduled to false lets the next trial row in convert post the task again.
        if (trialViews.size() == 0) {
            countdownScheduled = false
            handler.removeCallbacks(countdownTask)
        }
    }

    /**
     * Zero or negative remaining time shows "00:00:00". Times under a day use
     * hours:minutes:seconds with the default locale. Longer times go through
     * string_remain_time_format with four arguments.
     */
    fun updateCountdown(key: Int, tvTrialTime: TextView, millis: Long) {
        val text = if (millis <= 0) {
            "00:00:00"
        } else {
            val seconds = millis / 1000
            // For example, 90,061,000 ms is 90,061 s, which gives 1 day, 1 hour, 1 minute and 1
            // second. The minute and second formulas are the same as in the other branch, because
            // 86400 is a multiple of 3600.
            if (seconds >= 86400) {
                val days = seconds / 86400
                val hours = seconds % 86400 / 3600
                val minutes = seconds % 3600 / 60
                val secs = seconds % 60
                context.resources.getString(
                    R.string.string_remain_time_format,
                    days.toInt(), hours.toInt(), minutes.toInt(), secs.toInt()
                )
            } else {
                // Hours are not capped here, since this branch only runs below 86,400 seconds.
                // 3,725 s gives 01:02:05.
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                val secs = seconds % 60
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours.toInt(), minutes.toInt(), secs.toInt())
            }
        }
        // The comparison uses the cached string, not the view's text, so a tick that yields the
        // same text skips setText.
        if (!TextUtils.equals(countdownTexts[key], text)) {
            tvTrialTime.text = text
            countdownTexts.put(key, text)
        }
    }

    /**
     * Styling runs once per created holder, not per bind. Listeners that do not depend on the
     * item, the four title explainers, are attached here too.
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val root = holder.itemView
        // The copy-trade card layout gets its own fonts, sizes and spacing
        if (root.findViewById<View>(R.id.mainTitle2) is PositionFieldTextView) {
            val regularTypeface = ResourcesCompat.getFont(root.context, R.font.xp_copy_regular)
            val mediumTypeface = ResourcesCompat.getFont(root.context, R.font.xp_copy_medium)
            val interMediumTypeface = ResourcesCompat.getFont(root.context, R.font.inter_medium)
            val interSemiBoldTypeface = ResourcesCompat.getFont(root.context, R.font.inter_semibold)

            // The title row changes from a fixed height to wrap-content, with a 20sp minimum, so
            // larger text is not clipped.
            val titleRield = root.findViewById<ViewGroup>(R.id.titleRela)
            val titleLayoutParams = titleRield.layoutParams
            titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            titleRield.layoutParams = titleLayoutParams
            titleRield.minimumHeight = ViewUtils.spToPx(root, 20f)

            val orderLever = root.findViewById<TextView>(R.id.orderSideAndLever)
            ViewUtils.applyTextStyle(root, orderLever, regularTypeface, 12f, 16f)
            orderLever.setPadding(ViewUtils.dpToPx(root, 2f), 0, ViewUtils.dpToPx(root, 2f), 0)

            val symbolName = root.findViewById<TextView>(R.id.symbolName)
            ViewUtils.applyTextStyle(root, symbolName, interMediumTypeface, 14f, 20f)
            val tvLevel = root.findViewById<TextView>(R.id.tvLevel)
            ViewUtils.applyTextStyle(root, tvLevel, regularTypeface, 10f, 14f)
            tvLevel.minimumHeight = ViewUtils.spToPx(root, 16f)

            for (id in intArrayOf(R.id.positionPerpetualTag, R.id.tvTrialTag)) {
                val tag = root.findViewById<TextView>(id)
                ViewUtils.applyTextStyle(root, tag, regularTypeface, 10f, 14f)
                tag.minimumHeight = ViewUtils.spToPx(root, 16f)
            }

            for (id in intArrayOf(R.id.mainTitle2, R.id.mainTitle4, R.id.title2, R.id.title1, R.id.title4, R.id.mainTitle1, R.id.title6, R.id.mainTitle3)) {
                val label = root.findViewById<TextView>(id)
                ViewUtils.applyTextStyle(root, label, regularTypeface, 12f, 16f)
            }

            for (id in intArrayOf(R.id.mainValue2, R.id.mainValue4, R.id.value2, R.id.value1, R.id.value4, R.id.mainValue1, R.id.mainValue3)) {
                val value = root.findViewById<UnitTextView>(id)
                // The PnL and ROE values use the large 16sp semibold style on a 20sp line. The
                // other values use 12sp medium on 16sp.
                val large = id == R.id.mainValue2 || id == R.id.mainValue4
                val lineHeight = if (large) 20f else 16f
                val valueLayoutParams = value.layoutParams
                valueLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                value.layoutParams = valueLayoutParams
                if (id == R.id.value1) {
                    value.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                }
                value.minimumHeight = ViewUtils.spToPx(root, lineHeight)
                // Expects the first child of each UnitTextView to be a LinearLayout. Its width is
                // set to match the parent so the weighted text below can fill it.
                val wrapper = value.getChildAt(0) as LinearLayout
                val wrapperLayoutParams = wrapper.layoutParams
                wrapperLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                wrapper.layoutParams = wrapperLayoutParams
                val text = value.findViewById<TextView>(R.id.value)
                ViewUtils.applyTextStyle(
                    root,
                    text,
                    if (large) interSemiBoldTypeface else interMediumTypeface,
                    if (large) 16f else 12f,
                    lineHeight
                )
                text.isSingleLine = false
                text.letterSpacing = -0.02f
                text.fontFeatureSettings = "lnum,tnum"
                // Takes the horizontal gravity already set on the UnitTextView. Gravity.END masks
                // down to RIGHT too, so end- or right-aligned values keep END and everything else
                // becomes START.
                val alignment = value.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
                val horizontalGravity = if (alignment == Gravity.RIGHT) Gravity.END else Gravity.START
                text.gravity = Gravity.CENTER_VERTICAL or horizontalGravity
                val textLayoutParams = text.layoutParams as LinearLayout.LayoutParams
                // Width 0 with weight 1 makes the value text take all the space left in the
                // wrapper. Together with isSingleLine false, long numbers can then wrap instead of
                // being cut off.
                textLayoutParams.width = 0
                textLayoutParams.weight = 1f
                text.layoutParams = textLayoutParams
            }

            val value6 = root.findViewById<TextView>(R.id.value6)
            ViewUtils.applyTextStyle(root, value6, interMediumTypeface, 12f, 16f)
            val value6Text = root.findViewById<TextView>(R.id.value6)
            value6Text.isSingleLine = false
            value6Text.letterSpacing = -0.02f
            value6Text.fontFeatureSettings = "lnum,tnum"

            val actionLayout = root.findViewById<ConstraintLayout>(R.id.btnCL)
            val actionLayoutParams = actionLayout.layoutParams
            actionLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            actionLayout.layoutParams = actionLayoutParams

            // Only the clickable containers get the 32dp minimum height and 8dp vertical padding.
            // The text styling loop covers the inner quick-close TextView and the trial close
            // button instead.
            val buttons = intArrayOf(R.id.order_stop, R.id.order_quick_close_ll, R.id.order_close)
            for (id in intArrayOf(R.id.order_stop, R.id.order_quick_close, R.id.order_close, R.id.trial_order_close)) {
                val button = root.findViewById<TextView>(id)
                ViewUtils.applyTextStyle(root, button, mediumTypeface, 12f, 16f)
            }
            for (id in buttons) {
                val button = root.findViewById<View>(id)
                button.minimumHeight = ViewUtils.dpToPx(root, 32f)
                button.setPadding(button.paddingLeft, ViewUtils.dpToPx(root, 8f), button.paddingRight, ViewUtils.dpToPx(root, 8f))
                val buttonLayoutParams = button.layoutParams
                buttonLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                button.layoutParams = buttonLayoutParams
            }
            val countdownLabel = root.findViewById<TextView>(R.id.positionTrialCountdownLabel)
            ViewUtils.applyTextStyle(root, countdownLabel, regularTypeface, 10f, 14f)
            val trialTime = root.findViewById<TextView>(R.id.tvTrialTime)
            ViewUtils.applyTextStyle(root, trialTime, ResourcesCompat.getFont(root.context, R.font.inter_regular), 12f, 16f)

            // The last child of the root is treated as the spacer below the card. It becomes
            // transparent, 16dp high and loses its top margin, and its params must be
            // MarginLayoutParams.
            root.setBackgroundResource(R.drawable.bg_xp_copy_trade_position)
            val rootGroup = root as ViewGroup
            val layoutSpace = rootGroup.getChildAt(rootGroup.childCount - 1)
            layoutSpace.setBackgroundColor(Color.TRANSPARENT)
            val layoutSpaceLayoutParams = layoutSpace.layoutParams as ViewGroup.MarginLayoutParams
            layoutSpaceLayoutParams.height = ViewUtils.dpToPx(root, 16f)
            layoutSpaceLayoutParams.topMargin = 0
            layoutSpace.layoutParams = layoutSpaceLayoutParams
        }

        // These explainers are set for both card types and pair each title with its explanation
        // string.
        holder.getView<View>(R.id.mainTitle2).setOnClickListener(
            ExplainClickListener(this, R.string.string_unrealized_profit_and_loss, R.string.string_futures_position_card_pnl_explain)
        )
        holder.getView<View>(R.id.mainTitle4).setOnClickListener(
            ExplainClickListener(this, R.string.string_futures_position_card_roi, R.string.string_futures_position_card_roi_explain)
        )
        holder.getView<View>(R.id.mainTitle1).setOnClickListener(
            ExplainClickListener(this, R.string.string_open_average_price, R.string.string_futures_position_card_entry_explain)
        )
        holder.getView<View>(R.id.mainTitle3).setOnClickListener(
            ExplainClickListener(this, R.string.string_abount_close_price, R.string.string_futures_position_card_liquidation_explain)
        )
        return holder
    }

    /**
     * A row that leaves the window stops taking part in the countdown. If it was the last trial
     * row, the handler callback is removed.
     */
    final override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val tvTrialTime = holder.getView<TextView>(R.id.tvTrialTime)
        tvTrialTime?.let { removeCountdown(System.identityHashCode(it)) }
    }

    /**
     * Removes the entry again when the holder is recycled. The view's identity key stays the same,
     * so rebinding adds it back only if the new item is a trial.
     */
    final override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val tvTrialTime = holder.getView<TextView>(R.id.tvTrialTime)
        tvTrialTime?.let { removeCountdown(System.identityHashCode(it)) }
    }
}
