package androidx.appcompat.widget;

/**
 * Two callbacks, each receiving a single int value.
 */
public interface x0_2 {
    void d(int value);

    void g(int value);
}
