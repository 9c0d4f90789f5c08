/*
 * Measures a position list so that, when it holds a FuturesPositionAdapter, has a match_parent
 * width and gets a positive AT_MOST width, it takes that full width exactly. For example, AT_MOST
 * 1080 becomes EXACTLY 1080; any other spec is passed through unchanged.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.bhex.app.trade.adapter.FuturesPositionAdapter;

public class AssetPositionRecyclerView extends RecyclerView {
    public AssetPositionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A match_parent futures position list is measured at the exact available width
        widthSpec = getAdapter() instanceof FuturesPositionAdapter && layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST && MeasureSpec.getSize(widthSpec) > 0 ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY) : widthSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
