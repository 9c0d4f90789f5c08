/*
 * Binds member records into the unupgraded-account list. Each row shows the name (with a
 * placeholder when unset), the formatted UID and the register time. Phone, email and country
 * appear only when present. A copy button copies the shown UID, and an upgrade button hands the
 * member to DispatchingClickListener.
 */
package io.bhex.app.account.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.clicks.DispatchingClickListener;
import app.model2.MemberInfo;
import io.bhex.app.account.ui.BrokerItemClickListener;
import io.bhex.app.utils.AppUtils;

import java.util.List;

/**
 * 未升级账号列表展示
 */
public class UnupgradedListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public BrokerItemClickListener listener;

    public UnupgradedListAdapter(int layoutResId, List<MemberInfo> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, MemberInfo item) {
        // An empty or null name shows the "name unset" string.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? mContext.getString(R.string.string_broker_name_unset) : item.getName());
        String tempUid = item.getAliasUid();
        // The UID shown, and the one later copied, comes from formatUid applied to getUid.
        tempUid = AppUtils.formatUid(item.getUid());
        helper.setText(R.id.tv_uid, "UID: " + tempUid);
        boolean enableShowPhone = !TextUtils.isEmpty(item.getPhone());
        // Visibility is set on every bind because rows are recycled. A row that had a phone must
        // be hidden again when the next member has none.
        helper.setVisible(R.id.row_phone, enableShowPhone);
        if (enableShowPhone) {
            helper.setText(R.id.tv_phone, item.getPhone());
        }
        boolean enableShowEmail = !TextUtils.isEmpty(item.getEmail());
        helper.setVisible(R.id.row_email, enableShowEmail);
        if (enableShowEmail) {
            helper.setText(R.id.tv_email, item.getEmail());
        }
        helper.setText(R.id.tv_register_time, item.getRegisterTime());
        boolean enableShowCountry = !TextUtils.isEmpty(item.getCountry());
        helper.setVisible(R.id.tv_country, enableShowCountry);
        if (enableShowCountry) {
            helper.setText(R.id.tv_country, item.getCountry());
        }
        // The copy listener gets the same formatted UID as the label, without the "UID: " prefix.
        helper.getView(R.id.iv_copy_uid).setOnClickListener(new CopyUidClickListener(1, helper, tempUid));
        View btnUpgrade = helper.getView(R.id.btn_upgrade);
        // A fresh listener is made on each bind so a recycled button always acts on the member now
        // in the row. It passes code 3, the adapter and the item.
        btnUpgrade.setOnClickListener(new DispatchingClickListener(3, this, item));
    }
}
