/*
 * Shows a searchable list of country dialing codes inside a bottom sheet that opens expanded, with
 * an index bar beside the list. Each change to the search box stores the text as the presenter's
 * keyword. If the presenter already holds its country list, the text filters that list; otherwise
 * one fetch is started through TaskScheduler with a callback that wraps the presenter. The index
 * bar's height and selected label come from countryData, so both methods do nothing until
 * countryData is set, and the height also waits until the list has a non-zero height. The top view
 * and the cancel button close the activity.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import task.TaskScheduler;
import app.country.code.CountryCodeIndex;
import app.dispatch.ActionDispatcher2;
import app.di.DensityUtils;
import io.bhex.app.account.presenter.MobileCodeListCallback;
import io.bhex.app.account.presenter.MobileCodeListPresenter;
import io.bhex.app.account.presenter.MobileCodeView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.index.IndexView;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import java.util.ArrayList;

public class MobileCodeListActivity extends BaseActivity<MobileCodeListPresenter, MobileCodeView> implements MobileCodeView, View.OnClickListener, TextWatcher {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public MobileCodeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public View emptyView;
    public IndexView indexView;
    /**
     * Holds sortedBeans (one entry per list row), labelByBean and firstIndexByLabel; while it is
     * null, updateIndexHeight and refreshSelectedLabel return without changing the index bar.
     */
    public CountryCodeIndex countryData;

    /**
     * True only when the trimmed search text is non-empty, so input made only of spaces counts as
     * not searching.
     */
    public boolean searching;
    public MobileCodeListBean.MobileCodeBean selectedCode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mobile_code_list_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        MobileCodeListPresenter codePresenter = new MobileCodeListPresenter();
        // Both presenter fields start empty; string is later passed as the code type to
        // fetchMobileCodes, and keyword is overwritten on every keystroke.
        codePresenter.string = "";
        codePresenter.keyword = "";
        return codePresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onInitViews() {
        // The sheet is expanded at once instead of waiting for a drag, and the listener added
        // below receives its later state changes.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById(R.id.country_code_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new MobileCodeDialogListener(0, this));

        final LinearLayout linearLayout = viewFinder.findView(R.id.linear);
        recyclerView = viewFinder.findView(R.id.recyclerView);
        // The parent is passed only so the empty view gets suitable layout params; attachToRoot is
        // false, so it is not added to linearLayout here.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, linearLayout, false);

        indexView = viewFinder.findView(R.id.country_index);
        indexView.setTextSize(12);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, rows that change after filtering are redrawn at once without
        // animated moves or fades.
        recyclerView.setItemAnimator(null);
        indexView.setDelegate(new ActionDispatcher2(14, this));

        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.ListScrollListener(4, this));
        recyclerView.addOnLayoutChangeListener(new LayoutChangeHandler(1, this));
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.top_view).setOnClickListener(this);
        viewFinder.findView(R.id.search_cancel).setOnClickListener(this);
        EditText searchEdit = viewFinder.findView(R.id.search_edit);
        searchEdit.addTextChangedListener(this);

        findViewById(R.id.input_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view:
                finish();
                break;
            case R.id.search_cancel:
                finish();
                break;
            case R.id.input_clear:
                ((EditText) viewFinder.findView(R.id.search_edit)).setText("");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        searching = !TextUtils.isEmpty(s.toString().trim());
        // Visibility uses the raw length, so for the input " " searching is false but the clear
        // button still shows.
        viewFinder.findView(R.id.input_clear).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        MobileCodeListPresenter codePresenter = presenter;
        String key = s.toString();
        codePresenter.keyword = key;
        // A null countries list means the codes have not been loaded, so there is nothing to
        // filter yet.
        ArrayList codes = codePresenter.countries;
        if (codes != null) {
            codePresenter.filterCountries(key, codes);
            return;
        }
        // the code list is not loaded yet: request it once, the search key is applied afterwards
        String codeType = codePresenter.string;
        codePresenter.keyword = key;
        // The loading flag stops each further keystroke from starting another request while one is
        // pending. Those keystrokes only update keyword.
        if (codePresenter.checked) {
            return;
        }
        codePresenter.checked = true;
        // The callback is built on the same presenter, so it can read keyword, which by then holds
        // the newest text.
        TaskScheduler.fetchMobileCodes(codeType, new MobileCodeListCallback(codePresenter));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    /**
     * Caps the index bar at the smaller of the list's height and DensityUtils.toPixels(24 per
     * label); for 10 labels, toPixels(240) is used unless the list is shorter, in which case the
     * list height wins.
     */
    public final void updateIndexHeight() {
        if (countryData == null || recyclerView.getHeight() == 0)
            return;
        ViewGroup.LayoutParams params = indexView.getLayoutParams();
        // 索引条 的最大高度
        int maxHeight = DensityUtils.toPixels(countryData.firstIndexByLabel.size() * 24);
        int height = Math.min(maxHeight, recyclerView.getHeight());
        // Layout params are set again only when the height really changes, since setLayoutParams
        // asks for a new layout pass.
        if (params.height != height) {
            params.height = height;
            indexView.setLayoutParams(params);
        }
    }

    public final void refreshSelectedLabel() {
        // The result is -1 when no row is visible; this and any position past the end of
        // sortedBeans are skipped, so the bar keeps its old label.
        int index = layoutManager.findFirstVisibleItemPosition();
        if (countryData == null || index < 0 || index >= countryData.sortedBeans.size())
            return;
        MobileCodeListBean.MobileCodeBean bean = countryData.sortedBeans.get(index);
        indexView.setSelectedLabel(countryData.labelByBean.get(bean));
    }

}
