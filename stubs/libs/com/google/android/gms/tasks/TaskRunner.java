package com.google.android.gms.tasks;

/**
 * Stand-in for the Tasks library's continuation runner (package internal): executor turns the
 * finished source task into a result, task is the continuation task it completes.
 */
public class TaskRunner {
    public final Step executor;
    public final Completion task = new Completion();

    public TaskRunner(Step executor) {
        this.executor = executor;
    }

    /** The continuation step. */
    public interface Step {
        Object execute(Task source) throws Exception;
    }

    /** The continuation task: a result, an exception, or a cancel. */
    public static final class Completion {
        private final CancellationTokenSource cancellation = new CancellationTokenSource();
        public final TaskCompletionSource<Object> source = new TaskCompletionSource<>(cancellation.getToken());

        public void setResult(Object result) {
            source.trySetResult(result);
        }

        public void setException(Exception e) {
            source.trySetException(e);
        }

        public void onCancel() {
            cancellation.cancel();
        }
    }
}
