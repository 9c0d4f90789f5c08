/*
 * Lets the user pick a currency rate from a list. The activity finds its RecyclerView and styles
 * the top bar. RatesListAdapter binds each RateAndLocalManager$RateKind to a row showing its name
 * and marks the row whose name matches activity.presenter.selectedRate. Row taps go to
 * RateItemClickListener along with the adapter and the kind.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.account.presenter.LoginView;
import io.bhex.app.account.presenter.RateSelectPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;

import java.util.List;

public class RateSelectActivity extends BaseActivity<RateSelectPresenter, LoginView> implements LoginView {

    public RecyclerView recyclerView;
    public RatesListAdapter adapter;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new RateSelectPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rate_select_layout;
    }

    @Override
    public final void onInitViews() {
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);
    }

    @Override
    public final int getStatusBarColor2() {
        // The status bar uses the primary background color instead of the default.
        return getResources().getColor(R.color.xp_ds_bg_primary);
    }

    public static class RatesListAdapter extends GlobalBaseQuickAdapter {

        public RatesListAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }
        
        /**
         * This must be set before the first bind, because convert reads the presenter through it.
         */
        public RateSelectActivity activity;

        @Override
        public final void convert(BaseViewHolder helper, Object object) {
            RateAndLocalManager$RateKind rateKind = (RateAndLocalManager$RateKind) object;
            helper.setText(R.id.item_value, rateKind.name);
            TextView valueView = (TextView) helper.getView(R.id.item_value);
            com.bumptech.glide.CommonHelper.setLineHeight(valueView, 20.0F, true);
            int defaultValue = RateSelectActivity.DEFAULT_VALUE;
            // The match ignores case, so "usd" marks the "USD" row. Both branches set the check
            // mark because rows are recycled.
            if (rateKind.name.equalsIgnoreCase(activity.presenter.selectedRate.name)) {
                helper.getConvertView().findViewById(R.id.item_selected).setVisibility(View.VISIBLE);
            } else {
                helper.getConvertView().findViewById(R.id.item_selected).setVisibility(View.GONE);
            }

            // Each row gets its own listener that holds this adapter and the row's rate kind.
            helper.getConvertView().setOnClickListener(new RateItemClickListener(this, rateKind));
        }
    }
}
