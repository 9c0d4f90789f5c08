/*
 * A language selection screen that sets up a titled top bar and finds the list view. Its nested
 * adapter renders each LocalKind row with a typeface chosen by language and shows a check mark on
 * the row that matches the presenter's current language. The adapter's activity field has to be
 * set before any row is bound, because convert reads fonts and the presenter through it.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.LocalLangPresenter;
import io.bhex.app.account.presenter.WithdrawRecordView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public class LocalLangSelectActivity extends BaseActivity<LocalLangPresenter, WithdrawRecordView> implements WithdrawRecordView {

    public RecyclerView languageList;
    public TopBar topBar;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the list adapter; its rows read presenter.currentKind to decide which language is
     * marked.
     */
    public LocalLangSelectActivity.LocalsListAdapter localsAdapter;

    @Override
    public BaseAppCompatActivity createPresenter() {
        return new LocalLangPresenter();
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_select_layout;
    }

    @Override
    public void onInitViews() {
        languageList = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setTitle(getString(R.string.string_language));
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);
    }

    @Override
    public void onContentViewSet() { }

    /**
     * The status bar uses the primary background colour, so it matches the page.
     */
    @Override
    public int getStatusBarColor2() {
        return getResources().getColor(R.color.xp_ds_bg_primary);
    }

    public static class LocalsListAdapter extends GlobalBaseQuickAdapter<RateAndLocalManager$LocalKind, BaseViewHolder> {

        /**
         * Must be assigned before the first bind, because convert dereferences it for fonts and
         * for the presenter.
         */
        public LocalLangSelectActivity activity;

        public LocalsListAdapter(int layoutResId, @Nullable List<RateAndLocalManager$LocalKind> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, RateAndLocalManager$LocalKind item) {
            TextView textView = helper.getView(R.id.item_value);
            textView.setText(item.name);
            if (item == RateAndLocalManager$LocalKind.en) {
                textView.setTypeface(ResourcesCompat.getFont(activity, R.font.inter_medium));
                CommonHelper.setLineHeight(textView, 20f, true);
            } else if (item == RateAndLocalManager$LocalKind.zh_cn || item == RateAndLocalManager$LocalKind.zh_hk) {
                textView.setTypeface(FontUtils.getMediumFont(activity));
                CommonHelper.setLineHeight(textView, 20f, true);
            } else {
                textView.setTypeface(FontUtils.getSansSerifFont(activity));
                FontUtils.applyFontPadding(textView, R.style.XpSettingsSelectLabel);
            }
            // Mark the language that the presenter currently has selected
            if (item.name.equalsIgnoreCase(activity.presenter.currentKind.name)) {
                helper.getConvertView().findViewById(R.id.item_selected).setVisibility(View.VISIBLE);
            } else {
                helper.getConvertView().findViewById(R.id.item_selected).setVisibility(View.GONE);
            }
        }
    }
}
