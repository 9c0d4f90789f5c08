/*
 * Shows one OTC ad so the user can place an order against it. onInitViews reads the ad from the
 * "item" intent extra and fills in price, limits, remaining quantity, counterparty and up to three
 * payment methods. It also styles the page for selling when the ad's side is 0 and for buying
 * otherwise. The quantity and total price fields each get a decimal filter sized from the ad's
 * token and currency config, plus an OtcDetailAmountWatcher that uses the shared flags below to
 * keep the two fields in step. onContentViewSet uses the input views that onInitViews finds, so
 * onInitViews must run first. Each onResume asks the server for fresh item detail and, for sell
 * ads, a balance query.
 */
package io.bhex.app.otc.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.request.AssetApi;
import com.ie.exchange.R;
import androidx.core.content.res.ResourcesCompat;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.bean.PaymentConfigBean;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcItemSimpleResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.otc.presenter.AssetListCallback;
import app.otc.presenter.ItemSimpleCallback;
import app.otc.presenter.OtcDetailPresenter;
import app.otc.presenter.OtcDetailView;
import app.payment.PaymentDisplay;
import app.util5.CrashReportHolder;
import app.di.DensityUtils;
import app.clicks.DebouncedClickListener;
import app.clicks.DecimalPlacesFilter;

import java.util.List;

/**
 * OTC详情页面 - 详情下单页面
 *
 */
public class OtcDetailActivity extends BaseActivity<OtcDetailPresenter, OtcDetailView> implements OtcDetailView, View.OnClickListener {

    public TopBar topBar;
    public EditText buySellNumInput;
    public InputView fundPwdInput;
    public EditText totalPriceInput;
    public Button submitButton;

    public boolean isBuy;
    /**
     * Default used when the item has no token config; it becomes the quantity filter's decimal
     * limit.
     */
    public int tokenScale = 8;
    /**
     * Default used when the item has no currency config; it is always applied to the total price
     * filter.
     */
    public int amountScale = 4;


    /**
     * The ad taken from the "item" extra; requestItemDetail does nothing while it is null.
     */
    public OtcListResponse.OtcItemBean item;
    /**
     * onClick copies its last quantity into the quantity field only when this is non-null.
     */
    public OtcItemSimpleResponse itemSimple;
    public long lastUpdateTime;

    /**
     * Both watchers use the same class and differ by their second argument: 0 is attached to the
     * quantity field and 1 to the total price field.
     */
    public final OtcDetailAmountWatcher quantityWatcher = new OtcDetailAmountWatcher(this, 0);
    public final OtcDetailAmountWatcher totalPriceWatcher = new OtcDetailAmountWatcher(this, 1);

    public DecimalPlacesFilter buySellNumFilter;
    public DecimalPlacesFilter totalPriceFilter;

    public boolean quantityFormatted = false;
    public boolean totalPriceFormatted = false;
    public boolean quantitySyncEnabled = true;
    public boolean totalPriceSyncEnabled = true;
    /** Set while one amount field writes the other, so the second watcher does not write back. */
    public boolean updatingQuantity = false;
    public boolean updatingTotalPrice = false;
    /** Which field the user typed last: the order is sent with flag quantity or amount. */
    public boolean isQuantityInput = true;
    /** The fund password is asked for unless this is set. */
    public boolean skipTradePwd = false;

    public TextView quantityLimitTips;
    public TextView totalPriceLimitTips;


    public TextView availableAmountLabel;
    public TextView availableAmountValue;

    /**
     * Returns "" for null or empty input; otherwise it drops every comma and trims, so "1,234.50 "
     * becomes "1234.50".
     */
    public static String removeCommas(String str) {
        if(TextUtils.isEmpty(str)){
            return "";
        }

        return str.replace(",", "").trim();
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new OtcDetailPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_detail_layout_v2;
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);

        buySellNumInput = (EditText) viewFinder.findView(R.id.buySellNum);

        // Widens only the right padding to 40dp, keeping the other three sides from the layout.
        buySellNumInput.setPadding(buySellNumInput.getPaddingLeft(),
                buySellNumInput.getPaddingTop(), DensityUtils.dp2px(40.0F),
                buySellNumInput.getPaddingBottom());

        // Numeric keyboard that allows a decimal point but no sign.
        buySellNumInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        totalPriceInput = (EditText) viewFinder.findView(R.id.totalPrice);
        totalPriceInput.setPadding(totalPriceInput.getPaddingLeft(),
                totalPriceInput.getPaddingTop(), DensityUtils.dp2px(40.0F),
                totalPriceInput.getPaddingBottom());

        totalPriceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        fundPwdInput = (InputView) viewFinder.findView(R.id.fundPwd);
        CheckBox eyeCb = fundPwdInput.findViewById(R.id.input_show);
        // Replaces the drawable of the input view's show-password toggle.
        eyeCb.setButtonDrawable(R.drawable.xp_otc_detail_eye_selector);

        submitButton = (Button) viewFinder.findView(R.id.btnCreateOrder);
        quantityLimitTips = (TextView) viewFinder.findView(R.id.quantityLimitTips);
        totalPriceLimitTips = (TextView) viewFinder.findView(R.id.totalPriceLimitTips);
        availableAmountLabel = (TextView) viewFinder.findView(R.id.avaliable_amount);
        availableAmountValue = (TextView) viewFinder.findView(R.id.avaliable_amount_value);

        View paymentSectionContainer = viewFinder.findView(R.id.payment_section_container);
        paymentSectionContainer.setVisibility(View.VISIBLE);

        buySellNumFilter = new DecimalPlacesFilter(false);
        // setFilters replaces the whole filter array, so any filter set in XML for these fields no
        // longer applies.
        buySellNumInput.setFilters(new InputFilter[]{buySellNumFilter});
        totalPriceFilter = new DecimalPlacesFilter(false);
        totalPriceInput.setFilters(new InputFilter[]{totalPriceFilter});


