@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("MediaServiceRequests")

package androidx.media

import android.os.Bundle
import android.os.IBinder
import android.support.v4.os.ResultReceiver
import app.dispatch3.DispatchListener

// The browser requests that m_2 kind 0 (the service's message handler) takes in, handed to the
// service's binder. The listener's target is the service; they run on the service's handler.

private fun binderOf(binder: DispatchListener) = (binder.target as MediaBrowserServiceCompat).ServiceBinderImpl()

fun connect(binder: DispatchListener, callbacks: l_2, packageName: String?, pid: Int, uid: Int, rootHints: Bundle?) {
    binderOf(binder).connect(packageName, pid, uid, rootHints, callbacks)
}

fun disconnect(binder: DispatchListener, callbacks: l_2) {
    binderOf(binder).disconnect(callbacks)
}

fun unregisterCallbacks(binder: DispatchListener, callbacks: l_2) {
    binderOf(binder).unregisterCallbacks(callbacks)
}

fun addSubscription(binder: DispatchListener, callbacks: l_2, id: String?, token: IBinder?, options: Bundle?) {
    binderOf(binder).addSubscription(id, token, options, callbacks)
}

fun removeSubscription(binder: DispatchListener, callbacks: l_2, id: String?, token: IBinder?) {
    binderOf(binder).removeSubscription(id, token, callbacks)
}

fun getMediaItem(binder: DispatchListener, callbacks: l_2, mediaId: String?, receiver: ResultReceiver?) {
    binderOf(binder).getMediaItem(mediaId, receiver, callbacks)
}

fun search(binder: DispatchListener, callbacks: l_2, query: String?, extras: Bundle?, receiver: ResultReceiver?) {
    binderOf(binder).search(query, extras, receiver, callbacks)
}

fun sendCustomAction(binder: DispatchListener, callbacks: l_2, action: String?, extras: Bundle?, receiver: ResultReceiver?) {
    binderOf(binder).sendCustomAction(action, extras, receiver, callbacks)
}
