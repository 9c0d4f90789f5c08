/*
 * Opens a BrokerDetailDialog for a tapped row of BrokerManageFragment's broker list. It copies the
 * row's MemberInfo fields into the dialog's argument Bundle under fixed string keys. It then shows
 * the dialog through the fragment's parent FragmentManager with the tag "broker_detail".
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.View;

import app.model2.MemberInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BrokerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BrokerManageFragment fragment;

    public BrokerItemClickListener(BrokerManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BrokerManageFragment fragment = this.fragment;
        // The item is read from the fragment's brokerAdapter, not from the adapter passed in; a
        // null item ends the click with no dialog.
        MemberInfo item = fragment.brokerAdapter.getItem(position);
        if (item == null) return;

        BrokerDetailDialog dialog = new BrokerDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", item.getName());
        bundle.putString("uid", item.getUid());
        bundle.putString("aliasUid", item.getAliasUid());
        bundle.putString("memberCount", item.getMemberCount());
        bundle.putString("registerTime", item.getRegisterTime());
        bundle.putString("spotRate", item.getSpotRate());
        bundle.putString("contractRate", item.getContractRate());
        // level is the only int argument and every other field is a string, so the dialog has to
        // read it with getInt.
        bundle.putInt("level", item.getLevel());
        bundle.putString("contact", item.getContact());
        bundle.putString("phone", item.getPhone());
        bundle.putString("note", item.getNoteStr());
        dialog.setArguments(bundle);
        // The dialog gets a fresh listener bound to the same fragment as its presenter, which
        // gives it a path back to that fragment.
        dialog.presenter = new BrokerItemClickListener(fragment);
        dialog.show(fragment.getParentFragmentManager(), "broker_detail");
    }
}
