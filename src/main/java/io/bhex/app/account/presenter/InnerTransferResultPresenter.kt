/*
 * Polls the detail of one transfer order on the main thread every 2000 ms while polling is
 * switched on. start() runs the first request at once, and each run posts the next one. stop(),
 * which onUIStop also calls, switches polling off and removes any pending run. orderNo must be set
 * before start(), because it is appended to the request path.
 */
package io.bhex.app.account.presenter

import android.os.Handler
import android.os.Looper
import app.base.fragment.BaseAppCompatActivity
import app.network.NetworkClient
import io.bhex.app.account.bean.transfer.OrderDetailResponse
import io.bhex.baselib.network.params.GetParams
import util.StringUtils
import app.base.fragment.ActiveCheckable

class InnerTransferResultPresenter : BaseAppCompatActivity<ActiveCheckable>() {

    private val handler = Handler(Looper.getMainLooper())
    var isStopped = false
    var orderNo: String = ""
    private val intervalRunnable = IntervalRunnable()

    override fun onUIStop() {
        stop()
    }

    /**
     * Starts polling the order every 2000 ms until stop() is called.
     */
    fun start() {
        // Callbacks are removed before posting, so calling start() again does not run two polling
        // chains at the same time.
        isStopped = true
        handler.removeCallbacks(intervalRunnable)
        handler.post(intervalRunnable)
    }

    fun stop() {
        isStopped = false
        handler.removeCallbacks(intervalRunnable)
    }

    fun requestOrderDetail() {
        val callback = ResultCallback(15, this)
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = StringUtils.join(app.common.AppUtils.internalTransferOrders, "/", orderNo)
        NetworkClient.getInstance().enqueue(GetParams(builder), OrderDetailResponse::class.java, callback)
    }

    private inner class IntervalRunnable : java.lang.Runnable {
        override fun run() {
            // A run that is still queued after stop() returns here without posting again, which
            // ends the chain.
            if (!isStopped) {
                return
            }
            requestOrderDetail()
            // The next poll is posted only after this request is sent, so requests go out about
            // 2000 ms apart, whether or not the earlier one has returned.
            handler.postDelayed(this, 2000)
        }
    }
}
