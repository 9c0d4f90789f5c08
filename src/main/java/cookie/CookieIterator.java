package cookie;

import java.util.Iterator;

/**
 * Walks the jar's set of CookieEntry items and hands out the cookies themselves; remove drops the
 * current entry from the set.
 */
public final class CookieIterator implements Iterator<Object> {
    public Iterator delegate;

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return ((CookieEntry) delegate.next()).cookie;
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
