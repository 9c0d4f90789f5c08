package registry

/**
 * Requests still waiting for their results, keyed by the completion source that finishes each
 * one; GeneralHelper.onComplete drops a source once its task has completed.
 */
class RequestRegistry {
    @JvmField
    val pendingRequests: MutableMap<Any?, Any?> = java.util.concurrent.ConcurrentHashMap()
}
