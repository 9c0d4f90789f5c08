/*
 * Adds a skinnable background to TextBannerView: the attribute constructor loads the background
 * from the layout, setBackgroundResource records later changes, and applySkin reloads whichever
 * resource was last recorded.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.superluo.textbannerlibrary.TextBannerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinTextBannerView extends TextBannerView implements SkinCompatSupportable {
    public final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    public SkinTextBannerView(Context context) {
        super(context);
    }

    public SkinTextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public final void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // TextBannerView's constructor can reach this override before field initializers have run,
        // so skinHelper may still be null here.
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resid);
        }
    }
}
