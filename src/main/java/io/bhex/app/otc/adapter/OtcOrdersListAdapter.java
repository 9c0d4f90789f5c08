/*
 * Fills each row of the OTC order list from an order response: trade side, counterparty, quantity,
 * creation time, unit price, total amount and a status block. Side 0 is treated as a buy and any
 * other value as a sell. The side picks the labels and, for pending states, the wording of the
 * status line. The three status views are hidden first and then shown according to the status
 * code, so a recycled row never keeps the previous order's state.
 */
package io.bhex.app.otc.adapter;

import util.StringUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

//c2c订单列表适配器
public class OtcOrdersListAdapter extends GlobalBaseQuickAdapter<OtcOrderInfoResponse, BaseViewHolder> {

    protected OtcOrdersListAdapter() {
        super(0);
    }

    @Override
    public final void convert(BaseViewHolder helper, OtcOrderInfoResponse item) {
        // Side 0 labels the row as the user's buy and the counterparty as seller; every other side
        // value gives sell and buyer.
        String orderTypeInSelf=mContext.getResources().getString(item.getSide() == 0 ? R.string.string_otc_buy : R.string.string_otc_sell);
        helper.setText(R.id.order_type,orderTypeInSelf);

        String targetTraderTitle=mContext.getResources().getString(item.getSide() == 0 ? R.string.string_otc_seller : R.string.string_otc_buyer);

        // setTextThenNewBuilder receives the counterparty title and the targetTraderTitle view id.
        // The builder it returns gets the formatted quantity, a space and the token name, which
        // together become the order_quantity text, e.g. ending in " USDT".
        helper.setText(R.id.order_quantity, StringUtils.setTextThenNewBuilder(R.id.targetTraderTitle,helper, targetTraderTitle)
                .append(AppUtils.formatNumber(item.getQuantity())).append(" ").append(item.getTokenName()).toString());

        // The nested calls run innermost first. The formatted creation date goes with order_time.
        // That call's builder gets price, currency, " / " and token, and the result is passed for
        // unitPrice. The unitPrice call's builder then gets amount and currency, and the result
        // becomes the totalAmount text. With currency CNY and token USDT, the unit price part
        // reads the price followed by " CNY / USDT".
        helper.setText(R.id.totalAmount, StringUtils.setTextThenNewBuilder(R.id.unitPrice,helper, StringUtils.setTextThenNewBuilder(R.id.order_time,helper, AppUtils.formatDate(item.getCreateDate()))
                .append(AppUtils.formatNumber(item.getPrice())).append(" ").append(item.getCurrencyId()).append(" / ").append(item.getTokenName()).toString())
                .append(AppUtils.formatNumber(item.getAmount())).append(" ").append(item.getCurrencyId()).toString()
        );

        //交易对象名称
        helper.setText(R.id.targetTrader,item.getTargetNickName());

        ImageView orderStatusImage = helper.getView(R.id.order_status_img);
        TextView orderStatusText = helper.getView(R.id.order_status);
        TextView orderResultText = helper.getView(R.id.order_result);


        boolean isBuy = item.getSide() == 0;

        int uiStatus = item.getStatus();
        item.getId();

        // Resets all three status views because rows are recycled; each branch below shows only
        // what it needs, and a status other than 10, 20, 30, 40 or 50 leaves all three hidden.
        orderStatusText.setVisibility(View.GONE);
        orderStatusImage.setVisibility(View.GONE);
        orderResultText.setVisibility(View.GONE);

        if (isBuy) {
            // Per the inline notes, statuses 10 to 50 are awaiting payment, awaiting coin release,
            // under appeal, cancelled and finished.
            if (uiStatus == 10) {
                //等待付款-买家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                // transferLastSeconds is a string of seconds. Long.valueOf throws
                // NumberFormatException if it is null or not numeric. It is scaled to milliseconds
                // for formatCountdown, so "900" becomes 900000.
                String transferLastSeconds = item.getTransferLastSeconds();
                // The status text stays hidden in this state, so it is only cleared.
                orderStatusText.setText("");

                orderStatusImage.setImageResource(R.mipmap.icon_timer);

                String timestampStr = AppUtils.formatCountdown(mContext,Long.valueOf(transferLastSeconds)*1000);
                String format = mContext.getString(R.string.string_otc_fortmat_finish_order_counter);
                // Fills the countdown into the buyer's format string and colors it orange.
                AppUtils.setColoredFormatText(orderResultText, format, timestampStr, R.color.orange, 0, 0);

            } else if (uiStatus == 20) {
                //等待卖家放币-买家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);
                orderStatusText.setText("");
                orderStatusImage.setImageResource(R.mipmap.icon_timer);
                orderResultText.setText(mContext.getString(R.string.string_wait_give_b));
            } else if (uiStatus == 30) {
                //申诉中-买家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                // Appeal is the one state that shows all three views: label, timer icon and the
                // customer-service note.
                orderStatusText.setText(mContext.getString(R.string.string_appealing));
                orderStatusImage.setImageResource(R.mipmap.icon_timer);
                orderResultText.setText(mContext.getString(R.string.string_otc_format_wait_customer_service_handle));
            } else if (uiStatus == 40) {
                //已撤销
                orderResultText.setVisibility(View.GONE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                orderStatusText.setText(mContext.getString(R.string.string_otc_canceled));
                orderStatusImage.setImageResource(R.mipmap.icon_cancelled);
                orderResultText.setText("");
            } else if (uiStatus == 50) {
                //完成
                orderResultText.setVisibility(View.GONE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                orderStatusText.setText(mContext.getString(R.string.string_otc_finished));
                orderStatusImage.setImageResource(R.mipmap.icon_otc_finished);
                orderResultText.setText("");
            }
        } else {

            // The seller branch mirrors the buyer branch; only the format string at status 10 and
            // the text at status 20 differ.
            if (uiStatus == 10) {
                //等待付款-卖家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);
                String transferLastSeconds = item.getTransferLastSeconds();
                orderStatusText.setText("");

                orderStatusImage.setImageResource(R.mipmap.icon_timer);

                // Same seconds-to-milliseconds scaling and parse rule as the buyer countdown.
                String timestampStr = AppUtils.formatCountdown(mContext,Long.valueOf(transferLastSeconds)*1000);
                String format = mContext.getString(R.string.string_otc_fortmat_finish_order_seller_counter);
                AppUtils.setColoredFormatText(orderResultText, format, timestampStr, R.color.orange, 0, 0);
            } else if (uiStatus == 20) {
                //等待放币-卖家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);
                orderStatusText.setText("");
                orderStatusImage.setImageResource(R.mipmap.icon_timer);
                orderResultText.setText(mContext.getString(R.string.string_seller_confirm_give_b));
            } else if (uiStatus == 30) {
                //申诉中-卖家
                orderResultText.setVisibility(View.VISIBLE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                orderStatusText.setText(mContext.getString(R.string.string_appealing));
                orderStatusImage.setImageResource(R.mipmap.icon_timer);
                orderResultText.setText(mContext.getString(R.string.string_otc_format_wait_customer_service_handle));
            } else if (uiStatus == 40) {
                //已撤销
                orderResultText.setVisibility(View.GONE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                orderStatusText.setText(mContext.getString(R.string.string_otc_canceled));
                orderStatusImage.setImageResource(R.mipmap.icon_cancelled);
                orderResultText.setText("");
            } else if (uiStatus == 50) {
                //完成-卖家
                orderResultText.setVisibility(View.GONE);
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusImage.setVisibility(View.VISIBLE);

                orderStatusText.setText(mContext.getString(R.string.string_otc_finished));
                orderStatusImage.setImageResource(R.mipmap.icon_otc_finished);
                orderResultText.setText("");
            }
        }
        // Makes the whole row a child-click target, so the list's item-child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.itemView);
    }
}
