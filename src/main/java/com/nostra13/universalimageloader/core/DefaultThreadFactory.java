/*
 * Makes the image loader's worker threads. Each factory takes one pool number when it is built, so
 * its threads are named like prefix1-thread-1 and prefix1-thread-2, and the next factory's threads
 * start at prefix2-thread-1.
 */
package com.nostra13.universalimageloader.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The image loader's thread factory: threads named prefix + pool number + "-thread-" + thread number,
 * not daemons, at the given priority.
 */
public final class DefaultThreadFactory implements ThreadFactory {
    /**
     * Shared by every factory in the process, so no two factories get the same pool number, even
     * when built on different threads.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final int threadPriority;

    public DefaultThreadFactory(int threadPriority, String threadNamePrefix) {
        this.threadPriority = threadPriority;
        this.group = Thread.currentThread().getThreadGroup();
        this.namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        // A stack size of 0 asks for no particular size. A new thread copies the daemon flag of
        // the thread that creates it, which is why the check below clears it.
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        t.setPriority(threadPriority);
        return t;
    }
}
