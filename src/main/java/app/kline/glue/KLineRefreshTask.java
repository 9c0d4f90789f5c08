/*
 * Applies a loaded list of candles to a KLineFragment's chart and adapter when run. Mode 0 is a
 * plain data update that does nothing until the fragment's dataLoaded flag is set. Any other mode
 * also reapplies the indicators saved in KLineSettings and then sets that flag, so a non-zero run
 * has to happen first. Both paths copy the last entry's close price to the chart, refill the
 * adapter, notify its observers and end the chart's loading state.
 */
package app.kline.glue;

import android.database.DataSetObservable;

import com.ralvevio.kline.draw.Status;

import app.kline.model.KLineEntry;
import app.kline.model.KLineSettings;

import io.bhex.app.kline.enums.KLINE_BUSI_TYPE;

import java.util.ArrayList;

public final class KLineRefreshTask implements Runnable {
    public final int mode;
    public final KLineFragment fragment;
    /**
     * Raw list of KLineEntry objects; elements are cast when read, and the last one gives the
     * current price.
     */
    public final ArrayList data;

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Mode-0 updates are dropped until a full load has finished.
                if (!fragment.dataLoaded) {
                    return;
                }
                if (fragment.mainLineMode) {
                    fragment.chartView.setMainDrawLine(true);
                } else {
                    fragment.chartView.setMainDrawLine(false);
                }
                // 用新数据替换适配器中的数据并通知刷新
                if (!data.isEmpty()) {
                    // Empty data leaves the adapter's previous entries in place instead of
                    // clearing them.
                    fragment.chartView.setCurrentPrice(((KLineEntry) data.get(data.size() - 1)).getClosePrice());
                    ArrayList dataList = fragment.dataAdapter.dataList;
                    dataList.clear();
                    dataList.addAll(0, data);
                }
                int size = fragment.dataAdapter.dataList.size();
                DataSetObservable observable = fragment.dataAdapter.observable;
                // The size is read after the refill, so an empty batch over old entries still
                // gives notifyChanged, and notifyInvalidated fires only when the adapter holds
                // nothing.
                if (size > 0) {
                    observable.notifyChanged();
                } else {
                    observable.notifyInvalidated();
                }
                // Here finishLoadingAll() runs only for adapter sizes 500 to 3399. For example, 3400 entries go
                // to finishLoading(). The full-load branch below has no upper bound.
                if (data.size() > 0 && fragment.dataAdapter.dataList.size() >= 500
                        && fragment.dataAdapter.dataList.size() < 3400) {
                    fragment.chartView.finishLoadingAll();
                } else {
                    fragment.chartView.finishLoading();
                }
            }

            default -> {
                // In line mode the indicators are not reapplied; otherwise a sub value of -1
                // clears the sub chart, and line drawing is turned off only after the main status
                // is set.
                if (fragment.mainLineMode) {
                    fragment.chartView.setMainDrawLine(true);
                } else {
                    String k = KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value;
                    if (Integer.valueOf(k) == -1) {
                        fragment.chartView.n = -1;
                        fragment.chartView.i0 = false;
                        fragment.chartView.p0 = null;
                        fragment.chartView.recalculate();
                        fragment.chartView.invalidate();
                    } else {
                        fragment.chartView.setChildDraw(Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.subKind).value));
                    }
                    int t = Integer.valueOf(KLINE_BUSI_TYPE.getValue(KLineSettings.mainKind).value);
                    fragment.chartView.changeMainStatus(Status.values()[t]);
                    fragment.chartView.setMainDrawLine(false);
                }
                // 用新数据替换适配器中的数据并通知刷新
                if (!data.isEmpty()) {
                    fragment.chartView.setCurrentPrice(((KLineEntry) data.get(data.size() - 1)).getClosePrice());
                    ArrayList dataList = fragment.dataAdapter.dataList;
                    dataList.clear();
                    dataList.addAll(0, data);
                }
                int size = fragment.dataAdapter.dataList.size();
                DataSetObservable observable = fragment.dataAdapter.observable;
                if (size > 0) {
                    observable.notifyChanged();
                } else {
                    observable.notifyInvalidated();
                }
                // For example, 600 entries call finishLoadingAll, while 200 entries or an empty
                // batch call finishLoading.
                if (data.size() > 0 && fragment.dataAdapter.dataList.size() >= 500) {
                    fragment.chartView.finishLoadingAll();
                } else {
                    fragment.chartView.finishLoading();
                }
                // Set only here, at the end of a full load, which opens the check at the top of
                // mode 0.
                fragment.dataLoaded = true;
            }
        }

    }

    /**
     * The argument order is fragment, data, mode, which differs from the field order.
     */
    public KLineRefreshTask(final KLineFragment fragment, final ArrayList data, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }
}
