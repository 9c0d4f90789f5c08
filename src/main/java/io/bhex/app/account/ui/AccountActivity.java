/*
 * Shows the account screen, either a logged-in header with name, UID, tags, level and verification
 * status, or login and sign-up prompts, plus menu rows that open other screens. onCreate registers
 * the activity on the default EventBus and adds status-bar padding. onInitViews caches views and
 * applies the functions config, and onContentViewSet then wires every clickable row to onClick.
 * onContentViewSet calls skinSwitchImage, which onInitViews assigns, so it must not run first.
 * onResume picks the logged-in or logged-out layout on every return to the screen, and bus events
 * handle language changes, logout and config updates while the activity is alive.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chars.AppHelper;
import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import app.model.flags.ZalmeVikConfigUpdatedEvent;
import app.callback.AccountTaskPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.bhex.app.account.adapter.TagAdapter;
import io.bhex.app.account.presenter.OrderSubViewB;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import language.LanguageChangeEvent;
import app.util5.LaunchFlags;
import app.support.LogoutEvent;
import app.support.UserManager;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity acts as its own view for the presenter, since createView returns this, and as the
 * single click listener for every row, so onClick dispatches on the clicked view's id.
 */
public class AccountActivity extends BaseActivity<AccountTaskPresenter, OrderSubViewB> implements OrderSubViewB, View.OnClickListener {
    /**
     * Index of the entry in the user's level-name list that is displayed.
     */
    public static final int DEFAULT_ZERO = 0;
    public LinearLayout noLoginLayout;
    public RelativeLayout userLayout;
    public TextView authStatusView, levelText;
    public UserInfoBean userInfo;
    public TagAdapter tagAdapter;
    public RecyclerView tagRecyclerView;
    /**
     * Starts false and nothing here sets it, so showLevel keeps the level text hidden unless
     * another caller sets it to true.
     */
    public boolean levelVisible = false;
    /**
     * Holds the level name last passed to showLevel; it is reset to "" when the user has no level
     * names.
     */
    public String levelName = "";
    public ImageView skinSwitchImage;
    public BasicFunctionsConfig functionsConfig;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLanguage(LanguageChangeEvent languageChangeEvent) {
        // Rebuilding the activity reloads every string resource in the newly chosen language.
        recreate();
    }

    @Override
    public final AccountTaskPresenter createPresenter() {
        // The presenter is built with the fixed argument 3 and is tied to this view through
        // createView.
        return new AccountTaskPresenter(3);
    }

    @Override
    public final OrderSubViewB createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Every view registered here must have a matching case in onClick, or its taps are
        // silently ignored by the switch.
        viewFinder.find(R.id.ivBack).setOnClickListener(this);
        viewFinder.find(R.id.tv_auth_status).setOnClickListener(this);
        viewFinder.find(R.id.account_user_rela).setOnClickListener(this);
        viewFinder.find(R.id.accountUid).setOnClickListener(this);

        viewFinder.find(R.id.account_auth_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_order_rela).setOnClickListener(this);
        View zalmeVikRow = viewFinder.find(R.id.account_copy_trade_rela);
        zalmeVikRow.setOnClickListener(this);
        // The row is shown if any feature flag is set. The ZalmeVikConfigUpdatedEvent handler
        // applies the same rule again when the config changes.
        zalmeVikRow.setVisibility(id.AppUtils.isAnyFlagSet() ? View.VISIBLE : View.GONE);
        viewFinder.find(R.id.account_security_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_coin_address_rela).setOnClickListener(this);

        viewFinder.find(R.id.account_about_us_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_announce_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_help_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_help_center).setOnClickListener(this);
        viewFinder.find(R.id.account_report_rela).setOnClickListener(this);
        viewFinder.find(R.id.layout_coupon_center).setOnClickListener(this);
        viewFinder.find(R.id.account_invite_rela).setOnClickListener(this);
        viewFinder.find(R.id.account_broker_rela).setOnClickListener(this);
        viewFinder.find(R.id.deposit).setOnClickListener(this);
        viewFinder.find(R.id.withdraw).setOnClickListener(this);
        viewFinder.find(R.id.goExchange).setOnClickListener(this);

