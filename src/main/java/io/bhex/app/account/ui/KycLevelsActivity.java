/*
 * Shows the user's three KYC levels as rows with status text, an icon and an arrow, and routes a
 * tap on a row by that level's verification status. onRefresh fetches verification info through
 * TaskScheduler and the level list through a GET to the kycLevel endpoint, each handled by a
 * KycLevelsCallback tied to the presenter. updateLevelItem turns a status code into text, colour
 * and icon, and it locks the row once the level is verified. onClick reads the three level beans
 * and kycHintText, and it ignores a tap on a level whose bean is still null.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.NetworkClient;
import androidx.core.content.ContextCompat;
import io.bhex.app.account.presenter.KycLevelPresenter;
import io.bhex.app.account.presenter.KycLevelsCallback;
import io.bhex.app.account.presenter.KycLevelsView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.account.bean.enums.VERIFY_STATUS;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import task.TaskScheduler;
import app.network.ToastUtils;

public class KycLevelsActivity extends BaseActivity<KycLevelPresenter, KycLevelsView>
    implements KycLevelsView, View.OnClickListener, LoadListener {

  public TextView tvKycOneStatus;
  public TextView tvKycTwoStatus;
  public TextView tvKycThreeStatus;


  public ImageView ivKycOneIcon;
  public ImageView ivKycTwoIcon;
  public ImageView ivKycThreeIcon;
  public ImageView ivArrowOne;
  public ImageView ivArrowTwo;
  public ImageView ivArrowThree;
  public KycLevelBean levelOneBean;
  public KycLevelBean levelTwoBean;
  public KycLevelBean levelThreeBean;
  public View kycOneItem;
  public View kycTwoItem;
  public View kycThreeItem;
  public SmartRefreshLayout smartRefreshLayout;
  /**
   * Passed to every status screen opened from onClick; it stays empty unless it is assigned.
   */
  public String kycHintText = "";

  @Override public final KycLevelPresenter createPresenter() {
    return new KycLevelPresenter();
  }

  @Override
  public final KycLevelsView createView() {
    return this;
  }

  @Override public final void onContentViewSet() {
    viewFinder.find(R.id.kyc_one_item).setOnClickListener(this);
    viewFinder.find(R.id.kyc_two_item).setOnClickListener(this);
    viewFinder.find(R.id.kyc_three_item).setOnClickListener(this);
    // smartRefreshLayout must already be set by onInitViews, or this line throws
    // NullPointerException.
    smartRefreshLayout.setOnRefreshListener(this);
  }

  @Override public final int getLayoutId() {
    return R.layout.activity_kyc_levels_layout;
  }

  @Override public final void onInitViews() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
    collapsingToolbar.setCollapsedTitleTextColor(AppUtils.getTitleColor(this));
    collapsingToolbar.setExpandedTitleColor(AppUtils.getTitleColor(this));
    setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }
    smartRefreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.smartRefresh);
    kycOneItem = viewFinder.find(R.id.kyc_one_item);
    kycTwoItem = viewFinder.find(R.id.kyc_two_item);
    kycThreeItem =  viewFinder.find(R.id.kyc_three_item);
    tvKycOneStatus = (TextView) viewFinder.find(R.id.auth_kyc_one);
    tvKycTwoStatus = (TextView) viewFinder.find(R.id.auth_kyc_two);
    tvKycThreeStatus = (TextView) viewFinder.find(R.id.auth_kyc_three);
    ivKycOneIcon = (ImageView) viewFinder.find(R.id.iv_auth_kyc_one);
    ivKycTwoIcon = (ImageView) viewFinder.find(R.id.iv_auth_kyc_two);
    ivKycThreeIcon = (ImageView) viewFinder.find(R.id.iv_auth_kyc_three);
    ivArrowOne = (ImageView) viewFinder.find(R.id.arrow_one);
    ivArrowTwo = (ImageView) viewFinder.find(R.id.arrow_two);
    ivArrowThree =  (ImageView) viewFinder.find(R.id.arrow_three);
  }

  @Override
  public final void onRefresh(RefreshLayout content) {
    // Two requests go out per refresh: verification info with callback mode 1 and the level list
    // with mode 0. Mode 2 is used by the level-three tap.
    TaskScheduler.fetchUserVerifyInfo(new KycLevelsCallback(presenter, 1));
    KycLevelsCallback callback = new KycLevelsCallback(presenter, 0);
    GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
    builder.url = app.common.AppUtils.kycLevel;
    GetParams params = new GetParams(builder);
    NetworkClient.getInstance().enqueue(params, KycLevelsResponse.class, callback);
    // The refresh indicator closes after 1000 ms and is marked successful without waiting for
    // either request.
    smartRefreshLayout.finishRefresh(1000, true);
  }


  /**
   * bean must be non-null. Status 0 shows the go-verify text in the brand colour. Statuses 1, 2
   * and 3 use the VERIFY_STATUS description in yellow, secondary and red. Only status 2 makes the
   * row unclickable and hides its arrow. Any other code leaves the text and icon as they were but
   * keeps the row clickable.
   */
  public final void updateLevelItem(View item ,TextView textView, ImageView imageViewIcon, ImageView arrow, KycLevelBean bean) {
    boolean isClickEnable = true;
    int verifyStatus = bean.getVerifyStatus();
    if (verifyStatus == 0) {
      textView.setText(getResources().getString(R.string.string_go_auth));
      textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));
      imageViewIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_brand);
    } else if (verifyStatus == 1) {//审核中
      textView.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
      textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_yellow));
      imageViewIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_yellow);

    } else if (verifyStatus == 2) {// 已审核
      textView.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
      textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
      imageViewIcon.setImageResource(R.drawable.xp_kyc_verified_sharp);
      isClickEnable = false;
    } else if (verifyStatus == 3) {//审核失败
      textView.setText(VERIFY_STATUS.getDescByStatus(verifyStatus));
      textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_red));
      imageViewIcon.setImageResource(R.drawable.xp_kyc_icon_prompt_red);
    }

    item.setClickable(isClickEnable);
    arrow.setVisibility(isClickEnable ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.kyc_one_item:
        //If the verification status is "unverified", navigate to the first level of authentication screen
        //If the verification status is "pending" or "failed", navigate to the status screen
        if (levelOneBean != null) {
          // A verified level one, or any other status, falls through both checks and the tap does
          // nothing.
          if (levelOneBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()) {
            Intent intent = new Intent();
            intent.setClass(this, AuthenticateActivity.class);
            startActivity(intent);
          } else if (levelOneBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                  levelOneBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {

            NavigationUtils.navigateToStatus(this, levelOneBean, levelOneBean.getVerifyStatus(), kycHintText);
          }
        }
        break;
      case R.id.kyc_two_item:
      //Only once KYC Level One is verified:
      //if Level Two is "unverified", navigate to the confirm info screen,
      //if it is "pending" or "failed", navigate to the status screen
        if (levelTwoBean != null && levelOneBean!= null ) {
          // Level two opens only when level one is verified. An unverified level two passes its
          // bean to the confirm-info screen under the key kycLevelBean.
          if (levelOneBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKED.getmStatus()) {
            if (levelTwoBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_NO.getmStatus()) {
              Intent intent = new Intent();
              intent.setClass(this, KycTwoComfirmInfoActivity.class);
              intent.putExtra("kycLevelBean", levelTwoBean);
              startActivity(intent);
            } else if(levelTwoBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                    levelTwoBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus()) {
              NavigationUtils.navigateToStatus(this, levelTwoBean, levelTwoBean.getVerifyStatus(), kycHintText);
            }
          }
        }
        break;
      //If the verification status is "pending" or "failed", navigate to the status screen.
      //Otherwise continue only when the network is connected.
      case R.id.kyc_three_item:
        // A pending or failed level three goes to the status screen. Every other case, including a
        // null bean, checks the network and, when connected, requests user info with callback mode
        // 2. The presenter's ui is cast to BaseCoreActivity for the network check and the toast.
        if (levelThreeBean != null && (levelThreeBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECKING.getmStatus() ||
                levelThreeBean.getVerifyStatus() == VERIFY_STATUS.VERIFY_CHECK_FAILED.getmStatus())) {
          NavigationUtils.navigateToStatus(this, levelThreeBean, levelThreeBean.getVerifyStatus(), kycHintText);
        } else {
          if (!AppUtils.isNetworkConnected((BaseCoreActivity) presenter.ui)) {
            BaseCoreActivity activity = (BaseCoreActivity) presenter.ui;
            ToastUtils.show(activity, R.string.hint_network_not_connect, activity);
          } else {
            com.bumptech.glide.CommonHelper.requestUserInfo(new KycLevelsCallback(presenter, 2));
          }
        }
        break;
    }
  }


  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
