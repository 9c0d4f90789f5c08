/*
 * ViewPager2 adapter backed by two parallel lists. addFragment appends a fragment and its title
 * together, so index i in each list refers to the same tab. createFragment returns the stored
 * instance rather than building a new one, and the item count follows the fragment list.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public FragmentTabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final Fragment createFragment(int i) {
        return fragments.get(i);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    /**
     * Does not notify the adapter, so additions after attaching show only after a notify call.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
