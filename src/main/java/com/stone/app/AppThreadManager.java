/*
 * Runs background work on one shared cached thread pool, created on the first getInstance call.
 * The pool makes new daemon threads named AppThread-1, AppThread-2 and so on as needed and reuses
 * idle ones.
 */
package com.stone.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池：文件扫描、网盘请求等耗时工作交给这里，结果由调用者自己发回主线程
 */
public class AppThreadManager {
    private static AppThreadManager instance;
    private final ExecutorService executorService;

    private AppThreadManager() {
        final AtomicInteger count = new AtomicInteger();
        executorService = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "AppThread-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static AppThreadManager getInstance() {
        if (instance == null) {
            synchronized (AppThreadManager.class) {
                if (instance == null) {
                    instance = new AppThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程中执行
     */
    public void start(Runnable runnable) {
        // A null runnable is dropped silently instead of being passed to execute.
        if (runnable != null) {
            executorService.execute(runnable);
        }
    }
}
