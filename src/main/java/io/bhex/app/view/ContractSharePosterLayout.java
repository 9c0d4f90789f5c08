/*
 * Lays out its first child at a fixed design size of 390 × 740 dp, then draws it scaled uniformly
 * to fit this view's actual size, centred and clipped to a rounded rectangle. onMeasure and
 * onLayout keep the child at the design size whatever size this view gets; only dispatchDraw
 * applies the scale.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.di.DensityUtils;

public class ContractSharePosterLayout extends FrameLayout {
    public final int designWidth = DensityUtils.dp2px(390);
    public final int designHeight = DensityUtils.dp2px(740);
    public final float cornerRadius = DensityUtils.dp2px(12);

    public ContractSharePosterLayout(Context context) {
        this(context, null);
    }

    public ContractSharePosterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContractSharePosterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first child is laid out, always at the design size and regardless of this
        // view's own bounds.
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, designWidth, designHeight);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int targetWidth = designWidth;
        int targetHeight = designHeight;

        // This view's own size follows the parent's spec and falls back to the design size when
        // the spec allows it.
        int measuredWidth = resolveSize(targetWidth, widthMeasureSpec);
        int measuredHeight = resolveSize(targetHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        if (getChildCount() > 0) {
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // At density 3 the design is 1170 × 2220 px; in a 585 × 1480 view scaleX is 0.5 and scaleY
        // about 0.67, so scale 0.5 draws 585 × 1110 px starting 185 px from the top.
        float scaleX = (float) getWidth() / designWidth;
        float scaleY = (float) getHeight() / designHeight;

        // 使用相同比例缩放
        float scale = Math.min(scaleX, scaleY);

        // 居中显示
        float left = (getWidth() - designWidth * scale) / 2;
        float top = (getHeight() - designHeight * scale) / 2;
        float right = left + designWidth * scale;
        float bottom = top + designHeight * scale;

        RectF bounds = new RectF(left, top, right, bottom);

        // 创建圆角路径
        Path path = new Path();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        // restoreToCount undoes the clip, translate and scale, so they don't affect drawing after
        // the children.
        int saveCount = canvas.save();

        // 裁剪
        canvas.clipPath(path);
        canvas.translate(left, top);
        canvas.scale(scale, scale);

        // 如果是父容器，需要调用super.dispatchDraw来绘制子视图
        super.dispatchDraw(canvas);

        canvas.restoreToCount(saveCount);
    }
}
