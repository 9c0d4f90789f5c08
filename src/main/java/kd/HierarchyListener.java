package kd;

import android.view.View;
import android.view.ViewGroup;

import io.bhex.baselib.R;
import io.bhex.baselib.view.FragmentContainerLayout;

/**
 * Watches the parent that a FragmentContainerLayout adds its children to (kind 0): when one of
 * those children leaves the parent, the layout's count of added children goes down, so the next
 * child lands right after the ones still there.
 */
public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FragmentContainerLayout layout;
    public final int kind;

    public HierarchyListener(FragmentContainerLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Only the children that addView tagged are counted.
        if (child.getTag(R.id.fragment_container) != null && layout.addedCount > 0) {
            layout.addedCount -= 1;
        }
    }
}
