/*
 * Edits the parameters of one chart indicator received as the serialized "setting" extra. The
 * screen shows the indicator's name, introduction and parameter list through
 * IndicatorSettingAdapter. Confirm turns the adapter's current list into JSON, stores it in the
 * IndicatorSettings MMKV store under the indicator name, and closes the screen. Reset swaps in the
 * parameters of the registered IndicatorType for that name and stores those under the same key
 * while staying open. Without the extra only the top bar is set up, and onClick ignores taps while
 * either indicatorSetting or adapter is null.
 */
package io.bhex.app.kline.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.kline.adapter.IndicatorSettingAdapter;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.otc.presenter.SharePresenter;

import indicator.IndicatorType;
import indicators.IndicatorSettings;

import app.cookie2.GsonHolder;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;

public class KlineIndicatorSettingActivity extends BaseActivity<SharePresenter, Object> implements View.OnClickListener {
    public ChartIndicatorSetting indicatorSetting;
    public TopBar topBar;
    public RecyclerView recyclerView;

    public IndicatorSettingAdapter adapter;


    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(7);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_kline_indicator_setting;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) dataManager.findView(R.id.topBar);
        topBar.setTitle(getString(R.string.kline_more_indicator_settings));
        topBar.setTitleAppearance(R.style.XpKlinePageTitle);
        topBar.setLeftImg(R.drawable.ic_kline_indicator_back);


        // Missing intent or extra: stop after the top bar so the list and description stay unset.
        if (getIntent() == null || getIntent().getSerializableExtra("setting") == null) {

            return;
        }
        indicatorSetting = (ChartIndicatorSetting) getIntent().getSerializableExtra("setting");
        // The generic title set above is replaced by the indicator's own name.
        topBar.setTitle(indicatorSetting.indexName);

        TextView desTextView = (TextView) dataManager.findView(R.id.tv_indicator_desc);

        desTextView.setText(indicatorSetting.indexIntroduction);

        recyclerView = findViewById(R.id.rcv_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is built on the setting's indexSetList, the same list that confirm later
        // reads back through getData.
        adapter = new IndicatorSettingAdapter(R.layout.item_indicator_setting_layout, indicatorSetting.indexSetList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.tv_reset).setOnClickListener(this);
        dataManager.findView(R.id.tv_confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (indicatorSetting == null || adapter == null) return;
        switch (v.getId()) {
            case R.id.tv_confirm:
                String s = "";
                List<IndicatorParameter> indicatorParametes = adapter.getData();

                for (int i = 0; i < indicatorParametes.size(); i++) {
                    s = s.concat(indicatorParametes.get(i).name).concat("-").concat(String.valueOf(indicatorParametes.get(i).curValue)).concat(" ");

                }

                // 保存用户修改后的参数
                IndicatorSettings dispatcher = IndicatorSettings.getInstance();
                // The key is indexName and the value is a JSON array of the parameters; reset
                // writes the same key, so the later write wins.
                String json = GsonHolder.gson.toJson(indicatorParametes);
                ((MMKV) dispatcher.storage).encode(indicatorSetting.indexName, json);
                finish();
                break;
            case R.id.tv_reset:
                String indexName = indicatorSetting.indexName;
                // indicatorTypes is looked up by the same indexName that serves as the storage
                // key.
                IndicatorType type = (IndicatorType) ((HashMap) IndicatorSettings.getInstance().indicatorTypes).get(indexName);
                // The list is replaced before saving so the rows show the new values at once.
                adapter.setNewData(type.getParameters());
                String ss = "";
                for (int i = 0; i < type.getParameters().size(); i++) {
                    IndicatorParameter parameter = (IndicatorParameter) type.getParameters().get(i);
                    ss = ss.concat(parameter.name).concat("-").concat("" + parameter.defaultValue).concat(" ");

                }
                // 用默认参数覆盖已保存的参数
                IndicatorSettings resetDispatcher = IndicatorSettings.getInstance();
                ArrayList parameters = type.getParameters();
                String resetJson = GsonHolder.gson.toJson(parameters);
                ((MMKV) resetDispatcher.storage).encode(indexName, resetJson);
                break;
        }
    }
}
