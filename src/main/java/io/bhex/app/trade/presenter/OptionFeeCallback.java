/*
 * Stores the fee rate for the option symbol shown in the presenter's view. The fee list is
 * searched for a case-insensitive symbol match, stopping at the first one.
 */
package io.bhex.app.trade.presenter;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.bean.OptionFeeResponse;

import java.util.List;

public final class OptionFeeCallback extends JsonParseCallback {
  public final OptionTradePresenter presenter;
  public OptionFeeCallback(OptionTradePresenter presenter){
    this.presenter = presenter;
  }
  @Override
  public final void onSuccess(Object data) {
    OptionFeeResponse feeResponse = (OptionFeeResponse) data;
    if (AppHelper.checkResponse(feeResponse,true)) {
      List<OptionFeeResponse.SymbolFee> fees = feeResponse.array;
      if (fees != null && fees.size() > 0) {
        for (int i = 0; i < fees.size(); i++) {
          if (((BaseTradeFragment) presenter.getView()).symbolId.equalsIgnoreCase(fees.get(i).symbolId)) {
            // The taker rate is the default; when subtractDecimal(maker, taker) is positive the
            // maker rate replaces it, e.g. maker 0.002 and taker 0.001 give 0.002, while equal
            // rates keep the taker rate.
            presenter.orderId = fees.get(i).takerFeeRate;
            double dore = AppHelper.subtractDecimal(fees.get(i).makerFeeRate, fees.get(i).takerFeeRate);
            if (dore > 0) {
              presenter.orderId = fees.get(i).makerFeeRate;
            }
            break;
          }
        }
      }
    }
  }
}
