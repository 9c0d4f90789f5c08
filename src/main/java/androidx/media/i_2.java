package androidx.media;

import app.clicks.ActionClickListener2;
import app.ui.clicks.ClickHandler;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * Sends a futures close order once its price has passed the range check. Kind 2 is the limit
 * close of ActionClickListener2, kind 3 the market close of ClickHandler; both hold the
 * FuturesCloseOrderHelper of the close dialog.
 */
public final class i_2 implements Runnable {
    public final Object source;
    public final String clientOrderId;
    public final String side;
    public final String price;
    public final String quantity;
    public final int kind;

    public i_2(Object source, String clientOrderId, String side, String price, String quantity, int kind) {
        this.source = source;
        this.clientOrderId = clientOrderId;
        this.side = side;
        this.price = price;
        this.quantity = quantity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FuturesCloseOrderHelper helper;
        String priceType;
        if (kind == 3) {
            helper = (FuturesCloseOrderHelper) ((ClickHandler) source).target;
            priceType = PRICE_TYPE.MARKET_PRICE.getPriceType();
        } else {
            helper = (FuturesCloseOrderHelper) ((ActionClickListener2) source).source;
            priceType = PRICE_TYPE.INPUT.getPriceType();
        }
        CoinPairBean coinPair = helper.coinPair;
        helper.placeOrder(coinPair.getExchangeId(), clientOrderId, coinPair.getSymbolId(), side,
                ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), price, priceType, quantity);
    }
}
