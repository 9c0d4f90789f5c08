/*
 * Routes many Android, AndroidX, Material and app callback interfaces through one object, where
 * the integer kind picks a role and target holds the object that role acts on. Each secondary
 * constructor fixes that pair: kind 9 with the CookiePersistence SharedPreferences, kind 27 with a
 * ContentInfo.Builder, kind 2 with an EditText, and kind 0 with nothing. Every override casts
 * target to the type its role needs, so calling a method meant for another role fails with a
 * ClassCastException. Methods shared by several roles branch on kind, such as the menu callbacks
 * for kinds 3 and 4 and the socket results for kinds 17, 19 and 22. The companion's static fields
 * are shared by every instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch2

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.app.BasePresenter
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.SlotHolder

import app.base.fragment.MvpFragment
import socket.ResponseListener
import app.callback.CoinPairListPresenter
import coinpair.DeferredTask
import com.bumptech.glide.manager.RequestManagerFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.lastWindowInsets
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.internal.ObjectConstructor
import com.ie.exchange.R
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme
import androidx.core.util.ObjectsCompat
import support.ImageDecoder
import contentimpl.PlatformContentInfo
import contentinfo.ContentInfoBuilders
import contentinfo.ContentTarget
import contextfactory.ContextFactory
import di.scope.ScopedProvider
import app.bean.CookieDomainSource
import app.domain.BackupDomainManager
import factory.InstanceFactory
import app.gesture.GestureCallback
import app.network.ToastUtils
import app.imagestream.ImageStreamFetcher
import com.nostra13.universalimageloader.core.assist.FlushedInputStream

import io.bhex.app.account.presenter.AssetPresenter
import io.bhex.app.account.ui.AddCoinAddressActivity
import io.bhex.app.account.ui.MyAssetFragment
import io.bhex.app.market.ui.CoinPairListActivity
import io.bhex.app.utils.BooleanResultCallback
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SerializableCookie
import io.bhex.sdk.data_manager.BiDependencyFactory
import io.bhex.sdk.data_manager.TriDependencyFactory
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.quote.bean.TickerBean
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.trade.bean.AssetListResponse
import io.bhex.sdk.trade.bean.AssetListSocketResponse
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList

import listener.ViewActionListener
import app.ui.gesture.GestureVerifyFragment
import market.MarketListFragment
import market.CoinPairDialog
import market.SelectableSource
import market.MarketTabsFragment
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuBuilderCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterCallback
import androidx.appcompat.view.menu.SubMenuBuilder
import task.TaskScheduler
import scheduling.SchedulerFactory
import session.SessionFactory
import session.SessionState
import viewcompat.ContentBuilder
import viewcompat.toContentInfoCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.contrarywind.adapter.WheelAdapter
import wiring.PairFactory
import app.compat.SocketHub

// Shared callback object: [kind] selects which role the [target] plays.
class ViewDispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : MenuPresenterCallback, MenuBuilderCallback,
    androidx.appcompat.widget.o_2, com.bumptech.glide.manager.m_2, OnApplyWindowInsetsListener,
    com.google.android.material.resources.CancelableFontCallback.ApplyFont, ContentTarget, ObjectConstructor<Any?>, ImageStreamFetcher, GestureCallback,
    WheelAdapter, SelectableSource, MenuItemHoverListener, ResponseListener, ViewActionListener, ContentBuilder,
    BooleanResultCallback {
    private fun logDebug(msg: String) {}
    private fun logInfo(msg: String) {}
    private fun logWarning(msg: String) {}
    private fun logError(msg: String) {}
    private fun logMenu(menu: MenuBuilder) {}

    /**
     * Errors from the response source change no target state; only onSuccess acts on responses.
     */
    override fun onError(message: String?) {
    }

    /**
     * Builds the platform ContentInfo from the builder held in target and wraps it in the compat
     * type, so target must be a ContentInfo.Builder, as the kind 27 constructor stores.
     */
    override fun build(): ContentInfoCompat {
        return toContentInfoCompat(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    /**
     * Delegates to the same ContentInfo.Builder that build() later reads, so this must be called
     * before build() to take effect.
     */
    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * An index below zero or at or beyond the size returns an empty string instead of throwing;
     * with a three-item list, getItem(2) returns the last item and getItem(3) returns "".
     */
    override fun getItem(index: Int): Any? {
        return if ((index < 0) || (index >= (target as MutableList<*>).size)) "" else (target as MutableList<*>)[index]
    }

    /**
     * Input values are ignored here; no target is touched.
     */
    override fun onInput(value: String?) {
    }

    /**
     * Both branches return false, which tells MenuBuilder the item was not handled here; the else
     * branch still casts target, so a target that is not a NavigationBarView throws.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = when (kind) {
        4 -> {
            false
        }
        else -> {
            target as NavigationBarView
            false
        }
    }

    /**
     * Kind 3 lets AppCompatDelegateImpl decide how to close its action menu; every other kind
     * treats target as a BaseMenuPresenter and closes the menu tree itself.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        when (kind) {
            3 -> {
                (target as AppCompatDelegateImpl).checkCloseActionMenu(menu)
            }
            else -> {
                // A closing submenu first closes its root menu, passing false, so the parent is
                // dismissed before the presenter's own callback is told, and that callback is
                // skipped when none is set.
                if (menu is SubMenuBuilder) {
                    menu.getRootMenu().close(false)
                }
                (target as androidx.appcompat.view.menu.BaseMenuPresenter).callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    /**
     * Keeps the CollapsingToolbarLayout's stored insets in step with the window and always
     * consumes the system window insets, so views below it never receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val toolbarLayout = target as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows; otherwise null is stored, so a
        // layout that stops fitting clears its old insets.
        val newInsets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(toolbarLayout)) insets else null
        // Relayout is requested only when the stored value actually changes; the same insets
        // delivered twice cause no extra layout pass.
        if (!ObjectsCompat.equals(toolbarLayout.lastWindowInsets, newInsets)) {
            toolbarLayout.lastWindowInsets = newInsets
            toolbarLayout.requestLayout()
        }
        return insets.consumeSystemWindowInsets()
    }

    /**
     * This removes only runnables posted with this menu as their token, which are the delayed ones
     * that onItemHoverEnter schedules.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun l(group: ViewGroup?, view: View?) {
    }

    /**
     * Decorates another ImageStreamFetcher held in target; an IOException from it propagates
     * unchanged.
     */
    @Throws(IOException::class)
    override fun openStream(uri: String?): InputStream? {
        val stream = (target as ImageStreamFetcher).openStream(uri)
        // Only HTTP and HTTPS streams are wrapped in FlushedInputStream; file, content and other
        // schemes are returned exactly as the wrapped fetcher gave them.
        return when (Scheme.ofUri(uri)) {
            Scheme.HTTP, Scheme.HTTPS -> FlushedInputStream(stream)
            else -> stream
        }
    }

    /**
     * Creates an object through the no-argument constructor held in target.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        return try {
            // An abstract class ends in a RuntimeException wrapping InstantiationException; an
            // exception thrown inside the constructor is unwrapped, so the RuntimeException's
            // cause is the constructor's own error.
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            // Inaccessible constructors are treated as impossible here and surface as
            // AssertionError, not as a checked exception.
            throw AssertionError(e)
        }
    }

    /**
     * A matching pattern clears the drawn gesture at once with zero delay, then hands the
     * follow-up work to a scheduled task.
     */
    override fun onPatternMatched() {
        (target as GestureVerifyFragment).gestureView.clearDelayed(0L)
        TaskScheduler.getInstance()
        // Launches DeferredTask with kind 11 holding this dispatcher on the scheduler's default
        // context, so that task sees the same GestureVerifyFragment target.
        com.bumptech.glide.CommonHelper.launchTask(1, TaskScheduler.defaultContext(), DeferredTask(11, this))
    }

    /**
     * Writes the flags into the held ContentInfo.Builder; like setLinkUri and setExtras, it only
     * matters before build().
     */
    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Reads the same list as getItem, so indexes from zero to this count minus one return real
     * items.
     */
    override fun getItemCount(): Int {
        return (target as MutableList<*>).size
    }

    /**
     * Only kind 4 reacts: the menu mode change toggles the toolbar's overflow panel through the
     * window callback.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            4 -> {
                val actionBar = target as ToolbarActionBar
                val menuShowing = actionBar.mDecorToolbar.isOverflowMenuShowing()
                val callback = actionBar.mWindowCallback
                // If the overflow menu is showing, the callback hears that feature id 108 closed;
                // otherwise onMenuOpened is reported only after onPreparePanel returns true, so a
                // callback that refuses the prepare step hears nothing.
                if (menuShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {}
        }
    }

    /**
     * Applies the visibility straight to target, so any View target works, including the EditText
     * stored by the kind 2 constructor.
     */
    override fun setVisibility(visibility: Int) {
        (target as View).visibility = visibility
    }

    /**
     * Dispatches a socket result by kind: 17 and 22 merge ticker lists into coin pairs, 19
     * replaces spot balances, and every other kind stores a margin safety response.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            17 -> {
                // Kind 17 runs only while the presenter's UI exists and is alive and the list is
                // non-null; a null data list is ignored.
                val tickerList = data as TickerListBean?
                val presenter = target as CoinPairListPresenter
                if (presenter.getUI() != null && (presenter.getUI() as BaseCoreActivity).isAlive() && tickerList != null) {
                    val tickers: List<TickerBean>? = tickerList.data
                    if (tickers != null) {
                        for (tickerBean in tickers) {
                            // The current tab title is read for each ticker; when there is no
                            // adapter or the title is null, the favorites string is used instead.
                            val currentActivity = presenter.getUI() as CoinPairListActivity
                            val title: String =
                                currentActivity.pagerAdapter
                                    ?.getPageTitle(currentActivity.viewPager.currentItem)
                                    ?.toString() ?: currentActivity.getString(R.string.string_favorite)
                            val tokenMap = presenter.tokenItemMap
                            // The displayed group is found by title; when no group has that title,
                            // currentItem is null, tickers are still stored, but no list refresh
                            // happens.
                            val currentItem = tokenMap[title] as QuoteTokensBean.TokenItem?
                            for (pairKey in tokenMap.keys) {
                                val quotePairItem = tokenMap[pairKey] as QuoteTokensBean.TokenItem?
                                if (quotePairItem != null) {
                                    val coinPairMap = quotePairItem.coinPairMap
                                    if (coinPairMap != null) {
                                        for (coinKey in coinPairMap.keys) {
                                            // Each value in coinPairMap must be a non-null
                                            // CoinPairBean, or the cast throws.
                                            val pairBean = coinPairMap[coinKey] as CoinPairBean
                                            if (pairBean.symbolId.equals(tickerBean.s)) {
                                                pairBean.setTicker(tickerBean)
                                                if (currentItem === quotePairItem) {
                                                    // The refresh runs once per matching pair in the
                                                    // displayed group, so a ticker list with three
                                                    // matches there triggers three updates.
                                                    presenter.updateSelectedItem(tokenMap)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            19 -> {
                // A null response or a null data list leaves balances untouched; otherwise the
                // whole list is passed to the presenter.
                val response = data as AssetListSocketResponse?
                if (response != null) {
                    val balances: List<AssetListResponse.BalanceBean>? = response.data
                    if (balances != null) {
                        (target as AssetPresenter).setSpotBalances(balances)
                    }
                }
            }
            22 -> {
                // Kind 22 follows the same merge as kind 17, but for CoinPairDialog, and runs only
                // while the dialog fragment is visible.
                val tickerList = data as TickerListBean?
                val fragment = target as CoinPairDialog
                if (fragment.isVisible() && tickerList != null) {
                    val tickers: List<TickerBean>? = tickerList.data
                    if (tickers != null) {
                        for (tickerBean in tickers) {
                            val tabAdapter = fragment.tabAdapter
                            val title: String =
                                if (tabAdapter != null) tabAdapter.getTokenIdAt(fragment.tabViewPager.currentItem) else ""
                            val tokenMap = fragment.tokenMap
                            val currentItem = tokenMap[title] as QuoteTokensBean.TokenItem?
                            for (pairKey in tokenMap.keys) {
                                val quotePairItem = tokenMap[pairKey] as QuoteTokensBean.TokenItem?
                                if (quotePairItem != null) {
                                    val coinPairMap = quotePairItem.coinPairMap
                                    if (coinPairMap != null) {
                                        for (coinKey in coinPairMap.keys) {
                                            val pairBean = coinPairMap[coinKey] as CoinPairBean
                                            if (pairBean.symbolId.equals(tickerBean.s)) {
                                                pairBean.setTicker(tickerBean)
                                                if (currentItem === quotePairItem) {
                                                    // The dialog's list is refreshed for each match in
                                                    // the displayed group, mirroring updateSelectedItem
                                                    // in kind 17.
                                                    fragment.refreshList(tokenMap)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The response is stored on the fragment and the margin risk redrawn only while
                // that fragment is active; the presenter's UI must be a MyAssetFragment for the
                // second cast to succeed.
                val response = data as MarginSafetyResponse?
                if (response != null) {
                    val presenter: BasePresenter<*> = target as AssetPresenter
                    if ((presenter.getUI() as MvpFragment<*, *>).isActive()) {
                        val fragment = presenter.getUI() as MyAssetFragment
                        fragment.marginSafety = response
                        fragment.updateMarginRisk()
                    }
                }
            }
        }
    }

    /**
     * Sets the extras on the held builder; a null bundle is passed straight through to
     * ContentInfoBuilders.
     */
    override fun setExtras(bundle: Bundle?) {
        ContentInfoBuilders.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * True when the pager shows the contract tab; if contractTab is not in tabFragments, indexOf
     * gives -1, so any page index of zero or more makes the result false.
     */
    override fun isSelected(): Boolean {
        val host = target as MarketTabsFragment
        return host.viewPager.currentItem == host.tabFragments.indexOf(host.contractTab)
    }

    /**
     * A failed user-info load returns before any field is set, and no verification starts.
     */
    override fun onUserInfoResult(success: Boolean) {
        if (!success) {
            return
        }
        val activity = target as AddCoinAddressActivity
        activity.gaBound = activity.userInfo.isBindGA()
        activity.mobile = activity.userInfo.getMobile()
        activity.email = activity.userInfo.getEmail()
        // A mobile number counts as bound unless the register type is 1, and an email unless it is
        // 2; with both set and register type 2, mobileBound is true and emailBound is false.
        activity.mobileBound = !TextUtils.isEmpty(activity.mobile) && activity.userInfo.getRegisterType() != 1
        activity.emailBound = !TextUtils.isEmpty(activity.email) && activity.userInfo.getRegisterType() != 2
        // Reads the flags assigned just above, so those assignments must come before this call.
        NavigationUtils.startVerify(
            activity, 6, "from_address_add", "", "8",
            activity.gaBound, activity.mobileBound, activity.emailBound, activity.legacyAccountMode
        )
    }

    /**
     * First cancels every pending hover runnable, using a null token, so at most one delayed
     * submenu action is pending at a time; then it finds the hovered menu among the showing menus,
     * and returns early if that menu is not showing.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingMenuPopup).let { self ->
            self.mSubMenuHoverHandler.removeCallbacksAndMessages(null)
            val items = self.mShowingMenus
            var parentIndex = -1
            var childIndex = -1
            for (i in items.indices) {
                val entry = items[i] as CascadingMenuInfo
                if (menu === entry.menu) {
                    parentIndex = i
                    break
                }
            }
            if (parentIndex == -1) {
                return
            }
            childIndex = parentIndex + 1
            // Picks the entry just after the hovered menu, or null when it is the last one; with
            // root and sub1 showing, hovering in root picks sub1, and hovering in sub1 picks null.
            val lastParentIndex = if (childIndex < items.size)
                items[childIndex] as CascadingMenuInfo else null
            val r = androidx.media.ReplyTask(this, lastParentIndex, item, menu, 2)
            // The runnable runs 200 ms from now. It is tokened by the menu, so onItemHoverExit can cancel it
            // before it fires.
            val uptimeMillis = SystemClock.uptimeMillis() + 200
            self.mSubMenuHoverHandler.postAtTime(r, menu, uptimeMillis)
        }
    }

    /**
     * A pattern that is empty or shorter than four points shows the minimum-points tip and clears
     * after 300 ms without counting a failed attempt.
     */
    override fun onPatternMismatched() {
        (target as GestureVerifyFragment).let {
            val inputCode = it.gestureView.getInputCode()
            if (TextUtils.isEmpty(inputCode) || inputCode.length < 4) {
                it.tipView.setTextColor(it.getResources().getColor(R.color.red))
                it.tipView.text = Html.fromHtml(
                    "<font color='#ff5361'>" + it.getString(R.string.string_gesture_min_points_tips) + "</font>"
                )
                it.gestureView.clearDelayed(300)
            } else {
                // Counts only real attempts; counts one to four each show the error text with a
                // different inserted string, then shake the tip.
                it.errorCount++
                if (it.errorCount < 5) {
                    it.gestureView.clearDelayed(300)
                    it.tipView.setTextColor(it.getResources().getColor(R.color.red))
                    if (it.errorCount == 1) {
                        it.tipView.text = it.getString(
                            R.string.string_draw_gesture_passwd_error,
                            it.getString(R.string.string_draw_gesture_passwd_error_4)
                        )
                    } else if (it.errorCount == 2) {
                        it.tipView.text = it.getString(
                            R.string.string_draw_gesture_passwd_error,
                            it.getString(R.string.string_draw_gesture_passwd_error_3)
                        )
                    } else if (it.errorCount == 3) {
                        it.tipView.text = it.getString(
                            R.string.string_draw_gesture_passwd_error,
                            it.getString(R.string.string_draw_gesture_passwd_error_2)
                        )
                    } else if (it.errorCount == 4) {
                        it.tipView.text = it.getString(
                            R.string.string_draw_gesture_passwd_error,
                            it.getString(R.string.string_draw_gesture_passwd_error_1)
                        )
                    }
                    val shake = AnimationUtils.loadAnimation(it.getActivity(), R.anim.shake)
                    it.tipView.startAnimation(shake)
                } else {
                    // The fifth failure and any later one skip the clear and the shake and hand
                    // control to onAttemptsExhausted.
                    it.onAttemptsExhausted()
                }
            }
        }
    }

    // Verifying a drawn pattern reports only matched or mismatched; a completed pattern matters
    // when one is being set.
    override fun onPatternComplete(result: String?) {
    }

    /**
     * Kind 3 reports the opened submenu to the window callback, if there is one, with feature id
     * 108, and always claims the event by returning true.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        when (kind) {
            3 -> {
                val cb = (target as AppCompatDelegateImpl).mWindow.callback
                cb?.onMenuOpened(108, menu)
                return true
            }
            else -> {
                val it = target as androidx.appcompat.widget.ActionMenuPresenter
                var result = false
                // Opening the root menu itself returns false and leaves y untouched. Any other
                // menu is treated as a SubMenuBuilder.
                if (menu !== it.mMenu) {
                    // The submenu's item id is recorded before the callback is asked, and it stays
                    // recorded even when there is no callback and false is returned.
                    it.mOpenSubMenuId = (menu as SubMenuBuilder).item.itemId
                    val callback = it.callback
                    if (callback != null) {
                        result = callback.onOpenSubMenu(menu)
                    }
                }
                return result
            }
        }
    }

    /**
     * Recalculation, passed false, runs only when setExpandedTypefaceInternal reports a change, so
     * the same typeface delivered twice costs no layout work.
     */
    override fun apply(typeface: Typeface?) {
        (target as com.google.android.material.internal.CollapsingTextHelper).let {
            if (it.setExpandedTypefaceInternal(typeface)) {
                it.recalculate(false)
            }
        }
    }

    companion object {
        @JvmField
        var cachedClass: Class<*>? = null
        @JvmField
        var hasCachedClass = false
        @JvmField
        var cachedMethod: Method? = null
        @JvmField
        var hasCachedMethod = false
        @JvmField
        var cachedSetMethod: Method? = null
        @JvmField
        var hasCachedSetMethod = false
    }

    /**
     * Only kind 10 appends the fragment; the cast allows null, so a null target prints as null
     * instead of throwing.
     */
    override fun toString() = if (kind == 10) "${super.toString()}{fragment=${target as RequestManagerFragment?}}" else super.toString()

    // Wires the provider graph around the context held in target.
    fun buildComponent(): RuntimeComponent {
        // A null context stops the build with an IllegalStateException whose message names
        // android.content.Context.
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = RuntimeComponent()
        component.executorProvider = ScopedProvider.of(ExecutorFactory.INSTANCE)
        val contextFactory = InstanceFactory(context)
        component.contextFactory = contextFactory
        val firstContextFactory = ContextFactory(contextFactory, 0)
        component.registryProvider = ScopedProvider.of(BiDependencyFactory(4, contextFactory, firstContextFactory))
        // Component fields are read back right after being set, so contextFactory, schemaFactory,
        // executorProvider and registryProvider must each be assigned before the lines that read
        // them.
        val appContextFactory = component.contextFactory
        component.schemaFactory = ContextFactory(appContextFactory, 1)
        val sessionProvider = ScopedProvider.of(SessionFactory(24, appContextFactory))
        val schemaFactory = component.schemaFactory
        // This single store provider fills the event store and several other slots below, so every
        // consumer shares one provider instance.
        val storeProvider = ScopedProvider.of(PairFactory(8, schemaFactory, sessionProvider))
        component.eventStoreProvider = storeProvider
        val constantFactory = ImageDecoder(7)
        val storeContextFactory = component.contextFactory
        val workFactory = TriDependencyFactory(storeContextFactory, storeProvider, constantFactory, 10)
        val executorProvider = component.executorProvider
        val registryProvider = component.registryProvider
        // The scheduler factory receives storeProvider twice, in its fourth and fifth arguments.
        val schedulerFactory =
            SchedulerFactory(executorProvider, registryProvider, workFactory, storeProvider, storeProvider, 2)
        // The holder gets the same providers as the scheduler factory, with storeProvider in three
        // of its slots.
        val initializer = SlotHolder()
        initializer.b = storeContextFactory
        initializer.c = registryProvider
        initializer.a = storeProvider
        initializer.d = workFactory
        initializer.e = executorProvider
        initializer.f = storeProvider
        initializer.g = storeProvider
        val uploadFactory = SocketHub(executorProvider, storeProvider, workFactory, storeProvider)
        // The runtime provider combines the scheduler factory, the holder and the socket hub, so
        // it must be built last.
        component.runtimeProvider = ScopedProvider.of(
            com.nostra13.universalimageloader.core.ThreePartHolder(schedulerFactory, initializer, uploadFactory, 2)
        )
        return component
    }

    /**
     * Returns an empty list when a session token exists, cookies are closed and no close error is
     * flagged; otherwise it decodes every stored preference.
     */
    fun loadAll(): ArrayList<okhttp3.Cookie> {
        if (!TextUtils.isEmpty(SessionState.getInstance().getToken())) {
            val isCloseCookie = SessionState.getInstance().closeCookie
            val closeError = SessionState.getInstance().closeError
            if (isCloseCookie && !closeError) {
                return ArrayList(0)
            }
        }
        // The entry count is only a capacity hint; with domain copies, the list can grow past it.
        val cookies = ArrayList<okhttp3.Cookie>(
            (target as SharedPreferences).all.size
        )
        for (entry in (target as SharedPreferences).all.entries) {
            // Every stored value must be a String, or the cast throws; values that fail to decode
            // are skipped.
            val serializeCookie = entry.value as String
            val cookie = SerializableCookie().decode(serializeCookie)
            if (cookie != null) {
                val permittedDomains = BackupDomainManager.getInstance().getDomains()
                // When backup domains exist, the decoded cookie is never added as it is; one copy
                // is made per non-blank domain, so two stored cookies and three domains yield six
                // cookies.
                if (permittedDomains != null && permittedDomains.size > 0) {
                    for (dp in permittedDomains) {
                        if (dp != null) {
                            val domain = (dp as CookieDomainSource).getDomain()?.trim()
                            if (!TextUtils.isEmpty(domain)) {
                                val builder = okhttp3.Cookie.Builder()
                                // A domain that cannot be canonicalized throws
                                // IllegalArgumentException and aborts the whole load, not just
                                // that copy.
                                val canonicalDomain = ToastUtils.canonicalizeHost(domain)
                                    ?: throw IllegalArgumentException("unexpected domain: $domain")
                                builder.domain(canonicalDomain)
                                // Each copy carries only expiry, name, value and the new domain;
                                // path, secure and httpOnly come from the builder's defaults.
                                builder.expiresAt(cookie.expiresAt)
                                builder.name(cookie.name)
                                builder.value(cookie.value)
                                cookies.add(builder.build())
                            }
                        }
                    }
                    continue
                }
                cookies.add(cookie)
            }
        }
        return cookies
    }

    /**
     * Kind 9 targets the private CookiePersistence preferences, the store that loadAll reads.
     */
    constructor(application: CApplication) : this(9, application.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    /**
     * Stores only the EditText, as target with kind 2, so setVisibility acts on that field.
     */
    constructor(editText: EditText, tvTitle: TextView, tvRequest: TextView, tvError: TextView, tvNetProtobufAndroid: TextView, tvRight: TextView, tvHex: TextView, DialogUtils1: View, DialogUtils2: View, DialogUtils3: View, DialogUtils4: View, sshKeys: View, navi: View) : this(2, editText) {
    }

    /**
     * Kind 0 with a null target: buildComponent throws IllegalStateException, and methods casting
     * target to a non-null type throw.
     */
    constructor() : this(0, null)

    /**
     * Kind 27 holds a ContentInfo.Builder made from the clip and flags; setFlags, setExtras,
     * setLinkUri and build all act on it.
     */
    constructor(data: ClipData, flags: Int) : this(27, ContentInfoBuilders.newBuilder(data, flags))
}
