package io.bhex.app.otc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.bhex.app.common.ui.picker.CommonPickerBottomSheet;
import io.bhex.app.otc.OtcStandInTest;
import io.bhex.sdk.otc.bean.OtcListResponse;
import standin.ExchangeStandIn;

public class OtcFragmentTest extends OtcStandInTest {

    /** The screen the Trade tab's page is shown in. */
    public static class TradeTabHost extends io.bhex.baselib.mvp.BaseCoreActivity {
    }

    private FragmentActivity host;
    private ExchangeStandIn.User me;

    private void signInTrader() {
        host = Robolectric.setupActivity(TradeTabHost.class);
        me = trader(signIn(host));
    }

    /** The Trade tab switched to its OTC page (offered by the app config), for a signed-in trader. */
    private OtcFragment otcPage() {
        if (host == null) signInTrader();
        waitFor("the app config", () -> io.bhex.sdk.data_manager.DataManager.getInstance().getFunctions() != null
                && io.bhex.sdk.data_manager.DataManager.getInstance().getFunctions().isOtc());
        io.bhex.app.trade.ui.HomeTradeFragment trade = new io.bhex.app.trade.ui.HomeTradeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commitNow();
        advance(100);
        trade.setCurrentTab(2);
        OtcFragment page = trade.getOtcTradeFragment();
        waitFor("the OTC page", () -> page.isAdded() && page.getView() != null);
        return page;
    }

    private static String firstAdId(OtcFragment page) {
        waitFor("the ads", () -> page.getOrderAdapter() != null && !page.getOrderAdapter().getData().isEmpty());
        return ((OtcListResponse.OtcItemBean) page.getOrderAdapter().getData().get(0)).getId();
    }

    /** The buy side lists other users' sell ads, the sell side their buy ads. */
    @Test
    public void sidesListTheOtherSidesAds() {
        JsonObject sellAd = otherUsersAd(1), buyAd = otherUsersAd(0);
        OtcFragment page = otcPage();
        assertEquals(sellAd.get("id").getAsString(), firstAdId(page));
        click(page.sellTab);
        waitFor("the buy ads", () -> page.getOrderAdapter().getData().size() == 1
                && buyAd.get("id").getAsString().equals(((OtcListResponse.OtcItemBean) page.getOrderAdapter().getData().get(0)).getId()));
    }

    /** Picking another fiat currency lists that currency's ads. */
    @Test
    public void fiatPickerFiltersTheAds() {
        otherUsersAd(1);
        JsonObject usdAd = otherUsersAd(1, "USD");
        OtcFragment page = otcPage();
        firstAdId(page);
        click(page.getFiatSelector());
        CommonPickerBottomSheet<?> picker = (CommonPickerBottomSheet<?>) page.getChildFragmentManager().findFragmentByTag("CommonPickerBottomSheet");
        click(row(picker.getView().findViewById(com.ie.exchange.R.id.recyclerView), 1));
        waitFor("the USD ads", () -> page.getOrderAdapter().getData().size() == 1
                && usdAd.get("id").getAsString().equals(((OtcListResponse.OtcItemBean) page.getOrderAdapter().getData().get(0)).getId()));
    }

    /** A payment method nobody offers empties the list. */
    @Test
    public void paymentPickerFiltersTheAds() {
        otherUsersAd(1);
        OtcFragment page = otcPage();
        firstAdId(page);
        click(page.getPaymentSelector());
        PaymentPickerGridBottomSheet picker = (PaymentPickerGridBottomSheet) page.getChildFragmentManager().findFragmentByTag("PaymentPickerGrid");
        RecyclerView grid = picker.getView().findViewById(com.ie.exchange.R.id.rvPaymentGrid);
        click(row(grid, 0));
        click(row(grid, 2));
        click(picker.getView().findViewById(com.ie.exchange.R.id.btnConfirm));
        waitFor("the filtered ads", () -> page.getOrderAdapter().getData().isEmpty());
        assertEquals("1", ((app.otc.presenter.OtcTradeState) page.presenter).quote);
    }

