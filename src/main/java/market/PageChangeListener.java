package market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.bhex.app.account.ui.BrokerSharePosterActivity;
import io.bhex.app.share.ui.ContractShareProfitActivity;

/**
 * kind 9: on the profit share screen the page shown becomes the poster that save and share draw.
 * kind 7: on the contract trade host the segment switcher follows the page.
 * kind 2: the same on the broker invitation poster screen.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object owner;

    public PageChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 9) {
            ContractShareProfitActivity activity = (ContractShareProfitActivity) owner;
            if (position >= 0 && position < activity.pageViews.size()) {
                activity.posterView = (View) activity.pageViews.get(position);
            }
        } else if (kind == 7) {
            // kind 7: the contract trade host keeps its segment switcher and the children's
            // "isSelect" flags on the page the user swiped to.
            io.bhex.app.trade.ui.ContractTradeFragment fragment = (io.bhex.app.trade.ui.ContractTradeFragment) owner;
            fragment.currentIndex = position;
            fragment.tabLayout.setCurrentTab(position);
            fragment.updateSelectState(position);
        } else if (kind == 3) {
            // kind 3: the asset page shows the account page swiped to and loads that account's list.
            io.bhex.app.account.ui.MyAssetFragment fragment = (io.bhex.app.account.ui.MyAssetFragment) owner;
            fragment.onAssetTabSelected(position);
            fragment.loadCurrentTabData();
        } else if (kind == 2) {
            BrokerSharePosterActivity activity = (BrokerSharePosterActivity) owner;
            activity.currentPosterView = (View) activity.posterViews.get(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
