package com.google.android.gms.tasks;

/** Stand-in for the Tasks library's listener entry (package internal): its lock and listener. */
public class TaskOwner {
    public final Object lock = new Object();
    public Object listener;

    public TaskOwner(Object listener) {
        this.listener = listener;
    }
}
