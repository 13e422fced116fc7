/*
 * Binder that carries a PodCastService reference, so a bound client can reach the service
 * directly.
 */
package app.podcast.playback;

import android.os.Binder;

import in.quaralix.prep.ui.component.podcast.service.PodCastService;

public final class PodcastBinder extends Binder {
    public final PodCastService service;

    public PodcastBinder(PodCastService service) {
        super();
        this.service = service;
    }
}
