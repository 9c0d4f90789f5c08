/*
 * Routes list-row and button taps to one of four behaviours chosen by the action code given at
 * construction: applying a dropdown choice, checking and submitting a futures close order, syncing
 * an edit-list checkbox with the adapter's selection map, or toggling a pair as favourite. The
 * three Object fields hold different types per action and are cast inside each branch, so the code
 * passed in and the objects passed with it must match.
 */
package app.clicks;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import market.ListItemAdapter;

import app.image.ImageLoadListener;
import app.tls.AppUtils;
import app.network.ToastUtils;
import app.ui.editoptional.EditOptionalAdapter;
import app.ui.editoptional.EditOptionalViewHolder;

import io.bhex.app.market.adapter.SearchCoinAdapter;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.sdk.enums.ORDER_SIDE;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.math.BigDecimal;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 dropdown, 1 close order, 2 edit selection, anything else
     * toggles favourite.
     */
    public final int action;
    public final Object source;
    public final Object item;
    /**
     * Holds the holder object in case 0, the amount TextView in case 1 and the CoinPairBean in
     * case 2.
     */
    public final Object view;
    public ActionClickListener2(Object source, Object item, Object holder, int action) {
        this.action = action;
        this.source = source;
        this.item = item;
        this.view = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                //下拉筛选
                SelectPopup p = ((SelectPopup) ((ListItemAdapter) source).owner);
                p.selectedValue = (String) item;
                // The listener gets the row's layout position along with the chosen text, and the
                // popup is closed only after it has been notified.
                p.listener.onSelected(((BaseViewHolder) view).getLayoutPosition(), (String) item);
                p.dismiss();
                break;
            }

            case 1: {
                EditText edtPrice = (EditText) item;
                FuturesCloseOrderHelper helper = (FuturesCloseOrderHelper) source;
                TextView txtAmount = (TextView) view;
                // Price and amount go through the same checks in turn: empty text, then a value at
                // or below zero, each showing its own prompt and stopping before any order is
                // built.
                String p = FuturesCloseOrderHelper.getFormattedText(helper, edtPrice);
                if (TextUtils.isEmpty(p)) {
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_prompt_input_price));
                    return;
                }
                if (Double.valueOf(p) <= 0) {
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_prompt_input_price));
                    return;
                }
                String a = FuturesCloseOrderHelper.getFormattedText(helper, txtAmount);
                if (TextUtils.isEmpty(a)) {
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_prompt_input_amount));
                    return;
                }
                if (Double.valueOf(a) <= 0) {
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_prompt_input_amount));
                    return;
                }
                if (helper.coinPair == null) {
                    return;
                }
                String size = helper.coinPair.getMinTradeQuantity();
                String quantity = io.bhex.app.utils.AppUtils.formatQuantity(helper.coinPair, size, p);
                helper.coinPair.getMinTradeAmount();
                // Despite its name, this value is the pair's minimum price precision, and the
                // entered price is compared against it.
                String amount = helper.coinPair.getMinPricePrecision();
                if (!TextUtils.isEmpty(amount)) {
                    double compareNumbers = io.bhex.app.utils.AppUtils.compareNumbers(p, amount);
                    if (compareNumbers < 0) {
                        //价格低于最小下单
                        String minPrice = helper.context.getString(R.string.string_min_trade_price, amount) + helper.coinPair.getQuoteTokenName();
                        ToastUtils.show(helper.context, minPrice);
                        return;
                    }
                }
                // If the minimum quantity came back empty, the quantity check is skipped and the
                // order can still go ahead.
                if (!TextUtils.isEmpty(quantity)) {
                    double compareNumbers = io.bhex.app.utils.AppUtils.compareNumbers(a, quantity);
                    if (compareNumbers < 0) {
                        //数量低于最小量
                        String minQuantity = helper.context.getString(R.string.string_min_trade_quantity, quantity) + io.bhex.app.utils.AppUtils.getQuantityUnit(helper.coinPair);
                        ToastUtils.show(helper.context, minQuantity);
                        return;
                    }
                }
                // The quantity actually sent is worked out from the entered amount and price, and
                // a result that is not positive ends the click with the amount prompt.
                String max = FuturesCloseOrderHelper.resolveAvailableQuantity(helper, a, p);
                if (!FuturesCloseOrderHelper.isPositive(max)) {
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_prompt_input_amount));
                    return;
                }
                //如果最大剩余可减仓数量小于最小SDK设置的最小下单数量，则依旧传递最大可平仓数量
                double available = io.bhex.app.utils.AppUtils.compareNumbers(helper.position.getAvailable(), max);
                if (available <= new BigDecimal(helper.coinPair.getMinTradeQuantity()).doubleValue()) {
                    max = helper.position.getAvailable();
                }
                // The current time in milliseconds, as a string, serves as the client order id.
                String cOid = (System.currentTimeMillis() + "");
                String orderDirection;
                if (helper.position.getIsLong().equals("1")) {
                    //多仓，其对手方为Bid
                    orderDirection = ORDER_SIDE.SELL_CLOSE.getOrderSide();
                } else {
                    //空仓，其对手方为Ask
                    orderDirection = ORDER_SIDE.BUY_CLOSE.getOrderSide();
                }
                // The order is not sent here: price, id, side and quantity go into a task built
                // with this listener and code 2, which confirmPriceRange receives together with
                // the mark price.
                AppUtils.confirmPriceRange(helper.context, helper.coinPair, p, helper.getValidMarkPrice(), false, new androidx.media.RequestTask(this, cOid, orderDirection, p, max, 2));
                break;
            }

            case 2: {
                //编辑自选
                EditOptionalViewHolder holder = (EditOptionalViewHolder) item;
                // The bean's select flag is set from the checkbox so it matches the view when the
                // row is redrawn.
                boolean checked = holder.checkBox.isChecked();
                CoinPairBean coinPair = (CoinPairBean) view;
                coinPair.setSelect(checked);
                EditOptionalAdapter optionalAdapter = (EditOptionalAdapter) source;
                if (checked) {
                    // Selected pairs are keyed by symbol id, so ticking the same pair again
                    // replaces its entry instead of adding a second one.
                    optionalAdapter.selectedItems.put(coinPair.getSymbolId(), coinPair);
                } else {
                    optionalAdapter.selectedItems.remove(coinPair.getSymbolId());
                }
                // The activity is told about the new selection only when the adapter has one; the
                // selection map is updated either way.
                if (optionalAdapter.activity != null) {
                    optionalAdapter.activity.updateDeleteState(optionalAdapter.selectedItems);
                }


                break;
            }

            default: {
                CoinPairBean pairBean = (CoinPairBean) item;
                // Pairs missing a symbol id or an exchange id are ignored, and no favourite toggle
                // is started.
                if (!TextUtils.isEmpty(pairBean.getSymbolId()) && !TextUtils.isEmpty(pairBean.getExchangeId())) {
                    com.bumptech.glide.CommonHelper.toggleFavorite(SearchCoinAdapter.contextOf((SearchCoinAdapter) source), pairBean, new ImageLoadListener(this));
                }
            }
        }

    }
}
