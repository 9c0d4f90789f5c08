package androidx.appcompat.widget;

import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

/**
 * Action 0 hides the list selection; any other value may re-show the popup.
 */
public final class ListPopupRunnable implements Runnable {
    public final int action;
    public final ListPopupWindow popup;

    public ListPopupRunnable(ListPopupWindow lpw, int action) {
        this.action = action;
        popup = lpw;
    }

    @Override
    public final void run() {
        ListPopupWindow lpw = this.popup;
        switch (this.action) {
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
