package com.bumptech.glide.manager;

/**
 * A node of the tree of request managers (one per activity or fragment). The holders that stand
 * for a node answer nothing through it: no caller reads a member.
 */
public interface m_2 {

    // The holders that stand for a node answer this call with nothing, so those that never
    // declare it need not.
    default void a() {
    }
}
