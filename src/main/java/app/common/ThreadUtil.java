/*
 * Runs submitted tasks on one shared background thread created when the class loads; a slow task
 * delays every later one.
 */
package app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程执行耗时操作（按提交顺序逐个执行）
 */
public class ThreadUtil {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
