package io.bhex.app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevio.depth.DepthView;

import wg.SkinHelper;
import wg.Skinnable;

public class SkinDepthView extends DepthView implements Skinnable {
    /**
     * Java runs field initializers only after the super constructor returns, so this field is
     * still null while DepthView's constructor runs.
     */
    public final SkinHelper skinHelper = new SkinHelper(this);
    public SkinDepthView(Context context) {
        this(context, null);
    }

    public SkinDepthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDepthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.init(attrs, defStyleAttr);
    }

    @Override
    public final void applySkin() {
        // The null check covers calls made from inside the super constructor, before skinHelper is
        // assigned.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The super constructor may set a background before skinHelper exists, so that id is not
        // recorded.
        if (skinHelper != null) {
            skinHelper.setBackgroundResId(resid);
        }
    }
}
