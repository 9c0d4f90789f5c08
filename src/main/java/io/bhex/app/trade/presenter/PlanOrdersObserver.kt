/*
 * Receives the results of margin trading requests for MarginTradePresenter. The type chosen at
 * construction fixes how each callback casts the response and which MarginTradeFragment update
 * follows. onStart and onFinish show and dismiss a loading message for the order and revoke types.
 * onSuccess checks the response with AppHelper.checkResponse before touching the presenter's
 * openOrders and planOrders lists or the fragment. Full loads replace those lists, while
 * incremental types merge updates into them by orderId and drop finished orders or orders for
 * other symbols. A successful user info response starts account, asset, order and plan order
 * reloads.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.trade.ui.BaseTradeFragment
import io.bhex.app.trade.ui.MarginTradeFragment
import io.bhex.app.trade.ui.QuizBottomSheetFragment
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.trade.bean.OpenOrderResponse
import io.bhex.sdk.trade.bean.OrderBean
import io.bhex.sdk.trade.bean.PlanOrderBean
import io.bhex.sdk.trade.bean.PlanOrderResponse
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse
import base.mvp.BaseMvpFragment
import app.views.RequestBuilder
import app.network.ToastUtils
import app.support.UserManager

/**
 * This follows the pattern of OpenOrdersObserver, with MarginTradePresenter and
 * MarginTradeFragment. Types 0 and 1 place orders, 2 and 6 revoke all, and 4 and 8 revoke one.
 * Type 3 handles UserInfoBean, 5 and 9 replace the plan and open order lists, 7 delivers positions
 * and 10 the safety response. Type 11 merges open-order updates, and any other value merges
 * plan-order updates.
 */
class PlanOrdersObserver(val presenter: MarginTradePresenter, val type: Int) : JsonParseCallback(){

    /**
     * Types 0, 1, 2, 4, 6 and 8 show the loading message, and onFinish dismisses it for exactly
     * those types. Type 3, type 5, types 7 and above, and negative values show nothing here.
     */
    override fun onStart() {
        when(type){
            0 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            1 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            2 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            4 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            6 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
            7 -> {}
            8 -> (presenter.getUI() as BaseMvpFragment<*,*>).showMessage("")
        }
    }

    /**
     * The empty branches for 3, 5 and 7 and the missing else mean that every type onStart did not
     * mark as loading leaves the UI untouched.
     */
    override fun onFinish() {
        when(type){
            0 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            1 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            2 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            3 -> {}
            4 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            5 -> {}
            6 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()
            7 -> {}
            8 -> (presenter.getUI() as BaseMvpFragment<*,*>).dismissLoading()

        }
    }

