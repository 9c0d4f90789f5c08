@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.media

import android.os.Messenger

/**
 * One browser's reply side: its Messenger (a), through which the service answers connect,
 * load-children and connect-failed requests.
 */
class l_2(@JvmField val a: Messenger) : MediaBrowserServiceCompat.ServiceCallbacksCompat(a)
