/*
 * LinearLayoutManager whose vertical scrolling can be switched off through the scrollEnabled
 * field.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollEnabled = true;
    }

    public MyLinearLayoutManager(int orientation) {
        // Passes a null context to the base constructor and leaves scrollEnabled false, so this
        // instance can't scroll vertically until the field is set.
        super(null, orientation, false);
    }

    // only enabled by the attribute-based constructor
    public boolean scrollEnabled;

    /**
     * Returns false whenever scrollEnabled is false, whatever super.canScrollVertically() gives.
     */
    @Override
    public final boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
