/*
 * Binds each IndexModule to a list cell that shows the module name and an icon. The icon is loaded
 * from a remote URL with Glide, and a local drawable picked by keyword matching serves as the
 * placeholder, the error image, and the fallback when no URL exists.
 */
package io.bhex.app.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;

import config.IndexModule;

public class AdsAdapter extends GlobalBaseQuickAdapter<IndexModule, BaseViewHolder> {

    protected AdsAdapter() {
        super(0);
    }

    // Picks a local icon from keywords found in the jump url and the module name
    private int detectIcon(String jumpUrl, String name) {
        // Null parts become empty strings and the text is lowercased, so the Latin keywords match
        // regardless of case; e.g. url "/OTC/buy" with a null name gives "/otc/buy " and the c2c
        // icon.
        String combined = ((jumpUrl != null ? jumpUrl : "") + " " + (name != null ? name : "")).toLowerCase();
        // Branches are tested in order and the first match wins, so text containing both "invite"
        // and "guide" gets the invite icon; text with no match gets the spot icon.
        if (combined.contains("otc") || combined.contains("c2c") || combined.contains("法币")) {
            return R.drawable.xp_home_quick_c2c;
        } else if (combined.contains("invite") || combined.contains("邀请")) {
            return R.drawable.xp_home_quick_invite;
        } else if (combined.contains("novice") || combined.contains("guide") || combined.contains("新手")) {
            return R.drawable.xp_home_quick_beginner;
        } else if (combined.contains("coupon") || combined.contains("voucher") || combined.contains("卡券")) {
            return R.drawable.xp_home_quick_coupon;
        } else {
            return R.drawable.xp_home_quick_spot;
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, IndexModule item) {
        helper.setText(R.id.name, item.getModuleName());
        ImageView iconImg = helper.getView(R.id.icon);

        int placeholder = detectIcon(item.getJumpUrl(), item.getModuleName());

        // The default icon is preferred, and the selected icon is used only when the default is
        // null or empty.
        String iconUrl = item.getDefaultIcon();
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = item.getSelectedIcon();
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            // The keyword drawable shows while the image loads and stays in place if the load
            // fails.
            Glide.with(mContext)
                    .load(iconUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(iconImg);
        } else {
            iconImg.setImageResource(placeholder);
        }
    }
}
