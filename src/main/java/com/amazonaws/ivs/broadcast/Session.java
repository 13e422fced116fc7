package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceCallback;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import compat.NotificationApi;
import in.quaralix.prep.R;

/**
 * Base session that manages the devices attached to a broadcast stream
 * and reports device events and errors to a {@link SessionListener}.
 */
abstract class Session {

    long executorThreadId;

    /**
     * Provides callbacks for various events and errors from the broadcast stack.
     */
    public static abstract class SessionListener {
        public void onAnalyticsEvent(String name, String data) {}

        /**
         * Error callback for the broadcast stack.
         *
         * @param exception Reference to a {@link BroadcastException}
         */
        public abstract void onError(BroadcastException exception); // must be implemented

        /**
         * Called with information about the RMS and peak audio level of the stream being sent.
         *
         * @param rms the RMS audio level.
         * @param peak the peak audio level.
         */
        public void onAudioStats(double rms, double peak) {}

        /**
         * Called when a device becomes available.
         *
         * @param device The new device.
         */
        public void onDeviceAdded(Device.Descriptor device) {}

        /**
         * Called when a device is no longer available.
         *
         * @param device The removed device.
         */
        public void onDeviceRemoved(Device.Descriptor device) {}
    }

    long handle = 0;
    final ExecutorService executor;
    private final OrientationManager orientationManager;

    final Context context;
    SessionListener listener;
    final ArrayList<Device> attachedDevices;
    final long targetThreadId;
    Mixer mixer;
    private final Map<String, Releasable> customSources = new HashMap<>();
    CameraManager.AvailabilityCallback cameraDeviceCallback;
    AudioDeviceCallback audioDeviceCallback;
    boolean isReleased;
    ISystemCaptureService systemCaptureService;
    Intent systemCapturePermissionGranted;
    Notification systemCaptureNotification;
    TypedLambda<List<Device>> onSystemCaptureServiceCreated;
    private boolean systemCaptureBound;

    private native String getSessionId(long handle);

    private native void setLogLevel(long handle, String logLevel);

    public abstract void releaseImpl(long handle);

    private native Device createAudioInputSource(long handle);

    private native Device createImageInputSource(long handle, Context context);

    private native Device createScreenCaptureSource(long handle, Context context, MediaProjection mediaProjection);

    private native AudioDevice createSystemAudioSource(long handle, Context context, MediaProjection mediaProjection);

    private native void attachDeviceImpl(long handle, Device device, Context context, boolean enforceDeviceLimit);

    private native Device attachDeviceDescriptorImpl(long handle, Device.Descriptor descriptor, Context context, boolean enforceDeviceLimits);

    private native void detachDeviceImpl(long handle, Device device);

