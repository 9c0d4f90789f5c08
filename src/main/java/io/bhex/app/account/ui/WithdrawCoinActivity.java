/*
 * Runs the screen for withdrawing one token to an external address. The "asset" and optional
 * "chainType" extras pick the token; a chain selector appears whenever the token has chains, and
 * no fee or asset request is sent with a chain list until a chain type is set. The fee data
 * (feeBean), the step view and the amount field together feed the fee text and the arrival amount.
 * Results of address checks are cached under "address###tag" keys, which getAddressFee and
 * isInnerAddress both read. The withdraw button checks the inputs in a fixed order and then starts
 * an address check. The withdrawal itself is sent only when the verification screen returns with
 * request code 16.
 */
package io.bhex.app.account.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.request.AssetApi;
import app.views.RequestBuilder;
import app.account.dialog.ChainSelectDialog;
import com.bumptech.glide.AppGlobals;
import com.ie.exchange.R;
import app.di.DensityUtils;
import io.bhex.app.account.presenter.WithdrawCallback;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.WithdrawCoinCallback;
import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.app.account.presenter.WithdrawView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.StepView;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.AddressCheckResponse;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import popup.TipPopup;
import util.StringUtils;
import app.network.ToastUtils;
import app.support.UserManager;
import app.clicks.DecimalPlacesFilter;
import app.clicks.ProgressChangeListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own WithdrawView (createView returns this). It receives clicks, the changes of the
 * speed switch and the no-tag box, and the step view's progress.
 */
public class WithdrawCoinActivity extends BaseActivity<WithdrawPresenter, WithdrawView> implements WithdrawView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ProgressChangeListener {

    public static final int NO_REQUEST = 0;
    public static final int REQUEST_CODE = NO_REQUEST;

    /**
     * Created in onInitViews and set as the only input filter of amountEdit in onContentViewSet.
     */
    public DecimalPlacesFilter amountFilter;
    public EditText addressEdit;
    /**
     * Assigned in onContentViewSet, not in onInitViews. The amount checks, the arrival calculation
     * and the percent part of both fee calculations read it.
     */
    public EditText amountEdit;
    public EditText tagEdit;

    /**
     * Shows the amount minus the fee. It falls back to "0" when the amount is empty or the result
     * is negative.
     */
    public TextView arrivalText;
    /**
     * Its text is the displayed fee and also the fee value that the withdraw check and the non-KAU
     * arrival calculation read back, so updateFeeText is the single writer to keep them in step.
     */
    public TextView feeView;

    /**
     * Checked means the withdrawal has no tag; tagEnabled always holds its inverse after a change.
     */
    public CheckBox noTagCheckBox;

    /**
     * Its progress is multiplied by (max − min miner fee) in getAddressFee, so progress 0 gives
     * the minimum miner fee. Turning the speed switch off puts it back to 0.
     */
    public StepView stepView;

    /**
     * Wraps the padded TextView built at the end of onInitViews; shown below the risky-assets tips
     * icon.
     */
    public TipPopup riskyPopup;



    public double maxFee;
    public double minFee;
    // While set, the fee range is not rebuilt from the fee data.
    public boolean feeLocked;
    public String minFeeText = "";
    public String maxFeeText = "";
    // maxFeeText - minFeeText, the span of the fee step view.
    public double feeRange;
    /**
     * Copied into the amount field, formatted to amountScale places, when the "withdraw all"
     * control is tapped.
     */
    public String availableAmount = "";

    /**
     * Filled from the address list result (request code 9); its address and tag are copied into
     * the input fields.
     */
    public AddressListResponse.AddressBean selectedAddress;

    /**
     * Written back to the fee text when the speed switch is turned off.
     */
    public String defaultFee = "";
    /**
     * Snapshot of the fee text taken on each withdraw click. An empty value skips the fee
     * comparison.
     */
    public String feeText;

    public String tokenIdPlaceholder = "";

    public TextView riskyAssetsText;

    public double balance = 0;
    /**
     * An empty value skips the minimum check. Otherwise the amount is compared as BigDecimal, so
     * an amount equal to the minimum passes.
     */
    public String minWithdrawAmount = "";//最小可提币数量

    public boolean flagR = false;
    public String placeholder = "";
    public String extraText = "";
    public boolean extraFlag = false;

    /**
     * Stored by showVerifyDialog together with verifyKey; both are cleared again by resetInputs.
     */
    public String verifyValue = "";
    public String verifyKey = "";

    /**
     * Decides whether withdrawTag becomes part of the address-check cache key. While false, the
     * key ends with "###" and nothing after it.
     */
    public boolean tagEnabled = false;
    /**
     * Decimal places used for formatting the amount, the fee text and the arrival amount.
     */
    public int amountScale = 8;

