/*
 * Manages invitees in two ViewPager pages. Each page is a BrokerManageFragment told by its "type"
 * argument which list to show: 0 for the broker list, 1 for the unupgraded list. The TabLayout is
 * built from the pager, and then every tab gets a custom text view. tabTitles keeps each tab's
 * current text. updateTabTitle and updateTabView redraw from it, so a title change survives later
 * selection redraws. Each fragment's presenter is an InviteTabCounter that holds this activity and
 * the fragment's tab index.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.callback.AccountTaskPresenter;
import app.clicks.ActionClickListener;
import app.clicks.TabStyler;
import market.TabSelectListener;
import io.bhex.app.account.presenter.InviteManageView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.TopBar;

import java.util.ArrayList;

public class InviteManageActivity extends BaseActivity<AccountTaskPresenter, InviteManageView> implements InviteManageView {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Current title of each tab by index, changed by updateTabTitle and read back when a tab is
     * redrawn.
     */
    public String[] tabTitles;
    public BrokerManageFragment brokerListFragment;
    public BrokerManageFragment unupgradedListFragment;
    public EditText searchInput;
    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite_manage_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(new ActionClickListener(7, this));
        tabLayout = viewFinder.find(R.id.tab);
        viewPager = viewFinder.find(R.id.viewPager);
        searchInput = viewFinder.find(R.id.et_search);

        // Both titles start with 0 as their format argument, before any count is known.
        tabTitles = new String[]{
                getString(R.string.string_broker_list_tab, 0),
                getString(R.string.string_broker_unupgraded_tab, 0)
        };
        brokerListFragment = new BrokerManageFragment();
        Bundle brokerListBundle = new Bundle();
        brokerListBundle.putInt("type", 0);
        brokerListFragment.setArguments(brokerListBundle);
        unupgradedListFragment = new BrokerManageFragment();
        Bundle unupgradedBundle = new Bundle();
        unupgradedBundle.putInt("type", 1);
        unupgradedListFragment.setArguments(unupgradedBundle);

        // Assigned right after construction, before the pager attaches the fragments, so each
        // fragment starts with a counter tied to its own tab index.
        brokerListFragment.presenter = new InviteTabCounter(this, 0);
        unupgradedListFragment.presenter = new InviteTabCounter(this, 1);

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(brokerListFragment);
        list.add(unupgradedListFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, list);

        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so custom views can only be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Gives every tab a custom text view so the text style, padding, line height and color can
        // be controlled; a missing tab is skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View inflateView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(inflateView);
            TextView textView = inflateView.findViewById(R.id.item_content);
            textView.setTextAppearance(R.style.XpDsBodyRegularMedium);
            FontUtils.applyFontPadding(textView, R.style.XpDsBodyRegularMedium);
            textView.setPaddingRelative(0, 0, getResources().getDimensionPixelSize(R.dimen.dip_16), 0);
            textView.setText(AppUtils.formatTabTitle(this, tab.getText()));
            com.bumptech.glide.CommonHelper.setLineHeight(20.0F, textView);
            // Only the tab that is already selected gets the selected color at start; later
            // changes come from the selection listener.
            textView.setTextColor(tab.isSelected() ? AppUtils.getTabSelectedColor(this) : AppUtils.getTabUnselectedColor(this));
        }
        int searchTabLineColor = this.getResources().getColor(R.color.ui_primary_xp);
        TabStyler.setupTabs(tabLayout, searchTabLineColor);


        tabLayout.addOnTabSelectedListener(new TabSelectListener(7, this));

    }

    @Override
    public final void onContentViewSet() {
        searchInput.addTextChangedListener(new androidx.appcompat.widget.TagTextWatcher(20, this));
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(20);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * Stores the title before checking the view, so a tab whose custom view is missing still shows
     * the new text on its next redraw. The index must be 0 or 1, or the array write throws.
     */
    public final void updateTabTitle(int index, String title) {
        tabTitles[index] = title;
        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        ((TextView) tab.getCustomView().findViewById(R.id.item_content)).setText(AppUtils.formatTabTitle(this, title));
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, (TextView) tab.getCustomView().findViewById(R.id.item_content));
    }

    /**
     * Sets the color from the selection state and rebuilds the text from tabTitles by position, so
     * updated counts stay after the selection changes.
     */
    public static void updateTabView(InviteManageActivity activity, com.google.android.material.tabs.TabLayout.Tab tab, boolean selected) {
        View e = tab.getCustomView();
        if (e == null) {
            return;
        }
        final TextView view = (TextView) e.findViewById(R.id.item_content);
        view.setTextColor(selected ? AppUtils.getTabSelectedColor(activity) : AppUtils.getTabUnselectedColor(activity));
        view.setText(AppUtils.formatTabTitle(activity, activity.tabTitles[tab.getPosition()]));
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, view);
    }
}
