/*
 * Supports a dialog for closing a futures position. It fills a pager with a limit-price page and a
 * market-price page, colours their tabs by selection, shows the closable quantity in the pair's
 * unit, and sends the order through FuturesApi. view must hold the inflated dialog before
 * setupTabs runs, and coinPair feeds every quantity format and conversion. A typed quantity that
 * matches the whole available position sends the raw available amount. The reference price falls
 * back from last price to mark price to average entry price.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.api.FuturesApi;
import app.callback.ResponseHandler;
import app.captcha2.StreamAdapter;
import app.clicks.TabStyler;
import app.dispatch.TaskRunnable;
import androidx.core.content.ContextCompat;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import market.TabSelectListener;
import trade.OrderRequest;
import util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class FuturesCloseOrderHelper {
    public final Context context;
    public View view;
    public Dialog dialog;
    public final StreamAdapter callback;
    public int selectedTab;
    public final FuturesPositionOrder position;
    /**
     * May be null, in which case resolveAvailableQuantity never treats the typed quantity as the
     * whole position.
     */
    public CoinPairBean coinPair;
    public final CompleteCallback owner;
    /**
     * First choice of getReferencePrice, used only when it parses as a number above zero.
     */
    public String lastPrice;

    public FuturesCloseOrderHelper(Context context, FuturesPositionOrder futuresPositionOrder, StreamAdapter callback, final CompleteCallback owner) {
        this.context = context;
        this.position = futuresPositionOrder;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * Recolours a tab's custom item_content text: primary colour when selected, secondary
     * otherwise. It also re-applies the tab text and a 20 line height. The tab must already carry
     * the custom view set in setupTabs, since getCustomView() returns null for a tab without one.
     */
    public static void bindTabItem(FuturesCloseOrderHelper helper, final com.google.android.material.tabs.TabLayout.Tab tab, final boolean isSelected) {
        TextView itemContent = (TextView) tab.getCustomView()
                .findViewById(R.id.item_content);

        int colorRes = isSelected ? R.color.xp_ds_text_primary
                : R.color.xp_ds_text_secondary;
        itemContent.setTextColor(ContextCompat.getColor(helper.context, colorRes));

        itemContent.setText(tab.getText());
        com.bumptech.glide.CommonHelper.setLineHeight(itemContent, 20.0F, true);
    }

    public static void bindCanCloseQuantity(FuturesCloseOrderHelper helper, View contentView, String quantity, String price) {
        TextView canCloseQuantity = contentView.findViewById(R.id.can_close_quantity);
        // Without a price the row shows the placeholder string and no quantity formatting is
        // attempted.
        if (TextUtils.isEmpty(price)) {
            canCloseQuantity.setText(helper.context.getString(R.string.string_placeholder));
            return;
        }

        String closeQuantity = AppUtils.formatQuantity(helper.coinPair, quantity, price);
        String coinName = AppUtils.getQuantityUnit(helper.coinPair);
        // The unit is joined with one space, so "12.5" and a unit of "BTC" give "12.5 BTC". An
        // empty unit leaves the number on its own.
        if (!TextUtils.isEmpty(coinName)) {
            closeQuantity = StringUtils.concat(closeQuantity, " ", coinName);
        }
        canCloseQuantity.setText(closeQuantity);
    }

    /**
     * view must already be inflated. data must hold at least two pages, because the tab layout
     * mirrors the pager and getTabAt(1) returns null with fewer, which makes setText throw.
     */
    public final void setupTabs(ArrayList<View> data) {
        ViewPager viewPager = view.findViewById(R.id.createOrderVp);
        SkinTabLayout tabLayout = view.findViewById(R.id.tabText);

        ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(1);
        new ArrayList<>();
        viewListPagerAdapter.views = data;
        viewPager.setAdapter(viewListPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        com.google.android.material.tabs.TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        // Tab 0 is labelled limit price and tab 1 market price, matching the order of the pages in
        // data.
        firstTab.setText(context.getString(R.string.string_limited_price));
        com.google.android.material.tabs.TabLayout.Tab secondTab = tabLayout.getTabAt(1);
        secondTab.setText(context.getString(R.string.string_market_price));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            // Each tab gets its own inflated item_content view, and its first colour comes from
            // tab.isSelected(). Later selections are reported to the TabSelectListener added
            // below, which is handed this helper.
            View customView = LayoutInflater.from(context).inflate(R.layout.item_futures_close_order_tab, null);
            tab.setCustomView(customView);

            TextView itemContent = customView.findViewById(R.id.item_content);
            itemContent.setText(tab.getText());
            com.bumptech.glide.CommonHelper.setLineHeight(itemContent, 20.0F, true);
            int color = tab.isSelected() ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary;
            itemContent.setTextColor(ContextCompat.getColor(context, color));
        }

        TabStyler.setupTabs(tabLayout, ContextCompat.getColor(context, R.color.xp_ds_bg_brand));

        // Only the start padding is zeroed, once as relative start and once as left. Top,
        // end/right and bottom padding are kept, so the tab strip begins at the layout's edge.
        tabLayout.setPaddingRelative(0, tabLayout.getPaddingTop(), tabLayout.getPaddingEnd(), tabLayout.getPaddingBottom());
        tabLayout.setPadding(0, tabLayout.getPaddingTop(), tabLayout.getPaddingRight(), tabLayout.getPaddingBottom());

        tabLayout.post(new DelayedTask(0, tabLayout));

        tabLayout.addOnTabSelectedListener(new TabSelectListener(10, this));

        viewPager.addOnPageChangeListener(new PageChangeListener(this, viewPager, data));

        // The page showing at setup is taken from the pager's current index. It is handed to a
        // task posted on the pager, so the task runs on a later pass of the main thread's queue.
        View contentView = data.get(viewPager.getCurrentItem());
        viewPager.post(new TaskRunnable(5, viewPager, contentView));
    }

    /**
     * Builds an OrderRequest with an empty trigger price and leverage. It is tagged with the
     * position's project id when a position exists, and the response goes to a ResponseHandler
     * that is given this helper.
     */
    public final void placeOrder(String exchangeId, String clientOrderId, String symbolId, String side, String type, String price, String priceType, String quantity) {
        OrderRequest req = new OrderRequest();
        req.exchangeId = exchangeId;
        req.clientOrderId = clientOrderId;
        req.symbolId = symbolId;
        req.side = side;
        req.type = type;
        req.priceType = priceType;
        req.triggerPrice = "";
        req.quantity = quantity;
        req.leverage = "";
        if (position != null) {
            req.projectId = position.getZalmeVikProjectId();
        }
        // 市价单不设置价格
        if (!PRICE_TYPE.MARKET_PRICE.getPriceType().equals(priceType)) {
            // The comparison is called on the enum's string, so a null priceType does not throw;
            // it counts as non-market and keeps the price.
            req.price = price;
        }

        FuturesApi.placeOrder(req, new ResponseHandler(27, this));

    }

    /**
     * Returns the field text passed through AppUtils.trimNumber. An empty field returns "" without
     * that call.
     */
    public static String getFormattedText(FuturesCloseOrderHelper helper, TextView textView) {
        String s = textView.getText().toString();
        return TextUtils.isEmpty(s) ? "" : AppUtils.trimNumber(s);
    }

    /**
     * If the typed quantity numerically equals the available amount formatted at the current
     * price, or at the average entry price, the raw available value is returned unchanged.
     * Otherwise the typed value goes through toContractQuantity at the current price. Example:
     * available "3" formats to "3.00", and a typed "3" matches by BigDecimal comparison, so "3" is
     * returned.
     */
    public static String resolveAvailableQuantity(FuturesCloseOrderHelper helper, String quantity, String currentPrice) {
        FuturesPositionOrder position = helper.position;
        boolean isAllQuantity = !TextUtils.isEmpty(quantity) &&
                position != null &&
                !TextUtils.isEmpty(position.getAvailable()) &&
                helper.coinPair != null &&
                (isNumericEqual(
                        quantity,
                        AppUtils.formatQuantity(helper.coinPair, position.getAvailable(), currentPrice)
                ) || isNumericEqual(
                        quantity,
                        AppUtils.formatQuantity(helper.coinPair, position.getAvailable(), position.getAvgPrice())
                ));

        return isAllQuantity ? position.getAvailable() : AppUtils.toContractQuantity(helper.coinPair, quantity, currentPrice);
    }


    /**
     * Null, empty or unparseable input gives false instead of throwing, and "0" or "-1" also give
     * false.
     */
    public static boolean isPositive(String price) {
        try {
            return !TextUtils.isEmpty(price) && new BigDecimal(price).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Compares by value rather than text, so "1.50" and "1.5" are equal because compareTo ignores
     * scale. An empty or unparseable side gives false.
     */
    public static boolean isNumericEqual(String value1, String value2) {
        try {
            return !TextUtils.isEmpty(value1) &&
                    !TextUtils.isEmpty(value2) &&
                    new BigDecimal(value1).compareTo(new BigDecimal(value2)) == 0;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * An empty mark price, the string "--" or a missing position all give "".
     */
    public final String getValidMarkPrice() {
        if (position == null) return "";
        String markPrice = position.getMarkPrice();
        if (!TextUtils.isEmpty(markPrice) && !"--".equals(markPrice)) {
            return markPrice;
        }
        return "";
    }

    /**
     * Each candidate is used only if it is above zero, checked in order. Example: lastPrice "0",
     * mark "--" and average "25.1" return "25.1". The result is "" when no candidate qualifies.
     */
    public final String getReferencePrice() {
        if (isPositive(lastPrice)) return lastPrice;

        String markPrice = getValidMarkPrice();
        if (isPositive(markPrice)) return markPrice;

        if (position != null && isPositive(position.getAvgPrice())) {
            return position.getAvgPrice();
        }

        return "";
    }

    // Decimal places of the amount inputs, taken from the pair when the dialog is built.
    public int scale;
}
