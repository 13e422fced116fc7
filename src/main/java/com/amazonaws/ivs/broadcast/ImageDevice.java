package com.amazonaws.ivs.broadcast;

/**
 * Base for video sources that can render a preview. The no-argument preview getters all default to
 * AspectMode.FIT.
 */
public abstract class ImageDevice extends Device
{

    /** Rotation angles, stored in radians. */
    public enum Rotation {
        /** No rotation. */
        ROTATION_0(0),
        /** 90 degree rotation. */
        ROTATION_90(1.5708f),
        /** 180 degree rotation. */
        ROTATION_180(3.141592f),
        /** 270 degree rotation. */
        ROTATION_270(4.71239f),

        /**
         * The lone semicolon ends the constant list so the field and constructor can follow.
         */
        ;

        /**
         * Angles are approximations of multiples of pi/2, so 90 degrees is 1.5708, not an exact
         * quarter turn.
         */
        final float radians;

        Rotation(float radians)
        {
            this.radians = radians;
        }
    }

    /** Returns the preview surface target for this source. */
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget()
    {
        // Using FIT keeps the whole frame visible, so the preview may show bars rather than being
        // cropped.
        return getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode.FIT);
    }

    /** Returns the preview surface view for this source. */
    public ImagePreviewSurfaceView getPreviewSurfaceView()
    {
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.FIT);
    }

    /** Returns the preview texture view for this source. */
    public ImagePreviewView getPreviewTextureView()
    {
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.FIT);
    }

    /** Returns the preview view for this source. */
    public ImagePreviewView getPreviewView()
    {
        // The plain preview view is always the TextureView variant, not the SurfaceView one.
        return getPreviewTextureView();
    }

    /** Returns the preview view for the given aspect mode.
     *  @param mode Describes how the preview should be cropped or fit into the parent view
     */
    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode mode)
    {
        return getPreviewTextureView(mode);
    }

    /** Returns the preview view for the given aspect mode.
     *  @param mode Describes how the preview should be cropped or fit into the parent view
     */
    public abstract ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode mode);

    /** Returns the preview view for the given aspect mode.
     *  @param mode Describes how the preview should be cropped or fit into the parent view
     */
    public abstract ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode mode);

    /** Returns the preview surface target for the device, with custom AspectMode. */
    public abstract ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode mode);

    /** Rotates the preview. */
    public void setRotation(Rotation rotation)
    {
        // Forwards the angle of the chosen constant in radians, e.g. ROTATION_180 passes 3.141592.
        setRotation(rotation.radians);
    }

    /** Sets the rotation in radians. */
    @Override
    public abstract void setRotation(float radians);

    /**
     * Configures whether the device rotates on configuration changes.
     * @param willRotate If true, rotation follows configuration changes.
     */
    public abstract void rotateOnConfigurationChanges(boolean willRotate);

    /**
     * Reports the setting last made through rotateOnConfigurationChanges.
     */
    public abstract boolean willRotateOnConfigurationChanges();

    /** Sets the preview frame callback. */
    public abstract void setOnFrameCallback(FrameCallback callback);

    /**
     * Receives preview frames once set through setOnFrameCallback.
     */
    public interface FrameCallback {
        void onFrame(ImageDeviceFrame frame);
    }
}
