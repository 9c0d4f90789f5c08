/*
 * Opens LoanRecordDetailActivity for the tapped row of the loan history list, passing that row's
 * record as an intent extra under the key loanRecord.
 */
package app.margin.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.margin.ui.LoanRecordDetailActivity;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

public final class LoanHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final MarginLoanHistoryActivity activity;

  public LoanHistoryItemClickListener(MarginLoanHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    MarginLoanHistoryActivity target = this.activity;
    // position indexes the activity's recordList directly, so that list must hold the same items
    // in the same order as the adapter; an element that is not a QueryLoanRecordResponse.DataBean
    // makes the cast throw ClassCastException.
    QueryLoanRecordResponse.DataBean record =
        (QueryLoanRecordResponse.DataBean) target.recordList.get(position);
    Intent intent = new Intent();
    intent.setClass(target, LoanRecordDetailActivity.class);
    intent.putExtra("loanRecord", record);
    target.startActivity(intent);
  }
}
