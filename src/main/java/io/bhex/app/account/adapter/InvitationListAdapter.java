/*
 * Binds each invited user to a row. The row shows whether the invite was direct or indirect, with
 * a matching text colour, then a contact chosen by registration type and the formatted
 * registration date.
 */
package io.bhex.app.account.adapter;

import util.StringUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.user.UserInfo;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;

import java.util.List;

public class InvitationListAdapter extends GlobalBaseQuickAdapter<UserInfo, BaseViewHolder> {
    public InvitationListAdapter(int layoutResId, List dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, UserInfo item) {

        TextView invite_form = helper.getView(R.id.invite_form);
        // Only "1" counts as direct. Every other value is shown as indirect in yellow. A null
        // invite type throws NullPointerException.
        if (item.getInviteType().equals("1")) {
            invite_form.setText(R.string.string_invite_direct_num);
            StringUtils.setTextColorRes(mContext,R.color.xp_ds_brand_text, invite_form);
        } else {
            invite_form.setText(R.string.string_invite_indirect_num);
            StringUtils.setTextColorRes(mContext,R.color.xp_ds_yellow,invite_form);
        }

        // A register type of 1 shows the mobile number. Any other type shows the email.
        helper.setText(R.id.invite_friend, item.getRegisterType() == 1 ? item.getMobile() : item.getEmail());
        helper.setText(R.id.invite_date, AppUtils.formatDate(item.getRegisterDate()));

    }
}
