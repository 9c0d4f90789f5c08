/*
 * Builds the home tab and fills it as HomePresenter's replies arrive through the MainView methods:
 * banners, menus, logo, pairs, vouchers and announcements. initViews2 gathers the views into a
 * ScreenViewHolder, builds the ranking pager and wires the AppBar, refresh, video surface and
 * quick-entry layout listeners. onDataInit then adds the click handlers and sets the login state.
 * Whether the market card is shown lives in marketCardVisible, and syncMarketCard applies it to
 * each ranking page. The header video plays through a MediaPlayer on the TextureView's surface and
 * follows tab visibility. Announcements come one dialog at a time; a held second one is shown on
 * resume.
 */
package io.bhex.app.main.ui;

import android.app.AlertDialog;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.dispatch.ActionDispatcher;
import app.dispatch.ActionDispatcher2;
import app.clicks.ActionClickListener;
import app.di.DensityUtils;
import app.main.HomePresenter;
import app.main.MainView;
import app.ui.pager.FragmentTabAdapter;
import base.mvp.BaseMvpFragment;
import callback.HeightChangedEvent;
import config.IndexModule;
import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.utils.AnnouncementClickListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.ImageLoader.GlideImageLoader;
import io.bhex.app.view.QuickEntryHorizontalScrollView;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.bean.VoucherCheckResponse;
import io.bhex.sdk.utils.bean.AnnouncementPopupResponse;
import io.bhex.sdk.utils.bean.PopBanner;
import market.MarketRankingFragment;
import app.views.ScreenViewHolder;

/**
 * Home tab: logo bar, banners with a page counter, quick-entry modules, voucher entries, the
 * recommended pairs with live prices and a market ranking card (spot / option / futures pages).
 * HomePresenter loads the data and pushes it through the MainView callbacks.
 */
public class HomeTabFragment extends BaseMvpFragment<HomePresenter, MainView> implements MainView {

    /**
     * Null until initViews2 runs. Its slot names differ from the views they hold: topBar is cast
     * to the market ViewPager2, and tabLayout, appBar and textureView hold the TabLayout,
     * AppBarLayout and TextureView.
     */
    public ScreenViewHolder binding;
    /**
     * Null before initViews2, and applyMarketCardVisibility returns early in that case.
     */
    public FragmentTabAdapter pagerAdapter;

    /** Last AppBar offset seen; the same offset twice is ignored by OffsetChangedListener. */
    public int lastAppBarOffset;
    /**
     * Read by syncMarketCard. While it is true, every ranking page gets the 16 dp card inset.
     */
    public boolean marketCardVisible = false;
    /** Folds the market card back once the AppBar stops moving. */
    public final Runnable autoScrollRunnable = new PagerRunnable(this, 0);

    /**
     * Null whenever no video is loaded, and releaseVideo sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    private Surface videoSurface;
    /**
     * releaseVideo clears it. Starting, pausing and transforming the video all require it to be
     * true.
     */
    public boolean videoPrepared;
    /** Header video address; the header stays hidden while it is empty. */
    public String videoUrl = "";

    /**
     * Non-null while a dialog is open. showAnnouncements drops new lists during that time, so only
     * one round runs at a time.
     */
    public AlertDialog announcementDialog;
    /** Second popup held back while the first one's page is open; shown on return. */
    public AnnouncementPopupResponse.AnnouncementItem pendingAnnouncement;

    /**
     * The pairs in reply order. Only as many as there are pair views, at most three, are drawn.
     */
    public List<CoinPairBean> coinPairs = new ArrayList<>();

