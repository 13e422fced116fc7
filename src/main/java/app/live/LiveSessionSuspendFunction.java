package app.live;

import androidx.media3.exoplayer.DecoderCounters;
import app.scheduler.ProgressPanel;
import app.ui.events.PlayerHolder;

/**
 * A video renderer event posted to the player's thread by app.scheduler.ProgressPanel: kind 1
 * tells the analytics listeners that video was disabled, with the final decoder counters.
 */
public final class LiveSessionSuspendFunction implements Runnable {
    private final ProgressPanel dispatcher;
    private final Object argument;
    private final int kind;

    public LiveSessionSuspendFunction(ProgressPanel dispatcher, Object argument, int kind) {
        this.dispatcher = dispatcher;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            final PlayerHolder.AnalyticsDispatcher events = ((PlayerHolder) dispatcher.extra).player.dispatcher;
            final DecoderCounters counters = (DecoderCounters) argument;
            final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime token = events.newToken();
            // 1020 is AnalyticsListener.EVENT_VIDEO_DISABLED.
            events.post(token, 1020, listener -> listener.onVideoDisabled(token, counters));
        }
    }
}
