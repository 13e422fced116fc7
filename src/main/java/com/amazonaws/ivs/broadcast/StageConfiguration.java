package com.amazonaws.ivs.broadcast;

import com.amazonaws.ivs.broadcast.BroadcastConfiguration.Mixer;
import com.amazonaws.ivs.broadcast.BroadcastConfiguration.Vec2;

/**
 * Provides access to {@link StageVideoConfiguration} and {@link Mixer} members, used to configure the streams produced by the {@link Stage}.
 */
public class StageConfiguration {

    /**
     * The configured {@link Mixer} for any Stage session.
     */
    public Mixer mixer = new Mixer();

    /**
     * The default canvas is portrait, 720 wide by 1280 tall.
     */
    private Vec2 mixerCanvasSize = new Vec2(720.0f, 1280.0f);

    /**
     * The configured {@link StageVideoConfiguration} configuration for video publishing.
     */
    public StageVideoConfiguration videoConfiguration = new StageVideoConfiguration();

    /**
     * The configured {@link StageAudioConfiguration} configuration for audio publishing.
     */
    public StageAudioConfiguration audioConfiguration = new StageAudioConfiguration();

    /**
     * Get the configured size, in pixels, of the {@link ImagePreviewView} output for the mixer.
     * @return the configured mixer canvas size
     */
    public Vec2 getMixerCanvasSize() {
        return mixerCanvasSize;
    }

    /**
     * The configured size, in pixels, of the {@link ImagePreviewView} output for the mixer. By default, this value is 720x1280 for a portrait canvas size.
     * @param width the width of the canvas size, in pixels
     * @param height the height of the canvas size, in pixels
     */
    public void setMixerCanvasSize(int width, int height) {
        // Integer dimensions are widened to float, so the same bounds apply to both overloads.
        setMixerCanvasSize(new Vec2(width, height));
    }

    /**
     * The configured size, in pixels, of the {@link ImagePreviewView} output for the mixer. By default, this value is 720x1280 for a portrait canvas size.
     * @param size the size, in pixels, of the canvas size
     */
    public void setMixerCanvasSize(Vec2 size) {
        // Limits are checked per axis and on area. For example, 1920x1080 gives 2,073,600 pixels,
        // which equals MAX_PIXELS and passes, while 1920x1920 stays inside the axis limits but
        // fails on area.
        final int MIN_SIZE_DIMENSION = 160;
        final int  MAX_SIZE_DIMENSION = 1920;
        final int MAX_PIXELS = 2073600;
        // A null size throws NullPointerException here instead of IllegalArgumentException, and a
        // rejected size leaves the previous canvas in place.
        if (size.x < MIN_SIZE_DIMENSION || size.x > MAX_SIZE_DIMENSION ||
                size.y < MIN_SIZE_DIMENSION || size.y > MAX_SIZE_DIMENSION ||
                (size.x * size.y > MAX_PIXELS)) {
            throw new IllegalArgumentException("Size width (" + size.x + ") and height (" + size.y + ") must be between " + MIN_SIZE_DIMENSION + " and " + MAX_SIZE_DIMENSION + ", and total pixels must be fewer than 2,073,600");
        }
        this.mixerCanvasSize = size;
    }
}
