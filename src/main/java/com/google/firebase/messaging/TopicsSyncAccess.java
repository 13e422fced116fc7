package com.google.firebase.messaging;

/**
 * Reaches the package-private topic sync and bind members of firebase-messaging for
 * app.edge.CallbackDispatcher (topics subscriber ready, bind request finished).
 */
public final class TopicsSyncAccess {
    private TopicsSyncAccess() {
    }

    public static boolean hasPendingOperation(Object subscriber) {
        return ((TopicsSubscriber) subscriber).getStore().getNextTopicOperation() != null;
    }

    public static boolean isSyncScheduledOrRunning(Object subscriber) {
        return ((TopicsSubscriber) subscriber).isSyncScheduledOrRunning();
    }

    public static void syncWithDelaySecondsInternal(Object subscriber, long delaySeconds) {
        ((TopicsSubscriber) subscriber).syncWithDelaySecondsInternal(delaySeconds);
    }

    /** Completes the bind request's task with a null result. */
    public static void finishBindRequest(Object bindRequest) {
        ((WithinAppServiceConnection.BindRequest) bindRequest).finish();
    }
}
