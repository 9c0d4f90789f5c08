/*
 * Opens the repayment detail screen for a tapped row of the loan record detail list, passing the
 * matching record under the "repayRecord" extra.
 */
package app.margin.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.LoanRecordDetailActivity;
import io.bhex.app.margin.ui.MarginRepayDetailActivity;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

import java.util.List;

public final class RepayRecordClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LoanRecordDetailActivity activity;
    /**
     * Must be the same list, in the same order, that the adapter shows, since the tapped position
     * indexes it directly.
     */
    public final List records;

    public RepayRecordClickListener(LoanRecordDetailActivity loanRecordDetailActivity, List list) {
        this.activity = loanRecordDetailActivity;
        this.records = list;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        QueryRepayRecordResponse.DataBean dataBean = (QueryRepayRecordResponse.DataBean) this.records.get(i);
        BaseActivity baseActivity = this.activity;
        Intent intent = new Intent();
        // The record must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("repayRecord", dataBean);
        intent.setClass(baseActivity, MarginRepayDetailActivity.class);
        baseActivity.startActivity(intent);
    }
}
