/*
 * Handles the result of one trade request for TradeOrderPresenter. The integer type fixed at
 * construction decides how each callback casts the response and the UI, and what follows. onStart
 * and onFinish wrap types 0 to 5 in a loading state. onSuccess checks the response with
 * AppHelper.checkResponse and then shows a toast, clears input or reloads data through the
 * presenter. Full loads write into the presenter's shared openOrders and planOrders lists, and the
 * fragment is then given that same list to display. onError shows a failure toast for order and
 * revoke types.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.app.trade.ui.BaseTradeFragment
import io.bhex.app.trade.ui.CoinTradeFragment
import io.bhex.app.trade.ui.QuizBottomSheetFragment
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.trade.bean.OpenOrderResponse
import io.bhex.sdk.trade.bean.OrderBean
import io.bhex.sdk.trade.bean.PlanOrderBean
import io.bhex.sdk.trade.bean.PlanOrderResponse
import base.mvp.BaseMvpFragment
import app.network.ToastUtils

/**
 * Each instance answers only one kind of request. Types 0, 1, 6 and 7 cast presenter.getUI() to
 * CoinTradeFragment, and types 2 to 5 cast it to BaseMvpFragment or BaseTradeFragment. If the UI
 * is of another class, the cast throws ClassCastException.
 */
class OpenOrdersObserver(val presenter: TradeOrderPresenter, val type: Int) : JsonParseCallback(){

    /**
     * Types 0 and 1 toggle the loading state of CoinTradeFragment, and 2 to 5 call showMessage with
     * an empty string. Other types show nothing, and onFinish must undo exactly the same set of
     * types.
     */
    override fun onStart() {
        when(type){
            0 -> (presenter.getUI() as CoinTradeFragment).setLoading(true)
            1 -> (presenter.getUI() as CoinTradeFragment).setLoading(true)
            2 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            3 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            4 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            5 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
        }
    }

    /**
     * Types 0 and 1 clear the loading flag that onStart set, and types 2 to 5 call dismissLoading.
     * Any other type matches no branch of the when, so the UI is left as it is.
     */
    override fun onFinish() {
        when(type){
            0 -> (presenter.getUI() as CoinTradeFragment).setLoading(false)
            1 -> (presenter.getUI() as CoinTradeFragment).setLoading(false)
            2 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            3 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            4 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            5 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
        }
    }

