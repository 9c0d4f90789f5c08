package market;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SlotHolder;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import io.bhex.app.account.ui.BrokerSharePosterActivity;
import io.bhex.app.otc.ui.OtcAdsActivity;
import io.bhex.app.otc.ui.OtcOrdersActivity;
import io.bhex.app.share.ui.ContractShareProfitActivity;

/**
 * kind 9: on the profit share screen the page shown becomes the poster that save and share draw.
 * kind 7: on the contract trade host the segment switcher follows the page.
 * kind 2: the same on the broker invitation poster screen.
 * kinds 6 and 5: the OTC orders and my-ads screens pick the tab of the page swiped to.
 * kind 8: the home pop-up ads mark the dot of the banner swiped to.
 * kind 1: the finance list's tab row is bound to its pager already, and does nothing here.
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
        } else if (kind == 6 || kind == 5) {
            TabLayout tabs = kind == 6 ? ((OtcOrdersActivity) owner).tabLayout : ((OtcAdsActivity) owner).tabLayout;
            tabs.selectTab(tabs.getTabAt(position));
        } else if (kind == 8) {
            SlotHolder dialog = (SlotHolder) owner;
            ArrayList dots = (ArrayList) dialog.g;
            for (int i = 0; i < dots.size(); i++) {
                ((ImageView) dots.get(i)).setImageResource(((int[]) dialog.f)[i == position ? 1 : 0]);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
