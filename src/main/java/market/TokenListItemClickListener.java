/*
 * Handles taps in the token picker list, branching on the activity's recharge and select modes. In
 * recharge mode, a token that disallows deposits only shows a toast. Otherwise select mode may
 * record a search history entry and opens the recharge flow with a BalanceBean built from the
 * token, while plain mode opens the recharge page and finishes the activity. Outside recharge
 * mode, the tap opens the withdraw page if the token allows withdrawals or shows a toast if not,
 * and it does nothing while the activity is finishing.
 */
package market;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.callback.TokenListPresenter;
import app.network.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.account.ui.RechargeFlowKt;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.AssetListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种列表选择页item事件监听器
 */

public final class TokenListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TokenListActivity activity;

    public TokenListItemClickListener(TokenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        if (data != null) {
            QuoteTokensBean.TokenItem tokenItem = (QuoteTokensBean.TokenItem) data.get(position);
            if (tokenItem != null) {
                if (activity.isRechargeMode) {//充值
                    if (!tokenItem.isAllowDeposit()) {
                        ToastUtils.showToast(activity, tokenItem.getTokenName() + " " + activity.getString(R.string.string_suspeng_deposit));
                        return;
                    }
                    if (activity.isSelectMode) {
                        String searchText = ((EditText) activity.viewFinder.find(R.id.search_edit))
                                .getText()
                                .toString()
                                .trim();
                        // History is recorded only when the search box held text, so a pick made
                        // without searching leaves it unchanged.
                        if (!TextUtils.isEmpty(searchText)) {
                            final String tokenName = tokenItem.getTokenName();
                            // The entry is the token name, or the token id when the name is empty.
                            String id = !TextUtils.isEmpty(tokenName) ? tokenName : tokenItem.getTokenId();
                            // 保存搜索历史，去重后置顶，最多保留5条
                            String history = id != null ? id.trim() : "";
                            if (!TextUtils.isEmpty(history)) {
                                ArrayList historyList = new ArrayList<>(TokenListPresenter.loadSearchHistory());
                                // Walks backward so that removing a case-insensitive duplicate
                                // does not shift entries still to be checked. For example, [ETH,
                                // btc, USDT, A, B] with BTC becomes [ETH, USDT, A, B], then [BTC,
                                // ETH, USDT, A, B] after the insert at the front.
                                for (int i = historyList.size() - 1; i >= 0; i--) {
                                    if (history.equalsIgnoreCase((String) historyList.get(i))) {
                                        historyList.remove(i);
                                    }
                                }
                                historyList.add(0, history);
                                // Trims from the end, so the oldest entries are dropped once the
                                // list exceeds five.
                                while (historyList.size() > 5) {
                                    historyList.remove(historyList.size() - 1);
                                }
                                com.bumptech.glide.AppGlobals.putStringPref("SP_RECHARGE_COIN_HISTORY", TextUtils.join(",", historyList));
                            }
                        }

                        // The recharge flow takes a balance record, so one is filled from the
                        // token's id, names, icon and its deposit, withdraw and address-tag flags.
                        AssetListResponse.BalanceBean balance = new AssetListResponse.BalanceBean();
                        balance.setTokenId(tokenItem.getTokenId());
                        balance.setTokenName(tokenItem.getTokenName());
                        balance.setTokenFullName(tokenItem.getTokenFullName());
                        balance.setIconUrl(tokenItem.getIconUrl());
                        balance.setAllowDeposit(tokenItem.isAllowDeposit());
                        balance.setAllowWithdraw(tokenItem.isAllowWithdraw());
                        balance.setNeedAddressTag(tokenItem.isNeedAddressTag());
                        RechargeFlowKt.openRechargeForAsset(activity, balance, null);
                    } else {
                        //普通充值
                        NavigationUtils.openRechargePage(activity, tokenItem.getTokenId(), "");
                    }
                    // Select mode keeps the picker open after starting the recharge flow.
                    if (!activity.isSelectMode) {
                        activity.finish();
                    }
                } else {//提现
                    if (!activity.isFinishing()) {
                        if (tokenItem.isAllowWithdraw()) {
                            NavigationUtils.openWithdrawPage(activity, tokenItem.getTokenId(), "");
                            activity.finish();
                        } else ToastUtils.showToast(activity, tokenItem.getTokenName() + " " + activity.getString(R.string.string_suspeng_withdraw));
                    }
                }
            }
        }
    }
}
