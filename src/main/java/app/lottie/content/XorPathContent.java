package app.lottie.content;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * Builds the shape's path with even-odd fill and applies the simultaneous trim paths that precede
 * it.
 */
public final class XorPathContent implements l1.n_2, m1.a_2 {
    public final Path path = new Path();
    public final e4.b pathGroup = new e4.b(1);
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final m1.l_2 shape;
    /**
     * When true, the cached path is current; b() clears it so the next h() rebuilds the path.
     */
    public boolean dirty;

    public XorPathContent(final LottieDrawable drawable, final r1.c layer, final q1.m_2 params) {
        hidden = params.d;
        this.drawable = drawable;
        shape = (m1.l_2) params.c.a();
        layer.e(shape);
        shape.a(this);
    }

    @Override
    public void b() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void d(final List contentsBefore, final List contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); ++i) {
            final l1.c content = (l1.c) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only simultaneous trims are collected, and other trim types are ignored.
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathGroup.a.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path h() {
        if (dirty) {
            return path;
        }
        path.reset();
        // A hidden shape caches an empty path.
        if (hidden) {
            dirty = true;
            return path;
        }
        path.set((Path) shape.f());
        // The fill type is set after copying the shape's path.
        path.setFillType(Path.FillType.EVEN_ODD);
        pathGroup.g(path);
        dirty = true;
        return path;
    }
}
