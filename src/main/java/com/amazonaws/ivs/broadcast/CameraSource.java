/*
 * Streams an Android Camera2 device into a native input surface owned by the SurfaceSource base,
 * and lists and watches the cameras the system reports. open asks the CameraManager to open the
 * camera with callbacks on the media handler; onOpened calls setupSession, which builds a preview
 * request, the native surface and a capture session, and onConfigured then calls
 * restartCapturingLocked to choose an fps range and crop region and start the repeating request.
 * setOptions and setStageCaptureParameters change zoom or frame rate and restart the request only
 * when these differ from currentCapture. Device, session, state, options and currentCapture are
 * shared between caller threads and camera callbacks and are guarded by the instance lock, and
 * safelyCloseDevice is the shared teardown path that marks the source as stopping, resets options,
 * closes the device and destroys the native surface.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public class CameraSource extends SurfaceSource {
    /**
     * CLOSED until openCamera is called without error, OPENING while the device callback is
     * pending, and OPEN once setupSession runs, which sets it even when stopping was requested
     * meanwhile.
     */
    public enum State {
        CLOSED,
        OPENING,
        OPEN
    }

    /**
     * Records the frame rate and the zoom actually applied by the last repeating request, so
     * isChangedCurrentCapture can skip a restart when neither changed; zoomFactor stays 1.0 when a
     * requested zoom could not be applied.
     */
    public static class CurrentCapture {
        final int fps;
        final float zoomFactor;

        public CurrentCapture(int fps, float zoomFactor) {
            this.fps = fps;
            this.zoomFactor = zoomFactor;
        }
    }

    /**
     * Holds the maximum digital zoom read once by getCapabilities; 0.0 stands for no zoom support,
     * which is why isZoomSupported compares against 1.0.
     */
    public static final class Capabilities {
        private final float mMaxZoomFactor;

        public Capabilities(float maxZoomFactor) {
            mMaxZoomFactor = maxZoomFactor;
        }

        /**
         * Query the maximum zoom factor. A return value greater than 1.0f
         * indicates the camera supports zoom
         */
        public float getMaxZoomFactor() {
            return mMaxZoomFactor;
        }

        /**
         * Query if the camera supports zoom
         */
        public boolean isZoomSupported() {
            return mMaxZoomFactor > 1.0f;
        }
    }

    /**
     * Immutable zoom settings for setOptions; instances come only from the Builder, whose default
     * zoom of 1.0 means the full sensor area is used.
     */
    public static final class Options {
        private final float mZoomFactor;

        private Options(float zoomFactor) {
            mZoomFactor = zoomFactor;
        }

        private static Options makeDefault() {
            return new Builder().build();
        }

        public static final class Builder {
            private float mZoomFactor = 1.0f;

            /**
             * Sets the camera zoom factor, valid values are >= 1.0f
             */
            public Builder setZoomFactor(float zoomFactor) {
                // NaN passes this comparison because every comparison with NaN is false;
                // setOptions rejects NaN and infinity separately.
                if (zoomFactor < 1.0f) {
                    throw new IllegalArgumentException("Zoom factor should be >= 1.0f");
                }
                mZoomFactor = zoomFactor;

                return this;
            }

            public Options build() {
                return new Options(mZoomFactor);
            }
        }
    }

    /**
     * Requested capture frame rate and size; the size only steers the surface size chosen when the
     * native surface is first created, and the rate steers the fps range picked on each restart.
     */
    private int captureFrameRate = 30;
    private int captureWidth = 1920;
    private int captureHeight = 1080;
    /**
     * When true, findCaptureSize picks the smallest supported size covering the request instead of
     * matching the aspect ratio.
     */
    private boolean captureIsForStages = false;
    /**
     * Actual dimensions of the created native surface, used by adjustForSurfaceSize to give the
     * crop region the surface's aspect ratio.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    @NonNull private State state = State.CLOSED;
    @NonNull private Options options = Options.makeDefault();
    @Nullable private Capabilities capabilities;
    @Nullable private CurrentCapture currentCapture;
    /**
     * Set by safelyCloseDevice and cleared by open; a device that finishes opening while this is
     * true is closed at once instead of used.
     */
    boolean stopping = false;
    @Nullable CameraDevice device;
    /**
     * openCamera delivers device callbacks on this handler, and safelyCloseDevice compares its
     * looper with the current one to decide whether the native surface can be destroyed
     * synchronously.
     */
    @Nullable final Handler mediaHandler;
    @NonNull private final Device.Descriptor deviceDescriptor;
    @Nullable private CaptureRequest.Builder captureBuilder;
    @Nullable private CameraCaptureSession captureSession;

    /**
     * The session is stored and capture started under the instance lock, because setOptions and
     * setStageCaptureParameters read captureSession and restart capture under the same lock.
     */
    @NonNull private final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            synchronized (CameraSource.this) {
                captureSession = session;
                restartCapturingLocked();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            // captureSession stays null here, so later option changes do not try to restart
            // capture; nothing closes the device on this path.
            Logging.e("Camera Configuration failed");
        }
    };

    @NonNull private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice device) {
            synchronized (CameraSource.this) {
                // The device is stored before checking stopping because safelyCloseDevice only
                // closes a non-null device; this is how a close requested while opening takes
                // effect.
                CameraSource.this.device = device;
                if (stopping) {
                    safelyCloseDevice();
                    return;
                }
            }

            // Exceptions from building the session are logged and the device is closed, so a later
            // open can retry.
            try {
                // Runs outside the block above, but setupSession is itself synchronized.
                setupSession();
            } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
                Logging.d("CameraCaptureSession Caught exception " + e);
                safelyCloseDevice();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice device) {
            Logging.d("Camera disconnected");
            // Closes the device passed in, then safelyCloseDevice resets the fields, closes the
            // stored device if still set and marks the state CLOSED.
            device.close();
            safelyCloseDevice();
        }

        @Override
        public void onError(@NonNull CameraDevice device, int error) {
            String msg = String.format(Locale.US, "Camera error %d", error);
            Logging.e(msg);

            // Teardown is posted rather than run inside the callback, so it happens later on the
            // media handler's thread.
            mediaHandler.post(() -> {
                device.close();
                safelyCloseDevice();
            });
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            Logging.d("Camera closed");
        }
    };

    /**
     * Create a new Camera Source
     * @param device the device to use - see getCameraDevices
     * @param context an android context
     * @param mediaHandler a handler from which to dispatch media events
     * @param id an identifier for this source
     * @param staticHandle a native handle passed to the base source
     */
    public CameraSource(
            @NonNull Device.Descriptor device,
            @NonNull Context context,
            @NonNull Handler mediaHandler,
            @NonNull String id,
            long staticHandle) {
        super(context, null, null, mediaHandler, id, staticHandle);
        this.deviceDescriptor = device;
        this.mediaHandler = mediaHandler;
        this.shouldRotateOnConfigurationChanges = true;
    }

    /**
     * Get the device descriptor
     * @return the device descriptor
     */
    @Override
    @NonNull
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }

    /**
     * Get the CameraSource capabilities
     * @return CameraSource.Capabilities
     */
    @NonNull
    public synchronized Capabilities getCapabilities() {
        // Computed once and cached; the characteristics come from the descriptor, not from an open
        // device, so this works while CLOSED. Example: a max digital zoom of 4.0 gives 4.0, while
        // 1.0, a missing value or a missing active array all give 0.0.
        if (capabilities == null) {
            Float maxZoom = 0.0f;
            CameraCharacteristics chars = deviceDescriptor.cameraCharacteristics;
            Rect sensorRect = chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            if (sensorRect != null) {
                maxZoom = chars.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

                if (maxZoom == null || !(maxZoom > 1.0f)) {
                    maxZoom = 0.0f;
                }
            }

            capabilities = new Capabilities(maxZoom);
        }

        return capabilities;
    }

    /**
     * Base invalidation runs first, then the device is closed and the native surface destroyed
     * through safelyCloseDevice.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        safelyCloseDevice();
    }

    /**
     * Open the CameraSource.
     * @return 0 if the camera is open or opening, -1 if it could not be opened.
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized int open() {
        Logging.w("Opening Camera: " + deviceDescriptor.friendlyName + ". Existing previews for other cameras will not display video until their corresponding cameras are opened.");

        // A second open while open or opening does nothing and reports success.
        if (state == State.OPEN || state == State.OPENING) {
            return 0;
        }

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        // Cleared before openCamera so that onOpened for this request does not close the device at
        // once.
        stopping = false;
        try {
            manager.openCamera(deviceDescriptor.deviceId, cameraStateCallback, mediaHandler);
        } catch (CameraAccessException e) {
            // state stays CLOSED on this failure, so a later open can try again.
            return -1;
        }

        state = State.OPENING;
        return 0;
    }

    /**
     * Synchronized, so callbacks and callers on any thread take the instance lock. Options revert
     * to defaults so the next open starts without zoom, and clearing currentCapture makes the next
     * restart apply its settings unconditionally.
     */
    final synchronized void safelyCloseDevice() {
        stopping = true;
        captureSession = null;
        currentCapture = null;
        options = Options.makeDefault();

        if (device != null) {
            device.close();
            device = null;
            state = State.CLOSED;

            // close surface
            if (Looper.myLooper() == mediaHandler.getLooper()) {
                // On the media handler's thread the native surface is destroyed right away; other
                // threads post the destruction there instead.
                destroyInputSurface(handle);
            } else {
                mediaHandler.post(() -> {
                    synchronized (CameraSource.this) {
                        // The posted task runs later under the lock and skips destruction if the
                        // source has become OPEN again by then.
                        if (state == State.CLOSED || state == State.OPENING) {
                            destroyInputSurface(handle);
                        }
                    }
                });
            }
        } else {
            // With no device, because it was never opened or is still opening, only the state is
            // reset; stopping stays set so a pending onOpened closes the device.
            state = State.CLOSED;
        }
    }

    /**
     * Starts from 10 fps at 1280x720 and raises both to what either layer needs. Only a change in
     * fps or zoom restarts a running capture; a new size takes effect only when the input surface
     * is next created. Example: a top layer of 30 fps at 1280x720 and a bottom layer of 15 fps at
     * 320x180 give 30 fps at 1280x720.
     */
    public void setStageCaptureParameters(int topLayerFps, BroadcastConfiguration.Vec2 topLayerSize, int bottomLayerFps, BroadcastConfiguration.Vec2 bottomLayerSize) {
        // setting the default to 720p, can be overridden by top and bottom layers
        captureFrameRate = 10;
        captureWidth = 1280;
        captureHeight = 720;
        captureIsForStages = true;

        applyStageCaptureParameters(topLayerFps, topLayerSize);
        applyStageCaptureParameters(bottomLayerFps, bottomLayerSize);

        synchronized (CameraSource.this) {
            if (state == State.OPEN && captureSession != null) {
                if (isChangedCurrentCapture()) {
                    restartCapturingLocked();
                }
            }
        }
    }

    /**
     * Raises the fps to the layer's if higher, and takes the layer's size only when it is strictly
     * larger in both dimensions. The longer side counts as width, so a portrait 1080x1920 layer is
     * treated as 1920x1080, and a null size leaves the size untouched. Example: a current 1280x720
     * and a layer of 1920x720 keep 1280x720 because the heights are equal.
     */
    private void applyStageCaptureParameters(int layerFps, BroadcastConfiguration.Vec2 layerSize) {
        if (captureFrameRate < layerFps) {
            captureFrameRate = layerFps;
        }

        if (layerSize != null) {
            int layerWidth = Math.max((int) layerSize.x, (int) layerSize.y);
            int layerHeight = Math.min((int) layerSize.x, (int) layerSize.y);

            if (captureWidth < layerWidth && captureHeight < layerHeight) {
                captureWidth = layerWidth;
                captureHeight = layerHeight;
            }
        }
    }

    /**
     * Validation runs before taking the lock; getCapabilities takes it briefly itself. Example
     * with a maximum of 4.0: 1.0 is always accepted, 2.5 is accepted, 5.0 throws, and any value
     * above 1.0 throws when the camera has no zoom.
     */
    public void setOptions(@NonNull Options options) throws IllegalArgumentException {
        if (Float.isInfinite(options.mZoomFactor) || Float.isNaN(options.mZoomFactor)) {
            throw new IllegalArgumentException("CameraSource: zoom factor is not a valid number");
        }

        if (options.mZoomFactor < 1.0f) {
            String errorMessage = String.format(Locale.US, "CameraSource: zoom factor %f is less than 1.0f this is not valid", options.mZoomFactor);
            throw new IllegalArgumentException(errorMessage);
        } else if (options.mZoomFactor > 1.0f) {
            Capabilities currentCapabilities = getCapabilities();

            if (!currentCapabilities.isZoomSupported()) {
                String errorMessage = String.format(Locale.US, "CameraSource: zoom to %f requested but the camera does not support zoom", options.mZoomFactor);
                throw new IllegalArgumentException(errorMessage);
            } else if (options.mZoomFactor > currentCapabilities.mMaxZoomFactor) {
                String errorMessage = String.format(Locale.US, "CameraSource: zoom to %f requested but the camera only supports zoom to %f", options.mZoomFactor, currentCapabilities.mMaxZoomFactor);
                throw new IllegalArgumentException(errorMessage);
            }
        }

        synchronized (this) {
            // Options are stored even while closed and applied by the next restart, unless a later
            // safelyCloseDevice resets them to defaults first.
            this.options = options;

            // Without a configured session there is nothing to restart; onConfigured applies the
            // stored options when the session is ready.
            if (state == State.OPEN && captureSession != null) {
                if (isChangedCurrentCapture()) {
                    restartCapturingLocked();
                }
            }
        }
    }

    /**
     * True when no capture has started yet, or when the requested fps or zoom differs from what
     * was last applied; capture size is not compared. Example: a 2.0 zoom that could not be
     * applied is recorded as 1.0, so requesting 2.0 again still counts as a change and is retried.
     */
    private boolean isChangedCurrentCapture() {
        if (currentCapture == null) {
            return true;
        }

        return !(currentCapture.fps == captureFrameRate && currentCapture.zoomFactor == options.mZoomFactor);
    }

    @Override
    public synchronized void setRotation(float rotation) {
        // Forwards the rotation to the native side for this source's handle.
        setHandsetRotation(getHandle(), rotation);
    }

    /**
     * Called from onOpened after the device is stored. Exceptions from createCaptureRequest or
     * createCaptureSession propagate to onOpened, which logs them and closes the device.
     */
    final synchronized void setupSession() throws CameraAccessException, IllegalArgumentException, IllegalStateException {
        state = State.OPEN;

        if (stopping) {
            return;
        }

        // capture request
        captureBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

        // output surface
        Surface cameraSurface = ensureInputSurface();

        // Without a surface no session is created, so capture does not start for this open.
        if (cameraSurface == null) {
            Logging.w("Failed to create input surface for camera");
            return;
        }

        captureBuilder.addTarget(cameraSurface);
        // A null handler makes the session callbacks arrive on the current thread's looper, which
        // here is the media handler thread that ran onOpened.
        device.createCaptureSession(Collections.singletonList(cameraSurface), sessionStateCallback, null);
    }

    /**
     * The caller must hold the instance lock, and all three callers do. Builds the repeating
     * request from captureBuilder with auto control mode, an auto-exposure fps range and a crop
     * region for zoom, then records what was applied in currentCapture; any exception is logged
     * and leaves currentCapture unchanged.
     */
    private void restartCapturingLocked() {
        try {
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            CameraCharacteristics chars = deviceDescriptor.cameraCharacteristics;

            Range<Integer>[] ranges = chars.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

            // Without advertised ranges nothing is requested and currentCapture is not updated, so
            // the next option change tries again.
            if (ranges == null) {
                Logging.w("CameraSource: fps ranges is null");
                return;
            }

            Range<Integer> selectedRange = null;
            // The first choice is a fixed range equal to the requested fps, for example [30, 30]
            // for 30 fps.
            for (Range<Integer> range : ranges) {
                if (range.getLower() == captureFrameRate && range.getUpper() == captureFrameRate) {

                    selectedRange = range;
                    break;
                }
            }

            if (selectedRange == null) {
                // attempt to find one that contains the desired fps
                selectedRange = new Range<>(captureFrameRate, captureFrameRate);

                // Starting from the zero-width range [fps, fps], each range at least as wide as
                // the current choice and with an upper bound at least as high replaces it. Example
                // for 24 fps with [15, 30], [30, 30], [7, 30]: [15, 30] replaces [24, 24], [30,
                // 30] is narrower and skipped, then [7, 30] wins. If no range qualifies, [fps,
                // fps] itself is requested.
                for (Range<Integer> range : ranges) {
                    int closeOld = Math.abs(selectedRange.getUpper() - selectedRange.getLower());
                    int closeNew = Math.abs(range.getUpper() - range.getLower());

                    if (closeNew >= closeOld) {
                        // larger or equal range
                        // upper range should contain the desired fps
                        if (range.getUpper() >= selectedRange.getUpper()) {
                            selectedRange = range;
                        }
                    }
                }
            }

            captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, selectedRange);

            // Zoom
            float zoomFactor = 1.0f;

            // Also entered when the previous capture was zoomed, so that going back to 1.0 resets
            // the crop to the full sensor area.
            if (options.mZoomFactor > 1.0f ||
                    (currentCapture != null && currentCapture.zoomFactor > 1.0f)) {
                boolean zoomSuccess = false;
                // The do-while(false) lets the checks below leave the block with break, reaching
                // the warning with zoomSuccess still false.
                do {
                    Rect sensorRect = chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    if (sensorRect != null) {
                        if (options.mZoomFactor > 1.0f) {

                            Float maxZoom = chars.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

                            if (maxZoom == null || !(maxZoom > 1.0f)) {
                                break;
                            }

                            // A request above the camera's maximum is not clamped; the builder
                            // keeps its previous crop region and a warning is logged.
                            if (maxZoom < options.mZoomFactor) {
                                break;
                            }

                            // The crop keeps 1/zoom of each dimension around the center, clamped
                            // to the sensor bounds. Example: a 4000x3000 array at zoom 2.0 gives
                            // center (2000, 1500), deltas 1000 and 750, and the rect (1000, 750,
                            // 3000, 2250).
                            int centerX = sensorRect.width() / 2;
                            int centerY = sensorRect.height() / 2;
                            int deltaX = (int) ((0.5f * sensorRect.width()) / options.mZoomFactor);
                            int deltaY = (int) ((0.5f * sensorRect.height()) / options.mZoomFactor);

                            Rect zoomRect = new Rect(
                                    Math.max(sensorRect.left, centerX - deltaX),
                                    Math.max(sensorRect.top, centerY - deltaY),
                                    Math.min(sensorRect.right, centerX + deltaX),
                                    Math.min(sensorRect.bottom, centerY + deltaY));

                            // The crop is then trimmed so it shares the input surface's aspect
                            // ratio.
                            captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, adjustForSurfaceSize(zoomRect));
                            zoomFactor = options.mZoomFactor;
                        } else {
                            // At zoom 1.0 the whole active array is restored as the crop region.
                            captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, sensorRect);
                        }

                        zoomSuccess = true;
                    }
                } while (false);

                // After a failure zoomFactor is still 1.0, and that is what currentCapture
                // records.
                if (!zoomSuccess) {
                    String warningMessage = String.format(Locale.US, "CameraSource: could not set zoom factor to %f", options.mZoomFactor);
                    Logging.w(warningMessage);
                }
            }

            String debugMessage = String.format(
                    Locale.US,
                    "CameraSource: starting capture using zoom %f, fps range %d -> %d",
                    zoomFactor,
                    selectedRange.getLower(),
                    selectedRange.getUpper());

            Logging.d(debugMessage);

            CaptureRequest captureRequest = captureBuilder.build();
            // Replaces any earlier repeating request on the session; no capture callback is
            // registered.
            captureSession.setRepeatingRequest(captureRequest, null, mediaHandler);

            // Recorded only after the request was accepted, so a failure above keeps the old
            // record and the next change retries.
            currentCapture = new CurrentCapture(captureFrameRate, zoomFactor);
        } catch (Exception e) {
            Logging.e("Exception", e);
        }
    }

    /**
     * Reuses an existing input surface, so size changes have no effect once one exists. Otherwise
     * picks a supported size near captureWidth x captureHeight, has the native side create the
     * surface and records its size for crop adjustment; returns null when no size is found.
     */
    @Nullable
    private synchronized Surface ensureInputSurface() {
        // ensure output surface
        Surface cameraSurface = getInputSurface();

        if (cameraSurface != null) {
            return cameraSurface;
        }

        // create the input surface
        Size size = findCaptureSize(deviceDescriptor.deviceId, deviceDescriptor.cameraCharacteristics, captureIsForStages, captureWidth, captureHeight);

        if (size == null) {
            return null;
        }

        Logging.d("CameraSource: creating input surface requested = " + captureWidth + "x" + captureHeight + ", actual = " + size.getWidth() + "x" + size.getHeight());
        createInputSurface(handle, size.getWidth(), size.getHeight());

        surfaceWidth = size.getWidth();
        surfaceHeight = size.getHeight();

        // get surface
        cameraSurface = getInputSurface();
        return cameraSurface;
    }

    private native void createInputSurface(long handle, int width, int height);

    private native void setHandsetRotation(long handle, float rotation);

    private native void destroyInputSurface(long handle);

    /**
     * Returns null when the configuration map or its SurfaceTexture output sizes are missing, or
     * when any exception is thrown.
     */
    @Nullable
    private static Size findCaptureSize(
            String deviceId,
            CameraCharacteristics chars,
            boolean preferSmaller,
            int desiredWidth,
            int desiredHeight) {
        try {
            /*
               Find the best supported resolution.
               The best resolution is based on 2 factors:
               1. Aspect ratio
               2. surface size that best represents this aspect ratio.

               The algorithm will prefer in this order:
               1. most similar aspect ratio
               2. largest size that aspect ratio
             */

            StreamConfigurationMap scalerMap = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            if (scalerMap == null) {
                Logging.w("Camera stream configuration map property is null");
                return null;
            }

            Size[] sizes = scalerMap.getOutputSizes(SurfaceTexture.class);

            if (sizes == null || sizes.length == 0) {
                Logging.w("Camera output sizes is null");
                return null;
            }

            // largest area first
            Arrays.sort(sizes, (size1, size2) -> -Integer.compare(size1.getWidth() * size1.getHeight(), size2.getWidth() * size2.getHeight()));

            Size capturedSize = null;

            // Starts with the largest size and replaces it with each later, smaller size that
            // still covers the request in both dimensions, so it ends on the smallest covering
            // size, or the largest size if none covers. Example: sizes 1920x1080, 1280x720,
            // 640x480 with a request of 1280x720 give 1280x720.
            if (preferSmaller) {
                for (Size size : sizes) {
                    if (capturedSize == null || size.getWidth() >= desiredWidth && size.getHeight() >= desiredHeight) {
                        capturedSize = size;
                    }
                }
            } else {
                // Starts from 1x1, aspect 1.0, and accepts a size when its aspect is at least as
                // close to the request, its area is at least the current pick and no larger than
                // the requested area. Sorted largest first, the first accepted size blocks every
                // smaller one, so later picks can only tie in area. Example for 1920x1080:
                // 4000x3000 exceeds the area limit, 1920x1080 matches exactly, 1280x720 is
                // smaller. If nothing is accepted, 1x1 is returned.
                Size closestSize = new Size(1, 1);

                float desiredAspect = desiredWidth / (float) desiredHeight;
                float largestArea = desiredWidth * desiredHeight;
                float closestAspect = closestSize.getWidth() / (float) closestSize.getHeight();

                for (Size size : sizes) {
                    float currentAspect = size.getWidth() / (float) size.getHeight();
                    int area = size.getWidth() * size.getHeight();
                    float newDiff = Math.abs(desiredAspect - currentAspect);
                    float oldDiff = Math.abs(desiredAspect - closestAspect);

                    boolean newIsEqualOrCloser = newDiff <= oldDiff;
                    boolean newIsLarger = area >= closestSize.getWidth() * closestSize.getHeight();
                    boolean newIsWithinLimit = area <= largestArea;

                    if (newIsEqualOrCloser && newIsLarger && newIsWithinLimit) {
                        closestSize = size;
                        closestAspect = currentAspect;
                    }
                }

                capturedSize = closestSize;
            }

            return capturedSize;
        } catch (Exception e) {
            Logging.e(String.format(Locale.US, "Exception getting camera capture sizes for %s", deviceId), e);
        }

        return null;
    }

    @Nullable
    private static Device.Descriptor getDescriptor(String deviceId, CameraManager manager) {
        try {
            CameraCharacteristics chars = manager.getCameraCharacteristics(deviceId);
            Device.Descriptor.StreamType[] streams = new Device.Descriptor.StreamType[] { Device.Descriptor.StreamType.IMAGE };
            Device.Descriptor.Position position = Device.Descriptor.Position.UNKNOWN;

            Integer lensFacing = chars.get(CameraCharacteristics.LENS_FACING);

            if (lensFacing == null) {
                Logging.w("Camera lens facing property is null");
                return null;
            }

            switch (lensFacing) {
                case CameraCharacteristics.LENS_FACING_BACK:
                    position = Device.Descriptor.Position.BACK;
                    break;
                case CameraCharacteristics.LENS_FACING_FRONT:
                    position = Device.Descriptor.Position.FRONT;
                    break;
                case CameraCharacteristics.LENS_FACING_EXTERNAL:
                    position = Device.Descriptor.Position.USB;
                    break;
            }

            Device.Descriptor device = new Device.Descriptor();

            // pixelWidth and pixelHeight come from the aspect-matching search for 1920x1080, not
            // from the size later used when capturing.
            Size captureSize = findCaptureSize(deviceId, chars, false, 1920, 1080);

            if (captureSize == null) {
                return null;
            }

            String debugMessage = String.format(
                    Locale.US,
                    "CameraSource: getDescriptor: Using size %dx%d (%.2g)",
                    captureSize.getWidth(),
                    captureSize.getHeight(),
                    (float)captureSize.getWidth() / (float)captureSize.getHeight());

            Logging.d(debugMessage);

            device.deviceId = deviceId;
            device.streams = streams;
            device.position = position;
            device.friendlyName = "Camera " + position;
            // The urn format "camera:" + id must match the one built in
            // onCameraUnavailable so removals can be matched to additions.
            device.urn = "camera:" + deviceId;
            device.cameraCharacteristics = chars;
            device.type = Device.Descriptor.DeviceType.CAMERA;
            device.pixelWidth = captureSize.getWidth();
            device.pixelHeight = captureSize.getHeight();
            // requireNonNull turns a missing orientation into a NullPointerException, which the
            // catch below turns into a null result.
            device.rotation = Objects.requireNonNull(chars.get(CameraCharacteristics.SENSOR_ORIENTATION)).floatValue();

            return device;
        } catch (CameraAccessException | IllegalArgumentException | AssertionError | NullPointerException e) {
            Logging.e(String.format(Locale.US, "Exception getting camera characteristics for %s", deviceId), e);
        }

        return null;
    }

    /**
     * Queries every camera id the manager reports and keeps those whose descriptor could be built,
     * leaving out the rest. The external camera feature check only logs and does not filter the
     * list; exceptions from getCameraIdList propagate to the caller.
     */
    @NonNull
    public static Device.Descriptor[] getCameraDevices(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        if (packageManager != null && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_EXTERNAL)) {
            Logging.w("External cameras are not supported on this device, not listing USB devices");
        }
        String[] deviceIds = manager.getCameraIdList();

        ArrayList<Device.Descriptor> descriptors = new ArrayList<>();

        for (String deviceId : deviceIds) {
            Device.Descriptor descriptor = getDescriptor(deviceId, manager);

            if (descriptor != null) {
                descriptors.add(descriptor);
            }
        }

        return descriptors.toArray(new Device.Descriptor[0]);
    }

    /*
     * Crops the rect around its center so that it matches the aspect ratio of the input surface.
     */
    private Rect adjustForSurfaceSize(Rect rect) {
        Rect newRect = new Rect(rect);
        float aspect = (float)newRect.width() / newRect.height();
        float surfaceAspect = (float)surfaceWidth / surfaceHeight;

        // A crop that is relatively taller than the surface loses rows, the odd row coming from
        // the bottom. Example: a 2000x1500 crop for a 1920x1080 surface gives a height of
        // round(2000 / 1.778) = 1125, so 375 rows go, 187 from the top and 188 from the bottom.
        if (aspect < surfaceAspect) {
            int newHeight = Math.round(newRect.width() / surfaceAspect);
            int delta = newRect.height() - newHeight;
            if (delta > 0) {
                newRect.top += delta / 2;
                newRect.bottom -= (delta - delta / 2);
            }
        } else if (aspect > surfaceAspect) {
            // A relatively wider crop loses columns the same way, the odd column coming from the
            // right.
            int newWidth = Math.round(newRect.height() * surfaceAspect);
            int delta = newRect.width() - newWidth;
            if (delta > 0) {
                newRect.left += delta / 2;
                newRect.right -= (delta - delta / 2);
            }
        }

        return newRect;
    }

    /**
     * Availability changes reach the callback one camera at a time on the given handler;
     * CameraManager also reports the cameras already available soon after registration. The
     * returned listener is what unregisterDeviceListener needs.
     */
    public static CameraManager.AvailabilityCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
        CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String cameraId) {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                Device.Descriptor descriptor = CameraSource.getDescriptor(cameraId, manager);

                // A camera whose descriptor cannot be built is not reported as added.
                if (descriptor != null) {
                    Device.Descriptor[] devices = new Device.Descriptor[] { descriptor };
                    callback.devicesAdded(devices);
                }
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                // The removal descriptor carries only the id, urn and type; its other fields keep
                // their defaults.
                Device.Descriptor descriptor = new Device.Descriptor();
                descriptor.deviceId = cameraId;
                descriptor.urn = "camera:" + cameraId;
                descriptor.type = Device.Descriptor.DeviceType.CAMERA;
                Device.Descriptor[] devices = new Device.Descriptor[] { descriptor };
                callback.devicesRemoved(devices);
            }
        };
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        manager.registerAvailabilityCallback(availabilityCallback, handler);

        return availabilityCallback;
    }

    /**
     * The listener is removed only when given the object returned by registerDeviceListener.
     */
    public static void unregisterDeviceListener(Context context, CameraManager.AvailabilityCallback callback) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        manager.unregisterAvailabilityCallback(callback);
    }
}
