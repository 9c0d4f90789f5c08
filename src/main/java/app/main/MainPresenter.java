/*
 * Presenter for the main activity that swaps tab fragments in the R.id.main_fragment container,
 * keeping the shown one in currentFragment.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ie.exchange.R;

import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

import java.util.Collection;
import java.util.HashMap;

public final class MainPresenter extends BaseAppCompatActivity {
    public Fragment currentFragment;
    public DelayedTask tradeFragment;
    public boolean tabReady;

    public final void loadLocalData() {
    }

    @Override
    public final void onUIReady(BaseCoreActivity v, ActiveCheckable present) {
        super.onUIReady(v, (MainActivityView) present);
    }

    // Shows the given fragment in the main container and hides the other added ones.
    public final Fragment switchFragment(Fragment from) {
        // A null target leaves the screen unchanged and returns the current fragment.
        if (from == null) {
            return this.currentFragment;
        } else if (this.currentFragment != null && this.currentFragment.getClass().getName().equals(from.getClass().getName())) {
            // Fragments are compared by class name, so a different instance of the current class
            // causes no transaction.
            return this.currentFragment;
        } else {
            FragmentManager manager = ((BaseCoreActivity) this.activity).getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            if (this.currentFragment != null) {
                // Fade animations apply only when switching away from a fragment; the first tab
                // appears without them.
                ft.setCustomAnimations(R.anim.main_tab_fade_in, R.anim.main_tab_fade_out, 0, 0);
            }
            // Every added fragment in the activity's name map is hidden, including the target,
            // which is shown again below.
            HashMap temp = ((MainActivity) this.getUI()).fragmentsByName;
            if (temp != null) {
                for (Fragment fragment : (Collection<Fragment>) temp.values()) {
                    if (fragment != null && fragment.isAdded()) {
                        ft.hide(fragment);
                    }
                }
            }
            if (from.isAdded()) {
                ft.show(from);
            } else {
                // The class name serves as the tag, so the fragment can be looked up by that name
                // later.
                ft.add(R.id.main_fragment, from, from.getClass().getName());
            }
            this.currentFragment = from;
            // Committing with state loss allowed avoids an exception after the activity saved its
            // state, but the switch may not survive a restore.
            ft.commitAllowingStateLoss();
            return this.currentFragment;
        }
    }

}
