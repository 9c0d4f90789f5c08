package market;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.bhex.app.account.ui.BrokerSharePosterActivity;

/**
 * Page changes of a screen's pager, by kind. Kind 2: the poster shown becomes the one that is
 * saved or shared.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 2) {
            BrokerSharePosterActivity activity = (BrokerSharePosterActivity) target;
            activity.currentPosterView = (View) activity.posterViews.get(position);
        }
    }
}
