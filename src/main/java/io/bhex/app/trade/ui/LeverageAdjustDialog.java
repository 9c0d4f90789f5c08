/*
 * A bottom-sheet dialog for choosing a trading pair's leverage, shown both as "<n>X" text in an
 * edit field and as a seek bar. onCreateDialog binds the views, picks the starting leverage,
 * requests the pair's risk-limit tiers and wires the minus, plus, text, bar and confirm listeners.
 * The fields leverage, updatingText and riskLimits are the shared state; the text, the bar and the
 * max-open line are redrawn from leverage. The bar position is (leverage - 1) / (maxLeverage - 1),
 * so its two ends stand for 1 and maxLeverage. onStart lays a dimming mask over the activity, and
 * onDestroyView removes it and detaches the text watcher.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SlotHolder;
import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import app.ui.animation.WindowAnimations;
import util.StringUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import app.network.NetworkClient;
import app.support.UserManager;
import app.util.ViewLookup;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.LeverSeekBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.CommonConfig;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.RiskLimitResponse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LeverageAdjustDialog extends DialogFragment {
    /**
     * Slots as used here: a is the confirm text, b the leverage edit text, c the minus icon, d the
     * plus icon, e the seek bar, f the max-open amount and g its unit. It is null after
     * onDestroyView.
     */
    public SlotHolder binding;
    /**
     * The chosen leverage; the text, the bar and the tier lookup in updateMaxOpenValue all read
     * it.
     */
    public int leverage;
    /**
     * Top of the bar's range. With 150, a leverage of 1 sits at progress 0, 150 at 1.0 and 76 at
     * 75/149, about 0.503.
     */
    public int maxLeverage = 150;
    /**
     * Fallback starting leverage, used when the pair's default cannot be read or parsed.
     */
    public final int defaultLeverage = 10;
    /**
     * Stays -1 until onCreateDialog works out the starting leverage.
     */
    public int initialLeverage = -1;
    public final ArrayList leverageOptions;
    public final Context context;
    public final CoinPairBean coinPair;
    public TextCallback listener;
    /**
     * Kept in a field so updateLeverageText and onDestroyView can detach this exact watcher
     * instance.
     */
    public TransferTextWatcher leverageWatcher;
    public final TradeViewCallback callback;
    public ViewGroup contentView;
    public View maskView;
    /**
     * Status bar color saved in onStart before tinting and put back in onDestroyView.
     */
    public int originalStatusBarColor;
    /**
     * Set by resetLeverage so the next setLeverage call redraws even when its value equals the
     * current leverage; setLeverage and updateLeverageText clear it again.
     */
    public boolean updatingText = false;
    /**
     * Risk-limit tiers that updateMaxOpenValue searches by leverage; an empty or null list shows a
     * placeholder amount.
     */
    public List<RiskLimitResponse.RiskLimitTier> riskLimits = new ArrayList<>();

    public LeverageAdjustDialog(Context context, CoinPairBean coinPairBean, TradeViewCallback tradeViewCallback) {
        leverageOptions = new ArrayList<>();
        this.context = context;
        coinPair = coinPairBean;
        callback = tradeViewCallback;
    }

    /** The constructor the system recreates the dialog with; such a dialog closes in onCreate. */
    public LeverageAdjustDialog() {
        this(null, null, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Recreated (rotation, process restore), it has lost its pair and the page it reports to.
        if (bundle != null) dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        final Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_lever_adjust, null, false);
        // id always holds the last id looked up, so the exception at the end names the first view
        // that was missing.
        int id = R.id.btn_confirm;
        TextView textView = (TextView) ViewLookup.findViewInGroup(id, view);
        if (textView != null) {
            id = R.id.et_lever;
            EditText editText = (EditText) ViewLookup.findViewInGroup(id, view);
            if (editText != null) {
                id = R.id.iv_minus;
                ImageView imageView = (ImageView) ViewLookup.findViewInGroup(id, view);
                if (imageView != null) {
                    id = R.id.iv_plus;
                    ImageView imageView2 = (ImageView) ViewLookup.findViewInGroup(id, view);
                    if (imageView2 != null) {
                        id = R.id.lever_seek_bar;
                        LeverSeekBar leverSeekBar = (LeverSeekBar) ViewLookup.findViewInGroup(id, view);
                        if (leverSeekBar != null) {
                            id = R.id.tvMaxNum;
                            TextView textView2 = (TextView) ViewLookup.findViewInGroup(id, view);
                            if (textView2 != null) {
                                id = R.id.tv_title;
                                TextView textView3 = (TextView) ViewLookup.findViewInGroup(id, view);
                                if (textView3 != null) {
                                    id = R.id.tvUnit;
                                    TextView textView4 = (TextView) ViewLookup.findViewInGroup(id, view);
                                    if (textView4 != null) {
                                        binding = new SlotHolder((LinearLayout) view, textView, editText, imageView, imageView2, leverSeekBar, textView2, textView4);
                                        dialog.setContentView((LinearLayout) view);
                                        final Window window = dialog.getWindow();
                                        // A transparent window background, so only the inflated
                                        // layout draws.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                        final WindowManager.LayoutParams attributes = window.getAttributes();
                                        // The dialog is a full-width sheet at the bottom.
                                        attributes.gravity = Gravity.BOTTOM;
                                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(attributes);
                                        // Starting leverage: the pair's default, or "10" if that
                                        // is empty, replaced by a per-symbol value from the common
                                        // config when one exists. A trailing X is cut off before
                                        // parsing, so "20X" gives 20. Any exception, such as a
                                        // null pair or text like "20x" or "20X " that still fails
                                        // parseInt, falls back to defaultLeverage (10).
                                        final CoinPairBean coinPairBean = coinPair;
                                        try {
                                            String defaultLeverage = coinPairBean.getDefaultLeverage();
                                            if (TextUtils.isEmpty(defaultLeverage)) {
                                                defaultLeverage = "10";
                                            }
                                            final CommonConfig commonConfig = UserManager.getInstance().getCommonConfig();
                                            if (commonConfig != null && commonConfig.getLeverageBySymbol() != null
                                                    && commonConfig.getLeverageBySymbol().get(coinPairBean.getSymbolId()) != null) {
                                                defaultLeverage = String.valueOf(commonConfig.getLeverageBySymbol().get(coinPairBean.getSymbolId()));
                                            }
                                            initialLeverage = Integer.parseInt(defaultLeverage.endsWith("X") ? defaultLeverage.trim().replace("X", "") : defaultLeverage);
                                        } catch (Exception ex) {
                                            initialLeverage = defaultLeverage;
                                        }
                                        leverage = initialLeverage;
                                        // Tiers are only requested when there is a pair: the
                                        // symbol id is posted under symbol_id to the futures
                                        // position-tiers endpoint, and the RiskLimitResponse goes
                                        // to RiskLimitCallback.
                                        if (coinPairBean != null) {
                                            final String symbolId = coinPairBean.getSymbolId();
                                            final RiskLimitCallback riskLimitCallback = new RiskLimitCallback(this);
                                            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                                            builder.url = app.common.AppUtils.futuresPositionTiers;
                                            builder.addParam(symbolId, "symbol_id");
                                            final PostParams build = builder.build();
                                            NetworkClient.getInstance().enqueue(build, RiskLimitResponse.class, riskLimitCallback);
                                        }
                                        ((ImageView) binding.c).setOnClickListener(new LeverageClickListener(this, 0));
                                        ((ImageView) binding.d).setOnClickListener(new LeverageClickListener(this, 1));
                                        // The int passed to each LeverageClickListener picks its
                                        // handler: 0 for minus, 1 for plus, 2 for taps on the text
                                        // and 3 for confirm. The watcher added here is the same
                                        // instance that updateLeverageText detaches while it
                                        // writes text.
                                        leverageWatcher = new TransferTextWatcher(7, this);
                                        ((EditText) binding.b).addTextChangedListener(leverageWatcher);
                                        ((EditText) binding.b).setOnClickListener(new LeverageClickListener(this, 2));
                                        ((EditText) binding.b).setOnTouchListener(new ViewTouchListener(0, this));
                                        ((EditText) binding.b).setOnFocusChangeListener(new FocusPostListener(this));
                                        ((LeverSeekBar) binding.e).setOnProgressListener(new ContractDisplayUnitListener(this));
                                        ((TextView) binding.a).setOnClickListener(new LeverageClickListener(this, 3));
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Keeps the selection inside the number, before the trailing "X".
    public final void clampSelection() {
        final Editable text = ((EditText) binding.b).getText();
        if (text == null) {
            return;
        }
        final String string = text.toString();
        if (string.isEmpty()) {
            return;
        }
        // length is where the number ends: "25X" gives 2, so a cursor at (3,3) is moved back to
        // (2,2) and never stays after the X.
        int length;
        if (!string.endsWith("X") && !string.endsWith("x")) {
            length = string.length();
        } else {
            length = string.length() - 1;
        }
        final int selectionStart = ((EditText) binding.b).getSelectionStart();
        final int selectionEnd = ((EditText) binding.b).getSelectionEnd();
        // A negative start or end means there is no selection; in that case the cursor is put at
        // the end of the number.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            final int start = Math.min(Math.max(selectionStart, 0), Math.max(length, 0));
            final int end = Math.min(Math.max(selectionEnd, 0), Math.max(length, 0));
            if (start != selectionStart || end != selectionEnd) {
                ((EditText) binding.b).setSelection(start, end);
            }
        }
        else {
            ((EditText) binding.b).setSelection(Math.max(length, 0));
        }
    }

    /**
     * Sets leverage to 1 but shows just "X" with the cursor before it and the bar at 0. The
     * watcher stays attached, so it sees this text change.
     */
    public final void resetLeverage() {
        updatingText = true;
        leverage = 1;
        ((EditText) binding.b).setText("X");
        ((EditText) binding.b).setSelection(0);
        ((LeverSeekBar) binding.e).setProgress(0.0f);
    }

    public final void setLeverage(final int value) {
        // Repeating the current value does nothing unless resetLeverage set updatingText.
        if (value == leverage && !updatingText) {
            return;
        }
        // Text and bar follow the new value; with maxLeverage 150, a value of 10 gives "10X" and
        // progress 9/149, about 0.060.
        leverage = value;
        updatingText = false;
        updateLeverageText(value, true);
        ((LeverSeekBar) binding.e).setProgress((value - 1) / (float)(maxLeverage - 1));
    }

    public final void updateLeverageText(final int value, final boolean detachWatcher) {
        // With detachWatcher true, the watcher is removed while the text is set, so this
        // programmatic change does not reach it; with false, the watcher sees the change.
        if (detachWatcher) {
            ((EditText) binding.b).removeTextChangedListener(leverageWatcher);
        }
        updatingText = false;
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("X");
        ((EditText) binding.b).setText(sb.toString());
        ((EditText) binding.b).setSelection(String.valueOf(value).length());
        if (detachWatcher) {
            ((EditText) binding.b).addTextChangedListener(leverageWatcher);
        }
    }

    public final void updateMaxOpenValue() {
        // With no tiers yet, the amount shows a placeholder while the unit still shows USDT.
        if (riskLimits == null || riskLimits.isEmpty()) {
            ((TextView) binding.f).setText(getString(R.string.string_placeholder));
            ((TextView) binding.g).setText(getString(R.string.string_usdt));
            return;
        }
        // Each tier's leverage must parse as an int, since parseInt here is not guarded. This
        // first pass looks for a tier whose leverage equals the current one.
        final Iterator<RiskLimitResponse.RiskLimitTier> iterator = riskLimits.iterator();
        RiskLimitResponse.RiskLimitTier riskLimitTier = null;
        while (iterator.hasNext()) {
            final RiskLimitResponse.RiskLimitTier next = iterator.next();
            if (Integer.parseInt(next.getLeverage()) == leverage) {
                riskLimitTier = next;
                break;
            }
        }
        RiskLimitResponse.RiskLimitTier riskLimitTier2 = riskLimitTier;
        if (riskLimitTier == null) {
            // Fall back to the tier with the smallest leverage above the current one.
            final Iterator<RiskLimitResponse.RiskLimitTier> iterator2 = riskLimits.iterator();
            riskLimitTier2 = null;
            // With tiers at 20, 50 and 100 and a leverage of 30, this picks 50; with 120 nothing
            // lies above, so the next step applies.
            int smallest = Integer.MAX_VALUE;
            while (iterator2.hasNext()) {
                final RiskLimitResponse.RiskLimitTier riskLimitTier3 = iterator2.next();
                final int parseInt = Integer.parseInt(riskLimitTier3.getLeverage());
                if (parseInt > leverage && parseInt < smallest) {
                    riskLimitTier2 = riskLimitTier3;
                    smallest = parseInt;
                }
            }
        }
        RiskLimitResponse.RiskLimitTier riskLimitTier4 = riskLimitTier2;
        // Last resort when no tier matched or lay above: whatever StringUtils.elementAt(1,
        // riskLimits) returns, which may be null.
        if (riskLimitTier2 == null) {
            riskLimitTier4 = (RiskLimitResponse.RiskLimitTier) StringUtils.elementAt(1, riskLimits);
        }
        String s;
        if (riskLimitTier4 != null) {
            try {
                // The max-open amount is cut to whole units, rounding toward zero, so "12345.67"
                // shows as 12345. Zero is built explicitly as a plain 0, and toPlainString keeps
                // 1000 from printing as 1E+3 after stripTrailingZeros.
                final BigDecimal setScale = new BigDecimal(riskLimitTier4.getMaxOpenUsdt()).setScale(0, RoundingMode.DOWN);
                BigDecimal bigDecimal;
                if (setScale.signum() == 0) {
                    bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
                }
                else {
                    bigDecimal = setScale.stripTrailingZeros();
                }
                s = bigDecimal.toPlainString();
            }
            catch (NumberFormatException ex) {
                // Text that is not a number is shown as it came.
                s = riskLimitTier4.getMaxOpenUsdt();
            }
        }
        else {
            // With no tier at all, the amount shows "--".
            s = "--";
        }
        ((TextView) binding.f).setText(AppUtils.formatAmount(s));
        ((TextView) binding.g).setText(getString(R.string.string_usdt));
    }

    @Override
    public final void onDestroyView() {
        final Activity activity = getActivity();
        final ViewGroup contentView = this.contentView;
        // The mask and the status bar are only restored when onStart added a mask.
        if (contentView != null && maskView != null) {
            WindowAnimations.fadeOutAndRemove(contentView, maskView);
        }
        if (activity != null && maskView != null) {
            WindowAnimations.animateStatusBarColor(activity.getWindow(), originalStatusBarColor);
        }
        // Clearing these lets a later onStart add a new mask, since onStart returns early while
        // maskView is set.
        this.contentView = null;
        maskView = null;
        super.onDestroyView();
        final SlotHolder binding = this.binding;
        // The watcher is detached from the edit text before binding is dropped.
        if (binding != null && leverageWatcher != null) {
            ((EditText) binding.b).removeTextChangedListener(leverageWatcher);
        }
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        final Dialog dialog = this.getDialog();
        // Returns when the mask already exists, so repeated onStart calls add only one mask.
        if (activity == null || dialog == null || dialog.getWindow() == null || maskView != null) {
            return;
        }
        // Dim the screen behind the dialog with a mask view instead of the window dim.
        final int maskColor = ContextCompat.getColor(activity, R.color.xp_contract_guide_mask);
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
        (maskView = new View(activity)).setBackgroundColor(maskColor);
        contentView.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The status bar is tinted to the mask color laid over the primary background, so it looks
        // covered by the same mask.
        originalStatusBarColor = activity.getWindow().getStatusBarColor();
        WindowAnimations.fadeIn(maskView);
        WindowAnimations.animateStatusBarColor(activity.getWindow(), ColorUtils.compositeColors(maskColor, ContextCompat.getColor(activity, R.color.xp_ds_bg_primary)));
        // Clearing FLAG_DIM_BEHIND and setting the dim amount to 0 leaves all
        // dimming to the mask view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.0f);
    }

    /**
     * Redraws the dialog from the current leverage: the "<n>X" text unless keepText, the bar
     * unless keepBar, and the max-open line. Used after a refused or answered leverage change.
     */
    public final void refreshView(final boolean keepText, final boolean keepBar) {
        // binding is null after onDestroyView, so calls that arrive after the dialog is gone do
        // nothing.
        if (binding == null) {
            return;
        }
        if (!keepText) {
            updateLeverageText(leverage, true);
        }
        if (!keepBar) {
            ((LeverSeekBar) binding.e).setProgress((leverage - 1) / (float) (maxLeverage - 1));
        }
        updateMaxOpenValue();
    }
}
