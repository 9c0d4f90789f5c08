/*
 * Sets a view's bottom padding from window insets. It uses imePadding while the keyboard is
 * visible and iconX otherwise, and writes the padding only when it changes.
 */
package io.bhex.app.account.ui.transfer

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(
    private val view: View,
    private val imePadding: Int,
    private val iconX: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomPadding = if (insets.isVisible(WindowInsetsCompat.Type.ime())) imePadding else iconX
        if (view.paddingBottom != bottomPadding) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        }
        // Lets the root view apply the insets as it would without this listener.
        return ViewCompat.onApplyWindowInsets(root, insets)
    }
}
