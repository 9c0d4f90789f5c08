package com.nostra13.universalimageloader.core;

/**
 * App holder that the shrinker placed beside the image loader: it keeps three views (or parts) of a
 * screen in b_3, c_2 and d; a is the root view when one is kept, kind tells which screen built it.
 */
public final class d_2 {
    public final Object a;
    public final Object b_3;
    public final Object c_2;
    public final Object d;
    public final int kind;

    // Parts b_3, c_2 and d without a kept root (kind 3: the deposit record list, its refresh layout, top bar)
    public d_2(Object b_3, Object c_2, Object d, int kind) {
        this.a = null;
        this.b_3 = b_3;
        this.c_2 = c_2;
        this.d = d;
        this.kind = kind;
    }

    // Root view followed by the three parts (withdraw method sheet: its three items)
    public d_2(Object a, Object b_3, Object c_2, Object d) {
        this.a = a;
        this.b_3 = b_3;
        this.c_2 = c_2;
        this.d = d;
        this.kind = 0;
    }
}
