package coinpair

import app.dispatch2.ViewDispatcher
import app.ui.gesture.GestureVerifyFragment

/**
 * Work run after a gesture check (kind 11): the pattern matched, so the lock dialog closes and
 * the lock screen under it finishes, as a back press does.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        val fragment = (target as ViewDispatcher).target as GestureVerifyFragment
        fragment.dismiss()
        fragment.getActivity()?.finish()
    }
}
