/*
 * Runs one of about thirty small UI jobs that are posted as a single Runnable and told apart by an
 * integer kind, with the matching object passed in as target. Each run call casts target to the
 * type its kind expects and calls into that object. Kinds 5 to 7 resize market and contract tab
 * strips. Kind 9 builds an email domain drop-down. Kind 24 drains queued depth messages into a
 * 20-level order book. Any kind above 28 writes a queued list into SharedPreferences. Kind and
 * target are fixed at construction, so each run of the same task repeats the same job on the same
 * object.
 */
package androidx.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.tabs.TabLayout
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import core.IntentRouter
import app.dispatch.ActionDispatcher2
import app.clicks.DispatchingClickListener
import app.clicks.EmailSuggestionHelper
import app.clicks.TabStyler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import androidx.core.content.res.ResourcesCompat
import app.chars.AppHelper
import app.alertview.AlertView
import io.bhex.app.account.presenter.AssetPresenter
import io.bhex.app.account.presenter.InnerTransferResultPresenter
import io.bhex.app.account.presenter.WithdrawalDetailPresenter
import io.bhex.app.account.ui.AccountMenuClickAction
import io.bhex.app.account.ui.CouponCenterActivity
import io.bhex.app.account.ui.LocalLangSelectActivity
import io.bhex.app.account.ui.LoginActivity
import io.bhex.app.account.ui.MobileCodeListActivity
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.account.ui.WithdrawalDetailActivity
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.main.ui.SplashActivity
import io.bhex.app.otc.ui.ApiSwitchPresenter
import io.bhex.app.trade.presenter.EtfPricePresenter
import io.bhex.app.trade.presenter.FollowTradeSignalsView
import io.bhex.app.trade.presenter.DepthBookSnapshot
import io.bhex.app.trade.presenter.DepthUpdateThread
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.FontUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.PriceEditViewV2
import io.bhex.sdk.data_manager.FuturesOrderCallback
import io.bhex.sdk.quote.bean.DepthDataBean
import market.BaseMarketTabFragment
import market.ContractFragment
import market.MarketFragment
import app.base.fragment.ActiveCheckable
import prefs.PreferenceQueue
import app.compat.SocketHub
import app.util5.CrashReportHolder
import java.lang.reflect.Field
import java.math.BigDecimal
import java.util.ArrayDeque
import java.util.Locale

// Runs one of several posted tasks, chosen by [kind].
class UiTask(val kind: Int, val target: Any) : Runnable {
    /**
     * Always builds kind 28 with the intent as target; the router argument is not kept, and
     * running the task passes the intent to IntentRouter.route.
     */
    constructor(router: IntentRouter, intent: Intent) : this(28, intent)

