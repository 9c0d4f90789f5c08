/*
 * Adds spacing to items in OtcUploadProofActivity's three-column RecyclerView grid: a dip_11 gap
 * between columns and above every row after the first.
 */
package io.bhex.app.otc.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

public final class OtcUploadProofItemDecoration extends RecyclerView.ItemDecoration {
    private final OtcUploadProofActivity activity;

    public OtcUploadProofItemDecoration(OtcUploadProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
        int k = parent.getChildAdapterPosition(view);
        if (k != -1) {
            // 3 列グリッドの列間隔を均等に割り振る
            int div = activity.getResources().getDimensionPixelSize(R.dimen.dip_11);
            int rem = k % 3;
            // Each cell gives up 2·div/3 in total, so cells stay the same width. With div 33, the
            // columns get left/right offsets of 0/22, 11/11 and 22/0.
            outRect.left = (div * rem) / 3;
            outRect.right = div - (div * (rem + 1)) / 3;
            if (k >= 3) {
                outRect.top = div;
            }
        }
    }
}
