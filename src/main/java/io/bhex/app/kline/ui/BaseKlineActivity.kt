/*
 * Sets up the shared K-line chart screen and turns tab and menu choices into chart changes.
 * onInitViews must run before anything else here: it rebuilds KLineSettings.kindNames, creates the
 * KLineFragment held in klineController, inflates the landscape header, and fills the landscape
 * (landscapeHelper) and portrait (portraitViews) view holders. onKlineTabSelected and
 * onKlineOptionAction store the chosen kind in SettingsManager, reset the chart, move
 * klineViewPager and hand the period to the presenter. They also keep mainKind and subKind, which
 * the more sheet then receives. onActivityResult reloads indicator parameters when the screen
 * started with request code 100 returns.
 */
package io.bhex.app.kline.ui

import app.views.KlineViewHolder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.ralvevio.enums.INDEX_TYPE
import com.ralvevio.kline.indicator.IndicatorParameter
import com.ralvevio.kline.widget.tab.KLineTabLayout
import com.bumptech.glide.CommonHelper
import com.google.android.material.tabs.TabLayout
import com.ie.exchange.R

import io.bhex.app.base.BaseActivity
import io.bhex.app.trade.ui.MultiTypeHandler
import io.bhex.app.view.NoScrollViewPager
import io.bhex.app.view.TopBar
import io.bhex.app.view.WrapContentHeightViewPager
import io.bhex.sdk.data_manager.SettingsManager

import app.quote.KlinePresenter
import app.quote.KLineRequestParams

import app.kline.model.KLineSettings

import app.kline.glue.KLineFragment
import app.kline.glue.KlineMoreSheet

import indicators.IndicatorSettings

import w2.TabInfo

import app.uri.UriListener

import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity

/**
 * Subclasses must assign klineTabLayout, which nothing here sets, before either tab handler runs,
 * because both handlers dereference it with !!.
 */
abstract class BaseKlineActivity<P : BaseAppCompatActivity<*>, V : ActiveCheckable> : BaseActivity<P, V>(), UriListener {
    @JvmField
    var topBar: TopBar? = null
    @JvmField
    var klineViewPager: NoScrollViewPager? = null
    @JvmField
    var wrapContentViewPager: WrapContentHeightViewPager? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var klineTabLayout: KLineTabLayout? = null

    @JvmField
    var rootLayout: RelativeLayout? = null
    @JvmField
    var headerView: View? = null                    // 横屏行情头部视图
    /**
     * After onInitViews this refers to the same view as headerView.
     */
    @JvmField
    var landHeaderView: View? = null
    @JvmField
    var klineController: KLineFragment? = null
    @JvmField
    var portraitViews: KlineViewHolder? = null
    @JvmField
    var landscapeHelper: SlotHolder? = null  // 横屏K线布局辅助类
    @JvmField
    var buySellView: View? = null

    /**
     * final, so every subclass uses activity_kline_layout, and every id looked up in onInitViews
     * must exist in it.
     */
    final override fun getLayoutId(): Int {
        return R.layout.activity_kline_layout
    }

