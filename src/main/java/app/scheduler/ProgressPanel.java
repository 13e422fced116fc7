/*
 * Holds an integer kind plus two untyped slots, payload and extra, and reuses them for unrelated
 * jobs: each constructor fills the slots, and each method casts them to the types it needs. One
 * group turns a ZXing luminance image into black and white bits. Another group, reached through
 * the getInstance singleton, tracks GCM-style task tags per service class in a nested ArrayMap and
 * checks services through the PackageManager. Other methods cache hex digest strings for Glide
 * keys, adapt Media3 tracks, parsers and library futures, return view-binding roots, or forward
 * calls to a wrapped delegate. A method called on an instance whose slots were filled by a
 * different constructor fails with a ClassCastException.
 */
package app.scheduler;

import app.sort.DateSelectListener;

import androidx.media3.session.MediaSession.MediaItemsWithStartPosition;

import androidx.media3.session.MediaLibraryService.LibraryParams;

import androidx.media3.session.LibraryResult;

import app.binding.IncludeMap;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import app.source.MediaSourceFactory;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import androidx.media3.exoplayer.source.SampleQueue;

import app.memo.HexUtil;
import com.bumptech.glide.util.LruCache;

import com.google.common.collect.ImmutableList;

import app.live.LiveSessionSuspendFunction;

import com.google.common.util.concurrent.SettableFuture;

import app.dispatch3.ZoneAddRatingJob;

import androidx.media3.extractor.TrackOutput;

import androidx.media3.extractor.DiscardingTrackOutput;

import androidx.viewbinding.ViewBinding;

import app.observe.TaskObserver;

import app.common.LoadFailure;
import app.common.Logger;

import app.suppress.Suppressor;

import com.google.android.gms.common.util.PlatformVersion;

import app.pools.ThreadPools;

import app.barcode.Binarizer;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.collections.EmptySet;

import androidx.collection.ArrayMap;

import digest.DigestContainer;

import com.bumptech.glide.load.Key;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.internal.ads.A9_2;
import com.google.android.gms.internal.ads.Fa_2;
import com.google.android.gms.internal.ads.He_2;
import com.google.android.gms.internal.ads.I9;
import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.J6_2;
import com.google.android.gms.internal.ads.Kt;
import com.google.android.gms.internal.ads.Lz;
import com.google.android.gms.internal.ads.Mz;
import com.google.android.gms.internal.ads.Ss;
import com.google.android.gms.internal.ads.Tn;
import com.google.android.gms.internal.ads.Wf_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.hc_2;
import com.google.android.gms.internal.ads.jc_2;
import com.google.android.gms.internal.ads.kc_2;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.uj;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.measurement.g1_2;

import in.quaralix.oliveboardscheduler.SmartSchedulerPeriodicTaskService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.media3.common.MediaItem;
import androidx.media3.common.VideoSize;

import app.dispatch2.DispatchTask;

import androidx.media3.exoplayer.offline.FilteringManifestParser;

import app.media.util.QuizDataHolder;
import app.media.util.ServiceResolver;

import app.bridge.CompatBridge;

import media.HtmlCompat;

import androidx.media3.exoplayer.DecoderCounters;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import launcher.ServiceLauncher;
import taskrunner.TaskRunner;

public class ProgressPanel implements ZoneAddRatingJob, Id, Tn, Kt, sh, MediaSourceFactory, TaskObserver, ViewBinding {
    /**
     * Picks the branch taken in getView, toString, p and u; each constructor fixes it, for example
     * 12 for a binarizer and 10 for parallel int and float arrays.
     */
    public final int kind;
    /**
     * Process-wide scheduler instance; only getInstance creates it, under the class lock.
     */
    public static ProgressPanel instance;
    public Object extra;
    public Object payload;

    /**
     * The boolean argument is never read; only the three slots and the kind are stored.
     */
    public ProgressPanel(int kind, Object extra, Object payload, boolean unused) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Scheduler form: extra maps a service class name to an inner map from tag to a Boolean
     * scheduled flag, and payload keeps the context for PackageManager queries.
     */
    public ProgressPanel(Context context) {
        this.kind = 0;
        this.extra = new ArrayMap(0);
        this.payload = context;
    }

    /**
     * The first caller creates the instance from the application context, so the singleton never
     * keeps the caller's own context; later calls return the same object whatever context they
     * pass.
     */
    public static ProgressPanel getInstance(Context context) {
        ProgressPanel pluginManager;
        synchronized (ProgressPanel.class) {
            if (instance == null) {
                instance = new ProgressPanel(context.getApplicationContext());
            }
            pluginManager = instance;
        }
        return pluginManager;
    }

