/*
 * Shows a choice of order form layout, left or right, plus a third clickable option. The
 * highlighted choice follows the orderFormLayout value in the user's common config. Each click
 * goes to a PreferenceClickListener holding this activity and an index of 0, 1 or 2.
 * updateBackground is public and re-reads the config each time it is called.
 */
package io.bhex.app.trade.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikBasePresenter;
import io.bhex.app.trade.presenter.ZalmeVikBaseView;
import io.bhex.sdk.quote.bean.CoinPairBean;

public class ContractPreferencesActivity extends BaseActivity<ZalmeVikBasePresenter, ZalmeVikBaseView> implements ZalmeVikBaseView {

    /**
     * Listener indexes are offsets from this value: 0 left layout, 1 right layout, 2 the
     * tvMoneyUnit view.
     */
    public static final int DEFAULT_INDEX = 0;

    public CoinPairBean coinPair;

    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    /** Whether the saved order form layout is the left-hand one; its option is then highlighted. */
    public boolean leftFormLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_contract_preferences_layout;
    }

    @Override
    public final void onInitViews() {
        leftLayout = (LinearLayout) viewFinder.find(R.id.llLeft);
        rightLayout = (LinearLayout) viewFinder.find(R.id.llRight);
        // Highlights the saved choice as soon as both layouts are found.
        updateBackground();

        leftLayout.setOnClickListener(new PreferenceClickListener(this, DEFAULT_INDEX));
        rightLayout.setOnClickListener(new PreferenceClickListener(this, DEFAULT_INDEX + 1));

        Intent intent = getIntent();
        if (intent != null) {
            coinPair = (CoinPairBean) intent.getSerializableExtra("symbol");
        }

        viewFinder.find(R.id.tvMoneyUnit).setOnClickListener(new PreferenceClickListener(this, DEFAULT_INDEX + 2));

    }

    public final void updateBackground() {
        // Any value other than "left", including null, counts as right; for example "right" or a
        // missing value highlights the right layout.
        leftFormLayout = "left".equals(UserManager.getInstance().getCommonConfig().getOrderFormLayout());
        // The two ternaries use swapped drawables, so exactly one option gets the highlighted
        // background.
        leftLayout.setBackgroundResource(leftFormLayout ? R.drawable.bg_corner12_ui_text_primary : R.drawable.bg_corner12_divider_line);
        rightLayout.setBackgroundResource(leftFormLayout ? R.drawable.bg_corner12_divider_line : R.drawable.bg_corner12_ui_text_primary);
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ZalmeVikBasePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

}
