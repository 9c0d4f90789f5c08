package util.threading;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerCompat {

	/**
	 * Creates a new asynchronous Handler associated with the given looper.
	 * Requires API 28.
	 *
	 * @return the asynchronous handler
	 */
	public static Handler createAsyncHandler(Looper looper) {
		// Messages from an asynchronous handler are not held back by synchronization barriers.
		return Handler.createAsync(looper);
	}
}
