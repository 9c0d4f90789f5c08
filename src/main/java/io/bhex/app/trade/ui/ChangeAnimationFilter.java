/*
 * A RecyclerView fling listener that claims every fling, whatever kind it was built with.
 */
package io.bhex.app.trade.ui;

public final class ChangeAnimationFilter extends androidx.recyclerview.widget.RecyclerView.OnFlingListener {

    public final int kind;

    public ChangeAnimationFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean onFling(final int oldHolderType,
                     final int newHolderType) {
        // Returning true tells RecyclerView the fling was handled, so its own fling scrolling does
        // not run.
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

}
