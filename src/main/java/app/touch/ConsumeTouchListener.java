/*
 * Touch listener that reports touches as handled for kind 0 or 1, so the view's own touch handling
 * is skipped, and passes them on for any other kind.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                //点击事件消费
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }
}
