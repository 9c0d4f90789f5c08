/*
 * Callback that receives a result as two non-null strings, to and value.
 */
package app.ui.animation;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull final String to, @NonNull final String value);
}
