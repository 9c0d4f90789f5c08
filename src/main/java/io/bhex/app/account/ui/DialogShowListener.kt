package io.bhex.app.account.ui

/**
 * The sheets' name for the shared show hook: kind 2 makes the sheet hideable, kind 4 expands it
 * fully and tints the area outside it.
 */
typealias DialogShowListener = BottomSheetShowListener
