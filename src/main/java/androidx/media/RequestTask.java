package androidx.media;

import android.os.Bundle;
import android.os.IBinder;

import app.clicks.ActionClickListener2;
import app.dispatch3.DispatchListener;
import app.ui.clicks.ClickHandler;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

/**
 * Work run once an order is confirmed, by kind:
 * 0 (a media browser subscribing, run on the service's handler; owner the service's listener, then
 * the browser's callbacks, the media id, the subscription token and its options);
 * 2 places the limit close order of a futures position (owner the close dialog's click listener,
 * then client order id, side, price, quantity);
 * 3 places the market close order (owner the close dialog's click handler, then client order id,
 * side, quantity unit, quantity).
 */
public final class RequestTask implements Runnable {
    public final Object owner;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public RequestTask(Object owner, Object a, Object b, Object c, Object d, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    public RequestTask(Object owner, Object a, Object b, Object c, Object d) {
        this(owner, a, b, c, d, 0);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) ((DispatchListener) owner).target;
                ServiceBinders.addSubscription(service, (String) b, (IBinder) c, (Bundle) d, (BrowserCallbacks) a);
                return;
            }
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
