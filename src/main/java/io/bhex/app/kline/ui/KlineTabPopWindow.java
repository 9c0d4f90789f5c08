/*
 * PopupWindow that only forwards the context and XML attributes to the platform constructor,
 * adding no behaviour of its own.
 */
package io.bhex.app.kline.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class KlineTabPopWindow extends PopupWindow {

    public KlineTabPopWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
