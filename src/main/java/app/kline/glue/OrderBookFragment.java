/*
 * Renders a fixed number of order-book rows, with the buy and sell sides side by side, as pager
 * position 0. initViews2 reads the pair and precisions from the arguments, sets the column titles
 * and shows an empty book. updateBookList then trims or pads each new row list to maxRows and
 * hands it to the UI thread. There, renderRows fills one inflated row view per entry with amounts,
 * prices and depth bars. For non-contract pairs, the amount titles open a sheet that switches
 * between plain and cumulative amounts.
 */
package app.kline.glue;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media.MessageDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import app.alertview.AlertView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.chars.AppHelper;
import app.compat.ActionRunnable;
import app.image2.GreenRoseHolder;
import app.quote.DepthPresenter;
import app.quote.OrderBookView;

import base.mvp.BaseMvpFragment;

import com.bumptech.glide.manager.EdgeAndRowHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.kline.bean.BuySellBean;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OrderBookFragment extends BaseMvpFragment<DepthPresenter, OrderBookView> implements OrderBookView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    public CoinPairBean coinPair;
    public String symbolId;
    public String quoteTokenId;
    public String basePrecision;
    public int pricePrecision;
    public RecyclerView recyclerView;
    public LinearLayout orderLayout;
    /**
     * Rows currently shown: the list passed to updateBookList, cut to maxRows or padded with empty
     * rows.
     */
    public List buySellList;
    /**
     * Divisor for the depth bars: a row's dealBuy or dealSell over this value gives its bar in
     * percent, and zero leaves every bar empty.
     */
    public float maxVolume;
    public KlineExtActivity activity;
    /**
     * Carries the pair, the cumulative flag and the inflated row views, which are reused across
     * renders.
     */
    public EdgeAndRowHolder rowHolder;

    /**
     * True shows dealBuy and dealSell in the amount columns, false shows each level's buyAmount
     * and sellAmount.
     */
    public boolean cumulative;

    public String amountUnit;
    public int coinType;
    public WrapContentHeightViewPager viewPager;
    /**
     * Every update is trimmed or padded to this number of rows.
     */
    public int maxRows;
    /** Set by the K-line screen when it builds the tab; the book itself reads its digits from the pair. */
    public int digits;
    public Object itemCallback;
    public boolean loaded;
    public String symbolName;
    public int pageSize;

    public OrderBookFragment() {
        // Defaults until initViews2 reads a pair: four price digits, spot coin type, plain amounts
        // and 20 rows.
        pricePrecision = 4;
        rowHolder = new EdgeAndRowHolder(8);
        cumulative = false;
        amountUnit = "";
        coinType = COIN_TYPE.COIN_TYPE_BB.getCoinType();
        maxRows = 20;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_book_list_layout, null, false);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, 0);
        }
        return view;
    }

    @Override
    public FragmentCallbacks createPresenter() {
        DepthPresenter presenter = new DepthPresenter();
        // The presenter starts with empty sorted maps for both sides.
        presenter.askMap = new TreeMap<>();
        presenter.bidMap = new TreeMap<>();
        return presenter;
    }

    @Override
    public void onDataInit() {
        // Only non-contract pairs get the drop-down arrow and the click handler that opens the
        // amount-mode sheet; contract titles stay static.
        if (coinPair != null && !AppUtils.isContractType(coinPair.getCoinType())) {
            TextView buyAmount = (TextView) viewFinder.find(R.id.title_buy_amount);
            TextView sellAmount = (TextView) viewFinder.find(R.id.title_sell_amount);
            buyAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            sellAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            buyAmount.setOnClickListener(this);
            sellAmount.setOnClickListener(this);
        }
    }

    @Override
    public void initViews2() {
        activity = (KlineExtActivity) getActivity();
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        // The book rows themselves are added to orderLayout by renderRows, not to this list.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        orderLayout = (LinearLayout) viewFinder.find(R.id.layout_order);
        Bundle bundle = getArguments();
        if (bundle != null) {
            coinPair = (CoinPairBean) bundle.getSerializable("symbols");
            if (coinPair != null) {
                symbolId = coinPair.getSymbolId();
                coinPair.getBaseTokenId();
                quoteTokenId = coinPair.getQuoteTokenId();
                coinPair.getExchangeId();
                coinPair.getDigitMerge();
                basePrecision = coinPair.getBasePrecision();
                // Price precision is looked up by the symbol id joined with the quote token id,
                // replacing the default of 4.
                pricePrecision = DataManager.getInstance().getPrecision(symbolId + quoteTokenId);
                coinType = coinPair.getCoinType();

                // Whether amounts are cumulative is a stored setting per coin type, so it applies
                // to every pair of that type.
                cumulative = SettingsManager.getInstance().isCumulative(coinType);
            }
        }
        // Needs activity, set above, for the token names.
        refreshTitles();

        new MessageDispatcher(20, this);
        ArrayList<BuySellBean> buySellBeans = new ArrayList<>();
        // Starts with an empty list, which updateBookList pads to maxRows placeholder rows with a
        // zero volume, so every bar is empty.
        updateBookList(buySellBeans, 0);
    }

    public void updateBookList(final ArrayList newData, float maxVolume) {
        buySellList = newData;
        this.maxVolume = maxVolume;

        // 查看数据条数是否大于设定盘口条数，是的话截取设定条数显示
        if (buySellList.size() > maxRows) {
            // With maxRows 20, a 25-row list keeps its first 20 as a sublist view of the caller's
            // list.
            buySellList = buySellList.subList(0, maxRows);
        } else if (buySellList.size() < maxRows) {
            //数据条数不足maxRows，补充空行
            int rows = maxRows - buySellList.size();
            // A 15-row list gets 5 empty beans appended, and they are added to the caller's own
            // list.
            for (int i = 0; i < rows; i++) {
                BuySellBean buySellBean = new BuySellBean("", 0f, "", 0f, 0f, 0f);
                buySellList.add(buySellBean);
            }
        }
        // Rendering is handed to the UI thread along with the volume; the fields above are already
        // set by then.
        getActivity().runOnUiThread(new ActionRunnable(this, maxVolume));
    }

    public void refreshTitles() {
        if (coinPair != null) {
            // Titles first use the base token name from the host activity; contract and option
            // pairs overwrite it below with their quantity unit, which the amount-mode sheet then
            // also uses.
            amountUnit = activity.baseTokenName;
            TextView buyAmount = (TextView) viewFinder.find(R.id.title_buy_amount);
            buyAmount.setText(getString(cumulative ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, amountUnit));
            TextView sellAmount = (TextView) viewFinder.find(R.id.title_sell_amount);
            sellAmount.setText(getString(cumulative ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, amountUnit));

            TextView titlePrice = (TextView) viewFinder.find(R.id.title_price);
            titlePrice.setText(String.format(getString(R.string.string_price_ph), activity.quoteTokenName));

            if (AppUtils.isContractType(coinPair.getCoinType()) || AppUtils.isOptionType(coinPair.getCoinType())) {
                amountUnit = AppUtils.getQuantityUnit(coinPair);
                TextView buyAmount2 = (TextView) viewFinder.find(R.id.title_buy_amount);
                buyAmount2.setText(getString(cumulative ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, amountUnit));
                TextView sellAmount2 = (TextView) viewFinder.find(R.id.title_sell_amount);
                sellAmount2.setText(getString(cumulative ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, amountUnit));
            }
        }
    }

    public void showAmountUnitDialog() {
        // The option order is fixed: cumulative first, plain amount second, each formatted with
        // the current unit.
        final String[] amounts = {getString(R.string.string_cumulative_quantity_format, amountUnit), getString(R.string.string_amount_format, amountUnit)};
        String cancelTitle = getString(R.string.string_cancel);
        String select = cumulative ? getString(R.string.string_cumulative_quantity_format, amountUnit) :
                getString(R.string.string_amount_format, amountUnit);
        // The label of the current mode is passed as the sheet's destructive title.
        final String[] destructivetitleString = {select};
        AlertView amountDialog = new AlertView(null, cancelTitle, destructivetitleString, amounts,
                getActivity(), AlertView$Style.ActionSheet, new ActionDispatcher(19, this));
        amountDialog.show();
    }

    //渲染深度列表
    public void renderRows() {
        rowHolder.coinPair = coinPair;
        Context context = getActivity();
        List<BuySellBean> data = buySellList;
        String precision = basePrecision;
        float volume = maxVolume;
        // With no rows nothing is touched, so rows drawn earlier stay as they were.
        if (data != null && data.size() != 0) {
            rowHolder.cumulative = cumulative;

            // Row views are created on demand and never removed: the first render inflates one per
            // row, and later renders add only the shortfall, so 20 rows followed by 22 adds 2
            // more.
            ArrayList userList = (ArrayList) rowHolder.rowViews;
            // 如果还没有行视图，增加行
            if (userList.size() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.item_book_list_layout, null);
                    orderLayout.addView(layout);
                    userList.add(layout);
                }
            } else if (userList.size() < data.size()) {
                for (int i = userList.size(); i < data.size(); i++) {
                    LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.item_book_list_layout, null);
                    orderLayout.addView(layout);
                    userList.add(layout);
                }
            }
            for (int position = 0; position < data.size(); position++) {
                // Row views beyond the current data keep their old content.
                if (position < userList.size()) {
                    BuySellBean item = data.get(position);
                    View view = (View) userList.get(position);

                    // Amount digits come from the base precision string and are the same for every
                    // row.
                    int digit = AppUtils.getDigits(precision);
                    String amountText;

                    if (TextUtils.isEmpty(item.buyPrice)) {
                        amountText = context.getString(R.string.string_placeholder);
                    } else {
                        // Cumulative mode shows dealBuy and plain mode shows buyAmount; either is
                        // then passed through the pair's quantity formatting together with that
                        // row's price.
                        if (rowHolder.cumulative) {
                            amountText = AppHelper.formatAmount(digit, item.dealBuy + "");
                        } else {
                            amountText = AppHelper.formatAmount(digit, item.buyAmount + "");
                        }
                        amountText = AppUtils.formatQuantity((CoinPairBean) rowHolder.coinPair, amountText, item.buyPrice);
                    }
                    TextView amountView = view.findViewById(R.id.item_amount_buy);
                    amountView.setText(amountText);

                    if (TextUtils.isEmpty(item.sellPrice)) {
                        amountText = context.getString(R.string.string_placeholder);
                    } else {
                        if (rowHolder.cumulative) {
                            amountText = AppHelper.formatAmount(digit, item.dealSell + "");
                        } else {
                            amountText = AppHelper.formatAmount(digit, item.sellAmount + "");
                        }
                        amountText = AppUtils.formatQuantity((CoinPairBean) rowHolder.coinPair, amountText, item.sellPrice);
                    }
                    amountView = view.findViewById(R.id.item_amount_sell);
                    amountView.setText(amountText);

                    String priceText;
                    if (TextUtils.isEmpty(item.buyPrice)) {
                        priceText = context.getString(R.string.string_placeholder);
                    } else {
                        priceText = AppUtils.formatNumber(item.buyPrice);
                    }
                    TextView priceView = view.findViewById(R.id.item_price_buy);
                    priceView.setText(priceText);
                    // Buy prices take the rise colour and sell prices the fall colour.
                    priceView.setTextColor(AppUtils.getRiseColor(context));

                    if (TextUtils.isEmpty(item.sellPrice)) {
                        priceText = context.getString(R.string.string_placeholder);
                    } else {
                        priceText = AppUtils.formatNumber(item.sellPrice);
                    }
                    priceView = view.findViewById(R.id.item_price_sell);
                    priceView.setText(priceText);
                    priceView.setTextColor(AppUtils.getFallColor(context));

                    //盘口背景展示
                    float buyRate = (100 * (item.dealBuy / volume));
                    // Each side's dealBuy or dealSell is divided by maxVolume and scaled to
                    // percent: 30 over 120 gives 25. A zero volume yields infinity or NaN, which
                    // is reset to 0, and anything above 100 is capped.
                    float sellRate = (100 * (item.dealSell / volume));
                    if (Double.isInfinite(buyRate) || Double.isNaN(buyRate))
                        buyRate = 0f;
                    if (Double.isInfinite(sellRate) || Double.isNaN(sellRate))
                        sellRate = 0;

                    if (buyRate > 100) buyRate = 100;
                    if (sellRate > 100) sellRate = 100;


                    BigDecimal buyDecimal = new BigDecimal(buyRate);
                    // intValue drops the fraction, so 25.9 becomes 25.
                    int buyProgressValue = buyDecimal.intValue();
                    ProgressBar buyProgress = view.findViewById(R.id.progress_buy);
                    // 买盘进度条反向显示
                    buyProgress.setProgress(buyProgressValue);
                    // The green-rose flag swaps the drawables: when it is set, buy bars use the
                    // green style and sell bars the red, and the reverse when it is not.
                    buyProgress.setProgressDrawable(context.getDrawable(GreenRoseHolder.isGreenRose ?
                            R.drawable.progress_left_green_style : R.drawable.progress_left_red_style));

                    int sellProgressValue = new BigDecimal(sellRate).intValue();
                    ProgressBar sellProgress = view.findViewById(R.id.progress_sell);
                    sellProgress.setProgress(sellProgressValue);
                    sellProgress.setProgressDrawable(context.getDrawable(GreenRoseHolder.isGreenRose ?
                            R.drawable.progress_right_red_style : R.drawable.progress_right_green_style));
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both amount titles open the same sheet; only non-contract pairs register this listener.
        switch (viewId) {
            case R.id.title_buy_amount:
            case R.id.title_sell_amount:
                showAmountUnitDialog();
                break;
        }
    }

    /** The K-line screen's constructor: the same defaults, before it sets its own fields. */
    public OrderBookFragment(int i) {
        this();
    }
}
