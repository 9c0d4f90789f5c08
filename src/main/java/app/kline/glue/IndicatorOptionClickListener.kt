package app.kline.glue

import android.view.View
import io.bhex.app.kline.ui.BaseKlineActivity
import kotlin.Pair
import app.kline.model.KLineSettings

/**
 * mode sets which state a click changes: 0 the main indicator, 1 the time frame, and any other
 * value the sub indicator.
 */
class IndicatorOptionClickListener(
    val tagAndTitle: Pair<String, Int>,
    val sheet: KlineMoreSheet,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View){
        when (mode) {
            0 -> {
                val tag = tagAndTitle.first
                val title = sheet.getString(tagAndTitle.second)
                sheet.mainIndex = tag
                // Without a host, only the sheet state changes. The cast throws if the host
                // payload is not a BaseKlineActivity.
                sheet.klineHost?.let { (it.payload as BaseKlineActivity<*, *>).onKlineTabSelected(tag, 2, title) }
                sheet.updateSelectionHighlights()
            }
            1 -> {
                val tag = tagAndTitle.first
                val title = sheet.getString(tagAndTitle.second)
                // The time frame is stored globally rather than on the sheet. The sheet closes
                // afterwards, so no highlight refresh is needed.
                KLineSettings.timeKind = tag
                sheet.klineHost?.let {
                    (it.payload as BaseKlineActivity<*, *>).onKlineTabSelected(tag, if (tag == "kind_t_1fenshi") 0 else 1, title)
                }
                sheet.closeSheet()
            }
            else -> {
                val tag = tagAndTitle.first
                val title = sheet.getString(tagAndTitle.second)
                sheet.subIndex = tag
                sheet.klineHost?.let { (it.payload as BaseKlineActivity<*, *>).onKlineTabSelected(tag, 3, title) }
                sheet.updateSelectionHighlights()
            }
        }
    }
}
