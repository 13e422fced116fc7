/*
 * Wraps a native broadcast session behind a long handle. The constructor creates the handle from
 * the configuration, sets up the mixer, attaches any given devices and then sets up device
 * callbacks. Each public operation first checks that it runs on the session's target thread, and
 * some also check readiness before passing the handle to a native method. A call from the wrong
 * thread stops the native session if it is ready. It then reports a fatal error to the listener,
 * or throws if there is none. The nested Listener and the two enums describe callbacks and
 * connection and retry states.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

public class BroadcastSession extends Session implements Releasable {
    private Listener listener;

    static {
        // Runs once when the class loads, so the native library is present before any native
        // method below is called.
        Platform.loadBroadcastLibrary();
    }

    public BroadcastSession(Context context, Listener listener, BroadcastConfiguration config, Device.Descriptor[] descriptors) {
        super(context, listener);

        // Sets up analytics with the context stored by the superclass, before the native session
        // is created.
        Analytics.setup(this.context);

        this.listener = listener;
        handle = instantiate(context, context.getPackageName(), config, config.logLevel.toString().toLowerCase());
        initMixer();
        // If native creation failed, the constructor returns early with no devices attached and no
        // device callbacks set up. Later calls to start or recommendedVideoSettings then throw
        // ERROR_INVALID_STATE.
        if (!isReady()) {
            Logging.e("JNI instantiation failed");
            return;
        }

        // A null array attaches no devices.
        if (descriptors != null) {
            for (Device.Descriptor descriptor : descriptors) {
                attachDevice(descriptor, null);
            }
        }
        initDeviceCallbacks();
    }

    public static String getBuildInfo() {
        final String buildFlavor = BuildConfig.FLAVOR;
        final String buildType = BuildConfig.BUILD_TYPE;

        // With the current BuildConfig values this returns "stages release".
        return buildFlavor + ' ' + buildType;
    }

    @Override
    public synchronized void checkCurrentThread(boolean allowExecutor) {
        long threadId = Thread.currentThread().getId();
        // Passes on the target thread, or on the executor thread when allowExecutor is true.
        if (threadId != targetThreadId && (!allowExecutor || threadId != executorThreadId)) {
            if (isReady(handle)) {
                // Halts the native session before the error is reported, but only if the handle is
                // ready.
                stopImpl(handle);
            }
            BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR_WRONG_THREAD, 0, "Broadcast API called from a thread other than the one it was created on", true);
            // With a listener set, the error goes to onError and this method returns normally, so
            // the calling API method carries on.
            if (listener == null) {
                throw e;
            } else {
                listener.onError(e);
            }
        }
    }

    public BroadcastSessionTest recommendedVideoSettings(String url,
                                                         String streamKey,
                                                         TypedLambda<BroadcastSessionTest.Result> callback) {
        checkCurrentThread();
        // The default test length is 8 seconds.
        final double defDurationSeconds = 8.0;
        return recommendedVideoSettings(url, streamKey, defDurationSeconds, callback);
    }

    public BroadcastSessionTest recommendedVideoSettings(String url,
                                                         String streamKey,
                                                         double durationSeconds,
                                                         TypedLambda<BroadcastSessionTest.Result> callback) {
        checkCurrentThread();
        if (!isReady()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        BroadcastSessionTest temp = recommendedVideoSettingsImpl(handle, url, streamKey, durationSeconds);
        // The native call may return null; then no callback is attached and null goes back to the
        // caller.
        if (temp != null) {
            temp.attachListener(callback);
        }
        return temp;
    }

    public boolean sendTimedMetadata(String metadata) {
        checkCurrentThread();
        return sendTimedMetadata(getHandle(), metadata);
    }

    public void start(String url, String streamKey) {
        checkCurrentThread();
        Logging.d("BroadcastSession: start");
        if (!isReady()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        startImpl(getHandle(), url, streamKey);
    }

    public void stop() {
        checkCurrentThread();
        Logging.d("BroadcastSession: stop");
        stopImpl(getHandle());
    }

    private native long instantiate(Context context, String contextPackageName, BroadcastConfiguration config, String logLevel);
    @Override
    public native void releaseImpl(long handle);
    private native BroadcastSessionTest recommendedVideoSettingsImpl(long handle, String url, String streamKey, double durationSeconds);
    private native boolean sendTimedMetadata(long handle, String metadata);
    private native void startImpl(long handle, String url, String streamKey);
    private native void stopImpl(long handle);

    public native static String getVersion();

    //----------------------------
    // BEGIN: Listener
    //----------------------------

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static abstract class Listener extends SessionListener {
        public void onNetworkHealthChanged(double health) {
        }

        public void onTransmissionStatsChanged(TransmissionStats transmissionStats) {
        }

        public abstract void onStateChanged(State state);
        public void onBroadcastQualityChanged(double quality) {
        }
        @Override
        public abstract void onError(BroadcastException exception);
        @Override
        public void onDeviceRemoved(Device.Descriptor device) {
        }
        @Override
        public void onDeviceAdded(Device.Descriptor device) {
        }

        public void onRetryStateChanged(RetryState state) {
        }

        @Override
        public void onAnalyticsEvent(String name, String data) {
        }
    }

    /**
     * Updates both the superclass copy and this field, because checkCurrentThread reads this field
     * to decide between throwing and calling onError.
     */
    public void setListener(Listener listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    //----------------------------
    // END: Listener
    //----------------------------

    //----------------------------
    // BEGIN: common
    //----------------------------

    public enum State {
        INVALID,
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        ERROR,
    }

    public enum RetryState {
        NOT_RETRYING,
        WAITING_FOR_INTERNET,
        WAITING_FOR_BACKOFF_TIMER,
        RETRYING,
        SUCCESS,
        FAILURE,
    }

    //----------------------------
    // END: common
    //----------------------------
}
