/*
 * Shows the latest trades for one pair as pager position 1. initViews2 reads the pair from the
 * arguments, sets column titles from the hosting K-line activity and resolves precisions.
 * updateDeals then receives each new trade list, redraws at most once per 300 ms and creates the
 * adapter and layout manager on first use. Pull-to-refresh is disabled, and the refresh and
 * load-more callbacks only end their indicators through RefreshRunnable.
 */
package app.kline.glue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MessageDispatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.quote.DealPricePresenter;
import app.quote.DealPriceView;
import refresh.RefreshListener;

import base.mvp.BaseMvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.MyLinearLayoutManager;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.app.view.XpGlobalRefreshLayout;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.List;

import market.ListItemAdapter;

public class LatestDealFragment extends BaseMvpFragment<DealPricePresenter, DealPriceView> implements DealPriceView, BaseQuickAdapter.RequestLoadMoreListener, RefreshListener {

    public CoinPairBean coinPair;
    public String symbolId;
    public String baseTokenId;
    public String quoteTokenId;
    /**
     * Display precisions, looked up by the symbol id joined with the base or quote token id.
     */
    public int baseTokenVolume;
    public int quoteTokenVolume;
    /**
     * 布局
     */
    public XpGlobalRefreshLayout refreshLayout;
    /**
     * 列表
     */
    public RecyclerView recyclerView;
    /**
     * 成交列表适配器
     */
    public ListItemAdapter adapter;
    /**
     * 成交列表
     */
    public List dealList;
    /**
     * 上次刷新时间
     */
    public long lastRefreshTime;
    /**
     * 刷新处理器，距上次刷新不足300毫秒时延迟刷新
     */
    public MessageDispatcher refreshHandler;
    public KlineExtActivity activity;
    public WrapContentHeightViewPager viewPager;
    public String exchangeId;

    public LatestDealFragment() {
        // Ids stay empty rather than null until the arguments supply a pair.
        exchangeId = "";
        symbolId = "";
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Kind 1 makes the runnable stop the refresh indicator; no data is requested here.
        refreshLayout.post(new RefreshRunnable(this, 1));
    }

    @Override
    public FragmentCallbacks createPresenter() {
        DealPricePresenter presenter = new DealPricePresenter(1);
        // The presenter starts with an empty pair list.
        presenter.coinPair = new ArrayList<>();
        return presenter;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_latest_deal_layout, null, false);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    public void onDataInit() {}

    @Override
    public void initViews2() {
        // The cast requires the host to be a KlineExtActivity, whose token names label the price
        // and amount columns.
        activity = (KlineExtActivity) getActivity();
        refreshLayout = (XpGlobalRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        refreshLayout.setEnabled(false);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);

        TextView titlePrice = (TextView) viewFinder.find(R.id.title_deal_price);
        titlePrice.setText(String.format(getString(R.string.string_price_ph), activity.quoteTokenName));
        TextView titleAmount = (TextView) viewFinder.find(R.id.title_deal_amount);
        titleAmount.setText(String.format(getString(R.string.string_deal_amount_format), activity.baseTokenName));

        Bundle bundle = getArguments();
        if (bundle != null) {
            coinPair = (CoinPairBean) bundle.getSerializable("symbols");
            if (coinPair != null) {
                symbolId = coinPair.getSymbolId();
                baseTokenId = coinPair.getBaseTokenId();
                quoteTokenId = coinPair.getQuoteTokenId();
                exchangeId = coinPair.getExchangeId();
                coinPair.getDigitMerge();

                coinPair.getBasePrecision();
                coinPair.getQuotePrecision();
                // Precision keys are the symbol id joined directly with a token id, with no
                // separator.
                baseTokenVolume = DataManager.getInstance().getPrecision(symbolId + baseTokenId);
                quoteTokenVolume = DataManager.getInstance().getPrecision(symbolId + quoteTokenId);
            }
        }
        // Contract and option pairs count amounts in their own quantity unit, so the amount title
        // set above is replaced.
        if (AppUtils.isContractType(coinPair.getCoinType()) || AppUtils.isOptionType(coinPair.getCoinType())) {
            titleAmount = (TextView) viewFinder.find(R.id.title_deal_amount);
            titleAmount.setText(String.format(getString(R.string.string_deal_amount_format), AppUtils.getQuantityUnit(coinPair)));
        }
        refreshHandler = new MessageDispatcher(21, this);
    }

    public void updateDeals(List dealList) {
        dealList.size();
        this.dealList = dealList;
        // A call within 300 ms of the last redraw only keeps the new list and reschedules message
        // 0 for 300 ms later, dropping any pending one; for example, a list arriving at 1000 ms
        // after a redraw at 850 ms is deferred.
        if (System.currentTimeMillis() - lastRefreshTime < 300) {
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, 300);
            return;
        }
        // Only an actual redraw moves the timestamp, so deferred calls do not extend the 300 ms
        // window.
        lastRefreshTime = System.currentTimeMillis();
        if (adapter == null) {
            // The first list creates the adapter and attaches a vertical layout manager; later
            // lists only replace the adapter's data.
            adapter = new ListItemAdapter(this, dealList);
            adapter.isFirstOnly(false);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(1);
            // Scrolling is enabled while the manager is configured and attached, then disabled
            // before the adapter is set.
            linearLayoutManager.scrollEnabled = true;
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            linearLayoutManager.scrollEnabled = false;
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(dealList);
        }
    }

    public void onLoadMoreRequested() {
        // Kind 0 ends the load-more state half a second later; no further page is fetched.
        refreshLayout.postDelayed(new RefreshRunnable(this, 0), 500);
    }

    /** The K-line screen's constructor: the same defaults, before it sets its own fields. */
    public LatestDealFragment(int i) {
        this();
    }
}
