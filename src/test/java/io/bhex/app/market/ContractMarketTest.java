/*
 * Opens the main screen's contract tab and waits for the perpetual pair, then either opens the
 * pair picker dialog and picks its first pair, or opens the chart and reads the contract
 * introduction tab. The pick is checked through the sticky CoinPairBean left on the default event
 * bus, and pairList, also used by the margin picker test, finds the picker's list by what its
 * adapter holds.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.kline.glue.ContractIntroFragment;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.ContractCoinPairDialog;
import pager.PagerItem;

/** The perpetual pairs: the contract pair picker and the chart's contract introduction. */
public class ContractMarketTest extends ScreenTest {

    /**
     * Uses the first ContractTradeFragment among the activity's fragments; get() throws if there
     * is none. Returns once the perpetual fragment's symbol is BTC-SWAP-USDT.
     */
    ContractTradeFragment contractTab(MainActivity main) {
        click(main.findViewById(R.id.main_contract_trade_tab));
        ContractTradeFragment contract = (ContractTradeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContractTradeFragment).findFirst().get();
        waitFor("the futures pair", () -> "BTC-SWAP-USDT".equals(contract.perpetualFragment.symbolId));
        return contract;
    }

    /** The first list under a view whose adapter holds pairs. */
    static RecyclerView pairList(View root) {
        // Depth-first in child order: a match must be shown and have a BaseQuickAdapter whose data
        // is non-empty with a CoinPairBean first, so an empty list is skipped and callers keep
        // waiting.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter) ((RecyclerView) root).getAdapter()).getData().isEmpty()
                && ((BaseQuickAdapter) ((RecyclerView) root).getAdapter()).getData().get(0) instanceof CoinPairBean) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = pairList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when no view in the tree matches, which waitFor treats as not yet.
        return null;
    }

    @Test
    public void pickerListsThePerpetualPairAndPicksIt() {
        MainActivity main = openMain();
        ContractTradeFragment contract = contractTab(main);
        click(contract.perpetualFragment.requireView().findViewById(R.id.symbolTitle));
        ContractCoinPairDialog picker = (ContractCoinPairDialog) contract.perpetualFragment.getParentFragmentManager().findFragmentByTag("dialog");
        waitFor("the pairs", () -> pairList(picker.getView()) != null);
        RecyclerView list = pairList(picker.getView());
        assertEquals("BTC-SWAP-USDT", ((CoinPairBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getSymbolId());

        click(row(list, 0));
        // removeStickyEvent both returns the event and clears it, so no later subscriber or test
        // receives this pick.
        CoinPairBean picked = EventBus.getDefault().removeStickyEvent(CoinPairBean.class);
        assertEquals("BTC-SWAP-USDT", picked.getSymbolId());
        assertTrue(picked.isBuyMode());
        // Any of the three counts as closed: removal under way, no dialog, or a dialog no longer
        // showing.
        assertTrue(picker.isRemoving() || picker.getDialog() == null || !picker.getDialog().isShowing());
    }

    @Test
    public void chartOfThePerpetualPairShowsItsContractFacts() {
        MainActivity main = openMain();
        ContractTradeFragment contract = contractTab(main);
        click(contract.perpetualFragment.requireView().findViewById(R.id.btnKline));
        KlineExtActivity kline = next(main);
        // Three bottom tabs; index 2 is taken as the contract introduction.
        assertEquals(3, kline.bottomTabs.size());
        ((com.google.android.material.tabs.TabLayout) kline.findViewById(R.id.tab)).getTabAt(2).select();
        advance(100);
        ContractIntroFragment intro = (ContractIntroFragment) ((PagerItem) kline.bottomTabs.get(2)).fragment;
        TextView index = intro.requireView().findViewById(R.id.value1);
        // The index follows the spot pair the contract names.
        waitFor("the index price", () -> index.getText().toString().replace(",", "").startsWith("43000"));
        assertTrue(index.getText().toString().endsWith("USDT"));
    }
}
