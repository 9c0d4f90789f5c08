package io.bhex.app.otc.ui

import android.app.Activity

/**
 * An action taken on an OTC order for the screen that hosts it.
 */
interface OtcOrderAction {
    val host: Host

    /** The screen an OTC order action runs on. */
    interface Host {
        fun getHostActivity(): Activity
    }
}
