package io.bhex.app.utils

/**
 * Told that sharing failed.
 */
interface ShareResultListener {
    fun onFailed()
}
