/*
 * Attaches a suggestion popup to an email field and keeps it sized to the room around the field.
 * Text changes and the keyboard opening clear any pending show task and post it again unless
 * suppressed; focus arriving posts it; focus leaving and the keyboard closing dismiss the popup.
 * updatePopup takes the larger space above or below the field, caps it at maxHeight, and dismisses
 * the popup when less than 46dp fits or the field is hidden. The layout listener calls it again
 * after each layout pass while the popup is showing.
 */
package app.clicks;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import app.di.DensityUtils;

import com.ie.exchange.R;

public final class EmailSuggestionHelper implements TextWatcher {
    public final EditText editText;
    public final LinearLayout suggestionRows;
    public final PopupWindow popup;
    public final EmailFocusListener focusListener;
    public final EmailLayoutListener layoutListener;
    /**
     * Size last given to the popup, used to skip update calls when nothing has changed.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * Caps the popup height. It must be at least 46dp for updatePopup to size the popup rather
     * than dismiss it, and it starts at 0.
     */
    public int maxHeight;
    /**
     * While true, text changes and the keyboard opening do not schedule the popup.
     */
    public boolean suppressed;
    public boolean locked;

    /**
     * A single posted task shared by every trigger, so removeCallbacks on it cancels any pending
     * show.
     */
    public final androidx.activity.UiTask showRunnable = new androidx.activity.UiTask(9, this);

    public EmailSuggestionHelper(EditText editText) {
        this.editText = editText;
        View view = (ScrollView) LayoutInflater.from(this.editText.getContext()).inflate(R.layout.popup_email_suggestions, null);
        this.suggestionRows = view.findViewById(R.id.email_suggestion_rows);
        // Width stays 0 until updatePopup sets it; height wraps the content. Not focusable,
        // so the field keeps the keyboard.
        this.popup = new PopupWindow(view, 0, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.popup.setBackgroundDrawable(this.editText.getContext().getDrawable(R.drawable.bg_signup_email_suggestion));
        this.popup.setElevation((float)DensityUtils.dpToPx(6));
        // A touch outside the popup dismisses it.
        this.popup.setOutsideTouchable(true);
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.focusListener = new EmailFocusListener(this, this.editText);
        this.layoutListener = new EmailLayoutListener(this);
        this.editText.addTextChangedListener(this);
        this.editText.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusListener);
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public void dismiss() {
        // Clears any pending show first, so a task posted earlier cannot reopen the popup after
        // dismissal.
        this.editText.removeCallbacks(this.showRunnable);
        this.popup.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing before posting merges a burst of keystrokes into one pending show.
        this.editText.removeCallbacks(this.showRunnable);
        if (!this.suppressed) {
            this.editText.post(this.showRunnable);
        }
    }

    public boolean updatePopup() {
        Rect rect = new Rect();
        this.editText.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        this.editText.getLocationOnScreen(location);
        int spaceBelow = rect.bottom - location[1] - this.editText.getHeight();
        int spaceAbove = location[1] - rect.top;
        // Example: a frame from 0 to 1000 with the field's top at 300 and a height of 100 gives
        // 600 below and 300 above; with maxHeight 400, the height is 400.
        int maxHeightAvailable = Math.max(spaceAbove, spaceBelow);
        int height = Math.min(this.maxHeight, maxHeightAvailable);
        if (height >= DensityUtils.dpToPx(46) && this.editText.isShown()) {
            int width = this.editText.getWidth();
            // A showing popup is resized only when its size changed, while a popup that is not
            // showing just has its size set.
            if (this.popup.isShowing()) {
                if (width != this.lastWidth || height != this.lastHeight) {
                    this.popup.update(this.editText, width, height);
                }
            } else {
                this.popup.setWidth(width);
                this.popup.setHeight(height);
            }
            this.lastWidth = width;
            this.lastHeight = height;
            // True means the popup now has a usable size; false means it was dismissed.
            return true;
        } else {
            this.dismiss();
            return false;
        }
    }

    /** The keyboard opened: the suggestions are offered again unless a pick is being written in. */
    public void onSoftShow() {
        this.editText.removeCallbacks(this.showRunnable);
        if (!this.suppressed) {
            this.editText.post(this.showRunnable);
        }
    }

    /** The keyboard closed: the popup goes with it. */
    public void onSoftDismiss() {
        dismiss();
    }
}
