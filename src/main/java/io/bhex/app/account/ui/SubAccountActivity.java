/*
 * Shows one sub-account's total asset value and its per-token balances, lets the user switch
 * between sub-accounts, open the transfer and create-account screens, and narrow the list by
 * search text or by hiding small balances. onInitViews looks up the views, and onContentViewSet
 * then attaches listeners to fields that onInitViews assigned, so it needs that method to have run
 * first. Choosing an account clears the screen and asks the presenter to load its asset list.
 * filterAssets rebuilds the shown rows from allBalances. Whether amounts are visible is kept in
 * the boolean preference "asset_eye_switcher", written by setBalanceVisible and read again on each
 * resume.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.di.DensityUtils;
import dialogs.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import app.model.flags.FlagHolder;
import util.StringUtils;
import io.bhex.app.account.adapter.AssetListAdapter;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.account.presenter.SubAccountAssetPresenter;
import io.bhex.app.account.presenter.SubAccountView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.trade.bean.AssetListResponse;
import app.refresh.LoadListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own view for the presenter (createView returns this) and as the listener for the
 * checkbox, clicks and pull-to-refresh.
 */
public class SubAccountActivity extends BaseActivity<SubAccountAssetPresenter, SubAccountView>
        implements SubAccountView, CompoundButton.OnCheckedChangeListener, View.OnClickListener, LoadListener {

    ////////// data start /////////////////////
    public final ArrayList assetList = new ArrayList();
    /**
     * Holds SubAccountBean items; the account picker builds its names from this list in order.
     */
    public final ArrayList accountList = new ArrayList();

    /**
     * Read from DataManager under "keyS" in onInitViews; used as the unit label and as the target
     * unit in updateTotalAsset.
     */
    public String unit = "";
    /**
     * Starts false, while onResume reads the preference with a default of true, so the first
     * resume normally calls setBalanceVisible(true).
     */
    public boolean balanceVisible;
    /**
     * Last asset response; setBalanceVisible re-renders the totals from it, and while it is null
     * updateTotalAsset returns without changing the text.
     */
    public AssetListResponse assetResponse;
    public final HashMap assetCache = new HashMap();
    /**
     * Null until selectSubAccount runs; refresh and transfer both read it.
     */
    public SubAccountBean selectedAccount;
    ////////// data end /////////////////////

    ////////// view start /////////////////////
    public TextView accountNameView, accountTypeView, totalAssetView, totalCurrencyView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AssetListAdapter assetAdapter;
    public EditText searchEdit;
    public ImageView eyeView;
    public CheckBox smallAmountCheckBox;
    public TopBar topBar;

    /**
     * Unfiltered source for filterAssets; while it is empty, filtering leaves the list as it was.
     */
    public final ArrayList<AssetListResponse.BalanceBean> allBalances = new ArrayList<>();
    /**
     * Reused on every filter pass: cleared, refilled, then given to the adapter.
     */
    public final ArrayList filteredBalances = new ArrayList();

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SubAccountAssetPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Uses refreshLayout, smallAmountCheckBox and searchEdit, which are all assigned in
        // onInitViews.
        refreshLayout.setOnRefreshListener(this);
        viewFinder.findView(R.id.llAccount).setOnClickListener(this);
        viewFinder.findView(R.id.llTransfer).setOnClickListener(this);
        viewFinder.findView(R.id.btn_create).setOnClickListener(this);
        viewFinder.findView(R.id.asset_eye).setOnClickListener(this);
        smallAmountCheckBox.setOnCheckedChangeListener(this);
        searchEdit.addTextChangedListener(new androidx.appcompat.widget.TagTextWatcher(26, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_account_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setRightOnClickListener(new ActionClickListener(0, this));
        unit = DataManager.getInstance().getString("keyS");
        accountNameView = (TextView) viewFinder.findView(R.id.accountName);
        accountTypeView = (TextView) viewFinder.findView(R.id.accountType);
        ((TextView) viewFinder.findView(R.id.tv_assets_unit)).setText(unit);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.asset_total_txt), 20.0F, true);
        totalAssetView = (TextView) viewFinder.findView(R.id.asset_total);
        totalCurrencyView = (TextView) viewFinder.findView(R.id.asset_total_currency);
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        eyeView = (ImageView) viewFinder.findView(R.id.asset_eye);

        LayoutInflater inflater = LayoutInflater.from(this);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        assetAdapter = new AssetListAdapter(R.layout.item_asset_list_layout, assetList);
        assetAdapter.rate = "";
        // The adapter starts with amounts shown; setBalanceVisible later sets this flag from the
        // stored preference.
        assetAdapter.showBalance = true;
        assetAdapter.rate = DataManager.getInstance().getString("keyS");
        // Inflating against refreshLayout without attaching gives the view layout params, so
        // getLayoutParams below is not null.
        View emptyView = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // The empty state is fixed at 300 dp tall.
        layoutParams.height = DensityUtils.dpToPx(300.0F);
        emptyView.setLayoutParams(layoutParams);
        assetAdapter.setHeaderAndEmpty(true);
        assetAdapter.setEmptyView(emptyView);
        assetAdapter.isFirstOnly(false);
        StringUtils.setLayoutOrientation(recyclerView, GridLayoutManager.VERTICAL);
        recyclerView.setAdapter(assetAdapter);

        searchEdit = (EditText) viewFinder.findView(R.id.search_edit);
        // Focus moves from the search box to the total view, so the box does not start focused.
        searchEdit.clearFocus();
        totalAssetView.requestFocus();

        smallAmountCheckBox = (CheckBox) viewFinder.findView(R.id.visibleSmallAmountCheckBox);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only the small-amount checkbox triggers filtering here.
        if (id != R.id.visibleSmallAmountCheckBox) {
            return;
        }
        // Reapplies the current search text with the new checkbox state, so both filters act
        // together.
        String filterText = searchEdit.getText().toString().trim();
        filterAssets(filterText, isChecked);
    }

    @Override
    public final void onRefresh(RefreshLayout refresh) {
        ((SmartRefreshLayout) refresh).finishRefresh(1000, true);
        // The sub-account list is always fetched again; the asset list is reloaded only when an
        // account is selected.
        if (selectedAccount != null) {
            app.connectivity.AppHelper.fetchSubAccounts(new ResultCallback(27, presenter));
            presenter.loadAssetList(selectedAccount);
        } else {
            app.connectivity.AppHelper.fetchSubAccounts(new ResultCallback(27, presenter));
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.asset_eye:
                // Flips and stores the visibility, then posts it on EventBus for other
                // subscribers.
                setBalanceVisible(!this.balanceVisible);
                EventBus.getDefault().post(new FlagHolder(this.balanceVisible));
                break;
            case R.id.btn_create:
                Intent intent = new Intent();
                intent.setClass(this, CreateSubAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.llAccount:

                // The keyboard is hidden before the picker dialog opens.
                AppUtils.hideKeyboard(searchEdit, this);

                List<String> accountNameList = new ArrayList<>();
                if (accountList != null) {
                    int size = accountList.size();
                    for (int i = 0; i < size; i++) {
                        SubAccountBean cb = (SubAccountBean) accountList.get(i);
                        accountNameList.add(cb.getAccountName());
                    }
                }

                // With no accounts the tap does nothing.
                if (accountNameList.size() > 0) {
                    List<String> destructiveList = new ArrayList<>();
                    // The current account's name goes in the destructive list, or an empty string
                    // when none is selected.
                    String accountName = selectedAccount == null ? "" : selectedAccount.getAccountName();
                    destructiveList.add(accountName);
                    DialogUtils.showSelectDialog(
                            this,
                            destructiveList,
                            accountNameList,
                            getString(R.string.string_switch_sub_account),
                            getString(R.string.string_cancel),
                            new MultiCallbackHandler(14, this));
                }

                break;
            case R.id.llTransfer:
                // Passes the current account, which is null when none has been selected yet.
                SubAccountBean sa = selectedAccount;
                Intent tintent = new Intent();
                tintent.putExtra("targetAccount", sa);
                tintent.setClass(this, AssetTransferActivity.class);
                startActivity(tintent);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference defaults to true when it has not been stored.
        boolean visible = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true);
        // A changed value goes through setBalanceVisible, which also redraws the totals and rows;
        // otherwise only the eye icon is set.
        if (visible != balanceVisible) {
            setBalanceVisible(visible);
        } else {
            eyeView.setImageResource(this.balanceVisible
                    ? R.drawable.xp_common_icon_eye
                    : R.drawable.xp_common_icon_eye_off);
        }
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    public final void filterAssets(String filterText, boolean hideSmallAsset) {
        // Returning early keeps whatever rows the adapter already shows.
        if (allBalances.isEmpty()) {
            return;
        }

        filteredBalances.clear();

        for (Object object : allBalances) {
            AssetListResponse.BalanceBean balanceBean = (AssetListResponse.BalanceBean) object;

            try {
                // A row matches when its tokenId or tokenName contains the text as typed or in
                // upper case; for example "btc" matches tokenId "BTC" through the upper-case
                // check.
                if (!TextUtils.isEmpty(filterText)) {
                    String tokenId = balanceBean.getTokenId();
                    String tokenName = balanceBean.getTokenName();
                    if (!tokenId.contains(filterText) && !tokenId.contains(filterText.toUpperCase()) && !tokenName.contains(filterText)) {
                        if (!tokenName.contains(filterText.toUpperCase())) {
                            continue;
                        }
                    }

                }

                // small amounts: balances worth 10 USDT or less
                if (hideSmallAsset) {
                    String usdtValue = balanceBean.getUsdtValue();
                    if (TextUtils.isEmpty(usdtValue)) {
                        continue;
                    }
                    if (Double.valueOf(usdtValue) <= 10D) {
                        continue;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            filteredBalances.add(balanceBean);
        }

        // The same filteredBalances instance is passed on every call.
        assetAdapter.setNewData(filteredBalances);
    }

    public static final int DEFAULT_MODE = 0;


    public final void selectSubAccount(SubAccountBean subAccount) {
        if (subAccount == null) {
            return;
        }

        // Selecting the account with the same id again returns without reloading.
        if (selectedAccount != null) {
            if (selectedAccount.getAccountId() == subAccount.getAccountId()) {
                return;
            }

            // When switching, the fields show placeholders and the list empties until the new data
            // arrives.
            accountTypeView.setText(getString(R.string.string_placeholder));
            totalAssetView.setText(getString(R.string.string_placeholder));
            totalCurrencyView.setText(getString(R.string.string_placeholder));
            allBalances.clear();
            assetAdapter.setNewData(allBalances);
            // The old search text is cleared so it does not filter the new account's list.
            searchEdit.setText("");
        }

        selectedAccount = subAccount;

        String name = subAccount.getAccountName();
        // An empty name leaves the previous name on screen.
        if (!TextUtils.isEmpty(name)) {
            accountNameView.setText(name);
        }

        accountTypeView.setText(app.common.AppUtils.getAccountTypeName(this, selectedAccount.getAccountType()));

        // The presenter fetches the balances for the newly selected account.
        presenter.loadAssetList(subAccount);
    }

    public final void updateTotalAsset(AssetListResponse response) {
        if (response == null) {
            return;
        }
        /* asset = $ */
        String usdtAssetVal = AppUtils.formatScale(2, response.getUsdtValue());
        // asset = unit
        String assetValStr = RateManager.formatAmount(4, RateManager.convertAmount(unit, usdtAssetVal));
        // When hidden, both total fields show the star placeholder instead of numbers.
        if (balanceVisible) {
            totalAssetView.setText(AppUtils.formatDisplay(usdtAssetVal));
            // The converted amount is shown with a "≈ " prefix.
            StringUtils.appendAndSet(assetValStr, new StringBuilder("≈ "), totalCurrencyView);
        } else {
            totalAssetView.setText(getString(R.string.string_star_star));
            totalCurrencyView.setText(getString(R.string.string_star_star));
        }

    }

    public final void setBalanceVisible(boolean visible) {
        // Stored first, so the next onResume sees the same value and only resets the icon.
        com.bumptech.glide.AppGlobals.putBooleanPref("asset_eye_switcher", visible);

        this.balanceVisible = visible;
        eyeView.setImageResource(visible ? R.drawable.xp_common_icon_eye : R.drawable.xp_common_icon_eye_off);
        // Redraws the totals from the cached response, then updates the adapter flag and redraws
        // every row.
        updateTotalAsset(this.assetResponse);
        assetAdapter.showBalance = visible;
        assetAdapter.notifyDataSetChanged();
    }


}
