@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package coroutine

/** The coroutine of a coroutineScope/withContext block, under the name its callers import. */
typealias ScopedCoroutine = kotlinx.coroutines.internal.ScopeCoroutine<Any?>
