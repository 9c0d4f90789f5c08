/*
 * Hosts the first-run guide: a ViewPager of pages with a row of indicator dots, plus buttons to
 * advance, log in or sign up. onInitViews keeps the pager and the dot container in public fields,
 * and BootPageChangeListener reads them through the presenter's UI on every page change. Leaving
 * the guide goes to the home screen and finishes this activity, except for signing up.
 */
package io.bhex.app.main.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import app.main.BootPagePresenter;
import app.main.BootPageView;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.finance.callbacks.ActionTask;
import app.support.UserManager;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.LoginResultCarrier;

/* 启动页Activity */

public class BootPageActivity extends BaseActivity<BootPagePresenter, BootPageView> implements BootPageView, View.OnClickListener {
    public static final int INITIAL_PAGE = 0;
    public LinearLayout circleLayout;
    public ViewPager viewPager;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new BootPagePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_boot_page_layout;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onContentViewSet() {
        // All four buttons share this activity's onClick, which tells them apart by view id.
        dataManager.findView(R.id.signup)
                .setOnClickListener(this);
        dataManager.findView(R.id.login)
                .setOnClickListener(this);
        dataManager.findView(R.id.login_btn)
                .setOnClickListener(this);
        dataManager.findView(R.id.btn_start)
                .setOnClickListener(this);
    }

    @Override
    public final void onInitViews() {
        viewPager = (ViewPager) dataManager.findView(R.id.viewPager);
        circleLayout = (LinearLayout) dataManager.findView(R.id.circyle_layout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start: {
                // On the last page the start button leaves the guide, otherwise it moves one page
                // on; with 3 pages, position 2 goes home and position 0 moves to 1.
                int count = viewPager.getAdapter().getCount();
                int position = viewPager.getCurrentItem();
                if (count - 1 == position) {
                    NavigationUtils.toHome(this);
                    finish();
                }
                else {
                    ++position;
                    viewPager.setCurrentItem(position);
                }
                break;
            }
            case R.id.login: {
                // The login screen gets a result carrier that wraps a presenter task, so the
                // presenter is called back once login finishes.
                NavigationUtils.toLogin((BaseCoreActivity) presenter.activity,
                        new LoginResultCarrier(new ActionTask(14, presenter)));
                break;
            }

            case R.id.login_btn: {
                // A user who is already signed in skips the login screen and goes straight home.
                if (UserManager.getInstance().isLogin()) {
                    NavigationUtils.toHome(this);
                    finish();
                    return;
                }
                NavigationUtils.toLogin((BaseCoreActivity) presenter.activity,
                        new LoginResultCarrier(new ActionTask(14, presenter)));
                break;
            }

            case R.id.signup: {
                NavigationUtils.toSignup((BaseCoreActivity) presenter.activity, null);
                break;
            }
        }
    }
}
