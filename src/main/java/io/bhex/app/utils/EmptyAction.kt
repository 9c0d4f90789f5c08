/*
 * A shared zero-argument action that does nothing when it is invoked.
 */
package io.bhex.app.utils

object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
