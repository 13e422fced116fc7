package com.google.android.gms.internal.measurement;

/**
 * R8 merged class that landed in this package: a kind tag and two slots N and O whose meaning
 * depends on the kind. As a view binding (kind 4: news header row, a TextView that is both root
 * and title; kind 5: strength row, RelativeLayout root and its label) N is the root view and O
 * the text view. Other kinds keep what their creators pass in N and O.
 */
public class g1_2 implements launcher.ServiceLauncher, taskrunner.TaskRunner {
    public final int kind;
    public Object N;
    public Object O;

    public g1_2(int kind) {
        this.kind = kind;
    }

    public g1_2(Object n, int kind) {
        this.kind = kind;
        this.N = n;
    }

    public g1_2(Object n, int kind, Object o) {
        this.kind = kind;
        this.N = n;
        this.O = o;
    }
    /**
     * Kind 6 (N = a Context): the task scheduler inside Google Play services. A one-off task is
     * handed to it by broadcast; true once sent, false when there is no context.
     */
    @Override
    public boolean isTaskSupported(com.google.android.gms.gcm.OneoffTask task) {
        android.content.Intent intent = schedulerIntent("SCHEDULE_TASK");
        if (intent == null) {
            return false;
        }
        intent.putExtra("tag", task.getTag());
        intent.putExtra("service", task.getServiceName());
        intent.putExtra("window_start", task.windowStart);
        intent.putExtra("window_end", task.windowEnd);
        ((android.content.Context) N).sendBroadcast(intent);
        return true;
    }

    /** Kind 6: asks the scheduler to cancel the task with this tag for the component. */
    @Override
    public boolean handleServiceEvent(android.content.ComponentName componentName, String tag) {
        android.content.Intent intent = schedulerIntent("CANCEL_TASK");
        if (intent == null) {
            return false;
        }
        intent.putExtra("tag", tag);
        intent.putExtra("component", componentName);
        ((android.content.Context) N).sendBroadcast(intent);
        return true;
    }

    private android.content.Intent schedulerIntent(String action) {
        if (!(N instanceof android.content.Context)) {
            return null;
        }
        return new android.content.Intent("com.google.android.gms.gcm.ACTION_SCHEDULE")
                .setPackage("com.google.android.gms")
                .putExtra("scheduler_action", action);
    }
}
