package app.dispatch;

import android.view.WindowManager;
import android.widget.SeekBar;

import in.quaralix.prep.ui.component.pdf.PDFReaderActivity;

/**
 * Seek bar listener that sets the reader window's brightness.
 */
public final class BrightnessListener implements SeekBar.OnSeekBarChangeListener {

    public final WindowManager.LayoutParams params;

    public final PDFReaderActivity activity;

    public BrightnessListener(WindowManager.LayoutParams params, PDFReaderActivity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Normalize the requested progress (0-100) to typical brightness range (0.0 to 1.0)
        float brightnessValue = (float) progress / 100.0f;
        // Progress 50 gives 0.5; values above 100 yield above 1.0 and are passed on unclamped.
        this.params.screenBrightness = brightnessValue;
        // Apply the new brightness
        this.activity.getWindow().setAttributes(this.params);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No operation needed here, satisfying the interface.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // No operation needed here, satisfying the interface.
    }
}
