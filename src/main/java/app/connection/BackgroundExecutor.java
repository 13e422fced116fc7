/*
 * Builds one shared background pool of two threads with an unbounded queue; because core threads
 * may time out, both threads end after sixty idle seconds, and the wrapper stops callers from
 * changing the pool's settings.
 */
package app.connection;

import com.google.android.gms.common.util.concurrent.NumberedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
    public static final ExecutorService EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory("GAC_Executor"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        EXECUTOR = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
