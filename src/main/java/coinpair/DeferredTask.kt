package coinpair

import app.cookie2.CookieSession
import app.dispatch2.ViewDispatcher
import app.support.DelegatingCallback
import app.ui.gesture.GestureVerifyFragment

/**
 * Work run after a gesture check (kind 11): the pattern matched, so the session is authorized for
 * the gesture (gesture_authorize, then the user's base info), the lock dialog closes and the lock
 * screen under it finishes, as a back press does.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        val fragment = (target as ViewDispatcher).target as GestureVerifyFragment
        com.bumptech.glide.CommonHelper.authorize(1, CookieSession.getAuthToken(), DelegatingCallback(null, 1))
        fragment.dismiss()
        fragment.getActivity()?.finish()
    }
}
