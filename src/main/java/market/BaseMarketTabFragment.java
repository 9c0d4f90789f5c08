/*
 * Base for market screens that show one list page per token in a ViewPager with a matching
 * TabLayout. Subclasses fill tabItems in updateTabs and create pagerAdapter, which reads the same
 * list for its count, titles and pages. initViews2 must run first, since it looks up the pager and
 * tab views and sets the tab text colors that the other methods rely on.
 */
package market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import base.mvp.BaseMvpFragment;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import pager.PagerItem;
import app.callback.BaseTokenListPresenter;
import app.callback.FavoriteView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class BaseMarketTabFragment<P extends BaseTokenListPresenter, V extends FavoriteView> extends BaseMvpFragment<P, V>
        implements FavoriteView, ViewPager.OnPageChangeListener, View.OnClickListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Raw list of PagerItem entries whose item is a QuoteTokensBean.TokenItem; its positions match
     * the ViewPager pages.
     */
    public ArrayList tabItems;
    /** Whether this list's tab is selected; without one the "isSelect" argument decides. */
    public SelectableSource selectableSource;
    public MarketPagerAdapter pagerAdapter;

    @Override
    public void onDataInit() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bb_market_layout, null, false);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void initViews2() {
        this.viewPager = (ViewPager) this.viewFinder.find(R.id.viewPager);
        this.tabLayout = (TabLayout) this.viewFinder.find(R.id.tab);
        this.tabLayout.setTabTextColors(AppUtils.getNormalTabColor(getContext()), AppUtils.getSelectedTabColor(getContext()));
    }

    public abstract void updateTabs(LinkedHashMap tokenMap);

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * With an adapter it reads the token of the current page and returns its display name from
     * DataManager's tokenNameMap, falling back to the raw token id when that name is empty. Before
     * any adapter exists it returns "KEY_FAVORITE".
     */
    public final String getCurrentTokenId() {
        String tokenId;
        if (this.pagerAdapter != null) {
            int position = this.viewPager.getCurrentItem();
            tokenId = ((QuoteTokensBean.TokenItem) ((PagerItem) this.tabItems.get(position)).item).getTokenId();
            String symbol = DataManager.getInstance().tokenNameMap.get(tokenId);
            if (!TextUtils.isEmpty(symbol)) {
                return symbol;
            }
        } else {
            tokenId = "KEY_FAVORITE";
        }
        return tokenId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tab text colors are set again from the current Context after the base teardown has run.
        this.tabLayout.setTabTextColors(AppUtils.getNormalTabColor(getContext()), AppUtils.getSelectedTabColor(getContext()));
    }
}
