/*
 * Runs the market detail screen for one trading pair taken from the launching Intent. A top pager
 * switches between a depth page and a chart page, and a bottom pager with tabs shows the order
 * book, latest deals and, for spot pairs, a brief page. Taps on period and indicator tabs go
 * through onClick into selectTab, selectIndicator, selectSubIndicator and highlightLandTab, which
 * recolor the portrait and landscape tab rows together and keep the choice in fields. Rotation
 * goes through onConfigurationChanged, which uses isPortrait and wasDepthSelected to pick the page
 * before rearranging the layout. The presenter's results arrive in updateTicker and
 * onIndexUpdated, and a MediaStore watcher started in onCreate runs processScreenshot, which can
 * open the share poster built by showShareSheet.
 */
package io.bhex.app.kline.ui;

import util.StringUtils;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import socket.HeartbeatTask;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import bean.IndexPriceInfo;

import app.clicks.SelectPopup;
import app.clicks.TabLayoutAdjuster;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.TabPageChangeListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.NoScrollViewPager;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;
import io.bhex.sdk.quote.bean.TickerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import permission.PermissionListener;

import app.chars.AppHelper;

import app.quote.KlinePresenter;
import app.quote.KlineView;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.kline.glue.DepthFragment;
import app.kline.glue.DigitsCallback;
import app.kline.glue.KLineFragment;
import app.kline.glue.KlineLayoutListener;
import app.kline.glue.KlineLayoutListenerAlt;
import app.kline.glue.KlinePagerAdapter;
import app.kline.glue.LatestDealFragment;
import app.kline.glue.MinuteTabCallback;
import app.kline.glue.OrderBookFragment;
import app.kline.glue.SettlementHandler;
import app.kline.glue.SettlementTimerTask;
import app.kline.glue.ShareCallback;
import app.kline.glue.SharePosterDialog;
import app.kline.glue.TokenBriefFragment;

import app.uri.UriObserver;

import app.ui.clicks.ClickHandler;

import org.greenrobot.eventbus.EventBus;

import app.di.DensityUtils;

import app.barcode2.QrCodeImage;

import app.image2.GreenRoseHolder;

import app.network.ToastUtils;

import screencapture.ScreenCaptureUtils;

import market.TabSelectListener;

import androidx.core.content.ContextCompat;

/**
 * Serves as its own KlineView, because createView returns this, and as the one click and
 * permission listener for the screen. Most state lives in public fields, and helper objects such
 * as SettlementHandler, the timer tasks and the popup callbacks are constructed with this
 * activity.
 */
