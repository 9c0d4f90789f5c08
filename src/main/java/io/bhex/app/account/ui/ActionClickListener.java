/*
 * A single click listener shared by many screens: the constructor stores an integer type and a
 * target object, and onClick switches on the type, casts the target to the class that branch
 * expects and runs that screen's action. The actions include launching an activity, dismissing a
 * dialog, opening a coin-pair picker, switching a tab, or validating and submitting an OTC order.
 * Type and target must be paired correctly at construction, because each branch casts without
 * checking and a mismatched target throws ClassCastException on click. Types 0 through 28 have
 * their own branches, and any other value falls to the default branch.
 */
package io.bhex.app.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.appcompat.widget.SlotHolder;
import androidx.fragment.app.FragmentManager;
import androidx.media.MessageDispatcher;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.ie.exchange.R;
import com.superluo.textbannerlibrary.TextBannerView;

import app.alertview.AlertView;
import app.finance.callbacks.ActionDismissListener;
import app.captcha2.CaptchaDialogFragment;
import app.chars.AppHelper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import listeners.DismissAction;
import market.CoinPairDialog;
import market.MarginCoinPairDialog;
import app.otc.presenter.OtcDetailPresenter;
import app.otc.presenter.OtcOrderPresenter;
import app.socket.MarketSubscriptions;
import selectors.TokenSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.access.MaterialAccess;
import app.access.FlycoTabAccess;
import app.support.UserManager;

