@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")
package androidx.media

import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.support.v4.os.ResultReceiver

/*
 * The service side of the media browser protocol as MessageDispatcher's service branch and its
 * runnables use it: the library's browser callbacks, connection records and binder calls under the
 * names they name.
 */

/** The callbacks of one connected media browser: replies go to the browser's messenger. */
class BrowserCallbacks(@JvmField val messenger: Messenger) : MediaBrowserServiceCompat.ServiceCallbacksCompat(messenger)

/** One connected media browser (package, pid, uid and its callbacks); a dead binder drops it. */
class BrowserConnection(service: MediaBrowserServiceCompat, pkg: String?, pid: Int, uid: Int, callbacks: BrowserCallbacks) : IBinder.DeathRecipient {
	@JvmField
	val record = service.ConnectionRecord(pkg, pid, uid, null, callbacks)

	override fun binderDied() = record.binderDied()
}

/** A media browser service whose connected browsers, by binder, are open to app code as connections. */
abstract class ConnectionsService : MediaBrowserServiceCompat() {
	@JvmField
	val connections = Connections(this)
}

/** The service's table of connected browsers, by binder. */
class Connections(private val service: MediaBrowserServiceCompat) {
	fun remove(binder: IBinder) {
		service.mConnections.remove(binder)
	}

	fun put(binder: IBinder, record: BrowserConnection) {
		service.mConnections[binder] = record.record
	}
}

/** The service's handler; the browser requests run on it. */
internal val MediaBrowserServiceCompat.handler: MediaBrowserServiceCompat.ServiceHandler
	get() = mHandler

/** Runs the task at once on the handler's thread, otherwise posts it. */
internal fun MediaBrowserServiceCompat.ServiceHandler.runOnHandler(runnable: Runnable) = postOrRun(runnable)

/** A browser's requests, done by the service's binder side. */
object ServiceBinders {
	@JvmStatic
	fun connect(service: MediaBrowserServiceCompat, pkg: String?, pid: Int, uid: Int, rootHints: Bundle?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().connect(pkg, pid, uid, rootHints, callbacks)

	@JvmStatic
	fun disconnect(service: MediaBrowserServiceCompat, callbacks: BrowserCallbacks) = service.ServiceBinderImpl().disconnect(callbacks)

	@JvmStatic
	fun unregisterCallbacks(service: MediaBrowserServiceCompat, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().unregisterCallbacks(callbacks)

	@JvmStatic
	fun addSubscription(service: MediaBrowserServiceCompat, id: String?, token: IBinder?, options: Bundle?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().addSubscription(id, token, options, callbacks)

	@JvmStatic
	fun removeSubscription(service: MediaBrowserServiceCompat, id: String?, token: IBinder?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().removeSubscription(id, token, callbacks)

	@JvmStatic
	fun getMediaItem(service: MediaBrowserServiceCompat, mediaId: String?, receiver: ResultReceiver?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().getMediaItem(mediaId, receiver, callbacks)

	@JvmStatic
	fun search(service: MediaBrowserServiceCompat, query: String?, extras: Bundle?, receiver: ResultReceiver?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().search(query, extras, receiver, callbacks)

	@JvmStatic
	fun sendCustomAction(service: MediaBrowserServiceCompat, action: String?, extras: Bundle?, receiver: ResultReceiver?, callbacks: BrowserCallbacks) =
		service.ServiceBinderImpl().sendCustomAction(action, extras, receiver, callbacks)
}
