package com.bumptech.glide.manager;

import android.view.View;

import java.util.ArrayList;

/**
 * Small holder used under two kinds. Kind 4 checks the edges of a scrolling view: e tells whether
 * it is at its end (pull up allowed), f whether it is at its start (pull down allowed). Kind 8
 * holds an order book's rows: c_2 the pooled row views, d the pair, b whether amounts are
 * cumulative.
 */
public class q_2 {
    public final int kind;
    public boolean b;
    public Object c_2;
    public Object d;

    public q_2(int kind) {
        this.kind = kind;
        if (kind == 8) {
            c_2 = new ArrayList();
        }
    }

    public boolean e(View view) {
        return !view.canScrollVertically(1);
    }

    public boolean f(View view) {
        return !view.canScrollVertically(-1);
    }
}
