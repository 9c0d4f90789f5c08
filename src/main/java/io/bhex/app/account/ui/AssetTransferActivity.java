/*
 * Lets the user move a token amount between two sub-accounts. The screen reads an optional token
 * and account types from the launching intent, keeps a from and a to account, and offers only
 * tokens that both accounts' types support. Choosing an account through setAccount rebuilds the
 * token list in refreshTokenList, which picks a token and calls updateTokenInfo; that method
 * resets the amount and asks for the transferable balance. Replies come back through
 * onBalanceUpdated, which caches them under an "accountId:tokenId" key and, for the current pair
 * only, updates the available label and re-runs checkAmount, which shows or hides the over-balance
 * error.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ie.exchange.R;
import app.alertview.AlertView;
import app.di.DensityUtils;
import app.clicks.DecimalPlacesFilter;
import app.connectivity.AppHelper;
import io.bhex.app.account.presenter.AssetOverviewPresenter;
import io.bhex.app.account.presenter.AssetOverviewView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.network.params.ParamsBuilder;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.margin.bean.MarginAvailWithdrawResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import support.ImageDecoder;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.util5.CrashReportHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own view for AssetOverviewPresenter, since createView returns this; the presenter
 * made by createPresenter is the one onNewIntent uses to reload accounts and asset info.
 */
public class AssetTransferActivity extends BaseActivity<AssetOverviewPresenter, AssetOverviewView> implements AssetOverviewView {

    public TextView coinNameView;
    public ImageView coinLogoView;

    public EditText amountInput;

    public ImageView fromArrowView;

    public ImageView toArrowView;
    public TextView amountUnitView;
    public TextView fromView;
    public TextView toView;
    public TextView availableView;
    public RelativeLayout fromLayout;
    public RelativeLayout toLayout;

    /**
     * Token ids offered for the current account pair, rebuilt by refreshTokenList as the
     * intersection of both sides' token lists.
     */
    public final ArrayList tokenChoices = new ArrayList();
    /**
     * Currently selected token id; empty means no token, and placeholders are shown instead.
     * Seeded from the intent's tokenId and kept by refreshTokenList while it is still among
     * tokenChoices.
     */
    public String tokenId = "";
    public TextView errorView;

    public boolean pendingFlag = false;
    public SubAccountBean fromAccount;
    /**
     * toAccount may be preset from the intent's targetAccount extra before any account is picked.
     */
    public SubAccountBean toAccount, pendingAccount;
    public String intentTokenId = "";

