package di.scope;

import javax.inject.Provider;

/**
 * Thread-safe {@link Provider} that asks its delegate once and then returns the cached value.
 */
public final class ScopedProvider implements Provider {
	/**
	 * This sentinel differs from any delegate result, so a delegate that returns null is cached as
	 * null and not asked again.
	 */
	public static final Object UNINITIALIZED = new Object();

	public volatile ScopedProviderDelegate delegate;
	public volatile Object instance;

	/**
	 * Returns a scoped version of the given {@code delegate}, or the delegate itself if it already is one.
	 */
	public static Provider of(ScopedProviderDelegate delegate) {
		// An already scoped provider is returned as is, so wrapping twice never nests caches.
		if ((Object) delegate instanceof ScopedProvider) {
			return delegate;
		}
		ScopedProvider provider = new ScopedProvider();
		provider.instance = UNINITIALIZED;
		provider.delegate = delegate;
		return provider;
	}

	/**
	 * Returns the instance from the delegate passed into {@link #of(ScopedProviderDelegate)}. The delegate is
	 * asked only on the first call; later calls return the cached instance.
	 */
	@Override
	public final Object get() {
		// Unsynchronized fast path. The field is volatile, so a value seen here was fully
		// published by the thread that cached it.
		Object result = instance;
		Object uninitialized = UNINITIALIZED;

		// Fast path for multiple invocations
		if (result != uninitialized) {
			return result;
		}

		synchronized (this) {
			result = instance;
			// Rechecked under the lock so that concurrent first callers ask the delegate only
			// once.
			if (result == uninitialized) {
				result = delegate.get();
				Object current = instance;
				// delegate.get() may re-enter this provider and cache a value. The same value is
				// accepted; a different one is rejected.
				if (current != uninitialized && current != result) {
					throw new IllegalStateException(
							"Scoped provider was invoked recursively returning " + "different results: "
									+ current + " & " + result + ". This is likely due to a "
									+ "circular dependency.");
				}
				instance = result;

				// Null out the reference to the delegate factory, so it can be garbage-collected.
				delegate = null;
			}
		}
		return result;
	}
}
