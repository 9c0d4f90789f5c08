/*
 * Menu of six indicator rows. A tap on any row builds, through the IndicatorSettings singleton, a
 * setting for a new IndicatorType with that row's number and hands it to
 * NavigationUtils.navigateTo. The class keeps no state besides the top bar, and its status bar
 * uses a fixed background colour rather than one chosen by night mode.
 */
package io.bhex.app.kline.ui;

import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;

import app.otc.presenter.SharePresenter;

import indicator.IndicatorType;
import indicators.IndicatorSettings;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;

import androidx.core.content.ContextCompat;

/**
 * K线配置
 */
public class KlineSettingActivity extends BaseActivity<SharePresenter, Object> implements View.OnClickListener {

    public TopBar topBar;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(7);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getDefaultStatusBarColor() {
        return ContextCompat.getColor(this, R.color.xp_ds_bg_primary);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_kline_setting;
    }

    @Override
    public final void onInitViews() {

        topBar = (TopBar) dataManager.findView(R.id.topBar);
        // Title, style and back icon match those of the per-indicator setting screen.
        topBar.setTitle(getString(R.string.kline_more_indicator_settings));
        topBar.setTitleAppearance(R.style.XpKlinePageTitle);
        topBar.setLeftImg(R.drawable.ic_kline_indicator_back);
    }

    @Override
    public final void onContentViewSet() {

        // Each row must be registered here, or its case in onClick never runs.
        dataManager.findView(R.id.rlMA).setOnClickListener(this);
        dataManager.findView(R.id.rlBOLL).setOnClickListener(this);
        dataManager.findView(R.id.rlMACD).setOnClickListener(this);
        dataManager.findView(R.id.rlKDJ).setOnClickListener(this);
        dataManager.findView(R.id.rlRSI).setOnClickListener(this);
        dataManager.findView(R.id.rlWR).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Row to type number: rlMA 3, rlBOLL 0, rlMACD 2, rlKDJ 1, rlRSI 4, rlWR 5. A new
        // IndicatorType is made on each tap, and any other view id does nothing.
        switch (v.getId()) {
            case R.id.rlMA:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 3)));
                break;
            case R.id.rlBOLL:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 0)));
                break;
            case R.id.rlMACD:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 2)));
                break;
            case R.id.rlKDJ:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 1)));
                break;
            case R.id.rlRSI:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 4)));
                break;
            case R.id.rlWR:
                NavigationUtils.navigateTo(this, IndicatorSettings
                        .getInstance()
                        .buildIndicatorSetting(this, new IndicatorType(this, 5)));
                break;
        }
    }
}
