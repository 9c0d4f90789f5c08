/*
 * Runs the coin-pair search screen, which has two lists: a wrapping grid of past searches that can
 * be expanded, and a vertical list of matching pairs. onInitViews finds the views, prefills the
 * search_key extra and schedules the keyboard, and onContentViewSet wires the buttons and the text
 * watcher. Each text change updates the hint views and the results keyword. An empty key reloads
 * everything through the presenter; otherwise the presenter's cached results are filtered, or, if
 * there are none, a request is run with the key. showList swaps between the history area and the
 * results list and builds each adapter on first use, while updateHistory trims the history to the
 * collapsed or expanded size and adds an expand row.
 */
package io.bhex.app.market.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ie.exchange.R;

import app.callback.ActivityCallback;
import app.callback.SearchPresenter;
import app.callback.SearchView;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.adapter.RecyclerViewNoBugLinearLayoutManager;
import io.bhex.app.market.adapter.SearchCoinAdapter;
import io.bhex.app.market.adapter.SearchHistoryAdapter;
import io.bhex.app.market.bean.ExpandButtonBean;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter, SearchView> implements SearchView, View.OnClickListener, TextWatcher {
    public RecyclerView historyRecyclerView;
    public RecyclerView coinRecyclerView;
    public EditText searchEdit;
    public SearchCoinAdapter coinAdapter;
    public SearchHistoryAdapter historyAdapter;
    public View emptySearchView;
    public View emptyHistoryView;

    /**
     * Read by updateHistory to choose between 18 shown entries when expanded and 6 when collapsed.
     */
    public boolean expanded = false;

    public List historyList = new ArrayList();
    /**
     * Created once and then only updated, so the same expand row object is appended on every
     * history refresh.
     */
    public ExpandButtonBean expandButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
       SearchPresenter presenter = new SearchPresenter();
       // Starting with an empty list means the presenter's filtered results are never null before
       // the first search.
       presenter.filtered = new ArrayList<>();  //init results
        return presenter;
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.search_cancel).setOnClickListener(this);
        dataManager.findView(R.id.search_delete_record).setOnClickListener(this);
        EditText searchKey = (EditText) dataManager.findView(R.id.search_edit);
        searchKey.addTextChangedListener(this);
        findViewById(R.id.input_clear).setOnClickListener(this);
        // searchEdit must already be assigned by onInitViews when this runs, or this call throws.
        // Gaining focus shows the clear button, while losing focus leaves it as it is; otherwise
        // updateSearchHints decides its visibility.
        searchEdit.setOnFocusChangeListener((v,  hasFocus) -> {
            if (hasFocus) {
                dataManager.findView(R.id.input_clear).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onInitViews() {
        // A non-empty search_key extra is placed in the box with the cursor at its end, and the
        // hints are then updated for the box's text, which is empty when no key was sent.
        String lastKey = getIntent().getStringExtra("search_key");
        final LinearLayout recentParent = (LinearLayout) dataManager.findView(R.id.linear);
        historyRecyclerView = (RecyclerView) dataManager.findView(R.id.historyRecyclerView);
        coinRecyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Both empty-state views get layout params from the recent-searches container but are not
        // attached to it; showList later hands them to the adapters as their empty views.
        emptySearchView = inflater.inflate(R.layout.empty_search_layout, recentParent, false);
        emptyHistoryView = inflater.inflate(R.layout.empty_layout, recentParent, false);
        searchEdit = (EditText) dataManager.findView(R.id.search_edit);

        //if lastKey is not empty fill searchEdit
        if(!TextUtils.isEmpty(lastKey)) {
            searchEdit.setText(lastKey);
            searchEdit.setSelection(lastKey.length());
        }
        updateSearchHints(searchEdit.getText().toString());
        // The keyboard is requested 500 ms later through the edit text's own message queue rather
        // than straight away.
        searchEdit.postDelayed(() -> AppUtils.showKeyboard(searchEdit, this), 500);

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.search_delete_record) {
            // delete the saved search records
            com.bumptech.glide.AppGlobals.removePref("SEARCH_COINPAIR");
            presenter.loadAllPairs();
        } else if(id == R.id.search_cancel) {
            EditText editText = (EditText) dataManager.findView(R.id.search_edit);
            AppUtils.hideKeyboard(editText, this);
            finish();
        } else if(id == R.id.input_clear) {
            EditText et = (EditText) dataManager.findView(R.id.search_edit);
            et.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence keyword, int start, int before, int count) {
        // Trace: for "BTC " the hot-search title is hidden, the hints see the raw text, and "BTC"
        // becomes the adapter keyword; the cached results are filtered if present, otherwise a
        // request is run. For "  " the title is also hidden, because the raw text is not empty,
        // but the trimmed key is empty, so all pairs are reloaded instead.
        String filtered = keyword.toString();
        if (TextUtils.isEmpty(filtered)) {
            dataManager.findView(R.id.tv_hot_search_title).setVisibility(View.VISIBLE);
        } else {
            dataManager.findView(R.id.tv_hot_search_title).setVisibility(View.GONE);
        }
        updateSearchHints(filtered);
        String queryKey = filtered.toString().trim();
        if (coinAdapter != null) {
            coinAdapter.keyword = queryKey;
        }
        if (TextUtils.isEmpty(queryKey)) {
            presenter.loadAllPairs();
            return;
        }
        String key = queryKey.trim();
        List pairs = presenter.results;
        // Cached pairs are filtered at once. With no cache they are fetched first and the key is
        // handed to ActivityCallback.
        if (pairs != null && !pairs.isEmpty()) {
            presenter.filterPairs(key, presenter.results);
            return;
        }
        DataManager.getInstance().runRequest(new ActivityCallback(presenter, true, key, 0), false);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the keyboard is hidden before the normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.hideKeyboard((EditText) dataManager.findView(R.id.search_edit), this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setText here fires this activity's TextWatcher once it is attached, so a non-empty key
        // from a new intent triggers a fresh search; an empty or missing key leaves the box
        // unchanged.
        if(intent != null) {
            String searchKey = intent.getStringExtra("search_key");
            if(!TextUtils.isEmpty(searchKey)) {
                searchEdit.setText(searchKey);
                searchEdit.setSelection(searchKey.length());
            }
        }
    }

    /**
     * A null list is treated as empty. History with entries shows the history area and hides the
     * results container; empty history or any results call does the opposite. Each adapter is
     * built on the first call of its kind and only has its data replaced afterwards.
     */
    public final void showList(List data, boolean isHistory) {
        if (data == null) {
            data = new ArrayList();
        }
        if (isHistory) {
            if (data.isEmpty()) {
                dataManager.findView(R.id.rela_history).setVisibility(View.GONE);
                dataManager.findView(R.id.linear).setVisibility(View.VISIBLE);
            } else {
                dataManager.findView(R.id.rela_history).setVisibility(View.VISIBLE);
                dataManager.findView(R.id.linear).setVisibility(View.GONE);
            }
        } else {
            dataManager.findView(R.id.rela_history).setVisibility(View.GONE);
            dataManager.findView(R.id.linear).setVisibility(View.VISIBLE);
        }
        if (isHistory) {
            if (historyAdapter == null) {
                historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history_layout, data);
                historyAdapter.isFirstOnly(false);
                //点击展开控件
                // The expand row's click (ClickHandler kind 13) flips expanded on this activity.
                historyAdapter.expandController = new app.dispatch2.ViewDispatcher(13, this);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                historyRecyclerView.setLayoutManager(layoutManager);
                StringUtils.setupRecyclerView(historyRecyclerView);
                historyRecyclerView.setAdapter(historyAdapter);
                historyAdapter.setEmptyView(emptyHistoryView);
            } else {
                RecyclerView.LayoutManager layoutManager = historyRecyclerView.getLayoutManager();
                // If something replaced the history list's layout manager, a wrapping row flexbox
                // is installed again before the new data is set.
                if (!(layoutManager instanceof FlexboxLayoutManager)) {
                    FlexboxLayoutManager newLayoutManager = new FlexboxLayoutManager(this);
                    newLayoutManager.setFlexDirection(FlexDirection.ROW);
                    newLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    historyRecyclerView.setLayoutManager(newLayoutManager);
                }
                historyAdapter.setNewData(data);
            }
        } else {
            if (coinAdapter == null) {
                coinAdapter = new SearchCoinAdapter(data);
                coinAdapter.isFirstOnly(false);
                coinRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(RecyclerView.VERTICAL));
                StringUtils.setupRecyclerView(coinRecyclerView);
                coinRecyclerView.setAdapter(coinAdapter);
                coinAdapter.setEmptyView(emptySearchView);
                // The keyword mirrors the current box text, and a null text is stored as an empty
                // string.
                String queryKey = "";
                if (searchEdit != null) {
                    queryKey = StringUtils.getText(searchEdit);
                }
                coinAdapter.keyword = queryKey != null ? queryKey : "";
            } else {
                // Unlike the history list, the results list gets a new linear layout manager on
                // every refresh.
                coinRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(RecyclerView.VERTICAL));
                coinAdapter.setNewData(data);
                String queryKey = "";
                if (searchEdit != null) {
                    queryKey = StringUtils.getText(searchEdit);
                }
                coinAdapter.keyword = queryKey != null ? queryKey : "";
            }

        }
    }

    /**
     * Examples: 4 entries are all shown with no expand row. With 10 entries, the collapsed view
     * shows the first 6 plus the expand row (7 rows), and the expanded view shows all 10 plus the
     * row. With 25 entries expanded, 18 are shown plus the row. An empty history is passed to
     * showList as empty, which hides the history area.
     */
    public final void updateHistory() {
        if (historyList.isEmpty()) {
            showList(new ArrayList(), true);
            return;
        }
        int DEFAULT_HISTORY_SIZE = 6;
        int EXPANDED_HISTORY_SIZE = 18;
        int historySize = expanded ? EXPANDED_HISTORY_SIZE : DEFAULT_HISTORY_SIZE;
        boolean showExpand = historyList.size() > DEFAULT_HISTORY_SIZE;
        ArrayList displayList = new ArrayList();
        if (showExpand) {
            int end = Math.min(historySize, historyList.size());
            displayList.addAll(historyList.subList(0, end));
            if (expandButton == null) {
                expandButton = new ExpandButtonBean(expanded);
            } else {
                expandButton.setExpanded(expanded);
            }
            displayList.add(expandButton);
        } else {
            displayList.addAll(historyList);
        }
        showList(displayList, true);
    }


    /**
     * Despite its name, isExpanded is true when the text is empty. Empty text hides the clear
     * button and shows the hot icon and placeholder; any text reverses all three.
     */
    public final void updateSearchHints(String filtered) {
        boolean isExpanded = TextUtils.isEmpty(filtered);
        dataManager.findView(R.id.input_clear).setVisibility(!isExpanded ? View.VISIBLE : View.GONE);
        dataManager.findView(R.id.iv_hot_icon).setVisibility(!isExpanded ? View.GONE : View.VISIBLE);
        dataManager.findView(R.id.tv_search_placeholder).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }
}
