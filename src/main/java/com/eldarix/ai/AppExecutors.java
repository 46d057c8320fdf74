/*
 * Runs blocking work such as network calls on a shared pool of four background threads and posts
 * results to the main thread's looper. Callers do the call inside runNetworkIO, then hand its
 * result to runOnMainThread to touch views.
 */
package com.eldarix.ai;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度：网络请求在后台线程，结果回到主线程
 */
public class AppExecutors {

    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(4);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
