package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

/** Told of a view shown inside a parent group. */
public interface o_2 {
    void l(ViewGroup parent, View view);
}
