package textformat

import android.widget.TextView

/** Amount labels built as "<amount> <coin>". */
object TextFormatUtils {

    /**
     * Appends coin to the amount text already in builder (which carries the separating space)
     * and shows the result in textView, e.g. "12.5 " and "USDT" give "12.5 USDT".
     */
    @JvmStatic
    fun setAmountText(builder: StringBuilder, coin: String?, textView: TextView) {
        builder.append(coin.orEmpty())
        textView.text = builder.toString()
    }
}
