package app.source;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

/** Builds media sources; app.scheduler.ProgressPanel wraps one and binds each result to its list. */
public interface MediaSourceFactory {
  ParsingLoadable.Parser createPeriod(HlsMultivariantPlaylist id, HlsMediaPlaylist callback);

  ParsingLoadable.Parser createMediaSource();
}
