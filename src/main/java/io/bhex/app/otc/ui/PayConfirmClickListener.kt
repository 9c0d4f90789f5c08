/*
 * Handles every click on the payment-confirm bottom sheet, choosing the behaviour from the action
 * code given at construction. Action 0 cancels and 1 confirms, asking for a password when needed.
 * Actions 2 and 3 copy the pay account or username, 4 opens the payment QR code in a full-screen
 * image preview, and any other code just dismisses the sheet.
 */
package io.bhex.app.otc.ui

import android.view.View
import com.ralvevio.imagelib.bean.ImageInfo
import com.ie.exchange.R
import app.config.ServerConfig
import app.network.ToastUtils
import imagepreview.PreviewOptions

class PayConfirmClickListener(private val sheet: OtcPayConfirmBottomSheet, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // also runs even when callback is null, so the sheet is dismissed whether or not a
            // cancel callback exists.
            0 -> sheet.callback?.onCancel().also { sheet.dismissSheet() }
            1 -> {
                // A password is needed when the mode is RELEASE or needsPassword is set; otherwise
                // the confirm passes an empty string.
                if (sheet.mode != OtcPayConfirmBottomSheet.ConfirmMode.RELEASE && !sheet.needsPassword) {
                    sheet.callback?.onSelected("")
                    sheet.dismissSheet()
                } else {
                    val password = sheet.passwordInput?.inputString.orEmpty()
                    // A null password input counts as empty: the toast shows and the sheet stays
                    // open.
                    if (password.isEmpty()) {
                        ToastUtils.show(sheet.getString(R.string.input_finance_passwd))
                    } else {
                        sheet.callback?.onSelected(password)
                        sheet.dismissSheet()
                    }
                }
            }
            2 -> sheet.copyToClipboard(sheet.payAccount.text.toString())
            3 -> sheet.copyToClipboard(sheet.payUsername.text.toString())
            // A null or empty qrcode makes this click do nothing.
            4 -> sheet.paymentTerm?.qrcode?.takeIf { it.isNotEmpty() }?.let { qrCode ->
                // Opens the payment QR code image in the image preview.
                val imageName = if (qrCode.startsWith("/")) qrCode.substringAfterLast("/") else qrCode
                val imageUrl = ServerConfig.otcUrl + imageName
                val img = ImageInfo().apply {
                    originUrl = imageUrl
                    thumbnailUrl = imageUrl
                }
                val preview = PreviewOptions.options
                preview.setContext(sheet.requireContext())
                preview.index = 0
                // One image at index 0, which is why the page indicator is turned off below.
                preview.imageInfoList = arrayListOf(img)
                preview.folderName = "BhexImage"
                preview.prepare()
                preview.animationDuration = 300
                preview.showCloseButton = true
                preview.showDownloadButton = true
                preview.closeIconRes = R.drawable.ic_action_close
                preview.downloadIconRes = R.drawable.icon_download_new
                preview.showIndicator = false
                preview.start()
            }

            else -> sheet.dismissSheet()
        }
    }
}
