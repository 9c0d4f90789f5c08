/*
 * Shows a bottom sheet of kline options in three groups: time frames, main indicators and sub
 * indicators. onInitViews reads the selected main and sub tags from the arguments, binds each
 * option TextView to an IndicatorOptionClickListener carrying its tag and title string, and then
 * paints the selection. The listeners write back into mainIndex, subIndex or
 * KLineSettings.timeKind and either refresh the highlights or dismiss the sheet. Taps reach the
 * host only after the caller assigns klineHost.
 */
package app.kline.glue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicks.ActionClickListener
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.account.ui.BottomSheetShowListener
import io.bhex.app.trade.ui.MultiTypeHandler
import app.kline.model.KLineSettings
import bottomsheet.BaseBottomSheetDialogFragment

class KlineMoreSheet : BaseBottomSheetDialogFragment() {
    /**
     * Null until the caller assigns it. While it is null, the listeners update only local state
     * and skip notifying the host.
     */
    var klineHost: MultiTypeHandler? = null
    var mainIndex: String = "kind_m_ma"
    var subIndex: String = "kind_s_macd"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_kline_more, container, false)

    override fun onInitViews(view: View){
        // Without arguments, the fields keep their initial values. A missing key falls back to the
        // same defaults, so both paths start on "kind_m_ma" and "kind_s_macd".
        arguments?.let {
            mainIndex = it.getString("arg_main_index", "kind_m_ma")
            subIndex = it.getString("arg_sub_index", "kind_s_macd")
        }
        dialog?.setOnShowListener(BottomSheetShowListener(8))
        
        val tfMap = mapOf(
            R.id.tvTimeFrameFenShi to ("kind_t_1fenshi" to R.string.kline_minutes),
            R.id.tvTimeFrame1m to ("kind_t_1m" to R.string.kline_one_minute),
            R.id.tvTimeFrame5m to ("kind_t_5m" to R.string.kline_five_minutes),
            R.id.tvTimeFrame30m to ("kind_t_30m" to R.string.kline_thirty_minutes),
            R.id.tvTimeFrame2h to ("kind_t_2h" to R.string.kline_two_hour),
            R.id.tvTimeFrame6h to ("kind_t_6h" to R.string.kline_six_hour),
            R.id.tvTimeFrame12h to ("kind_t_12h" to R.string.kline_twelve_hour),
            R.id.tvTimeFrame1w to ("kind_t_1w" to R.string.kline_more_timeframe_one_week),
            R.id.tvTimeFrame1M to ("kind_t_1M" to R.string.kline_more_timeframe_one_month)
        )
        // Time frame options use mode 1, which also dismisses the sheet after a tap.
        tfMap.forEach { (id, pair) ->
            view.findViewById<TextView>(id)?.setOnClickListener(IndicatorOptionClickListener(pair, this, 1))
        }
        
        val mainMap = mapOf(
            R.id.tvMainMA to ("kind_m_ma" to R.string.kline_ma),
            R.id.tvMainBOLL to ("kind_m_boll" to R.string.kline_boll),
            R.id.tvMainClose to ("kind_m_close" to R.string.kline_more_indicator_off)
        )
        mainMap.forEach { (id, pair) ->
            view.findViewById<TextView>(id)?.setOnClickListener(IndicatorOptionClickListener(pair, this, 0))
        }
        
        val subMap = mapOf(
            R.id.tvSubMACD to ("kind_s_macd" to R.string.kline_macd),
            R.id.tvSubKDJ to ("kind_s_kdj" to R.string.kline_kdj),
            R.id.tvSubRSI to ("kind_s_rsi" to R.string.kline_rsi),
            R.id.tvSubWR to ("kind_s_wr" to R.string.kline_wr),
            R.id.tvSubClose to ("kind_s_close" to R.string.kline_more_indicator_off)
        )
        // Mode 2 reaches the listener's fallback branch. Sub indicators therefore work with any
        // mode other than 0 or 1.
        subMap.forEach { (id, pair) ->
            view.findViewById<TextView>(id)?.setOnClickListener(IndicatorOptionClickListener(pair, this, 2))
        }
        
        view.findViewById<View>(R.id.layoutIndexSetting)?.setOnClickListener(ActionClickListener(22, this))
        
        updateSelectionHighlights()
    }

    fun updateSelectionHighlights(){
        // Does nothing when the fragment has no view, such as before onCreateView or after the
        // view is destroyed.
        val root = view ?: return
        // These tag-to-id maps are the inverse of the ones in onInitViews. An option added there
        // must also be added here, or it will never be highlighted.
        mapOf(
            "kind_m_ma" to R.id.tvMainMA,
            "kind_m_boll" to R.id.tvMainBOLL,
            "kind_m_close" to R.id.tvMainClose
        ).forEach { (tag, id) ->
            root.findViewById<TextView>(id)?.let { applyOptionStyle(it, tag == mainIndex) }
        }
        mapOf(
            "kind_s_macd" to R.id.tvSubMACD,
            "kind_s_kdj" to R.id.tvSubKDJ,
            "kind_s_rsi" to R.id.tvSubRSI,
            "kind_s_wr" to R.id.tvSubWR,
            "kind_s_close" to R.id.tvSubClose
        ).forEach { (tag, id) ->
            root.findViewById<TextView>(id)?.let { applyOptionStyle(it, tag == subIndex) }
        }
        // The time frame highlight reads the shared KLineSettings.timeKind rather than a field of
        // this sheet. It therefore matches whatever time kind was last set, wherever that
        // happened.
        mapOf(
            "kind_t_1fenshi" to R.id.tvTimeFrameFenShi,
            "kind_t_1m" to R.id.tvTimeFrame1m,
            "kind_t_5m" to R.id.tvTimeFrame5m,
            "kind_t_30m" to R.id.tvTimeFrame30m,
            "kind_t_2h" to R.id.tvTimeFrame2h,
            "kind_t_6h" to R.id.tvTimeFrame6h,
            "kind_t_12h" to R.id.tvTimeFrame12h,
            "kind_t_1w" to R.id.tvTimeFrame1w,
            "kind_t_1M" to R.id.tvTimeFrame1M
        ).forEach { (tag, id) ->
            root.findViewById<TextView>(id)?.let { applyOptionStyle(it, tag == KLineSettings.timeKind) }
        }
    }

    /**
     * requireContext throws if the fragment is detached. The selection is shown by the text
     * colour, the background and the view's selected state together.
     */
    fun applyOptionStyle(view: TextView, selected: Boolean) {
        view.setTextColor(
            if (selected) ContextCompat.getColor(requireContext(), R.color.xp_ds_brand_text)
            else ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        )
        if (selected) view.setBackgroundResource(R.drawable.bg_xp_kline_more_selected)
        else view.setBackgroundResource(R.drawable.bg_xp_kline_more_tab)
        view.isSelected = selected
    }
}
