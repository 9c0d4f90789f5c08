/*
 * Handles two request kinds for the option trade presenter, selected by type. Type 0 is a
 * user-info response: it is saved to UserManager and, when options are not opened, the open-option
 * dialog may be shown. Any non-zero type in onSuccess is a page of history orders, which replaces
 * or extends presenter.historyOrders and drives the adapter's load-more state. onFinish and
 * onError act only for type 1 and only on load-more requests.
 */
package io.bhex.app.trade.presenter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.support.UserManager;
import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.SafeDialog;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.OpenOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.List;

public final class OrderListCallback
    extends JsonParseCallback {
  
  public final OptionTradePresenter presenter;
  /**
   * For type 1, appends the page instead of replacing the list; for type 0, it is one of the
   * conditions for showing the dialog.
   */
  public final boolean loadMore;
  
  public final int type;
  
  public OrderListCallback(OptionTradePresenter presenter, boolean loadMore, int type) {
    this.type = type;
    this.presenter = presenter;
    this.loadMore = loadMore;
  }
  
  @Override
  public void onFinish() {
    switch (type) {
      case 0:
        break;
      case 1:
        if (loadMore) {
          BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
          if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreComplete();
          }
        }
        break;
    }
  }

  @Override
  public final void onSuccess(Object data) {
    switch (type) {
      case 0:
        UserInfoBean infoBean = (UserInfoBean) data;
        if (AppHelper.isSuccessResponse(infoBean)) {
          UserManager.getInstance().setUserInfo(infoBean);
          // The dialog is shown only when the user has not opened options, loadMore is true and
          // the trade tab is selected.
          if (infoBean != null && !infoBean.openOption && loadMore && ((BaseTradeFragment) presenter.getView()).isSelectedTab()) {
            // 未开通期权时弹出开通提示框
            Context context = (BaseCoreActivity) presenter.activity;
            SafeDialog dialog = new SafeDialog(context, R.style.dialog);
            dialog.setContentView(R.layout.open_option_layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.context = context;
            dialog.checkBox = (CheckBox) dialog.findViewById(R.id.option_open_checkbox);
            dialog.cancelButton = (TextView) dialog.findViewById(R.id.update_id_cancel);
            dialog.okButton = (TextView) dialog.findViewById(R.id.update_id_ok);
            dialog.titleView = (TextView) dialog.findViewById(R.id.signup_protocol);
            dialog.message = context.getString(R.string.string_option_open_protocol,
                context.getString(R.string.app_name));
            dialog.titleView.setText(dialog.message);
            dialog.titleView.setOnClickListener(new ActionClickListener(14, dialog));
            // Stored on the presenter before the buttons are wired.
            presenter.dialog = dialog;
            String message = presenter.getString(R.string.string_option_opened);
            // The cancel button carries the "opened" text with action 0, and the ok button carries
            // the cancel text with action 1.
            DialogClickListener listener = new DialogClickListener(this, 0);
            dialog.cancelButton.setVisibility(View.VISIBLE);
            dialog.cancelButton.setText(message);
            dialog.cancelButton.setOnClickListener(listener);
            message = ((BaseCoreActivity) presenter.activity).getString(R.string.string_cancel);
            listener = new DialogClickListener(this, 1);
            presenter.dialog.okButton.setVisibility(View.VISIBLE);
            presenter.dialog.okButton.setText(message);
            presenter.dialog.okButton.setOnClickListener(listener);
            presenter.dialog.show();
          }
        }
        break;
      default:
        // Reached for every non-zero type, although onFinish and onError handle only type 1.
        OpenOrderResponse response = (OpenOrderResponse) data;
        if (AppHelper.checkResponse(response,true)) {
          List<OrderBean> orders = response.getArray();
          if (orders != null) {
            if (loadMore) {
              presenter.historyOrders.addAll(orders);
            } else {
              // The old list is emptied, then replaced by the new page's list, which later
              // load-more pages append to.
              presenter.historyOrders.clear();
              presenter.historyOrders = orders;
            }
            ((OptionTradeFragment) presenter.getView()).showSymbols(presenter.historyOrders);
            // 不足一页 (20 条) 说明已无更多数据
            if (orders.size() < 20) {
              // Example: 7 orders end loading, while exactly 20 leave load-more open for another
              // request.
              BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
              if (adapter != null) {
                adapter.loadMoreEnd();
              }
            } else {
              BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
              if (adapter != null) {
                adapter.loadMoreComplete();
              }
            }
          } else {
            BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
            if (adapter != null) {
              adapter.loadMoreComplete();
            }
          }
        } else {
          // A failed response marks the load as failed, whether it was a refresh or a load-more.
          BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
          if (adapter != null) {
            adapter.loadMoreFail();
          }
        }
        break;
    }
  }
  
  @Override
  public void onError(Throwable e) {
    switch (type) {
      case 0:
        break;
      case 1:
        // A failed refresh leaves the adapter untouched; only a load-more is marked failed.
        if (loadMore) {
          BaseQuickAdapter adapter = ((OptionTradeFragment) presenter.getView()).historyOrdersAdapter;
          if (adapter != null) {
            adapter.loadMoreFail();
          }
        }
    }
  }
}
