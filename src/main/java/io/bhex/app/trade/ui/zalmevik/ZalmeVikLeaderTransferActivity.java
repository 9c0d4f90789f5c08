/*
 * Runs a USDT transfer screen between the asset wallet and the copy-trade leader account.
 * onInitViews binds the views, fixes line heights, and wires the switch, all, confirm, text and
 * focus listeners. It then seeds the presenter's LeaderFunds with USDT and the intent's direction,
 * renders it, and starts two checkCanTransfer requests and a sub-account fetch. showTransferInfo
 * redraws labels, token, icon and balance, then calls updateConfirmButton. Unlike the follower
 * screen, the token views are not fields: they are looked up again on each redraw.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.connectivity.AppHelper;
import app.zalmevik.LeaderFunds;
import com.ie.exchange.R;
import com.bumptech.glide.request.RequestOptions;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikLeaderTransferView;
import io.bhex.app.trade.presenter.LeaderTransferCallback;
import io.bhex.app.trade.presenter.LeaderTransferPresenter;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.math.BigDecimal;

public class ZalmeVikLeaderTransferActivity extends BaseActivity<LeaderTransferPresenter, ZalmeVikLeaderTransferView> implements ZalmeVikLeaderTransferView {
    public static final int INITIAL_VALUE;

    public TextView fromAccountView;
    public TextView toAccountView;
    public ImageView switchDirectionButton;
    public EditText amountInput;
    public TextView allButton;
    public TextView availableView;
    public TextView confirmButton;
    public boolean isAmountFocused;
    public boolean isInitialized;
    public int direction;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_leader_transfer;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new LeaderTransferPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        fromAccountView = (TextView) dataManager.findView(R.id.tvFromAccount);
        toAccountView = (TextView) dataManager.findView(R.id.tvToAccount);
        switchDirectionButton = (ImageView) dataManager.findView(R.id.btnSwitchDirection);
        amountInput = (EditText) dataManager.findView(R.id.etAmount);
        allButton = (TextView) dataManager.findView(R.id.btnAll);
        availableView = (TextView) dataManager.findView(R.id.tvAvailable);
        confirmButton = (TextView) dataManager.findView(R.id.btnConfirm);
        
        // Each of these nine views is passed to keepLineHeight with 20.0f. The account views,
        // amount field and available text get their own values below.
        TextView[] textViewsToSetPadding = {
            (TextView) dataManager.findView(R.id.tvTransferFromLabel),
            (TextView) dataManager.findView(R.id.tvTransferToLabel),
            (TextView) dataManager.findView(R.id.tvTransferTokenLabel),
            (TextView) dataManager.findView(R.id.tvTransferAmountLabel),
            (TextView) dataManager.findView(R.id.tvTransferAvailableLabel),
            (TextView) dataManager.findView(R.id.tvSelectedToken),
            (TextView) dataManager.findView(R.id.tvAmountUnit),
            (TextView) dataManager.findView(R.id.btnAll),
            (TextView) dataManager.findView(R.id.btnConfirm)
        };
        for (TextView textView : textViewsToSetPadding) {
            com.bumptech.glide.CommonHelper.keepLineHeight(20.0f, textView);
        }
        
        com.bumptech.glide.CommonHelper.keepLineHeight(24.0f, (TextView) dataManager.findView(R.id.tvFromAccount));
        com.bumptech.glide.CommonHelper.keepLineHeight(24.0f, (TextView) dataManager.findView(R.id.tvToAccount));
        com.bumptech.glide.CommonHelper.keepLineHeight(18.0f, (TextView) dataManager.findView(R.id.etAmount));
        com.bumptech.glide.CommonHelper.keepLineHeight(16.0f, (TextView) dataManager.findView(R.id.tvAvailable));
        
        NestedScrollView nestedScroll = (NestedScrollView) dataManager.findView(R.id.nestedScroll);
        if (nestedScroll != null) {
            // The focus listener exists only when the layout contains the nested scroll view.
            amountInput.setOnFocusChangeListener(new ScrollOnFocusListener(nestedScroll, 1));
        }

        // The switch, all and confirm controls get separate ZalmeVikTransferClickListener
        // instances, told apart by the second argument, 0 to 2.
        switchDirectionButton.setOnClickListener(new ZalmeVikTransferClickListener(this, 0));
        allButton.setOnClickListener(new ZalmeVikTransferClickListener(this, 1));
        amountInput.addTextChangedListener(new TransferTextWatcher(10, this));
        confirmButton.setOnClickListener(new ZalmeVikTransferClickListener(this, 2));

        // This extra key differs from the follower screen's. A missing extra gives direction 0,
        // rendered as wallet to leader.
        int directionFromAsset = getIntent().getIntExtra("extra_copy_trade_leader_transfer_direction", 0);
        LeaderTransferPresenter transferPresenter = presenter;
        // Each onInitViews call replaces the presenter's transfer with a new LeaderFunds,
        // discarding any previous token, direction or balance.
        transferPresenter.transfer = new LeaderFunds();
        transferPresenter.transfer.setToken("USDT");
        transferPresenter.transfer.setDirection(directionFromAsset);
        // The first render is skipped when the presenter has no view attached. The cast assumes
        // the attached view is this activity.
        if (transferPresenter.getView() != null) {
            ((ZalmeVikLeaderTransferActivity) transferPresenter.getView()).showTransferInfo(transferPresenter.transfer);
        }
        // Here the leader account is checked first, with callback index 0, and the wallet second,
        // with index 1. This is the reverse of the follower screen's order, so the indexes do not
        // mean the same side on both screens.
        AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_COPY_TRADE_LEADER.getType(), 0, 
            new LeaderTransferCallback(transferPresenter, 0));
        AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_WALLET.getType(), 0, 
            new LeaderTransferCallback(transferPresenter, 1));
        AppHelper.fetchSubAccounts(new ResponseRouter(5, this));
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    /**
     * Disables confirm when there is no transfer. Otherwise it enables confirm only for a parsable
     * amount above zero. For example, "", "x" and "0" disable it, while "12.5" enables it.
     */
    public final void updateConfirmButton() {
        LeaderFunds transfer = presenter.transfer;
        if (transfer == null) {
            confirmButton.setEnabled(false);
            return;
        }
        String amountString = amountInput.getText().toString();
        BigDecimal amount = TextUtils.isEmpty(amountString) ? null : parseAmount(amountString);
        boolean amountValid = amount != null && amount.compareTo(BigDecimal.ZERO) > 0;
        confirmButton.setEnabled(amountValid);
    }

    /**
     * Swallows NumberFormatException so that a malformed amount disables confirm instead of
     * crashing the text watcher path.
     */
    private BigDecimal parseAmount(String amountText) {
        try {
            return new BigDecimal(amountText);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public final void showTransferInfo(LeaderFunds transfer) {
        if (transfer == null) {
            return;
        }
        // Direction 0 moves funds from the wallet into the leader account.
        boolean walletToLeader = transfer.getDirection() == 0;
        String walletAccount = getString(R.string.copy_trade_transfer_wallet_account);
        String leaderAccount = getString(R.string.copy_trade_asset_leader_account);

        fromAccountView.setText(walletToLeader ? walletAccount : leaderAccount);
        // Any direction other than 0 renders leader then wallet.
        toAccountView.setText(walletToLeader ? leaderAccount : walletAccount);

        String token = transfer.getToken();
        // Both token views are looked up on every redraw and either may be missing. Each is
        // null-checked, and a null token leaves the label text unchanged.
        TextView selectedTokenView = (TextView) dataManager.findView(R.id.tvSelectedToken);
        ImageView tokenIconView = (ImageView) dataManager.findView(R.id.ivTokenIcon);

        if (selectedTokenView != null && token != null) {
            selectedTokenView.setText(token);
        }
        if (tokenIconView != null) {
            QuoteTokensBean.TokenItem tokenItem = DataManager.getInstance().getTokenItem(token);
            String iconUrl = tokenItem == null ? null : tokenItem.getIconUrl();
            // With no icon URL the load is skipped entirely, so the image view keeps whatever it
            // showed before. The follower screen falls back to circle_usdt_bg instead.
            if (!TextUtils.isEmpty(iconUrl)) {
                com.bumptech.glide.Glide
                        .with(this)
                        .load(iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.drawable.circle_usdt_bg)
                        .error(R.drawable.circle_usdt_bg)
                        .into(tokenIconView);
            }
        }

        // A missing balance is treated as zero.
        BigDecimal available = transfer.getSourceAvailable();
        if (available == null) {
            available = BigDecimal.ZERO;
        }

        // The balance is formatted with formatScale at 8, then formatAmount, and joined with the
        // token symbol in the format string.
        String decimalAmount = available == null ? "0.00000000" : AppUtils.formatScale(8, available.toPlainString());
        String formattedAmount = AppUtils.formatAmount(decimalAmount);
        String coinSymbol = transfer.getToken();
        String availableText = getString(R.string.copy_trade_transfer_available_format, formattedAmount, coinSymbol);
        availableView.setText(availableText);
        // Re-checks confirm after every redraw, so a direction switch or new balance updates the
        // button too.
        updateConfirmButton();
    }

    public static final int DEFAULT_VALUE = 0;
}
