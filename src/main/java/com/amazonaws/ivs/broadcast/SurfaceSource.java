package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides a wrapper over an input surface that allows image sources not provided by the SDK. It exposes a Surface that can be rendered to as well as Image callbacks when it becomes available.
 *
 * This class is meant to be used by low-level applications that need to implement their own image producers.
 */
public class SurfaceSource extends ImageDevice {

    /**
     * Incrementing counter used for the device id and URN of each surface source; ids start at 999.
     */
    private static final AtomicInteger userDeviceIndex = new AtomicInteger(0);

    private Surface inputSurface;
    private SurfaceTexture inputSurfaceTexture;
    /**
     * The valid flag and the frame callback use separate locks, so invalidate takes them in turn
     * and never holds both at once.
     */
    private final Object validLock = new Object();
    private boolean valid;
    private final String tag;
    private final Device.Descriptor descriptor;
    private ImageDevice.FrameCallback frameCallback;
    private final Object frameCallbackLock = new Object();
    private final Handler mainHandler;
    private final Handler inputSurfaceHandler;
    /**
     * Set to true whenever a new texture is attached, so the next frame is reported to native code
     * as the first one.
     */
    private AtomicBoolean isFirstFrame = new AtomicBoolean(false);
    protected long handle;
    protected boolean shouldRotateOnConfigurationChanges;
    protected Context context;

    /**
     * Creates a SurfaceSource device.
     * @param context The Android Context to use.
     * @param surface The output surface.
     * @param surfaceTexture The output surface texture.
     * @param surfaceHandler the {@link Handler} whose thread will be used to receive {@link SurfaceTexture.OnFrameAvailableListener}.
     * @param tag A friendly name for the device.
     * @param handle The native handle of the device.
     */
    public SurfaceSource(Context context, Surface surface, SurfaceTexture surfaceTexture, Handler surfaceHandler, String tag, long handle) {
        this.handle = handle;
        this.context = context;
        this.tag = tag;
        this.valid = true;
        this.shouldRotateOnConfigurationChanges = false;
        // The descriptor is created once per instance, and each instance takes the next index.
        this.descriptor = generateDescriptor();
        this.mainHandler = new Handler(context.getMainLooper());
        this.inputSurfaceHandler = surfaceHandler;

        // Called after the handlers are set, because the frame listener it registers needs
        // inputSurfaceHandler.
        setInputSurface(surface, surfaceTexture);
    }

    @Override
    public void setOnFrameCallback(final FrameCallback callback) {
        synchronized (frameCallbackLock) {
            this.frameCallback = callback;
            // The native hint is updated while the lock is held, so the native side matches the
            // stored callback.
            setFrameCallbackActiveHint(handle, callback != null);
        }
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    /**
     * Get the Surface that can be rendered to.
     * @return surface that custom renderers should draw to.
     */
    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode mode) {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }
        ImagePreviewSurfaceTarget imagePreview = getPreviewSurfaceTarget(handle, this.context, mode.value);
        if(imagePreview == null) {
            // A null preview from native code becomes a BroadcastException instead of being
            // returned.
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return imagePreview;
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode mode) {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewSurfaceView off the main thread.");
        }
        ImagePreviewSurfaceView imagePreview = getPreviewSurfaceView(handle, this.context, mode.value);
        if(imagePreview == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return imagePreview;
    }

