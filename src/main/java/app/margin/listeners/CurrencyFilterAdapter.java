/*
 * Binds each MarginCurrencyItem in a filter list to a row that shows its margin currency name,
 * styled by whether the item is checked.
 */
package app.margin.listeners;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import app.trade.model.MarginCurrencyItem;

import java.util.List;

public final class CurrencyFilterAdapter extends GlobalBaseQuickAdapter {

	public CurrencyFilterAdapter(int layoutId, List data) {
		super(layoutId, data);
	}

	@Override
	public final void convert(BaseViewHolder helper, Object item) {
		int textColor;
		MarginCurrencyItem currency = (MarginCurrencyItem) item;
		helper.setText(R.id.currency_name, currency.getMargin_crncy());
		// Both branches set the text color and the background, so a recycled row never keeps the
		// style of the item it showed before; the early return keeps the unchecked style from
		// overwriting the checked one.
		if (currency.isChecked()) {
			Resources resource = this.mContext.getResources();
			textColor = R.color.blue;
			helper.setTextColor(R.id.currency_name, resource.getColor(textColor));
			helper.setBackgroundRes(R.id.currency_name, R.mipmap.btn_flter_checked);
			return;
		}

		textColor = R.color.dark50;
		helper.setTextColor(R.id.currency_name, mContext.getResources().getColor(textColor));
		helper.setBackgroundRes(R.id.currency_name, R.mipmap.btn_filter);
	}
}
