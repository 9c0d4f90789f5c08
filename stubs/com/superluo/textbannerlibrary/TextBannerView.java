// Stand-in for TextBannerView (com.superluo.textbannerlibrary): a banner of one-line texts held in a
// ViewFlipper; while started it shows the next line every mInterval ms with a slide animation.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

public class TextBannerView extends RelativeLayout {

    public final ViewFlipper mViewFlipper;
    /** Time a line stays, in ms, not counting its animation. */
    public int mInterval = 3000;
    public int animDuration = 1500;
    public int inAnimResId = android.R.anim.slide_in_left;
    public int outAnimResId = android.R.anim.slide_out_right;
    public boolean isStarted;

    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isStarted) {
                return;
            }
            Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
            inAnim.setDuration(animDuration);
            mViewFlipper.setInAnimation(inAnim);
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
            outAnim.setDuration(animDuration);
            mViewFlipper.setOutAnimation(outAnim);
            mViewFlipper.showNext();
            postDelayed(this, mInterval + animDuration);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // lines only turn while there is more than one and the view is on screen
        if (!isStarted && mViewFlipper.getChildCount() > 1) {
            isStarted = true;
            postDelayed(mRunnable, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isStarted) {
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }
}
