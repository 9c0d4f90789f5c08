/*
 * Binds each invite reward to a row: the formatted bonus amount marked as a gain, its token, and
 * the statistics time as received.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;

import java.util.List;

public class InviteRewardListAdapter extends GlobalBaseQuickAdapter<InviteRewardListResponse.InviteRewardBean, BaseViewHolder> {

    public InviteRewardListAdapter(int layoutResId, List dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, InviteRewardListResponse.InviteRewardBean item) {
        // The "+ " prefix is always added, whatever sign the amount has.
        helper.setText(R.id.item_amount, "+ " + AppUtils.formatNumber(item.getBonusAmount()));
        helper.setText(R.id.item_token, item.getToken());
        helper.setText(R.id.item_time, item.getStatisticsTime());
    }
}
