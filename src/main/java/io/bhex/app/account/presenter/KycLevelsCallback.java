/*
 * Serves three kinds of request from one callback class, chosen by the requestType fixed at
 * construction: 0 for the KYC level list, 1 for verification details, any other value for user
 * info. onStart and onFinish show and hide the same loading hint for every type, and onSuccess
 * casts the payload to that type's bean before routing it to a handler that writes into the
 * KycLevelsActivity from holder.getUI(). The level handler stores level beans on the activity and
 * locks higher rows; the others fill verification views or open a bind screen or dialog. Errors
 * for types 0 and 1 reach empty handlers.
 */
package io.bhex.app.account.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import request.JsonParseCallback;
import app.ui.clicks.ClickHandler;
import com.ie.exchange.R;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import app.chars.AppHelper;
import io.bhex.app.account.ui.KycLevelsActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;
import util.StringUtils;
import app.support.UserManager;
import java.util.List;

public final class KycLevelsCallback extends JsonParseCallback {
    /**
     * Its UI is cast to BaseActivity for the loading hint and to KycLevelsActivity in the
     * handlers, so it must be both.
     */
    public final KycLevelPresenter holder;

    /**
     * Picks both the payload cast and the handler, so it must match the request issued; a
     * UserVerifyInfo payload under type 0 would fail the cast.
     */
    public final int requestType;

    public KycLevelsCallback(KycLevelPresenter holder, int requestType) {
        this.requestType = requestType;
        this.holder = holder;
    }

    @Override
    public void onStart() {
        // Every branch shows the same empty hint, so the type does not change start behaviour.
        switch (requestType) {
            case 0:
                ((BaseActivity) holder.getUI()).showLoadingHint("");
                break;
            case 1:
                ((BaseActivity) holder.getUI()).showLoadingHint("");
                break;
            default:
                ((BaseActivity) holder.getUI()).showLoadingHint("");
                break;
        }
    }


    @Override
    public void onFinish() {

        // Every branch hides the same hint.
        switch (requestType) {
            case 0:
                ((BaseActivity) holder.getUI()).hideLoading();
                break;
            case 1:
                ((BaseActivity) holder.getUI()).hideLoading();
                break;
            default:
                ((BaseActivity) holder.getUI()).hideLoading();
                break;
        }
    }


    @Override
    public void onSuccess(Object data) {
        // For example, new KycLevelsCallback(holder, 1) sends its payload to onUserInfoSuccess,
        // while type 2 or -1 falls to onUserSuccess.
        switch (requestType) {
            case 0:
                onLevelsSuccess((KycLevelsResponse) data);
                break;
            case 1:
                onUserInfoSuccess((UserVerifyInfo) data);
                break;
            default:
                onUserSuccess((UserInfoBean) data);
                break;
        }
    }


    @Override
    public void onError(Throwable e) {
        switch (requestType) {
            case 0:
                onLevelsError(e);
                break;
            case 1:
                onUserInfoError(e);
                break;
            // Errors on user-info requests are dropped without a handler.
            default:
                break;
        }
    }


    private void onLevelsError(Throwable e) {
    }

    private void onUserInfoError(Throwable e) {
    }

