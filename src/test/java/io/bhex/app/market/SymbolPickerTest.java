/*
 * Shows a SymbolPickerSheet over the main screen, switches it to its USDT tab, taps the ETHUSDT
 * row, and checks that the pick arrives as a sticky CoinPairBean on the default EventBus and that
 * the sheet then removes itself.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.SymbolPickerSheet;

/** The spot pair picker the trade header opens: it lists the pairs, a pick is handed to the trade screen. */
public class SymbolPickerTest extends ScreenTest {

    @Test
    public void pickedPairIsHandedOnAndTheSheetCloses() {
        MainActivity main = openMain();
        SymbolPickerSheet sheet = new SymbolPickerSheet();
        sheet.query = "BTCUSDT";
        sheet.show(main.getSupportFragmentManager(), "SymbolPickerBottomSheet");
        // It opens on the favourites, none for a guest; the USDT tab lists the USDT pairs.
        waitFor("the token tabs", () -> sheet.getTabContainer() != null && sheet.getTabContainer().getChildCount() > 1);
        // Every tab whose text is exactly "USDT" gets clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < sheet.getTabContainer().getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) sheet.getTabContainer().getChildAt(i);
            if ("USDT".equals(tab.getText().toString())) click(tab);
        }
        // Two data items are the USDT pairs in this test's data; the adapter may exist before they
        // arrive, hence both checks.
        waitFor("the pairs", () -> sheet.getListAdapter() != null && sheet.getListAdapter().getData().size() == 2);
        RecyclerView list = sheet.getView().findViewById(R.id.clRecyclerView);
        // The data can be set before the rows are laid out, so this waits until the children
        // exist.
        waitFor("the rows", () -> list.getChildCount() > 1);
        BaseQuickAdapter adapter = sheet.getListAdapter();
        int eth = -1;
        // The row is found by symbol id rather than a fixed index, so the adapter's order is not
        // assumed; if several matched, the last would win.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("ETHUSDT".equals(((CoinPairBean) adapter.getData().get(i)).getSymbolId())) eth = i;
        }
        assertTrue(eth >= 0);
        // Clicks the child at the data index, which relies on child and data positions lining up
        // in the unscrolled list.
        click(list.getChildAt(eth));
        // A sticky event stays stored after it is posted, so the pick can still be read once the
        // click has returned.
        CoinPairBean picked = EventBus.getDefault().getStickyEvent(CoinPairBean.class);
        assertEquals("ETHUSDT", picked.getSymbolId());
        // The sheet is looked up by the tag passed to show; null means it was dismissed and
        // removed.
        waitFor("the sheet to close", () -> main.getSupportFragmentManager().findFragmentByTag("SymbolPickerBottomSheet") == null);
    }
}
