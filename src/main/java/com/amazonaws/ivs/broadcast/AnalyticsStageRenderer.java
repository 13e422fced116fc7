package com.amazonaws.ivs.broadcast;

/**
 * Adds analytics event delivery to a stage renderer; both event name and properties arrive as
 * strings.
 */
public interface AnalyticsStageRenderer extends StageRenderer {

    /**
     * A renderer analytics event was posted.
     * @param eventName The name of the analytics event
     * @param eventProperties The event properties
     */
    void onAnalyticsEvent(String eventName, String eventProperties);
}
