/*
 * Tries a list of DataFetchers one after another until one delivers non-null data, acting as the
 * callback for each. loadData starts the fetcher at currentIndex. A failure adds its exception and
 * moves to the next index; a null result moves on without adding one. Once the last fetcher fails,
 * the caller gets a GlideException holding every collected exception. The exception list is
 * borrowed from the pool on the first load and returned in cleanup, which also cleans up every
 * fetcher.
 */
package loader;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {
    public final ArrayList fetchers;
    public final androidx.core.util.Pools.Pool pool;
    /**
     * Index of the fetcher now loading; only startNextOrFail changes it, raising it one at a time
     * up to fetchers.size() - 1.
     */
    public int currentIndex;
    public Priority priority;
    public DataFetcher.DataCallback callback;
    public List exceptions;
    /**
     * Once cancel sets this flag, startNextOrFail neither moves to the next fetcher nor reports
     * failure.
     */
    public boolean isCancelled;

    public MultiFetcher(ArrayList fetchers, androidx.core.util.Pools.Pool pool) {
        this.pool = pool;
        // An empty list is rejected because getDataClass, getDataSource and loadData all read
        // index 0 or later.
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    /**
     * Cleans up and recycles internal resources: returns the exception list to the pool and
     * cleans up every fetcher.
     */
    @Override
    public final void cleanup() {
        List list = this.exceptions;
        if (list != null) {
            this.pool.release(list);
        }
        this.exceptions = null;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cleanup();
        }
    }

    /**
     * Returns the data class of the first fetcher.
     */
    @Override
    public final Class getDataClass() {
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    /**
     * Returns the {@link DataSource} of the first fetcher.
     */
    @Override
    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void cancel() {
        this.isCancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        List list = this.exceptions;
        // The list must have been acquired by loadData; after cleanup it is null and this check
        // throws.
        Preconditions.checkNotNull(list, "Argument must not be null");
        list.add(exception);
        startNextOrFail();
    }

    /**
     * Starts loading with the fetcher at the current index, reporting back to this instance.
     *
     * @param callback receives the result once a fetcher succeeds or all of them failed.
     */
    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        // The pooled list is acquired only once, so retries through startNextOrFail reuse it and
        // keep earlier exceptions.
        if (this.exceptions == null) {
            this.exceptions = (List) this.pool.acquire();
        }
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // Checked again after the fetcher's loadData call, so a cancel made during that call is
        // passed on to every fetcher.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        // Null data counts as a miss without adding an exception, so the next fetcher is tried.
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            startNextOrFail();
        }
    }

    public final void startNextOrFail() {
        if (this.isCancelled) {
            return;
        }
        // With three fetchers, failures at index 0 and 1 advance to 2, and a failure at 2 reports.
        // The exceptions are copied into a new list so the report stays intact when cleanup
        // returns the pooled list.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            loadData(this.priority, this.callback);
        } else {
            Preconditions.checkNotNull(this.exceptions);
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
