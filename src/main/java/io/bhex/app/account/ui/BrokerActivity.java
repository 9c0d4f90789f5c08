/*
 * Shows the broker's invite details and routes taps on that screen to copy, QR-code, poster and
 * management actions. Every action that needs invite data reads the agentInfo field and checks it
 * for null first, so taps made while it is empty do nothing. The invite button is the one
 * exception: it still opens the poster screen, just without extras. The two management rows open
 * their screens with no data at all. onInitViews looks up the text and image views and sets label
 * line heights; onContentViewSet attaches this activity as the click listener.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback.AccountTaskPresenter;
import app.clicks.ActionClickListener;
import io.bhex.app.account.bean.AgentInfoMergeResponse;
import io.bhex.app.account.presenter.BrokerView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.TopBar;

public class BrokerActivity extends BaseActivity<AccountTaskPresenter, BrokerView> implements View.OnClickListener, BrokerView {

    public static final int RESULT_NONE = 0;

    public TextView inviteCodeText;
    public TextView inviteUrlText;

    public TextView spotRateText;
    public TextView contractRateText;

    public TextView brokerNameText;
    public TextView brokerLevelText;
    public TextView directInviteCountText;

    public ImageView brokerAvatarImage;

    /**
     * Source of the invite code, share URL and share content for all click handlers; it is
     * null-checked before each use.
     */
    public AgentInfoMergeResponse agentInfo;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // Presenter built with mode 11.
        return new AccountTaskPresenter(11);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.iv_copy_code).setOnClickListener(this);
        viewFinder.findView(R.id.iv_copy_url).setOnClickListener(this);
        viewFinder.findView(R.id.btn_invite_broker).setOnClickListener(this);
        viewFinder.findView(R.id.iv_qr_code).setOnClickListener(this);
        viewFinder.findView(R.id.rl_invite_manage).setOnClickListener(this);
        viewFinder.findView(R.id.rl_commission_manage).setOnClickListener(this);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_broker_layout;
    }

    @Override
    public final void onInitViews() {

        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        // The top bar's left button is handled by an ActionClickListener in mode 1 bound to this
        // activity.
        topBar.setLeftOnClickListener(new ActionClickListener(1, this));

        inviteCodeText = (TextView) viewFinder.findView(R.id.tv_invite_code);
        inviteUrlText = (TextView) viewFinder.findView(R.id.tv_invite_url);
        spotRateText = (TextView) viewFinder.findView(R.id.tv_spot_rate);
        contractRateText = (TextView) viewFinder.findView(R.id.tv_contract_rate);
        directInviteCountText = (TextView) viewFinder.findView(R.id.tv_direct_invite_count);
        brokerNameText = (TextView) viewFinder.findView(R.id.tv_broker_name);
        brokerLevelText = (TextView) viewFinder.findView(R.id.tv_broker_level);
        brokerAvatarImage = (ImageView) viewFinder.findView(R.id.iv_broker_avatar);

        // The labels and the invite button use a line height of 20, while the two invite code and
        // link labels use 16.
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_level_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_direct_count_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_spot_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_contract_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_invite_manage_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_commission_manage_label), 20, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_invite_code_label), 16, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.broker_invite_link_label), 16, true);
        com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.btn_invite_broker), 20, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy_code:
                // Copies only when both agentInfo and the code are present, so an early tap copies
                // nothing and shows no message.
                if (agentInfo != null && agentInfo.getInviteCode() != null) {
                    AppUtils.copyText(this, agentInfo.getInviteCode(), false, 0);
                }
                break;
            case R.id.iv_copy_url:
                if (agentInfo != null && agentInfo.getShareUrl() != null) {
                    AppUtils.copyText(this, agentInfo.getShareUrl(), false, 0);
                }
                break;
            case R.id.iv_qr_code:
                // Only agentInfo is checked here, so the dialog can receive a null code or URL.
                if (agentInfo != null) {
                    DialogHelper.showShareQrDialog(this, agentInfo.getInviteCode(), agentInfo.getShareUrl());
                }
                break;
            case R.id.btn_invite_broker:
                // The poster screen opens even when agentInfo is null. In that case it gets no
                // shareUrl, draws no QR code, and its copy-link button does nothing.
                Intent intent = new Intent(this, BrokerSharePosterActivity.class);
                if (agentInfo != null) {
                    intent.putExtra("shareUrl", agentInfo.getShareUrl());
                    intent.putExtra("shareContent", agentInfo.getShareContent());
                }
                startActivity(intent);

                break;
            case R.id.rl_invite_manage:
                // Neither management screen takes extras, so they open no matter what agentInfo
                // holds.
                Intent inviteManageIntent = new Intent(this, InviteManageActivity.class);
                startActivity(inviteManageIntent);
                break;
            case R.id.rl_commission_manage:
                startActivity(new Intent(this, CommissionManageActivity.class));
                break;
        }
    }

}
