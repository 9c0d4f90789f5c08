/*
 * Supplies ViewPager pages from a list of prebuilt card views that the caller puts in the public
 * fields before the pager first asks for pages. Because getCount is the list size, every page the
 * pager asks for is inside the list, so instantiateItem hands back the listed view. The card it
 * inflates and tints first then goes unused. Each notifyDataSetChanged rebuilds every page.
 */
package io.bhex.app.account.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

import java.util.ArrayList;

/*
 * Pager adapter for the asset cards; with more than one page the next card stays partly visible.
 */
public final class AssetPagerAdapter extends PagerAdapter {
    /**
     * Read by PageSwitchClickListener to jump to a card; while it is null those clicks do nothing.
     */
    public ViewPager viewPager;
    public FragmentActivity activity;
    public LayoutInflater inflater;
    /**
     * May be null or shorter than the page list; getPageTitle then returns an empty title.
     */
    public String[] titles;
    /**
     * Must be set before the pager is attached, since getCount reads it directly.
     */
    public ArrayList<View> views;
    public boolean   scrollable;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles.length > position ? titles[position] : "";
    }

    @Override
    public float getPageWidth(int position) {
        // 0.8333333 is five sixths. With two or more cards, each card takes five sixths of the
        // pager width, so one sixth of the next card shows.
        return views.size() > 1 ? 0.8333333f : 1.0f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.asset_item_view, null);
        view.getBackground().setColorFilter(AppUtils.getBackgroundColor(view.getContext()), PorterDuff.Mode.MULTIPLY);
        if (position < views.size()) {
            view = views.get(position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on each data change rather
        // than keep old ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Plain identity works because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }
}
