/*
 * Turns a two-argument function into a Comparator; its result must be a Number, which is truncated
 * to Int.
 */
package io.bhex.app.trade.ui.zalmevik

import kotlin.jvm.functions.Function2

class ComparatorWrapper(private val func: Function2<Any?, Any?, Any?>) : Comparator<Any?> {

    override fun compare(obj1: Any?, obj2: Any?): Int {
        return (func.invoke(obj1, obj2) as Number).toInt()
    }
}
