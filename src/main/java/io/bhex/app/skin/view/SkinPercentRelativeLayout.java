/*
 * Gives PercentRelativeLayout a skinnable background: both shorter constructors chain to the
 * three-argument one, which loads the background from attributes, and setBackgroundResource
 * records every later change so applySkin can reload the current resource.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinPercentRelativeLayout extends PercentRelativeLayout implements SkinCompatSupportable {
    public final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    public SkinPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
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
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resid);
        }
    }
}
