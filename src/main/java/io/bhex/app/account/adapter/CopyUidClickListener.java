/*
 * Copies a row's UID through AppUtils.copyText when clicked, using the context of the row's item
 * view.
 */
package io.bhex.app.account.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.utils.AppUtils;

public final class CopyUidClickListener implements View.OnClickListener {
  public final int type;
  public final BaseViewHolder holder;
  public final String uid;

  public CopyUidClickListener(int type, BaseViewHolder holder, String uid) {
    this.type = type;
    this.holder = holder;
    this.uid = uid;
  }

  @Override
  public final void onClick(View v) {
    // Only the default branch exists, so every click copies, whatever the type value.
    switch (type) {
        default:
          AppUtils.copyText(holder.itemView.getContext(), uid, false, 0);
    }
  }
}
