/*
 * Drives the margin screens against the test server: a helper signs a user in and moves BTC and
 * USDT into margin, then each test borrows, is refused, repays or browses histories. Results are
 * checked in the server's loan records and the user's USDT margin balance. Setup loans and
 * repayments go straight to the server, so only the screen under test goes through the UI.
 */
package io.bhex.app.margin.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Map;

import io.bhex.app.otc.OtcStandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;
import standin.ExchangeStandIn;

public class MarginTest extends OtcStandInTest {

    /**
     * The home activity set by marginUser; every test navigates from it, so marginUser must run
     * first.
     */
    private Activity home;
    private ExchangeStandIn.User me;

    /** A signed-in user who moved 1 BTC and 1000 USDT into the margin account earlier. */
    private void marginUser() {
        home = home();
        me = signIn(home);
        // Each pair is a token and an amount; both transfers use the same source and destination
        // account codes.
        for (String[] moved : new String[][]{{"BTC", "1"}, {"USDT", "1000"}}) {
            server.call(me, "mapi/account/sub_account/transfer", Map.of("token_id", moved[0], "amount", moved[1],
                    "from_account_type", "1", "from_account_index", "0", "to_account_type", "27", "to_account_index", "0"));
        }
    }

    private BigDecimal usdt() {
        // The first figure held for USDT in the user's margin balances; tests compare it before
        // and after a loan.
        return me.marginBalances.get("USDT")[0];
    }

    private JsonObject myLoan() {
        // Linear scan returning this user's first loan, or null; null means no loan exists yet,
        // which the waits and the refusal test rely on.
        for (JsonObject l : server.marginLoans) if (l.get("userId").getAsString().equals(me.userId)) return l;
        return null;
    }

    /** 100 USDT borrowed on the borrow screen land in the margin account as an open loan. */
    @Test
    public void usdtIsBorrowed() {
        marginUser();
        NavigationUtils.goBorrow(home, "USDT");
        MarginActivity borrow = next(home);
        BigDecimal before = usdt();
        // The borrowable amount may carry a thousands comma, e.g. "1,000.5" parses as 1000.5; a
        // positive value means the form can take an amount.
        waitFor("the borrowable amount", () -> borrow.tokenConfig != null && !android.text.TextUtils.isEmpty(borrow.selectedTokenName)
                && new BigDecimal(borrow.selectedTokenName.replace(",", "")).signum() > 0);
        seen(borrow.amountEdit);
        borrow.amountEdit.setText("100");
        click(borrow.findViewById(R.id.btn_sure));
        waitFor("the loan", () -> myLoan() != null);
        assertEquals("100", myLoan().get("loanAmount").getAsString());
        // Borrowing 100 raises the balance by exactly 100: if it was 1000 before, it must be 1100
        // after.
        assertEquals(before.add(new BigDecimal("100")), usdt());
    }

    /** A loan above the token's per-loan maximum (10000 USDT) is refused on the form, though the margin would carry it. */
    @Test
    public void loanAboveTheMaximumIsRefused() {
        marginUser();
        NavigationUtils.goBorrow(home, "USDT");
        MarginActivity borrow = next(home);
        // Waiting for more than 20000 borrowable makes sure the refusal below comes from the
        // per-loan maximum, not from a lack of margin.
        waitFor("the borrowable amount", () -> borrow.tokenConfig != null && !android.text.TextUtils.isEmpty(borrow.selectedTokenName)
                && new BigDecimal(borrow.selectedTokenName.replace(",", "")).compareTo(new BigDecimal("20000")) > 0);
        borrow.amountEdit.setText("20000");
        click(borrow.findViewById(R.id.btn_sure));
        assertEquals(borrow.getString(R.string.string_max_loan_qty_pertime, "10000", "USDT"), toast(borrow));
        // No loan on the server means the form stopped the request before it was sent.
        assertEquals(null, myLoan());
    }

    /** The loans to repay list the loan; its repay screen pays it off in full. */
    @Test
    public void loanIsRepaid() {
        marginUser();
        // Read before the loan is taken, so after a full repayment the balance must return to this
        // value.
        BigDecimal before = usdt();
        server.call(me, "mapi/margin/loan", Map.of("token_id", "USDT", "loan_amount", "100"));
        home.startActivity(new Intent(home, MarginToRepayActivity.class));
        MarginToRepayActivity toRepay = next(home);
        waitFor("the open loan", () -> toRepay.adapter != null && toRepay.adapter.getData().size() == 1);
        click(row(toRepay.recyclerView, 0).findViewById(R.id.tv_repay));
        MarginRepayActivity repay = opened(toRepay, MarginRepayActivity.class);
        waitFor("the balance", () -> !repay.assetAvailable.isEmpty());
        click(repay.findViewById(R.id.tv_all));
        click(repay.findViewById(R.id.btn_submit));
        waitFor("the paid-off loan", () -> myLoan().get("status").getAsInt() == 2);
        // compareTo rather than equals, since BigDecimal equals also compares scale and "1000"
        // would not equal "1000.00".
        assertEquals(0, before.compareTo(usdt()));
    }

    /** The loan history opens a loan, whose repayment opens its detail; the repayment history lists it too. */
    @Test
    public void historiesShowTheLoanAndItsRepayment() {
        marginUser();
        server.call(me, "mapi/margin/loan", Map.of("token_id", "USDT", "loan_amount", "100"));
        // 40 of the 100 is repaid, so the loan has one repayment for the detail and history
        // screens to show.
        server.call(me, "mapi/v1/margin/repay", Map.of("loan_order_id", myLoan().get("loanOrderId").getAsString(), "repay_amount", "40"));
        NavigationUtils.goBorrow(home, "USDT");
        MarginActivity borrow = next(home);
        click(borrow.topBar.rightLayout);
        MarginLoanHistoryActivity loans = next(borrow);
        waitFor("the loan history", () -> loans.adapter != null && loans.adapter.getData().size() == 1);
        // One loan is the whole history: the list shows its end, no spinner asking for more.
        landReplies();
        // Row 1 is the view after the only loan; its first child being hidden means the list shows
        // no load-more spinner.
        assertEquals(android.view.View.GONE, ((android.view.ViewGroup) row(loans.recyclerView, 1)).getChildAt(0).getVisibility());
        click(row(loans.recyclerView, 0));
        LoanRecordDetailActivity loan = next(loans);
        waitFor("the repayments", () -> loan.adapter != null && loan.adapter.getData().size() == 1);
        click(row(loan.recyclerView, 0));
        MarginRepayDetailActivity repayment = next(loan);
        assertEquals("40", repayment.repayRecord.getAmount());

        home.startActivity(new Intent(home, MarginToRepayActivity.class));
        MarginToRepayActivity toRepay = next(home);
        click(toRepay.findViewById(R.id.iv_repay_history));
        MarginRepayHistoryActivity history = next(toRepay);
        waitFor("the repayment history", () -> history.adapter != null && history.adapter.getData().size() == 1);
        assertEquals("40", ((QueryRepayRecordResponse.DataBean) history.adapter.getData().get(0)).getAmount());
    }
}
