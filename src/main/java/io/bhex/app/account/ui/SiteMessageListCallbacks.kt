/*
 * Keeps the site message list current. A pull-to-refresh sets isRefreshing and reloads both the
 * messages and the unread count. A returning child activity reloads only the unread count, and
 * only when it finished with RESULT_OK; any other result leaves the count unchanged.
 */
package io.bhex.app.account.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SiteMessageListCallbacks(
    val activity: SiteMessageListActivity,
) : app.refresh.LoadListener,
    ActivityResultCallback<ActivityResult> {

    override fun onRefresh(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        activity.isRefreshing = true
        activity.loadMessages(false)
        activity.loadUnread()
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.loadUnread()
        }
    }
}
