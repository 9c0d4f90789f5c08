package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSharePosterActivity;
import io.bhex.app.view.UnitTextView;

/** A leader project's detail screen, its share poster, and following from it. */
public class CopyTradeProjectTest extends CopyTradeBase {

    private ZalmeVikProjectDetailActivity detailOfFirst(ZalmeVikContainerActivity hub) {
        click(squareRow(hub, 0));
        ZalmeVikProjectDetailActivity detail = next(hub);
        TextView intro = detail.findViewById(R.id.tvIntroduction);
        waitFor("the project detail", () -> intro.getText().toString().endsWith("trend trades on BTC"));
        return detail;
    }

    /**
     * A square row opens the project's detail (its short, up as the price falls, leads the square), filled from the
     * server, with the follow button offered, the leader's open position, and its trades under History, each row drawn
     * with its price.
     */
    @Test
    public void detailShowsTheProject() {
        long id = leaderProject("Alpha");
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(id, "SELL_OPEN", "1");
        server.lastPrice.put("BTC-SWAP-USDT", "38700");
        ZalmeVikProjectDetailActivity detail = detailOfFirst(hub(0));
        assertEquals("Alpha: trend trades on BTC", ((TextView) detail.findViewById(R.id.tvIntroduction)).getText().toString());
        assertEquals(detail.getString(R.string.copy_trade_project_detail_btn_follow), detail.followButton.getText().toString());
        waitFor("the leader's position", () -> detail.positionAdapter.getData().size() == 1);
        click(detail.tabLayout.getTabAt(1).view);
        waitFor("the project's trades", () -> detail.historyAdapter.getData().size() == 1);
        View trade = row(detail.historyRecycler, 0);
        seen(trade.findViewById(R.id.tvSide));
        assertEquals("43000", ((UnitTextView) trade.findViewById(R.id.valPrice)).valueView.getText().toString());
    }

    /** The detail shows the return and the drawdown the leader's trades made: a long 4.3% down on the deposit. */
    @Test
    public void detailShowsTheReturnAndDrawdownOfTheTrades() {
        long id = leaderProject("Delta");
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(id, "BUY_OPEN", "5");
        server.lastPrice.put("BTC-SWAP-USDT", "38700"); // 21.5 USDT down on the 500 deposited
        signedInHost();
        ZalmeVikProjectDetailActivity detail = open(new Intent(host, ZalmeVikProjectDetailActivity.class).putExtra("extra_copy_trade_project_id", id));
        waitFor("the return", () -> "-4.3%".equals(detail.returnView.getText().toString()));
        assertEquals("4.3%", detail.drawdownView.getText().toString());
    }

    /** The detail's share button opens the poster, whose link the server gives; copy puts it on the clipboard, save puts the card's image in the gallery. */
    @Test
    public void sharePosterCopiesTheLink() {
        long id = leaderProject("Beta");
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        leaderTrades(id, "BUY_OPEN", "10");
        server.lastPrice.put("BTC-SWAP-USDT", "47300"); // 43 USDT up on the 500 deposited
        ZalmeVikProjectDetailActivity detail = detailOfFirst(hub(0));
        click(detail.findViewById(R.id.btnShare));
        ZalmeVikSharePosterActivity poster = next(detail);
        waitFor("the poster's link", () -> poster.shareLink != null);
        // The first card redrawn with the project's 7-day return and PnL.
        waitFor("the 7-day return", () -> poster.posterAdapter.pageViews[0] != null
                && "+8.6%".equals(((TextView) poster.posterAdapter.pageViews[0].findViewById(R.id.tvMainValue)).getText().toString()));
        assertEquals("43.00", ((TextView) poster.posterAdapter.pageViews[0].findViewById(R.id.tvSubValue)).getText().toString());
        server.lastPrice.put("BTC-SWAP-USDT", "43000");
        click(poster.findViewById(R.id.btnCopyLink));
        ClipboardManager clipboard = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        String promo = server.copyTrade.projects.get(id).get("promoCode").getAsString();
        assertEquals(server.url() + "copy-trade/project/" + id + "?promo=" + promo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(poster.findViewById(R.id.btnSaveImg));
        assertTrue(poster.isFinishing());
        try (Cursor saved = poster.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            assertTrue(saved.getString(saved.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)).startsWith("copy_trade_share_"));
        }
    }

    /** A user who runs a project is told to close it before following; confirming opens the leader dashboard tab. */
    @Test
    public void leaderIsToldToCloseTheirProject() {
        leaderProject("Gamma");
        signedInHost();
        Map<String, String> mine = new HashMap<>();
        mine.put("name", "Mine");
        mine.put("depositUsdt", "200");
        server.call(user, "rest/mapi/v1/copy-trade/project/create", mine);
        ZalmeVikContainerActivity hub = openHub(0);
        waitFor("the leader status", () -> app.tls.TradeViewHelper.isLeader);
        ZalmeVikProjectDetailActivity detail = detailOfFirst(hub);
        click(detail.followButton);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("copy_trade_unclosed_leader");
        click(dialog.requireView().findViewById(R.id.btnUnclosedConfirm));
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("copy_trade_tab", -1));
    }
}
