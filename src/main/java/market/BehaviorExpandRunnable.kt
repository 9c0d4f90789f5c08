package market

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Puts the given bottom sheet into the expanded state when run. Posted to the view
 * so that it runs after layout is complete.
 */
class BehaviorExpandRunnable(
    val behavior: BottomSheetBehavior<*>,
    val kind: Int,
) : Runnable {
    /**
     * Every kind runs the same call, so kind doesn't change the result.
     */
    override fun run() {
        when (kind) {
            0 -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
            1 -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
            else -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
