/*
 * Holds the inner-transfer amount screen's views, found once by id under the layout root through
 * bind. Besides the fifteen views named after their ids, it exposes three of them again under
 * other names and looks up three more rows, so code using either naming works on the same widgets.
 */
package app.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

/**
 * Views of activity_inner_transfer_amount, looked up once by id from the layout root.
 */
public final class TransferAmountBinding {

    public final TextView btnContinue;
    public final EditText etAmount;
    public final ImageView ivCoinLogo;
    /**
     * The two switch rows are kept as plain View, so a change of their layout class cannot make a
     * cast fail here.
     */
    public final View llAccountSwitch;
    public final View llCoinSwitch;
    public final TextView tvAccountName;
    public final TextView tvAvailable;
    public final TextView tvAvailableLabel;
    public final TextView tvCoinName;
    public final TextView tvError;
    public final TextView tvMax;
    public final TextView tvMemo;
    public final TextView tvReceiverAccount;
    public final TextView tvReceiverName;
    public final TextView tvUsdValue;
    // The same views under the names the amount callback uses, and the limit rows it fills.
    public final TextView retryView;
    public final TextView confirmButton;
    public final TextView availableText;
    /**
     * These three are the only lookups beyond the first fifteen; if the layout lacks
     * tvRemainingTimes, tvMaxAmount or tvMaxAmountUsd, the field is null.
     */
    public final TextView remainingTimesText;
    public final TextView maxAmountText;
    public final TextView maxAmountUsdText;

    private TransferAmountBinding(View rootView) {
        this.btnContinue = (TextView) rootView.findViewById(R.id.btnContinue);
        this.etAmount = (EditText) rootView.findViewById(R.id.etAmount);
        this.ivCoinLogo = (ImageView) rootView.findViewById(R.id.ivCoinLogo);
        this.llAccountSwitch = rootView.findViewById(R.id.llAccountSwitch);
        this.llCoinSwitch = rootView.findViewById(R.id.llCoinSwitch);
        this.tvAccountName = (TextView) rootView.findViewById(R.id.tvAccountName);
        this.tvAvailable = (TextView) rootView.findViewById(R.id.tvAvailable);
        this.tvAvailableLabel = (TextView) rootView.findViewById(R.id.tvAvailableLabel);
        this.tvCoinName = (TextView) rootView.findViewById(R.id.tvCoinName);
        this.tvError = (TextView) rootView.findViewById(R.id.tvError);
        this.tvMax = (TextView) rootView.findViewById(R.id.tvMax);
        this.tvMemo = (TextView) rootView.findViewById(R.id.tvMemo);
        this.tvReceiverAccount = (TextView) rootView.findViewById(R.id.tvReceiverAccount);
        this.tvReceiverName = (TextView) rootView.findViewById(R.id.tvReceiverName);
        this.tvUsdValue = (TextView) rootView.findViewById(R.id.tvUsdValue);
        // The aliases copy references assigned above, so they must follow those assignments;
        // retryView is tvError and confirmButton is btnContinue, so text or visibility set through
        // one name shows on the other.
        this.retryView = this.tvError;
        this.confirmButton = this.btnContinue;
        this.availableText = this.tvAvailable;
        this.remainingTimesText = (TextView) rootView.findViewById(R.id.tvRemainingTimes);
        this.maxAmountText = (TextView) rootView.findViewById(R.id.tvMaxAmount);
        this.maxAmountUsdText = (TextView) rootView.findViewById(R.id.tvMaxAmountUsd);
    }

    /**
     * Binds the views under rootView, the layout's root.
     */
    public static TransferAmountBinding bind(View rootView) {
        // Each call builds a new holder; nothing is cached between calls.
        return new TransferAmountBinding(rootView);
    }
}
