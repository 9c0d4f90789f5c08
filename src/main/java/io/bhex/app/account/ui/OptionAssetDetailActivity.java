/*
 * Shows the detail of one option asset by putting an OptionAssetFragment into the container
 * layout. The asset arrives as the serializable intent extra "asset", sets the title to its token
 * name, and is passed to the fragment under the same key. If there is no intent or no asset, only
 * the back button is wired and no fragment is added.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.otc.presenter.SharePresenter;

public class OptionAssetDetailActivity extends BaseActivity<SharePresenter, Object> {

    public OptionAssetFragment detailFragment;
    public OptionAssetListResponse.OptionAssetBean asset;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        viewFinder.findView(R.id.ivBack).setOnClickListener(v -> finish());
        // The fragment is created before the checks but is added only when an asset is present.
        detailFragment = new OptionAssetFragment();

        Intent intent = getIntent();
        if (intent != null) {
            asset = (OptionAssetListResponse.OptionAssetBean) intent.getSerializableExtra("asset");
        } else {
            return;
        }
        // Returning here leaves the container empty and the title unchanged.
        if (asset == null) {
            return;
        }

        ((TextView) viewFinder.findView(R.id.tvTitle)).setText(asset.tokenName);
        Bundle args = new Bundle();
        args.putSerializable("asset", asset);
        // The arguments must be set before the transaction below, since a fragment's arguments
        // cannot be changed once it is added.
        detailFragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, detailFragment);
        // commit schedules the transaction, so the fragment is attached on a later pass of the
        // main thread, not during this call.
        fragmentTransaction.commit();
    }

}
