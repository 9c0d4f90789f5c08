/*
 * Fills one coin-plus record screen. The presenter is built with argument 0 and loads the record,
 * then showRecord writes its text views. The activity itself only finds both layouts and wires the
 * view-assets button, which leaves for the asset page. The seven-day rate line is filled only when
 * sevenYearRate is non-null, and this class never sets that field.
 */
package io.bhex.app.finance.ui;

import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback2.FinanceRecordDetailPresenter;
import app.callback2.FinanceRecordDetailView;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.finance.bean.RecordBeanResponse;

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
    /**
     * Holds a fraction as text. showRecord multiplies it by 100 and shows it with two decimals.
     */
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
        // Both layouts are looked up and kept, but neither is shown or hidden in this class.
        topBar = (TopBar) viewFinder.find(R.id.topBar);
        initTopBarBack(topBar);
        orderDetailLayout = viewFinder.find(R.id.order_detail_layout);
        recordDetailLayout = viewFinder.find(R.id.record_detail_layout);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_view_assets).setOnClickListener(this);
    }

    /**
     * The loaded record: its product, kind (as the record list names it), amount and time; the
     * order layout of a purchase or redemption shows the amount and the product's seven-day rate.
     */
    public void showRecord(RecordBeanResponse record) {
        // One amount string, built from the formatted amount and the token, fills the amount views
        // of both the record layout and the order layout.
        String amount = AppUtils.formatAmount(record.amount) + " " + record.token;
        ((TextView) viewFinder.find(R.id.item_record_name)).setText(record.productName);
        ((TextView) viewFinder.find(R.id.tv_record_type_value)).setText(record.type == 0 ? R.string.string_asset_coinplus_buy
                : record.type == 1 ? R.string.string_asset_coinplus_sell : R.string.string_asset_coinplus_get);
        ((TextView) viewFinder.find(R.id.item_record_amount)).setText(amount);
        ((TextView) viewFinder.find(R.id.item_record_time)).setText(AppUtils.formatTime(Long.parseLong(record.updatedAt), "yyyy/MM/dd HH:mm:ss"));
        ((TextView) viewFinder.find(R.id.tvAmount)).setText(amount);
        // For example, a sevenYearRate of "0.0523" becomes 5.23 after multiplying by 100 and shows
        // as "5.23%". When the rate is null the value view keeps its layout text. The type line
        // before this maps 0 to the buy text, 1 to the sell text and any other value to the third
        // text. updatedAt goes through Long.parseLong, so a non-numeric value throws.
        if (sevenYearRate != null) {
            ((TextView) viewFinder.find(R.id.value_sevenYearRate)).setText(AppUtils.formatNumber(Double.valueOf(AppUtils.mul(sevenYearRate, "100")), 2) + "%");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_view_assets) {
            // The asset page opens and this screen finishes, so Back from the asset page skips
            // this screen.
            NavigationUtils.goAssetDetail(this);
            finish();
        }
    }
}
