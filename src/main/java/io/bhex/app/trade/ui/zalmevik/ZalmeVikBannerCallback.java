package io.bhex.app.trade.ui.zalmevik;

import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;

/**
 * 跟单广场"申请成为跟单人" banner 的数据回调。
 *
 * <p>行为：
 * <ol>
 *   <li>成功：从 ZalmeVikConfigResponse 拿 profitShareRateBp，换算 {@code bp / 100 + "%"}，
 *       替换 {@code @string/copy_trade_apply_leader_banner_format} 中的 {@code {xxx}} 占位符后设置到 banner；</li>
 *   <li>Fragment 未挂载 / banner 为空 / 返回码非 0 / {@code data == null} / rate &le; 0：不做任何处理。</li>
 * </ol>
 */
public final class ZalmeVikBannerCallback extends JsonParseCallback {
    public final ZalmeVikSquareFragment fragment;
    public final TextView bannerView;

    public ZalmeVikBannerCallback(ZalmeVikSquareFragment fragment, TextView bannerView) {
        this.fragment = fragment;
        this.bannerView = bannerView;
    }

    @Override
    public final void onSuccess(Object obj) {
        ZalmeVikConfigResponse resp = (ZalmeVikConfigResponse) obj;
        if (!fragment.isAdded()) {
            return;
        }
        if (bannerView == null) {
            return;
        }
        if (resp == null || !"0".equals(resp.getCode()) || resp.getData() == null) {
            return;
        }
        // Integer division drops the remainder: 1050 gives "10%", and 50 gives "0%".
        int bp = resp.getData().getProfitShareRateBp();
        if (bp <= 0) {
            return;
        }
        // bp/100 拿整数百分比，例如 1000 → "10%"。
        String rateText = bp / 100 + "%";
        // 占位符格式：任意成对花括号 `{xxx}`，用正则 `\{[^}]*\}` 匹配并替换为 rateText。
        String format = fragment.getString(R.string.copy_trade_apply_leader_banner_format);
        // Every {…} group in the format is replaced with the same rate text.
        bannerView.setText(format.replaceAll("\\{[^}]*\\}", rateText));
        com.bumptech.glide.CommonHelper.setLineHeight(16.0F, bannerView);
    }
}
