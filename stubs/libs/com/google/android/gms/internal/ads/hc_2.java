package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ads SDK's executors: a runs tasks in the background, f on the calling thread. */
public final class hc_2 {
    public static final Background a = new Background();
    public static final Executor f = Runnable::run;

    private hc_2() {}

    /** Background executor: a(runnable) runs it on a worker thread and returns its future. */
    public static final class Background implements Executor {
        private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ads-background");
            thread.setDaemon(true);
            return thread;
        });

        public Qt a(Runnable runnable) {
            Task task = new Task(runnable);
            threads.execute(task);
            return task;
        }

        @Override
        public void execute(Runnable runnable) {
            threads.execute(runnable);
        }
    }

    /** A runnable's completion as a future: done with null, or with what the runnable threw. */
    static final class Task extends AbstractFuture<Object> implements Qt, Runnable {
        private final Runnable runnable;

        Task(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
                set(null);
            } catch (Throwable t) {
                setException(t);
            }
        }
    }
}
