/*
 * Binds one member per row: name, formatted UID, member count, registration time, spot and
 * contract rates, and level. The copy button gets a listener built with the same formatted UID
 * that the row shows.
 */
package io.bhex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.model2.MemberInfo;
import io.bhex.app.utils.AppUtils;

import java.util.List;

public class BrokerListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public BrokerListAdapter(int layoutResId, List<MemberInfo> data) {
        super(layoutResId, data);
    }


    @Override
    public final void convert(BaseViewHolder helper, MemberInfo item) {
        String uid =item.getAliasUid();
        // The formatted UID is reused for both the label and the copy listener, so the two always
        // match.
        String u = AppUtils.formatUid(item.getUid());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_uid, "UID " + u);
        helper.setText(R.id.tv_member_count, item.getMemberCount());
        helper.setText(R.id.tv_register_time, item.getRegisterTime());
        helper.setText(R.id.tv_spot_rate, item.getSpotRate());
        helper.setText(R.id.tv_contract_rate, item.getContractRate());
        // Negative levels are clamped, so a level of -1 is shown as "Lv.0".
        helper.setText(R.id.tv_level, "Lv." + Math.max(item.getLevel(),0));
        helper.getView(R.id.iv_copy_uid).setOnClickListener(new CopyUidClickListener(0, helper, u));
    }
}
