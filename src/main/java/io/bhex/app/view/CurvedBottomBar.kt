/*
 * Builds a fixed-height bottom tab bar from a background image and a horizontal row of equal-width
 * tab cells, and gives the third cell a larger, raised icon. The init block adds the background
 * and the row, then fills the row through setTabs with five default items. setTabs can be called
 * again later to rebuild every cell. iconViews and labelViews are refilled in tab order on each
 * rebuild, so position i in either list belongs to tabs[i].
 */
package io.bhex.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ie.exchange.R
import app.clicks.DispatchClickListener
import app.clicks.TabItem
import callback.Callback

class CurvedBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it already exists when init adds it and calls setTabs, because
     * property initializers and init blocks run in source order. Each cell gets weight 1 against
     * weightSum 5, so five tabs fill the width exactly and fewer tabs leave the remaining fifths
     * blank.
     */
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        weightSum = 5f
    }

    internal val iconViews = mutableListOf<ImageView>()
    internal val labelViews = mutableListOf<TextView>()

    /**
     * Reading this before setOnItemSelectedListener has assigned it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onItemSelectedListener: (Int) -> Unit
    internal var selectedIndex = -1

    internal var tabs = emptyArray<TabItem>()

    internal var centerIcon: ImageView? = null

    /**
     * Truncates rather than rounds: at density 2.75, 106dp gives 291.5 and becomes 291px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    init {
        // The background below is 116dp tall but the bar measures 106dp, so with bottom gravity it
        // reaches 10dp above the top edge; turning off child and padding clipping keeps that strip
        // from being cut off by this view.
        clipChildren = false
        clipToPadding = false
        isClickable = true

        val bgIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_tabbar_bg_xp)
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(116)
            ).apply {
                gravity = Gravity.BOTTOM
            }
        }
        addView(bgIcon)

        addView(container)
        setTabs(
            arrayOf(
                TabItem(
                    context.getString(R.string.app_channel_home),
                    R.drawable.xp_tabbar_home_normal_light,
                    R.drawable.xp_tabbar_home_selected_light
                ),
                TabItem(
                    context.getString(R.string.app_channel_market),
                    R.drawable.xp_tabbar_market_normal_light,
                    R.drawable.xp_tabbar_market_selected_light
                ),
                TabItem(
                    context.getString(R.string.app_channel_trade),
                    R.drawable.xp_tabbar_trade_center_light,
                    R.drawable.xp_tabbar_trade_center_light
                ),
                TabItem(
                    context.getString(R.string.string_contract),
                    R.drawable.xp_tabbar_contract_normal_light,
                    R.drawable.xp_tabbar_contract_selected_light
                ),
                TabItem(
                    context.getString(R.string.string_my_asset),
                    R.drawable.xp_tabbar_asset_normal_light,
                    R.drawable.xp_tabbar_asset_selected_light,
                )
            )
        )
    }

    /**
     * Ignores the parent's height spec and always reports exactly 106dp; the width spec passes
     * through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 导航栏固定高度 106dp
        val totalHeightPx = dpToPx(106)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(totalHeightPx, MeasureSpec.EXACTLY)
        )
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelectedListener = listener
    }

    /**
     * The view lists and centerIcon are reset and the row is emptied first, so nothing from an
     * earlier call survives; an empty array leaves an empty row.
     */
    fun setTabs(items: Array<TabItem>) {
        this.tabs = items
        iconViews.clear()
        labelViews.clear()
        centerIcon = null

        container.removeAllViews()

        items.forEachIndexed { index, item ->
            val tabLayout = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener(DispatchClickListener(index, 0, this@CurvedBottomBar))
            }

            // Position 2 always gets the raised style, whatever the array holds, and with fewer
            // than three items centerIcon stays null. Its 48dp icon spans 8dp to 56dp from the
            // top, while regular 24dp icons span 32dp to 56dp, so it rises higher and every icon
            // ends 4dp above the labels at 60dp. It still goes into iconViews to keep that list
            // aligned with tabs.
            if (index == 2) {
                // 中间tab，凸起
                val centerImage = ImageView(context).apply {
                    setImageResource(item.normalIconRes)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = LayoutParams(dpToPx(48), dpToPx(48)).apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        topMargin = dpToPx(8)
                    }
                }
                centerIcon = centerImage
                tabLayout.addView(centerImage)
                iconViews.add(centerImage)
            } else {
                // 普通tab
                val iconImage = ImageView(context).apply {
                    setImageResource(item.normalIconRes)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    layoutParams = LayoutParams(dpToPx(24), dpToPx(24)).apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        topMargin = dpToPx(32)
                    }
                }
                tabLayout.addView(iconImage)
                iconViews.add(iconImage)
            }
            
            val labelText = TextView(context).apply {
                text = item.title
                textSize = 10f
                gravity = Gravity.CENTER
                includeFontPadding = false
                setTextColor(0xFF9497A9.toInt())
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(14)
                ).apply {
                    gravity = Gravity.TOP
                    topMargin = dpToPx(60)
                }
            }
            tabLayout.addView(labelText)
            labelViews.add(labelText)
            container.addView(tabLayout)
        }
    }
}