    // 需求逻辑：targetAccountType、sourceAccountType 默认值为 -1
    public int targetAccountType = -1;
    public int sourceAccountType = -1;
    /**
     * Side value meaning the from account in showAccountPicker; any other value means the to side.
     */
    public static final int FROM_SIDE = 0;
    public SubAccountBean selectedAccount;
    public final LinkedHashMap unusedTokenMap = new LinkedHashMap<String, String>();
    public final ArrayList unusedTokenList = new ArrayList<String>();
    /**
     * Account names listed as the choices in showAccountPicker.
     */
    public final ArrayList accountChoices = new ArrayList<String>();
    /**
     * Filled from DataManager.marginTokenMap on the first refreshTokenList call and reused
     * afterwards, so later changes to that map are not seen here.
     */
    public List marginTokenConfigs;
    /**
     * Maps an account type number to the token list built for that type; cleared and filled again
     * by each refreshTokenList call.
     */
    public final HashMap tokensByAccountType = new HashMap();
    public final ArrayList walletTokens = new ArrayList();
    public final ArrayList optionTokens = new ArrayList();
    public final ArrayList futuresTokens = new ArrayList();
    public final ArrayList marginTokens = new ArrayList();
    /**
     * Balance strings keyed "accountId:tokenId", written by onBalanceUpdated and read by
     * checkAmount. Entries are never removed here, so a later reply for the same key overwrites
     * the earlier one.
     */
    public final HashMap balanceByAccountAndToken = new HashMap();

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AssetOverviewPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // All six controls share one listener class and differ only by the action code 0 to 5, so
        // the listener tells them apart by that code.
        viewFinder.find(R.id.select_token_rela).setOnClickListener(new AssetTransferClickListener(this, 0));
        viewFinder.find(R.id.asset_transfer_from).setOnClickListener(new AssetTransferClickListener(this, 1));
        viewFinder.find(R.id.asset_transfer_to).setOnClickListener(new AssetTransferClickListener(AssetTransferActivity.this, 2));
        viewFinder.find(R.id.asset_transfer_change).setOnClickListener(new AssetTransferClickListener(AssetTransferActivity.this, 3));
        viewFinder.find(R.id.btn_sure).setOnClickListener(new AssetTransferClickListener(AssetTransferActivity.this, 4));
        viewFinder.find(R.id.asset_all).setOnClickListener(new AssetTransferClickListener(AssetTransferActivity.this, 5));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_asset_transfer;
    }

    @Override
    public final void onInitViews() {
        final TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium);
        CrashReportHolder.applyTextSize(topBar.getTitleView(), DensityUtils.dp2px(26.0F));

        Intent intent = getIntent();
        if (intent != null) {
            // intentTokenId is null when no tokenId extra was passed; TextUtils.isEmpty below
            // treats that like an empty string, so tokenId then keeps its previous value.
            this.intentTokenId = intent.getStringExtra("tokenId");
            this.targetAccountType = intent.getIntExtra("targetAccountType", -1);
            this.sourceAccountType = intent.getIntExtra("sourceAccountType", -1);

            // 两者都不是钱包账户时，只保留一个账户类型
            if (this.targetAccountType != ACCOUNT_TYPE.ASSET_WALLET.getType() && this.sourceAccountType != ACCOUNT_TYPE.ASSET_WALLET.getType()) {
                // When neither type is the wallet type, at most one survives: with both set,
                // source is dropped and target kept; with only source set, target is dropped. For
                // example source futures with target margin becomes source -1 and target margin,
                // while source wallet with target margin passes unchanged. The last branch runs
                // only when source is already -1, so it changes nothing.
                if (this.sourceAccountType != -1 && this.targetAccountType != -1) {
                    //两个都不是钱包  设置成默认
                    this.sourceAccountType = -1;
                }
                else if (this.sourceAccountType != -1) {
                    //只传了 source，忽略 target
                    this.targetAccountType = -1;
                }
                else {
                    this.sourceAccountType = -1;
                }
            }
            if (!TextUtils.isEmpty(this.intentTokenId)) {
                this.tokenId = this.intentTokenId;
            }
            // The cast assumes the extra is a SubAccountBean; any other Serializable makes it
            // throw ClassCastException.
            if (intent.getSerializableExtra("targetAccount") != null) {
                // 传的账户就是 to
                this.toAccount = (SubAccountBean) intent.getSerializableExtra("targetAccount");
            }
        }

        this.fromLayout = (RelativeLayout) viewFinder.find(R.id.ll_from);

        this.toLayout = (RelativeLayout) viewFinder.find(R.id.ll_to);
        this.fromView = (TextView) viewFinder.find(R.id.asset_transfer_from);

        this.toView = (TextView) viewFinder.find(R.id.asset_transfer_to);
        this.coinLogoView = (ImageView) viewFinder.find(R.id.item_asset_coin_logo);
        this.coinNameView = (TextView) viewFinder.find(R.id.item_asset_coin_name);
        this.amountUnitView = (TextView) viewFinder.find(R.id.token_withdraw_amount_unit);
        this.availableView = (TextView) viewFinder.find(R.id.asset_available);
        this.errorView = (TextView) viewFinder.find(R.id.transfer_balance_error);
        this.amountInput = (EditText) viewFinder.find(R.id.token_withdraw_amount_et);
        // The amount field's filter is configured for 8 decimal places, the same scale checkAmount
        // uses when it rounds the balance for the error text.
        DecimalPlacesFilter decimalInputFilter = new DecimalPlacesFilter(false);
        decimalInputFilter.decimalPlaces = 8;
        this.amountInput.setFilters(new InputFilter[]{decimalInputFilter});

        this.fromArrowView = (ImageView) viewFinder.find(R.id.transfer_arrow_from);
        this.toArrowView = (ImageView) viewFinder.find(R.id.transfer_arrow_to);

        AppUtils.initInput(amountInput);

        Button sure = (Button) viewFinder.find(R.id.btn_sure);

        amountInput.addTextChangedListener(new AmountTextWatcher(this, sure));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.intentTokenId = intent.getStringExtra("tokenId");
            this.targetAccountType = intent.getIntExtra("targetAccountType", -1);
            this.sourceAccountType = intent.getIntExtra("sourceAccountType", -1);

            // 两者都不是钱包账户时，只保留一个账户类型
            if (this.targetAccountType != ACCOUNT_TYPE.ASSET_WALLET.getType() && this.sourceAccountType != ACCOUNT_TYPE.ASSET_WALLET.getType()) {
                // Same normalisation as in onInitViews, so a reused instance applies the same
                // rules to the new intent's account types.
                if (this.sourceAccountType != -1 && this.targetAccountType != -1) {
                    //两个都不是钱包  设置成默认
                    this.sourceAccountType = -1;
                }
                else if (this.sourceAccountType != -1) {
                    //只传了 source，忽略 target
                    this.targetAccountType = -1;
                }
                else {
                    this.sourceAccountType = -1;
                }
            }
            if (!TextUtils.isEmpty(this.intentTokenId)) {
                this.tokenId = this.intentTokenId;
            }
            if (intent.getSerializableExtra("targetAccount") != null) {
                // 传的账户就是 to
                this.toAccount = (SubAccountBean) intent.getSerializableExtra("targetAccount");
            }
        }

        // A new intent reaches an activity that is reused rather than recreated, so sub-accounts
        // and asset info are requested again here instead of relying on the first load.
        AssetOverviewPresenter presenter = this.presenter;
        AppHelper.fetchSubAccounts(new ResultCallback(3, presenter));
        this.presenter.loadAssetInfo();
    }

    /**
     * Shows an action sheet of accountChoices for one side; the current account's name on that
     * side, or an empty string when it has none, goes in the list passed as the sheet's cancel
     * choices. AccountSideListener receives the side value together with the activity.
     */
    public static void showAccountPicker(AssetTransferActivity activity, int side) {
        String selectedValue = "";
        if (side == FROM_SIDE) {
            if (activity.fromAccount != null) {
                selectedValue = activity.fromAccount.getAccountName();
            }
        }
        else if (activity.toAccount != null) {
            selectedValue = activity.toAccount.getAccountName();
        }

        ArrayList cancelChoices = new ArrayList();
        cancelChoices.add(selectedValue);

        AlertView alertView = new AlertView(activity.getString(R.string.string_select_account), null, cancelChoices, activity.accountChoices, activity, AlertView$Style.ActionSheet, new AccountSideListener(side, activity));
        alertView.dismissCallback = new ImageDecoder(9);
        alertView.applyActionSheetLayout();
        alertView.show();
    }

    /**
     * Does nothing when errorView is not yet bound.
     */
    public final void clearError() {
        if (this.errorView != null) {
            this.errorView.setText("");
            this.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * account must not be null, since its name is read at once. Setting either side rebuilds
     * tokenChoices, and once both sides are set that also selects a token and requests its
     * balance.
     */
    public final void setAccount(boolean isFrom, SubAccountBean account) {
        if (isFrom) {
            this.fromAccount = account;
            this.fromView.setText(account.getAccountName());
            account.getAccountType();
            account.getAccountName();

            refreshTokenList(isFrom, account);
        }
        else {
            this.toAccount = account;
            this.toView.setText(account.getAccountName());
            account.getAccountType();
            account.getAccountName();

            refreshTokenList(isFrom, toAccount);
        }
    }

    /**
     * Resets the amount and the available label for a new token, then asks for that token's
     * transferable balance in account. Every call in this class passes fromAccount, so the request
     * is for the source side.
     */
    public final void updateTokenInfo(SubAccountBean account, String tokenId) {
        this.tokenId = tokenId;
        if (TextUtils.isEmpty(tokenId)) {
            this.coinNameView.setText(getString(R.string.string_placeholder));
            this.amountUnitView.setText(getString(R.string.string_placeholder));
        }
        else {
            // The display name falls back to the token id when the looked-up name is empty, both
            // for the coin label and the amount unit.
            final QuoteTokensBean.TokenItem select = DataManager.getInstance().getTokenItem(this.tokenId);

            String name = select.getTokenName();
            coinNameView.setText(!TextUtils.isEmpty(name) ? name : this.tokenId);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(select.getIconUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.circle_usdt_bg)).into(this.coinLogoView);

            this.amountUnitView.setText(TextUtils.isEmpty(name) ? this.tokenId : name);
        }

        // Clearing the amount drops any value typed for the previous token before the new balance
        // is known.
        this.amountInput.setText("");

        // Placeholder until onBalanceUpdated fills in the real balance for this token.
        availableView.setText(getString(R.string.string_placeholder) + " " + this.tokenId);

        // With no account there is nothing to query, so the label stays a placeholder.
        if (account == null) {
            return;
        }
        // A margin source account with index 0 goes to the margin available-withdraw endpoint;
        // every other case uses checkCanTransfer with the account's type and index. The last
        // callback argument is 0 on the first path and 1 on the second.
        if (fromAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()
                && account.getAccountIndex() == 0) {
            // 杠杆账户的校验
            AssetTransferCallback callback = new AssetTransferCallback(this, account, tokenId, 0);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.marginAvailWithdraw;
            builder.addParam(tokenId, "token_id");
            PostParams postParams = builder.build();
            NetworkClient.getInstance().enqueue(postParams, MarginAvailWithdrawResponse.class, callback);
        }
        else {
            AssetTransferCallback callback = new AssetTransferCallback(this, account, tokenId, 1);
            AppHelper.checkCanTransfer(tokenId, account.getAccountType(), account.getAccountIndex(), callback);
        }
    }

    /**
     * show is the account whose type picks the list to narrow; the other side's type supplies the
     * list to intersect with. When the other side has no account yet the method returns with
     * tokenChoices empty and no token selected.
     */
    public final void refreshTokenList(boolean isFrom, SubAccountBean show) {
        tokenChoices.clear();
        tokensByAccountType.clear();
        walletTokens.clear();
        optionTokens.clear();
        futuresTokens.clear();
        marginTokens.clear();
        // Together these two checks let the rest of the method run only when both fromAccount and
        // toAccount are set.
        if (isFrom) {
            if (this.toAccount != null) {
            }
            else {
                return;
            }
        }
        if (!isFrom) {
            if (this.fromAccount != null) {
            }
            else {
                return;
            }
        }
        //获取各账户的币种
        ArrayList tokens = new ArrayList();
        // Wallet tokens are every known token with a non-empty id; null items are skipped.
        List tokenItems = DataManager.getInstance().getTokens();
        if (tokenItems != null) {
            for (QuoteTokensBean.TokenItem item : (List<QuoteTokensBean.TokenItem>) tokenItems) {
                if (item != null) {
                    String id = item.getTokenId();
                    if (!TextUtils.isEmpty(id)) {
                        tokens.add(id);
                    }
                }
            }
        }
        for (Iterator it2 = tokens.iterator(); it2.hasNext(); ) {
            String token = (String) it2.next();
            walletTokens.add(token);
        }

        NewCoinPairListBean coinPairList = DataManager.getInstance().latestBean;
        // A missing latestBean yields empty option and futures lists instead of failing.
        for (Iterator it2 = (coinPairList != null ? coinPairList.optionCoinToken : Collections.EMPTY_LIST).iterator(); it2.hasNext(); ) {
            String token = (String) it2.next();
            optionTokens.add(token);
        }

        NewCoinPairListBean futuresPairList = DataManager.getInstance().latestBean;
        for (Iterator it2 = (futuresPairList != null ? futuresPairList.futuresCoinToken : Collections.EMPTY_LIST).iterator(); it2.hasNext(); ) {
            String token = (String) it2.next();
            futuresTokens.add(token);
        }
        if (this.marginTokenConfigs == null) {
            marginTokenConfigs = new ArrayList<>(DataManager.getInstance().marginTokenMap.values());
        }

        if (marginTokenConfigs != null) {
            Iterator it3 = marginTokenConfigs.iterator();
            while (it3.hasNext()) {
                MarginTokenConfigResponse.MarginTokenItem conf = (MarginTokenConfigResponse.MarginTokenItem) it3.next();

                // When the destination is a margin account only tokens whose isOpen is 1 are
                // listed; otherwise every configured margin token is.
                if (toAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()) {
                    if (conf.getIsOpen() == 1) {
                        marginTokens.add(conf.getTokenId());
                    }
                }
                else {
                    marginTokens.add(conf.getTokenId());
                }
            }
        }
        tokensByAccountType.put(Integer.valueOf(ACCOUNT_TYPE.ASSET_WALLET.getType()), walletTokens);
        tokensByAccountType.put(Integer.valueOf(ACCOUNT_TYPE.ASSET_OPTION.getType()), optionTokens);
        tokensByAccountType.put(Integer.valueOf(ACCOUNT_TYPE.ASSET_FUTURES.getType()), futuresTokens);
        tokensByAccountType.put(Integer.valueOf(ACCOUNT_TYPE.ASSET_MARGIN.getType()), marginTokens);

        //取交集
        List fromTokens = (List) tokensByAccountType.get((isFrom ? toAccount : fromAccount).getAccountType());
        // retainAll keeps the order of show's own list. For example a wallet list [BTC, ETH, USDT]
        // narrowed by a futures list [USDT, BTC] leaves [BTC, USDT]. A show type outside these
        // four leaves tokenChoices empty.
        if (show.getAccountType() == ACCOUNT_TYPE.ASSET_WALLET.getType()) {
            if (walletTokens != null) {
                walletTokens.retainAll(fromTokens);
                tokenChoices.addAll(walletTokens);
            }
        }
        else if (show.getAccountType() == ACCOUNT_TYPE.ASSET_OPTION.getType()) {
            if (optionTokens != null) {
                optionTokens.retainAll(fromTokens);
                tokenChoices.addAll(optionTokens);
            }
        }
        else if (show.getAccountType() == ACCOUNT_TYPE.ASSET_FUTURES.getType()) {
            if (futuresTokens != null) {
                futuresTokens.retainAll(fromTokens);
                tokenChoices.addAll(futuresTokens);
            }
        }
        else if (show.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()) {
            if (marginTokens != null) {
                marginTokens.retainAll(fromTokens);
                tokenChoices.addAll(marginTokens);
            }
        }

        // The current token is kept if it is still offered, otherwise the first choice is taken;
        // with no choices updateTokenInfo gets an empty id, which clears the selection and shows
        // placeholders.
        if (tokenChoices.size() > 0) {
            if (!TextUtils.isEmpty(tokenId) && tokenChoices.contains(tokenId)) {
                updateTokenInfo(fromAccount, tokenId);
                return;
            }
            String choice = (String) tokenChoices.get(0);
            updateTokenInfo(fromAccount, choice);
            return;
        }
        updateTokenInfo(fromAccount, "");
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    /**
     * Shows the over-balance error only when errorView is bound, a source account and token are
     * set, both the typed amount and the cached balance for "accountId:tokenId" are non-empty,
     * both parse as BigDecimal, and the amount is greater than the balance. Every other case hides
     * the error.
     */
    public final void checkAmount() {
        if (errorView != null) {
            if (fromAccount != null) {
                if (TextUtils.isEmpty(tokenId)) {
                    clearError();
                    return;
                }
            }
            else {
                clearError();
                return;
            }
            String amountText = AppUtils.getText(amountInput);
            String balanceText = (String) balanceByAccountAndToken.get(fromAccount.getAccountId() + ":" + tokenId);
            if (TextUtils.isEmpty(amountText) || TextUtils.isEmpty(balanceText)) {
                clearError();
            }
            else {
                BigDecimal amount;
                // A NumberFormatException from either the amount or the balance hides the error.
                // For example amount 2 against balance 1.5 shows it, while 1.5 against 1.5 hides
                // it, since an amount equal to the balance is allowed.
                try {
                    amount = new BigDecimal(amountText);
                    if (amount.compareTo(new BigDecimal(balanceText)) <= 0) {
                        clearError();
                        return;
                    }
                }
                catch (NumberFormatException e) {
                    clearError();
                    return;
                }
                // The balance in the message goes through AppUtils.roundDown with 8 and then
                // formatDisplay, and is shown with the token id.
                String balance = AppUtils.roundDown(8, balanceText);
                this.errorView.setText(getString(R.string.string_asset_transfer_over_available_balance, new Object[]{AppUtils.formatDisplay(balance), tokenId}));
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
        else {
            clearError();
        }
    }

    /**
     * Every reply with an account is cached, even one for a token or account that is no longer
     * selected, and checkAmount can use it later. The label and the amount check are refreshed
     * only when the reply's account id and token id match the current source account and token, so
     * a late reply for an earlier choice does not overwrite the label.
     */
    public static void onBalanceUpdated(final AssetTransferActivity activity, final SubAccountBean account, final String tokenId, final String balance) {
        if (account != null) {
            activity.balanceByAccountAndToken.put(account.getAccountId() + ":" + tokenId, balance);
            // 更新可用显示
            if (activity.fromAccount != null) {
                if (!TextUtils.isEmpty(activity.tokenId) && !TextUtils.isEmpty(tokenId)) {
                    if (account.getAccountId().equals(activity.fromAccount.getAccountId())) {
                        if (activity.tokenId.equals(tokenId)) {
                            String str = AppUtils.roundDown(8, balance);
                            activity.availableView.setText(AppUtils.formatDisplay(str) + " " + activity.tokenId);
                            activity.checkAmount();
                        }
                    }
                }
            }
        }
    }


    /** The sub-accounts behind accountChoices, index for index. */
    public final ArrayList accounts = new ArrayList();
}
