package function

/** A two-argument block (receiver, continuation) run on a coroutine. */
typealias BiCallback = Function2<Any?, Any?, Any?>
