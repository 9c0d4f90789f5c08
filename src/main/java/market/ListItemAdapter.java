/*
 * Binds rows for five different lists with one adapter class. Each constructor fixes the row
 * layout, a mode and the owning screen, and convert uses the mode to choose how an item is cast
 * and drawn. Mode 0 styles token search history labels, mode 1 draws a selection popup entry, mode
 * 2 a contract trade record, mode 3 an asset overview card, and mode 4, through the default
 * branch, a latest deal row. convert reads the owner back for digit settings, strings and
 * visibility flags, so the list items must be of the type that the chosen constructor expects.
 */
package market;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.clicks.ActionClickListener2;
import app.clicks.SelectPopup;
import app.kline.glue.LatestDealFragment;
import app.ui.clicks.ClickHandler;
import app.util5.CrashReportHolder;
import io.bhex.app.account.ui.ContractOrderDetailActivity;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.otc.ui.CodeClickListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DealPriceItem;
import io.bhex.sdk.trade.bean.AssetsOverviewBean;
import trade.TradeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ListItemAdapter extends GlobalBaseQuickAdapter {
    /**
     * Set only by the constructors: 0 token list, 1 popup, 2 contract order detail, 3 asset
     * overview, 4 latest deals.
     */
    public final int mode;
    public final Object owner;

    public ListItemAdapter(final TokenListActivity owner, final ArrayList list) {
        super(R.layout.item_search_history_layout, (List) list);
        this.mode = 0;
        this.owner = owner;
    }

    public ListItemAdapter(final LatestDealFragment owner, final List list) {
        super(R.layout.item_latest_deal_list_layout, list);
        this.mode = 4;
        this.owner = owner;
    }

    public ListItemAdapter(final ContractOrderDetailActivity owner, final ArrayList list) {
        super(R.layout.item_contract_order_detail__layout, (List) list);
        this.mode = 2;
        this.owner = owner;
    }

    public ListItemAdapter(final MyAssetFragment owner, final ArrayList list) {
        super(R.layout.item_asset_overview_layout, (List) list);
        this.mode = 3;
        this.owner = owner;
    }

    public ListItemAdapter(final SelectPopup owner, final List list) {
        super(R.layout.item_pop_list, list);
        this.mode = 1;
        this.owner = owner;
    }

    /**
     * Static accessor that hands the adapter's protected context to code outside the adapter
     * hierarchy.
     */
    public static Context getContext(final ListItemAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(final BaseViewHolder baseViewHolder, final Object o) {
        switch (this.mode) {
            default: {
                // Latest deal row: the timestamp is shown as HH:mm:ss in the device time zone, and
                // the price is rounded to the fragment's quote digit count. The amount is first
                // scaled to the base digit count, and then formatQuantity applies the price to it.
                final DealPriceItem dealPriceItem = (DealPriceItem) o;
                final long time = dealPriceItem.getT();
                final Date date = new Date(time);
                final LatestDealFragment latestDealFragment = (LatestDealFragment) this.owner;
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                baseViewHolder.setText(R.id.item_deal_time, (CharSequence) simpleDateFormat.format(date));
                baseViewHolder.setText(R.id.item_deal_price, (CharSequence) AppUtils.formatDigits(latestDealFragment.quoteTokenVolume, dealPriceItem.getP()));
                // isM true selects the purchase label and the buy colour; false selects the
                // sell-out label and the sell colour.
                final boolean isBuy = dealPriceItem.isM();
                baseViewHolder.setText(R.id.item_deal_type, (CharSequence) latestDealFragment.getString(isBuy ? R.string.string_purchase : R.string.string_sellout));
                baseViewHolder.setTextColor(R.id.item_deal_type, isBuy ? AppUtils.getBuyColor(this.mContext) : AppUtils.getSellColor(this.mContext));
                baseViewHolder.setText(R.id.item_deal_amount, (CharSequence) AppUtils.formatNumber(AppUtils.formatQuantity(latestDealFragment.coinPair, AppUtils.scaleDigits(latestDealFragment.baseTokenVolume, dealPriceItem.getQ()), dealPriceItem.getP())));
                baseViewHolder.getConvertView().setOnClickListener((View.OnClickListener) new CodeClickListener(2));
                return;
            }
            case 3: {
                final AssetsOverviewBean assetsOverviewBean = (AssetsOverviewBean) o;
                // A null asset entry leaves the row untouched.
                if (assetsOverviewBean != null) {
                    final String type = assetsOverviewBean.getType();
                    // Type strings map to kinds 0 to 5, and an unlisted type gets -1. That value
                    // matches no case below, so no logo background is set for it. Kinds 0, 1 and 2
                    // share the green oval.
                    int kind = 0;
                    switch (type) {
                        case "CopyFollower": {
                            break;
                        }
                        case "ZalmeVik": {
                            kind = 1;
                            break;
                        }
                        case "CoinPlus": {
                            kind = 2;
                            break;
                        }
                        case "BB": {
                            kind = 3;
                            break;
                        }
                        case "CopyLeader": {
                            kind = 4;
                            break;
                        }
                        case "Futures": {
                            kind = 5;
                            break;
                        }
                        default: {
                            kind = -1;
                            break;
                        }
                    }
                    switch (kind) {
                        case 0: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_green);
                            break;
                        }
                        case 1: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_green);
                            break;
                        }
                        case 2: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_green);
                            break;
                        }
                        case 3: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_primary);
                            break;
                        }
                        case 4: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_yellow);
                            break;
                        }
                        case 5: {
                            baseViewHolder.setBackgroundRes(R.id.logoView, R.drawable.bg_oval_accent_1);
                            break;
                        }
                    }
                    baseViewHolder.setText(R.id.tv_type, (CharSequence) assetsOverviewBean.getName());
                    final MyAssetFragment myAssetFragment = (MyAssetFragment) this.owner;
                    // The assets are converted using the overview's unit, scaled to 2 digits and
                    // prefixed with the primary rate's symbol. An empty conversion is treated as
                    // "0" before scaling.
                    final String convertAmount = RateManager.convertAmount(myAssetFragment.allAsset.unit, assetsOverviewBean.getAssets());
                    final RateAndLocalManager$RateKind rateKind = (RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.baseContext).primary;
                    final String currency = rateKind.symbol + AppUtils.scaleDigits(2, !TextUtils.isEmpty(convertAmount) ? convertAmount : "0");
                    // The raw asset value is formatted to 2 digits, falling back to formatNumber
                    // when that gives an empty string, and is then followed by a space and the
                    // unit.
                    final String formatted = AppUtils.formatDigits(2, assetsOverviewBean.getAssets());
                    String assets;
                    if (TextUtils.isEmpty(formatted)) {
                        assets = AppUtils.formatNumber(assetsOverviewBean.getAssets());
                    } else {
                        assets = formatted;
                    }
                    baseViewHolder.setText(R.id.tv_assets, (CharSequence) util.StringUtils.builderOf(assets, " ").append(myAssetFragment.allAsset.unit).toString());
                    baseViewHolder.setText(R.id.tv_currency, (CharSequence) ("≈ " + AppUtils.formatNumber(currency)));
                    // With assets hidden, both fields already set above are overwritten with the
                    // star string, its spaces removed.
                    if (!myAssetFragment.assetVisible) {
                        baseViewHolder.setText(R.id.tv_assets, (CharSequence) myAssetFragment.getString(R.string.string_star_star).replace(" ", ""));
                        baseViewHolder.setText(R.id.tv_currency, (CharSequence) myAssetFragment.getString(R.string.string_star_star).replace(" ", ""));
                    }
                }
                return;
            }
            case 2: {
                final TradeRecord tradeRecord = (TradeRecord) o;
                // Contract trade row: the amount precision is looked up by the symbol id joined
                // with the base token id. The price is rounded to the activity's savedAccountInput
                // digits and followed by the symbol unit.
                baseViewHolder.setText(R.id.detail_order_deal_time, (CharSequence) AppUtils.formatTime(Long.valueOf(tradeRecord.getTime()), "yyyy/MM/dd HH:mm:ss"));
                final int amountDigits = DataManager.getInstance().getPrecision(tradeRecord.getSymbolId() + tradeRecord.getBaseTokenId());
                DataManager.getInstance().getPrecision(tradeRecord.getSymbolId() + tradeRecord.getQuoteTokenId());
                final ContractOrderDetailActivity contractOrderDetailActivity = (ContractOrderDetailActivity) this.owner;
                baseViewHolder.setText(R.id.detail_order_deal_price, (CharSequence) (AppUtils.formatNumber(AppUtils.roundToDigits(contractOrderDetailActivity.savedAccountInput, tradeRecord.getPrice())) + " " + AppUtils.getSymbolUnit(tradeRecord.getSymbolId())));
                final CoinPairBean coinPair = DataManager.getInstance().getCoinPair(tradeRecord.getSymbolId());
                // The quantity is rounded to the base token precision, passed with the price
                // through formatQuantity, and followed by the coin pair's quantity unit.
                baseViewHolder.setText(R.id.detail_order_deal_amount, (CharSequence) (AppUtils.formatNumber(AppUtils.formatQuantity(coinPair, AppUtils.roundToDigits(amountDigits, tradeRecord.getQuantity()), tradeRecord.getPrice())) + " " + AppUtils.getQuantityUnit(coinPair)));
                final String executedAmount = tradeRecord.getExecutedAmount();
                final String quoteTokenName = tradeRecord.getQuoteTokenName();
                String s3;
                // A null, empty or whitespace-only executed amount shows the placeholder string.
                // Otherwise the formatted amount gets a space and the quote token name, but only
                // when that name is non-empty.
                if (!TextUtils.isEmpty((CharSequence) executedAmount) && !executedAmount.trim().isEmpty()) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(AppUtils.formatNumber(executedAmount));
                    if (TextUtils.isEmpty((CharSequence) quoteTokenName)) {
                        s3 = "";
                    } else {
                        s3 = util.StringUtils.concat(" ", quoteTokenName);
                    }
                    s3 = sb.append(s3).toString();
                }
                else {
                    s3 = this.mContext.getString(R.string.string_placeholder);
                }
                baseViewHolder.setText(R.id.detail_order_deal_money, s3);
                // The fee shows "0" when it is empty or not above zero, as with "0" or "-0.1". A
                // positive fee is rounded to 8 digits and followed by the fee token name.
                if (TextUtils.isEmpty((CharSequence) tradeRecord.getFee())) {
                    baseViewHolder.setText(R.id.detail_order_fee, "0");
                }
                else if (Double.valueOf(tradeRecord.getFee()) > 0.0) {
                    baseViewHolder.setText(R.id.detail_order_fee, AppUtils.formatNumber(AppUtils.roundToDigits(8, tradeRecord.getFee())) + " " + tradeRecord.getFeeTokenName());
                }
                else {
                    baseViewHolder.setText(R.id.detail_order_fee, "0");
                }
                // setGone shows the profit and loss row only when the trade side has one. The
                // token suffix is the coin pair's quote token name, or empty if the pair is not
                // found.
                final boolean hasProfitLoss = AppUtils.hasProfitLoss(tradeRecord.getSide());
                baseViewHolder.setGone(R.id.detail_order_profit_loss_rela, hasProfitLoss);
                if (hasProfitLoss) {
                    final StringBuilder builder = new StringBuilder().append(AppUtils.formatNumber(tradeRecord.getPnl())).append(" ");
                    final String symbolId = tradeRecord.getSymbolId();
                    final CoinPairBean symbolPair = DataManager.getInstance().getCoinPair(symbolId);
                    baseViewHolder.setText(R.id.detail_order_profit_loss, builder.append(symbolPair != null ? symbolPair.getQuoteTokenName() : "").toString());
                }
                baseViewHolder.setText(R.id.detail_order_id, (CharSequence) tradeRecord.getTradeId());
                // The trade id view gets a click handler that carries this adapter and the record.
                baseViewHolder.getView(R.id.detail_order_id).setOnClickListener((View.OnClickListener) new ClickHandler(2, this, tradeRecord));
                return;
            }
            case 1: {
                final String text = (String) o;
                baseViewHolder.setText(R.id.item_content, text);
                // Popup entry: the value equal to the owner's selectedValue is drawn in blue, and
                // the others use the night or day dark colour. selectedValue is dereferenced here,
                // so it must not be null.
                if (((SelectPopup)this.owner).selectedValue.equals(text)) {
                    baseViewHolder.setTextColor(R.id.item_content, this.mContext.getResources().getColor(R.color.blue));
                }
                else if (AppUtils.isNightMode()) {
                    baseViewHolder.setTextColor(R.id.item_content, this.mContext.getResources().getColor(R.color.dark_night));
                }
                else {
                    baseViewHolder.setTextColor(R.id.item_content, this.mContext.getResources().getColor(R.color.dark));
                }
                // Each row gets its own click listener holding its text and view holder.
                baseViewHolder.getConvertView().setOnClickListener(new ActionClickListener2(this, text, baseViewHolder, 0));
                return;
            }
            case 0: {
                final String text = (String) o;
                // Search history label: the height wraps its content but is at least 24 dip. It
                // has 8 dip side padding and 4 dip vertical padding, and its 16 sp text size is
                // applied in pixels.
                final TextView textView = baseViewHolder.getView(R.id.item_name);
                textView.setText(text);
                textView.setBackgroundResource(R.drawable.bg_xp_ds_quaternary3_6);
                final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(layoutParams);
                final TokenListActivity tokenListActivity = (TokenListActivity) this.owner;
                textView.setMinimumHeight(tokenListActivity.getResources().getDimensionPixelSize(R.dimen.dip_24));
                final int dimensionPixelSize = tokenListActivity.getResources().getDimensionPixelSize(R.dimen.dip_8);
                final int dimensionPixelSize2 = tokenListActivity.getResources().getDimensionPixelSize(R.dimen.dip_4);
                textView.setPaddingRelative(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
                CrashReportHolder.setTextSizePx(textView, tokenListActivity.getResources().getDimensionPixelSize(R.dimen.sp_16));
                return;
            }
        }
    }
}
