/*
 * Pager adapter over a ready-made list of views. getCount is the list size, instantiateItem adds
 * the view at a position to the container and returns that view as the page key, and destroyItem
 * removes it again. A page matches a view only when both are the same object. pageKind chooses a
 * switch branch, but every branch does the same work.
 */
package io.bhex.app.trade.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {

    public ArrayList views;

    public final int pageKind;

    /**
     * This constructor leaves views unset, so it must be assigned before the pager calls getCount
     * or instantiateItem.
     */
    public ViewListPagerAdapter(int kind) {
        this.pageKind = kind;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        switch (pageKind) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
        }
    }

    @Override
    public final int getCount() {
        switch (pageKind) {
            case 0:
                return views.size();
            case 1:
                return views.size();
            default:
                return views.size();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        switch (pageKind) {
            case 0: {
                View view = null;
                // The position is checked against the list size before the list is read.
                if (i < views.size()) {
                    view = (View) views.get(i);
                }
                viewGroup.addView(view);
                return view;
            }
            case 1: {
                View view = null;
                if (i < views.size()) {
                    view = (View) views.get(i);
                }
                viewGroup.addView(view);
                return view;
            }
            default: {
                View view = null;
                if (i < views.size()) {
                    view = (View) views.get(i);
                }
                viewGroup.addView(view);
                return view;
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (pageKind) {
            case 0:
                return view == object;
            case 1:
                return view == object;
            default:
                return view == object;
        }
    }

    /**
     * Sets pageKind to 2, which lands in every default branch. The given list is kept as the page
     * source, so adding to it shows new pages once notifyDataSetChanged is called.
     */
    public ViewListPagerAdapter(ArrayList pager) {
        pageKind = 2;
        ArrayList<View> arrayList = new ArrayList<>();
        this.views = pager;
    }
}