    public final ScreenViewHolder getBinding() {
        return binding;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params do not apply.
        return inflater.inflate(R.layout.fragment_home2_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new HomePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void initViews2() {
        // Every view is found once here, through the content view created by createContentView.
        View root = rootView;
        binding = new ScreenViewHolder(
                (FrameLayout) root.findViewById(R.id.home_root),
                (ConstraintLayout) root.findViewById(R.id.home_top),
                (Banner) root.findViewById(R.id.home_banner),
                (ConstraintLayout) root.findViewById(R.id.home_banner_layout),
                (Button) root.findViewById(R.id.home_coupon_center),
                (Button) root.findViewById(R.id.home_trial_voucher),
                (Button) root.findViewById(R.id.home_login_button),
                (AppBarLayout) root.findViewById(R.id.home_app_bar),
                (TextureView) root.findViewById(R.id.home_video),
                (Space) root.findViewById(R.id.home_video_space),
                (TextView) root.findViewById(R.id.home_title),
                (CoordinatorLayout) root.findViewById(R.id.home_coordinator),
                (LinearLayout) root.findViewById(R.id.home_content),
                (ImageView) root.findViewById(R.id.home_logo),
                (ImageView) root.findViewById(R.id.home_search),
                (ShapeableImageView) root.findViewById(R.id.home_avatar),
                (ImageView) root.findViewById(R.id.home_scan),
                (ImageView) root.findViewById(R.id.home_voucher_dot),
                (LinearLayout) root.findViewById(R.id.home_quick_container),
                (LinearLayout) root.findViewById(R.id.home_recommend),
                (LinearLayout) root.findViewById(R.id.home_side),
                (LinearLayout) root.findViewById(R.id.home_extra),
                (LinearLayout) root.findViewById(R.id.home_footer),
                (LinearLayout) root.findViewById(R.id.home_holder),
                (ConstraintLayout) root.findViewById(R.id.home_controller),
                (LinearLayout) root.findViewById(R.id.home_overlay),
                (QuickEntryHorizontalScrollView) root.findViewById(R.id.home_quick_scroll),
                (ConstraintLayout) root.findViewById(R.id.home_voucher_entry),
                (SmartRefreshLayout) root.findViewById(R.id.home_refresh),
                (TabLayout) root.findViewById(R.id.home_market_tabs),
                (TextView) root.findViewById(R.id.home_voucher_count),
                (TextView) root.findViewById(R.id.home_hint),
                (TextView) root.findViewById(R.id.home_banner_page),
                (ConstraintLayout) root.findViewById(R.id.home_video_header),
                (ViewPager2) root.findViewById(R.id.home_market_pager));

        // Ranking card: one page per market, the same choice of markets as the Market tab.
        BasicFunctionsConfig functionsConfig = AppUtils.getFunctionsConfig();
        // Pages are added in the order spot (1), futures (4), option (3). A true isExchange drops
        // spot and a true isOption drops option. For example, isExchange true with isOption false
        // leaves futures and option.
        pagerAdapter = new FragmentTabAdapter(getActivity());
        if (!functionsConfig.isExchange()) {
            pagerAdapter.addFragment(newRankingFragment(1), getString(R.string.string_msg_adl_contract_spot));
        }
        pagerAdapter.addFragment(newRankingFragment(4), getString(R.string.string_contract));
        if (!functionsConfig.isOption()) {
            pagerAdapter.addFragment(newRankingFragment(3), getString(R.string.string_option));
        }
        ViewPager2 pager = (ViewPager2) binding.topBar;
        pager.setAdapter(pagerAdapter);
        // The adapter is set before attach, because TabLayoutMediator cannot attach to a pager
        // without one. ActionDispatcher2 kind 0 configures each tab.
        new TabLayoutMediator((TabLayout) binding.tabLayout, pager, new ActionDispatcher2(0, this)).attach();
        // Each ranking page's views get the card state as they come in.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new io.bhex.app.main.ui.FragmentCallbacks(this), false);
        ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0))
                .addOnChildAttachStateChangeListener(new ChildAttachListener(0, this));

        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new OffsetChangedListener(this));
        ((SmartRefreshLayout) binding.refreshLayout).setEnableLoadMore(false);
        ((SmartRefreshLayout) binding.refreshLayout).setOnRefreshListener(refreshLayout -> {
            // finishRefresh is called as soon as loadHomeData returns, without waiting for the
            // MainView callbacks.
            presenter.loadHomeData();
            ((SmartRefreshLayout) binding.refreshLayout).finishRefresh();
        });

