package app.clicks;

import android.text.Editable;

/**
 * Four callbacks an input owner implements: ready text, edits, validation, clearing.
 */
public interface InputCallback {
    void onTextReady(String text);

    void afterTextChanged(Editable s);

    void onValidated();

    void onCleared();
}
