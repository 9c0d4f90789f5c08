/*
 * A list fragment for one option asset, with an AssetRecordPresenter as its presenter. onCreate
 * reads the asset from the "asset" argument. If the arguments are missing, or the value cannot be
 * read as an OptionAssetBean, optionAsset stays null. The presenter starts with an empty records
 * list.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;

import base.mvp.BaseListFragment;
import io.bhex.app.account.presenter.AssetRecordPresenter;
import io.bhex.app.account.presenter.DealRecordContract;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

import java.util.ArrayList;

public class OptionAssetFragment extends BaseListFragment<AssetRecordPresenter, DealRecordContract> implements DealRecordContract, io.bhex.app.account.presenter.AssetRecordView {
    /**
     * Null until onCreate finds a readable "asset" argument, and it can stay null.
     */
    public OptionAssetListResponse.OptionAssetBean optionAsset;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            try {
                // A value of another type throws ClassCastException here. The catch swallows it,
                // so the fragment still opens.
                this.optionAsset = (OptionAssetListResponse.OptionAssetBean) arguments.getSerializable("asset");
            }
            catch (Exception ex) {
                // an unreadable argument leaves the asset unset
            }
        }
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        final AssetRecordPresenter presenter = new AssetRecordPresenter();
        // Gives the presenter a non-null records list before any load uses it.
        presenter.records = new ArrayList<>();
        return presenter;
    }
}
