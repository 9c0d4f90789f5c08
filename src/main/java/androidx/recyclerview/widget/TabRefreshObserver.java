package androidx.recyclerview.widget;

import io.bhex.app.trade.ui.TaskHolder;

/**
 * Adapter observer for several owners: kind picks the behaviour and target is the owner. Kinds
 * without a case ignore the changes.
 */
public final class TabRefreshObserver extends RecyclerView.AdapterDataObserver {

    public final int kind;
    public final Object target;

    public TabRefreshObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Any change of the pager's items rebuilds the tabs from the adapter
    private void refresh() {
        switch (kind) {
            case 2:
                ((TaskHolder) target).populateTabs();
                return;
        }
    }

    @Override
    public final void onChanged() {
        refresh();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        refresh();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        refresh();
    }
}
