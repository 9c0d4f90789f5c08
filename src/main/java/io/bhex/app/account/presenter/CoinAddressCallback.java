/*
 * Counts, for each token in the presenter's token list, how many entries of a fetched address list
 * carry that token id. It then hands the updated list to the CoinAddressActivity. Finish and error
 * are ignored.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import io.bhex.app.account.ui.CoinAddressActivity;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.AddressListResponse;
import app.chars.AppHelper;
import java.util.List;

public final class CoinAddressCallback extends JsonParseCallback {

    public final CoinAddressPresenter presenter;

    public CoinAddressCallback(CoinAddressPresenter presenterHolder) {
        this.presenter = presenterHolder;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object obj) {
        AddressListResponse response = (AddressListResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            List<AddressListResponse.AddressBean> array = response.getArray();
            List<QuoteTokensBean.TokenItem> list = presenter.tokens;
            // With no token list loaded, nothing is counted or displayed.
            if (list != null) {
                for (QuoteTokensBean.TokenItem next : list) {
                    String tokenId = next.getTokenId();
                    // Each count is reset before recounting, so repeated responses don't
                    // accumulate. The nested loop compares tokens times addresses, e.g. 10 tokens
                    // and 50 addresses give 500 comparisons.
                    next.setAddressCount(0);
                    for (AddressListResponse.AddressBean addressBean : array) {
                        if (tokenId.equals(addressBean.getTokenId())) {
                            next.setAddressCount(next.getAddressCount() + 1);
                        }
                    }
                }
                CoinAddressPresenter coinPresenter = presenter;
                ((CoinAddressActivity) coinPresenter.getUI()).setAddressList(coinPresenter.tokens);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
