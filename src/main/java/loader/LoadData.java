/*
 * Immutable pair of a Glide source Key and the DataFetcher that loads its data, plus a list of
 * alternate fetchers that is always empty.
 */
package loader;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Key;

import java.util.Collections;
import java.util.List;

public final class LoadData {
    public final Key key;
    public final DataFetcher fetcher;
    public final List dataFetchers;

    public LoadData(Key sourceKey, DataFetcher dataFetcher) {
        // This constructor accepts no alternate fetchers, so dataFetchers is always the shared
        // empty list. All three fields are null-checked, and a null argument throws.
        List list = Collections.EMPTY_LIST;
        Preconditions.checkNotNull(sourceKey, "Argument must not be null");
        this.key = sourceKey;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.dataFetchers = list;
        Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