public class KlineActivity extends BaseActivity<KlinePresenter, KlineView> implements KlineView, View.OnClickListener, PermissionListener {
    public AppBarLayout appBarLayout;//头部固定布局
    public HeartbeatTask priceTask;
    /**
     * Changed only in onConfigurationChanged. selectTab, updateTicker and showShareSheet branch on
     * it, and it starts true, so before any rotation every branch takes the portrait path.
     */
    public boolean isPortrait = true;//是否是竖屏
    public TabLayout tabLayout;
    public View verticalScreenButton;//竖屏按钮
    public NoScrollViewPager klinePager;//k线图表
    public NoScrollViewPager bottomPager;//买卖Tab页
    /**
     * Filled in onInitViews with the depth page at index 0 and the chart page at index 1. The
     * setCurrentItem(0) and setCurrentItem(1) calls in selectTab and onConfigurationChanged rely
     * on this order.
     */
    public ArrayList<Pair<String, Fragment>> klinePages;//组装数据
    /**
     * Holds the entrust and latest-deal pages, plus a third brief page only when the pair is a
     * spot type.
     */
    public ArrayList<Pair<String, Fragment>> bottomPages;
    public RelativeLayout.LayoutParams klinePagerLayoutParams;//k线图表布局
    public LinearLayout klineTabContainer;
    public RelativeLayout.LayoutParams tabLayoutParams;//k线tab布局
    /**
     * Read from DataManager under the key symbolId + quoteTokenId. It is used as the digit count
     * for ticker prices and for the option index.
     */
    public int quoteDigits; //toke支持的精度位数
    /**
     * App bar height from the layout before onInitViews adds 28dp. Portrait layout in
     * applyOrientationLayout rebuilds the height from this base.
     */
    public int appBarDefaultHeight;
    public OrderBookFragment entrustFragment;
    /**
     * Last state passed to setAppBarPinned, so a repeated call with the same value returns early.
     */
    public boolean appBarPinned;//判断状态
    public KLineFragment klineFragment;
    public LinearLayout.LayoutParams appBarLayoutParams;
    public View landHeaderView;//横屏tab布局顶部模块
    public LinearLayout rootLayout;
    public LinearLayout entrustHeaderLayout;//委托Layout
    public LinearLayout latestHeaderLayout;//最新成交
    public View landIndexLayout, landTabLayout;
    public RelativeLayout.LayoutParams landIndexLayoutParams;
    public RelativeLayout tabLinear;
    public ImageView landSelectIcon;
    public TextView landMinutesText;
    public SelectPopup minutePopup;
    public SelectPopup decimalPopup;
    public String[] minuteLabels;
    public View buySellLayout;
    public View optionDataView;
    public View marketDataView;
    public View marketDivider;
    public OptionSymbolStatusBean.OptionSymbolSettlement optionStatus;
    public String symbolId = "";
    public CoinPairBean coinPair;
    /**
     * Rebuilt from digitMerge each time the decimal popup opens. Entry i matches label i shown in
     * that popup.
     */
    public final ArrayList<PriceDigits.DigitsItem> digitsItems = new ArrayList<>();
    public TickerBean ticker;
    public String exchangeId = "";
    public String digitMerge = "";
    /**
     * Starts as tab_kline_name, an id that onClick never passes to selectTab, so the first call
     * treats the previous tab as something other than depth.
     */
    public int currentTabId = R.id.tab_kline_name;
    /**
     * Mirrors the visibility of tabLinear1, so that each extra tap on the chart tab can flip it.
     */
    public boolean subTabsVisible = false;
    /**
     * Period code of the last period tab chosen. The value 3 is the code onClick sends for fifteen
     * minutes, the tab that onInitViews highlights at start.
     */
    public int klinePeriod = 3;
    public String baseTokenId = "";
    public String quoteTokenId = "";
    /**
     * Written only while in portrait, so landscape taps never change which page a rotation back to
     * portrait restores.
     */
    public boolean wasDepthSelected = false;//是否选择深度布局
    public SettlementTimerTask marketRefreshTask;
    public SettlementHandler helper;
    public String baseName = "";
    public String quoteName = "";
    public TopBar topBar;
    public boolean showDepthFirst;
    public boolean isFavorite;
    /**
     * Read in applyOrientationLayout: 0 shows the entrust header, and any other value shows the
     * latest-deal header.
     */
    public int tabMode;
    public IndexPriceInfo exerciseInfo;//行权指数
    /**
     * Each tap on tab_land_index_rela flips this flag together with the visibility of the
     * landscape index panel.
     */
    public boolean indexExpanded = false;//是否展开
    /**
     * These four ids use -1 to mean nothing is chosen. selectIndicator and selectSubIndicator skip
     * the reset step for -1, then store the new top and landscape ids.
     */
    public int selectedIndicatorId = -1;
    public int selectedIndicatorLandId = -1;
    public int selectedSubId = -1;
    public int selectedSubLandId = -1;
    /**
     * Period tabs in each row that take part in recoloring. The maps grow as tabs are tapped, and
     * selectTab and highlightLandTab recolor every entry, so only tabs seen so far are reset to
     * the secondary color.
     */
    public final HashMap<Integer, TextView> topTabViews = new HashMap<>();
    public final HashMap<Integer, TextView> landTabViews = new HashMap<>();
    public ImageView qrcodeImage;//二维码图片
    public View shareView;//生成分享的试图
    public LayoutInflater inflater;
    public Timer timer;//定时任务
    public Handler screenshotHandler;
    public HandlerThread screenshotThread;
    /**
     * Set to this in onCreate. processScreenshot reaches the activity through it before opening
     * the share flow.
     */
    public KlineActivity instance;
    public UriObserver internalImageObserver;
    public UriObserver externalImageObserver;
    public Bitmap shareHeaderBitmap;
    public Bitmap shareBitmap;
    /**
     * Filled by onInviteLoaded. showShareSheet prefers it over the config's open URL when building
     * the QR code.
     */
    public String shareUrl;
    public ShareConfigBean shareConfig;
    public TextView shareTitleView;//分享标题模块
    public TextView shareDescView;
    /**
     * Obtained in onCreate and used again in onDestroy to unregister both image observers.
     */
    public ContentResolver contentResolver;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_kline_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new KlinePresenter(this);
    }

    @Override
    public final ActiveCheckable createView() {
        // The activity itself is the KlineView, so view callbacks such as updateTicker and
        // onIndexUpdated arrive on this instance.
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Precondition: landTabLayout and verticalScreenButton must already be assigned by
        // onInitViews, or the calls below on those views throw. Every tab, indicator, orientation
        // and trade button registered here routes into onClick.
        viewFinder.findView(R.id.tab_kline).setOnClickListener(this);
        viewFinder.findView(R.id.tab_depth).setOnClickListener(this);
        viewFinder.findView(R.id.tab_time).setOnClickListener(this);
        viewFinder.findView(R.id.tab_minute).setOnClickListener(this);

        viewFinder.findView(R.id.tab_minute_five).setOnClickListener(this);
        viewFinder.findView(R.id.tab_minute_fifteen).setOnClickListener(this);
        viewFinder.findView(R.id.tab_minute_thirty).setOnClickListener(this);
        viewFinder.findView(R.id.tab_hour).setOnClickListener(this);
        viewFinder.findView(R.id.tab_day).setOnClickListener(this);
        viewFinder.findView(R.id.tab_week).setOnClickListener(this);
        viewFinder.findView(R.id.tab_month).setOnClickListener(this);
        // Landscape period tabs are wired through their _rela containers. onClick maps each
        // container id to the same case as its portrait twin.
        landTabLayout.findViewById(R.id.tab_land_time_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_1m_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_5m_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_15m_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_30m_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_minutes).setOnClickListener(this);

        landTabLayout.findViewById(R.id.tab_land_hour_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_day_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_week_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_month_rela).setOnClickListener(this);
        landTabLayout.findViewById(R.id.tab_land_index_rela).setOnClickListener(this);
        // Portrait and landscape indicator buttons share onClick cases, so a tap in either row
        // updates the colors of both rows.
        viewFinder.findView(R.id.tab_ma).setOnClickListener(this);
        viewFinder.findView(R.id.tab_ema).setOnClickListener(this);
        viewFinder.findView(R.id.tab_boll).setOnClickListener(this);
        viewFinder.findView(R.id.tab_vol).setOnClickListener(this);
        viewFinder.findView(R.id.tab_macd).setOnClickListener(this);
        viewFinder.findView(R.id.tab_kdj).setOnClickListener(this);
        viewFinder.findView(R.id.tab_rsi).setOnClickListener(this);
        viewFinder.findView(R.id.tab_sub_boll).setOnClickListener(this);
        viewFinder.findView(R.id.tab_close_major).setOnClickListener(this);
        viewFinder.findView(R.id.tab_close_sub).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_ma).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_ema).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_boll).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_vol).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_macd).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_kdj).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_rsi).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_sub_wr).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_close_major).setOnClickListener(this);
        viewFinder.findView(R.id.tab_land_close_sub).setOnClickListener(this);
        viewFinder.findView(R.id.tab_fullscreen).setOnClickListener(this);
        verticalScreenButton.setOnClickListener(this);
        viewFinder.findView(R.id.title_decimal_num).setOnClickListener(this);
        viewFinder.findView(R.id.btn_buy).setOnClickListener(this);
        viewFinder.findView(R.id.btn_sell).setOnClickListener(this);
        klinePager.addOnPageChangeListener(new TabPageChangeListener(3));
    }

    @Override
    public final void onInitViews() {

        // Sets a fixed 16f line height on these six landscape indicator labels.
        int[] landIds = {R.id.tab_land_ma, R.id.tab_land_boll, R.id.tab_land_macd,
                R.id.tab_land_kdj, R.id.tab_land_rsi, R.id.tab_land_sub_wr};
        for (int id : landIds) {
            com.bumptech.glide.CommonHelper.setLineHeight((TextView) findViewById(id), 16f, false);
        }
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setBgColor(getResources().getColor(R.color.xp_ds_bg_primary));
        topBar.getTitleView().setTextColor(getResources().getColor(R.color.xp_ds_text_primary));

        //右侧收藏按钮
        ImageView rightCollection = topBar.getRightImg();
        // The favorite icon's look follows the setSelected(isFavorite) call made in the spot
        // branch below.
        rightCollection.setImageResource(R.drawable.favorite_selector);
        ImageViewCompat.setImageTintList(rightCollection, ContextCompat.getColorStateList(this, R.color.kline_favorite_tint));

        ImageView image2 = topBar.getRightImg2();
        image2.setVisibility(View.VISIBLE);
        image2.setImageResource(R.mipmap.icon_go_share);
        image2.setOnClickListener(new ActionClickListener(25, this));

        //跳转初始化
        Intent intent = getIntent();
        // If the Intent or its symbols extra is missing, the pair fields keep their empty-string
        // defaults. However, later steps in this method call coinPair.getCoinType() directly, so a
        // non-null CoinPairBean under symbols is a precondition.
        if (intent != null) {
            showDepthFirst = intent.getBooleanExtra("intent_depthview", false);
            coinPair = (CoinPairBean) intent.getSerializableExtra("symbols");
            if (coinPair != null) {
                symbolId = coinPair.getSymbolId();
                exchangeId = coinPair.getExchangeId();
                digitMerge = coinPair.getDigitMerge();
                isFavorite = DataManager.getInstance().isFavorite(coinPair);
                baseTokenId = coinPair.getBaseTokenId();
                quoteTokenId = coinPair.getQuoteTokenId();
                DataManager.getInstance().getPrecision(coinPair.getSymbolId() + baseTokenId);
                // The precision key is the symbol id joined with the token id. updateExercisePoint
                // rebuilds the same key.
                quoteDigits = DataManager.getInstance().getPrecision(coinPair.getSymbolId() + quoteTokenId);
                baseName = coinPair.getBaseTokenName();
                quoteName = coinPair.getQuoteTokenName();
                ((TextView) viewFinder.findView(R.id.title_buy_amount)).setText(String.format(getString(R.string.string_amount_buy_ph), baseName));
                ((TextView) viewFinder.findView(R.id.title_sell_amount)).setText(String.format(getString(R.string.string_amount_sell_ph), baseName));
                ((TextView) viewFinder.findView(R.id.title_price)).setText(String.format(getString(R.string.string_price_ph), quoteName));
                ((TextView) viewFinder.findView(R.id.title_deal_price)).setText(String.format(getString(R.string.string_price_ph), quoteName));
                ((TextView) viewFinder.findView(R.id.title_deal_amount)).setText(String.format(getString(R.string.string_deal_amount_format), baseName));
                TextView volumeTxt2 = findViewById(R.id.volume_txt);
                if (volumeTxt2 != null) {
                    volumeTxt2.setText("24H成交量" + "(" + baseName + ")");
                }
                // There are three branches by coin type. Spot and margin show the favorite star
                // and the market header. Options swap in the option header and a call or put
                // badge. Perpetuals use the option unit label and long and short button texts. Any
                // other type keeps the generic labels set just above.
                if (AppUtils.isSpotType(coinPair.getCoinType()) || AppUtils.isMarginCoinType(coinPair.getCoinType())) {
                    if (!TextUtils.isEmpty(symbolId))
                        topBar.setTitle(coinPair.getBaseTokenName() + "/" + coinPair.getQuoteTokenName());
                    ((TextView) findViewById(R.id.coinPairName)).setText(baseName + "/" + quoteName);
                    rightCollection.setVisibility(View.VISIBLE);
                    rightCollection.setSelected(isFavorite);
                    // Favorite taps go through ClickHandler with code 10, which receives this
                    // activity and the star view.
                    topBar.setRightOnClickListener(new ClickHandler(10, this, rightCollection));
                    viewFinder.findView(R.id.top_market_data).setVisibility(View.VISIBLE);
                    viewFinder.findView(R.id.top_option_data).setVisibility(View.GONE);
                } else if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    rightCollection.setVisibility(View.GONE);
                    topBar.setTitle(AppUtils.getCoinPairDisplayName(coinPair));
                    ((TextView) findViewById(R.id.coinPairName)).setText(AppUtils.getCoinPairDisplayName(coinPair));
                    if (coinPair.baseTokenOption != null) {
                        // The call or put badge is drawn only when both a display name and isCall
                        // are present. Otherwise the title set above stays in its default style.
                        if (!TextUtils.isEmpty(AppUtils.getCoinPairDisplayName(coinPair)) && !TextUtils.isEmpty(coinPair.baseTokenOption.isCall)) {
                            // A call option gets the green badge style and the call colors;
                            // anything else gets the red put badge.
                            if (AppUtils.isCallType(coinPair.baseTokenOption.isCall)) {
                                String text = getString(R.string.string_option_call);
                                topBar.setLeftTextAndBackGround(text, R.style.Mini_Green, AppUtils.getCallTextColor(this), AppUtils.getCallBackgroundColor());
                            } else {
                                String text = getString(R.string.string_option_put);
                                topBar.setLeftTextAndBackGround(text, R.style.Mini_Red, AppUtils.getPutTextColor(this), AppUtils.getPutBackgroundColor());
                            }
                            topBar.setTitle(AppUtils.getCoinPairDisplayName(coinPair));
                            topBar.setTitleAppearance(R.style.BodyL_Dark_Bold);
                        }
                    }
                    ((TextView) viewFinder.findView(R.id.title_buy_amount)).setText(String.format(getString(R.string.string_amount_buy_ph), getString(R.string.string_option_unit)));
                    ((TextView) viewFinder.findView(R.id.title_sell_amount)).setText(String.format(getString(R.string.string_amount_sell_ph), getString(R.string.string_option_unit)));
                    ((TextView) viewFinder.findView(R.id.title_deal_amount)).setText(String.format(getString(R.string.string_deal_amount_format), getString(R.string.string_option_unit)));
                    TextView volumeTxt3 = findViewById(R.id.volume_txt);
                    if (volumeTxt3 != null) {
                        volumeTxt3.setText("24H成交量" + "(" + getString(R.string.string_option_unit) + ")");
                    }
                    ((TextView) viewFinder.findView(R.id.btn_buy)).setText(getString(R.string.string_purchase));
                    ((TextView) viewFinder.findView(R.id.btn_sell)).setText(getString(R.string.string_sellout));
                    viewFinder.findView(R.id.top_market_data).setVisibility(View.GONE);
                    viewFinder.findView(R.id.top_option_data).setVisibility(View.VISIBLE);
                } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                    rightCollection.setVisibility(View.GONE);
                    topBar.setTitle(AppUtils.getCoinPairDisplayName(coinPair));
                    ((TextView) findViewById(R.id.coinPairName)).setText(AppUtils.getCoinPairDisplayName(coinPair));
                    //永续
                    ((TextView) viewFinder.findView(R.id.title_buy_amount)).setText(String.format(getString(R.string.string_amount_buy_ph), getString(R.string.string_option_unit)));
                    ((TextView) viewFinder.findView(R.id.title_sell_amount)).setText(String.format(getString(R.string.string_amount_sell_ph), getString(R.string.string_option_unit)));
                    ((TextView) viewFinder.findView(R.id.title_deal_amount)).setText(String.format(getString(R.string.string_deal_amount_format), getString(R.string.string_option_unit)));
                    TextView volumeTxt2b = findViewById(R.id.volume_txt);
                    if (volumeTxt2b != null) {
                        volumeTxt2b.setText("24H成交量" + "(" + getString(R.string.string_option_unit) + ")");
                    }
                    viewFinder.findView(R.id.top_market_data).setVisibility(View.VISIBLE);
                    viewFinder.findView(R.id.top_option_data).setVisibility(View.GONE);
                    TextView btn_buy = (TextView) viewFinder.findView(R.id.btn_buy);
                    StringUtils.setTextWithSuffix(new StringBuilder().append(getString(R.string.string_purchase)).append("(").append(getString(R.string.string_futures_open_long)), ")", btn_buy);//买多
                    TextView btn_sell = (TextView) viewFinder.findView(R.id.btn_sell);
                    StringUtils.setTextWithSuffix(new StringBuilder().append(getString(R.string.string_sellout)).append("(").append(getString(R.string.string_futures_open_short)), ")", btn_sell);//卖空（开空）
                }
            }
        }

        // The buy and sell backgrounds swap with GreenRoseHolder.isGreenRose: buy uses the buy
        // drawable only when the flag is true, and sell mirrors it.
        viewFinder.findView(R.id.btn_buy).setBackgroundResource(GreenRoseHolder.isGreenRose ? R.drawable.bg_xp_kline_buy_button :R.drawable.bg_xp_kline_sell_button);
        viewFinder.findView(R.id.btn_sell).setBackgroundResource(GreenRoseHolder.isGreenRose ? R.drawable.bg_xp_kline_sell_button :R.drawable.bg_xp_kline_buy_button);

        // The order here, from thirty minutes down to one minute, is the row order of the
        // landscape minute popup built in onClick.
        minuteLabels = new String[]{getResources().getString(R.string.kline_thirty_minutes), getResources().getString(R.string.kline_fifteen_minutes),
                getResources().getString(R.string.kline_five_minutes), getResources().getString(R.string.kline_one_minute)};

        //根据高度布局
        appBarLayout = (AppBarLayout) viewFinder.findView(R.id.appBar);
        appBarLayoutParams = (LinearLayout.LayoutParams) appBarLayout.getLayoutParams();
        appBarDefaultHeight = appBarLayoutParams.height;
        // The portrait app bar is the layout height plus 28dp. For example, at density 3 a 600px
        // default becomes 600 + 84 = 684px. applyOrientationLayout restores this same sum on
        // return to portrait.
        appBarLayoutParams.height = DensityUtils.dpToPx(28f) + appBarDefaultHeight;
        appBarLayout.setLayoutParams(appBarLayoutParams);

        rootLayout = (LinearLayout) viewFinder.findView(R.id.kline_linear);
        inflater = LayoutInflater.from(this);
        // The landscape header and tab row are inflated against rootLayout to get the right layout
        // params, but they are not attached. setMarketHeaderVisible and toggleLandTabs add them to
        // rootLayout and remove them.
        landHeaderView = inflater.inflate(R.layout.include_latest_market_header_land_layout, rootLayout, false);
        verticalScreenButton = landHeaderView.findViewById(R.id.tab_verticalscreen);

        marketDataView = viewFinder.findView(R.id.top_market_data);
        optionDataView = viewFinder.findView(R.id.top_option_data);
        marketDivider = viewFinder.findView(R.id.market_divider);

        landIndexLayout = viewFinder.findView(R.id.index_land_layout);
        landIndexLayoutParams = (RelativeLayout.LayoutParams) landIndexLayout.getLayoutParams();

        landTabLayout = inflater.inflate(R.layout.kline_tab_land_layout, rootLayout, false);
        landMinutesText = landTabLayout.findViewById(R.id.tab_land_minutes);
        landSelectIcon = landTabLayout.findViewById(R.id.tab_land_selctec_icon);

        klinePager = (NoScrollViewPager) viewFinder.findView(R.id.viewPagerKline);
        klinePager.setScanScroll(false);
        klinePagerLayoutParams = (RelativeLayout.LayoutParams) klinePager.getLayoutParams();

        bottomPager = (NoScrollViewPager) viewFinder.findView(R.id.viewPager);
        bottomPager.setScanScroll(false);
        tabLayout = (TabLayout) viewFinder.findView(R.id.tab);
        tabLayout.setTabTextColors(AppUtils.getSecondaryTextColor(this), getResources().getColor(R.color.xp_ds_brand_text));
        buySellLayout = viewFinder.findView(R.id.buysell_linear);
        entrustHeaderLayout = (LinearLayout) viewFinder.findView(R.id.entrust_header);//委托
        latestHeaderLayout = (LinearLayout) viewFinder.findView(R.id.latest_header);
        tabLinear = (RelativeLayout) viewFinder.findView(R.id.tabLinear);
        klineTabContainer = (LinearLayout) viewFinder.findView(R.id.tabLinear1);
        // The layout params of tabLinear1 are kept so that toggleLandTabs can change and reapply
        // its alignment rules.
        tabLayoutParams = (RelativeLayout.LayoutParams) klineTabContainer.getLayoutParams();
        klinePages = new ArrayList<>();
        Bundle bundle;//深度布局
        Fragment funcFragment, histriyFragment;
        bundle = new Bundle();
        // The depth and chart fragments get identical argument bundles: symbol id, exchange id,
        // merge digits string and the whole pair.
        bundle.putString("symbols", symbolId);
        bundle.putString("exchangeId", exchangeId);
        bundle.putString("mergedigits", digitMerge);
        bundle.putSerializable("coinPair", coinPair);
        funcFragment = new DepthFragment();
        funcFragment.setArguments(bundle);
        klineFragment = new KLineFragment();//k线定位成员属性

        Bundle bundle2;
        bundle2 = new Bundle();
        bundle2.putString("symbols", symbolId);
        bundle2.putString("exchangeId", exchangeId);
        bundle2.putString("mergedigits", digitMerge);
        bundle2.putSerializable("coinPair", coinPair);
        klineFragment.setArguments(bundle2);
        klinePages.add(new Pair(getString(R.string.string_depth), funcFragment));
        klinePages.add(new Pair(getString(R.string.string_kline), klineFragment));
        KlinePagerAdapter klineAdapter = new KlinePagerAdapter(this, getSupportFragmentManager(), 0);
        klinePager.setAdapter(klineAdapter);
        //深度或k线
        if (showDepthFirst) {
            selectTab(R.id.tab_depth, -1);
        } else {
            klinePager.setCurrentItem(1);
        }
        bottomPages = new ArrayList<>();
        //委托布局 成交布局

        //币币展示简介信息
        entrustFragment = new OrderBookFragment();
        Bundle bundle3 = new Bundle();
        // One bundle, holding the pair under the key symbols, is shared by all three bottom
        // fragments.
        bundle3.putSerializable("symbols", coinPair);

        histriyFragment = new LatestDealFragment();
        histriyFragment.setArguments(bundle3);
        Fragment briefFragment = new TokenBriefFragment();
        briefFragment.setArguments(bundle3);
        entrustFragment.setArguments(bundle3);
        bottomPages.add(new Pair(getString(R.string.string_entrust_order), entrustFragment));
        bottomPages.add(new Pair(getString(R.string.string_latest_deal), histriyFragment));
        //是现货类型添加简介
        if (AppUtils.isSpotType(coinPair.getCoinType())) {
            bottomPages.add(new Pair(getString(R.string.string_brief_introduction), briefFragment));
        }

        KlinePagerAdapter bottomAdapter = new KlinePagerAdapter(this, getSupportFragmentManager(), 1);
        bottomPager.setAdapter(bottomAdapter);
        // setupWithViewPager builds the tabs from the bottom adapter's pages, so the tab count
        // follows that adapter.
        tabLayout.setupWithViewPager(bottomPager);
        FontUtils.applyTabFontPadding(tabLayout, R.style.XpTradeOrderTabTextStyle);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//满铺布局
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(15, this));
        tabLayout.post(new TabLayoutAdjuster(tabLayout, 1));
        // Seeds both period maps with the fifteen-minute tab and colors it, which matches the
        // klinePeriod default of 3. The next two calls start MA as the main indicator and VOL as
        // the lower indicator.
        topTabViews.put(R.id.tab_minute_fifteen, (TextView) viewFinder.findView(R.id.tab_minute_fifteen));
        landTabViews.put(R.id.tab_land_15m, (TextView) landTabLayout.findViewById(R.id.tab_land_15m));
        selectIndicator(R.id.tab_ma, R.id.tab_land_ma);
        selectSubIndicator(R.id.tab_vol, R.id.tab_land_vol);
        ((TextView) landTabLayout.findViewById(R.id.tab_land_15m)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
        ((TextView) viewFinder.findView(R.id.tab_minute_fifteen)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
        // Option header titles append the quote name. Strike price and max payoff are read
        // straight from baseTokenOption, so option pairs must carry it here.
        if (AppUtils.isOptionType(coinPair.getCoinType())) {
            // 期权
            ((TextView) viewFinder.findView(R.id.option_exercise_point_title)).setText(getString(R.string.string_exercise_point) + "(" + quoteName + ")");
            ((TextView) viewFinder.findView(R.id.option_exercise_price_title)).setText(getString(R.string.string_exercise_price) + "(" + quoteName + ")");
            ((TextView) viewFinder.findView(R.id.option_maxPayOff_title)).setText(getString(R.string.string_option_maxPayOff));

            ((TextView) viewFinder.findView(R.id.option_exercise_price)).setText(AppUtils.formatPrice(coinPair.baseTokenOption.strikePrice));
            ((TextView) viewFinder.findView(R.id.option_maxPayOff)).setText(AppUtils.formatPrice(coinPair.baseTokenOption.maxPayOff));
        } else {
            // 永续
            AppUtils.isPerpetualType(coinPair.getCoinType());
        }

        // Perpetual contract buttons get the same long and short labels that the Intent block sets
        // for perpetual types.
        if (coinPair != null) {
            if (coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType()) {
                TextView btn_buy = (TextView) viewFinder.findView(R.id.btn_buy);
                StringUtils.setTextWithSuffix(new StringBuilder().append(getString(R.string.string_purchase)).append("(").append(getString(R.string.string_futures_open_long)), ")", btn_buy);//买多
                TextView btn_sell = (TextView) viewFinder.findView(R.id.btn_sell);
                StringUtils.setTextWithSuffix(new StringBuilder().append(getString(R.string.string_sellout)).append("(").append(getString(R.string.string_futures_open_short)), ")", btn_sell);//卖空（开空）
            }
        }

        // The share header is inflated without a parent and never attached. showShareSheet renders
        // it into a bitmap at a fixed 88dp height.
        shareView = inflater.inflate(R.layout.flater_share_qrcode_layout, null, false);
        ImageView logo = shareView.findViewById(R.id.logo);
        shareTitleView = shareView.findViewById(R.id.name);
        shareDescView = shareView.findViewById(R.id.desp);
        qrcodeImage = shareView.findViewById(R.id.qrcode);
        // The default config fills the title and description now. showShareConfig replaces them
        // when another non-null config arrives.
        showShareConfig(AppUtils.getDefaultShareConfig());
        //定时任务
        timer = new Timer();
        // Both timer tasks are scheduled only for option pairs: the price task every second and
        // the settlement refresh every six seconds, each first running after 50 ms. For other
        // types the Timer exists with nothing scheduled, and onDestroy still cancels it.
        priceTask = new HeartbeatTask(13, this);
        if (AppUtils.isOptionType(coinPair.getCoinType())) {
            //期权
            timer.schedule(priceTask, 50, 1000);
            marketRefreshTask = new SettlementTimerTask(this);
            timer.schedule(marketRefreshTask, 50, 6000);
        }
    }

    /**
     * 横竖屏切换布局
     *
     * @param visibility
     */
    public final void applyOrientationLayout(int visibility) {
        // GONE means landscape and VISIBLE means portrait. The same value hides or shows the top
        // bar, the bottom tabs, the bottom pager and the buy/sell row.
        topBar.setVisibility(visibility);
        tabLayout.setVisibility(visibility);
        bottomPager.setVisibility(visibility);
        buySellLayout.setVisibility(visibility);
        // Uses the shorter screen side, so the result does not depend on which side is currently
        // reported as the width. For example, 2340 by 1080 gives 1080.
        int width = DensityUtils.getScreenWidth() > DensityUtils.getScreenHeight()
                ? DensityUtils.getScreenHeight() : DensityUtils.getScreenWidth();
        // Landscape chart height is the shorter side minus the tab row, 45dp and the divider. For
        // example, at density 3 with a 1080px side, a 120px tab row and a 3px divider: 1080 - 120
        // - 135 - 3 = 822.
        int pagerHeight = width - tabLinear.getHeight() - DensityUtils.dpToPx(45f) - marketDivider.getHeight();
        // This is the app bar's current top position. Both branches set topMargin to its negative.
        int dy = appBarLayout.getTop();

        if (visibility == View.GONE) {
            //横屏
            entrustHeaderLayout.setVisibility(View.GONE);
            latestHeaderLayout.setVisibility(View.GONE);
            // In landscape the app bar takes the whole shorter side and is pinned.
            appBarLayoutParams.height = width;
            appBarLayoutParams.topMargin = -dy;
            appBarLayout.setLayoutParams(appBarLayoutParams);
            setAppBarPinned(true);
            // The landscape index panel is 10dp shorter than the chart. Continuing the example at
            // density 3: 822 - 30 = 792px.
            landIndexLayoutParams.height = pagerHeight - DensityUtils.dpToPx(10f);
            landIndexLayout.setLayoutParams(landIndexLayoutParams);
            klinePagerLayoutParams.height = pagerHeight;
            klinePager.setLayoutParams(klinePagerLayoutParams);
            //点击进入全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //竖屏
            appBarLayoutParams.topMargin = -dy;
            // Both tabMode branches set the same 28dp-plus-default height; they differ only in
            // which list header is shown.
            if (tabMode == 0) {
                entrustHeaderLayout.setVisibility(View.VISIBLE);
                latestHeaderLayout.setVisibility(View.GONE);
                appBarLayoutParams.height = DensityUtils.dpToPx(28f) + appBarDefaultHeight;
                appBarLayout.setLayoutParams(appBarLayoutParams);
            } else {
                latestHeaderLayout.setVisibility(View.VISIBLE);
                entrustHeaderLayout.setVisibility(View.GONE);
                appBarLayoutParams.height = DensityUtils.dpToPx(28f) + appBarDefaultHeight;
                appBarLayout.setLayoutParams(appBarLayoutParams);
            }
            setAppBarPinned(false);
            // The portrait chart is a fixed 300dp, whatever the screen size.
            klinePagerLayoutParams.height = DensityUtils.dpToPx(300f);
            klinePager.setLayoutParams(klinePagerLayoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Reapplies the last ticker so the ratio styling in updateTicker matches the new
        // isPortrait, which onConfigurationChanged sets before calling this method. With no ticker
        // received yet, this changes nothing.
        updateTicker(ticker);
    }

    @Override
    public final void onIndexUpdated(IndexPriceInfo result) {
        // Index updates are ignored unless the pair has option data. The info is stored before the
        // status check, so updateExercisePoint can still use it later.
        if (coinPair != null && coinPair.baseTokenOption != null) {
            exerciseInfo = result;
            // While the option is settling or settled, the field shows the settlement price
            // instead. This call hands off to updateExercisePoint and skips the live index.
            if (optionStatus != null && optionStatus.settleStatus != null
                    && (optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DOING") || optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"))) {
                // 交割中或已交割时保留交割价格
                updateExercisePoint(this);
                return;
            }
            String rate = result.getIndex();
            // The index is converted with quoteDigits, the same precision that updateExercisePoint
            // looks up.
            String price = AppUtils.convertPrice(quoteDigits, rate);
            ((TextView) viewFinder.findView(R.id.option_exercise_point)).setText(AppUtils.formatPrice(price));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to AppHelper together with this activity as the PermissionListener.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onInviteLoaded(InviteResponse response) {
        if (response != null) {
            // A null response keeps the previous share URL. If none was ever set, showShareSheet
            // falls back to the config's open URL.
            shareUrl = response.getShareUrl();
        }
    }

    @Override
    public final void showShareConfig(ShareConfigBean data) {
        // A null config leaves both the stored config and the header text as they were.
        if (data != null) {
            shareConfig = data;
            shareTitleView.setText(data.getTitle());
            shareDescView.setText(data.getDescription());
            data.getLogoUrl();
            data.getOpenUrl();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Every configuration change, not only rotation, reapplies the stored locale to this
        // activity and to the app context. It then saves the locale's name under curLocal with a
        // synchronous commit.
        super.onConfigurationChanged(newConfig);
        //语言的切换
        GeneralHelper localManager = GeneralHelper.getInstance(this);
        RateAndLocalManager$LocalKind localKind = (RateAndLocalManager$LocalKind) GeneralHelper.getInstance(this).secondary;
        localManager.secondary = localKind;
        GeneralHelper.applyLocale(this, localKind.code);
        GeneralHelper.applyLocale(GeneralHelper.appContext, ((RateAndLocalManager$LocalKind) localManager.secondary).code);
        RateAndLocalManager$RateKind.setRateLocaKind();
        GeneralHelper.prefsEditor.putString("curLocal", ((RateAndLocalManager$LocalKind) localManager.secondary).name());
        GeneralHelper.prefsEditor.commit();

        // An orientation other than landscape or portrait leaves the layout unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isPortrait = false;
            // Depth is not shown in landscape. If depth was the portrait choice, the chart page is
            // shown instead, and wasDepthSelected stays true because selectTab is not called.
            if (wasDepthSelected) {
                //选中深度
                klinePager.setCurrentItem(1);//k线
            }
            // Order matters here. isPortrait and the headers change before applyOrientationLayout
            // reapplies the ticker, and toggleLandTabs(false) attaches the landscape tab row
            // before it is made visible.
            klineTabContainer.setVisibility(View.GONE);
            setMarketHeaderVisible(false);
            applyOrientationLayout(View.GONE);
            viewFinder.findView(R.id.tab_fullscreen).setVisibility(View.GONE);
            verticalScreenButton.setVisibility(View.VISIBLE);
            landIndexLayout.setVisibility(View.GONE);
            toggleLandTabs(false);
            landTabLayout.setVisibility(View.VISIBLE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isPortrait = true;
            // Returning to portrait restores the depth page and its tab styling when depth was the
            // portrait choice.
            if (wasDepthSelected) {
                setKlineTabHighlight(false);
                setSubTabsVisible(false);
                klinePager.setCurrentItem(0);//深度
            }
            setMarketHeaderVisible(true);
            applyOrientationLayout(View.VISIBLE);
            viewFinder.findView(R.id.tab_fullscreen).setVisibility(View.VISIBLE);
            verticalScreenButton.setVisibility(View.GONE);
            landIndexLayout.setVisibility(View.GONE); //指数
            // The landscape tab row is hidden first; toggleLandTabs(true) then removes it from
            // rootLayout and realigns the portrait tab container.
            landTabLayout.setVisibility(View.GONE);
            toggleLandTabs(true);
        }
    }

    @Override
    public void onClick(View view) {
        //首先关闭分钟弹出的界面
        if (minutePopup != null) {
            // Any click closes the minute popup first, so picking a tab or opening another popup
            // never leaves it showing.
            minutePopup.dismiss();
        }
        // Portrait ids and their landscape twins share cases. The number passed to selectTab is
        // the period code kept in klinePeriod: 1 for one minute, 2 for five, 3 for fifteen, 4 for
        // thirty, 5 for hour, 6 for day, 7 for week, 8 for month and 9 for tab_time.
        switch (view.getId()) {
            case R.id.tab_kline:
                // The chart tab passes the stored period, but selectTab's chart branch only
                // switches the page or toggles the sub-tab row.
                selectTab(R.id.tab_kline, klinePeriod);
                break;
            case R.id.tab_depth:
                selectTab(R.id.tab_depth, -1);
                break;
            case R.id.tab_minute:
            case R.id.tab_land_1m_rela:
                selectTab(R.id.tab_minute, 1);
                // The minute cases also copy the label onto the landscape minutes button so it
                // names the chosen interval. Hour and longer periods leave that label as it was.
                landMinutesText.setText(getString(R.string.kline_one_minute));
                highlightLandTab(R.id.tab_land_1m);
                break;
            case R.id.tab_minute_five:
            case R.id.tab_land_5m_rela:
                //5分钟
                selectTab(R.id.tab_minute_five, 2);
                landMinutesText.setText(getString(R.string.kline_five_minutes));
                highlightLandTab(R.id.tab_land_5m);
                break;
            case R.id.tab_minute_fifteen:
            case R.id.tab_land_15m_rela:
                selectTab(R.id.tab_minute_fifteen, 3);
                landMinutesText.setText(getString(R.string.kline_fifteen_minutes));
                highlightLandTab(R.id.tab_land_15m);
                break;
            case R.id.tab_minute_thirty:
            case R.id.tab_land_30m_rela:
                selectTab(R.id.tab_minute_thirty, 4);
                landMinutesText.setText(getString(R.string.kline_thirty_minutes));
                highlightLandTab(R.id.tab_land_30m);
                break;
            case R.id.tab_hour:
            case R.id.tab_land_hour_rela:
                selectTab(R.id.tab_hour, 5);
                highlightLandTab(R.id.tab_land_hour);
                break;
            case R.id.tab_day:
            case R.id.tab_land_day_rela:
                selectTab(R.id.tab_day, 6);
                highlightLandTab(R.id.tab_land_day);
                break;
            case R.id.tab_week:
            case R.id.tab_land_week_rela:
                selectTab(R.id.tab_week, 7);
                highlightLandTab(R.id.tab_land_week);
                break;
            case R.id.tab_month:
            case R.id.tab_land_month_rela:
                selectTab(R.id.tab_month, 8);
                highlightLandTab(R.id.tab_land_month);
                break;
            case R.id.tab_time:
            case R.id.tab_land_time_rela:
                selectTab(R.id.tab_time, 9);
                highlightLandTab(R.id.tab_land_time);
                break;
            case R.id.tab_land_minutes: {
                // The popup is created once and reused. MinuteTabCallback is constructed with this
                // activity.
                if (minutePopup == null) {
                    minutePopup = new SelectPopup(this, new MinuteTabCallback(this));
                }
                minutePopup.showList(Arrays.asList(minuteLabels));
                minutePopup.setBackground(AppUtils.isNightMode() ? R.mipmap.icon_pop_bg_down_night : R.mipmap.icon_pop_bg_down);
                // The popup content is measured without limits to get its natural height. The
                // popup is then shown at minus that height minus the label height, which places it
                // above the label. For example, a 300px list and a 40px label give an offset of
                // -340.
                int popupHeight = 0;
                // 测量弹窗高度，使其显示在文字上方
                View popupContent = minutePopup.contentView;
                if (popupContent != null) {
                    popupContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    popupHeight = popupContent.getMeasuredHeight();
                }
                minutePopup.toggle(-popupHeight - landMinutesText.getMeasuredHeight(), landMinutesText);
                break;
            }
            case R.id.tab_land_index_rela:
                // Each tap flips the landscape index panel. Opening colors the label with the
                // brand color, shows the panel and rotates the arrow from 0 to 180 degrees;
                // closing reverses all three.
                if (!indexExpanded) {
                    indexExpanded = true;
                    ((TextView) landTabLayout.findViewById(R.id.tab_land_index)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
                    landIndexLayout.setVisibility(View.VISIBLE);
                    ((ImageView) landTabLayout.findViewById(R.id.tab_land_index_icon)).setImageResource(R.mipmap.icon_arrow_up_blue2);
                    AppUtils.animateRotation(landTabLayout.findViewById(R.id.tab_land_index_icon), 0f, 180f);
                } else {
                    indexExpanded = false;
                    ((TextView) landTabLayout.findViewById(R.id.tab_land_index)).setTextColor(getResources().getColor(R.color.xp_ds_text_secondary));
                    landIndexLayout.setVisibility(View.GONE);
                    ((ImageView) landTabLayout.findViewById(R.id.tab_land_index_icon)).setImageResource(R.mipmap.icon_arrow_up_black);
                    AppUtils.animateRotation(landTabLayout.findViewById(R.id.tab_land_index_icon), 180f, 0f);
                }
                break;
            case R.id.tab_ma:
            case R.id.tab_land_ma:
                // Choosing an indicator also hides the sub-tab row, which closes that dropdown
                // after each pick.
                selectIndicator(R.id.tab_ma, R.id.tab_land_ma);
                setSubTabsVisible(false);
                break;
            case R.id.tab_ema:
            case R.id.tab_land_ema:
                selectIndicator(R.id.tab_ema, R.id.tab_land_ema);
                setSubTabsVisible(false);
                break;
            case R.id.tab_boll:
            case R.id.tab_land_boll:
                selectIndicator(R.id.tab_boll, R.id.tab_land_boll);
                setSubTabsVisible(false);
                break;
            // Lower-panel indicators go through selectSubIndicator, so one main choice and one
            // lower choice are highlighted at a time.
            case R.id.tab_vol:
            case R.id.tab_land_vol:
                selectSubIndicator(R.id.tab_vol, R.id.tab_land_vol);
                setSubTabsVisible(false);
                break;
            case R.id.tab_macd:
            case R.id.tab_land_macd:
                selectSubIndicator(R.id.tab_macd, R.id.tab_land_macd);
                setSubTabsVisible(false);
                break;
            case R.id.tab_kdj:
            case R.id.tab_land_kdj:
                selectSubIndicator(R.id.tab_kdj, R.id.tab_land_kdj);
                setSubTabsVisible(false);
                break;
            case R.id.tab_rsi:
            case R.id.tab_land_rsi:
                selectSubIndicator(R.id.tab_rsi, R.id.tab_land_rsi);
                setSubTabsVisible(false);
                break;
            // tab_sub_boll is paired with tab_land_sub_wr. This pairing decides which landscape
            // label lights up together with the portrait one.
            case R.id.tab_sub_boll:
            case R.id.tab_land_sub_wr:
                selectSubIndicator(R.id.tab_sub_boll, R.id.tab_land_sub_wr);
                setSubTabsVisible(false);
                break;
            // The close tabs are recorded as the current choice like any other indicator, so their
            // labels turn the brand color.
            case R.id.tab_close_major:
            case R.id.tab_land_close_major:
                selectIndicator(R.id.tab_close_major, R.id.tab_land_close_major);
                setSubTabsVisible(false);
                break;
            case R.id.tab_close_sub:
            case R.id.tab_land_close_sub:
                selectSubIndicator(R.id.tab_close_sub, R.id.tab_land_close_sub);
                setSubTabsVisible(false);
                break;
            case R.id.tab_fullscreen:
                // Fullscreen only requests landscape and swaps the two buttons. The layout change
                // happens in onConfigurationChanged.
                viewFinder.findView(R.id.tab_fullscreen).setVisibility(View.GONE);
                verticalScreenButton.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.tab_verticalscreen:
                viewFinder.findView(R.id.tab_fullscreen).setVisibility(View.VISIBLE);
                verticalScreenButton.setVisibility(View.GONE);
                // Sensor portrait allows either portrait direction while leaving landscape.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case R.id.title_decimal_num:
                // digitMerge is a comma-separated list, and String.split drops trailing empty
                // parts. For example, "0.1,0.01,0.001" gives three items, each labeled by
                // AppUtils.getDigitsDisplayName. An empty digitMerge skips the popup entirely.
                if (!TextUtils.isEmpty(digitMerge)) {
                    String[] depthMerge = digitMerge.split(",");
                    if (depthMerge.length > 0) {
                        digitsItems.clear();
                        for (String item : depthMerge) {
                            PriceDigits.DigitsItem priceItem = new PriceDigits.DigitsItem();
                            priceItem.setDigitsName(AppUtils.getDigitsDisplayName(this, item));
                            priceItem.setDigits(item);
                            digitsItems.add(priceItem);
                        }
                        // The label array follows the order of digitsItems, so a picked row index
                        // maps back to its digits value.
                        String[] splitStrings = new String[digitsItems.size()];

                        for (int i = 0; i < digitsItems.size(); i++) {
                            splitStrings[i] = digitsItems.get(i).getDigitsName();
                        }
                        if (decimalPopup == null) {
                            decimalPopup = new SelectPopup(this, new DigitsCallback(this));
                        }
                        decimalPopup.showList(Arrays.asList(splitStrings));
                        decimalPopup.setBackground(AppUtils.isNightMode() ? R.mipmap.icon_popup_bg_up_night : R.mipmap.icon_popup_bg_up);
                        // The decimal popup is anchored to the decimal title with no vertical
                        // offset, unlike the minute popup.
                        decimalPopup.toggle(0, viewFinder.findView(R.id.title_decimal_num));
                    }
                }
                break;
            case R.id.btn_buy:
                // Buy and sell mark the pair with the side and a tab-switch request, close this
                // screen and post the pair on the default EventBus. With a null pair the button
                // does nothing.
                if (coinPair != null) {
                    coinPair.setBuyMode(true);
                    coinPair.setNeedSwitchTradeTab(true);
                    finish();
                    EventBus.getDefault().post(coinPair);
                }
                break;
            case R.id.btn_sell:
                if (coinPair != null) {
                    coinPair.setBuyMode(false);
                    coinPair.setNeedSwitchTradeTab(true);
                    finish();
                    EventBus.getDefault().post(coinPair);
                }
                break;

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled, then the timer is purged and cancelled. Timer.cancel stops
        // later runs, but a run already in progress can still finish.
        if (priceTask != null) {
            priceTask.cancel();
        }
        if (marketRefreshTask != null) {
            marketRefreshTask.cancel();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        // Unregisters the two observers registered in onCreate, then quits the looper of the
        // observer thread.
        contentResolver.unregisterContentObserver(internalImageObserver);
        contentResolver.unregisterContentObserver(externalImageObserver);
        if (screenshotThread != null) {
            screenshotThread.quit();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SettlementHandler is built here, before the base class creates the views.
        helper = new SettlementHandler(this);
        contentResolver = getContentResolver();
        // processScreenshot checks instance before opening the share flow.
        instance = this;
        //准备监听相册变化的线程
        screenshotThread = new HandlerThread("Screenshot_Observer");
        // The thread is started before getLooper is called. HandlerThread.getLooper returns a
        // usable looper only once the thread is running.
        screenshotThread.start();
        screenshotHandler = new Handler(screenshotThread.getLooper());
        //开始监听相册变化
        //内部存储
        internalImageObserver = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, screenshotHandler, new MinuteTabCallback(this));
        //外部存储
        externalImageObserver = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, screenshotHandler, new ShareCallback(this));
        // Registered with notifyForDescendants set to false, so only notifications for these
        // collection URIs or their ancestors reach the observers.
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalImageObserver);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalImageObserver);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        //横屏执行逻辑
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); //设置成竖屏
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Keeps appBarPinned in step with the requested state. A global layout listener for the new
     * state is added only when the app bar has not been laid out yet; after layout, the call only
     * records the flag.
     */
    public final void setAppBarPinned(boolean pinned) {
        //修改头部固定的位置 AppBarLayout
        if (pinned == appBarPinned) {
            //确定既定状态
            return;
        }
        if (pinned) {
            appBarPinned = true;
            // Nothing here removes earlier listeners, so each state change made before the first
            // layout adds one more listener.
            if (!(ViewCompat.isLaidOut(appBarLayout))) {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KlineLayoutListener(this));
            }
        } else {
            appBarPinned = false;
            if (!ViewCompat.isLaidOut(appBarLayout)) {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KlineLayoutListenerAlt(this));
            }
        }
    }

    /**
     * Captures the current screen as a bitmap, then either builds a poster with a QR header or
     * shares the bare capture when no usable share config exists. If the capture returns null,
     * nothing is shown.
     */
    public final void showShareSheet() {
        //截张图
        Bitmap contentBitmap = ScreenCaptureUtils.captureActivityBitmap(this);
        // The poster path needs a config with a non-empty open URL. When onInviteLoaded has stored
        // a share URL, that URL is encoded in the QR code instead.
        if (contentBitmap != null && shareConfig != null && !TextUtils.isEmpty(shareConfig.getOpenUrl())) {
            String shareLink = shareUrl;
            //设置二维码
            if (TextUtils.isEmpty(shareLink)) {
                shareLink = shareConfig.getOpenUrl();
            }
            //生成二维码
            Bitmap qrCodeBitmap = QrCodeImage.generateQrCode(shareLink, DensityUtils.dpToPx(50f), ContextCompat.getColor(this, R.color.color_black), ContextCompat.getColor(this, R.color.color_white), ToastUtils.loadBitmap(this, R.mipmap.ie_kline_qr_logo));
            //设置分享的二维码
            qrcodeImage.setImageBitmap(qrCodeBitmap);
            //这里加入缓存机制
            ToastUtils.cacheBitmap(this, qrCodeBitmap);
            //生成底部
            int width = (isPortrait ? DensityUtils.getScreenWidth() : DensityUtils.getScreenHeight() > DensityUtils.getScreenWidth() ? DensityUtils.getScreenHeight() : DensityUtils.getScreenWidth());
            shareHeaderBitmap = ToastUtils.createBitmapFromView(shareView, width, DensityUtils.dpToPx(88f));
            ToastUtils.cacheBitmap(this, shareHeaderBitmap);
            // composeShareBitmap receives isPortrait, the capture and the rendered header. Each
            // bitmap produced on this path is passed to cacheBitmap.
            shareBitmap = ToastUtils.composeShareBitmap(this, isPortrait, contentBitmap, shareHeaderBitmap);
            ToastUtils.cacheBitmap(this, shareBitmap);
            SharePosterDialog dialog = new SharePosterDialog();
            Bundle args = new Bundle();
            // The dialog receives the bitmap as a Parcelable argument under the key bitmap. Both
            // branches use the same fragment tag.
            args.putParcelable("bitmap", shareBitmap);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "KlineShareBottomSheet");
        } else if (contentBitmap != null) {
            ToastUtils.cacheBitmap(this, contentBitmap);
            //分享
            SharePosterDialog dialog = new SharePosterDialog();
            Bundle args = new Bundle();
            args.putParcelable("bitmap", contentBitmap);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "KlineShareBottomSheet");
        }
    }

    @Override
    public final void onPermissionsDenied(List permissions) {
        // A denial shows a one-button notice with ShareCallback as its listener, and the share
        // sheet does not open.
        DialogHelper.showOneButtonDialog(this, getString(R.string.string_reminder), getString(R.string.file_read_write_permission_hint), getString(R.string.string_i_know), false, new ShareCallback(this));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList permissions) {
        // Only request code 2, the code processScreenshot uses, opens the share sheet. Any other
        // code shows a failure toast.
        if (requestCode == 2) {
            showShareSheet();
        } else {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Central handler for the top chart tabs: depth, chart and the period tabs. It sets the page,
     * the highlights and the sub-tab row, then updates currentTabId, which decides whether a later
     * chart-tab tap switches pages or toggles the sub-tabs.
     */
    public final void selectTab(int tabId, int period) {
        if (tabId == R.id.tab_depth) {
            if (isPortrait) {
                wasDepthSelected = true;
            }
            // Selecting depth again while depth is current changes nothing apart from the portrait
            // flag.
            if (currentTabId != R.id.tab_depth) {
                setKlineTabHighlight(false);
                setSubTabsVisible(false);
                klinePager.setCurrentItem(0);//深度图 depth
            }
        } else {
            if (isPortrait) {
                wasDepthSelected = false;
            }
            if (tabId == R.id.tab_kline) {
                // Coming from depth, the chart tab switches pages with the sub-tabs hidden. Coming
                // from the chart, each tap flips the sub-tab row: two taps show and then hide
                // tabLinear1.
                if (currentTabId == R.id.tab_depth) {
                    setKlineTabHighlight(true);
                    setSubTabsVisible(false);
                    klinePager.setCurrentItem(1);
                } else {
                    setKlineTabHighlight(true);
                    setSubTabsVisible(!subTabsVisible);
                }
            } else {
                //实时 分时 具体的哪一个被选择
                topTabViews.put(tabId, (TextView) viewFinder.findView(tabId));
                if (!topTabViews.isEmpty()) {
                    for (int id : topTabViews.keySet()) {
                        if (id == tabId) {
                            TextView current = (TextView) viewFinder.findView(tabId);
                            current.setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
                            // The chosen period's text is copied onto the chart tab title, so that
                            // tab names the active interval.
                            if ((TextView) viewFinder.findView(R.id.tab_kline_name) != null) {
                                ((TextView) viewFinder.findView(R.id.tab_kline_name)).setText(current.getText().toString());
                            }
                        } else {
                            ((TextView) viewFinder.findView(id)).setTextColor(getResources().getColor(R.color.xp_ds_text_secondary));
                        }
                    }
                }

                // Any period choice shows the chart page, stores the period code and closes the
                // sub-tab row.
                klinePager.setCurrentItem(1);
                klinePeriod = period;//获取最新的周期
                setSubTabsVisible(false);
            }
        }
        // Recorded last, so the branches above compare against the previous tab.
        currentTabId = tabId;
    }

    @Override
    public final String getSymbolId() {
        return symbolId;
    }

    @Override
    public final void updateTicker(TickerBean ticker) {
        // A null ticker leaves every field and the stored ticker unchanged. A non-null one is
        // stored so applyOrientationLayout can reapply it after rotation.
        if (ticker != null) {
            this.ticker = ticker;
            // ratio comes from AppUtils.calculateChangeRate on ticker.getC() and ticker.getO(). It
            // picks the rise or fall styling used below.
            float ratio = AppUtils.calculateChangeRate(ticker.getC(), ticker.getO());
            ((TextView) findViewById(R.id.latestPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getC()));
            ((TextView) findViewById(R.id.option_latestPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getC()));
            // Perpetual pairs with futures data convert the value through the futures display
            // token. All other pairs convert through quoteTokenId and also fill the option field.
            // Both paths format to 4 digits with a ≈ prefix.
            if (coinPair != null && coinPair.getCoinType()==COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType()&& coinPair.baseTokenFutures!=null) {
                String token4quote = coinPair.baseTokenFutures.getDisplayTokenId();
                String rate2 = RateManager.convertAmount(token4quote, ticker.getC());
                String quoteRate2 = RateManager.formatAmount(4, rate2);
                StringUtils.setTextWithPrefix(quoteRate2, new StringBuilder("≈"), (TextView) findViewById(R.id.latestPrice2));
            } else {
                String rate2 = RateManager.convertAmount(quoteTokenId, ticker.getC());
                String quoteRate2 = RateManager.formatAmount(4, rate2);
                ((TextView) findViewById(R.id.latestPrice2)).setText("≈" + AppUtils.formatPrice(quoteRate2));
                StringUtils.setTextWithPrefix(quoteRate2, new StringBuilder("≈"), (TextView) findViewById(R.id.option_latestPrice2));
            }

            ((TextView) findViewById(R.id.highPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getH()));
            ((TextView) findViewById(R.id.option_highPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getH()));
            ((TextView) findViewById(R.id.lowPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getL()));
            ((TextView) findViewById(R.id.option_lowPrice)).setText(AppUtils.formatNumber(quoteDigits, ticker.getL()));
            // Portrait styles both ratio fields with applyRiseFallTint. Landscape clears the
            // background of riseFallRatio to transparent and colors only its text.
            if (isPortrait) {
                ((TextView) findViewById(R.id.riseFallRatio)).setText(AppUtils.formatRatio(ticker.getM()));
                AppUtils.applyRiseFallTint(findViewById(R.id.riseFallRatio), ratio);
                ((TextView) findViewById(R.id.option_riseFallRatio)).setText(AppUtils.formatRatio(ticker.getM()));
                AppUtils.applyRiseFallTint(findViewById(R.id.option_riseFallRatio), ratio);
            } else {
                ((TextView) findViewById(R.id.riseFallRatio)).setText(AppUtils.formatRatio(ticker.getM()));
                findViewById(R.id.riseFallRatio).setBackgroundColor(getResources().getColor(R.color.transparent));
                AppUtils.applyRiseFallTextColor(ratio, (TextView) findViewById(R.id.riseFallRatio));
            }
            // Volume uses 0 digits for perpetual contracts and 2 for every other type. The option
            // volume always uses 2 digits and appends the option unit.
            int digits = coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType() ? 0 : 2;
            ((TextView) findViewById(R.id.volume)).setText(AppUtils.formatNumber(digits, ticker.getV()));

            ((TextView) findViewById(R.id.option_volume)).setText(AppUtils.formatNumber(2, ticker.getV()) + getString(R.string.string_option_unit));
            AppUtils.applyRiseFallTextColor(ratio, (TextView) findViewById(R.id.latestPrice));
            AppUtils.applyRiseFallTextColor(ratio, (TextView) findViewById(R.id.latestPrice2));
            // Any exception while computing the option leverage is caught and ignored, so
            // option_lever keeps its previous text.
            try {
                if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    double lever = AppUtils.calculatePayOff(ticker.getC(), coinPair.baseTokenOption.maxPayOff);
                    ((TextView) findViewById(R.id.option_lever)).setText(AppUtils.formatDecimal(lever, 2) + "X");
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final String getExchangeId() {
        return exchangeId;
    }

    /**
     * Moves the landscape tab row into or out of rootLayout. The parent checks keep repeated calls
     * from adding the row twice, which addView would reject with an exception.
     */
    public final void toggleLandTabs(boolean show) {
        try {
            if (show) {
                tabLinear.setVisibility(View.VISIBLE);
                if (landTabLayout.getParent() == rootLayout) {
                    rootLayout.removeView(landTabLayout);
                }
                // addRule with 0 clears ALIGN_BOTTOM, and the container is then aligned to the top
                // of the chart pager.
                tabLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                tabLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.viewPagerKline);
                klineTabContainer.setLayoutParams(tabLayoutParams);
            } else {
                tabLinear.setVisibility(View.GONE);
                // The row is added at the end of rootLayout, after the existing children.
                if (landTabLayout.getParent() != rootLayout) {
                    rootLayout.addView(landTabLayout);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows or hides tabLinear1 and records the state in subTabsVisible, which the chart branch of
     * selectTab flips.
     */
    public final void setSubTabsVisible(boolean visible) {
        if (visible) {
            viewFinder.findView(R.id.tabLinear1).setVisibility(View.VISIBLE);
        } else {
            viewFinder.findView(R.id.tabLinear1).setVisibility(View.GONE);
        }
        subTabsVisible = visible;
    }

    /**
     * Active means the chart tab is chosen: the chart label and its indicator are highlighted.
     * Inactive highlights depth instead. The indicators use INVISIBLE rather than GONE, so the row
     * keeps its spacing.
     */
    public final void setKlineTabHighlight(boolean active) {
        if (active) {
            ((TextView) viewFinder.findView(R.id.tab_kline_name)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
            ((ImageView) viewFinder.findView(R.id.tab_kline_selctec_icon)).setImageResource(R.mipmap.icon_arrow_down_blue);
            ((TextView) viewFinder.findView(R.id.tab_kline_depth)).setTextColor(AppUtils.getTextColorStateList(this));
            viewFinder.findView(R.id.tab_indicator_kline).setVisibility(View.VISIBLE);
            viewFinder.findView(R.id.tab_indicator_depth).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) viewFinder.findView(R.id.tab_kline_name)).setTextColor(AppUtils.getTextColorStateList(this));
            ((ImageView) viewFinder.findView(R.id.tab_kline_selctec_icon)).setImageResource(R.mipmap.icon_arrow_down_black);
            ((TextView) viewFinder.findView(R.id.tab_kline_depth)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
            viewFinder.findView(R.id.tab_indicator_kline).setVisibility(View.INVISIBLE);
            viewFinder.findView(R.id.tab_indicator_depth).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait shows the option or the market header depending on the coin type. Landscape hides
     * both, inserts the landscape header at index 0 so it comes first in rootLayout, and refreshes
     * the pair name.
     */
    public final void setMarketHeaderVisible(boolean visible) {
        if (visible) {
            if (landHeaderView.getParent() == rootLayout) {
                rootLayout.removeView(landHeaderView);
            }
            if (AppUtils.isOptionType(coinPair.getCoinType())) {
                optionDataView.setVisibility(View.VISIBLE);
            } else {
                marketDataView.setVisibility(View.VISIBLE);
            }
        } else {
            marketDataView.setVisibility(View.GONE);
            optionDataView.setVisibility(View.GONE);
            if (landHeaderView.getParent() != rootLayout) {
                rootLayout.addView(landHeaderView, 0);
            }
            if (coinPair != null) {
                if (AppUtils.isSpotType(coinPair.getCoinType())) {
                    TextView coinPairName = (TextView) findViewById(R.id.coinPairName);
                    // Spot pairs show base/quote; option and perpetual pairs show
                    // AppUtils.getCoinPairDisplayName.
                    StringUtils.setTextWithSuffix(new StringBuilder().append(baseName).append("/"), quoteName, coinPairName);
                } else if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    //期权
                    ((TextView) findViewById(R.id.coinPairName)).setText(AppUtils.getCoinPairDisplayName(coinPair));
                } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                    //永续
                    ((TextView) findViewById(R.id.coinPairName)).setText(AppUtils.getCoinPairDisplayName(coinPair));
                }
            }
        }
    }

    /**
     * The old ids are reset before the new ones are colored, so choosing the same indicator twice
     * leaves it in the brand color.
     */
    public final void selectIndicator(int topId, int landId) {
        // 重置之前选中的主指标
        if (selectedIndicatorId != -1) {
            ((TextView) viewFinder.findView(selectedIndicatorId))
                    .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        if (selectedIndicatorLandId != -1) {
            ((TextView) viewFinder.findView(selectedIndicatorLandId))
                    .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        // 设置当前选中的主指标
        ((TextView) viewFinder.findView(topId))
                .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));
        ((TextView) viewFinder.findView(landId))
                .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));

        selectedIndicatorId = topId;
        selectedIndicatorLandId = landId;
    }

    /**
     * Same pattern for the lower-panel choice, kept in selectedSubId and selectedSubLandId
     * separately from the main indicator.
     */
    public final void selectSubIndicator(int topId, int landId) {
        // 重置之前选中的子指标
        if (selectedSubId != -1) {
            ((TextView) viewFinder.findView(selectedSubId))
                    .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        if (selectedSubLandId != -1) {
            ((TextView) viewFinder.findView(selectedSubLandId))
                    .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        // 设置当前选中的子指标
        ((TextView) viewFinder.findView(topId))
                .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));
        ((TextView) viewFinder.findView(landId))
                .setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));

        selectedSubId = topId;
        selectedSubLandId = landId;
    }

    /**
     * The chosen landscape tab is added to landTabViews first, so the loop always finds and colors
     * it. The arrow icon is blue only when the chosen id is the minutes button itself.
     */
    public final void highlightLandTab(int tabId) {
        landTabViews.put(tabId, (TextView) landTabLayout.findViewById(tabId));
        if (tabId == R.id.tab_land_minutes) {
            landSelectIcon.setImageResource(R.mipmap.icon_arrow_up_blue);
        } else {
            landSelectIcon.setImageResource(R.drawable.xp_common_icon_dropup);
        }
        if (!landTabViews.isEmpty()) {
            for (int id : landTabViews.keySet()) {
                if (id == tabId) {
                    ((TextView) landTabLayout.findViewById(tabId)).setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
                } else {
                    ((TextView) landTabLayout.findViewById(id)).setTextColor(getResources().getColor(R.color.xp_ds_text_secondary));
                }
            }
        }
    }

    /**
     * Static, so code holding only the activity can refresh the exercise field. When not settled
     * and index info exists, it shows the converted index; when not settled and there is no index
     * yet, the text stays as it was. When settling or settled, it shows the delivery title with
     * the settlement price, or -- if none. A pair without option data shows --.
     */
    public static void updateExercisePoint(KlineActivity activity) {
        if (activity.coinPair != null && activity.coinPair.baseTokenOption != null) {
            // The status match ignores case, so settle_done counts the same as SETTLE_DONE.
            boolean isSettledState = activity.optionStatus != null && activity.optionStatus.settleStatus != null
                    && (activity.optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DOING") || activity.optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"));
            if (!isSettledState) {
                if (activity.exerciseInfo != null) {
                    ((TextView) activity.viewFinder.findView(R.id.option_exercise_point_title)).setText(activity.getString(R.string.string_exercise_point));
                    String rate = activity.exerciseInfo.getIndex();
                    // Precision is read again with the same symbolId + quoteTokenId key that
                    // filled quoteDigits.
                    int digits = DataManager.getInstance().getPrecision(activity.coinPair.getSymbolId() + activity.quoteTokenId);
                    String exercisePrice = AppUtils.convertPrice(digits, rate);
                    ((TextView) activity.viewFinder.findView(R.id.option_exercise_point)).setText(AppUtils.formatPrice(exercisePrice));
                }
            } else {
                ((TextView) activity.viewFinder.findView(R.id.option_exercise_point_title)).setText(activity.getString(R.string.string_option_delivery_price));
                if (activity.optionStatus.settleDetail != null && !TextUtils.isEmpty(activity.optionStatus.settleDetail.settlementPrice)) {
                    String settlePrice = activity.optionStatus.settleDetail.settlementPrice;
                    int digits = DataManager.getInstance().getPrecision(activity.coinPair.getSymbolId() + activity.quoteTokenId);
                    String deliPrice = AppUtils.convertPrice(digits, settlePrice);
                    ((TextView) activity.viewFinder.findView(R.id.option_exercise_point)).setText(AppUtils.formatPrice(deliPrice));
                } else {
                    ((TextView) activity.viewFinder.findView(R.id.option_exercise_point)).setText("--");
                }
            }
        } else {
            ((TextView) activity.viewFinder.findView(R.id.option_exercise_point)).setText("--");
        }


    }

    /**
     * Reads the newest image row for the URI. If its file path looks like a screenshot, it asks
     * for permissions or opens the share sheet. Errors are printed, and the cursor is closed in
     * finally.
     */
    public static void processScreenshot(KlineActivity activity, Uri uri) {
        Cursor cursor = null;
        try {
            // The sort string date_added desc limit 1 narrows the result to the newest image.
            cursor = activity.getContentResolver().query(uri, MEDIA_PROJECTION, null, null, "date_added desc limit 1");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Column indexes are looked up by name, so the order of MEDIA_PROJECTION does not
            // matter.
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            String filePath = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            // retryCount counts milliseconds. Each miss sleeps 100 ms, and the loop stops once the
            // count passes 500. For example, a path with no keyword sleeps six times, counting 100
            // through 600, and exits on 600 > 500.
            long retryCount = 0;
            boolean isScreenshot = false;
            while (true) {
                isScreenshot = filePath != null && containsScreenshotKeyword(filePath, SCREENSHOT_KEYWORDS);
                if (isScreenshot || retryCount > 500) {
                    break;
                } else {
                    retryCount += 100;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The match is recomputed after the loop from the same filePath. Only a match leads on
            // to the share flow.
            isScreenshot = filePath != null && containsScreenshotKeyword(filePath, SCREENSHOT_KEYWORDS);
            if (isScreenshot) {
                if (activity.instance != null) {
                    KlineActivity activityInstance = activity.instance;
                    String[] permissions = {};
                    // Request code 2 is the value onPermissionsGranted treats as success. It then
                    // opens the share sheet, so both paths end in showShareSheet.
                    if (!AppHelper.hasPermissions(activityInstance, permissions)) {
                        AppHelper.requestPermissions(activityInstance, activityInstance.getString(R.string.file_read_write_permission_hint), 2, permissions);
                    } else {
                        activityInstance.showShareSheet();
                    }
                }
            }
        } catch (Exception e) {
            // Any query or cursor error is printed, and the share flow is skipped.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // 用于过滤文件名
    public static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    // 用于过滤图片的列
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    /**
     * Lowercases the path before matching, which is why every keyword is written in lower case.
     * Any substring match counts: for example, .../Pictures/Screenshots/Screenshot_1.png contains
     * screenshot. A null or empty name returns false.
     */
    private static boolean containsScreenshotKeyword(String name, String[] keywords) {
        if (!TextUtils.isEmpty(name)) {
            name = name.toLowerCase();
            for (String keyword : keywords) {
                if (name.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }
}
