/*
 * Provides one process-wide instance, created on first request, which owns an async handler
 * factory made along with it.
 */
package util.threading;

import com.bumptech.glide.AppGlobals;

public final class AppGlide extends AppGlobals {

	// lazily created shared instance
	public static volatile AppGlide instance;

	public static AppGlide getInstance() {
		if(instance != null) return instance;
		// The second null check under the lock stops two threads that both passed the first check
		// from each creating an instance.
		synchronized(AppGlide.class) {
			if(instance != null) return instance;
			instance = new AppGlide();
		}
		return instance;
	}

	public final AsyncHandlerFactory executor = new AsyncHandlerFactory();
}
