package app.reflect;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

/**
 * Supplies a MediaSource.Factory built through the no-argument constructor of its class (kind 4:
 * RTSP, for DialogHelper.getMediaSourceFactory).
 */
public final class ReflectiveSupplier implements Supplier<MediaSource.Factory> {
    private final Class<?> factoryClass;
    private final int kind;

    public ReflectiveSupplier(Class<?> factoryClass, int kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        try {
            return (MediaSource.Factory) factoryClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
