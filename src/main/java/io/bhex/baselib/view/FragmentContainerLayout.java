/*
 * A RelativeLayout that puts views passed to addView into its own parent instead. Each new view
 * goes after this layout and after the views added before it, takes this layout's layout params
 * and gets a fragment_container tag. removeView takes a view out of the parent when the parent
 * holds it, otherwise out of this layout. Each add sets hierarchyListener on the parent.
 */
package io.bhex.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.bhex.baselib.R;

import kd.HierarchyListener;

public class FragmentContainerLayout extends RelativeLayout {
  public int addedCount = 0;
  public final HierarchyListener hierarchyListener = new HierarchyListener(this, 0);

  public FragmentContainerLayout(Context context) {
    super(context);
  }

  public FragmentContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FragmentContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final void addView(View child) {
    // This layout must already be attached to a ViewGroup parent, or parent is null and the add
    // cannot work.
    ViewGroup parent = (ViewGroup) getParent();
    parent.setOnHierarchyChangeListener(hierarchyListener);
    // The counter goes up before it is used, so the first view lands at this layout's index + 1,
    // the second at + 2, and so on; this method only ever increases it.
    addedCount += 1;
    parent.addView(child, parent.indexOfChild(this) + addedCount,
            getLayoutParams());
    child.setTag(R.id.fragment_container, new Object());
  }

  @Override
  public final void removeView(View child) {
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null && parent.indexOfChild(child) >= 0) {
      parent.removeView(child);
    } else {
      super.removeView(child);
    }
  }
}
