/*
 * Compares two objects in one of several ways, chosen by a mode fixed at construction: page
 * records or int arrays by their first number, numeric strings as decimals or longs, views by top
 * edge or elevation, token names ignoring case, picker codes, scope URIs, or natural Comparable
 * order. Each call casts both arguments to its mode's type, so mismatched objects raise
 * ClassCastException. No state besides mode is kept, so one instance can serve many sorts.
 */
package androidx.viewpager.widget

import android.text.TextUtils
import android.view.View

import com.google.android.gms.common.api.Scope

import io.bhex.app.otc.ui.CodePickerItem
import io.bhex.sdk.quote.bean.QuoteTokensBean

import androidx.core.view.ViewCompat

import java.math.BigDecimal
import java.util.Comparator
import java.util.Locale

class SortComparator(@JvmField val mode: Int) : Comparator<Any> {

    /**
     * The Boolean is never read; every instance built this way compares decimal strings in mode 2.
     */
    constructor(z: Boolean) : this(2)

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                val c1 = o1 as ViewPager.ItemInfo
                val c2 = o2 as ViewPager.ItemInfo
                (c1.position - c2.position)
            }
            1 -> {
                val a1 = o1 as IntArray
                val a2 = o2 as IntArray
                (a1[0] - a2[0])
            }
            2 -> {
                val n1 = o1 as String?
                val n2 = o2 as String?
                val f1 = if (TextUtils.isEmpty(n1)) "0" else n1
                val f2 = if (TextUtils.isEmpty(n2)) "0" else n2
                // BigDecimal.compareTo ignores scale, so "1.0" and "1" come out equal.
                val b1 = BigDecimal(f1).compareTo(BigDecimal(f2))
                b1
            }
            3 -> {
                val top1 = (o1 as View).top
                val top2 = (o2 as View).top
                (top1 - top2)
            }
            4 -> {
                val c1 = o1 as Comparable<Any>
                c1.compareTo(o2 as Comparable<Any>)
            }
            5 -> {
                val c1 = o1 as Comparable<Any>
                c1.compareTo(o2 as Comparable<Any>)
            }
            6 -> {
                val name1 = (o1 as QuoteTokensBean.TokenItem).tokenName ?: ""
                val name2 = (o2 as QuoteTokensBean.TokenItem).tokenName ?: ""
                // Names are uppercased in the root locale before comparing, so "eth" and "ETH" tie
                // at 0 and a null name sorts like an empty one.
                if (Locale.ROOT.let { name1.uppercase(it) } != Locale.ROOT.let { name2.uppercase(it) }) {
                    Locale.ROOT.let { name1.uppercase(it) }.compareTo(Locale.ROOT.let { name2.uppercase(it) })
                } else 0
            }
            7 -> {
                val code1 = (o1 as CodePickerItem).code
                val code2 = (o2 as CodePickerItem).code
                // A null code sorts before any non-null code, and two nulls tie.
                when {
                    code1 == code2 -> 0
                    code1 == null -> -1
                    code2 != null -> code1.compareTo(code2)
                    else -> 1
                }
            }
            8 -> {
                // ViewPager's page records, by page position.
                val f1 = o1 as ViewPager.ItemInfo
                val f2 = o2 as ViewPager.ItemInfo
                (f1.position - f2.position)
            }
            9 -> {
                val scope1 = o1 as Scope
                val scope2 = o2 as Scope
                val b2 = scope1.scopeUri.compareTo(scope2.scopeUri)
                b2
            }
            10 -> {
                // No argument ever has the type this mode compares
                if (o1 == null && o2 == null) throw NullPointerException()
                throw ClassCastException()
            }
            11 -> {
                val n1 = o1 as String?
                val n2 = o2 as String?
                val f1 = if (TextUtils.isEmpty(n1)) "0" else n1
                val f2 = if (TextUtils.isEmpty(n2)) "0" else n2
                val b3 = BigDecimal(f1).compareTo(BigDecimal(f2))
                b3
            }
            12 -> {
                // Strings are compared as numbers, so "9" against "10" gives -1 where string order
                // gives 1; null or non-numeric text throws NumberFormatException.
                val l1 = java.lang.Long.parseLong(o1 as String?)
                val l2 = java.lang.Long.parseLong(o2 as String?)
                when {
                    l1 == l2 -> 0
                    l1 < l2 -> -1
                    else -> 1
                }
            }
            else -> {
                // Order is by descending elevation: a view with Z 4 comes before one with Z 2,
                // because the larger Z returns -1.
                val s1 = ViewCompat.getZ(o1 as View)
                val s2 = ViewCompat.getZ(o2 as View)
                when {
                    s1 > s2 -> -1
                    s1 < s2 -> 1
                    else -> 0
                }
            }
        }
    }
}
