/*
 * Sizes grid cells for the proof history. Valid positions that are not system messages fill one of
 * three spans, while system messages and invalid positions take the full row of three.
 */
package io.bhex.app.otc.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class OtcHistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final OtcHistoryProofActivity activity;

    public OtcHistorySpanSizeLookup(OtcHistoryProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return !activity.isSystemMessage(position) && activity.isValidPosition(position) ? 1 : 3;
    }
}