        viewFinder.find(R.id.account_grade_rela).setOnClickListener(this);

        viewFinder.find(R.id.iv_setting).setOnClickListener(this);
        viewFinder.find(R.id.btn_login).setOnClickListener(this);
        viewFinder.find(R.id.btn_sign).setOnClickListener(this);
        // Uses the field assigned in onInitViews rather than a fresh lookup, so it is null if this
        // runs before onInitViews.
        skinSwitchImage.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_account_layout;
    }

    @Override
    public final void onInitViews() {
        authStatusView = (TextView) viewFinder.find(R.id.tv_auth_status);
        levelText = (TextView) viewFinder.find(R.id.account_grade);
        skinSwitchImage = (ImageView) viewFinder.find(R.id.setting_switch_skin);
        // The icon starts as the dark variant whatever the current mode is.
        skinSwitchImage.setImageResource(R.drawable.xp_mine_icon_dark);

        noLoginLayout = (LinearLayout) viewFinder.find(R.id.account_no_login);
        userLayout = (RelativeLayout) viewFinder.find(R.id.account_user_rela);
        functionsConfig = AppUtils.getFunctionsConfig();
        // The exchange shortcut is hidden only when future, option and margin are all enabled; if
        // any one is off, it stays visible.
        boolean isHideGoExchange = (functionsConfig.isFuture() && functionsConfig.isOption() && functionsConfig.isMargin());
        viewFinder.find(R.id.goExchange).setVisibility(isHideGoExchange ? View.GONE : View.VISIBLE);
        viewFinder.find(R.id.account_invite_rela).setVisibility(functionsConfig.isInvite() ? View.GONE : View.VISIBLE);

        tagRecyclerView = (RecyclerView) viewFinder.find(R.id.tagRV);

        // setOrientation below replaces the VERTICAL orientation given here, so the tag list
        // finally scrolls horizontally.
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_auth_status:
                // Only a verify status of 0 opens the verification flow; taps on any other status
                // do nothing.
                if (userInfo != null && userInfo.getVerifyStatus() == 0) {
                    NavigationUtils.openAuth(this);
                }
                break;
            case R.id.account_user_rela:
                // Passes an EmptyTask as the follow-up action, whereas the menu rows below each
                // pass an AccountMenuClickAction with their own integer code.
                AppHelper.requestLogin(this, new EmptyTask());
                break;
            case R.id.accountUid:
                if (AppHelper.isLoggedIn()) {
                    // Reads the user from UserManager into a local that shadows the field, so the
                    // UID comes from the stored user rather than from the copy cached in onResume.
                    UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                    AppUtils.openUserCenter(this, AppUtils.formatUid(userInfo), false, 0);
                }
                break;
            case R.id.account_auth_rela:
                // The integer code passed to AccountMenuClickAction is what tells rows apart; each
                // case here uses a different value, from 0 to 11.
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 11));
                break;
            case R.id.account_order_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 7));
                break;
            case R.id.account_copy_trade_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 8));
                break;
            case R.id.account_security_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 0));
                break;
            case R.id.account_coin_address_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 1));
                break;

            case R.id.account_announce_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 3));
                break;
            case R.id.account_help_center:
                String contractHelpTitle = getString(R.string.string_contract_help);
                NewCoinPairListBean newCoinPairListBean = DataManager.getInstance().latestBean;
                // With no coin pair list loaded, an empty string is passed to getFullUrl.
                String contractHelpUrl = AppUtils.getFullUrl(newCoinPairListBean != null ? newCoinPairListBean.contractHelpUrl : "");
                WebActivity.launch(this, contractHelpTitle, contractHelpUrl);
                break;
            case R.id.account_help_rela:
                // Unlike the help-center row above, this URL goes to WebActivity as-is, without
                // passing through getFullUrl.
                WebActivity.launch(this, getString(R.string.string_help_center), app.common.AppUtils.helpUrl);
                break;
            case R.id.account_report_rela:
                NavigationUtils.openReport(this);
                break;
            case R.id.layout_coupon_center:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 9));
                break;
            case R.id.account_invite_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 10));
                break;
            case R.id.account_broker_rela:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 2));
                break;
            case R.id.deposit:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 4));
                break;
            case R.id.withdraw:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 5));
                break;
            case R.id.goExchange:
                AppHelper.requestLogin(this, new AccountMenuClickAction(this, 6));
                break;
            case R.id.account_grade_rela:
                // The grade page needs no login check here, though the page address is built with
                // getFullUrl.
                WebActivity.launch(this, getString(R.string.string_my_grade), AppUtils.getFullUrl(app.common.AppUtils.gradeUrl));
                break;
            case R.id.iv_setting:
                Intent intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                this.startActivity(intent);
                break;
            case R.id.btn_login:
                NavigationUtils.openLogin(this, null);
                break;
            case R.id.btn_sign:
                NavigationUtils.openSignUp(this, null);
                break;
            case R.id.setting_switch_skin:
                // Recorded on every toggle, in both directions, before the night-mode branch is
                // chosen.
                AppHelper.putBooleanPref("IS_SET_SKINMODE", true);
                // Toggles against the current mode: from day mode it writes SKINMODE true, sets
                // the inited flag and asks for night mode; from night mode it does the reverse.
                if (!io.bhex.app.utils.AppUtils.isNightMode()) {
                    skinSwitchImage.setImageResource(R.drawable.xp_mine_icon_dark);
                    // The flag and preference are written before setDefaultNightMode, so they keep
                    // the new value even if the mode call throws and the exception is swallowed.
                    LaunchFlags.getInstance().inited = true;
                    AppHelper.putBooleanPref("SKINMODE", true);
                    try {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } catch (Exception e) {
                        // mode switch failure is ignored
                    }
                } else {
                    skinSwitchImage.setImageResource(R.drawable.xp_mine_icon_dark);
                    // Mirrors the night branch with false values; the icon resource is the same
                    // dark drawable in both branches.
                    LaunchFlags.getInstance().inited = false;
                    AppHelper.putBooleanPref("SKINMODE", false);
                    try {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    } catch (Exception e) {
                        // mode switch failure is ignored
                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the three @Subscribe handlers live and pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Top padding equal to the status bar height keeps the content from being drawn under the
        // status bar.
        viewFinder.find(R.id.rootView).setPadding(0, io.bhex.app.utils.AppUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(LogoutEvent logoutEvent) {
        // Reuses the same layout switch that onResume applies when nobody is logged in.
        showLoggedOutState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the login or sign-up screens switches the
        // header without a restart.
        if (AppHelper.isLoggedIn()) {
            noLoginLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            viewFinder.find(R.id.accountHeaderDivider).setVisibility(View.VISIBLE);
            // Caches the user in the field that onClick and the status switch in showUserInfo both
            // read.
            userInfo = UserManager.getInstance().getUserInfo();
            showUserInfo(userInfo);
        } else {
            showLoggedOutState();
        }
    }

    public final void showLoggedOutState() {
        noLoginLayout.setVisibility(View.VISIBLE);
        userLayout.setVisibility(View.GONE);
        viewFinder.find(R.id.accountHeaderDivider).setVisibility(View.GONE);
        // The broker row is hidden when logged out; showUserInfo shows it again only for agents.
        viewFinder.find(R.id.account_broker_rela).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the spacer's space in the layout.
        viewFinder.find(R.id.referral_spacer).setVisibility(View.INVISIBLE);
    }

    public final void showUserInfo(UserInfoBean userInfo) {
        // A null user leaves every header view as it was; nothing is cleared.
        if (userInfo != null) {
            // A register type of 1 shows the mobile number; any other value shows the email
            // address.
            if (userInfo.getRegisterType() == 1) {
                TextView accountText = (TextView) viewFinder.find(R.id.accountName);
                accountText.setText(userInfo.getMobile());
            } else {
                TextView accountText = (TextView) viewFinder.find(R.id.accountName);
                accountText.setText(userInfo.getEmail());
            }
            TextView uidTxtView = (TextView) viewFinder.find(R.id.accountUid);
            // The formatted UID is inserted into the string_format_uid resource.
            uidTxtView.setText(getString(R.string.string_format_uid, AppUtils.formatUid(userInfo)));
            // Making the text selectable lets the user select the UID.
            uidTxtView.setTextIsSelectable(true);

            List<UserInfoBean.LabelBean> tagBeanList = userInfo.getCustomLabelList();
            // A null tag list leaves the RecyclerView's visibility and contents unchanged; a
            // non-null list, even an empty one, makes it visible.
            if (tagBeanList != null) {
                viewFinder.find(R.id.tagRV).setVisibility(View.VISIBLE);
                // The adapter is built once on the first call and reused afterwards, with
                // setNewData swapping in the list on later resumes.
                if (tagAdapter == null) {
                    tagAdapter = new TagAdapter(R.layout.item_tag_layout, tagBeanList);
                    tagRecyclerView.setAdapter(tagAdapter);
                } else {
                    tagAdapter.setNewData(tagBeanList);
                }
            }

            List<String> levelList = userInfo.getLevelNames();
            // Only the first name is shown; for level names ["3", "VIP"] levelName becomes "3",
            // and showLevel displays it as "Lv.3".
            if (levelList != null && levelList.size() > 0) {
                levelName = levelList.get(DEFAULT_ZERO);
            } else {
                levelName = "";
            }
            showLevel(levelName);

            // Reads the cached field rather than the parameter; the two are the same object when
            // called from onResume.
            switch (this.userInfo.getVerifyStatus()) { //0-未验证，1-待审核，2-审核通过，3-审核拒绝
                case 0:
                    authStatusView.setText(R.string.string_verify_no);
                    authStatusView.setBackgroundResource(R.drawable.bg_xp_mine_tag);
                    authStatusView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));

                    break;
                case 1:
                    authStatusView.setText(R.string.string_auth_status_check);
                    authStatusView.setBackgroundResource(R.drawable.bg_xp_mine_tag);
                    authStatusView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
                    break;
                case 2:
                    authStatusView.setText(R.string.string_had_auth);
                    authStatusView.setBackgroundResource(R.drawable.bg_xp_mine_tag);
                    authStatusView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_green));
                    break;
                case 3:
                    authStatusView.setText(R.string.string_auth_status_check_failed);
                    authStatusView.setBackgroundResource(R.drawable.bg_xp_mine_tag);
                    authStatusView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_red));
                    break;
            }

            // Applied after the status text and colors are set, with 16 and true as arguments.
            com.bumptech.glide.CommonHelper.setLineHeight(authStatusView, 16, true);

            // An agent flag of 1 shows the broker row and removes the spacer; any other value
            // hides the row and leaves the spacer invisible but holding its space.
            boolean isAgent = userInfo.getIsAgent() == 1;
            viewFinder.find(R.id.account_broker_rela).setVisibility(isAgent ? View.VISIBLE : View.GONE);
            viewFinder.find(R.id.referral_spacer).setVisibility(isAgent ? View.GONE : View.INVISIBLE);
        }
    }

    public final void showLevel(String level) {
        // All three conditions must hold to show the level: levelVisible, a non-empty name and a
        // logged-in user; otherwise the text is GONE.
        if (levelVisible && !TextUtils.isEmpty(level) && AppHelper.isLoggedIn()) {
            levelText.setVisibility(View.VISIBLE);
            // Only names made wholly of digits get the prefix: "12" becomes "Lv.12", while "Gold"
            // and "12a" are shown unchanged.
            if (Pattern.matches("\\d+", level)) {
                level = "Lv." + level;
            }
            levelText.setText(level);
            com.bumptech.glide.CommonHelper.setLineHeight(levelText, 16, true);
            // Clears any compound drawables, leaving the level text with no icon on any side.
            levelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            levelText.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZalmeVikConfigUpdatedEvent e) {
        // Repeats the visibility rule from onContentViewSet each time the config changes, guarded
        // against a null lookup.
        View zalmeVikRow = viewFinder.find(R.id.account_copy_trade_rela);
        if (zalmeVikRow != null) {
            zalmeVikRow.setVisibility(id.AppUtils.isAnyFlagSet() ? View.VISIBLE : View.GONE);
        }
    }
}
