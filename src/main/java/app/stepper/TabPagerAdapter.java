/*
 * Supplies a FragmentStatePagerAdapter with pages taken from a list of PagerItem entries, one page
 * per entry. getCount returns the list size, getItem returns the entry's fragment, and
 * getPageTitle casts the entry's item to CharSequence. The list is kept by reference, so the
 * methods read whatever it holds at call time.
 */
package app.stepper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import pager.PagerItem;
import java.util.ArrayList;

/**
 * Both type branches behave alike. Each PagerItem supplies the page title as item and the page
 * as fragment.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read by every override to pick a switch branch.
     */
    public final int type;
    public final ArrayList items;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList items, int type) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, the adapter signals the current page through
        // setUserVisibleHint rather than by capping fragment lifecycle states.
        super(fragmentManager,BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.type = type;
        this.items = items;
    }

    /**
     * The cast assumes every list entry is a PagerItem holding a Fragment.
     */
    @Override
    public final Fragment getItem(int i) {
        switch (this.type) {
            case 0:
                return ((PagerItem)this.items.get(i)).fragment;
            default:
                return ((PagerItem)this.items.get(i)).fragment;
        }
    }

    /**
     * The pager asks getItem and getPageTitle only for indices 0 to this count minus 1.
     */
    @Override
    public final int getCount() {
        int resultSize = 0;
        switch (this.type) {
            case 0:
                resultSize = this.items.size();
                break;
            default:
                resultSize = this.items.size();
                break;
        }
        return resultSize;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        switch (this.type) {
            case 0:
                // Throws ClassCastException if the entry or its item has another type, and
                // IndexOutOfBoundsException for an index outside the list.
                return (CharSequence) ((PagerItem)this.items.get(i)).item;
            default:
                return (CharSequence) ((PagerItem)this.items.get(i)).item;
        }
    }
}
