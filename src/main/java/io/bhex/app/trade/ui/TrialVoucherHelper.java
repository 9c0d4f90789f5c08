/*
 * Runs the trial voucher open dialog of the perpetual trade page and works out its figures. The
 * caller sets voucher, then shows dialog. On show, the helper takes the page's pair and price
 * text, computes the volume into valueText, then the margin into unitText. updateMargin depends on
 * the volume string left by updateVolume, so the two must run in that order. The long check box
 * state is mirrored in isEnabled.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;



public final class TrialVoucherHelper {
    /**
     * Must be set before the dialog shows; the show listener and both update methods read it.
     */
    public ContractTrialVoucherResponse.VoucherItem voucher;
    /**
     * Computed volume text, empty when it cannot be worked out.
     */
    public String volume;
    /**
     * Price text copied from the page on each show.
     */
    public String price;
    public View rootView;
    /**
     * Checked state of the long box, updated on every change.
     */
    public boolean isEnabled;
    /**
     * Bound to the trialVolume view.
     */
    public TextView valueText;
    /**
     * Bound to the trialMargin view, so it shows the margin text.
     */
    public TextView unitText;
    public Dialog dialog;
    public CoinPairBean coinPair;

    /** The voucher and the perpetual page it opens a position on. */
    public kotlin.Pair<Object, Object> tokenFormatter;
    public Context context;
    public TextView marginText;

    /**
     * The trial-open dialog of the perpetual page: each time it shows, the voucher's volume and margin
     * at the page's price; the box picks long or short, confirm opens (TradeActionClickListener 0).
     */
    public TrialVoucherHelper(PerpetualContractTradeV2Fragment fragment) {
        context = fragment.requireContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_trial_voucher_open, null);
        valueText = rootView.findViewById(R.id.trialVolume);
        unitText = rootView.findViewById(R.id.trialMargin);
        CompoundButton longBox = rootView.findViewById(R.id.trialLong);
        isEnabled = longBox.isChecked();
        longBox.setOnCheckedChangeListener((box, checked) -> isEnabled = checked);
        rootView.findViewById(R.id.trialConfirm).setOnClickListener(new TradeActionClickListener(0, this));
        dialog = new Dialog(context);
        dialog.setContentView(rootView);
        // The pair and price are read fresh on every show, so later page changes apply the next
        // time the dialog opens.
        dialog.setOnShowListener(d -> {
            tokenFormatter = new kotlin.Pair<>(voucher, fragment);
            coinPair = fragment.coinPairBean;
            price = fragment.priceText;
            updateVolume();
            updateMargin();
        });
    }

    public final void updateVolume() {
        ContractTrialVoucherResponse.VoucherItem voucherItem = voucher;
        // Volume is reset first, so a skipped calculation leaves it empty and updateMargin falls
        // back to the placeholder.
        volume = "";
        CoinPairBean currentPair = coinPair;
        // coinPair must be non-null, and voucher must be non-null too once futures data is
        // present.
        if (currentPair.baseTokenFutures != null) {
            String num = voucherItem.getAmount();
            String leverageValue = voucherItem.getLeverageValue();
            String contractSize = currentPair.baseTokenFutures.getContractMultiplier();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(leverageValue) && !TextUtils.isEmpty(contractSize)) {
                // AppUtils.multiplyStr combines amount with leverage and price with contract
                // multiplier. AppUtils.divide then takes the price side first, the amount side
                // second and 10 as scale, and the result is formatted to the digits of the base
                // precision.
                double numD = AppUtils.multiplyStr(num, leverageValue);
                double contractSizeD = AppUtils.multiplyStr(price, contractSize);
                int scale = AppUtils.getDigits(currentPair.getBasePrecision());
                volume = AppUtils.formatVolumeValue(AppUtils.divide(contractSizeD, numD, 10), scale);
            }
        }
        // Even with an empty volume the text is still set through formatQuantity, with the pair's
        // quantity unit appended.
        valueText.setText(AppUtils.formatQuantity(currentPair, volume, price) + AppUtils.getQuantityUnit(currentPair));
    }

    public final void updateMargin() {
        // The placeholder string is shown unless futures data, price and volume are all present.
        String margin = context.getResources().getString(R.string.string_placeholder);
        CoinPairBean currentPair = coinPair;
        if (currentPair.baseTokenFutures != null && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(volume)) {
            String leverage = voucher.getLeverageValue();
            // The leverage value goes through divideStr with "1". Price times volume, the contract
            // multiplier and that value are then multiplied and formatted to the digits of the
            // margin precision. parseDouble needs a numeric contract multiplier.
            double leverageD = AppUtils.divideStr(leverage, "1");
            String contractSize = currentPair.baseTokenFutures.getContractMultiplier();
            String marginPrecision = currentPair.baseTokenFutures.getMarginPrecision();
            margin = AppUtils.formatMarginValue(AppUtils.multiply(AppUtils.multiply(AppUtils.multiplyStr(price, volume), Double.parseDouble(contractSize)), leverageD), AppUtils.getDigits(marginPrecision));
        }

        // Margin text, a space and the quote token name.
        unitText.setText(new StringBuilder(margin).append(" ").append(currentPair.getQuoteTokenName()).toString());
    }




}
