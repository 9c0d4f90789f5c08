package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Column under the sign-up email field that holds the suggested addresses the screen adds.
 */
public class EmailSuggestionPanel extends LinearLayout {

    public EmailSuggestionPanel(Context context) {
        this(context, null);
    }

    public EmailSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
