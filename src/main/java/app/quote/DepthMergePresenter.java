/*
 * Maintains an order book from DepthDataBean events posted on EventBus and draws it as a
 * cumulative depth chart. Each event is deep-copied and its A and B level lists are merged into
 * askMap and bidMap; a snapshot clears both maps first. The maps are then re-sorted and capped at
 * 100 levels per side, and one side is trimmed so that both sides span the same price width. The
 * resulting levels become running volume totals for the DepthFragment's depthView. Events are
 * received only between onStart and onStop, on the main thread.
 */
package app.quote;

import android.text.TextUtils;

import app.depth.DepthPoint;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.quote.bean.DepthDataBean;
import app.kline.glue.DepthFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.StringUtils;
public final class DepthMergePresenter extends FragmentCallbacks {
    /**
     * Price-to-amount maps keyed by price string. They are not created in this class, so they must
     * be non-null before the first event. Each event replaces them with re-sorted copies, so an
     * outside reference to an old map goes stale.
     */
    public TreeMap askMap;
    public TreeMap bidMap;

    @Override
    public final void onResume() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DepthDataBean depthDataBean) {
        if (depthDataBean == null) {
            return;
        }
        // The handler rewrites socketDepth's A and B lists with setA and setB, so it works on the
        // copy from ToastUtils.deepCopy instead of on the posted bean.
        DepthDataBean socketDepth = (DepthDataBean) ToastUtils.deepCopy(depthDataBean);
        List asksList = socketDepth.getA() != null ? socketDepth.getA() : new ArrayList<List<String>>();
        List bidsList = socketDepth.getB() != null ? socketDepth.getB() : new ArrayList<List<String>>();
        boolean isSnapshot = depthDataBean.f;
        if (isSnapshot) {
            this.askMap.clear();
            this.bidMap.clear();
        }
        // An empty or zero amount removes the level, and a positive amount replaces it. Here a
        // malformed amount throws out of the handler.
        for (List<String> ask : (List<List<String>>) asksList) {
            float asking = TextUtils.isEmpty(ask.get(1)) ? 0f : Float.valueOf(ask.get(1));
            if (asking > 0f) {
                this.askMap.put(ask.get(0), ask.get(1));
            } else {
                this.askMap.remove(ask.get(0));
            }
        }
        for (List<String> bid : (List<List<String>>) bidsList) {
            float bidding = TextUtils.isEmpty(bid.get(1)) ? 0f : Float.valueOf(bid.get(1));
            if (bidding > 0f) {
                this.bidMap.put(bid.get(0), bid.get(1));
            } else {
                this.bidMap.remove(bid.get(0));
            }
        }

        //排序
        TreeMap<String, String> sortedAsk;
        Map currentAsks = this.askMap;

        // An empty side gets a plain TreeMap. A non-empty side is re-sorted with the
        // SortComparator(11) comparator.
        if (currentAsks == null || currentAsks.isEmpty()){
            sortedAsk = new TreeMap<String, String>();
        }else {
            sortedAsk = new TreeMap<String, String>(new androidx.viewpager.widget.SortComparator(11));
            sortedAsk.putAll(currentAsks);
        }
        // Swapping in the new map keeps the comparator for later put calls. An empty side gets
        // natural String order until a later event re-sorts it.
        this.askMap = sortedAsk;

        TreeMap<String, String> sortedBid;
        Map temp = this.bidMap;

        if (temp == null || temp.isEmpty()) {
            sortedBid = new TreeMap<String, String>();
        } else {
            sortedBid = new TreeMap<String, String>(new androidx.viewpager.widget.SortComparator(11));
            sortedBid.putAll(temp);
        }
        this.bidMap = sortedBid;

        List<List<String>> asks = new ArrayList<>();
        for (String key : (Set<String>) this.askMap.keySet()) {
            List<String> subList = new ArrayList<>();
            subList.add(key);
            subList.add((String) this.askMap.get(key));
            asks.add(subList);
        }
        socketDepth.setA(asks);

        List<List<String>> bids = new ArrayList<>();
        for (String key : (Set<String>) this.bidMap.keySet()) {
            List<String> subList = new ArrayList<>();
            subList.add(key);
            subList.add((String) this.bidMap.get(key));
            bids.add(subList);
        }
        socketDepth.setB(bids);

        asks = socketDepth.getA();
        bids = socketDepth.getB();
        String askMax = "0";
        String askMin = "0";
        // Ask端点差
        float askSpread = 0f;
        float askMinF = 0f;

        // When there are no asks, askMax and askMin stay "0", so askMinF and askSpread are both 0.
        if (asks != null && asks.size() > 0) {
            int askSize = asks.size();
            int maxAsk = 100;
            if (askSize > maxAsk) {
                // Asks keep the first 100 entries in sorted order. Bids below keep the last 100
                // instead; for 150 bids, indices 50 to 149 are kept.
                asks = asks.subList(0, maxAsk);
                socketDepth.setA(asks);
            }
            // The spread is the price of the entry StringUtils.getItem returns for 1, minus the
            // first entry's price.
            askMax = (String) ((List) StringUtils.getItem(1, asks)).get(0);
            askMin = asks.get(0).get(0);
        }
        askMinF = new BigDecimal(askMin).floatValue();
        askSpread = new BigDecimal(askMax).subtract(new BigDecimal(askMin)).floatValue();

        // Bid端买一
        String bidMax = "0";
        String bidMin = "0";
        // Bid端点差
        float bidSpread = 0f;
        // Bid端最高价转float
        float bidMaxF = 0f;

        if (bids != null && bids.size() > 0) {
            int bidSize = bids.size();
            int maxBid = 100;
            if (bidSize > maxBid) {
                bids = bids.subList(bidSize - maxBid, bidSize);
                socketDepth.setB(bids);
            }
            bidMax = (String) ((List) StringUtils.getItem(1, bids)).get(0);
            bidMin = bids.get(0).get(0);
        }
        bidMaxF = new BigDecimal(bidMax).floatValue();
        bidSpread = new BigDecimal(bidMax).subtract(new BigDecimal(bidMin)).floatValue();
        // The side with the wider price range is cut back to the other side's width. Example:
        // askMinF 10, askSpread 4 and bidSpread 2 give a bound of 12. Asks priced above 12 are
        // removed. If the picked price is not exactly 12, the level "12.0" with amount "0" is
        // appended so the ask side still reaches the bound. The comparison is an exact float
        // equality.
        if (askSpread > bidSpread && bids.size() > 1) {
            for (int i = asks.size() - 1; i >= 0; i--) {
                float price = new BigDecimal(asks.get(i).get(0)).floatValue();
                if (price > askMinF + bidSpread) {
                    asks.remove(i);
                }
            }
            String matchPrice = (String) ((List) StringUtils.getItem(1, asks)).get(0);
            float matchPriceF = new BigDecimal(matchPrice).floatValue();
            if (matchPriceF != askMinF + bidSpread) {
                List<String> subList = new ArrayList<>();
                subList.add(String.valueOf(askMinF + bidSpread));
                subList.add("0");
                asks.add(subList);
            }
        } else if (askSpread < bidSpread && asks.size() > 1) {
            for (int i = bids.size() - 1; i >= 0; i--) {
                float price = new BigDecimal(bids.get(i).get(0)).floatValue();
                if (price < bidMaxF - askSpread) {
                    bids.remove(i);
                }
            }
            String matchPrice = bids.get(0).get(0);
            float matchF = new BigDecimal(matchPrice).floatValue();
            if (matchF != bidMaxF - askSpread) {
                List<String> subList = new ArrayList<>();
                subList.add(String.valueOf(bidMaxF - askSpread));
                subList.add("0");
                bids.add(0, subList);
            }
        }

        DepthFragment depthFragment = (DepthFragment) getUI();
        // Digits and the 0.9 scale are applied again on every event, from the fragment's current
        // quoteDigits and baseDigits.
        depthFragment.depthView.setDecimalDigits(depthFragment.quoteDigits, depthFragment.baseDigits);
        depthFragment.depthView.setScale(0.9f);
        ArrayList<DepthPoint> bidsDatas = new ArrayList<>();
        ArrayList<DepthPoint> askDatas = new ArrayList<>();
        // bids accumulate from the highest price down and feed the left side
        float bid_num = 0;
        List<List<String>> bid_data_orderData = socketDepth.getB();
        // Walking backwards while inserting at 0 keeps bidsDatas in list order, and each volume is
        // the sum of its own level and every later one. Example: amounts 1, 2, 3 give volumes 6,
        // 5, 3.
        for (int i = bid_data_orderData.size() - 1; i >= 0; i--) {
            List<String> orderData = bid_data_orderData.get(i);
            if (orderData.size() >= 2) {
                DepthPoint depthPoint = new DepthPoint();
                String price = orderData.get(0);
                price = TextUtils.isEmpty(price) ? "0" : price;
                depthPoint.price = Float.valueOf(price);
                String volume = orderData.get(1);
                volume = TextUtils.isEmpty(volume) ? "0" : volume;
                bid_num = bid_num + Float.valueOf(volume);
                depthPoint.volume = bid_num;
                bidsDatas.add(0, depthPoint);
            }
        }
        depthFragment.depthView.setLeftData(bidsDatas);
        // asks accumulate in list order and feed the right side
        float ask_num = 0;
        // Amounts 1, 2, 3 give running volumes 1, 3, 6.
        for (List<String> orderData : socketDepth.getA()) {
            if (orderData.size() >= 2) {
                DepthPoint depthPoint = new DepthPoint();
                String price = orderData.get(0);
                price = TextUtils.isEmpty(price) ? "0" : price;
                depthPoint.price = Float.valueOf(price);
                String volume = orderData.get(1);
                volume = TextUtils.isEmpty(volume) ? "0" : volume;
                ask_num = ask_num + Float.valueOf(volume);
                depthPoint.volume = ask_num;
                askDatas.add(depthPoint);
            }
        }
        depthFragment.depthView.setRightData(askDatas);
    }

    @Override
    public final void onStart() {
        // Depth events reach this presenter only between this call and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // getUI is later cast to DepthFragment in the handler, so a view of another type fails
        // here at setup.
        super.onUIReady(baseCoreActivity, (DepthFragment) activeCheckable);
    }
}
