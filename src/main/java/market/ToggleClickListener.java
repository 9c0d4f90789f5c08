/*
 * Serves as one click handler for several controls of the margin pair dialog, with the mode fixed
 * at construction choosing the action. The two closing modes differ only in how the keyboard is
 * hidden. The other two modes switch the dialog between its tabbed view and its search layout.
 * They do so by setting showFavoritesOnly and the visibility of the tab layout, divider, top bar
 * and search layout.
 */
package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.utils.AppUtils;

/**
 * mode selects the action. Modes 0 and 1 hide the keyboard and call dismiss. Mode 2 leaves
 * favorites/search mode, and any other value enters it.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final MarginCoinPairDialog fragment;

    public ToggleClickListener(MarginCoinPairDialog fragment, int i) {
        this.mode = i;
        this.fragment= fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            {
                // Hides the keyboard tied to the search field before the dialog closes.
                AppUtils.hideKeyboard(fragment.searchEdit, fragment.getActivity());
                fragment.dismiss();
                break;
            }
            case 1:
            {
                AppUtils.hideActivityKeyboard(fragment.getActivity());
                fragment.dismiss();
                break;
            }
            case 2:
            {
                fragment.showFavoritesOnly = false;
                fragment.tabLayout.setVisibility(View.VISIBLE);
                fragment.divider.setVisibility(View.VISIBLE);
                fragment.topBar.setVisibility(View.VISIBLE);
                fragment.searchLayout.setVisibility(View.GONE);
                // Leaving search clears the query and favoriteCoinPairs, then reloads every tab
                // from tokenItems so the full lists return.
                fragment.searchEdit.setText("");
                fragment.favoriteCoinPairs.clear();
                MarginPagerAdapter marginPagerAdapter = fragment.tabKeyProvider;
                if (marginPagerAdapter != null) {
                    String currentTokenId = marginPagerAdapter.getTokenIdAt(fragment.viewPager.getCurrentItem());
                }
                fragment.loadTokenItems(fragment.tokenItems);
                AppUtils.animateAlpha(fragment.topBar, 0.0f, 1.0f);

                AppUtils.hideKeyboard(fragment.searchEdit, fragment.getActivity());
                return;
            }
            default:
            {
                fragment.showFavoritesOnly = true;
                fragment.topBar.setVisibility(View.GONE);
                fragment.searchLayout.setVisibility(View.VISIBLE);
                fragment.tabLayout.setVisibility(View.GONE);
                fragment.divider.setVisibility(View.GONE);
                BaseQuickAdapter baseQuickAdapter = fragment.adapter;
                if (baseQuickAdapter != null) {
                    // Entering search empties the list adapter, if one exists, so the list starts
                    // with no rows.
                    baseQuickAdapter.setNewData(null);
                }
                AppUtils.animateAlpha(fragment.topBar, 1.0f, 0.0f);
                // The search field is made focusable, but this mode neither requests focus nor
                // shows the keyboard.
                fragment.searchEdit.setFocusable(true);
                fragment.searchEdit.setFocusableInTouchMode(true);
                break;
            }
        }
    }
}
