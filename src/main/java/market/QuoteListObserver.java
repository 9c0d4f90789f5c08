/*
 * Receives the quote list emitted by loadQuotes on the main thread and hands it to
 * MarketListFragment.
 */
package market;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class QuoteListObserver implements Observer {
    public final MarketListFragment fragment;

    public QuoteListObserver(MarketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object data) {
        // The emission must be a List, or this cast throws.
        List quotes = (List) data;
        List source = this.fragment.allItems;
        // allItems gets its own copy in fetch order before showList may sort the received list in
        // place. Errors and completion are ignored, so a failed load leaves the previous list on
        // screen.
        source.clear();
        source.addAll(quotes);
        this.fragment.showList(quotes);
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onComplete() {
    }
}
