/*
 * Runs a USDT transfer screen between the asset wallet and the copy-trade follower account.
 * onInitViews binds the views and wires the click, focus and text listeners. It then seeds the
 * presenter's SpotFunds with token USDT and the direction passed in the intent, renders it once,
 * and starts two checkCanTransfer requests and a sub-account fetch. showTransferInfo redraws the
 * account labels, token icon and available balance from that SpotFunds, then calls
 * updateConfirmButton. Both methods read presenter.transfer, so the presenter must exist before
 * either runs.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.connectivity.AppHelper;
import app.zalmevik.SpotFunds;
import com.ie.exchange.R;
import com.bumptech.glide.request.RequestOptions;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikFollowerTransferPresenter;
import io.bhex.app.trade.presenter.ZalmeVikFollowerTransferView;
import io.bhex.app.trade.presenter.TransferAvailableCallback;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.math.BigDecimal;

public class ZalmeVikFollowerTransferActivity extends BaseActivity<ZalmeVikFollowerTransferPresenter, ZalmeVikFollowerTransferView> implements ZalmeVikFollowerTransferView {
    public static final int INITIAL_VALUE;

    public TextView fromAccountView;
    public TextView toAccountView;
    public ImageView switchDirectionButton;
    public View tokenSelectorBox;
    public ImageView tokenIconView;
    public TextView selectedTokenView;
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
        return R.layout.activity_copy_trade_follower_transfer;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ZalmeVikFollowerTransferPresenter();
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
        tokenSelectorBox = dataManager.findView(R.id.tokenSelectorBox);
        tokenIconView = (ImageView) dataManager.findView(R.id.ivTokenIcon);
        selectedTokenView = (TextView) dataManager.findView(R.id.tvSelectedToken);
        // The token box, switch, all and confirm controls each get their own
        // FollowerTransferClickListener. They are told apart only by the second argument, 0 to 3.
        tokenSelectorBox.setOnClickListener(new FollowerTransferClickListener(this, 0));
        amountInput = (EditText) dataManager.findView(R.id.etAmount);
        allButton = (TextView) dataManager.findView(R.id.btnAll);
        availableView = (TextView) dataManager.findView(R.id.tvAvailable);
        confirmButton = (TextView) dataManager.findView(R.id.btnConfirm);
        
        NestedScrollView nestedScroll = (NestedScrollView) dataManager.findView(R.id.nestedScroll);
        // The focus listener is attached only when the layout has the nested scroll view; without
        // it the amount field gets no focus listener at all.
        if (nestedScroll != null) {
            amountInput.setOnFocusChangeListener(new ScrollOnFocusListener(nestedScroll, 0));
        }

        switchDirectionButton.setOnClickListener(new FollowerTransferClickListener(this, 1));
        allButton.setOnClickListener(new FollowerTransferClickListener(this, 2));
        amountInput.addTextChangedListener(new TransferTextWatcher(9, this));
        confirmButton.setOnClickListener(new FollowerTransferClickListener(this, 3));

        // With no extra in the intent the direction is 0, which showTransferInfo renders as wallet
        // to follower.
        int directionFromAsset = getIntent().getIntExtra("extra_copy_trade_transfer_direction", 0);
        ZalmeVikFollowerTransferPresenter transferPresenter = presenter;
        // Every call to onInitViews replaces the presenter's transfer with a fresh SpotFunds, so
        // the token and direction set here are the starting state.
        transferPresenter.transfer = new SpotFunds();
        transferPresenter.transfer.setToken("USDT");
        transferPresenter.transfer.setDirection(directionFromAsset);
        // When the presenter has no UI attached, this first render is skipped and the labels stay
        // as laid out. The cast assumes the attached UI is this activity.
        if (transferPresenter.getUI() != null) {
            ((ZalmeVikFollowerTransferActivity) transferPresenter.getUI()).showTransferInfo(transferPresenter.transfer);
        }
        // There is one availability request per side of the transfer, wallet and follower account
        // type. The callback's second argument, 0 or 1, marks which side the answer belongs to.
        AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_WALLET.getType(), 0, 
            new TransferAvailableCallback(transferPresenter, 0));
        AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_COPY_TRADE_FOLLOWER.getType(), 0, 
            new TransferAvailableCallback(transferPresenter, 1));
        AppHelper.fetchSubAccounts(new ResponseRouter(4, this));
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    /**
     * Enables confirm only for a positive amount. For example, no transfer, "", "abc", "1,5" and
     * "0" all disable it, while "0.5" enables it. Parsing goes through parseAmount, so malformed
     * text never throws here.
     */
    public final void updateConfirmButton() {
        SpotFunds transfer = presenter.transfer;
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
     * Returns null instead of propagating NumberFormatException, which updateConfirmButton treats
     * the same as an empty field.
     */
    private BigDecimal parseAmount(String amountText) {
        try {
            return new BigDecimal(amountText);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public final void showTransferInfo(SpotFunds transfer) {
        if (transfer == null) {
            return;
        }
        // Direction 0 moves funds from the wallet into the follower account.
        boolean walletToFollower = transfer.getDirection() == 0;
        String walletAccount = getString(R.string.copy_trade_transfer_wallet_account);
        String followerAccount = getString(R.string.copy_trade_asset_follower_account);

        fromAccountView.setText(walletToFollower ? walletAccount : followerAccount);
        // Any direction other than 0 swaps the labels to follower then wallet.
        toAccountView.setText(walletToFollower ? followerAccount : walletAccount);

        String tokenId = transfer.getToken();
        selectedTokenView.setText(tokenId);
        // When the token is unknown the URL is null. The same circle_usdt_bg drawable then shows,
        // since both placeholder and error are set to it.
        QuoteTokensBean.TokenItem tokenItem = DataManager.getInstance().getTokenItem(tokenId);
        String iconUrl = tokenItem == null ? null : tokenItem.getIconUrl();
        com.bumptech.glide.Glide
                .with(this)
                .load(iconUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.circle_usdt_bg)
                .error(R.drawable.circle_usdt_bg)
                .into(tokenIconView);

        // A missing balance is shown as zero rather than left blank.
        BigDecimal available = transfer.getSourceAvailable();
        if (available == null) {
            available = BigDecimal.ZERO;
        }
        // The balance goes through formatScale with 8, then formatAmount, and is placed into the
        // format string together with the token symbol.
        String availableText = available == null ? "0.00000000" : AppUtils.formatScale(8, available.toPlainString());
        availableView.setText(getString(R.string.copy_trade_transfer_available_format,
                AppUtils.formatAmount(availableText),
                transfer.getToken()));
        // Ends every redraw by re-evaluating confirm, so a new direction or balance also refreshes
        // the button state.
        updateConfirmButton();
    }

    public static final int DEFAULT_VALUE = 0;
}
