/*
 * Shows the market detail screen for one trading pair: a ticker header, a chart pager with depth
 * and K-line pages, and a bottom pager with order book, latest deals and, for some pair types, an
 * intro page. onInitViews reads the pair from the "symbols" intent extra and fills the id, name
 * and precision fields. updateTicker, onIndexUpdated and the option timers then read those fields
 * to format prices. Turning the screen swaps the portrait views for the landscape slots in
 * onConfigurationChanged. onCreate starts a background handler thread and two image-store content
 * observers; onStop and onRestart unregister and re-register them, and onDestroy cancels the
 * timers and quits the thread.
 */
package io.bhex.app.kline.ui;

import util.StringUtils;
import app.views.KlineViewHolder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SlotHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import socket.HeartbeatTask;

import com.ralvevio.kline.widget.tab.KLineTabLayout;
import com.google.android.material.tabs.TabLayout;

import com.ie.exchange.R;

import bean.IndexPriceInfo;

import app.clicks.DispatchingClickListener;
import app.clicks.SelectPopup;

import io.bhex.app.kline.BaseKlineShareActivity;
import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.NoScrollViewPager;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.chars.AppHelper;

import app.quote.KlineView;
import app.quote.KlinePresenter;

import app.di.DensityUtils;

import app.kline.glue.OrderBookFragment;
import app.kline.glue.DepthFragment;
import app.kline.glue.LatestDealFragment;
import app.kline.glue.TokenBriefFragment;
import app.kline.glue.ContractIntroFragment;
import app.kline.glue.KlineClickListener;
import app.kline.glue.SettlementTimerTaskExt;
import app.kline.glue.SettlementHandlerExt;
import app.kline.glue.DigitsCallbackExt;
import app.kline.glue.TabMarginRunnable;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;

import w2.TabInfo;
import pager.PagerItem;
import app.stepper.TabPagerAdapter;
import market.TabSelectListener;
import app.image2.GreenRoseHolder;
import image.ImageLoaderHolder;
import org.greenrobot.eventbus.EventBus;
import app.compat.ActionRunnable;
import app.uri.UriObserver;
import app.kline.model.KLineSettings;
import app.util5.CrashReportHolder;
import androidx.core.content.ContextCompat;

/**
 * Serves as its own presenter view, since createView returns this, and as the click listener for
 * the fullscreen, vertical-screen, buy, sell and decimal-title views wired in onContentViewSet.
 */
public class KlineExtActivity extends BaseKlineShareActivity<KlinePresenter, KlineView> implements KlineView, View.OnClickListener, x2.TextSizeSpan {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Built for every pair in onInitViews but scheduled only for option pairs, with a 50 ms delay
     * and a 1000 ms period. Cancelling it when it was never scheduled is harmless, because
     * TimerTask.cancel then just returns false.
     */
    public HeartbeatTask priceRefreshTask;
    /**
     * One Timer thread runs both refresh tasks. onDestroy purges and cancels it, and after that
     * the Timer accepts no new tasks.
     */
    public Timer refreshTimer;
    /**
     * Stays null unless the pair is an option, which is why onDestroy checks for null. When set,
     * it runs on refreshTimer every 6000 ms after a 50 ms delay.
     */
    public SettlementTimerTaskExt optionRefreshTask;
    /**
     * Empty until onInitViews copies it from the pair. getSymbolId returns it, and the depth and
     * K-line fragments receive it under the "symbols" key.
     */
    public String symbolId = "";
    public CoinPairBean coinPair;
    /**
     * Rebuilt from digitMerge on every tap of the decimal title. The list is final and shared, so
     * it is cleared before each refill rather than replaced.
     */
    public final ArrayList<PriceDigits.DigitsItem> digitsItems = new ArrayList<>();
    public String exchangeId = "";
    //digitMerge可能有多个，用逗号分隔，需要遍历生成digitsItems
    public String digitMerge = "";
    /**
     * Like the other id and name strings, this stays empty when the intent carries no pair.
     */
    public String baseTokenId = "";
    public String quoteTokenId = "";
    public String baseTokenName = "";
    public String quoteTokenName = "";
    /**
     * The value -1 means no tab text view. onInitViews recolors a tab text only when its id
     * differs from -1; the same holds for the three fields below.
     */
    public final int tabTextIdFirst = -1;
    public final int tabTextIdSecond = -1;
    public final int tabTextIdThird = -1;
    public final int tabTextIdFourth = -1;
    /**
     * Keyed by view id. onInitViews puts only the fifteen-minute tab's TextView here.
     */
    public final HashMap<Integer, TextView> tabViewMap = new HashMap<>();
    /**
     * Read from DataManager when the pair is loaded. For spot and margin pairs it sets the
     * selected state of the favorite icon.
     */
    public boolean isFavorite;
    //深度/k线
    public ArrayList topTabs;
    //委托订单/最新成交
    public ArrayList bottomTabs;
    public OrderBookFragment entrustOrderFragment;
    /**
     * Holds the last non-null ticker seen by updateTicker. onConfigurationChanged replays it so
     * the swapped-in views show current figures at once.
     */
    public TickerBean ticker;
    public SettlementHandlerExt shareHelper;
    /**
     * Set by onIndexUpdated. refreshExercisePoint shows it only while the option is not settling
     * or settled.
     */
    public IndexPriceInfo exercisePointInfo;
    /**
     * When settleStatus equals "SETTLE_DOING" or "SETTLE_DONE", ignoring case, the header shows
     * the delivery price instead of the index.
     */
    public OptionSymbolStatusBean.OptionSymbolSettlement optionStatus;
    /**
     * Number of decimals taken from DataManager under the key symbolId + quoteTokenId. For
     * example, symbol "S1" with quote "Q" looks up "S1Q". Every ticker price and the index use it.
     */
    public int quotePrecision;
    /**
     * Created on the first tap of the decimal title and reused after that, so the same popup
     * instance toggles open and closed.
     */
    public SelectPopup digitsPopup;
    public LayoutInflater layoutInflater;

