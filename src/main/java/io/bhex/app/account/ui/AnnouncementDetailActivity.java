/*
 * Displays one announcement taken from the Intent extras (title, publish time and body), with a
 * back listener on the top bar.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.otc.presenter.SharePresenter;

public class AnnouncementDetailActivity extends BaseActivity<SharePresenter, Object> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(7);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setLeftOnClickListener(new ScreenClickListener(19, this));

        Intent intent = getIntent();
        TextView announcementTitle = (TextView) viewFinder.findView(R.id.announcementTitle);
        TextView announcementTime = (TextView) viewFinder.findView(R.id.announcementTime);
        TextView announcementDetail = (TextView) viewFinder.findView(R.id.announcementDetail);
        announcementTitle.setText(intent.getStringExtra("announcement_title"));
        // A missing or blank time shows as empty, and a numeric value is parsed as a long and
        // formatted as yyyy/MM/dd HH:mm:ss. A value that is not a number, or is too large for a
        // long, throws NumberFormatException, which is swallowed so the raw string is shown as is;
        // for example, "soon" stays "soon".
        String timeStr = intent.getStringExtra("announcement_publish_time");
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = "";
        } else {
            try {
                timeStr = AppUtils.formatTime(Long.parseLong(timeStr), "yyyy/MM/dd HH:mm:ss");
            } catch (NumberFormatException e) {}
        }
        announcementTime.setText(timeStr);
        announcementDetail.setText(intent.getStringExtra("announcement_detail"));
    }
}
