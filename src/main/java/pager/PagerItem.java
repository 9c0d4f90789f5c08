package pager;

import androidx.fragment.app.Fragment;

/**
 * One tab of a pager: its item (the title, or the market token the tab shows) and its page.
 */
public final class PagerItem {

    public final Object item;

    public final Fragment fragment;

    public PagerItem(Object item, Fragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }
}