    /**
     * At most one is kept open; showVerifyDialog dismisses a showing dialog before it creates the
     * next.
     */
    public AlertDialog verifyDialog;
    public InputView idCardInput;
    /**
     * True while the ID-card view replaces the main view. The back key leaves that mode instead of
     * closing the screen.
     */
    public boolean idCardMode = false;

    public String tokenName = "";

    public boolean resetFlag = false;

    /**
     * An empty value skips the maximum check. An amount equal to the maximum passes; only a larger
     * amount is rejected.
     */
    public String maxAmount = "";
    /**
     * Taken from the verification screen's result. Its auth type, order id, code and trade
     * password go into the withdraw call.
     */
    public TwoVerifyBean twoVerify;

    public AlertDialog dialog;

    public TextView titleText;

    /**
     * Stays empty for tokens without chains. When chains exist, fee and asset requests wait until
     * it is set.
     */
    public String chainType = "";
    /**
     * Reset to "" on each withdraw click. It is filled only when the fee data asks for a tag and
     * the no-tag box is unchecked.
     */
    public String withdrawTag;


    public String tokenId = "";

    /**
     * Set by a case-sensitive match on "KAU"; it switches updateArrivalAmount to its own fee
     * formula.
     */
    public boolean kauToken = false;

    public TopBar topBar;

    public final androidx.media.MessageDispatcher delayedTask = new androidx.media.MessageDispatcher(14, this);
    public final androidx.activity.PostedTask pendingTask = new androidx.activity.PostedTask(28, this);
    // address + "###" + tag -> result of the address check
    public final HashMap addressCheckCache = new HashMap<>();
    public final AccountInfoModel presenterTask = new AccountInfoModel(10, this);

    /**
     * Creates the presenter that the fee, address-check and withdraw callbacks are bound to.
     */
    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_withdraw_coin_layout;
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    public TextView chainsTitleView;
    public TextView chainView;
    /**
     * Chain types of the current token from DataManager. A null or empty list means no chain has
     * to be picked before requests are sent.
     */
    public List chainList;

    /**
     * While null, requestFee, loadAssetData, requestAddressCheck, the fee calculations and the
     * address history button do nothing.
     */
    public AssetListResponse.BalanceBean selectedAsset;

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        topBar = (TopBar) viewFinder.find(R.id.topBar);
        feeView = (TextView) viewFinder.find(R.id.token_withdraw_fee_tv);
        if (intent != null) {
            // Without this extra, tokenId stays "", the token labels are left unset, and only
            // loadChains runs.
            selectedAsset = (AssetListResponse.BalanceBean) intent.getSerializableExtra("asset");
            chainType = intent.getStringExtra("chainType");
            if (selectedAsset != null) {
                tokenId = selectedAsset.getTokenId();
                tokenName = selectedAsset.getTokenName();
                // Unlike the Grin, Beam and ZEC checks below, this comparison is case-sensitive.
                kauToken = tokenId.equals("KAU");
                ((TextView) viewFinder.find(R.id.asset_token_fullname)).setText(selectedAsset.getTokenFullName());
                ((TextView) viewFinder.find(R.id.asset_token)).setText(tokenName);
                ((TextView) viewFinder.find(R.id.token_avaliable_amount_title)).setText(getString(R.string.string_can_withdraw) + ":");
                ((TextView) viewFinder.find(R.id.token_withdraw_amount_unit)).setText(tokenName);
                ((TextView) viewFinder.find(R.id.token_arrival_amount_unit)).setText(tokenName);
                topBar.setTitle(getString(R.string.title_withdraw_coin) + " " + tokenName);

                // Case-insensitive match; onNewIntent also hides this tip for other tokens.
                if (tokenId.equalsIgnoreCase("Grin") || tokenId.equalsIgnoreCase("Beam")) {
                    viewFinder.find(R.id.withdraw_tips_a).setVisibility(View.VISIBLE);
                }
                if (tokenId.equalsIgnoreCase("ZEC")) {
                    viewFinder.find(R.id.withdraw_tips_zec).setVisibility(View.VISIBLE);
                } else {
                    viewFinder.find(R.id.withdraw_tips_zec).setVisibility(View.GONE);
                }
            }
            // When the token has chains, this opens the chain selector at once, before the
            // remaining views are looked up.
            loadChains(tokenId);
        }

        riskyAssetsText = (TextView) viewFinder.find(R.id.riskyAssets);
        arrivalText = (TextView) viewFinder.find(R.id.tvArrivalNum);
        TextView addressMark = (TextView) viewFinder.find(R.id.addressMark);
        stepView = (StepView) viewFinder.find(R.id.stepView);
        noTagCheckBox = (CheckBox) viewFinder.find(R.id.no_tag);
        addressEdit = (EditText) viewFinder.find(R.id.token_withdraw_address_et);

        tagEdit = (EditText) viewFinder.find(R.id.withdraw_tag_et);

        // Must exist before onContentViewSet, which installs it on the amount field.
        amountFilter = new DecimalPlacesFilter(false);

