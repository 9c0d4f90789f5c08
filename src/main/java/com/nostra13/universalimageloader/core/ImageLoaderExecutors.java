package com.nostra13.universalimageloader.core;

import java.util.concurrent.Executor;

/** An image loader configuration's two task executors, read here in the library's package. */
public final class ImageLoaderExecutors {
    public final Executor taskExecutor;
    public final Executor taskExecutorForCachedImages;

    public ImageLoaderExecutors(ImageLoaderConfiguration configuration) {
        this.taskExecutor = configuration.taskExecutor;
        this.taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
    }
}