    private void handleError(Throwable t) {
    }

    /**
     * Accepts tags of 1 to 100 characters: a null or empty tag throws, a 100-character tag passes
     * and a 101-character tag throws.
     */
    public static void validateTag(final String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must provide a valid tag.");
        } else if (100 < str.length()) {
            throw new IllegalArgumentException("Tag is larger than max permissible tag length (100)");
        }
    }

    /**
     * When an outer exception is already in flight, a failure from close is handed to the
     * suppression strategy so the outer one still propagates; with no outer exception, a failure
     * from close propagates directly.
     */
    public static void closeQuietly(Throwable outerThrowable, CallbackHolder closeable) {
        if (outerThrowable != null) {
            try {
                closeable.close();
            } catch (Throwable thr) {
                Suppressor.strategy.reportSuppressed(outerThrowable, thr);
            }
        } else {
            closeable.close();
        }
    }

    /**
     * Stores the view as payload with kind 5, so getView later returns it cast as a LinearLayout;
     * a view of any other class fails here at the cast.
     */
    public static ProgressPanel bind(View view) {
        LinearLayout layout = (LinearLayout) view;
        return new ProgressPanel(layout, 5, layout);
    }

    /**
     * Hands the counters to the handler held in payload; with no handler the event is dropped
     * silently.
     */
    public final void dispatchCallback(final DecoderCounters event) {
        synchronized (event) {
        }
        Handler handler = (Handler) this.payload;
        if (handler != null) {
            handler.post(new LiveSessionSuspendFunction(this, event, 1));
        }
    }

    /**
     * Results are cached twice, in this object's extra and in the binarizer's own matrix field, so
     * the thresholding below runs at most once per binarizer and later calls return the same
     * BitMatrix.
     */
    public final BitMatrix getBinarizedMatrix() throws NotFoundException {
        if ((BitMatrix) this.extra == null) {
            final Binarizer binarizer = (Binarizer) this.payload;
            BitMatrix matrix = binarizer.matrix;
            if (matrix == null) {
                final LuminanceSource source = binarizer.source;
                final int width = source.getWidth();
                final int height = source.getHeight();
                // An image under 40 pixels on either side gets one global threshold; larger images
                // get a threshold per 8x8 block.
                if (width < 40 || height < 40) {
                    // Small images: one threshold from a histogram of sampled rows
                    final BitMatrix bitMatrix = new BitMatrix(width, height);
                    if (binarizer.buffer.length < width) {
                        binarizer.buffer = new byte[width];
                    }
                    final int[] histogram = binarizer.histogram;
                    // The histogram has 32 buckets of 8 luminance levels each, because each value
                    // is shifted right by 3; it is cleared first because the binarizer reuses it
                    // between calls.
                    for (int i = 0; i < 32; ++i) {
                        histogram[i] = 0;
                    }
                    // Samples four rows at 1/5 to 4/5 of the height, and only the middle three
                    // fifths of each row; for a width of 30, x runs from 6 to 23.
                    for (int i = 1; i < 5; ++i) {
                        final byte[] row = source.getRow(height * i / 5, binarizer.buffer);
                        final int right = (width << 2) / 5;
                        for (int x = width / 5; x < right; ++x) {
                            ++histogram[(row[x] & 0xFF) >> 3];
                        }
                    }
                    // A pixel is set black only when it is strictly darker than the single
                    // estimated threshold.
                    final int threshold = Binarizer.estimateThreshold(histogram);
                    final byte[] pixels = source.getMatrix();
                    for (int y = 0; y < height; ++y) {
                        final int offset = y * width;
                        for (int x = 0; x < width; ++x) {
                            if ((pixels[offset + x] & 0xFF) < threshold) {
                                bitMatrix.set(x, y);
                            }
                        }
                    }
                    binarizer.matrix = bitMatrix;
                } else {
                    // Larger images: local thresholds computed per 8x8 block
                    final byte[] pixels = source.getMatrix();
                    // Counts blocks rounding up, so a partial block still gets a threshold; a
                    // width of 100 gives 12 full blocks plus 1, which is 13.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // The last block is shifted back to start at width minus 8, so it overlaps its
                    // neighbour instead of reading past the row; with width 100, block 12 starts
                    // at 92 instead of 96. This needs at least 8 pixels per side, which the
                    // 40-pixel check ensures.
                    final int maxYOffset = height - 8;
                    final int maxXOffset = width - 8;
                    final int[][] blackPoints = new int[subHeight][subWidth];
                    for (int y = 0; y < subHeight; ++y) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int x = 0; x < subWidth; ++x) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int row = yOffset * width + xOffset;
                            int sum = 0;
                            int max = 0;
                            int min = 255;
                            // Sums all 64 pixels of the block while tracking the darkest and
                            // brightest values.
                            for (int y2 = 0; y2 < 8; ++y2, row += width) {
                                for (int x2 = 0; x2 < 8; ++x2) {
                                    final int pixelVal = pixels[row + x2] & 0xFF;
                                    sum += pixelVal;
                                    if (pixelVal < min) {
                                        min = pixelVal;
                                    }
                                    if (pixelVal > max) {
                                        max = pixelVal;
                                    }
                                }
                                // Once the range passes 24, the remaining rows are only summed,
                                // because min and max can no longer change the outcome that the
                                // block has contrast.
                                if (max - min > 24) {
                                    for (++y2, row += width; y2 < 8; ++y2, row += width) {
                                        for (int i = 0; i < 8; ++i) {
                                            sum += (pixels[row + i] & 0xFF);
                                        }
                                    }
                                }
                            }
                            // Shifting right by 6 divides by 64, giving the block's mean
                            // luminance.
                            int average = sum >> 6;
                            // A flat block with a range of 24 or less is taken as background: its
                            // threshold starts at half its minimum. Where a left and upper
                            // neighbour exist, a weighted neighbour value replaces it when the
                            // minimum is below that value. With left 60, above 50 and above-left
                            // 40, the neighbour value is (120+50+40)/4 = 52, so a block with
                            // minimum 45 uses 52 and one with minimum 55 keeps 27.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (y > 0 && x > 0) {
                                    final int[] previousRow = blackPoints[y - 1];
                                    final int neighborAverage = (blackPoints[y][x - 1] * 2 + previousRow[x] + previousRow[x - 1]) / 4;
                                    if (min < neighborAverage) {
                                        average = neighborAverage;
                                    }
                                }
                            }
                            blackPoints[y][x] = average;
                        }
                    }
                    final BitMatrix bitMatrix = new BitMatrix(width, height);
                    for (int y = 0; y < subHeight; ++y) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // Clamps the centre of the 5x5 block window into the range 2 to
                        // subHeight-3 so the window stays inside blackPoints; with 13 block rows,
                        // row 0 uses centre 2 and row 12 uses centre 10.
                        int top = subHeight - 3;
                        if (y < 2) {
                            top = 2;
                        } else if (y <= top) {
                            top = y;
                        }
                        for (int x = 0; x < subWidth; ++x) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left = subWidth - 3;
                            if (x < 2) {
                                left = 2;
                            } else if (x <= left) {
                                left = x;
                            }
                            int sum = 0;
                            for (int m = -2; m <= 2; ++m) {
                                final int[] blackRow = blackPoints[top + m];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                            }
                            // The block's threshold is the mean of 25 neighbouring block values;
                            // here a pixel equal to the threshold also counts as black, unlike the
                            // small-image path.
                            final int average = sum / 25;
                            int offset = yOffset * width + xOffset;
                            for (int y2 = 0; y2 < 8; ++y2, offset += width) {
                                for (int x2 = 0; x2 < 8; ++x2) {
                                    if ((pixels[offset + x2] & 0xFF) <= average) {
                                        bitMatrix.set(xOffset + x2, yOffset + y2);
                                    }
                                }
                            }
                        }
                    }
                    binarizer.matrix = bitMatrix;
                }
                matrix = binarizer.matrix;
            }
            // Stored in extra so later calls and toString reuse the matrix.
            this.extra = matrix;
        }
        return (BitMatrix) this.extra;
    }

    /**
     * Binarizes a single row with its own histogram; a caller array that is wide enough is reused
     * after its words are cleared, otherwise a new one is allocated.
     */
    public final BitArray getBlackRow(final BitArray bitArray, final int y) throws NotFoundException {
        final Binarizer binarizer = (Binarizer) this.payload;
        final LuminanceSource source = binarizer.source;
        final int width = source.getWidth();
        BitArray array;
        if (bitArray.getSize() < width) {
            array = new BitArray(width);
        }
        else {
            array = bitArray;
            for (int i = 0, length = array.getBitArray().length; i < length; ++i) {
                array.getBitArray()[i] = 0;
            }
        }
        // The shared row buffer grows only when needed, so it may be longer than the image width.
        if (binarizer.buffer.length < width) {
            binarizer.buffer = new byte[width];
        }
        final byte[] rawRow = binarizer.buffer;
        for (int i = 0; i < 32; ++i) {
            binarizer.histogram[i] = 0;
        }
        final byte[] row = source.getRow(y, rawRow);
        for (int n = 0; n < width; ++n) {
            final int[] histogram = binarizer.histogram;
            ++histogram[(row[n] & 0xFF) >> 3];
        }
        final int estimateThreshold = Binarizer.estimateThreshold(binarizer.histogram);
        int n2;
        int col;
        // Rows narrower than 3 pixels are too short for the three-pixel filter, so raw values are
        // compared with the threshold.
        if (width < 3) {
            col = 0;
            while (col < width) {
                n2 = row[col];
                if ((n2 & 0xFF) < estimateThreshold) {
                    array.set(col);
                }
                ++col;
            }
        }
        else {
            // Each interior pixel is sharpened against its two neighbours as (4*centre - left -
            // right)/2 before comparison. With left 100, centre 80 and right 100 the value is 60,
            // darker than the raw 80. The first and last pixels are never set.
            int n3 = row[0] & 0xFF;
            int n4 = row[1] & 0xFF;
            int i = 1;
            while (i < width - 1) {
                final int n5 = row[i + 1] & 0xFF;
                if ((n4 * 4 - n3 - n5) / 2 < estimateThreshold) {
                    array.set(i);
                }
                n3 = n4;
                n4 = n5;
                ++i;
            }
        }
        return array;
    }

    /**
     * The cache is locked only for get and put, so the digest is computed outside the lock; two
     * threads missing on the same key may both compute it. The put runs even on a cache hit.
     */
    public final String lookupOrCompute(final Key digestible) {
        String s;
        synchronized ((LruCache) this.payload) {
            s = (String) ((LruCache) this.payload).get(digestible);
        }
        if (s == null) {
            s = this.computeDigest(digestible);
        }
        synchronized ((LruCache) this.payload) {
            ((LruCache) this.payload).put(digestible, s);
            return s;
        }
    }

    /**
     * Builds a closeable labelled "nts:client:schedule:" plus the task's N value, and checks the
     * task's M service first. If the resolved implementation supports the task, it flips that
     * tag's flag to true, but only when addTask registered it earlier.
     */
    public final synchronized void scheduleTask(final OneoffTask oneoffTask) {
        final String valueOf = String.valueOf(oneoffTask.N);
        final CallbackHolder closeable = new CallbackHolder(valueOf.length() != 0
                ? "nts:client:schedule:".concat(valueOf)
                : new String("nts:client:schedule:"));
        try {
            this.validateTaskService(oneoffTask.M);
            if (this.resolveSchedulerImpl().isTaskSupported(oneoffTask)) {
                final Map map = (Map) ((ArrayMap) this.extra).get(oneoffTask.M);
                if (map != null && map.containsKey(oneoffTask.N)) {
                    map.put(oneoffTask.N, Boolean.TRUE);
                }
            }
        } catch (Throwable t) {
            // Rethrowing inside try/finally closes the holder with the failure attached as the
            // outer exception, then the original exception leaves the method; the normal path
            // closes it with no outer exception below.
            try {
                throw t;
            } finally {
                closeQuietly(t, closeable);
            }
        }
        closeQuietly(null, closeable);
    }

    /**
     * payload holds track types and extra holds sample queues at the same indexes, and the first
     * match wins. An unmatched type is logged and gets a discarding output, so its samples are
     * thrown away.
     */
    public final TrackOutput getTrackOutput(final int n) {
        final int[] array = (int[])this.payload;
        for (int i = 0; i < array.length; ++i) {
            if (n == array[i]) {
                return ((SampleQueue[])this.extra)[i];
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Unmatched track of type: ");
        sb.append(n);
        Logger.warn(sb.toString());
        return new DiscardingTrackOutput();
    }

    /**
     * Posts the video size to the handler in payload with task code 13; with no handler nothing
     * happens.
     */
    public final void dispatchEvent(final VideoSize pageListener) {
        final Handler handler = (Handler) this.payload;
        if (handler != null) {
            handler.post(new DispatchTask(this, 13, pageListener));
        }
    }

    /**
     * Registers tag s under service s2, creating the service's inner map on first use. It returns
     * true only for a new tag; re-adding an existing tag returns false and resets its flag to
     * FALSE.
     */
    public final synchronized boolean addTask(final String s, final String s2) {
        Map map = (Map) ((ArrayMap) this.extra).get(s2);
        if (map == null) {
            map = new ArrayMap(0);
            ((ArrayMap) this.extra).put(s2, map);
        }
        return map.put(s, Boolean.FALSE) == null;
    }

    @Override
    public final void N(final Ss ss) {
        ((Tn)this.payload).N(ss);
    }

    /**
     * Finds the package to use by starting from the ServiceResolver cache, then looking for
     * REGISTER services before Android O, then TOKEN_REQUEST receivers, and finally
     * com.google.android.gms itself. It then compares that package's version code with 5000000 to
     * pick the implementation.
     */
    public final TaskRunner resolveSchedulerImpl() {
        final int googlePlayServicesAvailabilityCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        String cachedGcmPackageIfAllowed = ServiceResolver.cachedPackage;
        final Context context = (Context)this.payload;
        resolve: {
            if (cachedGcmPackageIfAllowed == null) {
                android.os.Process.myUid();
                final PackageManager packageManager = context.getPackageManager();
                if (!PlatformVersion.isAtLeastO()) {
                    final Iterator<ResolveInfo> iterator = packageManager.queryIntentServices(new Intent("com.google.android.c2dm.intent.REGISTER"), 0).iterator();
                    while (iterator.hasNext()) {
                        if (ServiceResolver.matchesPackage(packageManager, iterator.next().serviceInfo.packageName, "com.google.android.c2dm.intent.REGISTER")) {
                            cachedGcmPackageIfAllowed = ServiceResolver.cachedPackage;
                            break resolve;
                        }
                    }
                }
                final Iterator<ResolveInfo> iterator2 = packageManager.queryBroadcastReceivers(new Intent("com.google.iid.TOKEN_REQUEST"), 0).iterator();
                while (iterator2.hasNext()) {
                    if (ServiceResolver.matchesPackage(packageManager, iterator2.next().activityInfo.packageName, "com.google.iid.TOKEN_REQUEST")) {
                        cachedGcmPackageIfAllowed = ServiceResolver.cachedPackage;
                        break resolve;
                    }
                }
                try {
                    cachedGcmPackageIfAllowed = packageManager.getApplicationInfo("com.google.android.gms", 0).packageName;
                    // Only the direct gms lookup writes the cache here; the two search paths read
                    // whatever ServiceResolver.cachedPackage holds after a match.
                    ServiceResolver.cachedPackage = cachedGcmPackageIfAllowed;
                }
                catch (PackageManager.NameNotFoundException ex) {
                    cachedGcmPackageIfAllowed = null;
                }
            }
        }
        int versionCode;
        if (cachedGcmPackageIfAllowed != null) {
            try {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(cachedGcmPackageIfAllowed, 0);
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
                else {
                    versionCode = -1;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                versionCode = -1;
            }
        }
        else {
            versionCode = -1;
        }
        // Any failure gives -1, so with no package found, or an older version such as 4999999, the
        // CompatBridge implementation is returned.
        if (versionCode < 5000000) {
            return new CompatBridge(15);
        }
        return new g1_2(context, 6);
    }

    /**
     * Checks that service class s handles ACTION_TASK_READY. A class with no matching service
     * returns without error, a matching but disabled service throws IllegalArgumentException, and
     * one enabled match is enough to pass.
     */
    public final void validateTaskService(final String s) {
        Preconditions.checkNotNull(s, "GcmTaskService must not be null.");
        final Context context = (Context) this.payload;
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> queryIntentServices;
        if (packageManager == null) {
            queryIntentServices = Collections.emptyList();
        }
        else {
            queryIntentServices = packageManager.queryIntentServices(new Intent("com.google.android.gms.gcm.ACTION_TASK_READY").setClassName(context, s), 0);
        }
        if (queryIntentServices == null || queryIntentServices.isEmpty()) {
            s.concat(" is not available. This may cause the task to be lost.");
            return;
        }
        final Iterator<ResolveInfo> iterator = queryIntentServices.iterator();
        while (iterator.hasNext()) {
            final ServiceInfo serviceInfo = iterator.next().serviceInfo;
            if (serviceInfo != null && serviceInfo.enabled) {
                return;
            }
        }
        final StringBuilder sb2 = new StringBuilder(s.length() + 118);
        sb2.append("The GcmTaskService class you provided ");
        sb2.append(s);
        sb2.append(" does not seem to support receiving com.google.android.gms.gcm.ACTION_TASK_READY");
        throw new IllegalArgumentException(sb2.toString());
    }

    /**
     * Always cancels against SmartSchedulerPeriodicTaskService in the app's own package. The tag
     * and the service are validated before the resolved implementation is used as a
     * ServiceLauncher, and the closeable is handled as in scheduleTask.
     */
    public void cancelTask(final String str) {
        final ComponentName componentName = new ComponentName((Context) this.payload, SmartSchedulerPeriodicTaskService.class);
        final String valueOf = String.valueOf(str);
        final CallbackHolder closeable = new CallbackHolder(valueOf.length() != 0
                ? "nts:client:cancel:".concat(valueOf)
                : new String("nts:client:cancel:"));
        try {
            validateTag(str);
            this.validateTaskService(componentName.getClassName());
            ((ServiceLauncher) this.resolveSchedulerImpl()).handleServiceEvent(componentName, str);
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                closeQuietly(t, closeable);
            }
        }
        closeQuietly(null, closeable);
    }

    /**
     * Removing a service's last tag also drops the service entry, so containsTag turns false once
     * no tags remain.
     */
    public final synchronized void removeTask(final String s, final String s2) {
        final Map map;
        if ((map = (Map) ((ArrayMap) this.extra).get(s2)) != null && map.remove(s) != null && map.isEmpty()) {
            ((ArrayMap)this.extra).remove(s2);
        }
    }

    /**
     * Builds a new one-element set on each call; getSingletonFor below builds the same set.
     */
    public final Set singletonSetFor(final Wf_2 wf_2) {
        return Collections.singleton(new rh(wf_2, hc_2.f));
    }

    /**
     * Checks the outer map, so the key is a service name, and it is true while at least one tag is
     * registered for it.
     */
    public final synchronized boolean containsTag(final String s) {
        return ((ArrayMap)this.extra).containsKey(s);
    }

    /**
     * Returns a tag's flag: false for an unknown service or tag, false after addTask, and true
     * once scheduleTask has marked it.
     */
    public final synchronized boolean getTaskState(final String s, final String s2) {
        final Map map;
        if ((map = (Map) ((ArrayMap) this.extra).get(s2)) != null) {
            final Boolean b;
            if ((b = (Boolean) map.get(s)) == null) {
                return false;
            }
            return b;
        }
        return false;
    }

    public final Set getSingletonFor(final Wf_2 wf_2) {
        return Collections.singleton(new rh(wf_2, hc_2.f));
    }

    @Override
    public final Map a() {
        return ((Tn)this.payload).a();
    }

    @Override
    public final Uri b() {
        return ((Tn)this.payload).b();
    }

    /**
     * An empty item list completes the future with error code -2. Otherwise exactly one item is
     * returned, at the start index clamped into range: with 3 items, index 5 gives item 2 and
     * index -1 gives item 0.
     */
    @Override
    public final void onSuccess(final Object o) {
        final MediaItemsWithStartPosition taskResult = (MediaItemsWithStartPosition)o;
        if (taskResult.mediaItems.isEmpty()) {
            ((SettableFuture) this.payload).set(LibraryResult.ofError(-2, (LibraryParams)this.extra));
            return;
        }
        final ImmutableList items = taskResult.mediaItems;
        ((SettableFuture) this.payload).set(LibraryResult.ofItemList(ImmutableList.of((MediaItem)items.get(Math.max(0, Math.min(taskResult.startIndex, items.size() - 1)))), (LibraryParams)this.extra));
    }

    @Override
    public final void d(final boolean b) {
        ((Fa_2) this.payload).getClass();
        ((ud_2)this.extra).i1();
        ((ud_2)this.extra).g1().L();
    }

    @Override
    public final int f(final byte[] array, final int n, final int n2) {
        return ((Tn)this.payload).f(array, n, n2);
    }

    @Override
    public final void g() throws IOException {
        ((Tn)this.payload).g();
    }

    /**
     * Wraps the delegate's parser so parsed manifests are filtered by the list held in extra.
     */
    @Override
    public final ParsingLoadable.Parser createPeriod(final HlsMultivariantPlaylist homeTabAdapter, final HlsMediaPlaylist periodCallback) {
        return new FilteringManifestParser(((MediaSourceFactory)this.payload).createPeriod(homeTabAdapter, periodCallback), (List)this.extra);
    }

    @Override
    public final void k(final Object o) {
        ((Mz)o).c((Lz) this.payload, (DateSelectListener) this.extra);
    }

    /**
     * extra holds vo.a while the delegate opens, then is replaced by the delegate's b() result,
     * which must not be null; the delegate's return value passes through unchanged.
     */
    @Override
    public final long n(final vo vo) throws IOException {
        this.extra = vo.a;
        Collections.emptyMap();
        final Tn tn = (Tn) this.payload;
        final long n = tn.n(vo);
        final Uri extra = tn.b();
        extra.getClass();
        this.extra = extra;
        tn.a();
        return n;
    }

    /**
     * Failure completes the future with error code -1 before logging, so waiters never block on a
     * failed lookup.
     */
    @Override
    public final void onFailure(final Throwable t) {
        ((SettableFuture) this.payload).set(LibraryResult.ofError(-1, (LibraryParams)this.extra));
        Logger.error("Failed fetching recent media item at boot time: " + t.getMessage(), t);
    }

    /**
     * Kind 22 forwards o to payload, and kind 23 builds a call from extra's fields with payload as
     * a string and o as a second string. Kind 25 calls A0 on o. Every other kind calls l(true) on
     * extra and passes it to payload.
     */
    @Override
    public final void p(final Object o) {
        final int kind = this.kind;
        if (kind == 22) {
            ((kc_2) this.payload).k(o);
        }
        else if (kind == 23) {
            final String s = (String)o;
            final He_2 he = (He_2) this.extra;
            he.T.a(he.S.b(he.Q, he.R, false, (String) this.payload, s, he.R.d));
        }
        else if (kind != 25) {
            final oq oq;
            (oq = (oq) this.extra).l(true);
            ((rq) this.payload).a(oq);
        }
        else {
            ((ud_2)o).A0((String) this.payload, (m8_2) this.extra);
        }
    }

    /**
     * Kinds 5 and 7 return payload as a LinearLayout; every other kind returns it as a
     * RelativeLayout.
     */
    @Override
    public final View getView() {
        switch (this.kind) {
            default:
                return (RelativeLayout) this.payload;
            case 5:
                return (LinearLayout) this.payload;
            case 6:
                return (RelativeLayout) this.payload;
            case 7:
                return (LinearLayout) this.payload;
            case 8:
                return (RelativeLayout) this.payload;
        }
    }

    @Override
    public final View getRoot() {
        return getView();
    }

    /**
     * Borrows a digest holder from the pool in extra and feeds it the key before hex-encoding the
     * digest. Each byte becomes two hexChars entries, high nibble first: byte 0x3C uses indexes 3
     * and 12. The finally block returns the holder even if hashing throws.
     */
    public String computeDigest(final Key digestible) {
        final DigestContainer digestHolder = (DigestContainer) ((IncludeMap)this.extra).acquire();
        String s;
        try {
            digestible.updateDiskCacheKey(digestHolder.getDigest());
            final byte[] digest = digestHolder.getDigest().digest();
            final char[] scratch = HexUtil.scratch;
            // The scratch array is shared, so the lock is held until the String copies it; the
            // result is built from the whole scratch array.
            synchronized (scratch) {
                for (int i = 0; i < digest.length; ++i) {
                    final byte b = digest[i];
                    final int n4 = i * 2;
                    final char[] hexChars = HexUtil.hexChars;
                    scratch[n4] = hexChars[(b & 0xFF) >>> 4];
                    scratch[n4 + 1] = hexChars[b & 0xF];
                }
                s = new String(scratch);
            }
        }
        finally {
            ((IncludeMap)this.extra).release(digestHolder);
        }
        return s;
    }

    /**
     * Same filtering wrapper as createPeriod, around the delegate's media source parser.
     */
    @Override
    public final ParsingLoadable.Parser createMediaSource() {
        return new FilteringManifestParser(((MediaSourceFactory)this.payload).createMediaSource(), (List)this.extra);
    }

    public final void clear() {
        this.payload = null;
        this.extra = null;
    }

    /**
     * Kind 12 prints the binarized matrix and computes it on first use; a NotFoundException yields
     * an empty string.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 12:
                String string = "";
                try {
                    string = this.getBinarizedMatrix().toString();
                }
                catch (NotFoundException ex) {}
                return string;
        }
    }

    /**
     * Failure branch that mirrors p. Kind 22 notifies extra, and kind 23 sends a null second
     * string. Kind 25 does nothing. Other kinds clear the flag and pass extra to payload only when
     * its d() is true.
     */
    @Override
    public final void u(final Throwable t) {
        switch (this.kind) {
            case 22:
                ((jc_2) this.extra).zza_2();
                return;
            case 23: {
                final He_2 he = (He_2) this.extra;
                he.T.a(he.S.b(he.Q, he.R, false, (String) this.payload, null, he.R.d));
                return;
            }
            case 25:
                break;
            default: {
                final oq oq;
                if ((oq = (oq)this.extra).d()) {
                    oq.l(false);
                    ((rq) this.payload).a(oq);
                }
                break;
            }
        }
    }

    /**
     * Logs the mediation failure, then passes extras, the error code and message, and the code
     * again to payload in that order. A RemoteException stops the remaining calls and is
     * swallowed.
     */
    @Override
    public final void onAdFailedToLoad(final LoadFailure loadFailure) {
        final A9_2 a9_2 = (A9_2) this.payload;
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(((I9) this.extra).M.getClass().getCanonicalName());
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(loadFailure.errorCode);
            sb.append(". ErrorMessage = ");
            sb.append((String) loadFailure.message);
            sb.append(". ErrorDomain = ");
            sb.append((String) loadFailure.domain);
            cc_2.b(sb.toString());
            a9_2.i1(loadFailure.getExtras());
            a9_2.Q0(loadFailure.errorCode, (String)loadFailure.message);
            a9_2.x(loadFailure.errorCode);
        }
        catch (RemoteException ex) {
            final uj logger = cc_2.a;
        }
    }

    /**
     * Argument order is payload, kind, extra, unlike the four-argument constructor.
     */
    public ProgressPanel(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 28 forwarding wrapper. getClass() throws at once for a null delegate, and extra starts
     * as Uri.EMPTY until n() records a real value.
     */
    public ProgressPanel(final Tn payload) {
        this.kind = 28;
        payload.getClass();
        this.payload = payload;
        this.extra = Uri.EMPTY;
        Collections.emptyMap();
    }

    /**
     * Both animation constructors use kind 17; this one keeps an Animation in payload, the next
     * keeps an Animator in extra.
     */
    public ProgressPanel(Animation payload) {
        this.kind = 17;
        this.payload = payload;
        this.extra = null;
    }

    public ProgressPanel(Animator extra) {
        this.kind = 17;
        this.payload = null;
        this.extra = extra;
    }

    /**
     * Kind 18 wraps a 512-byte-initial buffer in a DataOutputStream, so writes to extra accumulate
     * in payload. Kind 3 leaves both slots null. Any other kind sets up the digest cache: a
     * 1000-entry LruCache in payload and a pool of 10 holders in extra, both used by
     * lookupOrCompute.
     */
    public ProgressPanel(int n) {
        this.kind = n;
        switch (n) {
            default:
                this.payload = new LruCache(1000L);
                this.extra = ThreadPools.create(10, new QuizDataHolder(1));
                break;
            case 18:
                final ByteArrayOutputStream payload = new ByteArrayOutputStream(512);
                this.payload = payload;
                this.extra = new DataOutputStream(payload);
                break;
            case 3:
                break;
        }
    }

    /**
     * Kind 10 with parallel int and float arrays sized by the first list; the second list must be
     * at least as long, and null elements fail while unboxing.
     */
    public ProgressPanel(final ArrayList list, final ArrayList list2) {
        this.kind = 10;
        final int size = list.size();
        this.payload = new int[size];
        this.extra = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[])this.payload)[i] = (int)list.get(i);
            ((float[])this.extra)[i] = (float)list2.get(i);
        }
    }

    public ProgressPanel(final List list) {
        this.kind = 16;
        this.extra = EmptySet.INSTANCE;
        this.payload = list;
    }

    public ProgressPanel(final MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 2;
        this.payload = cryptoInfo;
        this.extra = HtmlCompat.createEmptyCryptoPattern();
    }

    /**
     * Two values placed at positions 0 and 1; the three-value form below adds a middle value at
     * 0.5.
     */
    public ProgressPanel(final int n, final int n2) {
        this.kind = 10;
        this.payload = new int[] { n, n2 };
        this.extra = new float[] { 0.0f, 1.0f };
    }

    public ProgressPanel(final int n, final int n2, final int n3) {
        this.kind = 10;
        this.payload = new int[] { n, n2, n3 };
        this.extra = new float[] { 0.0f, 0.5f, 1.0f };
    }

    /**
     * extra starts null, so the first getBinarizedMatrix call computes the matrix.
     */
    public ProgressPanel(final Binarizer payload) {
        this.kind = 12;
        this.payload = payload;
    }

    /**
     * Kind 20 keeps the argument in extra and starts payload as an empty HashMap.
     */
    public ProgressPanel(final J6_2 extra) {
        this.kind = 20;
        this.extra = extra;
        this.payload = new HashMap();
    }
}
