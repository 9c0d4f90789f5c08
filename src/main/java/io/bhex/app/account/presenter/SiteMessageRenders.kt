package io.bhex.app.account.presenter

import io.bhex.app.account.ui.SiteMessageListActivity
import io.bhex.sdk.utils.bean.SiteMessageResponse

// View steps the site message callbacks hand to ActivityGuardPresenter.runIfAttached.

/** A fresh list load shows the refresh indicator. */
val siteMessageRequestListOnBefore: (SiteMessageView) -> Unit = { it.setRefreshing(true) }

val siteMessageRequestListOnFinish: (SiteMessageView) -> Unit = { it.setRefreshing(false) }

/** A first page replaces the list and shows the empty view when it is empty; a later page appends. */
fun siteMessageListRequestSucceeded(response: SiteMessageResponse.ListResponse, isLoadMore: Boolean): (SiteMessageView) -> Unit = { view ->
    val messages = response.data.orEmpty()
    view.showMessages(messages, isLoadMore)
    if (!isLoadMore) {
        view.showEmptyView(messages.isEmpty())
    }
}

/** A failed first page shows the empty view; a failed later page keeps the list. */
fun siteMessageListRequestFailed(isLoadMore: Boolean): (SiteMessageView) -> Unit = { view ->
    if (!isLoadMore) {
        view.showEmptyView(true)
    }
}

fun siteMessageUnreadCountSucceeded(response: SiteMessageResponse.UnreadCountResponse): (SiteMessageView) -> Unit = { view ->
    (view as? SiteMessageListActivity)?.showUnreadCount(response.data?.unreadCount ?: 0)
}

val siteMessageUnreadCountFailed: (SiteMessageView) -> Unit = { view ->
    (view as? SiteMessageListActivity)?.showUnreadCount(0)
}
