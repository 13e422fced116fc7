package app.adapters;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.EA;
import com.google.android.gms.internal.ads.FA;
import com.google.android.gms.internal.ads.GA;
import com.google.android.gms.internal.ads.JA;
import com.google.android.gms.internal.ads.Xl;
import com.google.android.gms.internal.ads.kk;
import com.google.android.gms.internal.ads.oe_2;

import app.auth.MessageHandler;
import app.scroll.IntArrayQueue;
import app.tasks2.AsyncCodecCallback;
import app.tasks2.CodecAdapter;
import app.tasks2.CodecQueue;
import app.tasks2.DelayedRunnable;
import app.tasks2.FrameRenderedCallback;
import media.CryptoData;
import media.CryptoPatternCompat;
import video.FrameRenderedListener;
import text.JsonUtils;
import bandwidth.BandwidthTable;
import util.Clock;
import util.ResourceIds;
import util.TraceUtil;

import in.quaralix.prep.data.dto.discuss.Post;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class CodecAdapterWrapper implements CodecAdapter, JA {
    /**
     * Holds the input side (a CodecQueue or an FA) for codec objects, the DiscussAdapter for the
     * list-item constructor, or Clock.DEFAULT for the Context constructor.
     */
    public final Object callbackDelegate;
    /**
     * Codec lifecycle is 0 when built, 1 after a configure method has started the codec, and 2
     * after release or o; the list-item constructor stores a position here and the Context
     * constructor stores 2000.
     */
    public int state;
    /**
     * The MediaCodec itself, or a Post or application Context for the other constructors.
     */
    public final Object codec;
    /**
     * Set once MediaCodec.release has run, so a repeated release or o does not release the codec a
     * second time.
     */
    public boolean released;
    /**
     * Receives the codec's asynchronous callbacks (AsyncCodecCallback or GA) and keeps the queued
     * indices, formats and pending errors; the Context constructor stores its bitrate map here
     * instead.
     */
    public final Object bufferCallback;

    /**
     * Stores list-item data rather than a codec; the codec methods cast these fields to codec
     * types, so none of them may be called on an object built this way.
     */
    public CodecAdapterWrapper(DiscussAdapter discussAdapter, int position, Post post, boolean flag, RecyclerView recyclerView) {
        this.callbackDelegate = discussAdapter;
        this.state = position;
        this.codec = post;
        this.released = flag;
        this.bufferCallback = recyclerView;
    }

    /**
     * The HandlerThread must not be started yet, because configureCodec starts it and a Thread
     * cannot be started twice; state stays 0 until configureCodec runs.
     */
    public CodecAdapterWrapper(final MediaCodec mediaCodec, HandlerThread handlerThread, CodecQueue codecQueue) {
        this.codec = mediaCodec;
        this.bufferCallback = new AsyncCodecCallback(handlerThread);
        this.callbackDelegate = codecQueue;
        this.state = 0;
    }

    /**
     * Configure sequence for the GA and FA setup: start the callback thread, register the
     * callback, configure, bring up FA's thread, start the codec, then mark state 1.
     */
    public static void configureCodecAsync(CodecAdapterWrapper codecAdapterWrapper, MediaFormat mediaFormat, Surface surface) {
        GA ga = (GA) codecAdapterWrapper.bufferCallback;
        oe_2.b0(ga.c == null);
        HandlerThread handlerThread = ga.b;
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        MediaCodec mediaCodec = (MediaCodec) codecAdapterWrapper.codec;
        // The callback is registered before configure, as MediaCodec requires for asynchronous
        // mode, on a Handler for the callback thread so callbacks run off the caller's thread.
        mediaCodec.setCallback(ga, handler);
        // Kept so that h can later post work to this same thread.
        ga.c = handler;
        int sdkInt = Xl.a;
        Trace.beginSection("configureCodec");
        // No MediaCrypto and flags 0, so the codec is configured as a decoder without a crypto
        // session.
        mediaCodec.configure(mediaFormat, surface, null, 0);
        Trace.endSection();
        FA fa = (FA) codecAdapterWrapper.callbackDelegate;
        // fa.f records that FA's thread is running, so the thread is started and given its
        // MessageHandler only once; o sets it back to false.
        if (!fa.f) {
            HandlerThread handlerThread2 = fa.b;
            handlerThread2.start();
            fa.c = new MessageHandler(fa, handlerThread2.getLooper(), 9);
            fa.f = true;
        }
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        // Reached only when configure and start both returned, so release and o tear down the
        // threads only after a complete start.
        codecAdapterWrapper.state = 1;
    }

    /**
     * Same sequence as configureCodecAsync for the AsyncCodecCallback setup, but passing the
     * caller's MediaCrypto and configure flags through to MediaCodec.configure.
     */
    public static void configureCodec(CodecAdapterWrapper codecAdapterWrapper, MediaFormat mediaFormat, Surface surface, MediaCrypto mediaCrypto, int flags) {
        // The handler is still null only before the first configure, and this check runs before
        // the thread is started, so a second configure is stopped before it tries to start the
        // thread again.
        TraceUtil.checkState(((AsyncCodecCallback) codecAdapterWrapper.bufferCallback).handler == null);
        HandlerThread handlerThread = ((AsyncCodecCallback) codecAdapterWrapper.bufferCallback).thread;
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        MediaCodec mediaCodec = (MediaCodec) codecAdapterWrapper.codec;
        mediaCodec.setCallback((AsyncCodecCallback) codecAdapterWrapper.bufferCallback, handler);
        ((AsyncCodecCallback) codecAdapterWrapper.bufferCallback).handler = handler;
        TraceUtil.beginSection("configureCodec");
        mediaCodec.configure(mediaFormat, surface, mediaCrypto, flags);
        TraceUtil.endSection();
        ((CodecQueue) codecAdapterWrapper.callbackDelegate).start();
        TraceUtil.beginSection("startCodec");
        mediaCodec.start();
        TraceUtil.endSection();
        codecAdapterWrapper.state = 1;
    }

    /**
     * Builds prefix plus a track name: 1 gives "Audio", 2 gives "Video", anything else
     * "Unknown(n)"; for example (3, "track ") returns "track Unknown(3)".
     */
    public static String getTrackTypeLabel(int trackType, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        if (trackType == 1) {
            builder.append("Audio");
        } else if (trackType == 2) {
            builder.append("Video");
        } else {
            builder.append("Unknown(");
            builder.append(trackType);
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * Gives the same text as getTrackTypeLabel for every input; for example (2, "") returns
     * "Video".
     */
    public static String getTrackTypeName(int trackType, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        if (trackType == 1) {
            builder.append("Audio");
        } else if (trackType == 2) {
            builder.append("Video");
        } else {
            builder.append("Unknown(");
            builder.append(trackType);
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * Secure input for the AsyncCodecCallback setup; f does the same job for the GA and FA setup.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((CodecQueue) this.callbackDelegate).queueSecureInputBuffer(index, cryptoData, presentationTimeUs, flags);
    }

    /**
     * Output format for the GA setup; ga.h is set by n when it hands out -2, and reading it while
     * it is still null throws IllegalStateException.
     */
    @Override
    public MediaFormat b() {
        MediaFormat mediaFormat;
        GA ga = (GA) this.bufferCallback;
        synchronized (ga.a) {
            mediaFormat = ga.h;
            if (mediaFormat != null) {
            } else {
                throw new IllegalStateException();
            }
        }
        return mediaFormat;
    }

    /**
     * Goes straight to MediaCodec, unlike setParameters, which passes the bundle through the
     * CodecQueue.
     */
    @Override
    public void c(Bundle bundle) {
        ((MediaCodec) this.codec).setParameters(bundle);
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs) {
        ((CodecQueue) this.callbackDelegate).queueInputBuffer(index, offset, size, presentationTimeUs);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    /**
     * Secure input for the FA setup: rethrows any held error, fills a message with the index, time
     * and crypto layout, and sends it to FA's handler thread.
     */
    @Override
    public void f(int index, CryptoData cryptoData, long presentationTimeUs) {
        FA fa = (FA) this.callbackDelegate;
        // A RuntimeException held in fa.d is taken and cleared in one atomic step, so it is
        // rethrown on this caller's thread once, and nothing is queued in that call.
        RuntimeException runtimeException = (RuntimeException) fa.d.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
        // offset (b) and flags (e) are 0 on this secure path; l fills them from its arguments.
        EA message = FA.b();
        message.a = index;
        message.b = 0;
        message.d = presentationTimeUs;
        message.e = 0;
        int numSubSamples = cryptoData.numSubSamples;
        MediaCodec.CryptoInfo cryptoInfo = message.c;
        cryptoInfo.numSubSamples = numSubSamples;
        int[] clearData = cryptoData.numBytesOfClearData;
        int[] targetClearData = cryptoInfo.numBytesOfClearData;
        // Each array is copied into the existing CryptoInfo array when that is at least as long,
        // otherwise replaced by a fresh copy; a longer existing array keeps its length and its
        // entries past the copied ones, and a null source leaves the current array in place.
        if (clearData != null) {
            if (targetClearData != null && targetClearData.length >= clearData.length) {
                System.arraycopy(clearData, 0, targetClearData, 0, clearData.length);
            } else {
                targetClearData = Arrays.copyOf(clearData, clearData.length);
            }
        }
        cryptoInfo.numBytesOfClearData = targetClearData;
        int[] encryptedData = cryptoData.numBytesOfEncryptedData;
        int[] targetEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            if (targetEncryptedData != null && targetEncryptedData.length >= encryptedData.length) {
                System.arraycopy(encryptedData, 0, targetEncryptedData, 0, encryptedData.length);
            } else {
                targetEncryptedData = Arrays.copyOf(encryptedData, encryptedData.length);
            }
        }
        cryptoInfo.numBytesOfEncryptedData = targetEncryptedData;
        byte[] key = cryptoData.key;
        byte[] targetKey = cryptoInfo.key;
        if (key != null) {
            if (targetKey != null && targetKey.length >= key.length) {
                System.arraycopy(key, 0, targetKey, 0, key.length);
            } else {
                targetKey = Arrays.copyOf(key, key.length);
            }
        }
        // Throws NullPointerException when neither the CryptoData nor the reused CryptoInfo has a
        // key; the iv is checked the same way below.
        targetKey.getClass();
        cryptoInfo.key = targetKey;
        byte[] iv = cryptoData.iv;
        byte[] targetIv = cryptoInfo.iv;
        if (iv != null) {
            if (targetIv != null && targetIv.length >= iv.length) {
                System.arraycopy(iv, 0, targetIv, 0, iv.length);
            } else {
                targetIv = Arrays.copyOf(iv, iv.length);
            }
        }
        targetIv.getClass();
        cryptoInfo.iv = targetIv;
        cryptoInfo.mode = cryptoData.mode;
        // CryptoInfo.setPattern exists from Android API level 24, so the pattern of encrypted and
        // clear blocks is set only when Xl.a is at least 24.
        if (Xl.a >= 24) {
            CryptoPatternCompat.prepare();
            cryptoInfo.setPattern(CryptoPatternCompat.create(cryptoData.encryptedBlocks, cryptoData.clearBlocks));
        }
        // Sent with what 1, where l uses what 0, so the receiving handler can tell secure input
        // from plain input.
        fa.c.obtainMessage(1, message).sendToTarget();
    }

    /**
     * Order matters: input side, then MediaCodec.flush, then callback bookkeeping, then restart;
     * in asynchronous mode MediaCodec must be started again after flush before it delivers
     * buffers.
     */
    @Override
    public void flush() {
        ((CodecQueue) this.callbackDelegate).flush();
        ((MediaCodec) this.codec).flush();
        AsyncCodecCallback asyncCodecCallback = (AsyncCodecCallback) this.bufferCallback;
        // While pendingFlushCount is above zero both dequeue methods return -1, so indices from
        // before the flush are not handed out; the runnable is posted while the lock is still
        // held.
        synchronized (asyncCodecCallback.lock) {
            asyncCodecCallback.pendingFlushCount++;
            Handler handler = asyncCodecCallback.handler;
            int version = ResourceIds.VERSION;
            // Needs configureCodec to have run first, since the handler is null before that and
            // post would throw NullPointerException.
            handler.post(new DelayedRunnable(asyncCodecCallback, 0));
        }
        ((MediaCodec) this.codec).start();
    }

    /**
     * setScalingMode and p both set the video scaling mode directly on the codec.
     */
    @Override
    public void setScalingMode(int scalingMode) {
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.setVideoScalingMode(scalingMode);
    }

    /**
     * The index must be one the codec has handed out and not yet got back; v forwards here.
     */
    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) this.codec).getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) this.codec).getOutputBuffer(index);
    }

    /**
     * Output format for the AsyncCodecCallback setup, assigned when dequeueOutputBufferIndex
     * returns -2; throws IllegalStateException while it is still null.
     */
    @Override
    public MediaFormat getOutputFormat() {
        MediaFormat mediaFormat;
        AsyncCodecCallback asyncCodecCallback = (AsyncCodecCallback) this.bufferCallback;
        synchronized (asyncCodecCallback.lock) {
            mediaFormat = asyncCodecCallback.outputFormat;
            if (mediaFormat != null) {
            } else {
                throw new IllegalStateException();
            }
        }
        return mediaFormat;
    }

    /**
     * Flush for the GA and FA setup, in the same order as flush: fa.a(), codec flush, ga.k raised
     * under ga.a, a task posted to ga.c, then restart; while ga.k is above zero, n and zza return
     * -1.
     */
    @Override
    public void h() {
        ((FA) this.callbackDelegate).a();
        ((MediaCodec) this.codec).flush();
        GA ga = (GA) this.bufferCallback;
        synchronized (ga.a) {
            ga.k++;
            Handler handler = ga.c;
            int sdkInt = Xl.a;
            // ga.c is the handler configureCodecAsync installs, so calling h before it throws
            // NullPointerException.
            handler.post(new kk(ga, 21));
        }
        ((MediaCodec) this.codec).start();
    }

    /**
     * renderTimeNs is the timestamp at which MediaCodec should render the frame; q does the same.
     */
    @Override
    public void releaseOutputBufferWithTime(int index, long renderTimeNs) {
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Returns the next free input index, -1 when none is available, or throws a pending error;
     * CodecQueue's error check runs before the callback's stored errors.
     */
    @Override
    public int dequeueInputBufferIndex() {
        ((CodecQueue) this.callbackDelegate).checkPendingError();
        AsyncCodecCallback asyncCodecCallback = (AsyncCodecCallback) this.bufferCallback;
        synchronized (asyncCodecCallback.lock) {
            // Each stored error is cleared before it is thrown, so a failure reaches one caller
            // once, in the order IllegalStateException, CodecException, CryptoException.
            IllegalStateException illegalStateException = asyncCodecCallback.illegalStateException;
            int index = -1;
            if (illegalStateException != null) {
                asyncCodecCallback.illegalStateException = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = asyncCodecCallback.codecException;
            if (codecException != null) {
                asyncCodecCallback.codecException = null;
                throw codecException;
            }
            MediaCodec.CryptoException cryptoException = asyncCodecCallback.cryptoException;
            if (cryptoException != null) {
                asyncCodecCallback.cryptoException = null;
                throw cryptoException;
            }
            // No index is handed out while a flush is pending or after release, so indices from
            // before a flush never reach the caller.
            if (asyncCodecCallback.pendingFlushCount > 0 || asyncCodecCallback.shutdown) {
                return -1;
            }
            // inputIndices is a ring buffer where head equal to tail means empty; head advances
            // through the mask, so with mask 15 a head of 15 becomes (15 + 1) & 15 = 0.
            IntArrayQueue intArrayQueue = asyncCodecCallback.inputIndices;
            int head = intArrayQueue.head;
            if (head != intArrayQueue.tail) {
                if (head != intArrayQueue.tail) {
                    index = intArrayQueue.elements[head];
                    intArrayQueue.head = (head + 1) & intArrayQueue.mask;
                } else {
                    throw new ArrayIndexOutOfBoundsException();
                }
            }
            return index;
        }
    }

    /**
     * Same as releaseOutputBuffer: render true sends the buffer to the output surface, false drops
     * it.
     */
    @Override
    public void k(int index, boolean render) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, render);
    }

    /**
     * Plain input for the FA setup; errors are handled as in f, and no crypto fields are filled.
     */
    @Override
    public void l(int index, int offset, int flags, long presentationTimeUs) {
        FA fa = (FA) this.callbackDelegate;
        RuntimeException runtimeException = (RuntimeException) fa.d.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
        EA message = FA.b();
        message.a = index;
        message.b = offset;
        message.d = presentationTimeUs;
        message.e = flags;
        Handler handler = fa.c;
        int sdkInt = Xl.a;
        // what 0 marks plain input, against what 1 in f.
        handler.obtainMessage(0, message).sendToTarget();
    }

    /**
     * Returns an output buffer index with bufferInfo filled, -2 after a format change, -1 when
     * nothing is ready, or throws a pending error cleared as in dequeueInputBufferIndex.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        ((CodecQueue) this.callbackDelegate).checkPendingError();
        AsyncCodecCallback asyncCodecCallback = (AsyncCodecCallback) this.bufferCallback;
        synchronized (asyncCodecCallback.lock) {
            IllegalStateException illegalStateException = asyncCodecCallback.illegalStateException;
            if (illegalStateException != null) {
                asyncCodecCallback.illegalStateException = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = asyncCodecCallback.codecException;
            if (codecException != null) {
                asyncCodecCallback.codecException = null;
                throw codecException;
            }
            MediaCodec.CryptoException cryptoException = asyncCodecCallback.cryptoException;
            if (cryptoException != null) {
                asyncCodecCallback.cryptoException = null;
                throw cryptoException;
            }
            if (asyncCodecCallback.pendingFlushCount > 0 || asyncCodecCallback.shutdown) {
                return -1;
            }
            IntArrayQueue intArrayQueue = asyncCodecCallback.outputIndices;
            int head = intArrayQueue.head;
            if (head != intArrayQueue.tail) {
                int index = -1;
                if (head != intArrayQueue.tail) {
                    index = intArrayQueue.elements[head];
                    intArrayQueue.head = (head + 1) & intArrayQueue.mask;
                } else {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // A non-negative index pops one BufferInfo from bufferInfos and a -2 pops one
                // MediaFormat from formats, so these side queues must stay in step with
                // outputIndices; the BufferInfo fields are copied into the caller's object.
                if (index >= 0) {
                    TraceUtil.checkNotNull(asyncCodecCallback.outputFormat);
                    MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) asyncCodecCallback.bufferInfos.remove();
                    bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
                    return index;
                }
                // -2 is MediaCodec.INFO_OUTPUT_FORMAT_CHANGED; the popped format becomes what
                // getOutputFormat returns.
                if (index == -2) {
                    asyncCodecCallback.outputFormat = (MediaFormat) asyncCodecCallback.formats.remove();
                    return -2;
                }
                // Other negative values are returned unchanged, and bufferInfo is left untouched.
                return index;
            }
            return -1;
        }
    }

    /**
     * Output dequeue for the GA setup, following dequeueOutputBufferIndex: -1 while ga.k is above
     * zero, after o has set ga.l, or when outputQueue.P is zero; a non-negative index copies the
     * next BufferInfo from ga.f, and -2 moves the next format from ga.g into ga.h, which b
     * returns.
     */
    @Override
    public int n(MediaCodec.BufferInfo bufferInfo) {
        GA ga = (GA) this.bufferCallback;
        synchronized (ga.a) {
            if (ga.k <= 0 && !ga.l) {
                IllegalStateException illegalStateException = ga.m;
                if (illegalStateException != null) {
                    ga.m = null;
                    throw illegalStateException;
                }
                MediaCodec.CodecException codecException = ga.j;
                if (codecException != null) {
                    ga.j = null;
                    throw codecException;
                }
                com.google.android.gms.internal.ads.J_2 outputQueue = ga.e;
                if (outputQueue.P != 0) {
                    int index = outputQueue.zza();
                    if (index >= 0) {
                        MediaFormat mediaFormat = ga.h;
                        oe_2.H(mediaFormat);
                        MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) ga.f.remove();
                        bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
                        return index;
                    } else if (index == -2) {
                        ga.h = (MediaFormat) ga.g.remove();
                        return -2;
                    } else {
                        return index;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Release for the GA and FA setup.
     */
    @Override
    public void o() {
        try {
            // The threads exist only after a complete configure, so they are torn down only in
            // state 1; in state 0 only the codec is released.
            if (this.state == 1) {
                FA fa = (FA) this.callbackDelegate;
                // fa.f keeps o from calling fa.a() and quitting a thread that was never started.
                if (fa.f) {
                    fa.a();
                    fa.b.quit();
                }
                fa.f = false;
                GA ga = (GA) this.bufferCallback;
                synchronized (ga.a) {
                    // ga.l is set under ga.a so that n and zza return -1 from here on, before the
                    // callback thread is quit.
                    ga.l = true;
                    ga.b.quit();
                    ga.a();
                }
            }
            this.state = 2;
        } finally {
            if (!this.released) {
                ((MediaCodec) this.codec).release();
                this.released = true;
            }
        }
    }

    @Override
    public void p(int scalingMode) {
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.setVideoScalingMode(scalingMode);
    }

    @Override
    public void q(int index, long renderTimeNs) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Render callbacks go through a FrameRenderedCallback that also holds this wrapper; handler
     * chooses the thread the callbacks run on.
     */
    @Override
    public void setOnFrameRenderedListener(FrameRenderedListener frameRenderedListener, Handler handler) {
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        FrameRenderedCallback frameRenderedCallback = new FrameRenderedCallback(this, frameRenderedListener, 0);
        mediaCodec.setOnFrameRenderedListener(frameRenderedCallback, handler);
    }

    /**
     * Release for the AsyncCodecCallback setup, mirroring o: shutdown makes both dequeue methods
     * return -1, the callback thread is quit and its queues cleared under the lock, and the codec
     * is released in finally at most once.
     */
    @Override
    public void release() {
        try {
            if (this.state == 1) {
                ((CodecQueue) this.callbackDelegate).shutdown();
                AsyncCodecCallback asyncCodecCallback = (AsyncCodecCallback) this.bufferCallback;
                synchronized (asyncCodecCallback.lock) {
                    asyncCodecCallback.shutdown = true;
                    asyncCodecCallback.thread.quit();
                    asyncCodecCallback.clearQueues();
                }
            }
            this.state = 2;
        } finally {
            if (!this.released) {
                ((MediaCodec) this.codec).release();
                this.released = true;
            }
        }
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) this.codec).releaseOutputBuffer(index, render);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((CodecQueue) this.callbackDelegate).setParameters(bundle);
    }

    /**
     * t, v and x forward to setOutputSurface, getInputBuffer and getOutputBuffer.
     */
    @Override
    public void t(Surface surface) {
        setOutputSurface(surface);
    }

    @Override
    public ByteBuffer v(int index) {
        return getInputBuffer(index);
    }

    @Override
    public ByteBuffer x(int index) {
        return getOutputBuffer(index);
    }

    /**
     * Input dequeue for the GA setup: -1 during a flush started by h, after o, or when
     * inputQueue.P is zero; otherwise stored errors are cleared and thrown, or the next index from
     * inputQueue.zza() is returned.
     */
    @Override
    public int zza() {
        GA ga = (GA) this.bufferCallback;
        synchronized (ga.a) {
            if (ga.k <= 0 && !ga.l) {
                IllegalStateException illegalStateException = ga.m;
                if (illegalStateException != null) {
                    ga.m = null;
                    throw illegalStateException;
                }
                MediaCodec.CodecException codecException = ga.j;
                if (codecException != null) {
                    ga.j = null;
                    throw codecException;
                }
                com.google.android.gms.internal.ads.J_2 inputQueue = ga.d;
                if (inputQueue.P != 0) {
                    return inputQueue.zza();
                }
            }
            return -1;
        }
    }

    public CodecAdapterWrapper(Context context) {
        Object applicationContext;
        if (context == null) {
            applicationContext = null;
        } else {
            applicationContext = context.getApplicationContext();
        }
        // codec holds the application Context, or null when context is null.
        this.codec = applicationContext;
        int version = ResourceIds.VERSION;
        String countryCode;
        TelephonyManager telephonyManager;
        String networkCountryIso;
        // The country comes from the network's ISO code when a TelephonyManager exists and reports
        // one, else from the default Locale, and either way goes through
        // JsonUtils.normalizeCountry.
        if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
            countryCode = JsonUtils.normalizeCountry(networkCountryIso);
        } else {
            countryCode = JsonUtils.normalizeCountry(Locale.getDefault().getCountry());
        }
        // indexesFor must return at least six entries, used as positions into six tables; keys 2
        // and 7 both take bitratesInitial at indexesFor[0], and key 0 is fixed at 1000000.
        int[] indexesFor = BandwidthTable.indexesFor(countryCode);
        HashMap hashMap = new HashMap(8);
        hashMap.put(0, 1000000L);
        hashMap.put(2, BandwidthTable.bitratesInitial.get(indexesFor[0]));
        hashMap.put(3, BandwidthTable.bitratesHttp.get(indexesFor[1]));
        hashMap.put(4, BandwidthTable.bitratesQuad.get(indexesFor[2]));
        hashMap.put(5, BandwidthTable.bitratesDelayed.get(indexesFor[3]));
        hashMap.put(10, BandwidthTable.bitratesTen.get(indexesFor[4]));
        hashMap.put(9, BandwidthTable.bitratesNine.get(indexesFor[5]));
        hashMap.put(7, BandwidthTable.bitratesInitial.get(indexesFor[0]));
        this.bufferCallback = hashMap;
        // released is already true, so release or o on this object would skip MediaCodec.release.
        this.state = 2000;
        this.callbackDelegate = Clock.DEFAULT;
        this.released = true;
    }

    /**
     * Builds its own GA around the callback thread and an FA around the codec and a second thread;
     * state stays 0 until configureCodecAsync runs.
     */
    public CodecAdapterWrapper(MediaCodec mediaCodec, HandlerThread handlerThread, HandlerThread handlerThread2) {
        this.codec = mediaCodec;
        this.bufferCallback = new GA(handlerThread);
        this.callbackDelegate = new FA(mediaCodec, handlerThread2);
        this.state = 0;
    }
}
