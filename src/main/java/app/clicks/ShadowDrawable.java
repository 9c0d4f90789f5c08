/*
 * Background drawable that paints a soft shadow under a rounded rectangle or a circle and lays a
 * fill on top. applyShadow builds and configures the drawable and installs it on a view using a
 * software layer; the bare constructor leaves paint, colours and bounds unset. setBounds shrinks
 * the drawn shape by the shadow radius and shifts it against the offset, so the blurred, offset
 * shadow stays inside the view. draw then paints the shadow pass with paint, followed by the fill
 * with a fresh paint built from colors.
 */
package app.clicks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import app.view.ViewBackgroundCompat;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class ShadowDrawable extends Drawable {
    public Paint paint;
    /**
     * One colour gives a solid fill; two or more give a left-to-right gradient.
     */
    public int[] colors;
    // 1: 圆角矩形, 其他: 圆形
    public int shape;
    public int shadowRadius;
    public int cornerRadius;
    public int dx;
    public int dy;
    public RectF bounds;

    /**
     * Defaults are 4dp corners and shadow radius, a 1dp offset on both axes, and a shadow colour
     * chosen by dark mode.
     */
    public static void applyDefaultShadow(View view) {
        applyShadow(view,
                DensityUtils.dpToPx(4), // 圆角
                ContextCompat.getColor(view.getContext(), AppUtils.isDarkMode() ? R.color.dark20_night : R.color.dark20), // 阴影颜色
                DensityUtils.dpToPx(4), // 阴影大小
                DensityUtils.dpToPx(1),
                DensityUtils.dpToPx(1));
    }

    public static void applyShadow(View view, int cornerRadius, int shadowColor, int shadowRadius, int dx, int dy) {
        Color.parseColor("#4d000000");
        // The fill is transparent, so only the shadow shows.
        int[] colors = new int[]{Color.TRANSPARENT};
        // 创建阴影(实际是创造一个drawable中间有绘制)
        ShadowDrawable sd = new ShadowDrawable();
        sd.shape = 1;  // 圆角矩形
        sd.colors = colors;
        sd.cornerRadius = cornerRadius;  // 圆角
        sd.shadowRadius = shadowRadius;  // 阴影整体大小
        sd.dx = dx;  // 偏移量
        sd.dy = dy;
        sd.paint = new Paint();
        // 设为透明, 避免容器颜色污染阴影效果(只作用于shadowLayer部分)
        sd.paint.setColor(Color.TRANSPARENT);
        sd.paint.setAntiAlias(true);
        sd.paint.setShadowLayer(shadowRadius, dx, dy, shadowColor); // 设置阴影颜色
        sd.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // 设置阴影
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewBackgroundCompat.setBackground(view, sd);
    }

    public ShadowDrawable() {
    }

    @Override
    public void draw(Canvas canvas) {
        // 画容器部分
        Paint p = new Paint();
        // With colors null, p keeps the default Paint settings.
        if (this.colors != null) {
            if (this.colors.length == 1) {
                p.setColor(this.colors[0]);
            } else {
                // 从左到右线性渐变
                p.setShader(new LinearGradient(this.bounds.left, this.bounds.height() / 2f,
                        this.bounds.right, this.bounds.height() / 2f,
                        this.colors, null, Shader.TileMode.CLAMP));
            }
        }

        p.setAntiAlias(true);
        // 绘制容器和阴影
        if (this.shape == 1) {
            canvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            canvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, p);
        } else {
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(),
                    Math.min(this.bounds.width(), this.bounds.height()) / 2, this.paint);
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(),
                    Math.min(this.bounds.width(), this.bounds.height()) / 2, p);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter reach only the shadow paint, because the fill paint is
        // rebuilt on every draw.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // draw reads this rectangle, so setBounds must run before the first draw. Example: bounds
        // 0,0,100,60 with shadowRadius 4 and offset 1,1 give 3,3,95,55; the shadow, shifted by 1
        // and blurred by 4, then spans exactly 0 to 100 across and 0 to 60 down.
        this.bounds = new RectF(left + this.shadowRadius - this.dx,
                top + this.shadowRadius - this.dy,
                right - this.shadowRadius - this.dx,
                bottom - this.shadowRadius - this.dy
        );
    }
}
