package androidx.appcompat.widget;

import android.widget.PopupWindow;

import java.util.WeakHashMap;

import viewutil.ViewAttach;
import viewutil.ViewRegistry;

/**
 * Action 0 hides the list selection; any other value may re-show the popup.
 */
public final class z1_2 implements Runnable {
    public final int a;
    public final ListPopupWindow b;

    public z1_2(ListPopupWindow lpw, int action) {
        a = action;
        b = lpw;
    }

    @Override
    public final void run() {
        ListPopupWindow lpw = this.b;
        switch (this.a) {
            case 0:
                {
                    // Hides the list selection and lays the list out again
                    s1_2 listView = lpw.c;
                    if (listView != null) {
                        listView.setListSelectionHidden(true);
                        listView.requestLayout();
                    }
                    return;
                }
            default:
                {
                    // Re-shows the popup without the input method when the attached list has more items than views
                    s1_2 listView = lpw.c;
                    if (listView != null) {
                        WeakHashMap views = ViewRegistry.views;
                        // The popup is re-shown only while the list is attached, holds more items
                        // than visible rows, and has at most lpw.m visible rows.
                        if (ViewAttach.isAttached(listView)
                                && lpw.c.getCount() > lpw.c.getChildCount()
                                && lpw.c.getChildCount() <= lpw.m) {
                            // Set before e() re-shows the popup, so it is laid out without regard
                            // to the soft keyboard.
                            lpw.y.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                            lpw.e();
                        }
                    }
                    return;
                }
        }
    }
}
