package androidx.appcompat.widget;

/** A listener type the shared dispatcher stands as; no caller asks it for a member. */
public interface h1 {
}