        Intent intent = getIntent();
        if (intent != null) {
            item = (OtcListResponse.OtcItemBean) intent.getSerializableExtra("item");
            OtcConfigResponse otcConfig = (OtcConfigResponse) intent.getSerializableExtra("config");

            // The item extra must be present, since its fields are read here without a null check.
            OtcListResponse.OtcItemBean.TokenConfigBean tokenConfigBean = item.getTokenConfig();
            if (tokenConfigBean != null) {
                // The token scale also limits the quantity field's decimals.
                tokenScale = tokenConfigBean.getScale();
                buySellNumFilter.decimalPlaces = tokenScale;
            }

            OtcListResponse.OtcItemBean.CurrencyConfigBean currencyConfigBean = item.getCurrencyConfig();
            if (currencyConfigBean != null) {
                amountScale = currencyConfigBean.getAmountScale();
            }
            // Set outside the null check, so the default of 4 applies when the currency config is
            // missing.
            totalPriceFilter.decimalPlaces = amountScale;

            TextView userName = (TextView) viewFinder.findView(R.id.user_name);
            userName.setText(item.getNickName());

            // The recent order count and execution rate are passed as strings.
            com.bumptech.glide.OtcFinanceApi.setRecentOrdersRate((TextView) viewFinder.findView(R.id.turnoverRate), String.valueOf(item.getRecentOrderNum()), String.valueOf(item.getRecentExecuteRate()));

            TextView price = (TextView) viewFinder.findView(R.id.price);
            String priceText = AppUtils.formatNumber(item.getPrice());
            price.setText(priceText + " " + item.getCurrencyId());

            TextView limitPrice = (TextView) viewFinder.findView(R.id.limit_price);
            // Shows the range as "min - max currency", with both ends formatted by
            // AppUtils.formatNumber.
            limitPrice.setText(AppUtils.formatNumber(item.getMinAmount()) + " - " + AppUtils.formatNumber(item.getMaxAmount()) + " " + item.getCurrencyId());

            TextView surplusQuantity = (TextView) viewFinder.findView(R.id.surplus_quantity);
            surplusQuantity.setText(AppUtils.formatNumber(item.getLastQuantity()) + " " + item.getTokenName());
            viewFinder.findView(R.id.title_surplus_quantity).setVisibility(View.VISIBLE);
            viewFinder.findView(R.id.surplus_quantity).setVisibility(View.VISIBLE);

            TextView buySellNumUnit = (TextView) viewFinder.findView(R.id.buySellNumUnit);
            buySellNumUnit.setText(item.getTokenName());

            TextView totalPriceUnit = (TextView) viewFinder.findView(R.id.totalPriceUnit);
            totalPriceUnit.setText(item.getCurrencyId());

            // 收款方式及具体信息
            View paymentContainer = viewFinder.findView(R.id.payment_section_container);
            paymentContainer.setVisibility(View.VISIBLE);

            List<Integer> payments = item.getPayments();

            // Parallel arrays indexed by slot: slot i uses the row, text and color bar at index i.
            int[] paymentItems = {R.id.paymentItem1, R.id.paymentItem2, R.id.paymentItem3};
            int[] paymentTexts = {R.id.paymentTv1, R.id.paymentTv2, R.id.paymentTv3};
            int[] colorBars = {R.id.color_bar1, R.id.color_bar2, R.id.color_bar3};

            // 先隐藏所有支付方式项
            for (int i = 0; i < paymentItems.length; i++) {
                // All three rows are hidden first, so a list of one payment shows only the first
                // row, and a null list shows none.
                viewFinder.findView(paymentItems[i]).setVisibility(View.GONE);
            }
            if (payments != null) {
                // A list of five payments fills the three slots with the first three.
                int showCount = Math.min(payments.size(), 3); // 最多显示3个

                for (int i = 0; i < showCount; i++) {
                    int paymentType = payments.get(i);
                    // 显示对应的布局
                    viewFinder.findView(paymentItems[i]).setVisibility(View.VISIBLE);
                    // 设置支付方式名称
                    TextView paymentText = (TextView) viewFinder.findView(paymentTexts[i]);
                    // The name comes from PaymentDisplay first. When that is empty, codes 0, 1 and
                    // 2 fall back to the union pay, Alipay and WeChat string resources, and any
                    // other code shows blank text.
                    String paymentName = PaymentDisplay.getPaymentName(paymentType);
                    if (TextUtils.isEmpty(paymentName)) {
                        switch (paymentType) {
                            case 0:
                                paymentName = getString(R.string.string_pay_union);
                                break;
                            case 1:
                                paymentName = getString(R.string.string_pay_alipay);
                                break;
                            case 2:
                                paymentName = getString(R.string.string_pay_wechat);
                                break;
                            default:
                                paymentName = "";
                                break;
                        }
                    }
                    paymentText.setText(paymentName);


                    com.bumptech.glide.CommonHelper.setLineHeight((TextView) viewFinder.findView(paymentTexts[i]), 16.0F, true);

                    // 设置颜色竖条
                    View colorBar = viewFinder.findView(colorBars[i]);

                    // The bar takes the bean's color string when it is present and parses.
                    // Color.parseColor throws IllegalArgumentException on text it cannot read, and
                    // both that case and a missing bean or color use the fallback.
                    PaymentConfigBean paymentBean = PaymentDisplay.getBean(paymentType);
                    int resolvedBackground;
                    if (paymentBean != null && !TextUtils.isEmpty(paymentBean.getColor())) {
                        try {
                            resolvedBackground = Color.parseColor(paymentBean.getColor());
                        } catch (IllegalArgumentException e) {
                            resolvedBackground = resolveFallbackPaymentColor(paymentType);
                        }
                    } else {
                        resolvedBackground = resolveFallbackPaymentColor(paymentType);
                    }
                    colorBar.setBackgroundColor(resolvedBackground);
                }
            }


            if (payments != null) {
                // 顶部的支付方式
                View supportPayUnionPay = viewFinder.findView(R.id.support_pay_unionpay);
                // These top icons go by list membership, not by the three-slot limit, so a payment
                // code past the third slot still shows its icon. Only codes 0, 1 and 2 have icons.
                supportPayUnionPay.setVisibility(payments.contains(0) ? View.VISIBLE : View.GONE);

                View supportPayAliPay = viewFinder.findView(R.id.support_pay_alipay);
                supportPayAliPay.setVisibility(payments.contains(1) ? View.VISIBLE : View.GONE);

                View supportPayWeChat = viewFinder.findView(R.id.support_pay_wechat);
                supportPayWeChat.setVisibility(payments.contains(2) ? View.VISIBLE : View.GONE);

            }


            if (item.getSide() == 0) {
                // 当前用户执行出售操作
                isBuy = false;

                ((TextView) viewFinder.findView(R.id.order_identify_name)).setText(item.getNickName());
                viewFinder.findView(R.id.title_identify).setVisibility(View.VISIBLE);
                viewFinder.findView(R.id.order_identify_name).setVisibility(View.VISIBLE);
                com.bumptech.glide.CommonHelper.setLineHeight(availableAmountLabel, 16.0F, true);

                TextView priceView = (TextView) viewFinder.findView(R.id.price);
                priceView.setTextAppearance(R.style.XpOtcDetailSellPrice);
                // The sell price style's fontFeatureSettings is read from the style and applied by
                // hand. The TypedArray is recycled in finally even if the read throws.
                TypedArray priceStyle = obtainStyledAttributes(R.style.XpOtcDetailSellPrice,
                        new int[]{android.R.attr.fontFeatureSettings});
                try {
                    priceView.setFontFeatureSettings(priceStyle.getString(0));
                } finally {
                    priceStyle.recycle();
                }
                CrashReportHolder.setLineHeight(priceView,
                        getResources().getDimensionPixelSize(R.dimen.xp_otc_detail_sell_price_line_height));
                ((TextView) viewFinder.findView(R.id.textView7))
                        .setTypeface(ResourcesCompat.getFont(this, R.font.xp_copy_medium));
                ConstraintLayout.LayoutParams availableAmountLp =
                        (ConstraintLayout.LayoutParams) availableAmountValue.getLayoutParams();
                // Aligns the bottom of the balance value with the bottom of its label.
                availableAmountLp.bottomToBottom = R.id.avaliable_amount;
                availableAmountValue.setLayoutParams(availableAmountLp);
                topBar.setTitle(getString(R.string.string_otc_sell) + " " + item.getTokenName());
                ((TextView) viewFinder.findView(R.id.title_user_info)).setText(getString(R.string.string_otc_buyer));
            } else {
                // 当前用户执行购买操作
                isBuy = true;
                topBar.setTitle(getString(R.string.string_otc_buy) + " " + item.getTokenName());
                ((TextView) viewFinder.findView(R.id.title_user_info)).setText(getString(R.string.string_otc_seller));
                // On the buy side the balance row stays hidden; updateAvailableAmount shows it
                // again only when not buying.
                availableAmountLabel.setVisibility(View.GONE);
                availableAmountValue.setVisibility(View.GONE);
            }

            ((TextView) viewFinder.findView(R.id.tv2)).setText(item.getTokenName());

            String remark = item.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                String trim = remark.trim();
                // A remark that, once trimmed, equals one of these fixed default notes is replaced
                // by the localized hint resource. Any other remark is shown as written.
                if (trim.equals("Once the order is created, a note will be automatically sent to the counterparty.")
                        || trim.equals("一旦创建订单，将自动向对方发送备注信息。")
                        || trim.equals("一旦創建訂單，將自動向對方發送備註資訊。")
                        || trim.equals("\u1793\u17c5\u1796\u17c1\u179b\u178a\u17c2\u179b\u1780\u17b6\u179a\u1794\u1789\u17d2\u1787\u17b6\u1791\u17b7\u1789\u178f\u17d2\u179a\u17bc\u179c\u1794\u17b6\u1793\u1794\u1784\u17d2\u1780\u17be\u178f \u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u1793\u17b9\u1784\u1795\u17d2\u1789\u17be\u179f\u17b6\u179a\u1785\u17c6\u178e\u17b6\u17c6\u1791\u17c5\u1797\u17b6\u1782\u17b8\u1798\u17d2\u1781\u17b6\u1784\u1791\u17c0\u178f\u178a\u17c4\u1799\u179f\u17d2\u179c\u17d0\u1799\u1794\u17d2\u179a\u179c\u178f\u17d2\u178f\u17b7")) {
                    remark = getString(R.string.string_otc_adv_remark_hint);
                }
            }