        ((TextureView) binding.textureView).setSurfaceTextureListener(new SurfaceListener(this));

        // Up to four entries share the width; more scroll (DispatchingLayoutListener kind 3 lays them out).
        binding.listLayout.addOnLayoutChangeListener(new androidx.appcompat.widget.DispatchingLayoutListener(3, this));
    }

    @Override
    public final void onDataInit() {
        binding.iconCenter.setOnClickListener(v -> NavigationUtils.goSearch(getActivity()));
        // Scan to approve a web login; MainActivity takes the result (request 19).
        binding.iconRight.setOnClickListener(v -> {
            // Scanning needs a login; a guest is sent to the login page first.
            if (app.support.UserManager.getInstance().isLogin()) {
                getActivity().startActivityForResult(new android.content.Intent(getActivity(), io.bhex.app.qrcode.ScanExActivity.class), 19);
            } else {
                NavigationUtils.toLogin(getActivity(), null);
            }
        });
        binding.iconBadge.setOnClickListener(v -> {
            // The user center also needs a login; a guest is sent to the login page first.
            if (app.support.UserManager.getInstance().isLogin()) {
                NavigationUtils.openUserCenter(getActivity());
            } else {
                NavigationUtils.toLogin(getActivity(), null);
            }
        });
        // Each click builds a fresh HomeItemClickHandler and runs it at once, so state is read at
        // click time.
        binding.actionButton.setOnClickListener(v -> new HomeItemClickHandler(this, 1).run());
        binding.primaryButton.setOnClickListener(new ActionClickListener(18, this));
        binding.secondaryButton.setOnClickListener(v -> new HomeItemClickHandler(this, 0).run());
        // Run once here so the buttons match the login state before any data arrives.
        // notifyVisibilityChanged runs it again each time the tab shows.
        updateLoginState();
    }

    public final MarketRankingFragment newRankingFragment(int marketType) {
        // The market type and the home-card flag travel in the arguments, which a recreated
        // fragment gets back.
        MarketRankingFragment fragment = new MarketRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("marketType", marketType);
        bundle.putBoolean("home_market_card", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Login button only for guests; voucher entries only for logged-in users. */
    public final void updateLoginState() {
        // inputField is always made visible. For guests, the trial-voucher entry, red dot and
        // count are hidden and cleared. For logged-in users they keep whatever showVoucherCheck
        // last set.
        boolean login = app.support.UserManager.getInstance().isLogin();
        binding.secondaryButton.setVisibility(login ? View.GONE : View.VISIBLE);
        binding.inputField.setVisibility(View.VISIBLE);
        if (!login) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.sideIcon.setVisibility(View.GONE);
            binding.subtitleText.setText("");
        }
    }

    /** Ranking pages keep the 16dp card inset while the card is shown, and lose it when folded. */
    public static void syncMarketCard(HomeTabFragment host, Fragment fragment) {
        // Fragments other than ranking pages are ignored.
        if (fragment instanceof MarketRankingFragment) {
            MarketRankingFragment page = (MarketRankingFragment) fragment;
            page.contentInset = host.marketCardVisible ? DensityUtils.dpToPx(16.0F) : 0;
            page.updateInsets();
        }
    }

    public final void applyMarketCardVisibility(boolean visible) {
        if (pagerAdapter == null) {
            return;
        }
        // Every page built so far gets the current marketCardVisible.
        for (Fragment fragment : pagerAdapter.fragments) {
            syncMarketCard(this, fragment);
        }
    }

    @Override
    public final void showBanners(List banners) {
        Banner bannerView = (Banner) binding.bannerView;
        ArrayList<String> urls = new ArrayList<>();
        for (Object banner : banners) {
            // Each item is cast to PopBanner, so any other type throws.
            urls.add(((PopBanner) banner).getImgUrl());
        }
        // No banner hides the whole block.
        binding.bottomLayout.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls.isEmpty()) {
            // Auto-play is stopped so an empty, hidden banner does not keep cycling.
            bannerView.stopAutoPlay();
            return;
        }
        // The counter starts at the first page. For example, three banners show "1/3", and
        // BannerPageListener gets the count 3 for later pages.
        binding.summaryText.setText("1/" + urls.size());
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setImages(urls);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(6000);
        // The listener gets its own copy of the list, so it still matches the images if the
        // caller's list changes.
        bannerView.setOnBannerListener(new ActionDispatcher(5, new ArrayList(banners), this));
        bannerView.setOnPageChangeListener(new BannerPageListener(urls.size(), 0, this));
        // The banner is started only while the fragment has an activity.
        if (getActivity() != null) {
            bannerView.start();
        }
    }

    @Override
    public final void showMenus(ArrayList menus) {
        // A reply that lands after the page has gone (e.g. the main screen restarted for a new
        // language) shows nothing.
        if (getActivity() == null) {
            return;
        }
        LinearLayout container = binding.listLayout;
        // The container is cleared first, so a repeated reply replaces the entries rather than
        // adding to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Object obj : menus) {
            IndexModule module = (IndexModule) obj;
            // Null modules are skipped without leaving a gap.
            if (module == null) {
                continue;
            }
            View item = inflater.inflate(R.layout.item_home_quick_entry, container, false);
            ((TextView) item.findViewById(R.id.name)).setText(module.getModuleName());
            ImageView icon = item.findViewById(R.id.icon);
            String iconUrl = module.getDefaultIcon();
            // With no icon address, the icon keeps what the layout draws.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(this).load(iconUrl).into(icon);
            }
            // The module's jump address is routed like a banner link (page=... or a web page).
            item.setOnClickListener(v -> {
                PopBanner link = new PopBanner();
                link.setDirectUrl(module.getJumpUrl());
                link.setIsDirect(true);
                DeepLinkRouter.handleDeepLink(getActivity(), link);
            });
            container.addView(item);
        }
        // The holder's agreeCheckBox slot is shown only when at least one entry was added.
        binding.agreeCheckBox.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLogo(String url) {
        // Likewise nothing to show on a page that has gone.
        if (getActivity() == null) {
            return;
        }
        // An empty address keeps the layout's own logo.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(binding.iconLeft);
        }
    }

    @Override
    public final void showCoinPairs(List list) {
        // Likewise nothing to show on a page that has gone.
        if (getActivity() == null) {
            return;
        }
        // The list is copied, so updateTickers reads this copy rather than the presenter's list.
        coinPairs = new ArrayList<>(list);
        LinearLayout container = (LinearLayout) binding.bodyLayout;
        // The container is cleared first, so a repeated reply replaces the views.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // At most three recommended pairs side by side.
        for (int i = 0; i < coinPairs.size() && i < 3; i++) {
            CoinPairBean pair = coinPairs.get(i);
            View item = inflater.inflate(R.layout.item_home_recommend_pair, container, false);
            // Each listener keeps the pair of its own loop turn.
            item.setOnClickListener(v -> NavigationUtils.openCoinPair(getActivity(), pair));
            container.addView(item);
        }
        // Prices show at once from whatever tickers the pairs already carry.
        updateTickers();
    }

    /** Redraws price and change of the recommended pairs from their current tickers. */
    public final void updateTickers() {
        LinearLayout container = (LinearLayout) binding.bodyLayout;
        // Bounded by both counts, so pairs beyond the drawn views are skipped.
        for (int i = 0; i < container.getChildCount() && i < coinPairs.size(); i++) {
            CoinPairBean pair = coinPairs.get(i);
            View item = container.getChildAt(i);
            ((TextView) item.findViewById(R.id.name)).setText(pair.getBaseTokenName() + "/" + pair.getQuoteTokenName());
            TickerBean ticker = pair.getTicker();
            TextView price = item.findViewById(R.id.price);
            TextView change = item.findViewById(R.id.item_range_ratio);
            if (ticker == null) {
                // With no ticker, both values show "--".
                price.setText("--");
                change.setText("--");
                continue;
            }
            price.setText(ticker.getC());
            String m = ticker.getM();
            double rate = 0;
            try {
                // m is a fraction. For example, "0.0345" shows "+3.45%" in the up colour and
                // "-0.012" shows "-1.20%" in the down colour. Zero or unparsable text shows
                // "0.00%" in the up colour. Locale.US keeps the decimal point a dot.
                rate = Double.parseDouble(m);
            } catch (Exception e) {
                // a missing change shows as 0.00%
            }
            change.setText((rate > 0 ? "+" : "") + String.format(java.util.Locale.US, "%.2f%%", rate * 100));
            change.setTextColor(rate >= 0 ? AppUtils.getCandleUpColor(getActivity()) : AppUtils.getCandleDownColor(getActivity()));
        }
    }

    @Override
    public final void showVoucherCheck(VoucherCheckResponse voucher) {
        // Red dot for new vouchers; the trial-voucher entry only when one can be activated.
        binding.sideIcon.setVisibility(Boolean.TRUE.equals(voucher.getHasNew()) ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null flag as false, so the view is hidden.
        binding.primaryButton.setVisibility(Boolean.TRUE.equals(voucher.getHasActivatable()) ? View.VISIBLE : View.GONE);
        Integer count = voucher.getNewVoucherCount();
        // A null or zero count clears the count text.
        binding.subtitleText.setText(count != null && count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public final void showAnnouncements(List list) {
        // A list that arrives while a dialog is open is dropped, not queued.
        if (list == null || list.isEmpty() || announcementDialog != null) {
            return;
        }
        AnnouncementPopupResponse.AnnouncementItem first = (AnnouncementPopupResponse.AnnouncementItem) list.get(0);
        AnnouncementPopupResponse.AnnouncementItem second =
                list.size() > 1 ? (AnnouncementPopupResponse.AnnouncementItem) list.get(1) : null;
        // Only the first two items are used, so any third item is not shown this round.
        showAnnouncementPopup(first, second, true);
    }

    /**
     * Shows one announcement; Close goes on to next, Detail opens its link. The first popup of a
     * round starts the one-minute window HomePresenter checks.
     */
    public final void showAnnouncementPopup(AnnouncementPopupResponse.AnnouncementItem item,
                                            AnnouncementPopupResponse.AnnouncementItem next, boolean firstOfRound) {
        if (item == null || getActivity() == null || !isActive()) {
            return;
        }
        // Dismissing first also clears pendingAnnouncement, so a held popup is dropped when
        // another popup replaces it.
        dismissAnnouncementDialog();
        // The time is stored under a key that includes the user id, so each account has its own
        // window. Later popups of the same round do not move it.
        if (firstOfRound) {
            ((MMKV) SettingsManager.getInstance().storage).encode(
                    "announcement_popup_last_shown_" + app.support.UserManager.getInstance().getUserId(), System.currentTimeMillis());
        }
        AnnouncementPopupArgs args = new AnnouncementPopupArgs(this, item, next, getActivity());
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_announcement, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(item.getTitle())
                .setMessage(item.getDetail())
                .setView(content)
                .setCancelable(false)
                .create();
        // The dialog cannot be cancelled, so only these two buttons close it.
        content.findViewById(R.id.btn_cancel).setOnClickListener(new AnnouncementClickListener(dialog, args, 0));
        View detail = content.findViewById(R.id.btn_sure);
        // Detail is hidden when the item has no link.
        detail.setVisibility(TextUtils.isEmpty(item.getLinkUrl()) ? View.GONE : View.VISIBLE);
        detail.setOnClickListener(new AnnouncementClickListener(dialog, args, 1));
        // The dialog is stored before show(), so showAnnouncements ignores new lists from this
        // point on.
        announcementDialog = dialog;
        dialog.show();
    }

    public final void dismissAnnouncementDialog() {
        if (announcementDialog != null) {
            announcementDialog.dismiss();
            announcementDialog = null;
        }
        // Any held second popup is forgotten as well.
        pendingAnnouncement = null;
    }

    @Override
    public final void showError(String error) {
    }

    /**
     * Runs on the main thread because it posts to the pager. It is registered only between
     * onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HeightChangedEvent event) {
        // A ranking page changed height: bounce the pager so it measures the new page.
        ((ViewPager2) binding.topBar).post(new PagerRunnable(this, 1));
    }

    @Override
    public final void notifyVisibilityChanged(boolean visible) {
        super.notifyVisibilityChanged(visible);
        // Visibility can change before initViews2 has built the binding.
        if (binding == null) {
            return;
        }
        if (visible) {
            updateLoginState();
            ((Banner) binding.bannerView).startAutoPlay();
            // Playback resumes only for a prepared player, and only when shouldPlayVideo holds.
            if (mediaPlayer != null && videoPrepared && shouldPlayVideo()) {
                mediaPlayer.start();
            }
        } else {
            ((Banner) binding.bannerView).stopAutoPlay();
            // The player is paused only while it is playing.
            if (mediaPlayer != null && videoPrepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // EventBus throws on a second registration, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Back from the first announcement's page: the held second one comes up now.
        if (pendingAnnouncement != null && presenter.isReadyToShow()) {
            // If the presenter is not ready, the held item waits for a later resume.
            AnnouncementPopupResponse.AnnouncementItem item = pendingAnnouncement;
            // Cleared before showing, because showAnnouncementPopup dismisses first and would
            // clear it anyway.
            pendingAnnouncement = null;
            showAnnouncementPopup(item, null, false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        // Replies still in flight are dropped from here on (HomePresenter's view-destroyed hook).
        presenter.onResume();
        // Dialog and player are released before the view goes, so neither one outlives it.
        dismissAnnouncementDialog();
        releaseVideo();
        // The pending fold runnable is removed so it cannot run on a destroyed view.
        if (binding != null) {
            ((CoordinatorLayout) binding.coordinatorLayout).removeCallbacks(autoScrollRunnable);
        }
        super.onDestroyView();
    }

    // ------------------------------------------------------------------ header video

    public final void startVideo(SurfaceTexture surfaceTexture) {
        // Nothing plays while videoUrl is empty.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The previous player and surface are released first, so at most one of each exists.
        releaseVideo();
        try {
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            videoSurface = new Surface(surfaceTexture);
            player.setSurface(videoSurface);
            player.setDataSource(videoUrl);
            player.setLooping(true);
            // The video loops without sound.
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnErrorListener(new ErrorListener(this));
            player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            // prepareAsync returns at once; videoPrepared stays false until preparation finishes.
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as a bad address or an illegal state, releases whatever was built.
            releaseVideo();
        }
    }

    public final boolean shouldPlayVideo() {
        // All three checks run on every call: resumed, marked visible, and not hidden.
        return isResumed() && visibleToUser && !isHidden();
    }

    /** Scales the video to fill the texture view, cropping the overflow (centre crop). */
    public final void adjustVideoTransform() {
        // Nothing is done until a prepared player and the binding exist.
        if (mediaPlayer == null || !videoPrepared || binding == null) {
            return;
        }
        TextureView textureView = (TextureView) binding.textureView;
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // For example, a 1080x600 view showing 1920x1080 video gives scale max(0.5625, 0.556) =
        // 0.5625. The factors are then 1.0 across and about 1.0125 down, so a little is cropped at
        // top and bottom.
        float scale = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    public final void releaseVideo() {
        // Cleared first, so no caller treats a player being released as prepared.
        videoPrepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        // The surface is released after the player, so the player never draws to a released
        // surface.
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }
}
