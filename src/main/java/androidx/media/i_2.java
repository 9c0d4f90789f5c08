package androidx.media;

import app.clicks.ActionClickListener2;
import app.ui.clicks.ClickHandler;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * Work run once an order is confirmed, by kind:
 * 2 places the limit close order of a futures position (owner the close dialog's click listener,
 * then client order id, side, price, quantity);
 * 3 places the market close order (owner the close dialog's click handler, then client order id,
 * side, quantity unit, quantity).
 */
public final class i_2 implements Runnable {
    public final Object owner;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public i_2(Object owner, Object a, Object b, Object c, Object d, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                FuturesCloseOrderHelper helper = (FuturesCloseOrderHelper) ((ActionClickListener2) owner).source;
                helper.placeOrder(helper.coinPair.getExchangeId(), (String) a, helper.coinPair.getSymbolId(), (String) b,
                        ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), (String) c, PRICE_TYPE.INPUT.getPriceType(), (String) d);
                return;
            }
            default: {
                // A market close carries no price.
                FuturesCloseOrderHelper helper = (FuturesCloseOrderHelper) ((ClickHandler) owner).target;
                helper.placeOrder(helper.coinPair.getExchangeId(), (String) a, helper.coinPair.getSymbolId(), (String) b,
                        ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(), "", PRICE_TYPE.MARKET_PRICE.getPriceType(), (String) d);
                return;
            }
        }
    }
}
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