            // The remark is shown only for sell-side ads (side 0).
            if (!TextUtils.isEmpty(remark) && item.getSide() == 0) {
                viewFinder.findView(R.id.remark).setVisibility(View.VISIBLE);
                viewFinder.findView(R.id.remarkTitle).setVisibility(View.VISIBLE);
                viewFinder.findView(R.id.remarkContainer).setVisibility(View.VISIBLE);

                ((TextView) viewFinder.findView(R.id.remark)).setText(remark);
            }


            if (!isBuy) {
                ((TextView) viewFinder.findView(R.id.tv1)).setText(getResources().getString(R.string.string_otc_sell));
                ((TextView) viewFinder.findView(R.id.tv1)).setTextColor(getResources().getColor(R.color.ui_red_xp));

                submitButton.setTextColor(getResources().getColor(R.color.xp_ds_text_on_yellow));
                submitButton.setBackgroundResource(R.drawable.bg_xp_ds_button_warning);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) submitButton.getLayoutParams();
                // The margin above the submit button is 52dp when there is no remark and the
                // remark gap dimension otherwise. This applies only on the sell side.
                layoutParams.topMargin = TextUtils.isEmpty(remark)
                        ? DensityUtils.dp2px(52.0F)
                        : getResources().getDimensionPixelSize(R.dimen.xp_otc_detail_remark_action_gap);
                submitButton.setLayoutParams(layoutParams);