    /**
     * Every branch casts target to the type that its kind expects, so pairing a kind with an
     * object of another type throws ClassCastException when the task runs, not when it is built.
     */
    override fun run() {
        // Values of kind outside 0 to 28 fall through to the else branch.
        when (kind) {
            0 -> {
                (target as ComponentActivity).invalidateOptionsMenu()
            }

            1 -> {
                (target as AppCompatDelegate).invalidateOptionsMenu()
            }

            2 -> {
                (target as ComponentActivity).reportFullyDrawn()
            }

            3 -> {
                // Loads the emoji font and its metadata; the config's callback gets the result
                (target as EmojiCompat).load()
            }

            4 -> {
                // The process owner's delayed pause: ON_PAUSE, then ON_STOP, so a stop never
                // precedes a pause.
                val registry = target as LifecycleRegistry
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            // Only runs while the fragment is added and the tab strip has its inner container,
            // because the tabs are read from child 0 of the TabLayout.
            5 -> {
                val marketFragment = target as MarketFragment
                if (marketFragment.isAdded()) {
                    val tabLayout = marketFragment.tabLayout
                    if (tabLayout != null && tabLayout.childCount != 0) {
                        val viewGroup: ViewGroup = marketFragment.tabLayout.getChildAt(0) as ViewGroup
                        // Clears each tab's minimum width so short labels are not padded out to
                        // the default tab width.
                        for (i3 in 0..viewGroup.childCount - 1) {
                            val tab = viewGroup.getChildAt(i3)
                            tab.minimumWidth = 0
                            var textView: TextView? = tab.findViewById(android.R.id.text1)
                            // Looks up android.R.id.text1 first; the reflection below is only a
                            // fallback for tabs that lack that id.
                            if (textView == null) {
                                // The tab keeps its label in a private "textView" field
                                try {
                                    val declaredField: Field = tab.javaClass.getDeclaredField("textView")
                                    declaredField.isAccessible = true
                                    textView = declaredField.get(tab) as TextView?
                                } catch (e: NoSuchFieldException) {
                                    // If the field is missing, not readable or not a TextView, the
                                    // label stays null and this tab keeps its current font.
                                    textView = null
                                } catch (e: IllegalAccessException) {
                                    textView = null
                                } catch (e: ClassCastException) {
                                    textView = null
                                }
                            }
                            if (textView != null) {
                                textView!!.typeface = ResourcesCompat.getFont(marketFragment.requireContext(), R.font.inter_medium)
                                FontUtils.applyFontPadding(textView!!, R.style.XpMarketSmallTabText)
                            }
                        }
                        // The strip height is the larger of 24dp and a 16sp line plus 8dp. For
                        // example, at density 3.0 and scaledDensity 3.3 that is max(72, 53 + 24) =
                        // 77 px, so large system font sizes make the strip taller than its 24dp
                        // floor.
                        val displayMetrics: DisplayMetrics = marketFragment.getResources().displayMetrics
                        val round: Int = Math.round(24.0f * displayMetrics.density)
                        val tabItemHeight = Math.round(16.0f * displayMetrics.scaledDensity) + Math.round(displayMetrics.density * 8.0f)
                        val dynTabHeight: Int = Math.max(round, tabItemHeight)
                        val layoutParams: ViewGroup.LayoutParams = marketFragment.tabLayout.layoutParams
                        // Layout params are only written back when the height changes, so repeated
                        // runs at the same size do not request a new layout.
                        if (layoutParams.height != dynTabHeight) {
                            layoutParams.height = dynTabHeight
                            marketFragment.tabLayout.setLayoutParams(layoutParams)
                        }
                    }
                }
            }

            6 -> {
                val baseMarketTabFragment = target as BaseMarketTabFragment<*, *>
                // Needs both an attached fragment and a live view, since the tabs' layout params
                // are changed in place.
                if (baseMarketTabFragment.isAdded() && baseMarketTabFragment.view != null) {
                    val tabLayout: TabLayout? = baseMarketTabFragment.tabLayout
                    if (tabLayout != null) {
                        val tabCount: Int = tabLayout.tabCount
                        for (i in 0..tabCount - 1) {
                            // Tabs are read as children of the TabLayout's first child, indexed by
                            // the position reported by tabCount; an index with no child is
                            // skipped.
                            val tab = (baseMarketTabFragment.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                            if (tab != null) {
                                val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                                // Spacing is 8dp truncated to whole pixels, for example 22 px at
                                // density 2.75. The first tab gets no left margin, the last tab
                                // gets no right margin, and each gap between tabs adds up to one
                                // full spacing from two halves of 11 px.
                                val spacing: Int = (8 * baseMarketTabFragment.getResources().displayMetrics.density).toInt()
                                if (i == 0) {
                                    layoutParams.leftMargin = 0
                                    layoutParams.rightMargin = spacing / 2
                                } else if (i == tabCount - 1) {
                                    layoutParams.leftMargin = spacing / 2
                                    layoutParams.rightMargin = 0
                                } else {
                                    layoutParams.leftMargin = spacing / 2
                                    // Middle tabs get the same half spacing on both sides.
                                    layoutParams.rightMargin = layoutParams.leftMargin
                                }
                                tab.setLayoutParams(layoutParams)
                            }
                        }
                    }
                }
            }

            7 -> {
                val contractFragment = target as ContractFragment
                // Same tab strip treatment as kind 5, but every TextView directly inside each tab
                // is restyled, so no single label view has to be found.
                if (contractFragment.isAdded()) {
                    val tabLayout = contractFragment.tabLayout
                    if (tabLayout != null && tabLayout.childCount != 0) {
                        val viewGroup: ViewGroup = contractFragment.tabLayout.getChildAt(0) as ViewGroup
                        val displayMetrics: DisplayMetrics = contractFragment.getResources().displayMetrics
                        val typeface = FontUtils.getTypeface(contractFragment.tabLayout.context)
                        for (i in 0..viewGroup.childCount - 1) {
                            val childAt = viewGroup.getChildAt(i)
                            childAt.minimumWidth = 0
                            if (childAt is ViewGroup) {
                                val viewGroup2: ViewGroup = childAt
                                for (i2 in 0..viewGroup2.childCount - 1) {
                                    val childAt2 = viewGroup2.getChildAt(i2)
                                    if (childAt2 is TextView) {
                                        val textView: TextView = childAt2
                                        // Each label gets the shared typeface and no extra font
                                        // padding, and its line height is fixed at 16sp rounded to
                                        // pixels. That keeps label height in line with the 16sp
                                        // used in the strip height below.
                                        textView.typeface = typeface
                                        textView.includeFontPadding = false
                                        CrashReportHolder.applyLineHeight(
                                            textView,
                                            Math.round(displayMetrics.scaledDensity * 16.0f)
                                        )
                                    }
                                }
                            }
                        }

                        // Same sizing rule as kind 5: max(24dp, 16sp + 8dp), for example 48 px
                        // when density and scaledDensity are both 2.0.
                        val round: Int = Math.round(24 * displayMetrics.density)
                        val dynTabHeight = Math.round(16.0f * displayMetrics.scaledDensity) + Math.round(displayMetrics.density * 8.0f)
                        val dynTabHeight2: Int = Math.max(round, dynTabHeight)
                        val layoutParams: ViewGroup.LayoutParams = contractFragment.tabLayout.layoutParams
                        if (layoutParams.height != dynTabHeight2) {
                            layoutParams.height = dynTabHeight2
                            contractFragment.tabLayout.setLayoutParams(layoutParams)
                        }
                    }
                }
            }

            8 -> {
                // Wraps the hub in an ActionDispatcher2 of kind 8 and runs it through the hub's
                // registry as a SynchronizationGuard critical section.
                val socketHub = target as SocketHub
                val dispatcher = ActionDispatcher2(8, socketHub)
                (socketHub.registry as SynchronizationGuard).runCriticalSection(dispatcher)
            }

            9 -> {
                val suggestionHelper = target as EmailSuggestionHelper
                // Suggestions are only built while the helper is neither locked nor suppressed.
                // Otherwise control falls to the final dismiss.
                if (!suggestionHelper.locked && !suggestionHelper.suppressed) {
                    val editText = suggestionHelper.editText
                    // The field must be focused, visible, attached and already laid out with a
                    // nonzero width, because that width sizes the popup below.
                    if (editText.hasFocus() && editText.isShown && editText.isAttachedToWindow && editText.width != 0) {
                        val obj = editText.text.toString()
                        val arrayList = ArrayList<String>()
                        // Needs more than 3 characters, exactly one '@' that is not the first
                        // character, and no whitespace. For "ab@gm" the prefix kept is "ab@" and
                        // the lowercased domain part is "gm".
                        if (obj.length > 3) {
                            val indexOf = obj.indexOf('@')
                            if (indexOf > 0 && indexOf == obj.lastIndexOf('@') && !obj.matches(Regex(".*\\s.*"))) {
                                val substring = obj.substring(0, indexOf + 1)
                                val substring2 = obj.substring(indexOf + 1).lowercase(
                                    Locale.ROOT
                                )
                                for (str in TabStyler.EMAIL_DOMAINS) {
                                    // For "ab@gm", every entry of TabStyler.EMAIL_DOMAINS starting with
                                    // "gm" is offered after "ab@"; a domain typed out in full is
                                    // not offered again.
                                    if (str.startsWith(substring2) && str != substring2) {
                                        // Each suggestion is the typed text up to and including
                                        // '@', followed by a full domain from the list.
                                        arrayList.add(substring + str)
                                    }
                                }
                            }
                        }
                        // No match, including text that fails the checks above, hides any popup
                        // that is showing and stops here.
                        if (arrayList.isEmpty()) {
                            suggestionHelper.dismiss()
                            return
                        }
                        val container = suggestionHelper.suggestionRows
                        // Rows are rebuilt from scratch on every run, so earlier suggestions never
                        // pile up.
                        container.removeAllViews()
                        for (i in 0..arrayList.size - 1) {
                            val str2 = arrayList[i]
                            val textView2 = LayoutInflater.from(editText.context)
                                .inflate(R.layout.item_email_suggestion, container, false) as TextView
                            textView2.typeface = editText.typeface
                            textView2.setTextColor(
                                ContextCompat.getColor(
                                    editText.context,
                                    R.color.xp_ds_text_primary
                                )
                            )
                            // The part before '@' is drawn in the tertiary color and the domain in
                            // the row's primary color, so the completed part stands out.
                            val spannableString = SpannableString(str2)
                            val prefixColor = ContextCompat.getColor(editText.context, R.color.xp_ds_text_tertiary)
                            spannableString.setSpan(
                                ForegroundColorSpan(prefixColor),
                                0,
                                str2.indexOf('@'),
                                33
                            )
                            textView2.text = spannableString
                            // The last row drops its bottom margin so the list ends flush with the
                            // popup edge.
                            if (i == arrayList.size - 1) {
                                (textView2.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                                    0
                            }
                            // Tapping a row hands the helper and the full suggestion to a
                            // DispatchingClickListener of kind 0.
                            textView2.setOnClickListener(DispatchingClickListener(0, suggestionHelper, str2))
                            container.addView(textView2)
                        }
                        val popupWindow = suggestionHelper.popup
                        val contentView = popupWindow.contentView
                        // Measures the content at exactly the field's width with unbounded height,
                        // and the measured height is stored as the helper's maxHeight.
                        contentView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                editText.width,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        suggestionHelper.maxHeight = contentView.measuredHeight
                        // If updatePopup returns false, nothing is shown. A popup that is already
                        // showing keeps its place and only its rows change; otherwise it opens as
                        // a drop-down under the field.
                        if (!suggestionHelper.updatePopup() || popupWindow.isShowing) {
                            return
                        }
                        popupWindow.showAsDropDown(editText)
                        return
                    }
                }
                // Reached when the helper is locked or suppressed, or when the field is unfocused,
                // hidden, detached or has zero width.
                suggestionHelper.dismiss()
            }

            10 -> {
                val priceEditViewV2 = target as PriceEditViewV2
                // The hint is only refreshed while the view is attached to a window.
                if (priceEditViewV2.isAttachedToWindow) {
                    priceEditViewV2.updateHint()
                }
            }

            11 -> {
                val alertView = target as AlertView
                // Tears the alert down at once, without the exit animation, and only if it is
                // still showing, so running twice calls the dismiss callback only once.
                if (alertView.isShowing()) {
                    // Removes the pending auto-dismiss task and clears the exit animation's
                    // listener first, so neither can act on a view that has already been removed.
                    alertView.alertRoot.removeCallbacks(alertView.dismissTask)
                    alertView.exitAnimation.setAnimationListener(null)
                    alertView.alertRoot.clearAnimation()
                    alertView.contentContainer.clearAnimation()
                    alertView.parentView.removeView(alertView.alertRoot)
                    // The showing flag is cleared before the callback runs, so the callback
                    // already sees the alert as closed.
                    alertView.showing = false
                    alertView.dismissCallback?.onDismiss()
                }
            }

            12 -> (target as InnerTransferResultPresenter).requestOrderDetail()
            13 -> (target as AssetPresenter).loadAssets()
            // Opens that navigation target with the menu action's activity and the argument 0.
            14 -> NavigationUtils.goZalmeVik((target as AccountMenuClickAction).activity, 0)
            15 -> (target as CouponCenterActivity).scrollView.scrollTo(0, 0)
            16 -> {
                val localLangSelectActivity = target as LocalLangSelectActivity
                // Loading is hidden in all cases. The restart below is skipped if the activity is
                // already finishing.
                localLangSelectActivity.hideLoading()
                if (!localLangSelectActivity.isFinishing) {
                    val intent = Intent(
                        localLangSelectActivity as Context,
                        MainActivity::class.java
                    )
                    intent.putExtra(
                        "extra_skip_announcement_popup",
                        true
                    )
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and clears the
                    // old back stack. The extra flag set above is passed with it, and this
                    // activity then finishes itself.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    localLangSelectActivity.startActivity(intent)
                    localLangSelectActivity.finish()
                }
            }

            17 -> {
                val loginActivity = target as LoginActivity
                // The left padding only changes while the country-code view is visible. It then
                // equals that view's width plus the xp_ds_space_12 size, for example 180 + 36 =
                // 216 px. The width reads 0 until the view has been measured.
                if (loginActivity.mobileCodeLayout.visibility == View.VISIBLE) {
                    val inputView = loginActivity.accountInput
                    val dimensionPixelSize = loginActivity.resources.getDimensionPixelSize(
                        R.dimen.xp_ds_space_12
                    )
                    inputView.setPaddingLeft(
                        dimensionPixelSize + loginActivity.mobileCodeLayout.width
                    )
                }
            }

            18 -> (target as MobileCodeListActivity).updateIndexHeight()
            19 -> (target as WithdrawCoinV2Activity).refreshFeeIfConnected()
            20 -> {
                val withdrawalDetailActivity = target as WithdrawalDetailActivity
                (withdrawalDetailActivity.presenter as WithdrawalDetailPresenter).loadWithdrawalDetail(withdrawalDetailActivity.withdrawalId, true)
            }
            21 -> (target as SplashActivity).skipToMain()
            22 -> (target as ApiSwitchPresenter).onGlobalLayout()
            23 -> (target as EtfPricePresenter).refreshPrice()
            24 -> {
                val followTradeSignalsPresenter = target as FollowTradeSignalsPresenter
                // Clearing the flag first lets new depth messages schedule another flush while
                // this one runs.
                followTradeSignalsPresenter.depthFlushScheduled = false
                val followTradeSignalsView = followTradeSignalsPresenter.getUI() as FollowTradeSignalsView?
                val pendingDepths = followTradeSignalsPresenter.pendingDepths
                // If the view is gone or inactive, the queued messages are thrown away at the
                // bottom rather than kept.
                if (followTradeSignalsView != null && (followTradeSignalsView as ActiveCheckable).isActive()) {
                    var depthBookSnapshot: DepthBookSnapshot? = null
                    // Drains the queue in arrival order. Messages for a symbol other than the
                    // fragment's current pair are removed and ignored.
                    while (!pendingDepths.isEmpty()) {
                        val depthDataBean = pendingDepths.removeFirst() as DepthDataBean
                        val followTradeSignalsFragment = followTradeSignalsView as FollowTradeSignalsFragment
                        if (depthDataBean.s == followTradeSignalsFragment.coinPair?.symbolId) {
                            val latestSnapshot: DepthBookSnapshot?
                            if (depthDataBean.s != followTradeSignalsFragment.coinPair?.symbolId) {
                                latestSnapshot = null
                            } else {
                                val isFull = depthDataBean.f
                                val bidLevels = followTradeSignalsPresenter.bidLevels
                                val askLevels = followTradeSignalsPresenter.askLevels
                                // A message with f set replaces both sides of the book. Other
                                // messages are applied on top of the levels kept in the presenter
                                // since the last full message.
                                if (isFull) {
                                    askLevels.clear()
                                    bidLevels.clear()
                                }
                                FollowTradeSignalsPresenter.applyLevelUpdates(askLevels, depthDataBean.a)
                                FollowTradeSignalsPresenter.applyLevelUpdates(bidLevels, depthDataBean.b)
                                var mergeDigits = followTradeSignalsPresenter.depthPrecision
                                // An empty presenter precision falls back to the fragment's
                                // mNumberDigits. The result is parsed into the grain that levels
                                // are merged by.
                                if (mergeDigits.length == 0) {
                                    mergeDigits = followTradeSignalsFragment.mNumberDigits
                                }
                                val digits = AppUtils.parseGrain(mergeDigits)
                                val askMap = FollowTradeSignalsPresenter.mergeLevels(askLevels, digits, true)
                                val bidMap = FollowTradeSignalsPresenter.mergeLevels(bidLevels, digits, false)
                                // At most 20 levels per side; the bid map is read from its end
                                val askPairs = askMap.entries.take(20).map { Pair(it.key, it.value) }
                                // The ask map is read from its start and the bid map from its end,
                                // and each side keeps at most 20 entries. For bids, the last entry
                                // of the map becomes the first row.
                                val bidPairs = bidMap.entries.toList().asReversed().take(20).map { Pair(it.key, it.value) }

                                // The largest single quantity on each side is passed to every
                                // entry, and an empty side gives zero.
                                val askMax: BigDecimal = askPairs.map { FollowTradeSignalsPresenter.parseOrZero(it.second) }.maxOrNull()
                                    ?: BigDecimal.ZERO
                                var askSum: BigDecimal = BigDecimal.ZERO
                                for (pair in askPairs) {
                                    askSum = askSum.add(FollowTradeSignalsPresenter.parseOrZero(pair.second))
                                }
                                var askCumulative: BigDecimal = BigDecimal.ZERO
                                val askTotal: BigDecimal = askSum.max(askCumulative)
                                // Each entry carries the running total up to and including its own
                                // level. For example, ask quantities 1 and 2.5 give cumulative
                                // strings "1" and "3.5".
                                val askBooks = ArrayList(askPairs.map { (price, quantity) ->
                                    askCumulative = askCumulative.add(FollowTradeSignalsPresenter.parseOrZero(quantity))
                                    val plainString: String = askCumulative.toPlainString()
                                    followTradeSignalsPresenter.buildBookEntry(
                                        false,
                                        price,
                                        quantity,
                                        plainString,
                                        askMax,
                                        followTradeSignalsFragment
                                    )
                                })
                                // The placeholder fill for each side runs right after that side's
                                // entries are built, before the best prices are compared.
                                followTradeSignalsPresenter.fillPlaceholders(askBooks, false)

                                val bidMax: BigDecimal = bidPairs.map { FollowTradeSignalsPresenter.parseOrZero(it.second) }.maxOrNull()
                                    ?: BigDecimal.ZERO
                                var bidSum: BigDecimal = BigDecimal.ZERO
                                for (pair in bidPairs) {
                                    bidSum = bidSum.add(FollowTradeSignalsPresenter.parseOrZero(pair.second))
                                }
                                var bidCumulative: BigDecimal = BigDecimal.ZERO
                                val bidTotal: BigDecimal = bidSum.max(bidCumulative)
                                val bidBooks = ArrayList(bidPairs.map { (price, quantity) ->
                                    bidCumulative = bidCumulative.add(FollowTradeSignalsPresenter.parseOrZero(quantity))
                                    val plainString2: String = bidCumulative.toPlainString()
                                    followTradeSignalsPresenter.buildBookEntry(
                                        true,
                                        price,
                                        quantity,
                                        plainString2,
                                        bidMax,
                                        followTradeSignalsFragment
                                    )
                                })
                                followTradeSignalsPresenter.fillPlaceholders(bidBooks, true)

                                val firstAskPrice: String? = askBooks.firstOrNull()?.price
                                val firstBidPrice: String? = bidBooks.firstOrNull()?.price
                                val askPrice: BigDecimal? = FollowTradeSignalsPresenter.parsePositive(firstAskPrice)
                                // The best bid is only parsed when there is a positive best ask,
                                // so a one-sided book always counts as uncrossed.
                                val bidPrice: BigDecimal? =
                                    if (askPrice != null) FollowTradeSignalsPresenter.parsePositive(firstBidPrice) else null
                                // A best bid at or above the best ask, for example bid 101 against
                                // ask 100, cancels the pending flush and subscribes again. This
                                // needs both baseAsset and quoteAsset to be non-empty, and no
                                // snapshot comes from this message.
                                if (askPrice != null && bidPrice != null && bidPrice >= askPrice) {
                                    // Crossed book: subscribe again instead of showing it
                                    val symbolId = followTradeSignalsPresenter.baseAsset
                                    val subscribeDigits = followTradeSignalsPresenter.quoteAsset
                                    if (!symbolId.isNullOrEmpty() && !subscribeDigits.isNullOrEmpty()) {
                                        followTradeSignalsPresenter.cancelPendingFlush()
                                        followTradeSignalsPresenter.subscribeDepth(symbolId, subscribeDigits)
                                    }
                                    latestSnapshot = null
                                } else {
                                    latestSnapshot = DepthBookSnapshot(
                                        depthDataBean.s,
                                        askBooks,
                                        bidBooks
                                    )
                                }
                            }
                            // While the presenter has a snapshot pending, the whole run ends here.
                            // Any queued messages stay for a later flush.
                            if (followTradeSignalsPresenter.snapshotPending) {
                                return
                            }
                            // Only the newest valid snapshot is kept, so a burst of messages
                            // produces one screen update.
                            if (latestSnapshot != null) {
                                depthBookSnapshot = latestSnapshot
                            }
                        }
                    }
                    if (depthBookSnapshot != null) {
                        // The flush time is only recorded when something is about to be drawn.
                        followTradeSignalsPresenter.lastFlushTime =
                            System.currentTimeMillis()
                        val followTradeSignalsFragment: FollowTradeSignalsFragment =
                            followTradeSignalsView as FollowTradeSignalsFragment
                        val asks = depthBookSnapshot.askBooks as ArrayList<book.BookEntry>
                        val bids = depthBookSnapshot.bidBooks as ArrayList<book.BookEntry>
                        // The snapshot is dropped if the fragment switched pairs while the queue
                        // was draining.
                        if (depthBookSnapshot.symbolId == followTradeSignalsFragment.coinPair?.symbolId) {
                            val depthItems = followTradeSignalsFragment.depthItems
                            // Needs at least 41 rows: 20 asks, one middle row that this code never
                            // touches, and 20 bids.
                            if (depthItems.size >= 41) {
                                followTradeSignalsFragment.askList.clear()
                                followTradeSignalsFragment.askList.addAll(asks)
                                followTradeSignalsFragment.bidList.clear()
                                followTradeSignalsFragment.bidList.addAll(bids)
                                // Rows 0..19 show the asks bottom-up, rows 21..40 the bids
                                var row = 19
                                while (row >= 0) {
                                    depthItems[row].setBook(asks[20 - row - 1])
                                    row--
                                }
                                for (bidRow in 21..40) {
                                    depthItems[bidRow].setBook(bids[bidRow - 21])
                                }
                                followTradeSignalsFragment.notifyDepthChanged()
                            }
                        }
                    }
                } else {
                    pendingDepths.clear()
                }
            }

            25 -> {
                val perpetualContractTradePresenter = target as PerpetualContractTradePresenter
                // Clears the presenter's queues before subscribing again, so nothing queued under
                // the old subscription is handled after the new one starts.
                perpetualContractTradePresenter.clearQueues()
                perpetualContractTradePresenter.subscribeQuote()
            }

            26 -> DepthUpdateThread.refreshIfVisible(target as DepthUpdateThread)

            // Removes this callback from the second cache's "futures_order" listeners.
            27 -> AppHelper.getSecondCache().removeListener(
                "futures_order",
                target as FuturesOrderCallback
            )
            28 -> {
                IntentRouter.route(target as Intent)
            }
            else -> {
                // Writes the queued items to preferences, each followed by the separator
                val requestBuilder: PreferenceQueue = target as PreferenceQueue
                // Builds and commits the string while holding the queue's lock, so code that
                // synchronizes on the same queue cannot change it during the write.
                synchronized(requestBuilder.queue as ArrayDeque<*>) {
                    val edit: SharedPreferences.Editor = (requestBuilder.preferences as SharedPreferences).edit()
                    val key: String = requestBuilder.key as String
                    val builder: StringBuilder = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (item in requestBuilder.queue as ArrayDeque<String>) {
                        // Every item, including the last, is followed by the separator. For
                        // example, items "a" and "b" with "," give "a,b,", and an empty queue
                        // stores an empty string.
                        builder.append(item)
                        builder.append(requestBuilder.separator as String)
                    }
                    // commit writes the preferences synchronously on the calling thread.
                    edit.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
