// Stand-in for BGA baseadapter (cn.bingoogolapple.baseadapter): a container shown when a list is empty.
package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BGAEmptyView extends FrameLayout {

    public BGAEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A static value the app's debounced clicks read; the stand-in keeps 0. */
    public static int e;
}
