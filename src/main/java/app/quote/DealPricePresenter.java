/*
 * A presenter whose behaviour is chosen by the integer type it is built with. For type 0 it drives
 * a contract intro screen: when the UI is ready it reads the "symbols" argument into coinPair,
 * copies the pair and its quote token name onto the fragment, and requests tickers and funding
 * rates through PriceCallback instances (0 for tickers, 1 for funding). Each time that screen
 * becomes visible it repeats both requests and, for futures pairs with an index token, subscribes
 * to indices; hiding it cancels the indices. For any other type, becoming visible subscribes the
 * "trade" socket topic for the view's exchange and symbol, and hiding unsubscribes it. Pause and
 * resume do nothing in either mode.
 */
package app.quote;

import android.os.Bundle;
import android.text.TextUtils;

import app.api.FuturesApi;
import app.handler.CallbackDispatcher;
import app.chars.AppHelper;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DealPriceSocketRequest;
import io.bhex.sdk.quote.bean.DealPriceSocketResponse;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.socket.WebSocketBaseBean;
import app.kline.glue.ContractIntroFragment;
import app.kline.glue.LatestDealFragment;
import app.socket.MarketSubscriptions;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

import java.util.List;

import util.StringUtils;
public final class DealPricePresenter extends FragmentCallbacks {
    /**
     * Selects the branch in onUIReady and onVisibilityChanged: 0 is the contract intro path, and
     * any other value is the trade socket path. It is final, so one instance never switches modes.
     */
    public final int type;
    /**
     * Typed as Object because the two modes use it differently: type 0 stores the CoinPairBean
     * read from the arguments, and the other mode treats it as a List.
     */
    public Object coinPair;

    public DealPricePresenter(int type) {
        this.type = type;
    }


    private void cancelFunding() {
    }

    private void cancelTickers() {
    }

    @Override
    public void onPause() {
        switch(this.type){

        }

    }

    @Override
    public void onResume() {
        switch(this.type){

        }
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view){
        // Type 0 requires a ContractIntroFragment and every other type a DealPriceView, so a view
        // of the wrong kind fails here with a ClassCastException.
        switch(this.type){
            case 0:
                ContractIntroFragment frag=(ContractIntroFragment)view;
                // The base class receives the view before host.getArguments and getUI are used
                // below.
                super.onUIReady(activity, frag);
                Bundle arguments = this.host.getArguments();
                if (arguments != null) {
                    // A missing "symbols" entry leaves coinPair null, which skips the ticker
                    // request. Funding rates are still requested below.
                    this.coinPair = (CoinPairBean)arguments.getSerializable("symbols");
                    if (this.coinPair != null) {
                        ContractIntroFragment introFragment = (ContractIntroFragment)this.getUI();
                        Object pair = this.coinPair;
                        CoinPairBean bean=(CoinPairBean)pair;
                        introFragment.coinPair = bean;
                        // The fragment's unit is overwritten only when the pair has futures base
                        // token data and a non-empty quote name. Otherwise it keeps whatever unit
                        // it already had.
                        if (bean != null && bean.baseTokenFutures != null && !TextUtils.isEmpty(bean.getQuoteTokenName())) {
                            introFragment.unit = bean.getQuoteTokenName();
                        }
                        // PriceCallback type 0 parses the ticker list and fills the two volume
                        // fields of the fragment.
                        MarketSubscriptions.fetchTickers(((CoinPairBean)this.coinPair).getExchangeId(), ((CoinPairBean)this.coinPair).getSymbolId(), new PriceCallback(this, 0));
                    }
                }

                // Requested even without a pair. PriceCallback's funding branch does nothing when
                // the fragment's coinPair is null.
                FuturesApi.fetchFundingRates(new PriceCallback(this, 1));
            return;
            default:

            super.onUIReady(activity, (DealPriceView) view);

        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        switch(this.type){
            case 0:
                if (isVisible) {
                    if ((CoinPairBean)this.coinPair != null) {
                        MarketSubscriptions.fetchTickers(((CoinPairBean)this.coinPair).getExchangeId(), ((CoinPairBean)this.coinPair).getSymbolId(), new PriceCallback(this, 0));
                    }

                    FuturesApi.fetchFundingRates(new PriceCallback(this, 1));
                    // The index subscription is made only for a futures coin type whose base token
                    // has a non-empty display index token. Both helpers receive that token.
                    if ((CoinPairBean)this.coinPair != null && AppUtils.isFutures(((CoinPairBean)this.coinPair).getCoinType())) {
                        FuturensBaseToken baseTokenFutures = ((CoinPairBean)this.coinPair).baseTokenFutures;
                        if (baseTokenFutures != null) {
                            String displayIndexToken = baseTokenFutures.getDisplayIndexToken();
                            if (!TextUtils.isEmpty(displayIndexToken)) {
                                MarketSubscriptions.subscribeIndices(displayIndexToken, new GeneralHelper(this, displayIndexToken, 24, false), new CallbackDispatcher(this, displayIndexToken, 24, false));
                            }
                        }
                    }
                } else {
                    // Hiding cancels only the index subscription. Nothing else started in the
                    // visible branch is cancelled here.
                    MarketSubscriptions.cancelIndices();
                }

            return;
            default:
            if(isVisible){
                DealPriceView view = (DealPriceView)this.getUI();
                ((List)coinPair).clear();
                // The view must also be a LatestDealFragment. Its exchangeId and symbolId join
                // into the socket symbol, so "E" and "S" give "E.S".
                String exchangeId=((LatestDealFragment)view).exchangeId;
                String symbolId=((LatestDealFragment)view).symbolId;
                // The tagged callback (tag 17) receives the DealPriceSocketResponse messages of
                // this subscription.
                TaggedTradeCallback manager=new TaggedTradeCallback(17, this);
                String interval= DataManager.getInstance().getRealtimeInterval();
                DealPriceSocketRequest request = new DealPriceSocketRequest();
                request.topic = "trade";
                request.event = "sub";
                request.symbol = StringUtils.concat(exchangeId, ".", symbolId);
                WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
                klineParams.binary = true;
                klineParams.realtimeInterval = interval;
                request.params = klineParams;

                // The same symbol and interval are also sent as GET parameters to the quote
                // websocket URL. Each addParam call here passes the value first and the name
                // second.
                GetParamsBuilder builder= com.bumptech.glide.CommonHelper.newGetParams();
                builder.url = app.common.AppUtils.quoteWsUrl;
                builder.addParam(exchangeId+"."+symbolId, "symbol");
                builder.addParam(interval, "realtimeInterval");
                GetParams params=new GetParams(builder);
                AppHelper.getFirstCache().subscribe(request, params, DealPriceSocketResponse.class,manager);
            }else {
                // The unsubscribe is keyed by the topic string alone, which must match
                // request.topic above.
                AppHelper.getFirstCache().unsubscribe( "trade");
            }

        }

    }

}
