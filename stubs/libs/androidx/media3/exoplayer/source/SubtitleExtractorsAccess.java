package androidx.media3.exoplayer.source;

import androidx.media3.common.Format;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import java.lang.reflect.Field;

/**
 * Access file for media3-exoplayer 1.8.0: what DefaultMediaSourceFactory's subtitle
 * ExtractorsFactory (the lambda in createMediaSource) reads — its subtitle parser factory (a
 * private field, read reflectively) and the package-private UnknownSubtitlesExtractor.
 */
public final class SubtitleExtractorsAccess {
  private SubtitleExtractorsAccess() {}

  public static SubtitleParser.Factory subtitleParserFactory(DefaultMediaSourceFactory factory) {
    try {
      Field field = DefaultMediaSourceFactory.class.getDeclaredField("subtitleParserFactory");
      field.setAccessible(true);
      return (SubtitleParser.Factory) field.get(factory);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Extractor unknownSubtitlesExtractor(Format format) {
    return new DefaultMediaSourceFactory.UnknownSubtitlesExtractor(format);
  }
}
