/*
 * LinearLayoutManager whose layout pass catches any Exception raised by the base implementation,
 * prints its stack trace and returns, leaving that pass incomplete.
 */
package io.bhex.app.market.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs
            , int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Exceptions thrown by the base layout pass are logged instead of crashing.
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds the manager with no context, the given orientation and normal (not reversed) item
     * order.
     */
    public RecyclerViewNoBugLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
