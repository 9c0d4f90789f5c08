/*
 * Supplies the banner widget with item views and fills them with content. createImageView inflates
 * the item layout, and displayImage binds a BannerResponse.ZalmeVikBanner, or any other non-null
 * object through its toString, into that view's title and image. For banner objects the dark-theme
 * URL is used when AppUtils reports dark mode and that URL is non-empty. Images load through
 * Glide, with the bundled ct_home_banner drawable as placeholder, error image and null-model
 * fallback.
 */
package io.bhex.app.trade.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;
import com.youth.banner.loader.ImageLoaderInterface;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.BannerResponse;

/**
 * 跟单首页轮播图加载器
 * 根据当前主题模式显示对应主题的图片
 */
public class ZalmeVikBannerImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        // Inflated with a null parent; displayImage later looks up ivBannerImg and tvBannerTitle
        // inside this returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_copy_trade_banner, null);
        return view;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        if (view == null) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.ivBannerImg);
        TextView tvTitle = view.findViewById(R.id.tvBannerTitle);

        String imageUrl = null;
        String title = null;

        if (path instanceof BannerResponse.ZalmeVikBanner) {
            BannerResponse.ZalmeVikBanner banner = (BannerResponse.ZalmeVikBanner) path;
            // 根据当前主题模式加载对应图片：暗黑模式优先加载 darkImageUrl，否则加载 imageUrl
            if (AppUtils.isDarkMode() && banner.getDarkImageUrl() != null && !banner.getDarkImageUrl().isEmpty()) {
                imageUrl = banner.getDarkImageUrl();
            } else {
                imageUrl = banner.getImageUrl();
            }
            title = banner.getTitle();
        } else if (path != null) {
            // 其他类型按图片地址字符串处理
            imageUrl = path.toString();
        }

        // 设置标题
        if (tvTitle != null) {
            // Non-banner items carry no title, so the text is set to empty rather than keeping
            // whatever it showed before.
            tvTitle.setText(title != null ? title : "");
            CommonHelper.setLineHeight(20.0F, tvTitle);
        }

        // 加载图片
        if (imageView != null) {
            // 如果图片 URL 包含 ${...} 占位符，使用默认图片
            if (imageUrl != null && imageUrl.contains("${")) {
                // Returning here skips Glide entirely, so a URL that still holds an unfilled
                // template is never requested.
                imageView.setImageResource(R.mipmap.ct_home_banner);
                return;
            }

            // A null imageUrl, from a null path or a banner without a URL, shows Glide's fallback
            // drawable instead of starting a request.
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.mipmap.ct_home_banner)
                    .error(R.mipmap.ct_home_banner)
                    .fallback(R.mipmap.ct_home_banner)
                    .into(imageView);
        }
    }
}
