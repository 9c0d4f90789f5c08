/*
 * Holds the parts of the bottom sheet for choosing a margin coin, which MarginActionClickListener
 * fills in field by field, and closes that sheet when the cancel text view is clicked.
 */
package app.margin.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import io.bhex.app.margin.adapter.MarginCoinSelectAdapter;

import java.util.ArrayList;

public final class CoinSelectDialog implements View.OnClickListener {
    public MarginCoinSelectAdapter adapter;
    public ArrayList coinList;
    public Dialog dialog;
    public View dialogView;
    public RecyclerView recyclerView;
    public MarginActivityHolder view;

    @Override
    public final void onClick(View view2) {
        // Clicks from any other view are ignored.
        if (view2.getId() == R.id.tvAlertCancel) {
            Dialog dialog2 = this.dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
