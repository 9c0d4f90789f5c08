/*
 * Holds the adapter and two string resource ids; each tap reads the adapter's context at that
 * moment, resolves both ids through it and shows them as title and message in DialogHelper's
 * one-button dialog with a fixed button label.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.trade.adapter.FuturesPositionAdapter;
import io.bhex.app.utils.DialogHelper;

/**
 * Tap on a position card's column title: explains the column in a notice with one button.
 */
public final class ExplainClickListener implements View.OnClickListener {
    public final FuturesPositionAdapter adapter;
    public final int titleRes;
    public final int explainRes;

    public ExplainClickListener(FuturesPositionAdapter adapter, int titleRes, int explainRes) {
        this.adapter = adapter;
        this.titleRes = titleRes;
        this.explainRes = explainRes;
    }

    @Override
    public void onClick(View view) {
        // The context is read at click time, so titleRes and explainRes must be valid string ids
        // for it.
        Context context = adapter.context;
        DialogHelper.showNewOneButtonDialog(context, context.getString(titleRes), context.getString(explainRes),
                context.getString(R.string.string_i_know));
    }
}
