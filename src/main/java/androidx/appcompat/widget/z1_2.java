package androidx.appcompat.widget;

import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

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
                    DropDownListView listView = lpw.mDropDownList;
                    if (listView != null) {
                        listView.setListSelectionHidden(true);
                        listView.requestLayout();
                    }
                    return;
                }
            default:
                {
                    // Re-shows the popup without the input method when the attached list has more items than views
                    DropDownListView listView = lpw.mDropDownList;
                    if (listView != null) {
                        // The popup is re-shown only while the list is attached, holds more items
                        // than visible rows, and has at most lpw.mListItemExpandMaximum visible rows.
                        if (ViewCompat.isAttachedToWindow(listView)
                                && listView.getCount() > listView.getChildCount()
                                && listView.getChildCount() <= lpw.mListItemExpandMaximum) {
                            // Set before show() re-shows the popup, so it is laid out without regard
                            // to the soft keyboard.
                            lpw.mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                            lpw.show();
                        }
                    }
                    return;
                }
        }
    }
}
