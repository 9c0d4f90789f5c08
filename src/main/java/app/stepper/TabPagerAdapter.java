package app.stepper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import android.util.Pair;
import java.util.ArrayList;

/**
 * Both type branches behave alike. Each Pair supplies the page title as first and the page as
 * second.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final int type;
    public final ArrayList items;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList items, int type) {
        super(fragmentManager,0);
        this.type = type;
        this.items = items;
    }

    /**
     * The cast assumes every list entry is a Pair whose second is a Fragment.
     */
    @Override
    public final Fragment getItem(int i) {
        switch (this.type) {
            case 0:
                return (Fragment) ((Pair)this.items.get(i)).second;
            default:
                return (Fragment) ((Pair)this.items.get(i)).second;
        }
    }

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

    /**
     * The title comes from the same Pair as the page at position i.
     */
    @Override
    public final CharSequence getPageTitle(int i) {
        switch (this.type) {
            case 0:
                return (CharSequence) ((Pair)this.items.get(i)).first;
            default:
                return (CharSequence) ((Pair)this.items.get(i)).first;
        }
    }
}
