/*
 * Pairs two untyped lists that start empty; the final fields mean each list is never replaced.
 */
package app.home.adapters;

import java.util.ArrayList;

public final class TrackLists {
    public final ArrayList activeTracks;
    public final ArrayList pendingTracks;

    public TrackLists() {
        this.activeTracks = new ArrayList();
        this.pendingTracks = new ArrayList();
    }
}
