/*
 * Hosts CoinPlusOrdersFragment in a plain fragment container. onInitViews wires the back button,
 * hides the logo, sets the title from whether staking is enabled, and adds the fragment in one
 * transaction. isAddressListPage returns true for this screen.
 */
package io.bhex.app.finance.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;

import app.otc.presenter.SharePresenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
public class CoinPlusOrdersActivity extends BaseActivity<SharePresenter, ActiveCheckable> {
    public CoinPlusOrdersFragment fragment;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    public final void onInitViews() {
        viewFinder.find(R.id.ivBack).setOnClickListener(new ScreenClickListener(9, this));
        // The fragment is created here and attached to fragment_container by the transaction
        // below.
        this.fragment = new CoinPlusOrdersFragment();
        ((ImageView) viewFinder.find(R.id.ivLogo)).setVisibility(View.GONE);
        ((TextView) viewFinder.find(R.id.tvTitle)).setText(getString(AppUtils.isStakingEnabled(this) ? R.string.string_asset_coinplus_order : R.string.string_finance_order));
        FragmentManager manager = getSupportFragmentManager();
        // Uses add rather than replace; commit schedules the transaction, so the fragment is not
        // yet attached when onInitViews returns.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_container, this.fragment);
        transaction.commit();
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }
}
