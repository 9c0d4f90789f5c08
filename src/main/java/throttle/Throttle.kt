package throttle

/**
 * A callback paired with the shortest time, in milliseconds, allowed between two of its runs; an
 * androidx.appcompat.widget.DispatchingSocketListener of kind 2 keeps one of 150 ms (its d).
 * Nothing runs it yet.
 */
class Throttle private constructor(
    @JvmField val intervalMs: Long,
    @JvmField val callback: Any?,
) {
    companion object {
        @JvmStatic
        fun create(intervalMs: Int, callback: Any?): Throttle = Throttle(intervalMs.toLong(), callback)
    }
}
