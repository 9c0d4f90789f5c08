/*
 * Shows the details of one deposit or withdrawal record passed in the launching intent, and picks
 * both the layout and the binding branch from the intent's "type" extra. getLayoutId and
 * onInitViews each read that extra into mType, so the inflated layout and the fields bound into it
 * stay matched. onInitViews fills the fields both kinds share through bindRecordSummary, then the
 * rows only deposits or only withdrawals have, and ends by choosing the status icon and colour
 * through setStatusStyle. Tapping an address, tag, hash, kernel id or account id copies whatever
 * text is currently shown, which may be the placeholder.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import app.callback.AccountTaskPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.trade.bean.RecordBeanResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import util.StringUtils;

public class AssetWithdrawDetailActivity extends BaseActivity<AccountTaskPresenter, Object> implements View.OnClickListener {

    /**
     * Record read from the "RecordItem" extra; every binding helper dereferences it, so they may
     * only run after onInitViews has found it non-null.
     */
    public RecordBeanResponse.RecordItem mRecordItem;
    /**
     * 0 selects the deposit layout and branch, any other value the withdrawal ones; it is 0 when
     * the intent or the extra is missing.
     */
    public int mType;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(8);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * Each view is null-checked so this setup works with either layout: a view whose id the
     * inflated layout lacks simply gets no copy listener.
     */
    @Override
    public final void onContentViewSet() {
        View tvAddress = findViewById(R.id.tvAddress);
        if (tvAddress != null) {
            tvAddress.setOnClickListener(this);
        }
        View tvTag = findViewById(R.id.tvTag);
        if (tvTag != null) {
            tvTag.setOnClickListener(this);
        }
        View tvTxHash = findViewById(R.id.tvTxHash);
        if (tvTxHash != null) {
            tvTxHash.setOnClickListener(this);
        }
        View tvKernelId = findViewById(R.id.tvKernelId);
        if (tvKernelId != null) {
            tvKernelId.setOnClickListener(this);
        }
        View tvAccountId = findViewById(R.id.tvAccountId);
        if (tvAccountId != null) {
            tvAccountId.setOnClickListener(this);
        }
    }

    @Override
    public final int getLayoutId() {
        Intent intent = getIntent();
        // type 0 is a deposit record, any other value a withdrawal
        mType = intent == null ? 0 : intent.getIntExtra("type", 0);
        return mType == 0 ? R.layout.activity_recharge_detail : R.layout.activity_withdrawal_detail;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.find(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium);

        Intent intent = getIntent();
        if (intent != null) {
            mRecordItem = (RecordBeanResponse.RecordItem) intent.getSerializableExtra("RecordItem");
            mType = intent.getIntExtra("type", 0);
        }
        // With no record there is nothing to show, so the screen closes here, before any helper
        // would dereference mRecordItem.
        if (mRecordItem == null) {
            finish();
            return;
        }
        // Deposit branch: confirmations appear as confirmNum/requiredConfirmNum, so 3 and 12 give
        // "3/12", and the actual amount is taken from getQuantity.
        if (mType == 0) {
            topBar.setTitle(getString(R.string.string_recharge_detail));
            bindRecordSummary("+ ");
            ((TextView) viewFinder.find(R.id.tvNetwork)).setText(textOrPlaceholder(mRecordItem.chainType));
            ((TextView) viewFinder.find(R.id.progressValue)).setText(mRecordItem.confirmNum + "/" + mRecordItem.requiredConfirmNum);
            ((TextView) viewFinder.find(R.id.tvActualAmount)).setText(formatAmountWithUnit(mRecordItem.getQuantity(), mRecordItem.tokenName));
            bindTag();
            viewFinder.find(R.id.llTxid).setVisibility(View.VISIBLE);
            TextView tvTxHash = (TextView) viewFinder.find(R.id.tvTxHash);
            tvTxHash.setText(getTxHashOrPlaceholder());
            tvTxHash.setTextIsSelectable(!TextUtils.isEmpty(mRecordItem.txid));
            // The account id row, filled with the sender's address, is visible only for internal
            // transfers.
            viewFinder.find(R.id.llAccountId).setVisibility(mRecordItem.isInternalTransfer ? View.VISIBLE : View.GONE);
            ((TextView) viewFinder.find(R.id.tvAccountId)).setText(textOrPlaceholder(mRecordItem.getFromAddress()));
            viewFinder.find(R.id.tvBlockExplorer).setVisibility(View.GONE);
            String status = textOrPlaceholder(mRecordItem.getStatusCode());
            // Only these two codes, compared ignoring case, count as success; any other code,
            // including the placeholder used for an empty status, gets the processing style.
            boolean success = status.equalsIgnoreCase("DEPOSIT_BALANCE_ADDED")
                    || status.equalsIgnoreCase("DEPOSIT_CAN_WITHDRAW");
            setStatusStyle(success ? R.drawable.ic_xp_assets_status_success : R.drawable.ic_xp_assets_status_processing,
                    success ? R.color.xp_ds_brand_text : R.color.xp_ds_notification_in_progress);
        } else {
            // Withdrawal branch: the actual amount comes from getArriveQuantity, and the fee
            // carries its own fee token unit, which may differ from the withdrawn token.
            topBar.setTitle(getString(R.string.string_withdraw_detail));
            bindRecordSummary("- ");
            ((TextView) viewFinder.find(R.id.tvNetwork)).setText(textOrPlaceholder(mRecordItem.chainType));
            ((TextView) viewFinder.find(R.id.tvFee)).setText(formatAmountWithUnit(mRecordItem.fee, mRecordItem.feeTokenName));
            ((TextView) viewFinder.find(R.id.tvActualAmount)).setText(formatAmountWithUnit(mRecordItem.getArriveQuantity(), mRecordItem.tokenName));
            ((TextView) viewFinder.find(R.id.tvTxHash)).setText(getTxHashOrPlaceholder());
            ((TextView) viewFinder.find(R.id.tvTxHash)).setTextIsSelectable(!TextUtils.isEmpty(mRecordItem.txid));
            bindTag();
            // The kernel id row is hidden when the record has no kernel id, though its text is
            // still set to the placeholder.
            viewFinder.find(R.id.llKernelId).setVisibility(TextUtils.isEmpty(mRecordItem.kernelId) ? View.GONE : View.VISIBLE);
            ((TextView) viewFinder.find(R.id.tvKernelId)).setText(textOrPlaceholder(mRecordItem.kernelId));
            ((TextView) viewFinder.find(R.id.tvKernelId)).setTextIsSelectable(true);
            viewFinder.find(R.id.llRemark).setVisibility(View.VISIBLE);
            ((TextView) viewFinder.find(R.id.tvRemark)).setText(textOrPlaceholder(mRecordItem.getRemarks()));
            viewFinder.find(R.id.tvBlockExplorer).setVisibility(View.GONE);
            viewFinder.find(R.id.btnAgain).setVisibility(View.GONE);
            String status = textOrPlaceholder(mRecordItem.getStatusCode());
            // Checked in order: success, then failure, and every other or empty code is treated as
            // still processing.
            if (status.equalsIgnoreCase("WITHDRAWAL_SUCCESS_STATUS")) {
                setStatusStyle(R.drawable.ic_xp_assets_status_success, R.color.xp_ds_brand_text);
            } else if (status.equalsIgnoreCase("WITHDRAWAL_FAILURE_STATUS")) {
                setStatusStyle(R.drawable.ic_xp_assets_status_failed, R.color.xp_ds_red);
                // The failure reason overwrites the empty description that bindRecordSummary set,
                // so this must run after that call or the reason would be cleared.
                if (!TextUtils.isEmpty(mRecordItem.getFailedReasonDesc())) {
                    ((TextView) viewFinder.find(R.id.tvStatusDesc)).setText(mRecordItem.getFailedReasonDesc());
                }
            } else {
                setStatusStyle(R.drawable.ic_xp_assets_status_processing, R.color.xp_ds_notification_in_progress);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every handled id copies its own view's text; taps on other views do nothing.
        switch (v.getId()) {
            case R.id.tvAddress:
                copyViewText(R.id.tvAddress);
                break;
            case R.id.tvTag:
                copyViewText(R.id.tvTag);
                break;
            case R.id.tvTxHash:
                copyViewText(R.id.tvTxHash);
                break;
            case R.id.tvKernelId:
                copyViewText(R.id.tvKernelId);
                break;
            case R.id.tvAccountId:
                copyViewText(R.id.tvAccountId);
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, yet the event is still handed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats through AppUtils.formatNumber and appends the unit after a space, e.g. a formatted
     * "1.5" with unit "BTC" gives "1.5 BTC"; an empty unit returns the value alone, and an empty
     * formatted value becomes the placeholder, still followed by the unit.
     */
    public final String formatAmountWithUnit(String amount, String unit) {
        String value = AppUtils.formatNumber(amount);
        if (TextUtils.isEmpty(unit)) {
            return textOrPlaceholder(value);
        }
        return textOrPlaceholder(value) + " " + unit;
    }

    /**
     * The icon goes to ivStatusIcon and the colour to the tvStatus text, whose wording
     * bindRecordSummary sets.
     */
    public final void setStatusStyle(int iconRes, int colorRes) {
        ((ImageView) viewFinder.find(R.id.ivStatusIcon)).setImageResource(iconRes);
        ((TextView) viewFinder.find(R.id.tvStatus)).setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Binds the fields both layouts share; amountPrefix is "+ " for deposits and "- " for
     * withdrawals, and a create or arrival time of zero or less shows the placeholder instead of a
     * "yyyy/MM/dd HH:mm:ss" date.
     */
    public final void bindRecordSummary(String amountPrefix) {
        ((TextView) viewFinder.find(R.id.tvStatus)).setText(textOrPlaceholder(mRecordItem.getStatusDesc()));
        ((TextView) viewFinder.find(R.id.tvStatusDesc)).setText("");
        ((TextView) viewFinder.find(R.id.tvAmount)).setText(StringUtils.newBuilder(amountPrefix)
                .append(formatAmountWithUnit(mRecordItem.getQuantity(), mRecordItem.tokenName))
                .toString());
        ((TextView) viewFinder.find(R.id.tvOrderId)).setText(textOrPlaceholder(mRecordItem.getOrderId()));
        ((TextView) viewFinder.find(R.id.tvCreateTime)).setText(mRecordItem.getTime() <= 0 ? getString(R.string.string_placeholder)
                : AppUtils.formatDate(mRecordItem.getTime(), "yyyy/MM/dd HH:mm:ss"));
        ((TextView) viewFinder.find(R.id.tvArrivalTime)).setText(mRecordItem.walletHandleTime <= 0 ? getString(R.string.string_placeholder)
                : AppUtils.formatDate(mRecordItem.walletHandleTime, "yyyy/MM/dd HH:mm:ss"));
        ((TextView) viewFinder.find(R.id.tvAddress)).setText(textOrPlaceholder(mRecordItem.getAddress()));
        ((TextView) viewFinder.find(R.id.tvAddress)).setTextIsSelectable(true);
    }

    public final void bindTag() {
        // The tag row is shown only when addressExt is non-empty.
        viewFinder.find(R.id.llTag).setVisibility(TextUtils.isEmpty(mRecordItem.addressExt) ? View.GONE : View.VISIBLE);
        ((TextView) viewFinder.find(R.id.tvTag)).setText(textOrPlaceholder(mRecordItem.addressExt));
        ((TextView) viewFinder.find(R.id.tvTag)).setTextIsSelectable(true);
    }

    /**
     * Copies the displayed text as it is, so a placeholder or the internal-transfer label is
     * copied too; nothing happens if the id is absent from the layout.
     */
    public final void copyViewText(int viewId) {
        TextView view = findViewById(viewId);
        if (view != null) {
            AppUtils.copyText(this, view.getText().toString(), false, 0);
        }
    }

    public final String textOrPlaceholder(String value) {
        // Null and empty strings alike become the placeholder string.
        return TextUtils.isEmpty(value) ? getString(R.string.string_placeholder) : value;
    }

    /**
     * Precedence: a real txid wins; without one, an internal transfer within the same broker shows
     * the internal-transfer label; an internal transfer that is not within the same broker, and
     * any other record, shows the placeholder.
     */
    public final String getTxHashOrPlaceholder() {
        if (!TextUtils.isEmpty(mRecordItem.txid)) {
            return mRecordItem.txid;
        }
        if (mRecordItem.isInternalTransfer && mRecordItem.isSameBroker) {
            return getString(R.string.string_wallet_internal_transfer);
        }
        return getString(R.string.string_placeholder);
    }
}
