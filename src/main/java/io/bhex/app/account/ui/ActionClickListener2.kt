/*
 * Dispatches one view click by actionType either to opening an announcement or to one of three
 * clipboard copies, casting the untyped target and data to the types that branch expects. The
 * creator must pair each actionType with a matching target and data, because a mismatched pair
 * fails its cast with a ClassCastException only when the view is clicked.
 */
package io.bhex.app.account.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ie.exchange.R

import io.bhex.app.utils.AppUtils
import io.bhex.app.web.ui.WebActivity
import io.bhex.sdk.utils.bean.AnnouncementsResponse

/**
 * AddressSelectorAdapter复制地址的点击事件（actionType=2）
 * 以及其他杂项点击事件,通过actionType区分
 * - 公告点击（actionType=0）
 * - BrokerDetailDialog复制按钮（actionType=1）
 * - SiteMessageDetailActivity复制按钮（其他actionType）
 */
class ActionClickListener2(val actionType: Int, val target: Any, val data: Any): View.OnClickListener {
    
    override fun onClick(v: View) {
        when(actionType){
            
            0->{
                //公告点击
                val adapter = target as AnnounceListAdapter
                val bean = data as AnnouncementsResponse.AnnounceBean
                // A direct announcement with a non-empty URL opens in the web view, titled with
                // the announcement detail string. A direct one with an empty URL, or any
                // non-direct one, falls through to the native detail screen.
                if (bean.isIsDirect() && !TextUtils.isEmpty(bean.getDirectUrl())) {
                    WebActivity.launch(v.context, adapter.activity.getString(R.string.string_announce_detail),bean.getDirectUrl())
                } else {
                    val intent =
                        Intent(v.context, AnnouncementDetailActivity::class.java)
                    // These three extra keys carry the title, the publish time and the body to
                    // AnnouncementDetailActivity.
                    intent.putExtra("announcement_title", bean.getTitle())
                    intent.putExtra(
                        "announcement_publish_time",
                        bean.getPublishTime()
                    )
                    intent.putExtra("announcement_detail", bean.getDetail())
                    v.context.startActivity(intent)
                }
            }

            1->{
                //Broker详情对话框复制按钮
                val dialog = target as BrokerDetailDialog
                AppUtils.copyToClipboard(dialog.requireContext(), data as String, false, 0)
            }
            
            2->{
                //充值地址选择对话框复制地址
                val dialog = target as AddressSelectorDialog
                AppUtils.copyToClipboardWithMessage(dialog.requireContext(), data as String, dialog.getString(R.string.string_copy_success))
            }
            
            else->{
                //站内信详情复制按钮
                val activity = target as SiteMessageDetailActivity
                AppUtils.copyToClipboard(activity, (data as TextView).getText().toString(), false, 0)
            }
        }
    }
}
