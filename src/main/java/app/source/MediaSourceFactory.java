package app.source;

import app.playback.MediaSource;

/** Builds media sources; app.scheduler.ProgressPanel wraps one and binds each result to its list. */
public interface MediaSourceFactory {
  MediaSource createPeriod(HomeTabAdapter id, PeriodCallback callback);

  MediaSource createMediaSource();
}
