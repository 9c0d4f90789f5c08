package io.bhex.app.trade.ui.zalmevik

import hf.p_2

/**
 * func must return a Number, otherwise compare throws ClassCastException. Fractions are truncated
 * toward zero.
 */
class ComparatorWrapper(private val func: p_2<Any?, Any?, Any?>) : Comparator<Any?> {

    override fun compare(obj1: Any?, obj2: Any?): Int {
        return (func.invoke(obj1, obj2) as Number).toInt()
    }
}