    /**
     * Each branch casts response to the bean its type expects, so a response of another class
     * throws before any check. The success paths differ in what they refresh. Type 0 shows a toast
     * and clears input. Type 1 also calls fetchMarginAssets, and so do revoke types 6 and 8. Types
     * 2 and 4 only show a toast.
     */
    override fun onSuccess(response: Any) {
        when(type){
            0->{
                (response as OrderBean).let { orderBean ->
                    if("120038" == orderBean.code){
                        (presenter.getUI() as MarginTradeFragment).activity?.let {
                            // A code of 120038 opens QuizBottomSheetFragment, but only while the
                            // fragment has an activity and only if no fragment with this tag is
                            // already shown. checkResponse is not called on this path.
                            val tag = "QuizBottomSheet"
                            it.supportFragmentManager.run {
                                findFragmentByTag(tag) ?: QuizBottomSheetFragment().show(this, tag)
                            }
                        }
                    }else if(AppHelper.checkResponse(orderBean, true)){
                        presenter.let {
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_create_order_success))
                            (it.getUI() as BaseTradeFragment<*, *>).clearInput()
                        }
                    }
                }
            }
            1->{
                (response as PlanOrderBean).let { planOrderBean ->
                    if("120038" == planOrderBean.code){
                        (presenter.getUI() as MarginTradeFragment).activity?.let {
                            val tag = "QuizBottomSheet"
                            it.supportFragmentManager.run {
                                // The same single-sheet quiz check as type 0, here applied to the
                                // code of a PlanOrderBean.
                                findFragmentByTag(tag) ?: QuizBottomSheetFragment().show(this, tag)
                            }
                        }
                    }else if(AppHelper.checkResponse(planOrderBean, true)){
                        presenter.let {
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_create_order_success))
                            (it.getUI() as BaseTradeFragment<*, *>).clearInput()
                            // A successful plan order also refreshes margin assets, which type 0
                            // does not do after a plain order.
                            it.fetchMarginAssets()
                        }
                    }
                }
            }
            2->{
                (response as ResultResponse).let { result->
                    if(AppHelper.checkResponse(result, true)){
                        result.isSuccess
                        presenter.let {
                            // Revoke-all shows only a toast that the request was submitted. No
                            // list or asset reload starts from here.
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_submit_revoke_all_orders))
                        }
                    }
                }
            }
            3->{
                (response as UserInfoBean).let {
                    if(AppHelper.checkResponse(it, true)){
                        UserManager.getInstance().run {
                            // The shared UserManager instance is updated first, before any of the
                            // reloads below are started.
                            update(it)
                        }
                        presenter.run {
                            // This observer is passed to MultiCallbackHandler as the callback. The
                            // label is needed because inside presenter.run a bare this refers to
                            // the presenter.
                            RequestBuilder(activity as BaseCoreActivity, MultiCallbackHandler(26, this@PlanOrdersObserver)).requestAccount()
                            // Unqualified calls in this block resolve against the presenter
                            // receiver before this observer's own members of the same name.
                            refreshMarginData()
                            refreshPositions()
                            // Assets are loaded for both the quote token and the base token of the
                            // symbol the fragment currently shows.
                            loadAsset((getUI() as BaseTradeFragment<*, *>).quoteTokenId)
                            loadAsset((getUI() as BaseTradeFragment<*, *>).baseTokenId)
                            loadOpenOrders()

                            loadPlanOrders(false)
                            loadUserInfo()
                        }
                    }
                }
            }
            4->{
                (response as OrderBean).let {orderBean->
                    if(AppHelper.checkResponse(orderBean, true)){
                        presenter.let {
                            // A single revoke shows only a success toast. Neither the order list
                            // nor the margin assets are reloaded here.
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_success))
                        }
                    }
                }

            }
            5->{
                (response as PlanOrderResponse).let {
                    if(AppHelper.checkResponse(it, true)){
                        presenter.let { presenter->
                            presenter.planOrders=it.array ?: ArrayList()
                            presenter.planOrders?.let {
                                (presenter.getUI() as MarginTradeFragment).updatePlanOrders(it)
                            }

                        }

                    }
                }
            }
            6->{
                (response as ResultResponse).let{
                    if(AppHelper.checkResponse(it, true)){
                        it.isSuccess
                        presenter.let{
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_submit_revoke_all_orders))
                            // Type 6 has the same toast as type 2 but also refreshes margin
                            // assets.
                            presenter.fetchMarginAssets()
                        }

                    }
                }

            }
            7->{
                (response as MarginAllPositionResponse).let{
                    // The whole checked response is passed to the fragment, and nothing is stored
                    // on the presenter.
                    if(AppHelper.checkResponse(it, true)){
                        (presenter.getUI() as MarginTradeFragment).onAllPositionLoaded(it)

                    }
                }

            }
            8-> {
                (response as PlanOrderBean).let {
                    if (AppHelper.checkResponse(it, true)) {
                        presenter.let {
                            ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_success))
                            // A revoke that passes the check shows a success toast and refreshes
                            // margin assets, like type 6.
                            presenter.fetchMarginAssets()
                        }

                    }
                }


            }
            9->{
                (response as OpenOrderResponse).let {
                    if (AppHelper.checkResponse(it, true)) {
                        it.array.let {array->
                            presenter.let { presenter->
                                presenter.openOrders=array ?: ArrayList()
                                presenter.openOrders?.let{
                                    (presenter.getUI() as MarginTradeFragment).showList(presenter.openOrders)
                                }

                            }

                        }
                    }
                }
            }
            10 ->{
                (response as MarginSafetyResponse).let {
                    if (AppHelper.checkResponse(it, true)) {
                        presenter.let { presenter ->
                            (presenter.getUI() as MarginTradeFragment).safetyResponse = it
                            (presenter.getUI() as MarginTradeFragment).updateSafetyValue()
                        }

                    }
                }
            }
            11 ->{

                (response as OpenOrderResponse).let {
                    if (AppHelper.checkResponse(it, true)) {
                        it.array.let { array ->
                            presenter.let { presenter ->
                                var isModify = false
                                // A null or empty array leaves the list and the UI untouched.
                                // Otherwise isModify is set on every pass, so showList is called
                                // once after the whole array is merged, even if every entry was
                                // ignored.
                                if (!array.isNullOrEmpty()) {
                                    run lit@{
                                        // The array is read from last to first, and unmatched
                                        // orders are inserted at index 0, so they keep the array's
                                        // order at the top. For new orders [A, B], B is inserted
                                        // first and then A ahead of it, giving [A, B, ...].
                                        for (i in array.indices.reversed()) {
                                            val openOrderBean = array[i]
                                            var isFind = false
                                            for (k in presenter.openOrders.indices) {
                                                val tempBeanFromList =
                                                    presenter.openOrders[k]
                                                // Order ids are compared without regard to case.
                                                // Because of the break below, only the first list
                                                // entry with a matching id is handled.
                                                if (openOrderBean.orderId.equals(
                                                        tempBeanFromList.orderId,
                                                        true
                                                    )
                                                ) { //find it and delete
                                                    // A matched order is always removed. It is put back
                                                    // at the same index only if it is for the fragment's
                                                    // current symbol and its status is not null and
                                                    // neither CANCELED nor FILLED, ignoring case. For
                                                    // example, the list [X, Y] with an update marking Y
                                                    // as FILLED becomes [X].
                                                    presenter.openOrders.removeAt(k)
                                                    if ((presenter.getUI() as BaseTradeFragment<*, *>).symbolId == openOrderBean.symbolId
                                                        && openOrderBean.status != null
                                                        && !openOrderBean.status.equals(
                                                            "CANCELED",
                                                            true
                                                        )
                                                        && !openOrderBean.status.equals(
                                                            "FILLED",
                                                            true
                                                        )
                                                    ) {
                                                        presenter.openOrders.add(
                                                            k,
                                                            openOrderBean
                                                        )
                                                    }
                                                    isFind = true
                                                    break

                                                }
                                            }
                                            // An order not found in the list is added only if it
                                            // is for the current symbol and has a live status.
                                            // Finished orders, and orders for other symbols, are
                                            // dropped when they are not listed.
                                            if ((presenter.getUI() as BaseTradeFragment<*, *>).symbolId == openOrderBean.symbolId && !isFind) {
                                                if (openOrderBean.status != null
                                                    && !openOrderBean.status.equals(
                                                        "CANCELED",
                                                        true
                                                    )
                                                    && !openOrderBean.status.equals(
                                                        "FILLED",
                                                        true
                                                    )
                                                ) {
                                                    presenter.openOrders.add(
                                                        0,
                                                        openOrderBean
                                                    )
                                                }

                                            }
                                            isModify = true
                                        }
                                    }
                                    if (presenter.openOrders != null && isModify) {
                                        (presenter.getUI() as MarginTradeFragment).showList(
                                            presenter.openOrders
                                        )
                                    }
                                }

                            }

                        }
                    }

                }


            }
            else->{
                (response as PlanOrderResponse).let {
                    // Any type other than 0 to 11 merges PlanOrderResponse updates into planOrders
                    // with the same walk as type 11. It matches on orderId ignoring case, removes
                    // the match, and puts it back at its index only if it is for the current
                    // symbol with a live status. Unmatched live orders go in at index 0.
                    if (AppHelper.checkResponse(it, true)) {
                        it.array.let {array->
                            presenter.let { presenter->
                                var isModify = false
                                if(!array.isNullOrEmpty()){
                                    run lit@{
                                        for (i in array.indices.reversed()) {
                                            var planOrderBean = array[i]
                                            var isFind = false
                                            for (k in presenter.planOrders.indices) {
                                                var tempBeanFromList = presenter.planOrders[k]
                                                if (planOrderBean.orderId.equals(tempBeanFromList.orderId, true)) { //find it and delete
                                                    presenter.planOrders.removeAt(k)
                                                    // Three statuses end a plan order here:
                                                    // ORDER_REJECTED, ORDER_FILLED and ORDER_CANCELED. A
                                                    // rejected plan order is removed as well as filled
                                                    // and canceled ones, and a null status also removes
                                                    // it.
                                                    if ((presenter.getUI()  as BaseTradeFragment<*, *>).symbolId == planOrderBean.symbolId
                                                        && planOrderBean.status != null
                                                        && !planOrderBean.status.equals("ORDER_REJECTED", true)
                                                        && !planOrderBean.status.equals("ORDER_FILLED", true)
                                                        && !planOrderBean.status.equals("ORDER_CANCELED", true)
                                                    ) {
                                                        presenter.planOrders.add(k, planOrderBean)
                                                    }
                                                    isFind = true
                                                    break

                                                }
                                            }
                                            // As in type 11, a new plan order is added only if it
                                            // is for the symbol currently shown. The reversed walk
                                            // keeps new entries in the array's order at the top.
                                            if ((presenter.getUI()  as BaseTradeFragment<*, *>).symbolId == planOrderBean.symbolId && !isFind) {
                                                if (planOrderBean.status != null
                                                    && !planOrderBean.status.equals("ORDER_REJECTED", true)
                                                    && !planOrderBean.status.equals("ORDER_FILLED", true)
                                                    && !planOrderBean.status.equals("ORDER_CANCELED", true)
                                                ) {
                                                    presenter.planOrders.add(0, planOrderBean)
                                                }

                                            }
                                            isModify = true


                                        }


                                    }
                                    // updatePlanOrders runs once for each non-empty array, because
                                    // isModify is set for every entry, including ones that were
                                    // ignored.
                                    if (presenter.planOrders != null && isModify) {
                                        (presenter.getUI() as MarginTradeFragment).updatePlanOrders(
                                            presenter.planOrders
                                        )
                                    }
                                }

                            }

                        }
                    }
                }


            }


        }


    }

    /**
     * Order placement errors for types 0 and 1 show the create-failed toast, and revoke errors for
     * types 2, 4, 6 and 8 show the revoke-failed toast. Loads and merges, including 3, 5, 7 and
     * every type with no branch, fail without a message and keep the current lists.
     */
    override fun onError(e: Throwable) {
        when(type){
            0->{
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


            }
            4->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            5->{


            }
            6->{
                presenter.let{
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }
            7->{


            }
            8->{
                presenter.let {
                    ToastUtils.show(it.activity as BaseCoreActivity, it.getString(R.string.string_revoke_failed))
                }
            }


        }
    }
    private fun logError(e: Throwable) {}
    private fun reset() {}
    private fun refreshPlanOrders() {}
    private fun loadUserInfo() {}
    private fun refreshMarginData() {}
    private fun refreshPositions() {}
    private fun handleSafetyError(e: Throwable) {}
    private fun handleQueryError(e: Throwable) {}
    private fun handleRevokeError(e: Throwable) {}

}
