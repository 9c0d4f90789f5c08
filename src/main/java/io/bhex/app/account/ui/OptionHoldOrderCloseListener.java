/*
 * Handles the click that closes an option position. Each click builds a new
 * OptionHoldOrderDialogListener with the same adapter and bean and forwards the view to it, so the
 * close dialog is built anew every time.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

public final class OptionHoldOrderCloseListener implements View.OnClickListener {
	public final CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter adapter;
	public final OptionHoldOrderResponse.OptionHoldOrderBean bean;
	
	public OptionHoldOrderCloseListener(CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter adapter, OptionHoldOrderResponse.OptionHoldOrderBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public final void onClick(View v) {
		new OptionHoldOrderDialogListener(adapter, bean).onClick(v);
	}
}
