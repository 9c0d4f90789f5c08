/*
 * Click handler for one row of RateSelectActivity's rate list. It marks the row's rate kind as
 * selected in the presenter and redraws the list. It then stores the choice as GeneralHelper's
 * primary rate and in preferences under "curRate", then closes the activity.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.account.presenter.RateSelectPresenter;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;

public final class RateItemClickListener implements View.OnClickListener {
    public final RateSelectActivity.RatesListAdapter adapter;
    public final RateAndLocalManager$RateKind rateKind;

    public RateItemClickListener(RateSelectActivity.RatesListAdapter adapter,
                                 RateAndLocalManager$RateKind rateKind) {
        this.adapter = adapter;
        this.rateKind = rateKind;
    }

    @Override
    public final void onClick(View view) {
        RateSelectActivity.RatesListAdapter ratesListAdapter = adapter;
        // The selection is set before notifyDataSetChanged so that the redraw already shows the
        // new choice.
        ratesListAdapter.activity.presenter.selectedRate = rateKind;
        ratesListAdapter.notifyDataSetChanged();
        RateSelectPresenter presenter = ratesListAdapter.activity.presenter;
        GeneralHelper generalHelper = GeneralHelper.getInstance((BaseCoreActivity) presenter.activity);
        RateAndLocalManager$RateKind selectedRate = presenter.selectedRate;
        generalHelper.primary = selectedRate;
        // The value is stored by enum name(), so reading it back needs valueOf with the same
        // constant names; commit writes synchronously, before finish runs.
        GeneralHelper.prefsEditor.putString("curRate", selectedRate.name());
        GeneralHelper.prefsEditor.commit();
        ratesListAdapter.activity.finish();
    }
}
