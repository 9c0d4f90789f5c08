/*
 * Adapts a two-argument function returning Int into a Comparator.
 */
package io.bhex.app.trade.ui

import java.util.Comparator

class FunctionComparator<T>(val function: Function2<T, T, Int>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function(o1, o2)
    }
}
