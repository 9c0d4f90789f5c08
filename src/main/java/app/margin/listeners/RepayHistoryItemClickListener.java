/*
 * Opens MarginRepayDetailActivity for the tapped row of the repay history list, passing that row's
 * record under the extra key repayRecord.
 */
package app.margin.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.margin.ui.MarginRepayDetailActivity;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;

public final class RepayHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final MarginRepayHistoryActivity activity;

  public RepayHistoryItemClickListener(MarginRepayHistoryActivity target) {
    this.activity = target;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    MarginRepayHistoryActivity target = this.activity;
    // position is used as an index into the activity's recordList, so that list must mirror the
    // adapter's data; an element that is not a DataBean makes the cast throw ClassCastException.
    QueryRepayRecordResponse.DataBean record =
        (QueryRepayRecordResponse.DataBean) target.recordList.get(position);
    Intent intent = new Intent();
    intent.putExtra("repayRecord", record);
    intent.setClass(target, MarginRepayDetailActivity.class);
    target.startActivity(intent);
  }
}