    /**
     * The response is cast to the bean class for this type, so a response of another class throws
     * before any check runs. Types 0 and 1 test the quiz code before calling checkResponse. In
     * every branch, a response that checkResponse rejects changes no presenter list and starts no
     * reload.
     */
    override fun onSuccess(response: Any) {
        when(type){
            0->{
                (response as OrderBean).let { orderBean ->
                    if("120038" == orderBean.code){
                        (presenter.getUI() as CoinTradeFragment).activity?.let {
                            // Reached only when the code equals 120038 and the fragment still has
                            // an activity, because activity?.let skips a detached fragment. The
                            // else-if means checkResponse is not called on this path, and no
                            // success toast appears.
                            val tag = "QuizBottomSheet"
                            it.supportFragmentManager.run {
                                // The elvis operator shows a new sheet only when the manager has
                                // no fragment with this tag. If several responses carry the code,
                                // only one sheet is stacked.
                                findFragmentByTag(tag) ?: QuizBottomSheetFragment().show(this, tag)
                            }
                        }
                    }else if(AppHelper.checkResponse(orderBean, true)){
                        presenter.let { presenter ->
                            orderBean.orderId
                            presenter.openOrders.size
                            // On success the order form is cleared and the open orders are
                            // reloaded, so the list shows the new order.
                            ToastUtils.show(presenter.activity as BaseCoreActivity, presenter.getString(R.string.string_create_order_success))
                            (presenter.getUI() as BaseTradeFragment<*, *>).clearInput()
                            presenter.loadOpenOrders()
                        }
                    }
                }
            }
            1->{
                (response as PlanOrderBean).let { planOrderBean ->
                    if("120038" == planOrderBean.code){
                        (presenter.getUI() as CoinTradeFragment).activity?.let {
                            // The same single-sheet quiz check as type 0, here applied to the code
                            // of a PlanOrderBean.
                            val tag = "QuizBottomSheet"
                            it.supportFragmentManager.run {
                                findFragmentByTag(tag) ?: QuizBottomSheetFragment().show(this, tag)
                            }
                        }
                    }else if(AppHelper.checkResponse(planOrderBean, true)){
                        presenter.let { presenter ->
                            ToastUtils.show(presenter.activity as BaseCoreActivity, presenter.getString(R.string.string_create_order_success))
                            (presenter.getUI() as BaseTradeFragment<*, *>).clearInput()
                            // A successful plan order reloads the order summary instead of the
                            // open orders.
                            presenter.loadOrderSummary()
                        }
                    }
                }
            }
            2->{
                (response as ResultResponse).let { result->
                    if(AppHelper.checkResponse(result, true)){
                        result.isSuccess
                        presenter.let{
                            // Revoke-all only reports that the request was submitted, then reloads
                            // open orders to show the new state.
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_submit_revoke_all_orders))
                            it.loadOpenOrders()
                        }
                    }
                }
            }
            3->{
                (response as OrderBean).let {orderBean->
                    if(AppHelper.checkResponse(orderBean, true)){
                        presenter.let {
                            // A single revoke that passes the check shows a success toast and
                            // reloads the open orders.
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_success))
                            it.loadOpenOrders()
                        }
                    }
                }

            }
            4->{
                (response as ResultResponse).let {
                    if(AppHelper.checkResponse(it, true)){
                        it.isSuccess
                        presenter.let{presenter ->
                            ToastUtils.show(presenter.activity as BaseCoreActivity, presenter.getString(R.string.string_submit_revoke_all_orders))
                            // Types 4 and 5 mirror types 2 and 3, but they refresh the order
                            // summary instead of the open orders.
                            presenter.loadOrderSummary()
                        }
                    }
                }

            }
            5->{
                (response as PlanOrderBean).let{
                    if(AppHelper.checkResponse(it, true)){
                        presenter.let{
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_success))
                            it.loadOrderSummary()
                        }
                    }
                }
            }
            6->{
                (response as PlanOrderResponse).let {
                    if(AppHelper.checkResponse(it, true)){
                        it.array?.let { array ->
                            presenter.let { presenter ->
                                presenter.planOrders.clear()
                                // The list is cleared and refilled in place, so everything holding
                                // presenter.planOrders keeps the same list object. A null array
                                // skips the whole block and leaves the previous plan orders on
                                // screen.
                                presenter.planOrders.addAll(array)
                                (presenter.getUI() as CoinTradeFragment).onPlanOrdersLoaded(presenter.planOrders)

                            }

                        }

                    }
                }
            }
            7->{
                (response as OpenOrderResponse).let {
                    if (AppHelper.checkResponse(it, true)) {
                        it.array?.let { array ->
                            presenter.let { presenter ->
                                presenter.openOrders.size
                                array.size
                                // joinOrderIds is called with the old list and then with the
                                // incoming array, both before the old contents are dropped. It
                                // therefore gets both sets of orders.
                                TradeOrderPresenter.joinOrderIds(presenter, presenter.openOrders)
                                TradeOrderPresenter.joinOrderIds(presenter, array)
                                // The replacement is done in place, as in type 6, and showList
                                // gets the same openOrders list object. A null array leaves the
                                // list unchanged and does not call showList.
                                presenter.openOrders.clear()
                                presenter.openOrders.addAll(array)

                                (presenter.getUI() as CoinTradeFragment).showList(presenter.openOrders)
                            }

                        }
                    } else {
                        it.code
                        it.msg
                    }
                }

            }
            8->{
                (response as OpenOrderResponse).let {
                    if(AppHelper.checkResponse(it, true)){
                        // the open orders reload only when the list holds at least one order. A null or
                        // empty array does nothing.
                        it.array.let { orders->
                            if(orders != null && orders.size > 0){
                                presenter.loadOpenOrders()
                            }
                        }
                    }
                }
            }
            else->{
                (response as PlanOrderResponse).let {
                    // Any type other than 0 to 8, negative values included, casts the response to
                    // PlanOrderResponse. A non-empty array reloads both the open orders and the
                    // order summary. A null or empty array does nothing.
                    if(AppHelper.checkResponse(it, true)){
                        it.array.let { orders->
                            if(orders != null && orders.size > 0){
                                presenter.let {
                                    it.loadOpenOrders()
                                    it.loadOrderSummary()
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Types 0 and 1 show the create-failed toast, and types 2 to 5 show the revoke-failed toast.
     * Type 6 has an empty branch, and type 8 and any value outside 0 to 7 match no branch. After a
     * failed load, the lists on screen stay as they were.
     */
    override fun onError(e: Throwable) {
        when(type){
            0->{
                e.message
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_create_order_failed))
                }
            }
            1->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_create_order_failed))
                }
            }
            2->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            3->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            4->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            5->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            6->{}
            7->{
                e.message
                // A failed open-order load keeps the current list, and joinOrderIds is still
                // called with it.
                presenter.let {
                    it.openOrders.size
                    TradeOrderPresenter.joinOrderIds(it, it.openOrders)
                }
               }

        }
    }

    private fun logError(e: Throwable) {}

    private fun clearSubscriptions() {}

    private fun release() {}

}
