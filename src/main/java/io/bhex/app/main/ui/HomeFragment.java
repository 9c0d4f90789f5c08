/*
 * Home screen fragment. It builds a four-tab pager, shows a pop-up ad dialog from cached pop
 * banners at most once per window, and fills an auto-playing image carousel when the presenter
 * delivers banners. EventBus registration follows onResume/onPause, and carousel auto-play follows
 * onStart/onStop. Most MainView callbacks here have empty bodies, so the presenter's other results
 * are ignored.
 */
package io.bhex.app.main.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SlotHolder;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.MultiCallbackHandler;
import com.google.android.material.tabs.TabLayoutMediator;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.ImageLoader.GlideImageLoader;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.trade.bean.VoucherCheckResponse;
import io.bhex.sdk.utils.bean.PopBanner;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import app.main.MainView;
import app.main.HomePresenter;
import app.ui.pager.FragmentTabAdapter;
import app.tab.TabFragment;
import app.util4.MultiTypeHelper;
import app.di.DensityUtils;
import app.adapter.ImagePagerAdapter;
import market.PageChangeListener;
import callback.BooleanListener;
import app.event.MessageEvent;
import ipc.binder.TaskHandler;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter, MainView> implements MainView , View.OnClickListener  , BooleanListener  {


    /**
     * Set in initViews2. onStart, onStop and showBanners use it without a null check, so
     * initViews2 must have assigned it before any of them runs.
     */
    public Banner bannerView;
    public ViewPager2 viewPager;

    /**
     * Built with this fragment. onChanged posts delayed messages 1 and 2 to it.
     */
    public final TaskHandler pageHandler;

    public HomeFragment() {
        new ArrayList<>();
        pageHandler = new TaskHandler(this);
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void initViews2() {

        AppUtils.beforeInitViews();

        LayoutInflater.from(getActivity());

        // The tab layout and pager lookups may come back null. The tab setup below is skipped in
        // that case.
        bannerView = (Banner) viewFinder.findView(R.id.banner);
        viewPager = (ViewPager2) viewFinder.findView(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) viewFinder.findView(R.id.tab_layout);

        if (tabLayout != null && viewPager != null) {
            FragmentActivity activity = getActivity();

            // Tab order follows the order of the addFragment calls. Each title is passed both to
            // TabFragment.newInstance and as the adapter's label.
            FragmentTabAdapter adapter = new FragmentTabAdapter(activity);
            adapter.addFragment(TabFragment.newInstance("自选"), "自选");
            adapter.addFragment(TabFragment.newInstance("热门"), "热门");
            adapter.addFragment(TabFragment.newInstance("涨幅榜"), "涨幅榜");
            adapter.addFragment(TabFragment.newInstance("跌幅榜"), "跌幅榜");

            viewPager.setAdapter(adapter);

            // attach must follow setAdapter, because TabLayoutMediator throws
            // IllegalStateException when the ViewPager2 has no adapter yet. The mode-18 handler
            // gets the adapter so it can fill each tab.
            TabLayoutMediator tabLayoutMediator =
                    new TabLayoutMediator(tabLayout, viewPager, new MultiCallbackHandler(18, adapter));
            tabLayoutMediator.attach();
        }

        NewCoinPairListBean dataCache = DataManager.getInstance().latestBean;
        // latestBean may be null. popBanners then stays null, and no dialog is built.
        NewCoinPairListBean result = DataManager.getInstance().latestBean;
        List<PopBanner> popBanners = null;

        if (result != null) {
            popBanners = result.popBanners;
        }

        if (popBanners != null && popBanners.size() > 0) {
            // The stamp is in milliseconds. If the key was never written, MMKV returns 0, so the
            // elapsed time far exceeds the 28,800,000 ms window and the dialog shows.
            long homePopAdsShowTime = ((MMKV) SettingsManager.getInstance().storage).decodeLong("homePopAdsShowTime");

            // the pop-up ads are shown at most once every 8 hours
            if ((System.currentTimeMillis() - homePopAdsShowTime) > (8 * 60 * 60 * 1000)) {

                FragmentActivity activity = getActivity();
                // The holder is shared with the close-button and page-change listeners. This
                // method stores the pager in a, the dialog in b, the content view in c, the dot
                // row in d, the image views in e, the two dot icons in f and the dot views in g.
                SlotHolder popAdsDialog = new SlotHolder();
                popAdsDialog.b = new Dialog(activity, R.style.BottomDialog);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_home_pop_ads_layout, null);
                popAdsDialog.c = contentView;
                ((Dialog) popAdsDialog.b).setContentView(contentView);
                popAdsDialog.a = (ViewPager) ((View) popAdsDialog.c).findViewById(R.id.adsVp);
                popAdsDialog.d = (LinearLayout) ((View) popAdsDialog.c).findViewById(R.id.dots_layout);
                ((View) popAdsDialog.c).findViewById(R.id.btnClose).setOnClickListener(new ActionClickListener(12, popAdsDialog));
                // The dot row is hidden for a single banner and visible for two or
                // more.
                if (popBanners.size() < 2) {
                    ((LinearLayout) popAdsDialog.d).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) popAdsDialog.d).setVisibility(View.VISIBLE);
                }
                // Both lists are filled in the loop below, one entry per banner, so index i in e,
                // g and popBanners refers to the same ad.
                popAdsDialog.e = new ArrayList<>();
                popAdsDialog.g = new ArrayList<>();
                // Index 0 is the normal dot icon and index 1 the selected one. The loop gives
                // every dot the normal icon.
                popAdsDialog.f = new int[]{R.mipmap.icon_dot_normal, R.mipmap.icon_dot_seleced};
                for (int i = 0; i < popBanners.size(); i++) {
                    PopBanner banner = popBanners.get(i);
                    ImageView imageView = new AppCompatImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((ArrayList) popAdsDialog.e).add(imageView);
                    ImageView dotView = new ImageView(activity);
                    dotView.setImageResource(((int[]) popAdsDialog.f)[0]);
                    // Each dot wraps its content and gets a 6 dp gap on
                    // its left.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DensityUtils.dp2px(6.0F);
                    dotView.setLayoutParams(params);
                    ((ArrayList) popAdsDialog.g).add(dotView);
                    ((LinearLayout) popAdsDialog.d).addView(dotView);
                }
                ArrayList imageViews = (ArrayList) popAdsDialog.e;
                // The adapter gets the image views and the banners in the same order, so page i
                // shows banner i.
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, imageViews, popBanners);
                ((ViewPager) popAdsDialog.a).setAdapter(pagerAdapter);
                ((ViewPager) popAdsDialog.a).addOnPageChangeListener(new PageChangeListener(8, popAdsDialog));
                // The stamp is written as the dialog is built, not when it closes. Dismissing it
                // at once still starts a new 8-hour wait.
                SettingsManager settingsManager = SettingsManager.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                ((MMKV) settingsManager.storage).encode("homePopAdsShowTime", currentTimeMillis);
                ((Dialog) popAdsDialog.b).setCanceledOnTouchOutside(true);
                ((Dialog) popAdsDialog.b).getWindow().setGravity(Gravity.TOP);
                ((Dialog) popAdsDialog.b).getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                ((Dialog) popAdsDialog.b).show();
            }


        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // The layout is inflated with no parent and not attached, so the fragment framework adds
        // the returned view itself.
        return inflater.inflate(R.layout.fragment_home_layout_v2, null,false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new HomePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        // The fragment implements MainView itself, so the presenter reports straight back to it.
        return this;
    }

    @Override
    public final void onDataInit() {

    }

    @Override
    public final void showLogo(String url) {

    }

    @Override
    public final void showBanners(List banners) {


        // URLs are collected in the order of banners. The click listener gets the original list,
        // so a clicked slide's index maps to the same PopBanner.
        ArrayList<String> bannerUrls = new ArrayList<>();
        new ArrayList<String>();


        // Every element must be a PopBanner, or the cast throws ClassCastException.
        for (PopBanner banner : (List<PopBanner>) banners) {
            bannerUrls.add(banner.getImgUrl());
        }

        bannerView.setBannerStyle(1);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setImages(bannerUrls);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.isAutoPlay(true);
        // Each slide stays for 6000 ms before auto-play moves on.
        bannerView.setDelayTime(6000);
        bannerView.setIndicatorGravity(6);
        bannerView.setOnBannerListener(new MultiTypeHelper(13 ,this, banners));


        // Without an attached activity the carousel is configured but not started.
        if (getActivity() != null) {
            bannerView.start();
        }
    }

    @Override
    public final void showMenus(ArrayList menus) {

    }

    @Override
    public final void showAnnouncements(List announcements) {

    }

    @Override
    public final void showCoinPairs(List coinPairs) {

    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(MessageEvent msg) {

    }

    @Override
    public final void showVoucherCheck(VoucherCheckResponse voucher) {

    }


    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here balances the register in onResume. EventBus throws if an object is
        // registered twice, so the two calls must stay paired.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Auto-play runs only between this call and onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        bannerView.startAutoPlay();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with startAutoPlay in onStart, so slides do not advance while the fragment is
        // stopped.
        bannerView.stopAutoPlay();
    }

    /**
     * true posts message 1 after 1000 ms, and false posts message 2 after 200 ms. Earlier posts
     * are not removed, so quick toggles can queue several messages.
     */
    @Override
    public final void onChanged(boolean t) {
        if (t) {
            pageHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            pageHandler.sendEmptyMessageDelayed(2, 200);
        }
    }
}
