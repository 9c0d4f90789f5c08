/*
 * Handles clicks on the dialog held by the OrderListCallback's presenter. For action 0, if the
 * dialog's check box is ticked, it posts a request to AppUtils.openOption with a ResponseHandler
 * tagged 6 and then closes the dialog. Any other action only closes the dialog.
 */
package io.bhex.app.trade.presenter;

import android.view.View;

import app.common.AppUtils;
import app.network.NetworkClient;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final OrderListCallback dialogHolder;

    public DialogClickListener(OrderListCallback dialog, int action) {
        this.action = action;
        this.dialogHolder = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                OptionTradePresenter host = dialogHolder.presenter;
                // If the box is not ticked, action 0 does nothing and the dialog stays open, so
                // the user has to tick it before the request can go out.
                if (host.dialog.checkBox.isChecked()) {
                    ResponseHandler responseHandler = new ResponseHandler(6);
                    PostParamsBuilder newParams = com.bumptech.glide.CommonHelper.newPostParams();
                    newParams.url = AppUtils.openOption;
                    PostParams build = newParams.build();
                    NetworkClient.getInstance().enqueue(build, ResultResponse.class, responseHandler);
                    // The dialog closes right after the request is queued, without waiting for the
                    // response.
                    if (host.dialog.isShowing()) {
                        host.dialog.dismiss();
                    }
                }
                return;
            }
            default: {
                if (dialogHolder.presenter.dialog.isShowing()) {
                    dialogHolder.presenter.dialog.dismiss();
                }
                return;
            }
        }
    }
}
