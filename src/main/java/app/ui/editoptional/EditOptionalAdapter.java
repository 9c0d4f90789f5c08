/*
 * RecyclerView adapter for a list of CoinPairBean entries, one row each with a checkbox and a
 * placement button. onCreateViewHolder inflates the row and fills the holder's two view fields,
 * and onBindViewHolder labels the checkbox with the pair and attaches its click listeners. Rows
 * show whatever is in items, so after changing or replacing that list the adapter must be notified
 * for rows to rebind.
 */
package app.ui.editoptional;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.clicks.ActionClickListener2;

import app.alertview.AlertClickListener;

import io.bhex.app.market.ui.EditOptionalActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class EditOptionalAdapter extends RecyclerView.Adapter {
    public final EditOptionalActivity activity;
    /**
     * Public and not final, so other code can replace the list; every element is cast to
     * CoinPairBean when bound.
     */
    public ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final HashMap selectedItems = new HashMap();

    /**
     * The first activity only supplies the context for the inflater; the second is the one kept in
     * the activity field.
     */
    public EditOptionalAdapter(EditOptionalActivity editOptionalActivity, EditOptionalActivity editOptionalActivity2) {
        this.activity = editOptionalActivity2;
        this.inflater = LayoutInflater.from(editOptionalActivity);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EditOptionalViewHolder editOptionalViewHolder = (EditOptionalViewHolder) viewHolder;
        CoinPairBean coinPairBean = (CoinPairBean) this.items.get(i);
        coinPairBean.getSymbolId();
        // The label joins base and quote token names with '/', for example "ETH" and "USDT" give
        // "ETH/USDT".
        editOptionalViewHolder.checkBox.setText(coinPairBean.getBaseTokenName() + "/" + coinPairBean.getQuoteTokenName());
        boolean isSelect = coinPairBean.isSelect();
        CheckBox checkBox = editOptionalViewHolder.checkBox;
        // The checked state comes from the bean's isSelect on every bind, so a recycled row never
        // keeps the previous pair's state.
        checkBox.setChecked(isSelect);
        checkBox.setOnClickListener(new ActionClickListener2(this, editOptionalViewHolder, coinPairBean, 2));
        // The position is captured when the row is bound, so it is only correct until items
        // changes without a rebind.
        AlertClickListener alertClickListener = new AlertClickListener(i, 1, this);
        editOptionalViewHolder.placementButton.setOnClickListener(alertClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = this.inflater.inflate(R.layout.item_edit_optional_layout, viewGroup, false);
        EditOptionalViewHolder editOptionalViewHolder = new EditOptionalViewHolder(view);
        editOptionalViewHolder.checkBox = (CheckBox) view.findViewById(R.id.selectCB);
        ImageView imageView = (ImageView) view.findViewById(R.id.slideBar);
        editOptionalViewHolder.placementButton = (ImageView) view.findViewById(R.id.btnPlacement);
        return editOptionalViewHolder;
    }
}
