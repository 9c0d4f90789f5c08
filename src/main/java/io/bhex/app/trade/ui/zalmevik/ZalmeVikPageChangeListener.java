/*
 * Reacts to page changes of a ViewPager for several unrelated screens; type chooses which screen
 * target is and what happens. Selecting a page loads ended follows once, moves the poster dots,
 * switches the signal page or updates an image preview. Changes in scroll state turn the leader
 * dashboard's pull-to-refresh on or off.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralvevio.imagelib.R;
import com.ralvevio.imagelib.bean.ImageInfo;
import com.ralvevio.imagelib.view.ImagePreviewActivity;

import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;

/**
 * The type decides which class target is cast to: 0 is FollowerDashboardFragment, 1 is
 * LeaderDashboardFragment, 2 is ZalmeVikSharePosterActivity, 3 is FollowTradeSignalsFragment, and
 * 4 is ImagePreviewActivity. A mismatched pair throws ClassCastException.
 */
public final class ZalmeVikPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final int type;
    public final Object target;

    public ZalmeVikPageChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (type) {
            case 0:
                // Only the second page triggers this, and presenter.loaded makes the load of ENDED
                // follows (page 1, refresh true) happen once.
                if (position == 1) {
                    ZalmeVikPresenter presenter = ((FollowerDashboardFragment) target).presenter;
                    if (!presenter.loaded) {
                        presenter.loaded = true;
                        presenter.loadFollows("ENDED", 1, true);
                    }
                }
                break;
            case 2:
                ((ZalmeVikSharePosterActivity) target).updateDots(position);
                break;
            case 3:
                ((FollowTradeSignalsFragment) target).selectPage(position, true);
                break;
            case 4:
                GallerySettings settings = PreviewOptions.options;
                settings.getClass();
                ImagePreviewActivity activity = (ImagePreviewActivity) target;
                activity.currentPosition = position;
                // currentPosition is set first because the URL, the load choice and the indicator
                // below all read it.
                activity.currentUrl = activity.imageList.get(activity.currentPosition).getOriginUrl();
                // GallerySettings decides for each position whether the origin image is loaded
                // now; otherwise message 3 is sent to the activity's handler.
                if (settings.shouldLoadOrigin(activity.currentPosition)) {
                    activity.loadImage(activity.currentUrl);
                } else {
                    activity.handler.sendEmptyMessage(3);
                }
                TextView indicatorView = activity.indicator;
                String format = activity.getString(R.string.indicator);
                // Indicator arguments are one-based: position 2 in a list of 5 images gives "3"
                // and "5" for the format string.
                String[] args = new String[]{ "" + (activity.currentPosition + 1), "" + activity.imageList.size() };
                indicatorView.setText(String.format(format, args));
                // With hideBottomBar set, each page change hides the bottom bar and resets
                // scaleState to 0.
                if (activity.hideBottomBar) {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.scaleState = 0;
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.type) {
            case 1:
                SwipeRefreshLayout swipeRefresh = ((LeaderDashboardFragment) this.target).swipeRefresh;
                if (swipeRefresh != null) {
                    // Pull-to-refresh is enabled only while the pager is idle and is turned off
                    // during dragging or settling, so a horizontal swipe does not start a refresh.
                    swipeRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                    break;
                }
                break;
            case 4:
                PreviewOptions.options.getClass();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.type) {
            case 4:
                PreviewOptions.options.getClass();
                break;
        }
    }
}
