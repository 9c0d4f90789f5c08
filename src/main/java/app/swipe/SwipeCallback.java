/*
 * Item-touch callback that lets the rows of an EditOptionalAdapter be reordered by dragging only.
 * Movement flags allow vertical drags and no swipes. A move swaps the two rows in the adapter's
 * items, and clearView returns a row's containers to their resting size and look once the drag
 * ends.
 */
package app.swipe;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.ie.exchange.R;

import androidx.core.view.ViewCompat;

import app.ui.editoptional.EditOptionalAdapter;

public final class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Has to be set before the first drag, since onMove swaps inside its items list.
     */
    public EditOptionalAdapter helper;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getLayoutManager();
        // 3 is UP | DOWN (1 | 2) as drag flags; 0 disables swiping.
        return makeMovementFlags(3, 0);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        final View outerView = viewHolder.itemView.findViewById(R.id.outerContainer);
        final View innerView = viewHolder.itemView.findViewById(R.id.innerContainer);
        // Rows without both containers keep only what the base class restored.
        if (outerView == null || innerView == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = outerView.getLayoutParams();
        // The outer container goes back to the 48-space height, and the inner one loses its
        // background and elevation.
        layoutParams.height = viewHolder.itemView.getContext().getResources()
            .getDimensionPixelSize(R.dimen.xp_ds_space_48);
        outerView.setLayoutParams(layoutParams);
        innerView.setBackground(null);
        ViewCompat.setElevation(innerView, 0);
        // Gravity is reset only when the inner view sits in a FrameLayout.
        if (innerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            final FrameLayout.LayoutParams frameLayoutParams =
                (FrameLayout.LayoutParams) innerView.getLayoutParams();
            frameLayoutParams.gravity = Gravity.NO_GRAVITY;
            innerView.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * A dragged row trades places with the row it is dropped on.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // ItemTouchHelper calls this as the dragged row passes each neighbour, so swaps move a row
        // one place at a time. For example, dragging A down through [A, B, C] swaps positions 0
        // and 1 to give [B, A, C], then 1 and 2 to give [B, C, A].
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        java.util.Collections.swap(helper.items, from, to);
        helper.notifyItemMoved(from, to);
        return true;
    }

    /** Rows are not swiped (the swipe flags are 0). */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
