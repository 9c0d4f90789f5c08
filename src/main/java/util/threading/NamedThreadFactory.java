/*
 * Names new threads by mode: mode 0 gives "arch_disk_io_0", "arch_disk_io_1" and so on, and every
 * other mode gives "AsyncTask #" numbers.
 */
package util.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

	public final AtomicInteger counter;
	public final int mode;

	public NamedThreadFactory(int mode) {
		this.mode = mode;
		switch(mode) {
			// Only mode 1 starts numbering at 1; any other mode starts at 0, so mode 2 first
			// yields "AsyncTask #0".
			case 1: this.counter = new AtomicInteger(1); break;
			default: this.counter = new AtomicInteger(0);
		}
	}

	@Override
	public Thread newThread(Runnable r) {
		switch(mode) {
			case 0: {
				final Thread th = new Thread(r);
				th.setName("arch_disk_io_" + counter.getAndIncrement());
				return th;
			}
			default: return new Thread(r, "AsyncTask #" + counter.getAndIncrement());
		}
	}
}
