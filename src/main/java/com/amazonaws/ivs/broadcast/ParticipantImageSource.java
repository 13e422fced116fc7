/*
 * Supplies the image side of a stage participant: a surface source whose descriptor is fixed at
 * construction, plus a static helper that builds descriptors for either a participant's audio or
 * video.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;

/**
 * Image source implementation for participants in Stages
 */
class ParticipantImageSource extends SurfaceSource {
    private final Device.Descriptor deviceDescriptor;
    private Handler handler;

    private ParticipantImageSource(Device.Descriptor deviceDescriptor, Context context, Handler handler, String tag, long handle) {
        super(context, null, null, handler, tag, handle);
        this.deviceDescriptor = deviceDescriptor;
        this.handler = handler;
    }

    /**
     * Builds a descriptor with one stream; for participant "p1" with isAudio false, the urn is
     * "webrtc_source:p1:video", the type USER_IMAGE and the name "Participant p1 (Video)".
     */
    public static Device.Descriptor createParticipantDescriptor(String stageUrn, String participantId, boolean isAudio) {
        Device.Descriptor.StreamType[] streamTypes = new Device.Descriptor.StreamType[1];
        streamTypes[0] = isAudio ? Device.Descriptor.StreamType.PCM : Device.Descriptor.StreamType.IMAGE;

        Device.Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = participantId;
        descriptor.urn = "webrtc_source:" + participantId + ":" + (isAudio ? "audio" : "video");
        descriptor.stageArn = stageUrn;
        descriptor.type = isAudio ? Device.Descriptor.DeviceType.USER_AUDIO : Device.Descriptor.DeviceType.USER_IMAGE;
        descriptor.streams = streamTypes;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = "Participant " + participantId + " (" + (isAudio ? "Audio" : "Video") + ")";
        return descriptor;
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }

    /**
     * Returns the descriptor's device id, which equals the participant id when the descriptor came
     * from createParticipantDescriptor.
     */
    public String getParticipantId() {
        return deviceDescriptor.deviceId;
    }

}
