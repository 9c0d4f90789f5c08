package viewsupport;

import android.view.View;

import app.util.ViewFinder;

/**
 * Looks views up inside the view it was given.
 */
public final class ViewTarget implements ViewFinder {
    public final int kind;
    public final View view;

    public ViewTarget(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public View findViewById2(int viewId) {
        return view.findViewById(viewId);
    }
}
