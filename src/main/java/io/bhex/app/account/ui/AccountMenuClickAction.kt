/*
 * Turns a tap on an account-menu position into navigation from the AccountActivity it holds.
 * Positions 0 to 10 each have a fixed target: most start an activity through an explicit Intent,
 * some go through NavigationUtils, position 5 puts restriction and verification checks before the
 * withdrawal sheet, and position 8 runs its task through SessionGuard. Any other position,
 * negative ones included, falls to the profile branch, which rereads the current user before
 * choosing a screen.
 */
package io.bhex.app.account.ui

import android.content.Intent
import app.dispatch.TaskRunnable
import app.support.Dispatcher
import app.support.Listener
import app.support.UserManager
import session.SessionGuard
import io.bhex.app.account.ui.transfer.WithdrawMethodDialog
import io.bhex.app.utils.NavigationUtils
import io.bhex.sdk.data_manager.DataManager

class AccountMenuClickAction(val activity: AccountActivity, val index: Int) : Listener() {
    override fun run() {
        when (index) {
            0 -> {
                val intent = Intent()
                intent.setClass(activity, SecurityActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                val intent = Intent()
                intent.setClass(activity, CoinAddressActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent()
                intent.setClass(activity, BrokerActivity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                val intent = Intent()
                intent.setClass(activity, SiteMessageListActivity::class.java)
                activity.startActivity(intent)
            }
            4 -> {
                val intent = Intent()
                intent.setClass(activity, RechargeCoinListActivity::class.java)
                activity.startActivity(intent)
            }

            5 -> {
                // A restricted account gets nothing from this entry, and the check runs before
                // verification, so an unverified restricted user is not sent to verify either.
                if (NavigationUtils.isRestricted(activity)) return
                if (!NavigationUtils.isUserVerified(UserManager.getInstance().getUserInfo())) {
                    NavigationUtils.goVerify(activity, "")
                } else {
                    val functionsBean = DataManager.getInstance().getFunctions()
                    // A missing functions config counts as OTC closed, so showFirstItem is false.
                    val otcIsOpen = functionsBean?.isOtc ?: false
                    val fragmentManager = activity.getSupportFragmentManager()
                    val dialog = WithdrawMethodDialog()
                    dialog.showFirstItem = otcIsOpen
                    dialog.callback = Dispatcher(29, activity)
                    // The callback is set before show, so it is in place before the user can make
                    // any choice in the sheet.
                    dialog.show(fragmentManager, "WithdrawMethodBottomSheet")
                }
            }

            6 -> NavigationUtils.goToTransfer(activity, "")

            7 -> {
                val intent = Intent()
                intent.setClass(activity, NewAllOrdersActivity::class.java)
                activity.startActivity(intent)
            }
            8 -> {
                val task = androidx.activity.UiTask(14, this)
                SessionGuard.runWithSession(activity, TaskRunnable(7, task, activity))
            }

            9 -> {
                val intent = Intent()
                intent.setClass(activity, CouponCenterActivity::class.java)
                activity.startActivity(intent)
            }
            10 -> NavigationUtils.openService(activity)

            else -> {
                // Refreshes the activity's cached userInfo before reading it: if it is null no
                // screen opens, if userType is 2 the detail screen opens, and any other type goes
                // to the user center.
                activity.userInfo = UserManager.getInstance().getUserInfo()
                activity.userInfo?.let {
                    if (it.userType == 2) {
                        val intent = Intent()
                        intent.setClass(activity, UserDetailActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        NavigationUtils.openUserCenter(activity)
                    }
                }
            }
        }
    }
}
