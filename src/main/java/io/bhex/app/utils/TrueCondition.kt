/*
 * A shared condition function that always returns true.
 */
package io.bhex.app.utils

object TrueCondition : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
