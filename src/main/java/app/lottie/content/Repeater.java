package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Repeats the contents that come before it in the content list, rendering them once per copy with
 * a per-copy transform and an opacity blended between the start and end values.
 */
public final class Repeater implements l1.e_2, l1.n_2, l1.j_2, m1.a_2, l1.k_2 {
    public final String name;
    public final LottieDrawable drawable;
    public final r1.c layer;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final m1.g_2 copies;
    public final m1.g_2 offset;
    public final m1.n_2 transform;
    public final boolean hidden;
    public l1.d_2 contents;

    public Repeater(final LottieDrawable drawable, final r1.c layer, final q1.i_2 repeaterParams) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = (String) repeaterParams.b;
        this.hidden = repeaterParams.d;
        copies = (m1.g_2) repeaterParams.c.a();
        layer.e(copies);
        // Changes to the copy count or offset reach b(), which invalidates the drawable.
        copies.a(this);
        offset = (m1.g_2) ((p1.b) repeaterParams.e).a();
        layer.e(offset);
        offset.a(this);
        transform = new m1.n_2((p1.d_2) repeaterParams.f);
        transform.a(layer);
        transform.b(this);
    }

    @Override
    public void b() {
        drawable.invalidateSelf();
    }

    @Override
    public void d(final List contentsBefore, final List contentsAfter) {
        contents.d(contentsBefore, contentsAfter);
    }

    @Override
    public void e(final ListIterator contentIterator) {
        // The contents are built only once, because the first call removes them from the
        // iterator's list.
        if (contents != null) {
            // we have already built our contents.
            return;
        }
        // Rewinds the iterator back to this repeater. If the repeater is not found, the loop stops
        // at the start and no contents are collected.
        while (contentIterator.hasPrevious() && contentIterator.previous() != this) {
            // no-op
        }
        final ArrayList contents = new ArrayList<>();
        while (contentIterator.hasPrevious()) {
            contents.add(contentIterator.previous());
            // Removes each taken content from the shared list, so afterwards only the repeater
            // holds it.
            contentIterator.remove();
        }
        // The contents were collected backwards, so reversing them restores their original order.
        Collections.reverse(contents);
        this.contents = new l1.d_2(drawable, layer, "Repeater", hidden, contents, null);
    }

    @Override
    public void f(final o1.e_2 keyPath, final int depth, final ArrayList accumulator, final o1.e_2 currentPartialKeyPath) {
        v1.e_2.e(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void g(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
        final float copies = (Float) this.copies.f();
        final float offset = (Float) this.offset.f();
        // Opacity values run from 0 to 100 and are scaled to 0 to 1.
        final float startOpacity = (Float) transform.m.f() / 100f;
        final float endOpacity = (Float) transform.n.f() / 100f;
        // The float count is truncated, so 2.7 copies draws copies 1 and 0, and a count below 1
        // draws nothing. Copy 0 is drawn last, which puts it on top.
        for (int i = (int) copies - 1; i >= 0; --i) {
            matrix.set(parentMatrix);
            // The offset shifts every copy's transform step; with offset 1.5, copy 0 uses step
            // 1.5.
            matrix.preConcat(transform.f(i + offset));

            // Opacity is blended between start and end across the copies.
            final float blendAmount = i / copies;
            // The blend runs from 0 up to (n-1)/n; with 4 copies it is 0, 0.25, 0.5 and 0.75.
            final int alpha = (int) (parentAlpha * v1.e_2.d(startOpacity, endOpacity, blendAmount));
            contents.g(canvas, matrix, alpha);
        }
    }

    @Override
    public void a(final RectF outBounds, final Matrix parentMatrix, final boolean applyParents) {
        contents.a(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void c(final Object property, final s3.c callback) {
        // When the transform accepts a property, it takes precedence over copies and offset.
        if (transform.c(property, callback)) {
            return;
        }

        if (property == LottieProperty.REPEATER_COPIES) {
            copies.j(callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            offset.j(callback);
        }
    }

    @Override
    public String i() {
        return name;
    }

    @Override
    public Path h() {
        // The path and matrix are fields reused on every call, so each call overwrites the path
        // returned by the previous one.
        final Path contentPath = contents.h();
        path.reset();

        final float copies = (Float) this.copies.f();
        final float offset = (Float) this.offset.f();
        for (int i = (int) copies - 1; i >= 0; --i) {
            matrix.set(transform.f(i + offset));
            path.addPath(contentPath, matrix);
        }
        return path;
    }
}