        ((TopBar) viewFinder.find(R.id.topBarOfIdCard)).setLeftOnClickListener(new WithdrawCoinClickListener(this, 0));
        idCardInput = (InputView) viewFinder.find(R.id.input_idcard);
        idCardInput.setInputHint(getString(R.string.string_hint_input_idcard, getString(R.string.app_name)));
        viewFinder.find(R.id.btn_idcard_withdraw).setOnClickListener(new WithdrawCoinClickListener(this, 1));
        viewFinder.find(R.id.btn_skip).setOnClickListener(new WithdrawCoinClickListener(this, 2));


        // Despite its name, this is the TextView shown as the popup's content.
        final TextView popupWindow=new TextView(WithdrawCoinActivity.this);
        popupWindow.setText(getString(R.string.string_risky_assets_not_allowed_withdraw));
        // 12 dp of horizontal and 8 dp of vertical padding, converted to pixels.
        popupWindow.setPadding(DensityUtils.dp2px(12.0F),DensityUtils.dp2px(8.0F),DensityUtils.dp2px(12.0F),DensityUtils.dp2px(8.0F));
        popupWindow.setTextColor(AppUtils.getTextColor(WithdrawCoinActivity.this));
        popupWindow.setBackgroundColor(AppUtils.getBackgroundColor(WithdrawCoinActivity.this));
        riskyPopup =new TipPopup(popupWindow);

