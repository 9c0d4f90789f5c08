/*
 * Keeps the guide's indicator dots and buttons in step with the current page. For each newly
 * selected page it gives that page's dot the active icon and all others the inactive one. On the
 * last page it also swaps in the start button image and shows the login button, which stays
 * invisible on the other pages.
 */
package io.bhex.app.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import app.main.BootPagePresenter;
import app.ui.pager.ImagePagerAdapter;

public final class BootPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BootPageActivity activity;
    public final ImagePagerAdapter pageModel;

    public BootPageChangeListener(BootPageActivity activity1, ImagePagerAdapter pagerModel) {
        activity = activity1;
        pageModel = pagerModel;
    }

    @Override
    public final void onPageScrolled(int i, float positionOffset, int i2) {
    }

    @Override
    public final void onPageSelected(int selection) {
        int initial = BootPageActivity.INITIAL_PAGE;
        BootPageActivity activity1 = this.activity;
        BootPagePresenter handler = activity1.presenter;
        // Each child of the dot row stands for one page, by index; the icons come from the
        // presenter, index 1 for the selected dot and index 0 for the rest.
        for (int i2 = 0; i2 < ((BootPageActivity) handler.getUI()).circleLayout.getChildCount(); i2++) {
            int resource = i2 == selection ? handler.indicatorIcons[1] : handler.indicatorIcons[0];
            ImageView buttonView = (ImageView) ((BootPageActivity) handler.getUI()).circleLayout.getChildAt(i2);
            buttonView.setImageResource(resource);
        }

        ImagePagerAdapter pager = this.pageModel;
        // The page is the last one when the adapter's view count equals selection + 1; with 4
        // pages that is selection 3.
        if (pager.views.size() == selection + 1) {
            activity1.dataManager.findView(R.id.btn_start).setBackgroundResource(R.mipmap.boot_start_btn);
            ((TextView) activity1.dataManager.findView(R.id.login_btn)).setVisibility(View.VISIBLE);
        }
        else {
            activity1.dataManager.findView(R.id.btn_start).setBackgroundResource(R.mipmap.boot_next_btn);
            ((TextView) activity1.dataManager.findView(R.id.login_btn)).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) { }
}
