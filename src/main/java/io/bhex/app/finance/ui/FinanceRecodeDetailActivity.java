package io.bhex.app.finance.ui;

import android.view.View;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback2.FinanceRecordDetailPresenter;
import app.callback2.FinanceRecordDetailView;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;

/**
 * One finance record, by the "recordId" extra. FinanceRecordDetailPresenter picks the layout
 * (record, or purchase/redeem result with a "view assets" button) and loads the record.
 */
public class FinanceRecodeDetailActivity extends BaseActivity<FinanceRecordDetailPresenter, FinanceRecordDetailView>
        implements FinanceRecordDetailView, View.OnClickListener {
    public TopBar topBar;
    public View orderDetailLayout;
    public View recordDetailLayout;
    public boolean fromOrderPage;
    public String sevenYearRate;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new FinanceRecordDetailPresenter(0);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_record_detail_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.find(R.id.topBar);
        initTopBarBack(topBar);
        orderDetailLayout = viewFinder.find(R.id.order_detail_layout);
        recordDetailLayout = viewFinder.find(R.id.record_detail_layout);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_view_assets).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_view_assets) {
            NavigationUtils.goAssetDetail(this);
            finish();
        }
    }
}
