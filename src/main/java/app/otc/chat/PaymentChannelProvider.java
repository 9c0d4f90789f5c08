/*
 * Binds one saved receipt channel row. The payment type picks the title, account label and colour
 * bar, and decides whether the bank-name rows or the QR rows show. The account number, holder
 * name, QR image and visibility switch are then filled in. Type 0 shows a bank name, optionally
 * replaced by the display name found in bankMap; every other type shows the QR rows and loads the
 * QR image from the OTC server. Clicks on the QR, switch, row and delete views are registered with
 * the view holder, and the swipe layout reports to the adapter passed in at construction.
 */
package app.otc.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import androidx.core.graphics.drawable.DrawableCompat;
import util.StringUtils;
import app.config.ServerConfig;
import app.di.DensityUtils;
import app.payment.PaymentDisplay;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;

import java.util.HashMap;

public final class PaymentChannelProvider extends BaseItemProvider<OtcPaymentChannelBean, BaseViewHolder> {

    /**
     * Maps a raw bank name to an OtcConfigResponse.BankBean; it may be null, and then the raw name
     * is shown as is.
     */
    public final HashMap bankMap;
    /**
     * Receives swipe callbacks from each row's BGASwipeItemLayout.
     */
    public final OtcReceiptChannelAdapter adapter;

