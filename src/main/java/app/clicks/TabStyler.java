/*
 * Holds a fixed list of email domains and a helper that styles a TabLayout with no touch ripple
 * and a custom indicator drawable, then clears the tab backgrounds.
 */
package app.clicks;

import android.content.res.ColorStateList;
import android.graphics.Color;

import app.di.DensityUtils;

import com.google.android.material.tabs.TabLayout;

public abstract class TabStyler {
    public static final String[] EMAIL_DOMAINS = new String[]{
            "gmail.com", "qq.com", "hotmail.com", "outlook.com", "icloud.com"
    };

    /* 
    * tab选中样式
    * */
    public static void setupTabs(TabLayout tabLayout, int titleColor) {
        // A transparent ripple colour hides the touch ripple.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tabLayout.setSelectedTabIndicator(new IndicatorDrawable(
                titleColor,
                DensityUtils.dpToPx(16),
                DensityUtils.dpToPx(3)
        ));
        // Posted so the backgrounds are cleared on a later pass of the main loop, after the
        // current setup code returns.
        tabLayout.post(new TabLayoutAdjuster(tabLayout, 0));
    }
}
