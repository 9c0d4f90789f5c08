package app.sequence;

import java.util.Iterator;

/**
 * A lazily produced sequence of values: each call hands out a new iterator over them.
 */
public interface CoroutineIntrinsics {
    Iterator iterator();
}
