/*
 * Opens FinanceDetailActivity for the tapped child view of a finance product list. The whole
 * FinanceBean for that row goes into the Intent under the "detail" extra key.
 */
package app.finance.callbacks;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.ui.FinanceDetailActivity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.sdk.finance.bean.FinanceBean;

import java.util.List;

public final class FinanceListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final FinanceListActivity activity;

    public FinanceListItemClickListener(FinanceListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position must be within the adapter data, or get throws IndexOutOfBoundsException.
        FinanceBean item = ((List<FinanceBean>) adapter.getData()).get(position);
        Intent _Intent = new Intent();
        _Intent.putExtra("detail", item);
        BaseActivity _activity = activity;
        _Intent.setClass(_activity, FinanceDetailActivity.class);
        _activity.startActivity(_Intent);
    }
}
