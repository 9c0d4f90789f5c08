/*
 * Runs one of three loops on its own thread, chosen by mode, to turn streamed depth updates into
 * fixed-size order-book rows. The two build loops take DepthDataBean updates from a presenter
 * queue and apply them to that presenter's ask/bid price maps. They then merge prices into buckets
 * by the view's step and keep the best 12 or 20 levels per side. From those they build BookEntry
 * lists with formatted volumes and bar progress, and pass them on in a DepthSnapshot, or post a UI
 * task when the book is crossed. The push loop is a second worker on the same EtfPricePresenter;
 * it takes those snapshots from the shared bookQueue and writes them into the view's book rows.
 * The build worker creates bookQueue on first use, so the push worker depends on it having done
 * so.
 */
package io.bhex.app.trade.presenter

import android.text.TextUtils
import app.zalmevik.DepthSnapshot
import io.bhex.app.trade.ui.BaseTradeFragment
import io.bhex.app.trade.ui.FilterRefreshTask
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.quote.bean.DepthDataBean
import app.chars.AppHelper
import book.BookEntry
import app.base.fragment.FragmentCallbacks
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TreeMap
import java.util.concurrent.ArrayBlockingQueue

/*
 * Background worker for the depth (order book) views:
 *   - mode 0: merges the depth updates of EtfPricePresenter into 12-level
 *             ask/bid books and queues them
 *   - mode 1: hands the queued books to the book rows of BaseTradeFragment
 *   - other:  merges the depth updates of PerpetualContractTradePresenter
 *             into 20-level ask/bid books
 */