    /**
     * Checks the account's bindings in order before offering video authentication: a missing
     * mobile number opens the bind-mobile screen, then a missing email opens the bind-email
     * screen, and only with both present does the dialog appear.
     */
    private void onUserSuccess(UserInfoBean data) {


        UserInfoBean userInfoBean = data;
        if (AppHelper.checkResponse(userInfoBean, true)) {
            // The user info is saved before any redirect, so it is stored even when a bind screen
            // opens instead of the dialog.
            UserManager.getInstance().saveUserInfo(userInfoBean);

            KycLevelsActivity ctx = (KycLevelsActivity) holder.getUI();

            if (userInfoBean == null)
                return;
            String account = userInfoBean.getMobile();
            String emailBean = userInfoBean.getEmail();
            if (TextUtils.isEmpty(account)) {

                NavigationUtils.goBindMobile(ctx);
                return;
            }

            // Reached only with a mobile number present.
            if (TextUtils.isEmpty(emailBean)) {

                NavigationUtils.goBindEmail(ctx);

                return;
            }

            {

                String title = ctx.getString(R.string.string_video_auth_tip);
                String confirmTxt = ctx.getString(R.string.string_start_auth);
                String cancelText = ctx.getString(R.string.string_wait_next_time);

                // One listener receives both buttons' clicks, each wrapped with its own integer
                // argument.
                MultiCallback btnClickListener = new MultiCallback(10, ctx);
                final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(ctx).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                // The dialog is shown before its window content is set, because AlertDialog
                // installs its own layout when first shown and would replace a view set earlier.
                dialog.show();
                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_kyc_three_condition_layout, null);
                TextView tvTitle = (TextView) layout.findViewById(R.id.title);
                // An empty string hides the view instead of leaving a blank row; the cancel button
                // follows the same rule.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                }
                Button btnSureView = (Button) layout.findViewById(R.id.btnConfirm);
                btnSureView.setText(confirmTxt);
                ClickHandler utils = new ClickHandler(dialog, btnClickListener, 5, false);
                btnSureView.setOnClickListener(utils);
                Button btnCancelView = (Button) layout.findViewById(R.id.btnCancel);
                if (TextUtils.isEmpty(cancelText)) {
                    btnCancelView.setVisibility(View.GONE);
                } else {
                    btnCancelView.setVisibility(View.VISIBLE);
                    btnCancelView.setText(cancelText);
                }
                btnCancelView.setOnClickListener(
                        new DismissClickListener(dialog, btnClickListener, 7));

                int width = DensityUtils.getScreenWidth();
                // A transparent window background leaves the inflated layout as the only visible
                // surface.
                dialog.getWindow()
                        .setBackgroundDrawableResource(android.R.color.transparent);
                // Width is three quarters of the screen, so 1080 px gives 810, and height wraps
                // the content.
                dialog.getWindow()
                        .setLayout((int) (width * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setContentView(layout);
            }
        }

    }

    /**
     * Fills the verification views: hasIdentity needs both a first name and a card number, and
     * isVerified needs the status to equal VERIFY_CHECKED, so a null payload counts as neither.
     */
    private void onUserInfoSuccess(UserVerifyInfo data) {


        UserVerifyInfo userVerifyInfo = data;
        if (AppHelper.checkResponse(userVerifyInfo, true)) {

            KycLevelsActivity ctx = (KycLevelsActivity) holder.getUI();
            boolean hasIdentity = userVerifyInfo != null && !TextUtils.isEmpty(userVerifyInfo.getFirstName())
                    && !TextUtils.isEmpty(userVerifyInfo.getCardNo());
            boolean isVerified = userVerifyInfo != null
                    && userVerifyInfo.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus();
            // Verified users see the verified header instead of the page title, and unverified
            // users the reverse.
            ctx.dataManager.findView(R.id.tv_page_title).setVisibility(isVerified ? View.GONE : View.VISIBLE);
            ctx.dataManager.findView(R.id.ll_kyc_verified_header).setVisibility(isVerified ? View.VISIBLE : View.GONE);
            ctx.dataManager.findView(R.id.kyc_tips).setVisibility(View.VISIBLE);
            View tipsView = ctx.dataManager.findView(R.id.kyc_tips);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipsView.getLayoutParams();
            // The tips margin uses the dip_24 dimension when verified and dip_40 otherwise.
            layoutParams.topMargin = ctx.getResources()
                    .getDimensionPixelSize(isVerified ? R.dimen.dip_24 : R.dimen.dip_40);
            tipsView.setLayoutParams(layoutParams);
            if (hasIdentity) {
                // The refused reason is kept on the activity whenever identity data exists,
                // whatever the status.
                ctx.kycHintText = userVerifyInfo.getRefusedReason();
                // The identity row is hidden once verified, while the verified name and card views
                // below still receive the values.
                ctx.dataManager.findView(R.id.ll_kyc_userinfo).setVisibility(isVerified ? View.GONE : View.VISIBLE);
                ((TextView) ctx.dataManager.findView(R.id.kyc_userinfo)).setText(TextUtils.isEmpty(userVerifyInfo.getSecondName()) ? userVerifyInfo.getFirstName() : userVerifyInfo.getFirstName() + " " + userVerifyInfo.getSecondName());
                ((TextView) ctx.dataManager.findView(R.id.kyc_userinfo_card)).setText(userVerifyInfo.getCardNo());
                // Names join with one space only when a second name exists: first X and second Y
                // give "X Y", and an empty second name gives just "X".
                String name = userVerifyInfo.getFirstName();
                if (!TextUtils.isEmpty(userVerifyInfo.getSecondName())) {
                    name = StringUtils.builderOf(name, " ").append(userVerifyInfo.getSecondName()).toString();
                }
                ((TextView) ctx.dataManager.findView(R.id.kyc_verified_name)).setText(name);
                ((TextView) ctx.dataManager.findView(R.id.kyc_verified_card)).setText(userVerifyInfo.getCardNo());
            } else {
                ctx.dataManager.findView(R.id.ll_kyc_userinfo).setVisibility(View.GONE);
            }

            if (isVerified) {
                UserInfoBean baseUser = UserManager.getInstance().getUserInfo();
                if (baseUser != null) {
                    // Register type 1 shows the mobile number; any other type shows the email.
                    String account = baseUser.getRegisterType() == 1 ? baseUser.getMobile() : baseUser.getEmail();
                    ((TextView) ctx.dataManager.findView(R.id.kyc_verified_account)).setText(account);
                    String uid = AppUtils.formatUid(baseUser);
                    ((TextView) ctx.dataManager.findView(R.id.kyc_verified_uid)).setText(TextUtils.isEmpty(uid) ? "" : ctx.getString(R.string.string_format_uid, uid));
                }
            }

        }
    }

    /**
     * Walks the level list and handles display levels "1", "2" and "3"; null beans, empty levels
     * and other values are skipped. Each handled bean is stored on the activity, its row shown,
     * its limit tip set, and its row refreshed through updateLevelItem.
     */
    private void onLevelsSuccess(KycLevelsResponse data) {


        KycLevelsResponse kycLevelsResponse = data;
        if (AppHelper.checkResponse(kycLevelsResponse, true)) {

            KycLevelsActivity ctx = (KycLevelsActivity) holder.getUI();
            List<KycLevelBean> dateBeans = kycLevelsResponse.getArray();

            if (dateBeans != null && dateBeans.size() > 0) {
                for (KycLevelBean bean : dateBeans) {
                    if (bean == null)
                        continue;
                    String level = bean.getDisplayLevel();
                    if (TextUtils.isEmpty(level))
                        continue;


                    if (level.equals("1")) {
                        ctx.levelOneBean = bean;
                        ctx.dataManager.findView(R.id.kyc_one_item).setVisibility(View.VISIBLE);
                        // The tip shows only when neither daily limit is "0"; a withdraw limit of
                        // "2" with an OTC limit of "0" hides it. All three levels use the same
                        // format string with limit, token, limit and currency arguments.
                        if (!bean.getWithdrawDailyLimit().equals("0") && !bean.getOtcDailyLimit().equals("0")) {
                            ctx.dataManager.findView(R.id.kyc_one_tips).setVisibility(View.VISIBLE);
                            ((TextView) ctx.dataManager.findView(R.id.kyc_one_tips)).setText(ctx.getString(R.string.string_kyc_one_tips, bean.getWithdrawDailyLimit(),
                                    bean.getWithdrawLimitToken(), bean.getOtcDailyLimit(), bean.getOtcLimitCurrency()));
                        } else {
                            ctx.dataManager.findView(R.id.kyc_one_tips).setVisibility(View.GONE);
                        }
                        ctx.updateLevelItem(ctx.kycOneItem, ctx.tvKycOneStatus, ctx.ivKycOneIcon, ctx.ivArrowOne, bean);
                    } else if (level.equals("2")) {
                        ctx.levelTwoBean = bean;
                        ctx.dataManager.findView(R.id.kyc_two_item).setVisibility(View.VISIBLE);
                        if (!bean.getWithdrawDailyLimit().equals("0") && !bean.getOtcDailyLimit().equals("0")) {
                            ctx.dataManager.findView(R.id.kyc_two_tips).setVisibility(View.VISIBLE);
                            ((TextView) ctx.dataManager.findView(R.id.kyc_two_tips)).setText(ctx.getString(R.string.string_kyc_one_tips, bean.getWithdrawDailyLimit(),
                                    bean.getWithdrawLimitToken(), bean.getOtcDailyLimit(), bean.getOtcLimitCurrency()));
                        } else {
                            ctx.dataManager.findView(R.id.kyc_two_tips).setVisibility(View.GONE);
                        }
                        ctx.updateLevelItem(ctx.kycTwoItem, ctx.tvKycTwoStatus, ctx.ivKycTwoIcon, ctx.ivArrowTwo, bean);
                    } else if (level.equals("3")) {
                        ctx.levelThreeBean = bean;
                        ctx.dataManager.findView(R.id.kyc_three_item).setVisibility(View.VISIBLE);
                        if (!bean.getWithdrawDailyLimit().equals("0") && !bean.getOtcDailyLimit().equals("0")) {
                            ctx.dataManager.findView(R.id.kyc_three_tips).setVisibility(View.VISIBLE);
                            ((TextView) ctx.dataManager.findView(R.id.kyc_three_tips)).setText(ctx.getString(R.string.string_kyc_one_tips, bean.getWithdrawDailyLimit(),
                                    bean.getWithdrawLimitToken(), bean.getOtcDailyLimit(), bean.getOtcLimitCurrency()));
                        } else {
                            ctx.dataManager.findView(R.id.kyc_three_tips).setVisibility(View.GONE);
                        }
                        ctx.updateLevelItem(ctx.kycThreeItem, ctx.tvKycThreeStatus, ctx.ivKycThreeIcon, ctx.ivArrowThree, bean);
                    }

                    // Higher levels stay locked until the lower levels are verified
                    if (ctx.levelOneBean != null && ctx.levelOneBean.getVerifyStatus() != VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                        // The lock runs after every bean, so it overrides what updateLevelItem set
                        // for a level 2 or 3 row handled after an unverified level 1; for the
                        // order 2, 1, 3 it applies after 1 and again after 3. The level bean
                        // fields live on the activity, so a bean kept from an earlier response
                        // still counts here.
                        ctx.tvKycTwoStatus.setText(ctx.getString(R.string.string_please_auth_basic));
                        ctx.tvKycThreeStatus.setText(ctx.getString(R.string.string_please_auth_basic));
                        ctx.kycTwoItem.setClickable(false);
                        ctx.kycThreeItem.setClickable(false);
                        ctx.tvKycTwoStatus.setTextColor(ContextCompat.getColor(ctx, R.color.xp_ds_text_secondary));
                        ctx.tvKycThreeStatus.setTextColor(ContextCompat.getColor(ctx, R.color.xp_ds_text_secondary));
                        ctx.ivKycTwoIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_secondary);
                        ctx.ivKycThreeIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_secondary);

                    } else if (ctx.levelOneBean != null && ctx.levelTwoBean != null && ctx.levelTwoBean.getVerifyStatus() != VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                        // Reached when level 1 is present and verified but level 2 is not, so only
                        // the level 3 row is locked.
                        ctx.tvKycThreeStatus.setText(ctx.getString(R.string.string_kyc_level_two_complete_first));
                        ctx.kycThreeItem.setClickable(false);
                        ctx.tvKycThreeStatus.setTextColor(ContextCompat.getColor(ctx, R.color.xp_ds_text_secondary));
                        ctx.ivKycThreeIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_secondary);
                    }
                }

            }
        }
    }

}
