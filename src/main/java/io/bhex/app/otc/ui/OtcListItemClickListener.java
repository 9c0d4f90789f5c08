/*
 * Wraps each child click in the OTC list in a task and hands it to the login request helper,
 * together with the fragment's activity. The task carries the clicked view, the adapter and the
 * position.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OtcListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcFragment fragment;

    public OtcListItemClickListener(OtcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        com.bumptech.glide.AppGlobals.requestLogin(fragment.getActivity(), new OtcListItemClickTask(this, view, adapter, position));
    }
}
