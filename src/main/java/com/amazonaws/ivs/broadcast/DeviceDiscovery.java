package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceCallback;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The DeviceDiscovery class provides access to physical devices on the local machine.
 * Use this class to provide a user with a list of available devices.
 */
public class DeviceDiscovery implements Releasable {

    /**
     * You may register this interface with a {@link DeviceDiscovery} object to
     * be alerted when devices have changed on the local machine.
     * For example, if a user plugs in a microphone.
     */
    public interface OnDevicesChangedListener {
        /**
         * Called when a device or set of devices have been added
         * to the local machine.
         * @param discovery The {@link DeviceDiscovery} instance that received the callback.
         * @param devices The devices that have been added.
         */
        void onDevicesAdded(@NonNull DeviceDiscovery discovery, @NonNull Collection<Device> devices);
        /**
         * Called when a device or set of devices have been removed
         * from the local machine.
         * @param discovery The {@link DeviceDiscovery} instance that received the callback.
         * @param devices The devices that have been removed.
         */
        void onDevicesRemoved(@NonNull DeviceDiscovery discovery, @NonNull Collection<Device> devices);
    }

    static {
        Platform.loadBroadcastLibrary();
    }

    private long
        handle = 0;
    private final Object
        imageDevicesLock = new Object();
    private final Context
        context;
    private final Handler
        devicesChangedHandler;
    /**
     * One shared runnable, so removeCallbacks in postDetectDeviceChanges can collapse bursts of
     * change events into a single scan.
     */
    private final Runnable
        devicesChangedRunnable = new CameraTask(this, 4);
    private final ArrayList<OnDevicesChangedListener>
        listenerList;
    private final ArrayList<Device>
        currentDeviceList;
    private final OrientationManager
        orientationManager;
    private List<ImageDevice>
        imageDevices;

    CameraManager.AvailabilityCallback
        cameraDeviceCallback;
    AudioDeviceCallback
        audioDeviceCallback;

    /**
     *  Instantiates the DeviceDiscovery class.
     *  @param context The application context.
     */
    public DeviceDiscovery(@NonNull Context context) {
        this.context = context;
        Analytics.setup(context);

        // Device callbacks and change detection all run on the main looper, so listenerList and
        // currentDeviceList are touched from one thread there.
        this.devicesChangedHandler = new Handler(Looper.getMainLooper());
        this.listenerList = new ArrayList<>();
        this.currentDeviceList = new ArrayList<>();

        synchronized (imageDevicesLock) {
            this.imageDevices = new ArrayList<>();
        }

        DevicesChangedCallback devicesChangedCallback = new DevicesChangedCallback() {
            @Override
            public void devicesAdded(Device.Descriptor[] descriptors) {
                postDetectDeviceChanges();
            }
            @Override
            public void devicesRemoved(Device.Descriptor[] descriptors) {
                postDetectDeviceChanges();
            }
        };
        // Camera and audio device listeners need API 23; on older versions device changes are not
        // reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.audioDeviceCallback = AudioSource.registerDeviceListener(context, this.devicesChangedHandler, devicesChangedCallback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.cameraDeviceCallback = CameraSource.registerDeviceListener(context, this.devicesChangedHandler, devicesChangedCallback);
        }
        StageAudioManagerRegistrationBridge.registerStageObject(context, this);

