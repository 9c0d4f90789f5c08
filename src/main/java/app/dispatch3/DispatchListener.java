package app.dispatch3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import app.base.fragment.MvpFragment;
import app.callback.MarketTickerPresenter;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListSocketResponse;
import market.MarginCoinPairDialog;
import market.ContractCoinPairDialog;
import market.MarketRankingFragment;
import socket.SocketListener;

/**
 * One class for several small jobs; kind picks the behaviour and target holds what it works on.
 * Kind 0 is the shared set of registered library versions; the popup constructors wrap a
 * PopupWindow (held in target and popupWindow); the other kinds are socket listeners (17 top-N
 * tickers of the ranking page, 19 spot balances, 20 and 22 realtime tickers of the margin and
 * futures pair pickers, 27 futures balance pushes) or plain holders of their target (5, 7).
 */
public final class DispatchListener implements SocketListener, androidx.core.view.accessibility.AccessibilityViewCommand {

    /** The one registry of library versions, made on first use. */
    public static DispatchListener sharedInstance;

    public final int kind;
    public Object target;
    public Object popupWindow;
    /** Kind 0: the registered library versions (a HashSet, guarded by itself). */
    public Object versions;

    public DispatchListener(int kind) {
        this.kind = kind;
        if (kind == 0) {
            versions = new HashSet();
        }
    }

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A popup of the given size showing contentView; a touch outside closes it. */
    public DispatchListener(Context context, View contentView, int width, int height) {
        this.kind = -1;
        PopupWindow window = new PopupWindow(contentView, width, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.target = window;
        this.popupWindow = window;
    }

    /** A popup that takes the size of its content; its known width lets a drop-down be moved back onto the screen. */
    public DispatchListener(View contentView) {
        this(contentView.getContext(), contentView, contentWidth(contentView), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int contentWidth(View contentView) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return contentView.getMeasuredWidth();
    }

    /** Closes the popup if it is showing. */
    public final void dismissPopup() {
        PopupWindow window = (PopupWindow) popupWindow;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    @Override
    public final void onMessage(Object message) {
        switch (kind) {
            case 17: {
                // The top-N tickers, in ranking order, become the ranking page's rows; pairs the
                // symbol map lacks are left out.
                MarketTickerPresenter presenter = (MarketTickerPresenter) target;
                TickerListBean tickerList = (TickerListBean) message;
                if (tickerList == null || tickerList.getData() == null || presenter.getUI() == null
                        || !((MvpFragment) presenter.getUI()).isActive()) {
                    return;
                }
                ArrayList items = new ArrayList();
                for (TickerBean ticker : tickerList.getData()) {
                    CoinPairBean pair = presenter.dataMap == null ? null : (CoinPairBean) presenter.dataMap.get(ticker.getS());
                    if (pair != null) {
                        pair.setTicker(ticker);
                        items.add(pair);
                    }
                }
                presenter.items = items;
                MarketRankingFragment fragment = (MarketRankingFragment) presenter.getUI();
                fragment.pendingItems = items;
                fragment.updateData();
                return;
            }
            case 19: {
                // The spot balance list of the reply goes to the listener in target.
                AssetListResponse response = (AssetListResponse) message;
                if (response != null && response.getBalance() != null) {
                    ((SocketListener) target).onMessage(response.getBalance());
                }
                return;
            }
            case 20: {
                MarginCoinPairDialog dialog = (MarginCoinPairDialog) target;
                if (dialog.isAdded() && applyTickers(dialog.tokenItems, (TickerListBean) message)) {
                    dialog.loadTokenItems(dialog.tokenItems);
                }
                return;
            }
            case 22: {
                ContractCoinPairDialog dialog = (ContractCoinPairDialog) target;
                if (dialog.isAdded() && applyTickers(dialog.tokenItems, (TickerListBean) message)) {
                    dialog.refreshCoinPairs(dialog.tokenItems);
                }
                return;
            }
            case 27: {
                // A futures balance push: its list goes to the listener in target.
                FuturesAssetListSocketResponse response = (FuturesAssetListSocketResponse) message;
                if (response != null && response.data != null) {
                    ((SocketListener) target).onMessage(response.data);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onError(String errMsg) {
    }

    /**
     * Sets each ticker on every pair of the token groups with that symbol; true when any pair
     * changed.
     */
    public static boolean applyTickers(LinkedHashMap tokenItems, TickerListBean tickerList) {
        if (tickerList == null || tickerList.getData() == null) {
            return false;
        }
        boolean changed = false;
        for (TickerBean ticker : tickerList.getData()) {
            for (Object item : tokenItems.values()) {
                HashMap coinPairMap = item == null ? null : ((QuoteTokensBean.TokenItem) item).getCoinPairMap();
                if (coinPairMap == null) {
                    continue;
                }
                for (Object value : coinPairMap.values()) {
                    CoinPairBean pair = (CoinPairBean) value;
                    if (pair != null && ticker.getS() != null && ticker.getS().equals(pair.getSymbolId())) {
                        pair.setTicker(ticker);
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /** Kind 1 holds an included layout (the withdraw screen's ID card panel); its root view is the target. */
    public View getRoot() {
        return (View) target;
    }

    /**
     * The pager's "next page" accessibility action (target is the SocketHub holding the pager in
     * registry): moves on one page only when the pager takes user input, and always reports the
     * action as handled.
     */
    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        int currentItem = ((androidx.viewpager2.widget.ViewPager2) view).getCurrentItem();
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) ((app.compat.SocketHub) target).registry;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(currentItem + 1, true);
        }
        return true;
    }

    /** Shows the popup at the top of the window of the activity its content belongs to, unless it is showing. */
    public final void show() {
        PopupWindow window = (PopupWindow) popupWindow;
        if (window == null || window.isShowing()) {
            return;
        }
        Context context = window.getContentView().getContext();
        while (!(context instanceof android.app.Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof android.app.Activity) {
            window.showAtLocation(((android.app.Activity) context).getWindow().getDecorView(), android.view.Gravity.TOP, 0, 0);
        }
    }
}
