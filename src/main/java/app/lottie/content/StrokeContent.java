package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

/**
 * A stroke whose colour comes from an animation and whose paint can take an optional colour-filter
 * animation.
 */
public final class StrokeContent extends l1.b {
    public final r1.c layer;
    public final String name;
    public final boolean hidden;
    public final m1.f_2 color;
    public m1.o_2 colorFilterAnimation;

    public StrokeContent(final LottieDrawable drawable, final r1.c layer, final q1.o_2 strokeParams) {
        super(drawable, layer, strokeParams.g.toPaintCap(), strokeParams.h.toPaintJoin(),
                strokeParams.i, strokeParams.e, strokeParams.f, strokeParams.c, strokeParams.b);
        this.layer = layer;
        this.name = strokeParams.a;
        this.hidden = strokeParams.j;
        color = (m1.f_2) strokeParams.d.a();
        color.a(this);
        layer.e(color);
    }

    @Override
    public void c(final Object property, final s3.c callback) {
        // The shared stroke properties are handled first; colour and filter are checked
        // afterwards.
        super.c(property, callback);

        if (property == LottieProperty.STROKE_COLOR) {
            color.j(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is dropped from the layer before a new one replaces
            // it.
            if (colorFilterAnimation != null) {
                layer.o(colorFilterAnimation);
            }
            colorFilterAnimation = new m1.o_2(null, callback);
            colorFilterAnimation.a(this);
            layer.e(color);
        }
    }

    @Override
    public void g(final Canvas canvas, final Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing and leaves the paint untouched.
        if (hidden) {
            return;
        }
        final int alpha = color.k(color.b(), color.d());
        i.setColor(alpha);
        // The filter stays unset until a COLOR_FILTER callback has been added.
        if (colorFilterAnimation != null) {
            i.setColorFilter((ColorFilter) colorFilterAnimation.f());
        }
        super.g(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String i() {
        return name;
    }
}
