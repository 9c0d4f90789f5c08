package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Finds the views of a layout root by id, as the binding code does.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The first view with the id under root's children (root itself is not matched); null when none. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findViewInGroup(int id, View root) {
        return findChildViewById(id, root);
    }

    /** The view with the id in the fragment's view; a missing view throws, naming the lookup. */
    public static View find(Fragment fragment, int id, String lookup) {
        View view = fragment.requireView().findViewById(id);
        if (view == null) {
            throw new NullPointerException(lookup + " must not be null");
        }
        return view;
    }
}
