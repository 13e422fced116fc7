/*
 * Immutable pair of a media3 Timeline and a window index, so one value can carry both.
 */
package app.home.adapters;

import androidx.media3.common.Timeline;

public final class IndexedTimeline {
    public final Timeline timeline;
    public final int windowIndex;

    public IndexedTimeline(Timeline timeline, int windowIndex) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
    }
}