        // Returns early with no asset or no network. With chains and no chain type yet, it sends
        // nothing.
        requestFee();
    }

    @Override
    public final void onContentViewSet() {
        // All these views share onClick, which branches on the view id.
        viewFinder.find(R.id.selectTokenRela).setOnClickListener(this);
        viewFinder.find(R.id.tvChain).setOnClickListener(this);
        viewFinder.find(R.id.withdraw_all).setOnClickListener(this);
        viewFinder.find(R.id.btn_withdraw).setOnClickListener(this);
        viewFinder.find(R.id.btn_address_history).setOnClickListener(this);
        viewFinder.find(R.id.btn_scan).setOnClickListener(this);
        viewFinder.find(R.id.btn_scan_tag).setOnClickListener(this);
        viewFinder.find(R.id.riskyAssetsLinear).setOnClickListener(this);
        viewFinder.find(R.id.riskyAssetsTipsIcon).setOnClickListener(this);
        ((CheckBox) viewFinder.find(R.id.speed_switch)).setOnCheckedChangeListener(this);


        ((EditText) viewFinder.find(R.id.token_withdraw_address_et)).setOnLongClickListener(new WithdrawCoinLongClickListener(this, 0));

        ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setOnLongClickListener(new WithdrawCoinLongClickListener(this, 1));

        amountEdit = (EditText) viewFinder.find(R.id.token_withdraw_amount_et);
        amountEdit.setFilters(new InputFilter[]{amountFilter});
        // The three text watchers differ only by their index: 0 for the amount, 1 for the address,
        // 2 for the tag.
        WithdrawTextWatcher textWatcher = new WithdrawTextWatcher(this, 0);
        amountEdit.addTextChangedListener(textWatcher);
        AppUtils.setupAmountInput(amountEdit);

        // Step view moves reach onProgress, which recalculates the fee and the arrival amount.
        stepView.setOnProgressListener(this);

        // Shares onCheckedChanged with the speed switch; the view id tells them apart.
        noTagCheckBox.setOnCheckedChangeListener(this);

        addressEdit.addTextChangedListener(new WithdrawTextWatcher(this, 1));

        tagEdit.addTextChangedListener(new WithdrawTextWatcher(this, 2));
    }

    /**
     * Clears every per-token input and result before another asset is shown. Because it empties
     * chainType, onNewIntent reads the new chain type only after calling it.
     */
    public final void resetAssetState() {
        resetFlag = false;
        chainType = "";
        addressEdit.setText("");
        ((EditText) viewFinder.find(R.id.token_withdraw_amount_et)).setText("");
        ((EditText) viewFinder.find(R.id.token_withdraw_amount_et)).setHint("");
        ((TextView) viewFinder.find(R.id.stepView_minTxt)).setText("");
        ((TextView) viewFinder.find(R.id.stepView_maxTxt)).setText("");
        ((TextView) viewFinder.find(R.id.token_withdraw_fee_unit)).setText("");
        ((TextView) viewFinder.find(R.id.withdraw_tips)).setText("");
        feeView.setText("");
        ((TextView) viewFinder.find(R.id.tvArrivalNum)).setText("0");
        ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setText("");
        ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setEnabled(false);
        viewFinder.find(R.id.tag_linear).setVisibility(View.GONE);
        // With the token list and fee data gone, withdraw and address history wait for fresh data.
        presenter.tokenList = null;
        feeBean = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectTokenRela:
                Intent intent = new Intent();
                intent.putExtra("isDeposit", false);
                intent.setClass(this, TokenListActivity.class);
                startActivity(intent);
                break;
            case R.id.tvChain:
                // The dialog is one shared static instance, created on first use here or in
                // loadChains.
                if (ChainSelectDialog.instance == null) {
                    ChainSelectDialog.instance = new ChainSelectDialog();
                }
                ChainSelectDialog.instance.showChainSelector(this, chainList, 2, true, new WithdrawChainTypeListener(this));
                break;
            case R.id.withdraw_all:
                String availableAmount1 = availableAmount;
                TextView textView = ((EditText) viewFinder.find(R.id.token_withdraw_amount_et));
                // Setting the text fires the amount field's TextWatcher just as typing would.
                textView.setText(AppUtils.formatDecimal(amountScale, availableAmount1));
                break;
            // The checks run in this order: address, amount, minimum, fee, fee data, tag, maximum.
            // Each failure shows a toast and stops.
            case R.id.btn_withdraw:
                String address = StringUtils.getText((EditText) viewFinder.find(R.id.token_withdraw_address_et));
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this,getString(R.string.string_tips_input_coin_address));
                    return;
                }
                String amount = AppUtils.getTrimmedText(amountEdit);
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_withdraw_amount));
                    return;
                }

                if (!TextUtils.isEmpty(minWithdrawAmount)) {
                    // BigDecimal parsing expects the field to hold a plain decimal number, as the
                    // amount filter enforces.
                    BigDecimal minAmount = new BigDecimal(amount);
                    BigDecimal bigDecimal = new BigDecimal(minWithdrawAmount);
                    int result = minAmount.compareTo(bigDecimal);
                    // Example: amount "0.5" with minimum "1" gives compareTo -1, so the toast
                    // appears and nothing is sent.
                    if (result < 0) {
                        ToastUtils.showToast(this, getString(R.string.string_hint_min_withdraw_amount, minWithdrawAmount));
                        return;
                    }
                }
                //手续费和最少提币的提示
                feeText = feeView.getText().toString();
                if (!TextUtils.isEmpty(feeText)) {
                    BigDecimal minAmount = new BigDecimal(amount);
                    BigDecimal bigDecimal = new BigDecimal(feeText);
                    int result = minAmount.compareTo(bigDecimal);
                    // The amount must be strictly greater than the fee. Amount "0.001" with fee
                    // text "0.001" gives 0 and is rejected.
                    if (result <= 0) {
                        ToastUtils.showToast(this, getString(R.string.string_hint_min_withdraw_amount_need_over_fee, minWithdrawAmount));
                        return;
                    }
                }
                // Without fee data, the fee is requested again and the user is asked to retry.
                if (feeBean==null){
                    ToastUtils.showWarning(this, getString(R.string.string_wait_retry));
                    requestFee();
                    return;
                }
                withdrawTag = "";
                // A tag is needed only when the fee data asks for one and the no-tag box is
                // unchecked.
                if(feeBean.isNeedAddressTag()) {
                    if (!noTagCheckBox.isChecked()) {
                        withdrawTag = ((EditText) viewFinder.find(R.id.withdraw_tag_et)).getText().toString();
                        if (TextUtils.isEmpty(withdrawTag)) {
                            ToastUtils.showToast(this, getString(R.string.string_input_tag_hint));
                            return;
                        }
                    }
                }

                if (!TextUtils.isEmpty(maxAmount)) {
                    BigDecimal minAmount = new BigDecimal(amount);
                    BigDecimal bigDecimal = new BigDecimal(maxAmount);
                    int result = minAmount.compareTo(bigDecimal) ;
                    // Example: amount "101" with maximum "100" gives 1 and is rejected; "100"
                    // passes.
                    if (result > 0) {
                        ToastUtils.showToast(this, getString(R.string.string_hint_over_max_withdraw_amount, maxAmount));
                        return;
                    }
                }
                if (feeBean != null) {
                    AppUtils.hideKeyboardFor(((EditText) viewFinder.find(R.id.token_withdraw_amount_et)), this);
                    String addressText = address;
                    // Locales whose language contains "zh" first see a risk dialog. Its button
                    // handler receives the token, chain, address and tag. Every other locale goes
                    // straight to the address check.
                    Locale locale = getResources().getConfiguration().locale;
                    String language = locale.getLanguage();
                    if (language.contains("zh")) {
                        DialogHelper.showOneButtonDialogFitWindow(WithdrawCoinActivity.this,
                                getString(R.string.string_risk_tips),
                                getString(R.string.string_withdraw_risk_tips_content),
                                getString(R.string.string_sure),
                                new RequestBuilder(WithdrawCoinActivity.this, tokenId, chainType, addressText, withdrawTag) );
                    } else {
                        // Passes true to WithdrawCallback, while requestAddressCheck passes false
                        // for the same API call.
                        AssetApi.checkAddress(tokenId, chainType, addressText, withdrawTag, new WithdrawCallback(presenter, true, 0));
                    }
                } else {
                    ToastUtils.showWarning(this, getString(R.string.string_wait_retry));
                    requestFee();
                }
                break;
            case R.id.btn_address_history:
                // Needs both the asset and the fee data, because the address list is told whether
                // a tag is required.
                if ((selectedAsset == null) || (feeBean == null)) {
                    ToastUtils.showWarning(this, getString(R.string.string_wait_retry));
                    requestFee();
                    break;
                }
                // Request code 9 matches the address-list branch in onActivityResult.
                NavigationUtils.openAddressList(this, chainType,  tokenId, tokenName,selectedAsset.getIconUrl(), selectedAsset.getTokenFullName(), 9, feeBean.isNeedAddressTag());
                break;
            case R.id.btn_scan:
                // Request code 8 puts the scan result into the address field; 17 below puts it
                // into the tag field.
                NavigationUtils.openScanner(this, 8);
                break;
            case R.id.btn_scan_tag:
                NavigationUtils.openScanner(this, 17);
                break;
            case R.id.riskyAssetsLinear:
                // Opens the details with the fee data as an extra; nothing happens before that
                // data arrives.
                if (feeBean != null) {
                    Intent intentRisky = new Intent();
                    intentRisky.putExtra("feeBean", feeBean);
                    intentRisky.setClass(this, RiskyAssetsDetailActivity.class);
                    startActivity(intentRisky);
                }
                break;
            case R.id.riskyAssetsTipsIcon:
                View tipsIcon = viewFinder.find(R.id.riskyAssetsTipsIcon);
                // Drops the popup just below the icon with no offset.
                riskyPopup.popupWindow.showAsDropDown(tipsIcon, 0, 0, Gravity.TOP);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a new asset delivered to this same activity instance. All per-token state is reset,
     * then labels, tips, chains, asset data and fee are loaded again.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            selectedAsset = (AssetListResponse.BalanceBean) intent.getSerializableExtra("asset");
            if (selectedAsset != null) {
                tokenId = selectedAsset.getTokenId();
                tokenName = selectedAsset.getTokenName();
                kauToken = tokenId.equals("KAU");
                // tokenId and kauToken are set before the reset, and chainType is read after it,
                // because resetAssetState clears chainType.
                resetAssetState();
                chainType = intent.getStringExtra("chainType");

                ((TextView) viewFinder.find(R.id.asset_token_fullname)).setText(selectedAsset.getTokenFullName());
                ((TextView) viewFinder.find(R.id.asset_token)).setText(tokenName);
                ((TextView) viewFinder.find(R.id.token_avaliable_amount_title)).setText(getString(R.string.string_can_withdraw) + ":");
                ((TextView) viewFinder.find(R.id.token_withdraw_amount_unit)).setText(tokenName);
                ((TextView) viewFinder.find(R.id.token_arrival_amount_unit)).setText(tokenName);
                topBar.setTitle(tokenName + getString(R.string.title_withdraw_coin));

                // Unlike onInitViews, this also hides the tip, so a tip left from the previous
                // token goes away.
                if (tokenId.equalsIgnoreCase("Grin") || tokenId.equalsIgnoreCase("Beam")) {
                    viewFinder.find(R.id.withdraw_tips_a).setVisibility(View.VISIBLE);
                } else {
                    viewFinder.find(R.id.withdraw_tips_a).setVisibility(View.GONE);
                }
                if (tokenId.equalsIgnoreCase("ZEC")) {
                    viewFinder.find(R.id.withdraw_tips_zec).setVisibility(View.VISIBLE);
                } else {
                    viewFinder.find(R.id.withdraw_tips_zec).setVisibility(View.GONE);
                }
                // May open the chain selector for the new token before the asset and fee requests
                // below run.
                loadChains(tokenId);
                if (selectedAsset != null) {
                    loadAssetData();
                    requestFee();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the scanner or the verification
        // screen.
        loadAssetData();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by the request codes used when starting them: 8 address scan, 17
        // tag scan, 9 address list, 16 verification.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    EditText addressEditText = (EditText) viewFinder.find(R.id.token_withdraw_address_et);
                    addressEditText.setText(result);
                }
            }
            return;
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    EditText withdrawTagEdit = (EditText) viewFinder.find(R.id.withdraw_tag_et);
                    withdrawTagEdit.setText(result);
                }
            }
            return;
        } else if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            selectedAddress = (AddressListResponse.AddressBean) data.getSerializableExtra("address");
            if (selectedAddress != null) {
                EditText addressEditText = (EditText) viewFinder.find(R.id.token_withdraw_address_et);
                addressEditText.setText(selectedAddress.getAddress());

                selectedAddress.getRemark();
                String withdrawAddressTag = selectedAddress.getAddressExt();
                // The box is unchecked before the tag is written, because checking it clears the
                // tag field in onCheckedChanged.
                if (!TextUtils.isEmpty(withdrawAddressTag)) {
                    noTagCheckBox.setChecked(false);
                    EditText withdrawTagEdit = (EditText) viewFinder.find(R.id.withdraw_tag_et);
                    withdrawTagEdit.setText(withdrawAddressTag);
                } else {
                    noTagCheckBox.setChecked(true);
                    EditText withdrawTagEdit = (EditText) viewFinder.find(R.id.withdraw_tag_et);
                    withdrawTagEdit.setText("");
                }
            }
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            if (data != null) {
                String address = ((EditText) viewFinder.find(R.id.token_withdraw_address_et)).getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_coin_address));
                    return;
                }
                String amount = AppUtils.getTrimmedText(amountEdit);
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(this, getString(R.string.string_tips_input_withdraw_amount));
                    return;
                }
                // Builds the same "address###tag" key the cache uses, so an inner address is
                // charged "0.0" as the miner fee.
                String addressFee = getAddressFee(address + "###" + (tagEnabled ? withdrawTag : ""));

                twoVerify = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
                String remark = ((EditText) viewFinder.find(R.id.remark)).getText().toString();
                ( presenter ).withdraw(false,  tokenId,chainType, address, "", amount, addressFee,
                        twoVerify.getAuth_type(), twoVerify.getOrder_id(), twoVerify.getVerify_code(),
                        tagEnabled,withdrawTag,twoVerify.getTradePwd(),remark);
            }
        }
    }

    /**
     * Back first closes the keyboard. In ID-card mode it only leaves that mode and consumes the
     * key.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.closeKeyboard(this);
            if (idCardMode) {
                setIdCardMode(false);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Entering the mode clears the ID-card input. Each call swaps the visibility of the ID-card
     * view and the main view.
     */
    public final void setIdCardMode(boolean mode) {
        if (mode) {
            if (idCardInput != null) {
                idCardInput.setInputString("");
                idCardInput.setFocusable(true);
            }
        }
        viewFinder.find( R.id.idcard_view).setVisibility(
                mode ? View.VISIBLE : View.GONE);
        viewFinder.find( R.id.main_view).setVisibility(
                mode ? View.GONE : View.VISIBLE);
        idCardMode = mode;
    }

    // Inner addresses cost no miner fee; otherwise the fee follows the step view between min and max
    public final String getAddressFee(String address) {
        // Stays "" when the address is not a cached inner address and no fee data is loaded.
        String minerFee = "";
        // A hit needs the exact key, so the same address checked with a different tag state is
        // treated as unchecked.
        AddressCheckResponse cacheResult = (AddressCheckResponse) addressCheckCache.get(address);
        if (cacheResult != null && cacheResult.isIsInnerAddress()) {
            minerFee = "0.0";
        } else if (feeBean != null) {
            minerFee = feeBean.getMinMinerFee();
            String maxMinerFee = feeBean.getMaxMinerFee();
            // Example: min "0.001", max "0.005" and progress 0.5 give 0.5 × 0.004 = 0.002, added
            // to the minimum for about 0.003.
            double realMinerFee = AppUtils.multiply(stepView.getStepProgress(), AppUtils.subtract(maxMinerFee, minerFee));
            minerFee = AppUtils.formatDouble(AppUtils.add(minerFee, "" + realMinerFee), 8);
        }
        return minerFee;
    }

    // Moving the step view moves the miner fee between its min and max, and the arrival with it.
    @Override
    public final void onProgress(float progress) {
        if (feeBean != null) {
            // The miner fee from getAddressFee is passed as the amount argument, so
            // calcFeeWithPercent adds the fixed fee and any conversion to it.
            updateFeeText("" + calcFeeWithPercent(feeBean, getAddressFee(AppUtils.getTrimmedText(addressEdit) + "###" + (tagEnabled ? withdrawTag : ""))));
        }
        // Runs even without fee data, and then uses the fee text as it stands.
        updateArrivalAmount();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.speed_switch:
                // Turning the switch on only shows the range; the fee changes once the step view
                // moves.
                if (isChecked) {
                    viewFinder.find(R.id.stepView).setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.fee_range_linear).setVisibility(View.VISIBLE);
                } else {
                    // Progress goes back to 0 before the default fee is shown, so a later
                    // switch-on starts from the minimum.
                    stepView.setStepProgress(0.0F);
                    viewFinder.find(R.id.stepView).setVisibility(View.GONE);
                    viewFinder.find(R.id.fee_range_linear).setVisibility(View.GONE);
                    updateFeeText(defaultFee);
                }
                break;
            case R.id.no_tag:
                // A checked box means no tag: the field is disabled, hidden and emptied.
                tagEnabled = !isChecked;
                ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setEnabled(tagEnabled );
                ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setVisibility(tagEnabled ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    ((EditText) viewFinder.find(R.id.withdraw_tag_et)).setText("");
                }
                break;
        }
    }

    /**
     * Empty amount shows "0". KAU uses its own fee formula and writes the fee text itself; other
     * tokens subtract the current fee text. Example: amount "10" with fee "0.01" gives 9.99.
     */
    public final void updateArrivalAmount() {
        String amount = AppUtils.getTrimmedText(amountEdit);
        if (!TextUtils.isEmpty(amount)) {
            amount = AppUtils.formatDecimal(amountScale, amount);
        } else {
            arrivalText.setText("0");
            return;
        }
        if (selectedAsset != null) {
            double arrival;
            if (kauToken) {
                // A KAU withdrawal to a cached inner address arrives in full, with the fee shown
                // as 0.
                if (isInnerAddress()) {
                    arrivalText.setText(amount);
                    updateFeeText("0");
                    return;
                }
                // Without fee data, the KAU arrival text keeps its previous value.
                if (feeBean == null) {
                    return;
                }
                // KAU: fee from the amount based rate, combined with broker and platform fee
                double anti = AppUtils.divide(AppUtils.multiplyStrings(amount, "0.0045") + 1e-05,
                        AppUtils.add(feeBean.getBrokerFee(), feeBean.getPlatformFee()));
                updateFeeText("" + anti);
                arrival = AppUtils.subtract(amount, "" + anti);
            } else {
                arrival = AppUtils.subtract(amount, feeView.getText().toString());
            }
            // A fee larger than the amount would give a negative value, which is shown as "0".
            if (arrival < 0){
                arrivalText.setText("0");
            }else {
                arrivalText.setText(AppUtils.formatDouble(arrival,amountScale));
            }
        }
    }

    /**
     * Formats the fee to amountScale places before it is shown. Later reads of feeView therefore
     * see the formatted value.
     */
    public final void updateFeeText(String feeRateAmount) {
        String fee=AppUtils.formatFee(amountScale,feeRateAmount);
        feeView.setText(fee);
    }

    /**
     * Remembers the key and value for the confirm step. The user's register type picks the mobile
     * number (type 1) or otherwise the email as the verification target.
     */
    public final void showVerifyDialog(String key, String value) {
        verifyKey = key;
        verifyValue = value;

        String item1;
        String item2;
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo.getRegisterType()==1) {
            item1 = getString(R.string.string_verify_mobile);
            item2=userInfo.getMobile();
        } else {
            item1 = getString(R.string.string_verify_email);
            item2=userInfo.getEmail();
        }

        // Dismissing an open dialog first keeps only one verification dialog on screen.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        verifyDialog = DialogHelper.showTwoVerifyDialog(WithdrawCoinActivity.this, getString(R.string.string_asset_custody_verification),
                item1, getString(R.string.string_sure), item2, new MultiCallbackHandler(15, this));
    }

    /**
     * Reads the untrimmed address field. It returns false until an address check result for the
     * same key is cached.
     */
    public final boolean isInnerAddress() {
        String address = ((EditText) viewFinder.find(R.id.token_withdraw_address_et)).getText().toString();
        String addressCheckKey = StringUtils.joinAddressTag(address, "###", tagEnabled ? withdrawTag : "");
        AddressCheckResponse cacheResult = (AddressCheckResponse) addressCheckCache.get(addressCheckKey);
        if (cacheResult != null) {
            return cacheResult.isIsInnerAddress();
        }
        return false;
    }

    /**
     * Sends nothing without an asset or with an empty address. The tag field's current text is
     * sent as the tag whatever tagEnabled says.
     */
    public final void requestAddressCheck() {
        if (selectedAsset == null) {
            return;
        }
        String address = StringUtils.getText(addressEdit);
        String tag = StringUtils.getText(tagEdit);
        if (!TextUtils.isEmpty(address)) {
            AssetApi.checkAddress(tokenId, chainType, address, tag, new WithdrawCallback(presenter, false, 0));
        }
    }

    /**
     * With chains, the selector opens at once and the choice goes to WithdrawChainTypeListener.
     * Without chains, the chain row is hidden and chainType is emptied so requests go out without
     * one.
     */
    public final void loadChains(String tokenId) {
        chainsTitleView = (TextView) viewFinder.find(R.id.chainsTitle);
        chainView = (TextView) viewFinder.find(R.id.tvChain);
        chainList = DataManager.getInstance().getChainTypes(tokenId);
        if (chainList != null && chainList.size() > 0) {
            if (ChainSelectDialog.instance == null) {
                ChainSelectDialog.instance = new ChainSelectDialog();
            }
            ChainSelectDialog.instance.showChainSelector(this, chainList, 2, false, new WithdrawChainTypeListener(this));
        } else {
            chainType = "";
            chainsTitleView.setVisibility(View.GONE);
            chainView.setVisibility(View.GONE);
        }
    }

    /**
     * Fee data for the current token and chain. While null, withdraw, address history and the
     * risky-assets details wait or do nothing, and the fee calculations return 0.
     */
    public FeeBeanResponse feeBean;
    /**
     * With a chain list, the request waits until a chain type is chosen. Without one, it is sent
     * with the current chainType, which may be "".
     */
    public final void requestFee() {
        if (selectedAsset == null) {
            return;
        }
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
            return;
        }
        if (chainList == null || chainList.size() == 0) {
            AssetApi.queryWithdrawFee(tokenId, chainType, new WithdrawCoinCallback(presenter, 0));
        } else if (!TextUtils.isEmpty(chainType)) {
            AssetApi.queryWithdrawFee(tokenId, chainType, new WithdrawCoinCallback(presenter, 0));
        }
    }

    /**
     * Also requires a logged-in user. It applies the same chain gating as requestFee before asking
     * the presenter for the security code.
     */
    public final void loadAssetData() {
        if (selectedAsset == null || !AppGlobals.isLoggedIn()) {
            return;
        }
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));

            return;
        }
        // Refreshed from the asset so the request matches the asset now shown.
        tokenId = selectedAsset.getTokenId();
        if (chainList == null || chainList.size() == 0) {
            presenter.requestSecurityCode(tokenId, chainType);
        } else if (!TextUtils.isEmpty(chainType)) {
            presenter.requestSecurityCode(tokenId, chainType);
        }
    }

    /**
     * The branch depends on which token the fee data says pays the miner fee. Example: tokenId
     * equals the miner-fee token, fee "0.0005" and min miner fee "0.0001" give 0.0006. The other
     * cases scale the miner fee by the convert rate, and the last one uses convertFee in place of
     * fee.
     */
    public final double calcMinFee(FeeBeanResponse bean) {
        if (selectedAsset == null || bean == null) {
            return 0;
        }
        double fee;

        if (tokenId.equals(bean.getMinerFeeTokenId())) {
            fee = AppUtils.add(bean.getFee(), bean.getMinMinerFee());
        } else if (tokenId.equals(bean.getFeeTokenId())) {
            fee = AppUtils.add(bean.getFee(),String.valueOf(AppUtils.multiplyStrings(bean.getMinMinerFee(), bean.getConvertRate())));
        } else {
            fee = AppUtils.add(bean.getConvertFee(),String.valueOf(AppUtils.multiplyStrings(bean.getMinMinerFee(), bean.getConvertRate())));
        }
        // A positive fee percent adds amount × percent when an amount is typed. Example: amount
        // 100 with percent 0.001 adds 0.1.
        if (!TextUtils.isEmpty(bean.getOtherFeePercent()) && AppUtils.subtract(bean.getOtherFeePercent() , "0") > 0) {
            String text = AppUtils.getTrimmedText(amountEdit);
            if (!TextUtils.isEmpty(text)) {
                return AppUtils.multiplyStrings(AppUtils.formatDecimal(amountScale, text),bean.getOtherFeePercent()) + fee;//手续费率计算
            }
        }
        return fee;
    }

    /**
     * Same three cases as calcMinFee, but the miner part comes from the caller instead of the
     * minimum. An empty amount returns 0.
     */
    public final double calcFeeWithPercent(FeeBeanResponse bean, String amount) {
        if (selectedAsset == null || bean == null || TextUtils.isEmpty(amount)) {
            return 0;
        }
        double fee;

        if (tokenId.equals(bean.getMinerFeeTokenId())) {
            fee = AppUtils.add(bean.getFee(), amount);
        } else if (tokenId.equals(bean.getFeeTokenId())) {
            fee = AppUtils.add(bean.getFee(),String.valueOf(AppUtils.multiplyStrings(amount, bean.getConvertRate())));
        } else {
            fee = AppUtils.add(bean.getConvertFee(),String.valueOf(AppUtils.multiplyStrings(amount, bean.getConvertRate())));
        }
        if (!TextUtils.isEmpty(bean.getOtherFeePercent()) && AppUtils.subtract(bean.getOtherFeePercent() , "0") > 0) {
            String text = AppUtils.getTrimmedText(amountEdit);
            if (!TextUtils.isEmpty(text)) {
                return AppUtils.multiplyStrings(AppUtils.formatDecimal(amountScale, text),bean.getOtherFeePercent()) + fee;//手续费率计算
            }
        }
        return fee;
    }

    // 60 s countdown of the verification code button (titleText), started once a code is sent.
    public final io.bhex.app.account.presenter.AccountInfoModel countDownTimer = new io.bhex.app.account.presenter.AccountInfoModel(10, this);

    /** After a withdrawal went through, its verification ids and the typed ID-card number are dropped. */
    public final void resetInputs() {
        verifyKey = "";
        verifyValue = "";
        // The null check allows a call before onInitViews has found the view.
        if (idCardInput != null) {
            idCardInput.setInputString("");
        }
    }
}
