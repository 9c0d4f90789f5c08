/*
 * Hosts the candlestick chart screen, acting as its own view and, through createPresenter,
 * building the KLineRequestParams object that holds the symbol, interval, sorted data map and last
 * timestamp. initViews2 styles the chart, attaches the adapter and applies the main and sub
 * indicators saved in KLineSettings, then copies those two kinds into mainKind and subKind.
 * switchIndicator later changes what the chart draws and keeps those fields matched to each
 * choice. KLineRefreshTask fills this fragment's adapter and reads mainLineMode and dataLoaded
 * from it, so those fields are shared between the two classes.
 */
package app.kline.glue;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.media.MessageDispatcher;
import androidx.viewpager.widget.SortComparator;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.dispatch.ActionDispatcher;
import app.kline.model.KLineCallback;
import app.kline.model.KLineSettings;
import app.quote.KLineRequestParams;
import androidx.core.content.res.ResourcesCompat;
import app.util4.MultiTypeHelper;

import base.mvp.BaseMvpFragment;

import com.ralvevio.kline.KLineChartView;
import com.ralvevio.kline.draw.Status;
import com.ie.exchange.R;

import io.bhex.app.kline.enums.KLINE_BUSI_TYPE;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.TreeMap;

/**
 * K线图
 */
public class KLineFragment extends BaseMvpFragment<KLineRequestParams, KLineFragment>
        implements KLineCallback, ActiveCheckable {
    public KLineChartView chartView;
    /**
     * Holds the entries the chart draws; KLineRefreshTask clears and refills its dataList and
     * fires its observable on this same instance.
     */
    public MultiTypeHelper dataAdapter;
    /**
     * These defaults last only until initViews2 overwrites both kinds from KLineSettings; after
     * that, switchIndicator records each new choice by its kind_m_ or kind_s_ prefix.
     */
    public String mainKind = "kind_m_ma";
    public String subKind = "kind_s_macd";
    /**
     * 数据已加载完毕标志
     */
    public boolean dataLoaded = false;

    /**
     * 主图是否以分时线绘制
     */
    public boolean mainLineMode = false;

    @Override
    public final FragmentCallbacks createPresenter() {
        // The returned request object serves as this fragment's presenter, as the generic type
        // declares; the symbol starts empty and lastTime starts at -1.
        KLineRequestParams kLineRequestParams = new KLineRequestParams();
        kLineRequestParams.symbol = "";
        // The interval is the saved time kind with its kind_t_ prefix removed, so a setting of
        // kind_t_1h gives an interval of 1h.
        kLineRequestParams.interval = KLineSettings.timeKind.replace("kind_t_", "");
        kLineRequestParams.handler = new MessageDispatcher(19, kLineRequestParams);
        kLineRequestParams.dataMap = new TreeMap<>(new SortComparator(12));
        kLineRequestParams.lastTime = -1L;
        return kLineRequestParams;
    }

    @Override
    public final ActiveCheckable createView() {
        // The fragment serves as its own view in the presenter pair.
        return this;
    }

    @Override
    public final void onDataInit() {
    }

    @Override
    public final void initViews2() {
        // 设置图表颜色
        chartView = (KLineChartView) viewFinder.findView(R.id.chartView);
        // Every color is read from resources here, when the views are set up, so the chart takes
        // the colors of the theme active at that moment.
        chartView.setBackgroundColor(getResources().getColor(R.color.xp_ds_bg_primary));
        chartView.setGridLineColor(getResources().getColor(R.color.xp_kline_grid));
        chartView.setTextColor(getResources().getColor(R.color.xp_kline_axis));
        chartView.setSelectTextColor(getResources().getColor(R.color.xp_ds_text_primary));
        chartView.setIndicatorTextColor(getResources().getColor(R.color.xp_ds_text_primary));
        chartView.setMTextColor(getResources().getColor(R.color.xp_kline_annotation));
        chartView.setPriceTextColor(getResources().getColor(R.color.xp_ds_text_primary));
        chartView.setSelectPointColor(getResources().getColor(R.color.xp_ds_bg_primary));
        chartView.setSelectorBackgroundColor(getResources().getColor(R.color.xp_ds_bg_primary));
        chartView.setAnnotationLineColor(getResources().getColor(R.color.xp_kline_annotation));
        // 设置选择器边框颜色
        // 设置十字线颜色（跟随手指的虚线和价格标签）
        chartView.setSelectorFrameColor(getResources().getColor(R.color.xp_ds_border_primary));
        chartView.setSelectedXLineColor(getResources().getColor(R.color.xp_kline_crosshair));
        chartView.setSelectedYLineColor(getResources().getColor(R.color.xp_kline_crosshair));
        chartView.setCrosshairLabelStyle(
                getResources().getColor(R.color.xp_ds_text_secondary),
                getResources().getColor(R.color.xp_ds_text_on_brand),
                ResourcesCompat.getFont(requireContext(), R.font.inter_regular));
        chartView.setMinuteLineColors(
                getResources().getColor(R.color.xp_kline_minute_line),
                getResources().getColor(R.color.xp_kline_minute_fill_start),
                getResources().getColor(R.color.xp_kline_minute_fill_end));
        // Candle up and down colors come from AppUtils for the current activity rather than from
        // fixed color resources.
        int color2 = AppUtils.getCandleUpColor(getActivity());
        chartView.setCandleUpColor(color2);
        color2 = AppUtils.getCandleDownColor(getActivity());
        chartView.setCandleDownColor(color2);
        dataAdapter = new MultiTypeHelper(25);
        chartView.setDateTimeFormatter(new app.image2.MultiTypeFormatter(19));
        // The adapter is created just before this call, and KLineRefreshTask later writes into
        // this same instance.
        chartView.setAdapter(dataAdapter);
        chartView.setGridRows(3);
        // The fragment can be passed as the refresh listener because it implements KLineCallback.
        chartView.setRefreshListener(this);
        // 显示副图指标
        chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
        // 显示主图指标
        chartView.changeMainStatus(Status.values()[Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.mainKind).value)]);
        // The two calls above need each settings kind to map to a KLINE_BUSI_TYPE whose value
        // parses as an int, and the main one must also be a valid index into Status.values(), or
        // they throw.
        subKind = KLineSettings.subKind;
        mainKind = KLineSettings.mainKind;
        // 设置精度格式化器
        Bundle args = getArguments();
        // The value formatter is installed only when the arguments carry a coinPair with a
        // non-empty quote precision; otherwise no formatter is set here.
        if (args != null) {
            CoinPairBean coinPair = (CoinPairBean) args.getSerializable("coinPair");
            if (coinPair != null && !TextUtils.isEmpty(coinPair.getQuotePrecision())) {
                chartView.setValueFormatter(new ActionDispatcher(14, this, coinPair));
            }
        }
        // 设置水印图标
        chartView.setWatermarkDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ie_kline_watermark, requireContext().getTheme()));
        chartView.setOnTouchListener(new DispatchingTouchListener(2, this));
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating with a null parent means the layout attributes on the XML root are not
        // resolved against container.
        return inflater.inflate(R.layout.fragment_kline_layout, null, false);
    }

    public final void switchIndicator(int chartType, String type) {

        // Chart type 0 switches the main chart to line drawing whatever type says, though the kind
        // is still recorded at the end.
        if (chartType == 0) {
            chartView.hideCrosshair();
            chartView.setMainDrawLine(true);
        } else if (type.equals("kind_m_close")) {
            chartView.hideCrosshair();
            chartView.changeMainStatus(Status.NONE);
        } else if (type.equals("kind_s_close")) {
            chartView.hideCrosshair();
            // 显示的指标置为空
            chartView.n = -1;
            chartView.i0 = false;
            chartView.p0 = null;
            /* 重新计算并且重绘界面 */
            chartView.recalculate();
            chartView.invalidate();
        } else if (type.endsWith("_macd")) {
            chartView.hideCrosshair();
            chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
        } else if (type.endsWith("_kdj")) {
            chartView.hideCrosshair();
            chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
        } else if (type.endsWith("_rsi")) {
            chartView.hideCrosshair();
            chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
        } else if (type.endsWith("_wr")) {
            chartView.hideCrosshair();
            chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
        } else if (type.endsWith("_ma")) {
            chartView.hideCrosshair();
            chartView.changeMainStatus(Status.MA);
        } else if (type.endsWith("_boll")) {
            chartView.hideCrosshair();
            chartView.changeMainStatus(Status.BOLL);
        }
        // Recording runs for every chartType, even for types no branch above matched; for example
        // chartType 1 with kind_s_kdj redraws the sub chart and then sets subKind to kind_s_kdj.
        if (type.startsWith("kind_m_")) {
            mainKind = type;
        } else if (type.startsWith("kind_s_")) {
            subKind = type;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // chartView is only assigned once the view is set up, so the reload is skipped when there
        // is no view; the drawable is fetched again with the current theme so it fits the new
        // configuration.
        if (getView() != null) {
            // 配置改变时，重新加载水印图标
            chartView.setWatermarkDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ie_kline_watermark, requireContext().getTheme()));
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 是横屏

        } else {// 是竖屏

        }
    }
}
