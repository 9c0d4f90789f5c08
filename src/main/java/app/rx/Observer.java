/*
 * Observer contract that receives a Disposable on subscribe, then values, an error or completion.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public
interface Observer {
    void onSubscribe(Disposable d);
    void onNext(Object value);
    void onError(Throwable e);
    void onComplete();
}
