/*
 * Shows a share poster screen: three swipeable cards built from the project data in the launching
 * Intent, a dot indicator, and buttons that close, copy the share link, save the current card as
 * an image, or save and share it. onInitViews reads the extras, builds the cards with "--"
 * placeholders and posts a share-poster request for the project, whose response goes to
 * SharePosterCallback through the presenter. Saving and sharing both go through getPosterBitmap,
 * which first checks storage permission under request code 5 and otherwise snapshots the visible
 * card.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import app.adapter.SharePosterPagerAdapter;
import app.network.ToastUtils;
import app.tls.TradeViewHelper;
import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.SharePosterCallback;
import io.bhex.app.trade.presenter.TradeListPresenter;
import io.bhex.app.trade.presenter.TradeListView;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.TaskHolder;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.sdk.trade.zalmevik.bean.ProjectSharePosterResponse;
import permission.PermissionListener;
import transform.ScalePageTransformer;
import app.ui.animation.WindowAnimations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分享海报 Activity
 *
 * 布局：ViewPager（3 张卡片左右滑动），底部分享按钮，顶部遮罩点击关闭
 *
 * 功能：
 *  1. 接收从详情页传入的项目信息，传给卡片 adapter
 *  2. 请求后端分享海报数据
 *  3. 三个底部按钮：保存图片、复制链接、分享更多
 */
public class ZalmeVikSharePosterActivity extends BaseActivity<TradeListPresenter, TradeListView> implements TradeListView, View.OnClickListener, PermissionListener {

    // ==================== 数据 ====================
    public long projectId;

    /**
     * Project fields copied from the Intent extras in onInitViews and handed to the card adapter.
     */
    public String projectName;
    public String avatarUrl;
    public int    followers;
    public int    followerLimit;
    /**
     * Set to null in onInitViews; the copy button does nothing while it is null or empty.
     */
    public String shareLink;       // 分享链接

    // ==================== 卡片 ====================
    public ViewPager                   posterPager;
    public SharePosterPagerAdapter posterAdapter;
    /**
     * Three dots matching the three cards; updateDots marks one of them active.
     */
    public View[]                      dotViews;

