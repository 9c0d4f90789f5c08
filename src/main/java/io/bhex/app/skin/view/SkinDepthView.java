/*
 * Wraps DepthView so its background can follow skin switches: the helper reads the background from
 * layout attributes at construction, records any resource set later in code, and reapplies it when
 * applySkin is called.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevio.depth.DepthView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinDepthView extends DepthView implements SkinCompatSupportable {
    public final SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    public SkinDepthView(Context context) {
        this(context, null);
    }

    public SkinDepthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDepthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public final void applySkin() {
        // Field initializers run only after the superclass constructor returns, so skinHelper is
        // still null if DepthView's constructor triggers either override.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Superclass construction can reach this override before field initializers run, while
        // skinHelper is still null; the guard skips recording in that window.
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resid);
        }
    }
}