    /** With USD picked, the payment grid offers USD's methods, not the CNY ones. */
    @Test
    public void paymentGridFollowsThePickedCurrency() {
        OtcFragment page = otcPage();
        waitFor("the currencies and methods", () -> ((app.otc.presenter.OtcTradeState) page.presenter).getCurrencyList() != null && page.paymentConfigs != null);
        click(page.getFiatSelector());
        CommonPickerBottomSheet<?> picker = (CommonPickerBottomSheet<?>) page.getChildFragmentManager().findFragmentByTag("CommonPickerBottomSheet");
        click(row(picker.getView().findViewById(com.ie.exchange.R.id.recyclerView), 1));
        click(page.getPaymentSelector());
        PaymentPickerGridBottomSheet grid = (PaymentPickerGridBottomSheet) page.getChildFragmentManager().findFragmentByTag("PaymentPickerGrid");
        assertEquals(java.util.Arrays.asList("", "0", "3"), grid.getPaymentItems().stream().map(i -> i.getPaymentId()).collect(java.util.stream.Collectors.toList()));
    }

    /** An ad of the list opens its order form; 100 USDT at 7 CNY with the fund password places the order. */
    @Test
    public void placeAnOrderOnAnAd() {
        JsonObject ad = otherUsersAd(1);
        OtcFragment page = otcPage();
        firstAdId(page);
        click(row(page.orderRecycler, 0).findViewById(com.ie.exchange.R.id.btn_create_otc_order));
        OtcDetailActivity detail = next(host);
        waitFor("the ad's price", () -> detail.itemSimple != null);
        // The seller's record: its recent orders and the share of them done.
        assertEquals("Recent orders 0, done 0%", ((android.widget.TextView) detail.findViewById(com.ie.exchange.R.id.turnoverRate)).getText().toString());
        detail.buySellNumInput.setText("100");
        assertEquals("700.00", detail.totalPriceInput.getText().toString());
        detail.fundPwdInput.setInputString(FUND_PWD);
        click(detail.submitButton);
        waitFor("the order", () -> detail.isFinishing());
        JsonObject order = server.otcOrders.values().iterator().next();
        assertEquals(me.accountId, order.get("buyer").getAsString());
        assertEquals("400", ad.get("lastQuantity").getAsString());
        android.content.Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtcBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), opened.getStringExtra("orderId"));
    }

    /** The OTC page's menu entry of the given id, tapped. */
    private static void tapMenu(OtcFragment page, int item) {
        click(page.getView().findViewById(com.ie.exchange.R.id.ivMore));
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("OtcMenuBottomSheet");
        click(menu.getDialog().findViewById(item));
    }

    /** The menu's payment entry asks for the user's OTC info first, then opens my payment methods. */
    @Test
    public void menuOpensMyPaymentMethods() {
        tapMenu(otcPage(), com.ie.exchange.R.id.menu_item_payment);
        nextOf(host, ReceiptChannelActivity.class);
    }

    /** The menu offers ad management once the page has shown, and it opens my ads. */
    @Test
    public void menuOffersAdManagement() {
        OtcFragment page = otcPage();
        waitFor("the OTC user info", () -> page.whiteFlag == 1);
        click(page.getView().findViewById(com.ie.exchange.R.id.ivMore));
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("OtcMenuBottomSheet");
        View ads = menu.getDialog().findViewById(com.ie.exchange.R.id.menu_item_ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        click(ads);
        nextOf(host, OtcAdsActivity.class);
    }

    /** A user without a nickname or fund password is asked to complete the OTC info; sure opens the OTC settings. */
    @Test
    public void menuAsksToCompleteTheOtcInfo() {
        host = Robolectric.setupActivity(TradeTabHost.class);
        me = signIn(host);
        tapMenu(otcPage(), com.ie.exchange.R.id.menu_item_payment);
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        nextOf(host, OtcSettingsActivity.class);
    }

    /** A pending order shows the banner, which opens my OTC orders. */
    @Test
    public void pendingOrderBannerOpensMyOrders() {
        JsonObject ad = otherUsersAd(1);
        signInTrader();
        orderOn(me, ad);
        OtcFragment page = otcPage();
        waitFor("the banner", () -> page.getPendingOrderTipsContainer().getVisibility() == View.VISIBLE);
        assertTrue(page.getPendingOrderTipsText().getText().toString().contains("1"));
        click(page.getPendingOrderTipsText());
        assertEquals(OtcOrdersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
