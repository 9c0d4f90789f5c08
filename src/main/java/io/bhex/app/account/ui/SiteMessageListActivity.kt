/*
 * Inbox screen that requests site messages and the unread count through NetworkClient and binds
 * the replies into a RecyclerView. Each request hands its reply to SiteMessageListCallback or
 * SiteMessageUnreadCallback, together with the presenter cast to ActivityGuardPresenter. The
 * SiteMessageView methods below are where the list, the refresh state and the empty view change on
 * screen. onInitViews registers the detail launcher and finds refreshLayout, which later methods
 * use, and onContentViewSet then asks for the first page and the count.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.clicks.ActionClickListener
import app.network.NetworkClient
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.account.adapter.SiteMessageAdapter
import io.bhex.app.account.presenter.ActivityGuardPresenter
import io.bhex.app.account.presenter.SiteMessageListCallback
import io.bhex.app.account.presenter.SiteMessageUnreadCallback
import io.bhex.app.account.presenter.SiteMessageView
import io.bhex.app.base.BaseActivity
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.utils.bean.SiteMessageResponse

/**
 * Site message inbox: pull to refresh, unread count with "mark all read", and a tap opens the
 * message detail. Coming back from a detail with RESULT_OK reloads the unread count.
 */
class SiteMessageListActivity : BaseActivity<ActivityGuardPresenter, SiteMessageView>(), SiteMessageView {

    @JvmField
    var isRefreshing = false
    /**
     * Built with the instance, before onInitViews runs; the lambda hands an item to openDetail.
     */
    val adapter = SiteMessageAdapter { item -> openDetail(item) }
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Because this is lateinit, openDetail throws if it runs before onInitViews has registered the
     * launcher.
     */
    lateinit var detailLauncher: ActivityResultLauncher<Intent>

    override fun createPresenter(): BaseAppCompatActivity<*> = ActivityGuardPresenter()

    override fun createView(): ActiveCheckable = this

    override fun getLayoutId(): Int = R.layout.activity_site_message_list

    override fun onInitViews() {
        // One object serves as both the activity-result callback and the pull-to-refresh listener.
        val callbacks = SiteMessageListCallbacks(this)
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callbacks)
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(callbacks)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onContentViewSet() {
        findViewById<CheckBox>(R.id.unreadOnly).setOnCheckedChangeListener(SiteMessageCheckListener(this))
        findViewById<View>(R.id.markAllRead).setOnClickListener(ActionClickListener(13, this))
        loadMessages(false)
        loadUnread()
    }

    fun loadMessages(loadMore: Boolean) {
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        // The request carries no paging parameters, so loadMore does not change what is sent; it
        // only reaches SiteMessageListCallback along with the presenter.
        builder.url = app.common.AppUtils.siteMessageList
        NetworkClient.getInstance().enqueue(GetParams(builder), SiteMessageResponse.ListResponse::class.java,
            SiteMessageListCallback(loadMore, presenter as ActivityGuardPresenter))
    }

    fun loadUnread() {
        val builder = com.bumptech.glide.CommonHelper.newGetParams()
        builder.url = app.common.AppUtils.unreadCount
        NetworkClient.getInstance().enqueue(GetParams(builder), SiteMessageResponse.UnreadCountResponse::class.java,
            SiteMessageUnreadCallback(presenter as ActivityGuardPresenter))
    }

    fun openDetail(item: SiteMessageResponse.MessageItem) {
        val intent = Intent(this, SiteMessageDetailActivity::class.java)
        intent.putExtra("extra_message_id", item.id)
        intent.putExtra("extra_message", item)
        detailLauncher.launch(intent)
    }

    /** "Mark all read" shows only while there are unread messages. */
    fun showUnreadCount(count: Int) {
        // For a count of 0 the button hides, but the counter still reads 0.
        findViewById<View>(R.id.markAllRead).visibility = if (count > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.unreadCount).text = count.toString()
    }

    override fun setTabIndex(index: Int) {
    }

    override fun showEmptyView(show: Boolean) {
        findViewById<View>(R.id.emptyView).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMessageItem(item: SiteMessageResponse.MessageItem?) {
    }

    override fun showMessages(data: MutableList<Any?>?, append: Boolean) {
        // A null list counts as empty, and entries that are not MessageItem are dropped: a list
        // holding an item, a null and a string binds one row.
        val messages = data.orEmpty().filterIsInstance<SiteMessageResponse.MessageItem>()
        // With append, the new rows are added after the current ones; otherwise the current rows
        // are replaced.
        if (append) adapter.addData(messages) else adapter.setNewData(messages)
    }

    override fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        // Only false acts on the view, by stopping the pull-to-refresh animation; true just
        // records the flag.
        if (!refreshing) refreshLayout.finishRefresh()
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        adapter.setEnableLoadMore(enabled)
    }
}
