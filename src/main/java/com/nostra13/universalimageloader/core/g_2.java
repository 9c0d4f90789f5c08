package com.nostra13.universalimageloader.core;

import java.util.concurrent.Executor;

/** An image loader configuration's two task executors, read here in the library's package. */
public final class g_2 {
    public final Executor d;
    public final Executor e;

    public g_2(ImageLoaderConfiguration configuration) {
        this.d = configuration.taskExecutor;
        this.e = configuration.taskExecutorForCachedImages;
    }
}