    override fun onInitViews() {
        val views = intArrayOf(R.id.btn_buy, R.id.btn_sell)

        for (i in views.indices) {
            CommonHelper.keepCenteredLineHeight(
                20f,
                viewFinder.find(views[i]) as TextView
            )
        }

        val tabIds = intArrayOf(
            R.id.tab_land_ma,
            R.id.tab_land_boll,
            R.id.tab_land_macd,
            R.id.tab_land_kdj,
            R.id.tab_land_rsi,
            R.id.tab_land_sub_wr
        )
        for (i in tabIds.indices) {
            CommonHelper.setLineHeight(
                findViewById<TextView>(tabIds[i]),
                16f,
                false
            )
        }

        // The getInstance() results are discarded; the names go into the shared kindNames map. The
        // map is cleared first, so each call rebuilds it from the current string resources. Keys
        // are case-sensitive, so kind_t_1m and kind_t_1M are separate entries.
        KLineSettings.getInstance()
        val kindNames = KLineSettings.kindNames
        kindNames.clear()
        KLineSettings.getInstance()
        kindNames["kind_t_1fenshi"] = getString(R.string.kline_minutes)
        KLineSettings.getInstance()
        kindNames["kind_t_1m"] = getString(R.string.kline_one_minute)
        KLineSettings.getInstance()
        kindNames["kind_t_5m"] = getString(R.string.kline_five_minutes)
        KLineSettings.getInstance()
        kindNames["kind_t_15m"] = getString(R.string.kline_fifteen_minutes)
        KLineSettings.getInstance()
        kindNames["kind_t_30m"] = getString(R.string.kline_thirty_minutes)
        KLineSettings.getInstance()
        kindNames["kind_t_1h"] = getString(R.string.kline_one_hour)
        KLineSettings.getInstance()
        kindNames["kind_t_2h"] = getString(R.string.kline_two_hour)
        KLineSettings.getInstance()
        kindNames["kind_t_4h"] = getString(R.string.kline_four_hour)
        KLineSettings.getInstance()
        kindNames["kind_t_6h"] = getString(R.string.kline_six_hour)
        KLineSettings.getInstance()
        kindNames["kind_t_12h"] = getString(R.string.kline_twelve_hour)
        KLineSettings.getInstance()
        kindNames["kind_t_1d"] = getString(R.string.kline_days)
        KLineSettings.getInstance()
        kindNames["kind_t_1w"] = getString(R.string.kline_weeks)
        KLineSettings.getInstance()
        kindNames["kind_t_1M"] = getString(R.string.kline_months)

        topBar = findViewById<TopBar>(R.id.topBar)
        topBar!!.setRightImg(R.mipmap.icon_favorite)


        klineViewPager = viewFinder.find(R.id.viewPagerKline) as NoScrollViewPager
        klineViewPager!!.setScanScroll(false)
        rootLayout = findViewById<RelativeLayout>(R.id.rootKlineView)
        klineController = KLineFragment()
        // rootLayout is passed only to give the header fitting layout params. attachToRoot false
        // keeps the header out of the view tree here.
        headerView = LayoutInflater.from(this).inflate(
            R.layout.include_latest_market_header_land_layout,
            rootLayout,
            false
        )
        // The landscape header the subclass wires (back to portrait, perpetual tag).
        landHeaderView = headerView
        // All seven fields of landscapeHelper are filled before setUpTabs is called at the end of
        // this block. headerView must already be inflated above, because c takes it with !!.
        landscapeHelper = SlotHolder().apply {
            this.b = this@BaseKlineActivity
            this.c = this@BaseKlineActivity.headerView!!
        }
        portraitViews = KlineViewHolder(0).apply {
            this.activity = this@BaseKlineActivity
        }
        landscapeHelper!!.g = findViewById<RelativeLayout>(R.id.rootKlineView)
        landscapeHelper!!.a = findViewById<LinearLayout>(R.id.layout_land_index)
        landscapeHelper!!.d = findViewById<RelativeLayout>(R.id.layout_land_tab_kind)
        landscapeHelper!!.e = findViewById<NestedScrollView>(R.id.layout_main)
        landscapeHelper!!.f = findViewById<NoScrollViewPager>(R.id.viewPagerKline)
        landscapeHelper!!.setUpTabs()

        val holder = portraitViews!!
        // holder.activity was set to this activity just above, so the lookups below run against
        // the current layout.
        val activity: AppCompatActivity = holder.activity as BaseKlineActivity<*, *>
        activity.findViewById<RelativeLayout>(R.id.rootKlineView)
        holder.topBar = activity.findViewById<TopBar>(R.id.topBar)
        holder.buySellLayout = activity.findViewById<LinearLayout>(R.id.buysell_linear)
        holder.marketDataLayout = activity.findViewById<ConstraintLayout>(R.id.top_market_data)
        holder.headerLayout = activity.findViewById<LinearLayout>(R.id.top_option_data)
        holder.optionDataLayout = activity.findViewById<ConstraintLayout>(R.id.layout_port_kind)
        holder.topDivider = activity.findViewById<View>(R.id.layout_port_kind_divider)
        activity.findViewById<RelativeLayout>(R.id.layout_kline_content)
        holder.bottomDivider = activity.findViewById<View>(R.id.layout_line_1)
        holder.tabLayoutContainer = activity.findViewById<RelativeLayout>(R.id.layout_port_info_tab)
        activity.findViewById<LinearLayout>(R.id.entrust_header)
        activity.findViewById<LinearLayout>(R.id.latest_header)
        holder.orderPager = activity.findViewById<NoScrollViewPager>(R.id.viewPager)
        activity.findViewById<View>(R.id.market_divider)
        holder.scrollView = activity.findViewById<NestedScrollView>(R.id.layout_main)
        holder.chartPager = activity.findViewById<NoScrollViewPager>(R.id.viewPagerKline)
    }

