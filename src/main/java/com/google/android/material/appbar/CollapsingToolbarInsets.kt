package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

/** The window insets the layout last kept (null while it does not fit system windows). */
var CollapsingToolbarLayout.lastWindowInsets: WindowInsetsCompat?
    get() = lastInsets
    set(value) {
        lastInsets = value
    }
