/*
 * Exposes the preview targets of an incoming peer video stream; each getter first checks it is on
 * the handler thread, then casts the stream's device to SurfaceSource and delegates.
 */
package com.amazonaws.ivs.broadcast;

/**
 * An image {@link StageStream}. This represents an incoming media stream
 * from a peer in a stage.
 */
public class ImageStageStream extends StageStream {

    /**
     * Private, so no other Java class can construct this directly.
     */
    private ImageStageStream(Device device, String participantId) {
        super(device, new ParticipantInfo(participantId, "", false, false, false), Type.VIDEO);
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewSurfaceTarget();
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewSurfaceView();
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewView();
    }

}
