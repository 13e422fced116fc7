// Stand-in for yuriy-budiyev's code-scanner CodeScanner (not served): shows the camera preview in a
// CodeScannerView and decodes preview frames with ZXing (served), reporting to decodeCallback.
// l(), g(), e(boolean) and field F are the shrunk library's names that the app's code calls.
// The decoder thread's crash handler is the app-merged qrscanner.ScannerCrashHandler.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final int CAMERA_FRONT = -2;

    private final Context context;
    private final CodeScannerView view;
    /** Camera id: CAMERA_BACK, CAMERA_FRONT or a device camera index. */
    public volatile int F = CAMERA_BACK;
    private List<BarcodeFormat> formats = Collections.singletonList(BarcodeFormat.QR_CODE);
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private volatile boolean scanning = true;
    private boolean reopen;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private Camera camera;
    private HandlerThread decoderThread;
    private Handler decoder;
    private final MultiFormatReader reader = new MultiFormatReader();

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public int getCamera() { return F; }

    public void setCamera(int cameraId) {
        if (F != cameraId) {
            F = cameraId;
            e(true);
        }
    }

    public List<BarcodeFormat> getFormats() { return formats; }

    public void setFormats(List<BarcodeFormat> formats) { this.formats = formats; }

    public AutoFocusMode getAutoFocusMode() { return autoFocusMode; }

    public void setAutoFocusMode(AutoFocusMode mode) { autoFocusMode = mode; }

    public ScanMode getScanMode() { return scanMode; }

    public void setScanMode(ScanMode mode) { scanMode = mode; }

    public boolean isAutoFocusEnabled() { return autoFocusEnabled; }

    public void setAutoFocusEnabled(boolean enabled) {
        autoFocusEnabled = enabled;
        applyParameters();
    }

    public boolean isFlashEnabled() { return flashEnabled; }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        applyParameters();
    }

    public DecodeCallback getDecodeCallback() { return decodeCallback; }

    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }

    public ErrorCallback getErrorCallback() { return errorCallback; }

    public void setErrorCallback(ErrorCallback callback) { errorCallback = callback; }

    /** Turns frame decoding on or off while the preview keeps running. */
    public void setScanning(boolean scanning) { this.scanning = scanning; }

    /** Starts the preview (same as l()). */
    public void startPreview() { l(); }

    /** Stops the preview (same as g()). */
    public void stopPreview() { g(); }

    /** Starts the preview, opening the camera first when it is not open. */
    public synchronized void l() {
        if (reopen) {
            releaseResources();
        }
        scanning = scanMode != ScanMode.PREVIEW;
        try {
            if (camera == null) {
                camera = Camera.open(cameraIndex());
                if (camera == null) throw new IllegalStateException("No camera " + F);
                decoderThread = new HandlerThread("cs-decoder");
                decoderThread.setUncaughtExceptionHandler(new qrscanner.ScannerCrashHandler(this));
                decoderThread.start();
                decoder = new Handler(decoderThread.getLooper());
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
                reader.setHints(hints);
            }
            applyParameters();
            camera.setPreviewDisplay(view.getHolder());
            camera.setPreviewCallback((data, cam) -> {
                if (!scanning || data == null) return;
                Camera.Size size = cam.getParameters().getPreviewSize();
                decoder.post(() -> decode(data, size.width, size.height));
            });
            camera.startPreview();
        } catch (Exception ex) {
            ErrorCallback callback = errorCallback;
            if (callback != null) callback.onError(ex);
        }
    }

    /** Stops the preview; the camera stays open. */
    public synchronized void g() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Stops decoding and releases the camera (the decoder thread died: see ScannerCrashHandler). */
    public void stopScanning() {
        scanning = false;
        releaseResources();
    }

    /** When true, the camera is closed and opened again on the next start (after a camera change). */
    public void e(boolean reopenCamera) { reopen = reopenCamera; }

    public synchronized void releaseResources() {
        g();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (decoderThread != null) {
            decoderThread.quitSafely();
            decoderThread = null;
            decoder = null;
        }
        reopen = false;
    }

    private int cameraIndex() {
        if (F >= 0) return F;
        int facing = F == CAMERA_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    private void applyParameters() {
        Camera cam = camera;
        if (cam == null) return;
        try {
            Camera.Parameters p = cam.getParameters();
            List<String> flashModes = p.getSupportedFlashModes();
            String flash = flashEnabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(flash)) p.setFlashMode(flash);
            String focus = !autoFocusEnabled ? Camera.Parameters.FOCUS_MODE_FIXED
                    : autoFocusMode == AutoFocusMode.CONTINUOUS ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    : Camera.Parameters.FOCUS_MODE_AUTO;
            List<String> focusModes = p.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(focus)) p.setFocusMode(focus);
            cam.setParameters(p);
        } catch (RuntimeException ignored) {
            // a camera that refuses a parameter keeps its defaults
        }
    }

    private void decode(byte[] data, int width, int height) {
        if (!scanning) return;
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception notFound) {
            return;
        } finally {
            reader.reset();
        }
        if (scanMode == ScanMode.SINGLE) {
            scanning = false;
        }
        DecodeCallback callback = decodeCallback;
        if (callback != null) callback.onDecoded(result);
    }
}