    /**
     * Chooses what the option exercise-point row shows. A pair without option data shows "--". A
     * settling or settled option shows the delivery-price title, with the settlement price or "--"
     * as the value. Otherwise the row shows the latest index when one is known. When no index has
     * arrived yet, both views keep their previous text. It is static and takes the activity, so
     * the option settlement task can call it.
     */
    public static void refreshExercisePoint(KlineExtActivity activity) {
        CoinPairBean coinPair = activity.coinPair;
        if (coinPair != null && coinPair.baseTokenOption != null) {
            OptionSymbolStatusBean.OptionSymbolSettlement optionStatus = activity.optionStatus;
            if (optionStatus != null) {
                String settleStatus = optionStatus.settleStatus;
                // A null settleStatus skips the settlement branch and falls through to the index
                // display below.
                if (settleStatus != null && (settleStatus.equalsIgnoreCase("SETTLE_DOING")
                        || activity.optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"))) {
                    // 交割中或已交割时显示交割价格
                    TextView pointTitle = (TextView) activity.viewFinder.find(R.id.option_exercise_point_title);
                    pointTitle.setText(activity.getString(R.string.string_option_delivery_price));
                    OptionSymbolStatusBean.OptionSettleDetail settleDetail = activity.optionStatus.settleDetail;
                    if (settleDetail != null && !TextUtils.isEmpty(settleDetail.settlementPrice)) {
                        String settlementPrice = activity.optionStatus.settleDetail.settlementPrice;
                        // Looks up precision with the same symbol + quote key as quotePrecision.
                        // For example, with precision 2, "101.237" comes out as "101.23" or
                        // "101.24", depending on the rounding inside applyPrecision.
                        String deliveryPrice = AppUtils.applyPrecision(DataManager.getInstance().getPrecision(activity.coinPair.getSymbolId() + activity.quoteTokenId), settlementPrice);
                        TextView option_exercise_point = (TextView) activity.viewFinder.find(R.id.option_exercise_point);
                        option_exercise_point.setText(AppUtils.formatDisplay(deliveryPrice));
                        return;
                    }
                    // Reached while settling but with no settlement price. The row shows "--" and
                    // returns, so the index never appears during settlement.
                    TextView option_exercise_point = (TextView) activity.viewFinder.find(R.id.option_exercise_point);
                    option_exercise_point.setText("--");
                    return;
                }
            }
            // With no index yet the title and value stay as they were.
            if (activity.exercisePointInfo != null) {
                TextView pointTitle = (TextView) activity.viewFinder.find(R.id.option_exercise_point_title);
                pointTitle.setText(activity.getString(R.string.string_exercise_point));
                String index = activity.exercisePointInfo.getIndex();
                String exercisePrice = AppUtils.applyPrecision(DataManager.getInstance().getPrecision(activity.coinPair.getSymbolId() + activity.quoteTokenId), index);
                TextView option_exercise_point = (TextView) activity.viewFinder.find(R.id.option_exercise_point);
                option_exercise_point.setText(AppUtils.formatDisplay(exercisePrice));
            }
            return;
        }
        // Reached when the pair is null or has no option data.
        TextView option_exercise_point = (TextView) activity.viewFinder.find(R.id.option_exercise_point);
        option_exercise_point.setText("--");
    }

    /**
     * Fills the K-line tab strip with six tabs whose labels come from presenter.tabKinds, in
     * order. It then registers this activity for the fullscreen icon, the landscape
     * vertical-screen button, the buy and sell buttons and the decimal title.
     */
    @Override
    public final void onContentViewSet() {
        klineTabLayout = (KLineTabLayout) findViewById(R.id.tab_kline);

        KlinePresenter presenter = this.presenter;
        ArrayList<TabInfo> lst = new ArrayList<>();
        // The four interval keys here must match the strings onConfigurationChanged compares with
        // KLineSettings.timeKind when it restores the selected tab in portrait.
        lst.add(new TabInfo(presenter.tabKinds[0], 1, "kind_t_15m"));
        lst.add(new TabInfo(presenter.tabKinds[1], 1, "kind_t_1h"));
        lst.add(new TabInfo(presenter.tabKinds[2], 1, "kind_t_4h"));
        lst.add(new TabInfo(presenter.tabKinds[3], 1, "kind_t_1d"));
        // Index 4 carries kind 2 and key "-1". In portrait, any other "kind_t_" interval selects
        // this index and sets its text from KLineSettings.kindNames.
        lst.add(new TabInfo(presenter.tabKinds[4], 2, "-1"));
        lst.add(new TabInfo(presenter.tabKinds[5], 3, "kind_depth"));
        klineTabLayout.setTabList(lst);
        klineTabLayout.setCheckTabListener(this);
        viewFinder.find(R.id.iv_full).setOnClickListener(this);

        landHeaderView.findViewById(R.id.tab_verticalscreen).setOnClickListener(this);
        viewFinder.find(R.id.btn_buy).setOnClickListener(this);
        viewFinder.find(R.id.btn_sell).setOnClickListener(this);
        viewFinder.find(R.id.title_decimal_num).setOnClickListener(this);
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new KlinePresenter(this);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        super.onInitViews();

        TopBar topBar = (TopBar) this.viewFinder.find(R.id.topBar);
        this.topBar = topBar;
        topBar.setTitleGravity();
        // left imageView
        ImageView image = topBar.getleftImgView();
        image.setImageResource(R.drawable.xp_common_icon_back);
        image.setVisibility(View.VISIBLE);
        // The share icon gets the same listener class with argument 1 instead of 0.
        image.setOnClickListener(new KlineClickListener(this, 0));
        // Favorite icon
        ImageView image2 = topBar.getRightImg2();
        image2.setVisibility(View.VISIBLE);
        image2.setImageResource(R.drawable.favorite_selector);
        ImageViewCompat.setImageTintList(image2, ContextCompat.getColorStateList(this, R.color.kline_favorite_tint));
        // Share icon
        ImageView image3 = topBar.getRightImg();
        image3.setVisibility(View.VISIBLE);
        image3.setImageResource(R.drawable.ic_kline_share);
        //调整右侧2个Image位置和大小
        ViewGroup.MarginLayoutParams favoriteParams = (ViewGroup.MarginLayoutParams) image2.getLayoutParams();
        favoriteParams.width = DensityUtils.dpToPx(24);
        favoriteParams.height = DensityUtils.dpToPx(24);
        favoriteParams.setMarginEnd(DensityUtils.dpToPx(16));
        image2.setLayoutParams(favoriteParams);
        image2.setPadding(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams shareParams = (ViewGroup.MarginLayoutParams) image3.getLayoutParams();
        shareParams.width = DensityUtils.dpToPx(24);
        shareParams.height = DensityUtils.dpToPx(24);
        shareParams.setMarginEnd(DensityUtils.dpToPx(16));
        image3.setLayoutParams(shareParams);
        image3.setPadding(0, 0, 0, 0);
        image3.setOnClickListener(new KlineClickListener(this, 1));
        //设置自定义样式标题 Margin tag start
        TextView title_tag = topBar.getTitleTag();
        // The title tag starts styled but its text is set later. The margin, label and perpetual
        // branches decide what it shows and whether it is visible.
        topBar.setTitleAppearance(R.style.XpKlineHeaderTitle);
        title_tag.setTextAppearance(this, R.style.XpKlineSymbolTag);
        ViewGroup.MarginLayoutParams tagParams = (ViewGroup.MarginLayoutParams) title_tag.getLayoutParams();
        // 设置 Margin Start 为 4dp
        tagParams.setMarginStart(DensityUtils.dpToPx(4));
        tagParams.height = DensityUtils.dpToPx(16);
        title_tag.setLayoutParams(tagParams);
        // 设置内边距
        int padding = DensityUtils.dpToPx(4);
        title_tag.setPadding(padding, 0, padding, 0);
        //设置自定义样式标题 Margin tag end
        //////////Get data///////////////
        Intent intent = getIntent();
        if (intent != null) {
            coinPair = (CoinPairBean) intent.getSerializableExtra("symbols");
            if (coinPair != null) {
                symbolId = coinPair.getSymbolId();
                exchangeId = coinPair.getExchangeId();
                digitMerge = coinPair.getDigitMerge();
                isFavorite = DataManager.getInstance().isFavorite(coinPair);
                baseTokenId = coinPair.getBaseTokenId();
                quoteTokenId = coinPair.getQuoteTokenId();
                DataManager dataManager = DataManager.getInstance();
                int basePrecision = dataManager.getPrecision(coinPair.getSymbolId() + baseTokenId);
                // quotePrecision keeps this lookup for all later price formatting.
                quotePrecision = dataManager.getPrecision(coinPair.getSymbolId() + quoteTokenId);
                baseTokenName = coinPair.getBaseTokenName();
                quoteTokenName = coinPair.getQuoteTokenName();
                if (coinPair != null) {
                    TextView volumeTxt = findViewById(R.id.volume_txt);
                    if (volumeTxt != null) {
                        // Option and perpetual pairs label volume with the option unit string;
                        // other pairs use the base token name.
                        if (AppUtils.isOptionType(coinPair.getCoinType())) {
                            volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, getString(R.string.string_option_unit)));
                        } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                            volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, getString(R.string.string_option_unit)));
                        } else {
                            volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, baseTokenName));
                        }
                    }
                }
                // Spot and margin pairs get a "BASE/QUOTE" title and a working favorite icon.
                // Option pairs hide the favorite and add a call or put label. Perpetual pairs hide
                // the favorite and show the landscape perpetual tag.
                if (AppUtils.isSpotType(coinPair.getCoinType()) || AppUtils.isMarginCoinType(coinPair.getCoinType())) {
                    // 现货 or 特殊现货不显示期权，合约标签
                    if (!TextUtils.isEmpty(symbolId)) {
                        this.topBar.setTitle(coinPair.getBaseTokenName() + "/" + coinPair.getQuoteTokenName());
                    }
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    StringUtils.setWithSuffix(new StringBuilder().append(baseTokenName).append("/"), quoteTokenName, coinPairName);
                    // The icon's selected state mirrors isFavorite. Clicks go to
                    // DispatchingClickListener with this activity and the icon.
                    image2.setSelected(isFavorite);
                    image2.setOnClickListener(new DispatchingClickListener(12, this, image2));
                    viewFinder.find(R.id.top_market_data).setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.top_option_data).setVisibility(View.GONE);
                } else if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    image2.setVisibility(View.GONE);
                    this.topBar.setTitle(AppUtils.getPairName(coinPair));  // btc/usdt call
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    coinPairName.setText(AppUtils.getPairName(coinPair));
                    // 市价购买 市价卖出
                    TextView btnBuy = (TextView) viewFinder.find(R.id.btn_buy);
                    btnBuy.setText(getString(R.string.string_purchase));
                    TextView btnSell = (TextView) viewFinder.find(R.id.btn_sell);
                    btnSell.setText(getString(R.string.string_sellout));
                    // The call or put label is shown only when the pair has option data, a
                    // non-empty pair name and a non-empty isCall value. Otherwise the buttons keep
                    // the plain purchase and sellout texts set just above.
                    if (coinPair.baseTokenOption != null && !TextUtils.isEmpty(AppUtils.getPairName(coinPair)) && !TextUtils.isEmpty(coinPair.baseTokenOption.isCall)) {
                        boolean isCall = AppUtils.isCallOption(coinPair.baseTokenOption.isCall);
                        if (isCall) {
                            String callLabel = getString(R.string.string_option_call);
                            topBar.setLeftTextAndBackGround(callLabel, R.style.Mini_Green, AppUtils.getCallColor(this), AppUtils.getCallBackground());
                        } else {
                            String putLabel = getString(R.string.string_option_put);
                            topBar.setLeftTextAndBackGround(putLabel, R.style.Mini_Red, AppUtils.getPutColor(this), AppUtils.getPutBackground());
                        }
                        // 设置标题
                        this.topBar.setTitle(AppUtils.getPairName(coinPair));
                        this.topBar.setTitleAppearance(R.style.BodyL_Dark_Bold_night);
                        // For a call, buy reads "purchase(option purchase)" and sell reads
                        // "sellout(option sellout)". For a put the two words in parentheses swap
                        // places.
                        btnBuy.setText(getString(R.string.string_purchase) + "(" + (isCall ? getString(R.string.string_option_purchase) : getString(R.string.string_option_sellout)) + ")");
                        btnSell.setText(getString(R.string.string_sellout) + "(" + (!isCall ? getString(R.string.string_option_purchase) : getString(R.string.string_option_sellout)) + ")");
                    }
                    viewFinder.find(R.id.top_market_data).setVisibility(View.GONE);
                    viewFinder.find(R.id.top_option_data).setVisibility(View.VISIBLE);
                } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                    image2.setVisibility(View.GONE);
                    this.topBar.setTitle(AppUtils.getPairName(coinPair));
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    coinPairName.setText(AppUtils.getPairName(coinPair));
                    TextView tvPerpetual = landHeaderView.findViewById(R.id.land_perpetual_tag);
                    tvPerpetual.setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.top_market_data).setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.top_option_data).setVisibility(View.GONE);
                    // 市价购买 市价卖出
                    TextView btnBuy = (TextView) viewFinder.find(R.id.btn_buy);
                    StringUtils.setWithSuffix(new StringBuilder().append(getString(R.string.string_purchase)).append("(").append(getString(R.string.string_futures_open_long)), ")", btnBuy);
                    TextView btnSell = (TextView) viewFinder.find(R.id.btn_sell);
                    StringUtils.setWithSuffix(new StringBuilder().append(getString(R.string.string_sellout)).append("(").append(getString(R.string.string_futures_open_short)), ")", btnSell);
                }
                // A margin pair shows a leverage tag such as "5X" in brand color only when its
                // base token can borrow. Otherwise the tag keeps its earlier state. A non-margin
                // pair shows its coin label instead, or hides the tag when there is no label text.
                if (coinPair.isAllowMargin()) {
                    //设置杠杆倍数标签
                    String baseTokenId = coinPair.getBaseTokenId();
                    if (!TextUtils.isEmpty(baseTokenId)) {
                        DataManager dataManager1 = DataManager.getInstance();
                        MarginTokenConfigResponse.MarginTokenItem marginTokenItem = dataManager1.marginTokenMap.get(baseTokenId);
                        if (marginTokenItem != null && marginTokenItem.isCanBorrow()) {
                            int colorInt = this.getResources().getColor(R.color.xp_ds_brand_text);
                            title_tag.setText(marginTokenItem.getLeverage() + "X");
                            title_tag.setTextColor(colorInt);
                            // Outline drawable with a 1 dp stroke in the tag color and a 2 dp
                            // corner radius; the coin-label branch below builds the same shape.
                            GradientDrawable shape = new GradientDrawable();
                            shape.setStroke(DensityUtils.dpToPx(1), colorInt);
                            shape.setCornerRadius(DensityUtils.dpToPx(2));
                            title_tag.setBackground(shape);
                            title_tag.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //显示CoinLabel标签
                    CoinPairBean.LabelBean label = coinPair.getLabel();
                    if (label != null) {
                        String labelValue = label.getLabelValue();
                        if (!TextUtils.isEmpty(labelValue)) {
                            //有label才显示，没有则隐藏title_tag
                            int colorInt = Color.parseColor(label.getColorCode());
                            title_tag.setText(labelValue);
                            title_tag.setTextColor(colorInt);
                            GradientDrawable shape = new GradientDrawable();
                            shape.setStroke(DensityUtils.dpToPx(1), colorInt);
                            shape.setCornerRadius(DensityUtils.dpToPx(2));
                            title_tag.setBackground(shape);
                            title_tag.setVisibility(View.VISIBLE);
                        } else {
                            title_tag.setVisibility(View.GONE);
                        }
                    } else {
                        title_tag.setVisibility(View.GONE);
                    }
                }
                // This runs after the margin and label branch, so for perpetual pairs its text,
                // color and background replace whatever that branch set.
                if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                    title_tag.setText(R.string.string_perpetual);
                    title_tag.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
                    title_tag.setBackgroundResource(R.drawable.bg_xp_trial_modal_label);
                    title_tag.setVisibility(View.VISIBLE);
                }
            }
        }
        //给买入和卖出控件设置背景
        viewFinder.find(R.id.btn_buy).setBackgroundResource(GreenRoseHolder.isGreenRose ? R.drawable.bg_xp_kline_buy_button : R.drawable.bg_xp_kline_sell_button);
        viewFinder.find(R.id.btn_sell).setBackgroundResource(GreenRoseHolder.isGreenRose ? R.drawable.bg_xp_kline_sell_button : R.drawable.bg_xp_kline_buy_button);
        layoutInflater = LayoutInflater.from(this);
        // updateHeaderVisibility later toggles these two header blocks by reference.
        buySellView = viewFinder.find(R.id.top_market_data);
        headerView = viewFinder.find(R.id.top_option_data);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) klineViewPager.getLayoutParams();
        wrapContentViewPager = (WrapContentHeightViewPager) viewFinder.find(R.id.viewPager);
        wrapContentViewPager.setScanScroll(false);
        tabLayout = (TabLayout) viewFinder.find(R.id.tab);
        viewFinder.find(R.id.buysell_linear);
        LinearLayout tabLinear = (LinearLayout) viewFinder.find(R.id.tabLinear1);
        topTabs = new ArrayList();
        // The depth and K-line fragments each get their own Bundle with identical keys: symbol id,
        // exchange id, merged digits and the pair.
        Bundle bundle = new Bundle();
        bundle.putString("symbols", symbolId);
        bundle.putString("exchangeId", exchangeId);
        bundle.putString("mergedigits", digitMerge);
        bundle.putSerializable("coinPair", coinPair);
        Fragment depthFragment = new DepthFragment();
        depthFragment.setArguments(bundle);
        Bundle klineBundle = new Bundle();
        klineBundle.putString("symbols", symbolId);
        klineBundle.putString("exchangeId", exchangeId);
        klineBundle.putString("mergedigits", digitMerge);
        klineBundle.putSerializable("coinPair", coinPair);
        // klineController is inherited and becomes page 1 of the chart pager, after depth at page
        // 0.
        klineController.setArguments(klineBundle);
        topTabs.add(new PagerItem(getString(R.string.string_depth), depthFragment));
        topTabs.add(new PagerItem(getString(R.string.string_kline), klineController));
        klineViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), topTabs, 0));
        int greyText = getResources().getColor(R.color.xp_ds_text_secondary);
        int whiteText = getResources().getColor(R.color.xp_ds_text_primary);
        tabLayout.setTabTextColors(greyText, whiteText);
        // Opens on the K-line page rather than depth.
        klineViewPager.setCurrentItem(1);
        bottomTabs = new ArrayList();
        // The order book's fields are set directly before it is attached. It gets 4 digits, a page
        // size of 20 and the spot coin type, and both bottom fragments share the bottom pager
        // reference.
        entrustOrderFragment = new OrderBookFragment(0);
        entrustOrderFragment.digits = 4;
        entrustOrderFragment.itemCallback = new com.bumptech.glide.manager.EdgeAndRowHolder(8);
        entrustOrderFragment.loaded = false;
        entrustOrderFragment.symbolName = "";
        entrustOrderFragment.coinType = COIN_TYPE.COIN_TYPE_BB.getCoinType();
        entrustOrderFragment.pageSize = 20;
        entrustOrderFragment.viewPager = wrapContentViewPager;
        LatestDealFragment latestDealFragment = new LatestDealFragment(0);
        latestDealFragment.symbolId = "";
        latestDealFragment.exchangeId = "";
        latestDealFragment.viewPager = wrapContentViewPager;
        Bundle bundle1 = new Bundle();
        // In this bundle the "symbols" key holds the whole pair, while in the chart bundles it
        // holds the symbol id string.
        bundle1.putSerializable("symbols", coinPair);
        entrustOrderFragment.setArguments(bundle1);
        latestDealFragment.setArguments(bundle1);
        bottomTabs.add(new PagerItem(getString(R.string.string_entrust_order), entrustOrderFragment));
        bottomTabs.add(new PagerItem(getString(R.string.string_latest_deal), latestDealFragment));
        // Only spot/margin (TokenBriefFragment) and perpetual (ContractIntroFragment) pairs get a
        // third intro page under the same title.
        if (AppUtils.isSpotType(coinPair.getCoinType()) || AppUtils.isMarginCoinType(coinPair.getCoinType())) {
            TokenBriefFragment briefFragment = new TokenBriefFragment(0);
            briefFragment.pager = wrapContentViewPager;
            briefFragment.setArguments(bundle1);
            bottomTabs.add(new PagerItem(getString(R.string.string_brief_introduction), briefFragment));
        }
        if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
            ContractIntroFragment contractIntroFragment = new ContractIntroFragment(0);
            contractIntroFragment.tokenId = "";
            contractIntroFragment.viewPager = wrapContentViewPager;
            contractIntroFragment.setArguments(bundle1);
            bottomTabs.add(new PagerItem(getString(R.string.string_brief_introduction), contractIntroFragment));
        }
        wrapContentViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), bottomTabs, 0));
        // setupWithViewPager creates one tab per adapter page. The font padding call therefore
        // comes after it, so it reaches those tabs.
        tabLayout.setupWithViewPager(wrapContentViewPager);
        FontUtils.applyTabFontPadding(tabLayout, R.style.XpTradeOrderTabTextStyle);
        // 动态监听布局完成事件
        tabLayout.post(new TabMarginRunnable(this));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(16, this));
        tabViewMap.put(R.id.tab_minute_fifteen, (TextView) viewFinder.find(R.id.tab_minute_fifteen));
        if (tabTextIdFirst != -1) {
            TextView textFirst = (TextView) viewFinder.find(tabTextIdFirst);
            textFirst.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        if (tabTextIdSecond != -1) {
            TextView textSecond = (TextView) viewFinder.find(tabTextIdSecond);
            textSecond.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        if (tabTextIdThird != -1) {
            TextView textThird = (TextView) viewFinder.find(tabTextIdThird);
            textThird.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        if (tabTextIdFourth != -1) {
            TextView textFourth = (TextView) viewFinder.find(tabTextIdFourth);
            textFourth.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
        }
        // Option pairs label the index and strike rows with the quote token in parentheses, and
        // fill strike price and max payoff from the option data. Perpetual pairs keep the
        // visibility set earlier.
        if (AppUtils.isOptionType(coinPair.getCoinType())) {
            // 标的价格
            TextView optTitleView = (TextView) this.viewFinder.find(R.id.option_exercise_point_title);
            optTitleView.setText(getString(R.string.string_exercise_point) + "(" + quoteTokenName + ")");
            // 行权价格
            TextView strikePriceTitle = (TextView) this.viewFinder.find(R.id.option_exercise_price_title);
            strikePriceTitle.setText(getString(R.string.string_exercise_price) + "(" + quoteTokenName + ")");
            // 最大盈利
            TextView maxPayTitleView = (TextView) this.viewFinder.find(R.id.option_maxPayOff_title);
            maxPayTitleView.setText(getString(R.string.string_option_maxPayOff));
            TextView strikePriceView = (TextView) this.viewFinder.find(R.id.option_exercise_price);
            strikePriceView.setText(AppUtils.formatDisplay(coinPair.baseTokenOption.strikePrice));
            TextView maxPayView = (TextView) this.viewFinder.find(R.id.option_maxPayOff);
            maxPayView.setText(AppUtils.formatDisplay(coinPair.baseTokenOption.maxPayOff));
        } else if (!AppUtils.isPerpetualType(coinPair.getCoinType())) {
            viewFinder.find(R.id.top_market_data).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.top_option_data).setVisibility(View.GONE);
        }
        if (coinPair != null && coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType()) {
            TextView btnBuy = (TextView) viewFinder.find(R.id.btn_buy);
            StringUtils.setWithSuffix(new StringBuilder().append(getString(R.string.string_purchase)).append("(").append(getString(R.string.string_futures_open_long)), ")", btnBuy);
            TextView btnSell = (TextView) viewFinder.find(R.id.btn_sell);
            StringUtils.setWithSuffix(new StringBuilder().append(getString(R.string.string_sellout)).append("(").append(getString(R.string.string_futures_open_short)), ")", btnSell);
        }
        // The share layout is inflated before showShareConfig, which writes into these views.
        contentView = layoutInflater.inflate(R.layout.flater_share_qrcode_layout, null, false);
        logoImageView = contentView.findViewById(R.id.logo);
        titleView = contentView.findViewById(R.id.name);
        descriptionView = contentView.findViewById(R.id.desp);
        qrImageView = contentView.findViewById(R.id.qrcode);
        // Fills the card with the default config, so it has text before any later showShareConfig
        // call.
        showShareConfig(AppUtils.getDefaultShareConfig());
        // Only option pairs get scheduled tasks: the price task every second and the settlement
        // task every six seconds.
        refreshTimer = new Timer();
        priceRefreshTask = new HeartbeatTask(14, this);
        if (AppUtils.isOptionType(coinPair.getCoinType())) {
            refreshTimer.schedule(priceRefreshTask, 50, 1000);
            optionRefreshTask = new SettlementTimerTaskExt(this);
            refreshTimer.schedule(optionRefreshTask, 50, 6000);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // If the "more" tab is selected when turning to landscape, the chart pager is forced
            // to the K-line page.
            if (klineTabLayout.isMoreTabSelected()) {
                klineViewPager.setCurrentItem(1);
            }
            // 横屏隐藏竖屏布局
            ((TopBar) portraitViews.topBar).setVisibility(View.GONE);
            ((LinearLayout) portraitViews.headerLayout).setVisibility(View.GONE);
            ((ConstraintLayout) portraitViews.optionDataLayout).setVisibility(View.GONE);
            ((LinearLayout) portraitViews.buySellLayout).setVisibility(View.GONE);
            ((ConstraintLayout) portraitViews.marketDataLayout).setVisibility(View.GONE);
            ((View) portraitViews.topDivider).setVisibility(View.GONE);
            ((View) portraitViews.bottomDivider).setVisibility(View.GONE);
            ((RelativeLayout) portraitViews.tabLayoutContainer).setVisibility(View.GONE);
            ((NoScrollViewPager) portraitViews.orderPager).setVisibility(View.GONE);
            // The addView at index 0 here and the removeViewAt(0) in the portrait branch must stay
            // paired. Adding a view that already has a parent throws IllegalStateException.
            SlotHolder landscape = landscapeHelper;
            ((LinearLayout) landscape.a).setVisibility(View.VISIBLE);
            ((RelativeLayout) landscape.d).setVisibility(View.VISIBLE);
            ((RelativeLayout) landscape.g).addView((View) landscape.c, 0);
            BaseKlineActivity activity = (BaseKlineActivity) landscape.b;
            // The tab-kind row is 24 dp high, spans the full width and sits below the landscape
            // ticker. The indicator column below it is 40 x 240 dp, aligned to the end with 12 dp
            // top and 38 dp end margins.
            RelativeLayout.LayoutParams tabKindParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    CrashReportHolder.dp2px(activity, 24.0F));
            tabKindParams.addRule(RelativeLayout.BELOW, R.id.layout_land_ticker);
            tabKindParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tabKindParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout) landscape.d).setLayoutParams(tabKindParams);
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(CrashReportHolder.dp2px(activity, 40.0F),
                    CrashReportHolder.dp2px(activity, 240.0F));
            indicatorParams.addRule(RelativeLayout.BELOW, R.id.layout_land_tab_kind);
            indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            indicatorParams.topMargin = CrashReportHolder.dp2px(activity, 12.0F);
            indicatorParams.setMarginEnd(CrashReportHolder.dp2px(activity, 38.0F));
            ((LinearLayout) landscape.a).setLayoutParams(indicatorParams);
            // Landscape uses a 14 dp child padding and no bottom padding. The portrait branch
            // restores both from dimension resources.
            activity.klineController.chartView.setChildPadding(CrashReportHolder.dp2px(activity, 14.0F));
            activity.klineController.chartView.setBottomPadding(0);
            ((RelativeLayout) landscape.g).post(new ActionRunnable(4, landscape));
            landscape.setUpTabs();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // updateTicker ignores null, so this does nothing before the first ticker arrives.
            this.updateTicker(this.ticker);
            updateHeaderVisibility(false);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            klineTabLayout.isMoreTabSelected();
            // The four fixed intervals map to tabs 0 to 3, and any other "kind_t_" key selects tab
            // 4 with its display name. A key that does not start with "kind_t_" leaves the tab
            // selection unchanged.
            String currentKLine = KLineSettings.timeKind;
            if (currentKLine.equals("kind_t_15m")) {
                klineTabLayout.selectTab(0);
            } else if (currentKLine.equals("kind_t_1h")) {
                klineTabLayout.selectTab(1);
            } else if (currentKLine.equals("kind_t_4h")) {
                klineTabLayout.selectTab(2);
            } else if (currentKLine.equals("kind_t_1d")) {
                klineTabLayout.selectTab(3);
            } else if (currentKLine.startsWith("kind_t_")) {
                klineTabLayout.selectTab(4);
                String kindName = KLineSettings.kindNames.get(KLineSettings.timeKind);
                klineTabLayout.setMoreText(kindName);
            }
            // 竖屏恢复竖屏布局
            ((TopBar) portraitViews.topBar).setVisibility(View.VISIBLE);
            ((LinearLayout) portraitViews.headerLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) portraitViews.optionDataLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) portraitViews.buySellLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) portraitViews.marketDataLayout).setVisibility(View.VISIBLE);
            ((View) portraitViews.topDivider).setVisibility(View.VISIBLE);
            ((View) portraitViews.bottomDivider).setVisibility(View.VISIBLE);
            ((RelativeLayout) portraitViews.tabLayoutContainer).setVisibility(View.VISIBLE);
            ((NoScrollViewPager) portraitViews.orderPager).setVisibility(View.VISIBLE);
            // The scroll view is placed below the top bar and above the buy/sell bar, and the
            // chart pager gets a fixed height of 434 dp.
            RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            scrollParams.addRule(RelativeLayout.BELOW, R.id.topBar);
            scrollParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            scrollParams.addRule(RelativeLayout.ABOVE, R.id.buysell_linear);
            ((NestedScrollView) portraitViews.scrollView).setLayoutParams(scrollParams);
            RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) ((NoScrollViewPager) portraitViews.chartPager)
                    .getLayoutParams();
            pagerParams.height = CrashReportHolder.dp2px((BaseKlineActivity) portraitViews.activity, 434.0F);
            ((NoScrollViewPager) portraitViews.chartPager).setLayoutParams(pagerParams);
            SlotHolder landscape = landscapeHelper;
            BaseKlineActivity activity = (BaseKlineActivity) landscape.b;
            activity.klineController.chartView.setChildPadding((int) activity.getResources().getDimension(R.dimen.child_top_padding));
            activity.klineController.chartView.setBottomPadding((int) activity.getResources().getDimension(R.dimen.chart_bottom_padding));
            ((LinearLayout) landscape.a).setVisibility(View.GONE);
            ((RelativeLayout) landscape.d).setVisibility(View.GONE);
            ((RelativeLayout) landscape.g).removeViewAt(0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.updateTicker(this.ticker);
            // Passing true shows the option header for option pairs and the market data block for
            // all others.
            updateHeaderVisibility(true);
        }
    }

    @Override
    public final void updateTicker(TickerBean ticker) {
        if (ticker != null) {
            this.ticker = ticker;
            float ratio = AppUtils.calcRiseRatio(ticker.getC(), ticker.getO());
            TextView latestPrice = findViewById(R.id.latestPrice);
            latestPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getC()));
            TextView option_latestPrice = findViewById(R.id.option_latestPrice);
            option_latestPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getC()));
            FuturensBaseToken tokenFutures;
            // For a perpetual pair with futures data, the conversion uses the futures display
            // token. Every other pair converts from the quote token. Both format to 4 decimals.
            if (coinPair != null && coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType()
                    && (tokenFutures = coinPair.baseTokenFutures) != null) {
                String convertLatestPrice = RateManager.convertAmount(tokenFutures.getDisplayTokenId(), ticker.getC());
                String formatDisplay = RateManager.formatAmount(4, convertLatestPrice);
                TextView latestPrice2 = findViewById(R.id.latestPrice2);
                StringUtils.setWithPrefix(formatDisplay, new StringBuilder().append("≈"), latestPrice2);
            } else {
                String convertLatestPrice = RateManager.convertAmount(quoteTokenId, ticker.getC());
                String formatDisplay = RateManager.formatAmount(4, convertLatestPrice);
                TextView latestPrice2 = findViewById(R.id.latestPrice2);
                latestPrice2.setText("≈" + AppUtils.formatDisplay(formatDisplay));
                TextView optionLatestPrice2 = findViewById(R.id.option_latestPrice2);
                StringUtils.setWithPrefix(formatDisplay, new StringBuilder().append("≈"), optionLatestPrice2);
            }

            TextView highPrice = findViewById(R.id.highPrice);
            highPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getH()));
            TextView option_highPrice = findViewById(R.id.option_highPrice);
            option_highPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getH()));
            TextView lowPrice = findViewById(R.id.lowPrice);
            lowPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getL()));
            TextView option_lowPrice = findViewById(R.id.option_lowPrice);
            option_lowPrice.setText(AppUtils.formatPrice(this.quotePrecision, ticker.getL()));
            // With sloganEnabled, both ratio views are filled and the option one gets a rise/fall
            // background. Without it, only the market view is filled, on a transparent background.
            if (this.sloganEnabled) {
                TextView v11 = findViewById(R.id.riseFallRatio);
                v11.setText(AppUtils.formatRatio(ticker.getM()));
                AppUtils.setRiseFallColor(ratio, (TextView) findViewById(R.id.riseFallRatio));
                TextView v12 = findViewById(R.id.option_riseFallRatio);
                v12.setText(AppUtils.formatRatio(ticker.getM()));
                AppUtils.setRiseFallBackground(findViewById(R.id.option_riseFallRatio), ratio);
            } else {
                TextView v12 = findViewById(R.id.riseFallRatio);
                v12.setText(AppUtils.formatRatio(ticker.getM()));
                v12.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                AppUtils.setRiseFallColor(ratio, (TextView) findViewById(R.id.riseFallRatio));
            }
            TextView volume = findViewById(R.id.volume);
            // Perpetual volume shows 0 decimals and other pairs show 2. The option volume view
            // always uses 2 decimals plus the option unit.
            volume.setText(AppHelper.formatAmount(coinPair.getCoinType() == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType() ? 0 : 2, ticker.getV()));
            TextView option_volume = findViewById(R.id.option_volume);
            option_volume.setText(AppUtils.formatPrice(2, ticker.getV()) + getString(R.string.string_option_unit));
            AppUtils.setRiseFallColor(ratio, (TextView) findViewById(R.id.latestPrice));
            // Any exception while computing option leverage is caught and ignored, which leaves
            // the previous leverage text in place.
            try {
                if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    double lever = AppUtils.calcOptionValue(ticker.getC(), coinPair.baseTokenOption.maxPayOff);
                    TextView option_lever = findViewById(R.id.option_lever);
                    option_lever.setText(AppUtils.formatFixed(lever, 2) + "X");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * true shows either the option header (option pairs) or the market data block (others). false
     * hides both, then refreshes the pair name and the landscape volume label from the pair type.
     */
    public final void updateHeaderVisibility(boolean _landsp) {
        if (_landsp) {
            if (AppUtils.isOptionType(coinPair.getCoinType())) {
                headerView.setVisibility(View.VISIBLE);
                buySellView.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.GONE);
                buySellView.setVisibility(View.VISIBLE);
            }
        } else {
            buySellView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            if (coinPair != null) {
                if (AppUtils.isSpotType(coinPair.getCoinType()) || AppUtils.isMarginCoinType(coinPair.getCoinType())) {
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    StringUtils.setWithSuffix(new StringBuilder().append(baseTokenName).append("/"), quoteTokenName, coinPairName);
                } else if (AppUtils.isOptionType(coinPair.getCoinType())) {
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    coinPairName.setText(AppUtils.getPairName(coinPair));  // btc/usdt call
                } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                    TextView coinPairName = findViewById(R.id.coinPairName);
                    coinPairName.setText(AppUtils.getPairName(coinPair));
                }
            }
            // Uses the same unit rule as onInitViews: the option unit for option and perpetual
            // pairs, the base token name otherwise.
            if (coinPair != null && landHeaderView != null) {
                TextView volumeTxt = landHeaderView.findViewById(R.id.volume_txt);
                if (volumeTxt != null) {
                    if (AppUtils.isOptionType(coinPair.getCoinType())) {
                        volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, getString(R.string.string_option_unit)));
                    } else if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                        volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, getString(R.string.string_option_unit)));
                    } else {
                        volumeTxt.setText(getString(R.string.string_24h_volume_with_unit, baseTokenName));
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (priceRefreshTask != null) {
            priceRefreshTask.cancel();
        }
        if (optionRefreshTask != null) {
            optionRefreshTask.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.purge();
            refreshTimer.cancel();
        }
        // shareStartTime is nonzero only while the observers are registered: it is set in onCreate
        // and onRestart and cleared in onStop and onDestroy.
        shareStartTime = 0;
        contentResolver.unregisterContentObserver(primaryLoader);
        contentResolver.unregisterContentObserver(secondaryLoader);
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    @Override
    public final void onIndexUpdated(IndexPriceInfo indexPriceInfo) {
        if (coinPair == null || coinPair.baseTokenOption == null) {
            return;
        }
        exercisePointInfo = indexPriceInfo;
        if (optionStatus != null && optionStatus.settleStatus != null
                && (optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DOING") || optionStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"))) {
            // 交割中或已交割时保留交割价格
            refreshExercisePoint(this);
            return;
        }
        String exercisePrice = AppUtils.applyPrecision(this.quotePrecision, indexPriceInfo.getIndex());
        TextView option_exercise_point = (TextView) viewFinder.find(R.id.option_exercise_point);
        option_exercise_point.setText(AppUtils.formatDisplay(exercisePrice));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = new SettlementHandlerExt(this);
        contentResolver = this.getContentResolver();
        klineExtActivity = this;
        handlerThread = new HandlerThread("Screenshot_Observer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        primaryLoader = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler, new MultiTypeHandler(9, this));
        secondaryLoader = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler, new ActionDispatcher(11, this));
        // Stamped just before registration; onRestart repeats the same pair of steps.
        shareStartTime = System.currentTimeMillis();
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, primaryLoader);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, secondaryLoader);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        shareStartTime = System.currentTimeMillis();
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, primaryLoader);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, secondaryLoader);
    }

    @Override
    public final void onStop() {
        super.onStop();
        shareStartTime = 0;
        contentResolver.unregisterContentObserver(primaryLoader);
        contentResolver.unregisterContentObserver(secondaryLoader);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy: {
                if (coinPair != null) {
                    if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                        coinPair.setBuyMode(true);
                        coinPair.setNeedSwitchTradeTab(true);
                        finish();
                        EventBus.getDefault().post(coinPair);
                    } else {
                        coinPair.setBuyMode(true);
                        coinPair.setNeedSwitchTradeTab(true);
                        finish();
                        EventBus.getDefault().post(coinPair);
                    }
                }
                break;
            }
            case R.id.btn_sell: {
                if (coinPair != null) {
                    if (AppUtils.isPerpetualType(coinPair.getCoinType())) {
                        coinPair.setBuyMode(false);
                        coinPair.setNeedSwitchTradeTab(true);
                        finish();
                        EventBus.getDefault().post(coinPair);
                    } else {
                        coinPair.setBuyMode(false);
                        coinPair.setNeedSwitchTradeTab(true);
                        finish();
                        EventBus.getDefault().post(coinPair);
                    }
                }
                break;
            }
            case R.id.iv_full: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
            case R.id.tab_verticalscreen: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            }
            case R.id.title_decimal_num: {
                if (!TextUtils.isEmpty(digitMerge)) {
                    // String.split drops trailing empty strings. For example, "0.1,0.01" yields
                    // two entries, each labelled by getDigitsLabel, and the popup lists those
                    // labels in the same order.
                    String[] digitsSplit = digitMerge.split(",");
                    if (digitsSplit.length > 0) {
                        //添加items
                        digitsItems.clear();
                        for (String digits : digitsSplit) {
                            PriceDigits.DigitsItem item = new PriceDigits.DigitsItem();
                            item.setDigitsName(AppUtils.getDigitsLabel(this, digits));
                            item.setDigits(digits);
                            digitsItems.add(item);
                        }
                        // list选中
                        String[] digitsTexts = new String[digitsItems.size()];
                        for (int i = 0; i < digitsItems.size(); i++) {
                            PriceDigits.DigitsItem item = digitsItems.get(i);
                            digitsTexts[i] = item.getDigitsName();
                        }
                        // 分时有多个digits时显示popupWindow
                        if (digitsPopup == null) {
                            // The popup's callback gets this activity, so the selection is handled
                            // against the current digitsItems.
                            digitsPopup = new SelectPopup(this, new DigitsCallbackExt(this));
                        }
                        List<String> list = Arrays.asList(digitsTexts);
                        digitsPopup.showList(list);
                        digitsPopup.setBackground(AppUtils.isNightMode() ? R.mipmap.icon_popup_bg_up_night : R.mipmap.icon_popup_bg_up);
                        // Toggles the popup at the decimal title, so a second tap closes it.
                        digitsPopup.toggle(0, viewFinder.find(R.id.title_decimal_num));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final String getSymbolId() {
        // Returns the empty string until onInitViews loads a pair.
        return symbolId;
    }

    @Override
    public final String getExchangeId() {
        return exchangeId;
    }

    @Override
    public final void showShareConfig(ShareConfigBean config) {
        if (config != null) {
            this.shareConfig = config;
            this.titleView.setText(config.getTitle());
            this.descriptionView.setText(config.getDescription());
            String logoUrl = config.getLogoUrl();
            boolean useAppIcon = TextUtils.isEmpty(config.getOpenUrl());
            MultiTypeHandler imageLoader = ImageLoaderHolder.INSTANCE;
            imageLoader.loadImageInto(this.logoImageView, logoUrl, -1, imageLoader.getDisplayOptions(-1));
        }
    }

    @Override
    public final void onInviteLoaded(InviteResponse response) {
        if (response != null) {
            this.customUrl = response.getShareUrl();
        }
    }
}
