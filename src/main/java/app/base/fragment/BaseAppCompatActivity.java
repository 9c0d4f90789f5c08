package app.base.fragment;

import androidx.appcompat.app.BasePresenter;

/**
 * Adds nothing of its own; it gives subclasses a common base over BasePresenter. V is the view type
 * that subclasses name.
 */
public abstract class BaseAppCompatActivity<V extends ActiveCheckable> extends BasePresenter<V> {
}
