/*
 * Shows the user's invitation page: a header with invite totals, invite code and invite link,
 * above two tabs that page between an invitation-records fragment and a reward-list fragment. The
 * tabs get custom views whose text color marks the selected tab, and setTabStyle restyles one tab
 * the same way. The code and link, or their copy icons, copy the shown text. The QR-code icon and
 * the invite-friends button use inviteInfo and do nothing while it is null; the button starts
 * SharePosterActivity with inviteInfo as the extra "shareInfo".
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.InviteInfoPresenter;
import io.bhex.app.account.presenter.InvitationView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.invite.bean.InviteResponse;
import market.TabSelectListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.clicks.TabStyler;

import java.util.ArrayList;

public class MyInvitationActivity extends BaseActivity<InviteInfoPresenter, InvitationView> implements InvitationView, View.OnClickListener {
    public TopBar topBar;
    public View headerView;
    public TextView totalText;
    public TextView directNumText;
    public TextView indirectNumText;
    public TextView inviteCodeText;
    public TextView inviteUrlText;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Null until assigned; the QR dialog and the poster screen are opened only when it is set.
     */
    public InviteResponse inviteInfo;

    public String[] titles;
    public TabPagerAdapter pagerAdapter;
    /**
     * Page order matches titles: index 0 holds the invitation records and index 1 the reward list.
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_invitation_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        InviteInfoPresenter invitationPresenter = new InviteInfoPresenter();
        new ArrayList<>();
        return invitationPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onInitViews() {
        topBar = viewFinder.findView(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium);
        // Both the view background and the bar's own color are set to transparent, so the header
        // content behind the bar shows through.
        topBar.setBackgroundColor(Color.TRANSPARENT);
        topBar.setBgColor(Color.TRANSPARENT);

        LayoutInflater.from(this);
        // The header text fields are looked up inside headerView, not in the whole window, so
        // their ids only need to be unique within the header.
        headerView = viewFinder.findView(R.id.header_layout);
        viewPager = viewFinder.findView(R.id.viewPager);
        ImageView topPoster = headerView.findViewById(R.id.top_poster);
        totalText = headerView.findViewById(R.id.invite_total);
        directNumText = headerView.findViewById(R.id.invite_direct_num);
        indirectNumText = headerView.findViewById(R.id.invite_indirect_num);
        inviteCodeText = headerView.findViewById(R.id.invite_code);
        inviteUrlText = headerView.findViewById(R.id.invite_url);

        tabLayout = viewFinder.findView(R.id.tab);
        // The two titles are paired by position with the two fragments added just below.
        titles = new String[]{
                getString(R.string.string_title_invite_detail),
                getString(R.string.string_title_reward_detail)};
        fragmentList.add(new InvitationRecordsFragment());
        fragmentList.add(new InviteRewardListFragment());

        // The adapter, the tabs and their custom views are built only while pagerAdapter is null.
        if (pagerAdapter == null) {
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 0, 1);
            tabPagerAdapter.titles = titles;
            tabPagerAdapter.fragments = fragmentList;
            pagerAdapter = tabPagerAdapter;
            viewPager.setAdapter(tabPagerAdapter);
            // This call makes the tabs from the pager, so the custom views in the loop below must
            // be set after it.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    // The inflated view has no parent here; setCustomView then places it inside
                    // the tab.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_my_invitation_tab_layout, null);
                    tabAt.setCustomView(view);
                    TextView textView = view.findViewById(R.id.item_content);
                    // The custom view takes the place of the tab's default label, so the tab title
                    // is copied into it.
                    textView.setText(tabAt.getText());
                    com.bumptech.glide.CommonHelper.setLineHeight(textView, 20.0F, true);
                    // The starting color follows the tab's selection state: primary text for the
                    // selected tab and secondary text for the others.
                    textView.setTextColor(getResources().getColor(tabAt.isSelected() ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary));
                }
            }

            int indicatorColor = getResources().getColor(R.color.xp_ds_bg_brand);
            TabStyler.setupTabs(tabLayout, indicatorColor);
            tabLayout.addOnTabSelectedListener(new TabSelectListener(9, this));
        }
    }

    /**
     * Assumes the tab has the custom view set in onInitViews; otherwise getCustomView returns null
     * and findViewById throws. It sets the same color, text and 20.0F line height as the first
     * setup.
     */
    public static void setTabStyle(MyInvitationActivity context, TabLayout.Tab tabAt, boolean isSelected) {
        TextView textView = tabAt.getCustomView().findViewById(R.id.item_content);
        textView.setTextColor(context.getResources().getColor(isSelected ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary));
        textView.setText(tabAt.getText());
        com.bumptech.glide.CommonHelper.setLineHeight(textView, 20.0F, true);
    }

    @Override
    public final void onContentViewSet() {
        // The code label and its copy icon share one click action, and so do the link label and
        // its icon.
        headerView.findViewById(R.id.invite_code).setOnClickListener(this);
        headerView.findViewById(R.id.invite_code_copy).setOnClickListener(this);
        headerView.findViewById(R.id.invite_url).setOnClickListener(this);
        headerView.findViewById(R.id.invite_url_copy).setOnClickListener(this);
        headerView.findViewById(R.id.btn_invite_friends).setOnClickListener(this);
        headerView.findViewById(R.id.iv_qr_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_code:
            case R.id.invite_code_copy:
                // Copies whatever the code field shows at the moment of the click, so it copies
                // nothing useful until the field has been filled.
                AppUtils.copyText(this, inviteCodeText.getText().toString(), false, 0);
                break;
            case R.id.invite_url:
            case R.id.invite_url_copy:
                AppUtils.copyText(this, inviteUrlText.getText().toString(), false, 0);
                break;
            case R.id.iv_qr_code:
                if (inviteInfo != null) {
                    DialogHelper.showShareQrDialog(this, inviteInfo.getInviteCode(), inviteInfo.getShareUrl());
                }
                break;
            case R.id.btn_invite_friends:
                if (inviteInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, SharePosterActivity.class);
                    // The poster screen receives the whole response object under the key
                    // "shareInfo".
                    intent.putExtra("shareInfo", inviteInfo);
                    startActivity(intent);
                }
                break;
        }
    }
}