        // The handle must be set before listLocalDevices, which returns an empty list while the
        // handle is 0.
        this.handle = instantiate(context);
        this.orientationManager = new OrientationManager(context, new SessionDelegate(this, 2));
        this.currentDeviceList.addAll(listLocalDevices());
    }

    // Entry points used by the helper callbacks for orientation and device change events.
    public static void onOrientationChanged(DeviceDiscovery discovery, Double valueDegrees) {
        discovery.applyHandsetRotation(valueDegrees);
    }

    public static void runDeviceChangeDetection(DeviceDiscovery discovery) {
        discovery.detectDeviceChanges();
    }

    private void callDevicesAddedListenerList(Collection<Device> devices) {
        for (OnDevicesChangedListener listener : new ArrayList<>(listenerList)) {
            listener.onDevicesAdded(this, devices);
        }
    }

    private void callDevicesRemovedListenerList(Collection<Device> devices) {
        for (OnDevicesChangedListener listener : new ArrayList<>(listenerList)) {
            listener.onDevicesRemoved(this, devices);
        }
    }

    /**
     * Devices are matched by URN, so a device whose URN changes is reported as removed and added;
     * duplicate URNs collapse to the last one.
     */
    private void detectDeviceChanges() {
        Map<String, Device> currentMap = new HashMap<>();
        for (Device dev : this.currentDeviceList) {
            currentMap.put(dev.getDescriptor().urn, dev);
        }

        List<Device> newDeviceList = listLocalDevices();
        Map<String, Device> newMap = new HashMap<>();
        for (Device dev : newDeviceList) {
            newMap.put(dev.getDescriptor().urn, dev);
        }

        List<Device> addedList = new ArrayList<>();
        for (Device dev : newDeviceList) {
            if (currentMap.get(dev.getDescriptor().urn) == null) {
                addedList.add(dev);
            }
        }

        List<Device> removedList = new ArrayList<>();
        for (Device dev : this.currentDeviceList) {
            if (newMap.get(dev.getDescriptor().urn) == null) {
                removedList.add(dev);
            }
        }

        // Listeners run before currentDeviceList is replaced, so a listener that calls
        // listLocalDevices sees the new devices but this object's old list.
        if (!addedList.isEmpty()) {
            callDevicesAddedListenerList(Collections.unmodifiableList(addedList));
        }
        if (!removedList.isEmpty()) {
            callDevicesRemovedListenerList(Collections.unmodifiableList(removedList));
        }

        this.currentDeviceList.clear();
        this.currentDeviceList.addAll(newDeviceList);
    }

    private void applyHandsetRotation(@NonNull Double valueDegrees) {
        // Holds the lock so listLocalDevices cannot swap imageDevices during the loop.
        synchronized (imageDevicesLock) {
            float degrees = valueDegrees.floatValue();
            for (ImageDevice device : imageDevices) {
                setHandsetRotation(device, degrees);
            }
        }
    }

    private void postDetectDeviceChanges() {
         // Dropping any pending run first means several quick events lead to one scan.
         this.devicesChangedHandler.removeCallbacks(this.devicesChangedRunnable);
        this.devicesChangedHandler.post(this.devicesChangedRunnable);
    }

    public static void setHandsetRotation(@NonNull ImageDevice imageDevice, float valueDegrees) {
        if (imageDevice.willRotateOnConfigurationChanges()) {
            imageDevice.setRotation(valueDegrees);
        }
    }

    /**
     * Adds an event listener for device discovery events.
     * @param listener The listener to add.
     */
    public void addOnDevicesChangedListener(@NonNull OnDevicesChangedListener listener) {
        // Adding the same listener twice has no effect.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * Creates a new audio input source.
     * @param channelCount The number of audio channels that the source will emit.
     * @param sampleRate The sample rate that the source will emit.
     * @param format The audio format of the source.
     * @return a new {@link CustomAudioSource}.
     */
    public CustomAudioSource createAudioInputSource(int channelCount, @NonNull BroadcastConfiguration.AudioSampleRate sampleRate, @NonNull AudioDevice.Format format) {
        // Returns null rather than throwing after release, but throws when native code cannot
        // create a source.
        if (this.handle == 0) {
            Logging.e("createAudioInputSource called after DeviceDiscovery has been released");
            return null;
        }
        Logging.d("DeviceDiscovery: createAudioInputSource(channels=" + channelCount + ", sampleRate=" + sampleRate.value + ", format=" + format + ")");

        CustomAudioSource source = (CustomAudioSource)createAudioInputSource();
        if (source == null) {
            throw new BroadcastException(Device.class.getSimpleName(), ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        source.configure(channelCount, sampleRate, format);
        return source;
    }

    /**
     * Creates a new image input source.
     * @param description The {@link BroadcastConfiguration.Vec2} of the size of the image source in pixels.
     * @return a new {@link CustomImageSource}.
     */
    public CustomImageSource createImageInputSource(@NonNull BroadcastConfiguration.Vec2 description) {
        if (this.handle == 0) {
            Logging.e("createImageInputSource called after DeviceDiscovery has been released");
            return null;
        }
        Logging.d(String.format(Locale.US, "DeviceDiscovery: createImageInputSource(width=%f, height=%f)", description.x, description.y));

        CustomImageSource source = (CustomImageSource)createImageInputSource(this.context, description.x, description.y);
        if (source == null) {
            throw new BroadcastException(Device.class.getSimpleName(), ErrorType.ERROR, 0, "Failed to create image input source.", false);
        }
        return source;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (this.handle != 0) {
                Logging.e("DeviceDiscovery not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * List the devices currently available on the local machine.
     * @return a list of available local {@link Device} objects.
     */
    public List<Device> listLocalDevices() {
        if (this.handle == 0) {
            Logging.e("listLocalDevices called after DeviceDiscovery has been released");
            return new ArrayList<>();
        }
        PackageManager manager = context.getPackageManager();
        boolean camPermission = manager.checkPermission(Manifest.permission.CAMERA, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean micPermission = manager.checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        Device[] devices = listLocalDevicesImpl(context, camPermission, micPermission);

        synchronized (imageDevicesLock) {
            // The list is rebuilt on every call, so rotation updates only reach devices from the
            // latest listing.
            this.imageDevices = new ArrayList<>(devices.length);
            for (Device device : devices) {
                if (device instanceof ImageDevice) {
                    ImageDevice imageDevice = (ImageDevice)device;
                    this.imageDevices.add(imageDevice);
                    // New image devices get the current orientation right away instead of waiting
                    // for the next orientation event.
                    setHandsetRotation(imageDevice, (float) this.orientationManager.getCurrentOrientation());
                }
            }
        }

        return Collections.unmodifiableList(Arrays.asList(devices));
    }

    @Override
    public synchronized void release() {
        // A zero handle marks a released object, which makes release idempotent.
        if (handle == 0) {
            return;
        }
        this.orientationManager.release();
        this.listenerList.clear();
        // Clears any pending change scan so it cannot run after the native handle is freed.
        this.devicesChangedHandler.removeCallbacksAndMessages(null);

        if (this.cameraDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraSource.unregisterDeviceListener(this.context, this.cameraDeviceCallback);
            this.cameraDeviceCallback = null;
        }
        if (this.audioDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioSource.unregisterDeviceListener(this.context, this.audioDeviceCallback);
            this.audioDeviceCallback = null;
        }

        StageAudioManagerRegistrationBridge.deregisterStageObject(this.context, this);

        // Native resources are freed last, after every callback that could reach them has been
        // removed.
        releaseImpl(handle);
        handle = 0;
    }

    /**
     * Removes an event listener.
     * @param listener The listener to remove.
     */
    public void removeOnDevicesChangedListener(@NonNull OnDevicesChangedListener listener) {
        this.listenerList.remove(listener);
    }

    // The device listing is a stand-in (stubs/libs LocalDevices): the engine is native.
    private long instantiate(Context context) { return LocalDevices.instantiate(context); }
    private native void releaseImpl(long session);
    private static native Device createAudioInputSource();
    private static native Device createImageInputSource(Context context, float width, float height);
    private static Device[] listLocalDevicesImpl(Context context, boolean camPermission, boolean micPermission) { return LocalDevices.list(context, camPermission, micPermission); }
}
