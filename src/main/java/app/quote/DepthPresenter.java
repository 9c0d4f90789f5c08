/*
 * Builds the order-book rows of an OrderBookFragment from DepthDataBean events. Each event is
 * deep-copied and merged into bidMap and askMap. aggregateByScale then groups both sides to the
 * fragment's pricePrecision, rounding ask prices up and bid prices down and summing the amounts,
 * and the grouped sides are re-sorted and stored in depthData. The first 20 asks and the last 20
 * bids are paired row by row into BuySellBean items with running totals and handed to
 * updateBookList. A MessageEvent with code 6 changes the precision and replays an empty update so
 * the raw maps are grouped again. Both handlers run on the background thread, registered from
 * onStart to onStop.
 */
package app.quote;

import android.text.TextUtils;

import io.bhex.app.kline.bean.BuySellBean;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.quote.bean.DepthDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.kline.glue.OrderBookFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.ToastUtils;
import app.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DepthPresenter extends FragmentCallbacks {
    /**
     * Raw levels keyed by the price string as received. Grouping never writes back into them, so a
     * precision change regroups from the unrounded prices. They are not created here and must be
     * non-null before the first event.
     */
    public TreeMap bidMap;
    public TreeMap askMap;
    /**
     * Rebuilt copy from the latest event, replaced on every call.
     */
    public DepthDataBean depthData;

    /**
     * Groups levels to pricePrecision decimals, rounding keys up when ascending (asks) and down
     * otherwise (bids), and sums the amounts of keys that collide. Example with precision 1: ask
     * keys 10.01 and 10.08 both become "10.1", and amounts 2 and 3 become "5.0". A key that
     * BigDecimal cannot parse is kept as is. The result is in natural String order, and the caller
     * re-sorts it.
     */
    public final TreeMap<String, String> aggregateByScale(TreeMap<String, String> map, boolean ascending) {
        int precision = ((OrderBookFragment) (OrderBookView) getUI()).pricePrecision;

        TreeMap<String, String> result = new TreeMap<>();
        for (String key : map.keySet()) {
            String normalizedKey = key;
            if (ascending) {
                if (!TextUtils.isEmpty(key)) {
                    try {
                        normalizedKey = (new BigDecimal(key)).setScale(precision, BigDecimal.ROUND_UP).toPlainString();
                    } catch (Exception e) {
                        // unparsable price: keep the original key
                    }
                }
            } else if (!TextUtils.isEmpty(key)) {
                try {
                    normalizedKey = (new BigDecimal(key)).setScale(precision, BigDecimal.ROUND_DOWN).toPlainString();
                } catch (Exception e) {
                    // unparsable price: keep the original key
                }
            }

            // Levels from onMessageEvent are stored only when their amount parses above 0, so this
            // parse succeeds for them.
            float value = Float.valueOf(map.get(key));
            String existing = result.get(normalizedKey);
            if (TextUtils.isEmpty(existing)) {
                existing = "0";
            }
            float sum = value + (Float.valueOf(existing));
            // Sums are stored as float strings such as "5.0", so grouped amounts lose their
            // original formatting and any precision beyond float.
            result.put(normalizedKey, sum + "");
        }
        return result;
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DepthDataBean depthDataBean) {
        if (depthDataBean == null)
            return;
        DepthDataBean socketDepth = (DepthDataBean) ToastUtils.deepCopy(depthDataBean);
        List asksList = socketDepth.getA() != null ? socketDepth.getA() : new ArrayList<List<String>>();
        List bidsList = socketDepth.getB() != null ? socketDepth.getB() : new ArrayList<List<String>>();
        // f marks a full snapshot, so both books are emptied first. Otherwise the entries
        // are incremental updates.
        boolean isSnapshot = depthDataBean.f;
        // Unlike DepthMergePresenter, these maps are changed in place and never replaced.
        TreeMap bidMap = this.bidMap;
        TreeMap askMap = this.askMap;
        // If any step inside throws, the stack trace is printed and rendering continues with
        // socketDepth as far as it got. depthData is still replaced below.
        try {
            if (isSnapshot) {
                askMap.clear();
                bidMap.clear();
            }
            // An empty or zero amount removes the price level, and a positive amount replaces it.
            // A null side counts as an empty list, so the other side is still applied.
            for (List<String> ask : (List<List<String>>) asksList) {
                float asking = TextUtils.isEmpty(ask.get(1)) ? 0f : Float.valueOf(ask.get(1));
                if (asking > 0f) {
                    askMap.put(ask.get(0), ask.get(1));
                } else {
                    askMap.remove(ask.get(0));
                }
            }
            for (List<String> bid : (List<List<String>>) bidsList) {
                float bidding = TextUtils.isEmpty(bid.get(1)) ? 0f : Float.valueOf(bid.get(1));
                if (bidding > 0f) {
                    bidMap.put(bid.get(0), bid.get(1));
                } else {
                    bidMap.remove(bid.get(0));
                }
            }

            // Grouping comes before sorting, so the comparator orders the rounded keys.
            TreeMap<String, String> aggregatedAsks = aggregateByScale(askMap, true);
            TreeMap<String, String> aggregatedBids = aggregateByScale(bidMap, false);
            TreeMap<String, String> sortedAsk;
            if(aggregatedAsks.isEmpty()){
                sortedAsk = new TreeMap<String, String>();
            }else {
                sortedAsk = new TreeMap<String, String>(new androidx.viewpager.widget.SortComparator(11));
                sortedAsk.putAll(aggregatedAsks);
            }
            TreeMap<String, String> sortedBid;
            if(aggregatedBids.isEmpty()){
                sortedBid = new TreeMap<String, String>();
            }else {
                sortedBid = new TreeMap<String, String>(new androidx.viewpager.widget.SortComparator(11));
                sortedBid.putAll(aggregatedBids);
            }
            List<List<String>> asks = new ArrayList<>();
            for (String key : sortedAsk.keySet()) {
                List<String> subList = new ArrayList<>();
                subList.add(key);
                subList.add(sortedAsk.get(key));
                asks.add(subList);
            }
            socketDepth.setA(asks);

            List<List<String>> bids = new ArrayList<>();
            for (String key : sortedBid.keySet()) {
                List<String> subList = new ArrayList<>();
                subList.add(key);
                subList.add(sortedBid.get(key));
                bids.add(subList);
            }
            socketDepth.setB(bids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        depthData = socketDepth;
        OrderBookView depthSellBuyFragment = (OrderBookView) getUI();
        DepthDataBean bean = this.depthData;
        OrderBookFragment orderBookFragment = (OrderBookFragment) depthSellBuyFragment;
        ArrayList buySellList = new ArrayList();
        List sellList = bean.getA();
        // Only the first 20 asks are shown. The buy side below keeps the last 20 bids.
        if (sellList.size() > 20) {
            sellList = sellList.subList(0, 20);
        }
        int dealSellIndex = 0;
        float totalSell = 0.0F;
        // Each ask row carries its running total. For example, amounts 1 and 2 give dealSell
        // values 1 and 3.
        for (int sellSize = sellList.size(); dealSellIndex < sellSize; ++dealSellIndex) {
            List sellItem = (List) sellList.get(dealSellIndex);
            String sellPrice = (String) sellItem.get(0);
            String amount = (String) sellItem.get(1);
            Float sellPriceValue = 0.0F;
            if (!TextUtils.isEmpty(sellPrice)) {
                sellPriceValue = Float.valueOf(sellPrice);
            }
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }
            Float volumn = Float.valueOf(amount);
            totalSell += volumn.floatValue();
            BuySellBean sellBean = new BuySellBean();
            sellBean.sellPrice = sellPrice;
            sellBean.sellAmount = volumn;
            sellBean.dealSell = totalSell;
            buySellList.add(sellBean);
        }

        if (sellList.size() > 0) {
            sellList.size();
        }

        List buyList = bean.getB();
        if (buyList.size() > 20) {
            buyList = buyList.subList(buyList.size() - 20, buyList.size());
        }

        float totalBuy = 0.0F;
        int sellCount = buySellList.size();
        int index = buyList.size() - 1;

        // Bids are walked from last to first. Row buyList.size()-1-index puts the last bid beside
        // the first ask. Example with 3 asks and 5 bids: bids 4, 3 and 2 fill rows 0 to 2, and
        // bids 1 and 0 append new rows 3 and 4 that have only buy fields.
        for (index = buyList.size() - 1; index >= 0; --index) {
            List s = (List) buyList.get(index);
            String buyPrice = (String) s.get(0);
            String buyAmount = (String) s.get(1);
            Float buyPriceValue = 0.0F;
            if (!TextUtils.isEmpty(buyPrice)) {
                buyPriceValue = Float.valueOf(buyPrice);
            }
            if (TextUtils.isEmpty(buyAmount)) {
                buyAmount = "0";
            }
            Float buyAmountValue = Float.valueOf(buyAmount);
            totalBuy += buyAmountValue.floatValue();
            if (buyList.size() - 1 - index < sellCount) {
                BuySellBean existingBean = (BuySellBean) buySellList.get(buyList.size() - 1 - index);
                existingBean.buyPrice = buyPrice;
                existingBean.buyAmount = buyAmountValue;
                existingBean.dealBuy = totalBuy;
            } else {
                BuySellBean buyBean = new BuySellBean();
                buyBean.buyPrice = buyPrice;
                buyBean.buyAmount = buyAmountValue;
                buyBean.dealBuy = totalBuy;
                buySellList.add(buyBean);
            }
        }
        if (buyList.size() > 0) {
            buyList.size();
        }
        // The second argument is totalSell when AppUtils.subtract(totalSell, totalBuy) is above 0,
        // and totalBuy otherwise. For example, totals 10 and 7 pass 10.
        orderBookFragment.updateBookList(buySellList, !(AppUtils.subtract(totalSell, totalBuy) > 0.0) ? totalBuy : totalSell);
    }

    /**
     * The merge-depth pick (MessageEvent 6, its value the step): the book is grouped again from the
     * raw levels at the step's precision, on the same background thread as the depth messages.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MessageEvent event) {
        // Other codes and an empty step value are ignored.
        if (event.code != 6 || TextUtils.isEmpty(event.value)) {
            return;
        }
        ((OrderBookFragment) (OrderBookView) getUI()).pricePrecision = AppUtils.getDigits(event.value);
        // With empty level lists nothing is added or removed (as long as f stays false). The
        // replay only regroups the stored maps and redraws the list.
        DepthDataBean unchanged = new DepthDataBean();
        unchanged.setA(new ArrayList<List<String>>());
        unchanged.setB(new ArrayList<List<String>>());
        onMessageEvent(unchanged);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view){
        // Later casts of getUI to OrderBookFragment assume this view type.
        super.onUIReady(activity, (OrderBookView) view);
    }
}
