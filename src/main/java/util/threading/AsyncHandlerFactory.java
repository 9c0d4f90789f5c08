/*
 * Creates handlers whose messages are asynchronous, so synchronization barriers on the looper's
 * queue do not hold them back. Building a factory also sets up a fixed pool of four threads named
 * by the disk-IO thread factory.
 */
package util.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.AppGlobals;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class AsyncHandlerFactory extends AppGlobals {

	public final Object mLock = new Object();

	public volatile Handler mainHandler;

	public AsyncHandlerFactory() {
		// the created pool is not kept
		Executors.newFixedThreadPool(4, new NamedThreadFactory(0));
	}

	public static Handler createHandler(Looper looper) {
		// From API 28 the public factory method is used; below that, the hidden constructor is
		// reached by reflection.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return HandlerCompat.createAsyncHandler(looper);
		}
		try {
			// hidden constructor Handler(Looper, Callback, boolean async)
			final Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(
				Looper.class, Handler.Callback.class, boolean.class);
			return ctor.newInstance(looper, null, true);
		} catch(IllegalAccessException
			  | InstantiationException
			  | NoSuchMethodException e) {
		} catch(InvocationTargetException e1) {
		}
		// fall back to a synchronous handler
		return new Handler(looper);
	}
}
