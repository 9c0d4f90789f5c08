/*
 * Handles taps on a child view of a loan row by opening MarginRepayActivity with that loan record
 * under the extra key loanRecord.
 */
package app.margin.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

public final class RepayLoanItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

  public final MarginToRepayActivity activity;

  public RepayLoanItemChildClickListener(MarginToRepayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    MarginToRepayActivity target = this.activity;
    QueryLoanRecordResponse.DataBean loanRecord =
        (QueryLoanRecordResponse.DataBean) target.loanRecords.get(position);
    // Only records whose status is 1 open the repay screen; for any other status the tap does
    // nothing. position indexes loanRecords, which must match the adapter's order.
    if (loanRecord.getStatus() != 1) {
      return;
    }

    Intent intent = new Intent();
    intent.setClass(target, MarginRepayActivity.class);
    intent.putExtra("loanRecord", loanRecord);
    target.startActivity(intent);
  }
}
