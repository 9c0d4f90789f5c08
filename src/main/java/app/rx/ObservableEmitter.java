/*
 * Emitter contract for pushing values, an error or completion, attaching a Cancellable or
 * Disposable resource, and checking whether it was disposed.
 */
package app.rx;

import io.reactivex.functions.Cancellable;
import io.reactivex.disposables.Disposable;

public interface ObservableEmitter {

    void onError(Throwable error);

    void onNext(Object value);

    void onComplete();

    void setCancellable(Cancellable c);

    void setDisposable(Disposable d);

    boolean isDisposed();
}