    /**
     * Fallback for missing numeric extras; a missing project id stays 0 and so suppresses the
     * poster request.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final void onPermissionsDenied(List list) {
        // When storage permission is refused, a one-button reminder explains the need for file
        // read and write access.
        DialogHelper.showOneButtonDialog(
                this,
                getString(R.string.string_reminder),
                getString(R.string.file_read_write_permission_hint),
                getString(R.string.string_i_know),
                false,
                new ActionDispatcher(5, this));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList deniedPermissions) {
        // Only a grant for request code 5 keeps the screen open; any other code shows a toast and
        // finishes.
        if (requestCode != 5) {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // ==================== MvpActivity 接口 ====================

    @Override public final TradeListPresenter createPresenter() { return new TradeListPresenter(); }
    @Override public final TradeListView createView() { return this; }

    @Override
    public final void onContentViewSet() {
        // The top mask and the three action buttons all route to onClick, which tells them apart
        // by view id.
        viewFinder.find(R.id.topMask).setOnClickListener(this);
        viewFinder.find(R.id.btnSaveImg).setOnClickListener(this);
        viewFinder.find(R.id.btnCopyLink).setOnClickListener(this);
        viewFinder.find(R.id.btnShareMore).setOnClickListener(this);
        // 申请权限
        String[] permissions = {};
        // Permission is asked up front under request code 5, the same code getPosterBitmap uses.
        if (!AppHelper.hasPermissions(this, permissions)) {
            AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 5, permissions);
        }
    }

    @Override public final int getLayoutId() { return R.layout.activity_copy_trade_share_poster; }

    @Override
    public final void onInitViews() {
        int[] fontTextViewIds = {
            R.id.tvShareSave,
            R.id.tvShareCopyLink,
            R.id.tvShareMore,
        };
        for (int viewId : fontTextViewIds) {
            TextView tv = (TextView) viewFinder.find(viewId);
            com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, tv);
        }

        Intent i = getIntent();
        // Missing extras give 0 for the numbers and null for the strings, which go to the adapter
        // unchanged.
        projectId     = i.getLongExtra("extra_copy_trade_share_project_id", DEFAULT_INT);
        projectName   = i.getStringExtra("extra_copy_trade_share_name");
        avatarUrl     = i.getStringExtra("extra_copy_trade_share_avatar");
        followers     = i.getIntExtra("extra_copy_trade_share_followers", DEFAULT_INT);
        followerLimit = i.getIntExtra("extra_copy_trade_share_follower_limit", DEFAULT_INT);
        shareLink = null;

        posterPager = (ViewPager) viewFinder.find(R.id.posterPager);

        // 初始化三个圆点引用
        dotViews = new View[]{
                viewFinder.find(R.id.dot0),
                viewFinder.find(R.id.dot1),
                viewFinder.find(R.id.dot2)
        };

        // 创建 adapter：卡片数值先显示占位符
        posterAdapter = new SharePosterPagerAdapter(this,
                new TaskHolder[]{
                    new TaskHolder(getString(R.string.copy_trade_share_card1_main_label),
                            "--",
                            getString(R.string.copy_trade_share_card1_sub_label),
                            "--", true),
                    new TaskHolder(getString(R.string.copy_trade_share_card2_main_label),
                            "--",
                            getString(R.string.copy_trade_share_card2_sub_label),
                            "--", true),
                    new TaskHolder(getString(R.string.copy_trade_share_card3_main_label),
                            "--",
                            getString(R.string.copy_trade_share_card3_sub_label),
                            "--", false)
                },
                projectName, avatarUrl, followers, followerLimit, shareLink);
        // With only three cards, the offscreen limit of 3 set below keeps every card instantiated
        // while swiping.
        posterPager.setAdapter(posterAdapter);

        // 页间距 12dp
        posterPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dip_12));
        // 预加载 3 页
        posterPager.setOffscreenPageLimit(3);

        // 页面缩放动画
        posterPager.setPageTransformer(false, new ScalePageTransformer());

        // 页面切换监听
        posterPager.addOnPageChangeListener(new ZalmeVikPageChangeListener(2,
                this));

        // Marks the first dot active to match the pager's initial page 0.
        updateDots(0);

        // 请求后端分享海报数据
        if (projectId > 0 && presenter != null) {
            // Skipped when projectId is 0 or negative or the presenter is missing, leaving the
            // placeholders in place.
            SharePosterCallback callback = new SharePosterCallback(presenter);
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            // The request carries the stored user id as orgId plus the project id, posted to the
            // share-poster path joined by joinWithBase.
            params.put("orgId", TradeViewHelper.getStoredUserId());
            params.put("projectId", projectId);
            app.tls.AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/share-poster"), params,
                    ProjectSharePosterResponse.class, callback);
        }

    }

    // ==================== 按钮点击 ====================

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.topMask) {
            finish();

        } else if (id == R.id.btnCopyLink) {
            // Copying is a no-op until shareLink holds text.
            if (!TextUtils.isEmpty(shareLink)) {
                AppUtils.copyToClipboard(this, shareLink, getString(R.string.string_copy_success));
            }

        } else if (id == R.id.btnSaveImg) {
            // A null bitmap means permission was just requested or no card view was found; the
            // screen then stays open.
            Bitmap bitmap = getPosterBitmap();
            if (bitmap != null) {
                // The file name ends in the current time in milliseconds, so repeated saves get
                // distinct names.
                ToastUtils.saveImage(
                        this, "copy_trade_share_" + System.currentTimeMillis(), bitmap);
                ToastUtils.show(getString(R.string.string_save_success));
                finish();
            }

        } else if (id == R.id.btnShareMore) {
            // 保存海报图片后分享
            Bitmap bitmap = getPosterBitmap();
            if (bitmap != null) {
                // Saves the same kind of file and hands whatever saveImage returns to
                // shareContent; the activity finishes right after.
                AppHelper.shareContent(this, ToastUtils.saveImage(
                        this,
                        "copy_trade_share_" + System.currentTimeMillis(),
                        bitmap));
                finish();
            }
        }
    }

    // ==================== 生命周期 ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dim mask right after the base setup in super.onCreate.
        WindowAnimations.applyDimMask(this);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results with this activity as the PermissionListener.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override public final boolean isAccountPage() { return true; }

    // ==================== 内部方法 ====================

    /**
     * 获取当前页海报卡片的位图；没有权限时先申请权限并返回 null。
     */
    public final Bitmap getPosterBitmap() {
        // Returns null in four cases: permission missing (a request is started), adapter or pager
        // not built, current item outside pageViews, or no view stored at that slot.
        String[] permissions = {};
        if (!AppHelper.hasPermissions(this, permissions)) {
            AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint),
                    5, permissions);
            return null;
        }
        if (posterAdapter == null || posterPager == null) return null;

        // 获取当前页的卡片 View
        int currentPosition = posterPager.getCurrentItem();
        View posterCardView = (currentPosition >= 0 && currentPosition < posterAdapter.pageViews.length)
                ? posterAdapter.pageViews[currentPosition]
                : null;
        if (posterCardView == null) return null;

        // Builds the card view's drawing cache and returns that cached bitmap of the card as
        // currently laid out.
        posterCardView.buildDrawingCache();
        return posterCardView.getDrawingCache();
    }

    /**
     * 更新圆点指示器
     * @param activeIndex 当前激活圆点索引
     */
    public final void updateDots(int activeIndex) {
        // Any index outside 0 to 2 leaves all dots inactive; e.g. updateDots(1) sets dot1 active
        // and dot0 and dot2 inactive.
        for (int j = 0; j < dotViews.length; j++) {
            dotViews[j].setBackgroundResource(j == activeIndex
                    ? R.drawable.bg_copy_trade_share_dot_active
                    : R.drawable.bg_copy_trade_share_dot_inactive);
        }
    }
}
