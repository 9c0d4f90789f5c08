/*
 * Click listener whose onClick does nothing, so taps are ignored.
 */
package io.bhex.app.account.ui;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override public final void onClick(View view) { }
}
