package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import io.bhex.app.trade.ui.HomeTradeFragment;

/**
 * Page-change callback for several pagers: a picks the behaviour and b is the screen. Kinds
 * without a case do nothing.
 */
public final class c extends ViewPager2.OnPageChangeCallback {

    public final int a;
    public final Object b;

    public c(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (a) {
            case 2:
                // The tab row follows the page the user swiped to
                ((HomeTradeFragment) b).selectTab(position);
                return;
        }
    }
}
