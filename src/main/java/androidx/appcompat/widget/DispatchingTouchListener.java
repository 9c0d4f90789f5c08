package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.market.list.ContractSymbolSwitchProvider;
import app.market.list.FuturesListProvider;
import app.market.list.MarketListProvider;
import app.market.list.OptionMarketListProvider;
import app.market.list.MarketListSelectProvider;
import app.market.list.MarketSelectListProvider;
import callback.BooleanListener;

/**
 * One touch listener for several views: kind picks the behaviour and target is the owner it
 * reports to. It never consumes the event, so clicks and scrolling still reach the view.
 */
public final class DispatchingTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public DispatchingTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean released = event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL;
        Object host;
        switch (kind) {
            case 2:
            case 3:
            case 4:
                // The chart and the web page keep the gesture while the finger is down
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(!released);
                }
                return false;
            case 5:
                host = ((MarketListProvider) target).host;
                break;
            case 6:
                host = ((MarketSelectListProvider) target).host;
                break;
            case 7:
                host = ((FuturesListProvider) target).host;
                break;
            case 8:
                host = ((ContractSymbolSwitchProvider) target).fragment;
                break;
            case 9:
                host = ((OptionMarketListProvider) target).fragment;
                break;
            case 10:
                host = ((MarketListSelectProvider) target).fragment;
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
