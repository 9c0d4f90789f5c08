/*
 * Routes the callbacks of one network request to the presenter and screen that issued it, choosing
 * the branch by the integer requestType fixed at construction. onStart shows a loading hint or
 * spinner for the types that have one, and onFinish hides it again under the same type and
 * loadMore condition. onSuccess reads the typed response, updates list or detail state held on the
 * presenter and redraws the screen, while onError resets paging or shows a message. Each branch
 * casts target and its getUI() result to the concrete classes that type expects, so a requestType
 * must always be paired with the matching presenter.
 */
package io.bhex.app.account.presenter

import android.os.BaseBundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.BasePresenter

import base.mvp.BaseListFragment
import io.bhex.app.account.ui.BaseFuturesOrderListFragment
import request.JsonParseCallback
import androidx.core.content.ContextCompat
import app.di.DensityUtils
import formatter.OrderNoFormatter
import util.StringUtils
import app.zalmevik.TradeRecord
import app.zalmevik.LeaderSummary
import app.base.fragment.BaseAppCompatActivity
import app.chars.AppHelper
import app.otc.presenter.OtcBuyPresenter
import app.otc.presenter.OtcDetailPresenter
import app.network.ToastUtils

import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.bhex.app.account.adapter.InvitationListAdapter
import io.bhex.app.account.ui.ContractOrderDetailActivity
import io.bhex.app.account.ui.CurrentOptionEntrustOrderFragment
import io.bhex.app.account.ui.EntrustOrdersFragment
import io.bhex.app.account.ui.ForgetPasswdActivity
import io.bhex.app.account.ui.FragmentActionListener
import io.bhex.app.account.ui.FundingHistoryFragment
import io.bhex.app.account.ui.ProjectListFragment
import io.bhex.app.account.ui.InvitationRecordsFragment
import io.bhex.app.account.ui.OptionHistoryOrderFragment
import io.bhex.app.account.ui.RevokeOrderClickListener
import io.bhex.app.account.ui.RechargeRecordActivity
import io.bhex.app.account.ui.SignUpActivity
import io.bhex.app.account.ui.WithdrawalDetailActivity
import io.bhex.app.base.BaseActivity
import io.bhex.app.otc.ui.OtcBuyActivity
import io.bhex.app.otc.ui.OtcDetailActivity
import io.bhex.app.otc.ui.OtcBuyPaymentCheckListener
import io.bhex.app.trade.adapter.FuturesHistoryTradeAdapter
import io.bhex.app.trade.adapter.FuturesPositionAdapter
import io.bhex.app.trade.presenter.ProjectDetailPresenter
import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSquareFragment
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.exception.NetException
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.OrderParamResponse
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.invite.bean.InviteRelationListResponse
import io.bhex.sdk.otc.bean.OrderCreateResponse
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse
import io.bhex.sdk.trade.bean.OpenOrderResponse
import io.bhex.sdk.trade.bean.OrderBean
import io.bhex.sdk.trade.bean.RecordBeanResponse
import io.bhex.sdk.trade.bean.WithdrawalDetailResponse
import io.bhex.sdk.trade.zalmevik.bean.ProjectListResponse
import io.bhex.sdk.trade.futures.bean.DeliveryOrderResponse
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse

import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.util.Locale

// One callback class shared by many presenters: requestType selects which presenter and view handle the result.
class RequestObserver(@JvmField val target: BasePresenter<*>, loadMore: Boolean, @JvmField val requestType: Int) : JsonParseCallback() {

    /**
     * Fixed for the life of the object. Types 0–2, 5–9, 13 and 14 read it as "this request fetches
     * a further page". Type 3 uses it to choose between the set and modify messages, type 4
     * between primaryOrderId and secondaryOrderId, type 11 between emailOrderId and mobileOrderId,
     * type 12 to decide whether its spinner is shown, and type 10 and the default branch pass it
     * on unchanged.
     */
    @JvmField
    val loadMore: Boolean

    /**
     * Secondary constructor with the first two parameters in the other order. It forwards the
     * activity as target unchanged, so the requestType branches below cast it exactly as they
     * would a presenter.
     */
    constructor(loadMore: Boolean, target: BaseAppCompatActivity<*>, requestType: Int) : this(target, loadMore, requestType)

    init {
        // The primary constructor takes loadMore as a plain parameter, not a property, so it is
        // copied into the field here.
        this.loadMore = loadMore
    }

    private fun release() {

    }

    private fun logError(t: Throwable) {

    }

    private fun reportError(throwable: Throwable) {

    }

