// Replacement for the native half of the Amazon IVS broadcast SDK's device listing (com.amazonaws:ivs-broadcast,
// not served; the SDK copy in src/main/java declares it native): plain stand-ins, the engine is native. It lists
// the front camera and the microphone the app may use, as CameraSource and AudioSource without native handles.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class LocalDevices {
    private LocalDevices() {}

    /** A listing is open once instantiated; there is no native session behind it. */
    static long instantiate(Context context) {
        return 1;
    }

    /** The devices whose permission is granted: the front camera, then the microphone. */
    static Device[] list(Context context, boolean camPermission, boolean micPermission) {
        List<Device> devices = new ArrayList<>();
        if (camPermission) {
            Device.Descriptor camera = descriptor("1", "camera:1", "Front camera", Device.Descriptor.DeviceType.CAMERA,
                Device.Descriptor.Position.FRONT, Device.Descriptor.StreamType.IMAGE);
            camera.pixelWidth = 1280;
            camera.pixelHeight = 720;
            devices.add(new CameraSource(camera, context, new Handler(Looper.getMainLooper()), camera.urn, 0));
        }
        if (micPermission) {
            Device.Descriptor microphone = descriptor("2", "microphone:2", "Microphone", Device.Descriptor.DeviceType.MICROPHONE,
                Device.Descriptor.Position.UNKNOWN, Device.Descriptor.StreamType.PCM);
            microphone.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
            microphone.channelCount = 1;
            microphone.audioFormat = AudioDevice.Format.INT16;
            devices.add(new AudioSource(microphone, microphone.urn, 0));
        }
        return devices.toArray(new Device[0]);
    }

    private static Device.Descriptor descriptor(String id, String urn, String name, Device.Descriptor.DeviceType type,
                                                Device.Descriptor.Position position, Device.Descriptor.StreamType stream) {
        Device.Descriptor d = new Device.Descriptor();
        d.deviceId = id;
        d.urn = urn;
        d.friendlyName = name;
        d.type = type;
        d.position = position;
        d.streams = new Device.Descriptor.StreamType[] { stream };
        d.isDefault = true;
        return d;
    }
}
