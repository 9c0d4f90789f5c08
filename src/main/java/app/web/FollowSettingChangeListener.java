package app.web;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hears the result of a background job a web page asked for. Kind 1 is saving the page's image:
 * a value other than false tells the user it was saved, false or an error that it failed.
 */
public final class FollowSettingChangeListener implements Observer<Object> {
    public final Fragment host;
    public final int kind;

    public FollowSettingChangeListener(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        if (host.getActivity() == null) {
            return;
        }
        if (Boolean.FALSE.equals(result)) {
            ToastUtils.showToast(host.getActivity(), host.getString(R.string.toast_save_failed));
        } else {
            ToastUtils.showToast(host.getActivity(), host.getString(R.string.string_save_success));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (host.getActivity() != null) {
            ToastUtils.showToast(host.getActivity(), host.getString(R.string.toast_save_failed));
        }
    }

    @Override
    public void onComplete() {
    }
}