    /**
     * Shows a loading indicator for types 3, 4, 5, 6, 9, 10, 11, 12, 15 and 16; every other type
     * does nothing. Each indicator opened here has a branch of the same type in onFinish that
     * closes it under the same loadMore condition, so the two methods must be changed together.
     */
    override fun onStart() {
        when (requestType) {
            // Types 3, 10, 15 and 16 pass an empty string to showLoadingHint, while types 4 and 11
            // pass the localized loading text.
            3 -> ((target as ContextPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            4 -> {
                val fPresenter = target as CaptchaPresenter
                val view = fPresenter.getUI()
                // The text is read through the presenter's getString before the view is cast, so
                // it comes from the presenter's resources.
                val loading = fPresenter.getString(R.string.string_loading_hint_text)
                (view as BaseActivity<*, *>).showLoadingHint(loading)
            }
            // Only the first page gets the fragment's loading view; a further page shows nothing
            // from here and relies on the load-more handling in onSuccess and onError.
            5 -> if (!loadMore) {
                ((target as PagedRecordPresenter).getUI() as BaseFuturesOrderListFragment).showLoading("")
            }
            // Same first-page-only rule as type 5; onFinish for type 6 dismisses it only when
            // loadMore is false.
            6 -> if (!loadMore) {
                ((target as PositionOrderPresenter).getUI() as BaseFuturesOrderListFragment).showLoading("")
            }
            // The result of getUI() is null-checked before the cast for types 9 and 12.
            9 -> if (!loadMore) {
                // A null getUI() skips the call instead of failing the cast, so a response
                // arriving after the screen is gone does no harm here.
                val d = (target as RechargeRecordPresenter).getUI()
                if (d != null) {
                    (d as RechargeRecordActivity).showLoading()
                }
            }
            // Types 3, 10 and 16 show the hint on every request, first page or not.
            10 -> ((target as LoginPasswordPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            11 -> {
                val sPresenter = target as SignUpPresenter
                val view = sPresenter.getUI()
                val loading = sPresenter.getString(R.string.string_loading_hint_text)
                (view as BaseActivity<*, *>).showLoadingHint(loading)
            }
            // Unlike type 9, type 12 shows its spinner only when loadMore is true; onFinish hides
            // it under the same condition, so show and hide stay paired.
            12 -> if (loadMore) {
                val d = (target as WithdrawalDetailPresenter).getUI()
                if (d != null) {
                    (d as WithdrawalDetailActivity).showLoading()
                }
            }
            // The hint appears only when loadMore is false; onFinish hides it under the same
            // condition.
            15 -> if (!loadMore) {
                ((target as OtcBuyPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            }
            16 -> ((target as OtcDetailPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            else -> {
            }
        }
    }

    /**
     * Ends whatever loading state a request left. It closes the hints and spinners opened in
     * onStart, and for list types 0, 1, 2, 6 and 8 it finishes the load-more state when a further
     * page was requested. Type 7 completes its adapter's load-more on every finish, first page or
     * not.
     */
    override fun onFinish() {
        when (requestType) {
            0 -> if (loadMore) {
                // The adapter is built by the activity and may still be null; the ?. call then
                // skips loadMoreComplete.
                val adapter = ((target as ContractOrderDetailPresenter).getUI() as ContractOrderDetailActivity).adapter
                adapter?.loadMoreComplete()
            }
            1 -> if (loadMore) {
                // Type 1 finishes load-more on the fragment's openOrdersAdapter rather than on the
                // fragment itself.
                val adapter = ((target as OpenOrderPresenter).getUI() as EntrustOrdersFragment).openOrdersAdapter
                adapter?.loadMoreComplete()
            }
            // Type 2 ends load-more through BaseListFragment.finishLoadMore instead of an adapter.
            2 -> if (loadMore) {
                ((target as CurrentOptionOrderPresenter).getUI() as BaseListFragment<*, *>).finishLoadMore()
            }
            // Closes the hint shown by onStart for type 3, whether the request succeeded or
            // failed.
            3 -> ((target as ContextPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            4 -> ((target as CaptchaPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            // Mirrors onStart: the loading view is dismissed only for a first page, the only case
            // that showed it.
            5 -> if (!loadMore) {
                ((target as PagedRecordPresenter).getUI() as BaseFuturesOrderListFragment).dismissLoading()
            }
            // Type 6 ends either the load-more state of a page request or the first-page loading
            // view opened in onStart, never both.
            6 -> {
                val positionPresenter = target as PositionOrderPresenter
                if (loadMore) {
                    (positionPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                } else {
                    (positionPresenter.getUI() as BaseFuturesOrderListFragment).dismissLoading()
                }
            }
            // Runs for every type 7 request, with no loadMore check; a null adapter skips the
            // call.
            7 -> {
                val adapter = ((target as InvitationPresenter).getUI() as InvitationRecordsFragment).adapter
                adapter?.loadMoreComplete()
            }
            // Type 8 finishes load-more only after a page request.
            8 -> if (loadMore) {
                ((target as OrderCancelPresenter).getUI() as BaseListFragment<*, *>).finishLoadMore()
            }
            // Same null check as onStart, so a closed screen is not cast.
            9 -> if (!loadMore) {
                val d = (target as RechargeRecordPresenter).getUI()
                if (d != null) {
                    (d as RechargeRecordActivity).hideLoading()
                }
            }
            10 -> ((target as LoginPasswordPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            11 -> ((target as SignUpPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            // Same loadMore condition as in onStart, so the spinner is hidden only when it was
            // shown.
            12 -> if (loadMore) {
                val d = (target as WithdrawalDetailPresenter).getUI()
                if (d != null) {
                    (d as WithdrawalDetailActivity).hideLoading()
                }
            }
            // Hides the hint only in the first-load case that showed it.
            15 -> if (!loadMore) {
                ((target as OtcBuyPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            }
            16 -> ((target as OtcDetailPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            else -> {
            }
        }
    }

    /**
     * Handles a parsed response by type. Most list types follow one pattern: check the response
     * with AppHelper.checkResponse, append the page to the presenter's list when loadMore is true
     * or replace the list otherwise, push the list to the screen, then end load-more as "no more
     * data" when the page holds fewer than 20 items. Form types 3, 4, 10 and 11 show a toast or
     * start a countdown, types 12 and 15 fill detail screens, and any type without its own branch,
     * including 16, is treated as an order-creation result.
     */
    override fun onSuccess(response: Any?) {
        when (requestType) {
            0 -> {
                // The cast is nullable; the !! on the next lines is reached only after
                // checkResponse returned true for this response.
                val openOrderResponse = response as DeliveryOrderResponse?
                if (AppHelper.checkResponse(openOrderResponse, true)) {
                    val orders = openOrderResponse!!.array
                    val recentOrderPresenter = target as ContractOrderDetailPresenter
                    if (orders != null) {
                        // A further page is added to the presenter's existing list; a first page
                        // clears the old list and then the presenter takes the response list
                        // itself.
                        if (loadMore) {
                            recentOrderPresenter.trades.addAll(orders)
                        } else {
                            // clear() empties the previous list object before the reference is
                            // replaced, so any other holder of that object sees it empty as well.
                            recentOrderPresenter.trades.clear()
                            recentOrderPresenter.trades = orders
                        }
                        // The activity gets both the orders reference and the adapter data, so the
                        // two refer to the same list.
                        val activity = recentOrderPresenter.getUI() as ContractOrderDetailActivity
                        val data = recentOrderPresenter.trades
                        // With no rows at all the whole order list layout is hidden instead of
                        // showing an empty adapter.
                        if (data != null && data.size > 0) {
                            activity.orderListLayout.visibility = View.VISIBLE
                            activity.orders = data
                            activity.adapter.setNewData(data)
                        } else {
                            activity.orderListLayout.visibility = View.GONE
                        }
                        // A page of 19 or fewer ends load-more with loadMoreEnd(true); a page of
                        // exactly 20 leaves it open. For example 7 orders end it and 20 do not.
                        // The count is of the page just received, not of the merged list.
                        if (orders.size < 20) {
                            (recentOrderPresenter.getUI() as ContractOrderDetailActivity).adapter?.loadMoreEnd(true)
                        } else {
                            (recentOrderPresenter.getUI() as ContractOrderDetailActivity).adapter?.loadMoreComplete()
                        }
                    } else {
                        (recentOrderPresenter.getUI() as ContractOrderDetailActivity).adapter?.loadMoreComplete()
                    }
                }
            }
            // Open orders are filtered on the client by the presenter's filter before they are
            // stored. Filtering runs only when a base or quote token is set, so side and
            // price-mode conditions alone never trigger it.
            1 -> {
                val openOrderResponse = response as OpenOrderResponse?
                val success = AppHelper.checkResponse(openOrderResponse, true)
                val currenHisPresenter = target as OpenOrderPresenter
                // A failed check marks the adapter's load-more as failed; a passing check with a
                // null array only completes load-more and keeps the list as it was.
                if (success) {
                    var orders = openOrderResponse!!.array
                    // pageSize is taken before filtering, so paging follows the server page: 20
                    // orders of which the filter keeps 3 still leave load-more open, while 12
                    // orders end it.
                    val pageSize = orders?.size ?: 0
                    if (orders != null && (!TextUtils.isEmpty(currenHisPresenter.filter.baseToken)
                                    || !TextUtils.isEmpty(currenHisPresenter.filter.quoteToken))) {
                        val filterData = ArrayList<OrderBean>()
                        for (order in orders) {
                            val filter = currenHisPresenter.filter
                            // run yields the match flag; return@run false leaves only this block
                            // and rejects the current order.
                            val matchFilter = run {
                                if (!TextUtils.isEmpty(filter.baseToken)) {
                                    val baseToken = order.baseTokenName
                                    // Token checks are case-insensitive substring tests in the
                                    // default locale: filter "bt" matches baseTokenName "BTC". An
                                    // order with an empty token name never passes a token filter
                                    // that is set.
                                    if (TextUtils.isEmpty(baseToken) || !baseToken.uppercase(Locale.getDefault())
                                                    .contains(filter.baseToken!!.uppercase(Locale.getDefault()))) {
                                        return@run false
                                    }
                                }
                                if (!TextUtils.isEmpty(filter.quoteToken)) {
                                    val quoteToken = order.quoteTokenName
                                    if (TextUtils.isEmpty(quoteToken) || !quoteToken.uppercase(Locale.getDefault())
                                                    .contains(filter.quoteToken!!.uppercase(Locale.getDefault()))) {
                                        return@run false
                                    }
                                }
                                // orderStatus is compared with the order's side and priceMode with
                                // its type, both ignoring case; an empty filter value accepts
                                // every order for that field.
                                if (TextUtils.isEmpty(filter.orderStatus) || order.side.equals(filter.orderStatus, ignoreCase = true)) {
                                    if (!TextUtils.isEmpty(filter.priceMode)) order.type.equals(filter.priceMode, ignoreCase = true) else true
                                } else {
                                    false
                                }
                            }
                            if (matchFilter) {
                                filterData.add(order)
                            }
                        }
                        // The filtered list replaces the page, so only matching orders reach the
                        // presenter and the screen.
                        orders = filterData
                    }
                    if (orders != null) {
                        if (loadMore) {
                            currenHisPresenter.orders.addAll(orders)
                        } else {
                            currenHisPresenter.orders.clear()
                            currenHisPresenter.orders = orders
                        }
                        val fragment1 = currenHisPresenter.getUI() as EntrustOrdersFragment
                        val data = currenHisPresenter.orders
                        // setOpenOrders receives the presenter's list object, which later pages
                        // extend in place through addAll.
                        fragment1.setOpenOrders(data)
                        if (pageSize < 20) {
                            (currenHisPresenter.getUI() as EntrustOrdersFragment).openOrdersAdapter?.loadMoreEnd(
                                    true)
                        } else {
                            (currenHisPresenter.getUI() as EntrustOrdersFragment).openOrdersAdapter?.loadMoreComplete()
                        }
                    } else {
                        (currenHisPresenter.getUI() as EntrustOrdersFragment).openOrdersAdapter?.loadMoreComplete()
                    }
                } else {
                    (currenHisPresenter.getUI() as EntrustOrdersFragment).openOrdersAdapter?.loadMoreFail()
                }
            }
            // Follows type 0's paging rule, but the adapter is built here the first time a page
            // arrives and reused through setNewData afterwards.
            2 -> {
                val orderListResponse = response as OpenOrderResponse?
                val success = AppHelper.checkResponse(orderListResponse, true)
                val hisPresenter = target as CurrentOptionOrderPresenter
                if (success) {
                    val orders = orderListResponse!!.array
                    if (orders != null) {
                        if (loadMore) {
                            hisPresenter.orders.addAll(orders)
                        } else {
                            hisPresenter.orders.clear()
                            hisPresenter.orders = orders
                        }
                        // The fragment is cast to CurrentOptionEntrustOrderFragment for adapter
                        // setup, while end-of-list calls below go through BaseListFragment.
                        val fragment = hisPresenter.getUI() as CurrentOptionEntrustOrderFragment
                        val data = hisPresenter.orders
                        val adapter = fragment.adapter
                        if (adapter == null) {
                            // First-page setup: the adapter gets the presenter's list, load-more
                            // is wired to the fragment and its recycler view, the recycler gets
                            // its layout and empty view, and item child clicks go to
                            // RevokeOrderClickListener.
                            fragment.adapter = CurrentOptionEntrustOrderFragment.OptionOpenOrdersAdapter(fragment.getActivity(), data)
                            fragment.adapter.isFirstOnly(false)
                            fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView)
                            fragment.adapter.setEnableLoadMore(true)
                            StringUtils.setLinearLayoutManager(fragment.recyclerView, 1)
                            StringUtils.setupRecyclerView(fragment.recyclerView)
                            fragment.adapter.setEmptyView(fragment.emptyView)
                            fragment.recyclerView.adapter = fragment.adapter
                            fragment.adapter.setOnItemChildClickListener(RevokeOrderClickListener(fragment))
                        } else {
                            // Later responses only swap the data, keeping the listeners wired on
                            // first setup.
                            adapter.setNewData(data)
                        }
                        // End of data is reported through finishLoadMoreWithNoMoreData for fewer
                        // than 20 orders; a rejected response calls finishLoadMoreWithFail.
                        if (orders.size < 20) {
                            (hisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithNoMoreData()
                        } else {
                            (hisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                        }
                    } else {
                        (hisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                    }
                } else {
                    (hisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
                }
            }
            // loadMore selects the message: false means the finance password was set, true that it
            // was modified. On success the toast is shown and the activity finished; a failed
            // check does nothing here and the hint is closed in onFinish.
            3 -> {
                val resultResponse = response as ResultResponse?
                if (AppHelper.checkResponse(resultResponse, true)) {
                    val resId = if (!loadMore) R.string.string_set_finance_passwd_success
                    else R.string.string_modify_finance_passwd_success
                    val settingPresenter = target as ContextPresenter
                    ToastUtils.show(settingPresenter.getString(resId))
                    (settingPresenter.activity as BaseCoreActivity).finish()
                }
            }
            // Stores the returned orderId in one of two slots on the presenter, primaryOrderId
            // when loadMore is true and secondaryOrderId otherwise, then disables the code button,
            // recolors it and starts the presenter's countdownTimer.
            4 -> {
                val paramResponse = response as OrderParamResponse?
                if (AppHelper.checkResponse(paramResponse, true)) {
                    val forgetPresenter = target as CaptchaPresenter

                    if (loadMore) forgetPresenter.primaryOrderId =
                            paramResponse!!.orderId else forgetPresenter.secondaryOrderId = paramResponse!!.orderId

                    // The UI is cast to ForgetPasswdActivity only after the response passed its
                    // check.
                    val forgetLoginPwdActivity = forgetPresenter.getUI() as ForgetPasswdActivity
                    forgetLoginPwdActivity.codeButton.isEnabled = false
                    forgetLoginPwdActivity.codeButton.setTextColor(ContextCompat.getColor(forgetLoginPwdActivity, R.color.xp_ds_brand_text))
                    forgetPresenter.countDownTimer.start()
                }
            }
            // Contract and trial trades are paged with two cursors held on the presenter as
            // cursorId and cursorKey.
            5 -> {
                val orderList = response as DeliveryOrderResponse?
                val success = AppHelper.checkResponse(orderList, true)
                val holdingPresenter = target as PagedRecordPresenter
                if (success) {
                    // Cursors are updated on every successful response, first page or not, and
                    // even when list is null.
                    holdingPresenter.cursorId = orderList!!.contractFromTradeId
                    holdingPresenter.cursorKey = orderList.trialFromTradeId
                    val list = orderList.list
                    if (list != null) {
                        val trades = holdingPresenter.records
                        // Items are copied one by one into the presenter's records list. On
                        // refresh that list object is cleared and refilled rather than replaced,
                        // so an adapter already holding it sees the new rows.
                        if (loadMore) {
                            for (item in list) {
                                trades.add(item)
                            }
                        } else {
                            trades.clear()
                            for (item in list) {
                                trades.add(item)
                            }
                        }
                        val fragment = holdingPresenter.getUI() as FundingHistoryFragment
                        val adapter = fragment.adapter
                        if (adapter == null) {
                            val args: BaseBundle? = fragment.arguments
                            // Only whether projectId is positive reaches the adapter; a missing
                            // argument or projectId 0 gives false.
                            val projectId = args?.getLong("projectId", 0L) ?: 0L
                            fragment.adapter = FuturesHistoryTradeAdapter(fragment.getActivity(), trades, projectId > 0L)
                            fragment.adapter.isFirstOnly(false)
                            fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView)
                            fragment.adapter.setEnableLoadMore(true)
                            StringUtils.setLinearLayoutManager(fragment.recyclerView, 1)
                            StringUtils.setupRecyclerView(fragment.recyclerView)
                            fragment.adapter.setEmptyView(fragment.emptyView)
                            fragment.recyclerView.adapter = fragment.adapter
                        } else {
                            // Later responses pass the same records object to setNewData.
                            adapter.setNewData(trades)
                        }
                        // End of data is decided by the two server flags, not by page size:
                        // load-more stays open while either contract or trial history reports
                        // more.
                        if (!orderList.isHasMoreContract && !orderList.isHasMoreTrial) {
                            (holdingPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithNoMoreData()
                        } else {
                            (holdingPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                        }
                    } else {
                        (holdingPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                    }
                } else {
                    (holdingPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
                }
            }
            // Same page-size rule and first-time adapter setup as type 2, with a
            // FuturesPositionAdapter whose actions go through a FragmentActionListener bound to
            // the fragment.
            6 -> {
                val positionResponse = response as FuturesPositionOrderResponse?
                val success = AppHelper.checkResponse(positionResponse, true)
                val positionPresenter = target as PositionOrderPresenter
                if (success) {
                    val orders = positionResponse!!.array
                    if (orders != null) {
                        if (loadMore) {
                            positionPresenter.positionOrders.addAll(orders)
                        } else {
                            positionPresenter.positionOrders.clear()
                            // After clear(), the presenter takes the response list itself as
                            // positionOrders.
                            positionPresenter.positionOrders = orders
                        }
                        val fragment = positionPresenter.getUI() as ProjectListFragment
                        val data = positionPresenter.positionOrders
                        val adapter = fragment.adapter
                        if (adapter == null) {
                            // requireActivity() is used here, unlike the getActivity() calls of
                            // the other branches.
                            fragment.adapter = FuturesPositionAdapter(fragment.requireActivity(), data,
                                    FragmentActionListener(7, fragment))
                            fragment.adapter.isFirstOnly(false)
                            fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView)
                            fragment.adapter.setEnableLoadMore(true)
                            StringUtils.setLinearLayoutManager(fragment.recyclerView, 1)
                            StringUtils.setupRecyclerView(fragment.recyclerView)
                            fragment.adapter.setEmptyView(fragment.emptyView)
                            fragment.recyclerView.adapter = fragment.adapter
                        } else {
                            adapter.setNewData(data)
                        }
                        // Fewer than 20 positions in this page ends load-more with no more data.
                        if (orders.size < 20) {
                            (positionPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithNoMoreData()
                        } else {
                            (positionPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                        }
                    } else {
                        (positionPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                    }
                } else {
                    (positionPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
                }
            }
            // Invitations are stored on the presenter and shown through an adapter built on first
            // data, with load-more ended on the adapter rather than the fragment.
            7 -> {
                val inviteResponse = response as InviteRelationListResponse?
                val success = AppHelper.checkResponse(inviteResponse, true)
                val invitePresenter = target as InvitationPresenter
                if (success) {
                    val data = inviteResponse!!.data
                    if (data != null) {
                        if (loadMore) {
                            invitePresenter.records.addAll(data)
                        } else {
                            invitePresenter.records.clear()
                            invitePresenter.records = data
                        }
                        val fragment1 = invitePresenter.getUI() as InvitationRecordsFragment
                        val invitations = invitePresenter.records
                        // records is read back from the presenter and checked for null before the
                        // adapter is created or refreshed.
                        if (invitations != null) {
                            val adapter = fragment1.adapter
                            if (adapter == null) {
                                // The adapter is built with the item layout and the presenter's
                                // records list.
                                fragment1.adapter = InvitationListAdapter(R.layout.item_invite_record_layout, invitations)
                                fragment1.adapter.isFirstOnly(false)
                                fragment1.adapter.setOnLoadMoreListener(fragment1, fragment1.recyclerView)
                                fragment1.adapter.setEnableLoadMore(true)
                                StringUtils.setLinearLayoutManager(fragment1.recyclerView, 1)
                                StringUtils.setupRecyclerView(fragment1.recyclerView)
                                fragment1.adapter.setEmptyView(fragment1.emptyView)
                                fragment1.recyclerView.adapter = fragment1.adapter
                            } else {
                                adapter.setNewData(invitations)
                            }
                        }
                        // Fewer than 20 invitations in this page calls loadMoreEnd() without an
                        // argument; a null data array only completes load-more, and a failed check
                        // marks it failed.
                        if (data.size < 20) {
                            (invitePresenter.getUI() as InvitationRecordsFragment).adapter?.loadMoreEnd()
                        } else {
                            (invitePresenter.getUI() as InvitationRecordsFragment).adapter?.loadMoreComplete()
                        }
                    } else {
                        (invitePresenter.getUI() as InvitationRecordsFragment).adapter?.loadMoreComplete()
                    }
                } else {
                    (invitePresenter.getUI() as InvitationRecordsFragment).adapter?.loadMoreFail()
                }
            }
            // Mirrors type 2 for OrderCancelPresenter and OptionHistoryOrderFragment, including
            // the 20-item page rule.
            8 -> {
                val orderListResponse = response as OpenOrderResponse?
                val success = AppHelper.checkResponse(orderListResponse, true)
                val optionHisPresenter = target as OrderCancelPresenter
                if (success) {
                    val orders = orderListResponse!!.array
                    if (orders != null) {
                        if (loadMore) {
                            optionHisPresenter.orders.addAll(orders)
                        } else {
                            optionHisPresenter.orders.clear()
                            optionHisPresenter.orders = orders
                        }
                        val fragment = optionHisPresenter.getUI() as OptionHistoryOrderFragment
                        val data = optionHisPresenter.orders
                        val adapter = fragment.adapter
                        if (adapter == null) {
                            // First-page setup matches type 2, without an item child click
                            // listener.
                            fragment.adapter = OptionHistoryOrderFragment.OptionHistoryOrderAdapter(fragment.getActivity(), data)
                            fragment.adapter.isFirstOnly(false)
                            fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView)
                            fragment.adapter.setEnableLoadMore(true)
                            StringUtils.setLinearLayoutManager(fragment.recyclerView, 1)
                            StringUtils.setupRecyclerView(fragment.recyclerView)
                            fragment.adapter.setEmptyView(fragment.emptyView)
                            fragment.recyclerView.adapter = fragment.adapter
                        } else {
                            adapter.setNewData(data)
                        }
                        if (orders.size < 20) {
                            (optionHisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithNoMoreData()
                        } else {
                            (optionHisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                        }
                    } else {
                        (optionHisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMore()
                    }
                } else {
                    (optionHisPresenter.getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
                }
            }
            // Recharge records are shown grouped by day in the activity's adapter, with paging and
            // pull-to-refresh both finished here.
            9 -> {
                val recordBeanResponse = response as RecordBeanResponse
                val success = AppHelper.checkResponse(recordBeanResponse, true)
                val rechrPresenter = target as RechargeRecordPresenter
                // On failure only the UI is reset: a page request's load-more is marked failed and
                // a running pull-to-refresh is finished; the presenter's records stay unchanged.
                if (!success) {
                    val view = rechrPresenter.getUI()
                    if (view != null) {
                        val abs = view as RechargeRecordActivity
                        if (loadMore) {
                            abs.adapter.loadMoreFail()
                        }
                        if (abs.isLoading) {
                            (abs.binding.second as SmartRefreshLayout).finishRefresh()
                            abs.isLoading = false
                        }
                    }
                } else {
                    // A null array counts as an empty page, so on refresh it empties the records
                    // and it ends load-more either way.
                    val arrau = recordBeanResponse.array ?: emptyList()
                    if (loadMore) {
                        // Pages are concatenated into a new list assigned to records rather than
                        // added in place.
                        rechrPresenter.records = (rechrPresenter.records ?: emptyList()) + arrau
                    } else {
                        rechrPresenter.records = arrau
                    }
                    // A page of 20 or more keeps load-more open; 19 or fewer ends it.
                    val isMore = arrau.size >= 20
                    val view = rechrPresenter.getUI()
                    if (view != null) {
                        val abs = view as RechargeRecordActivity
                        val rechrRecordAdapter = abs.adapter
                        if (loadMore) {
                            // Rows are grouped by day. If the last shown group is day D and the
                            // new groups are D and D-1, D's new records are added into the
                            // existing group, that row is redrawn and only D-1 is appended; with
                            // no shown rows all groups are appended.
                            val groupList = rechrRecordAdapter.groupByDate(arrau)
                            if (groupList.isNotEmpty()) {
                                val existingData = rechrRecordAdapter.data
                                val lastExist = existingData.lastOrNull()
                                if (lastExist != null) {
                                    val firstNew = groupList.first()
                                    if (lastExist.day == firstNew.day) {
                                        lastExist.records.addAll(firstNew.records)
                                        // The merged group is always the last adapter row, so its
                                        // index is data.size - 1.
                                        rechrRecordAdapter.notifyItemChanged(rechrRecordAdapter.data.size - 1)
                                        if (groupList.size > 1) {
                                            rechrRecordAdapter.addData(groupList.drop(1))
                                        }
                                    } else {
                                        rechrRecordAdapter.addData(groupList)
                                    }
                                } else {
                                    rechrRecordAdapter.addData(groupList)
                                }
                            }
                        } else {
                            // A first page rebuilds the grouped rows from this page only.
                            rechrRecordAdapter.setNewData(rechrRecordAdapter.groupByDate(arrau).toMutableList())
                        }
                        // The activity's hasMore is set from the same 20-item rule.
                        abs.hasMore = isMore
                        if (isMore) {
                            rechrRecordAdapter.setEnableLoadMore(true)
                            rechrRecordAdapter.loadMoreComplete()
                        } else {
                            rechrRecordAdapter.loadMoreEnd(false)
                        }

                        // isLoading marks a pull-to-refresh in progress; the refresh layout held
                        // in binding.second is finished and the flag cleared, so it is not
                        // finished twice.
                        if (abs.isLoading) {
                            (abs.binding.second as SmartRefreshLayout).finishRefresh()
                            abs.isLoading = false
                        }
                    }
                }
            }
            // The response body is not read: DataManager.runRequest(null, false) is called and the
            // presenter's finishUpdate gets loadMore, the same finishUpdate call onError makes.
            10 -> {
                val pwdResp = response as ResultResponse?
                DataManager.getInstance().runRequest(null, false)
                LoginPasswordPresenter.finishUpdate(target as LoginPasswordPresenter, loadMore)
            }
            // loadMore chooses the slot, emailOrderId when true and mobileOrderId otherwise; then
            // the verify-code control is disabled and the countdown started, as in type 4.
            11 -> {
                val paramResponse = response as OrderParamResponse?
                if (AppHelper.checkResponse(paramResponse, true)) {
                    val orderPresenter = target as SignUpPresenter
                    if (loadMore) orderPresenter.emailOrderId =
                            paramResponse!!.orderId else orderPresenter.mobileOrderId = paramResponse!!.orderId
                    val newCreate = orderPresenter.getUI() as SignUpActivity
                    newCreate.setVerifyCodeEnabled(false)
                    orderPresenter.countDownTimer.start()
                }
            }
            // A failed check still calls onDetailLoaded, as onError does, but changes no field of
            // the activity.
            12 -> {
                val withdrawalInfoResponse = response as WithdrawalDetailResponse
                val success = AppHelper.checkResponse(withdrawalInfoResponse, true)
                val withdrawPresenter = target as WithdrawalDetailPresenter
                if (!success) {
                    val v = withdrawPresenter.getUI()
                    if (v != null) {
                        (v as WithdrawalDetailActivity).onDetailLoaded()
                    }
                } else {
                    val v = withdrawPresenter.getUI()
                    if (v != null) {
                        val withdrawalDetailActivity = v as WithdrawalDetailActivity
                        // Id, coin and network keep their current values when the response lacks
                        // them: an id of 0 or below or an empty string. An activity opened with id
                        // 42 keeps 42 if the response id is 0. Status, address, hash and explorer
                        // URL are always overwritten, with an empty string for null.
                        withdrawalDetailActivity.withdrawalId =
                                if (withdrawalInfoResponse.id > 0L) withdrawalInfoResponse.id else withdrawalDetailActivity.withdrawalId
                        val coin = withdrawalInfoResponse.coin ?: ""
                        withdrawalDetailActivity.coin =
                                if (coin.isEmpty()) withdrawalDetailActivity.coin else coin
                        val network = withdrawalInfoResponse.network ?: ""
                        withdrawalDetailActivity.network =
                                if (network.isEmpty()) withdrawalDetailActivity.network else network
                        withdrawalDetailActivity.status = withdrawalInfoResponse.status ?: ""
                        withdrawalDetailActivity.address = withdrawalInfoResponse.address ?: ""
                        withdrawalDetailActivity.txHash = withdrawalInfoResponse.txHash ?: ""
                        withdrawalDetailActivity.explorerUrl = withdrawalInfoResponse.blockExplorerUrl ?: ""
                        // The order number is shown with the "WD" prefix through OrderNoFormatter
                        // only for a positive id, otherwise as "--".
                        withdrawalDetailActivity.binding.orderIdText.text =
                                if (withdrawalDetailActivity.withdrawalId > 0L) OrderNoFormatter.format(
                                        withdrawalDetailActivity.withdrawalId,
                                        "WD"
                                ) else "--"
                        // Amount is formatted with the resolved coin and true as third argument;
                        // fee and actual amount pass false.
                        withdrawalDetailActivity.binding.amountText.text =
                                WithdrawalDetailActivity.formatAmount(
                                        withdrawalInfoResponse.amount ?: "",
                                        withdrawalDetailActivity.coin, true
                                )
                        withdrawalDetailActivity.binding.createTimeText.text = withdrawalDetailActivity.formatTime(
                                withdrawalInfoResponse.createTimestamp,
                                withdrawalInfoResponse.createTime
                        )
                        // Arrival time is "--" while status is exactly "processing"; other
                        // statuses format the arrival timestamp and time pair.
                        withdrawalDetailActivity.binding.arrivalTimeText.text =
                                if ("processing" == withdrawalDetailActivity.status) "--" else withdrawalDetailActivity.formatTime(
                                        withdrawalInfoResponse.arrivalTimestamp,
                                        withdrawalInfoResponse.arrivalTime
                                )
                        // network may still be empty after the fallback above, in which case "--"
                        // is shown.
                        var networkShow = withdrawalDetailActivity.network
                        if (networkShow.isNullOrEmpty()) {
                            networkShow = "--"
                        }
                        withdrawalDetailActivity.binding.networkText.text = networkShow
                        withdrawalDetailActivity.binding.feeText.text = WithdrawalDetailActivity.formatAmount(
                                withdrawalInfoResponse.fee ?: "",
                                withdrawalDetailActivity.coin, false
                        )
                        withdrawalDetailActivity.binding.actualAmountText.text = WithdrawalDetailActivity.formatAmount(
                                withdrawalInfoResponse.actualAmount ?: "",
                                withdrawalDetailActivity.coin, false
                        )
                        // Addresses of 12 or more characters are shortened to the first 8, "...",
                        // and the last 4, so a 42-character address becomes 15 characters. Shorter
                        // ones show whole and empty ones as "--".
                        var sentAddress: String? = withdrawalDetailActivity.address
                        if (sentAddress != null && sentAddress.isNotEmpty()) {
                            if (sentAddress.length >= 12) sentAddress = sentAddress.substring(
                                    0,
                                    8
                            ) + "..." + sentAddress.substring(sentAddress.length - 4)
                        }
                        withdrawalDetailActivity.binding.addressText.text =
                                if (sentAddress.isNullOrEmpty()) "--" else sentAddress

                        val reason = withdrawalInfoResponse.reason ?: ""
                        // Status strings are compared exactly: "success" and "failed" get their
                        // own icon, color and text, and any other value, empty included, is shown
                        // as processing. A failed withdrawal shows the server reason when present,
                        // else the generic failure text.
                        if ("success" == withdrawalDetailActivity.status) {
                            withdrawalDetailActivity.binding.statusIcon.setImageResource(R.drawable.ic_xp_assets_status_success)
                            withdrawalDetailActivity.binding.statusText.text =
                                    withdrawalDetailActivity.getString(R.string.string_withdrawal_success)
                            withdrawalDetailActivity.binding.statusText.setTextColor(ContextCompat.getColor(withdrawalDetailActivity, R.color.xp_ds_brand_text))
                            withdrawalDetailActivity.binding.statusDescText.text =
                                    withdrawalDetailActivity.getString(R.string.string_withdraw_sent_successfully)
                        } else if ("failed" == withdrawalDetailActivity.status) {
                            withdrawalDetailActivity.binding.statusIcon.setImageResource(R.drawable.ic_xp_assets_status_failed)
                            withdrawalDetailActivity.binding.statusText.text =
                                    withdrawalDetailActivity.getString(R.string.string_withdrawal_fail)
                            withdrawalDetailActivity.binding.statusText.setTextColor(ContextCompat.getColor(withdrawalDetailActivity, R.color.xp_ds_red))
                            withdrawalDetailActivity.binding.statusDescText.text =
                                    if (reason.isEmpty()) withdrawalDetailActivity.getString(
                                            R.string.string_withdrawal_fail
                                    ) else reason
                        } else {
                            withdrawalDetailActivity.binding.statusIcon.setImageResource(R.drawable.ic_xp_assets_status_processing)
                            withdrawalDetailActivity.binding.statusText.text =
                                    withdrawalDetailActivity.getString(R.string.string_processing)
                            withdrawalDetailActivity.binding.statusText.setTextColor(ContextCompat.getColor(withdrawalDetailActivity, R.color.xp_ds_yellow))
                            withdrawalDetailActivity.binding.statusDescText.text =
                                    withdrawalDetailActivity.getString(R.string.string_withdraw_in_progress)
                        }

                        val hashShow = withdrawalDetailActivity.txHash
                        val isEmpty = TextUtils.isEmpty(hashShow)
                        // The hash row is always visible and shows "--" without a hash; only the
                        // explorer button hides, and it needs both a hash and an explorer URL.
                        withdrawalDetailActivity.binding.txHashLayout.visibility =
                                View.VISIBLE
                        withdrawalDetailActivity.binding.txHashText.text =
                                if (isEmpty) "--" else hashShow
                        withdrawalDetailActivity.binding.explorerButton.visibility =
                                if (TextUtils.isEmpty(withdrawalDetailActivity.txHash) || TextUtils.isEmpty(
                                                withdrawalDetailActivity.explorerUrl
                                        )
                                ) View.GONE else View.VISIBLE
                        // Called after every view is filled.
                        withdrawalDetailActivity.onDetailLoaded()
                    }
                }
            }
            // requestInFlight is cleared first, before any check, whatever the outcome; onError
            // clears it too.
            13 -> {
                val journeyResponse = response as DeliveryOrderResponse?
                val journeyDetailPresenter = target as ProjectDetailPresenter
                journeyDetailPresenter.requestInFlight = false
                // Calls checkResponse with false as second argument, unlike the other types, and
                // also requires a non-null list. Otherwise a page request tells the screen
                // updateLoadMore(false) and a first page does nothing.
                if (AppHelper.checkResponse(journeyResponse, false) && journeyResponse!!.list != null) {
                    var records = ArrayList<TradeRecord>(journeyResponse.list.size)
                    for (order in journeyResponse.list) {
                        val rec = TradeRecord()
                        val ts = order.time
                        // time is parsed as milliseconds; a null, empty or non-numeric value
                        // becomes 0 instead of failing the whole page.
                        var millis: Long = 0
                        if (ts != null && ts.isNotEmpty()) {
                            try {
                                millis = ts.toLong()
                            } catch (ignored: NumberFormatException) {
                            }

                        }
                        rec.setTimestampMillis(millis)
                        // The label falls back to symbolId when symbolName is empty.
                        rec.setSymbolLabel(if (TextUtils.isEmpty(order.symbolName)) order.symbolId else order.symbolName)
                        rec.setSymbolId(order.symbolId)
                        rec.setSideRaw(order.side)
                        rec.setMarginType(order.marginType)
                        rec.setNominalLeverage(order.nominalLeverage)
                        rec.setLeverage(order.leverage)
                        rec.setLiquidationType(order.liquidationType)
                        // price, fee and pnl go through ProjectDetailPresenter.parseDecimal;
                        // quantity is passed as it came.
                        rec.setPrice(ProjectDetailPresenter.parseDecimal(order.price))
                        rec.setQuantityZhang(order.quantity)
                        rec.setFeeUsdt(ProjectDetailPresenter.parseDecimal(order.fee))
                        rec.setFeeTokenName(order.feeTokenName)
                        rec.setPnlUsdt(ProjectDetailPresenter.parseDecimal(order.pnl))
                        records.add(rec)
                    }
                    // Cursors and hasMore change on every successful page; hasMore is true while
                    // either the contract or the trial side has more.
                    journeyDetailPresenter.cursorStart = journeyResponse.contractFromTradeId
                    journeyDetailPresenter.cursorEnd = journeyResponse.trialFromTradeId
                    journeyDetailPresenter.hasMore = journeyResponse.isHasMoreContract || journeyResponse.isHasMoreTrial
                    // A page request appends to the histories already on detail, so 40 shown plus
                    // 20 new gives 60; a first page replaces them. With no detail object nothing
                    // is stored, but a page request still shows the new records.
                    if (loadMore && journeyDetailPresenter.detail != null && journeyDetailPresenter.detail.histories != null) {
                        val merged = ArrayList<TradeRecord>(journeyDetailPresenter.detail.histories)
                        merged.addAll(records)
                        records = merged
                    }
                    if (journeyDetailPresenter.detail != null) {
                        journeyDetailPresenter.detail.histories = records
                    }
                    // A page request redraws only the history list; a first page re-renders the
                    // whole detail through the presenter.
                    if (loadMore) {
                        if (journeyDetailPresenter.getUI() != null) {
                            (journeyDetailPresenter.getUI() as ZalmeVikProjectDetailActivity).showHistories(
                                records
                            )
                        }
                    } else {
                        journeyDetailPresenter.renderDetail()
                    }
                    // updateLoadMore receives the negation of hasMore.
                    if (journeyDetailPresenter.getUI() != null) {
                        (journeyDetailPresenter.getUI() as ZalmeVikProjectDetailActivity).updateLoadMore(
                            !journeyDetailPresenter.hasMore
                        )
                    }
                } else if (loadMore && journeyDetailPresenter.getUI() != null) {
                    (journeyDetailPresenter.getUI() as ZalmeVikProjectDetailActivity).updateLoadMore(false)
                }
            }
            // Builds LeaderSummary cards from the project list. Success here means code equal to
            // the string "0" with non-null data and list; anything else yields an empty list,
            // which still passes through the adapter updates below and ends load-more.
            14 -> {
                val listResponse = response as ProjectListResponse?
                val presenter = target as ZalmeVikProjectListPresenter
                val projects: List<LeaderSummary>
                if (listResponse != null && "0" == listResponse.code
                        && listResponse.getData() != null && listResponse.getData().getList() != null) {
                    val cards = listResponse.getData().getList()
                    if (cards.isEmpty()) {
                        projects = ArrayList()
                    } else {
                        val items = ArrayList<LeaderSummary>(cards.size)
                        for (card in cards) {
                            val item = LeaderSummary()
                            item.setProjectId(card.projectId)
                            item.setNamePublic(card.name)
                            item.setLeaderAvatarUrl(card.avatarUrl)
                            val mark: String? = null
                            item.setSymbolLabel(mark)
                            item.setFollowerCount(card.followerCount)
                            item.setFollowerLimit(card.maxFollowers)
                            // roiBp and winRateBp are divided by 100, so 1250 becomes 12.5;
                            // dividing by 100 always gives a terminating decimal, so
                            // BigDecimal.divide does not throw here.
                            item.setReturnRate(BigDecimal(card.roiBp).divide(BigDecimal(100)))
                            var pnl: BigDecimal? = null
                            // followerPnlUsdt is parsed only when non-empty; unparsable text
                            // leaves pnl null instead of dropping the card.
                            if (card.followerPnlUsdt != null && card.followerPnlUsdt.isNotEmpty()) {
                                try {
                                    pnl = BigDecimal(card.followerPnlUsdt)
                                } catch (ignored: NumberFormatException) {
                                }

                            }
                            item.setFollowerPnl(pnl)
                            item.setWinRate(BigDecimal(card.winRateBp).divide(BigDecimal(100)))
                            item.setStatus(card.status)
                            // Trend points are the percent change against the first non-zero NAV value
                            var trend: ArrayList<Float>? = null
                            val spark = card.navSparkline
                            // Needs two or more sparkline points and then two or more parsable
                            // values, else trend stays null. Example: NAV values 0, 100, 110, 90
                            // give base 100 and trend 0, 0, 10, -10. Leading zeros before the base
                            // stay 0, a zero after it gives -100, and if every value is within
                            // 1e-9 of zero the base stays 0 and every point is 0.
                            if (spark != null && spark.size >= 2) {
                                val navValues = ArrayList<Double>(spark.size)
                                for (pt in spark) {
                                    if (pt != null && pt.navUsdt != null) {
                                        try {
                                            navValues.add(java.lang.Double.parseDouble(pt.navUsdt))
                                        } catch (ignored: NumberFormatException) {
                                        }

                                    }
                                }
                                if (navValues.size >= 2) {
                                    var base = 0.0
                                    for (v in navValues) {
                                        // Values within 1e-9 of zero count as zero, both for
                                        // choosing the base and for where the trend starts.
                                        if (Math.abs(v) > 1e-9) {
                                            base = v
                                            break
                                        }
                                    }
                                    trend = ArrayList(navValues.size)
                                    var seenNonBase = false
                                    for (v in navValues) {
                                        if (seenNonBase || Math.abs(v) > 1e-9) {
                                            seenNonBase = true
                                            trend.add(if (Math.abs(base) <= 1e-9) 0f else ((v / base - 1) * 100.0).toFloat())
                                        } else {
                                            trend.add(0f)
                                        }
                                    }
                                }
                            }
                            item.setTrend7d(trend)
                            item.setFollowing(card.isFollowed)
                            item.setFull(card.isFull)
                            // A kpiPeriodDays of 0 or less falls back to 30.
                            item.setReturnRangeDays(if (card.kpiPeriodDays > 0) card.kpiPeriodDays else 30)
                            items.add(item)
                        }
                        projects = items
                    }
                } else {
                    projects = ArrayList()
                }

                // Fewer than 20 cards, including the empty list of a failed response, marks this
                // as the last page.
                val isLast = projects.size < 20
                // firstLoad is cleared only for a loadMore response.
                if (loadMore) {
                    presenter.firstLoad = false
                }
                if (presenter.getUI() != null) {
                    // With loadMore true the adapter's data is replaced by these cards and the
                    // list scrolled to the top; with loadMore false the cards are appended, and an
                    // empty result appends nothing.
                    if (loadMore) {
                        val fragment = presenter.getUI() as ZalmeVikSquareFragment
                        val adapter = fragment.squareAdapter
                        if (adapter != null) {
                            adapter.setNewData(projects)
                            val rv = fragment.rvProjects
                            rv?.scrollToPosition(0)
                        }
                    } else {
                        val fragment = presenter.getUI() as ZalmeVikSquareFragment
                        if (fragment.squareAdapter != null && !projects.isEmpty()) {
                            fragment.squareAdapter.addData(projects)
                        }
                    }
                    val fragment = presenter.getUI() as ZalmeVikSquareFragment
                    val adapter = fragment.squareAdapter
                    if (adapter != null) {
                        // On the last page loadMoreEnd is called; otherwise load-more is
                        // re-enabled and completed.
                        if (isLast) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.setEnableLoadMore(true)
                            fragment.squareAdapter.loadMoreComplete()
                        }
                    }
                }
            }
            // Fills the OTC order screen. The response must pass checkResponse and carry the same
            // id as the activity's orderId; a response for another order updates no view but can
            // still stop polling below.
            15 -> {
                val otcOrderInfo = response as OtcOrderInfoResponse?
                if (AppHelper.checkResponse(otcOrderInfo, true)) {
                    val otcBuyPresenter = target as OtcBuyPresenter
                    val buyActivity = otcBuyPresenter.getUI() as OtcBuyActivity
                    if (otcOrderInfo != null) {
                        if (TextUtils.equals(buyActivity.orderId, otcOrderInfo.id)) {
                            buyActivity.setRiskTipVisible(buyActivity.riskTipVisible)
                            val lastInfo = buyActivity.orderInfo
                            if (lastInfo != null) {
                                // Compares with the previous orderInfo before it is overwritten.
                                // On the first response lastInfo is null and pendingRefresh keeps
                                // its prior value.
                                buyActivity.pendingRefresh = lastInfo.status != otcOrderInfo.status
                            }
                            buyActivity.orderInfo = otcOrderInfo
                            // side 0 is treated as a buy; the flag later chooses the buy or sell
                            // tips.
                            buyActivity.isBuy = otcOrderInfo.side == 0
                            (buyActivity.viewFinder.find(R.id.title) as TextView).text =
                                    AppUtils.formatNumber(otcOrderInfo.amount) + " " + otcOrderInfo.currencyId
                            buyActivity.quantityText.text =
                                    AppUtils.formatNumber(otcOrderInfo.quantity) + " " + otcOrderInfo.tokenName
                            (buyActivity.viewFinder.find(R.id.user_name) as TextView).text = otcOrderInfo.targetNickName
                            com.bumptech.glide.OtcFinanceApi.setRecentOrdersRate(buyActivity.viewFinder.find(R.id.turnoverRate) as TextView,
                                    otcOrderInfo.recentOrderNum.toString(),
                                    otcOrderInfo.recentExecuteRate.toString())
                            (buyActivity.viewFinder.find(R.id.price) as TextView).text =
                                    AppUtils.formatNumber(otcOrderInfo.price) + " " + otcOrderInfo.currencyId
                            (buyActivity.viewFinder.find(R.id.order_id) as TextView).text = otcOrderInfo.id
                            (buyActivity.viewFinder.find(R.id.order_create_time) as TextView).text =
                                    AppUtils.formatDate(otcOrderInfo.createDate)

                            buyActivity.updateIdentifyName()
                            // A paymentTermResult with an account number is used alone; otherwise
                            // the order's paymentTermList is used. A term with accountNo set gives
                            // a one-item list even if paymentTermList holds three.
                            val term = otcOrderInfo.paymentTermResult
                            val lists: List<OtcOrderInfoResponse.PaymentTermListBean>?
                            if (term != null && !TextUtils.isEmpty(term.accountNo)) {
                                val single = ArrayList<OtcOrderInfoResponse.PaymentTermListBean>()
                                lists = single
                                single.add(term)
                            } else {
                                lists = otcOrderInfo.paymentTermList
                            }
                            val paymentMap = buyActivity.selectionMap
                            // selectionMap is filled by the list-building branch below, so once it
                            // has entries later responses skip rebuilding. They only bind the
                            // returned term when none is selected yet, check its radio button
                            // found by tag, and refresh the status view.
                            if (!paymentMap.isEmpty() && paymentMap.size > 0) {
                                if (buyActivity.selectedPaymentTerm == null && term != null) {
                                    buyActivity.bindPaymentTerm(term)
                                    val button: CompoundButton? = buyActivity.payWayRadioGroup.findViewWithTag<RadioButton>(term.payName)
                                    if (button != null && !button.isChecked) {
                                        button.isChecked = true
                                    }
                                }
                                buyActivity.updateOrderStatusView(otcOrderInfo)
                                buyActivity.orderInfo = otcOrderInfo
                                buyActivity.orderDetailContent.visibility = View.VISIBLE
                            } else {
                                if (lists != null) {
                                    val numTv = buyActivity.viewFinder.find(R.id.tvPaymentNum) as TextView
                                    // More than one method shows the count; a single method hides
                                    // the count, disables the pay-way views and removes the
                                    // pay-way drawables.
                                    if (lists.size > 1) {
                                        numTv.text = lists.size.toString()
                                    } else {
                                        numTv.visibility = View.GONE
                                        numTv.isEnabled = false
                                        numTv.setBackgroundColor(buyActivity.resources.getColor(R.color.transparent))
                                        (buyActivity.viewFinder.find(R.id.order_pay_way) as TextView).isEnabled = false
                                        buyActivity.payWayText.setCompoundDrawablesWithIntrinsicBounds(null,
                                                null,
                                                null,
                                                null)
                                    }
                                    // payWayItems is resized to the list on every response, but it is
                                    // filled only when pendingRefresh is true.
                                    buyActivity.payWayItems = arrayOfNulls(lists.size)
                                    // Radio buttons are removed and rebuilt only when
                                    // pendingRefresh is true.
                                    if (buyActivity.pendingRefresh) {
                                        buyActivity.payWayRadioGroup.removeAllViews()

                                        for (item in lists) {
                                            val paymentType = item.paymentType
                                            val accountNo = item.accountNo
                                            var payName: String = buyActivity.getPaymentWayName(item)
                                            if (!TextUtils.isEmpty(accountNo)) {
                                                // The account number is appended as "name:account",
                                                // for example "Bank:1234". That string becomes the
                                                // radio tag, the payWayItems entry and the paymentMap
                                                // key.
                                                payName += ":$accountNo"
                                            }
                                            item.setPayName(payName)
                                            // indexOf finds the position by equality, so each item
                                            // gets its own payWayItems slot unless two items are
                                            // equal, in which case they share the first slot and
                                            // one map key.
                                            val index = lists.indexOf(item)
                                            buyActivity.payWayItems!![index] = item.payName
                                            paymentMap[item.payName] = item
                                            // bindPaymentTerm runs for the first item and again
                                            // for any item whose paymentType matches the order's,
                                            // so a later match replaces item 0.
                                            if (index == 0 || paymentType == otcOrderInfo.paymentType) {
                                                buyActivity.bindPaymentTerm(item)
                                            }
                                            val night = AppUtils.isNightMode()
                                            val radioButton = RadioButton(buyActivity)
                                            radioButton.tag = item.payName
                                            radioButton.text = item.payName
                                            // A button starts checked when its name equals the
                                            // term bound so far.
                                            radioButton.isChecked =
                                                    TextUtils.equals(buyActivity.selectedPaymentTerm?.payName, item.payName)
                                            radioButton.setButtonDrawable(if (night) R.drawable.checkbox_style_night else R.drawable.checkbox_style)
                                            radioButton.setTextColor(AppUtils.getTextColor(buyActivity))
                                            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                            // Each button gets a generated id, which RadioGroup
                                            // needs to keep its checks exclusive.
                                            radioButton.id = View.generateViewId()
                                            radioButton.setOnCheckedChangeListener(OtcBuyPaymentCheckListener(buyActivity))
                                            val lp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                                    RadioGroup.LayoutParams.WRAP_CONTENT)
                                            // 8dp above and below each option, converted with
                                            // DensityUtils.
                                            lp.topMargin = DensityUtils.dp2px(8f)
                                            lp.bottomMargin = DensityUtils.dp2px(8f)
                                            radioButton.layoutParams = lp
                                            buyActivity.payWayRadioGroup.addView(radioButton)
                                        }
                                    }
                                }
                                // Buy tips come from a format resource filled with the app name
                                // twice and three payment names joined by "、", each read from
                                // DataManager.getString under a fixed key.
                                if (buyActivity.isBuy) {
                                    val payWays = DataManager.getInstance().getString("keyB") + "、" + DataManager.getInstance().getString("keyS") + "、" + DataManager.getInstance().getString("keyH")
                                    val tips: String = buyActivity.getString(R.string.string_format_otc_buy_tips,
                                            buyActivity.getString(R.string.app_name),
                                            buyActivity.getString(R.string.app_name),
                                            payWays)
                                    buyActivity.tipNormalItems.removeAllViews()
                                    // Tips are split on newlines; each line is trimmed, a leading
                                    // number such as "2. " removed, two fixed phrases rewritten
                                    // and empty lines skipped. Every tip after the first gets an
                                    // 8dp top margin.
                                    val split: Array<String> = tips.split("\\n".toRegex()).toTypedArray()
                                    for (st in split) {
                                        val line: String = st.trim { it <= ' ' }.replaceFirst("^\\d+\\.?\\s*".toRegex(), "")
                                        val record: String = line.replace("温馨提示：", "")
                                                .replace("在在转账过程中", "在转账过程中")
                                        if (!TextUtils.isEmpty(record)) {
                                            val tipTv = buyActivity.createTipTextView()
                                            // OtcBuyActivity.bulletText formats each remaining
                                            // line before it is shown.
                                            tipTv.text = OtcBuyActivity.bulletText(record)
                                            val marginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                                            if (buyActivity.tipNormalItems.childCount > 0) {
                                                marginLayoutParams.topMargin = DensityUtils.dp2px(8f)
                                            }
                                            buyActivity.tipNormalItems.addView(tipTv, marginLayoutParams)
                                        }
                                    }
                                } else {
                                    // The sell side shows the sell tips resource as a single text
                                    // view with no splitting.
                                    val tips: String = buyActivity.getString(R.string.string_format_otc_sell_tips)
                                    buyActivity.tipNormalItems.removeAllViews()
                                    val tipTv = buyActivity.createTipTextView()
                                    tipTv.text = tips
                                    buyActivity.tipNormalItems.addView(tipTv,
                                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT))
                                }
                                // Status view and orderInfo are updated in both branches, then the
                                // detail content is made visible.
                                buyActivity.updateOrderStatusView(otcOrderInfo)
                                buyActivity.orderInfo = otcOrderInfo
                                buyActivity.orderDetailContent.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Runs for every response that passed checkResponse, whether or not its id
                    // matched; status 40 or 50 stops the presenter's polling.
                    val orderStatus = otcOrderInfo!!.status
                    if (orderStatus == 40 || orderStatus == 50) {
                        otcBuyPresenter.stopPolling()
                    }
                }
            }
            else -> {
                // Reached by type 16 and by any type without a branch above: the response is read
                // as an order-creation result. The order dialog is dismissed before the check, so
                // it closes on failure too.
                val orderData = response as OrderCreateResponse?
                val orderPresenter = target as OtcDetailPresenter
                (orderPresenter.getUI() as OtcDetailActivity).dismissOrderDialog()
                if (AppHelper.checkResponse(orderData, true)) {
                    // Two checks apply: the response must pass AppHelper and then report
                    // isSuccess itself. Only then is the order opened and this screen finished.
                    // loadMore is passed through to startOtcOrder.
                    if (orderData!!.isSuccess) {
                        val orderId = orderData.orderId
                        NavigationUtils.startOtcOrder(orderPresenter.activity as BaseCoreActivity, orderId, loadMore)
                        (orderPresenter.activity as BaseCoreActivity).finish()
                    } else {
                        // A response that passes checkResponse but reports isSuccess false shows
                        // the create-order-failed toast on the activity.
                        ToastUtils.showOn(orderPresenter.activity as BaseCoreActivity, orderPresenter.getString(R.string.string_create_order_failed))
                    }
                }
            }
        }
    }

    /**
     * Handles a failed request by type; types 7, 15, 16 and any other without a branch do nothing
     * here.
     */
    override fun onError(e: Throwable?) {
        when (requestType) {
            0 -> if (loadMore) {
                (target as ContractOrderDetailPresenter).getUI()
            }
            1 -> if (loadMore) {
                // Only a page request marks the adapter's load-more as failed; a failed first page
                // leaves it alone.
                val adapter = ((target as OpenOrderPresenter).getUI() as EntrustOrdersFragment).openOrdersAdapter
                adapter?.loadMoreFail()
            }
            2 -> if (loadMore) {
                ((target as CurrentOptionOrderPresenter).getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
            }
            // Mirrors type 3 success: loadMore picks the modify-failed message, otherwise the
            // set-failed message.
            3 -> {
                val resId = if (!loadMore) R.string.string_set_finance_passwd_fail
                else R.string.string_modify_finance_passwd_fail
                ToastUtils.show((target as ContextPresenter).getString(resId))
            }
            4 -> {
                val fPresenter = target as CaptchaPresenter
                // The security-verification timeout toast is shown for a SocketTimeoutException,
                // for a NetException with code "408" or "504", or for a message containing
                // "timeout" or "timed out" in any case or a fixed Chinese phrase. Any other error,
                // including one with a null or empty message, shows nothing: "Read timed out"
                // shows the toast, "Connection reset" does not.
                if (e !is SocketTimeoutException) {
                    if (e is NetException) {
                        val code = e.code
                        if ("408" == code || "504" == code) {
                            ToastUtils.showOn(fPresenter.activity as BaseCoreActivity, fPresenter.getString(R.string.string_security_verify_timeout))
                            return
                        }
                    }
                    val message = e?.message
                    if (TextUtils.isEmpty(message)) {
                        return
                    }
                    // The lowercased copy is used for the English words; the Chinese phrase is
                    // searched in the original message.
                    val lower = message!!.lowercase(Locale.getDefault())
                    if (!lower.contains("timeout") && !lower.contains("timed out") && !message.contains("超时")) {
                        return
                    }
                }
                ToastUtils.showOn(fPresenter.activity as BaseCoreActivity, fPresenter.getString(R.string.string_security_verify_timeout))
            }
            // Types 5, 6 and 8 mark load-more as failed only after a page request.
            5 -> if (loadMore) {
                ((target as PagedRecordPresenter).getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
            }
            6 -> if (loadMore) {
                ((target as PositionOrderPresenter).getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
            }
            8 -> if (loadMore) {
                ((target as OrderCancelPresenter).getUI() as BaseListFragment<*, *>).finishLoadMoreWithFail()
            }
            // Same UI reset as a failed type 9 response: load-more is marked failed for a page
            // request and a running pull-to-refresh is finished.
            9 -> {
                val view = (target as RechargeRecordPresenter).getUI()
                if (view != null) {
                    val abs = view as RechargeRecordActivity
                    if (loadMore) {
                        abs.adapter.loadMoreFail()
                    }
                    if (abs.isLoading) {
                        (abs.binding.second as SmartRefreshLayout).finishRefresh()
                        abs.isLoading = false
                    }
                }
            }
            // finishUpdate receives loadMore on error just as on success.
            10 -> LoginPasswordPresenter.finishUpdate(target as LoginPasswordPresenter, loadMore)
            // Type 11 shows a generic network-error toast from the activity's resources.
            11 -> ToastUtils.show(((target as SignUpPresenter).activity as BaseCoreActivity).resources.getString(R.string.string_net_exception))
            12 -> {
                val v = (target as WithdrawalDetailPresenter).getUI()
                // onDetailLoaded is called on error too, leaving the fields unchanged.
                if (v != null) {
                    (v as WithdrawalDetailActivity).onDetailLoaded()
                }
            }
            // requestInFlight is cleared as on success; only a page request reports
            // updateLoadMore(false).
            13 -> {
                val journeyDetailPresenter = target as ProjectDetailPresenter
                journeyDetailPresenter.requestInFlight = false
                if (loadMore && journeyDetailPresenter.getUI() != null) {
                    (journeyDetailPresenter.getUI() as ZalmeVikProjectDetailActivity).updateLoadMore(false)
                }
            }
            14 -> {
                val presenter = target as ZalmeVikProjectListPresenter
                // With loadMore false the presenter's pageNo is decremented by one, say from 3 to
                // 2; with loadMore true firstLoad is cleared and the list emptied and scrolled to
                // the top instead.
                if (!loadMore) {
                    presenter.pageNo--
                }
                if (loadMore) {
                    presenter.firstLoad = false
                }
                if (presenter.getUI() != null) {
                    if (loadMore) {
                        val list = ArrayList<LeaderSummary>()
                        val fragment = presenter.getUI() as ZalmeVikSquareFragment
                        val adapter = fragment.squareAdapter
                        if (adapter != null) {
                            adapter.setNewData(list)
                            val rv = fragment.rvProjects
                            rv?.scrollToPosition(0)
                        }
                    }
                    // Either way load-more ends when the fragment is still attached and has an
                    // adapter.
                    val adapter = (presenter.getUI() as ZalmeVikSquareFragment).squareAdapter
                    adapter?.loadMoreEnd()
                }
            }
            else -> {
            }
        }
    }

}
