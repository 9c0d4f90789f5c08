/*
 * After every layout pass of the window, resizes the suggestion popup if it is showing, so the
 * popup follows changes in layout and keyboard.
 */
package app.clicks;

import android.view.ViewTreeObserver;

public final class EmailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EmailSuggestionHelper owner;

    public EmailLayoutListener(EmailSuggestionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.popup.isShowing()) {
            owner.updatePopup();
        }
    }
}
