/*
 * Binds one history-order row. It writes the order's type and side, pair, time, price, amounts and
 * status text, then picks a status badge background from the status string.
 */
package io.bhex.app.account.ui;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.OrderBean;

public class MarginCloseOrderFragment$HistoryEntrustAdapter extends GlobalBaseQuickAdapter {
   @Override
   public final void convert(final BaseViewHolder holder, final Object item) {
      // Every item must be an OrderBean; anything else throws ClassCastException.
      OrderBean entrustHistoryBean = (OrderBean) item;
      // The AppUtils text and color helpers are called with a null context here.
      holder.setText(R.id.tvOrderType, AppUtils.getOrderTypeText(null, entrustHistoryBean.getType()) + "·" + AppUtils.getSideText(null, entrustHistoryBean.getSide()));
      holder.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(null, entrustHistoryBean.getSide()));
      holder.setText(R.id.tvCoinPair, entrustHistoryBean.getBaseTokenName() + "/" + entrustHistoryBean.getQuoteTokenName());
      // The time string is parsed with Long.valueOf, so a non-numeric time throws
      // NumberFormatException.
      holder.setText(R.id.tvOrderTime, AppUtils.formatTime(Long.valueOf(entrustHistoryBean.getTime()), "yyyy/MM/dd HH:mm:ss"));
      holder.setText(R.id.tvPrice, AppUtils.getPriceText(null, entrustHistoryBean));
      holder.setText(R.id.tvEntrustTitle, AppUtils.getEntrustTitle(null, entrustHistoryBean));
      holder.setText(R.id.tvEntrustAmount, AppUtils.getEntrustAmount(entrustHistoryBean));
      holder.setText(R.id.tvExecutedAmount, AppUtils.getExecutedAmount(entrustHistoryBean));
      holder.setText(R.id.tvAvgPrice, AppUtils.getAvgPrice(entrustHistoryBean));
      holder.setText(R.id.tvExecutedTotal, AppUtils.getExecutedTotal(entrustHistoryBean));
      ((TextView) holder.getView(R.id.tvOrderStatus)).setText(AppUtils.getStatusText(null, entrustHistoryBean));
      FrameLayout statusBadge = (FrameLayout) holder.getView(R.id.statusBadge);
      String status = entrustHistoryBean.getStatus();
      // For example, "FILLED" with isOrderCompleted true gets the completed badge. "FILLED" with
      // false, "NEW" or "PARTIALLY_FILLED" gets the partial badge. Any other status gets the
      // cancelled badge.
      boolean isCompleted = "FILLED".equals(status) ? AppUtils.isOrderCompleted(entrustHistoryBean) : false;
      if ("NEW".equals(status) || "PARTIALLY_FILLED".equals(status) || ("FILLED".equals(status) && !isCompleted)) {
         statusBadge.setBackgroundResource(R.drawable.bg_order_status_partial);
      } else if ("FILLED".equals(status) && isCompleted) {
         statusBadge.setBackgroundResource(R.drawable.bg_order_status_completed);
      } else {
         statusBadge.setBackgroundResource(R.drawable.bg_order_status_cancelled);
      }
   }

   protected MarginCloseOrderFragment$HistoryEntrustAdapter() {
      super(0);
   }
}
