/*
 * Holds the user center screen for OTC. On start it fills an avatar letter and the mobile row's
 * state from the cached UserManager profile. Taps on rows lead to finance password, KYC, mobile
 * binding or payment channels. The first three are blocked while a loaded OTC profile has no
 * nickname. Tapping any nickname or avatar view with no known nickname opens a bottom dialog.
 * Before showing it, the screen adds a mask view over the content and animates the status bar
 * color; the dismiss listener is given the mask and the original color.
 */
package io.bhex.app.otc.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import app.support.UserManager;
import app.ui.animation.WindowAnimations;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.DialogDismissListener;
import io.bhex.app.account.ui.WindowRestoreOnDismissListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.IndicatorInputWatcher;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.NicknameClickListener;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import app.otc.presenter.NetworkCheckPresenter;
import app.otc.presenter.NetworkCheckView;

/**
 * 用户中心
 */


public class OtcSettingsActivity extends BaseActivity<NetworkCheckPresenter, NetworkCheckView> implements NetworkCheckView, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    /**
     * Read once from UserManager in onInitViews; null sends the finance password row to
     * presenter.checkNetworkAndLoad and skips the KYC checks.
     */
    public UserInfoBean userInfo;
    /**
     * While null, the nickname gate on the finance, KYC and mobile rows is skipped, yet the
     * nickname rows still open the dialog.
     */
    public OtcUserInfo otcUserInfo;
    public View placeholderView;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new NetworkCheckPresenter();
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.nickname_rela).setOnClickListener(this);
        viewFinder.findView(R.id.nickNameContainer).setOnClickListener(this);
        viewFinder.findView(R.id.user_avatar).setOnClickListener(this);
        viewFinder.findView(R.id.nick_name_edit).setOnClickListener(this);
        viewFinder.findView(R.id.finance_passwd_rela).setOnClickListener(this);
        viewFinder.findView(R.id.kyc_rela).setOnClickListener(this);
        viewFinder.findView(R.id.mobile_rela).setOnClickListener(this);
        viewFinder.findView(R.id.pay_channel_rela).setOnClickListener(this);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_settings_layout;
    }

    @Override
    public final void onInitViews() {

        ((TopBar) findViewById(R.id.toolbar)).setLeftOnClickListener(new ActionClickListener(7, this));

        // The avatar letter falls back in order: email first, then mobile, then "A".
        userInfo = UserManager.getInstance().getUserInfo();
        String nickName = "A";
        if (null != userInfo) {
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                // An email starting with "b" gives "B"; a mobile starting with "1" gives "1",
                // since only the email letter is uppercased.
                nickName = userInfo.getEmail().substring(0, 1).toUpperCase();
            } else if (!TextUtils.isEmpty(userInfo.getMobile())) {
                nickName = userInfo.getMobile().substring(0, 1);
            }
        }
        ((TextView) viewFinder.findView(R.id.user_avatar)).setText(nickName);

        // With a bound mobile, the row shows the bound text, stops taking taps and uses the
        // secondary color. Otherwise it stays tappable in the brand color, and the status text
        // keeps its layout default.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            ((TextView) viewFinder.findView(R.id.auth_mobile_status)).setText(getString(R.string.string_binded));
            viewFinder.findView(R.id.mobile_rela).setClickable(false);
            ((TextView) viewFinder.findView(R.id.auth_mobile_status)).setTextColor(getResources().getColor(R.color.xp_ds_text_secondary));
        } else {
            viewFinder.findView(R.id.mobile_rela).setClickable(true);
            ((TextView) viewFinder.findView(R.id.auth_mobile_status)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
        }
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finance_passwd_rela:
                // Blocks only when an OTC profile is loaded and its nickname is empty; a null
                // otcUserInfo lets the tap through.
                if (otcUserInfo != null && TextUtils.isEmpty(otcUserInfo.getNickName())) {
                    ToastUtils.showAlertToast(this, getString(R.string.string_input_nickname_please));
                    return;
                }
                if (userInfo != null)
                    NavigationUtils.navigateToFinancePassword(this, userInfo.isBindTradePwd());
                else {
                    presenter.checkNetworkAndLoad();
                }
                break;
            case R.id.kyc_rela:
                if (otcUserInfo != null && TextUtils.isEmpty(otcUserInfo.getNickName())) {
                    ToastUtils.showAlertToast(this, getString(R.string.string_input_nickname_please));
                    return;
                }
                // KYC needs a mobile number first, then a trade password, and stops at the first
                // missing one; when userInfo is null it navigates with no checks.
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.getMobile())) {
                        ToastUtils.showAlertToast(this, getString(R.string.string_set_mobile_please));
                        return;
                    }
                    if (!userInfo.isBindTradePwd()) {
                        ToastUtils.showAlertToast(this, getString(R.string.string_input_trade_passwd_please));
                        return;
                    }
                }
                NavigationUtils.navigateToKyc(this);

                break;
            case R.id.mobile_rela:
                if (otcUserInfo != null && TextUtils.isEmpty(otcUserInfo.getNickName())) {
                    ToastUtils.showAlertToast(this, getString(R.string.string_input_nickname_please));
                    return;
                }
                NavigationUtils.navigateToMobile(this);
                break;
            case R.id.nickname_rela:
            case R.id.nickNameContainer:
            case R.id.user_avatar:
            case R.id.nick_name_edit:
                // The dialog opens when no nickname is known, whether otcUserInfo is null or its
                // nickname is empty; with a nickname these taps do nothing.
                if (otcUserInfo == null || TextUtils.isEmpty(otcUserInfo.getNickName())) {
                    ActionRouter afterDismiss = new ActionRouter(25, this);

                    // Check if activity is still valid
                    if (isFinishing()) {
                        return;
                    }

                    // Inflate custom layout
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_set_nickname, null);

                    // Create dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();

                    dialog.setCancelable(true);
                    // Back can dismiss the dialog, but taps outside it cannot.
                    dialog.setCanceledOnTouchOutside(false);

                    // Initialize views
                    EditText etNickname = dialogView.findViewById(R.id.etNickname);
                    TextView tvCharCount = dialogView.findViewById(R.id.tvCharCount);
                    TextView tvError = dialogView.findViewById(R.id.tvError);
                    TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
                    TextView btnConfirm = dialogView.findViewById(R.id.btnConfirm);

                    // Restore saved nickname
                    String savedNickname = "";
                    if (!TextUtils.isEmpty(savedNickname)) {
                        etNickname.setText(savedNickname);
                        etNickname.setSelection(0);
                    }

                    // Initial state
                    DialogHelper.updateCharCount(etNickname, tvCharCount);

                    // Add text change listeners
                    etNickname.addTextChangedListener(new IndicatorInputWatcher(etNickname, tvCharCount, btnConfirm, tvError, 0));

                    // Initial confirm button state
                    DialogHelper.updateConfirmEnabled(etNickname, btnConfirm);

                    // Cancel button
                    btnCancel.setOnClickListener(new DialogDismissListener(dialog, afterDismiss, 4));

                    // Confirm button
                    btnConfirm.setOnClickListener(new NicknameClickListener(btnConfirm, etNickname, dialog, afterDismiss));

                    // A full-screen mask is added over the activity content to darken the page
                    // behind the dialog.
                    ViewGroup rootView = findViewById(android.R.id.content);
                    View maskView = new View(this);
                    maskView.setBackgroundResource(R.color.xp_otc_receipt_preview_mask);
                    rootView.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The original status bar color is captured before any animation, so the
                    // dismiss listener gets the color from before this flow.
                    int statusbarOriginalColor = getWindow().getStatusBarColor();
                    // Lays the mask color over the page background, so the status bar takes the
                    // same tint as the masked content.
                    int transitionalColor = ColorUtils.compositeColors(
                            ContextCompat.getColor(this, R.color.xp_otc_receipt_preview_mask),
                            ContextCompat.getColor(this, R.color.xp_ds_bg_primary)
                    );
                    WindowAnimations.fadeIn(maskView);
                    WindowAnimations.animateStatusBarColor(getWindow(), transitionalColor);
                    // Gets the content root, the mask view and the saved original color captured
                    // above.
                    dialog.setOnDismissListener(new WindowRestoreOnDismissListener(
                            rootView, maskView, this, statusbarOriginalColor));

                    // Show dialog
                    dialog.show();

                    // Position at bottom
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The default dim is cleared because the mask view already darkens the
                        // page.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                        window.setGravity(Gravity.BOTTOM);
                        window.setStatusBarColor(transitionalColor);
                        // Full width and content height, pinned to the bottom by the gravity set
                        // above, with decor padding removed so the sheet meets the screen edges.
                        window.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                        );
                        window.getDecorView().setPadding(0, 0, 0, 0);
                    }
                }
                break;
            case R.id.pay_channel_rela:
                NavigationUtils.navigateToPayChannel(this);
                break;
        }
    }

    /**
     * 将dp转换为像素
     */
    public final int dpToPx(int dp) {
        // Rounds dp times the screen density; for example 16dp at density 2.75 gives 44px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }



    /** dp to pixels at this screen's density. */
    public final int dp2px(int dp) {
        // Delegates to DensityUtils instead of reading display metrics here.
        return app.di.DensityUtils.dp2px((float) dp);
    }
}
