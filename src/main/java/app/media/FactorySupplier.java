package app.media;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.common.base.Supplier;

/**
 * Supplies the MediaSource.Factory of one content type for DialogHelper.getMediaSourceFactory (the
 * media source factory loader). Kinds 0 to 2 (DASH, smooth streaming, HLS): target is the factory
 * class, built through its (DataSource.Factory) constructor. Kind 3 (progressive): target is the
 * loader; a ProgressiveMediaSource.Factory with the default extractors.
 */
public final class FactorySupplier implements Supplier<MediaSource.Factory> {
    private final Object target;
    private final DataSource.Factory dataFactory;
    private final int kind;

    public FactorySupplier(Object target, DataSource.Factory dataFactory, int kind) {
        this.target = target;
        this.dataFactory = dataFactory;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        if (kind == 3) {
            return new ProgressiveMediaSource.Factory(dataFactory);
        }
        try {
            Class<?> clazz = (Class<?>) target;
            return (MediaSource.Factory) clazz.getConstructor(DataSource.Factory.class).newInstance(dataFactory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