    /**
     * Dispatches on action.type. Type 1 applies a period chosen from the more menu. Type 2 opens
     * KlineMoreSheet with the current main and sub indicator kinds. Type 3 returns klineViewPager
     * to page 0 and restores the More label. Any other type does nothing.
     */
    fun onKlineOptionAction(action: TabInfo) {
        if (action.type == 1) {
            SettingsManager.getInstance().setKlineKind(action.tag)
            klineController!!.chartView!!.reset()
            klineViewPager!!.setCurrentItem(1)
            // The period is the text after the last underscore, so kind_t_4h gives 4h. A tag with
            // no underscore gives lastIndexOf -1, so the whole tag is used.
            val curKind = action.tag.substring(action.tag.lastIndexOf("_") + 1)
            // The presenter cast a couple of lines below uses as, which throws ClassCastException
            // if the presenter is not a KLineRequestParams.
            klineController!!.mainLineMode = false
            klineController!!.dataLoaded = false
            (klineController!!.presenter as KLineRequestParams).setPeriod(curKind)
            klineTabLayout!!.setMoreText(getString(R.string.string_more))
        } else if (action.type == 2) {
            val fm = supportFragmentManager
            // The sheet reports its choice back through this handler, which it receives as
            // klineHost.
            val onSelectCallback = MultiTypeHandler(14, this)
            //主图
            val curMainIndexType = klineController!!.mainKind
            //副图
            val curSubIndexType = klineController!!.subKind
            val bottomSheet: KlineMoreSheet = KlineMoreSheet()
            bottomSheet.klineHost = onSelectCallback
            val args = Bundle()
            args.putString("arg_main_index", curMainIndexType)
            args.putString("arg_sub_index", curSubIndexType)
            bottomSheet.setArguments(args)
            bottomSheet.show(fm, "KlineMoreBottomSheet")
        } else if (action.type == 3) {
            klineViewPager!!.setCurrentItem(0)
            klineTabLayout!!.setMoreText(getString(R.string.string_more))
            klineTabLayout!!.setMoreDefaultStyle(getString(R.string.string_more))
        }
    }

    /**
     * Type 0 turns on main-line mode with period 1m. Type 1 sets the period taken from tag. Types
     * 2 and 3 switch the main or sub indicator, and type 4 opens the settings screen. The block at
     * the end then updates the More label or the stored indicator kind.
     */
    fun onKlineTabSelected(tag: String?, type: Int, title: String?) {
        // Runs before the branch for every type, so indicator and settings taps also overwrite the
        // stored kline kind with their tag.
        SettingsManager.getInstance().setKlineKind(tag)
        if (type == 0) {
            klineController!!.chartView!!.reset()
            klineViewPager!!.setCurrentItem(1)
            klineController!!.mainLineMode = true
            (klineController!!.presenter as KLineRequestParams).setPeriod("1m")
            klineTabLayout!!.selectTab(4)
        } else if (type == 1) {
            klineTabLayout!!.selectTab(4)
            klineController!!.chartView!!.reset()
            klineViewPager!!.setCurrentItem(1)
            // tag!! throws for a null tag. Otherwise, as in onKlineOptionAction, kind_t_1d yields
            // 1d.
            val curKind = tag!!.substring(tag.lastIndexOf("_") + 1)
            klineController!!.mainLineMode = false
            klineController!!.dataLoaded = false
            (klineController!!.presenter as KLineRequestParams).setPeriod(curKind)
        } else if (type == 2 || type == 3) {
            // With the More tab selected, only its label style is reset and the chart keeps its
            // indicator, though mainKind or subKind is still stored below.
            if (!klineTabLayout!!.isMoreTabSelected()) {
                klineViewPager!!.setCurrentItem(1)
                klineController!!.switchIndicator(type, tag)
            } else {
                klineTabLayout!!.setMoreDefaultStyle(getString(R.string.string_more))
            }

            // Syncs the selection in the landscape index row (layout_land_index, stored in a):
            // within the group matching type, only the child whose tag equals tag is selected. For
            // example, with tag kind_m_x, a child tagged kind_m_x is selected, one tagged kind_m_y
            // is cleared, and kind_s_ children keep their state.
            if (landscapeHelper?.a != null) {
                for (i in 0 until (landscapeHelper!!.a as LinearLayout).childCount) {
                    val view: View =
                        (landscapeHelper!!.a as LinearLayout).getChildAt(i)
                    if (view.tag != null) {
                        val curSelTag = view.tag.toString()
                        if (type == 2) {
                            if (curSelTag.startsWith("kind_m_")) {
                                view.isSelected = curSelTag == tag
                            }
                        } else if (type == 3) {
                            if (curSelTag.startsWith("kind_s_")) {
                                view.isSelected = curSelTag == tag
                            }
                        }
                    }
                }
            }
        } else if (type == 4) {
            // Request code 100 is the value onActivityResult matches before reloading the
            // indicator parameters.
            val intent = Intent(this, KlineSettingActivity::class.java)
            startActivityForResult(intent, 100)
        }
        // The stored mainKind and subKind are what onKlineOptionAction later passes to
        // KlineMoreSheet.
        if (type == 0 || type == 1) {
            klineTabLayout!!.setMoreText(title)
        } else if (type == 2) {
            klineController!!.mainKind = tag
        } else if (type == 3) {
            klineController!!.subKind = tag
        }
    }

