package androidx.recyclerview.widget;

import io.bhex.app.trade.ui.TaskHolder;

/**
 * Adapter observer for several owners: a picks the behaviour and b is the owner. Kinds without a
 * case ignore the changes.
 */
public final class q1_2 extends RecyclerView.AdapterDataObserver {

    public final int a;
    public final Object b;

    public q1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    // Any change of the pager's items rebuilds the tabs from the adapter
    private void refresh() {
        switch (a) {
            case 2:
                ((TaskHolder) b).populateTabs();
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
