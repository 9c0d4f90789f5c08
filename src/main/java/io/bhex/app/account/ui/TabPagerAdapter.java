/*
 * One FragmentStatePagerAdapter shared by several screens, where the type set by each constructor
 * selects behaviour. Types 0 to 3 read titles as a String[] and other types read them as a list.
 * Type 3 keeps pages when they leave and forces recreation on data changes. The first constructor
 * leaves fragments and titles null, so the caller must set both before the pager asks for a count
 * or a title.
 */
package io.bhex.app.account.ui;

import android.view.ViewGroup;

import com.ie.exchange.R;

import java.util.ArrayList;

import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final int type;
    /**
     * Every constructor except the first fills this list; getItem and getCount read it directly,
     * so index i here is page i.
     */
    public ArrayList fragments;
    /**
     * Declared as Object because it holds a String[] for types 0 to 3 and an ArrayList otherwise;
     * a mismatch with type throws ClassCastException in getPageTitle.
     */
    public Object titles;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, int behavior, int type) {
        super(fm, behavior);
        this.type = type;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int position) {
        return (androidx.fragment.app.Fragment) fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skipping super.destroyItem means the state adapter neither removes the fragment nor
        // saves its state when it leaves.
        switch (type) {
            case 3:
                // Type 3 keeps its pages when they leave the window
                break;
            default:
                super.destroyItem(container, position, object);
                break;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        switch (type) {
            case 3:
                // POSITION_NONE: pages are recreated on every data change
                return POSITION_NONE;
            default:
                return super.getItemPosition(object);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // For example, type 4 at position 1 reads the second list entry, the "ended" tab title.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                return ((String[]) titles)[position];
            default:
                return (CharSequence) ((ArrayList) titles).get(position);
        }
    }

    /**
     * Type 0 uses BEHAVIOR_SET_USER_VISIBLE_HINT, so pages get setUserVisibleHint calls rather
     * than having their lifecycle capped.
     */
    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, String[] titles, ArrayList fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.type = 0;
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Type 4 has two fixed pages in the order leader list, then follower list, titled active and
     * ended. Both fragments must already exist on the dashboard, or null pages are stored.
     */
    public TabPagerAdapter(LeaderDashboardFragment dashboard, androidx.fragment.app.FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = 4;
        ArrayList list = new ArrayList<>();
        fragments = list;
        ArrayList titleList = new ArrayList<>();
        titles = titleList;
        list.add(dashboard.leaderListFragment);
        list.add(dashboard.followerListFragment);
        titleList.add(dashboard.getString(R.string.copy_trade_leader_dashboard_tab_active));
        titleList.add(dashboard.getString(R.string.copy_trade_leader_dashboard_tab_ended));
    }

    /**
     * Type 2 takes the given list and array as they are; the same index in each pairs a page with
     * its title.
     */
    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, ArrayList items, String[] items_today) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = 2;
        this.fragments = items;
        this.titles = items_today;
    }
}