    public PaymentChannelProvider(OtcReceiptChannelAdapter otcReceiptChannelAdapter, HashMap map) {
        adapter = otcReceiptChannelAdapter;
        this.bankMap = map;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcPaymentChannelBean data, int position) {
        int id = data.getId();
        int userId = data.getPaymentType();
        String realName = data.getRealName();
        String bankName = data.getBankName();
        String holdeName = data.getBranchName();
        String phoneNumber = data.getAccountNo();
        String qrcode = data.getQrcode();
        int whetherVisible = data.getVisible();

        int paymentType = data.getPaymentType();
        View colorBar = helper.getView(R.id.color_bar);
        // Each branch sets every label, colour and visibility it uses, since row views are
        // recycled and would otherwise keep the previous channel's state.
        if (paymentType == 0) {
            helper.setText(R.id.payment_title, helper.getConvertView().getContext().getString(R.string.string_bank_card));
            helper.setText(R.id.title_account, helper.getConvertView().getContext().getString(R.string.string_card_number));
            colorBar.setBackgroundResource(R.color.ui_primary_xp);
            helper.setVisible(R.id.title_bankname, true);
            helper.setVisible(R.id.bankname, true);

            helper.setVisible(R.id.title_qrcode, false);
            helper.setVisible(R.id.qrcode, false);
            helper.setText(R.id.bankname, bankName);
            if (bankMap != null) {
                // A missing key, or a bean with an empty name, leaves the raw bank name that was
                // set just above.
                OtcConfigResponse.BankBean bankBean = (OtcConfigResponse.BankBean) bankMap.get(bankName);
                if (bankBean != null) {
                    String formatBankName = bankBean.getName();
                    if (!TextUtils.isEmpty(formatBankName)) {
                        helper.setText(R.id.bankname, formatBankName);
                    }
                }
            }
        } else if (paymentType == 1) {
            helper.setText(R.id.payment_title, PaymentDisplay.getPaymentName(paymentType));
            helper.setText(R.id.title_account, helper.getConvertView().getContext().getString(R.string.string_otc_account_ali));
            // A non-empty colour string must be a format Color.parseColor accepts, or it throws
            // IllegalArgumentException; an empty one falls back to the primary colour resource.
            String colorStr = PaymentDisplay.getColor(paymentType);
            if (!TextUtils.isEmpty(colorStr)) {
                colorBar.setBackgroundColor(Color.parseColor(colorStr));
            } else {
                colorBar.setBackgroundResource(R.color.ui_primary_xp);
            }
            helper.setVisible(R.id.title_bankname, false);
            helper.setVisible(R.id.bankname, false);

            helper.setVisible(R.id.title_qrcode, true);
            helper.setVisible(R.id.qrcode, true);
        } else if (paymentType == 2) {
            helper.setText(R.id.payment_title, PaymentDisplay.getPaymentName(paymentType));
            helper.setText(R.id.title_account, helper.getConvertView().getContext().getString(R.string.string_otc_account_wechat));
            String colorStr = PaymentDisplay.getColor(paymentType);
            if (!TextUtils.isEmpty(colorStr)) {
                colorBar.setBackgroundColor(Color.parseColor(colorStr));
            } else {
                colorBar.setBackgroundResource(R.color.ui_primary_xp);
            }
            helper.setVisible(R.id.title_bankname, false);
            helper.setVisible(R.id.bankname, false);

            helper.setVisible(R.id.title_qrcode, true);
            helper.setVisible(R.id.qrcode, true);
        } else {
            // Types other than 0, 1 and 2 use the channel's bank name field as their title.
            helper.setText(R.id.payment_title, data.getBankName());
            helper.setText(R.id.title_account, helper.itemView.getContext().getString(R.string.string_name_account));

            String colorStr = PaymentDisplay.getColor(paymentType);
            if (!TextUtils.isEmpty(colorStr)) {
                colorBar.setBackgroundColor(Color.parseColor(colorStr));
            } else {
                colorBar.setBackgroundResource(R.color.ui_primary_xp);
            }
            helper.setVisible(R.id.title_bankname, false);
            helper.setVisible(R.id.bankname, false);

            helper.setVisible(R.id.title_qrcode, true);
            helper.setVisible(R.id.qrcode, true);
        }
        // Replace the plain colour with the bar drawable tinted in that colour
        if (paymentType == 0 || paymentType == 1) {
            Drawable colorDrawable = colorBar.getBackground();
            if (colorDrawable instanceof ColorDrawable) {
                Drawable drawable = DensityUtils.getDrawable(colorBar.getContext(), R.drawable.xp_otc_pay_confirm_bank_bar);
                if (drawable != null) {
                    Drawable wrappedDrawable = drawable.mutate();
                    DrawableCompat.setTint(wrappedDrawable, ((ColorDrawable) colorDrawable).getColor());
                    colorBar.setBackground(wrappedDrawable);
                }
            }
        }
        final TextView tv = helper.getView(R.id.payment_title);
        com.bumptech.glide.CommonHelper.setLineHeight(tv, 20.0F, true);

        helper.setText(R.id.account, phoneNumber);
        helper.setText(R.id.name, realName);

        // Type 0 rows keep the QR views hidden and never load into them or listen on them.
        if (paymentType != 0) {
            ImageView qrCode = helper.getView(R.id.qrcode);
            // With no QR code path nothing is loaded, and the QR rows are cleared and hidden.
            if (TextUtils.isEmpty(qrcode)) {
                // Clearing cancels any pending load into this recycled view, so another row's QR
                // image cannot arrive here later.
                com.bumptech.glide.Glide.with(helper.itemView.getContext()).clear(qrCode);
                qrCode.setImageDrawable(null);
                helper.setVisible(R.id.title_qrcode, false);
                helper.setVisible(R.id.qrcode, false);
            } else {
                String picPath = qrcode;
                if (picPath.startsWith("/")) {
                    picPath = picPath.replaceFirst("/", "");
                }
                String url = StringUtils.concat(new StringBuilder(), ServerConfig.otcUrl, picPath);
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(helper.itemView.getContext())
                        .load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(qrCode);
            }
            helper.addOnClickListener(R.id.qrcode);
        }

        // A visible value of 0 shows the switch as on; any other value shows it as off.
        helper.setBackgroundRes(R.id.toggleButton, whetherVisible == 0 ? R.drawable.xp_ds_switch_on : R.drawable.xp_ds_switch_off);
        // These ids become child-click events delivered through the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.toggleButton);
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.item_delete);
        ((BGASwipeItemLayout) helper.getView(R.id.item_root)).setDelegate(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_otc_receipt_channel_bank_layout;
    }

    @Override
    public int viewType() {
        // Item type code that routes payment channel entries to this provider.
        return 0;
    }
}
