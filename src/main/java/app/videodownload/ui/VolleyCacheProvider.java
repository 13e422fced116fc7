/*
 * Builds FileCacheSource instances from a cache directory and a context, and resolves that
 * directory lazily. Under the one-argument constructor, the directory starts null and becomes
 * "volley" under the app cache the first time zza runs.
 */
package app.videodownload.ui;

import android.content.Context;

import com.google.android.gms.internal.ads.d1;

import java.io.File;

import source.Source;
import source.SourceFactory;
import cache.FileCacheSource;

public final class VolleyCacheProvider implements SourceFactory, d1 {

    public final Context context;
    public File cacheDir;

    public VolleyCacheProvider(Context context) {
        this.context = context;
        this.cacheDir = null;
    }

    @Override // source.SourceFactory
    public Source create() {
        // Uses cacheDir as it stands, so under the one-argument constructor it is null until zza
        // has run.
        return new FileCacheSource(this.cacheDir, this.context);
    }

    // Lazily resolves the "volley" directory inside the app cache.
    @Override // com.google.android.gms.internal.ads.d1
    public File zza() {
        if (this.cacheDir == null) {
            this.cacheDir = new File(this.context.getCacheDir(), "volley");
        }
        return this.cacheDir;
    }

    public VolleyCacheProvider(File file, Context context) {
        // Supplies the directory up front, so zza returns it without creating a new one.
        this.cacheDir = file;
        this.context = context;
    }
}
