package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.image2.MultiTypeHelper;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.OptionTradeFragment;

/** The option page of the contract tab: opening options, ordering, listing and cancelling. */
public class OptionTradeTest extends TradeTestBase {

    private ContractTradeFragment contract;
    private OptionTradeFragment option;

    /**
     * TRD-24: with options on in the feature config, the contract tab shows its two segments and the second opens the
     * option page on the first option pair. The built-in config hides options (a true flag hides a feature), as a
     * broker's build may not.
     */
    private void optionPage() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setOption(false);
        signedInHost();
        contract = show(new ContractTradeFragment());
        assertEquals(View.VISIBLE, contract.tabLayout.getVisibility());
        click(((ViewGroup) contract.tabLayout.getChildAt(0)).getChildAt(1));
        option = contract.optionFragment;
        waitFor("the option pair", () -> "BTC1231C50000".equals(option.symbolId));
    }

    /** TRD-24, TRD-25: the option page asks a new user to agree to the option terms; agreeing opens options for the user. */
    @Test
    public void agreeingOpensOptions() {
        optionPage();
        waitFor("the option terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog terms = ShadowDialog.getLatestDialog();
        click(terms.findViewById(R.id.update_id_cancel));
        assertTrue("unchecked terms keep the dialog", terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.option_open_checkbox)).setChecked(true);
        click(terms.findViewById(R.id.update_id_cancel));
        waitFor("options opened", () -> user.openOption);
    }

    /** TRD-26, TRD-27, TRD-28: a limit buy of options waits among the open orders and is cancelled from its row. */
    @Test
    public void limitBuyListsAndCancels() {
        optionPage();
        click(option.requireView().findViewById(R.id.tab_open));
        option.priceEditView.getPriceEt().setText("90");
        option.activeInput.setText("2");
        click(option.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = lastOrder();
        assertEquals("BTC1231C50000", order.get("symbolId").getAsString());
        assertEquals("BUY", order.get("side").getAsString());
        assertEquals("2", order.get("origQty").getAsString());

        waitFor("the open order row", () -> option.openOrdersAdapter.getData().size() == 1);
        click(row(option.recyclerView, 0).findViewById(R.id.revoke_order));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
        waitFor("the open orders emptied", () -> option.openOrdersAdapter.getData().isEmpty());
    }
}
