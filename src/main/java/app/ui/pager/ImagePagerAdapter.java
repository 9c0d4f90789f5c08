/*
 * PagerAdapter over a fixed list of page views, each given a background from a parallel array of
 * resource ids. instantiateItem adds a view to the container and returns the list view for that
 * position as the page key. isViewFromObject compares views to keys by reference, and destroyItem
 * removes the list view at the position.
 */
package app.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ImagePagerAdapter extends PagerAdapter {
    public final int[] backgroundResIds;
    public final LinkedList<View> recycledViews = new LinkedList<>();
    public final ArrayList<View> views;

    public ImagePagerAdapter(ArrayList<View> arrayList, int[] iArr) {
        this.views = arrayList;
        this.backgroundResIds = iArr;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the same list view that instantiateItem returned as the key for this position.
        viewGroup.removeView(this.views.get(i));
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        getCount();
        View view;
        if (!this.recycledViews.isEmpty()) {
            // A view taken from recycledViews is added as it is, without a new background or
            // layout params.
            view = this.recycledViews.pop();
        } else {
            // With three background ids, position 5 gets the id at index 2. An empty id array
            // makes the index -1 and throws.
            view = this.views.get(i);
            // Each page fills the pager in both directions.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // positions past the end of the background list reuse its last entry
            view.setBackgroundResource(this.backgroundResIds[i > this.backgroundResIds.length - 1 ? this.backgroundResIds.length - 1 : i]);
            view.setLayoutParams(layoutParams);
        }
        // Index 0 inserts the page before the container's existing children.
        viewGroup.addView(view, 0);
        return this.views.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
