package androidx.media3.exoplayer.source;

import androidx.media3.common.Format;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Access file for media3-exoplayer 1.8.0: what DefaultMediaSourceFactory's subtitle
 * ExtractorsFactory (the lambda in createMediaSource) reads — its subtitle parser factory (a
 * private field, read reflectively) and the private nested UnknownSubtitlesExtractor (built
 * reflectively through its public constructor).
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
    try {
      Constructor<?> constructor = Class.forName(
              "androidx.media3.exoplayer.source.DefaultMediaSourceFactory$UnknownSubtitlesExtractor")
          .getDeclaredConstructor(Format.class);
      constructor.setAccessible(true);
      return (Extractor) constructor.newInstance(format);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
