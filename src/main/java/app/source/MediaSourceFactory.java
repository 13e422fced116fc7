package app.source;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

/** Builds HLS playlist parsers; app.scheduler.ProgressPanel wraps one and filters what it parses to its stream keys. */
public interface MediaSourceFactory {
  ParsingLoadable.Parser createPeriod(HlsMultivariantPlaylist id, HlsMediaPlaylist callback);

  ParsingLoadable.Parser createMediaSource();
}
