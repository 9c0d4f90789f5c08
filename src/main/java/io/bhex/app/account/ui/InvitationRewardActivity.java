/*
 * Shows invite details and reward details as two segment tabs whose fragments are swapped inside
 * frameLayout. An intent extra picks the tab that opens first. Three buttons act on the invite
 * data: copy places the displayed invite code on the clipboard, and share and poster do nothing
 * until inviteResponse holds a value.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.callback.AccountTaskPresenter;
import app.chars.ViewUtils;
import app.report.ErrorReporter;
import io.bhex.app.account.presenter.InvitationView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.invite.bean.InviteResponse;

import java.util.ArrayList;

public class InvitationRewardActivity extends BaseActivity<AccountTaskPresenter, InvitationView> implements InvitationView, View.OnClickListener {

    public SegmentTabLayout segmentTabLayout;

    /**
     * Must match tabTitles in length and order: index 0 holds invite records and index 1 holds the
     * reward list.
     */
    public final ArrayList fragments = new ArrayList<>();

    public String[] tabTitles;

    public TextView inviteCodeView;

    public InviteResponse inviteResponse;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(19);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invitation_reward_layout;
    }

    @Override
    public final void onInitViews() {
        tabTitles = new String[]{
                getString(R.string.string_title_invite_detail),
                getString(R.string.string_title_reward_detail)
        };
        fragments.add(new InvitationRecordsFragment());
        fragments.add(new InviteRewardListFragment());
        segmentTabLayout = findViewById(R.id.title_segment);
        // Ties each title to the fragment at the same index and shows the chosen fragment inside
        // frameLayout.
        segmentTabLayout.setTabData(tabTitles, this, R.id.frameLayout, fragments);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the value defaults to true, so tab 0 opens.
            boolean isInviteList = intent.getBooleanExtra("isInviteList", true);
            segmentTabLayout.setCurrentTab(isInviteList ? 0 : 1); //0：邀请详情     1：奖励详情
        }
        inviteCodeView = viewFinder.find(R.id.invite_code);
    }

    @Override
    public final void onContentViewSet() {
        segmentTabLayout.setOnTabSelectListener(new ErrorReporter(9));

        viewFinder.find(R.id.copy_btn).setOnClickListener(this);
        viewFinder.find(R.id.btn_share_invite_friends).setOnClickListener(this);
        viewFinder.find(R.id.btn_poster).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.copy_btn) {
            // Copies the text currently shown in the view, so an empty code view puts empty text
            // on the clipboard.
            TextView inviteCodeTextView = viewFinder.find(R.id.invite_code);
            String code = inviteCodeTextView.getText().toString();
            AppUtils.copyToClipboard(this, code, false, 0);
        } else if (id == R.id.btn_share_invite_friends) {
            // Share needs the URL, title and content from inviteResponse, so the tap is ignored
            // while that field is null.
            if(inviteResponse != null) {
                ViewUtils.showShareDialog(this, inviteResponse.getShareUrl(), inviteResponse.getShareTitle(), inviteResponse.getShareContent());
            }
        } else if (id == R.id.btn_poster) {
            if(inviteResponse != null) {
                Intent intent = new Intent();
                intent.setClass(this, SharePosterActivity.class);
                // The response object travels as an intent extra, so InviteResponse must be a
                // Serializable or Parcelable type for this putExtra call to compile.
                intent.putExtra("shareInfo", inviteResponse);
                startActivity(intent);
            }
        }
    }
}
