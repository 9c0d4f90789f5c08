/*
 * Implements SocketListener with six constructors, each setting kind and filling c, d and intValue
 * with different objects. These cover a fragment switcher over a FragmentManager, an ImageView
 * drawable and tint helper, a ticker updater for a favorites tab, an HTTP status line built by
 * toString, a text holder and a Host paired with a Throttle. Each method casts c or d to the type
 * its own constructor stored, so calling it on an instance built by another constructor throws
 * ClassCastException. In onMessage, a TickerListBean flows into the matching CoinPairBean entries
 * of the tab state and then into a FavoriteFragment redraw.
 */
package androidx.appcompat.widget

import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.R
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.fragment.MvpFragment
import androidx.core.view.ViewCompat
import host.Host
import io.bhex.app.trade.ui.TaggedTradeCallback
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.TickerListBean
import market.FavoriteFragment
import okhttp3.Protocol
import app.callback.CoinPairTabState
import socket.SocketListener
import throttle.Throttle
import app.di.DensityUtils

/**
 * Fields c and d hold different types depending on the constructor, and intValue means something
 * different in each (container id, status code, tab type); each constructor sets kind to tell later
 * calls which cast applies.
 */
class DispatchingSocketListener : SocketListener {
    // Selects which of the behaviours below this instance implements
    @JvmField
    val kind: Int

    /**
     * Holds the fragment list (kind 3), CoinPairTabState (1), status message (4), char array (5)
     * or Throttle (2); the ImageView constructor leaves it null.
     */
    @JvmField
    var d: Any? = null

    /**
     * Holds the FragmentManager (3), ImageView (0), coin pair list (1), Protocol (4), text (5) or
     * Host (2).
     */
    @JvmField
    val c: Any?

    @JvmField
    var intValue: Int = 0

    /**
     * Adds every fragment to containerId hidden, one transaction per fragment, then shows the
     * first; with an empty list showFragment(0) commits nothing.
     */
    constructor(manager: FragmentManager, containerId: Int, fragments: ArrayList<Fragment>) {
        kind = 3
        c = manager
        this.intValue = containerId
        this.d = fragments
        // commit() schedules each transaction instead of running it at once, so these adds and
        // showFragment's show and hide transactions all run later, in commit order.
        for (fragment in fragments) {
            val fragmentManager = c as FragmentManager
            val record: FragmentTransaction = fragmentManager.beginTransaction()

            // Adds the fragment into container intValue without a tag.
            record.add(this.intValue, fragment, null)
            record.hide(fragment)
            record.commit()
        }
        showFragment(0)
    }

