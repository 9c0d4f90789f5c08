@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.google.android.material.textfield

// The clear-text end icon's own visibility rule, for the copy of its text watcher in
// androidx.appcompat.widget.TagTextWatcher (kind 1, which nothing in the tree starts).
object ClearTextAccess {
    @JvmStatic
    fun shouldBeVisible(delegate: Any): Boolean = (delegate as ClearTextEndIconDelegate).shouldBeVisible()
}
