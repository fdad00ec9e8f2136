/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the executors of the SDK tasks.
 */
package com.ff.ads.internal.util.common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class ThreadPools {
    public static final Executor DEFAULT_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
