/*
 * Watches focus across the window. When focus lands on the email field, it schedules the helper's
 * show task; when focus moves anywhere else, it dismisses the popup.
 */
package app.clicks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public final class EmailFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final EmailSuggestionHelper owner;
    public final EditText editText;

    public EmailFocusListener(EmailSuggestionHelper owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onGlobalFocusChanged(View view, View view2) {
        if (view2 == this.editText) {
            // Posted rather than run directly, so it runs after the focus change has finished.
            this.editText.post(owner.showRunnable);
            return;
        }
        owner.dismiss();
    }
}
