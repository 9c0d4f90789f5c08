/*
 * Updates the OTC settings screen from four kinds of response, chosen by kind. Kind 0 stores a
 * UserInfoBean and sets the mobile and KYC rows. Kind 1 sets the payment-channel row. Kind 2
 * stores an OtcUserInfo and sets the nickname, avatar initial, trade-password and KYC rows. Any
 * other kind treats the result as a ResultResponse for a saved setting, shows a success toast on
 * the content view and refetches with kind 2. Kinds 0 and 2 share state through the activity: kind
 * 2 falls back to the userInfo that kind 0 saved, and both write the KYC row, so whichever arrives
 * last decides it.
 */
package app.otc.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import app.support.UserManager;
import app.tls.TradeViewHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.app.utils.FontUtils;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;

public final class OtcSettingsObserver extends JsonParseCallback {

    private void clearPending() {
    }

    private void dismissDialog() {
    }

    private void reportFailure(Throwable e) {
    }

    private void handleError(Throwable throwable) {
    }

    private void showToast(Throwable e) {
    }

    private void handleSettingsError(Throwable e) {
    }

    private void reloadSettings() {
    }

    private void reloadKyc() {
    }

    private void reloadNickname() {
    }

    /**
     * onSuccess casts obj to a different type for each kind, so a callback built with the wrong
     * kind for its request throws ClassCastException.
     */
    public final int kind;
    /**
     * Its getUI() is cast to OtcSettingsActivity in every success branch.
     */
    public final NetworkCheckPresenter presenter;

