/*
 * A child-click listener for quick adapters whose handler does nothing, so taps on item children
 * are ignored.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EmptyItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