    fun applyImageTint() {
        // Tinting needs a TintInfo in d; while d is null, only fixDrawable runs.
        val v = c as ImageView
        val drawable = v.drawable
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable)
        }
        if (drawable != null) {
            val tint = this.d as TintInfo?
            if (tint != null) {
                // Uses the view's current drawable state, so state-dependent tint colors match the
                // view.
                AppCompatDrawableManager.tintDrawable(drawable, tint, v.getDrawableState())
            }
        }
    }

    fun loadFromAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val v = c as ImageView
        val context = v.getContext()
        val attrs = R.styleable.AppCompatImageView

        val attributes = TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, 0)

        ViewCompat.saveAttributeDataForStyleable(v, v.getContext(), attrs, set, attributes.wrappedTypeArray as TypedArray, defStyleAttr, 0)

        try {
            // First let's read the drawable out
            var drawable = v.getDrawable()
            val typedArray = attributes.wrappedTypeArray as TypedArray
            // srcCompat is read only when the view has no drawable yet, and -1 marks the attribute
            // as absent.
            if (drawable == null) {
                val id = typedArray.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1)
                if (id != -1) {
                    drawable = DensityUtils.getDrawable(v.getContext(), id)
                    if (drawable != null) {
                        v.setImageDrawable(drawable)
                    }
                }
            }

            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable)
            }

            // Now let's read the tint
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tint)) {
                ImageViewCompat.setImageTintList(v, attributes.getColorStateList(R.styleable.AppCompatImageView_tint))
            }

            // Finally let's read the tint mode
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // The tint mode is applied after the tint list, and only when the attribute is
                // present.
                ImageViewCompat.setImageTintMode(v,
                                 DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.AppCompatImageView_tintMode, -1), null))
            }
        } finally {
            // In finally, so the attributes are recycled even if reading one throws.
            attributes.recycle()
        }
    }

    /**
     * Commits one transaction per fragment, showing the one at position_ and hiding the rest: with
     * three fragments, position 1 hides 0, shows 1 and hides 2. A position out of range hides
     * every fragment.
     */
    fun showFragment(position_: Int) {
        var i = 0
        while (true) {
            val list = d as ArrayList<*>
            if (i >= list.size) {
                return
            }
            val fragmentManager = c as FragmentManager
            val record: FragmentTransaction = fragmentManager.beginTransaction()

            val fragment = list.get(i) as Fragment
            if (i == position_) {
                record.show(fragment)
            } else {
                record.hide(fragment)
            }

            record.commit()
            i++
        }
    }

    fun setImageResource(imageResourceId: Int) {
        val vHost = c as ImageView
        // Id 0 clears the image; in both cases the tint is reapplied afterwards.
        if (imageResourceId != 0) {
            val drawable = DensityUtils.getDrawable(vHost.getContext(), imageResourceId)
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable)
            }

            vHost.setImageDrawable(drawable)
        } else {
            vHost.setImageDrawable(null)
        }

        applyImageTint()
    }

    /**
     * Socket errors are ignored.
     */
    override fun onError(s: String?) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMessage(dataModel: Any?) {
        val result = dataModel as TickerListBean?
        val info = d as CoinPairTabState
        val tabType = info.tabType
        // A message is dropped unless its tab type matches intValue, the UI is present and active,
        // and the payload is non-null.
        if (intValue == tabType && info.getUI() != null && ((info.getUI() as FavoriteFragment) as MvpFragment<*, *>).isActive() && result != null) {
            val items = result.getData()
            if (items != null) {
                for (item in items) {
                    val coinPairs = info.coinPairMap
                    if (coinPairs != null) {
                        val symbol = item.getS()
                        // A ticker is attached only when the bean stored under the symbol also
                        // reports that symbol id.
                        if (coinPairs.containsKey(symbol)) {
                            val subItem = coinPairs.get(symbol) as CoinPairBean?
                            if (subItem != null && subItem.getSymbolId() == symbol) {
                                subItem.setTicker(item)
                            }
                        }
                    }
                }

                (info.getUI() as FavoriteFragment).showCoinPairList(c as List<CoinPairBean>)
            }
        }
    }

    override fun toString(): String {
        // Kind 4 renders a status line where HTTP_1_0 prints HTTP/1.0 and any other protocol
        // prints HTTP/1.1; for example, code 404 with "Not Found" gives "HTTP/1.1 404 Not Found".
        return when (kind) {
            4 -> {
                val builder = StringBuilder()
                val res = c as Protocol
                if (res === Protocol.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                builder.append(' ').append(intValue).append(' ').append(d as String).toString()
            }
            else -> super.toString()
        }
    }

    constructor(protocol: Protocol, code: Int, message: String) {
        kind = 4
        c = protocol
        this.intValue = code
        this.d = message
    }

    /**
     * d stays null, so applyImageTint does no tinting until a TintInfo is stored there.
     */
    constructor(view: ImageView) {
        kind = 0
        intValue = 0
        c = view
    }

    constructor(tabState: CoinPairTabState, tabType: Int, coinPairs: List<CoinPairBean>) {
        kind = 1
        this.d = tabState
        this.intValue = tabType
        c = coinPairs
    }

    /**
     * d is filled from text as a char array.
     */
    constructor(text: String, intValue: Int) {
        kind = 5
        c = text
        d = text.toCharArray()
        this.intValue = intValue
    }

    constructor(host: Host) {
        kind = 2
        // The callback receives this instance while the constructor is still running, before c is
        // set.
        d = Throttle.create(150, TaggedTradeCallback(23, this))
        c = host
    }
}