    public OtcSettingsObserver(NetworkCheckPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Only kind 3 shows a loading hint; kind 0 and kinds above 3 reach the default and do
        // nothing.
        switch (kind) {
            case 1:
            case 2:
                break;
            case 3:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish() {
        // Hides loading for every kind above 2, which covers the hint that kind 3 shows in
        // onStart.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                UserInfoBean bean = (UserInfoBean) obj;
                if (AppHelper.checkResponse(bean, true)) {
                    // The bean goes to UserManager before any view work, so it is stored app-wide
                    // even when the screen is not updated.
                    UserManager.getInstance().setUserInfo(bean);
                    OtcSettingsActivity activity = (OtcSettingsActivity) presenter.getUI();
                    if (bean != null) {
                        // Kept on the activity so that a later kind 2 response can derive a
                        // display name from its email or mobile.
                        activity.userInfo = bean;
                        // A bound mobile shows the bound text in the secondary colour and makes
                        // the row unclickable. Without one, the row shows not-set in the brand
                        // colour and can be tapped.
                        if (!TextUtils.isEmpty(bean.getMobile())) {
                            ((TextView) activity.viewFinder.find(R.id.auth_mobile_status))
                                    .setText(activity.getString(R.string.string_binded));
                            activity.viewFinder.find(R.id.mobile_rela).setClickable(false);
                            ((TextView) activity.viewFinder.find(R.id.auth_mobile_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_text_secondary));
                        } else {
                            ((TextView) activity.viewFinder.find(R.id.auth_mobile_status))
                                    .setText(activity.getString(R.string.string_not_setting));
                            activity.viewFinder.find(R.id.mobile_rela).setClickable(true);
                            ((TextView) activity.viewFinder.find(R.id.auth_mobile_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                        }
                        // Only VERIFY_CHECKED counts as verified here. Any other status shows its
                        // own description from getDescByStatus and leaves the row clickable, while
                        // the text colour stays as it was.
                        if (activity.userInfo.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_text_secondary));
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setText(activity.getString(R.string.string_binded));
                            activity.viewFinder.find(R.id.kyc_rela).setClickable(false);
                        } else {
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setText(activity.getString(VERIFY_STATUS.getDescByStatus(activity.userInfo.getVerifyStatus())));
                            activity.viewFinder.find(R.id.kyc_rela).setClickable(true);
                        }
                    }
                }
                return;
            }
            case 1: {
                OtcPayChannelListResponse response = (OtcPayChannelListResponse) obj;
                if (AppHelper.isResponseValid(response)) {
                    OtcSettingsActivity activity = (OtcSettingsActivity) presenter.getUI();
                    List<OtcPaymentChannelBean> channels;
                    // A null response, a null array and an empty array all count as having no
                    // channel; otherwise the status text is cleared. Both cases use the brand
                    // colour.
                    if (response != null && (channels = response.getArray()) != null && channels.size() > 0) {
                        ((TextView) activity.viewFinder.find(R.id.pay_channel_status)).setText("");
                        ((TextView) activity.viewFinder.find(R.id.pay_channel_status))
                                .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                    } else {
                        ((TextView) activity.viewFinder.find(R.id.pay_channel_status))
                                .setText(activity.getString(R.string.string_not_setting));
                        ((TextView) activity.viewFinder.find(R.id.pay_channel_status))
                                .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                    }
                    List<OtcPaymentChannelBean> channelList = response.getArray();
                    if (channelList != null) {
                        channelList.size();
                    }
                }
                return;
            }
            case 2: {
                OtcUserInfo info = (OtcUserInfo) obj;
                if (AppHelper.isResponseValid(info)) {
                    OtcSettingsActivity activity = (OtcSettingsActivity) presenter.getUI();
                    if (info != null) {
                        activity.otcUserInfo = info;
                        String nickName = info.getNickName();
                        // With a nickname, the row is locked, the tip and nick_name_edit views are
                        // hidden, and the avatar shows the uppercased first character, e.g. "bob"
                        // gives "B".
                        if (!TextUtils.isEmpty(nickName)) {
                            ((TextView) activity.viewFinder.find(R.id.nick_name_display)).setText(nickName);
                            activity.viewFinder.find(R.id.nickname_rela).setClickable(false);
                            activity.viewFinder.find(R.id.nickNameTipTv).setVisibility(View.GONE);
                            String initial = nickName.substring(0, 1).toUpperCase();
                            ((TextView) activity.viewFinder.find(R.id.user_avatar)).setText(initial);
                            activity.viewFinder.find(R.id.nick_name_edit).setVisibility(View.GONE);
                        } else {
                            // Without a nickname, the display name falls back to the email and
                            // then the mobile from the UserInfoBean that kind 0 stored. If kind 0
                            // has not succeeded yet, userInfo is null and the avatar shows "A".
                            activity.viewFinder.find(R.id.nick_name_edit).setVisibility(View.VISIBLE);
                            UserInfoBean bean = activity.userInfo;
                            String displayName;
                            String initial;
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getEmail())) {
                                    displayName = activity.userInfo.getEmail();
                                    initial = activity.userInfo.getEmail().substring(0, 1).toUpperCase();
                                } else if (!TextUtils.isEmpty(activity.userInfo.getMobile())) {
                                    displayName = activity.userInfo.getMobile();
                                    // Unlike the email branch, the mobile initial is not
                                    // uppercased, e.g. "5551234" gives "5".
                                    initial = activity.userInfo.getMobile().substring(0, 1);
                                } else {
                                    // An empty display name is later replaced by the set-nickname
                                    // prompt text.
                                    displayName = "";
                                    initial = "A";
                                }
                            } else {
                                displayName = "";
                                initial = "A";
                            }
                            ((TextView) activity.viewFinder.find(R.id.nick_name_display))
                                    .setText(TextUtils.isEmpty(displayName)
                                            ? activity.getString(R.string.string_title_otc_set_nickname) : displayName);
                            ((TextView) activity.viewFinder.find(R.id.user_avatar)).setText(initial);
                            activity.viewFinder.find(R.id.nickNameTipTv).setVisibility(View.VISIBLE);
                            activity.viewFinder.find(R.id.nickname_rela).setClickable(true);
                        }
                        // The trade-password text reads modify when a password is bound and
                        // not-set otherwise. Both use the brand colour, so only the text tells
                        // them apart.
                        if (info.isBindTradePwd()) {
                            ((TextView) activity.viewFinder.find(R.id.finance_passed_status))
                                    .setText(activity.getString(R.string.string_modify));
                            ((TextView) activity.viewFinder.find(R.id.finance_passed_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                        } else {
                            ((TextView) activity.viewFinder.find(R.id.finance_passed_status))
                                    .setText(activity.getString(R.string.string_not_setting));
                            ((TextView) activity.viewFinder.find(R.id.finance_passed_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                        }
                        // If this response arrives after kind 0, this flag overrides the KYC row
                        // that kind 0 derived from the verify status. It sets text and colour but
                        // not clickability, which stays as kind 0 left it.
                        if (info.isVerifyFlag()) {
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setText(activity.getString(R.string.string_binded));
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_text_secondary));
                        } else {
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setText(activity.getString(R.string.string_verify_no));
                            ((TextView) activity.viewFinder.find(R.id.auth_kyc_status))
                                    .setTextColor(activity.getResources().getColor(R.color.xp_ds_brand_text));
                        }
                    }
                }
                return;
            }
            default:
                // Only a checked response shows the toast and triggers the refetch; a failed check
                // changes nothing here.
                if (AppHelper.checkResponse((ResultResponse) obj, true)) {
                    NetworkCheckPresenter owner = presenter;
                    OtcSettingsActivity activity = (OtcSettingsActivity) owner.getUI();
                    // Custom toast shown on top of the content view, removed after a delay
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_toast, null);
                    view.setPadding(activity.dp2px(12), activity.dp2px(12), activity.dp2px(12), activity.dp2px(12));
                    view.setBackgroundResource(R.drawable.toast_corner_dark);
                    TextView messageView = (TextView) view.findViewById(R.id.tvMessage);
                    // The cast requires the message view's parent in layout_custom_toast to be a
                    // LinearLayout; any other parent type throws ClassCastException.
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                    layoutParams.setMarginStart(activity.dp2px(6));
                    messageView.setLayoutParams(layoutParams);
                    messageView.setTypeface(FontUtils.getTypeface(activity));
                    messageView.setIncludeFontPadding(false);
                    // The extra spacing is dp2px(20) minus the text size, with a multiplier of 1,
                    // so lines sit about dp2px(20) apart. For example, 60 px minus a 42 px text
                    // size adds 18 px.
                    messageView.setLineSpacing(activity.dp2px(20) - messageView.getTextSize(), 1.0F);
                    messageView.setText(activity.getString(R.string.string_set_success));
                    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
                    View previous = activity.placeholderView;
                    // The previous toast is removed only while it is still a child of this content
                    // view, so back-to-back successes do not stack toasts. placeholderView names
                    // the newest one.
                    if (previous != null && previous.getParent() == content) {
                        content.removeView(activity.placeholderView);
                    }
                    activity.placeholderView = view;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // The toast is centred horizontally, dp2px(210) below the top of the content
                    // area.
                    params.topMargin = activity.dp2px(210);
                    content.addView(view, params);
                    // The ViewTask is posted to the content view and runs 2000 ms later.
                    content.postDelayed(new androidx.emoji2.text.ViewTask(activity, view, content, 6), 2000L);
                    // The refetch uses kind 2, so the nickname, trade-password and KYC rows redraw
                    // after the change; logged-out users get only the toast.
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        TradeViewHelper.fetchOtcUserInfo(new OtcSettingsObserver(owner, 2));
                    }
                }
                return;
        }
    }
}
