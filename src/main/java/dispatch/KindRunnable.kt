package dispatch

import app.chars.AppHelper
import app.network.ToastUtils
import com.ie.exchange.R
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.otc.ui.PaymentDetailFormActivity
import io.bhex.sdk.otc.bean.OtcUploadImgResponse
import request.JsonParseCallback

/**
 * Work picked by [kind] on [target]: 16 runs the margin transfer shortcut of a MultiCallbackHandler
 * (posted to the UI thread), 25 receives the upload of the QR code picked on the payment form,
 * whose returned url the form keeps. Other kinds only carry their target.
 */
class KindRunnable(val kind: Int, val target: Any) : JsonParseCallback(), Runnable {

    override fun run() {
        if (kind == 16) {
            (target as MultiCallbackHandler).onTransferClick()
        }
    }

    override fun onStart() {
        if (kind == 25) {
            val activity = target as PaymentDetailFormActivity
            activity.showLoadingHint(activity.getString(R.string.string_uploading))
        }
    }

    override fun onSuccess(obj: Any?) {
        if (kind == 25 && AppHelper.checkResponse(obj as OtcUploadImgResponse?, true)) {
            val activity = target as PaymentDetailFormActivity
            activity.onQrcodeUploaded(obj!!.url)
            ToastUtils.showToastCenter(activity, activity.getString(R.string.string_upload_success))
        }
    }

    override fun onFinish() {
        if (kind == 25) {
            (target as PaymentDetailFormActivity).hideLoading()
        }
    }
}