    /**
     * Checks only requestCode, so the parameters are reloaded whatever resultCode the settings
     * screen returns. With a null chartView nothing happens.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val chartView = klineController!!.chartView
            if (chartView != null) {

                // Each draw has its parameter list replaced from IndicatorSettings by the
                // indicator's name, so values saved on the settings screen take effect here.
                val mainDraw = chartView.mainDraw
                mainDraw.parameters = IndicatorSettings.getInstance()
                    .getParameters(INDEX_TYPE.INDEX_MA.mName)
                var count = 0
                for (i in mainDraw.parameters.indices) {
                    val indicator = mainDraw.parameters[i] as IndicatorParameter
                    if (indicator.isChecked) {
                        count++
                    }
                }
                Log.e("MainDraw===>:", "count===$count")

                val macdDraw = chartView.macdDraw
                macdDraw.parameters = IndicatorSettings.getInstance()
                    .getParameters(INDEX_TYPE.INDEX_MACD.mName)
                // Builds the title from the first three parameters, which must exist or the
                // indexing throws. With values 12, 26 and 9 the title reads MACD(12,26,9) followed
                // by two spaces.
                macdDraw.title = ""
                macdDraw.title += ("MACD(")
                macdDraw.title += ("" + (macdDraw.parameters[0] as IndicatorParameter).curValue)
                macdDraw.title += (",")
                macdDraw.title += ("" + (macdDraw.parameters[1] as IndicatorParameter).curValue)
                macdDraw.title += (",")
                macdDraw.title += ((macdDraw.parameters[2] as IndicatorParameter).curValue.toString() + ")  ")


                val kdjDraw = chartView.kdjDraw
                kdjDraw.parameters = IndicatorSettings.getInstance()
                    .getParameters(INDEX_TYPE.INDEX_KDJ.mName)
                // Same pattern as MACD: values 9, 3 and 3 give KDJ(9,3,3) and two trailing spaces.
                kdjDraw.title = ""
                kdjDraw.title += ("KDJ(")
                kdjDraw.title += ("" + (kdjDraw.parameters[0] as IndicatorParameter).curValue)
                kdjDraw.title += (",")
                kdjDraw.title += ("" + (kdjDraw.parameters[1] as IndicatorParameter).curValue)
                kdjDraw.title += (",")
                kdjDraw.title += ((kdjDraw.parameters[2] as IndicatorParameter).curValue.toString() + ")  ")

                val rsiDraw = chartView.rsiDraw
                rsiDraw.parameters = IndicatorSettings.getInstance()
                    .getParameters(INDEX_TYPE.INDEX_RSI.mName)
                // 拼接结果未被使用
                val rsiTitle = "RSI(" +
                        ("" + (rsiDraw.parameters[0] as IndicatorParameter).curValue) +
                        "," +
                        ("" + (rsiDraw.parameters[1] as IndicatorParameter).curValue) +
                        "," +
                        ((rsiDraw.parameters[2] as IndicatorParameter).curValue.toString() + ")  ")

                val wrDraw = chartView.wrDraw
                wrDraw.parameters = IndicatorSettings.getInstance()
                    .getParameters(INDEX_TYPE.INDEX_WR.mName)

                // postInvalidate asks for one redraw after all draws are updated, and it can be
                // called from any thread.
                chartView.postInvalidate()
            }
        }
    }

}
