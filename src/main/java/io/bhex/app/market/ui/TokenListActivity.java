/*
 * A search box, a row of recent searches and a token list make up the screen. Every edit of the
 * search text is trimmed and passed to presenter.search. showTokens replaces the token list with a
 * copy of what it is given. Recent searches come from the static
 * TokenListPresenter.loadSearchHistory, at start and again on resume while the box is blank.
 * History chip clicks go to ActionDispatcher2 and token clicks to TokenListItemClickListener.
 * Clearing the history needs a confirm in a two-button dialog, which then goes through Dispatcher.
 */
package io.bhex.app.market.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback.TokenListPresenter;
import app.callback.TokenListView;
import app.dispatch.ActionDispatcher2;
import app.support.Dispatcher;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.adapter.TokenSelectAdapter;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.TopBar;
import market.ListItemAdapter;
import market.TokenListItemClickListener;

/**
 * Token picker for a deposit (extra isDeposit true) or a withdrawal: search by name, recent
 * searches as chips, tap a token to go on (TokenListItemClickListener).
 */
public class TokenListActivity extends BaseActivity<TokenListPresenter, TokenListView> implements TokenListView {
    /**
     * Read from the "isDeposit" extra, false when absent, and passed on to TokenSelectAdapter.
     */
    public boolean isRechargeMode;
    /** Keeps the picker open after a choice and records the search in the history. */
    public boolean isSelectMode;

    public EditText searchEdit;
    public View historyContainer;
    public ListItemAdapter historyAdapter;
    public TokenSelectAdapter tokenAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_token_list_layout;
    }

    @Override
    public BaseAppCompatActivity createPresenter() {
        TokenListPresenter presenter = new TokenListPresenter();
        // Starts as an empty list, so the presenter holds no null filtered list before the first
        // search.
        presenter.filteredList = new ArrayList();
        return presenter;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public void onInitViews() {
        isRechargeMode = getIntent().getBooleanExtra("isDeposit", false);
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);

        ((TopBar) findViewById(R.id.topBar)).setTitle(getString(R.string.string_select_token));
        searchEdit = findViewById(R.id.search_edit);
        historyContainer = findViewById(R.id.historyContainer);

        RecyclerView historyList = findViewById(R.id.historyRecyclerView);
        // Recent searches scroll side by side in a single row.
        historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new ListItemAdapter(this, new ArrayList());
        // Taps on a history chip go through ActionDispatcher2 with this activity.
        historyAdapter.setOnItemClickListener(new ActionDispatcher2(4, this));
        historyList.setAdapter(historyAdapter);

        RecyclerView tokenList = findViewById(R.id.recyclerView);
        tokenList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showTokens puts the rows in later.
        tokenAdapter = new TokenSelectAdapter(new ArrayList(), isRechargeMode);
        tokenAdapter.setOnItemClickListener(new TokenListItemClickListener(this));
        tokenList.setAdapter(tokenAdapter);

        // The dialog shows no title; only a confirm acts, and cancelling leaves the history as it
        // is.
        findViewById(R.id.clearHistory).setOnClickListener(v ->
                DialogHelper.showTwoButtonDialog(this, "", getString(R.string.string_clear_search_history),
                        getString(R.string.string_sure), getString(R.string.string_cancel), true, new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                // The confirm is handed on to Dispatcher's positive-click path,
                                // with this activity.
                                new Dispatcher(0, TokenListActivity.this).onPositiveClick();
                            }

                            @Override
                            public void onCancel2() {
                            }
                        }));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, trimmed, so " btc " searches as "btc"; clearing the box
                // sends an empty query.
                presenter.search(s.toString().trim());
            }
        });
        // The history shows before anything is typed.
        showHistory(TokenListPresenter.loadSearchHistory());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a deposit in select mode: the history may have grown.
        if (searchEdit != null && searchEdit.getText().toString().trim().isEmpty()) {
            showHistory(TokenListPresenter.loadSearchHistory());
        }
    }

    /** Recent searches; the row hides when there are none. */
    public final void showHistory(ArrayList history) {
        setHistoryList(history);
    }

    public final void setHistoryList(ArrayList history) {
        historyAdapter.setNewData(history);
        // With no entries the row is GONE, taking no space, rather than left as an empty strip.
        historyContainer.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void showTokens(List tokens) {
        // The adapter gets its own copy of the list, so later changes to the caller's list don't
        // alter the rows shown.
        tokenAdapter.setNewData(new ArrayList(tokens));
    }
}
