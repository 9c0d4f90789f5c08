@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor

/**
 * Firebase messaging's broadcast processor steps, for the copy in app.compat.Code402Callback.
 */
object MessagingAccess {

    /** Binds to the app's messaging service and hands it the intent. */
    @JvmStatic
    fun create(context: Context, intent: Intent, allowFallback: Boolean): Task<Int> =
        FcmBroadcastProcessor.bindToMessagingService(context, intent, allowFallback)
}
