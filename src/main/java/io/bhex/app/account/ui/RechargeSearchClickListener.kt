/*
 * Handles three clicks on the recharge coin list screen by actionType: 0 empties the search field,
 * 1 asks the presenter to reload coins, and any other value shows a confirmation dialog before
 * search history is cleared.
 */
package io.bhex.app.account.ui

import android.view.View
import android.widget.EditText

import com.ie.exchange.R

import io.bhex.app.account.presenter.RechargeCoinListPresenter
import io.bhex.app.utils.DialogHelper

class RechargeSearchClickListener(val target: RechargeCoinListActivity, val actionType: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when(actionType){
            
            0->{
                //清除搜索栏
                (target.binding.rangeFillPaint as EditText).setText("")
            }
            
            // The reload goes through the presenter cast to RechargeCoinListPresenter, so a
            // presenter of any other type throws here.
            1->{
                //重新加载数据
                (target.presenter as RechargeCoinListPresenter).loadCoins()
            }
            
            else->{
                // 清除搜索历史：显示确认对话框
                DialogHelper.showTwoButtonDialog(
                    target,
                    target.getString(R.string.string_clear_search_history),
                    target.getString(R.string.string_confirm_clear_search_history),
                    target.getString(R.string.string_sure),
                    target.getString(R.string.string_cancel),
                    true,
                    MultiCallbackHandler(11, target)
                )
            }
        }
    }
    
}
