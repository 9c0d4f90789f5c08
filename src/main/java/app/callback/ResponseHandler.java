package app.callback;

import com.ie.exchange.R;

import api.OtcApi;
import app.network.ToastUtils;
import app.otc.presenter.OtcOrderObserver;
import app.otc.presenter.OtcOrderPresenter;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.ui.AssetRecordFragment;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.account.ui.CouponDialogFragment;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.trade.ui.MarginTipsDialogFragment;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import request.JsonParseCallback;
import socket.SocketListener;
import io.bhex.app.account.presenter.ListCallback;
import io.bhex.sdk.trade.bean.OptionAssetListSocketResponse;
import app.chars.AppHelper;

/**
 * Request callback shared by screens that pass themselves as target; kind selects the reply:
 * 1 the pair list of the spot pair picker, 4 a finance record for its detail screen, 12 a cancelled withdrawal (reload the record list), 13 an asset transfer, 15 the trial voucher
 * list of the coupon sheet, 18/19/21 the OTC user info for an OTC page entry, 23 an image uploaded in the OTC order chat, 26 a close order of an option holding, 27 a close order of a futures position. Other kinds only check the response.
 * As a socket listener, kind 18 hands the pushed option balances to the asset page's ListCallback.
 */
public final class ResponseHandler extends JsonParseCallback implements SocketListener {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            case 23: {
                // An image picked in the order chat is uploaded first; its url then goes out as an
                // image message (type 2) of the order.
                OtcUploadImgResponse upload = (OtcUploadImgResponse) response;
                OtcOrderPresenter presenter = ((OtcMsgActivity) target).presenter;
                if (AppHelper.checkResponse(upload, true) && !android.text.TextUtils.isEmpty(presenter.orderId)) {
                    OtcApi.sendMessage(2, new OtcOrderObserver(presenter, 1), presenter.orderId, upload.getUrl());
                }
                return;
            }
            case 18:
            case 19:
            case 21: {
                // The OTC user info, asked for by an OTC page entry tapped before the user could
                // trade: the page keeps it, then the entry is tapped again (for the ad management
                // popup, 21, as the menu's ad management); a user who still can't trade is asked
                // to complete the OTC information, whose sure button opens the page for it.
                io.bhex.sdk.otc.bean.OtcUserInfo info = (io.bhex.sdk.otc.bean.OtcUserInfo) response;
                if (!AppHelper.isResponseValid(info)) {
                    return;
                }
                io.bhex.app.otc.ui.OtcFragmentActionTask task = (io.bhex.app.otc.ui.OtcFragmentActionTask) target;
                io.bhex.app.otc.ui.OtcFragment page = task.fragment;
                page.updateUserInfo(info);
                if (!page.canTrade) {
                    io.bhex.app.utils.DialogHelper.showConfigurableDialog(page.getHostActivity(), page.getResString(R.string.string_otc_complete_user_info_title),
                            page.getResString(R.string.string_otc_complete_user_info_tips), page.getResString(R.string.string_sure),
                            page.getResString(R.string.string_cancel), true, true, false, new MultiCallback(kind, this));
                } else {
                    (kind == 21 ? new io.bhex.app.otc.ui.OtcFragmentActionTask(page, 3) : task).run();
                }
                return;
            }
            case 1:
                // The pair list for the spot pair picker sheet.
                ((market.LedgerClickListener) target).onPairsLoaded((io.bhex.sdk.quote.bean.NewCoinPairListBean) response);
                return;
            case 4: {
                // The finance record, shown by its detail screen.
                io.bhex.sdk.finance.bean.RecordBeanResponse record = (io.bhex.sdk.finance.bean.RecordBeanResponse) response;
                if (AppHelper.checkResponse(record, true)) {
                    ((io.bhex.app.finance.ui.FinanceRecodeDetailActivity) ((app.callback2.FinanceRecordDetailPresenter) target).getUI()).showRecord(record);
                }
                return;
            }
            case 12:
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    ((AssetRecordFragment) target).refreshData();
                }
                return;
            case 13: {
                if (!AppHelper.checkResponse((ResultResponse) response, true)) {
                    return;
                }
                AssetTransferActivity activity = (AssetTransferActivity) target;
                ToastUtils.show(activity, activity.getString(R.string.string_asset_transfer_success));
                // A transfer into the margin account first shows the margin tips; the sheet's
                // answer (MultiCallback kind 2) leaves the screen.
                if (activity.toAccount != null && activity.toAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()) {
                    MarginTipsDialogFragment.showDialog(activity.getSupportFragmentManager(), new MultiCallback(2, this), false);
                } else {
                    activity.finish();
                }
                return;
            }
            case 15: {
                ContractTrialVoucherResponse vouchers = (ContractTrialVoucherResponse) response;
                if (AppHelper.checkResponse(vouchers, true)) {
                    ((CouponDialogFragment) target).couponAdapter.setNewData(vouchers.getList());
                }
                return;
            }
            case 26: {
                // A close order of an option holding went through: the close dialog is told.
                if (AppHelper.checkResponse((BaseResponse) response, true)) {
                    io.bhex.app.trade.ui.OptionOrderHelper helper = (io.bhex.app.trade.ui.OptionOrderHelper) target;
                    if (helper.callback != null) {
                        helper.callback.onOrderPlaced(helper);
                    }
                }
                return;
            }
            case 27: {
                // A close order of a futures position went through: the close dialog closes and
                // the success is told.
                if (AppHelper.checkResponse((BaseResponse) response, true)) {
                    io.bhex.app.trade.ui.FuturesCloseOrderHelper helper = (io.bhex.app.trade.ui.FuturesCloseOrderHelper) target;
                    ToastUtils.show(helper.context, helper.context.getString(R.string.string_create_order_success));
                    helper.dialog.dismiss();
                    if (helper.owner != null) {
                        helper.owner.onComplete();
                    }
                }
                return;
            }
            case 29: {
                // The quick close went through: the dialog closes and the position list reloads.
                if (AppHelper.checkResponse((BaseResponse) response, true)) {
                    io.bhex.app.trade.ui.QuickCloseDialogHolder holder = ((io.bhex.app.trade.ui.QuickCloseDialogClickListener) target).holder;
                    ((android.app.Dialog) holder.mDialog).dismiss();
                    if (holder.listener != null) {
                        holder.listener.onComplete();
                    }
                }
                return;
            }
            case 7: {
                // The staking product, loaded again on resume, is shown afresh.
                io.bhex.sdk.finance.bean.ProductsBean product = (io.bhex.sdk.finance.bean.ProductsBean) response;
                if (product != null && product.getProductId() != null) {
                    io.bhex.app.finance.ui.StakingProductDetailActivity activity =
                            (io.bhex.app.finance.ui.StakingProductDetailActivity) ((app.callback2.EmptyPresenter) target).getUI();
                    activity.product = product;
                    activity.bindProduct(product);
                }
                return;
            }
            case 8: {
                // The product to subscribe is kept on the screen; the free balance of its token follows.
                io.bhex.sdk.finance.bean.ProductsBean product = (io.bhex.sdk.finance.bean.ProductsBean) response;
                app.callback2.StakingPurchasePresenter presenter = (app.callback2.StakingPurchasePresenter) target;
                if (product != null && product.getProductId() != null) {
                    ((io.bhex.app.finance.ui.StakingPurchaseActivity) presenter.getUI()).product = product;
                    app.request.AssetApi.queryAssetData(product.getTokenId(), new app.callback2.StakingPurchaseCallback(presenter, product));
                }
                return;
            }
            case 9: {
                // The staking order's repayment schedule, listed on the result screen.
                io.bhex.sdk.finance.bean.RepaymentScheduleResponse schedule = (io.bhex.sdk.finance.bean.RepaymentScheduleResponse) response;
                if (AppHelper.checkResponse(schedule, true) && schedule.getSchedules() != null) {
                    io.bhex.app.finance.ui.StakingPurchaseResultActivity activity =
                            (io.bhex.app.finance.ui.StakingPurchaseResultActivity) ((app.callback2.PlaceholderPresenter) target).getUI();
                    if (activity.scheduleAdapter == null) {
                        activity.scheduleAdapter = new io.bhex.app.finance.adapter.RepaymentScheduleAdapter(activity, schedule.getSchedules());
                        util.StringUtils.setLinearLayoutManager(activity.recyclerView, 1);
                        activity.recyclerView.setAdapter(activity.scheduleAdapter);
                    } else {
                        activity.scheduleAdapter.setNewData(schedule.getSchedules());
                    }
                }
                return;
            }
            default:
                if (response instanceof BaseResponse) {
                    AppHelper.checkResponse((BaseResponse) response, true);
                }
        }
    }

    @Override
    public void onMessage(Object message) {
        if (kind == 18) {
            OptionAssetListSocketResponse push = (OptionAssetListSocketResponse) message;
            // A push without data is dropped.
            if (push != null && push.data != null) {
                ((ListCallback) target).onMessage(push.data);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
