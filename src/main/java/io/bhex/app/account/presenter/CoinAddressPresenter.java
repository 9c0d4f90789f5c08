package io.bhex.app.account.presenter;

import java.util.List;

import app.base.fragment.BaseAppCompatActivity;
import app.net.callback.CallbackWrapper;
import app.request.AssetApi;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import request.JsonParseCallback;

/**
 * Presenter of the address book coin list. On resume it loads the tokens, then all saved
 * addresses, and CoinAddressCallback counts the addresses of each token.
 */
public final class CoinAddressPresenter extends BaseAppCompatActivity {
    public List<QuoteTokensBean.TokenItem> tokens;

    @Override
    public void onUIResume() {
        super.onUIResume();
        loadAddresses();
    }

    public final void loadAddresses() {
        AssetApi.queryQuoteTokens(CallbackWrapper.wrap(getUI(), new JsonParseCallback() {
            @Override
            public void onSuccess(Object data) {
                tokens = (List<QuoteTokensBean.TokenItem>) data;
                AssetApi.queryAddressList("", "", CallbackWrapper.wrap(getUI(), new CoinAddressCallback(CoinAddressPresenter.this)));
            }
        }));
    }
}