    public native boolean isReady(long handle);

    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int streamAspectMode);

    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int width, int height, int streamAspectMode);

    public Session(Context context, SessionListener listener) {
        this.context = context;
        this.listener = listener;

        attachedDevices = new ArrayList<>();
        orientationManager = new OrientationManager(context, this::applyRotation);

        targetThreadId = Thread.currentThread().getId();

        // The thread factory runs when the single worker thread is created, so executorThreadId is
        // set lazily; until the first task is submitted it stays 0, and checkCurrentThread(true)
        // accepts only the creating thread until then.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable);
            executorThreadId = thread.getId();
            return thread;
        });
    }

    /**
     * Runs whenever the orientation changes. Holding the session lock guards against concurrent
     * attach and detach on the executor; only image devices that opt into configuration-change
     * rotation are rotated.
     */
    private void applyRotation(Double rotation) {
        synchronized (this) {
            float rot = rotation.floatValue();
            for (Device device : attachedDevices) {
                if (device instanceof ImageDevice) {
                    setHandsetRotation((ImageDevice) device, rot);
                }
            }
        }
    }

    public static void setHandsetRotation(ImageDevice src, float rotation) {
        if (src.willRotateOnConfigurationChanges()) {
            src.setRotation(rotation);
        }
    }

    public synchronized void addAttachedDevice(Device device) {
        if (device != null) {
            // Each attached device checks its own calls against this session's threads, accepting
            // both the creating thread and the executor thread, because devices are attached on
            // the executor.
            device.setCheckThread(ignored -> checkCurrentThread(true));
            attachedDevices.add(device);
        }
    }

    public static Device.Descriptor[] listAvailableDevices(Context context) {
        return Device.listAvailableDevices(context);
    }

    private static void postOnMainThread(Session broadcastSession, Runnable runnable) {
        if (broadcastSession.isReleased) {
            return;
        }

        new Handler(broadcastSession.context.getMainLooper()).post(runnable);
    }

    private static void notifyDeviceAttached(TypedLambda<Device> callback, Device device) {
        callback.op(device);
    }

    /**
     * Creates and attaches the system audio source, then posts the created devices to the main thread.
     *
     * @param mediaProjection the media projection from the OS permission grant.
     * @param callback Block of code that gets executed with the newly created devices.
     */
    private static void createSystemAudioSourceOnExecutor(Session session, android.media.projection.MediaProjection mediaProjection, TypedLambda<List<Device>> callback) {
        // The platform projection is wrapped for the native call and released afterwards. Below
        // Android 10 no source is created and the callback receives an empty list.
        MediaProjection projection = new MediaProjection(mediaProjection);
        ArrayList<Device> devices = new ArrayList<>(1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AudioDevice audioDevice = session.createSystemAudioSource(session.getHandle(), session.context, projection);
            if (audioDevice != null) {
                devices.add(audioDevice);
            }
            session.addAttachedDevice(audioDevice);
        }

        projection.release();
        new Handler(session.context.getMainLooper()).post(() -> notifySystemAudioSources(callback, devices));
    }

    private static void notifySystemAudioSources(TypedLambda<List<Device>> callback, ArrayList<Device> devices) {
        if (callback != null) {
            callback.op(devices);
        }
    }


    /**
     * Attaches the given device.
     *
     * @param device The device to attach.
     * @param callback A callback to be invoked with the attached {@link Device}.
     * @throws BroadcastException if device is invalid or this session is not in a valid state.
     */
    public void attachDevice(Device.Descriptor device, TypedLambda<Device> callback) {
        attachDevice(device, /* enforceDeviceLimits */true, callback);
    }

    /**
     * Attaches the given device descriptor.
     *
     * @param device The device to attach.
     * @param enforceDeviceLimits Whether the native stack enforces its device limits for this attachment.
     * @param callback A callback to be invoked with the attached {@link Device}.
     * @throws BroadcastException if device is invalid or this session is not in a valid state.
     */
    public void attachDevice(Device.Descriptor device, boolean enforceDeviceLimits, TypedLambda<Device> callback) {
        checkCurrentThread();

        if (!device.isValid()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "DeviceDescriptor is not in a valid state", false);
        }

        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d("Session: attachDevice(deviceId=" + device.deviceId + ")");

        executor.submit(() -> attachDescriptorOnExecutor(this, device, enforceDeviceLimits, callback));
    }

    /**
     * Runs on the executor thread. The release check and the duplicate check by urn happen here
     * instead of at submit time, so they see every earlier queued attach and detach in order.
     */
    static void attachDescriptorOnExecutor(Session session, Device.Descriptor device, boolean enforceDeviceLimits, TypedLambda<Device> callback) {
        if (session.isReleased) {
            return;
        }

        if (session.hasAttachedDevice(device)) {
            Logging.d("Session: attachDevice(deviceId=" + device.deviceId + ") is already attached");
            return;
        }

        Device attachedDevice = session.attachDeviceDescriptorImpl(session.getHandle(), device, session.context, enforceDeviceLimits);
        if (attachedDevice != null) {
            session.addAttachedDevice(attachedDevice);
            if (device.type == Device.Descriptor.DeviceType.MICROPHONE && device.position == Device.Descriptor.Position.BLUETOOTH) {
                Bluetooth.onBluetoothDeviceActivated(session.context, attachedDevice);
            }

            // if the device is an image device we need to apply immediate rotation for the initial orientation
            if (attachedDevice instanceof ImageDevice) {
                // A newly attached image device gets the current orientation immediately;
                // otherwise it would keep its default rotation until the next orientation change
                // reaches applyRotation.
                setHandsetRotation((ImageDevice) attachedDevice, (float) session.orientationManager.getCurrentOrientation());
            }

            if (callback != null) {
                // The callback always runs on the main thread, never on the executor, so callers
                // can touch UI from it.
                new Handler(session.context.getMainLooper()).post(() -> notifyDeviceAttached(callback, attachedDevice));
            }
        } else {
            Logging.e("Failed to attach device " + device.deviceId);
            // A failed native attach is reported only through the listener; with no listener set
            // the failure is just logged and the callback is never invoked.
            if (session.listener != null) {
                session.listener.onError(new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to attach device " + device.deviceId, false));
            }
        }
    }

    public void detachDevice(Device.Descriptor device) {
        checkCurrentThread();

        Logging.d("Session: detachDevice(deviceId=" + device.deviceId + ")");

        executor.submit(() -> detachDeviceOnExecutor(this, device));
    }

    private static void detachDeviceOnExecutor(Session session, Device.Descriptor descriptor) {
        if (session.isReleased) {
            return;
        }

        // Holds the session lock while iterating attachedDevices so that addAttachedDevice or
        // applyRotation on another thread cannot modify the list mid-iteration.
        synchronized (session) {
            for (Device device : session.attachedDevices) {
                // A match needs both the same deviceId and the same type, so sources that share an
                // id but differ in type are kept apart.
                if (descriptor.deviceId.equals(device.getDescriptor().deviceId) && descriptor.type == device.getDescriptor().type) {
                    // screen sources are invalidated before they are detached
                    if (device instanceof ScreenSource) {
                        device.invalidate();
                    }

                    session.detachDeviceImpl(session.getHandle(), device);
                    // Removing inside the for-each is fine only because the loop breaks
                    // immediately afterwards; continuing the iteration would throw
                    // ConcurrentModificationException.
                    session.attachedDevices.remove(device);
                    // Custom sources created by this session are released when detached, which
                    // ends their use after detachment. Their entry is left in customSources.
                    if (session.customSources.containsKey(device.getDescriptor().urn)) {
                        Releasable releasable = session.customSources.get(device.getDescriptor().urn);
                        if (releasable != null) {
                            releasable.release();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same ordering rules as attachDescriptorOnExecutor, but for an already created Device; no
     * callback is posted and the device limits are always enforced.
     */
    private static void attachDeviceOnExecutor(Session session, Device device) {
        if (session.isReleased) {
            return;
        }

        if (session.hasAttachedDevice(device.getDescriptor())) {
            Logging.d("Session: attachDevice(deviceId=" + device.getDescriptor().deviceId + ") is already attached");
            return;
        }

        // Reads the handle field directly rather than through getHandle(); both give the same
        // value.
        session.attachDeviceImpl(session.handle, device, session.context, /* enforceDeviceLimits */true);
        session.addAttachedDevice(device);

        // if the device is an image device we need to apply immediate rotation for the initial orientation
        if (device instanceof ImageDevice) {
            setHandsetRotation((ImageDevice) device, (float) session.orientationManager.getCurrentOrientation());
        }
    }

    /**
     * Tests if the given device is attached.
     *
     * @param device The device.
     */
    public synchronized boolean hasAttachedDevice(Device.Descriptor device) {
        for (Device attachedDevice : attachedDevices) {
            if (attachedDevice.getDescriptor().urn.equals(device.urn)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets session id
     *
     * @return the session id
     */
    public String getSessionId() {
        checkCurrentThread();
        return getSessionId(getHandle());
    }

    /**
     * Set the log level for the broadcast native stack.
     *
     * @param level value of the log level.
     */

    public void setLogLevel(BroadcastConfiguration.LogLevel level) {
        Logging.setLogLevel(level.systemLogLevel());
        setLogLevel(handle, level.toString().toLowerCase());
    }

    /**
     * Runs on the executor after every task queued before release, so earlier attaches finish
     * before teardown. Devices are detached natively before the native session is released, and
     * the handle is zeroed so it is released only once.
     */
    void releaseOnExecutor(Session session) {
        synchronized (session) {
            final Iterator<Device> iterator = session.attachedDevices.iterator();
            while (iterator.hasNext()) {
                final Device device = iterator.next();
                session.detachDeviceImpl(session.getHandle(), device);
                iterator.remove();
            }
        }

        if (session.handle != 0) {
            releaseImpl(session.handle);
            session.handle = 0;
        }

        session.unbindService();

        // Clearing the listener here goes through checkCurrentThread(true), which passes because
        // this runs on the executor thread.
        session.setListener(null);
    }

    /**
     * Gets the current attached audio and video devices.
     *
     * @return A list of attached devices.
     */
    public synchronized List<Device> listAttachedDevices() {
        checkCurrentThread(true);
        // Returns a copy, so callers can iterate it while the executor keeps changing the real
        // list.
        return new ArrayList<>(attachedDevices);
    }

    /**
     * Attaches the given device.
     *
     * @param device The device to attach.
     * @throws BroadcastException if device is invalid or this session is not in a valid state.
     */
    public void attachDevice(Device device) {
        checkCurrentThread();

        if (!device.isValid()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Device is not in a valid state", false);
        }

        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d("Session: attachDevice(deviceId=" + device.getDescriptor().deviceId + ")");

        executor.submit(() -> attachDeviceOnExecutor(this, device));
    }

    /**
     * Attaches the given device descriptor without a callback.
     *
     * @param device The device to attach.
     */
    public void attachDevice(Device.Descriptor device) {
        attachDevice(device, null);
    }

    /**
     * Creates a custom audio input source and attaches it to this session.
     * This allows audio data feeding into the stream.
     *
     * @param channels Number of channels in source audio.
     * @param sampleRate Input source audio sample rate.
     * @param format Audio format.
     * @return A {@link AudioDevice} object.
     * @throws BroadcastException if session is not in a valid state.
     */
    public AudioDevice createAudioInputSource(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format format) {
        checkCurrentThread();

        Logging.d(String.format(Locale.US, "Session: createAudioInputSource(channels=%d, sampleRate=%d, format=%s)", channels, sampleRate.value, format));

        // Unlike createImageInputSource, there is no isReady check first; a null result from the
        // native call is treated as not ready.
        CustomAudioSource customAudioSource = (CustomAudioSource) createAudioInputSource(handle);
        if (customAudioSource == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        // The source is recorded by urn so detachDeviceOnExecutor can release it when it is
        // detached.
        synchronized (this) {
            customSources.put(customAudioSource.getDescriptor().urn, customAudioSource);
        }

        customAudioSource.configure(channels, sampleRate, format);
        addAttachedDevice(customAudioSource);
        return customAudioSource;
    }

    /**
     * Creates a custom image input source and attaches it to this session.
     * This allows image data to feed into the stream.
     *
     * @return A {@link SurfaceSource} object.
     * @throws BroadcastException if session is not in a valid state or the source could not be created.
     */
    public SurfaceSource createImageInputSource() {
        checkCurrentThread();
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d("Session: createImageInputSource");

        CustomImageSource customImageSource = (CustomImageSource) createImageInputSource(handle, context);
        if (customImageSource == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create image input source", false);
        }

        synchronized (this) {
            customSources.put(customImageSource.getDescriptor().urn, customImageSource);
        }

        addAttachedDevice(customImageSource);
        return customImageSource;
    }

    /**
     * The runnable is queued behind all pending attach and detach tasks and then posted to the
     * main thread, so it runs after those device changes. If the session has been released by
     * then, it is dropped.
     */
    public void awaitDeviceChanges(Runnable runnable) {
        checkCurrentThread();
        executor.submit(() -> postOnMainThread(this, runnable));
    }

    public boolean isReady() {
        checkCurrentThread();
        return isReady(getHandle());
    }

    public synchronized void checkCurrentThread() {
        checkCurrentThread(false);
    }

    /**
     * Calls are allowed from the thread that constructed the session; with executorThread true,
     * the executor's worker thread is allowed too. When a listener is set, a wrong-thread call is
     * only reported through onError and execution continues; without a listener the exception is
     * thrown.
     */
    public synchronized void checkCurrentThread(boolean executorThread) {
        long callingThreadId = Thread.currentThread().getId();
        if (callingThreadId != targetThreadId) {
            if (!executorThread || callingThreadId != executorThreadId) {
                BroadcastException exception = new BroadcastException("BroadcastSession", ErrorType.ERROR_WRONG_THREAD, 0, "Broadcast API called from a thread other than the one it was created on", true);
                if (listener != null) {
                    listener.onError(exception);
                } else {
                    throw exception;
                }
            }
        }
    }

    public Mixer getMixer() {
        checkCurrentThread(true);
        return mixer;
    }

    /**
     * Releases the native resources held by this object.
     */
    public void release() {
        checkCurrentThread();

        // A second release is a no-op; isReleased is set before the executor work so that executor
        // tasks queued after this point return early.
        if (isReleased) {
            return;
        }

        Logging.d("Session: release");

        isReleased = true;

        orientationManager.release();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cameraDeviceCallback != null) {
                CameraSource.unregisterDeviceListener(context, cameraDeviceCallback);
                cameraDeviceCallback = null;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (audioDeviceCallback != null) {
                AudioSource.unregisterDeviceListener(context, audioDeviceCallback);
                audioDeviceCallback = null;
            }
        }

        // The mixer is released synchronously on the calling thread, while native detach and
        // handle release happen later on the executor.
        mixer.release();
        executor.submit(() -> releaseOnExecutor(this));
    }

    public void detachDevice(Device device) {
        checkCurrentThread();
        detachDevice(device.getDescriptor());
    }

    /**
     * Performs exchange between provided device and new device.
     *
     * @param oldDevice Device that need to be replaced.
     * @param newDeviceDescriptor New device descriptor.
     * @param callback Callback to get notified once device is attached.
     */
    public void exchangeDevices(Device oldDevice, Device.Descriptor newDeviceDescriptor, TypedLambda<Device> callback) {
        checkCurrentThread();

        // Exchange is allowed only between devices of the same type, since the new device takes
        // over the old one's mixer slot.
        if (oldDevice.getDescriptor().type != newDeviceDescriptor.type) {
            throw new BroadcastException("Session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device types must match", false);
        }

        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d("Session: exchangeDevices(old="
                + oldDevice.getDescriptor().deviceId + ", new=" + newDeviceDescriptor.deviceId + ")");

        final List<Device> presentDevices = listAttachedDevices();
        for (Device device : presentDevices) {
            if (device.getDescriptor().urn.equals(oldDevice.getDescriptor().urn)) {
                // The slot is read before the detach is queued, because after detachment the old
                // device has no binding to copy.
                final String slotName = getMixer().getDeviceBinding(oldDevice);

                detachDevice(oldDevice);
                // The detach and attach are queued in that order on the single-threaded executor,
                // so the old device is gone before the new one attaches. Limits are not enforced,
                // as the count does not grow overall.
                attachDevice(newDeviceDescriptor, /* enforceDeviceLimits */false, newDevice -> {
                    if (slotName != null) {
                        // The new device is bound only when the old one had a slot; otherwise it
                        // is attached unbound.
                        getMixer().bind(newDevice, slotName);
                    }

                    if (callback != null) {
                        callback.op(newDevice);
                    }
                });

                return;
            }
        }

        throw new BroadcastException("session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    /**
     * Performs exchange between provided device descriptors.
     * Make sure that the types of the provided devices are the same.
     *
     * @param oldDeviceDescriptor Device descriptor that need to be replaced.
     * @param newDeviceDescriptor New device descriptor.
     * @param callback Callback to get notified once device is attached.
     */
    public void exchangeDevices(Device.Descriptor oldDeviceDescriptor,
                                Device.Descriptor newDeviceDescriptor,
                                TypedLambda<Device> callback) {
        checkCurrentThread();

        List<Device> presentDevices = listAttachedDevices();
        for (Device device : presentDevices) {
            if (device.getDescriptor().urn.equals(oldDeviceDescriptor.urn)) {
                exchangeDevices(device, newDeviceDescriptor, callback);
                return;
            }
        }

        throw new BroadcastException("Session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    /**
     * Retrieve a preview surface view for the session.
     *
     * @param streamAspectMode the preview view's size mode.
     * @return the view that has the camera preview.
     * @throws BroadcastException if the preview view could not be created.
     */
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode streamAspectMode) {
        checkCurrentThread(true);
        ImagePreviewSurfaceView surfaceView = getPreviewSurfaceView(handle, context, streamAspectMode.value);
        if (surfaceView == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }

        return surfaceView;
    }

    /**
     * Retrieve a preview texture view for the session, sized to the display (at most 2048 pixels per side).
     *
     * @param streamAspectMode the preview view's size mode.
     * @return the view that has the camera preview.
     * @throws BroadcastException if the preview view could not be created.
     */
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode streamAspectMode){
        checkCurrentThread(true);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each side is capped at 2048 pixels; for example, a 1440x3200 display gives a 1440x2048
        // view.
        ImagePreviewView view = getPreviewTextureView(handle, context, Math.min(displayMetrics.widthPixels, 2048), Math.min(displayMetrics.heightPixels, 2048), streamAspectMode.value);
        if (view == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }

        return view;
    }

    /**
     * Retrieve the preview view for the session.
     * Note: Returns a texture view.
     *
     * @param streamAspectMode the preview view's size mode.
     */
    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode streamAspectMode){
        checkCurrentThread(true);
        return getPreviewTextureView(streamAspectMode);
    }

    /**
     * Retrieve a preview surface view for the session using {@link BroadcastConfiguration.AspectMode#FIT}.
     *
     * @return the view that has the camera preview.
     * @throws BroadcastException if the preview view could not be created.
     */
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        checkCurrentThread(true);
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * Retrieve a preview texture view for the session using {@link BroadcastConfiguration.AspectMode#FIT}.
     *
     * @return the view that has the camera preview.
     * @throws BroadcastException if the preview view could not be created.
     */
    public ImagePreviewView getPreviewTextureView(){
        checkCurrentThread(true);
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * Retrieve the preview view for the session using {@link BroadcastConfiguration.AspectMode#FIT}.
     * Note: Returns a texture view.
     */
    public ImagePreviewView getPreviewView(){
        checkCurrentThread(true);
        return getPreviewView(BroadcastConfiguration.AspectMode.FIT);
    }

    public long getHandle() {
        return handle;
    }

    public void setListener(SessionListener listener) {
        checkCurrentThread(true);
        this.listener = listener;
    }

    public Notification.Builder createServiceNotificationBuilder(String contentTitle, String contentText, Intent openAppIntent) {
        checkCurrentThread();

        NotificationChannel channel = NotificationApi.createChannel(contentText, contentTitle);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

        // Request code 0 with FLAG_IMMUTABLE; the system may reuse the same PendingIntent for
        // equal intents across calls.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE);
        return NotificationApi.createBuilder(context, contentTitle)
                .setSmallIcon(R.drawable.ivs_broadcast_capture_notification_small)
                .setColor(Color.RED)
                .setOngoing(true)
                .setContentIntent(pendingIntent);
    }

    /**
     * Binds the given capture service; once connected, a screen capture source and, on Android 10 or higher,
     * a system audio source are created and attached.
     *
     * A notification is required for Android 26 and higher.
     *
     * - serviceClass: has to extend {@link SystemCaptureService}
     */
    public void createSystemCaptureSources(Intent permissionGranted,
                                           Class<?> serviceClass,
                                           Notification serviceNotification,
                                           TypedLambda<List<Device>> callback) {
        checkCurrentThread();

        // From Android 8.0 (API 26) on, the capture service needs a notification, so a missing one
        // fails here rather than after binding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && serviceNotification == null) {
            throw new BroadcastException(
                    "BroadcastSession",
                    ErrorType.ERROR_INVALID_PARAMETER,
                    0,
                    "Notification required for Android 26 and higher",
                    false);
        }

        if (!SystemCaptureService.class.isAssignableFrom(serviceClass)) {
            throw new BroadcastException(
                    "BroadcastSession",
                    ErrorType.ERROR_INVALID_PARAMETER,
                    0,
                    "serviceClass must extend from SystemCaptureService",
                    false);
        }

        // These are stored for serviceConnection, which reads them asynchronously in
        // onServiceConnected.
        systemCapturePermissionGranted = permissionGranted;
        systemCaptureNotification = serviceNotification;
        onSystemCaptureServiceCreated = callback;

        Intent serviceIntent = new Intent(context, serviceClass);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        systemCaptureBound = true;
    }

    public void unbindService() {
        // Unbinds whenever a bind was requested, so a bind still pending when this is called is
        // undone as well.
        if (systemCaptureBound) {
            systemCaptureBound = false;
            context.unbindService(serviceConnection);
        }
        systemCaptureService = null;
    }

    /**
     * Stops system capture by unbinding the capture service.
     */
    public void stopSystemCapture() {
        unbindService();
    }

    public void createSystemAudioSource(android.media.projection.MediaProjection projection, TypedLambda<List<Device>> callback) {
        executor.submit(() -> createSystemAudioSourceOnExecutor(this, projection, callback));
    }

    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This runs on the main thread. The screen source is created here, while system audio
            // is also created here but only on Android 10 (API 29) or later.
            systemCaptureService = (ISystemCaptureService)service;
            systemCaptureService.prepare(Session.this, systemCaptureNotification);

            Context serviceContext = systemCaptureService.getContext();
            MediaProjection projection = new MediaProjection(systemCapturePermissionGranted, serviceContext);
            ArrayList<Device> devices = new ArrayList<>(1);
            Device screenDevice = createScreenCaptureSource(getHandle(), context, projection);
            if (screenDevice != null) {
                devices.add(screenDevice);
            }
            else {
                BroadcastException exception = new BroadcastException("BroadcastSession",
                        ErrorType.ERROR,
                        0,
                        "Failed to create screen capture source",
                        false);
                if (listener != null) {
                    listener.onError(exception);
                }
                else {
                    // With no listener, the exception escapes from the service callback; otherwise
                    // execution continues with only the audio device, if any.
                    throw exception;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Device audioDevice = createSystemAudioSource(getHandle(), context, projection);
                // A failed native creation returns null, which is left out of the list.
                if (audioDevice != null) {
                    devices.add(audioDevice);
                }
            }

            for (Device device : devices) {
                addAttachedDevice(device);
            }

            // The projection wrapper is released once the sources are created from it.
            projection.release();

            if (onSystemCaptureServiceCreated != null) {
                onSystemCaptureServiceCreated.op(devices);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            systemCaptureService = null;
            systemCapturePermissionGranted = null;
            systemCaptureNotification = null;
        }
    };

    public void initMixer() {
        // The mixer shares the session's thread rule, allowing both the creating thread and the
        // executor thread. It must be created after the handle is set, because it captures the
        // handle value.
        mixer = new Mixer(handle, ignored -> checkCurrentThread(true));
    }

    public void initDeviceCallbacks() {
        Handler handler = new Handler(context.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both listeners deliver on the main looper and are registered only on Android 6.0
            // (API 23) or later, the same condition release uses to unregister them.
            cameraDeviceCallback = CameraSource.registerDeviceListener(context, handler, devicesChangedCallback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioDeviceCallback = AudioSource.registerDeviceListener(context, handler, devicesChangedCallback);
        }
    }

    final DevicesChangedCallback devicesChangedCallback = new DevicesChangedCallback() {
        @Override
        public void devicesAdded(Device.Descriptor[] descriptors) {
            // Bluetooth microphones are handed to Bluetooth before the listener hears of them. The
            // listener is read on each iteration, so clearing it in release stops later callbacks.
            for (Device.Descriptor descriptor : descriptors) {
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH &&
                        descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onNewBluetoothDeviceDiscovered(context, descriptor);
                }
                if (listener != null) {
                    listener.onDeviceAdded(descriptor);
                }
            }
        }

        @Override
        public void devicesRemoved(Device.Descriptor[] descriptors) {
            for (Device.Descriptor descriptor : descriptors) {
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH &&
                        descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onBluetoothDeviceDisconnected(context, descriptor);
                }
                if (listener != null) {
                    listener.onDeviceRemoved(descriptor);
                }
            }
        }
    };
}
