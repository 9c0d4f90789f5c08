package io.bhex.app.trade.ui;

public final class ChangeAnimationFilter extends androidx.recyclerview.widget.RecyclerView.OnFlingListener {

    public final int kind;

    public ChangeAnimationFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean onFling(final int velocityX,
                     final int velocityY) {
        // Every kind returns true, so every fling is consumed whatever kind or velocity.
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

}
