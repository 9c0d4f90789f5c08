/*
 * Signs a user in on the Market tab, stars the two search results for "usdt" and waits for each on
 * the server, checks the Market tab's Favorites page lists both, then opens the favourites editor,
 * deletes the first row and checks the server keeps only the other.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.market.ui.EditOptionalActivity;
import io.bhex.app.market.ui.SearchActivity;
import standin.ExchangeStandIn;

/** Favourites of a logged-in user from the search stars, on the Market tab, and their editor. */
public class FavoritesEditTest extends ScreenTest {

    @Test
    public void searchStarsFillTheFavouritesAndTheEditorDeletesOne() {
        MainActivity main = MarketTest.openMarket();
        ExchangeStandIn.User user = signIn(main);
        click(main.findViewById(R.id.search_bar));
        SearchActivity search = next(main);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.search_edit)).setText("usdt");
        waitFor("the USDT pairs", () -> results.getChildCount() == 2
                && results.getChildAt(0).findViewById(R.id.btnFavorite) != null);
        // Each star waits for the server before the next tap, so the count checks see one add at a
        // time.
        click(results.getChildAt(0).findViewById(R.id.btnFavorite));
        waitFor("the first favourite", () -> user.favorites.size() == 1);
        click(results.getChildAt(1).findViewById(R.id.btnFavorite));
        waitFor("the second favourite", () -> user.favorites.size() == 2);
        // The app keeps its own copy of the favourites as the replies land.
        landReplies();

        // The Market tab's Favorites page lists them.
        ((com.google.android.material.tabs.TabLayout) MarketTest.shownView(main.findViewById(R.id.main_fragment), R.id.tab)).getTabAt(0).select();
        // Runs the main looper's pending work so the tab selection reaches the page before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        market.MarketTabsFragment marketTab = (market.MarketTabsFragment) main.fragmentsByName.get(market.MarketTabsFragment.class.getName());
        waitFor("the favourites page", () -> marketTab.favoriteFragment.adapter != null
                && marketTab.favoriteFragment.adapter.getData().size() == 2);

        EditOptionalActivity editor = open(new Intent(main, EditOptionalActivity.class));
        RecyclerView rows = editor.findViewById(R.id.recyclerView);
        waitFor("the favourite rows", () -> rows.getChildCount() == 2);
        CheckBox first = rows.getChildAt(0).findViewById(R.id.selectCB);
        // The row shows the pair with a slash; dropping it gives the form the server keeps, e.g.
        // "BTC/USDT" becomes "BTCUSDT".
        String firstPair = first.getText().toString().replace("/", "");
        click(first);
        click(editor.findViewById(R.id.deleteSelected));
        waitFor("the deletion on the server", () -> user.favorites.size() == 1);
        // The remaining favourite's pair, at index 1 of its entry, must differ from the deleted
        // one.
        assertTrue(!user.favorites.get(0)[1].equals(firstPair));
        // The editor is expected to close itself after the deletion.
        waitFor("the editor to close", editor::isFinishing);
    }
}
