package app.base.fragment;

import androidx.appcompat.app.v_2;

/**
 * Adds nothing of its own; it gives subclasses a common base over v_2. V is the view type
 * that subclasses name.
 */
public abstract class BaseAppCompatActivity<V extends ActiveCheckable> extends v_2<V> {
}
