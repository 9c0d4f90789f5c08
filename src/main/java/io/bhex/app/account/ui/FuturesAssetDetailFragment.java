/*
 * Fragment that lists a futures asset's records, using BaseListFragment with a
 * FuturesAssetRecordPresenter and acting as its own view. The asset it shows is read from the
 * "asset" argument.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.mvp.BaseListFragment;
import io.bhex.app.account.presenter.FuturesAssetRecordPresenter;
import io.bhex.app.account.presenter.FuturesAssetDetailView;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import java.util.ArrayList;

public class FuturesAssetDetailFragment extends BaseListFragment<FuturesAssetRecordPresenter, FuturesAssetDetailView> implements FuturesAssetDetailView {

    public FuturesAssetListResponse.FuturesAssetBean asset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument leaves asset null, and a value that is not a FuturesAssetBean does
        // too, because the cast failure is caught and ignored.
        if (null != getArguments()) {
            try {
                asset = (FuturesAssetListResponse.FuturesAssetBean)getArguments().getSerializable("asset");
            } catch (Exception e) {
            }
        }
    }

    @Override
    public FragmentCallbacks createPresenter() {
        FuturesAssetRecordPresenter records = new FuturesAssetRecordPresenter();
        // The presenter's records start as an empty list rather than null.
        records.records = new ArrayList<>();
        return records;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }
}