class DepthBookWorker(
    val owner: FragmentCallbacks,
    val mode: Int
) : Thread() {

    /**
     * Any mode other than the two constants, for example 2, selects the contract builder, so the
     * caller must pass a PerpetualContractTradePresenter as owner in that case.
     */
    override fun run() {
        when (mode) {
            MODE_BUILD_BOOKS -> buildBooks()
            MODE_PUSH_BOOKS -> pushBooksToUi()
            else -> buildContractBooks()
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // 12-level book builder (EtfPricePresenter)
    // ────────────────────────────────────────────────────────────────────────
    private fun buildBooks() {
        // Each pass handles one queued update from start to finish. The owner cast sits outside
        // the try, so an owner that is not an EtfPricePresenter throws out of run instead of
        // reaching the catch below.
        while (true) {
            val presenter = owner as EtfPricePresenter
            val queue = presenter.depthQueue
            try {
                // take blocks until the presenter queues an update. The active check comes after
                // waking, so a worker blocked here only notices deactivation once one more update
                // arrives; an interrupt while waiting lands in the outer catch and ends the
                // worker.
                val depth: DepthDataBean = queue.take() ?: return
                if (!presenter.active) return

                val depthInBook = queue.size
                val threadName = Thread.currentThread().name
                val threadId = Thread.currentThread().id
                // The merge step is parsed from the view on every update, so a change of precision
                // takes effect with the next update and rebuilds all buckets from the full level
                // maps.
                val stepInfo = AppUtils.parseGrain(presenter.view().minDigitText)
                // When f is set, both level maps are replaced by empty ones before the update is
                // applied, so the update becomes the whole book. Otherwise the update is a delta
                // applied on top of the levels kept from earlier updates.
                if (depth.f) {
                    presenter.askLevels = TreeMap()
                    presenter.bidLevels = TreeMap()
                }
                // Null sides become empty lists and are written back into depth, which keeps the
                // non-null assertions in the loops below true.
                val askUpdates = depth.a ?: mutableListOf()
                val bidUpdates = depth.b ?: mutableListOf()
                depth.a = askUpdates
                depth.b = bidUpdates

                // Each level is a [price, amount] pair of strings. A positive amount stores the
                // raw amount string under that price, while an empty, zero or negative amount
                // deletes the price. For example ["1.5","0"] removes key "1.5". A non-numeric
                // amount throws NumberFormatException, which reaches the outer catch and stops
                // this worker.
                for (level in depth.a!!) {
                    val amount = if (TextUtils.isEmpty(level[1])) BigDecimal.ZERO else BigDecimal(level[1])
                    if (amount > BigDecimal.ZERO) presenter.askLevels[level[0]] = level[1]
                    else presenter.askLevels.remove(level[0])
                }
                for (level in depth.b!!) {
                    val amount = if (TextUtils.isEmpty(level[1])) BigDecimal.ZERO else BigDecimal(level[1])
                    if (amount > BigDecimal.ZERO) presenter.bidLevels[level[0]] = level[1]
                    else presenter.bidLevels.remove(level[0])
                }

                // Every stored price is mapped to a bucket by mergePrice, with false for asks and
                // true for bids, and amounts landing in the same bucket are summed. For example,
                // if two prices with amounts 2 and 3 both map to one bucket, that bucket holds
                // "5". The comparator given to the TreeMap decides bucket order.
                val mergedAsks = TreeMap<String, String>(androidx.viewpager.widget.SortComparator(2))
                for (key in presenter.askLevels.keys) {
                    val bucketKey = AppUtils.mergePrice(key, stepInfo, false)
                    var amount = BigDecimal(presenter.askLevels[key]!!)
                    var totalTmp = mergedAsks[bucketKey]
                    if (TextUtils.isEmpty(totalTmp)) totalTmp = "0"
                    amount = BigDecimal(totalTmp!!).add(amount)
                    mergedAsks[bucketKey] = amount.toPlainString()
                }
                val mergedBids = TreeMap<String, String>(androidx.viewpager.widget.SortComparator(2))
                for (key in presenter.bidLevels.keys) {
                    val bucketKey = AppUtils.mergePrice(key, stepInfo, true)
                    var amount = BigDecimal(presenter.bidLevels[key]!!)
                    var totalTmp = mergedBids[bucketKey]
                    if (TextUtils.isEmpty(totalTmp)) totalTmp = "0"
                    amount = BigDecimal(totalTmp!!).add(amount)
                    mergedBids[bucketKey] = amount.toPlainString()
                }

                // The merged maps are flattened into [price, total] pairs in their iteration
                // order, so position in these lists follows the comparator.
                val askList = ArrayList<MutableList<String>>()
                for (key in mergedAsks.keys) {
                    askList.add(mutableListOf(key, mergedAsks[key].toString()))
                }
                val bidList = ArrayList<MutableList<String>>()
                for (key in mergedBids.keys) {
                    bidList.add(mutableListOf(key, mergedBids[key].toString()))
                }

                // Asks keep only the first 12 entries of askList; with fewer entries all are kept.
                val askSlice = ArrayList<MutableList<String>>()
                for (i in askList.indices) {
                    if (i < 12) askSlice.add(askList[i])
                }
                // askCumulative is the total of the kept ask amounts and topAskAmount the largest
                // single one; they are the two denominators used for ask progress below.
                var askCumulative = BigDecimal.ZERO
                var topAskAmount = BigDecimal.ZERO
                for (item in askSlice) {
                    val priceKey = item[0]
                    val amount = if (TextUtils.isEmpty(item[1])) "0" else item[1]
                    val amountDecimal = BigDecimal(amount)
                    askCumulative = askCumulative.add(amountDecimal)
                    if (amountDecimal > topAskAmount) topAskAmount = amountDecimal
                }
                var askAverage = 0f
                if (askSlice.size > 0) {
                    askAverage = askCumulative
                        .divide(BigDecimal(askSlice.size), 12, RoundingMode.UP)
                        .toFloat()
                }

                // Bids keep the last 12 entries of bidList, walking backwards, so bidSlice holds
                // them in reverse list order. With 15 bids, indices 14 down to 3 are added and
                // bidSlice[0] is bidList[14].
                val bidSlice = ArrayList<MutableList<String>>()
                run {
                    var i = bidList.size - 1
                    while (i >= 0) {
                        if (i >= bidList.size - 12) bidSlice.add(bidList[i])
                        i--
                    }
                }
                // bidCumulativeBottom sums the kept bid amounts and topBidAmount keeps the largest
                // single bid amount; walking order does not change either result.
                var bidCumulativeBottom = BigDecimal.ZERO
                var topBidAmount = BigDecimal.ZERO
                var i = bidSlice.size - 1
                while (i >= 0) {
                    val item = bidSlice[i]
                    val amountDecimal = BigDecimal(
                        if (TextUtils.isEmpty(item[1])) "0" else item[1]
                    )
                    bidCumulativeBottom = bidCumulativeBottom.add(amountDecimal)
                    if (amountDecimal > topBidAmount) topBidAmount = amountDecimal
                    i--
                }
                var bidAverage = 0f
                if (bidSlice.size > 0) {
                    bidAverage = bidCumulativeBottom
                        .divide(BigDecimal(bidSlice.size), 12, RoundingMode.UP)
                        .toFloat()
                }

                // Cumulative progress is relative to the larger of both side totals
                if (askCumulative <= bidCumulativeBottom) {
                    // After this step askCumulative holds the larger of the two totals, and both
                    // sides divide by it. Example: ask total 8, bid total 10, so both use 10, and
                    // an ask row whose running total is 4 gets progress 0.40.
                    askCumulative = bidCumulativeBottom
                }

                val askEntries = ArrayList<BookEntry>()
                val bidEntries = ArrayList<BookEntry>()
                // The view's flag picks the progress mode: in cumulative mode a bar is the running
                // total over the shared larger total, otherwise it is the row amount over the
                // largest amount on that side.
                val showCumulative = presenter.view().isEnabled()
                if (askAverage != 0f) {
                    val sign = if (bidAverage > 0f) 1 else if (bidAverage == 0f) 0 else -1
                }

                var cumulativeAsk = BigDecimal.ZERO
                // Ask rows are built in askSlice order, and cumulativeAsk grows row by row, so the
                // n-th row's cumulative volume covers the first n kept asks.
                for (item in askSlice) {
                    val priceStr = item[0]
                    val amountStr = item[1]
                    val amountDecimal = BigDecimal(if (TextUtils.isEmpty(amountStr)) "0" else amountStr)
                    val entry = BookEntry()
                    entry.isBid = false
                    entry.price = priceStr
                    entry.priceColor = AppUtils.askPriceColor(presenter.activity())
                    entry.originalVolume = amountStr
                    // The displayed volume is formatted to the view's basePrecisionScale, while
                    // originalVolume keeps the unformatted amount string.
                    entry.volume = AppHelper.formatAmount(
                        presenter.view().basePrecisionScale, amountStr
                    )
                    entry.progressColor = AppUtils.askProgressColor(presenter.activity())
                    cumulativeAsk = cumulativeAsk.add(amountDecimal)
                    entry.originalCumulativeVolume = cumulativeAsk.toPlainString()
                    entry.cumulativeVolume = AppHelper.formatAmount(
                        presenter.view().basePrecisionScale,
                        cumulativeAsk.toPlainString()
                    )
                    // Progress is rounded up to two decimals. Cumulative example: running 3 of
                    // total 7 is 0.428..., giving 0.43. Per-level example: amount 2 against a top
                    // amount of 6 gives 0.34. A zero denominator yields 0 instead of dividing.
                    val progress = if (showCumulative) {
                        if (askCumulative.compareTo(BigDecimal.ZERO) != 0)
                            cumulativeAsk.divide(askCumulative, 2, RoundingMode.UP).toFloat()
                        else 0f
                    } else {
                        if (topAskAmount > BigDecimal.ZERO)
                            amountDecimal.divide(topAskAmount, 2, RoundingMode.UP).toFloat()
                        else 0f
                    }
                    entry.progress = progress
                    entry.progressMode = 1
                    entry.hasOrderMarked = presenter.view().hasSymbol(priceStr)
                    entry.isShowCumulativeVolume = showCumulative
                    askEntries.add(entry)
                }

                // The ask list is padded to exactly 12 rows with "--" placeholders that have empty
                // raw values, zero progress and no order mark, so the push loop can read indices 0
                // to 11 in every snapshot.
                if (12 > askEntries.size) {
                    for (k in 0 until (12 - askEntries.size)) {
                        val entry = BookEntry()
                        entry.isBid = false
                        entry.price = "--"
                        entry.priceColor = AppUtils.askPriceColor(presenter.activity())
                        entry.volume = "--"
                        entry.cumulativeVolume = "--"
                        entry.originalVolume = ""
                        entry.originalCumulativeVolume = ""
                        entry.progressColor = AppUtils.askProgressColor(presenter.activity())
                        entry.progress = 0f
                        entry.progressMode = 1
                        entry.hasOrderMarked = false
                        entry.isShowCumulativeVolume = showCumulative
                        askEntries.add(entry)
                    }
                }

                // Bid rows follow bidSlice order, which is reversed list order, so the running
                // cumulativeBid starts from bidSlice[0].
                var cumulativeBid = BigDecimal.ZERO
                for (item in bidSlice) {
                    val priceStr = item[0]
                    val amountStr = item[1]
                    val amountDecimal = BigDecimal(if (TextUtils.isEmpty(amountStr)) "0" else amountStr)
                    val entry = BookEntry()
                    entry.isBid = true
                    entry.price = priceStr
                    entry.priceColor = AppUtils.bidPriceColor(presenter.activity())
                    entry.originalVolume = amountStr
                    entry.volume = AppHelper.formatAmount(
                        presenter.view().basePrecisionScale, amountStr
                    )
                    entry.progressColor = AppUtils.bidProgressColor(presenter.activity())
                    cumulativeBid = cumulativeBid.add(amountDecimal)
                    entry.originalCumulativeVolume = cumulativeBid.toPlainString()
                    entry.cumulativeVolume = AppHelper.formatAmount(
                        presenter.view().basePrecisionScale,
                        cumulativeBid.toPlainString()
                    )
                    val progress = if (showCumulative) {
                        // Bids divide by askCumulative as well, which now holds the larger of the
                        // two totals, so bars on both sides share one scale.
                        if (askCumulative.compareTo(BigDecimal.ZERO) != 0)
                            cumulativeBid.divide(askCumulative, 2, RoundingMode.UP).toFloat()
                        else 0f
                    } else {
                        if (topBidAmount > BigDecimal.ZERO)
                            amountDecimal.divide(topBidAmount, 2, RoundingMode.UP).toFloat()
                        else 0f
                    }
                    entry.progress = progress
                    entry.progressMode = 1
                    entry.hasOrderMarked = presenter.view().isSymbolValid(priceStr)
                    entry.isShowCumulativeVolume = showCumulative
                    bidEntries.add(entry)
                }

                // Same padding for the bid side: the list always ends with 12 entries.
                if (12 > bidEntries.size) {
                    for (k in 0 until (12 - bidEntries.size)) {
                        val entry = BookEntry()
                        entry.isBid = true
                        entry.price = "--"
                        entry.priceColor = AppUtils.bidPriceColor(presenter.activity())
                        entry.volume = "--"
                        entry.cumulativeVolume = "--"
                        entry.originalVolume = ""
                        entry.originalCumulativeVolume = ""
                        entry.progressColor = AppUtils.bidProgressColor(presenter.activity())
                        entry.progress = 0f
                        entry.progressMode = 1
                        entry.hasOrderMarked = false
                        entry.isShowCumulativeVolume = showCumulative
                        bidEntries.add(entry)
                    }
                }

                // Only the first row of each side is checked. When both prices are positive and
                // the bid is at or above the ask, the book is crossed. In that case a UI task goes
                // to the presenter instead of a snapshot, and the level maps stay as they are for
                // the next update.
                val topAskPrice = askEntries[0].price
                val topBidPrice = bidEntries[0].price
                if (AppUtils.compareDecimal(topAskPrice, "0") > 0 &&
                    AppUtils.compareDecimal(topBidPrice, "0") > 0 &&
                    AppUtils.compareDecimal(topBidPrice, topAskPrice) >= 0
                ) {
                    presenter.activity().runOnUiThread(androidx.activity.UiTask(23, presenter))
                } else {
                    try {
                        val snapshot = DepthSnapshot().apply {
                            // The snapshot id is depth.o read as a long, and it is 0 when o is
                            // missing or not a whole number.
                            id = depth.o?.toLongOrNull() ?: 0L
                            symbol = depth.s
                            askBooks = askEntries
                            bidBooks = bidEntries
                        }
                        // bookQueue is created on first use with room for 100 snapshots. put
                        // blocks while it is full, so this builder waits for the push worker to
                        // drain it. An interrupt during put is printed and the loop moves on to
                        // the next update.
                        var book = presenter.bookQueue
                        if (book == null) {
                            book = ArrayBlockingQueue(100)
                            presenter.bookQueue = book
                            book.put(snapshot)
                        } else {
                            book.put(snapshot)
                        }
                        val depthOutBook = presenter.bookQueue!!.size
                        depth.id
                        depth.s
                        depth.o
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // Any other failure prints and ends this worker. This covers a bad number, a
                // failed cast, or an interrupt while taking, and the level maps keep whatever
                // state they had reached.
                e.printStackTrace()
                return
            }
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Hands the queued 12-level books to the book rows of BaseTradeFragment
    // ────────────────────────────────────────────────────────────────────────
    private fun pushBooksToUi() {
        // Meant to run as a separate worker alongside a MODE_BUILD_BOOKS worker on the same
        // presenter.
        val presenter = owner as EtfPricePresenter
        super.run()
        try {
            while (true) {
                // bookQueue is dereferenced with !!, so the build worker must have created it
                // first; otherwise the exception ends this loop at once. take blocks until a
                // snapshot is available.
                val snapshot: DepthSnapshot = presenter.bookQueue!!.take() ?: return
                if (!presenter.active) return
                val askBooks: MutableList<BookEntry> = snapshot.askBooks
                val bidBooks: MutableList<BookEntry> = snapshot.bidBooks
                val rows = presenter.view().bookRows
                // A snapshot built for a symbol other than the one now shown is dropped. This
                // stops a book queued before a symbol switch from reaching the rows.
                if (snapshot.symbol != presenter.view().symbolId) continue
                // Asks fill rows 11 down to 0: rows[i-1] gets askBooks[12-i], so rows[11] gets
                // askBooks[0] and rows[0] gets askBooks[11]. This relies on both lists holding
                // exactly 12 entries, which the builder's padding ensures.
                for (i in 12 downTo 1) {
                    val price = rows[i - 1]
                    price.book = askBooks[12 - i]
                }
                // Bids fill rows 13 to 24 in order, with rows[13] getting bidBooks[0], and
                // rows[12] is not written here. The view must therefore expose at least 25 rows.
                for (i in 13..24) {
                    val bid = rows[i]
                    bid.book = bidBooks[i - 13]
                }
                // The row books are replaced and the refresh is posted only when the book
                // belongs to the symbol now shown.
                if (snapshot.symbol == presenter.view().symbolId) {
                    // The refresh is posted to the fragment's activity and skipped when the
                    // fragment has no activity. The row books were already replaced on this worker
                    // thread before the post.
                    val fragment = presenter.view() as BaseTradeFragment<*, *>
                    fragment.activity?.runOnUiThread(FilterRefreshTask(fragment, 2))
                }
            }
        } catch (e: Exception) {
            // Any exception, including an interrupt during take, prints and ends the push loop for
            // good.
            e.printStackTrace()
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // 20-level book builder (PerpetualContractTradePresenter)
    // ────────────────────────────────────────────────────────────────────────
    private fun buildContractBooks() {
        // The outer loop restarts the inner loop after an exception is printed or the inner loop
        // breaks. It returns only once running is false at the top, so unlike the 12-level builder
        // a bad update does not end this worker.
        while (true) {
            val presenter = owner as PerpetualContractTradePresenter
            if (!presenter.running) return
            try {
                while (true) {
                    // take blocks until an update arrives. A break here, or on running turning
                    // false, falls back to the outer running check.
                    val depth: DepthDataBean = presenter.contractDepthQueue.take() ?: break
                    if (!presenter.running) break

                    // A set f flag resets both contract level maps so the update becomes the whole
                    // book; otherwise the update is a delta on the kept levels. Null sides are
                    // turned into empty lists below, as in the 12-level builder.
                    if (depth.f) {
                        presenter.contractAskLevels = TreeMap()
                        presenter.contractBidLevels = TreeMap()
                    }
                    val askUpdates = depth.a ?: mutableListOf()
                    val bidUpdates = depth.b ?: mutableListOf()
                    depth.a = askUpdates
                    depth.b = bidUpdates

                    // Positive amounts store the raw string under the price, while empty, zero or
                    // negative amounts delete that price. A non-numeric amount throws into the
                    // catch at the end, and the loop then resumes with the next update.
                    for (level in depth.a!!) {
                        val amount = if (TextUtils.isEmpty(level[1])) BigDecimal.ZERO else BigDecimal(level[1])
                        if (amount > BigDecimal.ZERO) presenter.contractAskLevels[level[0]] = level[1]
                        else presenter.contractAskLevels.remove(level[0])
                    }
                    for (level in depth.b!!) {
                        val amount = if (TextUtils.isEmpty(level[1])) BigDecimal.ZERO else BigDecimal(level[1])
                        if (amount > BigDecimal.ZERO) presenter.contractBidLevels[level[0]] = level[1]
                        else presenter.contractBidLevels.remove(level[0])
                    }

                    // The step is read from the contract fragment after the update is applied, so
                    // buckets always reflect the current precision.
                    val stepInfo = AppUtils.parseGrain(
                        (presenter.view() as PerpetualContractTradeV2Fragment).contractMinDigitText
                    )
                    // Bucket merging works as in the 12-level builder but over the contract level
                    // maps: each price goes through mergePrice and amounts in one bucket are
                    // summed.
                    val mergedAsks = TreeMap<String, String>(androidx.viewpager.widget.SortComparator(false))
                    for (key in presenter.contractAskLevels.keys) {
                        val bucketKey = AppUtils.mergePrice(key, stepInfo, false)
                        var amount = BigDecimal(presenter.contractAskLevels[key]!!)
                        var totalTmp = mergedAsks[bucketKey]
                        if (TextUtils.isEmpty(totalTmp)) totalTmp = "0"
                        amount = BigDecimal(totalTmp!!).add(amount)
                        mergedAsks[bucketKey] = amount.toPlainString()
                    }
                    val mergedBids = TreeMap<String, String>(androidx.viewpager.widget.SortComparator(false))
                    for (key in presenter.contractBidLevels.keys) {
                        val bucketKey = AppUtils.mergePrice(key, stepInfo, true)
                        var amount = BigDecimal(presenter.contractBidLevels[key]!!)
                        var totalTmp = mergedBids[bucketKey]
                        if (TextUtils.isEmpty(totalTmp)) totalTmp = "0"
                        amount = BigDecimal(totalTmp!!).add(amount)
                        mergedBids[bucketKey] = amount.toPlainString()
                    }

                    val askList = ArrayList<MutableList<String>>()
                    for (key in mergedAsks.keys) {
                        askList.add(mutableListOf(key, mergedAsks[key].toString()))
                    }
                    val bidList = ArrayList<MutableList<String>>()
                    for (key in mergedBids.keys) {
                        bidList.add(mutableListOf(key, mergedBids[key].toString()))
                    }

                    // Asks keep the first 20 entries, and bids keep the last 20 in reverse order,
                    // so bidSlice[0] is the last entry of bidList.
                    val askSlice = ArrayList<MutableList<String>>()
                    for (i in askList.indices) {
                        if (i < 20) askSlice.add(askList[i])
                    }
                    // These totals and maxima feed the progress denominators, and after the
                    // comparison below askCumulative holds the larger side total.
                    var askCumulative = BigDecimal.ZERO
                    var topAskAmount = BigDecimal.ZERO
                    for (item in askSlice) {
                        val amountDecimal = BigDecimal(if (TextUtils.isEmpty(item[1])) "0" else item[1])
                        askCumulative = askCumulative.add(amountDecimal)
                        if (amountDecimal > topAskAmount) topAskAmount = amountDecimal
                    }
                    var askAverage = 0f
                    if (askSlice.size > 0) {
                        askAverage = askCumulative
                            .divide(BigDecimal(askSlice.size), 12, RoundingMode.UP)
                            .toFloat()
                    }

                    val bidSlice = ArrayList<MutableList<String>>()
                    run {
                        var i = bidList.size - 1
                        while (i >= 0) {
                            if (i >= bidList.size - 20) bidSlice.add(bidList[i])
                            i--
                        }
                    }
                    var bidCumulativeBottom = BigDecimal.ZERO
                    var topBidAmount = BigDecimal.ZERO
                    var i = bidSlice.size - 1
                    while (i >= 0) {
                        val item = bidSlice[i]
                        val amountDecimal = BigDecimal(if (TextUtils.isEmpty(item[1])) "0" else item[1])
                        bidCumulativeBottom = bidCumulativeBottom.add(amountDecimal)
                        if (amountDecimal > topBidAmount) topBidAmount = amountDecimal
                        i--
                    }
                    var bidAverage = 0f
                    if (bidSlice.size > 0) {
                        bidAverage = bidCumulativeBottom
                            .divide(BigDecimal(bidSlice.size), 12, RoundingMode.UP)
                            .toFloat()
                    }

                    // Cumulative progress is relative to the larger of both side totals
                    if (askCumulative <= bidCumulativeBottom) {
                        askCumulative = bidCumulativeBottom
                    }

                    val bidEntries = ArrayList<BookEntry>()
                    val askEntries = ArrayList<BookEntry>()
                    // showCumulative comes from the contract fragment and picks cumulative or
                    // per-level progress, as in the 12-level builder.
                    val showCumulative = (presenter.view() as PerpetualContractTradeV2Fragment).showCumulativeDepth
                    if (askAverage != 0f) {
                        val sign = if (bidAverage > 0f) 1 else if (bidAverage == 0f) 0 else -1
                    }

                    var cumulativeAsk = BigDecimal.ZERO
                    for (item in askSlice) {
                        val priceStr = item[0]
                        val amountStr = item[1]
                        val amountDecimal = BigDecimal(if (TextUtils.isEmpty(amountStr)) "0" else amountStr)
                        val entry = BookEntry()
                        entry.isBid = false
                        entry.price = priceStr
                        entry.priceColor = AppUtils.askPriceColor(presenter.activity as BaseCoreActivity)
                        entry.originalVolume = amountStr
                        // The displayed volume is converted by calculateValue from contractInfo,
                        // amount and price, then formatted to contractPrecisionScale.
                        // originalVolume, the running totals and progress still use the raw
                        // amount.
                        val contractVolume = AppUtils.calculateValue(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractInfo, amountStr, priceStr
                        )
                        entry.volume = AppHelper.formatAmount(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractPrecisionScale,
                            contractVolume
                        )
                        entry.progressColor = AppUtils.askProgressColor(presenter.activity as BaseCoreActivity)
                        cumulativeAsk = cumulativeAsk.add(amountDecimal)
                        entry.originalCumulativeVolume = cumulativeAsk.toPlainString()
                        entry.cumulativeVolume = AppHelper.formatAmount(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractPrecisionScale,
                            cumulativeAsk.toPlainString()
                        )
                        // Progress is rounded up to two decimals. For example, amount 1 against a
                        // top ask amount of 3 gives 0.34, and a zero denominator gives 0.
                        val progress = if (showCumulative) {
                            if (askCumulative.compareTo(BigDecimal.ZERO) != 0)
                                cumulativeAsk.divide(askCumulative, 2, RoundingMode.UP).toFloat()
                            else 0f
                        } else {
                            if (topAskAmount > BigDecimal.ZERO)
                                amountDecimal.divide(topAskAmount, 2, RoundingMode.UP).toFloat()
                            else 0f
                        }
                        entry.progress = progress
                        entry.progressMode = 1
                        // A row is marked only when the fragment's openOrderIndex matches the
                        // current symbol and merge step. The ask check then passes the prices
                        // lists with true, while the bid check below passes the quantities lists
                        // with false.
                        val fragment = presenter.view() as PerpetualContractTradeV2Fragment
                        val orderIndex = fragment.openOrderIndex
                        entry.hasOrderMarked =
                            orderIndex.isSameSymbol(fragment.symbolId, fragment.contractMinDigitText) &&
                                orderIndex.isAllowed(orderIndex.prices, orderIndex.scaledPrices, priceStr, true)
                        entry.isShowCumulativeVolume = showCumulative
                        askEntries.add(entry)
                    }

                    // The ask list is padded with "--" placeholder rows to exactly 20, so every
                    // snapshot carries 20 asks.
                    if (20 > askEntries.size) {
                        for (k in 0 until (20 - askEntries.size)) {
                            val entry = BookEntry()
                            entry.isBid = false
                            entry.price = "--"
                            entry.priceColor = AppUtils.askPriceColor(presenter.activity as BaseCoreActivity)
                            entry.volume = "--"
                            entry.cumulativeVolume = "--"
                            entry.originalVolume = ""
                            entry.originalCumulativeVolume = ""
                            entry.progressColor = AppUtils.askProgressColor(presenter.activity as BaseCoreActivity)
                            entry.progress = 0f
                            entry.progressMode = 1
                            entry.hasOrderMarked = false
                            entry.isShowCumulativeVolume = showCumulative
                            askEntries.add(entry)
                        }
                    }

                    // Bid rows follow bidSlice order, with cumulativeBid running from bidSlice[0].
                    // Volume conversion and progress work the same way as for asks.
                    var cumulativeBid = BigDecimal.ZERO
                    for (item in bidSlice) {
                        val priceStr = item[0]
                        val amountStr = item[1]
                        val amountDecimal = BigDecimal(if (TextUtils.isEmpty(amountStr)) "0" else amountStr)
                        val entry = BookEntry()
                        entry.isBid = true
                        entry.price = priceStr
                        entry.priceColor = AppUtils.bidPriceColor(presenter.activity as BaseCoreActivity)
                        entry.originalVolume = amountStr
                        val contractVolume = AppUtils.calculateValue(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractInfo, amountStr, priceStr
                        )
                        entry.volume = AppHelper.formatAmount(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractPrecisionScale,
                            contractVolume
                        )
                        entry.progressColor = AppUtils.bidProgressColor(presenter.activity as BaseCoreActivity)
                        cumulativeBid = cumulativeBid.add(amountDecimal)
                        entry.originalCumulativeVolume = cumulativeBid.toPlainString()
                        entry.cumulativeVolume = AppHelper.formatAmount(
                            (presenter.view() as PerpetualContractTradeV2Fragment).contractPrecisionScale,
                            cumulativeBid.toPlainString()
                        )
                        val progress = if (showCumulative) {
                            if (askCumulative.compareTo(BigDecimal.ZERO) != 0)
                                cumulativeBid.divide(askCumulative, 2, RoundingMode.UP).toFloat()
                            else 0f
                        } else {
                            if (topBidAmount > BigDecimal.ZERO)
                                amountDecimal.divide(topBidAmount, 2, RoundingMode.UP).toFloat()
                            else 0f
                        }
                        entry.progress = progress
                        entry.progressMode = 1
                        val fragment = presenter.view() as PerpetualContractTradeV2Fragment
                        val orderIndex = fragment.openOrderIndex
                        entry.hasOrderMarked =
                            orderIndex.isSameSymbol(fragment.symbolId, fragment.contractMinDigitText) &&
                                orderIndex.isAllowed(orderIndex.quantities, orderIndex.scaledQuantities, priceStr, false)
                        entry.isShowCumulativeVolume = showCumulative
                        bidEntries.add(entry)
                    }

                    // The bid list is padded to 20 rows in the same way, so index 0 exists on both
                    // sides for the crossed-book check.
                    if (20 > bidEntries.size) {
                        for (k in 0 until (20 - bidEntries.size)) {
                            val entry = BookEntry()
                            entry.isBid = true
                            entry.price = "--"
                            entry.priceColor = AppUtils.bidPriceColor(presenter.activity as BaseCoreActivity)
                            entry.volume = "--"
                            entry.cumulativeVolume = "--"
                            entry.originalVolume = ""
                            entry.originalCumulativeVolume = ""
                            entry.progressColor = AppUtils.bidProgressColor(presenter.activity as BaseCoreActivity)
                            entry.progress = 0f
                            entry.progressMode = 1
                            entry.hasOrderMarked = false
                            entry.isShowCumulativeVolume = showCumulative
                            bidEntries.add(entry)
                        }
                    }

                    // A crossed book, where both first prices are positive and bid is at or above
                    // ask, posts a UI task to the presenter's activity instead of a snapshot.
                    val topAskPrice = askEntries[0].price
                    val topBidPrice = bidEntries[0].price
                    if (AppUtils.compareDecimal(topAskPrice, "0") > 0 &&
                        AppUtils.compareDecimal(topBidPrice, "0") > 0 &&
                        AppUtils.compareDecimal(topBidPrice, topAskPrice) >= 0
                    ) {
                        (presenter.activity as BaseCoreActivity)
                            .runOnUiThread(androidx.activity.UiTask(25, presenter))
                    } else {
                        val snapshot = DepthSnapshot().apply {
                            // The id is depth.o as a long, or 0 when it is missing or not numeric.
                            id = depth.o?.toLongOrNull() ?: 0L
                            symbol = depth.s
                            askBooks = askEntries
                            bidBooks = bidEntries
                        }
                        // contractBookQueue is created on first use with capacity 1, so at most
                        // one unread book is ever pending.
                        if (presenter.contractBookQueue == null) {
                            presenter.contractBookQueue = ArrayBlockingQueue(1)
                        }
                        // Only the latest book is kept: replace the pending one if the queue is full
                        if (!presenter.contractBookQueue!!.offer(snapshot)) {
                            // Neither offer nor poll blocks, so this builder never waits on the
                            // reader. If the reader takes the pending book between the two calls,
                            // poll finds nothing and the second offer still succeeds.
                            presenter.contractBookQueue!!.poll()
                            presenter.contractBookQueue!!.offer(snapshot)
                        }
                    }
                }
            } catch (e: Exception) {
                // The failure is printed and the outer loop resumes taking updates, with the
                // contract level maps left as they were when it failed.
                e.printStackTrace()
            }
        }
    }

    /**
     * Values for mode; any other value runs the contract builder.
     */
    companion object {
        const val MODE_BUILD_BOOKS = 0
        const val MODE_PUSH_BOOKS = 1
    }
}
