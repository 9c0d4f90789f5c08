package com.bumptech.glide.manager;

import android.view.View;

import java.util.ArrayList;

/**
 * Small holder used under two kinds. Kind 4 checks the edges of a scrolling view: isAtEnd tells
 * whether it is at its end (pull up allowed), isAtStart whether it is at its start (pull down
 * allowed). Kind 8 holds an order book's rows: rowViews the pooled row views, coinPair the pair,
 * cumulative whether amounts are cumulative.
 */
public class EdgeAndRowHolder {
    public final int kind;
    public boolean cumulative;
    public Object rowViews;
    public Object coinPair;

    public EdgeAndRowHolder(int kind) {
        this.kind = kind;
        if (kind == 8) {
            rowViews = new ArrayList();
        }
    }

    public boolean isAtEnd(View view) {
        return !view.canScrollVertically(1);
    }

    public boolean isAtStart(View view) {
        return !view.canScrollVertically(-1);
    }
}
