/*
 * Dims the whole screen on its own layer and erases a clear hole over the target view, with a
 * panel of title, text, step count and skip, previous and next buttons laid over it.
 * setGuideParams fills the panel at once but measures the target only in a posted step after
 * layout, then places the panel and redraws. onDraw paints the mask and cuts the hole from that
 * measured rectangle. Button taps go through GuideMaskClickListener with this view and a code, and
 * hide takes the mask off screen.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.GuideMaskClickListener;

import com.ie.exchange.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen guide mask: dims the screen except the target view, with the step's title, text,
 * "index/total" and the previous / next / skip buttons.
 */
public class GuideMaskView extends FrameLayout {

    /** Next step (the next button). */
    public Function0<Unit> confirmCallback;
    /** Skip the guide (the skip button). */
    public Function0<Unit> actionCallback;
    /** Previous step (the previous button). */
    public Function0<Unit> clickCallback;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds in this view's coordinates; empty until the posted step of setGuideParams has
     * run.
     */
    private final RectF hole = new RectF();
    private final LinearLayout panel;
    private final TextView titleView;
    private final TextView textView;
    private final TextView indexView;
    private final TextView prevButton;
    private final TextView nextButton;
    private View targetView;

    public GuideMaskView(Context context) {
        super(context);
        // A FrameLayout skips onDraw unless told otherwise, and the mask is drawn there.
        setWillNotDraw(false);
        // Its own software layer makes the CLEAR paint erase only this view's mask, leaving the
        // hole see-through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Being clickable, the mask takes every touch on it, hole included, so the views below get
        // none.
        setClickable(true);
        maskPaint.setColor(getResources().getColor(R.color.xp_contract_guide_mask));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        panel.addView(titleView);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        panel.addView(textView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        buttons.addView(indexView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView skipButton = new TextView(context);
        skipButton.setText("×");
        skipButton.setTextColor(Color.WHITE);
        skipButton.setPadding(pad, 0, pad, 0);
        // Codes passed are 1 for skip, 2 for previous and 0 for next.
        skipButton.setOnClickListener(new GuideMaskClickListener(this, 1));
        buttons.addView(skipButton);
        prevButton = new TextView(context);
        prevButton.setText("‹");
        prevButton.setTextColor(Color.WHITE);
        prevButton.setPadding(pad, 0, pad, 0);
        prevButton.setOnClickListener(new GuideMaskClickListener(this, 2));
        buttons.addView(prevButton);
        nextButton = new TextView(context);
        nextButton.setText("›");
        nextButton.setTextColor(Color.WHITE);
        nextButton.setPadding(pad, 0, pad, 0);
        nextButton.setOnClickListener(new GuideMaskClickListener(this, 0));
        buttons.addView(nextButton);
        panel.addView(buttons);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The arguments come in the order next, previous, skip, which is not the order the fields are
     * declared in.
     */
    public void setOnGuideListener(Function0<Unit> next, Function0<Unit> previous, Function0<Unit> skip) {
        confirmCallback = next;
        clickCallback = previous;
        actionCallback = skip;
    }

    /** Shows step index (1-based) of total, pointing at target; the panel sits below it, or above when there is no room. */
    public void setGuideParams(View target, String title, String text, int index, int total) {
        targetView = target;
        titleView.setText(title);
        textView.setText(text);
        indexView.setText(index + "/" + total);
        // Step 1 has no previous step, so its button is hidden.
        prevButton.setVisibility(index > 1 ? VISIBLE : GONE);
        // Posted so it runs after layout, when both positions and the panel's height are known.
        post(() -> {
            int[] own = new int[2];
            int[] pos = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(pos);
            // Window positions minus this view's own give coordinates inside the mask: own top 50
            // and target top 300 with height 80 make a hole from 250 to 330.
            float left = pos[0] - own[0];
            float top = pos[1] - own[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
            LayoutParams lp = (LayoutParams) panel.getLayoutParams();
            // With the mask 1000 high and the panel 200, a hole bottom of 330 fits (530 ≤ 1000),
            // so the panel starts at 330. A target from 900 to 980 does not fit, so the panel
            // starts at 700.
            if (hole.bottom + panel.getHeight() <= getHeight()) {
                lp.topMargin = (int) hole.bottom;
            } else {
                // Above the target, or at the window's foot when the target lies below it.
                lp.topMargin = Math.max(0, Math.min((int) hole.top, getHeight()) - panel.getHeight());
            }
            panel.setLayoutParams(lp);
            invalidate();
        });
    }

    /**
     * Detaches the mask when it has a parent; otherwise it is only hidden.
     */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The panel and its buttons are drawn after this, over the mask.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // Before the posted step runs the hole is empty, so the whole screen stays dimmed.
        if (targetView != null && !hole.isEmpty()) {
            canvas.drawRect(hole, clearPaint);
        }
        super.onDraw(canvas);
    }
}
