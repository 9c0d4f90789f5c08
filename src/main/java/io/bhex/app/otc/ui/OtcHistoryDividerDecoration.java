/*
 * Decorates the proof-history grid, using the passed layout manager's span lookup for each item's
 * column and the activity to tell proofs from system messages. Proof entries get horizontal
 * offsets so that each gap between their three columns is one 11dp divider wide. A thin
 * border-coloured line is drawn under the last proof of each run, meaning a proof followed by a
 * system message or by the end of the list.
 */
package io.bhex.app.otc.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;

public final class OtcHistoryDividerDecoration extends RecyclerView.ItemDecoration {

    public final OtcHistoryProofActivity activity;
    public final int dividerSize;
    public final Paint paint;
    public final GridLayoutManager layoutManager;

    public OtcHistoryDividerDecoration(OtcHistoryProofActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        dividerSize = DensityUtils.dp2px(11.0F);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.layoutManager = layoutManager;
        paint.setColor(ContextCompat.getColor(activity, R.color.xp_ds_border_primary));
        // The stroke is half a density-independent pixel, scaled to pixels by the screen density.
        paint.setStrokeWidth(0.5f * activity.getResources().getDisplayMetrics().density);
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION)
            return;
        if (!activity.isProofMessage(childAdapterPosition))
            return;
        // Spread the horizontal gap evenly over the three columns
        int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(childAdapterPosition, 3);
        // With a 33px divider, columns 0, 1 and 2 get left offsets of 0/11/22 and right offsets of
        // 22/11/0. Every gap between neighbours is then 33px, the outer edges get none, and each
        // cell gives up the same 22px of width.
        outRect.left = spanIndex * dividerSize / 3;
        outRect.right = dividerSize - (spanIndex + 1) * dividerSize / 3;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (childAdapterPosition == RecyclerView.NO_POSITION)
                continue;
            if (!activity.isProofMessage(childAdapterPosition))
                continue;
            // Draw the line only under the last proof before a system message or the end
            if (childAdapterPosition + 1 < activity.adapter.getItemCount()) {
                if (!activity.isSystemMessage(childAdapterPosition + 1))
                    continue;
            }
            float bottom = child.getBottom();
            // Moving the line up by half the stroke width from the bottom keeps the whole stroke
            // inside the child's bounds.
            float y = bottom - paint.getStrokeWidth() / 2;
            float startX = parent.getPaddingLeft();
            float stopX = (parent.getWidth() - parent.getPaddingRight());
            c.drawLine(startX, y, stopX, y, paint);
        }
    }
}
