/*
 * Handles a tap on a fiat currency row in the filter list. It tells the host fragment which
 * currency was picked, makes that row the only one marked as locally selected, and then redraws
 * the list through the adapter stored at construction.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.otc.adapter.OtcCurrencyFilterAdapter;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

import java.util.List;

public final class OtcCurrencyItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcFragment host;

    public final OtcCurrencyFilterAdapter adapter;

    public OtcCurrencyItemClickListener(OtcFragment host, OtcCurrencyFilterAdapter adapter) {

        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        List<Object> dataObjects = adapter1.getData();

        for (int i = 0; i < dataObjects.size(); i++) {
            OtcConfigResponse.CurrencyBean currencyBean = (OtcConfigResponse.CurrencyBean) dataObjects.get(i);
            if (i == position) {
                host.setSelectedFiatCurrency(currencyBean);
            }
            // Every row is rewritten, so any earlier selection is cleared. For example, with four
            // rows and position 2, only the third row ends up true.
            currencyBean.setLocalSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }
}
