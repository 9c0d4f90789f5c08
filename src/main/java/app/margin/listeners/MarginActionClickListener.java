/*
 * Routes a click on the margin loan screen by the action code given at construction. Code 0 opens
 * the loan history, code 1 builds and shows the coin-selection bottom sheet, and any other value
 * checks the typed amount and submits a loan request. It reads the token, tokenConfigMap,
 * tokenConfig, selectedTokenName and amountEdit fields of MarginActivity, so those must be set
 * before the click. The selection sheet hands row taps to CoinItemClickListener, which reports the
 * chosen token back through selectToken.
 */
package app.margin.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.margin.adapter.MarginCoinSelectAdapter;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import app.chars.AppHelper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class MarginActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 and 1 falls through to the loan
     * submission.
     */
    public final int action;
    public final MarginActivity activity;

    public MarginActionClickListener(MarginActivity marginActivity, int i) {
        this.action = i;
        this.activity = marginActivity;
    }

    @Override
    public final void onClick(View view) {
        MarginActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(activity, MarginLoanHistoryActivity.class);
                // Passes an empty token extra rather than the current token.
                intent.putExtra("token", "");
                activity.startActivity(intent);
                return;
            }
            case 1: {
                int defaultType = MarginActivity.DEFAULT_TYPE;
                Collection collection = activity.tokenConfigMap.values();
                // Copies the config map's values into an indexed list for the dialog and adapter;
                // the order follows the map's iteration order.
                ArrayList list = new ArrayList<>(collection);
                // Mark the currently chosen token as selected.
                for (MarginTokenConfigResponse.MarginTokenItem item : (ArrayList<MarginTokenConfigResponse.MarginTokenItem>) list) {
                    // Only an item whose id matches the current token, ignoring case, is flagged;
                    // every other item is cleared, so flags from an earlier opening do not linger.
                    // With an empty token nothing is flagged.
                    if (!TextUtils.isEmpty(activity.token) && item.getTokenId().equalsIgnoreCase(activity.token)) {
                        item.setSelected(true);
                        continue;
                    }
                    item.setSelected(false);
                }
                MarginActivityHolder holder = new MarginActivityHolder(activity);
                CoinSelectDialog selectDialog = new CoinSelectDialog();
                selectDialog.coinList = list;
                selectDialog.view = holder;
                // A new CoinSelectDialog is built on each click, so its adapter field starts null
                // and the else branch below is the one taken.
                selectDialog.dialog = new Dialog(activity, R.style.BottomDialog);
                View dialogView = selectDialog.dialogView = LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_margin_coin_select_layout, null);
                selectDialog.dialog.setContentView(dialogView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) selectDialog.dialogView.getLayoutParams();
                // Stretches the sheet to the full screen width in pixels.
                layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                selectDialog.dialogView.setLayoutParams(layoutParams);
                selectDialog.recyclerView = (RecyclerView) selectDialog.dialogView.findViewById(R.id.recyclerView);
                BaseQuickAdapter existingAdapter = selectDialog.adapter;
                if (existingAdapter != null) {
                    existingAdapter.setNewData(list);
                } else {
                    MarginCoinSelectAdapter adapter = new MarginCoinSelectAdapter(R.layout.item_margin_coin_select_layout,
                            list);
                    adapter.context = activity;
                    selectDialog.adapter = adapter;
                    // Row taps go to CoinItemClickListener and the cancel view to the dialog's own
                    // onClick; both dismiss the sheet.
                    adapter.setOnItemClickListener(new CoinItemClickListener(selectDialog));
                    selectDialog.dialogView.findViewById(R.id.tvAlertCancel).setOnClickListener(selectDialog);
                    StringUtils.initRecyclerView(selectDialog.recyclerView, 1);
                    selectDialog.recyclerView.setAdapter(selectDialog.adapter);
                }
                selectDialog.dialog.setCanceledOnTouchOutside(true);
                selectDialog.dialog.getWindow().setGravity(Gravity.BOTTOM);
                selectDialog.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                selectDialog.dialog.show();
                return;
            }
            default:
                // The loan path needs a chosen token that is not the placeholder string; otherwise
                // a toast asks the user to select a token.
                if (!TextUtils.isEmpty(activity.token) && !activity.token.equalsIgnoreCase(activity.getString(R.string.string_placeholder))) {
                    String amount = AppUtils.getInputText(activity.amountEdit);
                    if (TextUtils.isEmpty(amount)) {
                        ToastUtils.showToast(activity.getString(R.string.string_asset_loan_input_amount));
                    } else if (AppUtils.compare(amount, "0") <= 0.0) {
                        ToastUtils.showToast(activity.getString(R.string.string_asset_loan_input_amount));
                    } else if (!TextUtils.isEmpty(activity.selectedTokenName)) {
                        if (AppUtils.compare(amount, activity.selectedTokenName) > 0.0) {
                            ToastUtils.showAlert(activity, activity.getString(R.string.string_margin_qty_not_be_greater_tips,
                                    activity.selectedTokenName, activity.token));
                        } else if (!TextUtils.isEmpty(activity.tokenConfig.getMaxQuantity())) {
                            if (AppUtils.compare(amount, activity.tokenConfig.getMaxQuantity()) > 0.0) {
                                ToastUtils.showAlert(activity,
                                        activity.getString(R.string.string_max_loan_qty_pertime,
                                        activity.tokenConfig.getMaxQuantity(), activity.token));
                            } else if (AppUtils.compareDecimal(amount, activity.tokenConfig.getMinQuantity()) < 0.0) {
                                ToastUtils.showAlert(activity,
                                        activity.getString(R.string.string_margin_qty_not_be_less_tips,
                                        activity.tokenConfig.getMinQuantity(), activity.token));
                            } else {
                                String tokenId = activity.token;
                                // Hands code 18 and the activity to ResponseRouter, which receives
                                // the reply.
                                ResponseRouter callback = new ResponseRouter(18, activity);
                                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                                builder.url = app.common.AppUtils.marginLoan;
                                // addParam takes the value first and the key second.
                                builder.addParam(tokenId, "token_id");
                                builder.addParam(amount, "loan_amount");
                                // The client order id is the current time in milliseconds, as a
                                // decimal string.
                                builder.addParam("" + System.currentTimeMillis(), "client_order_id");
                                PostParams params = builder.build();
                                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                            }
                        } else {
                            ToastUtils.showAlert(activity, activity.getString(R.string.string_max_loan_qty_pertime, "0", activity.token));
                        }
                    } else {
                        ToastUtils.showAlert(activity, activity.getString(R.string.string_margin_qty_not_be_greater_tips, "0", activity.token));
                    }
                } else {
                    ToastUtils.showToast(activity.getString(R.string.string_select_loan_token));
                }
                return;
        }
    }
}
