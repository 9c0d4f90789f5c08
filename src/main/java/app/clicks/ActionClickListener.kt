/*
 * Handles clicks for many unrelated screens with one listener: the integer `kind` picks a branch,
 * and that branch casts `target` to the type it expects. Branches close activities or dialogs,
 * open time-filter bottom sheets wired to callback objects, paste clipboard text into an input,
 * start activities, or run the in-app download flow. The code never checks that `kind` and
 * `target` match, so a mismatch throws a ClassCastException on click. Any `kind` outside 0–21
 * falls into the last branch, which expects a KlineMoreSheet.
 */
package app.clicks

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.ie.exchange.R
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.ActivityClickListener
import io.bhex.app.account.ui.BrokerActivity
import io.bhex.app.account.ui.BrokerDetailDialog
import io.bhex.app.account.ui.BrokerFormDialogFragment
import io.bhex.app.account.ui.CommissionManageActivity
import io.bhex.app.account.ui.FuturesFundingFeeFragment
import io.bhex.app.account.ui.LeaderFundingFeeFragment
import io.bhex.app.account.ui.InviteManageActivity
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.account.ui.MyAssetFragment
import io.bhex.app.account.ui.RechargeAddressDialog
import io.bhex.app.account.ui.RechargeRecordActivity
import io.bhex.app.account.ui.SiteMessageListActivity
import io.bhex.app.account.ui.WithdrawNetworkClickListener
import io.bhex.app.account.ui.WithdrawalRecordActivity
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.PhotoActionBottomSheet
import io.bhex.app.kline.ui.BaseKlineActivity
import io.bhex.app.main.ui.HomeTabFragment
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.main.ui.VersionUpdateDetailActivity
import io.bhex.app.otc.ui.PaymentDetailFormActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.InputView
import io.bhex.app.view.VerifyCodeInputView
import app.chars.AppHelper
import app.dispatch.ActionDispatcher2
import app.ui.animation.TimeFilterBottomSheet
import app.kline.glue.KlineMoreSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * `target` is nullable so that kind 21 can accept a missing listener; every other branch casts to
 * a non-null type and throws if it gets null.
 */
