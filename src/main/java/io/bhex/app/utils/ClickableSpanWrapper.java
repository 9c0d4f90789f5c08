/*
 * Lets a plain click listener act as a clickable text span: each span click is forwarded, with the
 * clicked widget, to the wrapped listener.
 */
package io.bhex.app.utils;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {
    public final View.OnClickListener listener;

    public ClickableSpanWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
