/*
 * Handles a click by kind: kind 0 reports a selection to an AlertView, kind 1 moves an item to the
 * top of an adapter's list, and any other kind opens a banner's deep link.
 */
package app.alertview;

import android.view.View;

import app.adapter.ImagePagerAdapter;
import app.ui.editoptional.EditOptionalAdapter;

import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.sdk.utils.bean.PopBanner;

import java.util.Collections;

public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 0 this is the value reported to the item listener, where -1 marks cancel or a
     * backdrop tap; otherwise it is a list index.
     */
    public final int position;
    public final Object target;

    /**
     * The parameter order (position, kind, target) differs from the field order, so callers pass
     * position first.
     */
    public AlertClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertView alertView = (AlertView) this.target;
                int selected = this.position;
                OnItemSelectedListener onItemSelectedListener = alertView.itemListener;
                if (onItemSelectedListener != null) {
                    // The listener is told before dismissal starts, so it runs while the alert is
                    // still on screen.
                    onItemSelectedListener.onItemSelected(selected);
                }
                alertView.dismissWithAnimation();
                return;
            case 1:
                // move the item step by step to the top of the list
                EditOptionalAdapter editOptionalAdapter = (EditOptionalAdapter) this.target;
                int index = this.position;
                // Adjacent swaps each reported with notifyItemMoved, so the item slides up one row
                // at a time; for position 3 the swaps are (3,2), (2,1) and (1,0), and items 0 to 2
                // each shift down one place and keep their order.
                while (index > 0) {
                    int previous = index - 1;
                    Collections.swap(editOptionalAdapter.items, index, previous);
                    editOptionalAdapter.notifyItemMoved(index, previous);
                    index--;
                }
                // A full refresh follows the moves so that every row rebinds against its new
                // index.
                editOptionalAdapter.notifyDataSetChanged();
                return;
            default:
                ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) this.target;
                // The position must be a valid index into banners, or get throws
                // IndexOutOfBoundsException.
                DeepLinkRouter.handleDeepLink(imagePagerAdapter.activity, (PopBanner) imagePagerAdapter.banners.get(this.position));
                return;
        }
    }
}