    @Override
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode mode) {
        if(Looper.myLooper() != Looper.getMainLooper()) {
            Logging.w("Calling getPreviewTextureView off the main thread.");
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Clamp to a maximum width/height
        int width = Math.min(metrics.widthPixels, 2048);
        int height = Math.min(metrics.heightPixels, 2048);
        ImagePreviewView imagePreview = getPreviewTextureView(handle, this.context, width, height, mode.value);
        if(imagePreview == null) {
            throw new BroadcastException("SurfaceSource", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return imagePreview;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void invalidate() {
        synchronized (validLock) {
            valid = false;
        }
        // Clearing the callback means later notifyFrame calls deliver nothing.
        synchronized (frameCallbackLock) {
            frameCallback = null;
        }
    }

    @Override
    public boolean isValid() {
        synchronized (validLock) {
            return valid;
        }
    }

    @Override
    public synchronized void rotateOnConfigurationChanges(boolean shouldAutoRotate) {
        this.shouldRotateOnConfigurationChanges = shouldAutoRotate;
    }
    
    /**
     * Allows the input Surface to be changed.
     * @param inputSurface the output surface
     * @param inputSurfaceTexture the output surface texture
     */
    public void setInputSurface(Surface inputSurface, SurfaceTexture inputSurfaceTexture) {
        this.inputSurface = inputSurface;
        // A texture is re-registered only when it actually changes. The surface reference is
        // replaced every time, even when the texture is unchanged.
        if (this.inputSurfaceTexture != inputSurfaceTexture) {
            if (this.inputSurfaceTexture != null) {
                // The old texture's listener is detached so it can no longer drive this source.
                this.inputSurfaceTexture.setOnFrameAvailableListener(null);
            }
            this.inputSurfaceTexture = inputSurfaceTexture;
            this.isFirstFrame.set(true);
            if (this.inputSurfaceTexture != null) {
                this.inputSurfaceTexture.setOnFrameAvailableListener((surface) -> {
                    // The compare ignores stray callbacks. getAndSet makes only the first frame
                    // after a texture change report true.
                    if (inputSurfaceTexture == surface) {
                        surfaceUpdated(getHandle(), this.isFirstFrame.getAndSet(false));
                    }
                }, inputSurfaceHandler);
            }
        }
    }

    @Override
    public synchronized void setRotation(float degreesCW) {
        setHandsetRotation(getHandle(), degreesCW);
    }

    @Override
    public int open() {
        return 0;
    }

    @Override
    public synchronized boolean willRotateOnConfigurationChanges() {
        return shouldRotateOnConfigurationChanges;
    }
    
    @Override
    public void setCheckThread(TypedLambda<Boolean> theLambda) {

    }

    /**
     * Set the supplied width and height as the default size of the inputSurface.
     * @param width the width of the input surface
     * @param height the height of the input surface
     */
    public synchronized void setSize(int width, int height) {
        // Throws NullPointerException if no texture is attached.
        inputSurfaceTexture.setDefaultBufferSize(width, height);
        setBufferSize(getHandle(), width, height);
    }

    private void onFrame(float timestamp, float rotation) {
        // Frames are handed to the main thread through the FrameTask.
        mainHandler.post(new FrameTask(this, timestamp, rotation, 2));
    }

    private void notifyFrame(float timestamp, float rotation) {
        // Running the callback under frameCallbackLock means a concurrent setOnFrameCallback or
        // invalidate waits until the callback returns.
        synchronized (frameCallbackLock) {
            if (frameCallback != null) {
                ImageDeviceFrame frame = new ImageDeviceFrame(timestamp, rotation);
                frameCallback.onFrame(frame);
            }
        }
    }

    private Device.Descriptor generateDescriptor() {
        final Device.Descriptor.StreamType[] types = {
                Device.Descriptor.StreamType.IMAGE
        };
        final Device.Descriptor descriptor = new Device.Descriptor();
        // Indices start at 999, so the first source gets deviceId "999" and urn "surface:999", and
        // the next gets 1000. Because getAndIncrement is atomic, concurrent construction never
        // yields duplicate ids.
        final int index = userDeviceIndex.getAndIncrement() + 999;
        descriptor.deviceId = Integer.toString(index);
        descriptor.urn = "surface:" + index;
        descriptor.streams = types;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = "Surface Source";
        descriptor.type = Device.Descriptor.DeviceType.USER_IMAGE;
        return descriptor;
    }

    private native void setFrameCallbackActiveHint(long handle, boolean enable);
    private native void surfaceUpdated(long handle, boolean isFirstFrame);
    private native void setBufferSize(long handle, int width, int height);
    private native void setHandsetRotation(long handle, float degreesCW);
    private native ImagePreviewSurfaceTarget getPreviewSurfaceTarget(long handle, Context context, int mode);
    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int mode);
    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int width, int height, int mode);
    public static void dispatchFrame(SurfaceSource self, float timestamp, float rotation) { self.notifyFrame(timestamp, rotation); }
}
