/*
 * Deferred session-timeout work on an EventHub whose host must be a FeedbackDialog: mode 0 records
 * the timestamp as the session timeout duration and logs it, any other mode applies the timeout
 * and then dispatches a fresh AtomicReference.
 */
package app.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final EventHub eventHub;
    public final long timestamp;
    public final int mode;

    public SessionTimeoutTask(EventHub eventHub, long timestamp, int mode) {
        this.mode = mode;
        this.eventHub = eventHub;
        this.timestamp = timestamp;
    }

    public final void run() {


        switch(mode){
            default:
                this.eventHub.applyTimeout(this.timestamp, true);
                ((FeedbackDialog)this.eventHub.host).getDispatcher().dispatch(new AtomicReference());
                break;
            case 0:
                // The session must be started before its timeout is set, and the logger
                // initialized before logging.
                FeedbackDialog.requireStarted(((FeedbackDialog) this.eventHub.host).localSession);
                ((FeedbackDialog) this.eventHub.host).localSession.sessionTimeout.set(this.timestamp);
                FeedbackDialog.requireInitialized(((FeedbackDialog) this.eventHub.host).logger);
                ((FeedbackDialog) this.eventHub.host).logger.debugLog.log(Long.valueOf(this.timestamp), "Session timeout duration set");
        }
    }
}
