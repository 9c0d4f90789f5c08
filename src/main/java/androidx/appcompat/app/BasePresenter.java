package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import app.base.fragment.ActiveCheckable;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * Base of the app's presenters. It keeps the activity and the view it serves once onUIReady has
 * attached them; the screen forwards its lifecycle to the empty hooks below.
 */
public abstract class BasePresenter<V extends ActiveCheckable> {

    /** The activity the presenter works for; null until onUIReady runs. */
    public Activity activity;

    public V ui;

    /** Attaches the presenter to its activity and view. */
    public void onUIReady(BaseCoreActivity activity, V ui) {
        this.activity = activity;
        this.ui = ui;
    }

    /** Returns the attached view, or null before onUIReady. */
    public V getUI() {
        return ui;
    }

    /** Looks the string up through the attached activity. */
    public String getString(int resId) {
        return activity.getString(resId);
    }

    /** Called when the screen is destroyed. */
    public void onUIDestroy() {}

    /** Called when the screen pauses. */
    public void onUIPause() {}

    /** Called when the screen resumes. */
    public void onUIResume() {}

    /** Called when the screen saves its state. */
    public void onSaveInstanceState(Bundle outState) {}

    /** Called when the screen starts. */
    public void onUIStart() {}

    /** Called when the screen stops. */
    public void onUIStop() {}

    /** Called when the view goes away. */
    public void onUIGone() {}
}