class ActionClickListener(
    private val kind: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // VerifyCodeInputView->showKeyboard
                val view = target as VerifyCodeInputView
                view.showKeyboard()
            }

            1 -> {
                val b = target as BrokerActivity
                b.finish()
            }

            // The detail dialog is dismissed first. The edit form opens only when a presenter
            // exists, and it is prefilled from the broker info with percent signs removed from the
            // rates, so "0.2%" becomes "0.2".
            2 -> { // BrokerDetailDialog->presenter
                val dialog = target as BrokerDetailDialog
                dialog.dismiss()
                val presenter = dialog.presenter
                if (presenter != null) {
                    val info = dialog.brokerInfo
                    val fragment = presenter.fragment
                    BrokerFormDialogFragment.newInstance(
                        0, info.name, info.spotRate.replace("%", ""),
                        info.contractRate.replace("%", ""),
                        info.contact,
                        info.phone,
                        info.noteStr,
                        fragment.summaryFirst,
                        fragment.summarySecond,
                    ).apply {
                        // The new form's presenter is a WithdrawNetworkClickListener of kind 1
                        // bound to the same fragment and broker info. The form is shown on that
                        // fragment's parent fragment manager under the tag "broker_edit".
                        this.presenter = WithdrawNetworkClickListener(1, fragment, info)
                    }.show(fragment.getParentFragmentManager(), "broker_edit")
                }
            }

            3 -> {
                val dialog = target as BrokerFormDialogFragment
                dialog.dismiss()
            }

            4 -> {
                val c = target as CommissionManageActivity
                c.finish()
            }

            5 -> {
                val f = target as LeaderFundingFeeFragment
                // The sheet goes on the child fragment manager, and its result goes to an
                // ActionDispatcher2 of kind 10 that holds this fragment.
                TimeFilterBottomSheet.show(f.getChildFragmentManager(), ActionDispatcher2(10, f))
            }

            6 -> {
                val f = target as FuturesFundingFeeFragment
                // This works like kind 5, but the result goes to a MultiCallback of kind 8 that
                // holds the futures fragment.
                TimeFilterBottomSheet.show(f.getChildFragmentManager(), MultiCallback(8, f))
            }

            7 -> {
                val b = target as InviteManageActivity
                b.finish()
            }

            8 -> {
                val f = target as MyAssetFragment
                NavigationUtils.navigate(f.requireContext())
            }

            9 -> {
                val d = target as RechargeAddressDialog
                // The dialog is dismissed before `onShowQuota` runs, so the callback sees the
                // dialog already closed.
                d.dismiss()
                d.onShowQuota.invoke()
            }

            10 -> {
                val d = target as Dialog
                // `cancel()` is used rather than `dismiss()`, so any cancel listener set on the
                // dialog also fires.
                d.cancel()
            }

            11 -> {
                val r = target as RechargeRecordActivity
                val fragmentManager = r.supportFragmentManager
                val callback = MultiCallback(11, r)
                // The sheet is built by hand rather than through `TimeFilterBottomSheet.show`, so
                // a theme style can be passed in its arguments. The arguments must be set before
                // `show`.
                val sheet = TimeFilterBottomSheet()
                val bundle = Bundle()
                bundle.putInt("theme_res", R.style.XpRecordFilterBottomSheetDialog)
                sheet.setArguments(bundle)
                sheet.listener = callback
                sheet.show(fragmentManager, "TimeFilterBottomSheet")
            }

            12 -> { // InputView->editText
                // A missing clipboard service, a missing clip, or a clip with zero items all leave
                // the input unchanged. Only the first item's text is used.
                val systemService =
                    v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                systemService?.let {
                    it.primaryClip?.let {
                        if (it.itemCount == 0) {
                            return
                        }

                        val item = it.getItemAt(0)
                        val text = item.text
                        if (!TextUtils.isEmpty(text)) {
                            // The target is cast only when there is non-empty text to paste. The
                            // cursor then moves to the end, so pasting "abc" leaves the selection
                            // at 3.
                            val inputView = target as InputView
                            val e = inputView.editText
                            e.setText(text.toString())
                            e.setSelection(e.length())
                        }
                    }
                }
            }

            13 -> {
                val context = target as SiteMessageListActivity
                // Confirming the dialog is handled by an ActivityClickListener of kind 14 that
                // holds this activity.
                DialogHelper.showTwoButtonDialog(
                    context,
                    context.getString(R.string.string_site_message_all_read),
                    context.getString(R.string.string_site_message_mark_all_confirm),
                    context.getString(R.string.string_sure),
                    context.getString(R.string.string_cancel),
                    false,
                    ActivityClickListener(14, context)
                )
            }

            14 -> {
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }

            15 -> {
                val w = target as WithdrawalRecordActivity
                val fragmentManager = w.supportFragmentManager
                // This works like kind 11, but the filter result goes to a MultiCallbackHandler of
                // kind 17 that holds the withdrawal activity.
                val callback = MultiCallbackHandler(17, w)
                val sheet = TimeFilterBottomSheet()
                val bundle = Bundle()
                bundle.putInt("theme_res", R.style.XpRecordFilterBottomSheetDialog)
                sheet.setArguments(bundle)
                sheet.listener = callback
                sheet.show(fragmentManager, "TimeFilterBottomSheet")
            }

            16 -> {
                val c = target as CommonPickerBottomSheet<*>
                c.dismiss()
            }

            17 -> {
                val p = target as PhotoActionBottomSheet
                // `dismissAllowingStateLoss` avoids the IllegalStateException that a plain dismiss
                // throws after the host's state is saved.
                p.dismissAllowingStateLoss()
            }

            18 -> {
                val f = target as HomeTabFragment
                val context = f.requireContext()
                // MainActivity is started again with `key_home_action` set to 2.
                Intent(context, MainActivity::class.java)
                    .apply { putExtra("key_home_action", 2) }
                    .let { context.startActivity(it) }
            }

            19 -> { // VersionUpdateDetailActivity->downloadUrl
                val v = target as VersionUpdateDetailActivity
                val downloadUrl = v.downloadUrl
                val channel = AppUtils.getChannel(v)
                // The channel match ignores case, so a channel such as "GooglePlay" opens the URL
                // in an external viewer, and no in-app download starts.
                if (!TextUtils.isEmpty(channel) && channel.lowercase().contains("googleplay")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                    v.startActivity(intent)
                } else {
                    // The URL is stored in shared AppUtils state before any permission or settings
                    // step, so later steps can read it after leaving this screen.
                    AppUtils.downloadUrl = downloadUrl
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On Android 13 and later, notification permission is requested when it is
                        // missing. The request does not pause this method, which carries on to the
                        // install check right away.
                        if (v.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            AppHelper.requestPermissions(v,
                                v.resources.getString(R.string.file_read_write_permission_hint), 1003,
                                Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                    // On Android 8 and later, if the app may not install packages, this app's
                    // unknown-sources settings page opens with request code 1003 and no download
                    // starts here. Below Android 8, the download always starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !v.packageManager.canRequestPackageInstalls()) {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        intent.data = Uri.parse("package:" + v.packageName)
                        v.startActivityForResult(intent, 1003)
                    } else {
                        AppUtils.startDownload(v)
                    }
                }
            }

            20 -> {
                val b = target as PaymentDetailFormActivity
                b.finish()
            }

            21 -> { // DialogHelper->currentDialog
                // The wrapped listener runs first, then the dialog DialogHelper currently tracks
                // is dismissed. Either step is skipped when its value is null.
                val o = target as View.OnClickListener?
                o?.onClick(v)
                DialogHelper.currentDialog?.dismiss()
            }

            else -> {
                val k = target as KlineMoreSheet
                // If a kline host exists, its payload must be a BaseKlineActivity, which is told
                // to select the "kline_setting" tab. The sheet is dismissed whether or not a host
                // exists.
                k.klineHost?.let {
                    (it.payload as BaseKlineActivity<*, *>).onKlineTabSelected("kline_setting", 4, "")
                }
                k.dismiss()
            }
        }
    }
}
