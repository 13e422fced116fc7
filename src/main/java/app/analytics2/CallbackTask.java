/*
 * Runnable whose action is picked by mode, with the stored time as the argument in every branch.
 */
package app.analytics2;

public final class CallbackTask implements Runnable {
    public final ChannelListHost channelListHost;
    public final int mode;
    public final long startTimeMillis;

    public CallbackTask(ChannelListHost channelListHost, long startTimeMillis,int mode) {
        this.mode=mode;
        this.channelListHost = channelListHost;
        this.startTimeMillis = startTimeMillis;
    }


    @Override
    public final void run() {



        switch (mode){
            // Modes other than 0 cast the host to Worker, cancel the time on its FeedbackDialog's
            // scheduler and clear pending.
            default:
            ((FeedbackDialog) ((Worker)this.channelListHost).host).getScheduler().cancel(this.startTimeMillis);

            ((Worker)channelListHost).pending = null;
            break;
            // Mode 0 requires a LogBuilder host.
            case 0:
                ((LogBuilder) this.channelListHost).flushLog(this.startTimeMillis);
        }

    }
}
