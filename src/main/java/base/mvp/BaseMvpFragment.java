package base.mvp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.base.fragment.FragmentCallbacks;
import app.base.fragment.MvpFragment;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;

/**
 * Base fragment that runs initViews2 and then onDataInit once the root view is set; subclasses
 * override both hooks.
 */
public abstract class BaseMvpFragment<P extends FragmentCallbacks, V> extends MvpFragment<P, V> {
    public ActivityCallback listener;

    public void initViews2() {
    }

    public void onDataInit() {
    }

    @Override
    public final void setRootView(View view) {
        // Call super first, so the root view exists before subclasses look up views in it.
        super.setRootView(view);
        initViews2();
        onDataInit();
    }

    @Override
    public void onAttach(Activity activity) {
        // The base call marks the lifecycle callback as handled.
        super.onAttach(activity);
        // The listener keeps its previous value when the host activity does not implement
        // ActivityCallback.
        if (activity instanceof ActivityCallback) {
            this.listener = (ActivityCallback) activity;
        }
    }

    /** The host's loading dialog with the hint str, which the matching dismissLoading closes. */
    public final void showMessage(String str) {
        // Does nothing when the host is not a BaseActivity, including when detached and
        // getActivity() is null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingHint(str);
        }
    }

    /** The host's loading dialog with the hint; nothing when the host is not a BaseActivity. */
    public final void showLoading(String hint) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingHint(hint);
        }
    }

    public final void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public final void applySkinToView(TextView textView) {
        AppUtils.applySkin(textView, getActivity());
    }
}
