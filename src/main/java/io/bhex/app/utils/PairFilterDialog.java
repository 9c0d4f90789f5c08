/*
 * Shows the order lists' pair filter as a single-choice dialog, where row 0 is "all" and row i is
 * items[i - 1]. The selected list is shared with the caller and rewritten in place on each pick,
 * so its first entry is the row marked the next time the dialog opens. The dialog is dismissed
 * before the callback gets base and quote.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order lists' pair filter: one row for every pair, then one per "BASE/QUOTE" item, with the
 * current choice marked. A pick reaches the callback as base and quote ("" and "" for every pair).
 */
public class PairFilterDialog extends DialogFragment {
    /**
     * Filled by copying the list given to newInstance, so later changes to that list do not reach
     * the rows.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public List<String> selected;
    public TwoStringCallback callback;

    public static PairFilterDialog newInstance(List<String> items, List<String> selected, TwoStringCallback callback) {
        PairFilterDialog dialog = new PairFilterDialog();
        if (items != null) {
            dialog.items.addAll(items);
        }
        dialog.selected = selected;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> rows = new ArrayList<>();
        rows.add(getString(R.string.string_all));
        rows.addAll(items);
        // Rows are shifted by one for "all": items ["BTC/USDT", "ETH/USDT"] with selected
        // ["ETH/USDT"] give index 1 and checked row 2. An entry not in items falls back to row 0.
        int checked = 0;
        if (selected != null && !selected.isEmpty()) {
            int index = items.indexOf(selected.get(0));
            checked = index < 0 ? 0 : index + 1;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.string_coin_pair)
                .setSingleChoiceItems(rows.toArray(new String[0]), checked, (d, which) -> {
                    String base = "";
                    String quote = "";
                    if (which > 0) {
                        String pair = rows.get(which);
                        // "ETH/USDT" splits at the first slash into "ETH" and "USDT". A pair with
                        // no slash is all base, with quote "".
                        int slash = pair.indexOf('/');
                        base = slash < 0 ? pair : pair.substring(0, slash);
                        quote = slash < 0 ? "" : pair.substring(slash + 1);
                    }
                    // Picking "all" leaves the shared list empty, which reopens the dialog on row
                    // 0.
                    if (selected != null) {
                        selected.clear();
                        if (which > 0) {
                            selected.add(rows.get(which));
                        }
                    }
                    d.dismiss();
                    if (callback != null) {
                        callback.onResult(base, quote);
                    }
                })
                .create();
    }
}