                ((TextView) viewFinder.findView(R.id.tv3)).setText(getResources().getString(R.string.string_otc_buyer));
            } else {
                ((TextView) viewFinder.findView(R.id.tv1)).setText(getResources().getString(R.string.string_otc_buy));
                ((TextView) viewFinder.findView(R.id.tv1)).setTextColor(getResources().getColor(R.color.ui_green_xp));

                ((TextView) viewFinder.findView(R.id.tv3)).setText(getResources().getString(R.string.string_otc_seller));
            }
        }
    }

    @Override
    public final void onContentViewSet() {
        // Submit clicks pass through a debouncing wrapper before they reach ActionClickListener 3.
        viewFinder.findView(R.id.btnCreateOrder).setOnClickListener(new DebouncedClickListener(new ActionClickListener(3, this)));
        // Tapping the remaining quantity is handled by onClick below.
        viewFinder.findView(R.id.surplus_quantity).setOnClickListener(this);


        // The watchers are added after onInitViews has set the filters, so typed text is filtered
        // before either watcher sees it.
        buySellNumInput.addTextChangedListener(quantityWatcher);
        totalPriceInput.addTextChangedListener(totalPriceWatcher);

        AppUtils.setupAmountInput(buySellNumInput);
        AppUtils.setupAmountInput(totalPriceInput);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.surplus_quantity && itemSimple != null) {
            // setText fires quantityWatcher just as typing does, so the other field is updated the
            // same way.
            buySellNumInput.setText(itemSimple.getLastQuantity());
        }
    }

    /**
     * 回到页面时刷新广告详情
     */
    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, including the first time the page is shown, so the detail is
        // refreshed whenever the user comes back.
        requestItemDetail();
    }

    public final void requestItemDetail() {
        if (item != null) {
            String id = item.getId();
            ItemSimpleCallback callback = new ItemSimpleCallback(presenter);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.otcItemInfoSimple;
            // addParam takes the value first and the key second, so this sends item_id = the ad
            // id.
            builder.addParam(id, "item_id");
            PostParams params = builder.build();
            // The reply is parsed as OtcItemSimpleResponse and handed to ItemSimpleCallback
            // together with the presenter.
            NetworkClient.getInstance().enqueue(params, OtcItemSimpleResponse.class, callback);

            // Only sell-side ads (side 0) query the balance of the ad's token.
            if (item.getSide() == 0) {
                OtcDetailPresenter assetPresenter = presenter;
                OtcListResponse.OtcItemBean assetItem = item;
                synchronized (assetPresenter) {
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        AssetApi.queryAssetData(assetItem.getTokenId(), new AssetListCallback(assetPresenter, assetItem));
                    }
                }
                AssetApi.queryAssetData(assetItem.getTokenId(), new AssetListCallback(assetPresenter, assetItem));
            }
        }
    }

    /** The order dialog is the progress shown while the order is created. */
    public final void dismissOrderDialog() {
        hideLoading();
    }

    public final void updateAvailableAmount(OtcListResponse.OtcItemBean item, String available) {
        // Accepts the balance when no item is set or when the token ids match, so a reply for a
        // different token is ignored.
        if (this.item == null || this.item.getTokenId().equals(item.getTokenId())) {
            // The balance is formatted with 8 decimals, followed by a space and the token name.
            String formatAvailable = AppUtils.formatWithScale(8, available) + " " + item.getTokenName();
            if (isBuy) {
                availableAmountValue.setText(formatAvailable);
            } else if (!TextUtils.equals(availableAmountValue.getText(), formatAvailable)
                    || !(availableAmountValue.getText() instanceof Spanned)) {
                SpannableString spannable = new SpannableString(formatAvailable);
                // Converts 16sp to pixels; at a scaledDensity of 3.0 this gives 48px.
                int textSizePx = Math.round(getResources().getDisplayMetrics().scaledDensity * 16.0F);
                spannable.setSpan(
                        new CenteredTextHeightSpan(
                                textSizePx,
                                formatAvailable.replace(',', ' '),
                                new Paint(availableAmountValue.getPaint())),
                        0,
                        spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Line spacing is reset to no extra space and a multiplier of 1 before the
                // centered span is shown.
                availableAmountValue.setLineSpacing(0.0F, 1.0F);
                availableAmountValue.setText(spannable);
            }
            // Only the sell side shows the balance label and value.
            if (!isBuy) {
                availableAmountLabel.setVisibility(View.VISIBLE);
                availableAmountValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 后端未返回可用颜色时，按收款方式回退到资源颜色。
     */
    private int resolveFallbackPaymentColor(int paymentType) {
        // Codes 0, 1 and 2 map to the primary, Alipay and WeChat accent colors, and any other code
        // gets light gray.
        switch (paymentType) {
            case 0:
                return getResources().getColor(R.color.ui_primary_xp);
            case 1:
                return getResources().getColor(R.color.ui_visual_accent_3_alipay_xp);
            case 2:
                return getResources().getColor(R.color.ui_visual_accent_4_wechat_xp);
            default:
                return Color.LTGRAY;
        }
    }
}
