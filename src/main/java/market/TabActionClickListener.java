/*
 * Click handler for the coin pair dialog whose actionType picks the effect. 0 applies the search
 * text and closes the dialog, 1 saves the search history and closes it, and any other value leaves
 * search mode.
 */
package market;

import android.view.View;

import io.bhex.app.utils.AppUtils;

/**
 * tab页面点击事件
 */

public final class TabActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final CoinPairDialog fragment;

    public TabActionClickListener(CoinPairDialog fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                AppUtils.applySearchText(fragment.searchEdit, fragment.getContext());
                fragment.dismissIfShowing();
                break;
            case 1:
                AppUtils.saveSearchHistory(fragment.getContext());
                fragment.dismissIfShowing();
                break;
            default:{
                    //恢复tab
                    if (fragment.tabItems.size()> 1){
                        fragment.tabLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.dividerView.setVisibility(View.VISIBLE);
                    fragment.topBar.setVisibility(View.VISIBLE);
                    //隐藏搜索bar
                    fragment.searchLayout.setVisibility(View.GONE);
                    fragment.searchEdit.setText("");
                    //清空搜索结果
                    fragment.searchResults.clear();

                    if (fragment.tabAdapter != null) {
                        fragment.tabAdapter.getTokenIdAt(fragment.tabViewPager.getCurrentItem());
                    }
                    // The list is rebuilt from the full tokenMap after the search results are
                    // cleared, and then the top bar fades in from transparent.
                    fragment.refreshList(fragment.tokenMap);

                    AppUtils.animateAlpha(fragment.topBar, 0f, 1f);
                    AppUtils.applySearchText(fragment.searchEdit, fragment.getContext());
                }
        }
    }
}
