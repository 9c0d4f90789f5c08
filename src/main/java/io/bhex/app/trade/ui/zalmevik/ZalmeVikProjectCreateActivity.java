/*
 * Runs the screen where a user sets up a copy-trade leader project. onInitViews wires the views,
 * seeds the presenter's LeaderProfile form with a default name, and starts a default-config fetch
 * and a USDT asset-wallet transfer check. bindLeaderProject copies a LeaderProfile into the views
 * and reruns updateDepositWarning, which reads its limits from the presenter's form rather than
 * from its argument. The layout holds a main panel and an edit panel for name and avatar, and a
 * back press closes the edit panel first. A failed create goes through handleCreateFailure, which
 * re-enables submitting and picks a dialog or a toast from the error code.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.connectivity.AppHelper;
import com.ie.exchange.R;
import app.zalmevik.LeaderProfile;
import app.util4.MultiTypeHelper;
import app.image.RequestDefaults;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikConfigCallback;
import io.bhex.app.trade.presenter.ZalmeVikProjectCreatePresenter;
import io.bhex.app.trade.presenter.ZalmeVikProjectCreateView;
import io.bhex.app.trade.presenter.SwitchResultCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.tls.TradeViewHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import androidx.core.content.ContextCompat;

public class ZalmeVikProjectCreateActivity extends BaseActivity<ZalmeVikProjectCreatePresenter, ZalmeVikProjectCreateView> implements ZalmeVikProjectCreateView {

    public View mainView;
    public View editView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView introCountView;
    public EditText depositEdit;
    public TextView spotBalanceView;
    public TextView depositWarningView;
    public TextView profitShareView;
    public TextView maxFollowersView;
    public TextView submitButton;
    public ImageView editAvatarView;
    public EditText editNameEdit;
    public TextView editNameCountView;
    public EditText introEdit;
    public MultiTypeHelper avatarPicker;
    /**
     * Held true only while bindLeaderProject writes into the deposit field itself.
     */
    public boolean isUpdatingDeposit;
    /**
     * Held true only while bindLeaderProject writes into the intro field itself.
     */
    public boolean isUpdatingIntro;
    /**
     * Cleared by handleCreateFailure, at the same time as submitButton is re-enabled.
     */
    public boolean isSubmitting;

    /**
     * Static and taking the activity as an argument. Submit state is reset before any branch, so
     * every outcome below leaves the button usable again.
     */
    public static void handleCreateFailure(ZalmeVikProjectCreateActivity activity, String errorCode) {
        activity.isSubmitting = false;
        TextView button = activity.submitButton;
        if (button != null) {
            button.setEnabled(true);
        }

        // Code matching ignores case in every branch here, and a null code matches none of them.
        if ("kyc_required".equalsIgnoreCase(errorCode)) {
            FilterActionHandler dialog = new FilterActionHandler();
            dialog.show(activity.getSupportFragmentManager(), "copy_trade_kyc_required");
            return;
        }

        // These four codes show a non-cancellable dialog whose only button gets a
        // FinishClickListener built on the activity. Matching ignores case but getErrorMessage's
        // switch does not, so a code such as "ALREADY_LEADER" takes this branch while its message
        // is the raw code.
        if ("already_leader".equalsIgnoreCase(errorCode)
                || "leader_project_exists".equalsIgnoreCase(errorCode)
                || "leader_already_has_running_project".equalsIgnoreCase(errorCode)
                || "copy_trade_globally_disabled".equalsIgnoreCase(errorCode)) {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            String message = activity.getErrorMessage(errorCode);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            FinishClickListener listener = new FinishClickListener(activity);
            dialog.setPositiveButton(R.string.copy_trade_common_got_it, listener);
            dialog.create().show();
            return;
        }

        // Any other code, including null or empty, becomes a toast, and getErrorMessage turns null
        // or empty into the generic failure text.
        AppUtils.showToast(activity, activity.getErrorMessage(errorCode));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_project_create;
    }

    @Override
    public final void onInitViews() {

        mainView = viewFinder.findView(R.id.viewMain);
        editView = viewFinder.findView(R.id.viewEdit);
        // Each clickable view gets its own ZalmeVikClickListener tagged with a distinct number,
        // except the avatar button, layout and hint below, which share one instance tagged 5.
        viewFinder.findView(R.id.ivBack).setOnClickListener(new ZalmeVikClickListener(this, 0));

        avatarView = (ImageView) viewFinder.findView(R.id.ivAvatar);
        nameView = (TextView) viewFinder.findView(R.id.tvName);
        introEdit = (EditText) viewFinder.findView(R.id.etIntro);
        introCountView = (TextView) viewFinder.findView(R.id.tvIntroCount);
        depositEdit = (EditText) viewFinder.findView(R.id.etDeposit);
        spotBalanceView = (TextView) viewFinder.findView(R.id.tvSpotBalance);
        depositWarningView = (TextView) viewFinder.findView(R.id.tvDepositWarning);
        profitShareView = (TextView) viewFinder.findView(R.id.tvProfitShare);
        maxFollowersView = (TextView) viewFinder.findView(R.id.tvMaxFollowers);
        submitButton = (TextView) viewFinder.findView(R.id.btnSubmit);
        viewFinder.findView(R.id.ivEditName).setOnClickListener(new ZalmeVikClickListener(this, 1));
        viewFinder.findView(R.id.btnTransfer).setOnClickListener(new ZalmeVikClickListener(this, 2));

        // The intro, deposit and edit-name fields each get a ProjectCreateTextWatcher, tagged 0, 1
        // and 2.
        introEdit.addTextChangedListener(new ProjectCreateTextWatcher(this, 0));
        depositEdit.addTextChangedListener(new ProjectCreateTextWatcher(this, 1));

        submitButton.setOnClickListener(new ZalmeVikClickListener(this, 3));

        viewFinder.findView(R.id.ivEditBack).setOnClickListener(new ZalmeVikClickListener(this, 4));
        editAvatarView = (ImageView) viewFinder.findView(R.id.ivEditAvatar);
        editNameEdit = (EditText) viewFinder.findView(R.id.etEditName);
        editNameCountView = (TextView) viewFinder.findView(R.id.tvEditNameCount);
        // Built before the avatar listeners are attached. onActivityResult and onDestroy act only
        // once this field is non-null.
        avatarPicker = new MultiTypeHelper(this, new ClickRouter(3, this), 17, false);
        ZalmeVikClickListener avatarClick = new ZalmeVikClickListener(this, 5);
        viewFinder.findView(R.id.btnEditAvatar).setOnClickListener(avatarClick);
        viewFinder.findView(R.id.layoutEditAvatar).setOnClickListener(avatarClick);
        viewFinder.findView(R.id.tvEditAvatarHint).setOnClickListener(avatarClick);
        editNameEdit.addTextChangedListener(new ProjectCreateTextWatcher(this, 2));
        viewFinder.findView(R.id.btnEditSave).setOnClickListener(new ZalmeVikClickListener(this, 6));

        // The title gets a line height of 26, and each label, the avatar hint and both buttons in
        // the loop get 20.
        com.bumptech.glide.CommonHelper.setLineHeight(26.0f, (TextView) viewFinder.findView(R.id.tvCreateTitle));
        for (int n : new int[]{R.id.tvCreateIntroLabel, R.id.tvCreateDepositLabel, R.id.tvCreateBalanceLabel, R.id.tvCreateProfitLabel, R.id.tvCreateFollowersLabel, R.id.tvCreateEditNameLabel, R.id.tvEditAvatarHint, R.id.btnSubmit, R.id.btnEditSave}) {
            com.bumptech.glide.CommonHelper.setLineHeight(20.0f, (TextView) viewFinder.findView(n));
        }

        TextView editNameTitle = (TextView) viewFinder.findView(R.id.tvCreateEditNameLabel);
        CharSequence editHint = editNameEdit.getHint();
        if (editHint != null) {
            SpannableString spn = new SpannableString(editHint);
            // The span covers the whole hint and
            // gives it the name label's typeface.
            spn.setSpan(new FontFeatureSpan(editNameTitle.getTypeface(), 0.0f, ""), 0, spn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editNameEdit.setHint(spn);
        }

        ZalmeVikProjectCreatePresenter presenter = this.presenter;
        // The form is created here and stored on the presenter, so later reads of
        // presenter.projectForm, such as in updateDepositWarning, see this object.
        LeaderProfile form = new LeaderProfile();
        // Default project name suffix: last six digits of the user id, or a time-based value without one
        long userId = TradeViewHelper.getLoginUserId();
        String suffix;
        // User id 123456789 gives "456789", and id 42 gives "42" without padding. With no positive
        // id, the suffix is the current millis modulo 1,000,000, from 0 to 999999.
        if (userId > 0L) {
            suffix = String.valueOf(userId);
            if (suffix.length() > 6) {
                suffix = suffix.substring(suffix.length() - 6);
            }
        } else {
            suffix = String.valueOf(System.currentTimeMillis() % 1000000L);
        }
        form.setName(BHexApplication.getInstance().getString(R.string.copy_trade_leader_project_default_name_format, suffix));
        presenter.projectForm = form;
        // Binds the new form at once, but only when the presenter already has its UI attached.
        if (presenter.getUI() != null) {
            ZalmeVikProjectCreateView ui = (ZalmeVikProjectCreateView) presenter.getUI();
            ((ZalmeVikProjectCreateActivity) ui).bindLeaderProject(presenter.projectForm);
        }
        // Both requests report back through callbacks built on the presenter, not on this
        // activity.
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(new ZalmeVikConfigCallback(presenter));
        AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_WALLET.getType(), 0, new SwitchResultCallback(4, presenter));
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ZalmeVikProjectCreatePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // With the edit panel open, back returns to the main panel and the activity stays. Only
        // from the main panel does back close the screen.
        if (editView != null && editView.getVisibility() == View.VISIBLE) {
            editView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once avatarPicker exists, with its primary passed as the host
        // activity.
        if (avatarPicker != null) {
            RequestDefaults.requestOptions.onActivityResult((BaseActivity) avatarPicker.primary, requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the callback on the shared requestOptions object, so that object holds no
        // callback past this screen's life.
        if (avatarPicker != null) {
            RequestDefaults.requestOptions.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reruns the USDT transfer check on every resume, in addition to the run in onInitViews.
        // It is skipped while presenter is null.
        ZalmeVikProjectCreatePresenter presenter = this.presenter;
        if (presenter != null) {
            AppHelper.checkCanTransfer("USDT", ACCOUNT_TYPE.ASSET_WALLET.getType(), 0, new SwitchResultCallback(4, presenter));
        }
    }

    /**
     * Null or empty codes give the generic failure text, and that check also keeps null out of the
     * string switch. Known codes map to fixed strings, with several aliases sharing one. Any
     * unknown code is returned as is, so the user sees the raw code.
     */
    public final String getErrorMessage(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return getString(R.string.copy_trade_project_create_failed);
        }
        switch (errorCode) {
            case "copy_trade_globally_disabled":
                return getString(R.string.copy_trade_project_create_globally_disabled);
            case "insufficient_balance":
            case "insufficient_funds":
                return getString(R.string.copy_trade_project_create_insufficient_balance);
            case "already_leader":
            case "leader_project_exists":
            case "leader_already_has_running_project":
                return getString(R.string.copy_trade_project_create_already_leader);
            case "futures_questionnaire_required":
                return getString(R.string.copy_trade_project_create_futures_questionnaire_required);
            default:
                return errorCode;
        }
    }

    public final void loadAvatar(ImageView view, String avatarUrl, int placeholderRes) {
        if (view == null) return;
        // An empty URL sets the placeholder directly without starting Glide. Otherwise Glide crops
        // the image to a circle and shows the placeholder while loading and if loading fails.
        if (TextUtils.isEmpty(avatarUrl)) {
            view.setImageResource(placeholderRes);
            return;
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(avatarUrl)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(placeholderRes)).error(placeholderRes)).into(view);
    }

    /**
     * Limits come from presenter.projectForm, not from the value being checked. With no form, both
     * limits stay null and the warning is hidden.
     */
    public final void updateDepositWarning(BigDecimal newDeposit) {
        LeaderProfile form = this.presenter.projectForm;

        BigDecimal minLeaderAccountUsdt = null;
        BigDecimal spotAvailable = null;

        if (form != null) {
            minLeaderAccountUsdt = form.getMinLeaderAccountUsdt();
            spotAvailable = form.getSpotAvailable();
        }

        // The minimum check wins over the balance check. It needs a positive deposit, so null or
        // zero never shows it, and a deposit equal to the minimum passes: with minimum 100,
        // deposit 50 warns and deposit 100 does not.
        if (minLeaderAccountUsdt != null && newDeposit != null && newDeposit.signum() > 0 && newDeposit.compareTo(minLeaderAccountUsdt) < 0) {
            depositWarningView.setVisibility(View.VISIBLE);
            // stripTrailingZeros with toPlainString prints 100.00 as "100". Zero is replaced by a
            // scale-0 zero so it prints as "0".
            BigDecimal displayMinAmount = minLeaderAccountUsdt.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : minLeaderAccountUsdt.stripTrailingZeros();
            depositWarningView.setText(getString(R.string.copy_trade_project_create_min_deposit_warning, displayMinAmount.toPlainString()));
            return;
        }

        // Shows the balance warning only when the deposit is strictly above the spot balance: with
        // spot 120, deposit 150 warns and deposit 120 hides the warning.
        if (spotAvailable != null && newDeposit != null && newDeposit.compareTo(spotAvailable) > 0) {
            depositWarningView.setVisibility(View.VISIBLE);
            depositWarningView.setText(R.string.copy_trade_project_create_amount_exceed_balance);
        } else {
            depositWarningView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "current/max" text. Below the limit, the number before the slash uses the primary
     * colour and the rest the tertiary colour. At or above the limit, for example 200/200, the
     * whole text uses the alert colour.
     */
    public final void updateCountText(TextView textView, int current, int max) {
        String content = current + "/" + max;
        boolean over = current >= max;
        int suffixColor = over ? AppUtils.getAlertColor(this) : ContextCompat.getColor(this, R.color.xp_ds_text_tertiary);
        int countColor = over ? suffixColor : ContextCompat.getColor(this, R.color.xp_ds_text_primary);
        SpannableString spannableString = new SpannableString(content);
        // The span ends at the slash, so it covers only the digits of current.
        spannableString.setSpan(new ForegroundColorSpan(countColor), 0, content.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTextColor(suffixColor);
        textView.setText(spannableString);
    }

    public final void bindLeaderProject(LeaderProfile project) {
        // Does nothing once the activity is finishing or destroyed, so a late result cannot reach
        // its views.
        if (project == null || isFinishing() || isDestroyed()) {
            return;
        }

        loadAvatar(avatarView, project.getAvatarUrl(), R.drawable.xp_copy_trade_avatar_default);
        nameView.setText(TextUtils.isEmpty(project.getName()) ? "--" : project.getName());

        // Submit is enabled only with a non-empty name, and is shown at half opacity otherwise.
        boolean hasName = !TextUtils.isEmpty(project.getName());
        submitButton.setEnabled(hasName);
        submitButton.setAlpha(hasName ? 1.0f : 0.5f);

        // The flag is true only around the write below. setText fires text watchers, and the
        // equality check skips the write when the text already matches.
        isUpdatingIntro = true;
        String introValue = project.getIntro() == null ? "" : project.getIntro();
        if (!TextUtils.equals(introEdit.getText().toString(), introValue)) {
            introEdit.setText(introValue);
        }
        isUpdatingIntro = false;

        int len = introEdit.getText().toString() == null ? 0 : introEdit.getText().toString().length();
        // The intro counter uses a limit of 200 characters.
        updateCountText(introCountView, len, 200);

        isUpdatingDeposit = true;
        BigDecimal createDeposit = project.getDepositUsdt();
        // A null deposit shows an empty field. 100.50 shows "100.5" and zero shows "0", trimmed as
        // in updateDepositWarning.
        String depositValue = createDeposit == null ? "" : (createDeposit.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : createDeposit.stripTrailingZeros()).toPlainString();
        if (!TextUtils.equals(depositEdit.getText().toString(), depositValue)) {
            depositEdit.setText(depositValue);
            // After the text is replaced, the cursor moves to its end.
            depositEdit.setSelection(depositEdit.getText().length());
        }
        isUpdatingDeposit = false;

        // Checks the bound deposit, while the limits come from presenter.projectForm.
        updateDepositWarning(createDeposit);

        BigDecimal spotAvailable = project.getSpotAvailable();
        if (spotAvailable != null) {
            // The spot balance is cut, not rounded, to two places: 12.349 shows "12.34".
            spotBalanceView.setText(getString(R.string.copy_trade_project_create_spot_balance_format, spotAvailable.setScale(2, RoundingMode.DOWN).toPlainString()));
        } else {
            spotBalanceView.setText("--");
        }

        int profitShareRateBp = project.getProfitShareRateBp();
        // The rate is in hundredths of a percent: 1500 becomes 15.00 before formatNumber and the
        // "%" suffix. Zero or negative shows "--".
        profitShareView.setText(profitShareRateBp > 0 ? AppUtils.formatNumber(new BigDecimal(profitShareRateBp).movePointLeft(2).setScale(2, RoundingMode.DOWN).toPlainString()) + "%" : "--");

        // Max followers is shown as is, zero included.
        maxFollowersView.setText(getString(R.string.copy_trade_project_create_max_followers_format, project.getMaxFollowers()));
    }

    /** Read by the create reply before it opens the result screen; nothing changes it. */
    public static int staticState;

    public static final int INITIAL_INDEX = 0;
}
