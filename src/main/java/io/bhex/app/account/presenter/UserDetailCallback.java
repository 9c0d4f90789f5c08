/*
 * Handles the two requests behind the user detail screen, chosen by type: 0 fetches basic user
 * info and any other value fetches identity verification info. A successful user info response is
 * saved through UserManager. It then switches the screen's layout for the account type and fills
 * account name, UID and registration time. If the verify status is nonzero, a second request is
 * issued with a type 1 callback. That verification response fills the identity rows only when the
 * earlier user info set isPersonalAccount, so the first response gates the second. Type 1 shows a
 * loading hint on start, and every nonzero type hides loading on finish.
 */
package io.bhex.app.account.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.callback.AccountTaskPresenter;
import app.chars.AppHelper;
import io.bhex.app.account.ui.UserDetailActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import task.TaskScheduler;
import app.support.UserManager;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class UserDetailCallback extends JsonParseCallback {
    public final AccountTaskPresenter presenter;

    /**
     * 0 for user info, any other value for verification info; fixed per instance.
     */
    public final int type;

    public UserDetailCallback(AccountTaskPresenter presenter, int i) {
        super();
        this.type = i;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                break;
            case 1:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0:
                UserInfoBean bean = ((UserInfoBean) o);
                if (AppHelper.checkResponse(bean, true)) {
                    // User info is saved before the screen is touched.
                    UserManager.getInstance().saveUserInfo(bean);
                    UserDetailActivity activity = (UserDetailActivity) presenter.getUI();
                    if (bean != null) {
                        int userType = bean.getUserType();
                        // userType 1 hides the account type rows and shows the
                        // verification rows. userType 2 does the reverse.
                        // Other values change neither visibility nor isPersonalAccount.
                        if (userType == 1) {
                            // Flag read later by the verification branch to decide whether to fill
                            // the identity rows.
                            activity.isPersonalAccount = true;
                            activity.viewFinder.findView(R.id.account_type).setVisibility(View.GONE);
                            activity.viewFinder.findView(R.id.account_type_title).setVisibility(View.GONE);
                            activity.viewFinder.findView(R.id.verify_info_title).setVisibility(View.VISIBLE);
                            activity.viewFinder.findView(R.id.verify_info_title_divider).setVisibility(View.VISIBLE);
                            activity.viewFinder.findView(R.id.account_verify_info_rela).setVisibility(View.VISIBLE);
                        } else if (userType == 2) {
                            activity.isPersonalAccount = false;
                            activity.viewFinder.findView(R.id.account_type).setVisibility(View.VISIBLE);
                            activity.viewFinder.findView(R.id.account_type_title).setVisibility(View.VISIBLE);
                            activity.viewFinder.findView(R.id.verify_info_title).setVisibility(View.GONE);
                            activity.viewFinder.findView(R.id.verify_info_title_divider).setVisibility(View.GONE);
                            activity.viewFinder.findView(R.id.account_verify_info_rela).setVisibility(View.GONE);
                        }
                        // registerType 1 shows the mobile number as the account name; any other
                        // value shows the email.
                        if (bean.getRegisterType() == 1) {
                            ((TextView) activity.viewFinder.findView(R.id.account_name)).setText(bean.getMobile());
                        } else {
                            ((TextView) activity.viewFinder.findView(R.id.account_name)).setText(bean.getEmail());
                        }
                        ((TextView) activity.viewFinder.findView(R.id.account_uid)).setText(AppUtils.formatUid(bean));
                        ((TextView) activity.viewFinder.findView(R.id.account_uid)).setTextIsSelectable(true);
                        TextView dateView = (TextView) activity.viewFinder.findView(R.id.account_register_date);
                        // registerDate is treated as milliseconds since the epoch. It is formatted
                        // in the device's default time zone as hours:minutes:seconds followed by
                        // year/month/day.
                        long registerTime = Long.valueOf(bean.getRegisterDate());
                        Date date = new Date(registerTime);
                        DateFormat format = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
                        format.setTimeZone(TimeZone.getDefault());
                        dateView.setText(format.format(date));
                    }
                    // A verify status of 0 ends the flow with no verification request and no
                    // loading hint.
                    if (bean.getVerifyStatus() != 0) {
                        TaskScheduler.fetchUserVerifyInfo(new UserDetailCallback(presenter, 1));
                    }
                }
                break;
            default:
                UserVerifyInfo userVerifyInfo = ((UserVerifyInfo) o);
                if (AppHelper.checkResponse(userVerifyInfo, true)) {
                    UserDetailActivity activity = (UserDetailActivity) presenter.getUI();
                    // When userType was neither 1 nor 2, isPersonalAccount keeps its previous
                    // value, and that value alone decides whether these rows are filled.
                    if (userVerifyInfo != null && activity.isPersonalAccount) {
                        activity.viewFinder.findView(R.id.account_not_verify).setVisibility(View.GONE);
                        activity.viewFinder.findView(R.id.account_id_verify_status).setVisibility(View.VISIBLE);
                        activity.viewFinder.findView(R.id.account_id_verify_status_icon).setVisibility(View.VISIBLE);
                        // The status icon is made visible here, then hidden again below unless the
                        // status equals VERIFY_CHECKED. The real name joins the first and second
                        // name with a space. Gender 1 shows as male and any other value as female.
                        activity.viewFinder.findView(R.id.account_verify_info_rela).setVisibility(View.VISIBLE);
                        ((TextView) activity.viewFinder.findView(R.id.account_id_verify_status))
                                .setText(activity.getString(VERIFY_STATUS.getDescByStatus(userVerifyInfo.getVerifyStatus())));
                        ((ImageView) activity.viewFinder.findView(R.id.account_id_verify_status_icon))
                                .setVisibility(userVerifyInfo.getVerifyStatus()
                                == VERIFY_STATUS.VERIFY_CHECKED.getmStatus() ? View.VISIBLE : View.GONE);
                        ((ImageView) activity.viewFinder.findView(R.id.account_id_verify_status_icon))
                                .setBackgroundResource(R.mipmap.icon_verfiled);
                        ((TextView) activity.viewFinder.findView(R.id.account_real_name))
                                .setText(userVerifyInfo.getFirstName() + " " + userVerifyInfo.getSecondName());
                        ((TextView) activity.viewFinder.findView(R.id.account_country)).setText(userVerifyInfo.getNationality());
                        ((TextView) activity.viewFinder.findView(R.id.account_id_number)).setText(userVerifyInfo.getCardNo());
                        ((TextView) activity.viewFinder.findView(R.id.account_gender))
                                .setText(activity.getString(userVerifyInfo.getGender() == 1 ? R.string.string_male
                                : R.string.string_female));
                    }
                }
                break;
        }
    }

    private void onUserInfoError(Throwable throwable) {
    }

    private void onVerifyInfoError(Throwable throwable) {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors for both types go to private handlers that take no action, so the screen keeps
        // its current state.
        int i = this.type;
        switch (i) {
            case 0:
                onUserInfoError(throwable);
                return;
            default:
                onVerifyInfoError(throwable);
                return;
        }
    }

    @Override
    public final void onFinish() {
        // User info requests call the no-op reset. Any other type hides loading, including types
        // above 1 whose onStart showed nothing.
        int i = this.type;
        switch (i) {
            case 0:
                reset();
                return;
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                return;
        }
    }

    private void reset() {
    }
}
