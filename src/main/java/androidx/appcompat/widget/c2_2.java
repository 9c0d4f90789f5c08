package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.market.list.ContractSymbolSwitchProvider;
import app.market.list.FuturesListProvider;
import app.market.list.MarketListProvider;
import app.market.list.MarketListProvider2;
import app.market.list.MarketListSelectProvider;
import app.market.list.MarketSelectListProvider;
import callback.BooleanListener;

/**
 * One touch listener for several views: a picks the behaviour and b is the owner it reports to.
 * It never consumes the event, so clicks and scrolling still reach the view.
 */
public final class c2_2 implements View.OnTouchListener {

    public final int a;
    public final Object b;

    public c2_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean released = event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL;
        Object host;
        switch (a) {
            case 2:
            case 3:
            case 4:
                // The chart and the web page keep the gesture while the finger is down
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(!released);
                }
                return false;
            case 5:
                host = ((MarketListProvider) b).host;
                break;
            case 6:
                host = ((MarketSelectListProvider) b).host;
                break;
            case 7:
                host = ((FuturesListProvider) b).host;
                break;
            case 8:
                host = ((ContractSymbolSwitchProvider) b).fragment;
                break;
            case 9:
                host = ((MarketListProvider2) b).fragment;
                break;
            case 10:
                host = ((MarketListSelectProvider) b).fragment;
                break;
            default:
                return false;
        }
        // The market list holds its refreshes while a row is pressed and resumes on release
        if (host instanceof BooleanListener) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((BooleanListener) host).onChanged(true);
            } else if (released) {
                ((BooleanListener) host).onChanged(false);
            }
        }
        return false;
    }
}
