/*
 * Builds a two-page share poster for a futures position passed in the intent under "hold". The
 * user swipes between a profit-rate page and a profit-amount page and can export the page shown as
 * a bitmap to save or share. onInitViews inflates and fills both pages, takes one caption per page
 * from pickShareTitles, and has bindShareConfig add a QR code. onContentViewSet wires the buttons
 * and page listener, then loadShareData hands network results to the presenter through callbacks.
 * Each export goes through captureShareBitmap, which renders posterView, and every button closes
 * the activity afterwards.
 */
package io.bhex.app.share.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import app.ui.animation.WindowAnimations;
import app.di.DensityUtils;
import app.chars.AppHelper;
import app.chars.ViewUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.share.SHARE_MEDIA;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.ViewListPagerAdapter;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import market.PageChangeListener;
import permission.PermissionListener;
import app.otc.presenter.SharePresenter;
import app.barcode2.QrCodeImage;
import app.share.sheet.ShareProfitSheetCallback;
import util.StringUtils;
import app.network.ToastUtils;
import share.profit.ContractShareView;

public class ContractShareProfitActivity extends BaseActivity<SharePresenter, ContractShareView>
  implements ContractShareView, PermissionListener, View.OnClickListener{
  public static final int DEFAULT_POSITION = 0;
  /**
   * Holds the inflated poster pages in page order; the same list object is handed to the pager
   * adapter and walked by bindShareConfig.
   */
  public final ArrayList pageViews = new ArrayList<>();
  public float scale;
  /**
   * When non-empty, this link replaces the config's open URL as the QR code content in
   * bindShareConfig.
   */
  public String shareUrl;
  /**
   * The config most recently passed to bindShareConfig, kept even when it is null.
   */
  public ShareConfigBean shareConfig;
  public ViewPager viewPager;
  public ViewListPagerAdapter pagerAdapter;
  public FuturesPositionOrder positionOrder;
  /**
   * The page captureShareBitmap renders; it must be non-null before any export button is pressed.
   */
  public View posterView;

  @Override
  public final void onPermissionsDenied(List list){
    DialogHelper.showDialog(this, getString(R.string.string_reminder), getString(R.string.file_read_write_permission_hint),
        getString(R.string.string_i_know), false, new ActionDispatcher(29, this));
  }

  @Override
  public final BaseAppCompatActivity createPresenter(){
    return new SharePresenter(5);
  }

  @Override
  public final ActiveCheckable createView(){
    return this;
  }

  @Override
  public final int getLayoutId(){
    return R.layout.activity_share_profit_layout;
  }

  @Override
  public final void onInitViews(){
    positionOrder = (FuturesPositionOrder) getIntent().getSerializableExtra("hold");
    viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);
    View bottomSheet = (NestedScrollView) viewFinder.findView(R.id.bottomSheet);
    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setFitToContents(false);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // Runs after the bottom sheet has been laid out, so work that needs its measured size sees
    // real dimensions.
    bottomSheet.post(new androidx.emoji2.text.ViewTask(this, bottomSheet, behavior, 10));
    behavior.addBottomSheetCallback(new ShareProfitSheetCallback(this, behavior));
    ArrayList pageViews = this.pageViews;
    FuturesPositionOrder order = positionOrder;
    pageViews.clear();

    // Captions are only needed when there is a position; passing a null config means only the
    // built-in title arrays are used.
    List pickShareTitles = order == null ? null : pickShareTitles(order.getUnrealisedPnl(), null);
    for(int i = 0; i < 2; i++){
      View pageView = LayoutInflater.from(this).inflate(R.layout.item_contract_share_profit_layout_v2, null);
      // Page 0 starts as posterView; the page change listener moves it to the page shown.
      if(i == DEFAULT_POSITION) posterView = pageView;
      GeneralHelper step0Hepler = new GeneralHelper(pageView);
      ((ImageView) step0Hepler.getCachedView(R.id.sharePosterBackground)).setImageResource(i == DEFAULT_POSITION
          ? R.mipmap.bg_contract_share_rate
          : R.mipmap.bg_contract_share_amount);

      ShareConfigBean shareConfig = AppUtils.getShareConfig();
      TextView v_title = (TextView) step0Hepler.getCachedView(R.id.share_title);
      v_title.setText(getString(i % 2 == 0 ? R.string.string_profit_rate : R.string.string_profit_amount));

      if(order != null){
        String symbolName = AppUtils.getQuoteTokenName(order.getSymbolId());
        String tradeTypeText = AppUtils.getTradeTypeText(this, order.getIsLong());
        String pnl = order.getUnrealisedPnl();

        TextView v_share_emoji_description = (TextView) step0Hepler.getCachedView(R.id.share_emoji_description);
        v_share_emoji_description.setText((CharSequence) pickShareTitles.get(i));

        // A loss (pnl starting with "-") gets the down colour; an empty or non-negative pnl gets
        // the up colour.
        int iColor = !TextUtils.isEmpty(pnl) && pnl.startsWith("-") ? AppUtils.getDownColor(this) : AppUtils.getUpColor(this);
        String profitRate = order.getProfitRate();
        if(!TextUtils.isEmpty(profitRate)){
          // The rate is scaled to a percentage with two decimals, so "0.1234" becomes "12.34%".
          profitRate = AppUtils.formatScale(AppUtils.mul(profitRate, "100"), 2) + "%";
          if(AppUtils.compare(profitRate, "0") > 0.0) profitRate = StringUtils.concat("+", profitRate);
        }
        ((TextView) step0Hepler.getCachedView(R.id.profit)).setText(i % 2 == 0 ? profitRate : AppUtils.formatNumber(pnl));
        ((TextView) step0Hepler.getCachedView(R.id.profit)).setTextColor(iColor);
        ((TextView) step0Hepler.getCachedView(R.id.unit)).setText(i % 2 == 0 ? "" : order.getUnit());
        ((TextView) step0Hepler.getCachedView(R.id.unit)).setTextColor(iColor);
        ((TextView) step0Hepler.getCachedView(R.id.token_trade_type)).setText(tradeTypeText);
        ((TextView) step0Hepler.getCachedView(R.id.token_trade_type))
          .setBackgroundResource(order.getIsLong()
          .equalsIgnoreCase("1") ? AppUtils.getLongBackgroundRes() : AppUtils.getShortBackgroundRes());
        ((TextView) step0Hepler.getCachedView(R.id.token_rise_or_fall)).setText(order.getNominalLeverage() + "X");
        ((TextView) step0Hepler.getCachedView(R.id.price_title1)).setText(getString(R.string.string_trade_target_name));
        ((TextView) step0Hepler.getCachedView(R.id.price1)).setText(AppUtils.getSymbolName(order).replace("/", ""));
        ((TextView) step0Hepler.getCachedView(R.id.price_title2)).setText(getString(R.string.string_exercise_point));
        ((TextView) step0Hepler.getCachedView(R.id.price2)).setText(AppUtils.formatNumber(order.getIndices()) + " " + symbolName);
        ((TextView) step0Hepler.getCachedView(R.id.price_title3)).setText(getString(R.string.string_option_hold_price).replace(":", ""));
        ((TextView) step0Hepler.getCachedView(R.id.price3)).setText(AppUtils.formatNumber(order.getAvgPrice()) + " " + symbolName);
      }
      pageViews.add(pageView);
      // Called once per page, it rebinds every page added so far, so after the loop each page has
      // its QR code; the local config shadows the field until this call stores it.
      bindShareConfig(shareConfig);
    }

    // A limit of 3 keeps both pages alive, and unclipped children let the neighbouring page show
    // through the 28dp margin.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setPageMargin(DensityUtils.dp2px(28.0F));
    viewPager.setClipChildren(false);
    // A second onInitViews call reuses the adapter, swapping in the list and notifying it rather
    // than creating a new adapter.
    if(pagerAdapter == null){
      pagerAdapter = new ViewListPagerAdapter(pageViews);
      viewPager.setAdapter(pagerAdapter);
    }else{
      pagerAdapter.views = pageViews;
      pagerAdapter.notifyDataSetChanged();
    }
    viewPager.setPageTransformer(false, null);

    // Request code 2 matches the early return in onPermissionsGranted.
    String[] permissions = new String[0];
    if(!AppHelper.hasPermissions(this, permissions)){
      AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 2, permissions);
    }

    // The checked string is an empty literal, so both WeChat buttons are hidden on every call.
    if(TextUtils.isEmpty("")){
      viewFinder.findView(R.id.shareWx).setVisibility(View.GONE);
      viewFinder.findView(R.id.shareWxFriends).setVisibility(View.GONE);
    }

    ((TextView) viewFinder.findView(R.id.moreBtnTitle)).setText(getString(R.string.string_more));
  }

  /**
   * 选择2个分享文案
   */
  public final List pickShareTitles(String pnl, ShareConfigBean shareConfig) {
    // An empty pnl counts as zero; otherwise the sign of the comparison with "0" picks the profit,
    // zero or loss title set.
    double pnlVal = TextUtils.isEmpty(pnl) ? 0 : AppUtils.compare(pnl, "0");
    List<String> configTitles = null;
    int fallbackRes;
    if (pnlVal > 0) {
      fallbackRes = R.array.contract_share_profit_titles;
      if (shareConfig != null) configTitles = shareConfig.getContractProfitShareTitles();
    } else if (pnlVal == 0) {
      fallbackRes = R.array.contract_share_zero_titles;
      if (shareConfig != null) configTitles = shareConfig.getContractZeroShareTitles();
    } else {
      fallbackRes = R.array.contract_share_loss_titles;
      if (shareConfig != null) configTitles = shareConfig.getContractLossShareTitles();
    }

    // Titles are de-duplicated by their trimmed text while keeping first-seen order, and blank or
    // null entries are dropped.
    LinkedHashMap<String, String> uniqueTitles = new LinkedHashMap<>();
    if (configTitles != null) {
      for (String title : configTitles) {
        if (title == null) continue;
        final String key = title.trim();
        if (!key.isEmpty() && !uniqueTitles.containsKey(key)) {
          uniqueTitles.put(key, title);
        }
      }
    }

    // With one config title, fallback titles are added only until there are two; with no config
    // titles the whole fallback array is taken and two are drawn at random. For example, config
    // ["A", " A ", ""] leaves {A}, fallback ["B", "C"] adds B and stops.
    if (uniqueTitles.size() < 2) {
      boolean usedConfig = !uniqueTitles.isEmpty();
      String[] fallback = getResources().getStringArray(fallbackRes);
      for (String title : fallback) {
        final String key = title.trim();
        if (!key.isEmpty() && !uniqueTitles.containsKey(key)) {
          uniqueTitles.put(key, title);
        }
        if (usedConfig && uniqueTitles.size() == 2) break;
      }
    }

    List<String> values = new ArrayList<>(uniqueTitles.values());
    Collections.shuffle(values);
    // The result always has exactly two entries, padded with "" when fewer titles exist, so
    // onInitViews can read indexes 0 and 1.
    return Arrays.asList(values.isEmpty() ? "" : values.get(0),
      values.size() >= 2 ? values.get(1) : "");
  }

  @Override
  public void onClick(View v){
    switch(v.getId()){
      case R.id.btnMore:
        // A null bitmap means permission was just requested, so nothing is shared, but the
        // activity still finishes.
        Bitmap viewBitmap = captureShareBitmap();
        if(viewBitmap != null){
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          viewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
          // The poster is put into the media store, and the returned content URI, if any, is what
          // gets shared.
          String imageUri = MediaStore.Images.Media.insertImage(
              getContentResolver(), viewBitmap, "Title", null);
          if(imageUri != null) AppHelper.shareContent(this, Uri.parse(imageUri));
        }
        finish();
        break;
      case R.id.top_view:
        finish();
        break;
      case R.id.shareSaveImg:
        Bitmap bitMap = captureShareBitmap();
        ToastUtils.saveBitmap(this, "share_" + System.currentTimeMillis(), bitMap);
        ToastUtils.showToast(getString(R.string.string_save_success));
        finish();
        break;
      case R.id.shareWx:
        Bitmap shareWx = captureShareBitmap();
        ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN, shareWx);
        finish();
        break;
      case R.id.shareWxFriends:
        Bitmap shareWXCircle = captureShareBitmap();
        ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareWXCircle);
        finish();
        break;
    }
  }

  @Override
  public final boolean isAccountPage(){
    return true;
  }

  @Override
  public final void onContentViewSet(){
    // Relies on onInitViews having already assigned viewPager; the network load starts only after
    // all listeners are in place.
    viewFinder.findView(R.id.top_view).setOnClickListener(this);
    viewFinder.findView(R.id.shareWx).setOnClickListener(this);
    viewFinder.findView(R.id.shareWxFriends).setOnClickListener(this);
    viewFinder.findView(R.id.shareSaveImg).setOnClickListener(this);
    viewFinder.findView(R.id.btnMore).setOnClickListener(this);
    viewPager.addOnPageChangeListener(new PageChangeListener(9, this));
    loadShareData();
  }

  /**
   * Returns null after starting a permission request when permissions are missing; otherwise
   * renders posterView at a fixed 390x740dp size.
   */
  public final Bitmap captureShareBitmap(){
    String[] permissions = new String[0];
    if(!AppHelper.hasPermissions(this, permissions)){
      AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint), 2, permissions);
      return null;
    }
    return ToastUtils.createBitmapFromView(posterView, DensityUtils.dp2px(390.0F), DensityUtils.dp2px(740.0F));
  }

  @Override
  public final void finish(){
    super.finish();
    // Pairs with the fade-in in onCreate so the overlay fades out on close.
    overridePendingTransition(0, R.anim.main_tab_fade_out);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    WindowAnimations.applyDimMask(this);
    // The fade-in plays only on a fresh start, not when the activity is recreated from saved
    // state.
    if(savedInstanceState == null){
      overridePendingTransition(R.anim.main_tab_fade_in, 0);
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
    AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public final void onPermissionsGranted(int requestCode, ArrayList grantedPermissions){
    // Results for request code 2, the code this activity uses, are ignored; any other code shows a
    // failure toast and closes the screen.
    if(requestCode == 2) return;
    Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
    finish();
  }

  public final void bindShareConfig(ShareConfigBean config){
    shareConfig = config;
    for(Object item : pageViews){
      View pageView = (View) item;
      GeneralHelper step0Hepler = new GeneralHelper(pageView);
      // Pages get no QR code when there is no config or its open URL is empty.
      if(config == null || TextUtils.isEmpty(config.getOpenUrl())){
        step0Hepler.getCachedView(R.id.qrcode_area).setVisibility(View.GONE);
        continue;
      }

      config.getLogoUrl();
      String qrCodeUrl = config.getOpenUrl();

      ImageView v_qr_code = (ImageView) step0Hepler.getCachedView(R.id.qrcode);
      qrCodeUrl = !TextUtils.isEmpty(shareUrl) ? shareUrl : qrCodeUrl;
      if(!TextUtils.isEmpty(qrCodeUrl)){
        step0Hepler.getCachedView(R.id.qrcode_area).setVisibility(View.VISIBLE);
        // Encodes the link as a 48dp black-on-white QR code with the contract share logo drawn in.
        Bitmap bitmap = QrCodeImage.generateQrCode(qrCodeUrl, DensityUtils.dp2px(48.0F), ContextCompat.getColor(this, R.color.color_black),
            ContextCompat.getColor(this, R.color.color_white), ToastUtils.getBitmap(this, R.drawable.ie_contract_share_qr_logo));
        v_qr_code.setImageBitmap(bitmap);
      }
    }
  }

  /** The poster's share config, then for a signed-in user the invite link the QR code carries. */
  public final void loadShareData(){
    io.bhex.baselib.network.params.PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
    builder.url = app.common.AppUtils.shareConfig;
    app.network.NetworkClient.getInstance().enqueue(builder.build(), ShareConfigBean.class, new share.profit.ContractShareCallback(presenter, 1));
    if(com.bumptech.glide.AppGlobals.isLoggedIn()){
      AppHelper.requestInvite(new share.profit.ContractShareCallback(presenter, 0));
    }
  }
}
