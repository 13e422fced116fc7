/*
 * Keeps a native session supplied with trusted root certificates as PEM text. When built with a
 * non-zero handle it starts a named background thread. loadInitialRoots first offers the gzip
 * cache in the app cache directory, then the bundled raw resource, and reports failure if neither
 * is accepted. The loop then checks hourly and rebuilds roots from the Android CA store whenever
 * the cache file is missing or the shared-preferences timestamp is at least 24 hours old. Roots
 * the native side accepts are written back to the cache.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class CertValidator {
    private static final String CACHE_FILE_NAME = "amazon-ivs-broadcast-sdk-trusted-roots-cache.pem.gz";
    private static final Charset CHARSET = StandardCharsets.US_ASCII;
    private static final long CACHE_UPDATE_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);
    private static final long LOOP_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);
    /**
     * Passed to the native side with each root set: CERT_COUNT_SYSTEM for cached or system roots,
     * CERT_COUNT_DEFAULT for the bundled list.
     */
    private static final int CERT_COUNT_DEFAULT = 30, CERT_COUNT_SYSTEM = 100;

    static {
        Platform.loadBroadcastLibrary();
    }

    private final long mHandle;
    private final Context mContext;
    private final File mCacheFile;
    private final SharedPreferences mSharedPrefs;

    public CertValidator(@NonNull Context context, long handle) {
        mContext = context.getApplicationContext();
        mHandle = handle;
        mCacheFile = new File(mContext.getCacheDir(), CACHE_FILE_NAME);
        mSharedPrefs = SDKSharedPrefs.getSharedPrefs(mContext);
        // With a zero handle no worker thread starts, so this instance never loads or refreshes
        // any roots.
        if (mHandle != 0) {
            Thread thread = new Thread(new CameraTask(this, 1));
            thread.setName("IVS Stages certificate worker");
            thread.start();
        }
    }

    private boolean isTimeToUpdateFromSystem() {
        long lastUpdated = mSharedPrefs.getLong("last_trusted_roots_cache_updated", 0);
        // A missing timestamp reads as 0, so an update is due at once. A last update 25 hours ago
        // gives a delta of 90,000,000 ms, above the 86,400,000 ms interval, so it returns true.
        long delta = System.currentTimeMillis() - lastUpdated;
        return delta >= CACHE_UPDATE_INTERVAL_MS;
    }

    @Nullable
    private String loadCacheRoots() {
        if (!mCacheFile.exists()) {
            return null;
        }
        try (FileInputStream file = new FileInputStream(mCacheFile)) {
            try (GZIPInputStream gzip = new GZIPInputStream(file)) {
                StringBuilder roots = new StringBuilder();
                final byte[] buf = new byte[8192 * 8];
                for (;;) {
                    int read = gzip.read(buf);
                    // GZIPInputStream returns -1 at end of data, which ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    // Decoding each chunk separately works because US-ASCII maps one byte to one
                    // char, so a chunk boundary never splits a character.
                    roots.append(new String(buf, 0, read, CHARSET));
                }
                return roots.toString();
            }
        } catch (Exception ex) {
            Logging.w("Error loading trusted roots cache", ex);
            return null;
        }
    }

    @SuppressLint("ApplySharedPref")
    private void saveCacheRoots(String roots) {
        final long startTime = System.currentTimeMillis();
        // The archive is written to a separate file first, so a failed write returns before the
        // existing cache is touched.
        File temp = new File(mContext.getCacheDir(), "ivs-stages-trusted-roots-cache-temp-" + startTime + ".pem.gz");
        try (FileOutputStream file = new FileOutputStream(temp)) {
            try (GZIPOutputStream gzip = new GZIPOutputStream(file)) {
                gzip.write(roots.getBytes(CHARSET));
            }
        } catch (Exception ex) {
            Logging.w("Error saving trusted roots cache");
            return;
        }
        // The timestamp is stored only when the rename succeeds. A failed rename leaves the update
        // due, and the next hourly pass tries again.
        if (temp.renameTo(mCacheFile)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putLong("last_trusted_roots_cache_updated", startTime);
            editor.commit();
        }
    }

    private void loadInitialRoots() {
        String roots = loadCacheRoots();
        // Cached roots win over the bundled list. Each source counts only if it loads and the
        // native side accepts it.
        if (roots != null && setLoadedRootsImpl(mHandle, roots, "cached", CERT_COUNT_SYSTEM)) {
            return;
        }
        roots = loadDefaultRoots();
        if (roots != null && setLoadedRootsImpl(mHandle, roots, "default", CERT_COUNT_DEFAULT)) {
            return;
        }
        setFailedToLoadRootsImpl(mHandle);
    }

    private void threadRunnable() {
        loadInitialRoots();
        for (;;) {
            if (!mCacheFile.exists() || isTimeToUpdateFromSystem()) {
                String systemRoots = loadSystemRoots();
                // The cache is rewritten only with roots the native side accepted, so rejected
                // system roots never replace the cache.
                if (systemRoots != null && setLoadedRootsImpl(mHandle, systemRoots, "system", CERT_COUNT_SYSTEM)) {
                    saveCacheRoots(systemRoots);
                }
            }
            try {
                Thread.sleep(LOOP_INTERVAL_MS);
            } catch (InterruptedException ex) {
                Logging.w("Interrupted", ex);
            }
        }
    }

    public static void runWorker(@NonNull CertValidator worker) {
        worker.threadRunnable();
    }

    @Nullable
    public String loadDefaultRoots() {
        try (InputStream is = mContext.getResources().openRawResource(ResourceIds.raw.ivs_default_trusted_ssl_root_list)) {
            StringBuilder roots = new StringBuilder();
            final byte[] buf = new byte[8192 * 8];
            for (;;) {
                int read = is.read(buf, 0, buf.length);
                if (read <= 0) {
                    break;
                }
                roots.append(new String(buf, 0, read, CHARSET));
            }
            return roots.toString();
        } catch (Exception ex) {
            Logging.e("Error loading default certificates", ex);
            return null;
        }
    }

    @Nullable
    public String loadSystemRoots() {
        try {
            StringBuilder pem = new StringBuilder();
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                // A KeyStore must be loaded before aliases() can be called; this store takes no
                // stream or password.
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate cert = (X509Certificate)keyStore.getCertificate(alias);
                    byte[] der = cert.getEncoded();
                    pem.append("-----BEGIN CERTIFICATE-----\n");
                    pem.append(Base64.encodeToString(der, 0));  // default flags wrap lines at 76 characters
                    // Ensures the END marker starts on its own line even if the encoded text lacks
                    // a trailing newline.
                    if (pem.charAt(pem.length() - 1) != '\n') {
                        pem.append('\n');
                    }
                    pem.append("-----END CERTIFICATE-----\n");
                }
            }
            // An empty CA store yields an empty string, not null, and that is still passed to the
            // native side.
            return pem.toString();
        } catch (Exception ex) {
            Logging.e("Error loading system certificates", ex);
            return null;
        }
    }

    private native boolean setLoadedRootsImpl(long session, String roots, String source, int certCount);
    private native void setFailedToLoadRootsImpl(long session);
}
