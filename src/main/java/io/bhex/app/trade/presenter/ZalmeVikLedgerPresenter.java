/*
 * Holds the query state and loaded rows of a follow ledger screen and converts server ledger pages
 * into LedgerEntry rows. refresh resets to page 1 and requests the ledger for the current type
 * filter and time window, with a SwitchResultCallback tied to this presenter. When a UI becomes
 * ready, any cached entries are shown at once and load-more is ended.
 */
package io.bhex.app.trade.presenter;

import app.tls.AppUtils;
import app.zalmevik.LedgerEntry;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikLedgerActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.zalmevik.bean.FollowLedgerListResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ZalmeVikLedgerPresenter extends BaseAppCompatActivity {
    public final ArrayList entries = new ArrayList();
    public String typeFilter = "ALL";
    /**
     * The default window starts seven days before construction: 7 × 24 × 3600 × 1000 = 604,800,000
     * ms, computed as a long through 7L.
     */
    public long startTime = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
    /**
     * Fixed at construction; refresh does not move it forward.
     */
    public long endTime = System.currentTimeMillis();
    public int pageNumber = 1;

    /**
     * Returns a new list, which is empty when the response is null, its code is not "0", or its
     * data or list is missing or empty; it never returns null.
     */
    public static ArrayList convertToEntries(ZalmeVikLedgerPresenter p, FollowLedgerListResponse response) {
        p.getClass();
        if (response == null || !"0".equals(response.getCode()) || response.getData() == null || response.getData().getList() == null) {
            return new ArrayList();
        }
        if (response.getData().getList().isEmpty()) {
            return new ArrayList();
        }
        ArrayList list = new ArrayList(response.getData().getList().size());
        for (FollowLedgerListResponse.FollowLedgerEntry entry : response.getData().getList()) {
            LedgerEntry entry2 = new LedgerEntry();
            entry2.setEntryId(String.valueOf(entry.getLedgerId()));
            String type = entry.getEntryType();
            if (type == null) {
                type = null;
            } else {
                // Server entry types are grouped for display: DEPOSIT, WITHDRAW, TRANSFER_IN and
                // TRANSFER_OUT become "TRANSFER", and OPEN, CLOSE, LIQUIDATION and REALIZED_PNL
                // become "PNL". Any other code passes through unchanged, and null stays null.
                switch (type) {
                    case "DEPOSIT":
                    case "WITHDRAW":
                    case "TRANSFER_IN":
                    case "TRANSFER_OUT":
                        type = "TRANSFER";
                        break;
                    case "OPEN":
                    case "CLOSE":
                    case "LIQUIDATION":
                    case "REALIZED_PNL":
                        type = "PNL";
                        break;
                }
            }
            entry2.setTypeCode(type);
            BigDecimal amount = null;
            // An empty or unparsable amountUsdt yields a null amount rather than zero.
            if (entry.getAmountUsdt() != null && !entry.getAmountUsdt().isEmpty()) {
                try {
                    amount = new BigDecimal(entry.getAmountUsdt());
                } catch (NumberFormatException ignored) {
                }
            }
            entry2.setAmount(amount);
            entry2.setTimeMs(entry.getCreatedAt());
            entry2.setSymbolDisplayName(entry.getSymbolDisplayName());
            entry2.setSymbolId(entry.getSymbolId());
            list.add(entry2);
        }
        return list;
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (ZalmeVikLedgerView) view);
        // With cached entries, the list is redrawn and load-more is closed, but the latter only if
        // the adapter already exists.
        if (entries.isEmpty()) return;
        ((ZalmeVikLedgerActivity) view).showLedgerList(entries);
        if (((ZalmeVikLedgerActivity) view).ledgerAdapter != null)
            ((ZalmeVikLedgerActivity) view).ledgerAdapter.loadMoreEnd();
    }

    public final void refresh() {
        pageNumber = 1;
        // Only the page index is reset; typeFilter and the time window keep their current values.
        AppUtils.fetchFollowLedger(typeFilter, startTime, endTime, pageNumber, new SwitchResultCallback(3, this));
    }

    /** The entries of one ledger page (see the static form). */
    public final ArrayList convertToEntries(FollowLedgerListResponse response) {
        return convertToEntries(this, response);
    }
}