import io.bhex.app.account.presenter.RequestObserver;
import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;
import io.bhex.app.otc.ui.OtcAdsActivity;
import io.bhex.app.otc.ui.OtcBuyActivity;
import io.bhex.app.otc.ui.OtcDetailActivity;
import io.bhex.app.otc.ui.OtcFragment;
import io.bhex.app.otc.ui.OtcHistoryProofActivity;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.otc.ui.OtcPublishAdsActivity;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;
import io.bhex.app.qrcode.ScanExActivity;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.trade.ui.OptionOpenDialog;
import io.bhex.app.trade.ui.OptionOrderHelper;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.app.trade.ui.SafeDialog;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogCallback;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.otc.bean.OrderCreateRequest;
import io.bhex.sdk.otc.bean.OrderCreateResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have explicit cases, and every other value
     * runs the default case.
     */
    public final int type;
    /**
     * Receiver of the action. Its runtime class must match the cast used by the branch that type
     * selects.
     */
    public final Object target;
    
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        // The final field is read once into a local so every branch works on the same reference.
        final Object target = this.target;
        switch (type) {
            // Type 0 opens CreateSubAccountActivity from the sub-account screen with an explicit
            // intent.
            case 0: {
                final SubAccountActivity subAccountActivity = (SubAccountActivity) target;
                Intent i=new Intent();
                i.setClass(subAccountActivity, CreateSubAccountActivity.class);
                subAccountActivity.startActivity(i);
                break;
            }
            case 1: {
                final Intent intent = new Intent();
                intent.setClass((OtcAdsActivity) target, OtcPublishAdsActivity.class);
                ((OtcAdsActivity) target).startActivity(intent);
                break;
            }
            case 2: {
                final OtcBuyActivity otcBuyActivity = (OtcBuyActivity) target;
                // Nothing happens until the order info has loaded. When it has, the message icon
                // is cleared before the chat screen opens, and the order travels under the "order"
                // extra.
                if (otcBuyActivity.orderInfo != null) {
                    otcBuyActivity.updateMessageIcon(false);
                    final OtcOrderInfoResponse orderInfo = otcBuyActivity.orderInfo;
                    final Intent intent = new Intent();
                    intent.putExtra("order", orderInfo);
                    intent.setClass(otcBuyActivity, OtcMsgActivity.class);
                    otcBuyActivity.startActivity(intent);
                }
                break;
            }
            case 3: {
                final OtcDetailActivity otcDetailActivity = (OtcDetailActivity) target;
                // Commas are stripped from both inputs so the decimal comparisons and request
                // fields get plain numbers. A null Editable is treated as an empty string so the
                // TextUtils.isEmpty checks below still apply.
                final String removeCommas2 = OtcDetailActivity.removeCommas((otcDetailActivity.buySellNumInput.getText() == null) ? "" : otcDetailActivity.buySellNumInput.getText().toString());
                final String removeCommas = OtcDetailActivity.removeCommas((otcDetailActivity.totalPriceInput.getText() == null) ? "" : otcDetailActivity.totalPriceInput.getText().toString());
                final String inputString = otcDetailActivity.fundPwdInput.getInputString();
                // Validation runs in a fixed order: quantity, total price, min/max bounds,
                // password, then quote age. The first failure shows a toast and nothing is sent.
                if (TextUtils.isEmpty(removeCommas2)) {
                    // The prompt is built from three strings, with the middle word chosen by side.
                    // A buy shows a plain short toast, and a sell uses showWithOffset instead.
                    final String string = otcDetailActivity.getString(R.string.string_input_please) + otcDetailActivity.getString(otcDetailActivity.isBuy ? R.string.string_otc_buy : R.string.string_otc_sell) + otcDetailActivity.getString(R.string.string_amount);
                    if (otcDetailActivity.isBuy) {
                        ToastUtils.showShort(otcDetailActivity, string);
                    }
                    else {
                        ToastUtils.showWithOffset(otcDetailActivity, string, 3500, -162, 0);
                    }
                }
                else if (TextUtils.isEmpty(removeCommas)) {
                    ToastUtils.showShort(otcDetailActivity, otcDetailActivity.getString(R.string.string_input_please) + otcDetailActivity.getString(R.string.string_hint_total_price));
                }
                else {
                    // Bounds are checked only when the item has loaded. subtractDecimal gives
                    // total minus limit, so a total of "50" against a minimum of "100" yields -50,
                    // which shows the minimum plus the currency id and returns.
                    if (otcDetailActivity.item != null) {
                        final String minAmount = otcDetailActivity.item.getMinAmount();
                        if (AppHelper.subtractDecimal(removeCommas, minAmount) < 0.0) {
                            ToastUtils.showShort(otcDetailActivity, otcDetailActivity.getString(R.string.string_otc_create_order_not_be_less_tips) + minAmount + otcDetailActivity.item.getCurrencyId());
                            return;
                        }
                        final String maxAmount = otcDetailActivity.item.getMaxAmount();
                        // The same subtraction is used against the maximum: a total of "600" with
                        // a maximum of "500" gives 100 > 0 and is rejected.
                        if (AppHelper.subtractDecimal(removeCommas, maxAmount) > 0.0) {
                            ToastUtils.showShort(otcDetailActivity, otcDetailActivity.getString(R.string.string_otc_create_order_not_be_greater_tips) + maxAmount + otcDetailActivity.item.getCurrencyId());
                            return;
                        }
                    }
                    // A trade password is required unless the activity has set skipTradePwd.
                    if (!otcDetailActivity.skipTradePwd && TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort(otcDetailActivity, otcDetailActivity.getString(R.string.string_input_please) + otcDetailActivity.getString(R.string.string_finance_passwd));
                    }
                    else if (System.currentTimeMillis() - otcDetailActivity.lastUpdateTime > 45000L) {
                        otcDetailActivity.buySellNumInput.setText("");
                        otcDetailActivity.totalPriceInput.setText("");
                        otcDetailActivity.quantityLimitTips.setVisibility(View.GONE);
                        otcDetailActivity.totalPriceLimitTips.setVisibility(View.GONE);
                        otcDetailActivity.requestItemDetail();
                        ToastUtils.showShort(otcDetailActivity, otcDetailActivity.getString(R.string.string_otc_create_order_timeout_tips));
                    }
                    else {
                        // The request takes the item id, token, currency, price and current price
                        // from the loaded item. Side is 0 for buy and 1 for sell, and flag records
                        // whether the user typed a quantity or an amount.
                        final OrderCreateRequest request = new OrderCreateRequest();
                        request.itemId = otcDetailActivity.item.getId();
                        request.tokenId = otcDetailActivity.item.getTokenId();
                        request.currencyId = otcDetailActivity.item.getCurrencyId();
                        request.side = (otcDetailActivity.isBuy ? 0 : 1);
                        request.price = otcDetailActivity.itemSimple.getPrice();
                        request.quantity = removeCommas2;
                        request.amount = removeCommas;
                        request.curPrice = otcDetailActivity.itemSimple.getCurPrice();
                        request.tradePwd = inputString;
                        request.flag = (otcDetailActivity.isQuantityInput ? "quantity" : "amount");
                        final OtcDetailPresenter presenter = otcDetailActivity.presenter;
                        final boolean isBuy = otcDetailActivity.isBuy;
                        // The observer receives the async response. It is given the presenter, the
                        // side and the constant 16.
                        final RequestObserver requestObserver = new RequestObserver(presenter, isBuy, 16);
                        // Parameters are added to the builder one by one under the server's field
                        // names and then built into PostParams.
                        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                        builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderCreate;
                        builder.addParam(request.itemId, "itemId");
                        builder.addParam(request.tokenId, "tokenId");
                        builder.addParam(request.currencyId, "currencyId");
                        builder.addParam(request.side, "side");
                        builder.addParam(request.price, "price");
                        builder.addParam(request.quantity, "quantity");
                        builder.addParam(request.amount, "amount");
                        builder.addParam(request.curPrice, "curPrice");
                        // The trade password is sent as the MD5 hex of the typed text, not as the
                        // raw input.
                        builder.addParam(id.AppUtils.md5Hex(request.tradePwd), "tradePwd");
                        builder.addParam(request.flag, "flag");
                        final PostParams params = builder.build();
                        // The request is queued asynchronously. The response is parsed as
                        // OrderCreateResponse and delivered to requestObserver, and this method
                        // returns at once.
                        NetworkClient.getInstance().enqueue(params, OrderCreateResponse.class, requestObserver);
                    }
                }
                break;
            }
            case 4: {
                ((OtcFragment) target).filterPopup.show();
                break;
            }
            case 5: {
                final OtcMsgActivity otcMsgActivity = (OtcMsgActivity) target;
                // Type 5 reads the order held by the presenter and does nothing while it is still
                // null.
                final OtcOrderInfoResponse orderInfo = otcMsgActivity.presenter.orderInfo;
                if (orderInfo == null) {
                    break;
                }
                final int status = orderInfo.getStatus();
                // For status 20 or 30 the counterparty contact may be shown. Status 10 only shows
                // a toast, and any other status does nothing.
                if (status == 20 || status == 30) {
                    final String appealLastSeconds = orderInfo.getAppealLastSeconds();
                    if (!TextUtils.isEmpty(appealLastSeconds)) {
                        // A positive countdown means contact is not yet allowed: "120" gives 120 >
                        // 0, so a toast appears and the method returns. A value of "0" falls
                        // through to the contact dialog.
                        if (Long.valueOf(appealLastSeconds) > 0L) {
                            ToastUtils.showText(otcMsgActivity.getString(R.string.string_tip_pay_completed_view_contact));
                            return;
                        }
                        final String targetConnectInfomation = orderInfo.getTargetConnectInfomation();
                        if (!TextUtils.isEmpty(targetConnectInfomation)) {
                            // Shows a one-button dialog with an empty title and the contact text
                            // as its message. A GeneralHelper built with type 14 and the same text
                            // handles the button.
                            DialogHelper.showOneButtonDialog(otcMsgActivity, "", targetConnectInfomation, otcMsgActivity.getString(R.string.string_sure), true, new GeneralHelper(otcMsgActivity, targetConnectInfomation, 14, false));
                        }
                    }
                    else {
                        // When no appeal countdown is present, the contact dialog is shown
                        // directly, provided the contact text is not empty.
                        final String targetConnectInfomation2 = orderInfo.getTargetConnectInfomation();
                        if (!TextUtils.isEmpty(targetConnectInfomation2)) {
                            DialogHelper.showOneButtonDialog(otcMsgActivity, "", targetConnectInfomation2, otcMsgActivity.getString(R.string.string_sure), true, new GeneralHelper(otcMsgActivity, targetConnectInfomation2, 14, false));
                        }
                    }
                }
                else if (status == 10) {
                    ToastUtils.showText(otcMsgActivity.getString(R.string.string_tip_pay_completed_view_contact));
                    break;
                }
                break;
            }
            case 6: {
                final OtcSellActivity otcSellActivity = (OtcSellActivity) target;
                // Type 6 does the same as type 2 for the sell screen, clearing the red dot before
                // opening the chat with the order extra.
                if (otcSellActivity.orderInfo != null) {
                    otcSellActivity.setMessageRedDot(false);
                    final OtcOrderInfoResponse orderInfo = otcSellActivity.orderInfo;
                    final Intent intent = new Intent();
                    intent.putExtra("order", orderInfo);
                    intent.setClass(otcSellActivity, OtcMsgActivity.class);
                    otcSellActivity.startActivity(intent);
                    break;
                }
                break;
            }
            case 7: {
                ((OtcSettingsActivity) target).finish();
                break;
            }
            case 8: {
                final OtcUploadProofActivity otcUploadProofActivity = (OtcUploadProofActivity) target;
                // Type 8 opens the proof history for the loaded order and ignores the click until
                // orderInfo is set.
                if (otcUploadProofActivity.orderInfo != null) {
                    final Intent intent2 = new Intent();
                    intent2.putExtra("order", otcUploadProofActivity.orderInfo);
                    intent2.setClass(otcUploadProofActivity, OtcHistoryProofActivity.class);
                    otcUploadProofActivity.startActivity(intent2);
                    break;
                }
                break;
            }
            case 9: {
                ((OptionOrderHelper) target).dialog.dismiss();
                break;
            }
            case 10: {
                ((FuturesCloseOrderHelper) target).dialog.dismiss();
                break;
            }
            case 11: {
                ((Dialog) ((SlotHolder) target).d).dismiss();
                break;
            }
            case 12: {
                ((Dialog) ((SlotHolder) target).b).dismiss();
                break;
            }
            case 13: {
                // Type 13 opens the margin coin-pair picker. All of its fields are set before
                // show, because the dialog reads them once it is displayed.
                final MarginTradeFragment marginTradeFragment = (MarginTradeFragment) target;
                final FragmentManager s = marginTradeFragment.getParentFragmentManager();
                final CoinPairBean coinPairBean = marginTradeFragment.currentPair;
                // The picker reports dismissal through an ActionDismissListener of type 2 that
                // holds this listener.
                ActionDismissListener actionDismissListener = new ActionDismissListener(2, this);
                final MarginCoinPairDialog coinPairDialog = new MarginCoinPairDialog(0);
                coinPairDialog.searchText = "";
                coinPairDialog.tokenResults = new ArrayList<>();
                coinPairDialog.refreshing=false;
                coinPairDialog.showFavoritesOnly=false;
                coinPairDialog.favoriteCoinPairs = new ArrayList<>();
                coinPairDialog.pageIndex=0;
                coinPairDialog.handler = new MessageDispatcher(4,coinPairDialog);
                coinPairDialog.tokenItems = new LinkedHashMap<>();
                coinPairDialog.baseCoinPair = coinPairBean;
                // When a current pair exists, the search text is preset to its symbol id.
                // Otherwise it stays empty.
                if(coinPairDialog.baseCoinPair!=null){
                    coinPairDialog.searchText=coinPairDialog.baseCoinPair.getSymbolId();
                }
                coinPairDialog.onDismissCallback = actionDismissListener;
                coinPairDialog.show(s,"dialog");
                // Realtime market subscriptions are cancelled once the picker is on screen, and
                // the title icon is rotated from 0 to 180 degrees.
                MarketSubscriptions.cancelRealtimes();
                AppUtils.rotateView(marginTradeFragment.topBar.getTitleIcon(), 0.0f, 180.0f);
                break;
            }
            case 14: {
                final SafeDialog safeDialog = (SafeDialog) target;
                if (safeDialog.context != null) {
                    // The web page opens only when the dialog still has a context. It receives the
                    // dialog's message and the option protocol URL.
                    WebActivity.launch(safeDialog.context, safeDialog.message, app.common.AppUtils.optionProtocolUrl);
                    break;
                }
                break;
            }
            case 15: {
                final OptionOpenDialog optionOpenDialog = (OptionOpenDialog) target;
                // The dialog is dismissed only if it is currently showing, so a repeat tap does
                // nothing.
                if (optionOpenDialog.isShowing()) {
                    optionOpenDialog.dismiss();
                    break;
                }
                break;
            }
            case 16: {
                // Type 16 opens the option coin-pair picker in the same way as type 13, with a
                // type 3 dismiss listener.
                final OptionTradeFragment optionTradeFragment = (OptionTradeFragment) target;
                final FragmentManager fragmentManager = optionTradeFragment.getParentFragmentManager();
                final CoinPairBean coinPairBean2 = optionTradeFragment.currentPair;
                ActionDismissListener actionDismissListener2 = new ActionDismissListener(3, this);
                final CoinPairDialog coinPairDialog2 = new CoinPairDialog(0);
                coinPairDialog2.marketType=0;
                coinPairDialog2.keyword = "";
                coinPairDialog2.pendingRefresh = false;
                coinPairDialog2.searchResults = new ArrayList<>();
                coinPairDialog2.savedTabIndex=0;
                coinPairDialog2.handler = new MessageDispatcher(7,coinPairDialog2);
                coinPairDialog2.tokenMap = new LinkedHashMap<>();
                // This second assignment sets the market type to 1, overriding the 0 written above
                // before the dialog is shown.
                coinPairDialog2.marketType=1;
                coinPairDialog2.selectedCoinPair = coinPairBean2;
                if(coinPairDialog2.selectedCoinPair!=null){
                    coinPairDialog2.keyword=coinPairDialog2.selectedCoinPair.getSymbolId();
                }
                coinPairDialog2.dismissListener=actionDismissListener2;
                coinPairDialog2.show(fragmentManager,"dialog");
                MarketSubscriptions.cancelRealtimes();
                AppUtils.rotateView(optionTradeFragment.topBar.getTitleIcon(), 0.0f, 180.0f);
                break;
            }
            // Type 17 is the branch used by the Dialog constructor. It returns directly, which has
            // the same effect as break.
            case 17: {
                ((Dialog) target).dismiss();
                return;
            }
            case 18: {
                // Navigation to the finance password screen happens only when user info is cached.
                // It passes whether a trade password is already bound.
                final UserInfoBean h = UserManager.getInstance().getUserInfo();
                if (h != null) {
                    NavigationUtils.navigateToFinancePassword((Context) target, h.isBindTradePwd());
                    break;
                }
                break;
            }
            case 19: {
                // Type 19 turns a tap on a swipe row into an item click on the enclosing
                // AdapterView. If the parent is not an AdapterView, or the position is invalid,
                // nothing happens.
                final View t = (BGASwipeItemLayout) target;
                final ViewParent parent = t.getParent();
                if (parent instanceof AdapterView) {
                    final AdapterView adapterView = (AdapterView)parent;
                    final int positionForView = adapterView.getPositionForView(t);
                    if (positionForView != AdapterView.INVALID_POSITION) {
                        // The adapter position is converted to a child index by subtracting the
                        // first visible position. For example, position 12 with first visible 10
                        // selects child 2.
                        adapterView.performItemClick(adapterView.getChildAt(positionForView - adapterView.getFirstVisiblePosition()), positionForView, adapterView.getAdapter().getItemId(positionForView));
                        break;
                    }
                    break;
                }
                break;
            }
            case 20: {
                final TextBannerView textBannerView = (TextBannerView) target;
                textBannerView.mViewFlipper.getDisplayedChild();
                break;
            }
            case 21: {
                ((ScanExActivity) target).startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 18);
                break;
            }
            case 22: {
                // The clicked view's tag must hold the tab index as an Integer, because the cast
                // unboxes it.
                final int intValue = (int) v.getTag();
                final CommonTabLayout commonTabLayout = (CommonTabLayout) target;
                // Tapping the tab that already matches getCurrentTab() does nothing, and the callback fires only
                // on a real change.
                if (commonTabLayout.getCurrentTab() != intValue) {
                    commonTabLayout.setCurrentTab(intValue);
                    final OnTabSelectListener tabSelectListener = FlycoTabAccess.listener(commonTabLayout);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(intValue);
                        break;
                    }
                    break;
                }
                break;
            }
            case 23: {
                final int intValue2 = (int) v.getTag();
                // Type 23 mirrors type 22 for a SegmentTabLayout: the tab is switched and the
                // listener is notified only when the index actually changes.
                final SegmentTabLayout segmentTabLayout = (SegmentTabLayout) target;
                if (segmentTabLayout.getCurrentTab() != intValue2) {
                    segmentTabLayout.setCurrentTab(intValue2);
                    final OnTabSelectListener tabSelectListener = FlycoTabAccess.listener(segmentTabLayout);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(intValue2);
                        break;
                    }
                    break;
                }
                break;
            }
            case 24: {
                // indexOfChild is -1 when the clicked view is not a child of the tabs container, and then nothing
                // happens.
                final int indexOfChild = FlycoTabAccess.tabsContainer((SlidingTabLayout) target).indexOfChild(v);
                if (indexOfChild != -1 && FlycoTabAccess.viewPager((SlidingTabLayout) target).getCurrentItem() != indexOfChild) {
                    // snapOnTabClick picks the two-argument setCurrentItem call with false.
                    if (FlycoTabAccess.snapOnTabClick((SlidingTabLayout) target)) {
                        FlycoTabAccess.viewPager((SlidingTabLayout) target).setCurrentItem(indexOfChild, false);
                    }
                    else {
                        FlycoTabAccess.viewPager((SlidingTabLayout) target).setCurrentItem(indexOfChild);
                    }
                    // The listener is notified after the pager has moved, so it sees the new
                    // current item.
                    final OnTabSelectListener tabSelectListener = FlycoTabAccess.listener((SlidingTabLayout) target);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(indexOfChild);
                        break;
                    }
                    break;
                }
                break;
            }
            case 25: {
                final String[] screenshot_KEYWORDS = KlineActivity.SCREENSHOT_KEYWORDS;
                final KlineActivity klineActivity = (KlineActivity) target;
                final String[] array = new String[0];
                // If the permission check fails, permissions are requested with request code 2 and
                // a read/write hint, and the share sheet is not shown on this click.
                if (!AppHelper.hasPermissions(klineActivity, array)) {
                    AppHelper.requestPermissions(klineActivity, klineActivity.getString(R.string.file_read_write_permission_hint), 2, array);
                    break;
                }
                klineActivity.showShareSheet();
                break;
            }
            case 26: {
                final BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
                // An outside tap can cancel the sheet only when it is cancelable and showing.
                // Before the check, the outside-touch flag is settled from the theme the first
                // time it is needed.
                if (MaterialAccess.cancelable(sheetDialog) && sheetDialog.isShowing()) {
                    if (!MaterialAccess.canceledOnTouchOutsideSet(sheetDialog)) {
                        // android.R.attr.windowCloseOnTouchOutside
                        final TypedArray obtainStyledAttributes = sheetDialog.getContext().obtainStyledAttributes(new int[] { 16843611 });
                        // If the theme does not define it, the default is true, so outside touches
                        // cancel.
                        // (The dialog's public setter also marks the value settled.)
                        sheetDialog.setCanceledOnTouchOutside(obtainStyledAttributes.getBoolean(0, true));
                        obtainStyledAttributes.recycle();
                    }
                    // The sheet is cancelled only if outside touches are allowed once the flag has
                    // been settled.
                    if (MaterialAccess.canceledOnTouchOutside(sheetDialog)) {
                        sheetDialog.cancel();
                    }
                    break;
                }
                break;
            }
            case 27: {
                final CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) target;
                // Type 27 reloads the captcha page at the web view's current URL through
                // loadUrlWithChannel.
                captchaDialogFragment.loadUrlWithChannel(captchaDialogFragment.webView.getUrl());
                break;
            }
            case 28: {
                // The option list starts with the "all" label followed by every loan record token.
                // TokenSelectListener gets the same list so it can map a chosen index back to a
                // token.
                final ArrayList<String> list = new ArrayList<String>();
                final MarginLoanHistoryActivity marginLoanHistoryActivity = (MarginLoanHistoryActivity) target;
                list.add(marginLoanHistoryActivity.getString(R.string.string_all));
                list.addAll(marginLoanHistoryActivity.loanRecordList);
                final ArrayList<String> list2 = new ArrayList<String>();
                // The one-item list holds the current token, or the "all" label when no token is
                // set.
                list2.add(TextUtils.isEmpty(marginLoanHistoryActivity.token) ? marginLoanHistoryActivity.getString(R.string.string_all) : marginLoanHistoryActivity.token);
                final AlertView alertView = new AlertView((String)null, marginLoanHistoryActivity.getString(R.string.string_cancel), list2, list, marginLoanHistoryActivity, AlertView$Style.ActionSheet, new TokenSelectListener(this, list));
                // The sheet's dismiss callback is a DismissAction of type 23.
                alertView.dismissCallback = new DismissAction(23);
                alertView.show();
                break;
            }
            // Any type without its own case, including values outside 0 to 28, finishes the
            // target, which must be a MarginRepayHistoryActivity.
            default: {
                ((MarginRepayHistoryActivity) target).finish();
                break;
            }
        }
    }

    /**
     * The type is fixed at 17, so clicking simply dismisses the given dialog.
     */
    public ActionClickListener(Dialog dialog, DialogCallback callback) {
        this.type = 17;
        this.target = dialog;
    }
}
