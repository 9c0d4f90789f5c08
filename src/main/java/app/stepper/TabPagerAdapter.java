package app.stepper;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.p0_2;
import androidx.fragment.app.u_2;

import android.util.Pair;
import java.util.ArrayList;

/**
 * Both type branches behave alike. Each Pair supplies the page title as first and the page as
 * second.
 */
public final class TabPagerAdapter extends p0_2 {

    public final int type;
    public final ArrayList items;

    public TabPagerAdapter(l0_2 fragmentManager, ArrayList items, int type) {
        super(fragmentManager,0);
        this.type = type;
        this.items = items;
    }

    /**
     * The cast assumes every list entry is a Pair whose second is a u_2.
     */
    @Override
    public final u_2 a(int i) {
        switch (this.type) {
            case 0:
                return (u_2) ((Pair)this.items.get(i)).second;
            default:
                return (u_2) ((Pair)this.items.get(i)).second;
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
